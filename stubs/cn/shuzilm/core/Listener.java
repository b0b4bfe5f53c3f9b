/*
 * Stand-in for the shuzilm device-id SDK's result listener: receives the queried device id.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}

/*
 * Stand-in for GroMore's GMSettingConfigCallback: told once the mediation config is loaded.
 */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}

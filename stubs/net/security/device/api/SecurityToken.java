/*
 * Stand-in for the device-risk SDK's token result: a result code and the device token (null on failure).
 */
package net.security.device.api;

public class SecurityToken {
    public int code;
    public String token;
}

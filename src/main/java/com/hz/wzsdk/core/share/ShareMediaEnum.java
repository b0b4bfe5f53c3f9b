package com.hz.wzsdk.core.share;

/**
 * The share platforms of the share dialog.
 */
public enum ShareMediaEnum {
    WECHAT,
    WECHAT_CIRCLE,
    QQ,
    QZONE,
    URL,
    QRCODE
}

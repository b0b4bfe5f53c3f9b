/*
 * Stand-in for Baidu's CpuLpFontSize: the font size of the content landing pages.
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}

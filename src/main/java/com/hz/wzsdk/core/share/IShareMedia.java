package com.hz.wzsdk.core.share;

/**
 * Media built for one share platform.
 */
public interface IShareMedia {
}

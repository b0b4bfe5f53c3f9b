package com.hz.ad.sdk.base;

/**
 * Renders a self-drawn native ad into the app's own layout; express feed ads draw themselves and take none.
 */
public interface NativeRender {
}

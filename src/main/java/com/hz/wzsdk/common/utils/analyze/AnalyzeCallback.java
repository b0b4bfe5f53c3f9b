package com.hz.wzsdk.common.utils.analyze;

import android.graphics.Bitmap;

/**
 * Result of reading a QR code from an image.
 */
public interface AnalyzeCallback {

    /**
     * @param mBitmap the image
     * @param result  the text of the code
     */
    void onAnalyzeSuccess(Bitmap mBitmap, String result);

    /**
     * Called on the main thread when the image cannot be loaded or holds no QR code.
     */
    void onAnalyzeFailed();
}

package com.hz.wzsdk.common.utils.analyze;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.LogUtils;

/**
 * Reads QR codes from images given as a file path or an http(s) URL. The image is loaded off the
 * main thread, decoded with ZXing, and the callback answers on the main thread: the text of the
 * code, or onAnalyzeFailed for an image that cannot be loaded or holds no code.
 */
public class AnalyzeBitmapUtil {

    private static final String TAG = "AnalyzeBitmapUtil";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept.
     */
    public AnalyzeBitmapUtil(Context context) {
    }

    public void analyzeBitmap(final String pathOrUrl, final AnalyzeCallback callback) {
        // A new thread on every call. Calls are neither queued nor limited.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any text starting with "http" is fetched over the network, and everything else
                // is read as a file path. Null, an unloadable image or a failed decode all end in
                // onAnalyzeFailed.
                final Bitmap bitmap = pathOrUrl == null ? null
                        : pathOrUrl.startsWith("http") ? ImageUtils.getBitmap(pathOrUrl)
                        : BitmapFactory.decodeFile(pathOrUrl);
                final String text = bitmap == null ? null : decode(bitmap);
                LogUtils.d(TAG, pathOrUrl + " ==> " + text);
                // Posting to the main looper makes the callback run on the UI thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (text == null) {
                            callback.onAnalyzeFailed();
                        } else {
                            callback.onAnalyzeSuccess(bitmap, text);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1080×1920 image takes 2,073,600 ints, about 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // QRCodeReader reads QR codes only, not other barcode formats.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}

package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loading images from the network and saving them to the gallery.
 */
public class ImageUtils {

    /**
     * Downloads and decodes the image; blocks, so call it off the main thread.
     *
     * @return the image, or null when it cannot be loaded
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read give up after 15 s. The exception then ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream also returns null for data that is not an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtils.e("ImageUtils", "getBitmap " + url, e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the return inside the try and after exceptions.
                connection.disconnect();
            }
        }
    }

    /**
     * Saves the image into the device's gallery.
     *
     * @return true when it was saved
     */
    public static boolean saveFile(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        // Title and description are both "IMG_" followed by the current time in milliseconds.
        String name = "IMG_" + System.currentTimeMillis();
        // insertImage returns the URI of the new entry, or null when saving failed.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null;
    }
}

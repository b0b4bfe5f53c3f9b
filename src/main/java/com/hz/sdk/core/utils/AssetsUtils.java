package com.hz.sdk.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files packed in the assets.
 */
public final class AssetsUtils {

    private AssetsUtils() {
    }

    /**
     * The asset's UTF-8 text, or null when there is no such asset.
     */
    public static String getDataFromAsset(Context context, String fileName) {
        // A missing asset and a failed read both give null.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}

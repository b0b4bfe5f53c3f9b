package com.hz.lib.xutil.security;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for values that requests send.
 */
public final class AesUtils {

    private static final String TAG = "AesUtils";

    private AesUtils() {
    }

    /**
     * AES/ECB/PKCS5Padding of the UTF-8 text with the UTF-8 key (16, 24 or 32 bytes), as Base64
     * without line breaks; null when the key is unusable.
     */
    public static String encrypt(String content, String key) {
        // Catches every exception, so a null content or key also gives null.
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The raw UTF-8 bytes are the key; any other length fails here and gives null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the text on one line for use as a request value.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Hidden content is not decoded: returns null.
     */
    public static String decrypt(String content, String key) {
        Log.w(TAG, "content left undecoded");
        return null;
    }
}

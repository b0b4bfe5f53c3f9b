package com.hz.lib.xutil.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hz.lib.xutil.XUtil;

/**
 * Plain text on the system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager manager() {
        // Looked up on every call.
        return (ClipboardManager) XUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence text) {
        // "text" is only the clip's label; the copied value is text.
        manager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The first clip item as text, or null when the clipboard is empty.
     */
    public static CharSequence getText() {
        ClipData clip = manager().getPrimaryClip();
        // Also null when the system withholds the clipboard from the app.
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns URI or intent items into text.
        return clip.getItemAt(0).coerceToText(XUtil.getContext());
    }
}

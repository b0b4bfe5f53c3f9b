package com.hz.wzsdk.core.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Builds the views of the SDK's simple dialogs in code: a white rounded card with texts and
 * buttons, set as the dialog's content over a transparent window.
 */
public final class DialogViews {

    /**
     * Colours are ARGB with full alpha. RED is also the fill of primary buttons and the colour of
     * reward amounts.
     */
    public static final int RED = 0xFFFF5656;
    public static final int TEXT = 0xFF333333;
    public static final int GRAY = 0xFF999999;

    private DialogViews() {
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
     * example, 14 dp at density 2.75 is 38.5, which becomes 39.
     */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A vertical white card with rounded corners, its children centred.
     */
    public static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(context, 20);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(round(Color.WHITE, dp(context, 12)));
        return card;
    }

    public static GradientDrawable round(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Adds a text of the size (sp) and colour to the parent, bold when asked.
     */
    public static TextView text(LinearLayout parent, CharSequence text, int sp, int color, boolean bold) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The top margin spaces each text from the view
        // above it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = dp(parent.getContext(), 10);
        parent.addView(tv, lp);
        return tv;
    }

    /**
     * Adds a full-width button: red with white text when primary, else grey text on light grey.
     */
    public static TextView button(LinearLayout parent, CharSequence text, boolean primary, View.OnClickListener listener) {
        Context context = parent.getContext();
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(primary ? Color.WHITE : GRAY);
        // The 22 dp radius is half the 44 dp height, so both ends are fully round.
        tv.setBackground(round(primary ? RED : 0xFFF0F0F0, dp(context, 22)));
        tv.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp(context, 44));
        lp.topMargin = dp(context, 14);
        parent.addView(tv, lp);
        return tv;
    }

    /**
     * Sets the view as the dialog's content on a transparent, title-less window, centred at 80 %
     * of the screen width.
     */
    public static void setContent(BaseDialog dialog, View content) {
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background hides the default dialog frame, so only the
            // rounded card shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setAttributes(Gravity.CENTER, 0.8f);
    }
}

/*
 * Keeps the text, colour, pixel size and style of three parts (prefix, content, suffix) in
 * parallel arrays indexed by PREFIX, CONTENT and SUFFIX. After every change it rebuilds the whole
 * shown text from those arrays. The constructor fills text, colour and size for each part from
 * XML, but a style only for the content part. Each setter writes one slot and then calls update.
 * update appends the parts in order and spans each one with only the values that are set, so a
 * colour, size or style of zero means the TextView's own.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hzappwz.wzsdkzip.R;

/**
 * A TextView showing three parts in a row, prefix, content and suffix, each with its own colour,
 * size (px) and style. A part without a colour or size uses the view's own.
 */
public class MultipleTextView extends AppCompatTextView {
    protected static final int PREFIX = 0;
    protected static final int CONTENT = 1;
    protected static final int SUFFIX = 2;
    /**
     * Rows follow the part order; the columns are the text, colour and size attributes. The
     * constructor loop reads row i for part i.
     */
    private static final int[][] ATTRS = {
            {R.styleable.MultipleTextView_mtv_prefixText, R.styleable.MultipleTextView_mtv_prefixTextColor, R.styleable.MultipleTextView_mtv_prefixTextSize},
            {R.styleable.MultipleTextView_mtv_contentText, R.styleable.MultipleTextView_mtv_contentTextColor, R.styleable.MultipleTextView_mtv_contentTextSize},
            {R.styleable.MultipleTextView_mtv_suffixText, R.styleable.MultipleTextView_mtv_suffixTextColor, R.styleable.MultipleTextView_mtv_suffixTextSize}};
    private final CharSequence[] mTexts = new CharSequence[3];
    private final int[] mColors = new int[3];
    private final float[] mSizes = new float[3];
    /**
     * Only the content part's style can be set, from XML or by setContentTextStyle; the other two
     * stay 0, so they get no StyleSpan.
     */
    private final int[] mStyles = new int[3];

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        for (int i = 0; i < 3; i++) {
            mTexts[i] = a.getString(ATTRS[i][0]);
            // A default of 0 also means "not set": since update skips colour 0, a fully
            // transparent black colour cannot be chosen.
            mColors[i] = a.getColor(ATTRS[i][1], 0);
            // getDimension converts dp or sp to pixels here, so sizes are stored in px, and the
            // size setters must also be given px.
            mSizes[i] = a.getDimension(ATTRS[i][2], 0);
        }
        mStyles[CONTENT] = a.getInt(R.styleable.MultipleTextView_mtv_contentTextStyle, 0);
        a.recycle();
        // Shows the XML parts at once. Because it calls setText, it replaces any android:text
        // given in the layout.
        update();
    }

    public void setPrefixText(String text) {
        setPartText(PREFIX, text);
    }

    public void setPrefixTextColor(int color) {
        mColors[PREFIX] = color;
        update();
    }

    public void setPrefixTextSize(float px) {
        mSizes[PREFIX] = px;
        update();
    }

    public void setContentText(String text) {
        setPartText(CONTENT, text);
    }

    public void setContentTextColor(int color) {
        mColors[CONTENT] = color;
        update();
    }

    public void setContentTextSize(float px) {
        mSizes[CONTENT] = px;
        update();
    }

    public void setContentTextStyle(int style) {
        mStyles[CONTENT] = style;
        update();
    }

    public void setSuffixText(String text) {
        setPartText(SUFFIX, text);
    }

    public void setSuffixTextColor(int color) {
        mColors[SUFFIX] = color;
        update();
    }

    public void setSuffixTextSize(float px) {
        mSizes[SUFFIX] = px;
        update();
    }

    protected CharSequence getPartText(int part) {
        // A null text becomes empty, so update can always append and compute span bounds.
        return mTexts[part] == null ? "" : mTexts[part];
    }

    protected void setPartText(int part, CharSequence text) {
        mTexts[part] = text;
        update();
    }

    private void update() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < 3; i++) {
            // Each part's span covers only its own characters. For prefix "$", content "12" and
            // suffix " left", the spans are 0..1, 1..3 and 3..8. An empty part gets a zero-length
            // span, which styles nothing.
            int start = builder.length();
            builder.append(getPartText(i));
            int end = builder.length();
            if (mColors[i] != 0) {
                builder.setSpan(new ForegroundColorSpan(mColors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mSizes[i] > 0) {
                // The single-int AbsoluteSizeSpan constructor takes pixels; the float is
                // truncated, so 14.7 becomes 14.
                builder.setSpan(new AbsoluteSizeSpan((int) mSizes[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mStyles[i] != 0) {
                // The value is a Typeface style such as Typeface.BOLD or Typeface.ITALIC.
                builder.setSpan(new StyleSpan(mStyles[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }
}

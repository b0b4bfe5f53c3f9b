package com.hz.bqgame.sdk.animutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer above the mini game home where gold coin animations play.
 */
public class GoldAnimView1 extends FrameLayout {

    /**
     * Both constructors only pass on; the one with attributes lets the view be used in layout XML.
     */
    public GoldAnimView1(Context context) {
        super(context);
    }

    public GoldAnimView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for the mini-game centre's game list view, placed by the project's layouts: an empty FrameLayout,
 * as nothing is drawn here but the project's own views (the pages list and open the centre's games through
 * CmGameSdk).
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameView extends FrameLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds nothing.
     */
    public void inflate(Activity activity) {
    }
}

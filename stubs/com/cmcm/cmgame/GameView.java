/*
 * Stand-in for the mini-game centre's game list view, placed by the project's layouts. inflate fills it
 * with the centre's games; the app never sets the game centre up, so it has no list to show and
 * the view stays empty.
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
     * Adds no games: the centre is not set up, so it has no list (and no list-ready callback).
     */
    public void inflate(Activity activity) {
    }
}

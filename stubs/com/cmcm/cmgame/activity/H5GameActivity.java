/*
 * Stand-in for the mini-game centre's game page (H5GameActivity), which CmGameSdk.startH5Game opens: a plain
 * Activity with an empty frame layout where the game would run. As it closes it reports the game and the whole
 * seconds it was in front (played) to the centre's play-time callback.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.cmcm.cmgame.CmGameSdk;

public class H5GameActivity extends Activity {
    public static final String EXTRA_GAME_ID = "game_id";

    private long mResumedAt;
    private long mPlayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayed += SystemClock.elapsedRealtime() - mResumedAt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CmGameSdk.gameClosed(getIntent().getStringExtra(EXTRA_GAME_ID), (int) (mPlayed / 1000));
    }
}

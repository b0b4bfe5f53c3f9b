/*
 * Stand-in for the mini-game centre's game list view, placed by the project's layouts: inflate lists the games
 * of the set-up centre (CmGameSdk.getGameInfoList) as plain rows, one with each game's name, and a tap on a row
 * plays that game (CmGameSdk.startH5Game). Before set-up, or with no games, it stays empty.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cmcm.cmgame.callback.IGetGameListCallback;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GameView extends FrameLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflate(final Activity activity) {
        CmGameSdk.getGameInfoList(new IGetGameListCallback() {
            @Override
            public void onSuccess(List<GameInfo> games, boolean fromCache) {
                LinearLayout rows = new LinearLayout(activity);
                rows.setOrientation(LinearLayout.VERTICAL);
                for (final GameInfo game : games) {
                    TextView row = new TextView(activity);
                    row.setText(game.getName());
                    row.setTextColor(0xFF333333);
                    row.setPadding(40, 30, 40, 30);
                    row.setOnClickListener(view -> CmGameSdk.startH5Game(game.getGameId()));
                    rows.addView(row);
                }
                ScrollView scroll = new ScrollView(activity);
                scroll.addView(rows);
                addView(scroll);
            }

            @Override
            public void onFailed(Throwable error) {
            }
        });
    }
}

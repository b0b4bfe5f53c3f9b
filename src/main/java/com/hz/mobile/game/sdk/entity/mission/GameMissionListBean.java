/*
 * A task list from the server, wrapped in a single field named list;
 * IGameHomeView.updateHomeGoodGameBean receives it. Each entry carries an id, name, icon path and
 * a display string for the reward.
 */
package com.hz.mobile.game.sdk.entity.mission;

import java.util.List;

/**
 * A list of game tasks.
 */
public class GameMissionListBean {

    private List<GameMission> list;

    public List<GameMission> getList() {
        return list;
    }

    public static class GameMission {
        private int id;
        private String adName;
        private String iconPath;
        private String showAmount;

        public int getId() {
            return id;
        }

        public String getAdName() {
            return adName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getShowAmount() {
            return showAmount;
        }
    }
}

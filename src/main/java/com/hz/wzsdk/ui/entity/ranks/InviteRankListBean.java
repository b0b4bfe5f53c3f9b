/*
 * Holds one page of the invite leaderboard as a list of entries. It implements the shared
 * PagingBean contract through getList, so code written against PagingBean can read its entries.
 * Each entry extends AdAdapterBean, so it also carries whatever fields and behaviour that base
 * class defines.
 */
package com.hz.wzsdk.ui.entity.ranks;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the invite leaderboard.
 */
public class InviteRankListBean implements Serializable, PagingBean<InviteRankListBean.InviteRankBean> {

    private List<InviteRankBean> list;

    /**
     * No setter exists, so this list stays null until whatever builds the bean fills it.
     */
    @Override
    public List<InviteRankBean> getList() {
        return list;
    }

    /**
     * One place of the board: rank, user, people invited and the reward shown.
     */
    public static class InviteRankBean extends AdAdapterBean {
        private int rank;
        private String nickName;
        private String avatarUrl;
        private int inviteNum;
        private String showReward;

        public int getRank() {
            return rank;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public String getShowReward() {
            return showReward;
        }
    }
}

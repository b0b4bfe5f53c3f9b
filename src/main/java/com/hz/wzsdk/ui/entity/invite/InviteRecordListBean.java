/*
 * Holds one page of invite records: the invite count, the total and withdrawable rewards, and
 * three item lists (all, new, old). It exposes one of those lists as the PagingBean list, chosen
 * by selectType. Each list getter creates and stores an empty ArrayList when its field is null. As
 * a result getList never returns null, and items added through a returned list stay in the bean.
 * Items use a non-static inner class, so each item instance belongs to an enclosing
 * InviteRecordListBean.
 */
package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/****************
 *
 * 邀请记录 数据
 *
 ****************/
public class InviteRecordListBean implements Serializable, PagingBean<InviteRecordListBean.InviteRecordListItemBean> {

    //邀请人数
    private int inviteNum;
    //累计奖励(元)
    private float rewardAmount;
    //可提奖励(元)
    private float remainAmount;
    // 全部，合并新人老人邀请列表
    private List<InviteRecordListItemBean> all;
    //新人
    private List<InviteRecordListItemBean> newer;
    //老人
    private List<InviteRecordListItemBean> older;

    /**
     * 0，全部列表
     * 1，新人列表
     * 2，老人列表
     */
    private int selectType = 0;

    public int getSelectType() {
        return selectType;
    }

    /**
     * There is no range check. A value such as 5 or -1 makes getList fall back to the all list.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public float getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(float remainAmount) {
        this.remainAmount = remainAmount;
    }

    public List<InviteRecordListItemBean> getAll() {
        // The field is null if it was never set or setAll(null) was called. The fresh list is
        // stored, so later calls return that same instance.
        if (all == null) {
            all = new ArrayList<>();
        }
        return all;
    }

    /**
     * Stores the given reference as is. Nothing here derives all from newer and older, so the
     * caller must supply the combined list itself.
     */
    public void setAll(List<InviteRecordListItemBean> all) {
        this.all = all;
    }

    public List<InviteRecordListItemBean> getNewer() {
        if (newer == null) {
            newer = new ArrayList<>();
        }
        return newer;
    }

    public void setNewer(List<InviteRecordListItemBean> newer) {
        this.newer = newer;
    }

    public List<InviteRecordListItemBean> getOlder() {
        if (older == null) {
            older = new ArrayList<>();
        }
        return older;
    }

    public void setOlder(List<InviteRecordListItemBean> older) {
        this.older = older;
    }

    @Override
    public List<InviteRecordListItemBean> getList() {
        // Trace: selectType 1 returns newer and 2 returns older. Both 0 and any other value reach
        // the final return and get all.
        if (selectType == 1) {
            return getNewer();
        } else if (selectType == 2) {
            return getOlder();
        }
        return getAll();
    }

    /**
     * One invite record row with plain accessors and no validation. Unset strings read null and
     * unset numbers read 0.
     */
    public class InviteRecordListItemBean extends AdAdapterBean {

        private String id;
        private String deviceId;
        private String memberId;
        private String avatarUrl;
        /**
         * totalReward holds the number and showTotalReward holds a separate display string.
         * Setting one does not update the other.
         */
        private float totalReward;
        // 显示总奖励
        private String showTotalReward;
        //用户类型
        private int userType;
        //货币类型
        private int currencyType;
        private String name;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public float getTotalReward() {
            return totalReward;
        }

        public void setTotalReward(float totalReward) {
            this.totalReward = totalReward;
        }

        public String getShowTotalReward() {
            return showTotalReward;
        }

        public void setShowTotalReward(String showTotalReward) {
            this.showTotalReward = showTotalReward;
        }

        /**
         * userType and currencyType are raw int codes with no constants defined here.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

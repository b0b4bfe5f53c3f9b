/*
 * Reacts to the result of a quick-action operation started for one novice task, and tells the
 * owning fragment what to do next based on the operation code it gets back. Video operations
 * report the task's reward through the fragment's presenter. Binding operations reload the
 * fragment's data after a two-second timer, and the notification operation reloads it at once.
 * Failures and the video and ad callbacks do nothing.
 */
package com.hz.wzsdk.ui.ui.fragments.novice;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;

class NoviceTaskListener implements QuickManager.OnQuicklistener {
        // 监听任务
        final NoviceCfgBean.Task item;
        final NoviceFragment fragment;

        NoviceTaskListener(NoviceFragment fragment, NoviceCfgBean.Task item) {
            this.fragment = fragment;
            this.item = item;
        }

        @Override
        public void onFail(String errCode, String message) {

        }

        @Override
        public void onSuccess(String data) {
            // Codes are matched exactly. Any other success string leaves the fragment unchanged.
            if ("OPERATE_WATCH_VIDEO".equals(data) || "OPERATE_NOVEL_VIDEO".equals(data)) {
                fragment.mNovicePresenter.reportReward(item.getTaskKey());
            } else if ("OPERATE_BIND_WECHAT".equals(data) || "OPERATE_BIND_PHONE".equals(data)) {
                // 延迟刷新数据
                RxTimerUtils.get().timer(2 * 1000, aLong -> {
                    fragment.getData();
                });
            } else if ("OPEN_NOTIFICATION".equals(data)) {
                fragment.getData();
            }
        }

        @Override
        public void onVideoClose() {

        }

        @Override
        public void onVideoPlayComplete() {

        }

        @Override
        public void onRewardVideoShown(HZAdInfo adInfo) {

        }
    }

/*
 * Hosts a reward notice dialog with no layout of its own: it asks DialogApi for the novel
 * reading-time reward and finishes when the dialog is dismissed or when there is no notice to
 * show.
 */
package com.hz.novel.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;

/**
 * Shows the novel reading-time reward notice and closes with it; it closes at once when there is
 * no reward.
 */
public class NovelRewardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reward key is the configured novel time reward with "#1" appended. The second
        // argument is passed as 1.
        DialogApi.getInstance().showRewardNoticeDialog(this,
                ContentConfig.mBaseFinalBean.getRewardpoints().getNovelTimeReward() + "#1", 1,
                new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {
                    }

                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        // A null notice means there is nothing to show, so the activity finishes
                        // and returns false. Otherwise it returns true and waits for the dialog.
                        if (rewardNoticeBean == null) {
                            finish();
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onDialogDismiss() {
                        // Finishing on dismiss ties the activity's life to the dialog, so no empty
                        // activity is left behind.
                        finish();
                    }
                });
    }
}

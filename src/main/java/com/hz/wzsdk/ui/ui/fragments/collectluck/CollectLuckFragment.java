/*
 * Shows the counts of five cards and the amount to withdraw; an injected CollectLuckPresenter
 * loads the data and calls back the CollectLuckView methods here. First load asks getPageData. The
 * state callback and the card-collect callback both go through showCards, which stores the
 * withdraw flag and relabels the button. The button either withdraws when the flag is 1 or plays a
 * rewarded video whose close sends ecpm and uuid to collectCard. A successful withdrawal refreshes
 * the user's info and asks for the page data again.
 */
package com.hz.wzsdk.ui.ui.fragments.collectluck;

import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.IView.collectluck.CollectLuckView;
import com.hz.wzsdk.ui.entity.collectluck.CollectCardResultBean;
import com.hz.wzsdk.ui.entity.collectluck.CollectLuckStateBean;
import com.hz.wzsdk.ui.entity.collectluck.CollectWithdrawResultBean;
import com.hz.wzsdk.ui.presenter.collectluck.CollectLuckPresenter;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;
import com.hz.wzsdk.ui.ui.fragments.QuickListenerAdapter;

/**
 * Collect the lucky cards: the counts of the five cards and the amount to withdraw. The user
 * watches a video for each card; once the set allows it (withdraw flag 1) the button withdraws.
 * While the check finds the card pile not yet withdrawn, the link below withdraws it to the balance.
 */
public class CollectLuckFragment extends InfoPageFragment implements CollectLuckView {

    @InjectPresenter
    private CollectLuckPresenter mPresenter;

    /**
     * Copied from the last state or collect answer; it is 0 until one arrives, so the button plays
     * a video until the server allows withdrawal.
     */
    private int mWithdrawFlag;

    @Override
    protected String getTitle() {
        return "集福卡";
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The flag is read at click time, so the choice follows the latest answer.
        mTvOk.setOnClickListener(v -> {
            if (mWithdrawFlag == 1) {
                mPresenter.collectCardWithdraw();
            } else {
                watchVideo();
            }
        });
        // mTvMore is shown only when checkSuccess receives flag 0.
        mTvMore.setOnClickListener(v -> mPresenter.collectCardBalance());
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        mPresenter.getPageData();
    }

    private void watchVideo() {
        QuickManager.INSTANCE.start(getActivity(), 2, "OPERATE_WATCH_VIDEO",
                ContentConfig.mBaseFinalBean.getHzAdLocation().getFukaCollectVideo(), new QuickListenerAdapter() {
                    @Override
                    public void onFail(String modeOpt, String err) {
                        ToastUtils.toast(err);
                    }

                    @Override
                    public void onVideoClose() {
                        // ecpm and uuid are read from QuickManager when the video closes.
                        mPresenter.collectCard(QuickManager.INSTANCE.ecpm, QuickManager.INSTANCE.uuid);
                    }
                });
    }

    /**
     * For example, counts 1, 0, 2, 1, 1 with amount 5.0 and flag 0 give the count line, an amount
     * line ending in 5.0 and the video label.
     */
    private void showCards(int wan, int zhuan, int ji, int fu, int ka, float amount, int withdrawFlag) {
        mWithdrawFlag = withdrawFlag;
        mTvTitle.setText("旺×" + wan + "  赚×" + zhuan + "  集×" + ji + "  福×" + fu + "  卡×" + ka);
        mTvContent.setText("集齐五张福卡可提现" + amount + "元");
        mTvOk.setText(withdrawFlag == 1 ? "立即提现" : "看视频集福卡");
        // The button first becomes visible here, after the first answer.
        mTvOk.setVisibility(View.VISIBLE);
    }

    @Override
    public void pageSuccess() {
        hideLoading(null);
        hideErrorView();
    }

    @Override
    public void pageError() {
        hideLoading(null);
        showErrorView();
    }

    @Override
    public void getCollectLuckStateSuccess(CollectLuckStateBean bean) {
        // A null bean leaves the counts and the flag shown last unchanged.
        if (bean != null) {
            showCards(bean.getCardWan(), bean.getCardZhuan(), bean.getCardJi(), bean.getCardFu(), bean.getCardKa(),
                    bean.getAvailableAmount(), bean.getWithdrawFlag());
        }
    }

    @Override
    public void getCollectLuckStateFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void collectCardSuccess(CollectCardResultBean bean) {
        if (bean != null) {
            showCards(bean.getCardWan(), bean.getCardZhuan(), bean.getCardJi(), bean.getCardFu(), bean.getCardKa(),
                    bean.getAvailableAmount(), bean.getWithdrawFlag());
        }
    }

    @Override
    public void collectCardFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void checkSuccess(int withdrawFlag) {
        // Flag 0: the card pile has not been withdrawn yet, so the link offers it to the balance.
        mTvMore.setText("卡堆提现到余额");
        mTvMore.setVisibility(withdrawFlag == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void checkFail(String errorMsg) {
        // On failure the link is hidden, so a failed check never offers the card pile withdrawal.
        mTvMore.setVisibility(View.GONE);
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void collectCardWithdrawSuccess(CollectWithdrawResultBean bean) {
        // The amount is appended only when the bean is present.
        ToastUtils.toast("提现成功" + (bean == null ? "" : bean.getWithdrawMoney() + "元"));
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        // The page data is asked again so the counts and the flag update after the withdrawal.
        mPresenter.getPageData();
    }

    @Override
    public void collectCardWithdrawFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
    }
}

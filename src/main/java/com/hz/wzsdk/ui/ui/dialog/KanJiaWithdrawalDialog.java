/*
 * Shows one of three layouts chosen by mType. Types 1 and 2 present a money amount in 元 with a
 * WeChat withdrawal button, and any other type presents a progress percentage. After the layout is
 * set, a timestamp is read from SPUtils under the kanjia video ad id. While that timestamp plus
 * QuickManager's interval lies in the future, a countdown fills the cut button and the button
 * ignores clicks. Each button dismisses the dialog before forwarding to onKanJiaDialogListener.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

public class KanJiaWithdrawalDialog extends AdDialog {

    private Activity mActivity;
    private float mAmount;
    private int mType;

    private RelativeLayout mRlMain;
    private MultipleTextView mTvMoney;
    private TextView mTvCut;
    private MultipleTextView mTvTitle;
    private TextView mTvWx;
    private TextView mTvLine;

    private onKanJiaDialogListener mListener;
    /**
     * Non-null exactly while a countdown is running; the cut click handler uses this as its gate.
     */
    private RxTimerUtils mRxTimerUtils;

    public KanJiaWithdrawalDialog(Activity activity, float mAmount, int mType, onKanJiaDialogListener listener) {
        super(activity, 3000);
        this.mActivity = activity;
        this.mType = mType;
        this.mAmount = mAmount;
        this.mListener = listener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_kanjia_withdrawal;
    }

    @Override
    protected boolean bannerEnable() {
        return true;
    }

    @Override
    protected boolean closeEnable() {
        return true;
    }

    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected void initView() {
        mTvLine = findViewById(R.id.tv_diaolog_kanjia_withdrawal_line);
        mTvMoney = findViewById(R.id.tv_diaolog_kanjia_withdrawal_money);
        mRlMain = findViewById(R.id.rl_diaolog_kanjia_withdrawal_main);
        mTvTitle = findViewById(R.id.mtv_diaolog_kanjia_withdrawal_title);
        mTvCut = findViewById(R.id.tv_diaolog_kanjia_withdrawal_cut);
        mTvWx = findViewById(R.id.tv_diaolog_kanjia_withdrawal_wx);
        // Type 1 shows the cut button, the WeChat button and the divider line, with the amount as
        // "+x元".
        if (mType == 1) {
            mRlMain.setBackgroundResource(R.drawable.icon_kanjia_dialog_before_bg);
            mTvCut.setVisibility(View.VISIBLE);
            mTvWx.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);

            mTvTitle.setPrefixText(getContext().getResources().getString(R.string.hzwz_dialog_cut_down_text));
            mTvTitle.setContentText("");
            mTvTitle.setSuffixText("");

            mTvMoney.setPrefixText("+");
            mTvMoney.setContentText(AccountInfoUtils.floatToString(mAmount));
            mTvMoney.setSuffixText("元");
        } else if (mType == 2) {
            mRlMain.setBackgroundResource(R.drawable.icon_kanjia_dialog_all_bg);
            mTvCut.setVisibility(View.GONE);
            mTvWx.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.GONE);

            mTvTitle.setPrefixText("恭喜！");
            mTvTitle.setContentText("100元");
            mTvTitle.setSuffixText("已经全部砍下，现在 你可以提现全部金额了~");

            mTvMoney.setPrefixText("+");
            mTvMoney.setContentText(AccountInfoUtils.floatToString(mAmount));
            mTvMoney.setSuffixText("元");
        } else {
            // Any other type hides the WeChat button and shows mAmount as a percentage formatted
            // by floatThreeToString.
            mRlMain.setBackgroundResource(R.drawable.icon_kanjia_dialog_cutsuccess_bg);
            mTvCut.setVisibility(View.VISIBLE);
            mTvWx.setVisibility(View.GONE);
            mTvLine.setVisibility(View.GONE);

            mTvTitle.setPrefixText("每砍一刀都可能获得提前提现资格~");
            mTvTitle.setContentText("");
            mTvTitle.setSuffixText("");

            mTvMoney.setPrefixText("进度+");
            mTvMoney.setContentText(AccountInfoUtils.floatThreeToString(mAmount) + "%");
            mTvMoney.setSuffixText("");
        }
        // Runs for every type; when no wait remains, no timer is created and the cut button keeps
        // its layout text.
        updateCountDownTimeUi();
    }

    private void updateCountDownTimeUi() {
        // The stored timestamp is keyed by the video ad id string; a missing value defaults to 0,
        // which makes count large and positive, so no countdown starts.
        long k = (long) SPUtils.get(ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_kanjia_video(), 0L);
        // count is now minus stored time minus interval, and a negative value is the wait still
        // left. Example: a stored time 10 s ago with an interval of 30000 gives -20000, which
        // becomes a 20 s countdown.
        long count = System.currentTimeMillis() - k - QuickManager.INSTANCE.getIntervalTime();
        if (count < 0) {
            count = Math.abs(count);
            // Replaces any earlier timer so that only one countdown writes to mTvCut.
            if (mRxTimerUtils != null) {
                mRxTimerUtils.cancel();
                mRxTimerUtils = null;
            }
            mRxTimerUtils = RxTimerUtils.get();
            mRxTimerUtils.countdown(count, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {
                    // The "ss" pattern shows the seconds field of the remaining milliseconds.
                    mTvCut.setText(DateUtils.millis2String(time, "ss") + " 秒再砍");
                }

                @Override
                public void onComplete() {
                    // Clearing the field here is what lets the cut click handler proceed again.
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                        mRxTimerUtils = null;
                    }
                    mTvCut.setText("继续砍");
                }
            });
        }
    }

    @Override
    protected void initListener() {
        mTvCut.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // Cut clicks are swallowed until the countdown completes and nulls the timer.
            if (mRxTimerUtils != null) {
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.continueCut();
            }
        });

        mTvWx.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // The WeChat button is not gated by the countdown; it cancels the countdown before
            // dismissing.
            if (mRxTimerUtils != null) {
                mRxTimerUtils.cancel();
                mRxTimerUtils = null;
            }
            dismiss();

            if (mListener != null) {
                // Passes mType so the listener can tell which of the three states the withdrawal
                // came from.
                mListener.withdrawalWx(mType);
            }
        });
    }

    public interface onKanJiaDialogListener {
        void continueCut();

        void withdrawalWx(int type);
    }
}

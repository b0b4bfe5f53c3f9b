/*
 * Loads the novice configuration through newerCfg as one unpaged list. While parsing, it writes
 * the balance into the title view, then it lists the tasks with their progress. A tap branches on
 * the task status. Claiming a reward, a reported reward and a successful withdrawal each reload
 * the list with getData, and a successful withdrawal also refreshes the user's info through
 * MineInfoDispatcher. The injected NovicePresenter runs the withdrawal and answers through the
 * INoviceView methods.
 */
package com.hz.wzsdk.ui.ui.fragments.novice;

import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;
import com.hz.wzsdk.ui.IView.novice.INoviceView;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.presenter.novice.NovicePresenter;
import com.hz.wzsdk.ui.presenter.onekeyearn.OneKeyEarnPresenter;
import com.hz.wzsdk.ui.ui.fragments.SimpleListFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The novice red packet: its balance with the withdraw button over the novice tasks. A task not
 * done starts its function, a done one (status 2) receives its reward, a rewarded one is only
 * acknowledged.
 */
public class NoviceFragment extends SimpleListFragment<NoviceCfgBean.Task> implements INoviceView {

    /**
     * It is filled by injection and used for the withdrawal request, so it must be set before the
     * withdraw button is tapped.
     */
    @InjectPresenter
    NovicePresenter mNovicePresenter;

    /**
     * This view holds the balance text. It is set in initView and written during parse, so parse
     * depends on initView having run first.
     */
    private TextView mTvBalance;

    @Override
    protected String getTitle() {
        return "新人红包";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_novice;
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout's tv_title view shows the balance here, not a title.
        mTvBalance = findChildViewById(R.id.tv_title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The presenter does the request, and the answer comes back through onNoviceWithdrawal.
        findChildViewById(R.id.tv_ok).setOnClickListener(v -> mNovicePresenter.withdrawal());
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).newerCfg(params);
    }

    @Override
    protected List<NoviceCfgBean.Task> parse(ResultBean result) {
        NoviceCfgBean bean = result.getJavaBean(NoviceCfgBean.class);
        if (bean == null) {
            // A result that does not parse yields no list and leaves the balance text untouched.
            return null;
        }
        // The balance is shown with the currency string appended, for example 1.5 becomes "1.5"
        // followed by the yuan text.
        mTvBalance.setText(bean.getBalance() + getString(R.string.hzwz_text_yuan));
        return bean.getTaskList();
    }

    @Override
    protected String[] getRowTexts(NoviceCfgBean.Task item) {
        // Progress is shown as finished over total, for example 2 of 5 gives "2/5".
        return new String[]{item.getTitle(), item.getDesc(), item.getFinishNum() + "/" + item.getTotalNum()};
    }

    @Override
    protected String getRowIcon(NoviceCfgBean.Task item) {
        return item.getIcon();
    }

    @Override
    protected void onItemClick(NoviceCfgBean.Task item) {
        // Status 3 only shows the completed toast. Status 2 claims the reward. Any other status
        // starts the task's function through QuickManager.
        if (item.getStatus() == 3) {
            ToastUtils.toast(R.string.hzwz_text_completed);
        } else if (item.getStatus() == 2) {
            OneKeyEarnPresenter.getInstance().getNoviceReward(item.getTaskKey(), item.getTaskId(), item.getType(), () -> {
                getData();
                // The completion callback has to return a value, so it returns null after the
                // reload is started.
                return null;
            });
        } else {
            QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam(), new NoviceTaskListener(this, item));
        }
    }

    @Override
    public void onReportReward() {
        // A reported reward reloads the tasks so their status and progress catch up.
        getData();
    }

    @Override
    public void onNoviceWithdrawal(boolean isSuccess, String msg) {
        // On success the fixed submitted text is shown, and on failure the message from the
        // presenter is shown.
        ToastUtils.toast(isSuccess ? "提现申请已提交" : msg);
        if (isSuccess) {
            // The user's info is refreshed so balances elsewhere reflect the withdrawal before
            // this list reloads.
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            getData();
        }
    }
}

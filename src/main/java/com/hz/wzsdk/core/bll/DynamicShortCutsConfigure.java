/*
 * Keeps a list of shortcut entries and refreshes three of them from server data. Construction
 * builds four reusable entries, adds only the fixed "wait for you to earn" entry, and then starts
 * a background task that sends sign-config, user-info and hot-rank requests. Each successful
 * response calls the matching update method. That method removes its entry and adds it back with a
 * new title only when the data qualifies, so the list never holds the same entry twice.
 */
package com.hz.wzsdk.core.bll;

import android.os.Build;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicShortCutsConfigure {

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance and not
     * a partly constructed one.
     */
    private static volatile DynamicShortCutsConfigure instance = null;

    /**
     * Entries currently offered. The fixed fourth entry is added once at init, and the other three
     * come and go through the update methods.
     */
    private List<DynamicShortCutsHelper.ShortCutBean> mList = new ArrayList<>();

    private DynamicShortCutsHelper.ShortCutBean shortCutBean1;//今天是否签到
    private DynamicShortCutsHelper.ShortCutBean shortCutBean2;//赚钱页面可提现金额
    private DynamicShortCutsHelper.ShortCutBean shortCutBean3;//最热排行榜第一名
    private DynamicShortCutsHelper.ShortCutBean shortCutBean4;//等你来赚

    /**
     * Double-checked locking: the lock is taken only while instance is still null. The monitor is
     * the helper class, not this class.
     */
    public static DynamicShortCutsConfigure getInstance() {
        if (null == instance) {
            synchronized (DynamicShortCutsHelper.class) {
                if (null == instance) {
                    instance = new DynamicShortCutsConfigure();
                }
                return instance;
            }
        }
        return instance;
    }

    private DynamicShortCutsConfigure() {
        initData();
    }

    /**
     * The order values run 4 down to 1. Each param starts as a statistics key from
     * DelayPutStatHelper. Only shortCutBean4 is listed here, because the other three need server
     * data first. updateFirst must run after the beans exist, since its callbacks write into them.
     */
    public void initData() {
        shortCutBean1 = new DynamicShortCutsHelper.ShortCutBean();
        shortCutBean1.setOrder(4).setIconResId(R.drawable.ic_icon_punch).setOpt("TO_EARN").setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_SIGN.key);

        shortCutBean2 = new DynamicShortCutsHelper.ShortCutBean();
        shortCutBean2.setOrder(3).setIconResId(R.drawable.ic_icon_pocket).setOpt("WITHDRAWAL").setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key);

        shortCutBean3 = new DynamicShortCutsHelper.ShortCutBean();
        shortCutBean3.setOrder(2).setIconResId(R.drawable.ic_icon_fire).setOpt("PRODUCT_DETAIL").setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key);

        shortCutBean4 = new DynamicShortCutsHelper.ShortCutBean();
        shortCutBean4.setOrder(1).setIconResId(R.drawable.ic_icon_gift).setShortTitle(ResUtils.getString(R.string.hzwz_text_wait_you_earn)).setOpt("TO_EARN").setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_MONEY.key);
        mList.add(shortCutBean4);

        updateFirst();
    }

    /**
     * 更新签到模块
     */
    public void updatePunchClock(boolean isSignToday, float todayAmount) {
        // Removal first makes this idempotent: the same bean object is re-added at most once. When
        // the user has already signed today, the entry simply stays out.
        mList.remove(shortCutBean1);
        if (!isSignToday) {
            // todayAmount fills the format placeholder of the localized template, e.g. a reward of
            // 0.5 goes into the shortcut title.
            String description = String.format(ResUtils.getString(R.string.hzwz_text_shortcut_one), todayAmount);
            shortCutBean1.setShortTitle(description);
            mList.add(shortCutBean1);
        }
        updateShortCuts();
    }

    /**
     * Gold converts to currency at 10000 per unit. For example, amount 1.2 and goldAmount 5000
     * give 1.2 + 0.5 = 1.7 in the title. A total of zero or less leaves the withdrawal entry out
     * of the list.
     */
    public void updateCanWithdraw(float amount, int goldAmount) {
        mList.remove(shortCutBean2);
        float gold = goldAmount / 10000.0f;
        amount = amount + gold;
        if (amount > 0) {
            String title = String.format(ResUtils.getString(R.string.hzwz_text_shortcut_two), amount);
            shortCutBean2.setShortTitle(title);
            mList.add(shortCutBean2);
        }
        updateShortCuts();
    }

    public void updateHotApp(ProductBean haoBaoBean) {
        mList.remove(shortCutBean3);
        // A product qualifies only with a non-null bean, a nonzero app id and a non-null name.
        // Otherwise the hot-app entry is dropped.
        if (null != haoBaoBean
                && 0 != haoBaoBean.getAppId()
                && null != haoBaoBean.getAppName()) {
            // The param is rebuilt from the base key each time, so repeated updates don't pile up
            // ids. For example, app id 123 gives the APP_ICON_APP key followed by "123".
            shortCutBean3.setShortTitle(haoBaoBean.getAppName()).setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key + String.valueOf(haoBaoBean.getAppId()));
            mList.add(shortCutBean3);
        }
        updateShortCuts();
    }

    private void updateShortCuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        }
    }

    /**
     * The three requests are independent, and each callback updates only its own entry. Their
     * completion order is not fixed, and a failure in one doesn't affect the others.
     */
    private void updateFirst() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).getSignConfig(HttpParamsUtil.getHttpParams(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean info) {
                                super.onSuccess(info);
                                // On an error response the sign entry keeps its current state.
                                // After init, that means it is absent.
                                if (info.getError()) {
                                    return;
                                }
                                SignListBean qiandaoBean = info.getJavaBean(SignListBean.class);
                                if (null != qiandaoBean
                                        && null != qiandaoBean.getRewards()
                                        && qiandaoBean.getRewards().size() > 0) {
                                    // signCfgId picks the reward for the current day. A
                                    // todaySignStatus of 3 is passed as signed-today, so the
                                    // reminder appears for any other status. If several rewards
                                    // share the id, the last match's amount wins, because each
                                    // call removes and re-adds the entry.
                                    int currentDay = qiandaoBean.getSignCfgId();
                                    for (SignListBean.SignReward item : qiandaoBean.getRewards()) {
                                        if (currentDay == item.getId()) {
                                            updatePunchClock(qiandaoBean.getTodaySignStatus() == 3, item.getRewardAmount());
                                        }
                                    }
                                }
                            }
                        }
                );
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean info) {
                                super.onSuccess(info);
                                if (info.getError()) {
                                    return;
                                }
                                MineInfo mineInfoBean = info.getJavaBean(MineInfo.class);
                                if (null != mineInfoBean) {
                                    // Both the cash amount and the raw gold count are passed on;
                                    // updateCanWithdraw does the conversion.
                                    updateCanWithdraw(mineInfoBean.getAmount(), mineInfoBean.getGold());
                                }
                            }
                        }
                );
                // Requests the first page of ten ranked items with appType and groupType 0. Only
                // the first item of the result is used.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("pageSize", 10);
                paramsMap.put("pageNum", 1);
                paramsMap.put("appType", 0);
                paramsMap.put("groupType", 0);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).getHotRank(HttpParamsUtil.getHttpParams(paramsMap)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean info) {
                                super.onSuccess(info);
                                if (info.getError()) {
                                    return;
                                }
                                CommonBaseRankListBean commonBean = info.getJavaBean(CommonBaseRankListBean.class);
                                if (null != commonBean && null != commonBean.getList() && commonBean.getList().size() > 0) {
                                    // The head of the list is treated as the top-ranked app.
                                    // updateHotApp still checks its id and name.
                                    updateHotApp(commonBean.getList().get(0));
                                }
                            }
                        }
                );
            }
        });
    }

}

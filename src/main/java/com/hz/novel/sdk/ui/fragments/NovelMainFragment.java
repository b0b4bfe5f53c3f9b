/*
 * Hosts the novel section as four child fragments in a pager driven by a bottom navigation bar,
 * and runs a one-second timer while resumed to count online reading time. initView builds the
 * pages and adapter, initListener keeps the pager and the menu in sync, and onResume and onPause
 * start and stop the timer. Each tick adds to the NovelUtils online time. At fixed tick counts the
 * timer asks the presenter to report gift progress and posts EventBus string events. The fragment
 * also creates floating windows once it is lazily visible, and returns to the first page on a
 * Novel_home event.
 */
package com.hz.novel.sdk.ui.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.novel.sdk.IView.INovelMineView;
import com.hz.novel.sdk.presenter.NovelMinePresenter;
import com.hz.novel.sdk.ui.fragments.index.NovelHomeFragment;
import com.hz.novel.sdk.ui.fragments.index.NovelSelfFragment;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.novel.NovelGiftCfgBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.nodesfragment.NodesDailyFragment;
import com.hz.wzsdk.core.ui.nodesfragment.NodesMineFragment;
import com.hz.wzsdk.core.utils.NodesUtils;
import com.hz.wzsdk.core.utils.NovelUtils;
import com.hz.wzsdk.ui.bll.NewGuideManager;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

public class NovelMainFragment extends QuickMainFragment implements INovelMineView {

    private BottomNavigationView mBottomNav;
    @InjectPresenter
    private NovelMinePresenter mPresenter;

    private BaseWindow mRedFloat;
    private BaseWindow mDownLoadFloat;
    private BaseWindow mNewRedFloat;

    private int mToMidLastIndex;
    private long novelTime = 0L;
    private RxTimerUtils mRxTimerUtils;
    /**
     * Called once per timer tick. novelTime counts ticks across pauses because it is never reset.
     * Every 300th tick, the stored online milliseconds are converted to whole minutes and sent to
     * getNovelGiftRecord; for example, 900000 / 60 / 1000 = 15. Every 30th tick posts NovelBubble.
     */
    RxTimerUtils.OnRxTimer mOnRxTimer = new RxTimerUtils.OnRxTimer() {
        @Override
        public void doNext(long number) {
            if (mRxTimerUtils != null) {
                NovelUtils.addOnlineTime(1000);
                novelTime++;
                if (novelTime % 300 == 0) {
                    Log.e(TAG, "上报小说在线时间" + (int) (NovelUtils.getOnlineTime() / 60 / 1000));
                    mPresenter.getNovelGiftRecord((int) (NovelUtils.getOnlineTime() / 60 / 1000));
                }
                if (novelTime % 30 == 0) {
                    EventBus.getDefault().post("NovelBubble");
                }
            }
            // Posted on every tick, whether or not the timer field is set.
            EventBus.getDefault().post("Novel_ONLINE");
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novel_main;
    }

    @Override
    protected void initView() {
        // The fragment list must be filled before the adapter is created from mFragments.
        initFragments();
        mRxTimerUtils = RxTimerUtils.get();
        mBottomNav = (BottomNavigationView) findViewById(R.id.nav_novel);
        mViewPager = (NoScrollViewPager) findViewById(R.id.fragment_container);
        mBottomNav.setItemIconTintList(null);
        String[] navArrays = ResUtils.getStringArray(R.array.novel_nav_array);
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, navArrays));
        // An offscreen limit equal to the page count (4) keeps every page alive instead of
        // recreating pages on switches.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Float windows are built only for SDK type 1, and only when this fragment sits at the
        // bottom of the quick stack.
        if (ContentConfig.getWz_sdk_type() == 1 && QuickManager.INSTANCE.isBasisStackBottom(this)) {//小说
            createFloatView();
        }
    }

    private void showNewRedDialog() {
        DialogApi.getInstance().showNewRedDialog(getActivity(), new DialogApi.OnNewRedDialogCallback() {
            @Override
            public void onShow() {

            }

            // Whether the dialog fails or is dismissed, the flow moves on to the daily login bonus
            // dialog; a dismissal also notifies NewGuideManager first.
            @Override
            public void onFail(String msg) {
                startBonusTimerDialog();
            }

            @Override
            public void onDismiss() {
                NewGuideManager.getInstance().dialogDismiss();
                startBonusTimerDialog();
            }
        });
    }

    private void startBonusTimerDialog() {
        // Shown only when the stored login date is not today. The info string joins the LOGIN
        // reward points and the login count with '#'. On success the date and count are recorded,
        // so a later call on the same day does nothing.
        if (!NodesUtils.getLoginDateIsToday()) {
            String info = ContentConfig.mBaseFinalBean.getRewardpoints().getLOGIN() + "#" + NodesUtils.getLoginNum();
            DialogApi.getInstance().showTimerBonus(getActivity(), new DialogApi.BonusCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.toast("奖励领取成功");
                    NodesUtils.putLoginDateAndNum();
                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onSkip() {

                }
            }, 5, info);
        }
    }

    @Override
    public void onSupportVisible(boolean filterTab) {
        super.onSupportVisible(filterTab);
        // If page 2 is current when the fragment becomes visible again, it switches to
        // mToMidLastIndex, the position last recorded by onPageSelected.
        if (mViewPager.getCurrentItem() == 2) {
            mViewPager.setCurrentItem(mToMidLastIndex);
        }
    }

    /**
     * The synchronized method and the null checks create each window at most once per fragment
     * instance. The red float is shown right away, while the download float is only built here.
     */
    private synchronized void createFloatView() {
        if (mRedFloat == null) {
            mRedFloat = UiApi.getInstance().buildRedFloat(getActivity());
            if (mRedFloat != null) {
                mRedFloat.show();
            }
        }
        if (mDownLoadFloat == null) {
            mDownLoadFloat = UiApi.getInstance().buildDownLoadFloat(getActivity());
        }
    }

    private void initFragments() {
        mFragments.clear();
        mFragments.add(new NovelHomeFragment());
        mFragments.add(new NovelSelfFragment());
        mFragments.add(new NodesDailyFragment());
        mFragments.add(new NodesMineFragment());
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof String) {
            // A Novel_home string switches the pager to page 0 after a 100 ms delay.
            if ("Novel_home".equals(o)) {
                postDelayed(new Worker() {
                    @Override
                    public void work(Object... params) {
                        mViewPager.setCurrentItem(0);
                    }
                }, 100);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Menu item order must match page order, because the selected page index checks
                // the menu item at the same position. The index is also remembered for
                // onSupportVisible.
                mBottomNav.getMenu().getItem(position).setChecked(true);
                mToMidLastIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps the four nav ids to pages 0 to 3; returning true displays the tapped item as
        // selected.
        mBottomNav.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.nav_index) {
                mViewPager.setCurrentItem(0);
            } else if (itemId == R.id.nav_video) {
                mViewPager.setCurrentItem(1);
            } else if (itemId == R.id.nav_task) {
                mViewPager.setCurrentItem(2);
            } else if (itemId == R.id.nav_mine) {
                mViewPager.setCurrentItem(3);
            }
            return true;
        });
    }

    @Override
    public void getUserInfoResult(MineInfo mineInfo) {

    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList listBean) {
    }

    @Override
    public void getNovelGiftCfg(NovelGiftCfgBean bean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRxTimerUtils == null) {
            mRxTimerUtils = RxTimerUtils.get();
        }
        // Any interval already on this timer is cancelled before a new 1000 ms interval starts
        // with mOnRxTimer.
        mRxTimerUtils.cancel();
        mRxTimerUtils.interval(1000, mOnRxTimer);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRxTimerUtils != null) {
            // Clearing the field makes onResume fetch a fresh timer, and makes doNext skip time
            // counting for any tick that still arrives.
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }

    }
}

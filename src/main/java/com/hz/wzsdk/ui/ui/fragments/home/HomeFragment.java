/*
 * Builds the home screen as a header fragment that holds a swipeable pager of five child fragments
 * under a sliding tab strip. It opens on the second tab and reports each tab click as a delayed
 * stat. On start-up, if an invite code is set and a one-time preference flag is still unset, it
 * opens the invite screen and then sets the flag. An introduction guide overlay appears when the
 * guide manager allows it. It is hidden by message 100001 after 3000 ms, on becoming invisible, or
 * on a click of the fifth tab. Only the timed hide marks the introduction as shown and posts
 * "show_guide_event_key", which onEvent here answers by checking the guide again.
 */
package com.hz.wzsdk.ui.ui.fragments.home;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.common.widget.tablayout.listener.OnTabSelectListener;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.ui.bll.NewGuideManager;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hz.wzsdk.ui.ui.fragments.home.culling.CullingFragment;
import com.hz.wzsdk.ui.ui.fragments.home.discover.DiscoverFragment;
import com.hz.wzsdk.ui.ui.fragments.home.introduction.IntroductionFragment;
import com.hz.wzsdk.ui.ui.fragments.home.play.PlayFragment;
import com.hz.wzsdk.ui.ui.fragments.topic.TopicFragment;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends MainHeaderFragment {
    private String[] titles;
    private RelativeLayout mRlGuideIntroduction;
    private SlidingTabLayout mTabLayout;

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }


    @Override
    protected void wzsdkAdapter() {
        super.wzsdkAdapter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // The flag is written right after the launch, so the invite screen opens only while that
        // stored preference is unset.
        if(!TextUtils.isEmpty(HZParameter.getInviteCode()) &&
                !SPUtils.getInstance().getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_newer_first_goto_invite())) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "INVITE_FRIEND_ACTIVITY");
            SPUtils.getInstance().put(ContentConfig.mBaseFinalBean.getSpConstants().getSp_newer_first_goto_invite(), true);
        }
        mRlGuideIntroduction = findChildViewById(R.id.rl_guide_introduction);
        mTabLayout = findChildViewById(R.id.tab_layout);
        mViewPager = findChildViewById(R.id.nsv_home);
        mViewPager.setNoScroll(false);
        // Clearing first keeps the shared list at exactly these five pages if initView runs again.
        mFragments.clear();
        mFragments.add(new PlayFragment());
        mFragments.add(new CullingFragment());
        mFragments.add(new DiscoverFragment());
        mFragments.add(TopicFragment.newInstance());
        mFragments.add(IntroductionFragment.newInstance());
        // Titles are matched to pages by index, so the array order must follow the page order
        // above.
        titles = ResUtils.getStringArray(R.array.home_tab_item_text);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments, titles));
        mTabLayout.setViewPager(mViewPager);
        // The limit equals the page count (5), so every page stays alive once created instead of
        // being destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Index 1 is CullingFragment, the second page, which is selected first.
        mTabLayout.setCurrentTab(1);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With only four titles, a click on position 4 skips the stat instead of throwing
                // an index error.
                if (titles != null && titles.length > position) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.HOME_TAB_CLICK.key, titles[position]);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onHandler(Message msg) {
        super.onHandler(msg);
        // 100001 is the timeout message queued by tryShowGuide; other codes are left to the
        // superclass.
        if(msg.what == 100001){
            mRlGuideIntroduction.setVisibility(View.GONE);
            NewGuideManager.getInstance().introductionIsShown = true;
            EventBus.getDefault().post("show_guide_event_key");
        }
    }

    @Override
    public void onSupportVisible(boolean applyTheme) {
        super.onSupportVisible(applyTheme);
        // Sent on every visibility, including theme-driven ones; the guide is only tried when
        // applyTheme is false.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.HOME_SHOW.key, "", true);
        if (!applyTheme) {
            tryShowGuide();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancelling the pending timeout means this hide neither marks the introduction as shown
        // nor posts the guide event.
        removeMessages(100001);
        mRlGuideIntroduction.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tab 4 is IntroductionFragment; tapping it dismisses the overlay without the timeout's
        // bookkeeping.
        mTabLayout.setOnTabClickListener(4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMessages(100001);
                mRlGuideIntroduction.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each successful check queues its own 100001 message, so repeated calls before the timeout
     * can hide the overlay more than once.
     */
    private void tryShowGuide() {
        if(NewGuideManager.getInstance().checkIntroductionGuideCanShow(getActivity())){
            mRlGuideIntroduction.setVisibility(View.VISIBLE);
            sendEmptyMessageDelayed(100001, 3000);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof String){
            String key = (String) event;
            if(TextUtils.equals(key, "show_guide_event_key")){
                tryShowGuide();
            }
        }
    }
}

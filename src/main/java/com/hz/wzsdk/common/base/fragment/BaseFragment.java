package com.hz.wzsdk.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.PresenterInjector;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Base page: inflates {@link #getLayoutId()}, then runs {@link #initView()},
 * {@link #initListener()} and {@link #initData()} once the view exists. The presenters of its
 * {@link com.hz.wzsdk.common.base.InjectPresenter} fields are created in onCreate and detached in
 * onDestroy; in between the page receives EventBus events in {@link #onEvent} and its own
 * messages in {@link #onHandler}.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * The runtime class name, so each page logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View mRootView;

    @SuppressWarnings("rawtypes")
    private List<BasePresenter> mPresenters;
    /**
     * Main looper: messages and posted actions always run on the main thread. The callback takes
     * every message, so none reaches handleMessage.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            onHandler(msg);
            return true;
        }
    });

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Null until the page is attached.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected after super.onCreate but before the view exists, so initView and initData can
        // use the presenters.
        mPresenters = PresenterInjector.inject(this);
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The onEvent method below gives every page a subscriber method, which EventBus
            // requires to register.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment adds the view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set after the views are found and before data loads, so early data already
        // meets its listeners.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        // Pending actions and messages are dropped first, so none runs on a destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        PresenterInjector.detach(mPresenters);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        // Null before onCreateView has run.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /**
     * Runs the action on the main thread after the delay, unless the page is destroyed first.
     */
    public void postDelayed(Runnable action, long delayMillis) {
        // A posted action runs itself; it does not pass through onHandler.
        mHandler.postDelayed(action, delayMillis);
    }

    /**
     * Delivers a message with the code to {@link #onHandler} after the delay, unless the page is
     * destroyed first.
     */
    protected void sendEmptyMessageDelayed(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Drops the pending messages with the code.
     */
    protected void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    /**
     * Receives the page's messages on the main thread.
     */
    protected void onHandler(Message msg) {
    }

    /**
     * Receives every EventBus event on the main thread while the page exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    /**
     * A presenter's request answered with an error message; logged by default.
     */
    public void onError(String msg) {
        LogUtils.e(TAG, "onError: " + msg);
    }

    /**
     * A presenter's request that could not be completed; logged by default.
     */
    public void onRequestError(String msg) {
        LogUtils.e(TAG, "onRequestError: " + msg);
    }

    /**
     * A presenter's request that failed for lack of network: tells the user.
     */
    public void onToast() {
        ToastUtils.toast(R.string.hzwz_tips_no_network);
    }
}

package com.hz.wzsdk.core.presenter;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.core.iview.window.IRedWindowView;

/**
 * Presenter of the sky treasure-box float; the float asks nothing of the server by itself.
 */
public class TianJiangPresenter extends BasePresenter<IRedWindowView> {
}

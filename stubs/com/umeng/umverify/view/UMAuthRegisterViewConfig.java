/*
 * Stand-in for Umeng one-click login's config of a caller view added to the auth page: the view, its
 * root-view id and its click listener.
 */
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {

    private final View mView;
    private final int mRootViewId;
    private final UMCustomInterface mCustomInterface;

    private UMAuthRegisterViewConfig(Builder builder) {
        mView = builder.mView;
        mRootViewId = builder.mRootViewId;
        mCustomInterface = builder.mCustomInterface;
    }

    public View getView() {
        return mView;
    }

    public static class Builder {
        private View mView;
        private int mRootViewId;
        private UMCustomInterface mCustomInterface;

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            mRootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            mCustomInterface = customInterface;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig(this);
        }
    }
}

/*
 * Stand-in for Umeng one-click login's config of a caller layout laid over the auth page: the layout id
 * and its view delegate.
 */
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {

    private final int mLayoutId;
    private final UMAbstractPnsViewDelegate mDelegate;

    private UMAuthRegisterXmlConfig(Builder builder) {
        mLayoutId = builder.mLayoutId;
        mDelegate = builder.mDelegate;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public static class Builder {
        private int mLayoutId;
        private UMAbstractPnsViewDelegate mDelegate;

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            mLayoutId = layoutId;
            mDelegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig(this);
        }
    }
}

/*
 * Stand-in for Umeng one-click login's delegate of a caller layout on the auth page: told the view once
 * the page has inflated it.
 */
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}

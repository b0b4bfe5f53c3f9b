/*
 * Stand-in for Umeng one-click login's click listener of a view the caller adds to the auth page.
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}

package com.hz.bdnew.sdk.ui.adapter;

import android.content.Context;

/**
 * The news video channels in a grid; the selected one is shown in red.
 */
public class BdnewVideoMoreAdapter extends BdnewMoreAdapter {

    /**
     * Behaves exactly as BdnewMoreAdapter; nothing is overridden.
     */
    public BdnewVideoMoreAdapter(Context context) {
        super(context);
    }
}

/*
 * Stand-in for the novel reader's page (FBReader), which a tap on Baidu's novel view opens: a plain Activity
 * with an empty frame layout where the book would be. Opening it tells NovelTraceApi's delegate enterReader;
 * leaving it tells quitReader with the whole seconds it was open.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

public class FBReader extends Activity {
    private long mOpenedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        mOpenedAt = SystemClock.elapsedRealtime();
        NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
        if (delegate != null) {
            delegate.enterReader(new NovelInfo());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
        if (delegate != null) {
            NovelInfo info = new NovelInfo();
            info.readerDuration = (SystemClock.elapsedRealtime() - mOpenedAt) / 1000;
            delegate.quitReader(info);
        }
    }
}

package com.hz.wzsdk.core.ui.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.core.download.DownloadStatus;

/**
 * Download button of an app. It downloads the apk through the system download manager and shows
 * the progress, opens the installer once the file is there, and starts the app once it is
 * installed; an older installed version it offers to update, downloading the apk as for a first
 * install. The download id is kept per url, so the state survives leaving the page.
 */
public class AppDownloadButton extends AppCompatTextView implements View.OnClickListener, Runnable {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private final DownloadManager mDownloadManager;
    private final SharedPreferences mDownloads;
    private String mPackageName;
    private String mAppName;
    private String mUrl;
    private int mVersionCode;

    public AppDownloadButton(Context context) {
        this(context, null);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Download ids are kept in this file, keyed by url, so a new button for the same url finds
        // the earlier download.
        mDownloads = context.getSharedPreferences("app_download_button", Context.MODE_PRIVATE);
    }

    /**
     * Binds the button to an app. Type, ids and icon are those of the details page; the download
     * needs the package name, the app name and the apk url, and an installed version below the
     * version code is offered the update.
     */
    public void init(int type, int appId, String packageName, int versionCode, String appName, String iconUrl,
                     String url, int lastGameId) {
        mPackageName = packageName;
        mAppName = appName;
        mUrl = url;
        mVersionCode = versionCode;
        refresh();
    }

    public DownloadStatus getDownloadStatus() {
        return statusOf(query());
    }

    /**
     * Status and percent of the download of the url, or null when there is none.
     */
    private int[] query() {
        // No url and no stored id both mean there is no download; -1 marks an id that is absent.
        long id = TextUtils.isEmpty(mUrl) ? -1 : mDownloads.getLong(mUrl, -1);
        if (id < 0) {
            return null;
        }
        // A stored id whose download the manager no longer has gives an empty cursor, and that
        // counts as no download.
        try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // The percent is computed in long before the cast, so 3,000,000 of 12,000,000 bytes
            // gives 25. An unknown total, which is -1, or a total of 0 shows 0.
            return new int[]{cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                    total > 0 ? (int) (done * 100 / total) : 0};
        }
    }

    private DownloadStatus statusOf(int[] download) {
        boolean installed = !TextUtils.isEmpty(mPackageName) && AppUtils.isInstallApp(mPackageName);
        // An installed package counts as installed only when the SDK's download manager also
        // reports INSTALLED for this version code; otherwise the app is offered the update.
        if (installed && com.hz.wzsdk.core.download.DownloadManager.instance
                .getDownloadStatus(mPackageName, mAppName, mVersionCode) == DownloadStatus.INSTALLED) {
            return DownloadStatus.INSTALLED;
        }
        // A failed download is treated as none, so the next click starts it again.
        if (download == null || download[0] == DownloadManager.STATUS_FAILED) {
            return installed ? DownloadStatus.UPDATE : DownloadStatus.NOT_TASK;
        }
        if (download[0] == DownloadManager.STATUS_SUCCESSFUL) {
            return DownloadStatus.DOWNLOADED;
        }
        // Pending and running downloads both show as downloading.
        return download[0] == DownloadManager.STATUS_PAUSED ? DownloadStatus.PAUSE : DownloadStatus.DOWNLOADING;
    }

    /**
     * Shows the state; while the download runs, it looks again every half second.
     */
    private void refresh() {
        // Any queued poll is dropped first, so repeated refreshes never stack up more than one.
        removeCallbacks(this);
        int[] download = query();
        switch (statusOf(download)) {
            case INSTALLED:
                setText("打开");
                break;
            case UPDATE:
                setText("更新");
                break;
            case DOWNLOADED:
                setText("安装");
                break;
            case DOWNLOADING:
                // The download is non-null here, because DOWNLOADING comes only from a live query.
                setText("下载中 " + download[1] + "%");
                postDelayed(this, 500);
                break;
            case PAUSE:
                setText("等待下载");
                postDelayed(this, 500);
                break;
            default:
                setText("下载");
                break;
        }
    }

    @Override
    public void run() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (getDownloadStatus()) {
            case INSTALLED:
                AppUtils.launchApp(mPackageName);
                break;
            case DOWNLOADED:
                Uri apk = mDownloadManager.getUriForDownloadedFile(mDownloads.getLong(mUrl, -1));
                getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_MIME)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case NOT_TASK:
            case UPDATE:
                // Without a url, a click does nothing. A new download replaces the url's stored
                // id, so only the latest one is followed.
                if (!TextUtils.isEmpty(mUrl)) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl))
                            .setTitle(mAppName)
                            .setMimeType(APK_MIME)
                            .setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, mPackageName + ".apk");
                    mDownloads.edit().putLong(mUrl, mDownloadManager.enqueue(request)).apply();
                }
                break;
            default:
                break;
        }
        refresh();
    }

    /**
     * Coming back to the window (from the installer, say) shows the state anew.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Before init there is no url, and so nothing to show.
        if (hasWindowFocus && mUrl != null) {
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops the half-second polling once the button leaves the window.
        removeCallbacks(this);
    }
}

/*
 * Builds a Cocos2dxActivity before each test and sends page keys through QuickManager, either from
 * it or from a page already open. From each started intent it builds the QuickActivity that shows
 * the page. Every QuickActivity built is kept in opened and closed, newest first, after the test.
 * The tests check which fragment each key shows, which activities finish at once, which tab the
 * main page's pager turns to, what a web page's script calls do, and what a product detail
 * answered after its activity closed leads to.
 */
package com.hz.wzsdk.core.bll.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allalio.ApiData;
import com.hz.mobile.game.sdk.ui.fragments.game.GameGameDetailsFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.core.web.JsAndroidCallbackApiNormal;
import com.hz.wzsdk.ui.earn.EarnPageTestBase;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.dialog.OpenInstalledAppDialog;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;
import com.hz.wzsdk.ui.ui.fragments.exchange.ExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Pages opened by their keys through QuickManager, from the game, in the SDK's single activity. */
public class QuickRouterTest extends EarnPageTestBase {

    /**
     * The activity that keys are sent from, built fresh before each test.
     */
    private Activity game;
    /**
     * Controllers of every QuickActivity built, oldest first; a test removes the last one to close
     * it early.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    @After
    public void closePages() {
        // Closing the newest first tears the pages down in the reverse order of their opening.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aKeyOpensItsPageBeforeTheGameOpenedTheSdk() throws Exception {
        QuickActivity host = open(game, "WITHDRAWAL", "");

        assertNotNull(find(host.getSupportFragmentManager(), WithdrawalFragment.class));
    }

    @Test
    public void webKeysAndExitActOnThePageOfTheSingleActivity() throws Exception {
        QuickActivity host = open(game, "WITHDRAWAL", "");

        // key rather than open: a web key starts no activity and adds its page to host's
        // fragments.
        key(host, "USER_SERVICE_AGREEMENT", "");
        WebViewFragment web = find(host.getSupportFragmentManager(), WebViewFragment.class);
        assertEquals(ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url(),
                web.getArguments().getString("url"));

        // The exit key's own activity finishes at once and takes host with it.
        QuickActivity exit = open(host, "EXIT_WZ", "");
        assertTrue(host.isFinishing());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void pagesShowInTheActivityOnTopAndTabKeysSwitchTheMainPage() throws Exception {
        QuickActivity main = open(game, "HOME_DISCOVER_DYNAMIC", "");
        assertNotNull(find(main.getSupportFragmentManager(), MainFragment.class));

        QuickActivity exchange = open(main, "GOLD_EXCHANGE", "");
        assertNotNull(find(exchange.getSupportFragmentManager(), ExchangeFragment.class));
        // The exchange page shows in a new activity on top, not in main.
        assertNull(find(main.getSupportFragmentManager(), ExchangeFragment.class));
        // back from the exchange page to the main page
        opened.remove(opened.size() - 1).pause().stop().destroy();

        QuickActivity mine = open(main, "MINE", "");
        // The MINE key's activity finishes at once and turns main's pager to its fifth page, index
        // 4.
        assertTrue(mine.isFinishing());
        waitFor(() -> pager(main).getCurrentItem() == 4);
        assertEquals(4, pager(main).getCurrentItem());
    }

    @Test
    public void theDynamicKeyAgainOnTheMainPageOnlyTurnsItBackToItsFirstTab() throws Exception {
        QuickActivity main = open(game, "HOME_DISCOVER_DYNAMIC", "");
        assertTrue(open(main, "MINE", "").isFinishing());
        waitFor(() -> pager(main).getCurrentItem() == 4);

        // Sent again on the main page, the dynamic key's activity only finishes and turns the
        // pager back to index 0.
        assertTrue(open(main, "HOME_DISCOVER_DYNAMIC", "").isFinishing());
        waitFor(() -> pager(main).getCurrentItem() == 0);
        assertEquals(0, pager(main).getCurrentItem());
    }

    @Test
    public void aGameRowOpensTheDetailsOfItsGame() throws Exception {
        QuickActivity host = open(game, "GAME_GAME_DETAILS", "7");

        // The key's param "7" reaches the details page as the int argument adId.
        assertEquals(7, find(host.getSupportFragmentManager(), GameGameDetailsFragment.class).getArguments().getInt("adId"));
    }

    @Test
    public void exitOnARootWebPageClosesIt() throws Exception {
        QuickActivity host = open(game, "WITHDRAWAL", "");
        key(host, "PRIVACY_POLICY", "");
        // toNativeWeb from the page's script starts a WebViewActivity, which is built below from
        // its intent.
        script(find(host.getSupportFragmentManager(), WebViewFragment.class)).toNativeWeb("t", "about:blank");
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // taskGoBack on that activity's root web page finishes the activity.
        script(find(page.getSupportFragmentManager(), WebViewFragment.class)).taskGoBack();

        assertTrue(page.isFinishing());
    }

    @Test
    public void aDetailAnsweredAfterItsActivityClosedShowsInAnActivityOfItsOwn() throws Exception {
        answer("app/api/wz/app/detail", "{\"appName\":\"A\",\"packageName\":\"com.example.a\",\"appVersionCode\":\"1\"}");
        // The product detail key's activity finishes at once; the detail answer then has the game
        // start a new QuickActivity.
        assertTrue(open(game, "PRODUCT_DETAIL", "61").isFinishing());

        // peek leaves the intent in place for created to take.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        QuickActivity download = created(game);
        // Popping the download page finishes its own activity and leaves the game open.
        find(download.getSupportFragmentManager(), FloatDownLoadFragment.class).pop();

        assertTrue(download.isFinishing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void theDownloadPageOffersAnOlderInstalledVersionTheUpdateAndDownloadsIt() throws Exception {
        // Installed version 100 against the answered 103 makes the button offer the update.
        install("com.example.b", 100);
        answer("app/api/wz/app/detail", "{\"appName\":\"B\",\"packageName\":\"com.example.b\",\"appVersionCode\":\"103\"}");
        answer("app/api/wz/app/centerDownload", "{\"downloadUrl\":\"http://localhost/b.apk\"}");
        open(game, "PRODUCT_DETAIL", "62");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        FloatDownLoadFragment page = find(created(game).getSupportFragmentManager(), FloatDownLoadFragment.class);
        TextView button = page.getView().findViewById(R.id.adb_download);
        // The button has no text until the detail answer sets it.
        waitFor(() -> button.getText().length() > 0);
        assertEquals("更新", button.getText().toString());

        button.performClick();

        assertTrue(button.getText().toString().startsWith("下载中"));
        // The download runs on the page, and the game starts no other activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void anInstalledAppsDetailAnsweredAfterItsActivityClosedAsksOnTheGameToOpenIt() throws Exception {
        // Registered before front is built, so the SDK's activity tracker follows front.
        ApiData.trackActivities();
        Activity front = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        install("com.example.c", 5);
        answer("app/api/wz/app/detail", "{\"appName\":\"C\",\"packageName\":\"com.example.c\",\"appVersionCode\":\"1\"}");
        open(front, "PRODUCT_DETAIL", "63");
        // Closes the product activity at once, so the detail is answered after it closed; with
        // version 5 installed, an OpenInstalledAppDialog then shows.
        opened.remove(opened.size() - 1).pause().stop().destroy();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenInstalledAppDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theVideoKeyWithNoListenerFromOutsideAnActivityStartsNothing() throws Exception {
        // Sent from the application rather than an activity, with no video listener set.
        key(game.getApplication(), "OPERATE_WATCH_VIDEO", "");

        assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
    }

    private void install(String packageName, long versionCode) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.setLongVersionCode(versionCode);
        shadowOf(game.getPackageManager()).installPackage(installed);
    }

    /** Sends the key from the context, after the SDK's guard against starts in quick succession. */
    private static void key(Context from, String key, String param) throws Exception {
        Thread.sleep(350);
        QuickManager.INSTANCE.startWithAndroid(from, key, param);
        // Runs the main looper's posted work with the clock standing, so the key's start is done
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the key from the activity and creates the QuickActivity it starts. */
    private QuickActivity open(Activity from, String key, String param) throws Exception {
        key(from, key, param);
        return created(from);
    }

    /** Creates the QuickActivity that the activity started. */
    private QuickActivity created(Activity from) {
        // Takes the started intent, so a second call needs a second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QuickActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the started intent.
        ActivityController<QuickActivity> controller = Robolectric.buildActivity(QuickActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static JsAndroidCallbackApiNormal script(WebViewFragment web) {
        WebView view = web.getView().findViewById(R.id.hzwz_core_web_view);
        // The web view's JavaScript interface registered under the name android.
        return (JsAndroidCallbackApiNormal) shadowOf(view).getJavascriptInterface("android");
    }

    private static ViewPager pager(QuickActivity host) {
        // The main page's pager, whose current item the tab keys set.
        return find(host.getSupportFragmentManager(), MainFragment.class).getView().findViewById(R.id.nsv_pages);
    }
}

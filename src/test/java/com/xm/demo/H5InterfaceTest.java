/*
 * Drives the bridge under Robolectric. Each test builds AppActivity, calls H5Interface as the game
 * script would, and then checks the captured log and the Activity's content view. The ad classes
 * and the SDK holder keep static state, so startProcess clears it by reflection before each test.
 * log() runs the main looper's queued tasks, where stub ad loads and GL-thread work are posted.
 * screen() reads the content FrameLayout, where index 0 is the game view and any later child lies
 * over it.
 */
package com.xm.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.demo.config.Constant;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.csj.CsjBanner;
import com.xm.demo.csj.CsjInterstitial;
import com.xm.demo.csj.CsjRewardVideo;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

/**
 * Each job as the game plays it: AppActivity starts the bridge, the script calls H5Interface, and
 * what reaches the game is read from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class H5InterfaceTest {
    /**
     * Some tests rebuild this to stand for a second Activity; screen() always reads the current
     * one.
     */
    private ActivityController<AppActivity> controller;

    @Before
    public void startProcess() throws Exception {
        // Every test starts as a new process would: no ad singletons and no SDK yet.
        reset(CsjBanner.class, "sInstance", null);
        reset(CsjInterstitial.class, "sInstance", null);
        reset(CsjRewardVideo.class, "sInstance", null);
        reset(TTAdManagerHolder.class, "sInit", false);
        // setup runs create, start and resume, so AppActivity.onCreate has started the bridge
        // before any test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Sets a private static field: null for the ad singletons and false for the SDK init flag.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static String log() {
        // Idling the main looper first runs every posted task, so the text includes the answers to
        // all calls made so far.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder all = new StringBuilder();
        // ShadowLog keeps every message since the test began, so text from earlier steps is still
        // present; count is used where the number of repeats matters.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static int count(String text, String part) {
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. For example, "a-b-" split on "-" gives "a", "b" and "", so the
        // count is 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    private ViewGroup screen() {
        return controller.get().findViewById(android.R.id.content);
    }

    @Test
    public void startInitialisesTheAdSdkOnceAndAsksForPermissions() {
        // A second Activity in the same process: the log must show one SDK init but two permission
        // requests, one for each onCreate.
        Robolectric.buildActivity(AppActivity.class).setup();
        String log = log();
        assertEquals(1, count(log, "init appId=" + Constant.CSJ_APPID));
        assertEquals(2, count(log, "requestPermissionIfNecessary"));
    }

    @Test
    public void loginStartsAnalyticsAndReportsUncaughtExceptions() {
        // The default handler is saved and restored, because the analytics agent can install its
        // own handler, which would otherwise outlive this test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            H5Interface.login("td-app", "td-channel");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        } catch (IllegalStateException handedOn) {
            // The handler that was there before gets the exception too.
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        String log = log();
        assertTrue(log.contains("session started: app td-app, channel td-channel"));
        assertTrue(log.contains("crash report: app td-app, channel td-channel"));
    }

    @Test
    public void bannerShowsAtTheBottomOverTheGameAndHides() {
        H5Interface.showAdBannerAd("banner-1");
        log();
        // Two children: the game view at index 0 and the banner added over it at index 1.
        assertEquals(2, screen().getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) screen().getChildAt(1).getLayoutParams()).gravity);
        H5Interface.hideAdBannerAd("banner-1");
        log();
        assertEquals(1, screen().getChildCount());
    }

    @Test
    public void rewardedVideoLoadsAndPlaysToTheEnd() {
        H5Interface.createRewardedVideoAd("video-1");
        // The stub load answers through the main looper, so the callback string appears only after
        // log() has run the queue.
        assertTrue(log().contains("evalString cc.LY_SDK_Native_createVideo_Callback('true')"));
        H5Interface.showRewardedVideoAd();
        String log = log();
        // The amount and name come back from the request's AdSlot through the stub video's
        // onRewardVerify.
        assertTrue(log.contains("verify:true amount:3 name:金币"));
        assertTrue(log.contains("evalString cc.LY_SDK_Native_showVideo_Callback('true')"));
    }

    @Test
    public void rewardedVideoShownTwiceFromTheGlThreadPlaysOnce() throws Exception {
        H5Interface.createRewardedVideoAd("video-1");
        log();
        // Two shows, each from its own thread and each joined before the next starts, stand for
        // repeated GL-thread calls. Only one showVideo callback may reach the game.
        for (int i = 0; i < 2; i++) {
            Thread gl = new Thread(H5Interface::showRewardedVideoAd);
            gl.start();
            gl.join();
        }
        assertEquals(1, count(log(), "evalString cc.LY_SDK_Native_showVideo_Callback("));
    }

    @Test
    public void rewardedVideoWithAnEmptyCodeIdTellsTheGameFalse() {
        // An empty code id makes the stub load call onError, which must reach the game as 'false'.
        H5Interface.createRewardedVideoAd("");
        assertTrue(log().contains("evalString cc.LY_SDK_Native_createVideo_Callback('false')"));
    }

    @Test
    public void rewardedVideoShowBeforeAnyLoadSendsNothing() {
        H5Interface.showRewardedVideoAd();
        // With no video loaded, nothing at all may be evaluated in the script.
        assertFalse(log().contains("evalString"));
    }

    @Test
    public void interstitialIsShownOnTheActivity() {
        H5Interface.showInterstitialAd("interstitial-1");
        assertTrue(log().contains("== CsjInterstitial.onAdShow =="));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The Activity is destroyed and rebuilt to check that the interstitial is shown on the
        // newest Activity rather than the destroyed one.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        H5Interface.showInterstitialAd("interstitial-1");
        log();
        // The dialog's context wraps the Activity, so getBaseContext gives the Activity the dialog
        // was shown on.
        assertEquals(controller.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void destroyReleasesTheBanner() {
        H5Interface.showAdBannerAd("banner-1");
        log();
        ViewGroup screen = screen();
        controller.pause().stop().destroy();
        // The old screen object is kept; after destroy, the banner view must have been taken out
        // of it.
        assertEquals(1, screen.getChildCount());
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        H5Interface.showAdBannerAd("banner-1");
        log();
        // A new banner appears on the new Activity, so destroy left no state that blocks a later
        // show.
        assertEquals(2, screen().getChildCount());
    }
}

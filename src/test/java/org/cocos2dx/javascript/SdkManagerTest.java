/*
 * Robolectric tests that start AppActivity, call the static SdkManager entry points the game
 * script uses, drain the main looper, and then check the log, the latest toast or the latest
 * dialog. The ad SDK logs each ad shown or closed under tag MetaAdApi, and each callback to the
 * script appears as a line under the JS bridge's tag. Counting those lines therefore shows how
 * often something happened.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zallavel.sdk_manager.PlatformManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The script's calls into SdkManager, after the app has started. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * The tag under which Cocos2dxJavascriptJavaBridge.evalString logs each script line sent back
     * to the game.
     */
    private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    private ActivityController<AppActivity> controller;

    @Before
    public void freshFacade() throws Exception {
        // A fresh facade for each test, as in a new process: its cooldowns are static state.
        Field facade = PlatformManager.class.getDeclaredField("_instance");
        facade.setAccessible(true);
        // The field is static, so the target object is null; setting it to null clears any facade
        // an earlier test left behind.
        facade.set(null, null);
    }

    private void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Setup leaves the init callbacks queued on the main looper; they run here, before any ad
        // is requested.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what NetStateReceiver.isNetworkAvailable reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static long count(String tag, String text) {
        // Unlike logged, this counts only lines that start with the text, so a repeat is visible,
        // e.g. expecting exactly one onReward() line.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(text)).count();
    }

    /**
     * Every test must call start first, because this tears down the controller that start sets.
     */
    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    @Test
    public void rewardedVideoRewardsTheScript() {
        start();
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertTrue(logged("MetaAdApi", "video shown: 999000000"));
        assertTrue(logged(BRIDGE, "onReward(true)"));
    }

    @Test
    public void rewardedVideoWithoutNetworkToastsAndCallsBack() {
        start();
        disconnect();
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
        // An empty argument list, unlike onReward(true) above, is how the failure reaches the
        // script; exactly one such line is expected.
        assertEquals(1, count(BRIDGE, "onReward()"));
        assertFalse(logged("MetaAdApi", "video shown"));
    }

    @Test
    public void rewardedVideoBeforeASuccessfulInitFails() {
        // With an empty app key init fails, so the show request gets the no-ad toast and a single
        // failure callback instead of a video.
        PlatformManager.sfAdConfig.appKey = "";
        start();
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertEquals("当前暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(BRIDGE, "onReward()"));
    }

    @Test
    public void fullScreenVideoIsDroppedRightAfterInitAndToastsWithoutNetwork() {
        start();
        SdkManager.showAllAd();
        idle();
        // Right after start no video is shown; the second call, made offline, shows the
        // network-error toast instead.
        assertFalse(logged("MetaAdApi", "video shown"));
        disconnect();
        SdkManager.showAllAd();
        idle();
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedBannerBlocksTheNextOne() {
        start();
        SdkManager.showBanner();
        idle();
        SdkManager.hideBanner();
        idle();
        SdkManager.showBanner();
        idle();
        // hideBanner closes the first banner, and the later showBanner must not put up another, so
        // each line appears once.
        assertEquals(1, count("MetaAdApi", "banner shown: 999000002"));
        assertEquals(1, count("MetaAdApi", "banner closed: 999000002"));
    }

    @Test
    public void failedBannerIsNotRetriedEndlessly() {
        PlatformManager.sfAdConfig.appKey = "";
        start();
        SdkManager.showBanner();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This caps the run at 20 tasks: if a failed banner kept rescheduling itself, the looper
        // would never become idle and the assertion below would fail.
        for (int i = 0; i < 20 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    @Test
    public void closedInterstitialBlocksTheNextOne() {
        start();
        SdkManager.showInsertAd("1");
        idle();
        SdkManager.showInsertAd("1");
        idle();
        // The first interstitial shows and closes within one idle; the second request must not
        // produce a second show.
        assertEquals(1, count("MetaAdApi", "interstitial shown: 999000003"));
        assertEquals(1, count("MetaAdApi", "interstitial closed: 999000003"));
    }

    @Test
    public void customEventIsRecordedByUmeng() {
        start();
        SdkManager.onEventObject("level_start", "level", "3");
        // No idle runs before this check, so the event must already be logged; the map prints
        // through its toString as {level=3}.
        assertTrue(logged("UMLog", "event level_start {level=3}"));
    }

    @Test
    public void keFuAndPrivacyDialogsShowTheirAssets() throws Exception {
        start();
        SdkManager.showKeFu();
        idle();
        assertDialog("客服邮箱", "kefu.txt");
        SdkManager.showUserProxy();
        idle();
        assertDialog("隐私政策", "yszc.txt");
    }

    private static void assertDialog(String title, String asset) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // The expected text is the asset's bytes, read relative to the working directory and
        // decoded as UTF-8 just as UserUtils.initAssets does.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets", asset)), StandardCharsets.UTF_8),
                shadowOf(dialog).getMessage().toString());
    }
}

/*
 * Bridges the Cocos2d-x JavaScript layer to PlatformManager and UmengSDKManager through static
 * methods. Ad ids are kept in videoMap and insertMap under key "1", which the show calls also use.
 * Toasts and ad display are posted to the UI thread. Results go back to JavaScript on the GL
 * thread with Cocos2dxJavascriptJavaBridge.evalString, as funName "(true)" for a reward and
 * funName "()" for any other outcome. After a reward or an ad shown, the next ad is preloaded by
 * putting the id back into the map and calling init again. appActivity and context must be set
 * before these methods are called.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_commons.NetStateReceiver;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_commons.UserUtils;
import com.zallavel.lib_umeng_sdk.UmengSDKManager;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {
    public static Context context;
    public static AppActivity appActivity;
    /**
     * Holds a single entry under key "1". Each preload overwrites it with the id for the
     * horizontal or non-horizontal video.
     */
    public static Map<String, String> videoMap = new HashMap<>();
    /**
     * Same single-key scheme for interstitial ads, refilled by preloadInsertAd.
     */
    public static Map<String, String> insertMap = new HashMap<>();
    private static boolean isInitSuccess = false;
    private static boolean isLoadBannerSuccess = false;
    /**
     * Chooses in showBanner between loading a new banner and re-showing the existing one.
     */
    private static boolean loadFirst = true;
    private static int count = 0;

    public static void initUMengSdk(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Called from SfApplication.onCreate with the app key and channel.
        UmengSDKManager.getInstance().init(context, appkey, channel, deviceType, pushSecret);
    }

    public static void initDanJiSDK(Application application) {
        PlatformManager.initDanJiSDK(application, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---","---------init DanJiSDK success----- ");
            }

            @Override
            public void onFailed(String s) {
                Log.d("---","----------init DanJiSDK failed----------- "+s);
            }
        });
    }
    public static void initSdk(){
        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---","------------init SDK success------------ ");
            }

            @Override
            public void onFailed(String s) {
                Log.d("---","------------init SDK failed------------ "+s);
            }
        });
    }

    public static void preLoadVideoAd() {
        // Puts the horizontal video id under key "1" and preloads it with isHorizontal true. This
        // is also called after each reward, so a new ad is ready for the next showVideoAd.
        videoMap.put("1", "999000000");
        initVideoAd(videoMap, true);
    }

    public static void preLoadAllAd() {
        // Overwrites the same key "1" with a different id and preloads with isHorizontal false.
        // Whichever preload ran last decides which id videoMap holds.
        videoMap.put("1", "999000001");
        initVideoAd(videoMap, false);
    }

    public static void preloadInsertAd() {
        insertMap.put("1", "999000003");
        // The 300 and 400 are passed as viewWidth and viewHeight to initInsertAd.
        initInsertAd(insertMap, 300, 400);
    }

    public static void preloadBanner() {
        initBanner();
    }

    public static void initBanner() {
        // Not horizontal, not at the top, null marginTop and marginBottom of 0. The listener only
        // records whether the last load succeeded.
        PlatformManager.initBanner(false,false,null,0, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                isLoadBannerSuccess = true;
            }

            @Override
            public void onBannerFailed(String s) {
                isLoadBannerSuccess = false;
            }

            @Override
            public void onBannerClosed() {

            }
        });
    }

    public static void initInsertAd(Map<String, String> insertAd, float viewWidth, float viewHeight) {
        PlatformManager.initInsertAd(insertAd, new SfAdInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    public static void initVideoAd(Map<String, String> videoStub,boolean isHorizontal) {
        PlatformManager.initVideoAd(videoStub,isHorizontal);
    }

    public static void showVideoAd(final String funName, String videoAdStub) {
        System.out.println("------------------1-----------------"+funName);
        // With no network, the user is shown a toast and the JavaScript callback still receives
        // funName "()", so the game is not left waiting. The method returns before any ad is
        // requested.
        if (!NetStateReceiver.isNetworkAvailable(appActivity)) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
                }
            });
            // evalString must run on the GL thread, where the Cocos2d-x JavaScript engine runs, so
            // each callback is posted there and not run from the UI or SDK thread.
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                }
            });
            return;
        }
        System.out.println("------------------2-----------------");
        // The ad is shown from the UI thread. The ad stub is always "1", the videoMap key.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showVideoAd("1",new SfRewardVideoListener() {
                    @Override
                    public void onVideoAdLoaded() {

                    }

                    @Override
                    public void onVideoAdShow() {

                    }

                    @Override
                    public void onVideoAdReward() {
                        System.out.println("------------------3-----------------");
                        // The next video is preloaded before the game is told about the reward.
                        preLoadVideoAd();
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reports a reward by calling the JavaScript function with true.
                                // For example, funName "cb" evaluates "cb(true)".
                                Cocos2dxJavascriptJavaBridge.evalString(funName + "(" + true + ")");
                            }
                        });
                    }

                    @Override
                    public void onVideoAdSkip() {
                        System.out.println("------------------4-----------------");
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // A skipped ad calls the function with no argument, the same form
                                // used for no network and for failure.
                                Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                            }
                        });
                    }

                    @Override
                    public void onVideoAdFailed(final String message) {
                        System.out.println("------------------5-----------------");
                        String s;
                        // Maps the failure message to a toast text. "onFrequency" gives the
                        // too-frequent text, "noNet" gives the network text, and anything else,
                        // including null, gives the no-ad text.
                        if ("onFrequency".equals(message)) {
                            s = "请求广告频繁，请稍后再试";
                        } else if ("noNet".equals(message)) {
                            s = "当前网络异常";
                        } else {
                            s = "当前暂无广告，请稍后再试";
                            // Only the "skip" message also reloads the horizontal video, as
                            // preLoadVideoAd does.
                            if ("skip".equals(message)) {
                                videoMap.put("1", "999000000");
                                initVideoAd(videoMap, true);
                            }
                        }
                        // Shown directly in this callback, not posted through runOnUiThread like
                        // the toasts above.
                        Toast.makeText(appActivity, s, Toast.LENGTH_SHORT).show();
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                            }
                        });
                    }
                });
            }
        });
    }

    public static void initAllAd(Map<String, String> videoStub,boolean isHorizontal) {
        PlatformManager.initVideoAd(videoStub,isHorizontal);
    }

    public static void showAllAd() {
        // The no-network path shows a toast and returns. Unlike showVideoAd, this method never
        // calls back into JavaScript.
        if (!NetStateReceiver.isNetworkAvailable(appActivity)) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showAllAd("1",new SfRewardVideoListener() {
                    @Override
                    public void onVideoAdLoaded() {

                    }

                    @Override
                    public void onVideoAdShow() {

                    }

                    @Override
                    public void onVideoAdReward() {
                        // A reward here reloads the horizontal video through preLoadVideoAd, not
                        // the non-horizontal one that preLoadAllAd stores.
                        preLoadVideoAd();
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onVideoAdSkip() {

                    }

                    @Override
                    public void onVideoAdFailed(final String message) {
                        String s;
                        if ("onFrequency".equals(message)) {
                            s = "请求广告频繁，请稍后再试";
                        } else if ("noNet".equals(message)) {
                            s = "当前网络异常";
                        } else {
                            s = "当前暂无广告，请稍后再试";
                            // On "skip", the non-horizontal video is reloaded, matching
                            // preLoadAllAd.
                            if ("skip".equals(message)) {
                                videoMap.put("1", "999000001");
                                initVideoAd(videoMap, false);
                            }
                        }
                        Toast.makeText(appActivity, s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //初始化悬浮图标广告
    public static void initIconAd(String iconAdId){
        PlatformManager.initIconAd(iconAdId);
    }
    //显示悬浮图标广告（固定在屏幕右上角）
    public static void showIconAd(String iconAdId,int x,int y){
        // Position is computed here as x = screenWidth - 100 and y = 0. For example, a screen
        // width of 1080 places the icon at (980, 0).
        PlatformManager.showIconAd(iconAdId,(int)(HeightAndWidthUtil.screenWidth - 100),0);
    }
    //隐藏悬浮图标广告
    public static void hideIconAd(String iconAdId){
        PlatformManager.hideIconAd(iconAdId);
    }

    public static void onPause() {
        // The platform is paused first, then Umeng. onResume uses the same order.
        PlatformManager.onPause();
        UmengSDKManager.getInstance().onPause(appActivity);
    }

    public static void onResume() {
        PlatformManager.onResume();
        UmengSDKManager.getInstance().onResume(appActivity);
    }

    public static void showBanner() {
        System.out.println("----loadBanner-----");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While loadFirst is true, a new banner is loaded. Otherwise the banner already
                // loaded is shown again.
                if (loadFirst) {
                    PlatformManager.loadBanner();
                } else {
                    showExistBanner();
                }
            }
        });
    }

    public static void showExistBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });
    }

    public static void showInsertAd(final String stub) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the ad stored under key "1" and then immediately preloads the next one, so
                // insertMap is refilled for the following call.
                PlatformManager.showInsertAd("1");
                preloadInsertAd();
            }
        });
    }


    public static void onEventObject(final String eventId, final String key, final String value) {
        // Sends the single key and value as a one-entry map. Because the map is built on each
        // call, there is never more than one parameter per event.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        UmengSDKManager.getInstance().onEventObject(context, eventId, map);
    }

    public static void hideBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideBanner();
            }
        });
    }

    public static void showKeFu() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The asset file is prepared first, because showUserPrivate reads the same file
                // name.
                UserUtils.initAssets(appActivity, "kefu.txt");
                UserUtils.showUserPrivate(appActivity, "kefu.txt", "客服邮箱");
            }
        });
    }

    public static void showUserProxy() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same two steps as showKeFu, using a different asset file and title.
                UserUtils.initAssets(appActivity, "yszc.txt");
                UserUtils.showUserPrivate(appActivity, "yszc.txt", "隐私政策");
            }
        });
    }

}

/*
 * Routes ad and platform calls to one per-platform facade that is loaded by reflection from a
 * fixed class name. The facade is chosen by sfAdConfig.currentPlatform and cached on first use.
 * Each public static method reads the shared activity, viewGroup and sfAdConfig fields at the
 * moment it is called and passes them to the facade. Callback-based methods wrap the caller's
 * listener in a new listener that only forwards each event. sfAdConfig must be assigned before the
 * first call of any method here, because getInstance switches on it.
 */
package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 渠道统一管理类
 */
public class PlatformManager {

    /**
     * Shared with every facade call and read when each call runs, so it must hold the current
     * activity before ad methods are used.
     */
    public static Activity activity;
    public static ViewGroup viewGroup;
    /**
     * Read by getInstance to pick the platform and passed whole to initSDK and initDanJiSDK. Its
     * bannerId feeds initBanner.
     */
    public static SfAdConfig sfAdConfig;
    /**
     * Cached facade. It stays null if reflection failed or the platform has no case, and in either
     * case the next getInstance call tries again.
     */
    private static PlatformCommon _instance;


    /**
     * Synchronized, so concurrent first calls create at most one facade. Every public method below
     * calls this and then uses the result immediately.
     */
    private static synchronized PlatformCommon getInstance() {
        if (_instance == null) {
            // Each enum case maps to one class-name constant. A platform value that has no case
            // here leaves _instance null.
            switch (sfAdConfig.currentPlatform) {
                case _233:
                    _instance = getPlatformCommon(XchFacadeClassName._233FacadeClassName);
                    break;
                case _4399:
                    _instance = getPlatformCommon(XchFacadeClassName._4399FacadeClassName);
                    break;
                case XIAOMI:
                    _instance = getPlatformCommon(XchFacadeClassName.XIAOMIFacadeClassName);
                    break;
                case VIVO:
                    _instance = getPlatformCommon(XchFacadeClassName.VIVOFacadeClassName);
                    break;
                case OPPO:
                    _instance = getPlatformCommon(XchFacadeClassName.OPPOFacadeClassName);
                    break;
                case BYTEDANCE:
                    _instance = getPlatformCommon(XchFacadeClassName.BYTEDANCEFacadeClassName);
                    break;
                case GOOGLE:
                    _instance = getPlatformCommon(XchFacadeClassName.GOOGLEFacadeClassName);
                    break;
                case OHAYOO:
                    _instance = getPlatformCommon(XchFacadeClassName.OHAYOOFacadeClassName);
                    break;
            }
        }
        return _instance;
    }

    /**
     * Fully qualified class names loaded by getPlatformCommon. Each named class must be on the
     * classpath and have a public no-arg constructor.
     */
    private static class XchFacadeClassName {
        private static final String _233FacadeClassName = "com.zallavel.lib_233_sdk.Platform233Manager";
        private static final String _4399FacadeClassName = "com.zallavel.lib_4399_sdk.Platform4399Manager";
        private static final String XIAOMIFacadeClassName = "com.zallavel.lib_xiaomi_sdk.XiaoMiManager";
        private static final String VIVOFacadeClassName = "com.zallavel.lib_vivo_sdk.VivoManager";
        private static final String OPPOFacadeClassName = "com.zallavel.lib_oppo_sdk.OppoManager";
        private static final String BYTEDANCEFacadeClassName = "com.zallavel.lib_gdt_sdk.GdtManager";
        private static final String GOOGLEFacadeClassName = "com.zallavel.sdkad.GoogleManager";
        private static final String OHAYOOFacadeClassName = "com.zallavel.lib_ohayoo_sdk.OppoManager";

    }

    ///////////////////////////// 公共入口类 ///////////////////////////
    public static void initSDK(final SfAdInitListener sfAdInitListener) {
        // The facade receives the shared viewGroup, config and activity. The wrapper forwards
        // success and failure unchanged, so sfAdInitListener must be non-null when a callback
        // fires.
        getInstance().initSDK(viewGroup, sfAdConfig, activity, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String failedMessage) {
                sfAdInitListener.onFailed(failedMessage);
            }
        });
    }

    public static void initBanner(boolean isHorizontal, boolean isBannerInTop, Integer marginTop, Integer marginBottom, final SfBannerListener sfBannerListener) {
        // The banner id comes from sfAdConfig.bannerId. The two float arguments are fixed at 0 and
        // 60 and passed through unchanged. marginTop and marginBottom are boxed and may be null.
        getInstance().initBanner(viewGroup,sfAdConfig.bannerId,isHorizontal,isBannerInTop, marginTop, marginBottom, 0F, 60f, activity, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                sfBannerListener.onBannerLoaded();
            }

            @Override
            public void onBannerFailed(String failedMessage) {
                sfBannerListener.onBannerFailed(failedMessage);

            }

            @Override
            public void onBannerClosed() {
                sfBannerListener.onBannerClosed();
            }
        });
    }


    public static void initInsertAd(Map<String, String> insertAd, final SfAdInitListener sfAdInitListener) {
        // Adapts the facade's SfInsertAdListener to the caller's SfAdInitListener. onSucceed and
        // onFailed map one to one.
        getInstance().initInsertAd(viewGroup, insertAd, 0F, 0F, activity, new SfInsertAdListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String msg) {
                sfAdInitListener.onFailed(msg);
            }
        });
    }

    public static void initVideoAd(Map<String, String> videoStub,boolean isHorizontal) {
        // This preload has no callback. The fixed float arguments are both 0.
        getInstance().initVideoAd(activity, videoStub, 0F, 0F, isHorizontal);
    }

    public static void showVideoAd(String videoAdStub,
                                   final SfRewardVideoListener sfRewardVideoListener) {
        // Each of the five reward-video events is forwarded unchanged, so the caller's listener
        // receives exactly the facade's event sequence.
        getInstance().showVideoAd(activity, videoAdStub, new SfRewardVideoListener() {

            @Override
            public void onVideoAdLoaded() {
                sfRewardVideoListener.onVideoAdLoaded();
            }

            @Override
            public void onVideoAdShow() {
                sfRewardVideoListener.onVideoAdShow();
            }

            @Override
            public void onVideoAdReward() {
                sfRewardVideoListener.onVideoAdReward();

            }

            @Override
            public void onVideoAdSkip() {
                sfRewardVideoListener.onVideoAdSkip();
            }

            @Override
            public void onVideoAdFailed(String message) {
                sfRewardVideoListener.onVideoAdFailed(message);
            }
        });
    }

    public static void destroyAd() {
        getInstance().destroyAd();
    }


    public static void loadBanner() {
       getInstance().loadBanner(activity,viewGroup);
    }

    public static void showExistBanner(){
        getInstance().showExistBanner();
    }

    public static void showInsertAd(String insertStub) {
        getInstance().showInsertAd(activity,insertStub);
    }

    public static void hideBanner(){
        getInstance().hideBanner();
    }
    /////////////////////////// 公共入口类 ///////////////////////////

    /////////////////////////// 根据className 反射获取对象 ///////////////////////////
    private static PlatformCommon getPlatformCommon(String className) {
        // Loads the class by name and calls its public no-arg constructor. Any of the five caught
        // reflection exceptions is logged under tag "error", and the method then returns null.
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> constructor = cls.getConstructor();
            // The cast is not guarded. A loaded class that does not implement PlatformCommon
            // throws ClassCastException to the caller.
            return (PlatformCommon) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
        } catch (InstantiationException e) {
            Log.e("error", "--------InstantiationException--------" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
        }
        return null;
    }

    ////////////////////////////////////单机SDK/////////////////////////

    public static void initDanJiSDK(Application application, final SfAdInitListener sfAdInitListener) {
        // Unlike initSDK, this passes the Application and the config, with no activity or view
        // group.
        getInstance().initDanJiSdk(application, sfAdConfig, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String s) {
                sfAdInitListener.onFailed(s);
            }
        });
    }


    public static void requestPermission() {
        getInstance().requestPermission(activity);
    }

    public static void login(Context context){
        getInstance().Login(context);
    }

    public static void onDestroy() {
        // Passes the shared activity to the facade's onDestory.
        getInstance().onDestory(activity);
    }


    public static void jumpLeisureSubject(){
        getInstance().jumpLeisureSubject();
    }

    public static void GetVerifiedInfo() {
        getInstance().GetVerifiedInfo();
    }

    public static void exit() {
        getInstance().exit(activity);
    }
    ////////////////////////////////////单机SDK/////////////////////////

    ///////////////悬浮图标广告/////////////
    public static void initIconAd(String iconAdId){
        getInstance().initFloatIconAd(activity,iconAdId);
    }

    public static void showIconAd(String iconAdId,int x,int y){
        // x and y are passed through as given. SdkManager supplies the screen position.
        getInstance().showFloatIconAd(activity,iconAdId,x,y);
    }

    public static void hideIconAd(String iconAdId){
        getInstance().hideFloatIconAd(iconAdId);
    }
    ///////////////悬浮图标广告/////////////


    public static void onPause() {
        getInstance().onPause(activity);
    }

    public static void onResume() {
        getInstance().onResume(activity);
    }

    public static void showAllAd(String videoAdStub,
                                 final SfRewardVideoListener sfRewardVideoListener) {
        // Same forwarding as showVideoAd, but through the facade's showAllVideoAd.
        getInstance().showAllVideoAd(activity, videoAdStub, new SfRewardVideoListener() {

            @Override
            public void onVideoAdLoaded() {
                sfRewardVideoListener.onVideoAdLoaded();
            }

            @Override
            public void onVideoAdShow() {
                sfRewardVideoListener.onVideoAdShow();
            }

            @Override
            public void onVideoAdReward() {
                sfRewardVideoListener.onVideoAdReward();

            }

            @Override
            public void onVideoAdSkip() {
                sfRewardVideoListener.onVideoAdSkip();
            }

            @Override
            public void onVideoAdFailed(String message) {
                sfRewardVideoListener.onVideoAdFailed(message);
            }
        });
    }
}

/*
 * Declares what each channel's facade must provide: SDK setup from an SfAdConfig, activity
 * lifecycle hooks, login and verification, and rewarded video, banner, interstitial and
 * floating-icon ads. Every method is void, so outcomes come back only through the Sf listener
 * interfaces passed in, not through return values.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * 各渠道门面的统一接口，PlatformManager 通过反射创建实现类
 */
public interface PlatformCommon {

    void initDanJiSdk(Application app, SfAdConfig config, SfAdInitListener listener);

    void onPause(Activity cxt);

    void onResume(Activity cxt);

    void requestPermission(Activity cxt);

    void GetVerifiedInfo();

    void Login(Context cxt);

    void jumpLeisureSubject();

    void exit(Activity cxt);

    void onDestory(Activity cxt);

    void onTerminate(Application cxt);

    void initSDK(ViewGroup view, SfAdConfig sfAdConfig, Activity cxt, SfAdInitListener listener);

    void initVideoAd(Activity cxt, Map<String, String> param, float rate, float yRate, boolean isHorizontal);

    /**
     * showVideoAd and showAllVideoAd share one signature, so which kind of ad each plays is up to
     * the implementation; either way the result reaches the SfRewardVideoListener.
     */
    void showVideoAd(Activity cxt, String stub, SfRewardVideoListener sfVideoListener);

    void showAllVideoAd(Activity cxt, String stub, SfRewardVideoListener sfVideoListener);

    /**
     * The margins are boxed Integer, so null is a possible argument here, unlike the primitive
     * width and height.
     */
    void initBanner(ViewGroup viewGroup, String bId, boolean isHorizontal, boolean isBannerInTop,
                    Integer marginTop, Integer marginBottom,
                    float width, float height, Activity activity, SfBannerListener listener);

    void resizeBanner(int x, int y, int w, int h);

    void loadBanner(Activity activity, ViewGroup viewGroup);

    void hideBanner();

    void showExistBanner();

    void initInsertAd(ViewGroup viewGroup, Map<String, String> param, float rate, float y, Activity cxt,
                      SfInsertAdListener listener);

    void showInsertAd(Activity cxt, String stub);

    void initFloatIconAd(Activity cxt, String param);

    void showFloatIconAd(Activity cxt, String param, int offsetX, int offsetY);

    void hideFloatIconAd(String param);

    void destroyAd();
}

/*
 * Connects the shared ad interface to the MetaAdApi SDK: init results go to the caller's listener,
 * and rewarded video, full-screen video, banner and interstitial requests are passed to the SDK
 * using the numeric placement ids stored below. Full-screen video, banners and interstitials each
 * keep a volatile flag that an SDK close callback clears and a one-shot Timer sets again later, so
 * a show request made while its flag is off does nothing. Full-screen video stays off until 75
 * seconds after initSDK, so initSDK has to run first. Most other interface methods have empty
 * bodies here.
 */
package com.zallavel.lib_233_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Ad placement ids are kept as numeric strings and parsed when used. Cooldown state is held in
 * volatile fields, as Timer threads change it.
 */
public class Platform233Manager implements PlatformCommon {

    /**
     * Parsed by showVideoAd; if this is not a valid int, the SDK is asked for id 0.
     */
    private String videoPosId = "999000000";
    private String videoAllId = "999000001";
    /**
     * Shared by both video flows; failures and skips clear it, and onAdReward sets it and clears
     * it again within the same call.
     */
    private boolean canGetReward = false;
    /**
     * Starts false and only a Timer task sets it true, so showAllVideoAd shows nothing until the
     * initSDK delay has passed.
     */
    private volatile boolean isAllVideo = false;
    private String insertId = "999000003";
    /**
     * Starts true, so the first interstitial needs no waiting period; only a close starts a
     * cooldown.
     */
    private volatile boolean isInsert = true;
    private boolean isBannerHidden = false;
    /**
     * Only grows, and is never reset by the shown code; loadBanner stops showing banners once it
     * reaches 6.
     */
    private int bannerCloseCount = 0;
    /**
     * Counts banner failures in a row; onAdShow sets it back to 0.
     */
    private int bannerFailCount = 0;
    private volatile boolean canShowBanner = true;
    private boolean isBannerShowing = true;
    private String bannerId = "999000002";
    Activity activity;
    ViewGroup viewGroup;

    @Override
    public void initDanJiSdk(Application app, SfAdConfig config, SfAdInitListener listener) {
        // The listener is called once, from whichever SDK callback fires; on failure only the
        // message is passed on and the numeric code is dropped.
        MetaAdApi.get().init(app, config.appKey, new InitCallback() {
            @Override
            public void onInitSuccess() {
                System.out.println("------初始化233SDK成功-------");
                listener.onSucceed();
            }

            @Override
            public void onInitFailed(int code, String message) {
                System.out.println("------初始化233SDK失败-------" + message);
                listener.onFailed(message);
            }
        });
    }

    @Override
    public void onPause(Activity cxt) {

    }

    @Override
    public void onResume(Activity cxt) {

    }

    @Override
    public void requestPermission(Activity cxt) {

    }

    @Override
    public void GetVerifiedInfo() {

    }

    @Override
    public void Login(Context cxt) {

    }

    @Override
    public void jumpLeisureSubject() {

    }

    @Override
    public void exit(Activity cxt) {

    }

    @Override
    public void onDestory(Activity cxt) {

    }

    @Override
    public void initVideoAd(Activity cxt, Map<String, String> param, float rate,
                            float yRate, boolean isHorizontal) {
        for (Map.Entry<String, String> entry : param.entrySet()) {
        }
    }

    @Override
    public void onTerminate(Application cxt) {
    }

    /**
     * Stores the activity and container in fields, then starts the delay for full-screen video;
     * the listener passed in is not called here.
     */
    @Override
    public void initSDK(ViewGroup view, SfAdConfig sfAdConfig, Activity cxt,
                        final SfAdInitListener listener) {
        activity = cxt;
        viewGroup = view;
        // full-screen video ads become available 75 seconds after init
        Timer timer = new Timer();
        // Each Timer starts its own thread, so the task cancels its Timer to end that thread.
        timer.schedule(new TimerTask() {
            public void run() {
                isAllVideo = true;
                timer.cancel();
            }
        }, 75 * 1000);
    }

    @Override
    public void showVideoAd(Activity cxt, String stub, final SfRewardVideoListener sfVideoListener) {
        // Stays 0 if videoPosId cannot be parsed, because the exception is caught and ignored.
        int videoId = 0;
        try {
            videoId = Integer.parseInt(videoPosId);
        } catch (Exception e) {

        }
        System.out.println("------showVideoAd-------" + videoId);
        MetaAdApi.get().showVideoAd(videoId, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                sfVideoListener.onVideoAdShow();
            }

            @Override
            public void onAdClose(Boolean isRewardOK) {

            }

            @Override
            public void onAdShowFailed(int code, String message) {
                System.out.println("-----" + message + "-0----" + code);
                canGetReward = false;
                sfVideoListener.onVideoAdFailed(message);
            }

            @Override
            public void onAdReward() {
                // The reward goes out at once and the flag ends up false. Trace: onAdReward then
                // onAdClose gives one onVideoAdReward, because onAdClose finds the flag false and
                // sends nothing more.
                canGetReward = true;
                if (canGetReward) {
                    canGetReward = false;
                    sfVideoListener.onVideoAdReward();
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClickSkip() {
                // A skip clears the flag, so no reward is paid when the ad closes after it.
                canGetReward = false;
                sfVideoListener.onVideoAdSkip();
            }

            @Override
            public void onAdClose() {
                // Pays the reward only if the flag is still set; the shown callbacks always leave
                // it false before this point, so here it only works as a guard.
                if (canGetReward) {
                    canGetReward = false;
                    sfVideoListener.onVideoAdReward();
                }
            }
        });
    }

    @Override
    public void showAllVideoAd(Activity cxt, String stub, final SfRewardVideoListener sfVideoListener) {
        // Same fallback as showVideoAd: an id that will not parse becomes 0.
        int videoId = 0;
        try {
            videoId = Integer.parseInt(videoAllId);
        } catch (Exception e) {

        }
        System.out.println("--isAllVideo1--" + isAllVideo);
        // When the flag is false the call returns at once, and sfVideoListener gets no callback at
        // all.
        if (isAllVideo) {
            MetaAdApi.get().showVideoAd(videoId, new IAdCallback.IVideoIAdCallback() {

                @Override
                public void onAdShow() {
                    sfVideoListener.onVideoAdShow();
                }

                @Override
                public void onAdClose(Boolean isRewardOK) {
                    // Each close turns full-screen video off and starts a new Timer, with its own
                    // thread, that turns it back on after 60 seconds.
                    isAllVideo = false;
                    System.out.println("--isAllVideo0--" + isAllVideo);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            isAllVideo = true;
                            timer.cancel();
                        }
                    }, 60 * 1000);

                }

                @Override
                public void onAdShowFailed(int code, String message) {
                    System.out.println("---onAdShowFailed--" + message + "-0----" + code);
                    // A failed show leaves isAllVideo true, so the caller can try again straight
                    // away with no cooldown.
                    canGetReward = false;
                    sfVideoListener.onVideoAdFailed(message);
                }

                @Override
                public void onAdReward() {
                    canGetReward = true;
                    if (canGetReward) {
                        canGetReward = false;
                        sfVideoListener.onVideoAdReward();
                    }
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdClickSkip() {
                    canGetReward = false;
                    sfVideoListener.onVideoAdSkip();
                }

            });
        }
    }

    @Override
    public void initBanner(ViewGroup viewGroup, String bId, boolean isHorizontal,
                           boolean isBannerInTop, Integer marginTop, Integer marginBottom,
                           float width, float height, Activity activity, SfBannerListener listener
    ) {

    }

    @Override
    public void resizeBanner(int x, int y, int w, int h) {

    }

    @Override
    public void loadBanner(final Activity activity, final ViewGroup viewGroup) {
        System.out.println("-------showBanner--------");
        isBannerShowing = true;
        // This local shadows the field, so the field is read through this; parseInt is not wrapped
        // here, so a non-numeric id throws out of loadBanner.
        int bannerId = Integer.parseInt(this.bannerId);
        // The & is the non-short-circuit AND, but with plain booleans it gives the same result as
        // &&. isBannerShowing is set true just above, so here only canShowBanner and
        // bannerCloseCount < 6 gate the call.
        if (canShowBanner && bannerCloseCount < 6 & isBannerShowing) {
            MetaAdApi.get().showBannerAd(bannerId, new IAdCallback() {
                @Override
                public void onAdShow() {

                    System.out.println("-----banner-----" + isBannerHidden);
                    // Resetting the count on success gives the next run of failures its full retry
                    // allowance again.
                    bannerFailCount = 0;
                    // When isBannerHidden is true, a banner is closed as soon as it appears. The
                    // shown code never sets it to true, so as it stands this branch does not run.
                    if (isBannerHidden) {
                        hideBanner();
                    }
                }

                @Override
                public void onAdShowFailed(int code, String message) {
                    // A failed banner calls loadBanner again straight away, at most twice until
                    // one shows. The cap of six only counts closes.
                    if (++bannerFailCount < 3) {
                        // The retry goes back through the full gate at the top, so a close
                        // cooldown or the cap can still stop it.
                        loadBanner(activity, viewGroup);
                    }
                }

                @Override
                public void onAdClose() {
                    // Each close counts toward the cap of six banners and blocks new ones for 60
                    // seconds. After the sixth close bannerCloseCount reaches 6 and loadBanner
                    // never shows a banner again for the life of this object.
                    bannerCloseCount++;
                    isBannerShowing = false;
                    canShowBanner = false;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            canShowBanner = true;
                            timer.cancel();
                        }
                    }, 60 * 1000);
                }

                @Override
                public void onAdClick() {
                }
            });
        }

    }

    @Override
    public void hideBanner() {
        System.out.println("------hideBanner-------");
        // Changes none of the banner flags, so a later loadBanner can still show a banner if the
        // cooldown and cap allow it.
        MetaAdApi.get().closeBannerAd();
    }


    @Override
    public void showExistBanner() {

    }

    @Override
    public void initInsertAd(ViewGroup viewGroup, Map<String, String> param,
                             float rate, float y, Activity cxt, SfInsertAdListener listener) {

    }

    @Override
    public void showInsertAd(Activity cxt, String stub) {
        // The local shadows the field; an id that will not parse throws NumberFormatException,
        // because no catch is present.
        int insertId = Integer.parseInt(this.insertId);
        System.out.println("--isInsert0--" + isInsert);
        // While the 60-second cooldown is running the request is dropped without any callback.
        if (isInsert) {
            MetaAdApi.get().showInterstitialAd(insertId, new IAdCallback() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    // Only a close starts the cooldown; a show that fails keeps isInsert true.
                    isInsert = false;
                    System.out.println("--isInsert1--" + isInsert);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            isInsert = true;
                            timer.cancel();
                        }
                    }, 60 * 1000);
                }

                @Override
                public void onAdShowFailed(int code, String message) {
                    // A failure is only logged; isInsert is left unchanged, so the next
                    // showInsertAd call tries again at once.
                    System.out.println("--------------errCode-----" + code + message);
                }

                @Override
                public void onAdClick() {

                }
            });
        }
    }


    @Override
    public void initFloatIconAd(final Activity cxt, String param) {
    }

    @Override
    public void showFloatIconAd(final Activity cxt, String param, int offsetX, int offsetY) {
    }


    @Override
    public void destroyAd() {

    }

    @Override
    public void hideFloatIconAd(String param) {

    }

}

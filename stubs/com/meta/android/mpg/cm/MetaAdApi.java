// Plain stand-in for the 233 ad SDK (an ad service, not served). init fails for an empty app key
// and succeeds otherwise; until then every show fails. A video plays to its end and rewards, an
// interstitial shows and closes, a banner stays up until closeBannerAd. Each ad shown or closed
// is written to Android's log under tag MetaAdApi instead of the screen. Callbacks are posted to
// the main thread, as the SDK calls back after its ad screen.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final String TAG = "MetaAdApi";
    private static final MetaAdApi instance = new MetaAdApi();
    private boolean initialized;
    private int bannerId;
    private IAdCallback banner;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        boolean ok = !TextUtils.isEmpty(appKey);
        initialized = ok;
        post(() -> {
            if (ok) {
                callback.onInitSuccess();
            } else {
                callback.onInitFailed(1001, "appKey is empty");
            }
        });
    }

    public void showVideoAd(int posId, IAdCallback.IVideoIAdCallback callback) {
        if (notReady(callback)) {
            return;
        }
        Log.i(TAG, "video shown: " + posId);
        post(() -> {
            callback.onAdShow();
            callback.onAdReward();
            Log.i(TAG, "video closed: " + posId);
            callback.onAdClose(true);
        });
    }

    public void showInterstitialAd(int posId, IAdCallback callback) {
        if (notReady(callback)) {
            return;
        }
        Log.i(TAG, "interstitial shown: " + posId);
        post(() -> {
            callback.onAdShow();
            Log.i(TAG, "interstitial closed: " + posId);
            callback.onAdClose();
        });
    }

    public void showBannerAd(int posId, IAdCallback callback) {
        if (notReady(callback)) {
            return;
        }
        Log.i(TAG, "banner shown: " + posId);
        bannerId = posId;
        banner = callback;
        post(callback::onAdShow);
    }

    public void closeBannerAd() {
        IAdCallback callback = banner;
        if (callback == null) {
            return;
        }
        banner = null;
        Log.i(TAG, "banner closed: " + bannerId);
        post(callback::onAdClose);
    }

    private boolean notReady(IAdCallback callback) {
        if (!initialized) {
            post(() -> callback.onAdShowFailed(1002, "SDK is not initialized"));
        }
        return !initialized;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

// Plain stand-in for the 233 ad SDK's ad callbacks (the SDK is not served); see MetaAdApi.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();

        void onAdClickSkip();

        void onAdClose(Boolean isRewardOK);

        @Override
        default void onAdClose() {
        }
    }
}

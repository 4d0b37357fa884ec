/*
 * Receives a rewarded video's load, show, reward, skip and failure events.
 */
package com.zallavel.lib_commons;

public interface SfRewardVideoListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdReward();

    void onVideoAdSkip();

    void onVideoAdFailed(String message);
}

/*
 * Receives a banner's load, load failure with a message, and close events.
 */
package com.zallavel.lib_commons;

public interface SfBannerListener {
    void onBannerLoaded();

    void onBannerFailed(String failedMessage);

    void onBannerClosed();
}

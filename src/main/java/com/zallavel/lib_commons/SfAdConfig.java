/*
 * A plain mutable holder of channel, keys and flags for SDK setup.
 */
package com.zallavel.lib_commons;

/**
 * 渠道广告配置
 */
public class SfAdConfig {
    public Platform currentPlatform;
    public String appKey;
    public String appName;
    public boolean isDebug;
    public String bannerId;
}

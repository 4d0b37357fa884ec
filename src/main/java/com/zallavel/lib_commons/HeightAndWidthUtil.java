package com.zallavel.lib_commons;

/**
 * Zero until AppActivity.onCreate sets it, so read it only after that.
 */
public class HeightAndWidthUtil {
    /** 屏幕宽度（像素），由 AppActivity 设置 */
    public static float screenWidth;
}

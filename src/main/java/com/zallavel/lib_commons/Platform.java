/*
 * Lists the distribution channels a build can target, one constant each.
 */
package com.zallavel.lib_commons;

/**
 * 渠道
 */
public enum Platform {
    _233, _4399, XIAOMI, VIVO, OPPO, BYTEDANCE, GOOGLE, OHAYOO
}

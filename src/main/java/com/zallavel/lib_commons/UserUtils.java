/*
 * Reads UTF-8 text files from the app's assets into a static cache keyed by file name, then shows
 * a cached text in an alert dialog with a single confirm button. initAssets must have run for a
 * file before showUserPrivate asks for it.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 客服邮箱、隐私政策等 assets 文本的读取与展示
 */
public class UserUtils {
    /**
     * Both methods share this map; reading the same file again replaces its entry.
     */
    private static final Map<String, String> texts = new HashMap<>();

    /**
     * 读取 assets 下的文本文件（UTF-8）并保存
     */
    public static void initAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            texts.put(fileName, new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable asset only prints the stack trace and stores nothing, so
            // texts.get later yields null for that name.
            e.printStackTrace();
        }
    }

    /**
     * 以对话框展示 initAssets 读取的文本
     */
    public static void showUserPrivate(Activity activity, String fileName, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(texts.get(fileName))
                .setPositiveButton("确定", null)
                .show();
    }
}

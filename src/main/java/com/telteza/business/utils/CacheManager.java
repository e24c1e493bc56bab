/*
 * Measures a directory tree by summing file lengths recursively and formats the total. It also
 * clears the internal cache directory, and the external one when external storage is mounted.
 */
package com.telteza.business.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 功能描述: 缓存大小计算与清除
 */
public class CacheManager {

    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // getExternalCacheDir can still return null here, and deleteDir returns early on null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // 删除目录下的所有内容，目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Subdirectories are emptied first because File.delete does not remove a non-empty
            // directory.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    // 格式化大小，如 0K、12.3KB、1.2MB
    private static String getFormatSize(long size) {
        // Example: 1,572,864 bytes is 1536.0 KB, which is at least 1024, so it prints as "1.5MB";
        // anything under 1024 bytes prints "0K".
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0K";
        }
        if (kiloByte < 1024) {
            return String.format(Locale.CHINA, "%.1fKB", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(Locale.CHINA, "%.1fMB", megaByte);
        }
        return String.format(Locale.CHINA, "%.1fGB", megaByte / 1024);
    }
}

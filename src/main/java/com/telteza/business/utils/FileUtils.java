/*
 * Single helper that recreates a file from scratch under a directory path.
 */
package com.telteza.business.utils;

import java.io.File;

/**
 * 功能描述: 文件工具类
 */
public class FileUtils {

    /**
     * 在 dir 下新建文件 name（已存在则先删除），失败返回 null
     */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // If mkdirs cannot create the folder, createNewFile throws and the catch returns null.
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try {
            if (file.exists()) {
                file.delete();
            }
            return file.createNewFile() ? file : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

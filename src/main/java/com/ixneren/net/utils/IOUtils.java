package com.ixneren.net.utils;

import java.io.Closeable;
import java.io.File;

/**
 * IO 工具
 */
public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 删除文件或文件夹
     *
     * @return true when nothing is left at the path
     */
    public static boolean delFileOrFolder(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return delFileOrFolder(new File(path));
    }

    /**
     * 删除文件或文件夹，文件夹连同其中的内容
     *
     * @return true when nothing is left at the path
     */
    public static boolean delFileOrFolder(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFileOrFolder(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}

/*
 * File helpers built on java.io: a streaming copy, a recursive delete through IOUtils, and
 * recursive size totals given in B, KB, MB or GB. A Uri-to-path lookup queries the content
 * resolver. Failures are logged through LogUtil and reported as false, zero or null rather than
 * thrown.
 */
package com.ixneren.net.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Unit codes for getFileOrFilesSize; each step up is a factor of 1024.
     */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 复制文件，目标已存在时覆盖
     *
     * @return 是否成功
     */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        // If mkdirs fails, opening the output stream throws and the copy returns false.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // Truncates an existing target, which is how it gets overwritten.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Writes only the bytes read in this pass, since the last read usually fills less
                // than the buffer.
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtil.e("FileUtils", e.toString());
            return false;
        } finally {
            // Runs on success and on failure; closeQuietly skips a stream that was never opened
            // and is still null.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * 删除文件夹及其内容；也可以是单个文件
     */
    public static boolean deleteDirectory(String path) {
        return IOUtils.delFileOrFolder(path);
    }

    /**
     * @param sizeType SIZETYPE_B, SIZETYPE_KB, SIZETYPE_MB or SIZETYPE_GB
     * @return 文件或文件夹（含子文件夹）的大小，单位由 sizeType 决定；路径不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = 0;
        if (filePath != null) {
            // A path that does not exist adds nothing, so it yields 0 just as a null path does.
            size = getSize(new File(filePath));
        }
        return formatFileSize(size, sizeType);
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be listed, and that folder then counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static double formatFileSize(long size, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                // 1536 bytes as SIZETYPE_KB gives 1.5.
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            case SIZETYPE_B:
            // An unknown code falls back to bytes.
            default:
                return size;
        }
    }

    /**
     * A file uri gives its path; a content uri gives the file behind it when the provider
     * reports one (the _data column). Otherwise null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider has no such column.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("FileUtils", e.toString());
            } finally {
                // Also runs after the return above, so the cursor is closed on every path.
                IOUtils.closeQuietly(cursor);
            }
        }
        return null;
    }
}

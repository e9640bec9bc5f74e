/*
 * Copies bytes into a target file path, either from an Android asset or from a file on disk, and
 * saves bitmaps as PNG files. Both copy methods first delete any existing target, create its
 * parent folders and an empty file, then stream the source across in 2048-byte chunks. The
 * optional FileCopyCallBack gets the outcome from the finally block. IOExceptions are printed and
 * never rethrown, so callers learn of failure only through the callback.
 */
package com.ixneren.genius.shh.main.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixneren.genius.shh.main.OCRConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Copies the asset at sourcePath from the context's AssetManager to path, and reports through
     * back whether the whole stream was written and flushed.
     */
    public static void copyToSD(String path, String sourcePath, Context context, FileCopyCallBack back) {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = new File(path);
        // Removing the old file means a failed copy leaves an empty or partial file, never the
        // previous contents.
        if (file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            File dir = new File(file.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 在指定的文件夹中创建文件
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failed createNewFile is only logged; the FileOutputStream below still tries to
                // open the path and reports its own failure.
                e.printStackTrace();
            }
        }

        boolean copied = false;
        try {

            is = context.getAssets().open(sourcePath);

            File fil = new File(path);
            fos = new FileOutputStream(fil);

            byte[] buffer = new byte[2048];
            int len = -1; // 本次读取的字节数,读到末尾返回-1
            // Only len bytes are written because the last read usually fills less than the whole
            // buffer.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            // This is reached only when every read, write and flush succeeded, so any IOException
            // leaves copied false.
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The callback runs before the streams are closed, and it still runs when opening the
            // asset threw.
            if (back != null) {
                back.onFinish(copied);
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same copy with no callback, so the outcome is visible only in the log.
     */
    public static void copyToSD(String path, String sourcePath, Context context) {
        copyToSD(path, sourcePath, context, null);
    }

    /**
     * Writes the bitmap as a PNG into OCRConstant.PATCH_OCR_IMG_CATCH, creating that folder if
     * needed. Errors are printed and swallowed.
     */
    public static void saveBitmapSDCard(Bitmap bitmap) {

        try {
            File file = new File(OCRConstant.PATCH_OCR_IMG_CATCH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file is named after the current time in milliseconds, for example
            // 1700000000000.png.
            File fil = new File(OCRConstant.PATCH_OCR_IMG_CATCH + "/" + System.currentTimeMillis() + ".png");
            fil.createNewFile();
            FileOutputStream fos = new FileOutputStream(fil);
            try {
                // PNG is lossless, so Android ignores the quality argument of 100 for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // The inner finally closes the stream even when compress or flush throws; the
                // outer catch then logs the exception.
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as the asset copy, but the source is a plain file read with FileInputStream.
     */
    public static void copyToPath(String path, String sourcePath, FileCopyCallBack back) {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            File dir = new File(file.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 在指定的文件夹中创建文件
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File sourceFile = new File(sourcePath);
        // By this point the target has already been deleted and recreated empty, so a missing
        // source leaves an empty file behind and reports false.
        if (sourceFile.exists() == false) {
            if (back != null) {
                back.onFinish(false);
            }
            return;
        }

        boolean copied = false;
        try {

            is = new FileInputStream(sourceFile);

            File fil = new File(path);
            fos = new FileOutputStream(fil);

            byte[] buffer = new byte[2048];
            int len = -1; // 本次读取的字节数,读到末尾返回-1
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (back != null) {
                back.onFinish(copied);
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * copyToPath passes false when the source file does not exist or the copy fails.
     */
    public interface FileCopyCallBack {
        public void onFinish(boolean bool);
    }
}

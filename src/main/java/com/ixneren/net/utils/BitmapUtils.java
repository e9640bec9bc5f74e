package com.ixneren.net.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * Decodes the file at a power-of-two sample size so that the bitmap is not much larger than
     * reqWidth x reqHeight. A size of 0 or less (e.g. MATCH_PARENT) puts no limit on that side.
     *
     * @return null when the file cannot be decoded
     */
    public static Bitmap compressBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while ((reqWidth > 0 && width / (inSampleSize * 2) >= reqWidth || reqWidth <= 0)
                && (reqHeight > 0 && height / (inSampleSize * 2) >= reqHeight || reqHeight <= 0)
                && (reqWidth > 0 || reqHeight > 0)) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}

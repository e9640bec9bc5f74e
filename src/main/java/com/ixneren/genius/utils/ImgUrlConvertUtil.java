/*
 * Fetches an image over HTTP into a half-resolution Bitmap, and writes bitmaps as PNG files under
 * the "genius_linkres" folder in external storage.
 */
package com.ixneren.genius.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImgUrlConvertUtil {
    /**
     * This is a blocking network call, and Android rejects it on the main thread with
     * NetworkOnMainThreadException. It returns null when the connection or read fails, or when the
     * stream does not decode.
     */
    public static final Bitmap returnBitMap(String url){
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            int length = conn.getContentLength();
            conn.connect();
            // 获取inputstream
            is = conn.getInputStream();
            // When the server reports a length, the buffer is sized to the whole body. An unknown
            // length (-1) falls back to the default buffer size.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is,length) : new BufferedInputStream(is);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves both width and height, so an 800×600 image decodes as 400×300
            // and uses a quarter of the memory.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(bis,new Rect(0, 0, 0, 0), options);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            // The stream and the connection are released in finally, whether decoding succeeded or
            // not.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * mkdir creates only the last folder level, so the storage root must already exist. A null
     * bitmap still produces an empty file. PNG is lossless, so the quality value 80 has no effect.
     */
    public static File saveFile(Bitmap bitmap, String name) throws IOException {
        String filePath = getSDPath()+File.separator+ "genius_linkres"+File.separator;
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(filePath + name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        if(bitmap != null){
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
        }
        bos.flush();
        bos.close();

        return file;
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, and null otherwise.
     */
    public static String getSDPath() {

        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir != null ? sdDir.toString() : null;
        }
        return null;
    }
}

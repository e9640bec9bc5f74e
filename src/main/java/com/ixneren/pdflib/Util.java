/*
 * Static helpers for the PDF viewer: checks on zoom levels and scale types, bitmap recycling,
 * conversion between page and on-screen coordinates, a PNG cache of page bitmaps, cache folder
 * naming, MD5 hex digests, annotation positioning, rendering a view into a drawable and decoding
 * touch pointer indexes. getDisplayPoint and getRealPoint are inverse transforms for the same
 * scale and draw bound, and each rounds to two decimals. saveBitmapToLocal, getBitmapFromLocal and
 * deleteBitmapsLocal share one layout,
 * <filesDir>/xuexijinling/MicroMsg/<fileName>/<fileName><pageIndex>.png, so a page written by the
 * first is found by the second and removed with its folder by the third. The class holds no state
 * besides one constant.
 */
package com.ixneren.pdflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixneren.pdflib.core.R;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 * 
 */
public class Util {

    /**
     * Folder name that getBookDir returns when no file stem can be cut out of the document path.
     */
    private static final String DEFAULT_PATH = "xuexijinling_common";

    /**
     * 检查缩放级别
     *
     * @param minZoom
     * @param midZoom
     * @param maxZoom
     */
    public static void checkZoomLevels(float minZoom, float midZoom,
                                float maxZoom) {
        // The levels must rise strictly, so equal values fail too: min 1.0 with mid 1.0 throws
        // here, and mid is compared with max only once this first check passes.
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * 是否有图片
     *
     * @param imageView
     * @return
     */
    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * Check if the {@link android.widget.ImageView.ScaleType} is supported.
     *
     * @param scaleType - Any {@link ImageView.ScaleType}
     * @return Returns true if it is one of the accepted ScaleTypes
     */
    public static boolean isSupportedScaleType(final ImageView.ScaleType scaleType) {
        // Null yields false instead of an exception, MATRIX throws instead of returning false, and
        // every other scale type returns true.
        if (scaleType == null) {
            return false;
        }

        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException("Matrix scale type is not supported");
        }
        return true;
    }

    /**
     * 释放ImageView的图片资源
     *
     * @param mImageView
     */
    public static void releaseImageViewResouce(PhotoView mImageView) {
        if (mImageView == null) {
            return;
        }
        Drawable drawable = mImageView.getDrawable();

        // Only a BitmapDrawable's bitmap is recycled; other drawable types are left alone, and the
        // drawable stays set on the view.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            // The isRecycled check makes a repeated call a no-op instead of recycling the same
            // bitmap twice.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }
    /**
     * Null-tolerant and repeatable recycle of a single bitmap, with the same isRecycled guard as
     * releaseImageViewResouce.
     */
    public static void releasePathBitmap(Bitmap bitmap){
        if (bitmap == null) {
            return;
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static ArrayList<RectF> getDisplayRects(List<RectF> pageRects, float scale, RectF pageViewDrawBound){
        ArrayList<RectF> displayRects = new ArrayList<>();
        // Null input gives an empty list, never null; otherwise the output keeps the order of the
        // input rectangles.
        if (pageRects == null) return displayRects;


        for (RectF pageRect : pageRects) {
            displayRects.add(getDisplayRect(pageRect, scale, pageViewDrawBound));
        }
        return displayRects;
    }

    /**
     * The two corners are mapped on their own; since one scale serves both axes, the result stays
     * an axis-aligned rectangle scaled around the bound's top-left.
     */
    private static RectF getDisplayRect(RectF pageRect, float scale, RectF pageViewDrawBound) {
        PointF topLeft = getDisplayPoint(pageRect.left, pageRect.top, scale, pageViewDrawBound);
        PointF bottomRight = getDisplayPoint(pageRect.right, pageRect.bottom, scale, pageViewDrawBound);
        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    public static PointF getDisplayPoint(float pagePointX, float pagePointY, float scale, RectF pageViewDrawBound) {
        // Without a draw bound the point falls back to (0, 0).
        if (pageViewDrawBound == null) return new PointF();
        float x = pageViewDrawBound.left + pagePointX * scale;
        float y = pageViewDrawBound.top + pagePointY * scale;
        // Example: bound left 10, top 20, scale 2 and page point (5.123, 3) give x = 10 + 10.246 =
        // 20.246, Math.round(2024.6) = 2025, so 20.25; y = 20 + 6 = 26.
        x = (float) Math.round(x * 100) / 100f;
        y = (float) Math.round(y * 100) / 100f;
        return new PointF(x, y);
    }

    /**
     * Inverse of getDisplayPoint: subtract the bound's top-left, then divide by scale; the bound
     * must not be null here, since there is no fallback.
     */
    public static PointF getRealPoint(float pagePointX, float pagePointY, RectF pageViewDrawBound, float scale){
        float x = (pagePointX - pageViewDrawBound.left) / scale;
        float y = (pagePointY - pageViewDrawBound.top) / scale;
        // Example: screen (20.25, 26) with the bound and scale above gives (10.25 / 2 = 5.125, so
        // Math.round(512.5) = 513 and 5.13, 3), so a round trip may move a point by 0.01 from its
        // start.
        x = (float) Math.round(x * 100) / 100f;
        y = (float) Math.round(y * 100) / 100f;
        return new PointF(x, y);
    }

    public static PointF getDisplayPoint(PointF point, float scale, RectF pageViewDrawBound) {
        return getDisplayPoint(point.x, point.y, scale, pageViewDrawBound);
    }

    public static boolean deleteBitmapsLocal(Context mContext, String fileName) {
        // A null or empty name returns false without touching the disk.
        if (TextUtils.isEmpty(fileName))
            return false;

        String path= mContext.getFilesDir().getAbsolutePath() + "/xuexijinling/MicroMsg/"+ fileName;

        File folder = new File(path);
        // The result is delFileOrFolder's, so a folder that never existed also reports true.
        return delFileOrFolder(folder);
    }

    /**
     * 在本地保存图片
     *
     * @param mContext
     * @param bitmap
     * @param pageIndex
     * @param fileName
     */
    public static void saveBitmapToLocal(Context mContext, Bitmap bitmap, int pageIndex, String fileName) {
        // Each document gets its own folder named after fileName, and each page a file fileName +
        // pageIndex + ".png"; fileName "book" and page 3 give .../book/book3.png.
        String path = mContext.getFilesDir().getAbsolutePath() + "/xuexijinling/MicroMsg/"+fileName;
        File folder = new File(path);
        if (!folder.exists()) {
            // mkdirs also creates the parent folders; its result is not checked, and a failure
            // shows up as an IOException from the stream below.
            folder.mkdirs();
        }
        File file = new File(folder.getAbsolutePath(), fileName + pageIndex + ".png");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 85 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
            stream.flush();
        } catch (IOException e) {
            // Errors are only printed; the method returns normally either way, so the caller gets
            // no sign of failure.
            e.printStackTrace();
        } finally {
            // The close is done in finally so the file handle is freed even when compress or flush
            // throws.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从本地获取图片
     *
     * @param mContext
     * @param pageIndex
     * @param fileName
     * @return
     */
    public static Bitmap getBitmapFromLocal(Context mContext, int pageIndex, String fileName) {
        String path = mContext.getFilesDir().getAbsolutePath() + "/xuexijinling/MicroMsg/"+fileName;
        File folder = new File(path);

        // Looks up the same path saveBitmapToLocal writes to, so both need the same fileName and
        // pageIndex.
        File file = new File(folder, fileName + pageIndex + ".png");
        if (file.exists()) {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four for ARGB_8888 and drops alpha, so
            // cached pages come back opaque.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        // A missing file gives null, and decodeFile also returns null for a file it cannot decode.
        return null;
    }

    /**
     * 删除本地图片文件夹
     *
     * @param file
     * @return
     */
    public static boolean delFileOrFolder(File file) {
        // A null or absent path counts as already deleted.
        if (file == null || !file.exists()) return true;
        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            // listFiles returns null on an I/O error, in which case only the directory delete is
            // tried.
            File[] childs = file.listFiles();
            if (childs != null && childs.length > 0) {
                for (File child : childs) {
                    // Child results are ignored; the return value below tells only whether the
                    // directory itself was removed, which fails if any child is left.
                    delFileOrFolder(child);
                }
            }
            return file.delete();
        }
        // Reached only for a path that exists yet is neither a plain file nor a directory.
        return false;
    }

    /**
     * 获取书本的存放目录
     *
     * @param mDocumentPath
     * @return
     */
    public static String getBookDir(String mDocumentPath) {
        if (mDocumentPath != null) {
            // Lowercasing first lets ".PDF" match and makes the returned name lowercase as well.
            mDocumentPath = mDocumentPath.toLowerCase();
            int start = mDocumentPath.lastIndexOf(File.separator);
            int end = mDocumentPath.lastIndexOf(".pdf");
            // 如果没.pdf,缓存本页默认为"xuexijinling_common"
            if (start == -1 || end == -1 || end < start) {
                return DEFAULT_PATH;
            }
            return mDocumentPath.substring(start + 1, end);
        }
        return DEFAULT_PATH;
    }



    public static String md5(String string) {
        byte[] hash;
        try {
            // The string is hashed as UTF-8 bytes; the two checked exceptions are rethrown
            // unchecked, so callers never handle them.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException("UnsupportedEncodingException", unsupportedEncodingException);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF turns the signed byte into 0..255, and values below 0x10 get a leading zero
            // because toHexString drops it: byte 5 gives "05", byte -1 gives "ff", and the result
            // is always 32 lowercase hex characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 根据原始比例计算精确位置
     *
     * @param annotation
     * @param mPageSize
     * @return
     */
    public static AnnotationInfo getExactPosition(AnnotationInfo annotation, PointF mPageSize) {
        // An annotation that already has an absolute point comes back unchanged, without any check
        // of the page size.
        if (annotation.getPoint() != null) {
            return annotation;
        }
        if (mPageSize == null || mPageSize.x <= 0 || mPageSize.y <= 0) {
            throw new IllegalArgumentException("请传入正确的页面大小");
        }
        // Scales from the annotation's reference size to the real page: page 1000x1400 with
        // relative size 500x700 gives ratioH 2 and ratioV 2, so relative position (100, 50)
        // becomes (200, 100).
        float ratioV = mPageSize.y / annotation.getRelativeHeight();
        float ratioH = mPageSize.x / annotation.getRelativeWidth();
        PointF exactPosition = annotation.getRelativePosition();
        // Without a relative size the method returns null and leaves the point unset.
        if (annotation.getRelativeSize() == null)
            return null;
        PointF point = new PointF(exactPosition.x * ratioH, exactPosition.y * ratioV);
        // The annotation passed in is changed in place, so later calls with it take the early
        // return above.
        annotation.setPoint(point);
        return annotation;
    }

    public static Bitmap drawableToBitmap(Bitmap bitmap, Context context) {
        // Draws the placeholder over the whole bitmap in place and returns that same object;
        // Canvas needs a mutable bitmap here.
        Canvas canvas = new Canvas(bitmap);

        Drawable placeholder = context.getResources().getDrawable(R.drawable.place_holder_white);
        placeholder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        placeholder.draw(canvas);
        return bitmap;

    }
    public static Drawable createDrawable(Context mContext, View v, int width, int height) {
        // Measuring with EXACTLY and then laying out gives the view its real width and height;
        // without layout getWidth() would be 0 and createBitmap would throw.
        v.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A transparent fill keeps uncovered areas of the view see-through in the drawable.
        canvas.drawColor(Color.TRANSPARENT);
        v.draw(canvas);
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    public static int getPointerIndex(final int action) {
        // Reads the pointer index from the action's upper byte: ACTION_POINTER_DOWN for the second
        // pointer is 0x0105, and (0x0105 & 0xFF00) >> 8 = 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}

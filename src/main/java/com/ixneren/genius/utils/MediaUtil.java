package com.ixneren.genius.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.utils.ShhConstantUtil;
import com.ixneren.net.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Picking and taking pictures and videos for notes and the avatar, and the files they give.
 * Camera files are handed to the camera app through the "<package>.fileprovider" provider from
 * Android N on.
 */
public class MediaUtil {

    /**
     * The crop screen writes the avatar here, in the app's external cache folder.
     */
    public static final String CROP_IMAGE_NAME = "crop_image.jpg";

    /**
     * A note attachment may be at most GeniusConstant.NORMAL_ANNOTATION_SIZE bytes; an empty file
     * does not qualify.
     */
    public static boolean isQualified(long length) {
        return length > 0 && length <= GeniusConstant.NORMAL_ANNOTATION_SIZE;
    }

    /**
     * An avatar may be at most GeniusConstant.NORMAL_AVATAR_SIZE bytes; an empty file does not
     * qualify.
     */
    public static boolean isAvatarQualified(long length) {
        return length > 0 && length <= GeniusConstant.NORMAL_AVATAR_SIZE;
    }

    /**
     * Opens the gallery to pick a picture. The result comes back with a MediaStore uri.
     */
    public static void selectFromAlbum(Activity activity, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery to pick a video. The result comes back with a MediaStore uri.
     */
    public static void selectVideoFromAlbum(Activity activity, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the camera to record a video; the camera app chooses the file and returns its uri.
     */
    public static void captureVideo(Activity activity, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the camera to take a picture into a new file of the external cache folder
     * ("<millis>_output_image.jpg") and returns that file, which holds the picture once the result
     * is OK. Null without an activity or when the file cannot be made.
     */
    public static File captureImage2(Activity activity, int requestCode) {
        if (activity == null) return null;
        File file = createCameraFile(activity);
        if (file == null) return null;
        startCamera(activity, getShareUri(activity, file), requestCode);
        return file;
    }

    /**
     * Like captureImage2, but returns the uri the camera writes to.
     */
    public static Uri captureImage(Activity activity, int requestCode) {
        if (activity == null) return null;
        File file = createCameraFile(activity);
        if (file == null) return null;
        Uri uri = getShareUri(activity, file);
        startCamera(activity, uri, requestCode);
        return uri;
    }

    /**
     * Opens the system crop screen on the picture at uri, square, writing a 300 x 300 JPEG to
     * CROP_IMAGE_NAME in the external cache folder. That file is made anew and empty before the
     * screen opens, so a reader can wait until it has content. Returns the output uri, or null
     * without a picture.
     */
    public static Uri cropPhoto(Uri uri, Activity activity, int requestCode) {
        if (uri == null || activity == null) return null;
        File cropFile = new File(activity.getExternalCacheDir(), CROP_IMAGE_NAME);
        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            File parent = cropFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri outputUri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return outputUri;
    }

    /**
     * Path of a picture picked from the gallery on KitKat and later, where the uri may be a
     * document uri of the media or downloads provider. Null when it cannot be found.
     */
    public static String handleImageOnKitKat(Intent data) {
        if (data == null || data.getData() == null) return null;
        Uri uri = data.getData();
        String imagePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(BaseApplication.getInstance(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id is "<type>:<row id>".
                String id = docId.substring(docId.indexOf(':') + 1);
                imagePath = getMediaPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    imagePath = getMediaPath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getMediaPath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Path of a picture picked from the gallery before KitKat, where the uri is a MediaStore or
     * file uri.
     */
    public static String handleImageBeforeKitKat(Intent data) {
        if (data == null || data.getData() == null) return null;
        Uri uri = data.getData();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getMediaPath(uri, null);
    }

    /**
     * The file path (the DATA column) of the first row the uri and selection give, the uri's own
     * path for a file uri, or null.
     */
    public static String getMediaPath(Uri uri, String selection) {
        return getMediaPath(uri, selection, null);
    }

    private static String getMediaPath(Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A frame of the video as a thumbnail of the given kind (MediaStore's MINI_KIND or
     * MICRO_KIND), scaled down to at most width pixels wide with its proportions kept. Null when
     * the path is empty or no frame can be read.
     */
    public static Bitmap createVideoThumbnail(String path, int kind, int width) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return null;
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Copies the file into the current user's attachment folder and returns the copy's path. A
     * file already in that folder, or whose copy is already there, is not copied again; if the
     * copy fails the original path is returned.
     */
    public static String copy2AndGetOfficialDestFile(String path) {
        if (TextUtils.isEmpty(path)) return path;
        File source = new File(path);
        String dirPath = BaseApplication.getInstance().isShh
                ? ShhConstantUtil.getCurrentUserAttachDirPath() : ConstantUtil.getCurrentUserAttachDirPath();
        File dest = new File(dirPath, source.getName());
        if (dest.getAbsolutePath().equals(source.getAbsolutePath()) || dest.exists()) {
            return dest.getAbsolutePath();
        }
        if (FileUtils.copyFile(source, dest)) {
            return dest.getAbsolutePath();
        }
        return path;
    }

    private static File createCameraFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + GeniusConstant.CAMERA_PATH);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    private static Uri getShareUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static void startCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }
}

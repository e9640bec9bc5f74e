package com.ixneren.genius.constant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.shh.constant.ShhConstant;
import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.MD5Util;
import com.ixneren.pdflib.label.LineType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversions between the server's note fields and the local note model, resource look-ups and
 * device facts for the logs. Arrays that resolve colours run when this class first loads, so it
 * must not load before BaseApplication has an instance.
 */
public class ConstantUtil {
    private static final String TAG = ConstantUtil.class.getSimpleName();

    private static final String PATTERN_NORMAL_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_NO_SECOND = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_SHORT_TIME = "yyyy-MM-dd";

    /**
     * The five line colours, red, yellow, green, blue, purple. A line note stores the colour value
     * itself; the server gets its index here.
     */
    public static final int[] colorIds = GeniusConstant.ANNOTATION_LINE_COLOR_TYPE;

    /**
     * LineType values by the index the line dialogs use: straight, dotted, wavy, highlight.
     */
    public static final int[] lineTypes = {LineType.LINE_TYPE_STRAIGHT_LINE, LineType.LINE_TYPE_DOTTED_LINE,
            LineType.LINE_TYPE_WAVY_LINE, LineType.LINE_TYPE_HIGHT_LIGHT};

    private static LocationListener locationListener;

    // ------------------------ resources ------------------------

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getInstance(), resId);
    }

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApplication.getInstance(), resId);
    }

    /**
     * The icon of an extended resource: a local file path or an http(s) address of an image. An
     * icon that cannot be read gives the hotspot drawable. Reads the network, so call it off the
     * main thread.
     */
    public static Drawable getExtraDrawable(String iconUrl) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            if (iconUrl.startsWith("http://") || iconUrl.startsWith("https://")) {
                HttpURLConnection connection = null;
                InputStream in = null;
                try {
                    connection = (HttpURLConnection) new URL(iconUrl).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    LogUtil.e(TAG, "getExtraDrawable " + e);
                } finally {
                    IOUtils.closeQuietly(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } else {
                bitmap = BitmapFactory.decodeFile(iconUrl);
            }
        }
        if (bitmap == null) {
            return getDrawable(R.drawable.hotspot);
        }
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
    }

    // ------------------------ paths ------------------------

    /**
     * The attachment folder of the current user, of the shh user when the app runs as shh.
     */
    public static String getCurrentUserAttachDirPath() {
        if (BaseApplication.getInstance().isShh) {
            return ShhConstant.LocalPath.LOCAL_ATTACHES_FOLDER;
        }
        return GeniusConstant.LocalPath.LOCAL_ATTACHES_FOLDER;
    }

    public static String getCurrentUserExtraDirPath() {
        return GeniusConstant.LocalPath.EXTRA_ATTACHES_FOLDER;
    }

    public static String getIxnerenSDcardPath() {
        return GeniusConstant.LocalPath.SDCARD_RES_PATH;
    }

    /**
     * The cover image that goes with an audio or video attachment: the same path with a ".jpg"
     * extension, e.g. "a/b.mp4" gives "a/b.jpg".
     */
    public static String convert2ThumblePicture(String resPath) {
        if (TextUtils.isEmpty(resPath)) {
            return "";
        }
        int dot = resPath.lastIndexOf('.');
        int slash = resPath.lastIndexOf('/');
        String base = dot > slash ? resPath.substring(0, dot) : resPath;
        return base + GeniusConstant.FILE_FORMAT_PICTURE;
    }

    // ------------------------ note types ------------------------

    /**
     * The server's note_type name to the local type; -1000 (ANNOTATION_TYPE_UNKNOWN) for a name
     * it does not know.
     */
    public static int convert2GeniusNoteType(String noteType) {
        if (noteType == null) {
            return GeniusConstant.ANNOTATION_TYPE_UNKNOWN;
        }
        switch (noteType) {
            case GeniusConstant.ANNOTATION_NOTELINE:
            case GeniusConstant.ANNOTATION_FULLLINE:
            case GeniusConstant.ANNOTATION_DOTTEDLINE:
            case GeniusConstant.ANNOTATION_WAVYLINE:
            case GeniusConstant.ANNOTATION_HIGHTLIGHTLINE:
                return GeniusConstant.ANNOTATION_TYPE_LINE;
            case GeniusConstant.ANNOTATION_NOTETEXTBOX:
                return GeniusConstant.ANNOTATION_TYPE_TEXT;
            case GeniusConstant.ANNOTATION_NOTEEXTENDTEXTBOX:
                return GeniusConstant.ANNOTATION_TYPE_TEXTBOX;
            case GeniusConstant.ANNOTATION_FILE:
                return GeniusConstant.ANNOTATION_TYPE_FILE;
            case GeniusConstant.ANNOTATION_FREEBRUSH:
                return GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH;
            case GeniusConstant.ANNOTATION_NOTELINK:
                return GeniusConstant.ANNOTATION_TYPE_NOTELINK;
            case GeniusConstant.ANNOTATION_NOTEAUDIO:
                return GeniusConstant.ANNOTATION_TYPE_AUDIO;
            case GeniusConstant.ANNOTATION_NOTEVIDEO:
                return GeniusConstant.ANNOTATION_TYPE_VIDEO;
            case GeniusConstant.ANNOTATION_NOTEIMAGE:
                return GeniusConstant.ANNOTATION_TYPE_IMAGE;
            default:
                return GeniusConstant.ANNOTATION_TYPE_UNKNOWN;
        }
    }

    /**
     * The local type to the server's note_type name; "" for an unknown type.
     */
    public static String convert2GeniusNoteName(int type) {
        switch (type) {
            case GeniusConstant.ANNOTATION_TYPE_LINE:
                return GeniusConstant.ANNOTATION_NOTELINE;
            case GeniusConstant.ANNOTATION_TYPE_TEXT:
                return GeniusConstant.ANNOTATION_NOTETEXTBOX;
            case GeniusConstant.ANNOTATION_TYPE_TEXTBOX:
                return GeniusConstant.ANNOTATION_NOTEEXTENDTEXTBOX;
            case GeniusConstant.ANNOTATION_TYPE_FILE:
                return GeniusConstant.ANNOTATION_FILE;
            case GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH:
                return GeniusConstant.ANNOTATION_FREEBRUSH;
            case GeniusConstant.ANNOTATION_TYPE_NOTELINK:
                return GeniusConstant.ANNOTATION_NOTELINK;
            case GeniusConstant.ANNOTATION_TYPE_AUDIO:
                return GeniusConstant.ANNOTATION_NOTEAUDIO;
            case GeniusConstant.ANNOTATION_TYPE_VIDEO:
                return GeniusConstant.ANNOTATION_NOTEVIDEO;
            case GeniusConstant.ANNOTATION_TYPE_IMAGE:
                return GeniusConstant.ANNOTATION_NOTEIMAGE;
            default:
                return "";
        }
    }

    /**
     * The name of the folder made for notes of one type, e.g. "划线笔记等" for line notes.
     */
    public static String convert2FolderName(int type) {
        switch (type) {
            case GeniusConstant.ANNOTATION_TYPE_LINE:
                return GeniusConstant.LINE_NAME;
            case GeniusConstant.ANNOTATION_TYPE_TEXT:
                return GeniusConstant.TEXT_NAME;
            case GeniusConstant.ANNOTATION_TYPE_TEXTBOX:
                return GeniusConstant.TEXTBOX_NAME;
            case GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH:
                return GeniusConstant.FREEBRUSH_NAME;
            case GeniusConstant.ANNOTATION_TYPE_NOTELINK:
                return GeniusConstant.LINK_NAME;
            case GeniusConstant.ANNOTATION_TYPE_AUDIO:
                return GeniusConstant.AUDIO_NAME;
            case GeniusConstant.ANNOTATION_TYPE_VIDEO:
                return GeniusConstant.VIDEO_NAME;
            case GeniusConstant.ANNOTATION_TYPE_IMAGE:
                return GeniusConstant.IMAGE_NAME;
            case GeniusConstant.ANNOTATION_TYPE_FILE:
            default:
                return GeniusConstant.FILE_NAME;
        }
    }

    /**
     * Notes that carry a file: file, audio, video and image.
     */
    public static boolean isWithAttachResourceNote(int type) {
        return type == GeniusConstant.ANNOTATION_TYPE_FILE
                || type == GeniusConstant.ANNOTATION_TYPE_AUDIO
                || type == GeniusConstant.ANNOTATION_TYPE_VIDEO
                || type == GeniusConstant.ANNOTATION_TYPE_IMAGE;
    }

    /**
     * Notes whose file is itself a picture.
     */
    public static boolean isWithImagePictureResourceNote(int type) {
        return type == GeniusConstant.ANNOTATION_TYPE_IMAGE;
    }

    // ------------------------ lines and brushes ------------------------

    /**
     * The server's line_type name to a LineType value; an unknown name gives the highlight.
     */
    public static int convert2LineType(String lineTypeName) {
        if (GeniusConstant.ANNOTATION_FULLLINE.equals(lineTypeName)) {
            return LineType.LINE_TYPE_STRAIGHT_LINE;
        }
        if (GeniusConstant.ANNOTATION_DOTTEDLINE.equals(lineTypeName)) {
            return LineType.LINE_TYPE_DOTTED_LINE;
        }
        if (GeniusConstant.ANNOTATION_WAVYLINE.equals(lineTypeName)) {
            return LineType.LINE_TYPE_WAVY_LINE;
        }
        return LineType.LINE_TYPE_HIGHT_LIGHT;
    }

    public static String convert2LineTypeName(int lineType) {
        switch (lineType) {
            case LineType.LINE_TYPE_STRAIGHT_LINE:
                return GeniusConstant.ANNOTATION_FULLLINE;
            case LineType.LINE_TYPE_DOTTED_LINE:
                return GeniusConstant.ANNOTATION_DOTTEDLINE;
            case LineType.LINE_TYPE_WAVY_LINE:
                return GeniusConstant.ANNOTATION_WAVYLINE;
            case LineType.LINE_TYPE_HIGHT_LIGHT:
            default:
                return GeniusConstant.ANNOTATION_HIGHTLIGHTLINE;
        }
    }

    /**
     * The index of a line colour in colorIds; 0 for a colour not in the list.
     */
    public static int getColorIndex(int color) {
        int index = indexOf(colorIds, color);
        return index < 0 ? 0 : index;
    }

    /**
     * The brush colour at an index of the palette; the first colour for an index outside it.
     */
    public static int getPaintColor(int index) {
        int[] colors = GeniusConstant.ANNOTATION_LINE_COLOR_TYPE;
        return index >= 0 && index < colors.length ? colors[index] : colors[0];
    }

    /**
     * The index of a brush colour in the palette; 0 for a colour not in it.
     */
    public static int indexOfColorId(int color) {
        int index = indexOf(GeniusConstant.ANNOTATION_LINE_COLOR_TYPE, color);
        return index < 0 ? 0 : index;
    }

    /**
     * The brush width at an index of GeniusConstant.lineSize (20, 15, 10, 5); the middle width
     * 10 for an index outside it.
     */
    public static float getPaintWidth(int index) {
        float[] sizes = GeniusConstant.lineSize;
        return index >= 0 && index < sizes.length ? sizes[index] : sizes[2];
    }

    /**
     * The index of a brush width in GeniusConstant.lineSize; 2 (width 10) for another width.
     */
    public static int indexOfPaintWidthId(int width) {
        float[] sizes = GeniusConstant.lineSize;
        for (int i = 0; i < sizes.length; i++) {
            if ((int) sizes[i] == width) {
                return i;
            }
        }
        return 2;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    // ------------------------ text ------------------------

    /**
     * Drops a bracketed tail, e.g. "三年级一班(2019)" or "三年级一班（2019）" gives "三年级一班".
     * Null gives "".
     */
    public static String removeParenthesis(String text) {
        if (text == null) {
            return "";
        }
        String result = text.trim();
        if (result.endsWith(")") || result.endsWith("）")) {
            int open = Math.max(result.lastIndexOf('('), result.lastIndexOf('（'));
            if (open > 0) {
                result = result.substring(0, open).trim();
            }
        }
        return result;
    }

    /**
     * True when text is not empty and contains key.
     */
    public static boolean unEmptyHasKey(String text, String key) {
        return !TextUtils.isEmpty(text) && key != null && text.contains(key);
    }

    // ------------------------ time ------------------------

    /**
     * "yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd", to milliseconds; 0 for empty or unreadable
     * text.
     */
    public static long convert2MilliSecondTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] patterns = {PATTERN_NORMAL_TIME, PATTERN_NO_SECOND, PATTERN_SHORT_TIME};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                Date date = format.parse(time.trim());
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }

    public static String convert2NormalTime(Date date) {
        return new SimpleDateFormat(PATTERN_NORMAL_TIME, Locale.CHINA).format(date);
    }

    public static String convert2NormalTimeNoSecond(Date date) {
        return new SimpleDateFormat(PATTERN_NO_SECOND, Locale.CHINA).format(date);
    }

    public static String convert2NormalShortTime(Date date) {
        return new SimpleDateFormat(PATTERN_SHORT_TIME, Locale.CHINA).format(date);
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getCurrentDate() {
        return convert2NormalShortTime(new Date());
    }

    /**
     * The event time written into a log record, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getLogDate() {
        return convert2NormalTime(new Date());
    }

    // ------------------------ files ------------------------

    /**
     * MD5 of the file's contents, 32 lower-case hex digits; "" when the file cannot be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return MD5Util.toHex(digest.digest());
        } catch (Exception e) {
            LogUtil.e(TAG, "getFileMD5 " + e);
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    // ------------------------ device ------------------------

    /**
     * True while the referenced activity (or other context) is still alive.
     */
    public static boolean isValidContext(WeakReference<? extends Context> reference) {
        if (reference == null) {
            return false;
        }
        Context context = reference.get();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * The platform code sent with device logs; always the Android code.
     */
    public static String getDeviceTypeCode(Context context) {
        return GeniusConstant.GENIUS_DEVICE_INFO_TYPE_ANDROID;
    }

    /**
     * The first IPv4 address of an active, non-loopback interface; "" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getIPAddress " + e);
        }
        return "";
    }

    /**
     * Total size of the internal data storage, formatted for display (e.g. "32 GB").
     */
    public static String getInternalToatalSpace(Context context) {
        try {
            File path = Environment.getDataDirectory();
            StatFs statFs = new StatFs(path.getPath());
            long total = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
            return Formatter.formatFileSize(context, total);
        } catch (Exception e) {
            LogUtil.e(TAG, "getInternalToatalSpace " + e);
            return "";
        }
    }

    private static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the location providers for one fix, so getLastLocation has a recent one later. Does
     * nothing without a location permission.
     */
    @SuppressWarnings("MissingPermission")
    public static void requestLocation(Context context) {
        if (context == null || !hasLocationPermission(context)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (locationListener == null) {
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    LogUtil.d(TAG, "onLocationChanged " + location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
        }
        try {
            for (String provider : manager.getProviders(true)) {
                manager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "requestLocation " + e);
        }
    }

    /**
     * The newest last-known fix of any enabled provider; null without a permission or a fix.
     */
    @SuppressWarnings("MissingPermission")
    public static Location getLastLocation(Context context) {
        if (context == null || !hasLocationPermission(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getLastLocation " + e);
        }
        return best;
    }

    /**
     * The address at a point, from the system geocoder; null when it has none.
     */
    public static Address getAddress(double longitude, double latitude) {
        try {
            if (!Geocoder.isPresent()) {
                return null;
            }
            Geocoder geocoder = new Geocoder(BaseApplication.getInstance(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getAddress " + e);
        }
        return null;
    }
}

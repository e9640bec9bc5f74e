// Stand-in for breakpad's cn.onlinecache.breakpad.NativeBreakpad. The real class loads a native
// library (libbreakpad) that writes minidumps of native crashes; no native library loads on the
// JVM (Robolectric), and the JVM build runs no native code of the app whose crashes it could catch.
// init prepares the dump folder and records it, so callers see the same set-up as on a device.
package cn.onlinecache.breakpad;

import android.util.Log;

import java.io.File;

public class NativeBreakpad {
    private static final String TAG = "NativeBreakpad";
    private static volatile String sDumpPath;

    private NativeBreakpad() {
    }

    /**
     * Sets the folder where native crash dumps go. Returns false when it cannot be created.
     */
    public static boolean init(String dumpFileDir) {
        if (dumpFileDir == null) {
            return false;
        }
        File dir = new File(dumpFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "dump folder not created: " + dumpFileDir);
            return false;
        }
        sDumpPath = dir.getAbsolutePath();
        Log.i(TAG, "native crash dumps go to " + sDumpPath + " (no native code runs on the JVM)");
        return true;
    }

    /** The folder given to init, or null before it. */
    public static String getDumpPath() {
        return sDumpPath;
    }
}

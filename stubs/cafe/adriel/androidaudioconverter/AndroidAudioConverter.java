// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter, not served on Maven
// Central). The library converts audio by running an ffmpeg executable that it ships for Android.
// This stand-in does the same with an ffmpeg executable found on the PATH of the machine: load()
// reports success only when such an ffmpeg runs, and convert() writes "<name>.<format>" beside the
// source file with it. Without ffmpeg, load() reports failure and callers keep the source audio.
// Callbacks come on the main thread.
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class AndroidAudioConverter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean loaded = false;
    private static volatile String ffmpeg;

    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter(Context context) {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void load(Context context, final ILoadCallback callback) {
        new Thread(() -> {
            String found = findFfmpeg();
            if (found != null) {
                ffmpeg = found;
                loaded = true;
                MAIN.post(callback::onSuccess);
            } else {
                loaded = false;
                MAIN.post(() -> callback.onFailure(new Exception("FFmpeg is not supported by this device.")));
            }
        }, "ffmpeg-load").start();
    }

    /** The path of an ffmpeg on the PATH that answers "-version", or null. */
    private static String findFfmpeg() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.isFile() && candidate.canExecute()) {
                try {
                    if (run(candidate.getAbsolutePath(), "-version") == 0) {
                        return candidate.getAbsolutePath();
                    }
                } catch (Exception ignored) {
                    // not runnable: look further
                }
            }
        }
        return null;
    }

    private static int run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (InputStream out = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            while (out.read(buffer) != -1) {
                // drained so the process does not block on a full pipe
            }
        }
        if (!process.waitFor(5, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            return -1;
        }
        return process.exitValue();
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter(context);
    }

    public AndroidAudioConverter setFile(File originalFile) {
        this.audioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (!isLoaded()) {
            callback.onFailure(new Exception("FFmpeg not loaded"));
            return;
        }
        if (audioFile == null || !audioFile.exists()) {
            callback.onFailure(new IOException("File not exists"));
            return;
        }
        if (!audioFile.canRead()) {
            callback.onFailure(new IOException("Can't read the file. Missing permission?"));
            return;
        }
        final File converted = getConvertedFile(audioFile, format);
        final IConvertCallback cb = callback;
        new Thread(() -> {
            try {
                int exit = run(ffmpeg, "-y", "-loglevel", "error", "-i", audioFile.getPath(), converted.getPath());
                if (exit == 0 && converted.isFile()) {
                    MAIN.post(() -> cb.onSuccess(converted));
                } else {
                    MAIN.post(() -> cb.onFailure(new IOException("ffmpeg exited with " + exit)));
                }
            } catch (Exception e) {
                MAIN.post(() -> cb.onFailure(e));
            }
        }, "ffmpeg-convert").start();
    }

    /** "rec.aac" with MP3 gives "rec.mp3" in the same folder. */
    private static File getConvertedFile(File originalFile, AudioFormat format) {
        String path = originalFile.getPath();
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf(File.separatorChar);
        String base = dot > slash ? path.substring(0, dot) : path;
        return new File(base + "." + format.getFormat());
    }
}

/*
 * Streams a file into an okhttp request in segments of up to 8 KB and reports whole percentages to
 * a ProgressListener as they change. contentLength reports the file size, so writeTo can turn the
 * bytes written into a percentage.
 */
package com.ixneren.net.responsedata;

import com.ixneren.net.interfaces.ProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 带上传进度的请求体：sends a file and reports the percent written (0 to 100) each time it
 * grows.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int SEGMENT_SIZE = 8192;

    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    private ProgressRequestBody(MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    public static RequestBody createProgressRequestBody(MediaType contentType, File file, ProgressListener listener) {
        return new ProgressRequestBody(contentType, file, listener);
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        int lastPercent = -1;
        Source source = null;
        try {
            source = Okio.source(file);
            long read;
            // Each read moves up to one segment straight into the sink's buffer, and the flush
            // sends it on before the next read.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                // For a 20000-byte file the reports are 40, 81 and 100. A size of 0 counts as 100,
                // which avoids dividing by zero.
                int percent = total <= 0 ? 100 : (int) (written * 100 / total);
                if (listener != null && percent != lastPercent) {
                    lastPercent = percent;
                    listener.onProgress(percent);
                }
            }
            // An empty file never enters the loop, so this still reports 100 once.
            if (listener != null && lastPercent != 100) {
                listener.onProgress(100);
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }
}

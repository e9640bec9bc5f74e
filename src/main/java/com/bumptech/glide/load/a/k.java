package com.bumptech.glide.load.a;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.a.b;
import com.bumptech.glide.load.resource.bitmap.l;

import java.io.IOException;
import java.io.InputStream;

/**
 * A class to "rewind" a reset-able {@link InputStream} after an arbitrary amount of data has been
 * read.
 */
public final class k implements e {
    // 5mb.
    //大小
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    private final l a;

    /**
     * Factory for producing {@link k}s from {@link InputStream}s.
     */
    public static final class a implements e.a<InputStream> {
        private final b a;

        public a(b byteArrayPool) {
            this.a = byteArrayPool;
        }

        @Override
        @NonNull
        public e<InputStream> a(InputStream data) {
            return new k(data, a);
        }

        @Override
        @NonNull
        public Class<InputStream> a() {
            return InputStream.class;
        }
    }
    //流复用
    k(InputStream is, b byteArrayPool) {
        a = new l(is, byteArrayPool);
        // Marking before any read lets c() rewind to the very start. Up to 5 * 1024 * 1024 =
        // 5,242,880 bytes may be read past the mark.
        a.mark(MARK_LIMIT);
    }

    @NonNull
    public InputStream c() throws IOException {
        // Every call rewinds, so each caller reads the data from the start. Under the InputStream
        // contract, reset may throw IOException once more than MARK_LIMIT bytes have been read.
        a.reset();
        return a;
    }

    @Override
    public void b() {
        a.b();
    }

    @Override
    @NonNull
    public Object a() throws IOException {
        return c();
    }
}

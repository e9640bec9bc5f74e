// Stand-in for the BR class of the data binding adapters library
// (com.android.databinding:adapters, not served). The data binding compiler gives every library's
// BR the app's property ids, so these equal com.ixneren.genius.shh.BR.
package com.android.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;

    public static final int image_url = 1;

    public static final int avatar = 2;

    public static final int shhUser = 3;
}

package com.ixneren.net;

import android.app.Application;

/**
 * Holds the application for the network library, which has no other way to reach a Context. The
 * app sets it in its onCreate.
 */
public class F1llibApplication {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    public static void setInstance(Application application) {
        instance = application;
    }
}

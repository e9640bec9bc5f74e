/*
 * Holds four fixed integer identifiers, numbered zero to three.
 */
package com.ixneren.genius.data;

public class BR {
    public static final int _all = 0;

    public static  final int image_url = 1;

    public static  final int avatar = 2;

    public static final int shhUser = 3;
}

/*
 * Single-method callback that is handed an integer code and a path string.
 */
package com.ixneren.genius.utils;

public interface BookUtilCallback {
    void onDecoded(int code, String path);
}

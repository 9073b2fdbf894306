package com.xm.demo.utils;

import android.util.Log;

/**
 * Log helper: every message goes to android.util.Log under one tag.
 */
public class L {
    private static final String TAG = "xm-demo";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Label and value are joined with no separator: ("id=", "7") logs "id=7".
     */
    public static void d(String label, String value) {
        Log.d(TAG, label + value);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

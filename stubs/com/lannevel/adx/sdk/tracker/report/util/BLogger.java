package com.lannevel.adx.sdk.tracker.report.util;

import android.util.Log;

/**
 * Stand-in for the ADX SDK's logger (the maker's SDK, not served): writes to android.util.Log.
 */
public final class BLogger {
    private BLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

package com.elritra.elritra.sdk.utils;

import android.util.Log;

/**
 * The SDK's log: debug and info lines only in debug mode, errors always.
 */
public class LogUtils {
    public static boolean DEBUG_MODES = false;
    private static final String TAG = "ElritraSDK";
    private static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, "" + msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, "" + msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    /**
     * A test line, logged when TestLog.TESTLOGPRINT is on; level is the caller's: 1 step, 3 success, 4 failure.
     */
    public void setTestString(int level, String msg) {
        if (TestLog.TESTLOGPRINT) {
            Log.i(TAG, "test " + level + ": " + msg);
        }
    }
}

/*
 * Reads the screen height from the given context's display metrics.
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;

public class PhoneWindowManagerUtils {
    private Context context;

    private PhoneWindowManagerUtils(Context context) {
        this.context = context;
    }

    /**
     * Makes a new instance on every call; nothing is cached between calls.
     */
    public static PhoneWindowManagerUtils getInstance(Context context) {
        return new PhoneWindowManagerUtils(context);
    }

    /**
     * The screen's height in pixels.
     */
    public int getWindowHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

/*
 * Stand-in for the QuickSDK channel SDK's Extend (the real SDK can't be had here): the local
 * channel supports no extra function.
 */
package com.quicksdk;

public class Extend {
    /** The channel type of the local guest channel. */
    public static final int CHANNEL_TYPE = 1;
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}

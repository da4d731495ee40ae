package com.elritra.elritra.sdk.utils;

/**
 * Switches LogUtils' test lines on.
 */
public class TestLog {
    public static boolean TESTLOGPRINT = false;
}

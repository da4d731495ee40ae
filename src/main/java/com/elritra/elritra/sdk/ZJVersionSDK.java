/*
 * Holds the SDK's version name, its release state and a slash-joined list of update dates.
 */
package com.elritra.elritra.sdk;

public class   ZJVersionSDK {
    public final static String VERSIONNAME = "1.99";//sdk 版本号
    public final static String SDKSTATE = "Release";//sdk发布状态
    public final static String LASTUPDATETIME = "20210527"
        + "/20211026"
            + "/20211214";
}

/*
 * Shared constants: three string keys for app id, app key and channel data, numeric plugin type
 * codes, share scene values and two orientation codes.
 */
package com.elritra.elritra.sdk.constants;

public class Constants {

    public final static String SDK_VERSION = "1.93";

    /**
     * 字符串
     */
    public static final String CHSYS_APPID = "chsys_appid_data";
    public static final String CHSYS_APPKEY = "chsys_appkey_data";
    public static final String CHSYS_CHANNEL = "chsys_channel_data";

    /**
     * Codes 1 through 6 are consecutive; PLUGIN_TYPE_VERSION uses a separate value outside that
     * run, so loops over 1 to 6 do not reach it.
     */
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_VERSION = 2191;

    // 分享到微信好友时指定的场景值
    public static final class WxScene {
        /**
         * The three scene values are distinct ints 0, 1 and 2.
         */
        public static final int WXSceneSession  = 0;           /**< 聊天界面 */
        public static final int WXSceneTimeline = 1;           /**< 朋友圈 */
        public static final int WXSceneFavorite = 2;           /**< 收藏 */
    }

    /**
     * The two orientation codes are 1 and 2, not 0-based.
     */
    public static final int TTADS_VERTICAL      = 1;
    public static final int TTADS_HORIZONTAL    = 2;
}

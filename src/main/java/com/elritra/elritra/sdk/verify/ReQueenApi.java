/*
 * Posts one text entry, with the SDK instance's app ID and current channel, to the server's
 * log-upload URL, and writes the server's reply only to the debug log, so the caller gets nothing
 * back.
 */
package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the event log to the SDK server.
 */
public class ReQueenApi {

    public static void writeLogRequest(final String text) {
        // Each call gets its own thread, so entries sent by separate calls can reach the server in
        // any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
                params.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
                params.put("text", text);
                String result = CHSYSHttp.httpPost(UrlConstants.UP_SA + UrlConstants.UP_RELOG, params);
                LogUtils.getInstance().d("writeLogRequest: " + result);
            }
        }).start();
    }
}

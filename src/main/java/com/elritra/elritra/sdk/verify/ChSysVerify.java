package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Verifies a channel login with the SDK server.
 */
public class ChSysVerify {
    /**
     * "0" lets PayOrderTask choose the order endpoint from the server's check value.
     */
    public static String flag = "0";

    /**
     * Blocking: call it off the main thread. Any failure gives a bean whose isSuc() is false.
     */
    public static LoginBean verifyLogin(String loginResult) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
        params.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
        params.put("extension", loginResult);
        String result = CHSYSHttp.httpPost(UrlConstants.TOKEN_VERIFY, params);
        try {
            if (CHSYSHttp.getState(result)) {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                return new LoginBean(true, data.getString("userID"), data.getString("suid"),
                        data.optString("username"), data.getString("token"), data.optString("extension"));
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("login verify error: " + e.getMessage());
        }
        return new LoginBean(false, null, null, null, null, null);
    }
}

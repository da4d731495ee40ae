/*
 * Sends one pay's details to the SDK server as a POST, together with the app ID, channel and
 * verified userID from ElritraZzSDK, and turns the reply into an ElritraSOrderBean.
 */
package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.ElritraSOrderBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gets an order number for a pay from the SDK server.
 */
public class CHSysPayOrderVerify {

    public static ElritraSOrderBean getOrder(ElritraPayParamsBean params) {
        // Here url is already SDK_URL plus the path, so the fallback posts to the same address
        // again as a second try.
        return getOrder(params, UrlConstants.SDK_URL + UrlConstants.PAY_ORDERS, UrlConstants.PAY_ORDERS);
    }

    /**
     * Blocking. With no reply from url, asks the SDK server's own path once more. Null when the
     * server refuses the order or can't be read.
     */
    public static ElritraSOrderBean getOrder(ElritraPayParamsBean params, String url, String path) {
        // Null until a login has been verified, and userID is then sent as "". After a failed
        // check, the bean's null userID is sent as "null".
        LoginBean login = ElritraZzSDK.getInstance().getLoginBean();
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Joining to "" turns a null into the text "null", so a missing app ID is sent as
        // appID=null rather than dropped.
        paramsMap.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
        paramsMap.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
        paramsMap.put("userID", login == null ? "" : "" + login.getUserID());
        paramsMap.put("productID", "" + params.getProductId());
        paramsMap.put("price", "" + params.getPrice());
        paramsMap.put("buyNum", "" + params.getBuyNum());
        paramsMap.put("serverID", "" + params.getServerId());
        paramsMap.put("roleID", "" + params.getRoleId());
        paramsMap.put("vip", "" + params.getVip());
        paramsMap.put("extension", "" + params.getExtension());
        String result = CHSYSHttp.httpPost(url, paramsMap);
        if (result == null) {
            // Only a null reply triggers the second post; a reply with an error state does not.
            result = CHSYSHttp.httpPost(UrlConstants.SDK_URL + path, paramsMap);
        }
        try {
            if (!CHSYSHttp.getState(result)) {
                return null;
            }
            JSONObject data = new JSONObject(result).getJSONObject("data");
            // orderID is required: getString throws when it is missing, and the catch turns that
            // into null. extension and productID fall back to "".
            ElritraSOrderBean bean = new ElritraSOrderBean(data.getString("orderID"),
                    data.optString("extension"), data.optString("productID"));
            bean.setOthers(data.optString("others", null));
            // IDStatus is 0 when it is absent or not a number.
            bean.setIDStatus(data.optInt("IDStatus"));
            bean.setBindUrl(data.optString("bindUrl", null));
            bean.setFlag(data.optString("flag", null));
            bean.setCheckY(data.optString("checkY", null));
            bean.setUn18Msg(data.optString("un18Msg", null));
            return bean;
        } catch (Exception e) {
            LogUtils.getInstance().e("order error: " + e.getMessage());
            return null;
        }
    }
}

/*
 * Asks the server whether the last saved payment went through and tells every registered listener
 * the outcome. getPayState reads the pay parameters stored under PAY_PARAMS_KEY and sends them,
 * along with app and device identifiers, in a GET request. A reply of exactly "1" counts as
 * success and any other reply as failure. An exception during the request or the callbacks goes to
 * each listener's error callback, and "" is returned. Nothing is sent when no listeners are
 * registered or no saved parameters can be read.
 */
package com.elritra.elritra.sdk.verify;

import android.annotation.SuppressLint;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CHSYSPayVerify {


    public static final String PAY_PARAMS_KEY = "jerKo97";

    /**
     * 检测支付结果：从sharedPreferences读取订单号， 提交服务器验证
     */
    @SuppressLint("DefaultLocale")
    public static String getPayState(int code) {
        // The returned value is the raw server reply, or "" when nothing was sent or an exception
        // occurred.
        String flagPay = "";
        List<IPayStateByGone> list = ElritraZzSDK.getInstance().getGoPayList();
        if (list == null || list.size() == 0) {
            return flagPay;
        }

        ElritraPayParamsBean paramsState = null;
        try {
            // A read failure is only logged and leaves paramsState null, which leads to the early
            // return below.
            paramsState = (ElritraPayParamsBean) CHSharedPreferencess.getSharedPreferencesByObject(
                    ElritraZzSDK.getInstance().getActivity(),PAY_PARAMS_KEY);
            LogUtils.getInstance().i("----getPayState:" + paramsState);
        } catch (Exception ex) {
            LogUtils.getInstance().e("---read ob---The message exception: " + ex.getMessage());
        }
        try {
            if (paramsState == null)return flagPay;
            LogUtils.getInstance().e("getOrderID : " + paramsState.getOrderID());
            LogUtils.getInstance().e("getExtension : " + paramsState.getExtension());
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
            paramsMap.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            paramsMap.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            paramsMap.put("model", PhoneInfoUtil.getPhoneModel());
            paramsMap.put("udid", PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
            paramsMap.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
            paramsMap.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity()));
            // Falls back to the extension when the order ID is null: a null order ID with
            // extension "abc" sends "abc". With both null, the concatenation sends the text
            // "null".
            paramsMap.put("orderId", "" + (null == paramsState.getOrderID() ? paramsState.getExtension() : paramsState.getOrderID()));

            flagPay = CHSYSHttp.httpGet("https://api.vendor.example//pay/status.html", paramsMap);
            LogUtils.getInstance().setTestString(1,"oo: "+flagPay);
            LogUtils.getInstance().e("getPayState --oo: " + flagPay);

            // A null reply throws here and is handled by the catch block, so listeners get the
            // error callback instead of failure.
            if (flagPay.equals("1")) {
                LogUtils.getInstance().i("----getPayResultBySuc:");
                for (Iterator<IPayStateByGone> iterator = list.iterator();
                     iterator.hasNext();
                     ) {
                    IPayStateByGone tempGone = iterator.next();
                    tempGone.getPayResultBySuc(paramsState);
                }

            } else {
                LogUtils.getInstance().i("----getPayResultByFailed:");
                for (Iterator<IPayStateByGone> iterator = list.iterator();
                     iterator.hasNext();
                     ) {
                    IPayStateByGone tempGone = iterator.next();
                    tempGone.getPayResultByFailed(paramsState);
                }
            }
        } catch (Exception ex) {
            flagPay = "";
            LogUtils.getInstance().e("---验证失败---The message exception: " + ex.getMessage());
            // An exception thrown by a listener inside either loop above also lands here. So some
            // listeners may have had a success or failure callback before every listener gets the
            // error callback.
            for (Iterator<IPayStateByGone> iterator = list.iterator();
                 iterator.hasNext();
                 ) {
                IPayStateByGone tempGone = iterator.next();
                tempGone.getPayResultByErrCatch(ex);
            }
        }
        return flagPay;
    }

    public static void  getPayState() {
         getPayState(1);
    }
}

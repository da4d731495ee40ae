/*
 * Reports player progress events, such as choosing a server, creating a role, entering, levelling
 * up and exiting, to a server. getExtraParams builds one parameter map from the logged-in user,
 * the app and channel IDs, device identifiers and the role fields of a UserExtraBean. The private
 * submit methods send that map either by GET to a fixed address or by POST to a URL the caller
 * gives. They count it as success either on an exact "success" reply or on a JSON field state
 * equal to "0". The public getSubmitExtraY, getSubmitExtraByState and submitExtraY wrappers choose
 * between these paths. submitExtraY retries the GET once on failure.
 */
package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK提交用户扩展数据功能
 */
public class CHSYSSubmitExtra {

    /**
     * 拼接上报参数
     *
     * @param dataType
     * @param extraData
     * @return Map<String,String>
     */
    private static Map<String, String> getExtraParams(int dataType, UserExtraBean extraData) {
        // Any failure, such as no logged-in user, is thrown on to the caller, so a partly filled
        // map is never sent.
        Map<String, String> paramsMap = null;
        // Each call reads the current SDK state afresh, so the map reflects the user, channel and
        // device at the moment of sending.
        try {
            LogUtils.getInstance().d("----提交扩展数据-----当前渠道：" + ElritraZzSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(3,"----提交扩展数据-----当前渠道：" + ElritraZzSDK.getInstance().getCurrChannel());
            paramsMap = new HashMap<String, String>();
            // Prefixing with "" turns a null value into the text "null" rather than leaving the
            // key out. For example, a null server name is sent as "null". The imei, mac and model
            // entries below have no such prefix and are stored as they come.
            paramsMap.put("ip", "" + PhoneInfoUtil.getNetIp());
            // A missing login bean throws here, which fails the whole report through the catch
            // block below.
            paramsMap.put("uid", "" + ElritraZzSDK.getInstance().getLoginBean().getUserID());
            paramsMap.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
            paramsMap.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
            paramsMap.put("dataType", "" + dataType);
            paramsMap.put("serverID", "" + extraData.getServerID());
            paramsMap.put("serverName", "" + extraData.getServerName());
            paramsMap.put("roleID", "" + extraData.getRoleID());
            paramsMap.put("roleLevel", "" + extraData.getRoleLevel());
            paramsMap.put("roleName", "" + extraData.getRoleName());
            paramsMap.put("roleGameName", "" + extraData.getRoleGameName());
            paramsMap.put("moneyNum", "" + extraData.getMoneyNum());
            paramsMap.put("gameName", "" + extraData.getGameName());
            paramsMap.put("others", "" + extraData.getOthers());
            // systemType is always sent as 0.
            paramsMap.put("systemType", "" + 0);
            // channelSYID is read from an asset file on every report.
            paramsMap.put("channelSYID", "" + PhoneInfoUtil.getFromAssets("_CONFIGS.ini"));
            paramsMap.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            paramsMap.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            paramsMap.put("model", PhoneInfoUtil.getPhoneModel());


            // The switch only logs; dataType is already in the map. Values outside 1 to 5 are
            // still sent, just without a log line.
            switch (dataType) {
                case 1: //选择服务器
                    LogUtils.getInstance().setTestString(3, "上报数据：选择服务器的时候");
                    LogUtils.getInstance().d("上报数据：选择服务器的时候");
                    break;
                case 2: //创建角色
                    LogUtils.getInstance().setTestString(3, "上报数据：创建角色的时候");
                    LogUtils.getInstance().d("上报数据：创建角色的时候");
                    break;
                case 3: //进入游戏
                    LogUtils.getInstance().setTestString(3, "上报数据：进入游戏的时候");
                    LogUtils.getInstance().d("上报数据：进入游戏的时候");
                    break;
                case 4: //等级提升
                    LogUtils.getInstance().setTestString(3, "上报数据：等级提升的时候");
                    LogUtils.getInstance().d("上报数据：等级提升的时候");
                    break;
                case 5: //退出游戏
                    LogUtils.getInstance().setTestString(3, "上报数据：退出游戏的时候");
                    LogUtils.getInstance().d("上报数据：退出游戏的时候");
                    break;
                default:
                    break;
            }
            LogUtils.getInstance().setTestString(3, "--The submitExtra getCurrChannel: " + ElritraZzSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(3, "--The submitExtra roleID: " + extraData.getRoleID());
            LogUtils.getInstance().setTestString(3, "--The submitExtra roleLevel: " + extraData.getRoleLevel());


            LogUtils.getInstance().d("--The submitExtra getCurrChannel: " + ElritraZzSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().d("--The submitExtra roleID: " + extraData.getRoleID());
            LogUtils.getInstance().d("--The submitExtra roleLevel: " + extraData.getRoleLevel());

        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败--某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
            // Wrapping in RuntimeException lets the unchecked failure reach the submit methods,
            // whose catch blocks turn it into a false result.
            throw new RuntimeException(e);
        }

        // Reached only when no exception was thrown, so paramsMap is non-null here.
        LogUtils.getInstance().d(">>>"+paramsMap.toString());
        return paramsMap;
    }


    /**
     * 以GET方式上报到默认地址
     *
     * @param dataType
     * @param extraData
     * @return boolean
     */
    private static boolean submitExtra(int dataType, UserExtraBean extraData) {
        boolean flagVerify = false;
        String authResult = null;
        try {
            // A failure in getExtraParams is caught here too, which leaves authResult null.
            authResult = CHSYSHttp.httpGet("https://api.vendor.example/log/levelFlow.html", getExtraParams(dataType, extraData));
        } catch (Exception ex) {
            LogUtils.getInstance().e("上报失败");
            LogUtils.getInstance().setTestString(4, "上报失败" + ex.getMessage());
        }

        // Calling equals on the literal tolerates a null reply. The match is exact and
        // case-sensitive, so "Success" or " success" counts as failure.
        if ("success".equals(authResult)) {
            flagVerify = true;
            LogUtils.getInstance().setTestString(3, "上报数据成功：success");
            LogUtils.getInstance().d("上报数据成功：success");
        } else {
            flagVerify = false;
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
        }
        return flagVerify;
    }

    private static boolean submitExtra(int dataType, UserExtraBean extraData, String url) {
        boolean flagVerify = false;
        String authResult = null;
        try {
            // Same rule as the GET version, but the map is posted to the caller's URL.
            authResult = CHSYSHttp.httpPost(url, getExtraParams(dataType, extraData));
        } catch (Exception ex) {
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败" + ex.getMessage());
        }

        if ("success".equals(authResult)) {
            flagVerify = true;
            LogUtils.getInstance().setTestString(3, "上报数据成功：success");
            LogUtils.getInstance().d("上报数据成功：success");
        } else {
            flagVerify = false;
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
        }
        return flagVerify;
    }


    /**
     * 是否上传成功，判断返回结果里state = 0
     *
     * @param extraData
     * @param url
     * @return boolean
     */
    private static boolean submitExtraByState(UserExtraBean extraData, String url) {
        boolean flagVerify = false;
        String authResult = null;
        try {
            // dataType is taken from the bean itself rather than passed in separately.
            authResult = CHSYSHttp.httpPost(url, getExtraParams(extraData.getDataType(), extraData));
        } catch (Exception ex) {
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance().setTestString(4, "上报失败" + ex.getMessage());
        }
        try {
            // A null reply, from a failed request or failed parameter building, returns false
            // without parsing.
            if (authResult == null) return flagVerify;
            JSONObject jsonO = new JSONObject(authResult);
            // A reply that is not JSON, or has no state field, throws JSONException. That
            // exception is caught below and the result stays false.
            String state = jsonO.getString("state");
            if (state.equals("0")) {
                flagVerify = true;
                LogUtils.getInstance().setTestString(3, "上报数据成功：success");
                LogUtils.getInstance().d("上报数据成功：success");
            } else {
                flagVerify = false;
                LogUtils.getInstance().setTestString(4, "上报数据失败");
                LogUtils.getInstance().e("上报数据失败");
            }

        } catch (JSONException e) {
            LogUtils.getInstance().e("-->上报解析出错，赶紧联系管理员");
            LogUtils.getInstance().setTestString(4, "-->上报解析出错，赶紧联系管理员");
        }

        return flagVerify;
    }


    /**
     * 提交扩展数据
     *
     * @param dataType
     * @param extraData
     * @return true：成功，false：失败
     */
    public static boolean getSubmitExtraY(int dataType, UserExtraBean extraData) {
        return submitExtra(dataType, extraData);
    }

    /**
     * dataType comes from the bean. Otherwise this matches the two-argument form, except that it
     * posts to url instead of using GET.
     */
    public static boolean getSubmitExtraY(UserExtraBean extraData,String url) {
        return submitExtra(extraData.getDataType(), extraData,url);
    }


    public static boolean getSubmitExtraByState(UserExtraBean extraData, String url) {
        return submitExtraByState(extraData, url);
    }


    /**
     * Makes at most two GET attempts, each rebuilding the parameters. The second attempt's result
     * is not checked, and nothing is returned to the caller.
     */
    public static void submitExtraY(int dataType, UserExtraBean extraData) {
        boolean flag = submitExtra(dataType, extraData);
        if (!flag) {
            //第一次提交失败，再进行第二次提交
            submitExtra(dataType, extraData);
        }
    }

}

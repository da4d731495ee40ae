/*
 * Endpoint addresses and request paths for login, pay, statistics and report calls. Entries with a
 * full scheme and host can be used directly. The others, such as "pay/getOrderID.html" or
 * "reportLevel", are bare paths that some caller must join to a base address.
 */
package com.elritra.elritra.sdk.constants;

public class UrlConstants {
    public final static String HOME_PAGE = "https://download.service.example/n_page/n_home_page.html";

    public final static String URL_CONNECTION = "https://sdk.service.example/";


    /**
     * An alias of URL_CONNECTION, so both always hold the same value.
     */
    public static final String SDK_URL = URL_CONNECTION; // sdk 接口地址
    public static final String UP_SA = "https://report.service.example/"; // sa 接口地址

    /**
     * FLAG and BASE_URL are mutable statics, unlike the final constants around them.
     */
    public static String FLAG = "elritra";
    //login
    public static String BASE_URL = "https://api.service.example/";
    /**
     * LOGIN, QUICK_LOGIN, TOKEN_VERIFY, REG and IDCARD_BIND are not compile-time constants,
     * because BASE_URL is not final. They are computed once when the class initializes, so
     * reassigning BASE_URL afterwards leaves them unchanged.
     */
    public static final String LOGIN = UrlConstants.BASE_URL + "/user/login.do";
    public static final String QUICK_LOGIN = UrlConstants.BASE_URL + "/user/random.do";
    public static final String TOKEN_VERIFY = UrlConstants.BASE_URL + "/user/token.do";
    public static final String REG = UrlConstants.BASE_URL + "/user/reg.do";
    public static final String IDCARD_BIND = UrlConstants.BASE_URL + "/idcard/appbind.do";// 获取实名认证信息

    public static final String UPDATE_VERSION = "api/checkGameUpdate.html"; //版本更新

    public static final String TYPE_SYSTEM = "0";

    public static final String LEVELFLOW_LOG = "log/levelFlow.html";  //角色等级流水接口
    public static final String REPORT_UP_LEVEL = "game/reportInfo"; //渠道接入日志上报接口

    // Statisticals
    public static final String STATISTICAL = "api/deviceActive.html";//统计上报
    // User
    public static final String UP_LEVEL= "reportLevel"; //SA 角色等级上报
    public static final String UP_TIMES= "reportDuration"; //SA 在线时长上报
    public static final String UP_RELOG= "reportLog"; //SA 日志信息上报

    //Pay
    public static final String PAY_ORDERS = "pay/getOrderID.html"; // 支付获取订单号
    public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrl.html"; // MSDK支付获取订单链接
    public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html"; // MSDK支付获取订单号
    /**
     * Built from the final URL_CONNECTION, so this one is a compile-time constant.
     */
    public static final String PAY_STATE = URL_CONNECTION + "/pay/status.html";// 支付状态获取

    //Logs
    public static final String LOG_NEW_FRIEND = "/api/info.do"; //新增好友

    public static final String URL_KEY = "fcxxff";
}

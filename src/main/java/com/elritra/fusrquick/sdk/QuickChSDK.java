/*
 * Adapts the host layer's calls for init, login, account switch, logout, payment, role data and
 * exit onto QuickSDK's Sdk, User, Payment and Extend classes, and reports each outcome back
 * through ElritraZzSDK.onResult and related callbacks. One shared instance holds a state enum that
 * moves from StateDefault through StateIniting and StateInited to StateLogin and StateLogined.
 * login and pay check that state by ordinal, and the QuickSDK notifiers move it. initSDK must run
 * first: it reads productCode and productKey, requests permissions, registers the notifiers and
 * forwards the host activity's lifecycle events to Sdk. A login asked for before init succeeds is
 * held back and replayed by the init success callback, and the permission request, login and
 * payment calls are posted through runOnMainThread.
 */
package com.elritra.fusrquick.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.facilitators.ActivityCallbackAdapter;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.elritra.sdk.verify.CHSYSTools;
import com.elritra.elritra.sdk.view.GameExitDialog;

import org.json.JSONObject;

public class QuickChSDK {
    /**
     * Holder class: INSTANCE is created once, when this nested class is first loaded, which
     * happens on the first getInstance call.
     */
    public static class QuickChSDKInstance {
        private static final QuickChSDK INSTANCE = new QuickChSDK();
    }

    public static QuickChSDK getInstance() {
        return QuickChSDKInstance.INSTANCE;
    }

    public String productCode;
    public String productKey;

    /**
     * login and pay compare ordinals, so the declaration order is the lifecycle order; inserting
     * or reordering constants changes which calls are allowed.
     */
    enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined
    }

    /**
     * Written from the caller's thread and from every QuickSDK notifier below; StateDefault means
     * init has not run or has failed.
     */
    public SDKState state = SDKState.StateDefault;

    /**
     * Set by login when it arrives before init succeeds; read and cleared by the init success
     * callback.
     */
    private boolean loginAfterInit = false;

    /**
     * Copied into the global LogUtils.DEBUG_MODES at each initSDK, so it switches logging for the
     * whole host layer, not just this class.
     */
    private boolean DEBUG_MODES = false;

    /**
     * Entry point for the host: the params must be parsed before initSDK because Sdk.init reads
     * productCode and productKey.
     */
    public void initSDK(CHSYSParams params) {
        parseSDKParams(params);
        initSDK();
    }

    /**
     * Any exception is swallowed; if the boolean lookup throws, productCode and productKey are
     * never assigned and stay null (or keep a previous value), and init still goes ahead with
     * them.
     */
    private void parseSDKParams(CHSYSParams params) {
        try {

            DEBUG_MODES = params.getBoolean("DEBUG_MODES");
            productCode = params.getString("productCode");
            productKey = params.getString("productKey");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the state StateIniting before any work, so a login arriving meanwhile only queues
     * itself; an exception anywhere below resets the state to StateDefault and reports code 2.
     */
    private void initSDK() { //初始化sdk
        if (DEBUG_MODES) {
            LogUtils.DEBUG_MODES = true;
        } else {
            LogUtils.DEBUG_MODES = false;
        }
        LogUtils.getInstance().d("--initSDK()--");
        state = SDKState.StateIniting;
        try {
            //初始化前先申请手机状态和存储权限
            ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (ContextCompat.checkSelfPermission(ElritraZzSDK.getInstance().getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ElritraZzSDK.getInstance().getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ElritraZzSDK.getInstance().getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                    LogUtils.getInstance().e("======activity======" + ElritraZzSDK.getInstance().getActivity());
                }
            });
            // The notifier is registered before Sdk.init so the init result cannot be missed.
            QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                @Override
                public void onSuccess() {
                    LogUtils.getInstance().e("======初始化成功======");
                    // Moving to StateInited before replaying the login is needed: login() checks
                    // this state and would otherwise queue itself again.
                    state = SDKState.StateInited;
                    ElritraZzSDK.getInstance().onResult(1, "初始化成功");
                    if (loginAfterInit) {
                        loginAfterInit = false;
                        login();
                    }
                }

                @Override
                public void onFailed(String message, String trace) {
                    LogUtils.getInstance().e("======初始化失败======");
                    // Failure returns to StateDefault, so a later login call starts initSDK over.
                    state = SDKState.StateDefault;
                    ElritraZzSDK.getInstance().onResult(2, "初始化失败");
                }
            });
            // Sdk.onCreate is forwarded here right after init, which is why the adapter's onCreate
            // below passes nothing on.
            Sdk.getInstance().init(ElritraZzSDK.getInstance().getActivity(), productCode, productKey);
            Sdk.getInstance().onCreate(ElritraZzSDK.getInstance().getActivity());
            // Forwards the host activity's lifecycle events to Sdk, fetching the current activity
            // at each event.
            ElritraZzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onNewIntent(Intent intent) {
                    Sdk.getInstance().onNewIntent(intent);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    Sdk.getInstance().onActivityResult(ElritraZzSDK.getInstance().getActivity(), requestCode, resultCode, data);
                }

                @Override
                public void onRestart() {
                    Sdk.getInstance().onRestart(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onResume() {
                    Log.e("test","调用quicksdk 的 onResume 方法");
                    Sdk.getInstance().onResume(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onStop() {
                    Sdk.getInstance().onStop(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onStart() {
                    Sdk.getInstance().onStart(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onPause() {
                    Sdk.getInstance().onPause(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onDestroy() {
                    Sdk.getInstance().onDestroy(ElritraZzSDK.getInstance().getActivity());
                }

                @Override
                public void onCreate() {
                }

                @Override
                public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    // This handler runs for every permission result the host passes on, whatever
                    // the requestCode.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    // An interrupted request, or one made while another is still open, is answered
                    // with empty arrays: nothing was granted or denied.
                    if (grantResults.length == 0) {
                        return;
                    }
                    // Only the first result is read; for the request made in initSDK that is
                    // READ_PHONE_STATE, and the WRITE_EXTERNAL_STORAGE result is not looked at.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //当前是有权限
                        String microClientFlag = CHSharedPreferencess.getSharedPreferences(ElritraZzSDK.getInstance().getActivity(), CZPermissionDialog.KEY_RF_WEIDUAN, CZPermissionDialog.DEFAULT_IN);
                        // When this stored flag equals RF_OP_WEIDUAN, the grant does not start login.
                        // With any other value, including the default "0", a login starts straight
                        // after the grant.
                        if (microClientFlag.equals(CZPermissionDialog.RF_OP_WEIDUAN)) {
                            Log.i("test","QUICK 授权回来，微端不调登录");
                        } else {
                            login();
                        }
                    } else {
                        // A denial reruns all of initSDK: permissions are asked for again, Sdk is
                        // initialised again and every notifier is set again.
                        initSDK();
                    }
                }
            });
            // These notifiers are fields of this instance, so setting them again on a repeated
            // init replaces them with the same objects.
            QuickSDK.getInstance().setExitNotifier(mExitNotifier);
            QuickSDK.getInstance().setLoginNotifier(mLoginNotifier);
            QuickSDK.getInstance().setLogoutNotifier(mLogoutNotifier);
            QuickSDK.getInstance().setSwitchAccountNotifier(mSwitchAccountNotifier);
            QuickSDK.getInstance().setPayNotifier(mPayNotifier);

        } catch (Exception e) {
            LogUtils.getInstance().d("初始化失败=>" + e.getMessage());
            state = SDKState.StateDefault;
            ElritraZzSDK.getInstance().onResult(2, "初始化失败");
        }
    }

    /**
     * Results come back asynchronously through mLoginNotifier, not from this method.
     */
    public void login() { //登陆获取渠道信息
        if (state.ordinal() < SDKState.StateInited.ordinal()) { //如果还没初始化，初始化之后弹出登录界面
            // The pending login is run from the init success callback, which clears this flag
            // before calling login so it fires only once. An init already running is not started
            // again.
            loginAfterInit = true;
            if (state != SDKState.StateIniting) {
                initSDK();
            }
            return;
        }
        // With no network, code 0 is reported and the state is left unchanged.
        if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
            ElritraZzSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        try {
            // The state moves to StateLogin before the call is posted; the catch below only covers
            // posting the runnable, not User.login itself, whose errors arrive through
            // mLoginNotifier.
            state = SDKState.StateLogin;
            //登陆方法传入主Activity
            LogUtils.getInstance().e("===login===activity======" + ElritraZzSDK.getInstance().getActivity());
            ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(ElritraZzSDK.getInstance().getActivity());
                }
            });

        } catch (Exception e) {
            // Undoes the StateLogin set above so a retry passes the init check.
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login Exception..." + e.getMessage());
            ElritraZzSDK.getInstance().onResult(5, e.getMessage() + "Login onError...");
        }

    }

    public LoginNotifier mLoginNotifier = new LoginNotifier() {
        @Override
        public void onCancel() {
            // Cancel goes back to StateInited, so the next login goes straight to User.login
            // without re-initialising.
            state = SDKState.StateInited;
            LogUtils.getInstance().i("Login onCancel...");
            ElritraZzSDK.getInstance().onResult(5, "Login onCancel...");
        }

        @Override
        public void onFailed(String message, String trace) {
            // Failure drops to StateDefault, so the next login call first reruns initSDK and then
            // logs in from the init success callback.
            state = SDKState.StateDefault;
            LogUtils.getInstance().i("Login onFailure...");
            ElritraZzSDK.getInstance().onResult(5, "Login onFailure...");
        }

        @Override
        public void onSuccess(UserInfo info) {
            // The channel's user fields are stored in this instance before the state becomes
            // StateLogined and callFunctionWith reads them.
            uid = info.getUID();
            username = info.getUserName();
            token = info.getToken();
            channeltoken = info.getChannelToken();
            formUserName = info.getPlatformUsername();
            state = SDKState.StateLogined;
            callFunctionWith();
        }
    };
    /**
     * Start as empty strings, so a result built before any login carries "" rather than null.
     */
    private String uid = "", username = "", token = "", channeltoken = "", formUserName = "";


    /**
     * Both branches build the same JSON (uid under both "uid" and "userid", plus username, token,
     * channeltoken, formUserName and the channel type), report code 4 with the username and then
     * pass the JSON to onLoginResult; a JSON error is only printed and no result is sent.
     */
    public void callFunctionWith() {
        if (Extend.getInstance().isFunctionSupported(105)) {
            Log.i("test","ZJ渠道支持实名认证。");
            Log.i("test", "ZJ渠道忽略SM，进入游戏");
            try {
                Log.i("test", "ZJ渠道支持实名认证。failed");
                int channelID = Extend.getInstance().getChannelType();
                JSONObject json = new JSONObject();
                json.put("uid", uid);
                json.put("userid", uid);
                json.put("username", username);
                json.put("token", token);
                json.put("channeltoken", channeltoken);
                json.put("formUserName", formUserName);
                json.put("channelID", channelID);
                LogUtils.getInstance().i("Login success..." + uid);
                ElritraZzSDK.getInstance().onResult(4, username);
                ElritraZzSDK.getInstance().onLoginResult(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("test", "ZJ渠道不支持实名认证。");
            try {
                int channelID = Extend.getInstance().getChannelType();
                JSONObject json = new JSONObject();
                json.put("userid", uid);
                json.put("uid", uid);
                json.put("username", username);
                json.put("token", token);
                json.put("channeltoken", channeltoken);
                json.put("formUserName", formUserName);
                json.put("channelID", channelID);
                LogUtils.getInstance().i("Login success..." + uid);
                ElritraZzSDK.getInstance().onResult(4, username);
                ElritraZzSDK.getInstance().onLoginResult(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logout success moves back to StateInited, so pay is refused until the next login succeeds.
     */
    public LogoutNotifier mLogoutNotifier = new LogoutNotifier() {

        @Override
        public void onSuccess() {
            state = SDKState.StateInited;
            // The host is told of an account switch here as well as in logout(), so a logout
            // started by logout() can reach onSwitchAccount twice.
            ElritraZzSDK.getInstance().onSwitchAccount();
        	
        }

        @Override
        public void onFailed(String message, String trace) {
            LogUtils.getInstance().i("注销失败...message : " + message + "    trace : " + trace);
        }

    };

    /**
     * The UserInfo of the new account is not stored; a successful switch runs logout(), so the
     * host must log in again to refresh uid and token.
     */
    public SwitchAccountNotifier mSwitchAccountNotifier = new SwitchAccountNotifier() {

        @Override
        public void onSuccess(UserInfo userInfo) {
            Log.i("test", "qk切换账号成功,在切换账号成功\n" +
                    "            // 后回到选择服务器界面，请不要再次调用登录接口。");
            logout();
        }

        @Override
        public void onFailed(String message, String trace) {
            Log.i("test", "qk切换账号失败");
        }

        @Override
        public void onCancel() {
            Log.i("test", "qk切换账号取消");
        }

    };

    /**
     * Only checks the network and then logs out; the state is changed by mLogoutNotifier, not
     * here.
     */
    public void switchLogin() {
        if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
            ElritraZzSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
            return;
        }
        try {
            logout();
        } catch (Exception e) {
            LogUtils.getInstance().e("切换账号失败" + e.getMessage());
        }
    }

    /**
     * The host is notified before the channel logout is attempted; if onSwitchAccount throws,
     * User.logout is skipped and the exception is only printed.
     */
    public void logout() { //注销
        try {
            ElritraZzSDK.getInstance().onSwitchAccount();
            User.getInstance().logout(ElritraZzSDK.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Failure and cancel both report code 11 and differ only in the message text; success reports
     * code 10.
     */
    public PayNotifier mPayNotifier = new PayNotifier() {

        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            LogUtils.getInstance().e("支付成功   :  sdkOrderID : " + sdkOrderID);
            LogUtils.getInstance().e("支付成功   :  cpOrderID  : " + cpOrderID);
            LogUtils.getInstance().e("支付成功    :  extrasParams  : " + extrasParams);
            LogUtils.getInstance().i("========支付成功=========");
            ElritraZzSDK.getInstance().onResult(10, "pay success");

        }

        @Override
        public void onFailed(String cpOrderID, String message, String trace) {
            LogUtils.getInstance().e("支付失败 : cpOrderID : " + cpOrderID + "    message: " + message + "     trace: " + trace);
            LogUtils.getInstance().i("========pay onPayFailure=========");
            ElritraZzSDK.getInstance().onResult(11, "pay onPayFailure");
        }

        @Override
        public void onCancel(String cpOrderID) {
            LogUtils.getInstance().e("支付取消 : " + cpOrderID);

            LogUtils.getInstance().i("========pay Cancel=========");
            ElritraZzSDK.getInstance().onResult(11, "pay Cancel");
        }
    };

    /**
     * Refused with code 2 unless the state is StateLogined, so StateLogin (login still running) is
     * also refused.
     */
    public void pay(final ElritraPayParamsBean params) {
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            ElritraZzSDK.getInstance().onResult(2, "The sdk is not inited.");//还没登录直接就返回
            return;
        }
        if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
            ElritraZzSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        try {
            LogUtils.getInstance().e("CpOrderID=" + params.getOrderID());
            LogUtils.getInstance().e("Extension=" + params.getExtension());
            LogUtils.getInstance().e("Price=" + params.getPrice());
            LogUtils.getInstance().e("ProductName=" + params.getProductName());
            LogUtils.getInstance().e("ProductDesc=" + params.getProductDesc());
            LogUtils.getInstance().e("ServerId=" + params.getServerId());
            LogUtils.getInstance().e("ServerName=" + params.getServerName());
            LogUtils.getInstance().e("RoleId=" + params.getRoleId());
            LogUtils.getInstance().e("RoleName=" + params.getRoleName());
            LogUtils.getInstance().e("getProductId=" + params.getProductId());
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(params.getServerId());
            gameRoleInfo.setServerName(params.getServerName());
            gameRoleInfo.setGameRoleName(params.getRoleName());
            gameRoleInfo.setGameRoleID(params.getRoleId());
            // String concatenation turns the numeric level into text, for example level 12 becomes
            // "12".
            gameRoleInfo.setGameUserLevel("" + params.getRoleLevel());
            gameRoleInfo.setVipLevel(params.getVip());
            // The role balance is filled from the purchase count (getBuyNum).
            gameRoleInfo.setGameBalance("" + params.getBuyNum());
            gameRoleInfo.setPartyName("");
            // Seconds since the epoch, integer division dropping the milliseconds: 5,999 ms gives
            // "5".
            gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));

            final OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(params.getOrderID());
            orderInfo.setGoodsDesc(params.getProductDesc());
            // Every run of digits is removed from the product name, so "60 Gems" becomes " Gems"
            // with its leading space kept.
            orderInfo.setGoodsName(params.getProductName().replaceAll("\\d+", ""));

            // The count is ten times the price: a price of 6 gives a count of 60, while the amount
            // stays 6.
            orderInfo.setCount(params.getPrice() * 10);

            orderInfo.setAmount(params.getPrice());
            orderInfo.setGoodsID(params.getProductId());
            orderInfo.setExtrasParams(params.getExtension() + "");
            //这里支付传入主Activity
            ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Payment.getInstance().pay(ElritraZzSDK.getInstance().getActivity(), orderInfo, gameRoleInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ElritraZzSDK.getInstance().onResult(11, e.getMessage() + "--pay error");
        }

    }

    /**
     * A null argument does nothing; every field is copied into a GameRoleInfo, but it is passed to
     * User.setGameRoleInfo only for data types 2, 3 and 4.
     */
    public void submitExtraData(UserExtraBean data) {
        if (data != null) {
            try {
                GameRoleInfo gameRoleInfo = new GameRoleInfo();

                //角色所在的服务器ID,必传
                gameRoleInfo.setServerID(data.getServerID() + "");
                //角色所在的服务器名称,必传
                gameRoleInfo.setServerName(data.getServerName());

                //角色名称,必传
                gameRoleInfo.setGameRoleName(data.getRoleName());
                //角色ID,必传
                gameRoleInfo.setGameRoleID(data.getRoleID());
                //该角色的游戏币余额,必传
                gameRoleInfo.setGameBalance(data.getMoneyNum() + "");

                //vip等级,必传
                if (TextUtils.isEmpty(data.getRoleVIP())) {
                    // An empty or null VIP value is sent as "1".
                    gameRoleInfo.setVipLevel("1");
                } else {
                    gameRoleInfo.setVipLevel(data.getRoleVIP());
                }


                //用户等级,必传
                gameRoleInfo.setGameUserLevel(data.getRoleLevel());
                //工会名称,必传
                gameRoleInfo.setPartyName("");
                //角色创建时间,必传
                gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));

                //玩家所属帮派ID,选传
                gameRoleInfo.setPartyId("");
                //玩家性别,选传
                gameRoleInfo.setGameRoleGender("");
                //角色战力,选传
                gameRoleInfo.setGameRolePower("");
                //社交平台ID,选传
                gameRoleInfo.setPartyRoleId(data.getRoleID());
                //社交平台角色ID,选传
                gameRoleInfo.setPartyRoleName(data.getRoleName());
                //角色职业ID,选传
                gameRoleInfo.setProfessionId("");
                //角色职业名称,选传
                gameRoleInfo.setProfession("");
                //好友关系列表,选传
                gameRoleInfo.setFriendlist("");


                // Type 2 passes true as the third argument; types 3 and 4 pass false; any other
                // type sends nothing.
                if (data.getDataType() == 2) {
                    User.getInstance().setGameRoleInfo(ElritraZzSDK.getInstance().getActivity(), gameRoleInfo, true);
                }

                if (data.getDataType() == 3) {
                    User.getInstance().setGameRoleInfo(ElritraZzSDK.getInstance().getActivity(), gameRoleInfo, false);
                }

                if (data.getDataType() == 4) {
                    User.getInstance().setGameRoleInfo(ElritraZzSDK.getInstance().getActivity(), gameRoleInfo, false);
                }
            } catch (Exception e) {
                LogUtils.getInstance().e("扩展参数提交失败" + e.getMessage());
            }
        }

    }

    /**
     * Used when the channel shows its own exit dialog; confirming notifies the host, finishes the
     * activity and ends the process with System.exit(0).
     */
    public ExitNotifier mExitNotifier = new ExitNotifier() {
        @Override
        public void onSuccess() {
            LogUtils.getInstance().d("onExitConfirm()");
            ElritraZzSDK.getInstance().onAffirmQuit();
            ElritraZzSDK.getInstance().getActivity().finish();
            System.exit(0);

        }

        @Override
        public void onFailed(String message, String trace) {
            // 渠道退出界面点击取消后回调此方法
            LogUtils.getInstance().d("onExitCancel()");
            ElritraZzSDK.getInstance().onCancelQuit();

        }
    };

    /**
     * If the channel has its own exit screen, Sdk.exit is called and the outcome comes back
     * through mExitNotifier; otherwise a GameExitDialog is set up here with the same confirm and
     * cancel steps.
     */
    public void exit() {
        try {
            if (QuickSDK.getInstance().isShowExitDialog()) { //渠道有退出界面，调用sdk退出
                Sdk.getInstance().exit(ElritraZzSDK.getInstance().getActivity());
            } else { //渠道没有退出界面，调用微端或者游戏退出
                final GameExitDialog mGameExitDialog = new GameExitDialog(ElritraZzSDK.getInstance().getActivity());
                mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the activity finishes and the process
                        // exits.
                        mGameExitDialog.dismiss();
                        ElritraZzSDK.getInstance().onAffirmQuit();
                        ElritraZzSDK.getInstance().getActivity().finish();
                        System.exit(0);
                    }
                });
                mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGameExitDialog.dismiss();
                        ElritraZzSDK.getInstance().onCancelQuit();

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Holds the SDK's one shared state: the host activity, the app ID and channel read from the app's
 * assets, and the verified login. init loads the asset config, starts the OAID lookup and starts
 * the channel SDK with that config. It must run before anything reads getActivity or calls
 * runOnMainThread. The channel's results come back through the on... methods and go on to the
 * game's ICHOverallCallInter, and the host activity's lifecycle calls go on to the
 * ActivityCallbackAdapter; each is dropped while its receiver is unset. onLoginResult stores the
 * verified LoginBean that order requests later read for the userID.
 */
package com.elritra.elritra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.facilitators.ActivityCallbackAdapter;
import com.elritra.elritra.sdk.facilitators.CHObSDKHelper;
import com.elritra.elritra.sdk.inter.ICHOverallCallInter;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.task.ChPayOrderTast;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.elritra.sdk.verify.ChSysVerify;
import com.elritra.fusrquick.sdk.QuickChSDK;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK hub: keeps the game's activity and config, joins the channel SDK and hands every
 * result to the game's ICHOverallCallInter.
 */
public class ElritraZzSDK {
    /**
     * 0: the page logs in with the SDK server's userID; any other value: with the channel's suid.
     */
    public static int CODE_SPECIAL_SDKUSERID = 0;
    private static final String SDK_CONFIG = "284f0b50fa410704";
    private static ElritraZzSDK instance;

    private Activity activity;
    private String appID;
    private String currChannel;
    private LoginBean loginBean;
    /**
     * Listeners for the saved order's pay state. A copy-on-write list lets one thread walk it
     * while another adds or removes a listener without a ConcurrentModificationException.
     */
    private List<IPayStateByGone> goPayList = new CopyOnWriteArrayList<IPayStateByGone>();
    private ICHOverallCallInter overallCall;
    private ActivityCallbackAdapter activityCallback;

    private ElritraZzSDK() {
    }

    /**
     * Created lazily under the class lock, so every caller, the plugin classes included, shares
     * one hub and one set of fields.
     */
    public static synchronized ElritraZzSDK getInstance() {
        if (instance == null) {
            instance = new ElritraZzSDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Saved first, because code that reads getActivity, such as
        // PhoneInfoUtil.getFromAsset(String), needs it. runOnMainThread throws a
        // NullPointerException until it is set.
        this.activity = activity;
        CHObSDKHelper helper = new CHObSDKHelper();
        Map<String, String> config = helper.getAssetsConfigByGDT(activity);
        appID = helper.getAssetsConfigByID(activity);
        currChannel = helper.getAssetsConfigByKey(activity);
        // Phone2InfoUtils.mOAID stays "" until the lookup's callback sets it.
        Phone2InfoUtils.startOAID(activity);
        // The channel gets the same key-value config that was read from the assets.
        QuickChSDK.getInstance().initSDK(new CHSYSParams(config));
    }

    /**
     * The init that waits for the user's agreement.
     */
    public void l_Agree_INIT(Activity activity) {
        // Only forwards to init; nothing here waits for or checks the agreement.
        init(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppID() {
        return appID;
    }

    public String getCurrChannel() {
        return currChannel;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public List<IPayStateByGone> getGoPayList() {
        return goPayList;
    }

    public void runOnMainThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void setOverallCall(ICHOverallCallInter overallCall) {
        this.overallCall = overallCall;
    }

    public void onResult(int code, String msg) {
        // Every forwarding method checks its receiver first, so results that arrive before
        // setOverallCall are lost, not queued.
        if (overallCall != null) {
            overallCall.onCallResult(code, msg);
        }
    }

    /**
     * The channel's login is verified with the SDK server off the main thread.
     */
    public void onLoginResult(final String result) {
        if (overallCall != null) {
            // The game gets the channel's raw result at once, before the server has verified it.
            overallCall.onLoginCallResult(result);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // verifyLogin never returns null. A failed check still yields a bean with isSuc()
                // false and null fields, and that bean replaces any earlier login.
                LoginBean bean = ChSysVerify.verifyLogin(result);
                loginBean = bean;
                LogUtils.getInstance().d("login verified: " + bean.isSuc());
                if (overallCall != null) {
                    // Called on this worker thread, not the main thread, so a game that touches
                    // views must post to the UI thread itself.
                    overallCall.onTruthResult(bean);
                }
            }
        }).start();
    }

    public void onSwitchAccount() {
        if (overallCall != null) {
            overallCall.onSwitchoverAccount();
        }
    }

    public void onAffirmQuit() {
        if (overallCall != null) {
            overallCall.onAffirmQuit();
        }
    }

    public void onCancelQuit() {
        if (overallCall != null) {
            overallCall.onCancelQuit();
        }
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    /**
     * The player may be back from the SDK's pay page, so the saved order's state is checked too.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for every activity result, whatever the requestCode, and even when no
        // activityCallback is set.
        ChPayOrderTast.getInstance().getIPayStateCallback();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Configuration changes are not passed on to the activityCallback.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}

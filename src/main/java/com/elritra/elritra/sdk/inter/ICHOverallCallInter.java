/*
 * Callbacks the game implements to hear the SDK's results. ElritraZzSDK calls them only once an
 * implementation has been set with setOverallCall.
 */
package com.elritra.elritra.sdk.inter;

import android.view.KeyEvent;

import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.LoginBean;

/**
 * The game's callbacks for every result of the SDK.
 */
public interface ICHOverallCallInter {
    void onCallResult(int code, String message);

    void onLoginCallResult(String result);

    /**
     * ElritraZzSDK calls this on a background thread after the server check, always with a
     * non-null bean.
     */
    void onTruthResult(LoginBean bean);

    void onSwitchoverAccount();

    void onSwitchoverAccount(String result);

    void onPayResult(ChPayBean payBean);

    void onLogout();

    void onAffirmQuit();

    void onCancelQuit();

    void onKeyDowns(int keyCode, KeyEvent event);
}

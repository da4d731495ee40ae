/*
 * Passes the game's login, logout and exit straight to QuickChSDK. Role data goes to the channel
 * on the calling thread and then to the SDK server from a new thread.
 */
package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.verify.CHSYSSubmitExtra;
import com.elritra.fusrquick.sdk.QuickChSDK;

/**
 * The game's account calls, handed to the channel; role data also goes to the SDK server.
 */
public class ElritraSYSUser {
    private static ElritraSYSUser instance;

    private ElritraSYSUser() {
    }

    public static synchronized ElritraSYSUser getInstance() {
        if (instance == null) {
            instance = new ElritraSYSUser();
        }
        return instance;
    }

    public void login() {
        QuickChSDK.getInstance().login();
    }

    public void logout() {
        QuickChSDK.getInstance().logout();
    }

    public void exit() {
        QuickChSDK.getInstance().exit();
    }

    public void submitExtraData(final UserExtraBean extraData) {
        QuickChSDK.getInstance().submitExtraData(extraData);
        // Each call starts its own thread, so the game does not wait for the server, and two quick
        // submits may reach it in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CHSYSSubmitExtra.submitExtraY(extraData.getDataType(), extraData);
            }
        }).start();
    }
}

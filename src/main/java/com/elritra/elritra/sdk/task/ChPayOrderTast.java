/*
 * Starts a background payment-state check, but only when the SDK holds at least one pending
 * payment callback. One shared instance is used, and the check runs on a new thread so the caller
 * is not blocked.
 */
package com.elritra.elritra.sdk.task;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.CHSYSPayVerify;

import java.util.List;

@SuppressWarnings("unchecked")
public class ChPayOrderTast {

    public static ChPayOrderTast instance = new ChPayOrderTast();
    private ChPayOrderTast() {}
    public static ChPayOrderTast getInstance() {
        return instance;
    }

    public void getIPayStateCallback() {
        try {
            List<IPayStateByGone> l_list = ElritraZzSDK
                    .getInstance().getGoPayList();
            // A null or empty list means nothing is waiting, so no thread is started.
            if (l_list == null || l_list.size() == 0) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CHSYSPayVerify.getPayState();
                }
            }).start();

        } catch (Exception e) {
            LogUtils.getInstance().e(e.getMessage());
        }

    }

}

/*
 * Starts a pay: a PayOrderTask asks for the order, and its IOnPay callback hands the resulting
 * params to QuickChSDK for the channel's payment.
 */
package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.inter.IOnPay;
import com.elritra.elritra.sdk.task.PayOrderTask;
import com.elritra.fusrquick.sdk.QuickChSDK;

/**
 * The game's pay call: the SDK server gives the order number, then the channel pays it.
 */
public class ElritraSYSPay {
    private static ElritraSYSPay instance;

    private ElritraSYSPay() {
    }

    public static synchronized ElritraSYSPay getInstance() {
        if (instance == null) {
            instance = new ElritraSYSPay();
        }
        return instance;
    }

    public void pay(ElritraPayParamsBean params) {
        // A new task for each pay, so no task state carries over from an earlier order.
        PayOrderTask task = new PayOrderTask();
        task.setOnPays(new IOnPay() {
            @Override
            public void onPay(ElritraPayParamsBean orderParams) {
                // The channel pays with the params the task hands back, which per IOnPay carry the
                // order number.
                QuickChSDK.getInstance().pay(orderParams);
            }
        });
        task.execute(params);
    }
}

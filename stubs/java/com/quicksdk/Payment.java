/*
 * Stand-in for the QuickSDK channel SDK's Payment (the real SDK and its billing can't be had
 * here): no payment is ever made, so every order is answered unpaid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(),
                "unpaid: goods " + order.getGoodsID() + " x " + order.getCount(), "");
    }
}

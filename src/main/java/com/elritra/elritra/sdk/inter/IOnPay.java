package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

/**
 * Hands an order that has its number on to the channel's payment.
 */
public interface IOnPay {
    void onPay(ElritraPayParamsBean params);
}

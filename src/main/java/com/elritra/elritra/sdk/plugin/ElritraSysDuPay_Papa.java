package com.elritra.elritra.sdk.plugin;

import android.content.Intent;
import android.net.Uri;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.utils.LogUtils;

/**
 * The SDK's own pay page, opened for a bind URL or an order URL from the server.
 */
public class ElritraSysDuPay_Papa {
    private static ElritraSysDuPay_Papa instance;

    private ElritraSysDuPay_Papa() {
    }

    public static synchronized ElritraSysDuPay_Papa getInstance() {
        if (instance == null) {
            instance = new ElritraSysDuPay_Papa();
        }
        return instance;
    }

    /**
     * The result comes back through the activity's onActivityResult with requestCode.
     */
    public void payByMSDKForMyself(final String url, final int requestCode) {
        ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.getInstance().d("pay page: " + url);
                ElritraZzSDK.getInstance().getActivity().startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
            }
        });
    }
}

/*
 * Starts the OAID lookup through Oaid25DBHelper and keeps the id its callback reports in the
 * static mOAID, which reads "" until then. Any code that reads mOAID must allow for the empty
 * value.
 */
package com.elritra.elritra.sdk.utils.bboaid;

import android.content.Context;

import com.elritra.elritra.sdk.utils.LogUtils;

/**
 * Keeps the device's OAID once the MSA SDK has given it.
 */
public class Phone2InfoUtils {
    public static String mOAID = "";

    public static void startOAID(Context context) {
        new Oaid25DBHelper(new Oaid25DBHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String idsText) {
                // The text form is only logged, and only in debug mode.
                LogUtils.getInstance().d(idsText);
            }

            @Override
            public void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid) {
                // Stored as given, whatever isSupport says, and a later callback overwrites it.
                mOAID = oaid;
            }
        }).getDeviceIds(context);
    }
}

/*
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (the real SDK can't be had here): answers with
 * an OAID made once for this install and kept on the device; no VAID or AAID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        SharedPreferences store = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String kept = store.getString("oaid", null);
        if (kept == null) {
            kept = UUID.randomUUID().toString();
            store.edit().putString("oaid", kept).commit();
        }
        final String oaid = kept;
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        return 0;
    }
}

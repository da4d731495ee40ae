/*
 * Keeps one progress dialog per instance, built lazily on the UI thread and reused for each later
 * message, and dismisses it only while it is showing; a null activity makes both activity calls do
 * nothing.
 */
package com.elritra.elritra.sdk.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress dialog shown while the SDK waits; hiding it is safe from any thread.
 */
public class BaseFunction {
    private ProgressDialog progressDialog;

    public void showProgressDialog(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once with the first activity given; later calls reuse it even when they
                // pass a different activity.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        });
    }

    public void hideProgressDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Runs on whichever thread calls it; the overload taking an activity posts this call to that
     * activity's UI thread first.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

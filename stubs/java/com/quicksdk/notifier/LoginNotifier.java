/*
 * Stand-in for the QuickSDK channel SDK's LoginNotifier (the real SDK can't be had here):
 * only the callbacks that QuickChSDK implements.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String message, String trace);
}

/*
 * Stand-in for the QuickSDK channel SDK's SwitchAccountNotifier (the real SDK can't be had here):
 * only the callbacks that QuickChSDK implements.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String message, String trace);
    void onCancel();
}

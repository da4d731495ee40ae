/*
 * Stand-in for the QuickSDK channel SDK's LogoutNotifier (the real SDK can't be had here):
 * only the callbacks that QuickChSDK implements.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}

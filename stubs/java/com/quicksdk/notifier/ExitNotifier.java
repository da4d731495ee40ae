/*
 * Stand-in for the QuickSDK channel SDK's ExitNotifier (the real SDK can't be had here):
 * only the callbacks that QuickChSDK implements.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}

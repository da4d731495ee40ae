/*
 * Stand-in for the QuickSDK channel SDK's PayNotifier (the real SDK can't be had here):
 * only the callbacks that QuickChSDK implements.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onFailed(String cpOrderID, String message, String trace);
    void onCancel(String cpOrderID);
}

// Stand-in for QuickSDK's PayNotifier: the answers of the sign-in/billing service.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String code, String desc, String extrasParams);
}

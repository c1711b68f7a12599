// Stand-in for QuickSDK's InitNotifier: the answers of the sign-in/billing service.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String errorCode, String errorMsg);
}

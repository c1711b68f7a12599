// Stand-in for QuickSDK's LogoutNotifier: the answers of the sign-in/billing service.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String desc);
}

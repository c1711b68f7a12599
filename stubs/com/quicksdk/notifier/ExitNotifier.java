// Stand-in for QuickSDK's ExitNotifier: the answers of the sign-in/billing service.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String desc);
}

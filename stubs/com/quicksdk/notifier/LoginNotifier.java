// Stand-in for QuickSDK's LoginNotifier: the answers of the sign-in/billing service.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String desc);
}

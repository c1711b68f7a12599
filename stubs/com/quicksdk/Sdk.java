// Stand-in for QuickSDK's Sdk (init, lifecycle and exit of the sign-in/billing service).
// Answers reach the registered notifiers on the main thread.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, final String productCode, final String productKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Init here checks only that the code and key are non-empty and succeeds without
                // contacting QuickSDK's service, unlike the real SDK.
                if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
                    QuickSDK.getInstance().getInitNotifier().onFailed("1", "product code or key is empty");
                } else {
                    QuickSDK.getInstance().getInitNotifier().onSuccess();
                }
            }
        });
    }

    public void exit(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getExitNotifier().onSuccess();
            }
        });
    }

    // The stand-in keeps no state across the activity's lifecycle.
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}

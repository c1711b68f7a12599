// Stand-in for the GDT ad library's hybrid ad page. It shows no ad: a well-formed url is
// answered as a page that was shown, loaded and closed, anything else with onError.
package com.qq.e.ads.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.net.MalformedURLException;
import java.net.URL;

public class HybridAD {
    private final Activity activity;
    private final HybridADListener listener;

    public HybridAD(Activity activity, HybridADSetting setting, HybridADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    listener.onError(new AdError(4001, "url is empty"));
                    return;
                }
                try {
                    new URL(url);
                } catch (MalformedURLException e) {
                    listener.onError(new AdError(4002, "malformed url: " + url));
                    return;
                }
                listener.onPageShow();
                listener.onLoadFinished();
                listener.onClose();
            }
        });
    }
}

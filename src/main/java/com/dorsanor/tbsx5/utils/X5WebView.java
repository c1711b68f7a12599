/*
 * A web view from the imported smtt SDK, built from layout XML, that switches on JavaScript and
 * DOM storage as soon as it is constructed.
 */
package com.dorsanor.tbsx5.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        WebSettings webSetting = this.getSettings();
        // 页面通过 window.Android 调用本地方法
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
    }
}

// Stand-in for the GDT ad library's listener of a hybrid ad page.
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {
    void onPageShow();

    void onLoadFinished();

    void onClose();

    void onError(AdError error);
}

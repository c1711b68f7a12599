// Stand-in for the GDT ad library's hybrid ad page settings.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
    // The stand-in shows no ad, so the ad type is not needed.
    public HybridADSetting type(int type) {
        return this;
    }
}

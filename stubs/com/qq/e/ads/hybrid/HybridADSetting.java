// Stand-in for the GDT ad library's hybrid ad page settings.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
    private int type;

    public HybridADSetting type(int type) {
        this.type = type;
        return this;
    }
}

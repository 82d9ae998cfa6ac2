// Stands in for AdMob's AdSize (pre-20.0 API): the banner sizes; no ad is ever shown, so no size is kept.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}

// Stands in for AdMob's NativeAd (pre-20.0 API), for its Image asset type; no ad fills here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' NativeAd: holds the Image type of a native ad's icon.
 */
public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

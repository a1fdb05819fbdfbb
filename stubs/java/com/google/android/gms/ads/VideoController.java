package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoController: the video part of a loaded native ad.
 */
public abstract class VideoController {

    public abstract boolean hasVideoContent();
}

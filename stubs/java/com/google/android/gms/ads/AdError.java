package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdError: the error handed to a full-screen ad that failed to
 * show (never, as this stand-in has no ad to show).
 */
public class AdError {
}

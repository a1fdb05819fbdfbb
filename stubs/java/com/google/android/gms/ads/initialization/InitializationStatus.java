package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus: the result handed to
 * OnInitializationCompleteListener.
 */
public interface InitializationStatus {
}

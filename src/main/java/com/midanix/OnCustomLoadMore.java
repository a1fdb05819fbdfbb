/*
 * A one-method callback that NativeAdsAdapter takes in its constructor.
 */
package com.midanix;

public interface OnCustomLoadMore {
    void onLoadMore();
}

/*
 * Wraps a RelativeLayout root and, if it contains a view tagged unifiedNativeAdView, registers the
 * descendants tagged ad_media, ad_headline and ad_call_to_action as that ad view's media, headline
 * and call-to-action views; absent tags are skipped.
 */
package com.midanix;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeUnifiedAdsViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout parent;
    public UnifiedNativeAdView unifiedNativeAdView;

    public NativeUnifiedAdsViewHolder(View view) {
        super(view);
        // A root that is not a RelativeLayout makes this cast throw.
        parent = (RelativeLayout) view;

        // findViewWithTag also checks the root itself, so a tag anywhere in the tree is found.
        unifiedNativeAdView = view.findViewWithTag("unifiedNativeAdView");

        if (unifiedNativeAdView != null) {
            if (view.findViewWithTag("ad_media") != null) {
                MediaView mediaView = view.findViewWithTag("ad_media");
                unifiedNativeAdView.setMediaView(mediaView);
            } else if (view.findViewWithTag("ad_media") != null) {
                unifiedNativeAdView.setMediaView(view.findViewWithTag("ad_media"));
            }
            if (view.findViewWithTag("ad_headline") != null) {
                unifiedNativeAdView.setHeadlineView(view.findViewWithTag("ad_headline"));
            }
            if (view.findViewWithTag("ad_call_to_action") != null)
                unifiedNativeAdView.setCallToActionView(view.findViewWithTag("ad_call_to_action"));
        }

    }
}

/*
 * Static helpers that show native ads in holder views. bindUnifiedNativeAd checks the SDK, the
 * activity and the ad manager, then takes the activity's ad from NativeAdManager. It either fills
 * the holder's UnifiedNativeAdView and shows it or hides the holder's parent.
 * populateUnifiedNativeAdView copies each ad asset into the matching registered view, skipping
 * views that are absent or of another widget type, chooses media or icon for small layouts, and
 * finally attaches the ad to the view. invalidateNativeAds forwards to the manager to release an
 * activity's ad.
 */
package com.midanix.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdsUIUtil {
    /**
     * Defaults isAdCenter to true, so video content makes small layouts show media.
     */
    public static void bindUnifiedNativeAd(Activity activity,@NonNull NativeUnifiedAdsViewHolder holder, boolean isSmall){
        bindUnifiedNativeAd(activity,holder,isSmall,true);
    }
    public static void bindUnifiedNativeAd(Activity activity, @NonNull NativeUnifiedAdsViewHolder holder, boolean isSmall,boolean isAdCenter) {
        // Any missing prerequisite hides the whole row rather than leaving an empty ad frame.
        if (AdsSDK.getInstance() == null || activity == null || !AdsSDK.getInstance().isAdsEnable(activity) || NativeAdManager.getInstance() == null) {
            holder.parent.setVisibility(View.GONE);
            return;
        }
        // This call hands the manager's pending ad to this activity and triggers the next load.
        // Binding can therefore swap in a newer ad for the activity and destroy its older one.
        UnifiedNativeAdData nativeAdData = NativeAdManager.getInstance().getNativeAdData(activity);
        if (holder.unifiedNativeAdView == null || nativeAdData == null) {
            holder.parent.setVisibility(View.GONE);
            return;
        }
        // An ad older than the window checked by isCachedUNAValid hides the row instead of being
        // shown.
        if (nativeAdData.getCachedUNA() != null && nativeAdData.isCachedUNAValid()) {
            NativeAdsUIUtil.populateUnifiedNativeAdView(nativeAdData.getCachedUNA(), holder.unifiedNativeAdView, isSmall,isAdCenter);
            holder.unifiedNativeAdView.setVisibility(View.VISIBLE);
            holder.parent.setVisibility(View.VISIBLE);
        } else {
            holder.parent.setVisibility(View.GONE);
        }
    }

    public static void invalidateNativeAds(Activity activity) {
        // Does nothing before NativeAdManager.init has run, or for a null activity.
        if (NativeAdManager.getInstance() != null && activity != null) {
            NativeAdManager.getInstance().invalidateNativeAdData(activity);
        }
    }

    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, boolean isSmall){
        populateUnifiedNativeAdView(nativeAd,adView,isSmall,true);
    }
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView,
                                                   boolean isSmall,boolean isAdCenter) {
        // A null ad or view leaves the view untouched.
        if (adView == null||nativeAd == null) {
            return;
        }
        // Each asset is set only when the ad view has that view registered and it is the expected
        // widget type; otherwise the asset is skipped.
        if (adView.getHeadlineView() != null && adView.getHeadlineView() instanceof TextView) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (adView.getBodyView() != null && adView.getBodyView() instanceof TextView) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (adView.getCallToActionView() != null && adView.getCallToActionView() instanceof Button) {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (adView.getIconView() != null && adView.getIconView() instanceof ImageView) {
            // A missing icon hides the icon view, which the small-layout choice below treats as a
            // reason to show media.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        // In the small layout only one of media or icon is shown. Media wins when the isAdCenter
        // check finds video content, or when there is no icon view or it was hidden for lack of
        // an icon.
        if (adView != null&&isSmall) {
            // With isAdCenter false, video is ignored, so a visible icon view keeps media hidden
            // even for a video ad.
            if ((isAdCenter &&nativeAd.getVideoController()!=null&& nativeAd.getVideoController().hasVideoContent())|| adView.getIconView() == null||adView.getIconView().getVisibility()==View.GONE) {
                if (adView.getMediaView()!=null){
                    adView.getMediaView().setVisibility(View.VISIBLE);
                }
                if (adView.getIconView()!=null){
                    adView.getIconView().setVisibility(View.GONE);
                }
            } else {
                if (adView.getMediaView()!=null){
                    adView.getMediaView().setVisibility(View.GONE);
                }
                if (adView.getIconView()!=null){
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }
        }
        if (adView.getPriceView() != null && adView.getPriceView() instanceof TextView) {
            // Missing optional assets use INVISIBLE rather than GONE, so the view keeps its space
            // and the layout does not shift between ads.
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }
        if (adView.getStoreView() != null && adView.getStoreView() instanceof TextView) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }
        if (adView.getStarRatingView() != null && adView.getStarRatingView() instanceof RatingBar) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getAdvertiserView() != null && adView.getAdvertiserView() instanceof TextView) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // Called after the asset views are filled. It registers the ad with the view so the Google
        // Mobile Ads SDK can track its impressions and clicks.
        adView.setNativeAd(nativeAd);
    }
}

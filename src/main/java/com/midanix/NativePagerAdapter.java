/*
 * Pages a list through a ViewPager, drawing some pages as a native ad. A page whose ListItemModel
 * is null or has the native-ad model id is shown by one shared ad view, inflated from
 * layoutInstall inside a RelativeLayout and bound by NativeAdsUIUtil; every other page comes from
 * the subclass's customInstantiateItem. Because the ad view is shared, instantiateItem detaches it
 * from any earlier page before adding it. Subclasses can also call loadFullAd to fill a layout of
 * their own with an ad after a short delay.
 */
package com.midanix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import model.ListItemModel;

import com.midanix.nativead.NativeAdsUIUtil;

import java.util.List;

public abstract class NativePagerAdapter extends PagerAdapter {

    private int layoutInstall;
    private int layoutContent;
    NativeUnifiedAdsFullViewHolder adsViewHolder;
    private Activity activity;
    /**
     * Raw list; its elements must be ListItemModel instances or null, since instantiateItem casts
     * each one.
     */
    private List list;
    private RelativeLayout relativeLayout;

    @Deprecated
    private NativePagerAdapter(List list, int layoutInstall, int layoutContent, Context context) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.layoutContent = layoutContent;
        this.relativeLayout = new RelativeLayout(context);
        // The Context constructors only ask AdsNative to cache an ad ahead of use.
        if (AdsSDK.getInstance() != null)
            if (AdsSDK.getInstance().getAdsNative() != null)
                AdsSDK.getInstance().getAdsNative().cacheNativeAd(true);
    }

    @Deprecated
    public NativePagerAdapter(List list, int layoutInstall, Context context) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.relativeLayout = new RelativeLayout(context);
        if (AdsSDK.getInstance() != null)
            if (AdsSDK.getInstance().getAdsNative() != null)
                AdsSDK.getInstance().getAdsNative().cacheNativeAd(true);
    }

    public NativePagerAdapter(List list, int layoutInstall, Activity activity) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.activity = activity;
        this.relativeLayout = new RelativeLayout(activity);
        // adsViewHolder stays null when the SDK has not been created; instantiateItem makes it
        // once the SDK exists.
        if (AdsSDK.getInstance() != null)
            initAdsView(activity);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    public void initAdsView(Activity activity) {
        // Builds the one holder that all ad pages share; calling this again replaces it.
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        View vw = LayoutInflater.from(activity).inflate(layoutInstall, null, false);
        relativeLayout.removeAllViews();
        relativeLayout.addView(vw);
        adsViewHolder = new NativeUnifiedAdsFullViewHolder(relativeLayout);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListItemModel listItemModel = (ListItemModel) list.get(position);
        View view = null;
        try {
            // Example: with items of model ids 0, 1, 0, page 1 is the ad page and pages 0 and 2
            // come from customInstantiateItem.
            if (listItemModel == null || listItemModel.getModelId() == AdsSDK.NATIVE_ADS_MODEL_ID) {
                try {
                    // Without an SDK instance, view stays null, nothing is added and null is
                    // returned as the page key.
                    if (AdsSDK.getInstance() != null) {
                        if (adsViewHolder == null)
                            initAdsView(activity);
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity, adsViewHolder, false);
                        view = adsViewHolder.parent;
                    }
                } catch (Exception e) {
                    // Ad failures are only logged so the pager still gets a page, possibly null.
                    e.printStackTrace();
                }
            } else {
                view = customInstantiateItem(container, position);
            }
            // Because one ad view is shared, it must leave its previous page before being added
            // here.
            if (view != null) {
                try {
                    if (view.getParent() != null && view.getParent() instanceof ViewGroup)
                        ((ViewGroup) view.getParent()).removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                container.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract View customInstantiateItem(ViewGroup container, int position);

    protected void loadFullAd(final RelativeLayout adLayout) {
        if (AdsSDK.getInstance() != null && AdsSDK.getInstance().getAdsNative() != null) {
            // The Handler is bound to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the main thread; the bind runs 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adLayout != null)
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(adLayout), false);
                }
            }, 100);
        }
    }

    private NativeUnifiedAdsViewHolder getNative(RelativeLayout adLayout) {
        // Replaces whatever adLayout held with the fixed pager install layout, not layoutInstall.
        View vw = LayoutInflater.from(activity).inflate(R.layout.native_pager_ad_app_install, null, false);
        adLayout.removeAllViews();
        adLayout.addView(vw);
        return new NativeUnifiedAdsFullViewHolder(adLayout);
    }
}

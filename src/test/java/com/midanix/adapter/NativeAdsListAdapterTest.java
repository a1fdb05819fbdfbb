/*
 * Robolectric tests of the two native-ad list adapters. Rows whose Item has the model id
 * AdsSDK.NATIVE_ADS_MODEL_ID are ad rows, and every other row is bound as a TextView by the test
 * subclass. Each test lays the list out with Lists.show, idles the main looper and then checks
 * each position. It checks the view type, the holder class and that ad rows collapse to GONE when
 * no ad is loaded. The first test also counts calls to the load-more callback.
 */
package com.midanix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsNative;
import com.midanix.AdsSDK;
import com.midanix.BaseAdModelClass;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.SingleNativeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import gk.gkcurrentaffairs.R;
import testutil.Lists;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsListAdapterTest {

    /**
     * Model for a list row: a title for normal rows, and a model id that decides whether the row
     * is an ad row.
     */
    static class Item extends BaseAdModelClass {
        final String title;

        Item(String title, int modelId) {
            this.title = title;
            setModelId(modelId);
        }
    }

    /**
     * Supplies only the normal rows; the base class creates and binds the ad rows itself.
     */
    static class TitleAdapter extends NativeAdsListAdapter {
        final List<Item> items;

        TitleAdapter(Activity activity, List<Item> items, Runnable onLoadMore) {
            // The method reference turns the Runnable into whatever callback type the superclass
            // constructor takes.
            super(activity, items, R.layout.ads_native_unified_card, onLoadMore::run);
            // Kept so binding can look items up by the same list positions the adapter uses, with
            // ad entries included.
            this.items = items;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onAbstractCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        /**
         * Position indexes items directly, so the base adapter passes list positions that still
         * count the ad rows, with no offset.
         */
        @Override
        protected void onAbstractBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).title);
        }
    }

    /**
     * Five rows in this order: normal, ad, normal, normal, ad.
     */
    @Test
    public void adRowsSitWhereTheListMarksThemAndItemRowsBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Item> items = new ArrayList<>();
        items.add(new Item("First", 0));
        items.add(new Item(null, AdsSDK.NATIVE_ADS_MODEL_ID));
        items.add(new Item("Second", 0));
        items.add(new Item("Third", 0));
        items.add(new Item(null, AdsSDK.NATIVE_ADS_MODEL_ID));
        // A one-element array so the lambda can increment a captured counter.
        int[] loadMore = {0};
        TitleAdapter adapter = new TitleAdapter(activity, items, () -> loadMore[0]++);

        // The tall size is meant to lay out all five rows, so findViewHolderForAdapterPosition
        // returns a holder for each.
        RecyclerView recyclerView = Lists.show(activity, adapter, 480, 4000);
        // Moves the looper clock on by 200 ms, running the tasks that come due in that time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // The expected types mirror the model ids set on the items above.
        int[] expectedTypes = {NativeAdsListAdapter.ITEM_NORMAL, NativeAdsListAdapter.ITEM_NATIVE_AD,
                NativeAdsListAdapter.ITEM_NORMAL, NativeAdsListAdapter.ITEM_NORMAL, NativeAdsListAdapter.ITEM_NATIVE_AD};
        for (int i = 0; i < items.size(); i++) {
            assertEquals(expectedTypes[i], adapter.getItemViewType(i));
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (expectedTypes[i] == NativeAdsListAdapter.ITEM_NATIVE_AD) {
                assertTrue(holder instanceof NativeUnifiedAdsFullViewHolder);
                // No ad was loaded, so the ad row collapses.
                assertEquals(View.GONE, ((NativeUnifiedAdsFullViewHolder) holder).parent.getVisibility());
            } else {
                // Normal rows must show their own item's title, which shows that the ad rows did
                // not shift the binding positions.
                assertEquals(items.get(i).title, ((TextView) holder.itemView).getText().toString());
            }
        }
        // This layout is expected to call the load-more callback exactly once.
        assertEquals(1, loadMore[0]);
    }

    /**
     * Unlike the first test, this one needs an AdsSDK with an AdsNative set up before
     * SingleNativeAdapter is built and laid out.
     */
    @Test
    public void singleNativeAdRowHoldsTheAdLayoutAndCollapsesWithoutAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdsSDK(RuntimeEnvironment.getApplication(), false, activity.getPackageName())
                .setAdsNative(new AdsNative(activity, "native"));
        List<Item> items = Arrays.asList(new Item("First", 0), new Item(null, AdsSDK.NATIVE_ADS_MODEL_ID));
        SingleNativeAdapter adapter = new SingleNativeAdapter(items, R.layout.ads_native_unified_card, 0, null) {
            @Override
            protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position).title);
            }
        };
        RecyclerView recyclerView = Lists.show(activity, adapter, 480, 4000);
        ShadowLooper.idleMainLooper();

        // Position 1 holds the ad item.
        View adRow = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The row holds the ad layout that an ad is bound into; none loads, so the row collapses.
        assertTrue(adRow.findViewWithTag("unifiedNativeAdView") != null);
        assertEquals(View.GONE, adRow.getVisibility());
        // The normal row before the ad still binds its own title.
        assertEquals("First", ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

}

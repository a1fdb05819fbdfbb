/*
 * Shows one section's children as a scrolling list and ties that list to native ad loading.
 * onCreateView reads the section and image path from the arguments, builds the adapter from the
 * children plus one ad placeholder slot, then registers for a native-ad-cached callback if no ad
 * is cached yet. The callback and onDestroy share a key made of the class name plus the section
 * id. The first cached notification redraws the list and unregisters, and onDestroy deactivates
 * the adapter and unregisters.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;
import com.midanix.util.AdsPreferences;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.Child;
import gk.mokerlib.paid.model.SectionAdapter;
import gk.mokerlib.paid.model.SectionData;

import java.util.ArrayList;
import java.util.List;

public class PaidHomeListFragment extends Fragment implements AdsCallBack {

    private View view;
    private Activity activity;
    private RecyclerView recyclerView;
    private SectionAdapter adapter;
    private SectionData sectionData;
    /**
     * Becomes true once onNativeAdsCache has run; after that the fragment neither registers again
     * nor repeats the redraw.
     */
    private boolean isNativeCallBack = false;
    private String imagePath;

    public PaidHomeListFragment() {
    }

    /**
     * Copies the section's children in order and, when ads are enabled for the activity, inserts
     * one extra Child with model id 1 right after the first child. Example: children A, B, C give
     * A, placeholder, B, C. With ads disabled or no activity they give A, B, C, and an empty
     * section gives an empty list with no placeholder.
     */
    private List<Child> getChildWithAds() {

        List<Child> childList = new ArrayList<>();
        int size = sectionData.getChildren().size();
        for (int i = 0; i < size; i++) {

            childList.add(sectionData.getChildren().get(i));
            //If ads is enable, add an ad placeholder item after the first child
            if (i == 0 && activity != null && AdsPreferences.isAdsEnabled(activity)) {
                Child child = new Child();
                child.setModelId(1);
                childList.add(child);
            }
        }
        return childList;
    }

    /**
     * When the SDK and ad manager exist but no native ad is cached, registers this fragment to be
     * told when one is; in every case the list is redrawn so it reflects the current ad state.
     */
    private void initNativeAds() {

        //Wait for a callback when native ads are not cached yet
        if (AdsSDK.getInstance() != null && NativeAdManager.getInstance() != null && !NativeAdManager.getInstance().isNativeAdCache()) {
            if (!isNativeCallBack) {
                // This key must equal the one passed to removeAdsCallBack in onNativeAdsCache and
                // onDestroy, or the registration is never dropped.
                AdsSDK.getInstance().setAdsCallBack(this.getClass().getName() + sectionData.getId(), this);
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void initObjects() {
        // Without section data no layout manager or adapter is set, so the list stays empty.
        if (sectionData != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SectionAdapter(activity, getChildWithAds(), imagePath, sectionData.getSlidersBeanList());
            recyclerView.setAdapter(adapter);
        }
    }


    private void initViews() {
        recyclerView = view.findViewById(R.id.itemsRecyclerView);
        // The image path is read only together with the section data; when the data argument is
        // missing, both stay null.
        if (getArguments() != null && getArguments().getSerializable("data") != null) {
            sectionData = (SectionData) getArguments().getSerializable("data");
            imagePath = getArguments().getString("image");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the adapter inactive and drops the ad callback so late ad callbacks do not drive
        // a destroyed fragment's list.
        if (adapter != null)
            adapter.setActive(false);
        if (AdsSDK.getInstance() != null && sectionData != null)
            AdsSDK.getInstance().removeAdsCallBack(this.getClass().getName() + sectionData.getId());
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_paid_home_list, container, false);
        activity = getActivity();
        // Order matters: initViews supplies the RecyclerView and section data that initObjects
        // uses, and initObjects creates the adapter that initNativeAds notifies.
        initViews();
        initObjects();
        initNativeAds();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNativeAdsCache() {
        // Acts on the first cached notification only: it sets the flag, unregisters under the same
        // key used at registration, and redraws the list now that an ad is cached.
        if (!isNativeCallBack) {
            isNativeCallBack = true;
            if (AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().removeAdsCallBack(this.getClass().getName() + sectionData.getId());
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the subcategories of the category passed in the fragment arguments as a list. onCreateView
 * inflates the layout and reads the arguments. It then loads at once when the "type" flag is true,
 * or waits for onRefreshFragment. init binds the views and calls fetchData, whose network callback
 * parses the "data" array, inserts ad rows and builds a VDHeaderAdapter on the RecyclerView. Every
 * failure path ends in showNoData. Tapping a row opens VDSubListActivity for that row.
 */
package com.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.video.R;
import com.video.VideoContentSdk;
import com.video.activity.VDSubListActivity;
import com.video.adapter.OnItemClick;
import com.video.adapter.VDHeaderAdapter;
import com.video.model.VDCategoryData;
import com.video.util.AppConstant;
import com.video.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VDCategoryListFragment extends BaseFragment {
    private Activity activity;
    /**
     * Set only by onRefreshFragment, so that path runs init at most once; the immediate-load path
     * in getDataFromIntent does not set it.
     */
    private boolean isLoaded = false;

    /**
     * Subcategory rows plus inserted ad rows; adapter positions index straight into this list,
     * which handleListClick relies on.
     */
    List<VDCategoryData> list = new ArrayList<>();
    private View vNoData;
    private View pbLoading;
    private TextView tvNoData;
    private View view;
    private String imagePreUrl;
    /**
     * Sent as max_cat_id; starts at 0 and after each successful fetch holds the id of the last row
     * in list.
     */
    private int maxContentId = 0;

    private void fetchData() {

        // Without the SDK or its ConfigManager no request is made and the "No Data" text is shown.
        if (VideoContentSdk.getInstance() != null && VideoContentSdk.getInstance().getConfigManager() != null) {
            Map<String, String> map = new HashMap<>(4);
            map.put("max_cat_id", "" + maxContentId);
            map.put("category_id", "" + vdCategoryData.getId());
            map.put("count", "100");
            VideoContentSdk.getInstance().getConfigManager().getData(0, "video_content", "get-subcats-by-cat-id", map, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean isSuccess, String responseString) {
                    // A failed call and an empty response body both fall through to showNoData.
                    if (isSuccess && !SupportUtil.isEmptyOrNull(responseString)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (!SupportUtil.isEmptyOrNull(jsonObject.optString("data"))) {
                                // Image URL prefix handed to the adapter so item images can be
                                // resolved against it.
                                imagePreUrl = jsonObject.optString("image_path");
                                // Gson parses the "data" string separately; malformed JSON there
                                // raises JsonSyntaxException, caught below.
                                List<VDCategoryData> tempList = ConfigManager.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<VDCategoryData>>() {
                                }.getType());
                                if (tempList != null && tempList.size() > 0) {
                                    addDataWithAds(tempList);
                                    // The last row may be an ad row, but ad rows copy the id of
                                    // the item before them, so the value is the same.
                                    maxContentId = list.get(list.size() - 1).getId();
                                    showData();
                                } else {
                                    showNoData();
                                }
                            } else {
                                showNoData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showNoData();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }

                }
            });
        } else {
            showNoData();
        }


    }

    /**
     * Read from the "data" argument; fetchData, initViews and showData dereference it, so it must
     * be set before init runs.
     */
    private VDCategoryData vdCategoryData;

    private void getDataFromIntent() {
        if (getArguments() != null) {
            boolean isViewLoadNow = getArguments().getBoolean("type", false);
            vdCategoryData = (VDCategoryData) getArguments().getSerializable("data");
            if (isViewLoadNow) {
                init();
            }
        }
    }

    private TextView tvCatTitle;

    /**
     * view is assigned before getDataFromIntent because init does nothing while view is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.vd_frag_list_no_data, container, false);
        activity = getActivity();
        getDataFromIntent();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
    }

    /**
     * initViews must run before fetchData, since the callback's showData and showNoData use the
     * bound views.
     */
    private void init() {
        if (view != null) {
            initViews();
            fetchData();
        }
    }


    private void initViews() {
        vNoData = view.findViewById(R.id.vd_ll_no_data);
        tvNoData = view.findViewById(R.id.vd_tv_no_data);
        pbLoading = view.findViewById(R.id.vd_player_progressbar);
        tvCatTitle = view.findViewById(R.id.vd_tv_cat_title);
        tvCatTitle.setText(vdCategoryData.getTitle());
    }

    /**
     * Replaces list with catList, adding an ad row after source indexes 1 and 9. For example,
     * three items A, B, C become A, B, ad, C; twelve items become fourteen rows.
     */
    private void addDataWithAds(List<VDCategoryData> catList) {
        list.clear();
        for (int i = 0; i < catList.size(); i++) {
            list.add(catList.get(i));
            if (isNativeAd(i)) {
                VDCategoryData model = new VDCategoryData();
                // model id 1 marks a native ad slot
                model.setModelId(1);
                // Copying the neighbour's id keeps maxContentId meaningful when an ad row ends the
                // list.
                model.setId(catList.get(i).getId());
                list.add(model);
            }
        }
    }


    /**
     * listPos is the index in the server list, not in the list that already holds ad rows.
     */
    private boolean isNativeAd(int listPos) {
        return (listPos == 1 || listPos == 9);
    }

    private void showData() {
        sortSubExamCategory();
        vNoData.setVisibility(View.GONE);
        VDHeaderAdapter adapter = new VDHeaderAdapter(list, 0, null, activity, new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                handleListClick(pos);
            }
        }, R.layout.vd_adapter_image_text);
        adapter.setPreImageUrl(imagePreUrl);
        adapter.setDefImage(vdCategoryData.getImage());
        // Color.parseColor throws on a missing or unrecognised colour string; the catch leaves the
        // adapter's default colour in place.
        try {
            adapter.setSelectedColor(Color.parseColor(vdCategoryData.getBgColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setPreImageUrl(imagePreUrl);
        RecyclerView rvList = view.findViewById(R.id.vd_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
    }

    private void sortSubExamCategory() {
    }

    /**
     * pos is an adapter position, so it can point at an ad row as well as a subcategory; that row
     * is passed as "data" with the NORMAL data type.
     */
    private void handleListClick(int pos) {
        Intent intent = new Intent(activity, VDSubListActivity.class);
        intent.putExtra("data", list.get(pos));
        intent.putExtra("type", AppConstant.DATA_TYPE.NORMAL);
        activity.startActivity(intent);
    }


    /**
     * Uses views bound in initViews, so it is only valid after init has run.
     */
    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("No Data");
    }

}

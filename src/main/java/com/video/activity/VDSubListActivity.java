/*
 * Shows one category's content screen by working out a VDCategoryData from the launching intent
 * and handing it to a fragment hosted in vd_frameLayout. onCreate sets the layout and reads the
 * intent's type extra. initDataForType then uses a category passed in the intent, builds a
 * bookmark category locally, or fetches the category by id from the server. Every successful path
 * ends in init, which sets up the toolbar and adds the fragment with the category, date and
 * bookmark flag as arguments. Bad or missing intent data shows a toast and closes the screen,
 * while an unsuccessful or empty server reply keeps it open with the no-data view.
 */
package com.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.midanix.PageAdsAppCompactActivity;
import com.config.config.ConfigManager;
import com.config.config.NetworkCallNotifier;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.video.R;
import com.video.VideoContentSdk;
import com.video.model.VDCategoryData;
import com.video.util.AppConstant;
import com.video.util.DataType;
import com.video.util.SupportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VDSubListActivity extends PageAdsAppCompactActivity {

    /**
     * Category handed to the fragment, taken from the intent, the server reply or built locally
     * for bookmarks; init dereferences it, so it must be set before init runs.
     */
    private VDCategoryData vdCategoryData;
    /**
     * Only the DATE type sets this; otherwise it stays null and is still passed to the fragment.
     */
    private String date = null;
    /**
     * True only for the BOOKMARK type; forwarded to the fragment under the key ic_bookmark.
     */
    private boolean isBookmark = false;

    /**
     * Requests the category by id from the video_content service; the reply arrives later in
     * onComplete. Without an SDK instance no request is made and the no-data view shows at once.
     */
    private void fetchCatDataFromServer(int id) {
        if (VideoContentSdk.getInstance() != null) {
            // The id is sent as a string, so an id of 0 goes out as "0".
            Map<String, String> map = new HashMap<>(1);
            map.put("id", "" + id);
            VideoContentSdk.getInstance().getConfigManager().getData(0, "video_content",
                    "get-cat-details-by-cat-id", map, new ConfigManager.OnNetworkCall() {
                        @Override
                        public void onComplete(boolean isSuccess, String responseString) {
                            // Only a successful call with a non-empty body is parsed; anything
                            // else falls to the no-data view.
                            if (isSuccess && !SupportUtil.isEmptyOrNull(responseString)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    // optString gives an empty string when the data key is
                                    // missing, which counts as no data, the same as an empty list.
                                    if (!SupportUtil.isEmptyOrNull(jsonObject.optString("data"))) {
                                        // The TypeToken keeps the generic List<VDCategoryData>
                                        // element type, which Gson cannot read from a plain class.
                                        List<VDCategoryData> data = ConfigManager.getGson().fromJson
                                                (jsonObject.optString("data"),
                                                        new TypeToken<List<VDCategoryData>>() {
                                                        }.getType());
                                        if (data != null && data.size() > 0) {
                                            // Only the first category in the reply is used, and
                                            // its item type is forced to CONTAINS_CONTENT so init
                                            // picks the fragment for that type whatever the server
                                            // sent.
                                            vdCategoryData = data.get(0);
                                            vdCategoryData.setItemType(DataType.CONTAINS_CONTENT);
                                            init();
                                        } else {
                                            showNoData();
                                        }
                                    } else {
                                        showNoData();
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON from either org.json or Gson ends in the
                                    // no-data view, not a crash.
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

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Inside the anonymous callback, this is the callback object, not the
                            // activity.
                            NetworkCallNotifier.notifyFailure(this, call, t);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            NetworkCallNotifier.notifyResponse(this, call, response);
                        }
                    });
        } else {
            showNoData();
        }
    }

    /**
     * Hides the no-data view in case an earlier showNoData made it visible, then builds the
     * fragment for the category's item type.
     */
    private void init() {
        if (findViewById(R.id.vd_ll_no_data) != null) {
            findViewById(R.id.vd_ll_no_data).setVisibility(View.GONE);
        }
        setupToolbar();
        Fragment fragment = SupportUtil.getFragmentForType(vdCategoryData.getItemType());
        // The fragment receives the category under data, true under type, the date (possibly null)
        // and the bookmark flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", vdCategoryData);
        bundle.putBoolean("type", true);
        bundle.putString("date", date);
        bundle.putBoolean("ic_bookmark", isBookmark);
        fragment.setArguments(bundle);
        // add puts the fragment into vd_frameLayout beside anything already there, and each launch
        // path calls init once.
        getSupportFragmentManager().beginTransaction().add(R.id.vd_frameLayout, fragment).commit();
    }

    /**
     * The intent's type constant decides how the category is obtained. A type that matches no case
     * does nothing, which leaves the screen without content or a toast.
     */
    private void initDataForType(int type, Intent intent) {
        switch (type) {
            case AppConstant.DATA_TYPE.NORMAL:
                // NORMAL needs a VDCategoryData under data; a missing or other extra closes the
                // screen.
                if (intent.getSerializableExtra("data") != null && intent.getSerializableExtra("data")
                        instanceof VDCategoryData) {
                    this.vdCategoryData = (VDCategoryData) intent.getSerializableExtra("data");
                    init();
                } else showErrorToastAndClose();
                break;
            case AppConstant.DATA_TYPE.DATE:
                // DATE needs a non-empty date string. The category is optional and, when absent,
                // is fetched by category_id, which defaults to 0.
                if (!SupportUtil.isEmptyOrNull(intent.getStringExtra("date"))) {
                    vdCategoryData = (VDCategoryData) intent.getSerializableExtra("data");
                    date = intent.getStringExtra("date");
                    // The date becomes the title first. setupToolbar in init overwrites it only
                    // when the category has a non-empty title.
                    getSupportActionBar().setTitle(date);
                    if (vdCategoryData == null) {
                        fetchCatDataFromServer(intent.getIntExtra("category_id", 0));
                    } else init();
                } else showErrorToastAndClose();
                break;
            case AppConstant.DATA_TYPE.SECTION:
                // SECTION needs a positive category_id and a network connection before any
                // request. For example, category_id 0 or being offline closes the screen.
                if (intent.getIntExtra("category_id", 0) > 0 && SupportUtil.isConnected(this)) {
                    fetchCatDataFromServer(intent.getIntExtra("category_id", 0));
                } else showErrorToastAndClose();
                break;
            case AppConstant.DATA_TYPE.BOOKMARK:
                // BOOKMARK needs no extras: a local category titled Bookmark is built and the
                // bookmark flag is passed to the fragment.
                this.isBookmark = true;
                vdCategoryData = new VDCategoryData();
                vdCategoryData.setItemType(DataType.CONTAINS_CONTENT);
                vdCategoryData.setTitle("Bookmark");
                init();
                break;
        }
    }

    private void initDataFromArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            // A type of 0 or below, including a missing extra, closes the screen.
            if (intent.getIntExtra("type", 0) > 0) {
                initDataForType(intent.getIntExtra("type", 1), intent);
            } else showErrorToastAndClose();
        } else showErrorToastAndClose();
    }

    /**
     * Adds the up arrow. The title changes only for a non-empty category title, so a DATE screen
     * whose category has no title keeps the date.
     */
    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!SupportUtil.isEmptyOrNull(vdCategoryData.getTitle()))
            getSupportActionBar().setTitle(vdCategoryData.getTitle());
    }

    private void showErrorToastAndClose() {
        SupportUtil.showToastCentre(this, "Error, Please try later...");
        finish();
    }

    /**
     * If the layout has no vd_ll_no_data view, nothing changes; otherwise the message shows and
     * the progress bar hides.
     */
    private void showNoData() {
        if (findViewById(R.id.vd_ll_no_data) != null) {
            findViewById(R.id.vd_ll_no_data).setVisibility(View.VISIBLE);
            findViewById(R.id.vd_tv_no_data).setVisibility(View.VISIBLE);
            findViewById(R.id.vd_player_progressbar).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.vd_tv_no_data)).setText("No Data");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDataFromArgs, because init and showNoData look up its
        // views.
        setContentView(R.layout.vd_layout_sub_list);
        initDataFromArgs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as the back button, and the super call still runs for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

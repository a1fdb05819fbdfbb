/*
 * Lists the video content of the category passed in the arguments, fetched from one of three API
 * functions chosen by those arguments. init binds the views, and initApiData fills the shared
 * request map and picks the function. fetchData sends that map, and its callback clears the list
 * on a fresh load, then runs computeData. computeData sorts the items by ranking and groups them
 * under day headers or a "Live Soon" header, adding ad rows. The adapter is then rebuilt. After
 * the first load, onStart refetches from scratch each time the fragment starts. Tapping a released
 * item opens VDContentActivity; tapping an unreleased one shows its release time in a Snackbar.
 */
package com.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.video.R;
import com.video.VideoContentSdk;
import com.video.activity.VDContentActivity;
import com.video.adapter.OnItemClick;
import com.video.adapter.VDContentListAdapter;
import com.video.model.VDCategoryData;
import com.video.model.VDContentData;
import com.video.util.AppConstant;
import com.video.util.SupportUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VDContentListFragment extends BaseFragment {
    private Activity activity;
    private boolean isLoaded = false;

    /**
     * Request parameters built once in initApiData and reused by every fetchData; onStart resets
     * only max_release_date.
     */
    Map<String, String> map = new HashMap<>(4);
    List<VDContentData> list = new ArrayList<>();
    private View vNoData;
    private View pbLoading;
    private TextView tvNoData;
    private View view;
    private String imagePreUrl;
    private String prePdfUrl;
    /**
     * Empty means a fresh load that replaces list; it reaches the request only through initApiData
     * and onStart.
     */
    private String maxContentId = "";
    private String apiFunction;
    /**
     * Taken from the "ic_bookmark" argument; when true it overrides the date and category-listing
     * functions.
     */
    private Boolean isBookmarked = false;
    private String date;

    private VDCategoryData vdCategoryData;

    private void fetchData() {

        if (VideoContentSdk.getInstance() != null && VideoContentSdk.getInstance().getConfigManager() != null) {
            VideoContentSdk.getInstance().getConfigManager().getData(0, "video_content", apiFunction, map, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean isSuccess, String responseString) {
                    if (isSuccess && !SupportUtil.isEmptyOrNull(responseString)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (!SupportUtil.isEmptyOrNull(jsonObject.optString("data"))) {
                                imagePreUrl = jsonObject.optString("image_path");
                                // PDF URL prefix, forwarded to VDContentActivity on click.
                                prePdfUrl = jsonObject.optString("pdf_path");
                                List<VDContentData> tempList = ConfigManager.getGson().fromJson(jsonObject.optString("data"), new TypeToken<List<VDContentData>>() {
                                }.getType());
                                if (tempList != null && tempList.size() > 0) {
                                    // An empty maxContentId marks a fresh load, so old rows are
                                    // dropped instead of appended to.
                                    if (SupportUtil.isEmptyOrNull(maxContentId)) {
                                        list.clear();
                                    }
                                    // computeData sorts tempList in place, so afterwards its last
                                    // element is the one with the highest ranking, not the last
                                    // one the server sent.
                                    list.addAll(computeData(tempList));
                                    showData();
                                    // The count includes header and ad rows, not just content
                                    // items.
                                    if (list.size() > 100) {
                                        maxContentId = tempList.get(tempList.size() - 1).getReleaseDate();
                                    }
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
     * "date" is optional; when set and bookmarks are off, the date-based API function is used.
     */
    private void getDataFromIntent() {
        if (getArguments() != null) {
            boolean isViewLoadNow = getArguments().getBoolean("type", false);
            vdCategoryData = (VDCategoryData) getArguments().getSerializable("data");
            date = getArguments().getString("date");
            isBookmarked = getArguments().getBoolean("ic_bookmark", false);
            if (isViewLoadNow) {
                init();
            }
        }
    }

    /**
     * view is assigned before getDataFromIntent, because init does nothing while view is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.vd_frag_list_no_data, container, false);
        activity = getActivity();
        getDataFromIntent();
        return view;
    }

    /**
     * If init already ran from the arguments, isLoaded is true and this does nothing; otherwise it
     * binds views, builds the request and fetches.
     */
    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            init();
            isLoaded = true;
            fetchData();
        }
    }

    /**
     * Setting isLoaded here is what lets onStart fetch when the view is loaded at once from the
     * arguments, since that path never calls fetchData itself.
     */
    private void init() {
        if (view != null) {
            initViews();
            initApiData();
            isLoaded = true;
        }
    }

    /**
     * Bookmarks win over date: with isBookmarked true the function is get-my-bookmark-content even
     * if a date was given. With a date it is get-content-by-cat-date plus a date parameter.
     * Otherwise it is get-contents-by-cat-id with count 100.
     */
    private void initApiData() {
        map.put("max_release_date", "" + maxContentId);
        if (VideoContentSdk.getInstance() != null) {
            map.put("user_id", VideoContentSdk.getInstance().getUserId());
        }
        map.put("category_id", "" + vdCategoryData.getId());
        if (isBookmarked) {
            apiFunction = "get-my-bookmark-content";
        } else if (!SupportUtil.isEmptyOrNull(date)) {
            map.put("date", date);
            apiFunction = "get-content-by-cat-date";
        } else {
            map.put("count", "100");
            apiFunction = "get-contents-by-cat-id";
        }

    }

    /**
     * Unlike the category screen, the category title view is hidden here.
     */
    private void initViews() {
        vNoData = view.findViewById(R.id.vd_ll_no_data);
        tvNoData = view.findViewById(R.id.vd_tv_no_data);
        pbLoading = view.findViewById(R.id.vd_player_progressbar);
        TextView tvCatTitle = view.findViewById(R.id.vd_tv_cat_title);
        tvCatTitle.setVisibility(View.GONE);
    }

    /**
     * listPos is the index in the ranking-sorted source list passed to computeData.
     */
    private boolean isNativeAd(int listPos) {
        return (listPos == 1 || listPos == 9);
    }

    /**
     * Rebuilds a fresh adapter over the whole list each time, so appended pages redraw from the
     * top.
     */
    private void showData() {
        removeDescriptionPadding();
        vNoData.setVisibility(View.GONE);
        VDContentListAdapter adapter = new VDContentListAdapter(list, vdCategoryData, null, activity, new OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                handleContentClick(pos);
            }
        });
        adapter.setPreImageUrl(imagePreUrl);
        RecyclerView rvList = view.findViewById(R.id.vd_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);


    }

    /**
     * Runs on every showData over all rows, so rows from earlier fetches are processed again.
     */
    private void removeDescriptionPadding() {
        for (int i = 0; i < list.size(); i++) {
            String removedPadding = SupportUtil.removePadding(list.get(i).getSmallDescription());
            list.get(i).setSmallDescription(removedPadding);
        }

    }

    /**
     * Release is checked against the current clock rather than the videoReleased flag set in
     * computeData, so an item that went live after the list was built still opens.
     */
    private void handleContentClick(int pos) {
        boolean isVideoReleased = isVideoContentLive(list.get(pos).getReleaseDate());
        if (isVideoReleased) {
            Intent intent = new Intent(activity, VDContentActivity.class);
            intent.putExtra("data", list.get(pos));
            intent.putExtra("category_id", vdCategoryData);
            intent.putExtra("image", imagePreUrl);
            intent.putExtra("pdf", prePdfUrl);
            activity.startActivity(intent);
        } else {
            // Reformats the release time from "yyyy-MM-dd HH:mm:ss" into day, abbreviated month
            // and 12-hour time for the message.
            String time = SupportUtil.dateToString(SupportUtil.stringToDate(list.get(pos).getReleaseDate(), "yyyy-MM-dd HH:mm:ss"), "dd MMM hh:mm a");
            showErrorMessageSnackbar(time);
        }

    }

    /**
     * True only when now is strictly after the parsed release time.
     */
    private boolean isVideoContentLive(String dateStr) {
        Date contentDate = SupportUtil.stringToDate(dateStr, "yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        return currentDate.after(contentDate);
    }

    private void showErrorMessageSnackbar(String date) {
        String errormessage = "This feed will be available at " + date;
        Snackbar bar = Snackbar.make(view, errormessage, Snackbar.LENGTH_LONG);
        bar.show();
    }


    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("No Data");
    }

    /**
     * Each start after the first load clears paging and refetches, so the list is rebuilt with
     * fresh header and live/not-live state.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isLoaded && map != null) {
            maxContentId = "";
            map.put("max_release_date", "");
            fetchData();
        }

    }

    /**
     * Header-tracking state for computeData: day keys already given a header, and whether the
     * "Live Soon" header exists. Both are reset on every call.
     */
    private boolean isLiveSoonAdded = false;
    private List<String> postedDays = new ArrayList<>();

    /**
     * Sorts items by ranking in ascending order. Released items are grouped under a "MMM dd"
     * header, one per distinct day; not-yet-released items go under a single "Live Soon" header.
     * An item whose section exists already goes to that section's end. An ad row follows source
     * indexes 1 and 9. Header state is reset on each call.
     */
    private List<VDContentData> computeData(List<VDContentData> tempList) {
        // Rankings are truncated with intValue before comparing, so 2.3 and 2.9 tie;
        // Collections.sort is stable, so tied items keep the server order.
        Collections.sort(tempList, new Comparator<VDContentData>() {
            @Override
            public int compare(VDContentData o1, VDContentData o2) {
                return Double.compare(o1.getRanking().intValue(), o2.getRanking().intValue());
            }
        });

        List<VDContentData> list = new ArrayList<>();
        postedDays.clear();
        isLiveSoonAdded = false;
        // A single time snapshot ensures every item in this pass is judged against the same
        // instant.
        long currentTimeMillis = System.currentTimeMillis();

        for (int i = 0; i < tempList.size(); i++) {

            VDContentData videoContentModel = tempList.get(i);

            // A release date that fails to parse becomes 0, so that item counts as released and
            // falls under the header for the epoch day.
            long releaseDateLong = parseTimeMillis(videoContentModel.getReleaseDate());
            if (releaseDateLong < currentTimeMillis) {
                String key = getPostedString(releaseDateLong);
                if (!postedDays.contains(key)) {
                    VDContentData dayHeaderModel = new VDContentData();
                    dayHeaderModel.setTitle(key);
                    // model id -102 marks a section header
                    dayHeaderModel.setModelId(AppConstant.ID_CONTENT_TYPE_HEADER);
                    list.add(dayHeaderModel);
                    postedDays.add(key);
                }
                videoContentModel.setVideoReleased(true);
                videoContentModel.setShownTimeString(getPostedTimeString(releaseDateLong));
                // Inserts at the end of this day's section rather than the list's end. For
                // example, with [day A header, a1, Live Soon header, s1], a new day-A item goes to
                // index 2, before the Live Soon header.
                list.add(sectionEnd(list, key), videoContentModel);
            } else {
                if (!isLiveSoonAdded) {
                    VDContentData videoLiveSoonModel = new VDContentData();
                    videoLiveSoonModel.setTitle("Live Soon");
                    videoLiveSoonModel.setModelId(AppConstant.ID_CONTENT_TYPE_HEADER);
                    list.add(videoLiveSoonModel);
                    isLiveSoonAdded = true;
                }
                videoContentModel.setVideoReleased(false);
                videoContentModel.setShownTimeString(getLiveSoonTimeString(releaseDateLong - currentTimeMillis));
                list.add(sectionEnd(list, "Live Soon"), videoContentModel);

            }

            // The ad row is appended at the very end of the list, not after the section the item
            // just joined.
            if (isNativeAd(i)) {
                VDContentData model = new VDContentData();
                // model id 1 marks a native ad slot
                model.setModelId(1);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The index after the last row under the header titled key, before the next header.
     */
    private int sectionEnd(List<VDContentData> list, String key) {
        int pos = 0;
        while (list.get(pos).getModelId() != AppConstant.ID_CONTENT_TYPE_HEADER || !key.equals(list.get(pos).getTitle())) {
            pos++;
        }
        pos++;
        while (pos < list.size() && list.get(pos).getModelId() != AppConstant.ID_CONTENT_TYPE_HEADER) {
            pos++;
        }
        return pos;
    }

    /**
     * Formats a remaining duration as hours, minutes and seconds. For example, 3,725,000 ms gives
     * 3725 s, so hours 1, minutes (3725 - 3600) / 60 = 2 and seconds 5, printed as "01:02:05".
     * Hours are not wrapped at 24.
     */
    private String getLiveSoonTimeString(long remainingMillis) {

        long seconds = remainingMillis / 1000;

        int secondsInt = (int) (seconds % 60);
        int hourInt = (int) (seconds / 60) / 60;
        // When there are no whole hours, the total seconds are divided directly; otherwise the
        // hour part is removed first.
        int minuteInt = (int) (hourInt > 0 ? seconds - hourInt * 60L * 60 : seconds) / 60;


        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hourInt, minuteInt, secondsInt);

    }


    /**
     * Uses the device's default locale and time zone; on ParseException it returns 0.
     */
    public static long parseTimeMillis(String dateString) {
        final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return f.parse(dateString).getTime();
        } catch (NumberFormatException | ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The "MMM dd" string is both the header title and the grouping key, so items on the same
     * month and day share a header.
     */
    private String getPostedString(long time) {
        Date date = new Date(time);
        DateFormat dateFormat = new SimpleDateFormat("MMM dd");
        return dateFormat.format(date);
    }

    /**
     * 12-hour clock with AM/PM marker, in the default locale.
     */
    private String getPostedTimeString(long time) {
        Date date = new Date(time);
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        return dateFormat.format(date);
    }

}

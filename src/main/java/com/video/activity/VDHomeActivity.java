/*
 * Shows a video home screen for one parent category passed in the intent. The user picks an exam
 * (a child category) from a grid, and that exam's sub-categories are fetched and shown as
 * ViewPager pages with a matching horizontal header strip. onCreate reads the parent id and the
 * theme, then init binds the views and either opens the exam picker (no stored exam) or loads the
 * stored exam's sub-categories. Network results arrive in ConfigManager callbacks, and
 * isDataParent compares the requested id with parentCatId to send each result or failure to either
 * the exam grid or the sub-exam pager. The chosen exam id and title are kept in Preferences so
 * later launches skip the picker, and the theme decides whether sub-categories come from a
 * per-category request or from an app-level category mapping.
 */
package com.video.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midanix.PageAdsAppCompactActivity;
import com.config.config.ConfigManager;
import com.config.config.NetworkCallNotifier;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.video.R;
import com.video.VideoContentSdk;
import com.video.adapter.OnItemClick;
import com.video.adapter.VDExamAdapter;
import com.video.adapter.VDHeaderAdapter;
import com.video.adapter.VDViewPagerAdapter;
import com.video.fragment.BaseFragment;
import com.video.model.VDCategoryData;
import com.video.model.VDCategoryMapping;
import com.video.util.AppConstant;
import com.video.util.DataType;
import com.video.util.Preferences;
import com.video.util.SupportUtil;
import com.video.util.VDThemeTYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VDHomeActivity extends PageAdsAppCompactActivity implements View.OnClickListener , ViewPager.OnPageChangeListener {


    private TextView tvMainTitle;
    private ViewPager vdViewPager;
    private DatePickerDialog datePickerDialog;
    private RecyclerView rvExamList;
    private Activity activity;
    private Button btSubExamErrorRetry;
    private ProgressBar pbSubExamError;
    private TextView tvSubExamErrorTitle;
    /**
     * vExamDataHolder is the exam picker overlay and vExamErrorHolder its empty panel; the
     * sub-exam pair swaps between the pager content and a shared error/progress panel.
     */
    private View vExamDataHolder, vExamErrorHolder, vSubExamDataHolder , vSubExamErrorHolder;


    /**
     * Both lists are cleared and refilled in place rather than replaced, so the adapters built
     * over them keep seeing current data. examVdCategoryList backs the exam grid, and
     * subExamVdCategoryList backs both the header strip and the pager.
     */
    private List<VDCategoryData> examVdCategoryList = new ArrayList<>(), subExamVdCategoryList = new ArrayList<>();
    private String examCatTitle;
    /**
     * examCatId below 1 means no exam has been chosen yet; parentCatId comes from the intent extra
     * "data" and must be at least 1 for the screen to stay open.
     */
    private int examCatId, parentCatId;
    private VDHeaderAdapter vdHeaderAdapter;
    private VDViewPagerAdapter vdViewPagerAdapter;
    private VDExamAdapter vdExamAdapter;
    /**
     * In the DEFAULT theme this picks the fragment type for every page and decides whether a
     * Recent page is prepended; the list button toggles it between the two values.
     */
    private int itemType = DataType.CONTAINS_CONTENT;
    private String imagePreUrl , pdfPreUrl;
    /**
     * Set from the SDK theme in initDataFromArgs before the views are bound, because initViews and
     * every fetch branch on it.
     */
    private VDThemeTYPE vdThemeTYPE = VDThemeTYPE.DEFAULT;
    /**
     * Lower bound for the date picker in seconds; openCalendarDialog multiplies it by 1000 because
     * DatePicker takes epoch milliseconds.
     */
    private long minDate =  1554076800l;


    /**
     * Skips a view that was never bound instead of throwing.
     */
    private void changeVisibilityOfView(View view , int visibility){
        if(view != null){
            view.setVisibility(visibility);
        }

    }

    /**
     * Builds the ENGLISH-theme pages from the mapping list. It scans every mapping whose category
     * id equals examCatId, and if several match, the last one wins. When the mapping id found is
     * positive, it returns a Recent content page and a sub-category page, both keyed by that
     * mapping id. Example: mappings [{cat 5, map 12, "Grammar"}] with examCatId 5 give [Recent id
     * 12, Grammar id 12]. With no match, the list is empty and the caller treats that as a
     * failure.
     */
    private List<VDCategoryData> createSubCatForMappedCategoryEnglish(List<VDCategoryMapping> mappingList){

        List<VDCategoryData> dataList = new ArrayList<>();
        int mappingId = 0;
        String title = null, imageSquare  = null;
        final Integer ranking = 0;


        for (VDCategoryMapping item : mappingList){

            if(item.getCategoryId() == examCatId){

                mappingId = item.getMappingId();
                title = item.getTitle();
                imageSquare = item.getImage();

            }

        }

        // A positive mapping id doubles as the "found" flag, so a matching mapping whose id is 0
        // or negative counts as no match.
        if(mappingId > 0){

            VDCategoryData recentData = new VDCategoryData();
            recentData.setRanking(ranking);
            recentData.setId(mappingId);
            recentData.setTitle("Recent");
            recentData.setImageRes(R.drawable.vd_recent);
            recentData.setItemType(DataType.CONTAINS_CONTENT);
            dataList.add(recentData);

            VDCategoryData videoData = new VDCategoryData();
            videoData.setRanking(ranking);
            videoData.setId(mappingId);
            videoData.setTitle(title);
            videoData.setImage(imageSquare);
            videoData.setItemType(DataType.CONTAINS_SUB_CATEGORIES);
            dataList.add(videoData);

        }

        return  dataList;
    }


    /**
     * Requests up to 100 sub-categories of passedCatId. The same method serves both levels: when
     * passedCatId equals parentCatId the result refills the exam grid, otherwise it replaces the
     * sub-exam pages. A missing SDK, a failed call, an empty body, empty "data", an empty list or
     * a parse error all go to handleApiFailure with the same id, so the error panel for that level
     * is shown.
     */
    private void fetchData(final int passedCatId) {

        if (VideoContentSdk.getInstance() == null || VideoContentSdk.getInstance().getConfigManager() == null) {
            handleApiFailure(passedCatId);
            return;
        }

        Map<String, String> params = new HashMap<>(4);

        params.put("max_cat_id", "0");
        params.put("category_id", passedCatId + "");
        params.put("count", "100");

        VideoContentSdk.getInstance().getConfigManager().getData(0, "video_content", "get-subcats-by-cat-id", params, new ConfigManager.OnNetworkCall() {

            @Override
            public void onComplete(boolean networkCallStatus, String networkData) {

                if (networkCallStatus && !SupportUtil.isEmptyOrNull(networkData)) {

                    try {
                        JSONObject jObj = new JSONObject(networkData);

                        if (!SupportUtil.isEmptyOrNull(jObj.optString("data"))) {

                            // The image prefix is stored before parsing, so the header adapter
                            // receives it when showDataForSubExam runs; it is stored even when
                            // parsing then fails.
                            updateImageUrl(jObj.optString("image_path"));
                            List<VDCategoryData> list = ConfigManager.getGson().fromJson(jObj.optString("data"), new TypeToken<List<VDCategoryData>>() {
                            }.getType());

                            if (list != null && list.size() > 0) {

                                // Routes by the requested id, not by anything in the response.
                                if(isDataParent(passedCatId)){
                                    examVdCategoryList.clear();
                                    examVdCategoryList.addAll(list);
                                    showDataForExam();
                                }else {
                                    updateSubCatList(list);
                                    showDataForSubExam();
                                }

                            } else {
                                handleApiFailure(passedCatId);
                            }

                        } else {
                            handleApiFailure(passedCatId);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handleApiFailure(passedCatId);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        handleApiFailure(passedCatId);
                    }


                } else {
                    handleApiFailure(passedCatId);
                }

            }

            @Override
            public void onFailure(Call call, Throwable error) {
                // onFailure and onResponse only forward to NetworkCallNotifier with this callback;
                // the screen itself is updated from onComplete.
                NetworkCallNotifier.notifyFailure(this, call, error);

            }

            @Override
            public void onResponse(Call call, Response response) {
                NetworkCallNotifier.notifyResponse(this, call, response);

            }

        });

    }

    /**
     * ENGLISH-theme loader: it fetches the app's category mapping with no parameters and turns it
     * into pages through createSubCatForMappedCategoryEnglish. passedCatId is not sent; it is used
     * only to pick which error panel a failure shows.
     */
    private void fetchDataForThemeEng(final int passedCatId){

        if (VideoContentSdk.getInstance() == null || VideoContentSdk.getInstance().getConfigManager() == null) {
            handleApiFailure(passedCatId);
            return;
        }

        Map<String, String> params = new HashMap<>();

        VideoContentSdk.getInstance().getConfigManager().getData(0, "video_content", "get-cat-mapping-for-specific-app", params, new ConfigManager.OnNetworkCall() {

            @Override
            public void onComplete(boolean networkCallStatus, String networkData) {

                if (networkCallStatus && !SupportUtil.isEmptyOrNull(networkData)) {

                    try {
                        JSONObject jObj = new JSONObject(networkData);

                        if (!SupportUtil.isEmptyOrNull(jObj.optString("data"))) {

                            updateImageUrl(jObj.optString("image_path"));
                            List<VDCategoryMapping> list = ConfigManager.getGson().fromJson(jObj.optString("data"), new TypeToken<List<VDCategoryMapping>>() {
                            }.getType());

                            if (list != null && list.size() > 0) {

                                List<VDCategoryData> subCatDataList = createSubCatForMappedCategoryEnglish(list);

                                // An empty result here means no mapping matched examCatId.
                                if(subCatDataList != null && subCatDataList.size() > 0) {

                                    updateSubCatList(subCatDataList);
                                    showDataForSubExam();

                                }else{
                                    handleApiFailure(passedCatId);
                                }
                            }else {
                                handleApiFailure(passedCatId);
                            }

                        } else {
                            handleApiFailure(passedCatId);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handleApiFailure(passedCatId);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        handleApiFailure(passedCatId);
                    }


                } else {
                    handleApiFailure(passedCatId);
                }

            }

            @Override
            public void onFailure(Call call, Throwable error) {
                NetworkCallNotifier.notifyFailure(this, call, error);

            }

            @Override
            public void onResponse(Call call, Response response) {
                NetworkCallNotifier.notifyResponse(this, call, response);

            }

        });

    }

    /**
     * Picks the loader for the current theme; any other theme value sends no request.
     */
    private void fetchDataThemeWise(int passedCatId){

        if(vdThemeTYPE == VDThemeTYPE.DEFAULT) {
            fetchData(passedCatId);
        }else if(vdThemeTYPE == VDThemeTYPE.ENGLISH){
            fetchDataForThemeEng(passedCatId);
        }

    }

    /**
     * Finds the category handed to the date-filtered list. In the DEFAULT theme it is the
     * exam-grid entry whose id is examCatId, or null if the grid was never loaded or lacks it. In
     * the ENGLISH theme it is the first sub-exam page, retitled with examCatTitle. That retitling
     * changes the same object the header strip and pager hold.
     */
    private VDCategoryData getParentCategory() {

        VDCategoryData vdCategoryData = null;

        if(vdThemeTYPE == VDThemeTYPE.DEFAULT){

            if (examVdCategoryList != null && examVdCategoryList.size() > 0) {


                for (VDCategoryData item : examVdCategoryList) {
                    if (item.getId() == examCatId) {

                        vdCategoryData = item;
                        break;
                    }
                }

            }
        }else if(vdThemeTYPE == VDThemeTYPE.ENGLISH){

            if (subExamVdCategoryList != null && subExamVdCategoryList.size() > 0) {

                vdCategoryData = subExamVdCategoryList.get(0);
                vdCategoryData.setTitle(examCatTitle);
            }

        }


        return vdCategoryData;
    }

    /**
     * Recent page for the DEFAULT theme, keyed by the exam id. It has ranking 0 and is added
     * first, and Collections.sort is stable, so it stays ahead of every page ranked 0 or higher.
     */
    private VDCategoryData getRecentCategoryData(){
        final Integer ranking = 0;
        VDCategoryData vdCategoryData = new VDCategoryData();
        vdCategoryData.setRanking(ranking);
        vdCategoryData.setId(examCatId);
        vdCategoryData.setTitle("Recent");
        vdCategoryData.setImageRes(R.drawable.vd_recent);
        vdCategoryData.setItemType(DataType.CONTAINS_CONTENT);

        return  vdCategoryData;
    }

    /**
     * Uses the same parent-or-child test as the success path, so a failure clears only the level
     * that was requested.
     */
    private void handleApiFailure(int passedCatId) {

        if (isDataParent(passedCatId)) {
            showNoDataForExam();
        } else {
            showNoDataForSubExam(false);
        }

    }

    private void handleListClick(){

        if(SupportUtil.isConnected(activity)){
            // Flips the view mode and reloads, so the pager is rebuilt with the other fragment
            // type; offline taps are ignored, which keeps the mode in step with what is shown.
            itemType = itemType == DataType.CONTAINS_CONTENT ? DataType.CONTAINS_SUB_CATEGORIES : DataType.CONTAINS_CONTENT;
            refreshExamSubData();
        }
    }

    private void hideExamListDialog(){
        vExamDataHolder.setVisibility(View.GONE);
    }

    /**
     * initViews must run first because initData can touch views at once, through the picker or the
     * progress panel.
     */
    private void init() {


        initViews();
        initData();

    }

    private void initData(){

        examCatId = Preferences.getInstance(this).getInt("exam_category_id");
        examCatTitle = Preferences.getInstance(this).getString("exam_category_title");

        // A stored id below 1 means no exam was picked before, so the picker opens instead of
        // loading pages.
        if(examCatId < 1){
            openExamDialog();
        }else{
            refreshExamSubData();
        }



    }

    /**
     * Reads the parent id and the theme before init, because initViews hides the list button by
     * theme. A missing or non-positive "data" extra shows a toast and closes the screen.
     */
    private void initDataFromArgs(){

        if(getIntent() != null){

            parentCatId = getIntent().getIntExtra("data",0);


            if(VideoContentSdk.getInstance()!=null && VideoContentSdk.getInstance().getVdTheme()!=null) {
                vdThemeTYPE = VideoContentSdk.getInstance().getVdTheme().getVdThemeTYPE();
            }else{
                vdThemeTYPE = VDThemeTYPE.DEFAULT;
            }

            if(parentCatId < 1 ){

                SupportUtil.showToastCentre(this,"Error , Please try later");
                finish();

            }else{
                init();
            }

        }
    }

    private void initViews() {

        VDHomeActivity.this.findViewById(R.id.video_iv_calendar).setOnClickListener(this);
        VDHomeActivity.this.findViewById(R.id.video_iv_bookmark).setOnClickListener(this);
        VDHomeActivity.this.findViewById(R.id.vd_dlg_exam_close).setOnClickListener(this);
        VDHomeActivity.this.findViewById(R.id.video_iv_back).setOnClickListener(this);
        VDHomeActivity.this.findViewById(R.id.video_iv_list).setOnClickListener(this);
        VDHomeActivity.this.findViewById(R.id.video_ll_exam_holder).setOnClickListener(this);

        // The list toggle only matters in the DEFAULT theme, where itemType picks the fragment
        // type, so it is hidden for ENGLISH.
        if(vdThemeTYPE == VDThemeTYPE.ENGLISH){

            VDHomeActivity.this.findViewById(R.id.video_iv_list).setVisibility(View.GONE);

        }

        btSubExamErrorRetry = VDHomeActivity.this.findViewById(R.id.vd_sub_exam_bt_error);
        btSubExamErrorRetry.setOnClickListener(this);

        vExamDataHolder = VDHomeActivity.this.findViewById(R.id.vd_dlg_exam_holder);
        vExamErrorHolder = VDHomeActivity.this.findViewById(R.id.vd_ll_no_data);
        vSubExamDataHolder = VDHomeActivity.this.findViewById(R.id.vd_sub_exam_ll_home_data);
        vSubExamErrorHolder = VDHomeActivity.this.findViewById(R.id.vd_sub_exam_ll_error);

        tvSubExamErrorTitle = VDHomeActivity.this.findViewById(R.id.vd_sub_exam_tv_error);
        pbSubExamError = VDHomeActivity.this.findViewById(R.id.vd_sub_exam_pb_error);

        rvExamList = VDHomeActivity.this.findViewById(R.id.vd_rv_exam_list);

        tvMainTitle = VDHomeActivity.this.findViewById(R.id.vd_tv_main_title);
        vdViewPager = VDHomeActivity.this.findViewById(R.id.vd_viewpager);

    }

    /**
     * The only test of which level a request was for. If examCatId ever equals parentCatId,
     * sub-exam results are treated as exam-grid data.
     */
    private boolean isDataParent(int catId){

        return (catId == parentCatId);

    }


    /**
     * Opens VDSubListActivity in bookmark mode, passing only the type extra.
     */
    private void openBookmark() {

        getParentCategory();

        Intent intent = new Intent(this, VDSubListActivity.class);
        intent.putExtra("type", AppConstant.DATA_TYPE.BOOKMARK);
        startActivity(intent);

    }

    /**
     * The dialog is built once and reused, so its range is fixed at first opening: from minDate up
     * to the current time at that moment.
     */
    private void openCalendarDialog() {

        if (datePickerDialog == null) {

            Calendar newCalendar = Calendar.getInstance();

            datePickerDialog = new DatePickerDialog(this, R.style.DatePicker,  new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // monthOfYear is zero-based, hence the +1: month index 2 and day 7 become
                    // "-03-07". Locale.ENGLISH keeps the digits ASCII.
                    String selectedDate = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    openDateData(selectedDate);

                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


            datePickerDialog.getDatePicker().setMinDate(minDate*1000);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        }



        datePickerDialog.show();
    }

    /**
     * Opens the date-filtered list for the current exam with the parent category attached; if that
     * category can't be found, it shows a toast instead.
     */
    private void openDateData(String selectedDate){

        VDCategoryData vdCategoryData = getParentCategory();

        if(vdCategoryData != null){

            Intent intent = new Intent(this, VDSubListActivity.class);
            intent.putExtra("type", AppConstant.DATA_TYPE.DATE);
            intent.putExtra("date", selectedDate);
            intent.putExtra("data", vdCategoryData);
            intent.putExtra("category_id", examCatId);
            startActivity(intent);

        }else {

            SupportUtil.showToastCentre(activity, "Error, Please try  later");
        }
    }


    /**
     * Shows the overlay and fetches with parentCatId so the response fills the exam grid. When
     * offline, it only shows a toast and the overlay stays as it was.
     */
    private void openExamDialog(){

        if (SupportUtil.isConnected(activity)) {
            showExamListDialog();
            showProgressForExam();
            fetchData(parentCatId);
        } else {
            SupportUtil.showToastInternet(activity);
        }
    }

    /**
     * Reloads the pages for the current examCatId, updating the title first. Offline, it shows the
     * No Internet panel, whose retry button calls back here.
     */
    private void refreshExamSubData(){

        if(!TextUtils.isEmpty(examCatTitle) && tvMainTitle != null){
            tvMainTitle.setText(examCatTitle);
        }

        if (SupportUtil.isConnected(activity)) {
            showProgressForSubExam();
            fetchDataThemeWise(examCatId);
        } else {
            SupportUtil.showToastInternet(activity);
            showNoDataForSubExam(true);
        }
    }


    /**
     * Builds a new pager adapter on every load, with one fragment per page. Each fragment receives
     * its category under "data", and only the first gets "type" set to true. DEFAULT uses itemType
     * for every page, while ENGLISH uses each item's own type, so Recent shows content and the
     * other page shows sub-categories.
     */
    private void setupViewPagerForSubExamData(){

        boolean isFirst = true;

        vdViewPagerAdapter = new VDViewPagerAdapter(getSupportFragmentManager(), subExamVdCategoryList.size());
        vdViewPager.addOnPageChangeListener(this);

        for (VDCategoryData item : subExamVdCategoryList) {

            Fragment fragment = SupportUtil.getFragmentForType(vdThemeTYPE == VDThemeTYPE.DEFAULT? itemType : item.getItemType());

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);

            if (isFirst) {
                bundle.putBoolean("type", true);
                isFirst = false;
            }

            fragment.setArguments(bundle);
            vdViewPagerAdapter.addFrag(fragment, item.getTitle());

        }

        vdViewPager.setAdapter(vdViewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        vdViewPager.setOffscreenPageLimit(3);

    }


    /**
     * The grid adapter is created once over examVdCategoryList; later loads only notify it,
     * because the list is refilled in place.
     */
    private void showDataForExam(){

        if(vdExamAdapter == null) {

            vdExamAdapter = new VDExamAdapter(examVdCategoryList, examCatId, null, this, new OnItemClick() {
                @Override
                public void onItemClick(int position) {

                    hideExamListDialog();


                    // Saves the pick so the next launch skips the picker, marks it in the grid and
                    // reloads the pages for it.
                    if (examVdCategoryList != null && examVdCategoryList.size() > 0) {


                        examCatId = examVdCategoryList.get(position).getId();
                        examCatTitle = examVdCategoryList.get(position).getTitle();

                        Preferences.getInstance(activity).putInt("exam_category_id", examCatId);
                        Preferences.getInstance(activity).putString("exam_category_title", examCatTitle);

                        vdExamAdapter.setSelectedId(examCatId);
                        refreshExamSubData();

                    }

                }
            });

            rvExamList.setLayoutManager(new GridLayoutManager(this, 2));
            rvExamList.setAdapter(vdExamAdapter);
        } else {
            vdExamAdapter.notifyDataSetChanged();
        }

        rvExamList.setVisibility(View.VISIBLE);
        vExamErrorHolder.setVisibility(View.GONE);

    }

    private void showDataForSubExam(){


        // Sorting comes before the pager and header are rebuilt, because both index the same list
        // by position and must agree.
        sortSubExamCategory();
        setupViewPagerForSubExamData();

        if(vdHeaderAdapter == null) {

            vdHeaderAdapter = new VDHeaderAdapter(subExamVdCategoryList, examCatId, null, this, new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    // The explicit onPageSelected call makes a tap on the page already shown still
                    // refresh it, since ViewPager reports no change in that case.
                    vdViewPager.setCurrentItem(position);
                    onPageSelected(position);
                }
            });
            vdHeaderAdapter.setPreImageUrl(imagePreUrl);

            RecyclerView rvHeader = VDHomeActivity.this.findViewById(R.id.vd_rv_header);
            rvHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvHeader.setAdapter(vdHeaderAdapter);

        } else {

            vdHeaderAdapter.setPreImageUrl(imagePreUrl);
            vdHeaderAdapter.notifyDataSetChanged();
        }

        vSubExamErrorHolder.setVisibility(View.GONE);
        vSubExamDataHolder.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the overlay with the grid hidden and the empty panel visible; the grid appears only
     * when showDataForExam runs.
     */
    private void showExamListDialog(){

        rvExamList.setVisibility(View.GONE);
        vExamDataHolder.setVisibility(View.VISIBLE);
        vExamErrorHolder.setVisibility(View.VISIBLE);

    }

    private void showNoDataForExam(){
        rvExamList.setVisibility(View.GONE);
        vExamErrorHolder.setVisibility(View.VISIBLE);

    }

    /**
     * Error state with a retry button; the flag only chooses between the "No Internet" and "No
     * Data" text.
     */
    private void showNoDataForSubExam(boolean isNoInternet){
        vSubExamErrorHolder.setVisibility(View.VISIBLE);
        vSubExamDataHolder.setVisibility(View.GONE);
        btSubExamErrorRetry.setVisibility(View.VISIBLE);
        tvSubExamErrorTitle.setVisibility(View.VISIBLE);
        pbSubExamError.setVisibility(View.GONE);
        tvSubExamErrorTitle.setText(isNoInternet ? "No Internet" : "No Data");
    }

    private void showProgressForExam(){

    }

    /**
     * Reuses the error panel as a loading state: the spinner is shown, and the retry button and
     * text are hidden.
     */
    private void showProgressForSubExam(){
        changeVisibilityOfView(vSubExamErrorHolder, View.VISIBLE);
        changeVisibilityOfView(vSubExamDataHolder, View.GONE);
        changeVisibilityOfView(btSubExamErrorRetry, View.GONE);
        changeVisibilityOfView(tvSubExamErrorTitle, View.GONE);
        changeVisibilityOfView(pbSubExamError, View.VISIBLE);
    }

    /**
     * Sorts ascending by ranking through Double.compare; the sort is stable, so equal rankings
     * keep their fetched order.
     */
    private void sortSubExamCategory() {

        if (subExamVdCategoryList != null && subExamVdCategoryList.size() > 0) {

            Collections.sort(subExamVdCategoryList, new Comparator<VDCategoryData>() {


                @Override
                public int compare(VDCategoryData category1, VDCategoryData category2) {
                    return Double.compare(category1.getRanking(), category2.getRanking());

                }
            });
        }
    }

    private void updateImageUrl(String image_path){

        imagePreUrl = image_path;

    }

    /**
     * Replaces the page list in place. The Recent page is added only in the DEFAULT theme in
     * content mode, because the ENGLISH builder adds its own Recent page.
     */
    private void updateSubCatList(final List<VDCategoryData> newList){

        subExamVdCategoryList.clear();

        if(vdThemeTYPE == VDThemeTYPE.DEFAULT &&itemType == DataType.CONTAINS_CONTENT) {
            subExamVdCategoryList.add(getRecentCategoryData());
        }

        subExamVdCategoryList.addAll(newList);


    }

    /**
     * Dispatches by view id; the retry button reloads only the sub-exam pages, not the exam grid.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.video_ll_exam_holder) {
            // exam dialog open
            openExamDialog();

        } else if (v.getId() == R.id.video_iv_back) {

            onBackPressed();

        } else if (v.getId() == R.id.video_iv_list) {
            // change view
            handleListClick();

        } else if (v.getId() == R.id.video_iv_calendar) {

            openCalendarDialog();

        } else if (v.getId() == R.id.video_iv_bookmark) {

            openBookmark();

        } else if (v.getId() == R.id.vd_dlg_exam_close) {
            hideExamListDialog();

        }else if(v.getId() == R.id.vd_sub_exam_bt_error){
            refreshExamSubData();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_home);
        // activity must be set before initDataFromArgs, because the helpers it reaches use it for
        // connectivity checks and toasts.
        this.activity = this;
        initDataFromArgs();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Asks the newly shown page to refresh if it is a BaseFragment; other fragment types are left
     * alone.
     */
    @Override
    public void onPageSelected(int position) {

        Fragment fragment = vdViewPagerAdapter.getItem(position);

        if(fragment != null && fragment instanceof BaseFragment){
            ((BaseFragment)fragment).onRefreshFragment();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

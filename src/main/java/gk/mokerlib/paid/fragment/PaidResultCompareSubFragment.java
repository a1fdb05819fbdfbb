/*
 * Shows how the signed-in user's result on one mock paper compares with the topper's and the
 * average for a single metric named by the "type" argument, as a three-bar chart plus three text
 * lines. onCreateView binds the views and then reads the arguments. The network fetch starts at
 * once only when the "Category" flag is set; otherwise it starts on a later onRefreshFragment
 * call. fetchData sends the paper, metric and user id to the get-leaderboard-compare-v2 call,
 * parses the reply into compareBean, and hands off to showData or showNoData. For the "time"
 * metric, values are treated as milliseconds and converted before they are drawn or printed.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.midanix.AdsSDK;
import com.config.config.ConfigManager;
import com.landelio.util.AdsSupportUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.gson.JsonSyntaxException;

import com.github.mikephil.charting.formatter.ValueFormatter;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.CompareBean;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaidResultCompareSubFragment extends BaseFragment {

    /**
     * Stays null until a fetch succeeds; once it is non-null, onRefreshFragment sends no further
     * request.
     */
    CompareBean compareBean;
    private View view;
    private Activity activity;
    private BarChart chart;
    private View vNoData;
    private View tvNoData;
    private View pbLoading;
    RelativeLayout rlNativeAd;
    private ImageView ivRankUser;
    private ImageView ivRankTopper;
    private TextView tvMe;
    private TextView tvTopper;
    private TextView tvAverage;
    /**
     * The first %s in each template receives key, the "Title" argument, which prints as "null" if
     * absent. mine and topper take the raw value with two decimals in the default locale, while
     * average and the time templates take an already formatted string.
     */
    private String mine = "Your %s - %.2f.";
    private String topper = "Topper %s - %.2f.";
    private String average = "Average %s - %s.";
    private String mine_time = "%s by you - %s.";
    private String topper_time = "%s by Topper - %s.";
    String paperId, type, key;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Order matters here: activity is read before initViews, which uses it to load the profile
        // image. Views are bound before initDataFromArgs because that call may start a fetch whose
        // callback writes to them.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        view = layoutInflater.inflate(R.layout.paid_frag_chart_no_data, viewGroup, false);
        activity = getActivity();
        initViews();
        initDataFromArgs();
        return view;
    }

    /**
     * Rebuilds the chart from compareBean. X positions 0, 1 and 2 hold the user value, the topper
     * (max) value and the average, and the three colours in setColors apply in that same order.
     * Requires compareBean and type to be non-null.
     */
    private void createChart() {

        chart.setVisibility(View.VISIBLE);
        // Dropping earlier data makes a repeat call replace the bars rather than add to them;
        // touch is turned off so the chart stays static.
        chart.clear();
        chart.setTouchEnabled(false);


        List<BarEntry> list = new ArrayList<>();
        if (isTime()) {
            // Time bars are whole minutes: 125000 becomes 2, and anything under 60000 becomes 0.
            list.add(new BarEntry(0f, getFormatTimeInMinutes(compareBean.getUserVal())));
            list.add(new BarEntry(1f, getFormatTimeInMinutes(compareBean.getMaxVal())));
            // getAvgVal is a string; a non-numeric or null average counts as 0.
            list.add(new BarEntry(2f, getFormatTimeInMinutes(SupportUtil.stringToFloat(compareBean.getAvgVal()))));
        } else {
            list.add(new BarEntry(0f, compareBean.getUserVal()));
            list.add(new BarEntry(1f, compareBean.getMaxVal()));
            list.add(new BarEntry(2f, SupportUtil.stringToFloat(compareBean.getAvgVal())));
        }
        //custom axis
        final String[] quarters = new String[]{"", "", ""};


        chart.getLegend().setEnabled(false);

        BarDataSet dataSet = new BarDataSet(list, type.toUpperCase());
        dataSet.setValueTextSize(12);
        dataSet.setValueTextColor(ContextCompat.getColor(activity, R.color.themeTextColor));
        dataSet.setColors(SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, activity),
                SupportUtil.getColor(R.color.paid_mcq_graph_compare_primary, activity),
                SupportUtil.getColor(R.color.paid_mcq_graph_yellow, activity));

        BarData data = new BarData(dataSet);
        chart.setData(data);


        chart.setFitBars(false);

        chart.invalidate();


        Description desc = new Description();
        desc.setText(type.toUpperCase());

        // The second setText overrides the first, so the description is empty and no caption is
        // drawn.
        desc.setText("");
        chart.setDescription(desc);

        ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return quarters[(int) value];
            }
        };

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(50f);
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(formatter);
        xAxis.setDrawAxisLine(false);


        ComponentBase right = chart.getAxisRight();
        YAxis left = chart.getAxisLeft();
        // Only the left axis is shown. Fixing its minimum at 0 makes every bar measure from zero
        // even when all values are large.
        right.setEnabled(false);
        left.setDrawAxisLine(false);
        left.setAxisMinimum(0f);
        // The axis text uses the theme text colour so it stays readable against the fragment
        // background.
        left.setTextColor(SupportUtil.getColor(R.color.themeTextColor, activity));

        // Bars grow upward over 1000 ms.
        chart.animateY(1000);
    }

    /**
     * Posts four parameters to get-leaderboard-compare-v2. A false result, an empty body,
     * malformed JSON, or JSON that parses to null all end in showNoData. Without valid login
     * details no request is sent and initOperations runs instead; compareBean stays null, so a
     * later onRefreshFragment can try again.
     */
    private void fetchData() {
        if (MockerPaidSdk.isValidLoginDetails()) {
            Map<String, String> map = new HashMap<>(4);
            map.put("application_id", activity.getPackageName());
            map.put("paper_id", paperId);
            map.put("type", type);
            map.put("user_id", MockerPaidSdk.getInstance(activity).getLoginDetails().getUserId());
            MockerPaidSdk.getInstance(activity).getConfigManager()
                    .getData(0, "gk_paid", "get-leaderboard-compare-v2", map, new ConfigManager.OnNetworkCall() {
                        @Override
                        public void onComplete(boolean result, String data) {
                            if (result && !SupportUtil.isEmptyOrNull(data)) {
                                try {
                                    compareBean = ConfigManager.getGson().fromJson(data, CompareBean.class);
                                    if (compareBean != null) {
                                        showData();
                                    } else {
                                        showNoData();
                                    }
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
            if (!MockerPaidSdk.isValidLoginDetails()) {
                MockerPaidSdk.getInstance(activity).initOperations();
            }
        }

    }

    /**
     * ScaleDrawable.getDrawable returns the wrapped drawable, so the result is the loaded resource
     * itself.
     */
    private Drawable getDrawable(int id) {
        Drawable source = getResources().getDrawable(id);
        return new ScaleDrawable(source, 0, 40f, 40f).getDrawable();
    }

    /**
     * Treats time as milliseconds. The float is cast to int before the division, so 125000 gives
     * 125 seconds and then "2 min  5 sec"; %2d pads single digits with a space.
     */
    private String getFormatTime(float time) {
        int timeInSeconds = (int) time / 1000;
        return String.format("%2d min %2d sec", timeInSeconds / 60, timeInSeconds % 60);
    }

    /**
     * Integer division truncates, so 119999 ms gives 1 rather than 2.
     */
    private int getFormatTimeInMinutes(float time) {
        return (int) time / 60_000;
    }

    /**
     * Requires an arguments bundle. Reads the PaidResult under "data", the metric under "type" and
     * the label under "Title". Without a PaidResult, paperId stays null and onRefreshFragment
     * never fetches.
     */
    private void initDataFromArgs() {
        PaidResult paidResult = (PaidResult) getArguments().getSerializable("data");
        type = getArguments().getString("type");
        key = getArguments().getString("Title");
        if (paidResult != null) {
            paperId = paidResult.getMockId() + "";

            // Fetches now only when the "Category" flag is true; otherwise the first
            // onRefreshFragment call starts the fetch.
            if (getArguments().getBoolean("Category", false)) {
                onRefreshFragment();
            }
        }
    }

    private void initViews() {
        chart = view.findViewById(R.id.bar_chart);
        // Empty no-data text keeps the chart blank while it loads; showNoData replaces the text if
        // the fetch fails.
        chart.setNoDataText("");

        vNoData = view.findViewById(R.id.ll_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        pbLoading = view.findViewById(R.id.player_progressbar);

        ivRankUser = view.findViewById(R.id.iv_rank_user);
        ivRankTopper = view.findViewById(R.id.iv_rank_topper);
        tvMe = view.findViewById(R.id.tv_you);
        tvTopper = view.findViewById(R.id.tv_topper);
        tvAverage = view.findViewById(R.id.tv_average);
        rlNativeAd = view.findViewById(R.id.rl_native_ad_1);

        // Any exception from reading login details or loading the image is caught and logged, so
        // view setup still completes. Without a stored image, the view_profile drawable is shown.
        try {
            if (MockerPaidSdk.isValidLoginDetails()
                    && !TextUtils.isEmpty(MockerPaidSdk.getInstance(activity).getLoginDetails().getUserImage())) {
                SupportUtil.loadUserImage(activity, MockerPaidSdk.getInstance(activity).getLoginDetails().getUserImage(),
                        ivRankUser);
            } else {
                SupportUtil.loadUserImage(activity, "", ivRankUser, R.drawable.view_profile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isTime() {
        // The match ignores case; a null type throws here.
        if (type.equalsIgnoreCase("time")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefreshFragment() {
        // Fetches only while no result is held and only once a paper id exists.
        if (compareBean == null && !SupportUtil.isEmptyOrNull(paperId)) {
            fetchData();
        }
    }

    private void loadNativeAds() {
        if (AdsSDK.getInstance() != null && rlNativeAd != null) {
            AdsSupportUtil.loadNativeAds(activity, rlNativeAd, R.layout.paid_ads_native_unified_card, true);
        }
    }


    /**
     * In time mode all three lines go through getFormatTime. Otherwise the average is formatted
     * with Locale.ENGLISH, so its decimal mark is always a dot, while the user and topper values
     * follow the default locale.
     */
    private void setTextData() {
        if (isTime()) {
            tvMe.setText(String.format(mine_time, key, getFormatTime(compareBean.getUserVal())));
            tvTopper.setText(String.format(topper_time, key, getFormatTime(compareBean.getMaxVal())));
            tvAverage.setText(String.format(average, key, getFormatTime(SupportUtil.stringToFloat(compareBean.getAvgVal()))));
        } else {
            tvMe.setText(String.format(mine, key, compareBean.getUserVal()));
            tvTopper.setText(String.format(topper, key, compareBean.getMaxVal()));
            tvAverage.setText(String.format(average, key, String.format(Locale.ENGLISH, "%.2f", SupportUtil.stringToFloat(compareBean.getAvgVal()))));
        }
    }

    private void showData() {
        vNoData.setVisibility(View.GONE);
        // Falls back to view_profile when no topper image is available.
        SupportUtil.loadUserImage(getContext(), compareBean.getTopperImage(), ivRankTopper, R.drawable.view_profile);
        createChart();
        setTextData();
        // new Handler() binds to the calling thread's Looper, so showData has to run on a thread
        // that has one. Native ads load 1500 ms after the chart is drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNativeAds();
            }
        }, 1500);
    }

    /**
     * Hides the progress view and shows the no-data text. The chart's text appears only if the
     * chart holds no data.
     */
    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        if (chart != null) {
            chart.setNoDataText("No chart data available.");
        }
    }
}

/*
 * Compares the user's result on a mock paper with the topper's and the average as a three-bar
 * chart plus three text lines, for one metric chosen from the parallel TYPE and TYPE_TITLE arrays.
 * onCreateView binds the views and then reads the PaidResult argument. When that argument is
 * present, updateUI(0) selects "score" and calls onRefreshFragment, which fetches from
 * get-leaderboard-compare while no compareBean is held. A parsed reply leads to showData, which
 * draws the chart, fills the texts and loads a native ad; any failure leads to showNoData. For
 * "time", values are taken as milliseconds and charted as seconds.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class PaidResultScoreCompareSubFragment extends BaseFragment {

    /**
     * These arrays are read in parallel: index i of TYPE is the metric sent to the server and
     * index i of TYPE_TITLE is its label, so both must keep the same order and length.
     */
    private final String[] TYPE = {"score", "accuracy", "correct", "attempt", "incorrect", "time"};
    private final String[] TYPE_TITLE = {"Score", "Accuracy", "Correct Answer", "Attempted Question", "Incorrect Answer", "Time Taken"};
    /**
     * Null until a fetch succeeds. While it is non-null, onRefreshFragment sends no request, so
     * calling updateUI with another position after a successful fetch fetches nothing.
     */
    CompareBean compareBean;
    private View view;
    private Activity activity;
    private View vNoData;
    private View tvNoData;
    private View pbLoading;
    private PaidResult paidResult;
    private TextView tvMe;
    private TextView tvTopper;
    private TextView tvAverage;
    RelativeLayout rlNativeAd;
    private String mine = "Your %s - %.2f.";
    private String topper = "Topper %s - %.2f.";
    private String average = "Average %s - %s.";
    private String mine_time = "%s by you - %s.";
    private String topper_time = "%s by Topper - %s.";
    /**
     * type and key are set by updateUI; key fills the first %s of each text template.
     */
    String paperId, type, key;
    /**
     * initViews fills this with three references to one decoded bitmap.
     */
    ArrayList<Bitmap> imageList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // activity is read before initViews, and views are bound before initDataFromArgs, because
        // that call triggers the fetch whose callbacks update them.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        view = layoutInflater.inflate(R.layout.paid_frag_chart_no_data, viewGroup, false);
        activity = getActivity();
        initViews();
        setRecyclerView();
        initDataFromArgs();
        return view;
    }

    private void setRecyclerView() {
    }

    /**
     * Looks the chart up on each call. X positions 0, 1 and 2 hold the user, topper and average
     * values, coloured in the same order by setColors. Requires compareBean and type to be
     * non-null.
     */
    private void createChart() {
        BarChart chart = view.findViewById(R.id.bar_chart);
        chart.setVisibility(View.VISIBLE);
        chart.clear();

        List<BarEntry> list = new ArrayList<>();
        if (isTime()) {
            // Time bars are whole seconds: 125000 gives 125, and the fraction is dropped.
            list.add(new BarEntry(0f, getFormatTimeInSeconds(compareBean.getUserVal())));
            list.add(new BarEntry(1f, getFormatTimeInSeconds(compareBean.getMaxVal())));
            list.add(new BarEntry(2f, getFormatTimeInSeconds(SupportUtil.stringToFloat(compareBean.getAvgVal()))));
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
        // Values are printed in white above the bars.
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setColors(SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, activity),
                SupportUtil.getColor(R.color.colorPrimary, activity),
                SupportUtil.getColor(R.color.paid_mcq_graph_yellow, activity));

        BarData data = new BarData(dataSet);
        chart.setData(data);


        chart.setFitBars(false);

        chart.invalidate();


        Description desc = new Description();
        desc.setText(type.toUpperCase());

        // The second setText overrides the first, leaving the description empty.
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
        AxisBase left = chart.getAxisLeft();
        // Only the left axis is shown, and it starts at 0 so the bars measure from zero.
        right.setEnabled(false);
        left.setDrawAxisLine(false);
        left.setAxisMinimum(0f);


    }

    /**
     * Sends the package name, paper id, current type and user id. A false result, an empty body,
     * malformed JSON or a null parse all call showNoData. Without valid login details,
     * initOperations runs and no request is made.
     */
    private void fetchData() {
        if (MockerPaidSdk.isValidLoginDetails()) {
            Map<String, String> map = new HashMap<>(4);
            map.put("application_id", activity.getPackageName());
            map.put("paper_id", paperId);
            map.put("type", type);
            map.put("user_id", MockerPaidSdk.getInstance(activity).getLoginDetails().getUserId());
            MockerPaidSdk.getInstance(activity).getConfigManager()
                    .getData(0, "gk_paid", "get-leaderboard-compare", map, new ConfigManager.OnNetworkCall() {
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
     * Treats time as milliseconds. The float is cast to int before the division, so 65000 gives 65
     * seconds and then " 1 min  5 sec", with %2d padding single digits.
     */
    private String getFormatTime(float time) {
        int timeInSeconds = (int) time / 1000;
        return String.format("%2d min %2d sec", timeInSeconds / 60, timeInSeconds % 60);
    }

    /**
     * The cast comes before the integer division, so 1999 gives 1.
     */
    private int getFormatTimeInSeconds(float time) {
        return (int) time / 1000;
    }

    /**
     * Requires an arguments bundle. Without a PaidResult under "data", paperId stays null, type is
     * never set and nothing is fetched.
     */
    private void initDataFromArgs() {
        paidResult = (PaidResult) getArguments().getSerializable("data");
        if (paidResult != null) {
            paperId = paidResult.getMockId() + "";
            updateUI(0);

        }
    }

    private void initViews() {

        vNoData = view.findViewById(R.id.ll_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        pbLoading = view.findViewById(R.id.player_progressbar);

        tvMe = view.findViewById(R.id.tv_you);
        tvTopper = view.findViewById(R.id.tv_topper);
        tvAverage = view.findViewById(R.id.tv_average);
        rlNativeAd = view.findViewById(R.id.rl_native_ad_1);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mock_refresh);
        imageList.add(bitmap);
        imageList.add(bitmap);
        imageList.add(bitmap);


    }

    private boolean isTime() {
        // Throws if type is null, which it is until updateUI has run.
        return type.equalsIgnoreCase("time");
    }

    @Override
    public void onRefreshFragment() {
        // Requests data only while no result is held and a paper id exists.
        if (compareBean == null && !SupportUtil.isEmptyOrNull(paperId)) {
            fetchData();
        }
    }

    private void loadNativeAds() {
        if (AdsSDK.getInstance() != null && rlNativeAd != null) {
            AdsSupportUtil.loadNativeAds(activity, rlNativeAd, R.layout.paid_ads_native_unified_card, true);
        }
    }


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

    /**
     * Ads load immediately after the chart and text, with no delay.
     */
    private void showData() {
        vNoData.setVisibility(View.GONE);
        createChart();
        setTextData();
        loadNativeAds();
    }

    /**
     * Hides the progress view and shows the no-data text; the chart is left as it is.
     */
    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }


    /**
     * BarEntry takes x first and then y, so here the topper value and the average become x
     * positions with heights 1 and 2. The data set has two entries, so only the first two of the
     * three colours are applied.
     */
    private void showRankChart() {

        BarChart chart = view.findViewById(R.id.bar_chart);
        chart.setVisibility(View.VISIBLE);

        ArrayList<BarEntry> entries = new ArrayList<>();


        entries.add(new BarEntry(compareBean.getMaxVal(), 1));
        float average = SupportUtil.stringToFloat(compareBean.getAvgVal());

        entries.add(new BarEntry(average, 2f));

        BarDataSet dataSet;

        dataSet = new BarDataSet(entries, "");

        dataSet.setColors(SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, activity),
                SupportUtil.getColor(R.color.colorPrimary, activity),
                SupportUtil.getColor(R.color.paid_mcq_graph_yellow, activity));
        ArrayList<String> names = new ArrayList<String>();
        names.add("Me");
        names.add("Topper");
        names.add("Average");

        BarData data = new BarData(dataSet);
        chart.setData(data);

    }

    /**
     * position indexes both arrays and must be between 0 and 5. After type and key are set,
     * onRefreshFragment fetches if no result is held yet.
     */
    private void updateUI(int position) {
        if (paidResult != null) {
            type = TYPE[position];
            key = TYPE_TITLE[position];
            onRefreshFragment();
        }
    }
}

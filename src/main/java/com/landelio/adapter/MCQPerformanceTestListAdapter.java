/*
 * Shows a performance screen as a mixed list of test entries, headers, a percentage summary and
 * line charts. Each MCQTestEntity's item type selects both the view type and the row layout.
 * onCreateViewHolder maps type codes to one of four holder classes, and onBindViewHolder fills
 * whichever holder it receives from the entity at that position. spannableText colors and bolds
 * chosen substrings of formatted strings for the summary and chart titles. Only list rows respond
 * to clicks, passing retake, solution or plain item clicks with the entity to the listener.
 */
package com.landelio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.R;
import com.landelio.bean.MCQTestEntity;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.PerformanceHelper;
import com.landelio.util.linechart.LineChartView;

import java.util.List;

public class MCQPerformanceTestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MCQTestEntity> mList;
    /**
     * Highlight color for emphasized numbers and names, resolved once from themeTitleColor.
     */
    private final int colorPrimary;
    private final MCQCallback.OnItemClickListener<MCQTestEntity> clickListener;

    public MCQPerformanceTestListAdapter(Context context, List<MCQTestEntity> list, MCQCallback.OnItemClickListener<MCQTestEntity> onItem) {
        this.context = context;
        mList = list;
        clickListener = onItem;
        colorPrimary = ContextCompat.getColor(context, R.color.themeTitleColor);
    }

    private String validValue(int num) {
        return num + "";
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's item type is the view type code that onCreateViewHolder switches on.
        return mList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MCQTestEntity item = mList.get(position);

        if (holder instanceof ListViewHolder) {
            ListViewHolder itemHolder = (ListViewHolder) holder;
            // A nameless test is labelled from its list position, which counts every row type; for
            // example, the entity at position 0 shows "Test 1".
            if (!TextUtils.isEmpty(item.getTestName())) {
                itemHolder.tvName.setText(item.getTestName());
            } else {
                itemHolder.tvName.setText("Test " + (position + 1));
            }

            String cat = item.getTestCategoryName();
            if (!TextUtils.isEmpty(cat)) {
                // Category and creation date are joined as "category | date"; without a category
                // only the date is shown.
                itemHolder.tvCategory.setText(cat + " | " + item.getCreatedAt());
            } else {
                itemHolder.tvCategory.setText(item.getCreatedAt());
            }

            // The score uses the entity's own percent with no arithmetic here; for example, 7, 10
            // and 70 give "7/10 (70%)".
            itemHolder.tvScore.setText(item.getCorrectQuestCount() + "/"
                    + item.getTotalQuestCount() + " (" + item.getMarksPercent() + "%)");

            itemHolder.tvTimeTaken.setText(item.getTimeTakenFormatted());

            // Both bars receive the same rating count and differ only in the flag passed to
            // PerformanceHelper.getValidRating.
            itemHolder.rbRating1.setRating(PerformanceHelper.getValidRating(item.getRatingCount(), true));
            itemHolder.rbRating2.setRating(PerformanceHelper.getValidRating(item.getRatingCount(), false));
            // Retake is offered only for downloaded tests.
            itemHolder.btnRetake.setVisibility(item.isDownloaded() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder itemHolder = (HeaderViewHolder) holder;
            itemHolder.tvHeader.setText(item.getTestName());
        } else if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder itemHolder = (SummaryViewHolder) holder;

            itemHolder.tvHeader.setText(item.getTestName());

            // Each line highlights the value followed by " %". The highlight only appears where
            // the formatted resource string contains that exact text.
            itemHolder.tvHighest.setText(spannableText(context.getString(R.string.mcq_summary_your_highest_percentage, item.getPercentageHighest()), colorPrimary, item.getPercentageHighest() + " %"));
            itemHolder.tvAverage.setText(spannableText(context.getString(R.string.mcq_summary_your_average_percentage, item.getPercentageAverage()), colorPrimary, item.getPercentageAverage() + " %"));
            itemHolder.tvLowest.setText(spannableText(context.getString(R.string.mcq_summary_your_lowest_percentage, item.getPercentageLowest()), colorPrimary, item.getPercentageLowest() + " %"));

            String crossedMessage = context.getString(R.string.mcq_summary_crossed_message
                    , item.getCrossedPercentageCount(), item.getNumberOfTestCount());

            // Both counts are highlighted at their first occurrence in the message.
            itemHolder.tvCrossed.setText(spannableText(
                    crossedMessage, colorPrimary,
                    item.getCrossedPercentageCount() + "", item.getNumberOfTestCount() + ""));
        } else if (holder instanceof ChartViewHolder) {
            ChartViewHolder itemHolder = (ChartViewHolder) holder;

            SpannableString spannableTitle;
            // Type 2 rows embed the test name in the reform-effect title and highlight it; type 4
            // rows show the name unchanged.
            if (item.getItemType() == 2) {
                spannableTitle = spannableText(context.getString(R.string.mcq_performance_title_reform_effect, item.getTestName()), colorPrimary, item.getTestName());
            } else {
                spannableTitle = new SpannableString(item.getTestName());
            }
            itemHolder.tvHeader.setText(spannableTitle);

            // The chart is cleared before new data is set because the holder may be reused from
            // another chart row. The bottom caption takes the average and the number of points,
            // and the average also becomes the chart's upper limit.
            if (item.getList() != null) {
                itemHolder.lineChart.clearChart();
                String strBottom = context.getString(R.string.mcq_performance_title_reform_effect_bottom
                        , item.getPercentageAverage(), item.getList().size());
                itemHolder.lineChart.setChartData(item.getList(), strBottom);
                itemHolder.lineChart.setUpperLimit(item.getPercentageAverage());
                itemHolder.lineChart.getChart().setVisibility(View.VISIBLE);
            } else {
                // A null point list hides the chart but keeps the title.
                itemHolder.lineChart.getChart().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 2, 3 and 4 have their own layouts, with 2 and 4 sharing ChartViewHolder. Any
        // other code, such as 1, gets the header row.
        if (viewType == 0) {
            return new ListViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mcq_item_performance_test, parent, false));
        } else if (viewType == 4) {
            return new ChartViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mcq_item_performance_performance, parent, false));
        } else if (viewType == 2) {
            return new ChartViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mcq_item_performance_chart, parent, false));
        } else if (viewType == 3) {
            return new SummaryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mcq_item_performance_summary, parent, false));
        } else {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mcq_item_performance_header, parent, false));
        }
    }

    /**
     * Returns value with each listed substring colored and bolded at its first occurrence. Span
     * ends are exclusive, so for "Avg 60 %" and "60 %" the spans cover indexes 4 to 8.
     */
    public SpannableString spannableText(String value, int color, String... valueColor) {
        int i;

        SpannableString ss = new SpannableString(value);

        try {
            for (String s : valueColor) {
                i = value.indexOf(s);
                // A missing substring gives -1, whose span call throws and stops the loop, which the
                // catch absorbs.
                if (i >= 0 && i < value.length()) {
                    ss.setSpan(new ForegroundColorSpan(color), i, s.length() + i, 0);
                }
                ss.setSpan(new StyleSpan(Typeface.BOLD), i, s.length() + i, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ss;
    }

    private class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvName, tvCategory,
                tvScore, tvTimeTaken;
        private final RatingBar rbRating1, rbRating2;
        private final Button btnRetake, btnSolution;

        private ListViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_performance_name);
            tvCategory = view.findViewById(R.id.tv_performance_category);
            tvScore = view.findViewById(R.id.tv_performance_score);
            tvTimeTaken = view.findViewById(R.id.tv_performance_time);
            rbRating1 = view.findViewById(R.id.rating_bar_1);
            rbRating2 = view.findViewById(R.id.rating_bar_2);

            btnRetake = view.findViewById(R.id.bt_retake);
            btnSolution = view.findViewById(R.id.bt_solution);

            itemView.setOnClickListener(this);

            btnRetake.setOnClickListener(this);
            btnSolution.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is checked against the list bounds because it is -1 while the row
            // has no position, for example during a pending layout change.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < mList.size()) {
                if (view.getId() == R.id.bt_retake) {
                    clickListener.onRetakeClicked(view, mList.get(getAdapterPosition()));
                } else if (view.getId() == R.id.bt_solution) {
                    clickListener.onSolutionClicked(view, mList.get(getAdapterPosition()));
                } else {
                    clickListener.onItemClicked(view, mList.get(getAdapterPosition()));
                }
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;

        HeaderViewHolder(View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tv_header);
        }
    }

    /**
     * Holder for both chart layouts; the LineChartView is built from the whole row view.
     */
    public static class ChartViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;
        private final LineChartView lineChart;

        ChartViewHolder(View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tv_header);
            lineChart = new LineChartView(view);
        }
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader, tvHighest, tvAverage, tvLowest;
        private final TextView tvCrossed;

        SummaryViewHolder(View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tv_header);
            tvHighest = view.findViewById(R.id.tv_percentage_highest);
            tvAverage = view.findViewById(R.id.tv_percentage_average);
            tvLowest = view.findViewById(R.id.tv_percentage_lowest);
            tvCrossed = view.findViewById(R.id.tv_percentage_crossed);
        }
    }
}

/*
 * Lists a category's past test results. Each card shows the title, the category and date, and
 * either the score and time or a not-completed marker. The row layout comes from the current
 * MCQTemplate, and every card gets an ArticleViewHolder that remembers its bound position. Clicks
 * go to OnCustomClick as a position plus one of the three TYPE_ codes.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.R;
import com.landelio.bean.MCQResultBean;
import com.landelio.util.MCQTemplate;

import java.util.ArrayList;

public class MCQResultAdapter extends RecyclerView.Adapter<MCQResultAdapter.ViewHolder> {
    private ArrayList<MCQResultBean> resultBeen;
    private OnCustomClick onCustomClick;
    private final int resourceLayout;
    private String catName;

    public MCQResultAdapter(Activity context, ArrayList<MCQResultBean> resultBeen
            , OnCustomClick customClick, String catName) {
        this.resultBeen = resultBeen;
        this.onCustomClick = customClick;
        this.catName = catName;
        // Read once, so a later template change does not alter this adapter's layout.
        resourceLayout = MCQTemplate.get().getAdapterLayoutResult();
    }

    @Override
    public int getItemCount() {
        return resultBeen.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewItem, final int position) {
        if (viewItem instanceof ArticleViewHolder) {
            final ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewItem;

            final MCQResultBean data = resultBeen.get(position);
            articleViewHolder.position = position;
            articleViewHolder.title.setText(data.getTitle().trim());
            // With a category name the line reads catName + " | " + date; otherwise it shows just
            // the date.
            if (!TextUtils.isEmpty(catName)) {
                articleViewHolder.category.setText(getValidString(catName + " | " + data.getDate()));
            } else {
                articleViewHolder.category.setText(data.getDate());
            }

            // Completed results show correct/total, for example "8/10", plus the time and the
            // solution button; other results hide both and show the not-completed marker. Both
            // branches set every toggled view, so recycled cards stay consistent.
            if (data.isCompleted()) {
                articleViewHolder.score.setText(getValidString(data.getCorrectAns() + "/" + data.getNumberQue()));
                articleViewHolder.time.setText(data.getTimeTaken());
                articleViewHolder.resultData.setVisibility(View.VISIBLE);
                articleViewHolder.notCompleted.setVisibility(View.GONE);
                articleViewHolder.btSolution.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.resultData.setVisibility(View.GONE);
                articleViewHolder.btSolution.setVisibility(View.GONE);
                articleViewHolder.notCompleted.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup
                                                 parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(resourceLayout, parent, false);
        return new ArticleViewHolder(rootView, onCustomClick);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static String getValidString(String msg) {
        return msg;
    }

    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private int position;
        private OnCustomClick onClick;
        private TextView title;
        private TextView category;
        private TextView score;
        private TextView time;
        private View notCompleted;
        private View resultData;
        private View btSolution;

        private ArticleViewHolder(View itemView, OnCustomClick onClick) {
            super(itemView);
            this.onClick = onClick;
            title = itemView.findViewById(R.id.item_tv_title);
            category = itemView.findViewById(R.id.item_tv_cat);
            score = itemView.findViewById(R.id.item_tv_score);
            time = itemView.findViewById(R.id.item_tv_time);
            notCompleted = itemView.findViewById(R.id.item_tv_not_complete);
            resultData = itemView.findViewById(R.id.ll_result_data);
            itemView.setOnClickListener(this);
            btSolution = itemView.findViewById(R.id.bt_solution);
            btSolution.setOnClickListener(this);
            // Retake has no field because bind never changes it, so it stays clickable in every
            // state.
            itemView.findViewById(R.id.bt_retake).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Row clicks open the result only for completed tests, while retake and solution
            // clicks pass through regardless of state. All of them use the position saved at bind
            // time.
            if (view.getId() == R.id.bt_retake) {
                onClick.onCustomItemClick(position, OnCustomClick.TYPE_TEST);
            } else if (view.getId() == R.id.bt_solution) {
                onClick.onCustomItemClick(position, OnCustomClick.TYPE_SOLUTION);
            } else if (resultBeen.get(position).isCompleted()) {
                onClick.onCustomItemClick(position, OnCustomClick.TYPE_RESULT);
            }

        }
    }

    /**
     * Click codes passed with the row position: 0 for retake, 1 for opening the result, 2 for
     * viewing the solution.
     */
    public interface OnCustomClick {
        int TYPE_TEST = 0;
        int TYPE_RESULT = 1;
        int TYPE_SOLUTION = 2;
        void onCustomItemClick(int adapterPosition,int clickType);
    }
}

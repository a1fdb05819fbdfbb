/*
 * Shows bookmarked questions in a RecyclerView whose base class mixes in native ad cards. Each row
 * gets its date, an optional category name and the question HTML rendered in a WebView with the
 * theme colours. A tap on the row or on the WebView opens MCQBookmarkViewActivity with the whole
 * list and the tapped position. Delete runs TaskBookmarkUpdate, and its callback removes the item
 * from the shared list and notifies the adapter.
 */
package com.landelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.NativeAdsAdapter;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.activity.MCQBookmarkViewActivity;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.tasks.TaskBookmarkUpdate;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.WebViewUtil;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

public class MCQBookmarkListAdapter extends NativeAdsAdapter {

    private final MCQDbHelper dbHelper;
    private final int resourceLayout;
    private final String textColor;
    private final String bgColor;
    private ArrayList<MCQBaseMockTestBean> paidQuestions;
    private Context context;

    public MCQBookmarkListAdapter(ArrayList<MCQBaseMockTestBean> questions, Context context) {
        // The same list object goes to the base adapter and to paidQuestions, so removals in the
        // delete callback change the data the base class holds.
        super(questions, R.layout.ads_native_unified_card, null);
        this.paidQuestions = questions;
        this.context = context;
        dbHelper = MCQSdk.getInstance().getDBObject(context);
        // Colours and row layout are resolved once here and reused on every bind.
        textColor = MCQUtil.getColor(context, R.color.themeTextColor);
        bgColor = MCQUtil.getColor(context, MCQTemplate.get().getCardViewColor());
        resourceLayout = MCQTemplate.get().getAdapterLayoutBookmark();
    }

    /**
     * Returns an empty string when the position is past the end of the list, so the WebView is
     * loaded with empty text.
     */
    private String getQuestion(int position) {
        if (paidQuestions.size() > position) {
            return paidQuestions.get(position).getOptionQuestion();
        }
        return "";
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The bind position is saved so the click and touch handlers know which question the
            // row shows.
            holder.position = position;
            holder.tvDate.setText(paidQuestions.get(position).getDate());
            if (!MCQUtil.isEmptyOrNull(paidQuestions.get(position).getCatName())) {
                holder.tvCatName.setText(paidQuestions.get(position).getCatName());
                holder.tvCatName.setVisibility(View.VISIBLE);
            } else {
                holder.tvCatName.setVisibility(View.GONE);
            }
            setDataWebView(holder.webView, getQuestion(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(resourceLayout, parent, false));
    }

    public void setDataWebView(WebView webView, String text) {
        // Cleared to transparent first so the card colour behind the WebView shows during loading.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewUtil.setDataWebView(webView, text, textColor, bgColor);
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        /**
         * Set in onAbstractBindViewHolder and read by deleteQuestion and openQuestion.
         */
        int position;
        WebView webView;
        TextView tvDate;
        TextView tvCatName;
        private final View delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCatName = itemView.findViewById(R.id.tv_cat_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            delete = itemView.findViewById(R.id.ll_delete);
            webView = itemView.findViewById(R.id.wv_que);
            webView.setOnTouchListener(this);

            itemView.setOnClickListener(this);
            delete.setOnClickListener(this);

            // Hardware layer on API 19 and above, software layer below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

        }

        /**
         * Removal from the list happens only in the callbacks, after the bookmark update task
         * reports back. The question's place at that time is used, since the holder may show
         * another row by then.
         */
        private void deleteQuestion() {
            if (paidQuestions.size() > position) {
                MCQBaseMockTestBean mcqBookmark = paidQuestions.get(position);
                TaskBookmarkUpdate taskBookmarkUpdate = new TaskBookmarkUpdate(dbHelper, mcqBookmark,
                        mcqBookmark.getMockTestId(), mcqBookmark.getCatId(), mcqBookmark.getSubCatId(),
                        new MCQResponseCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean aBoolean) {
                                // The index is looked up again because earlier removals may have
                                // shifted the item since the click.
                                int index = paidQuestions.indexOf(mcqBookmark);
                                paidQuestions.remove(index);
                                notifyItemRemoved(index);
                                // Notifying the range after the removed index rebinds later rows,
                                // which refreshes their stored positions.
                                notifyItemRangeChanged(index, paidQuestions.size());
                            }

                            @Override
                            public void onResponseCallback(Boolean aBoolean, String queId) {
                                int index = paidQuestions.indexOf(mcqBookmark);
                                paidQuestions.remove(index);
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, paidQuestions.size());
                            }
                        });

                taskBookmarkUpdate.execute();
            }
        }

        private void openQuestion() {
            Intent intent = new Intent(context, MCQBookmarkViewActivity.class);
            // The whole list is sent as a Serializable extra with the tapped position, so the
            // viewer can open at that question.
            intent.putExtra("data", paidQuestions);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_delete) {
                deleteQuestion();
            } else {
                openQuestion();
            }

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                openQuestion();
            }
            return false;
        }
    }

}

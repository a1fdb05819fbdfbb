/*
 * Shows one numbered circle per question of a test and colours each one from its answer state in
 * dataAns. In list mode with question data it also renders that question's HTML in a WebView under
 * the number. A tap on the row or on its WebView sends the row position to the OnItemClick
 * callback. The field count is the 1-based current question and is marked with an indicator view.
 * The item count is always totalQue, so dataAns and data are read by that range of positions.
 */
package gk.gkcurrentaffairs.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.MockTestBean;

import java.util.ArrayList;

public class MCQCountAdapter extends RecyclerView.Adapter<MCQCountAdapter.MyViewHolder> {
    private int count;
    private int totalQue;
    private OnItemClick onItemClick;
    private ArrayList<Integer> dataAns;
    private Boolean isGridView = true;
    private ArrayList<MockTestBean> data = null;
    /**
     * When false, answered circles use the neutral select drawable instead of green or red, so the
     * state shows without revealing correctness.
     */
    private boolean seeAnswer = true;

    public MCQCountAdapter(int count, int totalQue, OnItemClick onItemClick, ArrayList<Integer> dataAns, boolean seeAnswer) {
        this.count = count;
        this.totalQue = totalQue;
        this.onItemClick = onItemClick;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;
    }

    /**
     * In list mode with data set, each row shows the question at its own position.
     */
    public MCQCountAdapter(Boolean isGridView, ArrayList<MockTestBean> data, int count, int totalQue, OnItemClick onItemClick, ArrayList<Integer> dataAns, boolean seeAnswer) {
        this.isGridView = isGridView;
        this.data = data;
        this.count = count;
        this.totalQue = totalQue;
        this.onItemClick = onItemClick;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;
    }

    /**
     * Wraps an HTML fragment in a page with black, large body text; the fragment is inserted
     * as-is, without escaping.
     */
    private String htmlData(String data) {
        StringBuilder html = new StringBuilder();
        html.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        html.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
        html.append("<style type=\"text/css\">");
        html.append("body{color: #000; font-size:large; font-family:roboto_regular; }");
        html.append("</style><head><body>");
        html.append(data);
        html.append("</body></html>");
        return html.toString();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        TextView title;
        OnItemClick onItemClick;
        public int position;
        int color;
        private final WebView wvDetail;
        View vPosition;

        /**
         * pos receives the view type, which is 0 unless getItemViewType is overridden, so the
         * title's default text colour is normally captured here.
         */
        public MyViewHolder(View itemView, int pos, OnItemClick onItemClick) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_adp_mcq_count);
            wvDetail = itemView.findViewById(R.id.wv_detail);
            vPosition = itemView.findViewById(R.id.v_position);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            if (pos == 0)
                color = title.getCurrentTextColor();
            // The WebView would otherwise take the touches itself, so this holder handles them and
            // turns them into item clicks.
            wvDetail.setOnTouchListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null)
                onItemClick.OnItemClick(position);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every listed gesture action returns true so the WebView never scrolls or selects
            // text; only ACTION_UP reports the click, using the position stored at bind time.
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_MOVE:
                    return true;
                case MotionEvent.ACTION_UP:
                    // Unlike onClick, this path has no null check on the callback.
                    onItemClick.OnItemClick(position);
                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    public MCQCountAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mcq_count, parent, false);
        return new MCQCountAdapter.MyViewHolder(itemView, viewType, onItemClick);
    }

    @Override
    public void onBindViewHolder(MCQCountAdapter.MyViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        String title = (position + 1) + "";
        holder.title.setText(title);
        handleMode(position, holder.title);
        // Stored so that clicks on a recycled holder report the row it currently shows.
        holder.position = position;
        // count is 1-based: with count = 3 only the row at position 2, labelled "3", shows the
        // indicator.
        holder.vPosition.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);
        if (isGridView) {
            holder.wvDetail.setVisibility(View.GONE);
        } else {
            if (data == null) {
                holder.wvDetail.setVisibility(View.GONE);
            } else {
                // Expects data to have at least totalQue entries, because it is indexed by the
                // adapter position.
                setDataWebView(holder.wvDetail, data.get(position).getOptionQuestion());
                holder.wvDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleMode(int position, TextView textView) {
        try {
            // State 1 shows green and 2 shows red when seeAnswer is set; 0 or any other value
            // shows grey.
            switch (dataAns.get(position)) {
                case 1:
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(seeAnswer ? R.drawable.circle_mcq_green : R.drawable.circle_mcq_select);
                    break;
                case 2:
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(seeAnswer ? R.drawable.circle_mcq_red : R.drawable.circle_mcq_select);
                    break;
                case 0:
                default:
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundResource(count == totalQue ? R.drawable.bg_circle_grey : R.drawable.bg_circle_grey);
                    break;
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundResource(R.drawable.bg_circle_grey);
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return totalQue;
    }

    public void setGridView(boolean gridView) {
        isGridView = gridView;
    }

    public void setDataWebView(WebView wvData, String html) {
        // The assets base URL lets relative links in the question HTML resolve to the app's
        // bundled assets.
        wvData.loadDataWithBaseURL("file:///android_asset/", htmlData(html), "text/html", "UTF-8", null);
    }

    public interface OnItemClick {
        void OnItemClick(int position);
    }
}

/*
 * Shows practice-test sub-categories, with an optional checkbox on each row. The ticked state
 * lives in the caller's catSel array and is read at bind time. The adapter never writes to the
 * array, so after a click the caller updates the array and then notifies the adapter to redraw.
 */
package gk.gkcurrentaffairs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.bean.MCQCategoryBean;

import java.util.List;

import gk.gkcurrentaffairs.R;

/**
 * The sub-categories of a practice test; in multi-select mode each row shows whether it is ticked
 * (the caller's array), and a tap reports the row's position.
 */
public class SelectCatAdapter extends RecyclerView.Adapter<SelectCatAdapter.ViewHolder> {
    private final List<MCQCategoryBean> list;
    private final OnCustomClick onCustomClick;
    /**
     * Indexed by row position, so it needs at least list.size() entries, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private final boolean[] catSel;
    private final String imageUrl;
    /**
     * Starts false, so boxes stay hidden until setMultiSelect(true).
     */
    private boolean isMultiSelect;

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    public SelectCatAdapter(List<MCQCategoryBean> list, OnCustomClick onCustomClick, boolean[] catSel, String imageUrl) {
        this.list = list;
        this.onCustomClick = onCustomClick;
        this.catSel = catSel;
        this.imageUrl = imageUrl;
    }

    /**
     * Only sets the flag; rows already on screen change after the caller notifies the adapter.
     */
    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getCategoryName());
        holder.cbSelect.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);
        // The check state is set even when the box is hidden, so it is correct as soon as
        // multi-select is turned on.
        holder.cbSelect.setChecked(catSel[position]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle;
        private final CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            cbSelect = itemView.findViewById(R.id.item_cb_select);
            // The box is not clickable, so a tap on it reaches the row listener instead of
            // toggling the box directly.
            cbSelect.setClickable(false);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onCustomClick.onCustomItemClick(getAdapterPosition());
        }
    }
}

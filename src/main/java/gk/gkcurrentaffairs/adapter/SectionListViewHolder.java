package gk.gkcurrentaffairs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gk.gkcurrentaffairs.R;

/**
 * A home row holding a horizontal list under its title (the courses and videos section).
 */
public class SectionListViewHolder extends RecyclerView.ViewHolder {
    final TextView tvTitle;
    final RecyclerView recyclerView;

    public SectionListViewHolder(View itemView, Context context) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.itemsRecyclerView);
        // Rows scroll horizontally in normal order; the layout manager is set once, when the
        // holder is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }
}

/*
 * Lists exam categories as cards and highlights the one whose id equals selectedId. The
 * highlighted card uses the accent color on a primary rounded background, and the rest use the
 * theme text color on a gray one. Taps report the bound position through OnItemClick.
 * setSelectedId only stores the new id, so rows repaint on their next bind.
 */
package com.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.video.R;
import com.video.model.VDCategoryData;
import com.video.util.SupportUtil;

import java.util.List;

public class VDExamAdapter extends NativeAdsListAdapter {
    private List<VDCategoryData> list;
    /**
     * Each row's getId is compared with this on bind to choose highlighted or plain styling.
     */
    private int selectedId;
    private OnItemClick onItemClick;
    private int selectedColor, grayColor;
    private Context context;

    public VDExamAdapter(List<VDCategoryData> list, int selectedId, OnCustomLoadMore onLoadMore,
                         Activity context, OnItemClick onItemClick) {
        super(context, list, R.layout.vd_small_native_unified_card, onLoadMore);
        this.list = list;
        this.selectedId = selectedId;
        this.context = context;
        this.onItemClick = onItemClick;
        // Both colors are resolved once here, so binding does no resource lookups.
        selectedColor = SupportUtil.getColor(R.color.colorAccent, context);
        grayColor = SupportUtil.getColor(R.color.themeTextColor, context);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof ViewHolder && list.size() > pos) {
            VDCategoryData data = list.get(pos);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = pos;
            if (data != null) {
                // Title and description are set only when non-empty, and the description is
                // rendered from HTML.
                if (!SupportUtil.isEmptyOrNull(data.getTitle()))
                    viewHolder.tvTitle.setText(data.getTitle());
                if (!SupportUtil.isEmptyOrNull(data.getDescription()))
                    viewHolder.tvDesc.setText(SupportUtil.fromHtml(data.getDescription()));
                // Example: with selectedId 5, the row whose getId is 5 gets the accent color and
                // the primary background, and every other row gets gray.
                if (data.getId() == selectedId) {
                    viewHolder.tvTitle.setTextColor(selectedColor);
                    viewHolder.tvDesc.setTextColor(selectedColor);
                    viewHolder.vParent.setBackgroundResource(R.drawable.vd_rounded_corner_primary_only);
                } else {
                    viewHolder.tvTitle.setTextColor(grayColor);
                    viewHolder.tvDesc.setTextColor(grayColor);
                    viewHolder.vParent.setBackgroundResource(R.drawable.video_rounded_corner_gray_only);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vd_adapter_home_exam, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Visible rows keep their old styling until the adapter is notified and rebinds them.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvDesc;
        int position;
        View vParent;

        public ViewHolder(View itemView) {
            super(itemView);
            vParent = itemView.findViewById(R.id.vd_adapter_ll_holder);
            tvTitle = itemView.findViewById(R.id.vd_adapter_tv_title);
            tvDesc = itemView.findViewById(R.id.vd_adapter_tv_desc);
            // Only the vd_adapter_ll_holder view takes clicks, not the whole item view.
            vParent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) onItemClick.onItemClick(position);
        }
    }
}

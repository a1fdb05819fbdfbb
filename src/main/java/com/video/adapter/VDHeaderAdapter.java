/*
 * Lists categories as header tiles with a title, a background color and an optional image, and
 * reports taps through OnItemClick with the bound position. The first constructor uses
 * vd_adapter_header with a flat colored background. The second takes a layout id and draws the
 * color as an oval. A tile's color comes from its own bgColor string and otherwise from
 * selectedColor. Its image comes from its own path, then the shared defImage, then a drawable
 * resource. Image paths are joined to preImageUrl.
 */
package com.video.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.video.R;
import com.video.VideoContentSdk;
import com.video.model.VDCategoryData;
import com.video.util.SupportUtil;

import java.util.List;

public class VDHeaderAdapter extends NativeAdsListAdapter {
    private List<VDCategoryData> list;
    private int selectedId;
    private OnItemClick onItemClick;
    /**
     * preImageUrl is put before any image path; defImage stands in for rows with no image path of
     * their own.
     */
    private String preImageUrl, defImage;
    /**
     * Fallback tile color: primary by default, and changeable through setSelectedColor.
     */
    private int selectedColor;
    /**
     * Layout inflated for every tile.
     */
    private int resId;
    /**
     * True only with the constructor that takes a layout id; it switches the background from a
     * flat color to an oval.
     */
    private boolean isBackgroundCircle = false;

    public VDHeaderAdapter(List<VDCategoryData> list, int selectedId, OnCustomLoadMore onLoadMore,
                           Activity context, OnItemClick onItemClick) {
        super(context, list, R.layout.vd_small_native_unified_card, onLoadMore);
        this.list = list;
        this.selectedId = selectedId;
        this.onItemClick = onItemClick;
        selectedColor = SupportUtil.getColor(R.color.colorPrimary, context);
        resId = R.layout.vd_adapter_header;
    }

    public VDHeaderAdapter(List<VDCategoryData> list, int selectedId, OnCustomLoadMore onLoadMore,
                           Activity context, OnItemClick onItemClick, int resId) {
        super(context, list, R.layout.vd_small_native_unified_card, onLoadMore);
        this.list = list;
        this.selectedId = selectedId;
        this.onItemClick = onItemClick;
        selectedColor = SupportUtil.getColor(R.color.colorPrimary, context);
        this.resId = resId;
        isBackgroundCircle = true;
    }

    /**
     * The oval stretches to the view's bounds, so a square view gets a circle.
     */
    private Drawable getBackgroundCircle(int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof ViewHolder && list.size() > pos) {
            VDCategoryData data = list.get(pos);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = pos;
            if (data != null) {
                if (!SupportUtil.isEmptyOrNull(data.getTitle()))
                    viewHolder.tvTitle.setText(data.getTitle());
                // 0 means no color. For example, "#FF0000" parses to red, while an unparseable
                // string throws, keeps 0 and falls back to selectedColor. "#00000000" parses to 0
                // and falls back as well.
                int bgColor = 0;
                if (!SupportUtil.isEmptyOrNull(data.getBgColor())) {
                    try {
                        bgColor = Color.parseColor(data.getBgColor());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isBackgroundCircle)
                    viewHolder.vParent.setBackground(getBackgroundCircle(bgColor == 0 ? selectedColor : bgColor));
                else
                    viewHolder.vParent.setBackgroundColor(bgColor == 0 ? selectedColor : bgColor);
                // A path, whether the row's own or defImage, is loaded with Picasso when the SDK
                // is available. Otherwise a non-zero drawable resource is shown, and failing that
                // the image view is hidden.
                String img = SupportUtil.isEmptyOrNull(data.getImage()) ? defImage : data.getImage();
                if (!SupportUtil.isEmptyOrNull(img) && VideoContentSdk.getInstance() != null &&
                        VideoContentSdk.getInstance().getPicasso() != null) {
                    viewHolder.ivMain.setVisibility(View.VISIBLE);
                    VideoContentSdk.getInstance().getPicasso().load(preImageUrl + img)
                            .placeholder(R.drawable.exam_place_holder).into(viewHolder.ivMain);
                } else if (data.getImageRes() != 0) {
                    viewHolder.ivMain.setVisibility(View.VISIBLE);
                    viewHolder.ivMain.setImageResource(data.getImageRes());
                } else viewHolder.ivMain.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // resId was chosen by whichever constructor built the adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new ViewHolder(view);
    }

    public void setDefImage(String defImage) {
        this.defImage = defImage;
    }

    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    /**
     * Affects only tiles bound after the call.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        View vParent;
        int position;
        ImageView ivMain;

        public ViewHolder(View itemView) {
            super(itemView);
            vParent = itemView.findViewById(R.id.vd_adapter_ll_holder);
            tvTitle = itemView.findViewById(R.id.vd_adapter_tv_title);
            ivMain = itemView.findViewById(R.id.vd_adapter_iv_main);
            // The whole tile is clickable and reports the position from the last bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) onItemClick.onItemClick(position);
        }
    }
}

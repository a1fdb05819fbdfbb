/*
 * Binds a list of VDContentData as RecyclerView rows in two layouts: a plain text row for header
 * entries and a video card for the rest. The superclass receives the same list, the native ad
 * layout and the load-more callback. This class supplies its own rows through
 * onAbstractCreateViewHolder and onAbstractBindViewHolder. Video cards show a title, a
 * description, a teacher image, a section badge, the release state and PDF or MCQ markers, and
 * they report taps through OnItemClick. Image paths are joined to preImageUrl, which callers set
 * with setPreImageUrl.
 */
package com.video.adapter;

import android.app.Activity;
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
import com.video.model.VDContentData;
import com.video.util.AppConstant;
import com.video.util.SupportUtil;

import java.util.List;

public class VDContentListAdapter extends NativeAdsListAdapter {

    /**
     * getItemViewType returns this for header entries and onAbstractCreateViewHolder tests it; any
     * other type gets a video card.
     */
    private final int ITEM_TYPE_HEADER = 11;
    private List<VDContentData> list;
    private VDCategoryData vdCategoryData;
    private OnCustomLoadMore onLoadMore;
    private OnItemClick onItemClick;
    /**
     * Prefix put before teacher image paths and passed to handleCategoryBadge with section images.
     */
    private String preImageUrl;
    private int defColor;

    public VDContentListAdapter(List<VDContentData> list, VDCategoryData vdCategoryData, OnCustomLoadMore onLoadMore,
                                Activity context, OnItemClick onItemClick) {
        super(context, list, R.layout.vd_small_native_unified_card, onLoadMore);
        this.list = list;
        this.vdCategoryData = vdCategoryData;
        this.onLoadMore = onLoadMore;
        this.onItemClick = onItemClick;
        defColor = SupportUtil.getColor(R.color.colorPrimary, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past list.size() fall back to the superclass's view type.
        if (list != null && list.size() > position) {
            // Model id -102 marks a header text row
            if (list.get(position).getModelId() == AppConstant.ID_CONTENT_TYPE_HEADER) return ITEM_TYPE_HEADER;
            else return super.getItemViewType(position);
        } else return super.getItemViewType(position);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Header rows only get their title.
        if (holder instanceof ViewHolder && list.size() > pos) {
            VDContentData data = list.get(pos);
            ViewHolder viewHolder = (ViewHolder) holder;
            if (data != null) {
                viewHolder.tvTitle.setText(data.getTitle());
            }
        } else if (holder instanceof VideoViewHolder && list.size() > pos) {
            VDContentData data = list.get(pos);
            VideoViewHolder myHolder = (VideoViewHolder) holder;
            // Stored for the click listener, because the holder is reused for other positions.
            myHolder.position = pos;
            if (data != null) {
                myHolder.tvVideoTitle.setText(data.getTitle());
                // A row without a description or teacher image clears the one a recycled holder
                // shows.
                if (!SupportUtil.isEmptyOrNull(data.getSmallDescription()))
                    myHolder.tvDesc.setText(SupportUtil.fromHtml(data.getSmallDescription()));
                else
                    myHolder.tvDesc.setText("");
                //Teacher Running Part
                if (data.getTeacherData() != null && !SupportUtil.isEmptyOrNull(data.getTeacherData().getImage())) {
                    // The URL is the prefix followed by the path; for example, prefix "img/" and
                    // path "t.png" load "img/t.png".
                    VideoContentSdk.getInstance().getPicasso().load(preImageUrl + data.getTeacherData().getImage())
                            .placeholder(R.drawable.exam_place_holder).into(myHolder.ivTeacher);
                } else {
                    // Cancelling stops a pending load meant for the holder's previous row from
                    // landing on this one.
                    VideoContentSdk.getInstance().getPicasso().cancelRequest(myHolder.ivTeacher);
                    myHolder.ivTeacher.setImageResource(R.drawable.exam_place_holder);
                }
                SupportUtil.handleCategoryBadge(myHolder.vCatSuperParentHolder, myHolder.ivCatImage, myHolder.vCatParentHolder,
                        preImageUrl, data.getSectionImage(), data.getSectionBgColor(), myHolder.tvCatTitle, data.getSectionName());
                // Released videos show the time text in the status label along with the teacher
                // badge. Unreleased ones show it in the release-time block and hide the badge.
                if (data.isVideoReleased()) {
                    myHolder.vHolderReleaseTime.setVisibility(View.GONE);
                    myHolder.tvVideoStatus.setText(data.getShownTimeString());
                    myHolder.tvVideoStatus.setVisibility(View.VISIBLE);
                    myHolder.ivTeacherBadge.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tvVideoStatus.setVisibility(View.GONE);
                    myHolder.vHolderReleaseTime.setVisibility(View.VISIBLE);
                    myHolder.tvVideoTime.setText(data.getShownTimeString());
                    myHolder.ivTeacherBadge.setVisibility(View.GONE);
                }
            }
            // The PDF marker shows when the entry has a pdf value, and the MCQ marker when testId
            // is positive; a testId of 0 hides it.
            myHolder.vPdfHolder.setVisibility(SupportUtil.isEmptyOrNull(data.getPdf()) ? View.GONE : View.VISIBLE);
            myHolder.vMCQHolder.setVisibility(data.getTestId() > 0 ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type gets the text layout; every other type reaching here gets a video
        // card.
        if (viewType == ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vd_adapter_header_text, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vd_adapter_video_item, parent, false);
            return new VideoViewHolder(view);
        }
    }

    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    /**
     * Holder for a video card. Its views are looked up once here and reused on every bind.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        View vCatSuperParentHolder;
        TextView tvCatTitle, tvDesc, tvVideoTitle, tvVideoStatus, tvVideoTime;
        View vCatParentHolder;
        ImageView ivTeacher;
        ImageView ivCatImage, ivTeacherBadge;
        View vPdfHolder;
        View vMCQHolder;
        View vHolderReleaseTime;

        public VideoViewHolder(View itemView) {
            super(itemView);
            vCatSuperParentHolder = itemView.findViewById(R.id.vd_adapter_cv_holder);
            vCatParentHolder = itemView.findViewById(R.id.vd_adapter_ll_holder);
            tvCatTitle = itemView.findViewById(R.id.vd_adapter_tv_title);
            tvDesc = itemView.findViewById(R.id.vd_adapter_tv_desc);
            tvVideoTitle = itemView.findViewById(R.id.vd_adapter_tv_title_video);
            tvVideoStatus = itemView.findViewById(R.id.vd_adapter_tv_video_live);
            tvVideoTime = itemView.findViewById(R.id.vd_adapter_tv_video_live_time);
            ivTeacher = itemView.findViewById(R.id.vd_adapter_iv_teacher);
            ivTeacherBadge = itemView.findViewById(R.id.vd_adapter_iv_teacher_badge);
            ivCatImage = itemView.findViewById(R.id.vd_adapter_iv_main);
            vPdfHolder = itemView.findViewById(R.id.vd_adapter_ll_holder_pdf);
            vMCQHolder = itemView.findViewById(R.id.vd_adapter_ll_holder_mcq);
            vHolderReleaseTime = itemView.findViewById(R.id.vd_adapter_ll_holder_release_time);
            // The whole card is clickable and reports the position from the last bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) onItemClick.onItemClick(position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.vd_adapter_tv_title);
        }
    }
}

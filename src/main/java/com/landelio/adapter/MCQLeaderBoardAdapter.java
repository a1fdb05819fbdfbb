/*
 * Fills a RecyclerView with leaderboard rows, each showing a user's photo, name, "rank/total" and
 * points, and highlights the row whose user id equals userId. The row layout and colors come from
 * MCQTemplate.get(). totalCount and preImageUrl are set separately and read at bind time, so they
 * affect only rows bound after they change.
 */
package com.landelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.R;
import com.landelio.bean.MCQLeaderBoardBean;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.List;

public class MCQLeaderBoardAdapter extends RecyclerView.Adapter<MCQLeaderBoardAdapter.ViewHolder> {
    private final Context context;
    private List<MCQLeaderBoardBean> children;
    private final MCQTemplate mcqTemplate;
    /**
     * Rows whose bean user id equals this value get colorBlueSelection instead of the stripe
     * color.
     */
    private int userId;
    private String preImageUrl;
    /**
     * Denominator of the rank text; it stays 0 until setTotalCount is called, giving text such as
     * "3/0".
     */
    private int totalCount;
    private int colorBlueSelection;

    public MCQLeaderBoardAdapter(Context context, List<MCQLeaderBoardBean> children, int userId) {
        this.children = children;
        this.context = context;
        this.userId = userId;
        mcqTemplate = MCQTemplate.get();
        // Resolved once here, so a theme change after construction does not alter the highlight
        // color.
        colorBlueSelection = MCQUtil.getColor(mcqTemplate.getLeaderboardBackgroundColorUserSelection(), context);
    }

    /**
     * Returns a color resource id rather than a color, which onBindViewHolder resolves with
     * ContextCompat; self-study alternates two resources by row parity, and other themes use
     * transparent.
     */
    private int getSlotBGColor(int pos) {
        if (mcqTemplate.isSelfStudyThemeSelected())
            return ((pos % 2 == 0) ? R.color.mcq_color_self_study_leaderboard_slot_bg : R.color.themeColorWhiteBlack);
        else {
            return android.R.color.transparent;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(mcqTemplate.getAdapterLayoutLeaderBoard(), parent, false));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public void setPreImageUrl(String url) {
        this.preImageUrl = url;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        MCQLeaderBoardBean itemData = children.get(position);
        if (itemData != null) {
            // preImageUrl is passed to MCQUtil.loadUserImage along with the photo URL, and the
            // template's profile drawable serves as the fallback image.
            MCQUtil.loadUserImage(context, itemData.getPhoto_url(), holder.ivMain, MCQTemplate.get().getProfileDrawable(), preImageUrl);
            // Falls back to "User" both for a null name and for one that MCQUtil.isEmptyOrNull
            // rejects.
            String name = "User";
            if (itemData.getName() != null) {
                name = itemData.getName();
            }
            if (MCQUtil.isEmptyOrNull(name)) {
                name = "User";
            }

            holder.tvTitle.setText(name);
            // Example: rank 3 with totalCount 120 shows "3/120".
            holder.tvRank.setText(getValidString(itemData.getRank() + "/" + totalCount));
            holder.tvPoint.setText(getValidString(itemData.getPoints() + ""));

            // The highlight replaces the stripe color, so the current user's row looks the same at
            // any position.
            if (itemData.getUser_id() == userId) {
                holder.view.setBackgroundColor(colorBlueSelection);
            } else {
                holder.view.setBackgroundColor(ContextCompat.getColor(context, getSlotBGColor(position)));
            }
        }
    }

    private static String getValidString(String value) {
        return value;
    }

    /**
     * Caches one row's views; the bound position is recorded in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        int position;

        TextView tvTitle;
        TextView tvRank;
        TextView tvPoint;
        ImageView ivMain;
        View view;

        ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvRank = itemView.findViewById(R.id.item_tv_rank);
            tvPoint = itemView.findViewById(R.id.item_tv_points);
            ivMain = itemView.findViewById(R.id.item_iv_main);
            view = itemView.findViewById(R.id.ll_holder);
        }
    }
}

/*
 * Hands the list and a native ad layout to NativeAdsListAdapter, and creates and binds only its
 * own leaderboard rows. Binding skips any holder of another kind. The logged-in user's id is read
 * once, in the constructor, and each row's userId is compared with it as text to set that row's
 * selected state.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidLeaderBoardUserBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

/**
 * Leaderboard rows (rank, photo, name, score) with native ad rows mixed in; the logged-in user's
 * row is highlighted.
 */
public class PaidLeaderBoardAdapter extends NativeAdsListAdapter {
    private final List<PaidLeaderBoardUserBean> list;
    private final Activity activity;
    private final String userId;

    public PaidLeaderBoardAdapter(Activity activity, List<PaidLeaderBoardUserBean> list) {
        super(activity, list, R.layout.paid_ads_native_unified_card, null);
        this.activity = activity;
        this.list = list;
        // Read once, so a login change made after construction is not reflected in the highlight.
        userId = MockerPaidSdk.getInstance(activity).getLoginDetails().getUserId();
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_leader_board, parent, false));
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class can pass holders of other kinds, so only this ViewHolder is filled.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PaidLeaderBoardUserBean bean = list.get(position);
            // The rank shown is the value stored on the bean through setRank, turned into text.
            viewHolder.tvRank.setText(String.valueOf(bean.getRank()));
            // A null or empty name is shown as "User".
            viewHolder.tvName.setText(SupportUtil.isEmptyOrNull(bean.getName()) ? "User" : bean.getName());
            viewHolder.tvScore.setText(bean.getScore());
            SupportUtil.loadUserImage(activity, bean.getImage(), viewHolder.ivUser, R.drawable.view_profile);
            // The Integer id is compared as text with the login's string id, so 42 matches "42". A
            // row with a null userId is never selected.
            viewHolder.itemView.setSelected(bean.getUserId() != null && String.valueOf(bean.getUserId()).equals(userId));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank, tvName, tvScore;
        ImageView ivUser;

        ViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScore = itemView.findViewById(R.id.tv_score);
            ivUser = itemView.findViewById(R.id.iv_user);
        }
    }
}

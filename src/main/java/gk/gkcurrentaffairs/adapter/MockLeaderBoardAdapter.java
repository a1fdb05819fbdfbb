/*
 * Lists leaderboard entries, one row per UserLeaderBoardBean. Each row shows the photo, the name
 * (falling back to "User"), the rank over totalCount and the points, and the row whose user id
 * equals the given userId gets a highlight background. totalCount is read only at bind time, so a
 * later setTotalCount call shows only on rows bound after it.
 */
package gk.gkcurrentaffairs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.List;

public class MockLeaderBoardAdapter extends RecyclerView.Adapter<MockLeaderBoardAdapter.ViewHolder> {
    Picasso picasso;
    private List<UserLeaderBoardBean> children;
    private int colorBlue, totalCount;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private int userId;

    public MockLeaderBoardAdapter(Context context, List<UserLeaderBoardBean> children, int userId){
        this.children = children;
        picasso = AppApplication.getInstance().getPicasso();
        this.userId = userId;
        // Despite its name this holds a light tint, used only as the background of the current
        // user's row.
        colorBlue = Color.parseColor("#c4e5eb");
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;

        UserLeaderBoardBean user = children.get(position);
        // A null entry binds nothing, so the recycled row keeps its previous content.
        if (user != null) {
            SupportUtil.loadUserImage(user.getPhoto_url(), holder.ivMain,R.drawable.profile_black);
            String name = user.getName();
            if (SupportUtil.isEmptyOrNull(name)) {
                name = "User";
            }
            holder.tvTitle.setText(name);

            // Rank 3 with totalCount 150 reads "3/150". Before setTotalCount is called the total
            // shows as 0.
            holder.tvRank.setText(user.getRank() + "/"+totalCount);

            holder.tvPoint.setText(""+user.getPoints());

            // Other rows are reset to white so that recycled views don't keep the highlight.
            holder.view.setBackgroundColor( user.getUser_id() == userId ? colorBlue : Color.WHITE);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mock_leader_board, parent, false);
        return new ViewHolder(view);
    }

    // inner class to hold a reference to each item of RecyclerView
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvRank,tvPoint;
        ImageView ivMain;
        View view;
        int position;

        public ViewHolder(final View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_tv_title);
            tvRank = view.findViewById(R.id.item_tv_rank);
            tvPoint = view.findViewById(R.id.item_tv_points);
            ivMain = view.findViewById(R.id.item_iv_main);
            // The background is set on the ll_holder child, not on the inflated root.
            this.view = view.findViewById(R.id.ll_holder);
        }

    }
}

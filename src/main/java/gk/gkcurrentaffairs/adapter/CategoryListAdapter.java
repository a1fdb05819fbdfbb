/*
 * Binds category rows for a RecyclerView whose ad handling sits in NativeAdsListAdapter. The base
 * class gets the same list and the ad layout, and it calls the abstract create and bind hooks for
 * content rows. Each row is inflated from the layout given to the constructor, so one adapter
 * serves both list and grid screens. A click is sent back to the caller as the row's adapter
 * position.
 */
package gk.gkcurrentaffairs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import java.util.List;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * A list or grid of categories (title and image, from a URL or a drawable), with native ads in the
 * rows whose model id is 1; a tap reports the row's position.
 */
public class CategoryListAdapter extends NativeAdsListAdapter {
    /**
     * The same list object is handed to the base class, so both read the same rows, and bind
     * positions index it directly.
     */
    private final List<CategoryBean> list;
    private final OnCustomClick onCustomClick;
    /**
     * A layout resource id; it must contain item_tv_title and item_iv_main, or the view holder
     * gets null views.
     */
    private final int itemLayout;

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    public CategoryListAdapter(Activity activity, List<CategoryBean> list, OnCustomClick onCustomClick, int itemLayout, int adLayout) {
        super(activity, list, adLayout, null);
        this.list = list;
        this.onCustomClick = onCustomClick;
        this.itemLayout = itemLayout;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    protected void onAbstractBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CategoryBean categoryBean = list.get(position);
        viewHolder.tvTitle.setText(categoryBean.getCategoryName());
        // A non-empty URL takes priority over the drawable id. If there is neither, the image view
        // is left untouched.
        if (!SupportUtil.isEmptyOrNull(categoryBean.getImageUrl())) {
            SupportUtil.loadImage(viewHolder.ivMain, categoryBean.getImageUrl(), R.drawable.place_holder_cat);
        } else if (categoryBean.getCategoryImage() != 0) {
            viewHolder.ivMain.setImageResource(categoryBean.getCategoryImage());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle;
        private final ImageView ivMain;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            ivMain = itemView.findViewById(R.id.item_iv_main);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is changing,
            // and it is passed on unchanged.
            onCustomClick.onCustomItemClick(getAdapterPosition());
        }
    }
}

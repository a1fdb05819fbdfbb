/*
 * Shows article rows from a list of ListBean inside a NativeAdsListAdapter, which gets a native ad
 * card layout and a load-more hook. Each row binds its title, trimmed category name, favourite
 * star, an optional date and a title colour for read state and night mode. Taps go to OnClick with
 * TYPE_ARTICLE or TYPE_BOOKMARK. The delete icon or a long press opens a confirm dialog, which
 * starts TaskDeleteArticle and removes the entry from homeBeen straight away, without waiting for
 * the task. homeBeen is the same list passed to the base class, so removals here change what the
 * base adapter sees.
 */
package gk.gkcurrentaffairs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.tasks.TaskDeleteArticle;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreArticlesAdapter extends NativeAdsListAdapter {

    private final HashMap<Integer, CategoryBean> hashMapCategoryNames;
    private final boolean isDate;
    private ArrayList<ListBean> homeBeen;
    private OnClick onClick;
    private Typeface typeface;
    private Context context;
    private String imageUrl;
    private final int catId;

    public MoreArticlesAdapter(boolean isDate, int catId, ArrayList<ListBean> homeBeen, OnClick onClick, OnLoadMore onLoadMore,
                        Activity context, HashMap<Integer, CategoryBean> hashMapCategoryNames) {
        // The lambda uses the constructor parameter onLoadMore and is a no-op when it is null.
        super(context, homeBeen, R.layout.ads_native_unified_card, () -> {
            if (onLoadMore != null) {
                onLoadMore.onCustomLoadMore();
            }
        });
        this.isDate = isDate;
        this.homeBeen = homeBeen;
        this.catId = catId;
        this.onClick = onClick;
        this.context = context;
        this.hashMapCategoryNames = hashMapCategoryNames;
        typeface = AppApplication.getInstance().getTypeface();
    }


    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_more, parent, false);
        return new ArticleViewHolder(view, onClick);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleViewHolder = ((ArticleViewHolder) holder);
            // Out-of-range positions and null entries are skipped, leaving the recycled row as it
            // was.
            if (homeBeen.size() > position && homeBeen.get(position) != null) {
                final ListBean listBean = homeBeen.get(position);
                articleViewHolder.position = position;

                // An empty text leaves the title view untouched.
                if (!TextUtils.isEmpty(listBean.getText())) {
                    articleViewHolder.title.setText(listBean.getText());
                }
                // Starts empty so that a missing map, a missing entry or a blank name all clear
                // the recycled category text.
                String category = "";
                if (hashMapCategoryNames != null && hashMapCategoryNames.size() > 0) {
                    CategoryBean categoryBean = hashMapCategoryNames.get(listBean.getSubCatId());
                    if (categoryBean != null) {
                        String categoryName = categoryBean.getCategoryName();
                        if (!SupportUtil.isEmptyOrNull(categoryName)) {
                            category = categoryName.trim();
                        }
                    }
                }
                articleViewHolder.category.setText(category);
                articleViewHolder.fav.setImageResource(listBean.isFav() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);

                // The date shows only when the adapter was built with isDate and the bean has a
                // date. The divider is null-checked because the layout may not contain it.
                if (isDate && !TextUtils.isEmpty(listBean.getDate())) {
                    articleViewHolder.date.setText(listBean.getDate());
                    articleViewHolder.date.setVisibility(View.VISIBLE);
                    if (articleViewHolder.dateDivider != null) {
                        articleViewHolder.dateDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    articleViewHolder.date.setVisibility(View.GONE);
                    if (articleViewHolder.dateDivider != null) {
                        articleViewHolder.dateDivider.setVisibility(View.GONE);
                    }
                }

                // Only the forced light mode uses black. Every other night mode setting, including
                // follow-system, uses white. In both cases isTrue entries are drawn gray.
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    articleViewHolder.title.setTextColor(listBean.isTrue() ? Color.GRAY : Color.BLACK);

                } else {
                    articleViewHolder.title.setTextColor(listBean.isTrue() ? Color.GRAY : Color.WHITE);
                }
            }

        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public interface OnLoadMore {
        void onCustomLoadMore();
    }

    /**
     * Confirming passes the bean to TaskDeleteArticle before updateAdapter removes it from the
     * list, so this order must be kept. The toast comes later from the task's callback, and only
     * if context is set.
     */
    private void openDialog(int postion) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogTheme);
        alertDialogBuilder.setTitle("Delete!").setMessage("Are you sure you want to delete this article?")
                .setPositiveButton("Proceed", (dialog, which) -> {

                    new TaskDeleteArticle(catId, postion, homeBeen.get(postion), integer -> {
                        if (context != null) {
                            SupportUtil.showToastCentre(context, "Article Deleted Successful.");

                        }
                    }).execute();
                    updateAdapter(postion);
                    dialog.dismiss();
                }).setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });

        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.create().show();
    }

    /**
     * After removing the entry, notifyItemRangeChanged makes the following rows rebind, which
     * refreshes each holder's stored position. Without it, a tap on a row below the removed one
     * would report its old index.
     */
    private void updateAdapter(int postion) {
        homeBeen.remove(postion);
        notifyItemRemoved(postion);
        notifyItemRangeChanged(postion, getItemCount());
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {


        OnClick onClick;
        private int position;
        private final View dateDivider;
        private final ImageView fav;
        private TextView title, date, category;

        ArticleViewHolder(final View view, OnClick onClick) {
            super(view);
            this.onClick = onClick;
            title = view.findViewById(R.id.item_tv_title);
            date = view.findViewById(R.id.item_tv_date);
            dateDivider = view.findViewById(R.id.item_tv_date_divider);
            category = view.findViewById(R.id.item_tv_category);
            fav = view.findViewById(R.id.iv_fav);

            view.setOnClickListener(this);
            // iv_delete may be absent from the layout, so null views are skipped.
            for (View button : new View[]{fav, view.findViewById(R.id.iv_delete)}) {
                if (button != null) {
                    button.setOnClickListener(this);
                }
            }
            // A long press anywhere on the row opens the same delete dialog as the delete icon.
            view.setOnLongClickListener(view1 -> {
                openDialog(position);
                return true;
            });
            title.setTypeface(typeface);
        }

        @Override
        public void onClick(View view) {

            int viewID = view.getId();

            // The star reports TYPE_BOOKMARK and any other registered view (the row itself)
            // reports TYPE_ARTICLE, while a null listener makes those taps do nothing.
            if (viewID == R.id.iv_delete) {
                openDialog(position);
            } else {
                if (this.onClick != null) {
                    this.onClick.onCustomItemClick(position, viewID == R.id.iv_fav ? OnClick.TYPE_BOOKMARK : OnClick.TYPE_ARTICLE);
                }

            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnClick {
        /**
         * Values passed as clickType to onCustomItemClick.
         */
        int TYPE_ARTICLE = 0;
        int TYPE_BOOKMARK = 1;

        void onCustomItemClick(int position, int clickType);
    }

}

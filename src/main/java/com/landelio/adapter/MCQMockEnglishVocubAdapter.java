/*
 * Binds a list of MCQMockHomeBean mock tests to cards in a RecyclerView, through the
 * NativeAdsListAdapter base class, which is given the same list, the ad card layout and a
 * load-more hook. onAbstractCreateViewHolder inflates one card layout, and
 * onAbstractBindViewHolder fills the title, category label, image, download icon and attempt
 * status from the bean at that position. Category labels and images are looked up by the bean's
 * sub-category id in two maps, which the setters can replace at any time. A tap on a card reaches
 * the caller's OnClick with the holder's stored position and one of the action type constants.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.landelio.R;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MCQMockEnglishVocubAdapter extends NativeAdsListAdapter {
    /**
     * Action types passed to OnClick.onCustomItemClick; TYPE_MCQ_OPEN is the fallback for any view
     * id not matched in ArticleViewHolder.onClick.
     */
    public final static int TYPE_MCQ_INSTRUCTION = 1;
    public final static int TYPE_MCQ_SOLUTION = 2;
    public final static int TYPE_MCQ_RANK = 3;
    public final static int TYPE_MCQ_OPEN = 0;

    private String imageUrl;
    private int colorAttempt;
    private int colorNotAttempt;
    private final int colorResult;
    private final int colorResume;

    /**
     * The same list reference given to the base class; binding reads beans from it by adapter
     * position.
     */
    @SuppressWarnings("WeakerAccess")
    private ArrayList<MCQMockHomeBean> homeBeen;
    private MCQCallback.OnClick onClick;
    private MCQCallback.OnLoadMore onLoadMore;
    @SuppressWarnings("WeakerAccess")
    private HashMap<Integer, String> categoryNames;
    @SuppressWarnings("WeakerAccess")
    private HashMap<Integer, String> categoryImages;
    /**
     * Zero means no resource; it is used directly when isUseImageResId is true and nonzero, and as
     * the fallback image when imageUrl is null or empty.
     */
    private int imageRes = 0;
    private final boolean isUseImageResId;

    public MCQMockEnglishVocubAdapter(Activity context, ArrayList<MCQMockHomeBean> homeBeen, MCQCallback.OnClick onClick,
                                      MCQCallback.OnLoadMore onLoadMore, Activity activity,
                                      HashMap<Integer, String> categoryNames, HashMap<Integer, String> categoryImages,
                                      boolean isUseImageResId, int imageRes, String imageUrl) {
        // Forwards the base class's load-more request to the caller's OnLoadMore, skipping it when
        // that listener is null.
        super(context, homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.isUseImageResId = isUseImageResId;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        this.categoryImages = categoryImages;

        // Attempt and Result share one green, Resume is amber, and the not-attempted color comes
        // from a resource resolved through the activity argument rather than the context argument.
        colorAttempt = Color.parseColor("#558B44");
        colorResult = Color.parseColor("#558B44");
        colorResume = Color.parseColor("#CC841B");
        colorNotAttempt = MCQUtil.getColor(R.color.mcq_category_not_attempt_color,activity);
    }

    /**
     * Sets the download icon and shows it, or hides it with GONE so it takes no space in the card.
     */
    private void handleDownloadUI(ArticleViewHolder holder, @DrawableRes int iconRes, boolean hideIcon) {
        holder.download.setImageResource(iconRes);
        holder.download.setVisibility(hideIcon ? View.GONE : View.VISIBLE);
    }

    /**
     * With no imageUrl this falls back to imageRes, which is 0 when the caller passed none;
     * otherwise the URL is loaded through MCQUtil with the exam placeholder.
     */
    private void loadDefaultImage(android.widget.ImageView imageView) {
        if (MCQUtil.isEmptyOrNull(imageUrl)) {
            imageView.setImageResource(imageRes);
        } else {
            MCQUtil.loadUserImage(imageUrl, MCQUtil.getMockImageUrl(), imageView, R.drawable.exam_place_holder);
        }
    }

    /**
     * Also replaces the download icon; because the status is bound after the download switch, this
     * icon wins, for example download 1 with no attempt ends up showing ic_mcq_download.
     */
    private void updateTestStatus(ArticleViewHolder holder, String text, int color, int iconRes) {
        holder.download.setImageResource(iconRes);
        holder.attempt.setText(text);
        holder.attempt.setTextColor(color);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every viewType; attachToRoot is false because the RecyclerView attaches
        // the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mcq_item_list_mock_test_english_vocub, parent, false);
        return new ArticleViewHolder(v, onClick);
    }

    @Override
    protected void onAbstractBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        // Holders of other types skip all card binding but still reach the load-more check at the
        // end.
        if (holder1 instanceof ArticleViewHolder) {
            Log.d("ContactAdapter", "position = " + position);
            ArticleViewHolder holder = (ArticleViewHolder) holder1;
            // Positions past the end of the list leave the holder unbound.
            if (homeBeen.size() > position) {

                // Fresh params on each bind so a recycled view never keeps the 32 pixel top gap
                // meant only for the first card.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position == 0) {
                    layoutParams.setMargins(0, 32, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }

                holder1.itemView.setLayoutParams(layoutParams);

                MCQMockHomeBean homeBean = homeBeen.get(position);
                // Saved so the click handler can report which item was tapped.
                holder.position = position;
                holder.title.setText(homeBean.getTitle());
                /*
                 *
                 * Handle Category Text's
                 */
                if (categoryNames != null && categoryNames.size() > 0) {
                    // A missing or empty name for this sub-category hides the label; a null or
                    // empty map hides it as well.
                    String valCategory = categoryNames.get(homeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(valCategory)) {
                        holder.category.setText(valCategory);
                        holder.category.setVisibility(View.VISIBLE);
                    } else {
                        holder.category.setVisibility(View.GONE);
                    }
                    // The color is applied even when the label is hidden.
                    holder.category.setTextColor(colorNotAttempt);
                } else {
                    holder.category.setVisibility(View.GONE);
                }
                /*
                 *
                 * Handle Category Images's
                 */
                if (isUseImageResId && imageRes != 0) {
                    // Image priority: a fixed resource when enabled, then the per-category URL,
                    // then loadDefaultImage.
                    holder.mainImage.setImageResource(imageRes);
                } else if (categoryImages != null && categoryImages.size() > 0) {
                    String valImage = categoryImages.get(homeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(valImage)) {
                        MCQUtil.loadUserImage(valImage, MCQUtil.getMockImageUrl(), holder.mainImage, R.drawable.exam_place_holder);
                    } else {
                        loadDefaultImage(holder.mainImage);
                    }
                } else {
                    loadDefaultImage(holder.mainImage);
                }

                /*
                 * Set Button Icon
                 *
                 */
                final int isDownload = homeBean.getDownload();
                // Download state 0 shows the download icon, 1 shows the done icon, and any other
                // value hides the icon.
                switch (isDownload) {
                    case 0:
                        handleDownloadUI(holder, R.drawable.ic_mcq_download, false);
                        break;
                    case 1:
                        handleDownloadUI(holder, R.drawable.ic_mcq_done, false);
                        break;
                    default:
                        handleDownloadUI(holder, R.drawable.ic_mcq_done, true);
                        break;
                }
                /*
                 * Handle Attempt's
                 *
                 */
                if (homeBean.isAttempted()) {
                    // isSync is checked before isResume, so a synced attempt shows Result even if
                    // it is also marked resumable.
                    if (homeBean.isSync()) {
                        updateTestStatus(holder, "Result", colorResult, R.drawable.ic_mcq_done);
                    } else if (homeBean.isResume()) {
                        updateTestStatus(holder, "Resume", colorResume, R.drawable.ic_mcq_resume);
                    } else {
                        updateTestStatus(holder, "Attempt", colorAttempt, R.drawable.ic_mcq_done);
                    }
                } else {
                    updateTestStatus(holder, "Not Attempted", colorNotAttempt, R.drawable.ic_mcq_download);
                }
            }
        }
        /*
         * Handle the load more with position (last position)
         *
         */
        if (onLoadMore != null && position == homeBeen.size() - 1) {
            // Runs for any holder type once the bound position equals the last index, e.g.
            // position 9 of a 10-item list; an empty list gives -1, which no bound position
            // matches.
            onLoadMore.onCustomLoadMore();
        }
    }

    /**
     * The whole card and its download icon share this listener, so both report the same position.
     */
    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView attempt;
        private ImageView mainImage;
        private TextView category;
        private MCQCallback.OnClick onClick;
        private int position;
        private ImageView download;

        ArticleViewHolder(View v, MCQCallback.OnClick onClick) {
            super(v);
            this.onClick = onClick;
            title = v.findViewById(R.id.item_tv_title);
            attempt = v.findViewById(R.id.item_tv_attempt);
            category = v.findViewById(R.id.item_tv_category);
            mainImage = v.findViewById(R.id.item_iv_main);
            download = v.findViewById(R.id.item_iv_download);
            v.setOnClickListener(this);
            download.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Solution, instruction and rank ids map to their action types; any other view,
            // including the card and download icon, sends TYPE_MCQ_OPEN.
            int id = view.getId();
            if (id == R.id.adapter_tv_solution) {
                onClick.onCustomItemClick(position, TYPE_MCQ_SOLUTION);
            } else if (id == R.id.adapter_tv_instruction) {
                onClick.onCustomItemClick(position, TYPE_MCQ_INSTRUCTION);
            } else if (id == R.id.adapter_tv_rank) {
                onClick.onCustomItemClick(position, TYPE_MCQ_RANK);
            } else {
                onClick.onCustomItemClick(position, TYPE_MCQ_OPEN);
            }
        }
    }

    /**
     * Plain RecyclerView holder with a private constructor; ArticleViewHolder is its only
     * subclass.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the map used by later binds; nothing here asks the list to redraw.
     */
    public void setCategoryImages(HashMap<Integer, String> categoryImages) {
        this.categoryImages = categoryImages;
    }

    public void setCategoryNames(HashMap<Integer, String> categoryNames) {
        this.categoryNames = categoryNames;
    }
}

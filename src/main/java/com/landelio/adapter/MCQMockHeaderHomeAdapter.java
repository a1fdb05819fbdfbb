/*
 * Binds mock-test beans to category header cards, with a layout taken from MCQTemplate and paging
 * through the NativeAdsListAdapter base class. Each bind shows the title, an optional attempt
 * count, a category label and image looked up by sub-category id, an attempt status whose color
 * also tints the download icon, and a download icon chosen from the bean's download state. Image
 * settings arrive through setters after construction, and the views-count flag and template are
 * read once in the constructor. Clicks report the holder's position with an MCQConstant.ActionType
 * value, and load-more requests go through the nested OnLoadMore interface.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MCQMockHeaderHomeAdapter extends NativeAdsListAdapter {
    private String imageUrl;
    private ArrayList<MCQMockHomeBean> homeBeen;
    private MCQCallback.OnClick onClick;
    private OnLoadMore onLoadMore;
    @SuppressWarnings("WeakerAccess")
    private HashMap<Integer, String> categoryNames;
    /**
     * Fixed at construction; unlike categoryNames there is no setter for it.
     */
    @SuppressWarnings("WeakerAccess") private final HashMap<Integer, String> categoryImages;
    /**
     * These three image settings start as 0, false and null and are only changed by the setters,
     * so the default image resolves to resource 0 until one is set.
     */
    private int imageRes = 0;
    private boolean isUseImageResId;
    private final MCQTemplate mcqTemplate;
    private final int colorQuiz;
    private final int colorResult;
    private boolean isViewsCountEnabled;
    private int colorAttempt;
    private int colorNotAttempt;
    private final int colorResume;

    public MCQMockHeaderHomeAdapter(ArrayList<MCQMockHomeBean> homeBeen, MCQCallback.OnClick onClick, final OnLoadMore onLoadMore, Activity activity, HashMap<Integer, String> categoryNames, HashMap<Integer, String> categoryImages) {
        // Forwards the base class's load-more request to the caller's listener when it is not
        // null.
        super(activity, homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        this.categoryImages = categoryImages;

        // colorAttempt ends as the theme's colorPrimary because the later assignment replaces the
        // green one.
        colorQuiz = Color.parseColor("#FF9F21");
        colorResult = Color.parseColor("#217BFF");
        colorAttempt= MCQUtil.getColor(R.color.green_mcq_paid,activity);
        colorAttempt = ContextCompat.getColor(activity, R.color.colorPrimary);
        colorResume = MCQUtil.getColor(R.color.mcq_category_resume_color,activity);
        colorNotAttempt = MCQUtil.getColor(R.color.mcq_category_not_attempt_color,activity);
        // Read once, so a later change in the SDK setting only affects adapters built afterwards.
        isViewsCountEnabled = MCQSdk.getInstance().isViewsCountEnabled();
        // The template supplies the card layout in onAbstractCreateViewHolder.
        mcqTemplate = MCQTemplate.get();
    }

    private void handleDownloadUI(ArticleViewHolder holder, @DrawableRes int iconRes, boolean hideIcon) {
        holder.download.setImageResource(iconRes);
        holder.download.setVisibility(hideIcon ? View.GONE : View.VISIBLE);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void loadDefaultImage(android.widget.ImageView imageView) {
        if (MCQUtil.isEmptyOrNull(imageUrl)) {
            imageView.setImageResource(imageRes);
        } else {
            MCQUtil.loadUserImage(imageUrl, MCQUtil.getMockImageUrl(), imageView, R.drawable.exam_place_holder);
        }
    }

    /**
     * The status color also tints the download icon; each bind sets it again, so recycled holders
     * get the right tint.
     */
    private void updateTestStatus(ArticleViewHolder holder, String text, int color) {
        holder.attempt.setText(text);
        holder.attempt.setTextColor(color);
        holder.download.setColorFilter(color);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected void onAbstractBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof ArticleViewHolder) {
            ArticleViewHolder holder = (ArticleViewHolder) holder1;
            // Positions past the end of the list leave the holder unbound.
            if (homeBeen.size() > position) {
                MCQMockHomeBean homeBean = homeBeen.get(position);
                holder.position = position;
                holder.title.setText(homeBean.getTitle());

                /*
                 * Handle View Count Data
                 *
                 */
                if (isViewsCountEnabled && homeBean.getViewCount() > 0) {
                    // Shown only when counts are enabled and positive; the formatted count fills
                    // the mcq_attempts string, and the wrapper is null-checked because the
                    // template layout may not contain it.
                    holder.tvViewCount.setText(holder1.itemView.getContext().getString(R.string.mcq_attempts, homeBean.getViewCountFormatted()));
                    holder.tvViewCount.setVisibility(View.VISIBLE);
                    if (holder.llViewCount != null)
                        holder.llViewCount.setVisibility(View.VISIBLE);
                } else {
                    holder.tvViewCount.setVisibility(View.GONE);
                    if (holder.llViewCount != null)
                        holder.llViewCount.setVisibility(View.GONE);
                }
                /*
                 *
                 * Handle Category Text's
                 */
                if (categoryNames != null && categoryNames.size() > 0) {
                    // A missing name leaves the label visible with empty text; when the map is
                    // null or empty the label is not touched, so a recycled card keeps its
                    // previous text.
                    String valCategory = categoryNames.get(homeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(valCategory)) {
                        holder.category.setText(valCategory);
                    } else {
                        holder.category.setText("");
                    }
                    holder.category.setTextColor(colorNotAttempt);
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
                 * Handle Attempt's
                 *
                 */
                if (homeBean.isAttempted()) {
                    // isSync wins over isResume; an unattempted test shows Get Quiz in orange.
                    if (homeBean.isSync()) {
                        updateTestStatus(holder, "Result", colorResult);
                    } else if (homeBean.isResume()) {
                        updateTestStatus(holder, "Resume", colorResume);
                    } else {
                        updateTestStatus(holder, "Attempt", colorAttempt);
                    }
                } else {
                    updateTestStatus(holder, "Get Quiz", colorQuiz);
                }
                /*
                 * Set Button Icon
                 *
                 */
                final int isDownload = homeBean.getDownload();
                // The icon image comes from the download state while its tint comes from the
                // status above, e.g. download 0 with no attempt shows mc_not_download tinted
                // orange; values other than 0 and 1 hide it.
                switch (isDownload) {
                    case 0:
                        handleDownloadUI(holder, R.drawable.mc_not_download, false);
                        break;
                    case 1:
                        handleDownloadUI(holder, R.drawable.mc_downloded, false);
                        break;
                    default:
                        handleDownloadUI(holder, R.drawable.mc_downloded, true);
                        break;
                }
            }
        }
        /*
         * Handle the load more with position (last position)
         *
         */
        if (onLoadMore != null && position == homeBeen.size() - 1) {
            // Fires when the last index is bound, e.g. position 4 of 5 items, for any holder type.
            onLoadMore.onCustomLoadMore();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the template's header category layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(mcqTemplate.getAdapterHeaderCategory(), parent, false);
        return new ArticleViewHolder(v, onClick);
    }

    /**
     * The card view and the download icon both route to this holder's onClick with the stored
     * position.
     */
    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView attempt;
        private ImageView mainImage;
        private TextView category;
        private MCQCallback.OnClick onClick;
        private int position;
        private ImageView download;
        // View Count
        private final View llViewCount;
        private TextView tvViewCount;

        ArticleViewHolder(View v, MCQCallback.OnClick onClick) {
            super(v);
            this.onClick = onClick;
            title = v.findViewById(R.id.item_tv_title);
            attempt = v.findViewById(R.id.item_tv_attempt);
            category = v.findViewById(R.id.item_tv_category);
            mainImage = v.findViewById(R.id.item_iv_main);
            download = v.findViewById(R.id.item_iv_download);
            // May be null when the template layout has no view-count wrapper, which is why binding
            // checks it.
            llViewCount = v.findViewById(R.id.ll_view_count);
            tvViewCount = v.findViewById(R.id.tv_view_count);
            v.setOnClickListener(this);
            download.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Known ids map to their MCQConstant action types; anything else, such as the card
            // itself or the download icon, opens the test.
            int id = view.getId();
            if (id == R.id.adapter_tv_solution) {
                onClick.onCustomItemClick(position, MCQConstant.ActionType.TYPE_MCQ_SOLUTION);
            } else if (id == R.id.adapter_tv_instruction) {
                onClick.onCustomItemClick(position, MCQConstant.ActionType.TYPE_MCQ_INSTRUCTION);
            } else if (id == R.id.adapter_tv_rank) {
                onClick.onCustomItemClick(position, MCQConstant.ActionType.TYPE_MCQ_RANK);
            } else {
                onClick.onCustomItemClick(position, MCQConstant.ActionType.TYPE_MCQ_OPEN);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback this adapter uses for paging, both from the base class hook and from binding the
     * last position.
     */
    public interface OnLoadMore {
        void onCustomLoadMore();
    }

    /**
     * Used by later binds when isUseImageResId is true and by the default image when imageUrl is
     * empty.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setUseImageResId(boolean useImageResId) {
        this.isUseImageResId = useImageResId;
    }
}

/*
 * Binds a list of mock-test beans into cards inside a native-ads list base class. Each card shows
 * the test's title, an optional attempt count, a category name and image, the attempt status and
 * the download state. The constructor resolves the status colors and theme flags once, and every
 * bind reads them together with the two category maps, which the setters can replace between
 * binds. Each card holder remembers the position it was last bound to and reports clicks on the
 * card or its download icon to the OnClick callback with an action type. Binding the last list
 * position fires the OnLoadMore callback, which the base class also receives through a lambda.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public class MCQMockHomeAdapter extends NativeAdsListAdapter {
    /**
     * Status colors are resolved to ARGB ints in the constructor, so binding never touches
     * resources. The attempt and not-attempt colors come from the current template; the resume and
     * result colors come from fixed color resources.
     */
    private final int colorAttempt, colorResume;
    private int colorNotAttempt, colorResult;
    private MCQCallback.OnClick onClick;
    private MCQCallback.OnLoadMore onLoadMore;

    private ArrayList<MCQMockHomeBean> homeBeen;
    /**
     * When true and imageRes is non-zero, every card shows imageRes and the category image map is
     * ignored.
     */
    private final boolean isUseImageResId;
    /**
     * Fallback image resource, used by loadDefaultImage whenever imageUrl is null or empty.
     */
    private int imageRes = 0;
    /**
     * If non-empty, loadDefaultImage loads this URL instead of showing imageRes.
     */
    private String imageUrl;
    /**
     * Both maps are keyed by a bean's sub-category id and looked up on each bind, so replacing
     * them through the setters affects only cards bound afterwards.
     */
    private HashMap<Integer, String> categoryNames;
    private HashMap<Integer, String> categoryImages;
    /**
     * Layout inflated for every card, whatever the view type.
     */
    private int resourceLayout;
    private final boolean isViewsCountEnabled;
    private final boolean isGKTheme;

    public MCQMockHomeAdapter(Activity context, int resourceLayout, ArrayList<MCQMockHomeBean> homeBeen
            , MCQCallback.OnClick onClick, MCQCallback.OnLoadMore onLoadMore, Activity activityContext
            , HashMap<Integer, String> categoryNames, HashMap<Integer, String> categoryImages
            , boolean isUseImageResId, int imageRes, String imageUrl) {
        // The load-more listener is wrapped so a null listener is tolerated; the base class gets
        // the native-ad card layout alongside the bean list.
        super(context, homeBeen, R.layout.ads_native_unified_card, () -> {
            if (onLoadMore != null) {
                onLoadMore.onCustomLoadMore();
            }
        });
        this.resourceLayout = resourceLayout;
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.isUseImageResId = isUseImageResId;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        this.categoryImages = categoryImages;
        // Colors are resolved against activityContext, while context goes only to the base class.
        colorAttempt = ContextCompat.getColor(activityContext, MCQTemplate.get().getColorAttempt());
        colorResume = MCQUtil.getColor(R.color.mcq_category_resume_color, activityContext);
        colorNotAttempt = MCQUtil.getColor(MCQTemplate.get().getColorNotAttempt(), activityContext);
        colorResult = MCQUtil.getColor(R.color.mcq_category_result_color, activityContext);
        // Read once, so later changes to the SDK setting or the template do not reach this
        // adapter.
        isViewsCountEnabled = MCQSdk.getInstance().isViewsCountEnabled();
        isGKTheme = MCQTemplate.isGKTheme();
    }

    // Builds "#" + alpha + six-digit RGB hex of the given color
    public static String getColorValue(String alphaColor, int colorValue) {
        try {
            // Masking with 0xffffff drops the alpha byte, and the switch left-pads to six digits
            // because toHexString omits leading zeros. Example: alpha "15" with 0xFF00FF00 gives
            // "ff00", which is padded to "00ff00" and returned as "#1500ff00". A zero color gives
            // "#15000000", and any exception yields "#ffffff".
            String color = Integer.toHexString(colorValue & 0xffffff);

            if (color.length() < 6) {
                switch (color.length()) {
                    case 1:
                        color = "00000" + color;
                        break;
                    case 2:
                        color = "0000" + color;
                        break;
                    case 3:
                        color = "000" + color;
                        break;
                    case 4:
                        color = "00" + color;
                        break;
                    case 5:
                        color = "0" + color;
                        break;
                }
            }

            return "#" + alphaColor + color;
        } catch (Exception e) {
            e.printStackTrace();
            return "#ffffff";
        }
    }

    public void setCategoryNames(HashMap<Integer, String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCategoryImages(HashMap<Integer, String> categoryImages) {
        this.categoryImages = categoryImages;
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup
                                                                   parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(resourceLayout, parent, false);
        return new ArticleViewHolder(rootView, onClick);
    }


    /**
     * The icon is set even when it is hidden, so a recycled view never keeps a drawable from
     * another row.
     */
    private void handleDownloadUI(ArticleViewHolder holder, int drawableRes, boolean isGone) {
        holder.download.setImageResource(drawableRes);
        holder.download.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * Used when no category image applies. A null or empty imageUrl falls back to the imageRes
     * resource; otherwise the URL is loaded with the exam placeholder.
     */
    private void loadDefaultImage(ImageView imageView) {
        if (MCQUtil.isEmptyOrNull(imageUrl)) {
            imageView.setImageResource(imageRes);
        } else {
            MCQUtil.loadUserImage(imageUrl, MCQUtil.getMockImageUrl(), imageView, R.drawable.exam_place_holder);
        }
    }

    /**
     * Tints the drawable with a translucent copy of the color: getColorValue forces alpha 0x15 (21
     * of 255), and SRC_ATOP keeps the drawable's own shape. API 29 and up use the BlendMode form;
     * older releases use the PorterDuff form.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        int colorFilter = Color.parseColor(getColorValue("15", color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(colorFilter, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Non-GK themes tint the download icon with the status color, while the GK theme tints the
     * status label's background with the translucent form.
     */
    private void updateTestStatus(ArticleViewHolder holder, String text, int color) {
        holder.attempt.setText(text);
        holder.attempt.setTextColor(color);
        if (!isGKTheme) {
            holder.download.setColorFilter(color);
        } else {
            setColorFilter(holder.attempt.getBackground(), color);
        }
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only ArticleViewHolder rows are filled, and only while the position is within homeBeen;
        // the load-more check at the end runs for every position regardless.
        if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (homeBeen.size() > position) {
                final MCQMockHomeBean data = homeBeen.get(position);
                // Stored so that a later click reports the position of this bind.
                articleViewHolder.position = position;
                articleViewHolder.title.setText(data.getTitle());

                if (isViewsCountEnabled && data.getViewCount() > 0) {
                    articleViewHolder.tvViewCount.setText(holder.itemView.getContext()
                        .getString(R.string.mcq_attempts, data.getViewCountFormatted()));
                    // The view-count container is optional in the layout; without it the count text
                    // itself is shown or hidden.
                    (articleViewHolder.llViewCount != null ? articleViewHolder.llViewCount : articleViewHolder.tvViewCount).setVisibility(View.VISIBLE);
                } else {
                    (articleViewHolder.llViewCount != null ? articleViewHolder.llViewCount : articleViewHolder.tvViewCount).setVisibility(View.GONE);
                }
                // The category label is written only when the name map has entries. A missing or
                // empty name clears the label, so a recycled card does not keep another test's
                // category.
                if (categoryNames != null && categoryNames.size() > 0) {
                    final String categoryName = categoryNames.get(data.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(categoryName)) {
                        articleViewHolder.category.setText(categoryName);
                    } else {
                        articleViewHolder.category.setText("");
                    }

                    // In the GK theme the label keeps the color from its layout.
                    if (!isGKTheme){
                        articleViewHolder.category.setTextColor(colorNotAttempt);
                    }
                }

                // Image priority: first a fixed resource when requested, then the sub-category's
                // image URL, then loadDefaultImage.
                if (isUseImageResId && imageRes != 0){
                    articleViewHolder.mainImage.setImageResource(imageRes);
                } else if (categoryImages != null && categoryImages.size() > 0) {
                    final String categoryImage = categoryImages.get(data.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(categoryImage)) {
                        MCQUtil.loadUserImage(categoryImage, MCQUtil.getMockImageUrl(), articleViewHolder.mainImage, R.drawable.exam_place_holder);
                    } else {
                        loadDefaultImage(articleViewHolder.mainImage);
                    }
                } else {
                    loadDefaultImage(articleViewHolder.mainImage);
                }

                // Sync is checked before resume, so an attempted bean that is both sync and resume
                // shows Result. Attempt covers attempted beans that are neither.
                if (data.isAttempted()) {
                    if (data.isSync()) {
                        updateTestStatus(articleViewHolder, "Result", colorResult);
                    } else if (data.isResume()) {
                        updateTestStatus(articleViewHolder, "Resume", colorResume);
                    } else {
                        updateTestStatus(articleViewHolder, "Attempt", colorAttempt);
                    }

                } else {
                    updateTestStatus(articleViewHolder, "Not Attempted", colorNotAttempt);
                }


                // 0 = not downloaded, 1 = downloaded, anything else hides the icon
                switch (data.getDownload()) {
                    // The GK theme has its own not-downloaded icon, while the downloaded icon is
                    // shared by both themes.
                    case 0:
                        handleDownloadUI(articleViewHolder,
                                isGKTheme ? R.drawable.ic_mcq_gk_download : R.drawable.mc_not_download,
                                false);
                        break;
                    case 1:
                        handleDownloadUI(articleViewHolder, R.drawable.mc_downloded, false);
                        break;
                    default:
                        handleDownloadUI(articleViewHolder, R.drawable.mc_downloded, true);
                        break;
                }

            }
        }
        // Reaching the last bean, for example position 9 of 10, requests the next page. The
        // request repeats each time that row is bound again.
        if (onLoadMore != null && position == homeBeen.size() - 1) {
            onLoadMore.onCustomLoadMore();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Card holder that caches the card views and routes clicks to the OnClick callback, using the
     * position stored at bind time rather than the adapter position.
     */
    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private int position;
        private MCQCallback.OnClick onClick;
        private TextView title;
        private TextView category;
        private TextView attempt;
        private ImageView mainImage;
        private ImageView download;
        private final View llViewCount;
        private TextView tvViewCount;

        ArticleViewHolder(View itemView, MCQCallback.OnClick onClick) {
            super(itemView);
            this.onClick = onClick;
            title = itemView.findViewById(R.id.item_tv_title);
            attempt = itemView.findViewById(R.id.item_tv_attempt);
            category = itemView.findViewById(R.id.item_tv_category);
            mainImage = itemView.findViewById(R.id.item_iv_main);
            download = itemView.findViewById(R.id.item_iv_download);
            llViewCount = itemView.findViewById(R.id.ll_view_count);
            tvViewCount = itemView.findViewById(R.id.tv_view_count);
            // Only the card root and the download icon get this listener.
            itemView.setOnClickListener(this);
            download.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            // The three action ids are checked first. The download icon's id is none of them, so
            // its clicks report TYPE_MCQ_OPEN, as does a card root whose id matches none of the
            // three.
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
}

/*
 * Lists mock tests in a RecyclerView built on NativeAdsAdapter. Each row shows the title, a
 * category name looked up by subcategory id, a coloured status label, an image and a download
 * icon. Taps on a row or its download icon go to OnClick with a TYPE_MCQ_* flag. Load-more is
 * requested in two ways: through the OnCustomLoadMore given to the superclass, and directly when
 * the last list item is bound.
 */
package gk.gkcurrentaffairs.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.NativeAdsAdapter;
import com.midanix.OnCustomLoadMore;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.MockHomeBean;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MockHeaderHomeAdapter extends NativeAdsAdapter {
    /**
     * Flags passed to OnClick.onCustomItemClick to say which action a tap means.
     */
    public static final int TYPE_MCQ_OPEN = 0;
    public static final int TYPE_MCQ_INSTRUCTION = 1;
    public static final int TYPE_MCQ_SOLUTION = 2;
    public static final int TYPE_MCQ_RANK = 3;
    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_NATIVE_AD = 1;
    private ArrayList<MockHomeBean> homeBeen;
    private OnClick onClick;
    private OnLoadMore onLoadMore;
    private final int colorOrange;
    private final int colorBlue;
    private final int colorPurple;
    private final Typeface typeface;
    private int colorGray, colorAttempt;
    private Activity context;
    private HashMap<Integer, String> categoryNames;
    /**
     * Image used for every row when imageUrl is empty; 0 leaves the view with no resource.
     */
    private int imageRes = 0;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public MockHeaderHomeAdapter(ArrayList<MockHomeBean> homeBeen, OnClick onClick, OnLoadMore onLoadMore,
                                 Activity context, boolean isAds, HashMap<Integer, String> categoryNames) {
        // The superclass gets its own wrapper that forwards to onLoadMore and ignores it when it
        // is null.
        super(homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.context = context;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        colorOrange = Color.parseColor("#FF9F21");
        colorBlue = Color.parseColor("#217BFF");
        colorPurple = Color.parseColor("#7A69F9");
        colorGray = SupportUtil.getColor(android.R.color.darker_gray, context);
        colorAttempt = SupportUtil.getColor(R.color.green_mcq_paid, context);
        typeface = AppApplication.getInstance().getTypeface();
    }

    public interface OnClick {
        void onCustomItemClick(int pos, int flagItem);
    }

    public interface OnLoadMore {
        void onCustomLoadMore();
    }


    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_mock_test_header, parent, false);
        return new ArticleViewHolder(view, onClick);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ArticleViewHolder) {
            ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
            // Rows at positions beyond the list size are left unbound.
            if (homeBeen.size() > position) {
                MockHomeBean dataModel = homeBeen.get(position);
                holder.position = position;
                holder.title.setText(dataModel.getTitle());
                // When the map is null or empty, the category view keeps whatever text it already
                // had.
                if (categoryNames != null && categoryNames.size() > 0) {
                    String categoryName = categoryNames.get(dataModel.getSubCatId());
                    if (!SupportUtil.isEmptyOrNull(categoryName))
                        holder.category.setText(categoryName);
                    else
                        holder.category.setText("");
                    holder.category.setTextColor(colorGray);
                }
                // Status order: an attempted and synced test shows Result, otherwise Resume if
                // resumable, otherwise Attempt; an unattempted test shows Get Quiz.
                if (dataModel.isAttempted()) {
                    if (dataModel.isSync()) {
                        updateTestStatus(holder, "Result", colorBlue);
                    } else if (dataModel.isResume()) {
                        updateTestStatus(holder, "Resume", colorPurple);
                    } else {
                        updateTestStatus(holder, "Attempt", colorAttempt);
                    }
                } else {
                    updateTestStatus(holder, "Get Quiz", colorOrange);
                }
                // Every row shows the same image, taken from imageUrl when it is set and otherwise
                // from imageRes.
                if (SupportUtil.isEmptyOrNull(imageUrl)) {
                    holder.mainImage.setImageResource(imageRes);
                } else {
                    SupportUtil.loadUserImage(imageUrl, SupportUtil.getMockImageUrl(), holder.mainImage, R.drawable.exam_place_holder);
                }
                // 0 shows the not-downloaded icon, 1 the downloaded icon, and any other value
                // hides the icon.
                switch (dataModel.getDownload()) {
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
        if (onLoadMore != null) {
            // Fires when the last item is bound, e.g. position 9 of 10 items; an empty list gives
            // -1 and never fires.
            if (position == homeBeen.size() - 1) {
                onLoadMore.onCustomLoadMore();
            }
        }
    }

    private void handleDownloadUI(ArticleViewHolder holder, int icon, boolean isAttempt) {
        holder.download.setImageResource(icon);
        holder.download.setVisibility(isAttempt ? View.GONE : View.VISIBLE);
    }


    private void updateTestStatus(ArticleViewHolder holder, String value, int color) {
        holder.attempt.setText(value);
        holder.attempt.setTextColor(color);
        // Tints the download icon with the status colour so both match.
        holder.download.setColorFilter(color);
    }

    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private int position;
        private OnClick onClick;
        private TextView title;
        private TextView attempt, category;
        private ImageView mainImage, download;

        public ArticleViewHolder(View itemView, OnClick onClick) {
            super(itemView);
            this.onClick = onClick;
            title = (TextView) itemView.findViewById(R.id.item_tv_title);
            attempt = (TextView) itemView.findViewById(R.id.item_tv_attempt);
            category = (TextView) itemView.findViewById(R.id.item_tv_category);
            mainImage = (ImageView) itemView.findViewById(R.id.item_iv_main);
            download = (ImageView) itemView.findViewById(R.id.item_iv_download);
            itemView.setOnClickListener(this);
            download.setOnClickListener(this);
            // Every title uses the application's shared typeface.
            title.setTypeface(typeface);
        }

        @Override
        public void onClick(View v) {
            // Both the row and its download icon use this listener, so a tap on either one reports
            // TYPE_MCQ_OPEN unless its id is one of the three listed.
            int id = v.getId();
            if (id == R.id.adapter_tv_solution)
                onClick.onCustomItemClick(position, TYPE_MCQ_SOLUTION);
            else if (id == R.id.adapter_tv_instruction)
                onClick.onCustomItemClick(position, TYPE_MCQ_INSTRUCTION);
            else if (id == R.id.adapter_tv_rank)
                onClick.onCustomItemClick(position, TYPE_MCQ_RANK);
            else
                onClick.onCustomItemClick(position, TYPE_MCQ_OPEN);
        }
    }

    /**
     * Plain RecyclerView holder used as the base of ArticleViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

}

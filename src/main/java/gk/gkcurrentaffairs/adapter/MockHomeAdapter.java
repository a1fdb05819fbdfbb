/*
 * Binds a list of MockHomeBean mock tests into card rows, on top of a NativeAdsAdapter base that
 * is also given a native ad card layout and a load-more hook. Each row shows the title, a
 * subcategory name looked up in categoryNames, a status label and colour from the attempt flags, a
 * header image and a download icon. The image comes from imageUrl or imageRes, which callers set
 * through the setters, and both are read at bind time. Row and icon taps go back to the OnClick
 * listener with the stored row position and a TYPE_MCQ_* code. OnLoadMore can fire from the base
 * class hook and also whenever the last list entry is bound.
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

public class MockHomeAdapter extends NativeAdsAdapter {

    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_NATIVE_AD = 1;
    private final int colorBlue, colorPurple;
    private int colorGray, colorAttempt;
    private ArrayList<MockHomeBean> homeBeen;
    private OnClick onClick;
    private OnLoadMore onLoadMore;
    private Activity context;
    private HashMap<Integer, String> categoryNames;
    private Typeface typeface;
    private int imageRes = 0;
    private String imageUrl;
    /**
     * Click types passed as clickType to OnClick.onCustomItemClick by ArticleViewHolder.onClick.
     */
    public static final int TYPE_MCQ_OPEN = 0;
    public static final int TYPE_MCQ_INSTRUCTION = 1;
    public static final int TYPE_MCQ_SOLUTION = 2;
    public static final int TYPE_MCQ_RANK = 3;

    public MockHomeAdapter(ArrayList<MockHomeBean> homeBeen, OnClick onClick, OnLoadMore onLoadMore, Activity context,
                           boolean hasNativeAds, HashMap<Integer, String> categoryNames) {
        // The anonymous hook reads the constructor parameter onLoadMore, not the field, and skips
        // the call when it is null.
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
        // Colours are resolved once here so that each bind only reuses the stored int values.
        colorBlue = SupportUtil.getColor(R.color.colorPrimary, context);
        colorGray = SupportUtil.getColor(android.R.color.darker_gray, context);
        colorAttempt = SupportUtil.getColor(R.color.green_mcq_paid, context);
        colorPurple = Color.parseColor("#7A69F9");
        typeface = AppApplication.getInstance().getTypeface();

    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_mock_test, parent, false);
        return new ArticleViewHolder(view, onClick);

    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleViewHolder = ((ArticleViewHolder) holder);
            // A position past the end of homeBeen binds nothing, and the holder keeps whatever it
            // showed before.
            if (homeBeen.size() > position) {
                MockHomeBean homeBean = homeBeen.get(position);
                // Stored so the holder's click handler can report which list entry was tapped.
                articleViewHolder.position = position;
                articleViewHolder.title.setText(homeBean.getTitle());
                // With a null or empty map the category text and colour are not touched at all.
                if (categoryNames != null && categoryNames.size() > 0) {
                    String stringName = categoryNames.get(homeBean.getSubCatId());
                    if (!SupportUtil.isEmptyOrNull(stringName)) {
                        articleViewHolder.category.setText(stringName);
                    } else {
                        // Clearing is needed because holders are recycled and could otherwise show
                        // another row's category.
                        articleViewHolder.category.setText("");
                    }
                    articleViewHolder.category.setTextColor(colorGray);
                }

                // The checks run in order, so sync wins over resume: an attempted bean with both
                // isSync and isResume true shows "Result" in the green_mcq_paid colour, while an
                // attempted bean with neither shows "Attempt" in colorPrimary.
                if (homeBean.isAttempted()) {
                    if (homeBean.isSync()) {
                        updateTestStatus(articleViewHolder, "Result", colorAttempt);
                    } else if (homeBean.isResume()) {
                        updateTestStatus(articleViewHolder, "Resume", colorPurple);
                    } else {
                        updateTestStatus(articleViewHolder, "Attempt", colorBlue);
                    }
                } else {
                    updateTestStatus(articleViewHolder, "Not Attempted", colorGray);
                }

                // Every row gets the same image: the resource imageRes while imageUrl is null or
                // empty, otherwise the URL loaded with exam_place_holder as placeholder.
                if (SupportUtil.isEmptyOrNull(imageUrl)) {
                    articleViewHolder.mainImage.setImageResource(imageRes);
                } else {
                    SupportUtil.loadUserImage(imageUrl, SupportUtil.getMockImageUrl(), articleViewHolder.mainImage, R.drawable.exam_place_holder);

                }
                // download 0 shows the not-downloaded icon, 1 shows the downloaded icon, and any
                // other value, such as 2, hides the icon.
                int download = homeBean.getDownload();
                if (download == 0) {
                    handleDownloadUI(articleViewHolder, R.drawable.mc_not_download, false);
                } else if (download == 1) {
                    handleDownloadUI(articleViewHolder, R.drawable.mc_downloded, false);
                } else {
                    handleDownloadUI(articleViewHolder, R.drawable.mc_downloded, true);
                }

            }
        }
        // Runs for any holder type: with 20 beans, binding position 19 asks the listener for more
        // data.
        if (onLoadMore != null && position == homeBeen.size() - 1) {
            onLoadMore.onCustomLoadMore();
        }
    }

    private void handleDownloadUI(ArticleViewHolder articleViewHolder, int drawable, boolean hideIcon) {
        articleViewHolder.download.setImageResource(drawable);
        articleViewHolder.download.setVisibility(hideIcon ? View.GONE : View.VISIBLE);
    }

    private void updateTestStatus(ArticleViewHolder articleViewHolder, String text, int color) {

        articleViewHolder.attempt.setText(text);
        articleViewHolder.attempt.setTextColor(color);
        // The download icon is tinted with the same colour as the status label, so the two always
        // match.
        articleViewHolder.download.setColorFilter(color);
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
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

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {


        int position;

        TextView title, attempt, category;
        ImageView download, mainImage;
        OnClick onClick;

        public ArticleViewHolder(final View view, OnClick onClick) {
            super(view);
            this.onClick = onClick;
            title = view.findViewById(R.id.item_tv_title);
            attempt = view.findViewById(R.id.item_tv_attempt);
            category = view.findViewById(R.id.item_tv_category);
            mainImage = view.findViewById(R.id.item_iv_main);
            download = view.findViewById(R.id.item_iv_download);
            view.setOnClickListener(this);
            download.setOnClickListener(this);
            // The typeface is applied once per holder, not on each bind.
            title.setTypeface(typeface);
        }

        @Override
        public void onClick(View view) {
            // Maps the tapped view's id to a click type. Any id other than the three listed
            // reports TYPE_MCQ_OPEN.
            int viewId = view.getId();
            if (viewId == R.id.adapter_tv_solution) {
                this.onClick.onCustomItemClick(position, TYPE_MCQ_SOLUTION);
            } else if (viewId == R.id.adapter_tv_instruction) {
                this.onClick.onCustomItemClick(position, TYPE_MCQ_INSTRUCTION);
            } else if (viewId == R.id.adapter_tv_rank) {
                this.onClick.onCustomItemClick(position, TYPE_MCQ_RANK);
            } else {
                this.onClick.onCustomItemClick(position, TYPE_MCQ_OPEN);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnClick {
        void onCustomItemClick(int position, int clickType);
    }

}

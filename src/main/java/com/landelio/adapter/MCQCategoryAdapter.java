/*
 * Lists categories in a RecyclerView using the layout given to the constructor. Each row shows the
 * trimmed name, an attempts label when view counts are enabled and positive, and an image. The
 * image is a fixed resource when one is supplied, otherwise the bean's local resource when it has
 * no URL, otherwise a Picasso load of the URL. Clicks report the bound position to the
 * OnCustomClick callback. onCreateViewHolder creates only ArticleViewHolder, so the instanceof
 * check in onBindViewHolder holds for every row.
 */
package com.landelio.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.Random;

public class MCQCategoryAdapter extends RecyclerView.Adapter<MCQCategoryAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private int layoutRes;
    private ArrayList<MCQCategoryBean> categoryBeen;
    private MCQCallback.OnCustomClick onCustomClick;
    private boolean isTextual = false;
    /**
     * Palette for the letter tile used in textual mode.
     */
    private String[] colors = {"#add68a", "#64c195", "#73bd40", "#03a45e", "#569834", "#00864b", "#417729", "#006c3b", "#7dcf51",
            "#00c26e",};

    private final boolean isViewsCountEnabled;
    private final boolean isUseImageResId;
    private final int imageResId;



    public MCQCategoryAdapter(ArrayList<MCQCategoryBean> categoryBeen, MCQCallback.OnCustomClick customClick, int layoutRes,
                              boolean isUseImageResId, int imageResId) {
        this.categoryBeen = categoryBeen;
        this.onCustomClick = customClick;
        this.layoutRes = layoutRes;
        this.isUseImageResId = isUseImageResId;
        this.imageResId = imageResId;
        // Read once at construction, so a later change in the SDK setting reaches only adapters
        // created afterwards.
        this.isViewsCountEnabled = MCQSdk.getInstance().isViewsCountEnabled();
    }

    /**
     * Takes the first letter of the first word, e.g. "General Knowledge" gives "G"; the name must
     * be non-empty because charAt(0) is read.
     */
    private String getFilterString(String string) {
        if (string.contains(" ")) {
            string = string.split(" ")[0];
        }
        return string.charAt(0) + "";
    }

    private int getRandomNum() {
        // Returns an index from 0 to 8, so a row may get a different tile colour each time it is
        // rebound.
        return new Random().nextInt(9);
    }

    @Override
    public int getItemCount() {
        return categoryBeen.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            MCQCategoryBean mcqCategoryBean = categoryBeen.get(position);
            articleViewHolder.position = position;
            articleViewHolder.category.setText(mcqCategoryBean.getCategoryName().trim());
            // A zero or negative count hides the label, and hiding it in the else branch clears
            // what a recycled holder showed before.
            if (isViewsCountEnabled && mcqCategoryBean.getViewCount() > 0) {
                String resStringNew = holder.itemView.getContext().getString(R.string.mcq_attempts, mcqCategoryBean.getViewCountFormatted());
                articleViewHolder.tvViewCount.setText(resStringNew);
                articleViewHolder.tvViewCount.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.tvViewCount.setVisibility(View.GONE);
            }
            // Textual mode hides the image and shows a coloured tile with the name's first letter
            // instead.
            if (isTextual) {
                articleViewHolder.mainImage.setVisibility(View.GONE);
                articleViewHolder.tvBack.setVisibility(View.VISIBLE);

                articleViewHolder.tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
                articleViewHolder.tvBack.setText(getFilterString(mcqCategoryBean.getCategoryName()));
            } else {
                // A fixed resource wins only when enabled and non-zero; otherwise an empty or null
                // URL falls back to the bean's image resource.
                if (isUseImageResId && imageResId !=0) {
                    articleViewHolder.mainImage.setImageResource(imageResId);
                } else if (MCQUtil.isEmptyOrNull(mcqCategoryBean.getImageUrl())) {
                    articleViewHolder.mainImage.setImageResource(mcqCategoryBean.getCategoryImage());
                } else {
                    try {
                        // The placeholder shows until the download finishes; any exception from
                        // the load call is caught and printed so binding continues.
                        MCQSdk.getInstance().getPicasso().load(mcqCategoryBean.getImageUrl())
                                .placeholder(R.drawable.exam_place_holder)
                                .into(articleViewHolder.mainImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), onCustomClick);
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        TextView category;
        TextView tvBack;
        TextView tvViewCount;
        ImageView mainImage;
        MCQCallback.OnCustomClick onClick;
        int position;

        ArticleViewHolder(View view, MCQCallback.OnCustomClick onClick) {
            super(view);
            this.onClick = onClick;

            category = view.findViewById(R.id.item_cat_tv);
            tvBack = view.findViewById(R.id.tv_cat_back);
            mainImage = view.findViewById(R.id.item_cat_iv);
            tvViewCount = view.findViewById(R.id.tv_view_count);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the stored bind position, not the adapter position at click time.
            this.onClick.onCustomItemClick(position);
        }
    }
}

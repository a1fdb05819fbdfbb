/*
 * Shows categories as cards in a layout chosen by the caller. Each card shows its name and either
 * an image or, in textual mode, a colored tile with the first letter of the name. Images load from
 * the bean's URL with Picasso, or from a drawable resource when the URL is empty. A click reports
 * the row position to the OnCustomClick listener.
 */
package gk.mokerlib.paid.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.bean.CategoryBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.Random;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private ArrayList<CategoryBean> categoryBeen;
    private OnCustomClick onCustomClick;
    /**
     * Inflated for each row, so it must contain item_cat_tv, tv_cat_back and item_cat_iv.
     */
    private int layoutRes;
    /**
     * When true, rows show a colored letter tile instead of an image; it applies to rows bound
     * after it is set.
     */
    private boolean isTextual=false;
    /**
     * Tile background colors, picked by index from getRandomNum.
     */
    private String[] colors={"#add68a","#64c195","#73bd40","#03a45e","#569834","#00864b","#417729","#006c3b","#7dcf51","#00c26e"};
    public CategoryListAdapter(ArrayList<CategoryBean> categoryBeen, OnCustomClick onCustomClick, int layoutRes) {
        this.categoryBeen = categoryBeen;
        this.onCustomClick = onCustomClick;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemCount() {
        return categoryBeen.size();
    }

    public void setTextual(boolean textual) {
        isTextual = textual;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onCreateViewHolder makes only ArticleViewHolder, so this check passes for every holder
        // it created.
        if (holder instanceof ArticleViewHolder) {
           CategoryBean categoryBean = categoryBeen.get(position);
            ((ArticleViewHolder) holder).position = position;
            ((ArticleViewHolder) holder).category.setText(categoryBean.getCategoryName().trim());
            if(isTextual){
                ((ArticleViewHolder) holder).mainImage.setVisibility(View.GONE);
                ((ArticleViewHolder) holder).tvBack.setVisibility(View.VISIBLE);
                ((ArticleViewHolder) holder).tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
                ((ArticleViewHolder) holder).tvBack.setText(getFilterString(categoryBean.getCategoryName()));
            }else {
                // An empty URL falls back to the bean's drawable resource id.
                if (SupportUtil.isEmptyOrNull(categoryBean.getImageUrl())) {
                    ((ArticleViewHolder) holder).mainImage.setImageResource(categoryBean.getCategoryImage());
                } else {
                    // With no context, the row is left unbound and no image is requested.
                    if (holder.itemView == null || holder.itemView.getContext() == null) {
                        return;
                    }
                    try {
                        Picasso picasso = Picasso.get();
                        if (picasso != null) {
                            picasso.load(categoryBean.getImageUrl()).placeholder(R.drawable.exam_place_holder).into(((ArticleViewHolder) holder).mainImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    private int getRandomNum() {
        Random rn = new Random();
        // Returns 0 to 8, used as an index into colors.
        return rn.nextInt(9);

    }
    /**
     * Returns the first character of the first word, or an empty string for an empty name.
     */
    private String getFilterString(String name) {
        String target = "";
        name = name.trim();
        // For a multi-word name only the first word is kept, e.g. "General Knowledge" becomes
        // "General"; a single word such as "Maths" is kept whole.
        if (name.contains(" ")) {

            target = target + (name.split(" ")[0]);
        } else {
            target = name;
        }
        return target.isEmpty() ? target : target.charAt(0) + "";
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        return new ArticleViewHolder(root,onCustomClick);

    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        TextView category;
        ImageView mainImage;
        TextView tvBack;
        int position;
        OnCustomClick onClick;

        public ArticleViewHolder(View itemView, OnCustomClick onClick) {
            super(itemView);
            this.onClick = onClick;
            category = itemView.findViewById(R.id.item_cat_tv);
            tvBack=itemView.findViewById(R.id.tv_cat_back);
            mainImage = itemView.findViewById(R.id.item_cat_iv);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reports the position saved at the last bind.
            onClick.onCustomItemClick(position);

        }
    }

    /**
     * Base type for the adapter's generic parameter; the rows are created as ArticleViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCustomClick {
        void onCustomItemClick(int pos);
    }
}

/*
 * Lists paid Package entries as cards, in a horizontal or vertical layout chosen at construction.
 * Each bind gives the header title a freshly picked left-to-right gradient and renders the short
 * description as HTML with paragraph tags stripped. Tapping the subscribe button opens the
 * subscription plans, and tapping anywhere else on the card opens the package screen with
 * imagePath and the tapped Package.
 */
package gk.gkcurrentaffairs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.util.SupportUtil;
import gk.mokerlib.paid.model.Package;

import java.util.List;
import java.util.Random;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {
    private List<Package> children;
    private String imagePath;
    private int layoutRes;
    private boolean isSubscribe;
    /**
     * The two arrays are read by the same index, so entry i of colorPrimary pairs with entry i of
     * colorSecondary. Both hold 8 entries, matching the 0 to 7 range used in getGradDrawable.
     */
    private String[] colorPrimary = {"#8E2DE2", "#396afc", "#C33764", "#43C6AC", "#71B280", "#c94b4b", "#C33764", "#44A08D"};
    private String[] colorSecondary = {"#4A00E0", "#2948ff", "#1D2671", "#191654", "#134E5E", "#4b134f", "#1D2671", "#093637"};
    private Context context;

    public PackageAdapter(Context context, List<Package> children, String imagePath, boolean horizontal, boolean isSubscribe){
        this.context = context;
        this.children = children;
        this.imagePath = imagePath;
        this.isSubscribe = isSubscribe;
        layoutRes = horizontal ? R.layout.adapter_package:R.layout.adapter_package_vertical;
    }

    private Drawable getGradDrawable(){
        int numColor = getRandomNumberInRange(0,7);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {Color.parseColor(colorPrimary[numColor]),Color.parseColor(colorSecondary[numColor])});
        gradientDrawable.setCornerRadius(0f);
        return gradientDrawable;
    }

    /**
     * Returns a value in min..max inclusive: for (0, 7) this is nextInt(8) + 0, which gives 0 to
     * 7. It throws when min is not below max, and it creates a new Random on each call.
     */
    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Strips <p> and </p> tags so Html.fromHtml adds no paragraph spacing. A null input, or one
     * without "<p>", is returned unchanged, even if it contains "</p>".
     */
    private String removePadding(String content){
        if(content != null && content.contains("<p>")){
            content = content.replaceAll("<p>","");
            content = content.replaceAll("</p>","");
        }
        return content;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.position = position;

        Package packageItem = children.get(position);
        if (packageItem != null) {
            holder.tvHeadTitle.setText(packageItem.getTitle());
            // A new random gradient is built on every bind, so a card can change colour when it
            // scrolls back into view.
            holder.tvHeadTitle.setBackground(getGradDrawable());

            // An empty description clears the text a recycled view showed.
            if (!SupportUtil.isEmptyOrNull(packageItem.getShortDescription())) {
                holder.tvDesc.setText(Html.fromHtml(removePadding(packageItem.getShortDescription())));
            } else {
                holder.tvDesc.setText("");
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    // inner class to hold a reference to each item of RecyclerView
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvPrice,tvHeadTitle,tvDesc;
        View viewSubscribe;
        
        int position;

        public ViewHolder(final View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvHeadTitle = view.findViewById(R.id.tv_title_head);
            tvPrice = view.findViewById(R.id.tv_price);
            tvDesc = view.findViewById(R.id.tv_desc);
            viewSubscribe = view.findViewById(R.id.adp_bt_subscribe);
            // The found view is used without a null check, so both package layouts need an
            // adp_bt_subscribe view.
            view.findViewById(R.id.adp_bt_subscribe).setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any tap other than the subscribe button opens the package at the position stored
            // during the last bind.
            if (v.getId() == R.id.adp_bt_subscribe) {
                SupportUtil.openSubscriptionPlan(context);
            } else {
                AppApplication.getInstance().getMockerSDKPaid().openPackageActivityWithData(context, imagePath, children.get(position));
            }
        }
    }
}

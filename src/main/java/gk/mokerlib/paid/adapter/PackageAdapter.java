/*
 * Binds each Package of the given list to a card. A tap hands that package, with imagePath, to
 * MockerPaidSdk to open its screen. The horizontal flag is read only when a card is created, and
 * it changes only the card's width. imagePath serves both the image loading and the opened screen.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

/**
 * Package cards, in a horizontal row or a full-width list; a tap opens the package's tests.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {
    private final Activity activity;
    private final List<Package> children;
    /**
     * This value is passed with each item's image to SupportUtil.loadImage, and on to the package
     * screen when a card is tapped.
     */
    private final String imagePath;
    private final boolean horizontal;

    public PackageAdapter(Activity activity, List<Package> children, String imagePath, boolean horizontal) {
        this.activity = activity;
        this.children = children;
        this.imagePath = imagePath;
        this.horizontal = horizontal;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps the position it was last bound to; onClick uses it, and each rebind of
        // a reused holder updates it.
        holder.position = position;
        Package item = children.get(position);
        holder.tvTitle.setText(item.getTitle());
        // The short description passes through the SDK's removePadding before it is turned from
        // HTML into text.
        holder.tvDesc.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance(activity).getDBObject().removePadding(item.getShortDescription())));
        // A null test count shows empty text; a count of 12 shows "12 Tests".
        holder.tvCount.setText(item.getNoOfTests() == null ? "" : item.getNoOfTests() + " Tests");
        SupportUtil.loadImage(activity, holder.ivImage, item.getImage(), imagePath);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_package, parent, false);
        // Inflating with the parent gives the view layout params. Horizontal cards keep the width
        // from paid_adapter_package, and list cards are widened to MATCH_PARENT.
        if (!horizontal) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvDesc, tvCount;
        ImageView ivImage;
        int position;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvCount = view.findViewById(R.id.tv_count);
            ivImage = view.findViewById(R.id.iv_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The package is looked up with the position saved at the last bind.
            MockerPaidSdk.getInstance(activity).openPackageActivityWithData(activity, imagePath, children.get(position));
        }
    }
}

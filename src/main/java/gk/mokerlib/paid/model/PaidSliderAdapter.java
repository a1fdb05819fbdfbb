/*
 * Feeds a list of banners. Each bound row shows a one-based "n/total" counter and loads the banner
 * image from the bean's image name plus the shared imagePath. A tap routes by the bean's page type
 * to a package screen, subscription screens, exam detail, the Play Store or a web view. Each
 * holder keeps the position it was last bound to, so the click handler can find its bean.
 */
package gk.mokerlib.paid.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PackageActivity;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class PaidSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PaidSlidersBean> children;
    private String imagePath;
    private Context context;

    public PaidSliderAdapter(Context context, List<PaidSlidersBean> children, String imagePath) {
        this.context = context;
        this.children = children;
        this.imagePath = imagePath;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the row count is exactly the list size, with no extra rows.
        return children.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder mViewHolder = (ViewHolder) viewHolder;
            // Recorded so that onClick reads the bean for this row even after the view has been
            // recycled for another item.
            mViewHolder.position = position;
            PaidSlidersBean slidersBean = children.get(position);

            // The counter is one-based: with 3 banners, position 0 shows "1/3" and position 2
            // shows "3/3".
            mViewHolder.tvCount.setText((position + 1) + "/" + children.size());
            // A null entry still gets its counter but no image load.
            if (slidersBean != null) {
                SupportUtil.loadImage(context, mViewHolder.ivProfile, slidersBean.getImage(), imagePath);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_slider, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivProfile;
        TextView tvCount;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.iv_profile);
            tvCount = itemView.findViewById(R.id.tv_count);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Guards against a list that is null or has shrunk since this row was bound; in that
            // case the tap does nothing.
            if (children != null && children.size() > position) {
                // The page type picks the destination. Type 1 opens a package list with the page
                // id as its category, types 3 and 6 also pass the Android app id, and any value
                // outside 1 to 6 is ignored.
                switch (children.get(position).getPageType()) {
                    case 1:
                        openPackage(children.get(position).getPageId());
                        break;
                    case 2:
                        SupportUtil.openSubscriptionPlan(context);
                        break;
                    case 3:
                        SupportUtil.openSubscriptionPlanDesc(context, children.get(position).getAndroidAppId(), children.get(position).getPageId());
                        break;
                    case 4:
                        SupportUtil.openExamDetail(context, children.get(position).getPageId(), true);
                        break;
                    case 5:
                        SupportUtil.openAppInPlayStore(context, children.get(position).getAndroidAppId());
                        break;
                    case 6:
                        SupportUtil.openLinkInWebView(context, children.get(position).getWebUrl(), children.get(position).getAndroidAppId());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts PackageActivity with the shared image path as the "image" extra and the page id as
     * the "cat_id" extra.
     */
    private void openPackage(int pageId) {
        Intent intent = new Intent(context, PackageActivity.class);
        intent.putExtra("image", imagePath);
        intent.putExtra("cat_id", pageId);
        context.startActivity(intent);
    }

}

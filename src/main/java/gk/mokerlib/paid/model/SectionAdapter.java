/*
 * Builds the home list: an optional first row with an auto-scrolling banner carousel, then one row
 * per section with a title, a "view all" link and a nested package list. When banners exist, every
 * adapter position after 0 maps to the child one place back, both for view types and for binding.
 * The NativeAdsListAdapter base gets the same child list and supplies the view types for section
 * rows. A Handler timer moves the carousel every 8000 ms until setActive(false) stops it.
 */
package gk.mokerlib.paid.model;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PackageAdapter;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class SectionAdapter extends NativeAdsListAdapter {
    private List<Child> children;
    private String imagePath;
    List<PaidSlidersBean> slidersBeanList;
    private final boolean isSlider;
    private final int count;
    /**
     * maxCount is the banner count and is set only when row 0 binds. countPos is the carousel
     * index; it is shared across binds and never reset on rebind.
     */
    int maxCount;
    int countPos = 0;
    private Activity activity;
    /**
     * Milliseconds between carousel moves.
     */
    final int speedScroll = 8000;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * construction needs a thread with a Looper.
     */
    final Handler handler = new Handler();
    /**
     * Starts true; turning it false ends the timer chain at its next tick.
     */
    private boolean isActive = true;

    public SectionAdapter(Activity activity, List<Child> children, String imagePath, List<PaidSlidersBean> slidersBeanList) {
        super(activity, children, R.layout.paid_ads_native_unified_card, null);
        this.activity = activity;
        this.children = children;
        this.imagePath = imagePath;
        this.slidersBeanList = slidersBeanList;
        // isSlider and count are fixed here, so later changes to either list do not change the row
        // count. For example, 4 sections with 2 banners give 5 rows; a null or empty banner list
        // gives 4.
        isSlider = this.slidersBeanList != null && this.slidersBeanList.size() > 0;
        int mCount = children.size();
        count = isSlider ? mCount + 1 : mCount;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * The slider row is an ordinary row; the rows after it are looked up one place back in the
     * list, as in onAbstractBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSlider) {
            return position == 0 ? ITEM_NORMAL : super.getItemViewType(position - 1);
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (isSlider) {
                if (position == 0) {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                    viewHolder.viewHeader.setVisibility(View.GONE);
                    // Each bind of row 0 makes a new PaidSliderAdapter and refreshes maxCount from
                    // the current banners before the timer restarts.
                    viewHolder.recyclerView.setAdapter(new PaidSliderAdapter(activity, slidersBeanList, imagePath));
                    maxCount = slidersBeanList.size();
                    startAutoScroll(viewHolder.recyclerView);
                    return;
                } else {
                    viewHolder.viewHeader.setVisibility(View.VISIBLE);
                    // Shifts to the child index: with banners, adapter row 1 reads children[0] and
                    // row 3 reads children[2].
                    position--;
                }
            }
            // Saved so that the "view all" click opens the section bound to this row.
            viewHolder.position = position;

            Child section = children.get(position);

            // A section that is null or has no packages keeps its row, but the header and nested
            // list collapse.
            if (section != null && section.getPackages() != null && section.getPackages().size() > 0) {
                viewHolder.viewHeader.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(section.getTitle());

                // Each bind creates a new PackageAdapter over the section's packages.
                PackageAdapter feedAdapter = new PackageAdapter(activity, section.getPackages(), imagePath, true);
                viewHolder.recyclerView.setAdapter(feedAdapter);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewHeader.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setting false lets the pending tick run once without moving or reposting, which ends the
     * chain. Setting true again does not restart it until row 0 is bound anew.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerView recyclerView;
        int position;
        TextView tvTitle, tvViewAll;
        View viewHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.itemsRecyclerView);
            // Every row's nested list scrolls horizontally, including the carousel in row 0.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvViewAll = itemView.findViewById(R.id.tv_view_all);
            viewHeader = itemView.findViewById(R.id.ll_header);
            tvViewAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_view_all) {
                // Uses the child index saved at bind time and passes false, where the slider's
                // exam-detail route passes true.
                SupportUtil.openExamDetail(activity, children.get(position).getId(), false);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type that reaches this method gets the same section row layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_section, parent, false));
    }

    // Cycles the slider through its items every speedScroll ms while the adapter is active
    private void startAutoScroll(RecyclerView recyclerView) {
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Checked on every tick, so a false isActive or a null list ends the cycle with
                // nothing left posted.
                if (recyclerView != null && isActive) {
                    // Pre-increment, then wrap. If maxCount shrinks from 5 to 2 while countPos is
                    // 4, the next tick makes it 5, which is at least 2, so it becomes 0.
                    if (++countPos >= maxCount) {
                        countPos = 0;
                    }
                    // Scrolls by item index, not by pixels, so each tick lands on the next banner
                    // whatever its width.
                    recyclerView.smoothScrollToPosition(countPos);
                    handler.postDelayed(this, speedScroll);
                }
            }
        };

        // The first move happens after one full interval. Each bind of row 0 replaces the earlier
        // chain with one on the newly bound list. Worked example with 3 banners: countPos goes 1,
        // 2, 0, 1, ...
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(Update, speedScroll);
    }
}

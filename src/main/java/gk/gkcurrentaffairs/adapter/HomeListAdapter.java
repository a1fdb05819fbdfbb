/*
 * Builds a home screen list whose row order comes from rankList, a list of section titles, and
 * maps each title to a row layout. The slider row holds a horizontal carousel that a Handler loop
 * scrolls on a timer. Each category row fills its title and image slots from listHashMap, keyed by
 * that same title. A "Change Position" button turns on a shared drag mode in which pressing an
 * item starts a SwipeDragHelper drag; onViewMoved then reorders rankList and saves it.
 * setListHashMap must be called before rows are created, and setSwipeDragHelper before drag mode
 * or a move is used.
 */
package gk.gkcurrentaffairs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.droidhelios.swipedrag.SwipeDragHelper;
import com.google.gson.reflect.TypeToken;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.mokerlib.paid.model.PaidSliderAdapter;
import gk.mokerlib.paid.model.PaidSlidersBean;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.HashMap;
import java.util.List;

public class HomeListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeDragHelper.ActionListener {

    /**
     * Carousel entries; while null or empty, the slider row's inner list gets no adapter and no
     * scroll loop starts.
     */
    private List<PaidSlidersBean> slidersBeanList;
    /**
     * Keyed by section title exactly as it appears in rankList, because binding looks up
     * rankList.get(position); creation also reads the sizes of the entries keyed by
     * AppConstant.HOME_TITLE_ARRAY.
     */
    private HashMap<String, List<CategoryProperty>> listHashMap;
    private String imagePath;
    private OnCustomClick onCustomClick;
    private Context context;
    private SwipeDragHelper swipeDragHelper;
    /**
     * Row order and item count; the adapter holds the caller's list, and onViewMoved changes it in
     * place.
     */
    private List<String> rankList;
    /**
     * Checked on every scroll tick; once false, the next tick returns without reposting, which
     * ends the loop.
     */
    private boolean isActive = true;
    /**
     * Drag mode shared by all category rows: the change-position button toggles it, and a
     * completed move clears it.
     */
    public boolean isActiveChangePosition = false;
    /**
     * Last index the carousel scrolled to; it is not reset when a loop restarts, so a rebind goes
     * on from where the last loop stopped.
     */
    int countPos = 0;
    int maxCount;
    /**
     * Delay between carousel steps, in milliseconds as postDelayed takes it.
     */
    final int speedScroll = AppConstant.SLIDER_TIME;
    /**
     * A Handler built with no arguments uses the Looper of the constructing thread, so the adapter
     * must be built on the UI thread for smoothScrollToPosition to run there.
     */
    final Handler handler = new Handler();

    /**
     * Row whose change-position button was last clicked; while drag mode is on, it is shaken again
     * whenever any category row binds.
     */
    private CategoryViewHolder changeItemViewHolder;


    public HomeListAdapter(List<String> rankList, OnCustomClick onCustomClick, Context context) {
        this.rankList = rankList;
        this.onCustomClick = onCustomClick;
        this.context = context;
    }

    /**
     * Posts a self-reposting runnable: each tick advances countPos, scrolls the inner list to it,
     * and schedules the next tick speedScroll later.
     */
    private void startAutoScroll(RecyclerView recyclerView) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && isActive) {
                    // countPos wraps to 0 on reaching maxCount; with 3 sliders it cycles 1, 2, 0, 1.
                    if (++countPos >= maxCount) {
                        countPos = 0;
                    }
                    recyclerView.smoothScrollToPosition(countPos);
                    handler.postDelayed(this, speedScroll);
                }
            }
        };
        // One loop at a time: a rebound slider row replaces the loop of the row bound before.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, speedScroll);
    }

    @Override
    public int getItemCount() {
        // rankList must not be null, because its size is read with no check.
        return rankList.size();
    }


    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Positions past the list end, null or empty titles and any title not named below all fall
        // through to TYPE_SLIDER.
        if (rankList != null && rankList.size() > position) {
            String where = rankList.get(position);
            if (!TextUtils.isEmpty(where)) {
                switch (where) {
                    case "Slider":
                        return TYPE.TYPE_SLIDER;

                    case "Daily Booster":
                        return TYPE.TYPE_DB;

                    case "Exam Target Questions":
                        return TYPE.TYPE_ETQ;

                    case "Exam Master":
                        return TYPE.TYPE_EM;

                    case "NCERT":
                        return TYPE.TYPE_NCERT;

                    case "Easy Learning":
                        return TYPE.TYPE_EL;

                    case "State GK":
                        return TYPE.TYPE_SGK;

                    case "PDF Courses":
                        return TYPE.TYPE_PC;

                    case "Previous Year Paper":
                        return TYPE.TYPE_PYP;

                    case "Practise Test":
                        return TYPE.TYPE_EM_ADV;

                    case "Courses And Videos":
                        return TYPE.TYPE_COURSE;

                    // Both titles share one type and therefore the exam-master layout.
                    case "SSC JE Exam":
                    case "RRB JE Exam":
                        return TYPE.TYPE_EM_JE_EXAM;
                }
            }
        }
        return TYPE.TYPE_SLIDER;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only slider and category holders get data here.
        if (holder instanceof SliderViewHolder) {
            SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
            // The carousel row shows no header or title.
            sliderViewHolder.tvTitle.setVisibility(View.GONE);
            sliderViewHolder.viewHeader.setVisibility(View.GONE);
            if (slidersBeanList != null && slidersBeanList.size() > 0) {
                PaidSliderAdapter sectionAdapter = new PaidSliderAdapter(context, slidersBeanList, imagePath);
                sliderViewHolder.recyclerView.setAdapter(sectionAdapter);

                // Each bind of a slider row starts the scroll loop anew (startAutoScroll).
                maxCount = slidersBeanList.size();
                if (slidersBeanList.size() > 0) startAutoScroll(sliderViewHolder.recyclerView);
            }


        } else if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // Null when the map has no entry for this title; then only the section title is set.
            List<CategoryProperty> categoryPropertyList = listHashMap.get(rankList.get(position));
            if (isActiveChangePosition && changeItemViewHolder != null) {
                startDragAnimation(changeItemViewHolder.cardView);
            }
            categoryViewHolder.tvTitleCat.setText(rankList.get(position));
            if (categoryPropertyList != null && categoryPropertyList.size() > 0) {
                for (int i = 0; i < categoryPropertyList.size(); i++) {
                    // Slot arrays were sized when the holder was created, so list entries beyond
                    // that size are skipped; with 4 slots and 6 entries, entries 4 and 5 are not
                    // shown.
                    if (categoryViewHolder.tvTitle.length > i) {
                        categoryViewHolder.tvTitle[i].setText(categoryPropertyList.get(i).getTitle());
                        // A bundled resource is used only when there is no URL and the resource id
                        // is nonzero; otherwise a non-empty URL is loaded through Picasso with a
                        // placeholder, and with neither the ImageView is left unchanged.
                        if (SupportUtil.isEmptyOrNull(categoryPropertyList.get(i).getImageUrl()) & categoryPropertyList.get(i).getImageResId() != 0)
                            categoryViewHolder.ivTitle[i].setImageResource(categoryPropertyList.get(i).getImageResId());
                        else if (!SupportUtil.isEmptyOrNull(categoryPropertyList.get(i).getImageUrl()))
                            AppApplication.getInstance().getPicasso()
                                    .load(categoryPropertyList.get(i).getImageUrl())
                                    .placeholder(R.drawable.place_holder_cat)
                                    .into(categoryViewHolder.ivTitle[i]);
                    }
                }
            }

        }
    }

    /**
     * Requires swipeDragHelper to be set first.
     */
    private void startDragAnimation(CardView cardView) {
        swipeDragHelper.makeMeShake(cardView, 80, 5);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Each type picks a layout, a tag prefix for looking up its views, and a slot count equal
        // to the size of one listHashMap entry; that entry must already exist, since .size() is
        // called on it directly.
        switch (viewType) {
            case TYPE.TYPE_SLIDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_section, parent, false);
                viewHolder = new SliderViewHolder(view);
                break;
            case TYPE.TYPE_DB:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daily_booster, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[1]).size(), "db");
                break;
            case TYPE.TYPE_ETQ:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exam_target_que, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[2]).size(), "etq");
                break;
            case TYPE.TYPE_EM:
            // All three types share the exam-master layout, the "em" tag prefix and the slot count
            // of the HOME_TITLE_ARRAY[5] entry.
            case TYPE.TYPE_EM_ADV:
            case TYPE.TYPE_EM_JE_EXAM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exam_master, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[5]).size(), "em");
                break;
            case TYPE.TYPE_NCERT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ncert, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[6]).size(), "ncert");
                break;
            case TYPE.TYPE_EL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_easy_learning, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[7]).size(), "el");
                break;
            case TYPE.TYPE_SGK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_state_gk, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[8]).size(), "sgk");
                break;
            case TYPE.TYPE_PC:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pdf_courses, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[3]).size(), "pc");
                break;
            case TYPE.TYPE_PYP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_list_pyp, parent, false);
                viewHolder = new CategoryViewHolder(view, listHashMap.get(AppConstant.HOME_TITLE_ARRAY[4]).size(), "pyp");
                break;
            case TYPE.TYPE_COURSE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_section_list, parent, false);
                viewHolder = new SectionListViewHolder(view, context);
        }
        return viewHolder;
    }

    @Override
    public void onViewSwiped(int position) {

    }

    @Override
    public void onViewMoved(RecyclerView.ViewHolder viewHolder, int oldPosition, int newPosition) {
        // Remove then insert at the new index: with [A, B, C], a move from 0 to 2 gives [B, C] and
        // then [B, C, A].
        String targetCourse = rankList.get(oldPosition);
        rankList.remove(oldPosition);
        rankList.add(newPosition, targetCourse);
        notifyItemMoved(oldPosition, newPosition);
        // The whole new order is saved through the helper's list utility; the TypeToken supplies
        // the generic List<String> type, which erasure would otherwise lose.
        swipeDragHelper.getListUtil().saveRankList(context, rankList, new TypeToken<List<String>>() {
        });
        viewHolder.itemView.clearAnimation();
        if (viewHolder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            // Drag mode ends after each single move, so moving another row needs the button
            // pressed again; setDragTouchListener then restores the click listeners.
            isActiveChangePosition = false;
            categoryViewHolder.setDragTouchListener(categoryViewHolder);
        }
    }

    @Override
    public void onStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

    }

    /**
     * Read only when a slider row binds, so it must be set before that bind (or the row rebound
     * afterwards).
     */
    public void setSlidersBeanList(List<PaidSlidersBean> slidersBeanList) {
        this.slidersBeanList = slidersBeanList;
    }

    public void setListHashMap(HashMap<String, List<CategoryProperty>> listHashMap) {
        this.listHashMap = listHashMap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Passing true after the loop has stopped does not restart it; only a new bind of the slider
     * row does.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public void setSwipeDragHelper(SwipeDragHelper swipeDragHelper) {
        this.swipeDragHelper = swipeDragHelper;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holder for the carousel row, with a horizontal inner list.
     */
    public class SliderViewHolder extends ViewHolder {
        RecyclerView recyclerView;
        TextView tvTitle, tvViewAll;
        View viewHeader;
        int position;

        public SliderViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.itemsRecyclerView);
            // 0 = horizontal orientation
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvViewAll = (TextView) itemView.findViewById(R.id.tv_view_all);
            viewHeader = itemView.findViewById(R.id.ll_header);
        }
    }

    /**
     * Finds its views by tag rather than by id: with pre "db" and count 3 it reads db_title, then
     * db_tv_1..db_tv_3, db_iv_1..db_iv_3 and db_ll_1..db_ll_3 into array slots 0..2.
     */
    public class CategoryViewHolder extends ViewHolder implements View.OnClickListener, View.OnTouchListener {
        LinearLayout[] linearLayouts;
        String pre;
        TextView[] tvTitle;
        ImageView[] ivTitle;
        TextView tvTitleCat;
        CardView cardView;

        TextView changePosition;

        public CategoryViewHolder(View view, int count,
                                  String pre) {
            super(view);
            this.pre = pre;
            cardView = (CardView) view.findViewById(R.id.card_view);
            // Looked up by one fixed id in every layout, so every category layout needs a view
            // with db_tv_change_position.
            changePosition = (TextView) view.findViewById(R.id.db_tv_change_position);
            tvTitle = new TextView[count];
            ivTitle = new ImageView[count];
            linearLayouts = new LinearLayout[count];
            tvTitleCat = (TextView) view.findViewWithTag(pre + "_title");
            changePosition.setOnClickListener(this);
            for (int i = 1; i <= count; i++) {
                tvTitle[i - 1] = (TextView) view.findViewWithTag(pre + "_tv_" + i);
                ivTitle[i - 1] = (ImageView) view.findViewWithTag(pre + "_iv_" + i);
                // Only slots whose layout has an _ll_ tag become clickable.
                if (view.findViewWithTag(pre + "_ll_" + i) != null) {
                    linearLayouts[i - 1] = ((LinearLayout) view.findViewWithTag(pre + "_ll_" + i));
                    view.findViewWithTag(pre + "_ll_" + i).setOnClickListener(this);
                }
            }

        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onClick(View view) {
            // Views without a tag are ignored, so the change-position button needs a tag for its
            // clicks to be reported.
            if (view.getTag() == null) return;
            int clickPosition = 0;
            boolean isCPClick = view.getId() == R.id.db_tv_change_position;
            if (!isCPClick) {
                String tag = view.getTag().toString();
                if (!SupportUtil.isEmptyOrNull(tag))
                    clickPosition = Integer.parseInt(tag.replaceAll(pre + "_ll_", "")) - 1;
            } else {
                // Flips the shared drag mode, remembers this row for re-shaking on later binds,
                // and swaps the item listeners.
                isActiveChangePosition = !isActiveChangePosition;
                changeItemViewHolder = this;
                setDragTouchListener(this);
            }

            // Passes the row's adapter position, the child index (0 for a button click) and
            // whether the button was pressed.
            onCustomClick.onCustomClick(this.getAdapterPosition(), clickPosition, isCPClick);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A press starts the drag right away; returning false leaves the event for other
            // handlers.
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                swipeDragHelper.getTouchHelper().startDrag(this);
            }
            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void setDragTouchListener(CategoryViewHolder holder) {
            // In drag mode, item layouts get this touch listener and lose their click listener, so
            // a press drags instead of opening; leaving drag mode stops the shake and restores the
            // clicks.
            holder.changePosition.setText(isActiveChangePosition ? "Stop" : "Change Position");
            if (isActiveChangePosition) {
                if (holder.linearLayouts != null)
                    for (LinearLayout linearLayout : holder.linearLayouts) {
                        linearLayout.setOnTouchListener(this);
                        linearLayout.setOnClickListener(null);
                    }
                startDragAnimation(cardView);
            } else {
                holder.cardView.clearAnimation();
                if (holder.linearLayouts != null)
                    for (LinearLayout linearLayout : holder.linearLayouts) {
                        linearLayout.setOnTouchListener(null);
                        linearLayout.setOnClickListener(this);
                    }
            }
        }

    }

    /**
     * Receives both item clicks and change-position clicks; the flag tells them apart.
     */
    public interface OnCustomClick {
        void onCustomClick(int listPosition, int childPosition, boolean isChangePosition);
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    interface TYPE {
        int TYPE_SLIDER = 0;

        int TYPE_DB = 1;

        int TYPE_ETQ = 2;

        int TYPE_EM = 3;

        int TYPE_NCERT = 4;

        int TYPE_EL = 5;

        int TYPE_SGK = 6;

        int TYPE_PC = 7;

        int TYPE_PYP = 8;

        int TYPE_COURSE = 9;

        int TYPE_EM_ADV = 10;

        int TYPE_EM_JE_EXAM = 11;
    }

}

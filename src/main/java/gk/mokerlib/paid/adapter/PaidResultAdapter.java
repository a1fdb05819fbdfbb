/*
 * Feeds a RecyclerView with a test result screen: four fixed rows (overall result, a native ad
 * slot, a marks summary and a time breakdown) followed by one row per section-list entry, where
 * entries that are ad models with id 1 become further native ad rows. getItemViewType maps each
 * position to a row kind, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills it from the shared ServerTestResultBean and the section list. The isGlobal flag, set
 * through setGlobal, decides whether rank and percentile views are built and shown, so it must be
 * set before rows are created. Tapping a section row reports that section's own position value
 * through OnCustomClick.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.BaseAdModelClass;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.SectionResultBean;
import gk.mokerlib.paid.model.SectionTimeBean;
import gk.mokerlib.paid.model.ServerTestResultBean;
import gk.mokerlib.paid.model.TestResultBean;
import gk.mokerlib.paid.model.TimeDistributionBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class PaidResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of fixed rows before the first section; a section row at adapter position p reads
     * sectionResults at p - HEADER_COUNT, so position 4 is list index 0.
     */
    public static int HEADER_COUNT = 4;
    /**
     * View type for native ad rows, used both for the fixed slot at position 1 and for
     * section-list entries flagged as ads; it stays apart from the header and section type values
     * 0 to 3.
     */
    public static final int ITEM_NATIVE_AD = 10;
    private int VIEW_TYPE_HEADER_RESULT = 0, VIEW_TYPE_HEADER_MARKS = 1, VIEW_TYPE_HEADER_TIME = 2, VIEW_TYPE_SECTION = 3;
    private String[] titleString = {"OVERALL RESULT", "OVERALL SCORE", "PERCENTILE", "NATIONAL RANK", "STATE RANK"};
    private Activity context;
    private LayoutInflater inflater;
    /**
     * When true the result header is inflated and filled and section rows show rank and percentile
     * blocks; it is read at holder creation as well as at bind.
     */
    private boolean isGlobal = false;

    /**
     * Shared source for the result header, marks header, time header and the per-section rank
     * beans.
     */
    private ServerTestResultBean serverTestResultBean;
    private List<PaidSectionResult> sectionResults;
    private OnCustomClick onCustomClick;



    /**
     * The inflater built here from the activity is used only for the extra section-time rows;
     * holders themselves inflate from the parent's context.
     */
    public PaidResultAdapter(Activity context, List<PaidSectionResult> sectionResults, ServerTestResultBean serverTestResultBean,
                        OnCustomClick onCustomClick) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.serverTestResultBean = serverTestResultBean;
        this.sectionResults = sectionResults;
        this.onCustomClick=onCustomClick;
    }


    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Header rows: result, native ad slot, marks, time; sections follow
        if (position == 0)
            return VIEW_TYPE_HEADER_RESULT;
        else if (position == 1)
            return ITEM_NATIVE_AD;
        else if (position == 2)
            return VIEW_TYPE_HEADER_MARKS;
        else if (position == 3)
            return VIEW_TYPE_HEADER_TIME;
        else {
            // Positions past the headers are section rows unless the matching list item is an ad
            // model whose id is 1; the size check keeps the lookup inside the list, e.g. with five
            // entries position 6 reads index 2.
            if (sectionResults!=null&&sectionResults.size()>position-HEADER_COUNT&&
                    sectionResults.get(position-HEADER_COUNT) instanceof BaseAdModelClass)
                return (((BaseAdModelClass) sectionResults.get(position - HEADER_COUNT)).getModelId() == 1) ? ITEM_NATIVE_AD : VIEW_TYPE_SECTION;
            else return VIEW_TYPE_SECTION;
        }
    }

    @Override
    public int getItemCount() {
        // Four header rows plus one per section-list entry, ad entries included; sectionResults
        // must not be null here.
        return sectionResults.size() + HEADER_COUNT;
    }


    /**
     * Set while binding the result header when no positive state rank exists; the state-rank click
     * listener reads it to decide whether to open the state rank dialog.
     */
    private boolean isStateRank = false;

    /**
     * Fills the six value cells of the global header; reached only when isGlobal is true, since
     * otherwise tvOption is never created. Percentile and average get two decimals, e.g. 87.456
     * shows as 87.46, and a state rank of zero or below shows ? instead.
     */
    private void setResultHeader(HeaderResultViewHolder holder) {
        TestResultBean bean = serverTestResultBean.getTestResultBean();
        holder.tvOption[0].setText(bean.getTotalMarks());
        holder.tvOption[1].setText(String.format("%.2f", SupportUtil.stringToFloat(bean.getPercentile())));
        holder.tvOption[2].setText("" + SupportUtil.stringToInt(bean.getUserRank()));
        int stateRank = SupportUtil.stringToInt(bean.getStateRank());
        if (stateRank > 0) {
            holder.tvOption[3].setText("" + stateRank);
            isStateRank = false;
        } else {
            holder.tvOption[3].setText("?");
            isStateRank = true;
        }
        holder.tvOption[4].setText(bean.getMaxValue());
        holder.tvOption[5].setText(String.format("%.2f", SupportUtil.stringToFloat(bean.getAvgValue())));
    }

    /**
     * Fills the four totals, then appends one row per section time only while ll_body holds
     * exactly five children; after three rows are added it holds eight, so a later rebind adds
     * none instead of duplicating. A null time bean leaves the row untouched.
     */
    private void setDataTimeDistribution(HeaderTimeViewHolder holder) {
        TimeDistributionBean bean = serverTestResultBean.getTimeDistributionBean();
        if (bean != null){
            holder.tvOption[0].setText(bean.getTotalTime());
            holder.tvOption[1].setText(bean.getCorrectAnsTime());
            holder.tvOption[2].setText(bean.getWrongAnsTime());
            holder.tvOption[3].setText(bean.getSkippedAnsTime());

            if (holder.linearLayout.getChildCount() == 5 && bean.getSectionTimeBeen() != null) {
                for (SectionTimeBean s : bean.getSectionTimeBeen()) {
                    View view = inflater.inflate(R.layout.paid_item_header_section_time, holder.linearLayout, false);
                    ((TextView) view.findViewById(R.id.tv_section)).setText(s.getTitle());
                    ((TextView) view.findViewById(R.id.tv_time)).setText(s.getTime());
                    holder.linearLayout.addView(view);
                }
            }
        }
    }

    /**
     * Binds one section row from its list entry; bean carries the server-side section ranks and
     * may be null, in which case the rank texts are not set.
     */
    private void setSectionData(SectionViewHolder holder, PaidSectionResult result, SectionResultBean bean) {
        holder.tvTitle.setText(result.getTitle());
        holder.tvTime.setText(result.getTime());
        holder.tvScore.setText(result.getScore());
        holder.correctAnsTime.setText(result.getCorrectAnsTime());
        holder.wrongAnsTime.setText(result.getWrongAnsTime());

        holder.tvCorrect.setText(result.getCorrect() + " CORRECT");
        holder.tvWrong.setText(result.getWrong() + " WRONG");
        holder.tvUnAttended.setText(result.getUnattended() + " UN_ATTEMPTED");
        holder.pieChart.setData(result.getPieData());
        Description description = new Description();
        description.setText(result.getTitle() + " Chart");
        holder.pieChart.setDescription(description);

        // The rank and percent blocks are shown only for global results; the percent block is
        // never hidden here, only left as inflated.
        if (isGlobal)
            holder.vDivider.setVisibility(View.VISIBLE);
        else
            holder.vDivider.setVisibility(View.GONE);

        if (isGlobal) {
            holder.vPercent.setVisibility(View.VISIBLE);
            holder.tvPercentile.setText(result.getPercentile());
            if (bean != null) {
                holder.tvRank.setText("" + bean.getSectionRank());
                holder.tvStateRank.setText("" + bean.getSectionStateRank());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Native ad rows wrap the inflated card in a fresh RelativeLayout that becomes the
        // NativeUnifiedAdsViewHolder's root.
        if(viewType==ITEM_NATIVE_AD) {
            RelativeLayout relativeLayout = new RelativeLayout(parent.getContext());
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_ads_native_unified_card, parent, false);
            relativeLayout.removeAllViews();
            relativeLayout.addView(view);
            viewHolder = new NativeUnifiedAdsViewHolder(relativeLayout);

        }else if (viewType == VIEW_TYPE_HEADER_RESULT) {
            View view;
            // Without global results the header is an empty placeholder View, and
            // HeaderResultViewHolder then looks up none of its text views.
            if (isGlobal)
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_header_result, parent, false);
            else
                view = new View(parent.getContext());
            viewHolder = new HeaderResultViewHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER_MARKS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_header_marks, parent, false);
            viewHolder = new HeaderMarksViewHolder(v);
        } else if (viewType == VIEW_TYPE_HEADER_TIME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_header_time, parent, false);
            viewHolder = new HeaderTimeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_section, parent, false);
            viewHolder = new SectionViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Copies strings by index into the text views; the list needs at least as many entries as the
     * array (six for the marks header) or get throws.
     */
    private void setTextInView(TextView[] textViews, ArrayList<String> stringList) {
        for (int i = 0; i < textViews.length; i++) textViews[i].setText(stringList.get(i));
    }

    /**
     * Handler created with the adapter, used only to post the ad caching task.
     */
    Handler handler = new Handler();

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeUnifiedAdsViewHolder) {
            final NativeUnifiedAdsViewHolder adsViewHolder = (NativeUnifiedAdsViewHolder) holder;
            // The SDK checks run at bind time; both tasks run 100 ms later, one filling this
            // holder with a native ad and one caching the next ad.
            if (AdsSDK.getInstance() != null && AdsSDK.getInstance().getAdsNative() != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                         AdsSDK.getInstance().getAdsNative().bindUnifiedNativeAd(adsViewHolder,false);
                    }
                }, 100);
                // cache another native ad
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsSDK.getInstance().getAdsNative().cacheNativeAd(false);
                    }
                }, 100);
            }
        } else if (holder instanceof ViewHolder) {

            ((ViewHolder) holder).position = position;

            // The adapter position was stored on the holder just above so the section click
            // handler can find its list entry later.
            if (holder instanceof SectionViewHolder) {
                int index = position - HEADER_COUNT;
                // The bean index repeats 0 for the first two sections: position 4 gives 0,
                // position 5 gives 0, position 6 gives 1.
                index = index > 0 ? index - 1 : index;

                // Only the test result bean is null-checked; when it is null the section row binds
                // without rank data.
                SectionResultBean bean = serverTestResultBean.getTestResultBean() == null ? null :
                        serverTestResultBean.getTestResultBean().getSectionResultBeen().get(index);

                setSectionData((SectionViewHolder) holder, sectionResults.get(position - HEADER_COUNT), bean);

            } else if (holder instanceof HeaderResultViewHolder) {
                // A non-global header is a blank View with no text views, so nothing is bound.
                if (isGlobal)
                    setResultHeader((HeaderResultViewHolder) holder);
            } else if (holder instanceof HeaderMarksViewHolder) {
                // The marks header stays unbound unless the bean, its base result and the string
                // list all exist.
                if (serverTestResultBean != null && serverTestResultBean.baseResultBean() != null && serverTestResultBean.baseResultBean().getStringList() != null)
                    setTextInView(((HeaderMarksViewHolder) holder).tvOption, serverTestResultBean.baseResultBean().getStringList());
            } else if (holder instanceof HeaderTimeViewHolder) {
                setDataTimeDistribution((HeaderTimeViewHolder) holder);

            }
        }
    }

    /**
     * Call before the list creates its first rows, because onCreateViewHolder and the result
     * header constructor read the flag.
     */
    public void setGlobal(boolean global) {
        isGlobal = global;
    }


    /**
     * Base for every non-ad holder; position is the adapter position from the latest bind, which
     * click handling maps back to the section list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class SectionViewHolder extends ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvTime, tvCorrect, tvWrong, correctAnsTime, wrongAnsTime;
        PieChart pieChart;
        TextView tvScore, tvPercentile, tvRank, tvStateRank, tvUnAttended;
        View vDivider, vPercent;

        public SectionViewHolder(View itemView) {
            super(itemView);

            tvRank = itemView.findViewById(R.id.adapter_tv_rank);
            tvStateRank = itemView.findViewById(R.id.adapter_tv_state_rank);
            correctAnsTime = itemView.findViewById(R.id.tv_correct_ans_time);
            wrongAnsTime = itemView.findViewById(R.id.tv_wrong_ans_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCorrect = itemView.findViewById(R.id.tv_correct);
            tvWrong = itemView.findViewById(R.id.tv_wrong);
            tvUnAttended = itemView.findViewById(R.id.tv_unattended);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvPercentile = itemView.findViewById(R.id.tv_percentile);
            pieChart = itemView.findViewById(R.id.pc_sec);
            // Section pie charts are drawn solid, without the centre hole.
            pieChart.setDrawHoleEnabled(false);
            vDivider = itemView.findViewById(R.id.ll_rank);
            vPercent = itemView.findViewById(R.id.ll_percent);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the entry's own getPosition() value, not the adapter position; the entry is
            // found from the bound position minus the header count, e.g. adapter position 6 gives
            // list index 2.
            onCustomClick.onCustomClick(sectionResults.get(position - HEADER_COUNT).getPosition());
        }
    }


    /**
     * Result header holder; its text views exist only for global results, so tvOption stays null
     * otherwise.
     */
    class HeaderResultViewHolder extends ViewHolder {

        private int[] tvOptionId = {R.id.tv_opt_1, R.id.tv_opt_2, R.id.tv_opt_3, R.id.tv_opt_4, R.id.tv_opt_5, R.id.tv_opt_6};
        private int[] tvTitleId = {R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_5, R.id.tv_title_4};

        TextView[] tvOption;
        TextView[] tvTitle;

        public HeaderResultViewHolder(@NonNull View itemView) {
            super(itemView);
            if (isGlobal) {
                tvTitle = new TextView[tvTitleId.length];
                tvOption = new TextView[tvOptionId.length];
                // The state-rank cell opens the state rank dialog only while isStateRank is true,
                // meaning the last bind found no positive state rank.
                itemView.findViewById(R.id.ll_state_rank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isStateRank) {
                            SupportUtil.openDialogStateRank(context);
                        }
                    }
                });
                for (int i = 0; i < tvTitleId.length; i++) {
                    tvTitle[i] = itemView.findViewById(tvTitleId[i]);
                }

                for (int i = 0; i < tvOptionId.length; i++)
                    tvOption[i] = itemView.findViewById(tvOptionId[i]);
            }
        }
    }

    /**
     * Holder for the marks summary, whose six text views are filled from the base result string
     * list.
     */
    class HeaderMarksViewHolder extends ViewHolder {

        private int[] tvOptionId = {R.id.tv_opt_1, R.id.tv_opt_2, R.id.tv_opt_3, R.id.tv_opt_4, R.id.tv_opt_5, R.id.tv_opt_6};
        TextView[] tvOption;

        public HeaderMarksViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOption = new TextView[tvOptionId.length];
            for (int i = 0; i < tvOptionId.length; i++)
                tvOption[i] = itemView.findViewById(tvOptionId[i]);
        }
    }

    /**
     * Holder for the time breakdown; six views are looked up though setDataTimeDistribution fills
     * the first four, and ll_body receives the per-section time rows.
     */
    class HeaderTimeViewHolder extends ViewHolder {

        private int[] tvOptionId = {R.id.tv_opt_1, R.id.tv_opt_2, R.id.tv_opt_3, R.id.tv_opt_4, R.id.tv_opt_5, R.id.tv_opt_6};
        TextView[] tvOption;
        LinearLayout linearLayout;

        public HeaderTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOption = new TextView[tvOptionId.length];
            for (int i = 0; i < tvOptionId.length; i++)
                tvOption[i] = itemView.findViewById(tvOptionId[i]);
            linearLayout= itemView.findViewById(R.id.ll_body);
        }
    }

    /**
     * Replaces the bean read at bind time; no refresh is triggered here, so rows already bound
     * keep their values until rebound.
     */
    public void setServerTestResultBean(ServerTestResultBean serverTestResultBean) {
        this.serverTestResultBean = serverTestResultBean;
    }

    /**
     * Receives the clicked section's own position value taken from its list entry.
     */
    public interface OnCustomClick {
        void onCustomClick(int index);
    }
}

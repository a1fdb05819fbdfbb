/*
 * Shows one section's result from a paid test inside a fragment. onCreateView inflates the layout,
 * reads from the arguments the section result, per-category rank data, a global flag and a
 * position, then builds a view holder and fills its text views. The global flag defaults to true
 * and decides whether the rank and percentile blocks are shown and filled. A tap anywhere on the
 * inflated view is passed, with this fragment's position, to the callback held by the
 * PaidResultScrollHandler singleton, if one is set.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PaidResultScrollHandler;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.SectionResultBean;

public class PaidResultSectionFragment extends BaseFragment {

    private Activity activity;
    /**
     * Section result read from the "data" argument. Its pie data is cleared on load, and when it
     * is null the text views keep their layout text.
     */
    private PaidSectionResult result;
    private boolean isLoaded=false;
    private View view;
    private SectionViewHolder sectionViewHolder;
    /**
     * Index sent to the scroll handler's click callback; it is 0 when the "position" argument is
     * missing.
     */
    private  int position;
    /**
     * Optional rank data from "cat_data"; it is only read when isGlobal is true.
     */
    private SectionResultBean sectionResultBean;
    private boolean isGlobal;



    /**
     * Needs view to be inflated first. Each call creates a fresh holder, which reattaches the
     * click listener to the same view, and fills it only when a result was read.
     */
    private void init(){
        if(view!=null) {
            sectionViewHolder = new SectionViewHolder(view);
            if(result!=null){
                setSectionData(result, sectionResultBean);
            }

        }
    }

    private void initDataFromArgs(){
        if(this.getArguments()!=null) {
            result = (PaidSectionResult) getArguments().getSerializable("data");

            if(result!=null) {
                // Pie data is dropped from the deserialized copy; nothing in this fragment reads
                // it.
                result.setPieData(null);
            }
            sectionResultBean=(SectionResultBean)getArguments().getSerializable("cat_data");
            isGlobal=getArguments().getBoolean("type",true);
            position=getArguments().getInt("position",0);

        }
    }

    private void setSectionData(PaidSectionResult result, SectionResultBean resultBean){
        sectionViewHolder.tvTime.setText(result.getTime());
        sectionViewHolder.tvScore.setText(result.getScore());
        sectionViewHolder.correctAnsTime.setText(result.getCorrectAnsTime());
        sectionViewHolder.wrongAnsTime.setText(result.getWrongAnsTime());

        // Counts are appended to an empty string so that setText receives a CharSequence; passing
        // an int would make TextView treat it as a string resource id.
        sectionViewHolder.tvCorrect.setText(result.getCorrect()+"");
        sectionViewHolder.tvWrong.setText(result.getWrong()+"");
        sectionViewHolder.tvUnAttended.setText(result.getUnattended()+"");
        // With isGlobal false the rank row is hidden, but the percent row's visibility and the
        // rank texts are left as the layout defines them.
        sectionViewHolder.vDivider.setVisibility(isGlobal?View.VISIBLE:View.GONE);
        if(isGlobal){
            sectionViewHolder.vPercent.setVisibility(View.VISIBLE);
            sectionViewHolder.tvPercentile.setText(result.getPercentile());
            // Ranks are filled only when cat_data was passed; otherwise the rank views keep their
            // layout text even though the row is shown.
            if(resultBean!=null){
                sectionViewHolder.tvRank.setText(resultBean.getSectionRank()+"");
                sectionViewHolder.tvStateRank.setText(resultBean.getSectionStateRank()+"");
            }
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_adapter_paid_result_section, container, false);
        activity = getActivity();
        // Arguments must be read before init, since init fills the holder from result and
        // sectionResultBean.
        initDataFromArgs();
        init();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        // isLoaded is only set here, so at most one refresh per fragment instance rebuilds and
        // refills the holder. onCreateView fills it regardless of this flag.
        if(!isLoaded){
            isLoaded=true;
            init();
        }
    }

    class SectionViewHolder implements View.OnClickListener {
        TextView tvPercentile;
        TextView tvRank;
        TextView tvStateRank;
        TextView correctAnsTime;
        TextView wrongAnsTime;
        TextView tvTime;
        TextView tvCorrect;
        TextView tvWrong;
        TextView tvUnAttended;
        TextView tvScore;
        View vDivider,vPercent;

        public SectionViewHolder(View itemView) {
            tvRank = itemView.findViewById(R.id.adapter_tv_rank);
            tvStateRank = itemView.findViewById(R.id.adapter_tv_state_rank);
            correctAnsTime = itemView.findViewById(R.id.tv_correct_ans_time);
            wrongAnsTime = itemView.findViewById(R.id.tv_wrong_ans_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCorrect=itemView.findViewById(R.id.tv_correct);
            tvWrong=itemView.findViewById(R.id.tv_wrong);
            tvUnAttended=itemView.findViewById(R.id.tv_unattended);
            tvScore=itemView.findViewById(R.id.tv_score);
            tvPercentile=itemView.findViewById(R.id.tv_percentile);
            vDivider= itemView.findViewById(R.id.ll_rank);
            vPercent= itemView.findViewById(R.id.ll_percent);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The singleton and its callback are both checked; if either is absent the tap does
            // nothing.
            if(PaidResultScrollHandler.getInstance()!=null && PaidResultScrollHandler.getInstance().onCustomClick!=null){
                PaidResultScrollHandler.getInstance().onCustomClick.onCustomClick(position);
            }
        }
    }
}

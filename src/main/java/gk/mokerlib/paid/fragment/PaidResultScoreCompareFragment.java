/*
 * Shows a single score comparison for a result by placing a PaidResultScoreCompareSubFragment into
 * the container view. As with the tabbed comparison, onCreateView only inflates the layout. The
 * first onRefreshFragment binds the views, reads the PaidResult argument and adds the child
 * fragment.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidResult;

public class PaidResultScoreCompareFragment extends BaseFragment {

    private View view;
    private Activity activity;
    private PaidResult paidResult;

    private View vNoData, tvNoData, pbNoData;
    /**
     * Keeps init to a single run, so the child fragment is added only once.
     */
    private boolean isLoaded = false;

    private void init() {
        // Views are bound first, because initDataFromArgs adds the child only once vNoData is
        // found.
        initViews();
        initDataFromArgs();
    }

    private void initDataFromArgs() {
        if (getArguments() != null && getArguments().getSerializable("data") != null && getArguments().getSerializable("data") instanceof PaidResult) {
            paidResult = (PaidResult) getArguments().getSerializable("data");
            if (paidResult != null & vNoData != null) {
                vNoData.setVisibility(View.GONE);
                setupViewPager();
            }
        }
    }

    private void initViews() {
        if (view != null) {
            vNoData = view.findViewById(R.id.ll_no_data);
            tvNoData = view.findViewById(R.id.tv_no_data);
            pbNoData = view.findViewById(R.id.player_progressbar);
        } else if (activity != null) {
            activity.finish();
        }
    }

    private void setupViewPager() {
        // The pager argument is unused; the overload adds one child fragment rather than building
        // pages.
        setupViewPager(null);
    }


    /**
     * Adds the fragment to the given container through the activity's fragment manager, tagged
     * with its simple class name and with no back stack entry, so Back does not remove it by
     * itself. commit runs the transaction asynchronously.
     */
    public void addFragmentWithoutBackStack(Fragment fragment, int fragKey) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(fragKey, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_paid_home, container, false);
        activity = getActivity();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        Fragment fragment = new PaidResultScoreCompareSubFragment();
        Bundle bundle = new Bundle();
        // The child receives the same result under the data key; no type or title is passed here.
        bundle.putSerializable("data", paidResult);
        fragment.setArguments(bundle);
        addFragmentWithoutBackStack(fragment, R.id.container);
    }

}

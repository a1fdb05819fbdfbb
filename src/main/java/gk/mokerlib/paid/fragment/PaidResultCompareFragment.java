/*
 * Shows one tab per comparison measure (score, accuracy, correct, attempted, incorrect and time)
 * for a result, with a PaidResultCompareSubFragment on each tab. Building is deferred:
 * onCreateView only inflates the layout. The first onRefreshFragment binds the views, reads the
 * PaidResult argument and sets up the pager and tabs. Selecting a page forwards onRefreshFragment
 * to that page's fragment, so the pages can load lazily in the same way.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.model.PaidResult;

public class PaidResultCompareFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private View view;
    private Activity activity;
    private PaidResult paidResult;

    ViewPagerAdapter adapter;
    private View vNoData, tvNoData, pbNoData;
    /**
     * Guards onRefreshFragment so init runs once per fragment instance.
     */
    private boolean isLoaded = false;


    /**
     * Parallel arrays: index i gives a page's type key and its tab title, so both must keep the
     * same length and order.
     */
    private final String[] TYPE = {"score", "accuracy", "correct", "attempt", "incorrect", "time"};
    private final String[] TYPE_TITLE = {"Score", "Accuracy", "Correct Answer", "Attempted Question", "Incorrect Answer", "Time Taken"};

    private void init() {
        initViews();
        // initViews must run first, because initDataFromArgs builds the pager only once vNoData
        // has been found.
        initDataFromArgs();
    }

    private void initDataFromArgs() {
        if (getArguments() != null && getArguments().getSerializable("data") != null && getArguments().getSerializable("data") instanceof PaidResult) {
            paidResult = (PaidResult) getArguments().getSerializable("data");
            // The pager is built only for a PaidResult argument; otherwise the no-data container
            // stays visible.
            if (paidResult != null & vNoData != null) {
                vNoData.setVisibility(View.GONE);
                setupViewPager();
            }
        }
    }

    private void initViews() {
        // If this runs before onCreateView has inflated the view, the hosting activity is finished
        // instead.
        if (view != null) {
            vNoData = view.findViewById(R.id.ll_no_data);
            tvNoData = view.findViewById(R.id.tv_no_data);
            pbNoData = view.findViewById(R.id.player_progressbar);
        } else if (activity != null) {
            activity.finish();
        }
    }

    private void setupViewPager() {
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        setupViewPager(viewPager);
        TabLayout tabs = view.findViewById(R.id.tabs);

        tabs.setupWithViewPager(viewPager);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_paid_home, container, false);
        activity = getActivity();
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each selected page gets a refresh call, which is how a BaseFragment page learns it is
        // now showing.
        Fragment fragment = adapter.getItem(position);
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onRefreshFragment();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Creates one page per TYPE entry, six in all, each given the same result plus its type
        // and title; only the first type, score, also gets Category set to true. An offscreen
        // limit equal to the page count keeps every page alive once created.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), TYPE.length);
        for (int i = 0; i < TYPE.length; i++) {
            Fragment fragment = new PaidResultCompareSubFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", paidResult);
            bundle.putString("type", TYPE[i]);
            bundle.putString("Title", TYPE_TITLE[i]);
            if (TYPE[i].equalsIgnoreCase(TYPE[0]))
                bundle.putBoolean("Category", true);
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, TYPE[i]);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(TYPE.length);
    }

}

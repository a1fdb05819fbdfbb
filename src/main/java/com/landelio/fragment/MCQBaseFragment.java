package com.landelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.landelio.bean.MCQCategoryProperty;
import com.landelio.presenter.MCQBasePresenter;

/**
 * Base of the MCQ list pages: once the view exists, the presenter reads the category property
 * (argument "cat_property") and initUI builds the page. The host calls onRefreshFragment when the
 * page is shown.
 */
public abstract class MCQBaseFragment extends Fragment {

    protected MCQBasePresenter presenter;

    public abstract void initUI();

    public abstract void onRefreshFragment();

    /**
     * Call this before the fragment is added, because setArguments throws once the fragment's
     * state is saved.
     */
    public MCQBaseFragment setCategoryProperty(MCQCategoryProperty categoryProperty) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat_property", categoryProperty);
        setArguments(bundle);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter stays null until the view exists, so subclass code must not use it earlier.
        presenter = new MCQBasePresenter() {
            @Override
            protected void initializeUI() {
                initUI();
            }
        };
        // requireArguments throws if setCategoryProperty was never called. The arguments are
        // wrapped in an Intent because init reads the property from one.
        presenter.init(getActivity(), new Intent().putExtras(requireArguments()), "cat_property");
    }
}

package gk.gkcurrentaffairs.fragment;

import androidx.fragment.app.Fragment;

/**
 * A tab of a category screen; it reloads its data when its tab is selected.
 */
public abstract class BaseFragmentGK extends Fragment {

    /**
     * Called by the host screen when this fragment's tab is selected.
     */
    public abstract void onRefreshFragment();
}

package gk.mokerlib.paid.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the module's fragments; onRefreshFragment reloads what the fragment shows.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void onRefreshFragment();
}

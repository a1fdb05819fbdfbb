package com.video.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the video screens; the home screen calls onRefreshFragment when its page is selected.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Every page must implement it, even with nothing to refresh.
     */
    public abstract void onRefreshFragment();
}

package com.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's pages, one fragment and title per sub-category, in the order added. A new
 * adapter replaces the old pages' fragments, so a reload shows the newly added ones.
 */
public class VDViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList;
    private final List<String> titleList;

    public VDViewPagerAdapter(FragmentManager fragmentManager, int size) {
        // Only the page on screen is moved to resumed; the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // size only presizes the lists; pages still come from addFrag.
        fragmentList = new ArrayList<>(size);
        titleList = new ArrayList<>(size);
    }

    /**
     * Fragment and title are added together so both lists keep the same index.
     */
    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Both getters throw for a position past the pages added.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}

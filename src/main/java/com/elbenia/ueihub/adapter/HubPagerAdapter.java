/*
 * Supplies the hub's pages by position: 0 vacuum, 1 refrigerant side, and any other position air
 * side. Titles come from the caller's array, so it needs at least numOfTabs entries.
 */
package com.elbenia.ueihub.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbenia.ueihub.fragment.AirSideFragment;
import com.elbenia.ueihub.fragment.RefrigerantSideFragment;
import com.elbenia.ueihub.fragment.VacuumFragment;

/**
 * The three hub pages. The pages register for scan data in setUserVisibleHint, so the legacy
 * behaviour that still calls it is kept.
 */
public class HubPagerAdapter extends FragmentPagerAdapter {
    private final int mNumOfTabs;
    private final String[] mTitles;

    public HubPagerAdapter(FragmentManager fm, int numOfTabs, String[] titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mNumOfTabs = numOfTabs;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter asks only when it has none
        // stored for that position.
        switch (position) {
            case 0:
                return new VacuumFragment();
            case 1:
                return new RefrigerantSideFragment();
            default:
                return new AirSideFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

package com.pelnetro.easy_view.adapter.viewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter that tells each page whether it is the one shown through
 * setUserVisibleHint, which is what lazy fragments wait for before building their views.
 */
public abstract class FragmentPagerAdapterEx extends FragmentPagerAdapter {

    @SuppressWarnings("deprecation")
    public FragmentPagerAdapterEx(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}

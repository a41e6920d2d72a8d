/*
 * Pager adapter backed by the list passed in: page n is element n and the page count is the list
 * size. The list is stored as given, not copied, so the caller's list fixes the page order.
 */
package com.garvotor.music.free.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the fragments handed in; getItem returns those very instances.
 */
public class InfoFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public InfoFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

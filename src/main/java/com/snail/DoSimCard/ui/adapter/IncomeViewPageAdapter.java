/*
 * Pages are kept in two parallel lists, fragments and titles, that grow together in addFragment,
 * so index i of one always matches index i of the other. The pager asks for the item and the title
 * by that same index. Nothing here calls notifyDataSetChanged, so pages are added before the
 * adapter is handed to a ViewPager.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the fragments added with addFragment, in that order; each page's title is the one
 * given with it.
 */
public class IncomeViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public IncomeViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

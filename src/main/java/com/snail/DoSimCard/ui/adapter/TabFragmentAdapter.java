/*
 * Pages a list of fragments with tab titles in a ViewPager, hosted either by an activity's support
 * fragment manager or by a parent fragment's child manager. setFragments swaps the whole list
 * after first removing the old fragments, and getItemPosition makes every page rebuild after
 * notifyDataSetChanged. When nested in a parent fragment, setPrimaryItem replaces the base
 * visibility handling with setParentVisible. That method marks only the selected page as
 * user-visible, and only while the parent itself is visible.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fm;
    private FragmentActivity mActivity;
    private Fragment mParentFragment;
    private List<String> titles;
    /**
     * Holds the last position marked visible. It starts at -1 so the first call never matches, and
     * it is updated only while the parent is visible.
     */
    private int mLastPosition = -1;

    public TabFragmentAdapter(Fragment fragment, List<Fragment> fragments, List<String> titles) {
        super(fragment.getChildFragmentManager());
        this.fm = fragment.getChildFragmentManager();
        this.mParentFragment = fragment;
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabFragmentAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, List<String> titles) {
        super(fragmentActivity.getSupportFragmentManager());
        this.fm = fragmentActivity.getSupportFragmentManager();
        this.mActivity = fragmentActivity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages. getItem and getPageTitle index their lists directly, so
        // titles needs at least as many entries as fragments.
        return fragments == null ? 0 : fragments.size();
    }

    public void setFragments(List<Fragment> fragments, List<String> titles) {
        if (this.fragments != null) {
            // The old fragments are removed and the transaction is run at once. This keeps the
            // pager from finding and reattaching the old fragments when it re-creates pages at the
            // same positions.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }

        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (mParentFragment != null) {
            setParentVisible(position, false);

        } else {
            super.setPrimaryItem(container, position, object);
        }
    }

    public void setParentVisible(int position, boolean force) {
        setParentVisible(position, mParentFragment.getUserVisibleHint(), force);
    }

    /**
     * Example with three pages, parent visible and position 1: page 1 gets a true hint, pages 0
     * and 2 get false, and mLastPosition becomes 1. If the parent is hidden, every page gets
     * false. Pass force after the parent's visibility changes, because a call with the same
     * position is otherwise skipped.
     */
    public void setParentVisible(int position, boolean parentVisible, boolean force) {
        if (mLastPosition == position && !force) {
            return;
        }
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = fragments.get(i);
            if (parentVisible) {
                if (i == position) {
                    mLastPosition = position;
                    fragment.setUserVisibleHint(true);
                } else {
                    fragment.setUserVisibleHint(false);
                }
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged drop and re-create
        // all pages. setFragments relies on this to show the new list.
        return POSITION_NONE;
    }
}

/*
 * Pager adapter that builds each page from the NavTab at that position, with one page per tab.
 */
package com.snail.DoSimCard.v2.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NavTabFragmentPagerAdapter extends FragmentPagerAdapter {
	public NavTabFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// position comes from the ViewPager and stays within 0 to getCount() - 1.
		return NavTab.of(position).newInstance();
	}

	@Override
	public int getCount() {
		return NavTab.size();
	}
}

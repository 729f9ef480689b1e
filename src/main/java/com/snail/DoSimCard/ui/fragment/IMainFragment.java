/*
 * Contract for main-screen pages: refresh on demand and expose the backing BaseFragment.
 */
package com.snail.DoSimCard.ui.fragment;

public interface IMainFragment {
    void refresh();

    BaseFragment getFragment();
}

package com.snail.DoSimCard.ui.fragment;

import android.os.Bundle;

/**
 * A fragment that learns when the user starts or stops seeing it, for pages in a ViewPager.
 * onFirstUserVisible runs once, when the fragment is visible and its views exist (whichever
 * comes last); later visibility, from the pager's hint or from onResume of a visible page, goes to
 * onUserVisible. Hiding goes to onFirstUserInvisible the first time and to onUserInvisible after
 * that. A fragment never given a hint counts as visible.
 */
public class BaseLazyFragment extends BaseFragment {

    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes with the first visibility, reported above.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                // Before the views exist onActivityCreated reports it instead.
                if (isPrepared) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                }
            } else if (isPrepared) {
                onUserVisible();
            }
        } else if (isPrepared) {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * The first time the user sees this fragment; its views exist.
     */
    public void onFirstUserVisible() {
    }

    /**
     * Every later time the fragment becomes visible.
     */
    public void onUserVisible() {
    }

    /**
     * The first time the fragment is hidden after being created.
     */
    public void onFirstUserInvisible() {
    }

    /**
     * Every later time the fragment is hidden.
     */
    public void onUserInvisible() {
    }
}

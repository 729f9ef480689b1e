/*
 * Shows two title tabs over a ViewPager and keeps them in step through selectedTab. The
 * OPEN_TAB_INDEX argument seeds selectedTab, page swipes update it and title taps set it.
 * Subclasses supply the adapter, both tab titles and the toolbar title, and may react to a
 * selection by overriding onPageSelect. Swipes arrive at onViewPageSelect and taps at onClickTab,
 * and both recolour the titles to match.
 */
package com.snail.DoSimCard.v2.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;

/**
 * 带有两个Tab的Fragment
 */

public abstract class AbstractTwoTabFragment extends BaseFragment {

    /**
     * Page indices of the left and right tab; selectedTab is compared against them to pick the
     * title colours.
     */
    public static final int TAB_ONE = 0;
    public static final int TAB_TWO = 1;

    /**
     * 指定要打开的item
     */
    static final String OPEN_TAB_INDEX = "open_tab_index";
    private int selectedTab = 0;

    PagerAdapter adapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without this argument the fragment opens on tab 0.
            selectedTab = getArguments().getInt(OPEN_TAB_INDEX, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here makes the page-change and click listeners live before onViewCreated runs.
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be set before refreshViewState calls setCurrentItem, which selects
        // among the adapter's pages. When the opened tab is not the first, the pager reports the
        // change, so onPageSelect already runs during setup.
        initTableTitle();
        initPagerAdapter();
        refreshViewState();
        initToolbar();
    }

    @StringRes
    protected abstract int getToolBarTitle();

    private void initToolbar() {
        toolBar.title(getResources().getString(getToolBarTitle()));
    }

    private void initTableTitle() {
        leftTitle.setText(getTabOneTitle());
        rightTitle.setText(getTabTwoTitle());
    }

    private void refreshViewState() {
        refreshTitleSelectColor();
        viewPager.setCurrentItem(selectedTab, false);
    }

    private void initPagerAdapter() {
        adapter = getPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    @OnPageChange(R.id.view_pager)
    public void onViewPageSelect(int pageIndex) {
        // The swiped-to page is stored before recolouring so refreshTitleSelectColor reads the new
        // value.
        selectedTab = pageIndex;
        onPageSelect(selectedTab);
        refreshTitleSelectColor();
    }

    protected void onPageSelect(int pageIndex) {

    }

    protected abstract PagerAdapter getPagerAdapter();

    protected abstract String getTabTwoTitle();

    protected abstract String getTabOneTitle();

    @OnClick({R.id.left_title, R.id.right_title})
    public void onClickTab(View view) {
        // Any view other than the left title counts as tab two.
        if (view.getId() == R.id.left_title) { // tabOne
            selectedTab = TAB_ONE;
        } else {
            selectedTab = TAB_TWO;
        }
        // If the tap changes the page, the pager also calls onViewPageSelect, so onPageSelect can
        // run twice for one tap.
        refreshViewState();
        onPageSelect(selectedTab);
    }

    private void refreshTitleSelectColor() {
        // The selected title is drawn in new_red and the other in text_color; for example,
        // selectedTab 1 gives the left title text_color and the right title new_red.
        leftTitle.setTextColor(getResources().getColor(selectedTab == TAB_ONE ? R.color.new_red : R.color.text_color));
        rightTitle.setTextColor(getResources().getColor(selectedTab == TAB_TWO ? R.color.new_red : R.color.text_color));
    }
}

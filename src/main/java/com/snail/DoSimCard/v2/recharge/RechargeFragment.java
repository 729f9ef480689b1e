/*
 * Recharge screen with two tabs in a view pager: a remittance account page and a web page
 * container. The current tab lives in selectedTab, which starts from the fragment arguments. It is
 * then updated by pager swipes (onViewPageSelect) and by taps on the two titles (onClickTab). Each
 * path recolours the titles and tells the adapter, which reloads the web page whenever the second
 * tab is chosen. The view setup in onViewCreated relies on ButterKnife.bind having filled the view
 * fields in onCreateView.
 */
package com.snail.DoSimCard.v2.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.snail.DoSimCard.ui.activity.cordova.H5ContainerWithNoActionbar;
import com.snail.DoSimCard.ui.activity.remit.RemitAccountFragment;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;

public class RechargeFragment extends BaseFragment {

    static final String OPEN_RECHARGE_TAB_INDEX = "open_recharge_tab_index";
    /**
     * Tab indices double as pager positions: 0 is the left title and first page, 1 the right title
     * and the web page.
     */
    public static final int TAB_RECHARGE_CUSTOMER = 0;
    public static final int TAB_RECHARGE_SELF = 1;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    RechargeFragmentAdapter adapter;

    private int selectedTab = TAB_RECHARGE_CUSTOMER;

    public static RechargeFragment newInstance(int openRechargeTabIndex) {
        Bundle args = new Bundle();
        args.putInt(OPEN_RECHARGE_TAB_INDEX, openRechargeTabIndex);
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; a missing key falls back to the customer tab.
        selectedTab = getArguments().getInt(OPEN_RECHARGE_TAB_INDEX, TAB_RECHARGE_CUSTOMER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        // The adapter must be attached before refreshViewState calls setCurrentItem.
        initPagerAdapter();
        refreshViewState();
    }

    private void initToolbar() {
        toolBar.title(getResources().getString(R.string.tab_title_add_money));
    }

    private void refreshViewState() {
        refreshTitleSelectColor();
        // Passing false jumps straight to the tab without a scroll animation.
        viewPager.setCurrentItem(selectedTab, false);
    }

    private void initPagerAdapter() {
        adapter = new RechargeFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @OnPageChange(R.id.view_pager)
    public void onViewPageSelect(int position) {
        selectedTab = position;
        adapter.onPageSelected(selectedTab);
        refreshTitleSelectColor();
    }

    @OnClick({R.id.left_title, R.id.right_title})
    public void onClickTab(View v) {
        // Any clicked view other than the left title counts as the right one.
        selectedTab = v.getId() == R.id.left_title ? TAB_RECHARGE_CUSTOMER : TAB_RECHARGE_SELF;
        refreshViewState();
        // Runs whether or not the tab actually changed, so tapping the current title still
        // notifies the adapter.
        adapter.onPageSelected(selectedTab);
    }

    private void refreshTitleSelectColor() {
        // The selected title is drawn in new_red and the other in text_color; an index other than
        // 0 or 1 leaves both in text_color.
        leftTitle.setTextColor(getResources().getColor(selectedTab == TAB_RECHARGE_CUSTOMER ? R.color.new_red : R.color.text_color));
        rightTitle.setTextColor(getResources().getColor(selectedTab == TAB_RECHARGE_SELF ? R.color.new_red : R.color.text_color));
    }

    private static class RechargeFragmentAdapter extends FragmentPagerAdapter {

        RemitAccountFragment remitAccountFragment;
        H5ContainerWithNoActionbar h5;

        /**
         * Both pages are built once here, and getItem returns these same instances for their
         * positions.
         */
        public RechargeFragmentAdapter(FragmentManager fm) {
            super(fm);

            remitAccountFragment = RemitAccountFragment.newInstance();
            h5 = H5ContainerWithNoActionbar.newInstance("https://recharge.example/mpay/mpay.html");
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_RECHARGE_CUSTOMER:
                    return remitAccountFragment;
                case TAB_RECHARGE_SELF:
                    return h5;
                default:
                    // getCount is 2, so only positions 0 and 1 are valid.
                    throw new IllegalArgumentException();
            }
        }

        public void onPageSelected(int position) {
            if (position == TAB_RECHARGE_SELF) {
                // Reloads the web page each time the self-service tab is selected, including
                // repeated taps on its title.
                h5.reloadUrl(null);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

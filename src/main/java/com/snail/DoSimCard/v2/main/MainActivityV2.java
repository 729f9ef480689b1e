/*
 * Main screen: a ViewPager holding one fragment per NavTab, switched by the bottom NavTabLayout.
 * Creation registers the activity with AppManager and starts the MainPresenter. Each resume logs
 * analytics and checks the network, opening NoNetworkActivity when offline. A double back press
 * within two seconds exits the app.
 */
package com.snail.DoSimCard.v2.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.ui.activity.NoNetworkActivity;
import com.snail.DoSimCard.ui.activity.main.MainPresenter;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.main.view.NavTabLayout;

public class MainActivityV2 extends AppCompatActivity {
	private static final String TAG = MainActivityV2.class.getName();

	@BindView(R.id.bottom_navigation)
	NavTabLayout bottomNavigation;
	@BindView(R.id.main_container)
	ViewPager viewPager;
	@BindView(R.id.root_view)
	View rootView;

	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;

	private int CHANGE_BOTTOM_NAVIGATION_HEIGHT_THRESHOLD = 0;
	private boolean isVisible = false;
	private MainPresenter mMainPresenter;

	public static Intent newIntent(Context context) {
		return new Intent(context, MainActivityV2.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);

		setContentView(R.layout.activity_main_v2);
		ButterKnife.bind(this);

		viewPager.setAdapter(new NavTabFragmentPagerAdapter(getSupportFragmentManager()));
		// With five tabs, a limit of 4 keeps every page alive once created.
		viewPager.setOffscreenPageLimit(4);

		// false switches pages without the scroll animation.
		bottomNavigation.setOnSelectListener(position -> viewPager.setCurrentItem(position, false));

		addRootViewLayoutHeightChangeListener();
		initOld();
	}

	/**
	 * Converts 50dp to pixels with rounding. At density 3.0, 50 * 3.0 + 0.5 = 150.5, which
	 * truncates to 150.
	 */
	private void addRootViewLayoutHeightChangeListener() {
		// 50dp 换算为 px
		CHANGE_BOTTOM_NAVIGATION_HEIGHT_THRESHOLD = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
	}

	// 旧版本的遗留方法
	private void initOld() {
		// Must run before onResume, which calls mMainPresenter.initOnResume.
		mMainPresenter = new MainPresenter(this);
		mMainPresenter.initData();
	}

	@Override
	public void onBackPressed() {
		// Pressing back at 10000 ms and again at 11500 ms exits. A second press after 12000 ms or
		// later only shows the toast again.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			ToastUtils.showLong(R.string.exit);
			mExitTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();

			((DoSimCardApp) DoSimCardApp.getContext()).exit();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();

		TCAgentUtils.onPageStart(this, TAG);
		TCAgentUtils.onResume(this);

		isVisible = true;
		//检测网络
		if (!NetworkUtils.isNetworkAvailable(MainActivityV2.this)) {
			// When offline, the presenter's resume work is skipped until a later resume finds a
			// network.
			Intent intent = new Intent(MainActivityV2.this, NoNetworkActivity.class);
			startActivity(intent);
		} else {
			mMainPresenter.initOnResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgentUtils.onPageEnd(this, TAG);
		TCAgentUtils.onPause(this);

		isVisible = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against a destroy that happens before initOld created the presenter.
		if (mMainPresenter != null) {
			mMainPresenter.onDestroy();
		}

		// Pairs with the addActivity call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}
}

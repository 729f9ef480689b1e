/*
 * Base for web page activities that routes back navigation through the IViewBack methods. The back
 * key steps back in page history while canGoBack is true and leaves the activity only after that.
 * The action-bar finish control closes the activity at once.
 */
package com.snail.DoSimCard.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.snail.DoSimCard.R;

public abstract class BaseWebViewActivity extends BaseActivity implements IViewBack {

	TextView mActionBar_PageFinish;

	@Override
	protected void initUI() {
		super.initUI();

		mActionBar_PageFinish = (TextView) findViewById(R.id.actionbar_page_finish);
		mActionBar_PageFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onPageFinishMenuClick();
			}
		});
	}

	/**
	 * Shows the finish control only while there is history to go back through; INVISIBLE keeps its
	 * space in the bar.
	 */
	protected void setPageFinishMenuState() {
		boolean isWebCanGoBack = canGoBack();
		mActionBar_PageFinish.setVisibility(isWebCanGoBack ? View.VISIBLE : View.INVISIBLE);
	}

	protected void onPageFinishMenuClick() {
		finish();
	}

	@Override
	public void onBackPressed() {
		if (canGoBack()) {
			goBack();
		} else {
			super.onBackPressed();
		}
	}

}

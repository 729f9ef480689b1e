/*
 * Adds a search field that can be opened and closed in an activity's action bar. initActionbar
 * looks up the search views and wires their clicks: the open icon calls openSearch, the start icon
 * calls the subclass's startSearch, and the close text calls closeSearch. openSearch and
 * closeSearch swap the inherited title and back views with the search layout and show or hide the
 * soft keyboard. enableSearch and disableSearch decide whether the open icon is offered at all.
 * initActionbar must run before the other methods, since it assigns the view fields they use.
 */
package com.snail.DoSimCard.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.InputMethodUtils;

public abstract class BaseSearchActivity extends BaseActivity {

	protected EditText mActionView_SearchContent;
	protected ImageView mActionView_StartSearch;
	protected LinearLayout mActionView_SearchLayout;
	protected ImageView mActionView_OpenSearch;
	protected TextView mActionView_CloseSearch;

	@Override
	protected void initActionbar() {
		super.initActionbar();

		mActionView_SearchLayout = (LinearLayout) findViewById(R.id.actionbar_search_layout);
		mActionView_OpenSearch = (ImageView) findViewById(R.id.actionbar_open_search);
		mActionView_StartSearch = (ImageView) findViewById(R.id.actionbar_start_search);
		mActionView_SearchContent = (EditText) findViewById(R.id.actionbar_search_content);
		mActionView_CloseSearch = (TextView) findViewById(R.id.actionbar_close_search);
		// Each listener is attached only when the layout holds that view, so layouts without a
		// search bar still pass through initActionbar.
		if (mActionView_OpenSearch != null) {
			mActionView_OpenSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openSearch();

				}
			});
		}

		if (mActionView_StartSearch != null) {
			mActionView_StartSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startSearch();

				}
			});
		}

		if (mActionView_CloseSearch != null) {
			mActionView_CloseSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeSearch();
				}
			});
		}
	}

	/**
	 * Returns the bar to its plain state with title and back visible and the search layout hidden.
	 * The open icon is both hidden and disabled, so it cannot reopen search.
	 */
	protected void disableSearch() {
		mActionView_Title.setVisibility(View.VISIBLE);
		mActionView_Back.setVisibility(View.VISIBLE);
		mActionView_OpenSearch.setVisibility(View.GONE);
		mActionView_OpenSearch.setEnabled(false);
		mActionView_SearchLayout.setVisibility(View.GONE);
		mActionView_SearchContent.clearFocus();
	}

	protected void enableSearch() {
		mActionView_OpenSearch.setVisibility(View.VISIBLE);
		mActionView_OpenSearch.setEnabled(true);
	}

	protected void openSearch() {
		mActionView_Back.setVisibility(View.GONE);
		mActionView_OpenSearch.setVisibility(View.GONE);
		mActionView_SearchLayout.setVisibility(View.VISIBLE);
		mActionView_SearchContent.requestFocus();
		mActionView_Title.setVisibility(View.GONE);

		// Runs after requestFocus, so the field handed to the keyboard helper already holds focus.
		InputMethodUtils.show(mActionView_SearchContent);
	}

	protected void closeSearch() {
		mActionView_Back.setVisibility(View.VISIBLE);
		mActionView_OpenSearch.setVisibility(View.VISIBLE);
		mActionView_SearchLayout.setVisibility(View.GONE);
		mActionView_SearchContent.clearFocus();
		mActionView_Title.setVisibility(View.VISIBLE);

		InputMethodUtils.hide(mActionView_SearchContent);
	}

	protected void setActionbarSearchContent(String content) {
		if (mActionView_SearchContent != null) {
			mActionView_SearchContent.setText(content);
		}
	}

	/**
	 * Returns null rather than an empty string when the layout has no search field, so callers
	 * must check for null.
	 */
	protected String getActionbarSearchContent() {
		if (mActionView_SearchContent != null) {
			return mActionView_SearchContent.getText().toString();
		}
		return null;
	}

	public abstract void startSearch();

}

/*
 * Drives a header bar from Header models. The constructor binds the child views, builds the option
 * popup and its adapter over one shared item list, and wires the close, back and more buttons.
 * refreshHeader resets the bar to the theme background with every optional action hidden and the
 * list cleared. It then applies the model's color, logo, primary action and menu items. With show
 * false the header is GONE and each public refresh or show method returns at once. Action taps
 * reach the engine as success messages.
 */
package com.rennetro.android.hybrid.widget.header;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennetro.android.hybrid.R;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.model.Header;
import com.rennetro.android.hybrid.model.HeaderAction;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.util.PhoneUtil;
import com.rennetro.android.hybrid.util.ThemeUtil;
import com.rennetro.android.hybrid.widget.ListPopupWindow;
import com.rennetro.android.hybrid.widget.OptionPopAdapter;
import com.rennetro.android.hybrid.widget.WebViewOptionItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HeaderView {

	/**
	 * Fixed at construction; when false the header view is GONE and the public update methods do
	 * nothing.
	 */
	private boolean headerShow = true;

	private View mHeader;

	private ImageView mWebLogo;
	private TextView mPrimaryActionTv;
	private ImageView mPrimaryActionView;
	private ImageView mMoreActionView;
	private View mCloseView;
	private TextView mWebViewTitle;

	private SHEngine engine;
	private ListPopupWindow mListPopupWindow;
	private OptionPopAdapter mOptionPopAdapter;
	private EventListener listener;
	private Handler mHandler;

	/**
	 * The same list instance given to OptionPopAdapter, so adding or clearing here changes the
	 * popup rows once notifyDataSetChanged runs.
	 */
	private List<WebViewOptionItem> optionItemLists;

	/**
	 * Callbacks for the close and back buttons; the header does not navigate by itself.
	 */
	public interface EventListener {
		void goBack();

		void finish();
	}

	public HeaderView(View header, SHEngine engine, EventListener listener,
			boolean show) {
		this.mHeader = header;
		this.engine = engine;
		this.listener = listener;
		this.headerShow = show;
		init(mHeader);
		mHeader.setVisibility(headerShow ? View.VISIBLE : View.GONE);
		// Handler() binds to the Looper of the constructing thread, so the constructor must run on
		// a thread that has one, normally the main thread.
		mHandler = new Handler();
	}

	private void init(final View header) {
		// Needs engine to be set already, which the constructor does before it calls init.
		final Activity activity = engine.getActivity();
		optionItemLists = new ArrayList<WebViewOptionItem>();
		mListPopupWindow = new ListPopupWindow(activity);
		mOptionPopAdapter = new OptionPopAdapter(activity, engine,
				mListPopupWindow, optionItemLists);
		mListPopupWindow.setAdapter(mOptionPopAdapter);
		// The width comes from a dimension resource because ListPopupWindow sets only its height.
		int popupWidth = activity.getResources().getDimensionPixelSize(
				R.dimen.popup_window_width);
		mListPopupWindow.setWidth(popupWidth);

		mCloseView = header.findViewById(R.id.bt_close);
		mCloseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.finish();
			}
		});

		View backView = header.findViewById(R.id.web_header_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.goBack();
			}
		});

		mWebViewTitle = (TextView) header.findViewById(R.id.webview_title);
		mPrimaryActionTv = (TextView) header
				.findViewById(R.id.tv_primary_action);
		mPrimaryActionView = (ImageView) header
				.findViewById(R.id.bt_primary_action);
		mMoreActionView = (ImageView) header.findViewById(R.id.bt_more_action);
		mMoreActionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMorePopup(activity, header);
			}
		});

		mWebLogo = (ImageView) header.findViewById(R.id.webview_logo);
	}

	private void showMorePopup(Activity activity, final View header) {
		// x is the full screen width, for example 1080 on a 1080-pixel screen. showAsDropDown
		// moves the popup right by that much from the header's left edge, and with PopupWindow's
		// default clipping this puts it against the right edge of the screen.
		int x = PhoneUtil.getScreenWidth(activity.getApplication());
		int y = activity.getResources().getDimensionPixelSize(
				R.dimen.popup_window_margin_top);
		mListPopupWindow.showAsDropDown(header, x, y);
	}

	public void refreshTitle(String title) {
		if (!headerShow) {
			return;
		}
		// The logo and the title share the bar: a title hides the logo, and a logo in updateHeader
		// hides the title.
		mWebLogo.setVisibility(View.INVISIBLE);
		showTitle(title);
	}

	private void showTitle(String title) {
		mWebViewTitle.setText(title);
		mWebViewTitle.setVisibility(View.VISIBLE);
		// Selecting the TextView after one second starts its marquee, if the layout enables one;
		// hideTitle cancels this pending post.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mWebViewTitle != null) {
					mWebViewTitle.setSelected(true);
				}
			}
		}, 1000);
	}

	private void hideTitle() {
		mWebViewTitle.setVisibility(View.INVISIBLE);
		// A null token removes every pending callback and message on this handler, including the
		// delayed setSelected.
		mHandler.removeCallbacksAndMessages(null);
	}

	public void refreshHeader(Header header) {
		if (!headerShow) {
			return;
		}
		// Reset comes first because updateHeader only adds to what is shown, so a previous
		// Header's actions and items would otherwise stay.
		resetHeader();
		updateHeader(header);
	}

	private void updateHeader(Header header) {
		// Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB".
		if (header.headerColor != null) {
			try {
				ColorDrawable background = new ColorDrawable(
						Color.parseColor(header.headerColor));
				mHeader.setBackgroundDrawable(background);
			} catch (IllegalArgumentException e) {
				// An unparseable color keeps the theme background set by resetHeader.
			}
		}
		if (header.logoUrl != null) {
			hideTitle();
			mWebLogo.setVisibility(View.VISIBLE);
			Picasso.with(engine.getActivity().getApplicationContext())
					.load(header.logoUrl).placeholder(R.drawable.default_pic_ico)
					.into(mWebLogo);
		}
		if (header.primaryAction != null) {
			// The text and icon forms are independent: a primary action with both des and iconUrl
			// shows both views, and each sends the same message.
			if (!TextUtils.isEmpty(header.primaryAction.des)) {
				mPrimaryActionTv.setOnClickListener(new primaryClickListener(
						header));
				mPrimaryActionTv.setText(header.primaryAction.des);
				mPrimaryActionTv.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(header.primaryAction.iconUrl)) {
				Picasso.with(engine.getActivity().getApplicationContext())
						.load(header.primaryAction.iconUrl)
						.placeholder(R.drawable.default_pic_ico)
						.into(mPrimaryActionView);
				mPrimaryActionView.setOnClickListener(new primaryClickListener(
						header));
				mPrimaryActionView.setVisibility(View.VISIBLE);
			}
		}

		if (header.moreAction != null) {
			// Each entry becomes one popup row tagged with the header's callback id; resetHeader
			// has just emptied the list, so rows do not build up across refreshes.
			for (HeaderAction action : header.moreAction) {
				final WebViewOptionItem item = new WebViewOptionItem(
						action.des, action.iconUrl, action.action,
						header.callBackId);
				optionItemLists.add(item);
			}
			mOptionPopAdapter.notifyDataSetChanged();
			// Shown whenever moreAction is non-null, even when it holds no entries.
			mMoreActionView.setVisibility(View.VISIBLE);
		}
	}

	public void resetHeader() {
		if (!headerShow) {
			return;
		}
		// The themed default color replaces any headerColor left by an earlier refresh.
		int color = ThemeUtil.getThemeColor(
				engine.getActivity(),
				new int[] { R.attr.snail_web_component_header_background_color });
		ColorDrawable background = new ColorDrawable(color);
		mHeader.setBackgroundDrawable(background);
		mWebLogo.setVisibility(View.INVISIBLE);
		// The title is made visible again because a previous logo may have hidden it.
		mWebViewTitle.setVisibility(View.VISIBLE);
		mPrimaryActionTv.setVisibility(View.GONE);
		mPrimaryActionView.setVisibility(View.GONE);
		mMoreActionView.setVisibility(View.GONE);
		// Clearing the shared list and notifying the adapter stops the popup from showing stale
		// options.
		optionItemLists.clear();
		mOptionPopAdapter.notifyDataSetChanged();
	}

	public void showCloseButton() {
		if (!headerShow) {
			return;
		}
		// resetHeader never hides the close button, so once shown it stays for the life of this
		// header.
		mCloseView.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the Header it was made with, so a tap sends that header's callback id and primary
	 * action.
	 */
	class primaryClickListener implements View.OnClickListener {

		Header header;

		public primaryClickListener(Header header) {
			this.header = header;
		}

		@Override
		public void onClick(View v) {
			engine.addMsg(JsMessage.SuccessMessage(header.callBackId,
					header.primaryAction.action));
		}
	}

}

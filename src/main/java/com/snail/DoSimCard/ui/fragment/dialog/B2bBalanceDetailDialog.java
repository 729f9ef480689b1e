/*
 * Shows a balance-detail dialog with five label and value rows and a close button, filled from the
 * bundle given to newInstance. newInstance sets arguments and a no-title style before showing.
 * onCreateView binds the row views and only then calls initUI, which reads them, so that order
 * must stay.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;

public class B2bBalanceDetailDialog extends BaseDialogFragment {


	@BindView(R.id.balance_detail_layout_type)
	View layoutType;
	@BindView(R.id.balance_detail_layout_serial)
	View layoutSerial;
	@BindView(R.id.balance_detail_layout_item)
	View layoutItem;
	@BindView(R.id.balance_detail_layout_time)
	View layoutTime;
	@BindView(R.id.balance_detail_layout_order_id)
	View layoutOrderId;
	@BindView(R.id.view_close)
	View viewClose;

	/**
	 * Returns nothing: the dialog is shown at once through BaseDialogFragment.show. args must not
	 * be null, since initUI reads getArguments() without a check.
	 */
	public static void newInstance(FragmentManager fragmentManager, String tag, Bundle args) {
		B2bBalanceDetailDialog dialogFragment = new B2bBalanceDetailDialog();
		dialogFragment.setArguments(args);
		dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BalanceDetailDialog);
		dialogFragment.show(fragmentManager, tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_b2b_balance_detail, null);
		ButterKnife.bind(this, rootView);
		initUI();
		return rootView;
	}

	private void initUI() {
		// A key absent from the bundle gives null for that row's value.
		Bundle bundle = getArguments();
		initItemText(layoutType, getString(R.string.str_balance_detail_typename), bundle.getString("remark_value"));
		initItemText(layoutSerial, getString(R.string.str_balance_detail_serialname), bundle.getString("serial_value"));
		// This row takes both label and value from the bundle; the other rows use string resources
		// as labels.
		initItemText(layoutItem, bundle.getString("item_name"), bundle.getString("item_value"));
		initItemText(layoutTime, getString(R.string.shop_time), bundle.getString("time_value"));
		initItemText(layoutOrderId, getString(R.string.str_link_order_id), bundle.getString("link_order_id"));
		viewClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Each row view must contain text_field and text_value TextViews. The parameter shadows the
	 * layoutItem field.
	 */
	private void initItemText(View layoutItem, String field, String value) {
		((android.widget.TextView)layoutItem.findViewById(R.id.text_field)).setText(field);
		((TextView) layoutItem.findViewById(R.id.text_value)).setText(value);
	}


}

/*
 * Shows commission detail records as a striped table, one act_buyphone_detail row per entry. Each
 * row shows phone, open date, package name, three money amounts formatted through a yuan string
 * resource, and a remark. Footer holders skip all view lookups. Stripe colors are resolved once
 * per adapter from ResUtil's resources rather than from the context passed in.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActDivCommsionDetailModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class DivCommsionAdapter extends
		BaseUltimateViewAdapter<ActDivCommsionDetailModel.ValueEntity.ListEntity, DivCommsionAdapter.MyViewHolder> {

	/**
	 * Field initializers run before the constructor body, so both colors are read once for each
	 * adapter instance.
	 */
	int white = ResUtil.getResources().getColor(R.color.recharge_bg);
	int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);

	public DivCommsionAdapter(Context context, List<ActDivCommsionDetailModel.ValueEntity.ListEntity> list) {
		super(context, list);
	}

	@Override
	public MyViewHolder newFooterHolder(View view) {
		return new MyViewHolder(view, null, false);
	}

	/**
	 * Static, so a holder keeps no reference to the adapter. Passing false for noFooter leaves
	 * every field null.
	 */
	static public class MyViewHolder extends UltimateRecyclerViewBaseHolder {

		public LinearLayout mLineayLayout_Item;
		public TextView mTextView_Phone;
		public TextView mTextView_Time;
		public TextView mTextView_Type;
		public TextView mTextView_MonthltRent;
		public TextView mTextView_Arrearage;
		public TextView mTextView_Commsion;
		public TextView mTextView_BeiZhu;

		public MyViewHolder(View view, OnListItemClickListener listener, boolean noFooter) {
			super(view, listener);
			if (noFooter) {
				// Field names do not match the ids: time is read from amount, type from consume,
				// rent from fee, arrearage from netIn, and commission from isReal.
				mLineayLayout_Item = (LinearLayout) view.findViewById(R.id.doorshop_item);
				mTextView_Phone = (TextView) view.findViewById(R.id.phone);
				mTextView_Time = (TextView) view.findViewById(R.id.amount);
				mTextView_Type = (TextView) view.findViewById(R.id.consume);
				mTextView_MonthltRent = (TextView) view.findViewById(R.id.fee);
				mTextView_Arrearage = (TextView) view.findViewById(R.id.netIn);
				mTextView_Commsion = (TextView) view.findViewById(R.id.isReal);
				mTextView_BeiZhu = (TextView) view.findViewById(R.id.beizhu);
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_buyphone_detail, parent, false);
		return new MyViewHolder(view, mOnListItemClickListener, true);
	}

	@Override
	public void onBindNormalViewHolder(MyViewHolder holder, ActDivCommsionDetailModel.ValueEntity.ListEntity model,
			int position) {
		// Even positions are white and odd positions grey; position 3, for example, is grey. Both
		// branches set a color, so reused rows never keep an old stripe.
		if (position % 2 == 0) {
			holder.mLineayLayout_Item.setBackgroundColor(white);
		} else {
			holder.mLineayLayout_Item.setBackgroundColor(grey);
		}
		holder.mTextView_Phone.setText(model.getPhone());
		holder.mTextView_Time.setText(model.getOpenDate());
		holder.mTextView_Type.setText(model.getPackageName());
		// Each amount is passed as the argument to the str_unit_yuan_symbol format string, so the
		// resource decides where the symbol goes.
		holder.mTextView_MonthltRent.setText(ResUtil.getResources().getString(R.string.str_unit_yuan_symbol,
				model.getMonthltRent()));
		holder.mTextView_Arrearage.setText(ResUtil.getResources().getString(R.string.str_unit_yuan_symbol,
				model.getArrearage()));
		holder.mTextView_Commsion.setText(ResUtil.getResources().getString(R.string.str_unit_yuan_symbol,
				model.getCommission()));
		holder.mTextView_BeiZhu.setText(model.getRemark());
	}
}

/*
 * Shows recharge records, one per row: order id, price, gift amount and update time. The price and
 * gift amount are put into formatted string resources, and the text "0" is used when a value is
 * empty. The base adapter passes each record to onBindNormalViewHolder. Footer holders skip the
 * view lookups, so they carry no text fields.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.RechargeTuRecordModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class RechargeTuRecordAdapter extends
        BaseUltimateViewAdapter<RechargeTuRecordModel.ValueEntity.ListEntity, RechargeTuRecordAdapter.ViewHolder> {

    public RechargeTuRecordAdapter(Context context, List<RechargeTuRecordModel.ValueEntity.ListEntity> list) {
        super(context, list);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // false skips the field lookups, so a footer holder's text fields stay null and cannot be
        // bound as a record row.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false);
        return new ViewHolder(headerView, true);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, RechargeTuRecordModel.ValueEntity.ListEntity model, int position) {
        holder.mTextview_Id.setText(model.getOrderId());
        // The price is turned into text before the emptiness check, so "0" is used only when that
        // text is empty.
        String tu = String.valueOf(model.getPrice());
        // The gift amount is used as returned; TextUtils.isEmpty treats both null and "" as empty.
        String giftTu = model.getActivityTtbNums();
        if (TextUtils.isEmpty(tu)) {
            // recharge_Ttb is a format string with one argument, filled here with "0".
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb, "0"));
        } else {
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb, tu));
        }
        if (TextUtils.isEmpty(giftTu)) {
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, "0"));
        } else {
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, giftTu));
        }
        holder.mTextView_Time.setText(model.getUpdate());
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {
        TextView mTextview_Id;
        TextView mTextview_TtbNums;
        TextView mTextView_ActivityTtbNums;
        TextView mTextView_Time;


        /**
         * Only item rows look up the four text views.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mTextview_Id = (TextView) itemView.findViewById(R.id.orderId);
                mTextview_TtbNums = (TextView) itemView.findViewById(R.id.ttbNums);
                mTextView_ActivityTtbNums = (TextView) itemView.findViewById(R.id.activityTtbNums);
                mTextView_Time = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }
}

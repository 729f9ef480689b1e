/*
 * Binds imprest entries into a recycler list. Each row shows a recharge amount, an activity amount
 * and an update time. Both amounts go through string resources that take the amount as a format
 * argument. An empty amount is shown as "0". Item holders inflate the imprest item layout and look
 * up three child views, while footer holders skip the lookups and keep null fields.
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
import com.snail.DoSimCard.bean.fsreponse.ActMoneyImprestModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class ActMoneyImprestAdapter extends BaseUltimateViewAdapter<ActMoneyImprestModel.ValueEntity.ListEntity, ActMoneyImprestAdapter.ViewHolder> {


    public ActMoneyImprestAdapter(Context context, List<ActMoneyImprestModel.ValueEntity.ListEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actmoney_imprest, parent, false);
        ViewHolder vh = new ViewHolder(v, true);
        return vh;
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, ActMoneyImprestModel.ValueEntity.ListEntity listEntity, int position) {
        // The recharge amount is converted with String.valueOf, but the activity amount is already
        // supplied as a string.
        String ttbNums = String.valueOf(listEntity.getTtbNums());
        String activityTtbNums = listEntity.getActivityTtbNums();
        if (TextUtils.isEmpty(ttbNums)) {
            // Resources are read through ResUtil rather than mContext. The act_recharge resource
            // receives the amount as its format argument.
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.act_recharge, "0"));
        } else {
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.act_recharge, "" + ttbNums));
        }
        // A null or empty activity amount shows the income format filled with "0". For example, ""
        // gives the same text as "0".
        if (TextUtils.isEmpty(activityTtbNums)) {
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.str_act_money_income_num, "0"));
        } else {

            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.str_act_money_income_num, "" + activityTtbNums));
        }
        holder.mTextView_Time.setText(listEntity.getUpdate());
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        TextView mTextview_TtbNums;
        TextView mTextView_ActivityTtbNums;
        TextView mTextView_Time;

        /**
         * isItem is false only for footer holders, which then skip every findViewById call.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mTextview_TtbNums = (TextView) itemView.findViewById(R.id.ttbNums);
                mTextView_ActivityTtbNums = (TextView) itemView.findViewById(R.id.activityTtbNums);
                mTextView_Time = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }


}

/*
 * Binds each recharge-reward record to a row that shows a phone number, a formatted reward, the
 * reward time and a formatted price. The shared base adapter turns each adapter position into a
 * list item before it calls the bind method here. Footer rows get a holder that has no looked-up
 * views.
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
import com.snail.DoSimCard.bean.fsreponse.ActMoneyRechargeModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class ActMoneyRechargeAdapter extends BaseUltimateViewAdapter<ActMoneyRechargeModel.ValueEntity.ListEntity,ActMoneyRechargeAdapter.ViewHolder> {

    public ActMoneyRechargeAdapter(Context context, List<ActMoneyRechargeModel.ValueEntity.ListEntity> dataList) {
        super(context, dataList);
    }


    /**
     * Footer views are wrapped with isNormal false, so the holder skips the findViewById lookups
     * that only the item layout can satisfy.
     */
    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view,false);
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext ()).inflate(R.layout.item_actmoney_recharge, parent, false);
        return new ViewHolder (view, true);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, ActMoneyRechargeModel.ValueEntity.ListEntity item, int position) {
        // An empty or null reward is passed to the same format string as "0", so a null reward and
        // a "0" reward render the same and the row never shows a blank amount.
        final String activityReward = item.getReward();
        holder.mTextview_Phone.setText(item.getPhone());
        if (TextUtils.isEmpty(activityReward)){
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.str_act_money_income_num,"0"));
        }else{
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.str_act_money_income_num,activityReward));
        }
        holder.mTextView_Time.setText(item.getRewardTime());

        // Price gets the same empty-to-"0" handling, using the yuan-unit format string instead.
        String price = item.getPrice();
        if(TextUtils.isEmpty(price)){
            holder.mTextView_Price.setText(ResUtil.getResources().getString(R.string.str_format_unit_yuan,"0"));
        }else{
            holder.mTextView_Price.setText(ResUtil.getResources().getString(R.string.str_format_unit_yuan,price));
        }


    }







    class ViewHolder extends UltimateRecyclerviewViewHolder {
        TextView mTextview_Phone;
        TextView mTextView_ActivityTtbNums;
        TextView mTextView_Time;
        TextView mTextView_Price;

        /**
         * When isNormal is false all four fields stay null, so such a holder is only meant for
         * footer rows and not for onBindNormalViewHolder.
         */
        public ViewHolder(View itemView, boolean isNormal) {
            super(itemView);
            if(isNormal){
                mTextview_Phone = (TextView) itemView.findViewById(R.id.ttbNums) ;
                mTextView_ActivityTtbNums = (TextView)itemView.findViewById(R.id.activityTtbNums);
                mTextView_Time = (TextView)itemView.findViewById(R.id.time);
                mTextView_Price = (TextView)itemView.findViewById(R.id.tv_price);

            }
        }
    }
}

/*
 * Binds act money flow entries into a recycler list, one row per entry. Each row shows the
 * creation time, the package name, the phone and the amount in the income format. Item holders
 * inflate the flow item layout and look up its child views. Footer holders are built without
 * lookups, so all their fields stay null.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyFlowModel;

import java.util.List;

public class ActMoneyFlowAdapter extends BaseUltimateViewAdapter<ActMoneyFlowModel.ValueEntity.ListEntity, ActMoneyFlowAdapter.ViewHolder> {


    public ActMoneyFlowAdapter(Context context, List<ActMoneyFlowModel.ValueEntity.ListEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actmoney_flow, parent, false);
        ViewHolder vh = new ViewHolder(v, true);
        return vh;
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, ActMoneyFlowModel.ValueEntity.ListEntity listEntity, int position) {
        holder.textview_time.setText(listEntity.getCreateTime());
        holder.textView_ststus.setText(listEntity.getPkgName());
        // A phone that is exactly one space, or empty, is shown as "/". Any other value, including
        // other whitespace, is shown unchanged.
        if (listEntity.getPhone().equals(" ") || listEntity.getPhone().isEmpty()) {
            holder.textView_phone.setText("/");
        } else {
            holder.textView_phone.setText(listEntity.getPhone());
        }
        // Every row uses the income format, with no cost branch. For example, an amount of 5 is
        // joined with "" to give the text "5", which is passed to String.format.
        holder.textview_money.setText(String.format(mContext.getString(R.string.str_act_money_income_num), listEntity.getTtbNum() + ""));
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        TextView textview_money;
        TextView textView_phone;
        TextView textView_ststus;
        TextView textview_time;
        RelativeLayout relative_listitem;

        /**
         * When isItem is false, used for the footer, no child views are looked up and the holder's
         * fields remain null.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                textView_phone = (TextView) itemView.findViewById(R.id.textview_phone);
                textview_time = (TextView) itemView.findViewById(R.id.textview_time);
                textview_money = (TextView) itemView.findViewById(R.id.textview_money);
                textView_ststus = (TextView) itemView.findViewById(R.id.textview_status);
                relative_listitem = (RelativeLayout) itemView.findViewById(R.id.relative_act_list_item);
            }
        }
    }


}

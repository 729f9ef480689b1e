/*
 * Binds act money detail entries into a recycler list, one row per entry. Each row shows the
 * update time, the type, the phone and a formatted amount. The view holder is built in two ways.
 * Item holders use the item layout and look up its child views. Footer holders skip those lookups,
 * so their fields stay null and must not be bound as items. The entry's receipts type decides
 * whether the amount uses the cost format or the income format.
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
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDetailInfoModel;

import java.util.List;

public class ActMoneyAdapter extends BaseUltimateViewAdapter<ActMoneyDetailInfoModel.ValueEntity.ListEntity, ActMoneyAdapter.ViewHolder> {
    /**
     * Receipt type codes compared with getReceiptsType. Only the cost code is tested, so any other
     * value is shown in the income format.
     */
    private static final String ACT_MONEY_INCOME = "0";
    private static final String ACT_MONEY_COST = "1";


    public ActMoneyAdapter(Context context, List<ActMoneyDetailInfoModel.ValueEntity.ListEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_money, parent, false);
        ViewHolder vh = new ViewHolder(v, true);
        return vh;
    }


    @Override
    public void onBindNormalViewHolder(ViewHolder holder, ActMoneyDetailInfoModel.ValueEntity.ListEntity listEntity, int position) {
        holder.textview_time.setText(listEntity.getUpdate());
        holder.textView_ststus.setText(listEntity.getType());
        // A phone that is exactly one space, or empty, is shown as "/". Other whitespace-only
        // values are shown as they are.
        if (listEntity.getPhone().equals(" ") || listEntity.getPhone().isEmpty()) {
            holder.textView_phone.setText("/");
        } else {
            holder.textView_phone.setText(listEntity.getPhone());
        }


        // Example: receipts type "1" uses the cost format, while "0" or any other value uses the
        // income format. The amount is joined with "" to turn it into text for String.format.
        if (listEntity.getReceiptsType().equals(ACT_MONEY_COST)) {
            holder.textview_money.setText(String.format(mContext.getString(R.string.str_act_money_cost_num), listEntity.getTtBNum() + ""));
        } else {
            holder.textview_money.setText(String.format(mContext.getString(R.string.str_act_money_income_num), listEntity.getTtBNum() + ""));
        }
        if (getDataPosition(position) % 2 == 0) {
            holder.relative_listitem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.relative_listitem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        TextView textview_money;
        TextView textView_phone;
        TextView textView_ststus;
        TextView textview_time;
        RelativeLayout relative_listitem;

        /**
         * isItem is false for footer views. In that case no child view is looked up and every
         * field stays null.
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

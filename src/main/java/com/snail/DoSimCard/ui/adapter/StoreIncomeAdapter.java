/*
 * Lists a store's income entries with alternating row backgrounds, showing one date and commission
 * amount per row. Rows are created from freecard_item with holders that forward taps through
 * UltimateRecyclerViewBaseHolder to the adapter's item click listener. Footers get a holder with
 * no listener and no view lookup.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MyIncomeModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class StoreIncomeAdapter extends BaseUltimateViewAdapter<MyIncomeModel.ValueEntity.ListEntity, StoreIncomeAdapter.MyViewHolder> {
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);
    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);

    public StoreIncomeAdapter(Context context, List<MyIncomeModel.ValueEntity.ListEntity> data) {
        super(context, data);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.freecard_item, parent, false);
        // The holder stores the listener it is given at creation. A listener set on the adapter
        // later reaches only rows inflated after that.
        MyViewHolder vh = new MyViewHolder(view, mOnListItemClickListener,true);
        return vh;
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, MyIncomeModel.ValueEntity.ListEntity bean, int position) {
        // Striping is keyed on the value getDataPosition returns for the position, not on the raw
        // position. The colour sequence therefore follows that value: 0 is white and 1 is grey.
        if (getDataPosition(position) % 2 == 0) {
            holder.mOnlineshopList.setBackgroundColor(white);
        } else {
            holder.mOnlineshopList.setBackgroundColor(grey);
        }
        holder.mOnlineshopDate.setText(bean.getIncomedate());
        String goodsCommission = String.valueOf(bean.getGoodsCommission());
        holder.mOnlineshopMoney.setText(goodsCommission);
    }

    @Override
    public MyViewHolder newFooterHolder(View view) {
        // A footer holder passes a null listener, so its onClick does nothing. It also passes
        // false, so its view fields stay null.
        return new MyViewHolder(view, null, false);
    }

    public static class MyViewHolder extends UltimateRecyclerViewBaseHolder {
        public TextView mOnlineshopDate;
        public TextView mOnlineshopMoney;
        public RelativeLayout mOnlineshopList;

        public MyViewHolder(View view, OnListItemClickListener listener, boolean b) {
            super(view, listener);
            if (b) {
                mOnlineshopList = (RelativeLayout) view.findViewById(R.id.freecard);
                mOnlineshopDate = (TextView) view.findViewById(R.id.freecard_time);
                mOnlineshopMoney = (TextView) view.findViewById(R.id.freecard_money);


            }
        }
    }
}

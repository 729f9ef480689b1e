/*
 * Binds door shop detail entries into striped rows showing phone, amount, consume, fee and net-in
 * values, plus a status text chosen from a code. The base adapter creates content holders through
 * onCreateViewHolder and the footer through newFooterHolder, then calls onBindNormalViewHolder for
 * each entry. Row colors alternate by position, using two colors read when the adapter is built.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDoorShopDetailModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class DoorShopDetailAdapter extends BaseUltimateViewAdapter<ActMoneyDoorShopDetailModel.ValueEntity.ListEntity, DoorShopDetailAdapter.MyViewHolder> {
    /**
     * white is set on even positions and grey on odd ones.
     */
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);
    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);


    public DoorShopDetailAdapter(Context context, List<ActMoneyDoorShopDetailModel.ValueEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public MyViewHolder newFooterHolder(View view) {
        // Footer holders skip the view lookups, so their fields are null.
        return new MyViewHolder(view, null, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.doorshop_detail_item, parent, false);
        return new MyViewHolder(v, mOnListItemClickListener, true);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, ActMoneyDoorShopDetailModel.ValueEntity.ListEntity listEntity, int position) {
        // Setting a color in both branches keeps a recycled row from showing the shade of its
        // previous position.
        if (position % 2 == 0) {
            holder.mLineayLayout_Item.setBackgroundColor(white);
        } else {
            holder.mLineayLayout_Item.setBackgroundColor(grey);
        }

        holder.mTextView_DoorshopPhone.setText(listEntity.getPhone());
        holder.mTextView_DoorshopAmount.setText(listEntity.getAmount());
        holder.mTextView_DoorshopConsume.setText(listEntity.getConsume());
        holder.mTextView_DoorshopFee.setText(listEntity.getFee());
        holder.mTextView_DoorshopNetIn.setText(listEntity.getNetIn());

        // The code must be non-null, since equals is called on it. "1" shows doorshop_real and "0"
        // shows act_title5. Any other value leaves the status view unchanged, so a recycled row
        // keeps its old status text.
        String isReal = listEntity.getAmount();
        if (isReal.equals("1")) {
            holder.mTextView_DoorshopisReal.setText(ResUtil.getString(R.string.doorshop_real));
        } else if (isReal.equals("0")) {
            holder.mTextView_DoorshopisReal.setText(ResUtil.getString(R.string.act_title5));
        }


    }

    //处理viewHolder事件
    public static class MyViewHolder extends UltimateRecyclerViewBaseHolder {

        public LinearLayout mLineayLayout_Item;
        public TextView mTextView_DoorshopPhone, mTextView_DoorshopAmount;
        public TextView mTextView_DoorshopConsume, mTextView_DoorshopFee, mTextView_DoorshopNetIn, mTextView_DoorshopisReal;

        public MyViewHolder(View itemView, OnListItemClickListener listener, boolean isContentView) {
            super(itemView, listener);
            // Only content rows look up their child views by id.
            if (isContentView) {
                mLineayLayout_Item = (LinearLayout) itemView.findViewById(R.id.doorshop_item);
                mTextView_DoorshopPhone = (TextView) itemView.findViewById(R.id.phone);
                mTextView_DoorshopAmount = (TextView) itemView.findViewById(R.id.amount);
                mTextView_DoorshopConsume = (TextView) itemView.findViewById(R.id.consume);
                mTextView_DoorshopFee = (TextView) itemView.findViewById(R.id.fee);
                mTextView_DoorshopNetIn = (TextView) itemView.findViewById(R.id.netIn);
                mTextView_DoorshopisReal = (TextView) itemView.findViewById(R.id.isReal);
            }
        }

    }


}

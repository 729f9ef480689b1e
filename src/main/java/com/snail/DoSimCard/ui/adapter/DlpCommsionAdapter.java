/*
 * Binds commission detail entries into striped rows of a recycler view. The base adapter calls
 * onCreateViewHolder for content rows, newFooterHolder for the footer, and onBindNormalViewHolder
 * to fill one content row with one entry. Row colors alternate by position using two colors read
 * once when the adapter is created. The three money values are formatted through one string
 * resource.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActDlpCommsionDetailModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class DlpCommsionAdapter extends BaseUltimateViewAdapter<ActDlpCommsionDetailModel.ValueEntity.ListEntity, DlpCommsionAdapter.MyViewHolder> {
    /**
     * Resolved once per adapter instance, so binding only picks a stored int; white is used for
     * even positions and grey for odd ones.
     */
    int white = ResUtil.getResources().getColor(R.color.recharge_bg);
    int grey = ResUtil.getResources().getColor(R.color.color_e7e7e7);


    public DlpCommsionAdapter(Context context, List<ActDlpCommsionDetailModel.ValueEntity.ListEntity> data) {
        super(context, data);
    }

    /**
     * The footer holder gets no click listener and isContentView false, so none of its view fields
     * are looked up and they stay null.
     */
    @Override
    public MyViewHolder newFooterHolder(View view) {
        return new MyViewHolder(view, null, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.act_buyphone_detail, parent, false);
        // Content rows pass the inherited click listener and true, so the holder looks up all of
        // the row's views.
        return new MyViewHolder(v, mOnListItemClickListener, true);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, ActDlpCommsionDetailModel.ValueEntity.ListEntity listEntity, int position) {
        // Striping by position: positions 0 and 2 get white, 1 and 3 get grey. Both branches set a
        // color, so a recycled holder never keeps the previous row's shade.
        if (position % 2 == 0) {
            holder.mLineayLayout_Item.setBackgroundColor(white);
        } else {
            holder.mLineayLayout_Item.setBackgroundColor(grey);
        }

        holder.mTextView_Phone.setText(listEntity.getPhone());
        holder.mTextView_Time.setText(listEntity.getOpenDate());
        holder.mTextView_Type.setText(listEntity.getPackageName());
        // Each amount is passed as the format argument of str_unit_yuan_symbol, so the currency
        // symbol and its placement come from that resource.
        holder.mTextView_MiniDeposit.setText(ResUtil.getResources().getString(R.string.str_unit_yuan_symbol, listEntity.getMiniDeposit()));
        holder.mTextView_RealDeposit.setText(ResUtil.getResources().getString(R.string.str_unit_yuan_symbol, listEntity.getRealDeposit()));
        holder.mTextView_Commsion.setText(ResUtil.getResources().getString(R.string.str_unit_yuan_symbol, listEntity.getCommission()));
        holder.mTextView_BeiZhu.setText(listEntity.getRemark());
    }

    //处理viewHolder事件
    public static class MyViewHolder extends UltimateRecyclerViewBaseHolder {

        public LinearLayout mLineayLayout_Item;
        public TextView mTextView_Phone, mTextView_Time, mTextView_Type, mTextView_MiniDeposit, mTextView_RealDeposit, mTextView_Commsion, mTextView_BeiZhu;

        public MyViewHolder(View itemView, OnListItemClickListener listener, boolean isContentView) {
            super(itemView, listener);
            // Only content rows look up their children. The id names do not match the data shown:
            // the open date goes to amount, the package name to consume, the deposits to fee and
            // netIn, and the commission to isReal.
            if (isContentView) {
                mLineayLayout_Item = (LinearLayout) itemView.findViewById(R.id.doorshop_item);
                mTextView_Phone = (TextView) itemView.findViewById(R.id.phone);
                mTextView_Time = (TextView) itemView.findViewById(R.id.amount);
                mTextView_Type = (TextView) itemView.findViewById(R.id.consume);
                mTextView_MiniDeposit = (TextView) itemView.findViewById(R.id.fee);
                mTextView_RealDeposit = (TextView) itemView.findViewById(R.id.netIn);
                mTextView_Commsion = (TextView) itemView.findViewById(R.id.isReal);
                mTextView_BeiZhu = (TextView) itemView.findViewById(R.id.beizhu);
            }
        }

    }


}

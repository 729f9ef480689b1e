/*
 * Fills striped rows of an income list from EmployeeIncomeModel entries: an account, a contact
 * name and two commission values. The constructor reads the two row colors from the context's
 * resources. onCreateViewHolder inflates expense_detail_item and looks up its views, and
 * onBindNormalViewHolder writes the four values and picks the row color from the position's
 * parity.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.EmployeeIncomeModel;

import java.util.List;

public class EmployeeAdapter extends BaseUltimateViewAdapter<EmployeeIncomeModel.ValueEntity.ListEntity,
        EmployeeAdapter.ViewHolder> {

    private int mBkgColor1;
    private int mBkgColor2;

    public EmployeeAdapter(Context context, List<EmployeeIncomeModel.ValueEntity.ListEntity> data) {
        super(context, data);

        // The colors come from the Context passed in, so it must be non-null; they are read once
        // here rather than on every bind.
        Resources res = context.getResources();
        mBkgColor1 = res.getColor(R.color.recharge_bg);
        mBkgColor2 = res.getColor(R.color.color_e7e7e7);
    }

    @Override
    public EmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.expense_detail_item, parent, false);
        return new ViewHolder(v, mOnListItemClickListener, true);

    }

    @Override
    public EmployeeAdapter.ViewHolder newFooterHolder(View view) {
        // The footer holder has no listener and skips lookups, so its view fields are null.
        return new ViewHolder(view, null, false);
    }

    @Override
    public void onBindNormalViewHolder(EmployeeAdapter.ViewHolder holder, EmployeeIncomeModel.ValueEntity.ListEntity listEntity, int position) {
        // The field names do not match what they show: the account goes to mGameName, the contact
        // name to mOrderNumber, and the two commissions to mOrderMoney and mExpenseMoney.
        // String.valueOf turns each value into text.
        String gameName = listEntity.getAccount();
        String orderCode = String.valueOf(listEntity.getContactName());
        String orderTime = String.valueOf(listEntity.getTdloadCommission());
        String consumerTime = String.valueOf(listEntity.getTconsumeCommission());

        holder.mGameName.setText(gameName);
        holder.mOrderNumber.setText(orderCode);
        holder.mOrderMoney.setText(orderTime);
        holder.mExpenseMoney.setText(consumerTime);

        // Even positions use mBkgColor1 and odd ones mBkgColor2; for example, position 3 gets
        // mBkgColor2.
        if (position % 2 == 0) {
            holder.mItemContent.setBackgroundColor(mBkgColor1);
        } else {
            holder.mItemContent.setBackgroundColor(mBkgColor2);
        }

    }

    /**
     * The holder is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends UltimateRecyclerViewBaseHolder {

        private TextView mGameName;
        private TextView mOrderNumber;
        private TextView mOrderMoney;
        private TextView mExpenseMoney;
        private LinearLayout mItemContent;

        public ViewHolder(View itemView, OnListItemClickListener listener, boolean bindView) {
            super(itemView, listener);
            if (bindView) {
                mGameName = (TextView) itemView.findViewById(R.id.game_name);
                mOrderNumber = (TextView) itemView.findViewById(R.id.order_number);
                mOrderMoney = (TextView) itemView.findViewById(R.id.order_money);
                mExpenseMoney = (TextView) itemView.findViewById(R.id.expense_money);
                mItemContent = (LinearLayout) itemView.findViewById(R.id.item_content);
            }
        }
    }
}

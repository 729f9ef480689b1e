/*
 * Renders a weekly money record list in which each item is either a date heading or a week row, as
 * decided by the item's number string. Amounts are shown as they are for record type "9" and with
 * a leading minus otherwise; heading rows then blank the amount. Rows alternate between two
 * background colours by data index, and the base adapter removes any header offset first.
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
import com.snail.DoSimCard.bean.fsreponse.ActivityMoneyWeekModel;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class ActMoneyWeekAdapter extends BaseUltimateViewAdapter<ActivityMoneyWeekModel.ValueEntity.ListEntity,ActMoneyWeekAdapter.MyViewHolder> {

    /**
     * The record type is set in the constructor, never changed afterwards, and compared on every
     * bind to choose the amount sign.
     */
    private String mRecordType;

    public ActMoneyWeekAdapter(Context context, List<ActivityMoneyWeekModel.ValueEntity.ListEntity> dataList, String recordType) {
        super(context, dataList);
        mRecordType = recordType;
    }


    @Override
    public ActMoneyWeekAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_money_week, parent, false);

        return new ActMoneyWeekAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindNormalViewHolder(ActMoneyWeekAdapter.MyViewHolder holder, final ActivityMoneyWeekModel.ValueEntity.ListEntity item, int position) {
        final String number = item.getNumber();
        final String date = item.getDate();
        // The amount is set before the number check so the heading branches below can overwrite it
        // with an empty string. If the order were reversed, heading rows would keep an amount.
        if (mRecordType.equals("9")){
            holder.mTextView_WeekMoney.setText(item.getAmount());
        }else{
            holder.mTextView_WeekMoney.setText("- "+item.getAmount());
        }

        // "-1" and "-2" mark date heading rows. Both show the date in the heading colour with no
        // amount, and they differ only in the divider view, which is visible for "-2" and gone for
        // "-1".
        if(number.equals("-1")){
            holder.mView_Fenge.setVisibility(View.GONE);
            holder.mTextView_WeekMoney.setText("");
            holder.mTextView_WeekName.setText(date);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.actmoney_phone));
        }else if (number.equals("-2")){
            holder.mView_Fenge.setVisibility(View.VISIBLE);
            holder.mTextView_WeekMoney.setText("");
            holder.mTextView_WeekName.setText(date);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.actmoney_phone));
        }else if (number.equals("1")){
            holder.mView_Fenge.setVisibility(View.GONE);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.agentcolor));
            holder.mTextView_WeekName.setText("第一周");
        }else if(number.equals("2")){
            holder.mView_Fenge.setVisibility(View.GONE);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.agentcolor));
            holder.mTextView_WeekName.setText("第二周");
        }else if(number.equals("3")){
            holder.mView_Fenge.setVisibility(View.GONE);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.agentcolor));
            holder.mTextView_WeekName.setText("第三周");
        }else if(number.equals("4")){
            holder.mView_Fenge.setVisibility(View.GONE);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.agentcolor));
            holder.mTextView_WeekName.setText("第四周");
        }else if(number.equals("5")){
            holder.mView_Fenge.setVisibility(View.GONE);
            holder.mTextView_WeekName.setTextColor(ResUtil.getResources().getColor(R.color.agentcolor));
            holder.mTextView_WeekName.setText("第五周");
        }


        // Striping uses the data index rather than the adapter position, so a header does not
        // shift the pattern. With a header, adapter position 1 is data index 0 and gets white, and
        // position 2 is index 1 and gets the alternate colour.
        if (getDataPosition(position) % 2 == 0) {
            holder.mRelativeLayout_Weeklist.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mRelativeLayout_Weeklist.setBackgroundColor(mContext.getResources().getColor(R.color.week_white));
        }
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView mTextView_WeekName;
        private TextView mTextView_WeekMoney;
        private RelativeLayout mRelativeLayout_Weeklist;
        private View mView_Fenge;

        /**
         * Resolves the name, amount, background container and divider views once for each inflated
         * row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mTextView_WeekName = (TextView) itemView.findViewById(R.id.weekName);
            mTextView_WeekMoney = (TextView) itemView.findViewById(R.id.weekMoney);
            mRelativeLayout_Weeklist = (RelativeLayout) itemView.findViewById(R.id.weeklist);
            mView_Fenge = itemView.findViewById(R.id.fenge);
        }
    }
}

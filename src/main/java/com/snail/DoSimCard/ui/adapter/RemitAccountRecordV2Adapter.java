/*
 * Binds remit records into the item_new_remit layout, one row per entity, showing destination, two
 * formatted amounts, time, city, account and reward activity name. onCreateViewHolder builds
 * data-row holders that look up their TextViews, while newFooterHolder builds holders that skip
 * the lookups. onBindNormalViewHolder receives the entity for a position and writes each field
 * into the matching TextView.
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
import com.snail.DoSimCard.bean.fsreponse.RemitAccountRecordV2Model;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class RemitAccountRecordV2Adapter extends BaseUltimateViewAdapter<RemitAccountRecordV2Model.ValueEntity.ListEntity, RemitAccountRecordV2Adapter.ViewHolder> {


    public RemitAccountRecordV2Adapter(Context context, List<RemitAccountRecordV2Model.ValueEntity.ListEntity> list) {
        super(context, list);
    }


    @Override
    public ViewHolder newFooterHolder(View view) {
        // Passing false skips every findViewById, so a footer holder's TextViews stay null and
        // must not be bound like a data row.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_remit, parent, false);
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, RemitAccountRecordV2Model.ValueEntity.ListEntity entity, int position) {
        holder.mTextView_Phone.setText(entity.getAccountDest());

        // The money value is turned into text before the empty check so both amounts go through
        // the same string format path.
        String money = String.valueOf(entity.getMoney());
        String rechargeAmount = entity.getRechargeAmount();
        // A missing or empty recharge amount is shown as "0" inside the recharge_Ttb2 format;
        // otherwise the value is inserted unchanged.
        if (TextUtils.isEmpty(rechargeAmount)) {
            rechargeAmount = "0";
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb2, rechargeAmount));
        } else
            holder.mTextview_TtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb2, rechargeAmount));

        // The same "0" fallback applies to money, formatted with recharge_Ttb1.
        if (TextUtils.isEmpty(money)) {
            money = "0";
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, money));
        } else
            holder.mTextView_ActivityTtbNums.setText(ResUtil.getResources().getString(R.string.recharge_Ttb1, money));

        holder.mTextView_Time.setText(entity.getCreateTime());
        holder.mTextView_City.setText(entity.getCity());
        holder.mTextView_Account.setText(entity.getAccount());
        // An empty reward activity name falls back to the placeholder 无 so the field is never
        // blank.
        if (TextUtils.isEmpty(entity.getBssActivityName())) {
            holder.mTextView_Reward.setText("无");//激活返利名称
        } else {
            holder.mTextView_Reward.setText(entity.getBssActivityName());//激活返利名称
        }
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        TextView mTextView_Phone;
        TextView mTextview_TtbNums;
        TextView mTextView_ActivityTtbNums;
        TextView mTextView_Time;
        TextView mTextView_City;
        TextView mTextView_Account;
        TextView mTextView_Reward;

        /**
         * isLoadData decides whether the seven TextViews are looked up; only holders built with
         * true can be bound with entity data.
         */
        public ViewHolder(View itemView, boolean isLoadData) {
            super(itemView);
            if (isLoadData) {
                mTextView_Phone = (TextView) itemView.findViewById(R.id.accountDest);
                mTextview_TtbNums = (TextView) itemView.findViewById(R.id.ttbNums);
                mTextView_ActivityTtbNums = (TextView) itemView.findViewById(R.id.activityTtbNums);
                mTextView_Time = (TextView) itemView.findViewById(R.id.creatTime);
                mTextView_City = (TextView) itemView.findViewById(R.id.city);
                mTextView_Account = (TextView) itemView.findViewById(R.id.account);
                mTextView_Reward = (TextView) itemView.findViewById(R.id.tv_reward);//激活返利的名称
            }
        }
    }


}

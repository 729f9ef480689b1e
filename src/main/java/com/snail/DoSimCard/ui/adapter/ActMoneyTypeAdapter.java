/*
 * Lists activity-reward categories, each showing a name and a reward after a yuan sign, and turns
 * a tap on a row into navigation to a detail screen. The item's page type string picks the target
 * screen. Most targets receive the activity type and name; some receive fewer values or an extra
 * one. Items reach the bind method through the base adapter, which maps the adapter position to a
 * data index.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActivityGoldDetailModel;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyBoleActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyBuyPhoneActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyDetailActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyDoorShopActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyFlowActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyImprestActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyListActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyMonthDetailActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyRechargeActivity;

import java.util.List;

public class ActMoneyTypeAdapter extends BaseUltimateViewAdapter<ActivityGoldDetailModel.ValueEntity.ListEntity,ActMoneyTypeAdapter.MyViewHolder>
{

    public ActMoneyTypeAdapter(Context context, List<ActivityGoldDetailModel.ValueEntity.ListEntity> dataList) {
        super(context, dataList);
    }



    @Override
    public ActMoneyTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Holders are built here only for normal rows; header and footer holders fall back to the
        // base class, which returns null for both.
        View View = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_all_reward, parent, false);

        return new ActMoneyTypeAdapter.MyViewHolder(View);
    }


    @Override
    public void onBindNormalViewHolder(final ActMoneyTypeAdapter.MyViewHolder holder, final ActivityGoldDetailModel.ValueEntity.ListEntity item, int position) {
        // The values are copied into final locals so the click listener created below uses the
        // values of the item bound now, not those of a later item recycled into the same holder.
        final String activityType = item.getActivityType();
        final String pageType = item.getPageType();
        final String activityName = item.getActivityName();
        final String activityReward = item.getActivityReward();
        holder.mTextView_Name.setText(activityName);
        // The reward string is appended after the currency sign without formatting, so "12.5"
        // shows as "¥12.5".
        holder.mTextView_ActMoney.setText("¥"+activityReward);


        // Each bind sets a new listener on the container, replacing the old one, so a tap always
        // follows the item currently shown.
        holder.mRelativeLayout_Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page type picks the destination. "2" opens the list screen with an empty
                // fourth argument, "5" opens the door-shop screen with only the name, and "11"
                // opens the flow screen, which also receives the reward. Any value not matched
                // here, including unknown codes, falls through to the generic detail screen.
                if (pageType.equals("2")){
                    ActMoneyListActivity.startActivity(mContext,activityType,activityName,"");
                }else if(pageType.equals("5")){
                    ActMoneyDoorShopActivity.startActivity(mContext,activityName);
                }else if(pageType.equals("6")){
                    ActMoneyImprestActivity.startActivity(mContext,activityType,activityName);
                }else if(pageType.equals("8")){
                    ActMoneyBoleActivity.startActivity(mContext,activityType,activityName);
                }else if(pageType.equals("7")){
                    ActMoneyMonthDetailActivity.startActivity(mContext,activityType,activityName);
                }else if(pageType.equals("9")){
                    ActMoneyRechargeActivity.startActivity(mContext,activityType,activityName);
                }else if(pageType.equals("10")){
                    ActMoneyBuyPhoneActivity.startActivity(mContext,activityType,activityName);
                }else if(pageType.equals("11")){
                    ActMoneyFlowActivity.startActivity(mContext,activityType,activityName,activityReward);
                }else if(pageType.equals("H5")){
                    // For "H5" the activity type is added as a query parameter to a fixed page
                    // URL, and the web-view intent is started from the adapter's context.
                    Intent intent = CordovaWVActivity.newIntent(mContext,"http://portal.example/activityGold/index.html?activityType="+activityType);
                    mContext.startActivity(intent);
                }else {
                    ActMoneyDetailActivity.startActivity(mContext,activityType,activityName);
                }

            }
        });


    }

    /**
     * Looks up the name, reward and clickable container views once for each inflated row.
     */
    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView mTextView_Name;
        private TextView mTextView_ActMoney;
        private RelativeLayout mRelativeLayout_Type;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTextView_Name = ((TextView) itemView.findViewById(R.id.activity_name));
            mTextView_ActMoney = ((TextView) itemView.findViewById(R.id.activity_Reward));
            mRelativeLayout_Type = (RelativeLayout)itemView.findViewById(R.id.activity_type);
        }
    }
}

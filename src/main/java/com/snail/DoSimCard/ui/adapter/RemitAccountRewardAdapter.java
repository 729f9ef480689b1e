/*
 * Lists reward activities and marks at most one as chosen in mSelectPosition, where -1 means none.
 * Each activity's pre-pay amount is compared with mSelectedPrice: rows that cost more are disabled
 * and get a grey icon, while affordable rows get one of six icons. setSelectedPrice picks the
 * affordable activity with the largest pre-pay and redraws; clicking a row toggles it and informs
 * the listener. getSelectedReward returns the chosen entry or null.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.UserActivityModel;
import com.tortetro.fastdev.util.LogUtils;

import java.util.List;

public class RemitAccountRewardAdapter extends RecyclerView.Adapter<RemitAccountRewardAdapter.ViewHolder> {
    private List<UserActivityModel.ValueEntity> mData;
    private double mSelectedPrice;
    /**
     * -1 means no reward is chosen; getSelectedReward returns null for it.
     */
    private int mSelectPosition = -1;
    private int[] mRewardIconArr = new int[]{R.drawable.ic_reward_1, R.drawable.ic_reward_2, R.drawable.ic_reward_3
            , R.drawable.ic_reward_4, R.drawable.ic_reward_5, R.drawable.ic_reward_6};
    private int mRewardDisableIcon = R.drawable.ic_reward_disable;
    private OnListItemClickListener mOnListItemClickListener;

    public RemitAccountRewardAdapter(List<UserActivityModel.ValueEntity> data, double selectedPrice) {
        this.mData = data;
        this.mSelectedPrice = selectedPrice;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    public void setData(List<UserActivityModel.ValueEntity> data) {
        this.mData = data;
    }

    /**
     * Changing the price re-picks the best affordable reward before redrawing, so a choice that
     * became too expensive is replaced.
     */
    public void setSelectedPrice(double selectedPrice) {
        this.mSelectedPrice = selectedPrice;
        resetSelectedPositionForBest();
        notifyDataSetChanged();
    }

    public UserActivityModel.ValueEntity getSelectedReward() {

        if (mData == null) {
            return null;
        }

        // Guards both -1 and a stale index left after setData replaced the list with a shorter
        // one.
        if (mSelectPosition < 0 || mSelectPosition >= mData.size()) {
            return null;
        }

        return mData.get(mSelectPosition);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remit_account_reward, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtils.d(mData.get(position).toString());
        holder.tvName.setText(mData.get(position).getActivityName());
        holder.ivSelectState.setSelected(mSelectPosition == position);
        // The value means affordable (pre-pay at most the selected price), not chosen; disabled
        // rows do not fire onClick.
        boolean isSelected = isValidSelectedActivity(position);
        holder.itemView.setEnabled(isSelected);// true 为可点击
        holder.tvName.setEnabled(isSelected);
        if (!isSelected) {
            holder.ivReward.setImageResource(mRewardDisableIcon);
        } else {
            // Affordable rows cycle through the six icons by position, e.g. position 7 uses index
            // 7 % 6 = 1.
            holder.ivReward.setImageResource(mRewardIconArr[position % (mRewardIconArr.length)]);
        }

    }

    private boolean isValidSelectedActivity(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return false;
        } else {
            String prePayStr = mData.get(position).getActivityPrePay();
            // An empty pre-pay string counts as 0, so such an activity is affordable at any
            // non-negative price.
            double prePay = 0d;
            if (!TextUtils.isEmpty(prePayStr)) {
                prePay = Double.parseDouble(prePayStr);
            }
            return prePay <= mSelectedPrice;
        }
    }

    /**
     * Scans all activities for the largest pre-pay not above mSelectedPrice; with pre-pays "0",
     * "50", "100" and price 80, index 1 wins because 50 is the biggest fitting value. The strict
     * comparison keeps the earliest row on ties.
     */
    public void resetSelectedPositionForBest() {
        int length = mData.size();
        int count = 0;
        double biggest = 0;

        while (count < length) {
            String prePayStr = mData.get(count).getActivityPrePay();
            double prePay = 0d;
            if (!TextUtils.isEmpty(prePayStr)) {
                prePay = Double.parseDouble(prePayStr);
            }

            if (prePay <= mSelectedPrice && biggest < prePay) {
                biggest = prePay;
                mSelectPosition = count;
            }

            count++;

        }

        // When no positive pre-pay fits, the selection becomes -1 even if zero-cost activities
        // exist.
        if (biggest == 0) {
            mSelectPosition = -1;
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        public TextView  tvName;
        @BindView(R.id.iv_select_state)
        public ImageView ivSelectState;
        @BindView(R.id.ic_reward)
        public ImageView ivReward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getLayoutPosition();


            // Clicking the chosen row again clears the choice to -1; any other row becomes the
            // choice.
            if (mSelectPosition == position) {
                mSelectPosition = -1;
            } else {
                mSelectPosition = position;
            }

            notifyDataSetChanged();
            if (mOnListItemClickListener != null) {
                mOnListItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}

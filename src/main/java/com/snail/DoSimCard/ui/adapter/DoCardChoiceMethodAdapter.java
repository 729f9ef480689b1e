/*
 * Shows DeviceModel entries as icon-and-name rows and reports which row was tapped. Rows are
 * inflated from item_devices, and their views are bound by Butter Knife in the holder. Each row's
 * click goes to the listener set through setmOnMyItemClickListener, together with the row's layout
 * position.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.DeviceModel;

import java.util.List;

public class DoCardChoiceMethodAdapter extends RecyclerView.Adapter<DoCardChoiceMethodAdapter.ViewHolder> {

    private List<DeviceModel> mDeviceModels;
    private OnListItemClickListener mOnListItemClickListener;

    public DoCardChoiceMethodAdapter(List<DeviceModel> deviceModels) {
        // The list is kept by reference, so changes the caller makes to it appear once the adapter
        // is notified.
        mDeviceModels = deviceModels;
    }

    /**
     * 设置每一条item的监听回调
     *
     * @param listener
     */
    public void setmOnMyItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    @Override
    public DoCardChoiceMethodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_devices, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DoCardChoiceMethodAdapter.ViewHolder holder, int position) {
        DeviceModel deviceModel = mDeviceModels.get(position);
        // imageRes is used as a drawable resource id and set as the view's background, not as its
        // image source.
        holder.mImageIcon.setBackgroundResource(deviceModel.imageRes);
        holder.mTextName.setText(deviceModel.name);
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size, so an empty list shows no rows.
        return mDeviceModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image_device_icon)
        ImageView mImageIcon;
        @BindView(R.id.tv_device_name)
        TextView mTextName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself handles clicks on the whole row view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called with no null check, so setmOnMyItemClickListener must be
            // called before a row can be tapped. getLayoutPosition gives the row's position in the
            // current layout.
            mOnListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}

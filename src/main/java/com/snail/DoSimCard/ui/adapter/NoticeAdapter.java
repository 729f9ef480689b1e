/*
 * Binds notice entries into the item_msg layout that messages also use, and handles taps on them.
 * Each bind writes the title, the date text and the description, then chooses read or unread
 * colours from the notice's read flag. A tap on an unread notice sends a mark-read request through
 * FSNetTask and posts a NoticeClickEvent on the default EventBus. Every tap greys the row and
 * opens DataWebActivity with the notice id, a null type and "notice".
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
import com.snail.DoSimCard.bean.fsreponse.NoticeListModel;
import com.snail.DoSimCard.event.NoticeClickEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.ui.activity.web.dataweb.DataWebActivity;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeAdapter extends BaseUltimateViewAdapter<NoticeListModel.ValueEntity.ListEntity, NoticeAdapter.MyViewHolder> {
    public NoticeAdapter(Context context, List<NoticeListModel.ValueEntity.ListEntity> dataset) {
        super(context, dataset);
    }

    @Override
    public MyViewHolder newFooterHolder(View v) {
        return new MyViewHolder(v, false);
    }

    @Override
    public void onBindNormalViewHolder(final MyViewHolder holder, final NoticeListModel.ValueEntity.ListEntity dataItem, int position) {
        holder.mTitle.setText(dataItem.getCTitle());
        // The date is shown exactly as the entry's string, with no formatting here.
        holder.mTime.setText(dataItem.getCDate());
        holder.mMsg.setText(dataItem.getcDesc());
        // Only "1" counts as read. Both branches set both colours, so a recycled row shows the
        // right state. Unlike messages, the time view is not recoloured.
        if (dataItem.getcReadStatus().equals("1")) {
            holder.mTitle.setTextColor(ResUtil.getResources().getColor(R.color.read_msg_title));
            holder.mMsg.setTextColor(ResUtil.getResources().getColor(R.color.read_msg));
        } else {
            holder.mTitle.setTextColor(ResUtil.getResources().getColor(R.color.msg_title));
            holder.mMsg.setTextColor(ResUtil.getResources().getColor(R.color.msg));
        }

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same id is used both to mark the notice read and to open its page.
                int id = dataItem.getId();
                if (!dataItem.getcReadStatus().equals("1")) {
                    setNoticeReadStatus(String.valueOf(id));
                    EventBus.getDefault().post(new NoticeClickEvent(dataItem.getId()));
                }
                holder.mTitle.setTextColor(ResUtil.getResources().getColor(R.color.read_msg_title));
                holder.mMsg.setTextColor(ResUtil.getResources().getColor(R.color.read_msg));

                DataWebActivity.startActivity(mContext, String.valueOf(id), null, "notice");
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Reuses the message row layout, so the same view ids resolve here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        NoticeAdapter.MyViewHolder vh = new NoticeAdapter.MyViewHolder(v, true);
        return vh;
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        public TextView mTitle;
        public TextView mTime;
        public TextView mMsg;
        public RelativeLayout mContainer;

        public MyViewHolder(View v, boolean isItem) {
            super(v);
            if (isItem) {
                mTitle = (TextView) v.findViewById(R.id.tv_title);
                mTime = (TextView) v.findViewById(R.id.tv_time);
                mMsg = (TextView) v.findViewById(R.id.tv_msg);
                mContainer = (RelativeLayout) v.findViewById(R.id.container);
            }
        }
    }

    /**
     * Tags the request with the adapter's simple class name and sends a one-element id array.
     */
    private void setNoticeReadStatus(String noticeId) {
        FSNetTask.setNoticeRead(NoticeAdapter.class.getSimpleName(), new String[]{noticeId}, null);
    }
}

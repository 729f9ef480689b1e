/*
 * Binds message-list entries into rows of the item_msg layout and handles taps on them. Each bind
 * writes the title, the description and two renderings of the creation time, then picks read or
 * unread colours from the read-status flag. A tap on an unread row sends a mark-read request
 * through FSNetTask and posts a MessageClickEvent on the default EventBus. Every tap then greys
 * the row and opens DataWebActivity for the message.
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
import com.snail.DoSimCard.bean.fsreponse.MessageListModel;
import com.snail.DoSimCard.event.MessageClickEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.ui.activity.web.dataweb.DataWebActivity;
import com.tortetro.fastdev.util.ResUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgAdapter extends BaseUltimateViewAdapter<MessageListModel.ValueEntity.ListEntity, MsgAdapter.MyViewHolder> {

    private static final String TAG = MsgAdapter.class.getSimpleName();

    public MsgAdapter(Context context, List<MessageListModel.ValueEntity.ListEntity> dataset) {
        super(context, dataset);
    }

    @Override
    public void onBindNormalViewHolder(final MyViewHolder holder, final MessageListModel.ValueEntity.ListEntity dataItem, int position) {
        holder.mTitle.setText(dataItem.getTitle());
        // createTime is taken as epoch milliseconds. DateFormat.format accepts the boxed Long as a
        // Number of milliseconds and uses the device's default time zone.
        long time = dataItem.getCreateTime();
        // Date-only text for mTime; the pattern's trailing space appears in the output.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        String datetime = format.format(Long.valueOf(time));
        holder.mTime.setText(datetime);
        // Full date and time for mNewTime. It is forced visible on every bind, so a recycled
        // holder always shows it.
        SimpleDateFormat formatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetimeNew = formatNew.format(Long.valueOf(time));
        holder.mNewTime.setVisibility(View.VISIBLE);
        holder.mNewTime.setText(datetimeNew);

        holder.mMsg.setText(dataItem.getDesc());

        // Only the exact string "1" counts as read, and any other status gets the unread colours.
        // Both branches set all three colours, so a recycled row never keeps the previous item's
        // colours.
        if (dataItem.getReadStatus().equals("1")) {
            holder.mTitle.setTextColor(ResUtil.getResources().getColor(R.color.read_msg_title));
            holder.mMsg.setTextColor(ResUtil.getResources().getColor(R.color.read_msg));
            holder.mNewTime.setTextColor(ResUtil.getResources().getColor(R.color.read_msg));
        } else {
            holder.mTitle.setTextColor(ResUtil.getResources().getColor(R.color.msg_title));
            holder.mMsg.setTextColor(ResUtil.getResources().getColor(R.color.msg));
            holder.mNewTime.setTextColor(ResUtil.getResources().getColor(R.color.msg));
        }

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is opened by messageId and type, while the read request below uses the
                // row's id, which is a separate field.
                String messageId = String.valueOf(dataItem.getMessageId());
                String type = dataItem.getType();
                // Marking read and posting the event happen only while the status is not "1"; the
                // colour change and page launch run on every tap.
                if (!dataItem.getReadStatus().equals("1")) {
                    setReadStatus("" + dataItem.getId()); // 一定是id
                    EventBus.getDefault().post(new MessageClickEvent(dataItem.getId()));
                }
                holder.mTitle.setTextColor(ResUtil.getResources().getColor(R.color.read_msg_title));
                holder.mMsg.setTextColor(ResUtil.getResources().getColor(R.color.read_msg));
                holder.mNewTime.setTextColor(ResUtil.getResources().getColor(R.color.read_msg));
                DataWebActivity.startActivity(mContext, messageId, type, "message");
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        MyViewHolder vh = new MyViewHolder(v, true);
        return vh;
    }

    @Override
    public MyViewHolder newFooterHolder(View v) {
        // false skips the view lookups, so every field stays null for the footer view.
        return new MyViewHolder(v, false);
    }

    /**
     * Holds the views of one message row; the fields stay null unless isItem is true.
     */
    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        public TextView mTitle;
        public TextView mTime;
        public TextView mNewTime;
        public TextView mMsg;
        public RelativeLayout mContainer;

        public MyViewHolder(View v, boolean isItem) {
            super(v);
            if (isItem) {
                mTitle = (TextView) v.findViewById(R.id.tv_title);
                mTime = (TextView) v.findViewById(R.id.tv_time);
                mNewTime = (TextView) v.findViewById(R.id.new_time);
                mMsg = (TextView) v.findViewById(R.id.tv_msg);
                mContainer = (RelativeLayout) v.findViewById(R.id.container);
            }
        }
    }

    /**
     * Sends a mark-read request for a single id, tagged with TAG.
     */
    private void setReadStatus(String messageId) {
        FSNetTask.setMessageRead(TAG, new String[]{messageId}, null);
    }
}

/*
 * Renders transfer review records. Each row shows a coloured status line chosen from the record's
 * reviewedStatus code, followed by the time, phone, name and ID number, each filled into a string
 * resource. formatStr builds the status line by appending the coloured status text to a fixed
 * label. Footer holders are built without looking up any row views.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ReviewedRecordModel;
import com.snail.DoSimCard.utils.StringStyles;
import com.tortetro.fastdev.util.ResUtil;

import java.util.List;

public class TransferRecordAdapter extends BaseUltimateViewAdapter<ReviewedRecordModel.ValueEntity.ListEntity, TransferRecordAdapter.ViewHolder> {

    /**
     * These are the status codes as they arrive in reviewedStatus, compared with equals: "2" is
     * failure, "0" is waiting and "1" is success.
     */
    public static final String OPEN_FAILURE = "2";
    public static final String OPEN_WAIT = "0";
    public static final String OPEN_SUCESS = "1";

    public TransferRecordAdapter(Context context, List<ReviewedRecordModel.ValueEntity.ListEntity> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_record, parent, false);
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindNormalViewHolder(ViewHolder holder, ReviewedRecordModel.ValueEntity.ListEntity listEntity, int position) {
        // An unknown or null status matches none of the constants, so the status text stays empty
        // and the label is not shown either. Each known code picks its own text and colour:
        // failure uses actmoney_phone, success uses text_content, and waiting uses the
        // str_transfer_review_failure text in esim_dark_red.
        CharSequence statusText = "";
        if (OPEN_FAILURE.equals(listEntity.reviewedStatus)) {
            statusText = formatStr(mContext.getString(R.string.str_transfer_record_failure),
                    ResUtil.getColor(R.color.actmoney_phone));
        } else if (OPEN_SUCESS.equals(listEntity.reviewedStatus)) {
            statusText = formatStr(mContext.getString(R.string.str_transfer_record_sucess),
                    ResUtil.getColor(R.color.text_content));
        } else if (OPEN_WAIT.equals(listEntity.reviewedStatus)) {
            statusText = formatStr(mContext.getString(R.string.str_transfer_review_failure),
                    ResUtil.getColor(R.color.esim_dark_red));
        }
        holder.mTextStatus.setText(statusText);
        holder.mTextCreateTime.setText(listEntity.time);
        // Each of these values is passed as the single format argument of its string resource, so
        // it appears inside fixed label text.
        holder.mTextPhone.setText(mContext.getString(R.string.str_record_phone_num, listEntity.phone));
        holder.mTextName.setText(mContext.getString(R.string.str_record_ueser, listEntity.name));
        holder.mTextIdNo.setText(mContext.getString(R.string.str_record_id_num, listEntity.idNum));
    }

    /**
     * Builds label plus value. The str_order_status text comes first with no span, then comes the
     * value with a ForegroundColorSpan in the given colour as passed through StringStyles.format.
     * The whole range from 0 to length is returned.
     */
    private CharSequence formatStr(String value, int color) {

        ForegroundColorSpan valueColorSpan = new ForegroundColorSpan(color);
        SpannableStringBuilder ssb = new SpannableStringBuilder(mContext.getString(R.string.str_order_status))
                .append(StringStyles.format(value, valueColorSpan));
        return ssb.subSequence(0, ssb.length());
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter. When isItem is
     * false every lookup is skipped, which leaves the fields null for footers.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder {
        TextView mTextStatus;
        TextView mTextCreateTime;
        TextView mTextPhone;
        TextView mTextName;
        TextView mTextIdNo;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mTextStatus = (TextView) itemView.findViewById(R.id.text_status);
                mTextCreateTime = (TextView) itemView.findViewById(R.id.text_create_time);
                mTextPhone = (TextView) itemView.findViewById(R.id.text_phone);
                mTextName = (TextView) itemView.findViewById(R.id.text_user);
                mTextIdNo = (TextView) itemView.findViewById(R.id.text_id_no);
            }

        }
    }
}

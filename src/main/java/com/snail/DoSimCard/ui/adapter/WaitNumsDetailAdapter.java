/*
 * Shows a one-row summary header followed by one row per number section in a RecyclerView.
 * Position 0 is always the header, built from the strings passed to setSectionCount and
 * setPhoneNumCount, and each later position n shows list entry n - 1. Nothing is shown until a
 * non-empty section count is set, so callers set it and then notify the adapter. Both holders bind
 * their views through ButterKnife.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.OrderDaifenDetailModel;
import com.snail.DoSimCard.utils.StringStyles;
import com.snail.DoSimCard.utils.StringUtils;

import java.util.List;

public class WaitNumsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_CONTENT = 1;

    private Context mContext;
    /**
     * Counts the rows ahead of the data; the header is the only one.
     */
    private int mHeadCount = 1;
    private String mSectionCount;
    private String mPhoneNumCount;
    private List<OrderDaifenDetailModel.ValueEntity.ListEntity> mNumsDetailModels;

    public WaitNumsDetailAdapter(Context context, List<OrderDaifenDetailModel.ValueEntity.ListEntity> numsDetailModels) {
        mContext = context;
        mNumsDetailModels = numsDetailModels;
    }

    /**
     * This setter and setPhoneNumCount only store the value. The caller has to notify the adapter
     * so the header text and the row count refresh.
     */
    public void setSectionCount(String sectionCount) {
        mSectionCount = sectionCount;
    }

    public void setPhoneNumCount(String phoneNumCount) {
        mPhoneNumCount = phoneNumCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nums_wait_detail_header, parent, false);
            return new HeadViewHoder(view);
        } else if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nums_wait_detail, parent, false);
            return new ViewHolder(view);
        }
        // getItemViewType only produces the two types above, so this adapter's own types never
        // reach this null return.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeadViewHoder) {
            HeadViewHoder headViewHoder = (HeadViewHoder) holder;
            // Both header lines pass a label resource, a value, the same 0b110110 argument and
            // actmoney_phone to StringStyles.getEmsiStyleString. The section count is first
            // wrapped in str_unit_one, while the phone total is used as given.
            headViewHoder.mTextSectionCount.setText(
                    StringStyles.getEmsiStyleString(mContext,
                            mContext.getString(R.string.str_section_count),
                            mContext.getString(R.string.str_unit_one, mSectionCount), 0b110110, R.color.actmoney_phone, true));
            headViewHoder.mTextTotal.setText(
                    StringStyles.getEmsiStyleString(mContext,
                            mContext.getString(R.string.str_phone_num_total_count),
                            mPhoneNumCount, 0b110110, R.color.actmoney_phone, true));
        } else if (holder instanceof ViewHolder) {
            // Content rows are offset by the single header: adapter position 1 reads index 0, and
            // position 3 reads index 2.
            OrderDaifenDetailModel.ValueEntity.ListEntity listEntity
                    = mNumsDetailModels.get(position - 1);

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTextPhoneNum.setText(StringUtils.getFormat344Number(listEntity.sectionNo));
            // The area is wrapped in parentheses, so X becomes (X). A null areaInfo is
            // concatenated as the text null.
            viewHolder.mTextAddress.setText("(" + listEntity.areaInfo + ")");
            viewHolder.mTextTotal.setText(mContext.getString(R.string.str_total, listEntity.phoneNoAmount));
        }
    }

    @Override
    public int getItemCount() {
        // Example: a section count of "3" and five list entries give six rows. With a null or
        // empty section count the result is 0 whatever the list holds. Once the count is set, the
        // list must not be null.
        if (!TextUtils.isEmpty(mSectionCount)) {
            return mHeadCount + mNumsDetailModels.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * WaitNumsDetailAdapter$ViewHolder_ViewBinding, and the returned Unbinder is not kept.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_phone_num)
        TextView mTextPhoneNum;
        @BindView(R.id.text_address)
        TextView mTextAddress;
        @BindView(R.id.text_total)
        TextView mTextTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header's fields are filled the same way through
     * WaitNumsDetailAdapter$HeadViewHoder_ViewBinding.
     */
    class HeadViewHoder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_nums_count)
        TextView mTextSectionCount;
        @BindView(R.id.text_total)
        TextView mTextTotal;

        public HeadViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

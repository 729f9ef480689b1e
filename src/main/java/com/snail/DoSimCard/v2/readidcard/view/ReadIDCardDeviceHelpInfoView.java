/*
 * Vertical panel that lists device usage tips in a RecyclerView. init inflates the layout, binds
 * the list and gives it a linear layout manager. setTips then builds a new adapter from the given
 * list. Each row is a single TextView whose text size, colour and top padding depend on whether
 * the tip is a title.
 */
package com.snail.DoSimCard.v2.readidcard.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.DimensionUtil;
import com.snail.DoSimCard.v2.readidcard.view.model.TipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  读取身份证窗口中使用说明帮助说明
 */
public class ReadIDCardDeviceHelpInfoView extends LinearLayout {

    @BindView(R.id.read_id_card_device_help_tips)
    RecyclerView tips;

    public ReadIDCardDeviceHelpInfoView(Context context) {
        this(context, null);
    }

    public ReadIDCardDeviceHelpInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReadIDCardDeviceHelpInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.read_id_card_device_help_info_view, this);
        ButterKnife.bind(this);
        tips.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setTips(List<TipModel> tipDatas) {
        // Each call replaces the adapter, so the new list is shown in full rather than added to
        // the old one.
        TipsAdapter adapter = new TipsAdapter(tipDatas);
        tips.setAdapter(adapter);
    }

    private static class TipsAdapter extends RecyclerView.Adapter<VH> {

        List<TipModel> datas = new ArrayList<>();

        TipsAdapter(List<TipModel> tipDatas) {
            // Copies the entries into the adapter's own list, so later changes to the caller's
            // list do not reach the adapter; a null list throws here.
            datas.addAll(tipDatas);
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The cast requires the root of the item layout to be a TextView; any other root type
            // fails with ClassCastException.
            TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.read_id_card_device_help_info_item_view, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.bind(datas.get(position));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private static class VH extends RecyclerView.ViewHolder {

        private TextView tipView;

        VH(TextView itemView) {
            super(itemView);
            tipView = itemView;
        }

        void bind(TipModel model) {

            // These hold resource ids, not sizes or colours; they are resolved against the app
            // context below.
            int titleTextSize = model.isTitle
                    ? R.dimen.read_id_card_help_tip_title_text_size
                    : R.dimen.read_id_card_help_tip_content_text_size;

            int titleTextColor = model.isTitle ? R.color.mid_black : R.color.more_light_black;

            // Titles get 12 and content rows 6 (in dp, before dp2px), so a step title sits further
            // from the row above it than its description sits from the title.
            int paddingStart = DimensionUtil.dp2px(model.isTitle ? 12.0F : 6.0F);

            tipView.setText(model.content);
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels; passing the
            // value as sp would scale the size a second time.
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DoSimCardApp.getContext().getResources().getDimension(titleTextSize));
            tipView.setTextColor(DoSimCardApp.getContext().getResources().getColor(titleTextColor));
            // Only top padding is set, and it is set again on every bind, so a recycled row takes
            // the spacing of its new tip.
            tipView.setPadding(0, paddingStart, 0, 0);
        }
    }
}

/*
 * Renders bank cards as list rows, one row per BankParams. Each row shows a bank logo, the card
 * name with its last digits, a limit line and a checked or unchecked mark. Rows are recycled
 * through a ViewHolder kept in the view tag, so every field is set on each getView call to
 * overwrite what the row showed before. Logo and limit text come from resources named after the
 * lowercased bank code, with fallbacks when the lookup throws.
 */
package com.cyrorel.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.utils.ResUtil;

import java.util.ArrayList;

/**
 * 银行列表Adapter
 */
public class BankListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so changes to
     * that list appear after notifyDataSetChanged.
     */
    private ArrayList<BankParams> bankList = new ArrayList<BankParams>();

    public static class ViewHolder {
        public ImageView logoIv;
        public ImageView checkBox;
        public TextView nameTv;
        public TextView quotaTv;
    }

    public BankListAdapter(Context context, ArrayList<BankParams> bankList) {
        this.context = context;
        this.bankList = bankList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        BankParams params = bankList.get(position);
        // The first use inflates the row and caches its four child views in the tag; reused views
        // skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(ResUtil.getLayoutId("snailcashier_item_yb_select_bank"), null);
            viewHolder.logoIv = (ImageView) convertView.findViewById(ResUtil.getViewId("cyrorel_yb_select_item_iv_bank"));
            viewHolder.checkBox = (ImageView) convertView.findViewById(ResUtil.getViewId("cyrorel_yb_select_item_cb"));
            viewHolder.nameTv = (TextView) convertView.findViewById(ResUtil.getViewId("cyrorel_yb_select_item_tv_card"));
            viewHolder.quotaTv = (TextView) convertView.findViewById(ResUtil.getViewId("cyrorel_yb_select_item_tv_quota"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        try {
            // For example, bank code "ABC" looks up "cyrorel_pay_yb_bank_abc". If that lookup
            // throws, or getBankCode() returns null, the generic icon is shown.
            viewHolder.logoIv.setImageResource(ResUtil.getDrawableId("cyrorel_pay_yb_bank_" + params.getBankCode().toLowerCase()));
        } catch (Exception e) {
            viewHolder.logoIv.setImageResource(ResUtil.getDrawableId("cyrorel_pay_no_icon"));
        }
        viewHolder.nameTv.setText(params.getCardName() + "（" + params.getCardLastNum() + "）");
        try {
            // The key joins the lowercased code with the card type. On failure the text is cleared
            // so a recycled row does not keep the previous bank's limit.
            viewHolder.quotaTv.setText("限额：" + ResUtil.getString("snailcashier_bank_quota_" + params.getBankCode().toLowerCase() + params.getCardType()));
        } catch (Exception e) {
            viewHolder.quotaTv.setText("");
        }
        // A positive per-card limit overrides the resource text; zero or a negative value leaves
        // it as is.
        if (params.getCardQuota() > 0) {
            viewHolder.quotaTv.setText("限额：" + params.getCardQuota());
        }
        // 判断是否选中
        if (params.getCheck()) {
            // Both branches set the image, because a recycled row still carries the previous
            // card's mark.
            viewHolder.checkBox.setImageResource(ResUtil.getDrawableId("cyrorel_yb_check_true"));
        } else {
            viewHolder.checkBox.setImageResource(ResUtil.getDrawableId("cyrorel_yb_check_false"));
        }
        return convertView;
    }

}

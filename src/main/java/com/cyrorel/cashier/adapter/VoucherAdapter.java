/*
 * Binds the voucher list held in the DataCache singleton to check-box rows and turns each tick
 * into a usage amount. getView builds the row text and attaches a listener that calls use. use
 * asks the pay page for the amount still owed, stores the capped usage on the voucher, has the
 * page recompute its total and redraws the list. The list is fetched from the singleton on every
 * call, so changes made there show on the next redraw.
 */
package com.cyrorel.cashier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyrorel.cashier.callback.TTBPayInterface;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.TTBParams;
import com.cyrorel.cashier.utils.T;

import java.math.BigDecimal;
import java.util.List;

/**
 * The vouchers of the TTB page (DataCache.ttbVoucherParamsList), one tick box each. Ticking a
 * voucher uses as much of it as is still to pay (never more than its amount); unticking frees it.
 * The list sits in a ScrollView, so reFreshData also sizes it to show every row.
 */
public class VoucherAdapter extends BaseAdapter {
    private final Context context;
    private final TTBPayInterface payInterface;
    private final ListView listView;

    public VoucherAdapter(Context context, TTBPayInterface payInterface, ListView listView) {
        this.context = context;
        this.payInterface = payInterface;
        this.listView = listView;
    }

    private List<TTBParams> vouchers() {
        return DataCache.getInstance().ttbVoucherParamsList;
    }

    @Override
    public int getCount() {
        return vouchers().size();
    }

    @Override
    public TTBParams getItem(int position) {
        return vouchers().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a CheckBox; otherwise a new one is made.
        CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        final TTBParams voucher = getItem(position);
        StringBuilder text = new StringBuilder(voucher.getTypeName()).append("  ").append(voucher.amount);
        if (voucher.getEndTime().length() > 0) {
            text.append("  有效期至").append(voucher.getEndTime());
        }
        // The usage part of the label appears only for a ticked voucher whose usage amount is not
        // empty.
        if (voucher.getCheck() && voucher.getUsageAmount().length() > 0) {
            text.append("  使用").append(voucher.getUsageAmount());
        }
        // The old listener is removed before setChecked. Otherwise, restoring the stored state on
        // a recycled row would fire that listener and call use for the voucher the row showed
        // before.
        box.setOnCheckedChangeListener(null);
        box.setText(text);
        box.setChecked(voucher.getCheck());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                use(voucher, isChecked);
            }
        });
        return box;
    }

    private void use(TTBParams voucher, boolean use) {
        if (use) {
            double need = payInterface.getNeedMoneyCount();
            // When nothing is left to pay, the tick is refused. The redraw rebuilds the row from
            // the voucher's unchanged check flag, which unticks the box again.
            if (need <= 0) {
                T.shortShow(context, "已选代金券足够支付");
                notifyDataSetChanged();
                return;
            }
            // An empty amount counts as zero. For example, amount "20" with 35.5 still owed gives
            // min 20, scaled half-up to "20.00".
            double amount = voucher.amount.isEmpty() ? 0 : Double.valueOf(voucher.amount);
            voucher.setUsageAmount(new BigDecimal(Math.min(amount, need)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString());
        } else {
            voucher.setUsageAmount("");
        }
        // The voucher is fully updated before the page is asked to recompute the amount to pay.
        voucher.setCheck(use);
        payInterface.reFreshNeedMoneyCount();
        notifyDataSetChanged();
    }

    /**
     * Sets the list's height to the sum of all row heights plus the dividers between rows. For
     * example, three rows of 120 px with 2 px dividers give 360 + 2 * 2 = 364.
     */
    public void reFreshData() {
        notifyDataSetChanged();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView just to be measured; UNSPECIFIED lets it
            // take its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // With no rows, Math.max keeps the divider count at 0 instead of -1, so the height becomes
        // 0.
        lp.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(lp);
    }
}

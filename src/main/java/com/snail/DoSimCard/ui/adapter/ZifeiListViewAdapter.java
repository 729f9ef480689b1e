/*
 * Fills one list row per ListEntity with phone, creation time, goods name and formatted price,
 * plus two status icons. One icon shows agent or self handling, the other subscribed or
 * unsubscribed. The adapter-wide type string, fixed in the constructor, decides for every row
 * whether the subscribe icon is shown. Normal rows get a ViewHolder with its views bound. The
 * footer holder is created unbound.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ZifeiInfoModel;
import com.snail.DoSimCard.utils.DoubleUtils;

import java.util.List;

public class ZifeiListViewAdapter extends BaseUltimateViewAdapter<ZifeiInfoModel.ValueEntity.ListEntity, ZifeiListViewAdapter.ViewHolder> {
  /**
   * Adapter-wide list type. Only "2" makes the subscribe icon visible on rows.
   */
  private String mType;
  /**
   * The charge codes and the order codes both use "1" and "2", but they are compared against
   * different fields: chargeType and orderType.
   */
  private static final String TYPE_CHARGE_AGENT = "1";
  private static final String TYPE_CHARGE_USER = "2";
  private static final String TYPE_SUBSCRIBE = "1";
  private static final String TYPE_UNSUBSCRIBE = "2";

  public ZifeiListViewAdapter(Context context, List<ZifeiInfoModel.ValueEntity.ListEntity> data, String
          type) {
    super(context, data);
    this.mType = type;
  }

  @Override public ViewHolder newFooterHolder(View view) {
    // isBind is false, so the footer's view fields stay null and must not be touched by binding
    // code.
    return new ViewHolder(view, false);
  }

  @Override
  public void onBindNormalViewHolder(final ViewHolder holder, final ZifeiInfoModel.ValueEntity.ListEntity listEntity, final int position) {
    // init customer views
    holder.phone.setText(listEntity.phone);
    holder.createTime.setText(listEntity.creatTime);
    holder.name.setText(listEntity.goodsName);
    // A chargeType matching neither code sets no background here, so the icon keeps whatever the
    // view already had.
    if (TYPE_CHARGE_AGENT.equals(listEntity.chargeType)) {//代办
      holder.statusCharge.setBackgroundResource(R.drawable.ic_pkg_agent);
    } else if (TYPE_CHARGE_USER.equals(listEntity.chargeType)) {//自办
      holder.statusCharge.setBackgroundResource(R.drawable.ic_pkg_user);
    }
    // A null or empty orderType is treated as a single package: the price is shown with the
    // subscribe icon. An orderType other than "1" or "2" sets neither cost nor icon.
    if (!TextUtils.isEmpty(listEntity.orderType)) {
      if (TYPE_SUBSCRIBE.equals(listEntity.orderType)) {// 包月中
        holder.cost.setText(DoubleUtils.getFormatDouble(listEntity.price));
        holder.statusSubscribe.setBackgroundResource(R.drawable.ic_pkg_subscribe);
      } else if (TYPE_UNSUBSCRIBE.equals(listEntity.orderType)) {//退订
        holder.cost.setText(DoubleUtils.getFormatDouble(listEntity.price));
        holder.statusSubscribe.setBackgroundResource(R.drawable.ic_pkg_unsubscribe);
      }
    } else {//单一套餐
      holder.cost.setText(DoubleUtils.getFormatDouble(listEntity.price));
      holder.statusSubscribe.setBackgroundResource(R.drawable.ic_pkg_subscribe);
    }
    // Visibility follows the adapter's mType, not the row's orderType. For example, with mType "1"
    // the icon is hidden even for an unsubscribed row.
    holder.statusSubscribe.setVisibility(TYPE_UNSUBSCRIBE.equals(mType) ? View.VISIBLE : View.GONE);//包月类型下才有
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_pkg_info, parent, false);
    // Normal rows pass true so ButterKnife fills the @BindView fields below.
    return new ViewHolder(v, true);
  }

  class ViewHolder extends UltimateRecyclerviewViewHolder {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.status_charge)
    ImageView statusCharge;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.status_subscribe)
    ImageView statusSubscribe;

    public ViewHolder(View itemView, boolean isBind) {
      super(itemView);
      // Binding is skipped for footer holders, whose layout may lack these ids.
      if (isBind) {
        ButterKnife.bind(this, itemView);
      }
    }
  }
}

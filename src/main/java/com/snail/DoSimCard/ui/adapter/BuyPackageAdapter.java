/*
 * Shows purchasable package goods in a RecyclerView, one item_package_info row per entry of the
 * given list. Each bind first puts the row into a default state: subscribe marker by isOrder,
 * icon, name, plain price, original price hidden and offer time invisible. It then overrides those
 * defaults for entries whose recommed is "2". This matters because RecyclerView reuses holders
 * across rows. Taps on a row reach the listener set through setListItemClickListener, along with
 * the row's layout position.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGoodsModel;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.StringStyles;

import java.util.List;

public class BuyPackageAdapter extends RecyclerView.Adapter<BuyPackageAdapter.ViewHolder> {
    private OnListItemClickListener mListItemClickListener;
    private Context mContext;
    private List<BuyPkgGoodsModel.ValueEntity> mGoodsList;

    private static final String TYPE_NEW_GOODS = "3";
    private static final String TYPE_OFFER_GOODS = "2";

    /**
     * The list is stored, not copied, so getItemCount reads its current size on each call.
     */
    public BuyPackageAdapter(Context context, List<BuyPkgGoodsModel.ValueEntity> list) {
        mContext = context;
        mGoodsList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BuyPkgGoodsModel.ValueEntity model = mGoodsList.get(position);
        ViewHolder mHolder = holder;
        // isOrder "0" or "2" shows the subscribe marker; any other value hides it with GONE.
        if (model.isOrder.equals("0") || model.isOrder.equals("2")) {
            mHolder.mIvSubscribe.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvSubscribe.setVisibility(View.GONE);
        }
        ImageLoader.loadNoHolder(model.url, mHolder.mIvIcon);
        mHolder.mTvPkgName.setText(model.name);
        // These defaults are reset on every bind. Without them, a holder reused from an offer row
        // would keep its original price, offer text and offer-price prefix.
        mHolder.mTvOriginalPrice.setVisibility(View.GONE);
        setPrice(mHolder.mTvPrice, "", model.price);
        mHolder.mTvOfferTime.setVisibility(View.INVISIBLE);
        // recommed "2" gives the offer label on new_red and "3" the new label on light_blue.
        // Empty, null or any other value hides the label with INVISIBLE, so it still keeps its
        // space.
        if (!TextUtils.isEmpty(model.recommed)) {
            if ("2".equals(model.recommed)) {
                setLableTextAndBackground(mHolder.mTvLable, R.string.str_pkg_offer, R.color.new_red);
            } else if ("3".equals(model.recommed)) {
                setLableTextAndBackground(mHolder.mTvLable, R.string.str_pkg_new, R.color.light_blue);
            } else {
                mHolder.mTvLable.setVisibility(View.INVISIBLE);
            }
        } else {
            mHolder.mTvLable.setVisibility(View.INVISIBLE);
        }
        // Offer rows replace the plain price set above with the offer-price prefix form. They also
        // show "original price + currency symbol + formatted orgPrice" struck through, and reveal
        // specialDesc in the offer time view.
        if (!TextUtils.isEmpty(model.recommed) && "2".equals(model.recommed)) {
            setPrice(mHolder.mTvPrice, mContext.getResources().getString(R.string.str_pkg_offer_price), model.price);
            mHolder.mTvOriginalPrice.setVisibility(View.VISIBLE);
            String orgPrice = DoubleUtils.getFormatDouble(model.orgPrice);
            mHolder.mTvOriginalPrice.setText(mContext.getString(R.string.str_original_price)
                    + mContext.getString(R.string.str_unit_symbol) + orgPrice);
            mHolder.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mHolder.mTvOfferTime.setVisibility(View.VISIBLE);
            mHolder.mTvOfferTime.setText(model.specialDesc);
        }
    }

    /**
     * Makes the label visible, then takes its text from string resource resId and its background
     * from color resource colorId.
     */
    private void setLableTextAndBackground(TextView textView, int resId, int colorId) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(mContext.getResources().getText(resId));
        textView.setBackgroundColor(mContext.getResources().getColor(colorId));
    }

    /**
     * Formatting is left to StringStyles, with 30 always passed as the last argument. An empty
     * formatString gives the plain form used for non-offer rows.
     */
    private void setPrice(TextView priceView, String formatString, String price) {
        priceView.setText(StringStyles.getBuyPkgFormatPrice(mContext, formatString, price, 30));
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    public void setListItemClickListener(OnListItemClickListener listener) {
        mListItemClickListener = listener;
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's listener field. Views are bound
     * once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_subscribe)
        ImageView mIvSubscribe;
        @BindView(R.id.tv_lable)
        TextView mTvLable;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_pkg_name)
        TextView mTvPkgName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_original_price)
        TextView mTvOriginalPrice;
        @BindView(R.id.tv_offer_time)
        TextView mTvOfferTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the position as currently laid out. The listener must be set before the
            // first tap.
            mListItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}

/*
 * Shows the user's balance and formatted phone number, plus a three-column grid of fixed amounts,
 * and checks the selected amount when the commit button is pressed. The balance is requested from
 * BalanceManager on first and later visibility and on refresh. The result comes back as a
 * BalanceCashModel event on the main thread, and setBalance writes it into both mBalance and the
 * balance text. The EventBus registration made in onCreateView is undone in onDestroyView, so
 * events are received only while the view exists. onCommitClick compares the selected amount
 * against mBalance.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.ui.adapter.OnListItemClickListener;
import com.snail.DoSimCard.ui.adapter.RemitAccountPriceAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.BaseLazyFragment;
import com.snail.DoSimCard.ui.fragment.IMainFragment;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.PixelFormat;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.StringStyles;
import com.snail.DoSimCard.utils.StringUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兔币充值
 */
public class RechargeTuV3Fragment extends BaseLazyFragment implements IMainFragment {
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.recyclerview_price)
    RecyclerView mRecyclerviewPrice;

    private RemitAccountPriceAdapter mAdapter;

    /**
     * This holds the last balance as a string for onCommitClick; it stays "0" until a model with a
     * value arrives.
     */
    private String mBalance = "0";

    public static RechargeTuV3Fragment newInstance() {
        return new RechargeTuV3Fragment();
    }

    @Override
    public void onFirstUserVisible() {
        queryBalance();
    }

    @Override
    public void onUserVisible() {
        queryBalance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rechange_v3, container, false);
        // Each registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the balance BalanceManager already holds, so something is on screen before a new
        // query returns; setBalance ignores a null model.
        setBalance(BalanceManager.getInstance().getBalance());
    }

    @Override
    public void refresh() {
        queryBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        String phoneNumber = PreferencesUtils.getString(DoSimCardApp.getContext(), "user_login_name", "");
        // Only numbers that pass the mobile-number check are reformatted; anything else, including
        // the empty default, is shown as stored.
        if (StringUtils.isMobileNumberValid(phoneNumber)) {
            phoneNumber = StringUtils.getFormat344Number(phoneNumber);
        }
        mTvPhoneNum.setText(phoneNumber);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // With three columns, the five amounts below fill two rows, three and then two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerviewPrice.setLayoutManager(gridLayoutManager);
        mAdapter = new RemitAccountPriceAdapter(getActivity(), new String[]{"50", "100", "300", "500", "1000"});
        mRecyclerviewPrice.setAdapter(mAdapter);
        mAdapter.setOnListItemClickListener(getOnListItemClickListener());
    }

    private OnListItemClickListener getOnListItemClickListener() {
        return new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        };
    }

    /**
     * 充值
     */
    @OnClick(R.id.btn_commit_phone)
    public void onCommitClick() {
        String showResult = mAdapter.getSelectPrice();
        // With no selection the amount becomes "0", which then fails the minimum check below.
        if (TextUtils.isEmpty(showResult)) {
            showResult = "0";
        }
        double d = Double.parseDouble(showResult);
        // Accepted amounts run from 10 to 10000 inclusive, so each of the five fixed amounts
        // passes both checks.
        if (d < 10) {
            ToastUtils.showLong(R.string.remit_less_10);
            return;
        }
        if (d > 10000) {
            ToastUtils.showLong(R.string.remit_more_10000);
            return;
        }
        if (TextUtils.isEmpty(mBalance)) {
            mBalance = "0";
        }
        // For example, a balance of "30.5" with 50 selected shows the insufficient-balance
        // message; if the balance is enough, the method simply returns.
        if (Double.parseDouble(mBalance) < Double.parseDouble(showResult)) {
            ToastUtils.showShort(R.string.str_insufficient_balance);
        }
    }

    private void queryBalance() {
        BalanceManager.getInstance().queryBalanceCash();
    }

    /**
     * 余额查询回调
     *
     * @param model 可用兔币余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceCash(BalanceCashModel model) {
        setBalance(model);
    }

    private void setBalance(BalanceCashModel model) {
        // The update is skipped when the model has no value or the balance view is not bound.
        if (model != null && model.getValue() != null && mTvBalance != null) {
            mBalance = "" + model.getValue().getAccountIncomeCashTotal();
            if (TextUtils.isEmpty(mBalance)) {
                mBalance = "0.00";
            }

            // Only the unit suffix is drawn at 14dp in the hint colour; the amount keeps the
            // TextView's own style.
            AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(PixelFormat.formatDipToPx(getActivity(), 14.0F));
            ForegroundColorSpan fontColor = new ForegroundColorSpan(getResources().getColor(R.color.hint_edit_text_color));

            // The formatted amount comes first and the styled unit string is appended after it.
            SpannableStringBuilder builder = new SpannableStringBuilder(DoubleUtils.getFormatDouble(mBalance));
            CharSequence unitSpan = StringStyles.format(getString(R.string.str_tutu_bi), fontSize, fontColor);
            builder.append(unitSpan);

            CharSequence text = builder.subSequence(0, builder.length());
            mTvBalance.setText(text);
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}

/*
 * Shows a centered confirmation for a phone package. newInstance stores the balance, phone number,
 * package, first-month and deposit strings in the arguments, and initUI copies them into bound
 * TextViews. When no balance is passed, the dialog asks BalanceManager for it, and the balance
 * field is filled later from a BalanceCashModel event that EventBus delivers on the main thread.
 * The IConfirm listener is held only in a field, not in the arguments, so it is null after the
 * fragment is recreated. EventBus registration happens in onCreateView; onDestroy unregisters and
 * cancels queued requests tagged with the class name.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.utils.StringStyles;
import com.tortetro.fastdev.FastDevApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmPackageDialog extends BaseDialogFragment {

    /**
     * Request tag that onDestroy passes to cancelAll.
     */
    private static final String TAG = ConfirmPackageDialog.class.getName();
    public static final String EXTRA_BALANCE = "balance";
    public static final String EXTRA_NUM = "num";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_FRIST = "frist";
    public static final String EXTRA_DEPOSIT = "deposit";
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_phone_num)
    TextView textPhoneNum;
    @BindView(R.id.text_package)
    TextView textPackage;
    @BindView(R.id.text_frist_month)
    TextView textFristMonth;
    @BindView(R.id.text_deposit)
    TextView textDeposit;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancle)
    TextView cancle;
    private String mBalance;
    private String mPhoneNum;
    private String mPackage;
    private String mFristMonth;
    private String mDeposit;
    /**
     * Not saved in the arguments, so the confirm button falls back to dismissing when the fragment
     * is rebuilt by the system.
     */
    private IConfirm mIConfirm;

    /**
     * Any of the strings may be null. A null or empty balance makes initUI query it instead of
     * showing it.
     */
    public static ConfirmPackageDialog newInstance(String balance, String phoneNum, String packages,
            String fristMonth, String deposit, IConfirm iConfirm) {
        ConfirmPackageDialog confirmPackageDialog = new ConfirmPackageDialog();
        // STYLE_NO_TITLE drops the dialog's title bar; theme 0 keeps the default theme.
        confirmPackageDialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BALANCE, balance);
        bundle.putString(EXTRA_NUM, phoneNum);
        bundle.putString(EXTRA_PACKAGE, packages);
        bundle.putString(EXTRA_FRIST, fristMonth);
        bundle.putString(EXTRA_DEPOSIT, deposit);
        confirmPackageDialog.setArguments(bundle);
        confirmPackageDialog.setmIConfirm(iConfirm);
        return confirmPackageDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_package, container, false);
        // Binding must come before initUI, which writes to the bound views.
        ButterKnife.bind(this, view);
        // Registration must happen before queryBalanceCash runs in initUI, or the answering
        // BalanceCashModel event could arrive with nobody subscribed.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    private void initUI() {
        Bundle bundle = getArguments();
        mBalance = bundle.getString(EXTRA_BALANCE);
        mPhoneNum = bundle.getString(EXTRA_NUM);
        mPackage = bundle.getString(EXTRA_PACKAGE);
        mFristMonth = bundle.getString(EXTRA_FRIST);
        mDeposit = bundle.getString(EXTRA_DEPOSIT);
        // An empty or missing balance triggers the query, and the balance view keeps its layout
        // text until onBalanceCash runs.
        if (TextUtils.isEmpty(mBalance)) {
            queryBalanceCash();
        } else {
            textBalance.setText(mBalance);
        }
        textPhoneNum.setText(mPhoneNum);
        textPackage.setText(mPackage);
        textFristMonth.setText(mFristMonth);
        textDeposit.setText(mDeposit);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, confirm does not dismiss and the IConfirm implementation decides
                // whether the dialog closes. Without one, as after recreation, it just dismisses.
                if (mIConfirm != null) {
                    mIConfirm.confirm();
                } else {
                    dismiss();
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gravity is set here because getDialog() returns the dialog window only after the dialog
        // exists.
        getDialog().getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setmIConfirm(IConfirm mIConfirm) {
        this.mIConfirm = mIConfirm;
    }

    public interface IConfirm {
        void confirm();
    }

    /**
     * Builds the title followed by the content after StringStyles.format has applied the mid_black
     * span. For example, the title "Balance:" and the content "12.5" give "Balance:12.5", with the
     * color carried only by the part from StringStyles.
     */
    private void showStyleText(TextView textView, String title, String content) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.mid_black));
        SpannableStringBuilder styleTitle = new SpannableStringBuilder(title);
        CharSequence stylePoint = StringStyles.format(content, colorSpan);
        styleTitle.append(stylePoint);
        // subSequence over the full length hands the view the whole text, spans included.
        textView.setText(styleTitle.subSequence(0, styleTitle.length()));
    }

    private void queryBalanceCash() {
        BalanceManager.getInstance().queryBalanceCash();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceCash(BalanceCashModel balanceCashModel) {
        if (balanceCashModel != null && balanceCashModel.getValue() != null) {
            // String.valueOf turns the cash amount into text. For example, a value of 30 shows as
            // "30" after the balance title.
            showStyleText(textBalance, getString(R.string.str_protocol_phone_balance), String.valueOf(balanceCashModel.getValue().getAccountFreeCardCash()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering here, rather than in onDestroyView, keeps the dialog subscribed until the
        // fragment itself is destroyed.
        FastDevApplication.getRequestQueue().cancelAll(TAG);
    }
}

/*
 * Second-to-last step before card details: the user enters a card number, the number is looked up
 * through a bank-info session, and the returned card data is cached for the next page. initView
 * pre-fills the number from the cached BankParams. It wires the next button to getBankName and the
 * bank label to a list dialog of supported banks. getBankName sends the request through HttpApp.
 * Its listener stores the result in the DataCache singleton and calls goToPage(82), or backs out
 * when the card is reported as already bound.
 */
package com.cyrorel.cashier.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.session.YibaoBankInfoSession;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.ui.ClearEditText;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.ResUtil;

/**
 * 易宝绑卡
 */
public class YibaoBankBindFragment1 extends BaseFragment {

    /**
     * Holds the latest request; the listener compares each result against it, so results for any
     * earlier tap are skipped.
     */
    private HttpSession bankInfoSession;
    private BankParams bankParams;
    private String cardNum;

    private ClearEditText cardNumEt;
    private Button nextBtn;
    private TextView bankTv;
    private Dialog bankListTipDialog;
    private HttpApp httpApp;

    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_yibao_bind1");
    }

    @Override
    protected void initView() {
        bankParams = DataCache.getInstance().bankParams;
        // The number is only pre-filled when the cache holds params with a non-empty card number.
        if (bankParams != null && !TextUtils.isEmpty(bankParams.getCardNum())) {
            cardNum = bankParams.getCardNum();
        }

        httpApp = new HttpApp(getContext());
        httpApp.setDialogAutoDismiss(true);

        cardNumEt = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind_et_card_num"));
        if (!TextUtils.isEmpty(cardNum)) {
            cardNumEt.setText(cardNum);
            // Puts the cursor after the pre-filled digits.
            cardNumEt.setSelection(cardNum.length());
        }

        nextBtn = (Button) findViewById(ResUtil.getViewId("cyrorel_yb_bind_btn_next"));
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Trimmed first, so an input of only spaces is rejected as empty.
                String temp = cardNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    T.shortShow(getContext(), "卡号不能为空");
                } else {
                    getBankName(temp);
                }
            }
        });

        bankTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_yb_bind_tv_other"));
        bankTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Resources resources = getActivity().getResources();
                String[] banks = resources.getStringArray(ResUtil.getResId("cyrorel_banks", "array"));
                bankListTipDialog = DialogManage.getInstance().listDialog(getActivity(), ResUtil.getString("snailcashier_yibao_bind_support"), banks);
                bankListTipDialog.show();
            }
        });
    }

    /**
     * Each call creates a new session and replaces the listener, so only the newest request's
     * result is acted on.
     */
    private void getBankName(final String cardNum) {
        bankInfoSession = new YibaoBankInfoSession(cardNum);
        httpApp.setOnHttpResultListener(new OnHttpResultListener() {

            @Override
            public void onHttpResult(HttpResult httpResult) {
                HttpSession temp = httpResult.getHttpSession();
                String tempData = (String) temp.getResponseData();
                // Unsuccessful results fall through silently; no toast is shown for them here.
                if (httpResult.isSuccess() && temp.equals(bankInfoSession)) {
                    YibaoBankInfoSession.Response response = new YibaoBankInfoSession.Response(tempData);
                    // Code 3208 is checked before the params: the toast says the card is already
                    // bound, and the page backs out without touching the cache.
                    if (response.getCode() == 3208) {
                        T.shortShow(getContext(), "该银行卡已绑定，请直接选择支付");
                        backPress();
                        return;
                    }
                    // A missing params object and an empty card name both count as a wrong card
                    // number.
                    if (response.getBankParams() == null) {
                        T.shortShow(getContext(), "银行卡号错误，请重新输入");
                    } else if (TextUtils.isEmpty(response.getBankParams().getCardName())) {
                        T.shortShow(getContext(), "银行卡号错误，请重新输入");
                    } else {
                        // Server params replace the cache, and only the entered number's first six
                        // and last four digits are kept. For example, "6222021234567890123" (19
                        // digits) gives top "622202" and last substring(15, 19) = "0123".
                        DataCache.getInstance().bankParams = response.getBankParams();
                        if (cardNum != null) {
                            DataCache.getInstance().bankParams.setCardTopNum(cardNum.substring(0, 6));
                            DataCache.getInstance().bankParams.setCardLastNum(cardNum.substring(cardNum.length() - 4, cardNum.length()));
                        }
                        goToPage(82, null);
                    }
                }
            }
        });
        httpApp.setDialogAutoDismiss(true);
        httpApp.request(bankInfoSession);
    }

    @Override
    public void getArgsBundle(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // The dialog exists only after the bank label was tapped, hence the null check.
        if (bankListTipDialog != null) {
            bankListTipDialog.dismiss();
        }
        super.onDestroy();
    }
}

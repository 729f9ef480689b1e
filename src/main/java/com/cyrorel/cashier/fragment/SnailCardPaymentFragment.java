/*
 * Pays with a prepaid card: the user picks a card type from a grid, enters the card password and
 * an image captcha, and submits. The card types come from DataCache.snailCardList. pay checks the
 * inputs, writes them into the shared PaymentParams and sends a SnailCardPaymentSession; the
 * result goes to the result page, or to a toast on a transport failure. A global layout listener
 * scrolls the page up while the soft keyboard covers the bottom link and is removed again in
 * onDestroy.
 */
package com.cyrorel.cashier.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.adapter.SnailCardGridAdapter;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.MobileCardParams;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.data.PaymentPlatform;
import com.cyrorel.cashier.net.session.SnailCardPaymentSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.LoadCaptchaPicture;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.ui.ClearEditText;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜗牛卡支付Fragment
 */
public class SnailCardPaymentFragment extends BaseFragment implements View.OnClickListener {

    private static final String CURRENT_PAGE_NAME = "SnailCardPaymentFragment";
    private static final String TITLE_FORMAT = "需付金额：<font color='#ff5843'>%s</font>";
    private View rootView;
    private HttpApp httpApp;
    private SnailCardGridAdapter snailCardGridAdapter;
    private View payBtn, otherPayTv;
    private ClearEditText pwdEditText, captchaEditText;
    private View captchaIv;
    private TextView captchaTv;
    /**
     * On-screen y of otherPayTv, taken at the first layout; 0 means it has not been recorded yet.
     */
    private int targetViewY = 0;
    /**
     * One entry per cached platform, all unchecked at first; the grid adapter and pay both read
     * the check flags.
     */
    private ArrayList<MobileCardParams> cardList = new ArrayList<>();
    private LoadCaptchaPicture loadCaptchaPicture = new LoadCaptchaPicture();

    @Override
    public void getArgsBundle(Bundle bundle) {
    }

    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_card_snail");
    }

    @Override
    protected void initView() {
        List<PaymentPlatform> list = DataCache.getInstance().snailCardList;
        for (int i = 0; i < list.size(); i++) {
            MobileCardParams bean = new MobileCardParams();
            bean.setCardName(list.get(i).getPlatformName());
            bean.setCardType(list.get(i).getContent());
            bean.setCheck(false);
            cardList.add(bean);
        }
        snailCardGridAdapter = new SnailCardGridAdapter(getContext(), cardList);
        rootView = findViewById(ResUtil.getViewId("cyrorel_card_snail_rootview"));
        GridView cardGridView = (GridView) findViewById(ResUtil.getViewId("cyrorel_card_snail_grid"));
        cardGridView.setAdapter(snailCardGridAdapter);
        cardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag and then checks the tapped one, so at most one card type is
                // selected.
                if (cardList.size() > 0) {
                    for (int i = 0; i < cardList.size(); i++) {
                        cardList.get(i).setCheck(false);
                    }
                    cardList.get(position).setCheck(true);
                    snailCardGridAdapter.notifyDataSetChanged();
                }
            }
        });
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
        // paymentParams.money is parsed with Double.valueOf, which throws if it is not numeric.
        String cashfmt = CommonUtil.cashFormat(Double.valueOf(paymentParams.money));
        payBtn = findViewById(ResUtil.getViewId("cyrorel_card_snail_pay_btn"));
        payBtn.setOnClickListener(this);
        TextView needMoneyTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_card_snail_tv_needmoney"));
        needMoneyTv.setText(Html.fromHtml(String.format(TITLE_FORMAT, cashfmt)));
        pwdEditText = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_card_snail_et_pwdnum"));
        captchaEditText = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_card_snail_et_captchanum"));
        // Clearing the password also clears the captcha field and loads a new captcha picture.
        pwdEditText.setClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void finished() {
                captchaEditText.setText("");
                loadCaptchaPicture.getPicture((ImageView) captchaIv, captchaTv);
            }
        });
        RelativeLayout captchaLayout = (RelativeLayout) findViewById(ResUtil.getViewId("cyrorel_card_snail_rl_captchanum"));
        captchaTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_card_snail_tv_captchanum"));
        captchaTv.setText(Html.fromHtml("<u>点击获取验证码</u>"));
        captchaIv = findViewById(ResUtil.getViewId("cyrorel_card_snail_img_captchanum"));
        captchaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptchaPicture.getPicture((ImageView) captchaIv, captchaTv);
            }
        });

        otherPayTv = findViewById(ResUtil.getViewId("cyrorel_card_snail_pay_other"));
        otherPayTv.setOnClickListener(this);
        TextView otherPayTv1 = (TextView) otherPayTv;
        otherPayTv1.setText(Html.fromHtml("<u>" + ResUtil.getString("snailcashier_payment_btn_other_pay") + "</u>"));
        // The first captcha picture is fetched as soon as the views exist.
        loadCaptchaPicture.getPicture((ImageView) captchaIv, captchaTv);
        // The listener is removed again in onDestroy.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    protected void initData() {
        // snailCardPayment uses this httpApp, so a payment only works after initData has run.
        httpApp = new HttpApp(getContext());
        httpApp.setShowErrorToast(false);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(otherPayTv)) {
            backPress();
        } else if (v.equals(payBtn)) {
            pay();
        }
    }

    private void pay() {
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();

        // Writes into the shared PaymentParams. cardtype is cleared first, so the null check below
        // rejects a payment when nothing is checked.
        paymentParams.cardtype = null;
        // If several entries were checked, the last one wins; the grid's click handler keeps it to
        // one.
        for(MobileCardParams bean : cardList) {
            if (bean.getCheck()) {
                paymentParams.cardtype = bean.getCardType();
            }
        }
        if (paymentParams.cardtype == null) {
            T.shortShow(getContext(), "请选择充值卡类型");
            return;
        }
        String cardPwd = pwdEditText.getText().toString();
        String smsCode = captchaEditText.getText().toString();
        if (cardPwd.isEmpty()) {
            T.shortShow(getContext(), "请输入充值卡密码");
            return;
        }
        // A password shorter than 18 characters is rejected before any request, so a 17-character
        // entry only produces a toast.
        if (cardPwd.length() < 18) {
            T.shortShow(getContext(), "请输入正确的充值卡密码");
            return;
        }
        if (smsCode.isEmpty()) {
            T.shortShow(getContext(), "请输入验证码");
            return;
        }
        // These fields are written only after every check passes.
        paymentParams.cardpwd = cardPwd;
        paymentParams.smscode = smsCode;
        snailCardPayment();
    }

    public void snailCardPayment() {
        SnailCardPaymentSession session = new SnailCardPaymentSession();
        // A new listener is installed for each payment, replacing the one on the shared httpApp.
        httpApp.setOnHttpResultListener(new OnHttpResultListener() {
            @Override
            public void onHttpResult(HttpResult result) {
                if (result.isSuccess()) {
                    String response1 = (String) result.getHttpSession().getResponseData();
                    SnailCardPaymentSession.Response response = new SnailCardPaymentSession.Response(response1);
                    DataCache dataCache = DataCache.getInstance();
                    dataCache.createDate = response.getCreateDate();
                    int resultCode;
                    String content;
                    if (response.getDataCode() == 1) {
                        goToResultPage(1, ResUtil.getString("snailcashier_payment_result_ok"));
                    } else {
                        // On a rejected payment a new captcha is loaded, the server's message is
                        // shown, and the result page gets the server's code and message.
                        loadCaptchaPicture.getPicture((ImageView) captchaIv, captchaTv);
                        resultCode = response.getDataCode();
                        content = response.getFuckedMessage(response.getDataCode(), response.getDataMessage());
                        T.shortShow(getContext(), content);
                        goToResultPage(resultCode, content);
                    }
                } else {
                    // A transport failure only shows a toast, and the user stays on the form.
                    T.shortShow(getContext(), ResUtil.getString("snailcashier_toast_error_unknown"));
                }
            }
        });
        httpApp.request(session);
    }

    /**
     * Scrolls the root view so that otherPayTv stays just above the part of the window hidden by
     * the keyboard, and scrolls back once that part is small again.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            // The height of the window area below the visible frame.
            int heightDiff = screenHeight - r.bottom;
            int otherTvHeight = otherPayTv.getHeight();

            int[] location = new int[2];
            otherPayTv.getLocationInWindow(location);

            if (targetViewY == 0) {
                targetViewY = location[1];
            } else {
                // Example: with a root height of 1920, a recorded y of 1600 (offset 320), a link
                // 60 high and 800 hidden, the scroll is 60 + 800 − 320 = 540. The link's bottom
                // then moves from 1660 to 1120, which is the visible bottom.
                int offsetHeight = rootView.getRootView().getHeight() - targetViewY;
                if (heightDiff > 210) {
                    rootView.scrollTo(0, otherTvHeight + heightDiff - offsetHeight);
                } else {
                    // If 210 px or less is hidden, the page returns to its unscrolled position.
                    rootView.scrollTo(0, 0);
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        // Removes the listener registered in initView, using the older method name on SDK levels
        // up to 16.
        if (Build.VERSION.SDK_INT <= 16) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        } else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        super.onDestroy();
    }
}

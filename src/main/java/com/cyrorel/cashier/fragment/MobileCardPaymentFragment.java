/*
 * Runs the mobile phone-card payment form: the user picks one of three operators, enters card
 * number, card password and a captcha, and submits a phone-card payment request. initView binds
 * the views and loads the first captcha picture, and initData creates the HttpApp used by
 * phoneCardPayment. pay() validates the inputs, then writes them into the shared PaymentParams
 * from DataCache before the request is sent. A global-layout listener on the root view scrolls the
 * form up when the on-screen keyboard covers it, and onDestroy unregisters that listener.
 */
package com.cyrorel.cashier.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.session.PhoneCardPaymentSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.LoadCaptchaPicture;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.ui.ClearEditText;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.ResUtil;

public class MobileCardPaymentFragment extends BaseFragment implements View.OnClickListener{
    private final static String CURRENT_PAGE_NAME = "MobileCardPaymentFragment";
    /**
     * The %s receives the already formatted amount, and the result goes through Html.fromHtml so
     * that only the amount is drawn in the font color.
     */
    private static final String TITLE_FORMAT="需付金额：<font color='#ff5843'>%s</font>";

    private ClearEditText cardEditText;
    private ClearEditText pwdEditText;
    private ClearEditText captchaEditText;
    private TextView captchaTv;
    private View captchaImg;
    private View dxBtn, ltBtn , ydBtn;
    private ImageView dxSelect, ltSelect, ydSelect;
    private View payBtn;
    private HttpApp httpApp;
    private View rootView;
    private View otherPayTv;
    /**
     * Holds "YD", "LT" or "DX" once an operator row is tapped; it stays null until then, and pay()
     * refuses to submit while it is null.
     */
    private String whichOperator;

    /**
     * Zero means the other-pay link has not been measured yet; the first layout pass stores its
     * window y here and later passes use it as the fixed reference.
     */
    private int targetViewY = 0;
    private LoadCaptchaPicture loadCaptchaPicture = new LoadCaptchaPicture();

    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_card_mobile");
    }

    @Override
    protected void initView(){
        // money is parsed with Double.valueOf, so the cached amount must be a numeric string,
        // otherwise a NumberFormatException is thrown before the other views are bound.
        String money = CommonUtil.cashFormat(Double.valueOf(DataCache.getInstance().getPaymentParams().money));
        rootView = findViewById(ResUtil.getViewId("cyrorel_card_mobile_rootview"));
        payBtn = findViewById(ResUtil.getViewId("cyrorel_card_mobile_pay_btn"));
        TextView mTvMoneyTitle = (TextView)findViewById(ResUtil.getViewId("cyrorel_card_mobile_tv_needmoney"));
        mTvMoneyTitle.setText(Html.fromHtml(String.format(TITLE_FORMAT, money)));

        ydBtn = findViewById(ResUtil.getViewId("cyrorel_card_mobile_rl_yd"));
        ltBtn = findViewById(ResUtil.getViewId("cyrorel_card_mobile_rl_lt"));
        dxBtn = findViewById(ResUtil.getViewId("cyrorel_card_mobile_rl_dx"));
        ydSelect = (ImageView) findViewById(ResUtil.getViewId("cyrorel_card_mobile_ck_yd"));
        ltSelect = (ImageView) findViewById(ResUtil.getViewId("cyrorel_card_mobile_ck_lt"));
        dxSelect = (ImageView) findViewById(ResUtil.getViewId("cyrorel_card_mobile_ck_dx"));


        cardEditText = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_card_mobile_et_cardnum"));
        pwdEditText = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_card_mobile_et_pwdnum"));
        captchaEditText = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_card_mobile_et_captchanum"));
        RelativeLayout rlCaptcha = (RelativeLayout) findViewById(ResUtil.getViewId("cyrorel_card_mobile_rl_captchanum"));
        captchaTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_card_mobile_tv_captchanum"));
        captchaImg = findViewById(ResUtil.getViewId("cyrorel_card_mobile_img_captchanum"));
        otherPayTv = findViewById(ResUtil.getViewId("cyrorel_card_mobile_pay_other"));


        // Must run after the three operator rows and their indicators are looked up, because it
        // attaches listeners to them and resets their images.
        initCheck();
        payBtn.setOnClickListener(this);
        otherPayTv.setOnClickListener(this);
        captchaTv.setText(Html.fromHtml("<u>"+"点击获取验证码"+"</u>"));
        ((TextView)otherPayTv).setText(Html.fromHtml("<u>"+ResUtil.getString("snailcashier_payment_btn_other_pay")+"</u>"));

        // Tapping anywhere in the captcha row requests a fresh captcha picture into captchaImg,
        // with captchaTv passed along as its companion text view.
        rlCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptchaPicture.getPicture((ImageView)captchaImg, captchaTv);
            }
        });

        // Clearing the card number also clears the typed captcha and loads a new picture, so any
        // captcha entered with the old card data is discarded; the password field below does the
        // same.
        cardEditText.setClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void finished() {
                captchaEditText.setText("");
                loadCaptchaPicture.getPicture((ImageView)captchaImg, captchaTv);
            }
        });
        pwdEditText.setClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void finished() {
                captchaEditText.setText("");
                loadCaptchaPicture.getPicture((ImageView)captchaImg, captchaTv);
            }
        });

        // Loads the first captcha when the form opens; the layout listener added next stays
        // registered until onDestroy removes it.
        loadCaptchaPicture.getPicture((ImageView)captchaImg, captchaTv);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Starts with all three indicators in the normal image, so no operator looks selected and
     * whichOperator remains null until a tap.
     */
    private void initCheck(){
        ydBtn.setOnClickListener(this);
        ltBtn.setOnClickListener(this);
        dxBtn.setOnClickListener(this);
        CommonUtil.setImageViewBackground(ydSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
        CommonUtil.setImageViewBackground(ltSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
        CommonUtil.setImageViewBackground(dxSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
    }

    /**
     * Error toasts from HttpApp are turned off because the listener in phoneCardPayment chooses
     * its own message for every failed result.
     */
    @Override
    protected void initData() {
        httpApp = new HttpApp(getContext());
        httpApp.setShowErrorToast(false);
    }

    /**
     * Each operator row sets its code and gives the select image to its own indicator only,
     * resetting the other two, so at most one operator ever appears chosen.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(ydBtn)){
            whichOperator = "YD";
            CommonUtil.setImageViewBackground(ydSelect, ResUtil.getDrawableId("cyrorel_pay_select"));
            CommonUtil.setImageViewBackground(ltSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
            CommonUtil.setImageViewBackground(dxSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
        } else if(v.equals(ltBtn)){
            whichOperator = "LT";
            CommonUtil.setImageViewBackground(ydSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
            CommonUtil.setImageViewBackground(ltSelect, ResUtil.getDrawableId("cyrorel_pay_select"));
            CommonUtil.setImageViewBackground(dxSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
        }  else if(v.equals(dxBtn)){
            whichOperator = "DX";
            CommonUtil.setImageViewBackground(ydSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
            CommonUtil.setImageViewBackground(ltSelect, ResUtil.getDrawableId("cyrorel_pay_normal"));
            CommonUtil.setImageViewBackground(dxSelect, ResUtil.getDrawableId("cyrorel_pay_select"));
        } else if (v.equals(otherPayTv)) {
            backPress();
        } else if (v.equals(payBtn)){
            pay();
        }

    }

    /**
     * Checks the fields in a fixed order: operator, card number, card password, captcha. Only the
     * first missing item is reported, and nothing is sent until all four are present. Empty means
     * zero length, so whitespace-only input passes.
     */
    private void pay(){
        String cardNum = cardEditText.getText().toString();
        String cardPwd = pwdEditText.getText().toString();
        String captcha = captchaEditText.getText().toString();
        if(whichOperator == null){
            T.shortShow(getContext(), ResUtil.getString("snailcashier_mobile_card_toast_select"));
        } else if(cardNum.isEmpty()){
            T.shortShow(getContext(), ResUtil.getString("snailcashier_mobile_card_toast_card_num"));
        } else if(cardPwd.isEmpty()) {
            T.shortShow(getContext(), ResUtil.getString("snailcashier_mobile_card_toast_card_pwd"));
        } else if(captcha.isEmpty()){
            T.shortShow(getContext(), ResUtil.getString("snailcashier_mobile_card_toast_card_captcha"));

        } else {
            // The values are written into the shared PaymentParams object before phoneCardPayment
            // runs, so the request is issued only after the cache holds the new card data.
            PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
            paymentParams.cardno = cardNum;
            paymentParams.cardpwd = cardPwd;
            paymentParams.smscode = captcha;
            paymentParams.cardtype = whichOperator;

            phoneCardPayment();
        }
    }

    /**
     * A fresh session is created per attempt, and the listener is replaced on the shared httpApp
     * before request, so each response is handled by the listener set for the latest attempt.
     */
    private void phoneCardPayment() {
        PhoneCardPaymentSession session = new PhoneCardPaymentSession();
        httpApp.setOnHttpResultListener(new OnHttpResultListener() {
            @Override
            public void onHttpResult(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    // The response body is cast to String and parsed by
                    // PhoneCardPaymentSession.Response.
                    String string = (String) httpResult.getHttpSession().getResponseData();
                    PhoneCardPaymentSession.Response response = new PhoneCardPaymentSession.Response(string);
                    // createDate is stored before the code is examined, so it is set on both the
                    // success and the failure branch.
                    DataCache.getInstance().createDate = response.getCreateDate();
                    // A data code of 1 is the only success case and passes 1 to goToResultPage
                    // with the localized success text.
                    if (response.getDataCode() == 1) {
                        String message = ResUtil.getString("snailcashier_payment_result_ok");
                        goToResultPage(1, message);
                    } else { //订单状态
                        // Any other code refreshes the captcha, shows the message built from the
                        // response's code and data message, and still passes that code and message
                        // to goToResultPage.
                        loadCaptchaPicture.getPicture((ImageView)captchaImg, captchaTv);
                        int bgiCode = response.getDataCode();
                        String message = response.getFuckedMessage(response.getDataCode(), response.getDataMessage());
                        T.shortShow(getContext(), message);
                        goToResultPage(bgiCode, message);
                    }
                } else {
                    // The message starts as the unknown-error string, and each recognised
                    // HttpError replaces it. Errors not listed here, such as CANCEL, keep the
                    // default text.
                    String message = ResUtil.getString("snailcashier_toast_error_unknown");
                    if (httpResult.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
                        message = ResUtil.getString("error_http_connect_fail");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
                        message = ResUtil.getString("error_http_connect_timeout");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
                        message = ResUtil.getString("snailcashier_toast_error_unknown");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.ERROR) {
                        message = ResUtil.getString("error_http_connect_unknown");
                    } else if (httpResult.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
                        message = ResUtil.getString("error_http_connect_oom");
                    }
                    T.shortShow(getContext(),message);
                }
            }
        });

        httpApp.request(session);
    }

    @Override
    public void getArgsBundle(Bundle bundle) {

    }

    /**
     * Uses the older removal method on API 16 and below and the newer one above it, so the
     * listener added in initView stops running once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT <= 16) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        super.onDestroy();
    }

    // 实现ViewTreeObserver的OnGlobalLayoutListener接口
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                // Keeps the other-pay link visible above the on-screen keyboard. The very first
                // call only records the link's y position and returns without scrolling.
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    // 获取当前界面可视部分
                    rootView.getWindowVisibleDisplayFrame(r);
                    // The keyboard height is the root view's full height minus the bottom of the
                    // visible frame. For example, 1920 - 1100 gives 820.
                    int screenHeight = rootView.getRootView().getHeight();
                    // 此处就是用来获取键盘高度的
                    int keyboardHeight = screenHeight - r.bottom;
                    int otherPayTvHeight = otherPayTv.getHeight();
                    int[] outLocation = new int[2];
                    otherPayTv.getLocationInWindow(outLocation);
                    if (targetViewY == 0){
                        targetViewY = outLocation[1];
                        return;
                    }
                    // 所以这里做出了判断，进行了界面布局的伸缩
                    int differenceValue = rootView.getRootView().getHeight() - targetViewY ;
                    // Scrolling happens only when that gap is more than 210. With keyboardHeight
                    // 820, targetViewY 1500 on a 1920 root (differenceValue 420) and a 60-high
                    // link, the view scrolls to 820 - 420 + 60 = 460. Otherwise the scroll offset
                    // is reset to 0.
                    if (keyboardHeight > 210) {
                        rootView.scrollTo(0,keyboardHeight - differenceValue + otherPayTvHeight);
                    } else {
                        rootView.scrollTo(0,0);
                    }
                }
            };
}

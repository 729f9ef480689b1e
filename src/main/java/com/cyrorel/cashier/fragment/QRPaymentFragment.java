/*
 * Shows a payment QR code and then polls the server until the order is reported paid. initView
 * sets up views and the shared httpApp, and initData then requests the code URL. onHttpResult
 * hands the URL to a worker thread, which draws the bitmap and posts it to the handler. The
 * handler shows the bitmap and starts a chain of delayed order queries. payResultQuery swaps
 * httpApp's listener for each query, and requestQRUrl restores it, so the same HttpApp serves both
 * kinds of request in turn.
 */
package com.cyrorel.cashier.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.session.OrderQuerySession;
import com.cyrorel.cashier.net.session.PaymentSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.QRCode;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

/**
 * 微信，支付宝 通用的Fragment
 */
public class QRPaymentFragment extends BaseFragment implements View.OnClickListener, OnHttpResultListener {

    /**
     * True from the moment a query is scheduled until the chain ends through success, cancel,
     * timeout or a detached activity; onClick reads it so a second query chain is not started
     * alongside the first.
     */
    private Boolean isQuery = false;
    /**
     * The first query waits FIRST_SEC, and each later one waits SECOND_SEC. With MAX_QUERY 9 the
     * budget runs 9, 8, …, 1, so the last query goes out at 15 s + 8 × 10 s = 95 s after the code
     * is shown.
     */
    private static final int FIRST_SEC = 15 * 1000;
    private static final int SECOND_SEC = 10 * 1000;
    private static final int MAX_QUERY = 9;
    private final static String CURRENT_PAGE_NAME = "@CyroRel." + QRPaymentFragment.class.getSimpleName();
    private HttpApp httpApp;
    private Dialog qrImgFailDlg;
    private int platformId;
    private LinearLayout contentLayout;
    private ImageView contentIv;
    private Button finishBtn;
    private View otherPayTv;

    @Override
    public void getArgsBundle(Bundle bundle) {
    }

    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_qr");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the customer scans the code and the polling runs.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        PaymentParams params = DataCache.getInstance().getPaymentParams();
        platformId = params.platformid;
        // initData's requestQRUrl uses this httpApp, so initView must run before initData.
        httpApp = new HttpApp(getContext());
        httpApp.setOnHttpResultListener(this);
        // The built-in error toast and dialog are off; onHttpResult shows its own messages and the
        // failure dialog, and showLoading/dismissLoading drive the progress display.
        httpApp.setShowErrorToast(false);
        httpApp.setDialogUseful(false);
        showLoading();
        qrImgFailDialogInit();
        ImageView titleIv = (ImageView) findViewById(ResUtil.getViewId("cyrorel_qr_iv_title"));
        contentLayout = (LinearLayout) findViewById(ResUtil.getViewId("cyrorel_qr_ll"));
        LinearLayout bottomLayout = (LinearLayout) findViewById(ResUtil.getViewId("cyrorel_qr_ll_bottom"));
        contentIv = (ImageView) findViewById(ResUtil.getViewId("cyrorel_qr_iv_content"));
        finishBtn = (Button) findViewById(ResUtil.getViewId("cyrorel_qr_btn_finish"));
        TextView tipTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_qr_tv_tip"));
        finishBtn.setOnClickListener(this);
        otherPayTv = findViewById(ResUtil.getViewId("cyrorel_qr_btn_other"));
        otherPayTv.setOnClickListener(this);
        TextView otherPayTv1 = (TextView) otherPayTv;
        otherPayTv1.setText(Html.fromHtml("<u>" + ResUtil.getString("snailcashier_payment_btn_other_pay") + "</u>"));
        // The branches for ids 2020/2024 and 2021/2025 set a title image, tip text and tip colour;
        // any other id keeps the layout's defaults.
        if (platformId == 2020 || platformId == 2024) {
            //支付宝
            titleIv.setImageResource(ResUtil.getDrawableId("cyrorel_pay_zfb_qr_title"));
            tipTv.setText(ResUtil.getString("snailcashier_ali_qr_tip"));
            tipTv.setTextColor(Color.parseColor("#00a0e9"));
        } else if (platformId == 2021 || platformId == 2025) {
            //微信
            titleIv.setImageResource(ResUtil.getDrawableId("cyrorel_pay_wx_qr_title"));
            tipTv.setText(ResUtil.getString("snailcashier_wechat_qr_tip"));
            tipTv.setTextColor(Color.parseColor("#00b700"));
        }

        //设置下方按钮栏的位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the navigation bar height, so the button bar sits just above
        // that bar.
        layoutParams.setMargins(0, 0, 0, CommonUtil.getNavigationBarHeight(getActivity()));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        requestQRUrl();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(finishBtn)) {
            if (!isQuery) {
                // Starts a single query with budget 1 after 500 ms; if that query does not report
                // success, it ends in the timeout toast and closes the activity.
                sendRetry(1, 500);
            } else {
                T.shortShow(getContext(), ResUtil.getString("snailcashier_payment_pay_toast_query"));
            }
        } else if (v.equals(otherPayTv)) {
            otherPay();
        }
    }

    @Override
    public void onDestroy() {
        if (qrImgFailDlg != null) {
            qrImgFailDlg.dismiss();
        }
        if (handler != null) {
            // Drops any queued bitmap or query message, so none of them runs against a destroyed
            // view.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. What=0 carries the drawn bitmap from paintQR's worker thread; what=1 carries
     * the remaining query budget.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    contentIv.setImageBitmap(bitmap);
                    dismissLoading();
                    // Polling only starts once the code is on screen.
                    sendRetry(MAX_QUERY, FIRST_SEC);
                    break;
                case 1:
                    payResultQuery((Integer) msg.obj);
                    break;
            }
        }
    };

    private void sendRetry(int max_retry, int sec) {
        // Set when the query is scheduled rather than when it is sent, so the waiting period also
        // counts as a query in progress.
        isQuery = true;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = max_retry;
        handler.sendMessageDelayed(msg, sec);
    }

    private void paintQR(String url) {
        // Runs on the worker thread started in onHttpResult and only reads the layout size; the
        // ImageView is set later in handleMessage.
        int height = contentLayout.getHeight();
        int width = contentLayout.getWidth();
        LogUtil.i(CURRENT_PAGE_NAME, "layoutHeight: " + height + "--layoutWidth: " + width);
        // The side becomes the smaller of the two: 300 high by 200 wide gives 200, and 200 high by
        // 300 wide keeps 200.
        if (height != width) {
            if (height > width) {
                height = width;
            } else if (height < width) {
            } else {
                height = 180;
            }
        }
        // An unmeasured layout reports 0, so the side falls back to 180.
        if (height < 1) {
            height = 180;
        }
        // The chosen side goes through CommonUtil.dip2px before the square bitmap is generated.
        height = CommonUtil.dip2px(getContext(), height);
        Bitmap bitmap = QRCode.generateBitmap(url, height, height);
        Message message = new Message();
        message.what = 0;
        message.obj = bitmap;
        handler.sendMessage(message);
    }

    private void requestQRUrl() {
        httpApp.request(new PaymentSession());
        // Set after request(), so the cancel of a query it cuts off still goes to the query's listener.
        httpApp.setOnHttpResultListener(this);
    }

    @Override
    public void onHttpResult(HttpResult result) {
        // Only handles PaymentSession results, because payResultQuery installs its own listener
        // for order queries.
        if (result.isSuccess()) {
            String response1 = (String) result.getHttpSession().getResponseData();
            final PaymentSession.Response response = new PaymentSession.Response(response1);
            DataCache dataCache = DataCache.getInstance();
            // createDate is cached before the code check, so it is stored even when the server
            // rejects the request.
            dataCache.createDate = response.getCreateDate();
            // Only dataCode 1 together with paramsCode "success" leads to drawing the code; every
            // other combination shows the retry dialog.
            if (response.getDataCode() == 1 && response.getParamsCode().equals("success")) {
                //请求返回成功，编辑二维码
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        paintQR(response.getQRUrl());
                    }
                }).start();
            } else {//二维码请求失败，提示用户 返回或者重试
                dismissLoading();
                qrImgFailDlg.show();
                String content = response.getFuckedMessage(response.getDataCode(), response.getDataMessage());
                T.shortShow(getContext(), content);
            }
        } else {
            dismissLoading();
            String content = ResUtil.getString("snailcashier_toast_error_unknown");
            // Each known transport error gets its own message; any other error keeps the generic
            // unknown text.
            if (result.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
                content = ResUtil.getString("error_http_connect_fail");
            } else if (result.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
                content = ResUtil.getString("error_http_connect_timeout");
            } else if (result.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
                content = ResUtil.getString("snailcashier_toast_error_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.ERROR) {
                content = ResUtil.getString("error_http_connect_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
                content = ResUtil.getString("error_http_connect_oom");
            }
            T.shortShow(getContext(), content);
            // The failure dialog is shown only while the fragment still has a context.
            if (getContext() != null) {
                qrImgFailDlg.show();
            }
        }
    }

    private void qrImgFailDialogInit() {
        // The dialog's OK button requests a fresh code with loading shown, and its close button
        // leaves the page through otherPay.
        qrImgFailDlg = DialogManage.getInstance().qrImgFailDialog(getActivity(), new DialogManage.ButtonClickListener() {
            @Override
            public void onOkBtnClick() {
                showLoading();
                requestQRUrl();
            }

            @Override
            public void onCloseBtnClick() {
                otherPay();
            }
        });
    }

    private void otherPay() {
        // Cancels any scheduled query before going back, so no poll fires after leaving the page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        backPress();
    }

    private void paySuccess() {
        goToResultPage(1, ResUtil.getString("snailcashier_payment_result_ok"));
    }

    private void payResultQuery(final int max_query) {
        OrderQuerySession session = new OrderQuerySession();
        // Replaces the listener on the shared httpApp; requestQRUrl sets onHttpResult above back.
        httpApp.setOnHttpResultListener(new OnHttpResultListener() {

            @Override
            public void onHttpResult(HttpResult result) {
                // If the fragment is detached, the chain ends without touching any views.
                if (getActivity() == null) {
                    isQuery = false;
                    return;
                }
                if (result.isSuccess()) {
                    String response1 = (String) result.getHttpSession().getResponseData();
                    OrderQuerySession.Response response = new OrderQuerySession.Response(response1);
                    if (response.isQuerySuccess()) {
                        isQuery = false;
                        paySuccess();
                    } else {
                        // An unpaid answer uses up one from the budget: 9 leads to another query
                        // after 10 s with 8, and at 1 the user sees a toast and the activity
                        // closes.
                        if (max_query > 1) {
                            sendRetry(max_query - 1, SECOND_SEC);
                        } else {
                            isQuery = false;
                            T.shortShow(getContext(), "查询订单结果超时");
                            getActivity().finish();
                        }
                    }
                } else {
                    // A cancelled request ends the chain quietly and schedules no retry; any other
                    // transport error is treated like an unpaid answer.
                    if (result.getHttpError() == HttpResult.HttpError.CANCEL) {
                        isQuery = false;
                    } else {
                        if (max_query > 1) {
                            sendRetry(max_query - 1, SECOND_SEC);
                        } else {
                            isQuery = false;
                            T.shortShow(getContext(), "查询订单结果超时");
                            getActivity().finish();
                        }
                    }
                }
            }
        });
        httpApp.request(session);
    }
}

/*
 * Shows the outcome of a payment using the order, product, amount, handling charge and creation
 * time held in DataCache. For most platforms it shows success or failure from resultCode and
 * starts a countdown that calls finishPay. When platformid is 2022 and resultCode is not 0, it
 * instead polls the order status: the handler sends delayed messages to payResultQuery, and each
 * failed query schedules the next one with one fewer retry. isQuery tracks whether a query is
 * scheduled or running, and the finish button starts one extra query only while it is false.
 * onDestroy sets isDestroyed, cancels the countdown and drops all pending handler messages.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.session.OrderQuerySession;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.TimeCountView;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.ResUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentResultFragment extends BaseFragment implements View.OnClickListener {
    private final static String CURRENT_PAGE_NAME = "PaymentResultFragment";
    /**
     * The %s receives whole seconds, and Html.fromHtml colors only that number.
     */
    private static final String TICK_FORMAT = "<font color='#ff5843'>%s</font> 秒后自动关闭";
    /**
     * Both delays are in milliseconds and are passed to sendMessageDelayed: FIRST_SEC comes before
     * the first automatic query, and SECOND_SEC comes before each retry.
     */
    private static final int FIRST_SEC = 10000;
    private static final int SECOND_SEC = 10000;
    /**
     * With 9 attempts at 10000 ms each, automatic polling lasts about 90 seconds before the last
     * failure closes the activity.
     */
    private static final int MAX_QUERY = 9;

    /**
     * Set true by sendRetry, and set false only when a query succeeds, runs out of retries or is
     * cancelled.
     */
    private Boolean isQuery = false;
    private HttpApp httpApp;
    private View finishBtn;
    private ImageView centerIv;
    private TextView centerTv;
    private TextView textTick;

    private LinearLayout handlingLayout;
    private TextView handlingTv;

    private Boolean isFinishBtnClick = false;
    /**
     * Set in onDestroy so that responses arriving later are ignored instead of updating views or
     * finishing the activity.
     */
    private boolean isDestroyed = false;
    private TimeCountView timeCountView;
    /**
     * what 0 starts automatic polling; what 1 runs one query, with the remaining retry count
     * carried as an Integer in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    sendRetry(MAX_QUERY,FIRST_SEC);
                    break;
                case 1:
                    payResultQuery((Integer)msg.obj);
                    break;
            }
        }
    };
    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_result");
    }

    @Override
    protected void initView() {
        finishBtn = findViewById(ResUtil.getViewId("cyrorel_finish_pay_btn"));
        finishBtn.setOnClickListener(this);
        centerIv = (ImageView) findViewById(ResUtil.getViewId("cyrorel_result_image_center"));
        centerTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_center"));
        TextView mTvPayOrder = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_order"));
        TextView mTvPayName = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_name"));
        TextView mTvPayAmount = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_money"));
        TextView mTvPayTime = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_time"));
        textTick = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_tick"));

        //手续费
        handlingLayout = (LinearLayout)findViewById(ResUtil.getViewId("cyrorel_result_ll_handling"));
        handlingTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_result_text_handling"));

        // The handling-charge row appears only when the cached charge is non-empty, and it is
        // hidden otherwise.
        if (!TextUtils.isEmpty(DataCache.getInstance().handlingCharge)){
            handlingLayout.setVisibility(View.VISIBLE);
            String handlingCharge = DataCache.getInstance().handlingCharge;
            String currency = ResUtil.getString("snailcashier_text_currency");
            handlingTv.setText(Html.fromHtml("<span><font color=\"#fe7f06\">"+handlingCharge+"</font>"+currency+"</span>"));
        }else {
            handlingLayout.setVisibility(View.GONE);
        }

        mTvPayOrder.setText(DataCache.getInstance().getPaymentParams().orderno);
        mTvPayName.setText(DataCache.getInstance().getPaymentParams().productname);
        mTvPayAmount.setText(Html.fromHtml("<span><font color=\"#fe7f06\">"+DataCache.getInstance().getPaymentParams().money+"</font>"+ResUtil.getString("snailcashier_text_currency")+"</span>"));

        // createDate is used as epoch milliseconds and formatted in the device's default locale.
        Date date = new Date(DataCache.getInstance().createDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        mTvPayTime.setText(simpleDateFormat.format(date));

        // The countdown is built with 5000 and 1000. The tick text divides by 1000 with integer
        // division, so 3500 ms left shows as 3, and when it finishes it calls finishPay.
        timeCountView = new TimeCountView(5000L, 1000L, textTick,new TimeCountView.TimeCountViewListener() {
            @Override
            public void onCountViewFinish() {
                finishPay();
            }

            @Override
            public void onCountViewTick(long millisUntilFinished) {
                textTick.setText(Html.fromHtml(String.format(TICK_FORMAT, millisUntilFinished/1000)));
            }
        });
        // Only platformid 2022 can reach the polling path. On that platform, resultCode 0 is shown
        // as failure straight away, and any other code shows the waiting state with the finish
        // button visible.
        if(DataCache.getInstance().getPaymentParams().platformid == 2022){
            if(DataCache.getInstance().resultCode == 0){
                finishBtn.setVisibility(View.INVISIBLE);
                centerIv.setImageResource(ResUtil.getDrawableId("cyrorel_payment_result_fail"));
                centerTv.setText(ResUtil.getString("snailcashier_payment_result_fail"));
                timeCountView.start();
            } else {
                finishBtn.setVisibility(View.VISIBLE);
                centerIv.setImageResource(ResUtil.getDrawableId("cyrorel_payment_result_wait"));
                centerTv.setText(ResUtil.getString("snailcashier_payment_result_wait"));
                textTick.setText(ResUtil.getString("snailcashier_payment_result_wait_desc"));
                // Sends an immediate what 0, which in turn schedules the first of MAX_QUERY
                // queries after FIRST_SEC.
                handler.sendEmptyMessage(0);
            }
        } else {
            // On other platforms only resultCode 1 counts as success, and the countdown starts in
            // both cases.
            finishBtn.setVisibility(View.INVISIBLE);
            if (DataCache.getInstance().resultCode == 1) {
                centerIv.setImageResource(ResUtil.getDrawableId("cyrorel_payment_result_ok"));
                centerTv.setText(ResUtil.getString("snailcashier_payment_result_ok"));
            } else {
                centerIv.setImageResource(ResUtil.getDrawableId("cyrorel_payment_result_fail"));
                centerTv.setText(ResUtil.getString("snailcashier_payment_result_fail"));
            }
            timeCountView.start();
        }
    }

    @Override
    protected void initData(){
        httpApp = new HttpApp(getContext());
        httpApp.setShowErrorToast(false);
        httpApp.setDialogUseful(false);
    }

    /**
     * While no query is pending, the finish button schedules a single query after 500 ms, so a
     * failed result on that query closes the activity. During polling it shows the
     * query-in-progress text instead.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(finishBtn) ){
            if (!isQuery){
                sendRetry(1,500);
                isFinishBtnClick = true;
            } else {
                T.shortShow(getContext(), ResUtil.getString("snailcashier_payment_pay_toast_query"));
            }
        }
    }

    /**
     * Marks a query as pending and posts what 1 with the retry count, which the handler later
     * passes to payResultQuery.
     */
    private void sendRetry(int retryCount, int delay) {
        isQuery = true;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = retryCount;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Each call replaces the listener on the shared httpApp before requesting, so the newest
     * query's listener handles the response.
     */
    private void payResultQuery(final int retryCount) {
        OrderQuerySession session = new OrderQuerySession();
        httpApp.setOnHttpResultListener(new OnHttpResultListener() {
            @Override
            public void onHttpResult(HttpResult httpResult) {
                if (isDestroyed) {
                    return;
                }
                if(httpResult.isSuccess()){
                    String data = (String) httpResult.getHttpSession().getResponseData();
                    OrderQuerySession.Response response = new OrderQuerySession.Response(data);
                    boolean querySuccess = response.isQuerySuccess();
                    if (querySuccess) {
                        isQuery = false;
                        paySuccess();
                    } else {
                        // For example, a failed query with retryCount 3 schedules retryCount 2
                        // after SECOND_SEC. A failure at 1 clears isQuery, shows the timeout text
                        // and finishes the activity.
                        if (retryCount > 1) {
                            // 还可以继续重试查询
                            sendRetry(retryCount-1,SECOND_SEC);
                        } else {
                            isQuery = false;
                            String message = "查询订单结果超时";
                            T.shortShow(getContext(),message);
                            // 查询最后一次也失败 默认失败
                            getActivity().finish();
                        }
                    }
                } else if (httpResult.getHttpError() == HttpResult.HttpError.CANCEL){
                    // A cancelled request stops the chain without retrying or closing the
                    // activity.
                    isQuery = false;
                } else {
                    // Transport errors follow the same retry countdown as an unsuccessful query
                    // result.
                    if (retryCount > 1){
                        sendRetry(retryCount-1,SECOND_SEC);
                    } else {
                        isQuery = false;
                        String message = "查询订单结果超时";
                        T.shortShow(getContext(),message);
                        // 查询最后一次也失败 默认失败
                        getActivity().finish();
                    }
                }
            }
        });

        httpApp.request(session);
    }

    /**
     * Records success in DataCache as resultCode 1 with the success text, hides the finish button
     * and starts the same countdown used by the non-polling path.
     */
    private void paySuccess() {
        finishBtn.setVisibility(View.INVISIBLE);
        DataCache.getInstance().resultCode = 1;
        DataCache.getInstance().resultMessage = ResUtil.getString("snailcashier_payment_result_ok");
        centerIv.setImageResource(ResUtil.getDrawableId("cyrorel_payment_result_ok"));
        centerTv.setText(ResUtil.getString("snailcashier_payment_result_ok"));
        // 开始倒计时
        timeCountView.start();
    }

    @Override
    public void getArgsBundle(Bundle bundle) {

    }

    /**
     * Clearing all callbacks and messages with null stops any scheduled query, so no request is
     * issued after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        isDestroyed = true;
        if (timeCountView != null){
            timeCountView.cancel();
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

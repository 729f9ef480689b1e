/*
 * Shows the order number, product name and amount from the shared payment params, fetches the list
 * of payment platforms and lays it out as a three-column icon grid, then routes a tapped platform
 * to another page, through an SSO login and account-id fetch, or straight to a payment request.
 * Network replies all arrive in onHttpResult, which tells the two requests apart by comparing the
 * session with the stored paymentTypesSession and paymentSession fields. The chosen platformId and
 * the bundle built on a tap are kept in fields so that finishSSOLogin, finishGetAid and
 * getBankList can carry the same flow on later. DataCache is the shared store: it supplies the
 * order details and receives the platform choice and the payment reply.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.BillingLogic;
import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentConst;
import com.cyrorel.cashier.data.PaymentPlatform;
import com.cyrorel.cashier.net.session.PaymentSession;
import com.cyrorel.cashier.net.session.PaymentTypesSession;
import com.cyrorel.cashier.net.session.YibaoBankBindValidateSession;
import com.cyrorel.cashier.net.session.YibaoBankOrderSession;
import com.cyrorel.cashier.utils.ActivityTrans;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.ThirdPaymentHelper;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentStateFragment extends BaseFragment implements View.OnClickListener,
        BillingLogic.SSOLoginListener,
        BillingLogic.PageFinishListener,
        AdapterView.OnItemClickListener,
        OnHttpResultListener {

    private LinearLayout payInfoLayout;
    private View quotaPromptTv;
    private GridView gridView;
    /**
     * Created fresh on each grid tap and holds the chosen platform's name under "titlename"; it is
     * passed to goToPage and to thirdPaymentHelper.startPay.
     */
    private Bundle bundle;
    private BillingLogic billingLogic;
    private HttpApp httpApp;
    /**
     * Kept so onHttpResult can recognise the reply to the platform-list request by comparing
     * sessions.
     */
    private PaymentTypesSession paymentTypesSession;
    /**
     * Replaced on each tap that posts a payment, so only the reply to the latest payment request
     * matches in onHttpResult.
     */
    private PaymentSession paymentSession;
    /**
     * Set on every grid tap and read again by finishSSOLogin and finishGetAid to pick the next
     * step.
     */
    private int platformId;

    private ThirdPaymentHelper thirdPaymentHelper;
    /**
     * Starts empty in initData and is replaced by the server list on a successful reply, so a
     * non-empty list in onResume means the grid can be rebuilt without another request.
     */
    private List<PaymentPlatform> platformList;

    @Override
    public int createLayoutId() {
        int layoutId = ResUtil.getLayoutId("snailcashier_activity_state");
        return layoutId;
    }

    @Override
    protected void initView() {
        payInfoLayout = (LinearLayout) findViewById(ResUtil.getViewId("cyrorel_state_ll_pay_info"));
        if (DataCache.getInstance().isPayInfoVisible) {
            payInfoLayout.setVisibility(View.VISIBLE);
        } else {
            payInfoLayout.setVisibility(View.GONE);
        }
        //每日限额提示
        quotaPromptTv = findViewById(ResUtil.getViewId("cyrorel_limit_tv"));
        // Taps on the daily limit prompt are handled in onClick, which opens the quota dialog.
        quotaPromptTv.setOnClickListener(this);

        TextView orderTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_state_text_order"));
        TextView nameTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_state_text_name"));
        TextView moneyTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_state_text_money"));
        orderTv.setText(DataCache.getInstance().getPaymentParams().orderno);
        nameTv.setText(DataCache.getInstance().getPaymentParams().productname);
        moneyTv.setText(DataCache.getInstance().getPaymentParams().money);

        gridView = (GridView) findViewById(ResUtil.getViewId("cyrorel_state_grid_view"));

        //增加GridView margin
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int nvBarHeigth = CommonUtil.getNavigationBarHeight(getActivity());
        lp.setMargins(getGridViewMarginSize(), getGridViewMarginSize(), getGridViewMarginSize(), nvBarHeigth);

        // Taps on a platform cell go to onItemClick.
        gridView.setOnItemClickListener(this);

    }

    //根据GridView的子个数设置GridView高度
    private void setGridViewHeight(int listCount) {
        // Rows are the item count divided by three, rounded up, at 280 pixels each: 7 platforms
        // give ceil(2.33) = 3 rows and a height of 840.
        double gridCount = Math.ceil(listCount / 3.0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 280 * (int) gridCount);
        int nvBarHeigth = CommonUtil.getNavigationBarHeight(getActivity());
        lp.setMargins(getGridViewMarginSize(), getGridViewMarginSize(), getGridViewMarginSize(), nvBarHeigth);
        gridView.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        thirdPaymentHelper = new ThirdPaymentHelper(getActivity());
        ((BillingActivity) getActivity()).setThirdPaymentHelper(thirdPaymentHelper);
        billingLogic = new BillingLogic(getContext());
        httpApp = new HttpApp(getContext());
        // Replies to every request made through httpApp come back to onHttpResult.
        httpApp.setOnHttpResultListener(this);
        // Must exist before onResume runs, since onResume reads its size.
        platformList = new ArrayList<>();


    }

    private int getGridViewMarginSize() {
        // Converts 10 dp to pixels for the current screen density, used for the top, left and
        // right grid margins.
        return CommonUtil.dip2px(getContext(), 10.0F);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume the list is empty, so the platforms are requested; on later resumes
        // after a successful load the adapter is rebuilt from the cached list with no network
        // call.
        if (platformList != null && platformList.size() > 0) {
            gridView.setAdapter(createAdapter());
        } else {
            paymentTypesSession = new PaymentTypesSession();
            httpApp.request(paymentTypesSession);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(quotaPromptTv)) {
            DialogManage.getInstance().quotaPromptDialog(getContext()).show();
        }
    }

    @Override
    public void onHttpResult(HttpResult result) {
        // Success here means the request completed; the server's own result code is checked
        // separately for each session.
        if (result.isSuccess()) {
            HttpSession session = result.getHttpSession();
            String responseData = (String) session.getResponseData();
            if (session.equals(paymentTypesSession)) {
                PaymentTypesSession.Response rsp = new PaymentTypesSession.Response(responseData);
                // Code 1 accepts the list; any other code shows the server message and ends the
                // payment through finishPay with that code.
                if (rsp.getCode() == 1) {
                    platformList = rsp.getList();
                    // A null or empty list with code 1 leaves the grid empty and does not finish
                    // the payment.
                    if (platformList != null && platformList.size() > 0) {
                        setGridViewHeight(platformList.size());
                        gridView.setAdapter(createAdapter());
                    }
                } else {
                    String msg = rsp.getFuckedMessage();
                    T.shortShow(getContext(), msg);
                    finishPay(rsp.getCode(), msg);
                }

            } else if (session.equals(paymentSession)) {
                PaymentSession.Response rsp = new PaymentSession.Response(responseData);
                // On data code 1 the payment params, creation date and web pay URL are cached
                // before startPay; PaymentWebViewFragment later reads webPayUrl and
                // orderPaymentParams from DataCache.
                if (rsp.getDataCode() == 1) {
                    //缓存支付结果数据
                    DataCache.getInstance().orderPaymentParams = rsp.getPaymentParams();
                    DataCache.getInstance().createDate = rsp.getCreateDate();
                    //网页支付地址
                    DataCache.getInstance().webPayUrl = rsp.getTenPayUrl();

                    thirdPaymentHelper.startPay(bundle);

                } else {
                    // On a failed payment the fragment stays open so another platform can be
                    // chosen; UPOMP platforms show the "message" field of the data JSON for
                    // longer, and others show a message built from the data code and text.
                    if(PaymentConst.isUPOMP(DataCache.getInstance().getPaymentParams().platformid)){
                        String msg = getUpompErrorMsg(rsp.getDataJson());
                        T.longShow(getContext(), msg);
                    }else {
                        String msg = rsp.getFuckedMessage(rsp.getDataCode(), rsp.getDataMessage());
                        T.shortShow(getContext(), msg);
                    }
                }

            }
        } else {
            // Each transport error kind maps to its own string, with the unknown-error string as
            // the default; the payment is then ended with code 0.
            String msg = ResUtil.getString("snailcashier_toast_error_unknown");
            if (result.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
                msg = ResUtil.getString("error_http_connect_fail");
            } else if (result.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
                msg = ResUtil.getString("error_http_connect_timeout");
            } else if (result.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
                msg = ResUtil.getString("snailcashier_toast_error_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.ERROR) {
                msg = ResUtil.getString("error_http_connect_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
                msg = ResUtil.getString("error_http_connect_oom");
            }
            finishPay(0, msg);
            T.shortShow(getContext(), msg);

        }
    }

    private SimpleAdapter createAdapter() {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each platform becomes one map keyed "image" and "text", in the same order as
        // platformList, so a grid position indexes the list directly.
        for (PaymentPlatform platform : platformList) {
            Map<String, Object> map = new HashMap<>();
            int imageId = 0;
            // Only positive ids are looked up in PaymentConst.MAP; a failed lookup is caught and
            // leaves 0, which falls back to the no-icon drawable.
            if (platform.getPlatformId() > 0) {
                try {
                    imageId = ResUtil.getDrawableId(PaymentConst.MAP.get(platform.getPlatformId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (imageId == 0) {
                imageId = ResUtil.getDrawableId("cyrorel_pay_no_icon");
            }
            map.put("image", imageId);
            map.put("text", platform.getPlatformName());
            list.add(map);
        }
        int stateViewId = ResUtil.getLayoutId("snailcashier_item_state");
        String[] from = {"image", "text"};
        // The from and to arrays pair up by position: "image" fills the image view and "text"
        // fills the text view.
        int[] to = {ResUtil.getViewId("cyrorel_state_payment_image"), ResUtil.getViewId("cyrorel_state_payment_text")};
        SimpleAdapter adapter = new SimpleAdapter(getContext(), list, stateViewId, from, to);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        platformId = platformList.get(position).getPlatformId();
        // Written into the shared payment params so that later requests and pages use the chosen
        // platform.
        DataCache.getInstance().getPaymentParams().platformid = platformId;
        T.sandboxShow(getContext(), "platformId:" + platformId);
        String account = DataCache.getInstance().getPaymentParams().account;
        String tgt = DataCache.getInstance().getPaymentParams().tgt;
        bundle = new Bundle();
        bundle.putString("titlename", platformList.get(position).getPlatformName());
        // Listed ids open pages directly or need a login first; 2022, 4001 and 4013 need both
        // account and tgt, and when either is empty the SSO dialog is shown and finishSSOLogin
        // resumes the flow; every other id posts a payment request.
        switch (platformId) {
            case 2008:
                goToPage(5, bundle);
                break;
            case 2009:
            case 2017: {
                goToPage(4, bundle);
                break;
            }
            case 2020:
            case 2021:
            case 2024:
            case 2025:
                goToPage(7, bundle);
                break;
            case 2022: {
                //如果用户已经登录那么要先获取一遍aid号
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(tgt)) {
                    //去TGT登录
                    billingLogic.ssoLoginDialogShow(getContext(), loadingDlg, this);
                } else {
                    //获取AID的方式
                    billingLogic.getAid(loadingDlg, this);
                }
                break;
            }
            case 4001:
            case 4013: {
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(tgt)) {
                    //去TGT登录
                    billingLogic.ssoLoginDialogShow(getContext(), loadingDlg, this);
                } else {
                    goToPage(2, bundle);
                }
                break;
            }
            default: {
                //提交支付
                paymentSession = new PaymentSession();
                httpApp.request(paymentSession);

                break;
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to DialogManage, which handles them.
        DialogManage.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //sso登录结束
    @Override
    public void finishSSOLogin() {
        // Continues by the stored platformId once login ends; ids not listed here do nothing
        // further.
        dismissLoading();
        switch (platformId) {
            case 2022:
            case 2024:
            case 2025: {
                billingLogic.getAid(loadingDlg, this);
                break;
            }
            case 4001:
            case 4013: {
                goToPage(2, bundle);
                break;
            }
        }


    }

    @Override
    public void finishGetAid() {
        // After the account id arrives, 2022 downloads the bank list, which comes back through
        // getBankList, while 2024 and 2025 open page 7.
        switch (platformId) {
            case 2022: {
                //去下载银行列表
                billingLogic.getBankList();
                break;
            }
            case 2024:
            case 2025: {
                goToPage(7, bundle);
                break;
            }

        }
    }

    @Override
    public void getOrderNum(YibaoBankOrderSession.Response rsp) {
    }

    @Override
    public void getBankList(List<BankParams> data) {
        dismissLoading();
        // A non-empty bank list opens page 85 with a bottom-in animation; a null or empty list
        // opens page 81 instead.
        if (data != null && data.size() > 0) {
            goToPage(85, bundle);
            ActivityTrans.bottomInAnimation(getActivity());
        } else {
            //跳转到添加银行卡页面
            goToPage(81, bundle);
        }
    }

    @Override
    public void getBindRequestId(String tokenId) {
    }

    @Override
    public void finishSendBindSms(String dataMessage) {
    }

    @Override
    public void finishValidateBind(YibaoBankBindValidateSession.Response rsp) {
    }

    @Override
    public void getArgsBundle(Bundle bundle) {
    }

    /**
     * Returns "error" when the "message" key is absent or reading it throws, including when the
     * object is null.
     */
    private String getUpompErrorMsg(JSONObject jsonObject) {
        String message = "error";
        try {
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }
}

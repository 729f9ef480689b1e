/*
 * Receives the WeChat SDK callback after a payment, stores a result code and message in DataCache
 * and then reopens BillingActivity. onCreate builds the IWXAPI with an App ID from getAppId, or
 * from the cached order payment parameters when that is empty. handleIntent then calls back onReq
 * or onResp, and onNewIntent repeats this for intents that arrive later.
 */
package com.cyrorel.cashier.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.utils.T;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付结果回调类
 * 子类通过getAppId提供微信AppID
 */
public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the subclass returns an empty App ID, the ID comes from the "appid" field of
        // orderPaymentParams, which is parsed as JSON.
        if (TextUtils.isEmpty(getAppId())){
            try {
                String orderPaymentParams = DataCache.getInstance().orderPaymentParams;
                JSONObject jsonObject = new JSONObject(orderPaymentParams);
                api = WXAPIFactory.createWXAPI(this, jsonObject.getString("appid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            api = WXAPIFactory.createWXAPI(this, getAppId());
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the latest callback.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int errorCode = resp.errCode;
        // 5：微信支付结果
        if (resp.getType() == 5) {

            // The activity finishes before the outcome is handled, so it closes on every payment
            // response.
            this.finish();
            String resultMsg = "";
            // Stays 0 for every outcome except success, which sets it to 1.
            int resultCode = 0;

            if (errorCode == 0) {
                resultMsg = "支付成功";
                resultCode = 1;
            } else {
                // A code of -1 only shows a toast and returns, leaving DataCache unchanged and not
                // starting BillingActivity.
                if (errorCode == -1) {
                    T.shortShow(this, "请求微信支付失败，请确认微信是否已登录或其它异常状态!");
                    return;
                } else if (resp.errCode == -2) {
                    resultMsg = "取消支付";
                } else {
                    resultMsg = resp.errStr;
                }
            }
            DataCache.getInstance().resultCode = resultCode;
            DataCache.getInstance().resultMessage = resultMsg;

            Intent i = BillingActivity.newIntent(this, 1);
            startActivity(i);

        }
    }

    /**
     * 子类需要自己实现
     */
    public abstract String getAppId();

}

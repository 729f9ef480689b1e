/*
 * Builds the request that asks the server, at the /yibao/sms/send path, to send a verification
 * code for an existing order. The caller supplies the order id, and the merchant and payment ids
 * come from DataCache; Response adds nothing to YibaoBaseResponse's handling.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

/**
 * 发送验证码
 */
public class YibaoPaySMSSession extends MSHttpSession{

    public YibaoPaySMSSession(String orderId){
        String hostCloudApi = DataCache.getInstance().hostParams.hostCloudApi;
        String format = "%s" + "/yibao/sms/send";
        String url = String.format(format, hostCloudApi);
        if (DataCache.getInstance().isIgnoreSSL) HttpsConfig.run();
        setAddress(url);
        setContentType(HttpSession.ContentType.JSON);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();

        addBillingPair("orderid", orderId);  //易宝订单号
        addBillingPair("merchantid", paymentParams.merchantid);
        addBillingPair("paymentid", paymentParams.platformid + "");
        // Called after all three pairs are added, so addHeaderArgs gets the full list and the same
        // path that the URL uses.
        addHeaderArgs("/yibao/sms/send", getBillingPairList());
    }

    public static class Response extends YibaoBaseResponse{
        /**
         * 易宝返回接口对接类
         * @param response
         */
        public Response(String response) {
            super(response);
        }
    }
}

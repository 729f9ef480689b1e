/*
 * Builds the request that confirms a payment at /yibao/pay/confirm, using the order id, the code
 * the user entered, and the merchant and payment ids from DataCache. Response leaves all parsing
 * to YibaoBaseResponse.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

/**
 * 确认支付
 */
public class YibaoPayValidateSession extends MSHttpSession {

    public YibaoPayValidateSession(String orderId, String validateCode){
        String hostCloudApi = DataCache.getInstance().hostParams.hostCloudApi;
        String format = "%s" + "/yibao/pay/confirm";
        String url = String.format(format, hostCloudApi);
        if (DataCache.getInstance().isIgnoreSSL) HttpsConfig.run();
        setAddress(url);
        setContentType(HttpSession.ContentType.JSON);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();

        addBillingPair("orderid", orderId);  //易宝订单号
        // The code is sent as given; nothing here checks it for null or empty.
        addBillingPair("validatecode", validateCode);
        addBillingPair("merchantid", paymentParams.merchantid);
        addBillingPair("paymentid", paymentParams.platformid + "");
        // Runs last, so addHeaderArgs receives all four pairs along with the confirm path.
        addHeaderArgs("/yibao/pay/confirm", getBillingPairList());

    }

    public static class Response extends YibaoBaseResponse{
        public Response(String response){
            super(response);
        }
    }
}

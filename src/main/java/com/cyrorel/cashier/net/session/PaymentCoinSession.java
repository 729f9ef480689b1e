/*
 * Builds a request to the cashier host's "/fcb/pay/app" endpoint. It copies fields of the cached
 * PaymentParams into request parameters, including the stored sign. It declares no Response type
 * of its own.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

public class PaymentCoinSession extends HttpSession {

	public PaymentCoinSession() {
		String url = String.format("%s/fcb/pay/app", DataCache.getInstance().hostParams.hostCashier);
		if(DataCache.getInstance().isIgnoreSSL) {
		    HttpsConfig.run();
		}
		setAddress(url);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
		addParam("callback", paymentParams.callback);
        addParam("orderno", paymentParams.orderno);
        addParam("merchantid", paymentParams.merchantid);
        addParam("money", paymentParams.money);
        addParam("bankcd", paymentParams.bankcd);
        addParam("payexpired", paymentParams.payexpired);
        // platformid becomes a string by concatenation, so 3 is sent as "3".
        addParam("platformid", "" + paymentParams.platformid);
        addParam("clientip", paymentParams.clientip);
        addParam("backendurl", paymentParams.backendurl);
        addParam("fontendurl", paymentParams.fontendurl);
        addParam("gameid", paymentParams.gameid);
        addParam("account", paymentParams.account);
        addParam("imprestmode", paymentParams.imprestmode);
        addParam("productname", paymentParams.productname);
        addParam("smscode", paymentParams.smscode);
        // ext comes from getExt rather than the raw field, and sign is sent as stored, not
        // recomputed here.
        addParam("ext", paymentParams.getExt());
        addParam("sign", paymentParams.sign);
	}
}

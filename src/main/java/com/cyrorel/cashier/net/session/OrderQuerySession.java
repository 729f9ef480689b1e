/*
 * Queries the cashier host for a payment order, either the cached order number or a given one. The
 * query reports success only when both its paymentState and imprestState are "1".
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONObject;

public class OrderQuerySession extends HttpSession {

	public OrderQuerySession() {
		setAddress(String.format("%s/payment/order/query", DataCache.getInstance().hostParams.hostCashier));
		// HttpsConfig.run is called only when the cache's isIgnoreSSL flag is set, before the
		// parameter is added.
		if(DataCache.getInstance().isIgnoreSSL) {
		    HttpsConfig.run();
		}
		// Uses the order number from the shared payment params; the second constructor takes it
		// explicitly.
		addParam("orderNo", DataCache.getInstance().getPaymentParams().orderno);
	}
	
	public OrderQuerySession(String orderNo) {
	    setAddress(String.format("%s/payment/order/query", DataCache.getInstance().hostParams.hostCashier));
	    if(DataCache.getInstance().isIgnoreSSL) {
	        HttpsConfig.run();
	    }
	    addParam("orderNo", orderNo);
	}

	public static class Response extends BaseResponse {
		private Boolean isSuccess = false;
		
		public Response (String response) {
			super(response);
			try {
				if(getCode() == 1) {
					JSONObject objectJson = new JSONObject(response);
					if(objectJson.has("data")) {
						JSONObject dataJson = objectJson.getJSONObject("data");
						
						if(dataJson.has("paymentOrder")) {
							JSONObject paymentOrderJson = dataJson.getJSONObject("paymentOrder");
							if(paymentOrderJson.has("paymentState") && paymentOrderJson.has("imprestState")) {
								// Success needs both states to equal the string "1". A missing
								// state key, a code other than 1, or a parse error all leave the
								// result false.
								if(paymentOrderJson.getString("paymentState").equals("1") && paymentOrderJson.getString("imprestState").equals("1")) {
									isSuccess = true;
								} else {
									isSuccess = false;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public Boolean isQuerySuccess() {
			return isSuccess;
		}
	}
}

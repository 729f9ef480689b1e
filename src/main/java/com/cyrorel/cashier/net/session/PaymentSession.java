/*
 * Submits the cached payment params to the cashier's "/wap/api/jsonp" endpoint and parses the
 * reply. The constructor fills the parameters from DataCache. The sign comes from CommonUtil.sign
 * when the cache marks a recharge flow, and from the params otherwise. Response reads the message,
 * code, order date, pay URL and nested paymentParams from "data". Without "data" it uses the base
 * response's code and message, and for an empty reply a resource error text.
 */
package com.cyrorel.cashier.net.session;

import android.text.TextUtils;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.net.base.BillingEncode;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;
import com.cyrorel.utils.ResUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSession extends HttpSession {
	
	public PaymentSession(){
		String url = String.format("%s/wap/api/jsonp", DataCache.getInstance().hostParams.hostCashier);
		if(DataCache.getInstance().isIgnoreSSL) {
		    HttpsConfig.run();
		}
		setAddress(url);
		normal(DataCache.getInstance().getPaymentParams());
	}

	private void normal(PaymentParams paymentParams) {
		addParam("orderno", paymentParams.orderno);
		addParam("merchantid", paymentParams.merchantid);
		addParam("money", paymentParams.money);
		addParam("platformid", "" + paymentParams.platformid);
		addParam("bankcd", paymentParams.bankcd);
		addParam("payexpired", paymentParams.payexpired);
		addParam("clientip", paymentParams.clientip);
		addParam("productname", paymentParams.productname);
		addParam("backendurl", paymentParams.backendurl);
		addParam("fontendurl", paymentParams.fontendurl);
		addParam("gameid", paymentParams.gameid);
		addParam("account", paymentParams.account);
		addParam("imprestmode", paymentParams.imprestmode);
		addParam("mode", paymentParams.mode);
		addParam("showhead", paymentParams.showhead);
		addParam("aid", paymentParams.aid);
		// ext uses getExt rather than the raw ext field.
		addParam("ext", paymentParams.getExt());
		// In recharge mode the params' stored sign is ignored and a fresh one is computed from the
		// same PaymentParams.
		if(DataCache.getInstance().isRecharge) {
		  addParam("sign", CommonUtil.sign(paymentParams));
		} else {
		  addParam("sign", paymentParams.sign);
		}
	}
	
	private String sign(PaymentParams paymentParams) {
		StringBuilder connectString = new StringBuilder();
		Map<String, String> map = new TreeMap<String, String>();
		if(paymentParams.orderno != null) {
			map.put("orderno", paymentParams.orderno);
		}
		if(paymentParams.merchantid != null) {
			map.put("merchantid", paymentParams.merchantid);
		}
		if(paymentParams.money != null) {
			map.put("money", paymentParams.money);
		}
		if(paymentParams.clientip != null) {
			map.put("clientip", paymentParams.clientip);
		}
		if(paymentParams.productname != null) {
			map.put("productname", paymentParams.productname);
		}
		if(paymentParams.backendurl != null) {
			map.put("backendurl", paymentParams.backendurl);
		}
		if(paymentParams.fontendurl != null) {
			map.put("fontendurl", paymentParams.fontendurl);
		}
		if(paymentParams.gameid != null) {
			map.put("gameid", paymentParams.gameid);
		}
		if(paymentParams.account != null) {
			map.put("account", paymentParams.account);
		}
		if(paymentParams.aid != null) {
			map.put("aid", paymentParams.aid);
		}
		if(paymentParams.ext != null || paymentParams.createMobileOrderExt != null) {
			map.put("ext", paymentParams.getExt());
		}
		if(paymentParams.imprestmode != null) {
			map.put("imprestmode", paymentParams.imprestmode);
		}
		Iterator<String> iter = map.keySet().iterator();
		while(iter.hasNext()) {
			String key = iter.next();
			connectString.append(key).append(map.get(key));
		}
		connectString.append(paymentParams.key);
		String origin = connectString.toString();

		String sign = BillingEncode.MD5(origin);
		return sign;
	}

	public static class Response extends BaseResponse {
		private String paymentParams;
		/**
		 * These defaults remain when the reply lacks a key: empty message, code 0, date 0 and
		 * paramsCode "fail".
		 */
		private String dataMessage = "";
		private int dataCode;
		private long createDate;
		private String paramsCode = "fail";
		private String qrUrl;
		private String tenPayUrl;
		private JSONObject dataJson;
		
		public Response(String response) {
			super(response);
			try {
				// An empty or null reply yields code 0 and a localized unknown-error message
				// without any JSON parsing.
				if (TextUtils.isEmpty(response)) {
					dataCode = 0;
					dataMessage = ResUtil.getString("snailcashier_toast_error_unknown");
					return;
				}
				JSONObject objectJson = new JSONObject(response);
				if (objectJson.has("data")) {
					dataJson = objectJson.getJSONObject("data");

					if (dataJson.has("message")) {
						dataMessage = dataJson.getString("message");
					}
					
					if (dataJson.has("msgcode")) {
						dataCode = dataJson.getInt("msgcode");
					}
					
					if (dataJson.has("paymentOrder")) {
						JSONObject paymentOrderJson = dataJson.getJSONObject("paymentOrder");
						if (paymentOrderJson.has("createDate")) {
							createDate = paymentOrderJson.getLong("createDate");
						}
					}
					
					if(dataJson.has("payUrl")) {
						tenPayUrl = dataJson.getString("payUrl");
					}
					
					// paymentParams is kept as raw text and also read as an object. If the value
					// is not a JSON object, getJSONObject throws and the catch ends parsing.
					if (dataJson.has("paymentParams")) {
						paymentParams = dataJson.getString("paymentParams");
						JSONObject paramsJson = dataJson.getJSONObject("paymentParams");
						if (paramsJson.has("code")) {
							paramsCode = paramsJson.getString("code");
							// code_url is read only when code is present, so qrUrl stays null
							// otherwise.
							if (paramsJson.has("code_url")) {
								qrUrl = paramsJson.getString("code_url");
							}
						}
					}
				} else {
					// Without "data", the base response's code and message stand in.
					dataCode = getCode();
					dataMessage = getMessage();
				}
			} catch (JSONException e) {
				// A parse error keeps whatever was read before it, so dataJson may be set while
				// later fields keep their defaults.
				e.printStackTrace();
			}
		}

		public int getDataCode() {
			return dataCode;
		}

		public String getDataMessage() {
			return dataMessage;
		}
		
		public String getPaymentParams() {
			return paymentParams;
		}
		
		public long getCreateDate() {
			return createDate;
		}
		
		public String getParamsCode() {
			return paramsCode;
		}
		
		public String getQRUrl() {
			return qrUrl;
		}
		
		public String getTenPayUrl() {
			return tenPayUrl;
		}
		
		public JSONObject getDataJson() {
			return dataJson;
		}
		
		
	}
}

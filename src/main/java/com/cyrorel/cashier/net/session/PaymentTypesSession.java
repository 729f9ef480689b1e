/*
 * Fetches the Android payment methods offered for the cached order and sorts them into display
 * lists. The request sends the order identifiers plus an ext JSON merged from the cached ext
 * strings, with the SDK version added. Response walks the "payments" array. "AM" and "AQ" entries
 * go to their own card lists, and each of the two types adds one summary entry to the main list.
 * Other entries go straight to the main list, and the first "fcbList" entry is appended last.
 * getList also publishes the AQ list to DataCache.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.data.PaymentPlatform;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTypesSession extends HttpSession {

	public PaymentTypesSession() {
		String url = String.format("%s/payments/android",
				DataCache.getInstance().hostParams.hostCashier);
		if (DataCache.getInstance().isIgnoreSSL) {
            HttpsConfig.run();
        }

		setAddress(url);

		PaymentParams paymentParams = DataCache.getInstance()
				.getPaymentParams();
		addParam("orderno", paymentParams.orderno);
		addParam("merchantid", paymentParams.merchantid);
		addParam("gameid", paymentParams.gameid);
		addParam("account", paymentParams.account);
		addParam("ext", getExt(paymentParams));
	}

	private String getExt(PaymentParams paymentParams) {
		// mergeJson may return null; an empty object is used then so the sdkVer key is always
		// sent.
		JSONObject extJson = CommonUtil.mergeJson(paymentParams.ext, paymentParams.createMobileOrderExt);
		if (extJson == null) {
			extJson = new JSONObject();
		}
		try {
			// Overwrites any sdkVer key already present in the merged ext.
			extJson.put("sdkVer", "2.4.9");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extJson.toString();
	}

	public static class Response extends BaseResponse {
		private Boolean hasSnailCard = false;
		private Boolean hasMobileCard = false;
		private List<PaymentPlatform> list = new ArrayList<PaymentPlatform>();
		private List<PaymentPlatform> snailCardList = new ArrayList<PaymentPlatform>();
		private List<PaymentPlatform> mobileCardList = new ArrayList<PaymentPlatform>();

		public Response(String response) {
			super(response);
			try {
				if (getCode() == 1) {
					JSONObject objectJson = new JSONObject(response);
					if (objectJson.has("data")) {
						JSONArray jsonArray = objectJson.getJSONObject("data")
								.getJSONArray("payments");
						// Lists and flags are reset before filling, so each parse starts empty.
						list.clear();
						snailCardList.clear();
						mobileCardList.clear();
						hasSnailCard = false;
						hasMobileCard = false;
						for (int i = 0; i < jsonArray.length(); i++) {
							PaymentPlatform paymentPlatform = new PaymentPlatform();
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// Entries without a "type" key are skipped entirely.
							if (jsonObject.has("type")) {
								if (jsonObject.getString("type").equals("AM")) {
									if (jsonObject.has("bankPlatformId")) {
										paymentPlatform
												.setPlatformId(Integer
														.valueOf(jsonObject
																.getString("bankPlatformId")));
									}
									if (jsonObject.has("name")) {
										paymentPlatform.setPlatformName(jsonObject
												.getString("name"));
									}
									mobileCardList.add(paymentPlatform);
									// Only the first AM entry adds a summary item to the main
									// list, with that entry's platform id and a fixed display
									// name. Later AM entries go only to the card list. Example:
									// two AM entries give two card-list items and one main-list
									// item.
									if (!hasMobileCard) {
										hasMobileCard = true;
										paymentPlatform = new PaymentPlatform();
										// Unlike the read above, this one has no has() check, so
										// an AM entry without bankPlatformId throws here and the
										// catch ends parsing.
										paymentPlatform
												.setPlatformId(Integer
														.valueOf(jsonObject
																.getString("bankPlatformId")));
										paymentPlatform.setPlatformName("手机充值卡");
										list.add(paymentPlatform);
									}
								} else if (jsonObject.getString("type").equals(
										"AQ")) {
									if (jsonObject.has("bankPlatformId")) {
										paymentPlatform
												.setPlatformId(Integer
														.valueOf(jsonObject
																.getString("bankPlatformId")));
									}
									if (jsonObject.has("name")) {
										paymentPlatform.setPlatformName(jsonObject
												.getString("name"));
									}
									if (jsonObject.has("content")) {
										paymentPlatform.setContent(jsonObject
												.getString("content"));
									}
									snailCardList.add(paymentPlatform);
									// AQ entries follow the same pattern: each goes to the AQ list
									// with its content, and only the first adds one summary item
									// to the main list.
									if (!hasSnailCard) {
										hasSnailCard = true;
										paymentPlatform = new PaymentPlatform();
										paymentPlatform
												.setPlatformId(Integer
														.valueOf(jsonObject
																.getString("bankPlatformId")));
										paymentPlatform.setPlatformName("蜗牛充值卡");
										list.add(paymentPlatform);
									}
								} else {
									// For other types the platform id is parsed from the "content"
									// string, not from bankPlatformId.
									if (jsonObject.has("content")) {
										paymentPlatform.setPlatformId(Integer
												.valueOf(jsonObject
														.getString("content")));
									}
									if (jsonObject.has("name")) {
										paymentPlatform.setPlatformName(jsonObject
												.getString("name"));
									}
									list.add(paymentPlatform);
								}
							}
						}
						// getJSONArray throws if fcbList is absent; the catch then keeps the lists
						// already filled from payments.
						jsonArray = objectJson.getJSONObject("data")
								.getJSONArray("fcbList");
						// Only the first fcbList entry is used, and it always lands after every
						// payments entry.
						if (jsonArray.length() != 0) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							PaymentPlatform paymentPlatform = new PaymentPlatform();
							paymentPlatform.setPlatformId(Integer
									.valueOf(jsonObject
											.getString("bankPlatformId")));
							paymentPlatform.setPlatformName(jsonObject
									.getString("name"));
							list.add(paymentPlatform);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public List<PaymentPlatform> getList() {
			// Calling getList stores the AQ list in the shared cache as a side effect, so the
			// cache is filled only after a getList call.
			DataCache.getInstance().snailCardList = snailCardList;
			return list;
		}

		public List<PaymentPlatform> getSnailCardList() {
			return snailCardList;
		}

		public List<PaymentPlatform> getMobileCardList() {
			return mobileCardList;
		}
	}
}

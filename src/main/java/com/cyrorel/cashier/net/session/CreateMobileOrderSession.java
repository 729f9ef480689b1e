/*
 * Builds the request that creates a mobile recharge order on the imprest host and parses the
 * reply. The constructor copies fields from a ReChargeParams into billing pairs. It also keeps the
 * params' own credentials, which getSecurity prefers over the environment defaults. The nested
 * Response reads the order details from the reply's "data" object. As a side effect, it stores any
 * returned "ext" string in the shared DataCache recharge payment params.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.ReChargeParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.net.base.BillingDataInfoHttpSession;
import com.cyrorel.cashier.net.base.BillingSecurity;

import org.json.JSONObject;

public class CreateMobileOrderSession extends BillingDataInfoHttpSession {
	/**
	 * Per-request credentials taken from the recharge params; null makes getSecurity fall back to
	 * the environment flags.
	 */
	private BillingSecurity billingSecurity;
	
	public CreateMobileOrderSession(ReChargeParams rechargeParams, String ext) {
		billingSecurity = rechargeParams.billingSecurity;
		setAddress(String.format("%s/ws/imprest/mobile/content/createorder.do", DataCache.getInstance().hostParams.hostImprest));
		addBillingPair("mobileno", rechargeParams.mobileNum);
		addBillingPair("impresttype", rechargeParams.imprestType);
		// Numbers become strings by concatenation with an empty string, so an amount of 10 is sent
		// as "10".
		addBillingPair("amount", "" + rechargeParams.amount);
		addBillingPair("shmoney", "" + rechargeParams.shmoney);
		addBillingPair("ttbiz", rechargeParams.ttbiz);
		addBillingPair("ext", ext);
		// Called last, after every billing pair including ext has been added.
		buildParamPair();
	}

	@Override
	public BillingSecurity getSecurity() {
		// Checks run in this order: explicit credentials, then sandbox, then the TJ flag, then the
		// default set. If both flags are set, the sandbox set wins.
		if(billingSecurity != null) {
			return billingSecurity;
		} else if(DataCache.getInstance().isSandbox){
			return BillingSecurity.securitySandbox2;
		} else if (DataCache.getInstance().isTJbox) {
			return BillingSecurity.securityTJ;
		} else {
			return BillingSecurity.security;
		}
	}

	public static class Response extends BaseResponse {
		private String responseString;
		private String orderNum;
		private String aid;
		private String gameId;
		private String merchantId;
		private String backUrl;
		private String fontendurl;
		private String account;
		private String clientIp;
		private String imprestMode;
		private String productName;
		private String sign;
		
		
		public Response(String response) {
			super(response);
			this.responseString = response;
			// Only a successful code is parsed; otherwise every field stays null and only the raw
			// string is kept.
			if(isCodeSuccess()) {
				try {
					JSONObject objectJson = new JSONObject(response);
					if(objectJson.has("data")) {
						// Each key is read only when present, so an absent key leaves its field
						// null. A parse error is caught below and stops parsing, keeping the
						// fields read before it.
						JSONObject dataJson = objectJson.getJSONObject("data");
						
						if(dataJson.has("orderno")) {
							orderNum = dataJson.getString("orderno");
						}
						
						if(dataJson.has("aid")) {
							aid = dataJson.getString("aid");
						}
						
						if(dataJson.has("gameid")) {
							gameId = dataJson.getString("gameid");
						}
						
						if(dataJson.has("merchantid")) {
							merchantId = dataJson.getString("merchantid");
						}

						if(dataJson.has("backendurl")) {
							backUrl = dataJson.getString("backendurl");
						}

						if(dataJson.has("fontendurl")) {
							fontendurl = dataJson.getString("fontendurl");
						}
						
						if(dataJson.has("account")) {
							account = dataJson.getString("account");
						}
						
						if(dataJson.has("clientip")) {
							clientIp = dataJson.getString("clientip");
						}
						
						if(dataJson.has("imprestmode")) {
							imprestMode = dataJson.getString("imprestmode");
						}
						
						if(dataJson.has("productname")) {
							productName = dataJson.getString("productname");
						}
						
						if(dataJson.has("ext")) {
						    // The value is not kept on this Response; it goes into the shared
						    // cache so it outlives this object.
						    DataCache.getInstance().rechargePayParams.createMobileOrderExt = dataJson.getString("ext");
						}
						
						if(dataJson.has("sign")) {
							sign = dataJson.getString("sign");
						}
					}
				}  catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Returns the reply's "orderno" value.
		 */
		public String getTTBOrder() {
			return orderNum;
		}
		
		public String getMerchantId() {
			return merchantId;
		}
		
		public String getBackUrl() {
			return backUrl;
		}
		
		public String getFontendurl() {
			return fontendurl;
		
		}
		
		public String getAid() {
			return aid;
		}

		public String getAccount() {
			return account;
		}

		public String getGameId() {
			return gameId;
		}

		public String getClientIp() {
			return clientIp;
		}
		
		
		public String getResponseString() {
			return responseString;
		}
		
		public String getImprestMode() {
			return imprestMode;
		}
		
		public String getProductName() {
			return productName;
		}
		public String getSign() {
            return sign;
        }
	}
}

/*
 * Submits the SMS code the user received for a Yibao card binding. The constructor sends merchant
 * id, platform id, request id and validatecode as billing pairs and as headers, and Response
 * exposes the bindid from the reply's data.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class YibaoBankBindValidateSession extends MSHttpSession {
	
	/**
	 * Both arguments are sent unchanged: mRequestId as requestid, such as one returned by
	 * getRequestId of the bind or SMS responses, and mSMSValidateCode as validatecode.
	 */
	public YibaoBankBindValidateSession(String mRequestId,String mSMSValidateCode ){
		String cashierApiHost = DataCache.getInstance().hostParams.hostCloudApi;
		String address = String.format("%s"+"/yibao/bindcard/checksms" , cashierApiHost);
		if (DataCache.getInstance().isIgnoreSSL) {
			HttpsConfig.run();
		}
		
		setAddress(address);
		setContentType(ContentType.JSON);
		
		PaymentParams mPaymentParams = DataCache.getInstance().getPaymentParams();
		
		addBillingPair("merchantid", mPaymentParams.merchantid);
		addBillingPair("paymentid", ""+mPaymentParams.platformid);
		addBillingPair("requestid", mRequestId);
		addBillingPair("validatecode", mSMSValidateCode);
		
		
		addHeaderArgs("/yibao/bindcard/checksms", getBillingPairList());

	}
	
	public static class Response extends YibaoBaseResponse {
		
		private String bindId;

		public Response(String mDataString) {
			super(mDataString);
			try {
				
				JSONObject mMain = new JSONObject(mDataString);
				// getBindId returns null unless the body parses and code, data and data.bindid are
				// all present.
				if(mMain.has("code") && mMain.has("data"))
				{
					JSONObject mData = mMain.getJSONObject("data");
					
					if(mData.has("bindid"))
						bindId = mData.getString("bindid");
					
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		public String getBindId(){
			return bindId;
		}
		
		
	}
	

}

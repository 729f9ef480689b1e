/*
 * Posts the cached tgt to the SMS send endpoint; Response reads data.message, data.msgcode and
 * data.data.remainderCounts from the reply, keeping defaults for any that are absent.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class TTBSendPaySMSSession extends HttpSession {

	public  TTBSendPaySMSSession(){
		setAddress(String.format("%s/api/tgt/sms/send/json", DataCache.getInstance().hostParams.hostCashier));
		if(DataCache.getInstance().isIgnoreSSL)
		{
			HttpsConfig.run();
		}
		setHttpMethod(HttpMethod.POST);	
		String tgt = DataCache.getInstance().getPaymentParams().tgt;
		addParam("tgt", tgt);
	}
	
	public static class Response extends BaseResponse {
		private String dataMessage="";
		private int dataCode;
		private  int  remainderCounts;
		public Response(String mDataString) {
			super(mDataString);
			try {
				// A null or empty body skips parsing, leaving an empty message and 0 for both the
				// code and remainderCounts.
				if(mDataString!=null && !mDataString.equals("")){
					JSONObject mMain=new JSONObject(mDataString);
					if(mMain.has("data")){
						JSONObject mData=mMain.getJSONObject("data");
						if(mData.has("message")){
							dataMessage=mData.getString("message");
						}
						if(mData.has("msgcode")){
							dataCode=mData.getInt("msgcode");
						}
						// remainderCounts sits one level deeper, inside data.data, and stays 0
						// when that object or key is absent.
						if(mData.has("data")){
							JSONObject mData2=mData.getJSONObject("data");
							if(mData2.has("remainderCounts")){
								remainderCounts=mData2.getInt("remainderCounts");
							}
								
						}
					}
					
				}
			} catch (JSONException e) {
				
				// A JSONException keeps the fields read before it; for example, a non-object
				// data.data still leaves message and msgcode set.
				e.printStackTrace();
			}
		}
		public int getDataCode() {
			return dataCode;
		}
		public String getDataMessage(){
			return dataMessage;
		}
		public int getRemainderCounts() {
			return remainderCounts;
		}
	}
}

/*
 * Submits a TTB payment for the cached order and reads the outcome. The constructor copies the
 * order fields from the shared payment params, adds the caller's SMS code and ttbDjjMoney amount,
 * and then chooses the sign. Response turns the reply into a message, a msgcode and the payment
 * order's creation time.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;
import com.cyrorel.utils.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TTBPaymentSession extends HttpSession{

	/**
	 * djjmoney goes out as ttbDjjMoney and smsCode as smscode, both unchanged; aid is whatever the
	 * TTB pay-type query last stored in the params.
	 */
	public  TTBPaymentSession(String djjmoney,String smsCode) {
		setAddress(String.format("%s/wap/api/tgt/ttb/pay/json", DataCache.getInstance().hostParams.hostCashier));
		if(DataCache.getInstance().isIgnoreSSL)
		{
			HttpsConfig.run();
		}

		PaymentParams mPaymentParams = DataCache.getInstance().getPaymentParams();
		addParam("orderno", mPaymentParams.orderno);
		addParam("merchantid", mPaymentParams.merchantid);
		addParam("platformid", mPaymentParams.platformid+"");
		addParam("gameid", mPaymentParams.gameid);				
		addParam("account", mPaymentParams.account);
		addParam("aid", mPaymentParams.aid);
		addParam("money", mPaymentParams.money);		
		addParam("clientip", mPaymentParams.clientip);
		addParam("bankcd", mPaymentParams.bankcd);
		addParam("mode", mPaymentParams.mode);
		addParam("cardtype", mPaymentParams.cardtype);
		addParam("smscode", smsCode);
		addParam("ext", mPaymentParams.getExt());
		addParam("productname", mPaymentParams.productname);
		addParam("backendurl", mPaymentParams.backendurl);
		addParam("fontendurl", mPaymentParams.fontendurl);
		addParam("tgt", mPaymentParams.tgt);	
		addParam("imprestmode", mPaymentParams.imprestmode);
		addParam("showhead", mPaymentParams.showhead);
		addParam("callback", mPaymentParams.callback);
		addParam("ttbDjjMoney", djjmoney);
		// In recharge mode the sign is computed locally from the payment params by
		// CommonUtil.sign; otherwise the sign already held in the params is sent as is.
		if(DataCache.getInstance().isRecharge){
			String mSign=CommonUtil.sign(mPaymentParams);
			addParam("sign", mSign);	
		}
		else{
			addParam("sign", mPaymentParams.sign);
		}
		
	}

	public static class Response extends BaseResponse {
		private String dataMessage="";
		private int dataCode;
		private long createDate;
		public Response(String mDataString) {
			super(mDataString);
			try {
				
				// A null or empty body yields msgcode 0 and the localized unknown-error text
				// without any parsing.
				if(mDataString==null||mDataString.equals("")){ 
					dataCode=0;
					dataMessage=ResUtil.getString("snailcashier_toast_error_unknown"); 
					return;
				}
				JSONObject mMain = new JSONObject(mDataString);
				// Without "data" the base response code and message are used
				JSONObject mData=null;
				if(mMain.has("data")){
					mData=mMain.getJSONObject("data");
					if(mData.has("message")){
						dataMessage=mData.getString("message");
					}
					if(mData.has("msgcode")){
						dataCode=mData.getInt("msgcode");
					}
					// createDate stays 0 when data.paymentOrder or its createDate key is missing.
					if(mData.has("paymentOrder")){
						JSONObject mPaymentOrder=mData.getJSONObject("paymentOrder");
						if(mPaymentOrder.has("createDate")){
							createDate=mPaymentOrder.getLong("createDate");
						}
					}
				}
				else{
					dataCode=getCode();
					dataMessage=getMessage();
				}
				
			} catch (JSONException e) {
				// A JSONException keeps whatever fields were set before it, e.g. a message read
				// just before a non-integer msgcode.
				e.printStackTrace();
			}
			
		}
		public int getDataCode() {
			return dataCode;
		}
		public String getDataMessage(){
			return dataMessage;
		}
		public long getCreateDate(){
			return createDate;
		}
	}
}

/*
 * Starts a Yibao card binding from the card details cached in DataCache.bankParams. The
 * constructor adds merchant, platform, device and card holder fields as billing pairs, picks
 * paytype from the card type, and builds headers from the finished list. Response exposes the
 * returned request id, the kind of id the SMS and check sessions take as input.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class YibaoBankBindSession extends MSHttpSession {
	/*
	 * 用缓存的银行卡信息向易宝发起绑卡请求
	 */
	public YibaoBankBindSession() {
		String cashierApiHost = DataCache.getInstance().hostParams.hostCloudApi;
		String address = String.format("%s"+"/yibao/bindcard" , cashierApiHost);
		if (DataCache.getInstance().isIgnoreSSL) {
			HttpsConfig.run();
		}
		
		setAddress(address);
		setContentType(ContentType.JSON);
		
		PaymentParams mPaymentParams = DataCache.getInstance().getPaymentParams();
		// bankParams must be non-null here, since its getters are called directly below.
		BankParams mBankParams= DataCache.getInstance().bankParams;
		
		addBillingPair("merchantid", mPaymentParams.merchantid);
		addBillingPair("paymentid", ""+mPaymentParams.platformid);
		addBillingPair("userip",  CommonUtil.getLocalIp());
		addBillingPair("terminaltype", "3");
		addBillingPair("terminalid", CommonUtil.getDeviceID());
		addBillingPair("idcardno", mBankParams.getIdengtityNum());
		addBillingPair("cardno", mBankParams.getCardNum());
		addBillingPair("phone", mBankParams.getPhone());
		addBillingPair("username", mBankParams.getUserName());
		// Card type 1 sends paytype "D"; type 2 sends "C" plus validthru and cvv2; any other type
		// sends no paytype at all.
		if(mBankParams.getCardType()==1){
			addBillingPair("paytype", "D"); //储蓄卡	
		}
		else if(mBankParams.getCardType()==2){
			addBillingPair("paytype", "C"); //信用卡
			addBillingPair("validthru", mBankParams.getBindValidThru());
			addBillingPair("cvv2", ""+mBankParams.getCvv2());
		}
		

		// Runs after every pair, the conditional ones included, so the header arguments cover the
		// complete list.
		addHeaderArgs("/yibao/bindcard", getBillingPairList());
		
	}
	public static class Response extends YibaoBaseResponse {
		
		private String yibaoRequestId;

		public Response(String mDataString) {
			super(mDataString);
			try {
				
				JSONObject mMain = new JSONObject(mDataString);
				// Only the presence of code and data is checked; getRequestId is null when either
				// of them or requestid is missing, or when the body fails to parse.
				if(mMain.has("code") && mMain.has("data"))
				{
					JSONObject mData = mMain.getJSONObject("data");
					
					if(mData.has("requestid"))
						yibaoRequestId = mData.getString("requestid");
					
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		public String getRequestId(){
			return yibaoRequestId;
		}
	}

}

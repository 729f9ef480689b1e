/*
 * Looks up a card number with Yibao and returns the bank name, card type, bank code and card
 * number as a BankParams. The constructor sends the card number with the merchant and platform
 * ids. Response builds a new BankParams that it does not store in DataCache.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class YibaoBankInfoSession extends MSHttpSession {
	/*
	 * 按银行卡号查询银行信息（银行名、卡类型、银行代码）
	 */
	public YibaoBankInfoSession(String mCardNum) {
		String cashierApiHost = DataCache.getInstance().hostParams.hostCloudApi;
		String address = String.format("%s"+"/yibao/bank/checkbind" , cashierApiHost);
		if (DataCache.getInstance().isIgnoreSSL) {
			HttpsConfig.run();
		}
		
		setAddress(address);
		setContentType(ContentType.JSON);
		
		PaymentParams mPaymentParams = DataCache.getInstance().getPaymentParams();
		// mCardNum is sent unchanged; no format check is done here.
		addBillingPair("cardno", mCardNum);
		addBillingPair("merchantid", mPaymentParams.merchantid);
		addBillingPair("paymentid", ""+mPaymentParams.platformid);

		addHeaderArgs("/yibao/bank/checkbind", getBillingPairList());
	}
	
	public static class Response extends YibaoBaseResponse {
		
		private BankParams bankParams;

		public Response(String mDataString) {
			super(mDataString);
			try {
				
				JSONObject mMain = new JSONObject(mDataString);
				if(mMain.has("code") && mMain.has("data"))
				{
					// A BankParams exists only when code and data are both present, so
					// getBankParams returns null otherwise; each missing data key leaves its field
					// unset.
					bankParams =new BankParams();
					JSONObject mData = mMain.getJSONObject("data");
					
					if(mData.has("bankname"))
						bankParams.setCardName(mData.getString("bankname"));
					if(mData.has("cardtype"))
						bankParams.setCardType(mData.getInt("cardtype"));
					if(mData.has("bankcode"))
						bankParams.setBankCode(mData.getString("bankcode"));
					if(mData.has("cardno"))
						bankParams.setCardNum(mData.getString("cardno"));
					
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		public BankParams getBankParams(){
			return bankParams;
		}
		
		
	}
	

}

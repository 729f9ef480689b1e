/*
 * Fetches the cards already bound for the current aid through Yibao and turns each entry into a
 * BankParams. The constructor sends aid, merchant id and platform id as billing pairs and headers,
 * taking aid from the shared payment params that TTBPayTypeSession.Response writes. Response fills
 * getBankList only for a reply whose code is "success".
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.net.http.HttpsConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YibaoBankListSession extends MSHttpSession {
	
	public YibaoBankListSession(){
		String cashierApiHost = DataCache.getInstance().hostParams.hostCloudApi;
		String address = String.format("%s"+"/yibao/querybank/list" , cashierApiHost);
		if (DataCache.getInstance().isIgnoreSSL) {
			HttpsConfig.run();
		}
		
		setAddress(address);
		setContentType(ContentType.JSON);
		
		PaymentParams mPaymentParams = DataCache.getInstance().getPaymentParams();
		
		addBillingPair("aid", mPaymentParams.aid);
		addBillingPair("merchantid", mPaymentParams.merchantid);
		addBillingPair("paymentid", ""+mPaymentParams.platformid);
		
		addHeaderArgs("/yibao/querybank/list", getBillingPairList());
		
	}
	public static class Response extends YibaoBaseResponse {
		
		private List<BankParams> bankList;
		
		public Response(String mDataString) {
			super(mDataString);
			try {
				
				JSONObject mMain = new JSONObject(mDataString);
				// Unlike the other Yibao responses, the code must equal "success" here, not merely
				// exist; otherwise getBankList returns null.
				if(mMain.has("code") && mMain.getString("code").equals("success") && mMain.has("data"))
				{
					JSONObject mData = mMain.getJSONObject("data");
					
					if(mData.has("cardlist")){
						// The list is created before the loop, so an empty cardlist gives an empty
						// list, while a missing cardlist gives null.
						bankList=new ArrayList<BankParams>();
						JSONArray mCardlist=mData.getJSONArray("cardlist");
						for(int i=0;i<mCardlist.length();i++){
							BankParams mBankParams=new BankParams();
							JSONObject mjo=mCardlist.getJSONObject(i);							
							if(mjo.has("bankcode"))
								mBankParams.setBankCode(mjo.getString("bankcode"));
							if(mjo.has("bindid"))
								mBankParams.setBindId(mjo.getString("bindid"));
							if(mjo.has("bindvalidthru"))
								mBankParams.setBindValidThru(mjo.getInt("bindvalidthru")+"");
							if(mjo.has("cvv2"))
								mBankParams.setCvv2(mjo.getString("cvv2"));
							if(mjo.has("card_last"))
								mBankParams.setCardLastNum(mjo.getString("card_last"));
							if(mjo.has("card_name"))
								mBankParams.setCardName(mjo.getString("card_name"));
							if(mjo.has("card_top"))
								mBankParams.setCardTopNum(mjo.getString("card_top"));
							if(mjo.has("cardtype"))
								mBankParams.setCardType(mjo.getInt("cardtype"));
							if(mjo.has("merchantaccount"))
								mBankParams.setMerchantAccount(mjo.getString("merchantaccount"));
							if(mjo.has("phone"))
								mBankParams.setPhone(mjo.getString("phone"));
							if(mjo.has("bankcode"))
								mBankParams.setBankCode(mjo.getString("bankcode"));
							
							bankList.add(mBankParams);
						}
					}					
				}
				
			} catch (JSONException e) {
				// After a JSONException inside the loop, bankList keeps the entries added before
				// the failing one.
				e.printStackTrace();
			}
			
		}
		
		public List<BankParams> getBankList(){
			return bankList;
		}
		
		
	}
	
}

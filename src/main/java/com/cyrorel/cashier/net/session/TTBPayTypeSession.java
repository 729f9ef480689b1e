/*
 * Queries the TTB pay types for the current payment and loads them into DataCache. The constructor
 * posts the cached merchant id, tgt and callback. When the base code is 1, Response writes the aid
 * into the shared payment params, sets ttbLeftParams and ttbIsSMS from the entry typed "o", and
 * replaces ttbVoucherParamsList with the other entries. TTBPaymentSession and YibaoBankListSession
 * send that aid field, so they see this reply's value only after this Response has been built.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.TTBParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;
import com.cyrorel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTBPayTypeSession extends HttpSession {

	public TTBPayTypeSession(){		
		setAddress(String.format("%s/api/tgt/ttb/query/json", DataCache.getInstance().hostParams.hostCashier));
		if(DataCache.getInstance().isIgnoreSSL)
		{
			HttpsConfig.run();
		}
		setHttpMethod(HttpMethod.POST);
	
		String merchantId = DataCache.getInstance().getPaymentParams().merchantid;
		String tgt = DataCache.getInstance().getPaymentParams().tgt;
		String callback=DataCache.getInstance().getPaymentParams().callback;
	
		addParam("merchantId", merchantId);
		addParam("tgt", tgt);
		addParam("callback", callback);
	}
	
	public static class Response extends BaseResponse{
		
		private String dataMsg="";
		private Double userTotalmoney=0.0;
		private int dataMsgCode;
		private int dataAid;
		private  String dataPhoneNum;
		public Response(String mDataString) {
			super(mDataString);
			try {
				if(getCode()==1){ //成功则刷新数据；
				JSONObject mMain = new JSONObject(mDataString);
				if(mMain.has("data")){
					JSONObject mData=mMain.getJSONObject("data");
					if(mData.has("msgcode")){
					dataMsgCode=mData.getInt("msgcode");
					}
					if(mData.has("message")){
					dataMsg=mData.getString("message");
					}
			
					if(mData.has("aid")){
					dataAid=mData.getInt("aid");
					// Kept as text, e.g. aid 1234 becomes "1234".
					DataCache.getInstance().getPaymentParams().aid=""+dataAid;
					}
					if(mData.has("data")){
						List<TTBParams> mtempList=new ArrayList<TTBParams>();
					JSONArray mjaArray=mData.getJSONArray("data");
					for (int i = 0; i < mjaArray.length(); i++) {
						TTBParams mTTBParams=new TTBParams();
						JSONObject jsonobj = mjaArray.getJSONObject(i);	
						if(jsonobj.has("amount")){
						// Every amount is summed before the type split, the "o" entry's included:
						// "5.0" and "3.5" give a total of 8.5.
						userTotalmoney=userTotalmoney+Double.valueOf(jsonobj.getString("amount"));
						mTTBParams.setAmount(jsonobj.getString("amount"));
						}
						if(jsonobj.has("endTime")){
						mTTBParams.setEndTime(jsonobj.getString("endTime"));
						}
						if(jsonobj.has("payTypeId")){
						mTTBParams.setTypeID(jsonobj.getString("payTypeId"));
						}
						if(jsonobj.has("payTypeName")){
						mTTBParams.setTypeName(jsonobj.getString("payTypeName"));
						}
						mTTBParams.setUsageAmount("");
					
						// An "o" entry goes to ttbLeftParams instead of the voucher list; if
						// several arrive, the last one wins.
						if(mTTBParams.getTypeID().equals("o")){
							if(jsonobj.has("sms")){
								mTTBParams.setIsSMS(jsonobj.getString("sms"));
								// Becomes true only for an sms value of exactly "1"; a missing sms
								// key sets it false below.
								DataCache.getInstance().ttbIsSMS=jsonobj.getString("sms").equals("1");
								LogUtil.i("@CyroRel.","ttb isSMS: "+jsonobj.getString("sms"));
							}else{
								DataCache.getInstance().ttbIsSMS=false;
							}	
							
							DataCache.getInstance().ttbLeftParams=mTTBParams;
							
						}
						else{
							mtempList.add(mTTBParams);						
						}
						
					}
					
					// The old vouchers are cleared first, so the list ends up holding just this
					// reply's non-"o" entries, in array order.
					if(DataCache.getInstance().ttbVoucherParamsList!=null){
						if(DataCache.getInstance().ttbVoucherParamsList.size()>0){
							DataCache.getInstance().ttbVoucherParamsList.clear();
						}					
					}
					DataCache.getInstance().ttbVoucherParamsList.addAll(mtempList);
				}
			}
			}
			else{
				// On any other code only msgcode and message are read; a reply without data throws
				// here, and the catch leaves the defaults.
				JSONObject mMain = new JSONObject(mDataString);
				JSONObject mData=mMain.getJSONObject("data");
				if(mData.has("msgcode")){
				dataMsgCode=mData.getInt("msgcode");
				}
				if(mData.has("message")){
				dataMsg=mData.getString("message");				
				}
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		public int getDataCode() {
			return dataMsgCode;
		}
		public Double getUserTotalMoney(){
			return userTotalmoney;
		}
		public int getDataAid(){
			return dataAid;
		}
		public String getDataMessage(){
			return dataMsg;
		}
		
		
	}
	
}

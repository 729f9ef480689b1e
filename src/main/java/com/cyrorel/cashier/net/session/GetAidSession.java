/*
 * Requests an account's aid from the bind host with a signed POST. The constructor stores the
 * account and calls buildParamPair. That method adds the access credentials, account and issuer as
 * billing pairs and copies them into request parameters, with the account passed through
 * BillingEncode.enCode. It then appends a signature computed over the billing pairs. Credentials
 * come only from the DataCache environment flags. Response reads aid and aliasName from the top
 * level of the reply when its code is 1.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.net.base.BillingEncode;
import com.cyrorel.cashier.net.base.BillingHttpSession;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAidSession extends BillingHttpSession {
	String account;

	public GetAidSession(String account) {
		this.account = account;
		setAddress(String.format("%s/passport/getWoniuAid.do", DataCache.getInstance().hostParams.hostBind));
		setHttpMethod(HttpSession.HttpMethod.POST);
		buildParamPair();
	}

	@Override
	public void buildParamPair() {
		BillingSecurity billingSecurity = getSecurity();
		addBillingPair("accessId", billingSecurity.accessId);
		addBillingPair("accessPasswd", billingSecurity.accessPasswd);
		addBillingPair("accessType", billingSecurity.accessType);
		addBillingPair("account", account);
		// Added as a plain parameter, not a billing pair, so it is sent but not covered by the
		// signature.
		addParam("isAccountEncode", "y");
		addBillingPair("issuer", DataCache.getInstance().getPaymentParams().issuer);
		for (HttpPair pair : getBillingPairList()) {
			// The account is sent encoded, while the signature below is built from the unencoded
			// billing pair value.
			if (pair.getName().equals("account")) {
				addParam("account", BillingEncode.enCode(account, "utf-8"));
			} else {
				addParam(pair.getName(), pair.getValue());
			}
		}
		addParam("sVerifyStr", buildSign(billingSecurity, getBillingPairList()));
	}
	
	/**
	 * Sorts the pairs by name with a TreeMap, joins only the values in that order, appends the
	 * seed and hashes the result with MD5. A repeated name keeps its last value. Example: for just
	 * accessId=7 and account=bob, the hashed input is "7bob" followed by the seed.
	 */
	protected String buildSign(BillingSecurity billingSecurity, List<HttpPair> billingPairList) {
		StringBuilder connectString = new StringBuilder();
		Map<String, String> map = new TreeMap<String, String>();

		for (HttpPair pair : billingPairList) {
			map.put(pair.getName(), pair.getValue());
		}
		
		Iterator<String> iter = map.keySet().iterator();
		while(iter.hasNext()) {
			String key = iter.next();
			connectString.append(map.get(key));
		}
		connectString.append(billingSecurity.seed);
		String sign = BillingEncode.MD5(connectString.toString());
		return sign;
	}

	@Override
	public BillingSecurity getSecurity() {
		if (DataCache.getInstance().isSandbox) {
			return BillingSecurity.securitySandbox2;
		} else if (DataCache.getInstance().isTJbox) {
			return BillingSecurity.securityTJ;
		} else {
			return BillingSecurity.security;
		}
	}

	public static class Response extends BaseResponse {
		private String aid;
		private String aliasName;

		public Response(String response) {
			super(response);
			try {
				// Code 1 is treated as success; any other code leaves aid and aliasName null.
				if (getCode() == 1) {
					JSONObject objectJson = new JSONObject(response);
					if (objectJson.has("aid")) {
						aid = objectJson.getString("aid");
					}
					if (objectJson.has("aliasName")) {
						aliasName = objectJson.getString("aliasName");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public String getAid() {
			return aid;
		}
		
		public String getAliasName() {
			return aliasName;
		}
	}
}

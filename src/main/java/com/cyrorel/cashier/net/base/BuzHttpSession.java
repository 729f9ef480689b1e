/*
 * Sends the credentials, every billing pair and the return type as separate parameters, plus
 * sVerifyStr, an MD5 over credentials, pair values, "json" and the seed. Credentials are chosen
 * from DataCache flags.
 */
package com.cyrorel.cashier.net.base;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.net.http.HttpPair;

import java.util.List;

public abstract class BuzHttpSession extends LoginHttpSession {

	@Override
	public void buildParamPair() {
		BillingSecurity security = getSecurity();
		addParam("accessId", security.accessId);
		addParam("accessPasswd", security.accessPasswd);
		addParam("accessType", security.accessType);
		for (HttpPair pair : getBillingPairList()) {
			addParam(pair.getName(), pair.getValue());
		}
		addParam("returnType", JSON);
		addParam("sVerifyStr",
				buildVerifyStr(security, getBillingPairList()));
	}

	private String buildVerifyStr(BillingSecurity security,
			List<HttpPair> pairs) {
		StringBuilder sb = new StringBuilder();
		sb.append(security.accessId);
		sb.append(security.accessPasswd);
		sb.append(security.accessType);
		// Only values enter the hash, in insertion order, so changing the order pairs are added
		// changes the signature.
		for (HttpPair pair : pairs) {
			sb.append(pair.getValue());
		}
		sb.append(JSON);
		sb.append(security.seed);
		return BillingEncode.MD5(sb.toString());
	}
	
	@Override
	public BillingSecurity getSecurity() {

		// isSandbox is checked first, so it wins when both flags are set.
		if(DataCache.getInstance().isSandbox){
			return BillingSecurity.securitySandbox;
		}else if(DataCache.getInstance().isTJbox) {
			return BillingSecurity.securityTJ;
		}else{
			return BillingSecurity.security;
		}
		
	}

}

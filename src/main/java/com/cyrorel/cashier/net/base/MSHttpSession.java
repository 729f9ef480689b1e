/*
 * Builds a signed JSON POST: addHeaderArgs puts every pair into a JSON body, encrypting card and
 * identity fields first, then fills headers with credentials, the current second, the tgt from
 * payment params and a sign version. It signs body, path, header values and seed into
 * accessVerify. The inherited buildParamPair adds nothing, so callers must call addHeaderArgs with
 * the path and pairs.
 */
package com.cyrorel.cashier.net.base;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.utils.Loader;
import com.cyrorel.cashier.utils.YibaoDesUtil;
import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 易宝的http
 */

public class MSHttpSession extends BillingHttpSession {
	public void addHeaderArgs(String path, List<HttpPair> pairs) {
		//参数中的敏感字段在这里加密
		JSONObject jsonObject = new JSONObject();
		// A pair whose put fails is printed and skipped; the others still go in.
		for (HttpPair pair : pairs) {
			try {
				String value = checkDes(pair);
				jsonObject.put(pair.getName(), value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// No pairs gives an empty body instead of "{}", and that empty string is what gets signed.
		String result = jsonObject.length() > 0 ? jsonObject.toString() : "";
		setHttpMethod(HttpSession.HttpMethod.POST);
		addJsonParam(result);

		Map<String, String> headerParams = new HashMap<>();
		headerParams.put("accessId", getSecurity().accessId);
		headerParams.put("accessType", getSecurity().accessType);
		headerParams.put("accessPasswd", getSecurity().accessPasswd);
		//当前秒数
		headerParams.put("second", (int) (System.currentTimeMillis() / 1000) + "");
		headerParams.put("tgt", DataCache.getInstance().getPaymentParams().tgt);
		headerParams.put("signVersion", "1.0");

		// Signing runs before accessVerify is added, and signString also skips accessVerify and
		// callback, so the signature never covers itself.
		String accessVerify = signString(result, path, headerParams);
		headerParams.put("accessVerify", accessVerify);

		addHeader("Content-Type", "application/json");
		for (String key : headerParams.keySet()) {
			addHeader(key, headerParams.get(key));
		}

	}

	/**
	 * 设置数字签名
	 *
	 * @return header、body、url参数的数字签名
	 */
	private String signString(String message, String bodyUrl, Map<String, String> headerParams) {
		String signature;
		// Sign text starts with body then path, e.g. {"a":"1"} plus /pay gives {"a":"1"}/pay, then
		// header values, then the seed.
		String bodyUrl4Sign = message == null ? "" : message;
		bodyUrl4Sign += bodyUrl;

		Map<String, String> headerParamAndbody = new HashMap<>();
		if (headerParams != null) {
			headerParamAndbody.putAll(headerParams);
		}


		List<String> arrayListKey = new ArrayList<String>(headerParamAndbody.keySet());
		// Sorting removes HashMap order from the digest; values follow accessId, accessPasswd,
		// accessType, second, signVersion, tgt.
		Collections.sort(arrayListKey);
		LogUtil.d("@CyroRel.yibao_Http", "排序后的key:" + arrayListKey.toString());

		StringBuilder signatureStirng = new StringBuilder();
		signatureStirng.append(bodyUrl4Sign);

		for (String key : arrayListKey) {
			String adValue = headerParamAndbody.get(key);
			if (key.equals("callback") || key.equals("accessVerify")) {
				continue;
			}
			signatureStirng.append(adValue);
		}
		signatureStirng.append(getSecurity().seed);

		//生成签名
		signature = BillingEncode.MD5(signatureStirng.toString());
		// The signature is logged only in sandbox mode.
		if (DataCache.getInstance().isSandbox) {
			LogUtil.d("@CyroRel.yibao_Http", "accessVerify:" + signature);
		}

		return signature;
	}

	private String checkDes(HttpPair pair) {
		String des = Loader.yibaoDesEn();
		String value = pair.getValue();
		// Only these five exact, case-sensitive names are encrypted, with the key text from
		// Loader.yibaoDesEn.
		if (pair.getName().equals("cardno") ||
				pair.getName().equals("cvv2") ||
				pair.getName().equals("validthru") ||
				pair.getName().equals("idcardno") ||
				pair.getName().equals("username")
		) {
			try {
				value = YibaoDesUtil.encryption(value, des);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}


	@Override
	public BillingSecurity getSecurity() {
		// Sandbox uses a Yibao-specific credential set, unlike BuzHttpSession.
		if (DataCache.getInstance().isSandbox) {
			return BillingSecurity.securitySandboxYibao;
		} else if (DataCache.getInstance().isTJbox) {
			return BillingSecurity.securityTJ;
		} else {
			return BillingSecurity.security;
		}

	}


}

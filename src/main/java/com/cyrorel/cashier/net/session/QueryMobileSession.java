/*
 * Looks up which mobile number is bound to the current account by calling the security host. The
 * address embeds the accessId and accessType of the credentials chosen by getSecurity. The
 * overridden buildParamPair sends those two values, each billing pair and an MD5 signature built
 * by buildSign. Response reads bindState and mobile only when the base code is 1.
 */
package com.cyrorel.cashier.net.session;

import android.text.TextUtils;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.net.base.BillingEncode;
import com.cyrorel.cashier.net.base.BillingHttpSession;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.net.http.HttpPair;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryMobileSession extends BillingHttpSession{

    public QueryMobileSession() {
        // getSecurity is called here while the object is still being constructed, so the DataCache
        // flags must already be set.
        String address = String.format("%s/api/%s/%s/querypassportmobile", DataCache.getInstance().hostParams.hostSecurity, getSecurity().accessId, getSecurity().accessType);
        setAddress(address);
        setHttpMethod(HttpMethod.POST);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
        // With an empty account the constructor returns after setting the address and method, so
        // no parameters are added, including the signature.
        if (TextUtils.isEmpty(paymentParams.account)) {
            return;
        }
        addBillingPair("account", paymentParams.account);
        buildParamPair();
    }

    @Override
    public void buildParamPair() {
        BillingSecurity security = getSecurity();
        addParam("accessId", security.accessId);
        addParam("accessType", security.accessType);

        for (HttpPair httpPair : getBillingPairList()) {
            addParam(httpPair.getName(), httpPair.getValue());
        }
        // The signature covers only the billing pairs, not accessId or accessType.
        addParam("sign", buildSign(security, getBillingPairList()));
    }

    /**
     * Sorts the pairs by name in a TreeMap, appends each name followed by its value, adds the seed
     * and returns the MD5 of the result. For example, the single pair account=abc gives
     * "accountabc" plus the seed. A repeated name keeps only its last value.
     */
    protected String buildSign(BillingSecurity security, List<HttpPair> billingPairs) {
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, String> treeMap = new TreeMap<String, String>();
        for (HttpPair informationValuePair : billingPairs) {
            treeMap.put(informationValuePair.getName(), informationValuePair.getValue());
        }
        for(String key : treeMap.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append(treeMap.get(key));
        }
        stringBuilder.append(security.seed);
        return BillingEncode.MD5(stringBuilder.toString());
    }

    @Override
    public BillingSecurity getSecurity() {
        if (DataCache.getInstance().isSandbox) {
            return BillingSecurity.securitySandbox2;
        }
        if (DataCache.getInstance().isTJbox) {
            return BillingSecurity.securityTJ;
        }
        return BillingSecurity.security;
    }

    public static class Response extends BaseResponse{

        private String bindState;
        private String mobile;

        public Response(String response) {
            super(response);
            try {
                // Both fields stay null unless the code is 1 and the key is present.
                if (getCode() == 1) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("bindState")) {
                        bindState = jsonObject.getString("bindState");
                    }
                    if (jsonObject.has("mobile")) {
                        mobile = jsonObject.getString("mobile");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getBindState() {
            return bindState;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

/*
 * Posts a request to bind a mobile number, sending the account, password, mobile and verification
 * code as billing pairs before building the parameters. The authType value and the credentials
 * returned by getSecurity both depend on the DataCache sandbox flag. Response reads the remaining
 * attempt count from "data" when the base code is 1.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.net.base.BillingDataInfoHttpSession;
import com.cyrorel.cashier.net.base.BillingSecurity;

import org.json.JSONException;
import org.json.JSONObject;

public class TTBBindPhoneSession extends BillingDataInfoHttpSession {

    /**
     * The host is read when the field initializer runs, before the constructor body, so DataCache
     * must already hold host parameters.
     */
    String host = DataCache.getInstance().hostParams.hostBind;

    public TTBBindPhoneSession(String account, String password, String mobile, String unStableSource) {
        String address = String.format("%s/fbi/passport/binding/mobile.do", host);
        setAddress(address);
        setHttpMethod(HttpMethod.POST);

        // The values go out under the names "type", "aid" and "validateCode", not under the names
        // of the constructor arguments.
        addBillingPair("type", account);
        addBillingPair("aid", password);
        addBillingPair("mobile", mobile);
        addBillingPair("validateCode", unStableSource);
        // The sandbox uses authType "TESTING"; all other environments use "ANDROID-SMS".
        if (DataCache.getInstance().isSandbox) {
            addBillingPair("authType", "TESTING");
        } else {
            addBillingPair("authType", "ANDROID-SMS");
        }
        buildParamPair();
    }

    @Override
    public BillingSecurity getSecurity() {
        if (DataCache.getInstance().isSandbox) {
            // The sandbox uses securitySandbox4 here, unlike the securitySandbox2 used by the
            // mobile query sessions.
            return BillingSecurity.securitySandbox4;
        }
        if (DataCache.getInstance().isTJbox) {
            return BillingSecurity.securityTJ;
        }
        return BillingSecurity.security;
    }

    public static class Response extends BaseResponse {
        private int remainderCounts;

        public Response(String response) {
            super(response);
            try {
                // remainderCounts stays 0 unless the code is 1 and "data" contains the key.
                if (getCode() == 1) {
                    JSONObject jo = new JSONObject(response);
                    if (jo.has("data")) {
                        JSONObject object = jo.getJSONObject("data");
                        if (object.has("remainderCounts")) {
                            remainderCounts = object.getInt("remainderCounts");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public int getRemainderCounts() {
            return remainderCounts;
        }
    }
}

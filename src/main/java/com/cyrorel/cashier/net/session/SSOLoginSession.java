/*
 * Posts a username and password to the SSO host's ticket endpoint, either from the DataCache
 * payment parameters or from caller-supplied values. Both constructors apply the SSL flag, address
 * and POST method in the same way. Response reads the "code" field itself rather than through
 * BaseResponse and turns known error codes into fixed user-facing messages.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;
import com.cyrorel.utils.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SSOLoginSession extends HttpSession {

    public SSOLoginSession() {
        String address = DataCache.getInstance().hostParams.hostSSO;
        if (DataCache.getInstance().isIgnoreSSL) {
            HttpsConfig.run();
        }
        setAddress(String.format("%s/v1/tickets", address));
        setHttpMethod(HttpMethod.POST);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
        addParam("username", paymentParams.account);
        addParam("password", paymentParams.password);
    }

    /**
     * Same setup as the no-argument constructor, but with credentials supplied by the caller.
     */
    public SSOLoginSession(String uer, String pwd) {
        String address = DataCache.getInstance().hostParams.hostSSO;
        if (DataCache.getInstance().isIgnoreSSL) {
            HttpsConfig.run();
        }
        setAddress(String.format("%s/v1/tickets", address));
        setHttpMethod(HttpMethod.POST);
        addParam("username", uer);
        addParam("password", pwd);
    }

    public static class Response {

        private String code;
        private String message;

        public Response(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Without a "code" key both fields stay null, even when the reply carries a
                // "message".
                if (jsonObject.has("code")) {
                    this.code = jsonObject.getString("code");
                    // Account locked, account not found, failed login, account frozen and the code
                    // "-1" each get a fixed message. Any other code uses the server's message if
                    // present and otherwise leaves the message null.
                    if (code.equals("AccountLockedException")) {
                        this.message = "通行证已锁定，请前往会员中心或下载蜗牛盾进行解锁";
                    } else if (code.equals("AccountNotFoundException")) {
                        this.message = "输入通行证错误，请重新输入";
                    } else if (code.equals("FailedLoginException")) {
                        this.message = "通行证或密码错误，请重新输入";
                    } else if (code.equals("AccountStateException")) {
                        this.message = "通行证已冻结，请联系客服";
                    } else if (code.equals("-1")) {
                        this.message = "通行证状态异常，请联系客服";
                    } else if (jsonObject.has("message")) {
                        this.message = jsonObject.getString("message");
                    }
                }
            } catch (JSONException e) {
                // On a parse failure the code may stay null while the message becomes the
                // localized unknown-error text.
                this.message = ResUtil.getString( "snailcashier_toast_error_unknown");
                e.printStackTrace();
            }
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

}

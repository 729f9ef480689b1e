/*
 * Submits a phone-card payment to the cashier host as form parameters, then reads the JSON reply
 * into a result code, a message and the order's creation time. The constructor reads the host, the
 * SSL flag, the payment parameters and the recharge flag from the DataCache singleton, so all of
 * them must be set before the session is created. Response first lets BaseResponse parse the raw
 * text. It then takes its values from the nested "data" object, or from the base code and message
 * when that object is absent.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;
import com.cyrorel.utils.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCardPaymentSession extends HttpSession{

    public PhoneCardPaymentSession() {
        String address = String.format("%s/wap/api/phonecard/dp/jsonp", DataCache.getInstance().hostParams.hostCashier);
        // The SSL switch runs on every construction when the cache flag is set, before the address
        // is assigned.
        if (DataCache.getInstance().isIgnoreSSL) {
            HttpsConfig.run();
        }
        setAddress(address);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
        addParam("orderno", paymentParams.orderno);
        addParam("merchantid", paymentParams.merchantid);
        addParam("money", paymentParams.money);
        addParam("platformid", "" + paymentParams.platformid);
        addParam("clientip", paymentParams.clientip);
        addParam("productname", paymentParams.productname);
        addParam("backendurl", paymentParams.backendurl);
        addParam("fontendurl", paymentParams.fontendurl);
        addParam("gameid", paymentParams.gameid);
        addParam("account", paymentParams.account);
        addParam("cardtype", paymentParams.cardtype);
        // Parameter names change case here ("cardNo", "cardPwd"), and the SMS code goes out under
        // the name "captchaValue".
        addParam("cardNo", paymentParams.cardno);
        addParam("cardPwd", paymentParams.cardpwd);
        addParam("captchaValue", paymentParams.smscode);
        addParam("imprestmode", paymentParams.imprestmode);
        addParam("mode", paymentParams.mode);
        addParam("showhead", paymentParams.showhead);
        // accountid is a fresh value from CommonUtil.getUUID() for each session, not a field of
        // the payment parameters.
        addParam("accountid", CommonUtil.getUUID());
        addParam("aid", paymentParams.aid);
        addParam("ext", paymentParams.getExt());
        // In recharge mode the signature is computed locally from the payment parameters;
        // otherwise the sign already stored in them is forwarded unchanged.
        if (DataCache.getInstance().isRecharge) {
            addParam("sign", CommonUtil.sign(paymentParams));
        } else {
            addParam("sign", paymentParams.sign);
        }
    }

    public static class Response extends BaseResponse{

        /**
         * dataCode and createDate stay 0 whenever the reply lacks their keys.
         */
        private int dataCode;
        private String dataMessage = "";
        private long createDate;

        public Response(String response) {
            super(response);
            try {
                // A null or empty reply skips JSON parsing and yields code 0 with the localized
                // unknown-error text.
                if (response == null || response.equals("")) {
                    this.dataCode = 0;
                    this.dataMessage = ResUtil.getString("snailcashier_toast_error_unknown");
                }else {
                    JSONObject data = new JSONObject(response);
                    // Each key inside "data" is read only if present, so a partial object leaves
                    // the rest at their defaults; for example {"data":{"msgcode":1}} gives code 1,
                    // message "" and createDate 0.
                    if (data.has("data")) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        if (jsonObject.has("message")) {
                            this.dataMessage = jsonObject.getString("message");
                        }
                        if (jsonObject.has("msgcode")) {
                            this.dataCode = jsonObject.getInt("msgcode");
                        }
                        if (jsonObject.has("paymentOrder")) {
                            JSONObject paymentOrder = jsonObject.getJSONObject("paymentOrder");
                            if (paymentOrder.has("createDate")) {
                                this.createDate = paymentOrder.getLong("createDate");
                            }
                        }
                    }else {
                        // Without a "data" object, the code and message come from BaseResponse's
                        // own parse of the same text.
                        this.dataCode = getCode();
                        this.dataMessage = getMessage();
                    }
                }
            } catch (JSONException e) {
                // A malformed reply or a wrongly typed value is logged and swallowed, and any
                // fields assigned before the failure keep their values.
                e.printStackTrace();
            }
        }

        public int getDataCode() {
            return dataCode;
        }

        public String getDataMessage() {
            return dataMessage;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}

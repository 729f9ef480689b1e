/*
 * Asks the cashier host for the discount set up for the current merchant and payment platform, and
 * reads only the first entry of the returned list. Merchant id and platform id come from the
 * DataCache payment parameters at construction time. Response keeps sentinel defaults (-1 for the
 * integers, 0.0 for value) when the reply has no data, has an empty list or lacks a key.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryHandlingChargeSession  extends HttpSession{

    public QueryHandlingChargeSession() {
        String address = String.format("%s/payment/discount", DataCache.getInstance().hostParams.hostCashier);
        if (DataCache.getInstance().isIgnoreSSL) {
            HttpsConfig.run();
        }
        setAddress(address);

        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();

        addParam("merchantId", paymentParams.merchantid);
        // The platform id goes out under the name "paymentId" and is turned into text by string
        // concatenation.
        addParam("paymentId", "" + paymentParams.platformid);
    }

    public static class Response extends BaseResponse{
        /**
         * -1 marks an id or code that the reply did not supply.
         */
        int paymentId = -1;
        Double value = 0d;
        int calcStandard = -1;
        int discountType = -1;

        public Response(String response) {
            super(response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The list sits at data.data. Only index 0 is read, and any later entries are
                    // ignored.
                    if (data.has("data")) {
                        JSONArray jsonArray = data.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject jObj = jsonArray.getJSONObject(0);
                            if (jObj.has("paymentId")) {
                                paymentId = jObj.getInt("paymentId");
                            }
                            if (jObj.has("value")) {
                                // These three values are fetched as strings and parsed, so "0.5"
                                // becomes 0.5 and a calcStandard of "2" becomes the int 2 after
                                // unboxing.
                                value = Double.parseDouble(jObj.getString("value"));
                            }
                            if (jObj.has("calcStandard")) {
                                calcStandard = Integer.valueOf(jObj.getString("calcStandard"));
                            }
                            if (jObj.has("discountType")) {
                                discountType = Integer.valueOf(jObj.getString("discountType"));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On a JSON error, values parsed before the failure are kept and the rest stay at
                // their sentinels.
                e.printStackTrace();
            }
        }

        public int getPaymentId() {
            return paymentId;
        }

        public Double getValue() {
            return value;
        }

        public int getCalcStandard() {
            return calcStandard;
        }

        public int getDiscountType() {
            return discountType;
        }
    }
}

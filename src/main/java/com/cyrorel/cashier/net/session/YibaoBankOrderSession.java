/*
 * Builds the JSON request that creates a bank-card payment order at the /yibao/pay/create path,
 * and parses the server's reply. The constructor reads the host, payment parameters and bank
 * parameters from the DataCache singleton, so these must be filled before a session is created. It
 * adds each field as a billing pair and finally hands the path and the pair list to addHeaderArgs.
 * Response first lets YibaoBaseResponse handle the body, then pulls out the order number, creation
 * time, msgcode and the paymentParams block, keeping defaults for anything missing.
 */
package com.cyrorel.cashier.net.session;

import android.text.TextUtils;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.MSHttpSession;
import com.cyrorel.cashier.net.base.YibaoBaseResponse;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.HttpsConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 易宝 创建易宝订单  接口对接类
 */
public class YibaoBankOrderSession extends MSHttpSession {

    public YibaoBankOrderSession() {
        String hostCloudApi = DataCache.getInstance().hostParams.hostCloudApi;
        String format = "%s" + "/yibao/pay/create";
        String url = String.format(format, hostCloudApi);
        if (DataCache.getInstance().isIgnoreSSL) HttpsConfig.run();
        setAddress(url);
        setContentType(HttpSession.ContentType.JSON);
        PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
        BankParams bankParams = DataCache.getInstance().bankParams;

        addBillingPair("aid", paymentParams.aid);
        addBillingPair("merchantid", paymentParams.merchantid);
        // platformid is numeric; appending an empty string turns it into the string value the pair
        // needs.
        addBillingPair("paymentid", paymentParams.platformid + "");
        addBillingPair("orderno", paymentParams.orderno);
        addBillingPair("money", paymentParams.money);
        // The first non-loopback address that is not IPv6, or "" when none is found.
        addBillingPair("clientip", CommonUtil.getLocalIp());
        addBillingPair("productname", paymentParams.productname);
        addBillingPair("gameid", paymentParams.gameid);
        addBillingPair("backendurl", paymentParams.backendurl);
        addBillingPair("fontendurl", paymentParams.fontendurl);
        addParam("ext", paymentParams.getExt());

        addBillingPair("terminaltype", "3");
        // Uses the device ID that CommonUtil persists, so repeated orders from one install send
        // the same terminalid.
        addBillingPair("terminalid", CommonUtil.getDeviceID());

        // Platform ids 2025 and 2024 send only a product description, with no paytype or card
        // fields; every other id goes to the card branch below.
        if (paymentParams.platformid == 2025
                || paymentParams.platformid == 2024) {
            addBillingPair("productdesc", paymentParams.productdesc);
        } else {
            // The order of checks matters: a non-empty bind id wins over card type. Without one,
            // card type 1 sends the debit fields and 2 also adds validthru and cvv2; any other
            // card type sends no paytype at all.
            if (!TextUtils.isEmpty(bankParams.getBindId())) {   //快捷预支付
                addBillingPair("paytype", "B");
                addBillingPair("bindid", bankParams.getBindId());
            } else if (bankParams.getCardType() == 1) {   //借记卡
                addBillingPair("paytype", "D");
                addBillingPair("idcardtype", bankParams.getIdengtityType());
                addBillingPair("idcard", bankParams.getIdengtityNum());
                addBillingPair("cardno", bankParams.getCardNum());
                addBillingPair("phone", bankParams.getPhone());
                addBillingPair("owner", bankParams.getUserName());    //持卡人名字

            } else if (bankParams.getCardType() == 2) { //信用卡
                addBillingPair("paytype", "C");
                addBillingPair("idcardtype", bankParams.getIdengtityType());
                addBillingPair("idcard", bankParams.getIdengtityNum());
                addBillingPair("cardno", bankParams.getCardNum());
                addBillingPair("phone", bankParams.getPhone());
                addBillingPair("owner", bankParams.getUserName());
                addBillingPair("validthru", bankParams.getBindValidThru());
                addBillingPair("cvv2", bankParams.getCvv2() + "");
            }
        }
        // Runs after every pair is added, so addHeaderArgs gets the complete list together with
        // the same path used in the URL.
        addHeaderArgs("/yibao/pay/create", getBillingPairList());
    }

    public static class Response extends YibaoBaseResponse{

        private String yibaoOrderNum;
        /**
         * Stays "fail" unless the reply's paymentParams object carries a code key.
         */
        private String paramsCode = "fail";
        private int dataCode;
        private long createDate;
        private String qrUrl;
        private String paymentParams;

        public Response(String response){
            super(response);

            // A JSONException at any step stops parsing; fields read before it keep their values,
            // and the rest keep their defaults (null, "fail" or 0).
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Both keys must be present, but the value of code is not inspected here.
                if(jsonObject.has("code") && jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if(data.has("msgcode")) {
                        dataCode = data.getInt("msgcode");
                    }
                    if(data.has("paymentOrder")){
                        JSONObject paymentOrder = data.getJSONObject("paymentOrder");
                        if(paymentOrder.has("orderNo")){
                            yibaoOrderNum = paymentOrder.getString("orderNo");  //易宝订单号
                        }
                        if(paymentOrder.has("createDate")){
                            createDate = paymentOrder.getLong("createDate");
                        }
                    }
                    if(data.has("paymentParams")){
                        // org.json's getString also returns an object value as its JSON text, so
                        // the raw block is kept before it is read as an object.
                        paymentParams = data.getString("paymentParams");
                        JSONObject jsonParams = data.getJSONObject("paymentParams");
                        if(jsonParams.has("code")){
                            paramsCode = jsonParams.getString("code");
                            // The QR link is read only when a code is present in the same block.
                            if(jsonParams.has("code_url")){
                                qrUrl = jsonParams.getString("code_url");
                            }
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        public int getDataCode(){
            return dataCode;
        }
        public long getCreateDate(){
            return  createDate;
        }

        /**
         * 易宝订单号
         * @return
         */
        public String getYibaoOrderNum(){
            return yibaoOrderNum;
        }

        /**
         * paymentParams中的code
         * @return
         */
        public String getParamsCode(){
            return paramsCode;
        }

        /**
         * 二维码支付链接
         * @return
         */
        public String getQRUrl(){
            return qrUrl;
        }

    }
}

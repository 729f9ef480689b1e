/*
 * Queries the imprest host for mobile recharge content and keeps only the entries whose type
 * matches the one requested. The constructor stores an optional security object, sets the address,
 * adds a timestamp billing pair and builds the parameters. getSecurity prefers that stored object
 * and otherwise chooses credentials by environment flag. Response parses the list only when the
 * base code signals success, copying shmoney, fimoney and opsign into MobileContentParams objects.
 */
package com.cyrorel.cashier.net.session;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.MobileContentParams;
import com.cyrorel.cashier.net.base.BaseResponse;
import com.cyrorel.cashier.net.base.BillingDataInfoHttpSession;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.net.http.HttpsConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryMobileContentSession extends BillingDataInfoHttpSession {
    private BillingSecurity billingSecurity;

    public QueryMobileContentSession(BillingSecurity billingSecurity) {
        // The field is assigned before anything else so that any getSecurity call made while the
        // request is built already sees it.
        this.billingSecurity = billingSecurity;
        String address = String.format("%s/ws/imprest/mobile/content/query.do", DataCache.getInstance().hostParams.hostImprest);
        if (DataCache.getInstance().isIgnoreSSL) {
            HttpsConfig.run();
        }
        setAddress(address);
        // The timestamp is the current epoch time in milliseconds, so each session carries a
        // different value.
        addBillingPair("time", "" + System.currentTimeMillis());
        buildParamPair();
    }

    @Override
    public BillingSecurity getSecurity() {
        // Order of preference is the explicit object, then sandbox, then TJ, then the default; if
        // both flags are true, sandbox wins.
        if (this.billingSecurity != null) {
            return this.billingSecurity;
        }
        if (DataCache.getInstance().isSandbox) {
            return BillingSecurity.securitySandbox2;
        }

        if (DataCache.getInstance().isTJbox) {
            return BillingSecurity.securityTJ;
        }

        return BillingSecurity.security;
    }

    public static class Response extends BaseResponse {
        private ArrayList<MobileContentParams> arrayList;
        public Response(String type, String response) {
            super(response);
            // The list is created only on success, so getMobileData returns null after a failed
            // call but an empty list when a successful reply has no matching type.
            if (isCodeSuccess()) {
                try {
                    arrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("data")) {
                        // "data" is read as text and parsed again as an array, so a string holding
                        // a JSON array is accepted.
                        JSONArray data = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jObj = data.getJSONObject(i);
                            if (jObj.has("type")) {
                                String typejo = jObj.getString("type");
                                // The match is exact and case-sensitive; entries without a "type"
                                // key are skipped.
                                if (typejo.equals(type)) {
                                    MobileContentParams mobileContentParams = new MobileContentParams();
                                    mobileContentParams.setType(type);
                                    if (jObj.has("shmoney")) {
                                        mobileContentParams.setShmoney(jObj.getString("shmoney"));
                                    }
                                    if (jObj.has("fimoney")) {
                                        mobileContentParams.setFimoney(jObj.getString("fimoney"));
                                    }
                                    if (jObj.has("opsign")) {
                                        mobileContentParams.setOpsign(jObj.getString("opsign"));
                                    }
                                    arrayList.add(mobileContentParams);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception ends the loop early, but entries already added stay in the
                    // list.
                    e.printStackTrace();
                }
            }
        }

        public List<MobileContentParams> getMobileData() {
            return arrayList;
        }
    }

}

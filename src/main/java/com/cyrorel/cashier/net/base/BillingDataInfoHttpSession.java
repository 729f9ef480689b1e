/*
 * Packs every billing pair into one flat JSON object sent as dataInfo, and sends securityInfo with
 * the access credentials and an MD5 verifyStr. buildParamPair runs the steps, so pairs must be
 * added through addBillingPair beforehand.
 */
package com.cyrorel.cashier.net.base;

import com.cyrorel.net.http.HttpPair;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingDataInfoHttpSession extends BillingHttpSession {

    @Override
    public void buildParamPair() {
        BillingSecurity security = getSecurity();
        // dataInfo is built first because its exact text goes into the verifyStr hash.
        String dataInfo = buildDataInfo(getBillingPairList());
        addParam("dataInfo", dataInfo);
        addParam("securityInfo", bulidSecurityInfo(security, dataInfo));
    }

    protected String buildDataInfo(List<HttpPair> pairs) {
        List<String> kvs = new ArrayList<String>();
        for (HttpPair pair : pairs) {
            kvs.add(pair.getName());
            kvs.add(pair.getValue());
        }
        return bulidJson(kvs);
    }

    /**
     * 接口约定,按照约定,需要特殊的加密方式
     *
     * @param security
     * @param dataInfo
     * @return
     */
    protected String bulidSecurityInfo(BillingSecurity security,
                                       String dataInfo) {
        // Order is accessId, accessPasswd, accessType, dataInfo, "json", seed with no separators;
        // reordering changes the digest.
        String verifyStr = security.accessId + security.accessPasswd + security.accessType + dataInfo + JSON + security.seed;
        List<String> kvs = new ArrayList<String>();
        kvs.add("accessId");
        kvs.add(security.accessId);
        kvs.add("accessPasswd");
        kvs.add(security.accessPasswd);
        kvs.add("accessType");
        kvs.add(security.accessType);
        kvs.add("returnType");
        kvs.add(JSON);
        kvs.add("verifyStr");
        kvs.add(BillingEncode.MD5(verifyStr));
        return bulidJson(kvs);
    }

    /**
     * Expects alternating keys and values, e.g. [a, 1, b, 2] gives {"a":"1","b":"2"}; null or
     * empty gives "", and an odd-length list throws at the last key.
     */
    protected String bulidJson(List<String> kvs) {
        if (kvs == null || kvs.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 0; i < kvs.size(); i += 2) {
            String k = kvs.get(i);
            String v = kvs.get(i + 1);
            if (i != 0) {
                sb.append(",");
            }
            sb.append("\"").append(k).append("\":\"").append(v).append("\"");
        }
        sb.append("}");
        return sb.toString();
    }

}

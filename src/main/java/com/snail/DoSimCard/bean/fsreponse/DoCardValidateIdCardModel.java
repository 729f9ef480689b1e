/*
 * Holds the ID card check response: value with the next module name, its config and obj, all as
 * text.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自动办卡 校验身份证 返回
 */

public class DoCardValidateIdCardModel extends DataModel {


    /**
     * value : {"nextModulName":"捷德证书申请","nextModulConfig":"{\"returnUrl\":\"CheckCardCallBack\",\"url\":\"newdock-od/advanced/addCertInfo\",\"param\":[{\"paramName\":\"appId\",\"paramType\":\"key\",\"paramVal\":\"imagecardAppKey\"},{\"paramName\":\"requestId\",\"paramType\":\"key\",\"paramVal\":\"requestId\"}]}"}
     */

    public ValueEntity value;

    public static class ValueEntity {
        public String nextModulName;
        /**
         * In the sample this string is itself an escaped JSON document with returnUrl, url and a
         * param list, so reading it needs a second parse.
         */
        public String nextModulConfig;
        public String obj;
    }
}

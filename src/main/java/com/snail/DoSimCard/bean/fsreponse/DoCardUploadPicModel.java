/*
 * Holds the picture upload response: value with the next module name, its config and obj, all as
 * text.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 上传图片返回
 */

public class DoCardUploadPicModel extends DataModel {


    /**
     * value : {"nextModulName":"上传身份证图片","nextModulConfig":"id:112541"}
     */

    public ValueEntity value;

    public static class ValueEntity {
        public String nextModulName;
        /**
         * The sample config id:112541 is key:value text, not JSON.
         */
        public String nextModulConfig;
        public String obj;
    }
}

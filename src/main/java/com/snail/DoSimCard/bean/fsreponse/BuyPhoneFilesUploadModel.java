/*
 * Holds the upload response as public fields: data with all, front and backend strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡上传的文件返回
 */

public class BuyPhoneFilesUploadModel extends DataModel {


    public DataEntity data;

    public static class DataEntity {
        public String all;
        public String front;
        public String backend;
    }
}

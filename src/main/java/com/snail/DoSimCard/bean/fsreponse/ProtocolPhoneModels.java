/*
 * Carries a list of handset entries, each holding a bssGid, color, goods name, IMEI and storage
 * name as strings in public fields.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class ProtocolPhoneModels extends DataModel {


    public List<DataEntity> data;


    public static class DataEntity {
        public String bssGid;
        public String colorName;
        public String goodsName;
        public String imei;
        public String storageName;
    }
}

/*
 * Describes one handset offer: name, price, stock and image, plus color and storage choices and a
 * spec list that pairs a color id and storage id with a price and a bssGid. All fields are public
 * and nothing here does the lookup, so matching colorId and storageId against specList is left to
 * callers.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class ProtocolPhoneDetailModel extends DataModel{


    /**
     * goodsColorList : [{"colorName":"酒吧黑","colorId":"24","selected":"selected"},{"colorName":"月岩灰","colorId":"25","selected":""},{"colorName":"银色","colorId":"26","selected":""}]
     * goodsStock : 327
     * goodsStorageList : [{"storageName":"64G ROM","storageId":"30","selected":""},{"storageName":"128G ROM","storageId":"31","selected":"selected"}]
     * goodsName : 苹果
     * specStock : null
     * goodsPrice : 6000
     * bssGid : 342342
     * goodsId : 342
     */

    public DataEntity data;


    public static class DataEntity {
        public String goodsImage;
        public String goodsStock;
        /**
         * specStock is typed Object and is null in the sample, so no structure is fixed for it.
         */
        public Object specStock;
        public String goodsName;
        public String goodsPrice;
        public String bssGid;
        /**
         * goodsId is an int, while goodsStock and goodsPrice are strings that must be parsed
         * before any arithmetic.
         */
        public int goodsId;
        /**
         * colorName : 酒吧黑
         * colorId : 24
         * selected : selected
         */

        public List<GoodsColorListEntity> goodsColorList;
        /**
         * colorId : 26
         * storageId : 31
         * price : 300
         */

        public List<SpecListEntity> specList;
        /**
         * storageName : 64G ROM
         * storageId : 30
         * selected :
         */

        public List<GoodsStorageListEntity> goodsStorageList;

        /**
         * Per the samples, selected holds the string "selected" for the preselected option and an
         * empty string for the others.
         */
        public static class GoodsColorListEntity {
            public String colorName;
            public String colorId;
            public String selected;
        }

        /**
         * Every id here is a String, so matching against the color and storage lists must use
         * string equality, not ==.
         */
        public static class SpecListEntity {
            public String bssGid;
            public String colorId;
            public String storageId;
            public String price;
        }

        public static class GoodsStorageListEntity {
            public String storageName;
            public String storageId;
            public String selected;
        }
    }
}

/*
 * Response model for an opened store: data holds two integer ids plus QR and URL strings, with
 * plain accessors and no checks.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * 开通门店地址
 */

public class OpenStoreInfoModel extends DataModel {


    private DataEntity data;


    public void setData(DataEntity data) {
        this.data = data;
    }


    public DataEntity getData() {
        return data;
    }


    /**
     * store_id and seller_id are ints and read as 0 when never set, while the two strings read as
     * null, so a check for a missing value differs by field type.
     */
    public static class DataEntity {

        private int store_id;
        private int seller_id;
        private String store_qr;
        private String store_url;

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public void setStore_qr(String store_qr) {
            this.store_qr = store_qr;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public int getStore_id() {
            return store_id;
        }

        public int getSeller_id() {
            return seller_id;
        }

        public String getStore_qr() {
            return store_qr;
        }

        public String getStore_url() {
            return store_url;
        }
    }
}

/*
 * Response model for an online store address: data holds the store name, link and logo strings,
 * and the plain accessors store and return them without checks.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * 线上门店地址
 */

public class OnlineStoreInfoModel extends DataModel {

    /**
     * Null until setData is called; getData returns the same reference, not a copy.
     */
    private DataEntity data;


    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String store_name;
        private String store_url;
        private String store_logo;

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_url() {
            return store_url;
        }

        public String getStore_logo() {
            return store_logo;
        }
    }
}

/*
 * Holds the agent's local network: a province, city and codes inside a nested value object. Unlike
 * the other models, the payload sits one level deeper, under data, which carries its own code
 * beside value. The same shape is written to and read back from the preferences as JSON, so
 * renaming a property breaks already stored entries.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 本地网: the city the agent works in, kept as JSON in the preferences.
 */
public class LocalCityModel extends DataModel {
    /**
     * Null when the key is absent, so check it before getData().getValue().
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * A second code inside data, separate from any code on the outer reply.
         */
        private String code;
        private ValueEntity value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ValueEntity getValue() {
            return value;
        }

        public void setValue(ValueEntity value) {
            this.value = value;
        }

        public static class ValueEntity {
            private String localNet;
            private String province;
            private String city;
            private String provinceCode;

            public String getLocalNet() {
                return localNet;
            }

            public void setLocalNet(String localNet) {
                this.localNet = localNet;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }
        }
    }
}

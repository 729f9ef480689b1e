/*
 * Holds a list of device brands, each with its own list of device models, plus a message string,
 * following the JSON sample in the comments. It keeps its own msg field and overrides DataModel's
 * getMsg and setMsg, so the message is read and written through this class's field rather than
 * anything DataModel keeps.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class PhoneTypeModel extends DataModel{

    /**
     * Both accessors are overridden, so any call to getMsg on this object returns this field, even
     * through a DataModel-typed reference.
     */
    private String msg;
    /**
     * brandName : apple
     * modelIfo : [{"id":4,"devuceNumber":"A1528","deviceName":"APPLE IPHONE X(64G)","prompt":"暂停可用","superiorId":13,"stattus":1},{"id":5,"devuceNumber":"A1707","deviceName":"APPLE IPHONE 7","prompt":null,"superiorId":14,"stattus":1}]
     */

    private List<ValueEntity> value;


    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this model.
     */
    public List<ValueEntity> getValue(){
        return value;
    }
    public void setValue(List<ValueEntity> value){
        this.value=value;
    }


    /**
     * One brand entry. modelIfo is null when never set.
     */
    public static class ValueEntity {
        private String brandName;
        /**
         * id : 4
         * devuceNumber : A1528
         * deviceName : APPLE IPHONE X(64G)
         * prompt : 暂停可用
         * superiorId : 13
         * stattus : 1
         */

        private List<ModelIfoEntity> modelIfo;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public List<ModelIfoEntity> getModelIfo() {
            return modelIfo;
        }

        public void setModelIfo(List<ModelIfoEntity> modelIfo) {
            this.modelIfo = modelIfo;
        }

        /**
         * id, superiorId and stattus are ints and read 0 when absent. prompt can be null, as the
         * second sample entry shows.
         */
        public static class ModelIfoEntity {
            private int id;
            private String devuceNumber;
            private String deviceName;
            private String prompt;
            private int superiorId;
            private int stattus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDevuceNumber() {
                return devuceNumber;
            }

            public void setDevuceNumber(String devuceNumber) {
                this.devuceNumber = devuceNumber;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

            public int getSuperiorId() {
                return superiorId;
            }

            public void setSuperiorId(int superiorId) {
                this.superiorId = superiorId;
            }

            public int getStattus() {
                return stattus;
            }

            public void setStattus(int stattus) {
                this.stattus = stattus;
            }
        }
    }
}

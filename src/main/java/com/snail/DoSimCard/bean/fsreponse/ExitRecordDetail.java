/*
 * Exposes a result code and message through public fields, with no accessors.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class ExitRecordDetail extends DataModel {

    public DataEntity data;

    public static class DataEntity {

        public String code;
        public String msg;
    }
}

/*
 * Holds the activity funds reply as a list under value, one ValueEntity per kind of record. Every
 * field is a String, so a screen shows them as sent and must convert them itself before doing
 * arithmetic.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 活动资金记录, one entry per record type.
 */
public class ActivityGoldRecordModel extends DataModel {
    private List<ValueEntity> value;

    public List<ValueEntity> getValue() {
        return value;
    }

    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    /**
     * recordType identifies the row for code, recordName is its label and record its amount; all
     * four fields are null when their keys are absent.
     */
    public static class ValueEntity {
        private String recordType;
        private String recordName;
        private String record;
        private String recordStatus;

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }
    }
}

package com.snail.DoSimCard.bean;

import java.util.List;

/**
 * One contact to write into the phone book: a display name, typed data rows, an optional photo and note.
 */
public class Contact {
    private String contactName;
    private List<Data> dataList;
    private byte[] photo;
    private String note;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public static class Data {
        /** label of the row (DATA3) */
        private String name;
        /** MIME type of the row */
        private String type;
        /** DATA1 */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

/*
 * Holds an agent development detail response: a value object with a sum string and a list of form
 * rows. Each row carries an operation date, eparchy, agent number, active and call flags and a
 * user phone, all as strings. Rows implement Parcelable, writing and reading the six strings in
 * one fixed order, so a list of rows can be put into a Bundle or Intent and rebuilt through
 * CREATOR.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentDevDetailModel extends DataModel {

    /**
     * Null until set, so getForm and getSum can only be reached after a null check on getValue().
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity {
        private List<FormEntity> form;
        /**
         * The sum is kept as a string and is not checked against the number of form rows.
         */
        private String sum;

        public void setForm(List<FormEntity> form) {
            this.form = form;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public List<FormEntity> getForm() {
            return form;
        }

        public String getSum() {
            return sum;
        }

        public static class FormEntity implements Parcelable {
            private String operDate;
            private String eparchy;
            private String agentNo;
            private String activeFlag;
            private String callFlag;
            private String userPhone;

            public void setOperDate(String operDate) {
                this.operDate = operDate;
            }

            public void setEparchy(String eparchy) {
                this.eparchy = eparchy;
            }

            public void setAgentNo(String agentNo) {
                this.agentNo = agentNo;
            }

            public void setActiveFlag(String activeFlag) {
                this.activeFlag = activeFlag;
            }

            public void setCallFlag(String callFlag) {
                this.callFlag = callFlag;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public String getOperDate() {
                return operDate;
            }

            public String getEparchy() {
                return eparchy;
            }

            public String getAgentNo() {
                return agentNo;
            }

            public String getActiveFlag() {
                return activeFlag;
            }

            public String getCallFlag() {
                return callFlag;
            }

            public String getUserPhone() {
                return userPhone;
            }

            /**
             * Returns 0 because rows hold only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This order is the parcel layout: operDate, eparchy, agentNo, activeFlag, callFlag,
             * userPhone. Reordering or inserting a field without the same change in the Parcel
             * constructor shifts every later value into the wrong field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(operDate);
                dest.writeString(eparchy);
                dest.writeString(agentNo);
                dest.writeString(activeFlag);
                dest.writeString(callFlag);
                dest.writeString(userPhone);
            }

            /**
             * Must read in the same order writeToParcel wrote, since parcel strings are matched
             * only by position.
             */
            public FormEntity(Parcel in){
                operDate = in.readString();
                eparchy = in.readString();
                agentNo = in.readString();
                activeFlag = in.readString();
                callFlag = in.readString();
                userPhone = in.readString();
            }

            /**
             * An empty constructor for building rows through the setters.
             */
            public FormEntity(){}


            /**
             * The framework uses this static CREATOR to rebuild one row per createFromParcel call.
             * newArray only allocates an array of the given size filled with nulls.
             */
            public static final Creator<FormEntity> CREATOR = new Creator<FormEntity>() {
                @Override
                public FormEntity createFromParcel(Parcel in) {
                    return new FormEntity(in);
                }

                @Override
                public FormEntity[] newArray(int size) {
                    return new FormEntity[size];
                }
            };
        }
    }
}

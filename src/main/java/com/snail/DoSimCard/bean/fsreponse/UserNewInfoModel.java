/*
 * Holds one user-profile record as a ValueEntity with 18 private fields, each with one setter and
 * one getter that store and return the value unchanged. A value appears only after its setter
 * runs. Before that, strings and the two Object fields read as null and the int fields as 0.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class UserNewInfoModel extends DataModel {

    /**
     * Null until setValue runs; getValue then returns that same object, so changes made through it
     * alter this model.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Static nested class with only the implicit no-argument constructor, so it is created empty
     * and filled through its setters.
     */
    public static class ValueEntity {

        /**
         * userId and agentId are int, so an unset id reads as 0, which a caller cannot tell apart
         * from a real id of 0.
         */
        private int userId;
        private String account;
        private String bssNumber;
        /**
         * deptId and storeId are typed Object, so any value may be stored. Reading one as a number
         * or as text needs an instanceof check before the cast, or a mismatched type fails with
         * ClassCastException.
         */
        private Object deptId;
        private int agentId;
        private Object storeId;
        /**
         * Kept as a String like the other text fields, and no format is checked when it is set.
         */
        private String identity;
        private String accountName;
        private String accountType;
        private String photoUrl;
        private String companyName;
        private String companyAdress;
        private String operateStatus;
        private String source;
        private String freeAuthority;
        private String goodsAuthority;
        private String gameAuthority;
        private String channel;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBssNumber(String bssNumber) {
            this.bssNumber = bssNumber;
        }

        /**
         * Accepts any object, null included, and stores the reference as passed.
         */
        public void setDeptId(Object deptId) {
            this.deptId = deptId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyAdress(String companyAdress) {
            this.companyAdress = companyAdress;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setFreeAuthority(String freeAuthority) {
            this.freeAuthority = freeAuthority;
        }

        public void setGoodsAuthority(String goodsAuthority) {
            this.goodsAuthority = goodsAuthority;
        }

        public void setGameAuthority(String gameAuthority) {
            this.gameAuthority = gameAuthority;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public String getBssNumber() {
            return bssNumber;
        }

        /**
         * Returns Object, so callers must cast, e.g. a stored Integer cast to String throws
         * ClassCastException.
         */
        public Object getDeptId() {
            return deptId;
        }

        public int getAgentId() {
            return agentId;
        }

        public Object getStoreId() {
            return storeId;
        }

        public String getIdentity() {
            return identity;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAdress() {
            return companyAdress;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public String getSource() {
            return source;
        }

        public String getFreeAuthority() {
            return freeAuthority;
        }

        public String getGoodsAuthority() {
            return goodsAuthority;
        }

        public String getGameAuthority() {
            return gameAuthority;
        }

        public String getChannel() {
            return channel;
        }
    }
}

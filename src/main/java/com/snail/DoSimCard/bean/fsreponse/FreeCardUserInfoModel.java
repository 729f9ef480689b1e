package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 免卡登录. The nsh_dls_* session values come in the Set-Cookie header (see HttpCookie.saveDls).
 */
public class FreeCardUserInfoModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private String accountType;

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
    }
}

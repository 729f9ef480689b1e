package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 登录. Extends BaseDataModel directly (not DataModel) so that every code reaches onSuccess,
 * where the login screen tells 0, 1328, 1041 and 1013 apart. On code 0, msg is "OK" or the SMS code.
 */
public class LoginModel extends BaseDataModel {
    /** the phone bound to the account */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Response wrapper whose isYibaoSuccess is true only for code 1 as parsed by BaseResponse.
 */
package com.cyrorel.cashier.net.base;

public class YibaoBaseResponse extends BaseResponse {
    public YibaoBaseResponse(String sData) {
        super(sData);
    }

    public Boolean isYibaoSuccess() {
        if (this.getCode() == 1) {
            return true;
        } else {
            return false;
        }
    }
}

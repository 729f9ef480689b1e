/*
 * Carries a business id and business type pair; both are set once in the constructor and only read
 * through the getters.
 */
package com.snail.DoSimCard.event;

public class BalanceDetailEvent {
    private String businessId;
    private String businessType;

    /**
     * Both arguments are Strings, so swapping their order still compiles; callers must pass the id
     * first.
     */
    public BalanceDetailEvent(String businessId,String businessType){
        this.businessId=businessId;
        this.businessType=businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessType() {
        return businessType;
    }
}

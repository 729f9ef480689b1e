package com.cyrorel.cashier.data;

/**
 * One recharge product handed to MobileDataCallback: imprest type, face value (shmoney), price
 * (fimoney) and the operator sign.
 */
public class MobileContentParams {
    private String type;
    private String shmoney;
    private String fimoney;
    private String opsign;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShmoney() {
        return shmoney;
    }

    public void setShmoney(String shmoney) {
        this.shmoney = shmoney;
    }

    public String getFimoney() {
        return fimoney;
    }

    public void setFimoney(String fimoney) {
        this.fimoney = fimoney;
    }

    public String getOpsign() {
        return opsign;
    }

    public void setOpsign(String opsign) {
        this.opsign = opsign;
    }
}

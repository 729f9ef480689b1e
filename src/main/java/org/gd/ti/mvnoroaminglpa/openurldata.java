/*
 * Holds the fields DatafromPlatform reads from the platform JSON, one setter and getter per field;
 * values are stored as given, with no checks or conversion.
 */
package org.gd.ti.mvnoroaminglpa;

public class openurldata {
    private String mdn;        /** MDN  */
    private String iccid;       /** Iccid  */
    private String imsi;        /** Imsi */
    private String oldimsi;     /** 旧Imsi */
    private String opertype;    /** 操作类型 */
    private String data;        /** 写卡数据 */
    /**
     * Read and written only through setCurrent and getCurrent; DatafromPlatform leaves it null.
     */
    private String current;

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public void  setIccid(String Iccid) {
        this.iccid = Iccid;
    }

    public void setImsi(String Imsi) {
        this.imsi = Imsi;
    }

    public void setOldImsi(String OldImsi) {
        this.oldimsi = OldImsi;
    }

    public void setOperType(String strOperType) {
        this.opertype = strOperType;
    }

    /**
     * DatafromPlatform returns code 04 when this holds an empty string, and otherwise splits it on
     * commas for writeSIM.
     */
    public void setData(String strData) {
        this.data = strData;
    }

    public String getMdn(){
        return this.mdn;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi(){
        return this.imsi;
    }

    public String getOldImsi(){
        return this.oldimsi;
    }

    public String getOperType(){
        return this.opertype;
    }

    public String getData(){
        return this.data;
    }

    public void setCurrent(String strCurrent){ this.current = strCurrent;}
    public String getCurrent(){ return this.current;}

}

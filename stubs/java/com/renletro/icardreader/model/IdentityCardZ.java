// Stand-in for the card-reader SDK's ID card model (vendor jar, not served): the fields the app
// reads, filled by the sunrise.* stand-in readers from /stubs/idcard.properties.
package com.renletro.icardreader.model;

public class IdentityCardZ {
    /** The card photo as image bytes. */
    public byte[] avatar;
    public String name;
    public String cardNo;
    public String address;
    public String sex;
    public String birth;
    /** Pass number and issue count of a residence permit (idType "J"). */
    public String PassCardNo;
    public String PassNu;
    public String idType;
}

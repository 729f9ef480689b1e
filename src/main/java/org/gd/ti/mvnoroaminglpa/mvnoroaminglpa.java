/*
 * Provisions a SIM from an encrypted payload: operateSubscription decrypts it with DesBase64Tool,
 * fetches JSON by GET when the plaintext starts with http, and DatafromPlatform parses six fields
 * from it. writeSIM then walks the comma-separated data field as number and tag pairs, and
 * SimInsert writes each through the icc content provider. The Activity and ADN location reach
 * writeSIM and SimInsert only through static fields that operateSubscription sets, so it must run
 * first. getMainIccid and isSimReady read the card on their own.
 */
package org.gd.ti.mvnoroaminglpa;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

public final class mvnoroaminglpa {
    /**
     * Returned unchanged by getVersion.
     */
    private static String strVerion = "V1.0.3.1";
    /**
     * Set by operateSubscription and read by writeSIM and SimInsert; null until a call gets past
     * the empty-data and null-Activity checks.
     */
    private static Activity activityForWriteSim;
    private static String strAdnLocaltion;

    public static String getVersion(){
        return strVerion;
    }

    /***
     * 根据ADN卡名称获取iccid，如果adnLocaltion为空，则取默认卡槽(该方法只适用于有Iccid ADN的IOT卡)
     * @param act  手机Activity
     * @param adnLocaltion  ADN卡名称，为空则为默认值
     * @return  手机卡Iccid
     */
    public static String getMainIccid(Activity act,String adnLocaltion){
        String strIccid = "";   /** Iccid内容  从ADN中获取*/
        // An empty location falls back to the default ADN path; a null one throws
        // NullPointerException here.
        String content = adnLocaltion.length()!=0 ?  "content://icc//" + adnLocaltion : "content://icc//adn";
        Uri uri = Uri.parse(content);
        Cursor cursor = act.getContentResolver().query(uri, null, null, null, null);
        while(cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            // Takes the number of the first row named "iccid" in any case, or "" if none;
            // ExchangeString then swaps digit pairs, so "981234" becomes "891243".
            if ( name.equalsIgnoreCase("iccid")) {  strIccid = number;break;}
        }
        cursor.close();
        return StringUtils.ExchangeString(strIccid,"");
    }

    /**
     * 验证Sim卡
     * @param ts    手机系统资源对象
     * @param savedImsi    数据库保存Imsi
     * @return  0: success ； 1: ImsiDifferent ； 2:CardRemoved ;3:CardNotReady ;4: EmptySavedImsi ; 9: NullImsi
     */
    public static String isSimReady(TelephonyManager ts ,String savedImsi) {
        // A null manager gives 3 before anything is read; any exception, such as a null IMSI
        // reaching length(), leaves 9.
        if(ts==null) return "3";
        String strResult="9";
        try {
            String currentImsi = ts.getSubscriberId();
            if(currentImsi.length()==0) {
                strResult="2";
            } else {
                if(savedImsi.length()==0){
                    strResult="4";
                }else{
                    strResult = currentImsi.equalsIgnoreCase(savedImsi) ? "0" : "1";
                }
            }
        } catch (Exception e1) {}
        return strResult;
    }

    /**操作sim卡的开通，注销，更换
     *
     * @param act 手机activity
     * @param adnLocaltion Adn存在的位置，为空则为默认
     * @param datafromSms 加密的数据
     * @param aeskey 密钥
     * @return 处理结果数组，[0]为状态码，[1]-[5]为mdn、iccid、imsi、oldimsi、opertype
     * */
    public static String[] operateSubscription(Activity act,String adnLocaltion,String datafromSms, String aeskey) {
        // Slot 0 holds the status code; index 6 is never filled and stays empty.
        String[] strResult={"","","","","","",""};
        String ocsJson = datafromSms;

        if(datafromSms.length()==0) {
            strResult[0]="00";
            return strResult;
        }
        if(act==null) {
            strResult[0]="11";
            return strResult;
        }
        activityForWriteSim = act;
        strAdnLocaltion = adnLocaltion;

        try{
            // Sets the key before decrypting; the three-argument overload skips this and decrypts
            // with whatever state DesBase64Tool already holds.
            DesBase64Tool.setKey(aeskey);
            ocsJson = DesBase64Tool.desDecrypt(datafromSms);
            System.out.println(ocsJson);
        }catch(Exception ex){
            strResult[0]="01";
            return strResult;
        }

        // A case-insensitive match on the first four chars chooses between a link to fetch and
        // inline JSON.
        if(ocsJson.regionMatches(true, 0, "http", 0, 4)){
            String json;
            try{
                // urlReqByGet reports failure by returning null rather than throwing, so that null
                // goes on to DatafromPlatform.
                json = URLConn.urlReqByGet(ocsJson,"UTF-8");
            }catch(Exception ex){
                strResult[0]="05";
                return strResult;
            }
            strResult = DatafromPlatform(json);
        } else {
            strResult = DatafromPlatform(ocsJson);
        }

        return strResult;
    }

    public static String[] operateSubscription(Activity act,String adnLocaltion,String datafromSms) {
        String[] strResult={"","","","","","",""};
        String ocsJson = datafromSms;

        if(datafromSms.length()==0) {
            strResult[0]="00";
            return strResult;
        }
        if(act==null) {
            strResult[0]="11";
            return strResult;
        }
        activityForWriteSim = act;
        strAdnLocaltion = adnLocaltion;

        try{
            ocsJson = DesBase64Tool.desDecrypt(datafromSms);
            System.out.println(ocsJson);
        }catch(Exception ex){
            strResult[0]="01";
            return strResult;
        }

        if(ocsJson.regionMatches(true, 0, "http", 0, 4)){
            String json;
            try{
                json = URLConn.urlReqByGet(ocsJson,"UTF-8");
            }catch(Exception ex){
                strResult[0]="05";
                return strResult;
            }
            strResult = DatafromPlatform(json);
        } else {
            strResult = DatafromPlatform(ocsJson);
        }

        return strResult;
    }

    private static String[] DatafromPlatform(String json){
        String[] strResult={"","","","","","",""};
        openurldata dataValue = new openurldata();
        String[] dataArray = null;

        try {
            // getString throws when a key is missing, so all six keys must be present; any parse
            // failure gives 03.
            JSONObject jb = new JSONObject(json);
            dataValue.setMdn(jb.getString("mdn"));
            dataValue.setIccid(jb.getString("iccid"));
            dataValue.setImsi(jb.getString("imsi"));
            dataValue.setOldImsi(jb.getString("oldimsi"));
            dataValue.setOperType(jb.getString("opertype"));
            dataValue.setData(jb.getString("data"));
        } catch (Exception e) {
            System.out.println(e.getMessage());
            strResult[0]="03";
            return strResult;
        }

        // An empty data field gives 04 and leaves slots 1 to 5 empty.
        if(dataValue.getData().length()==0) {
            strResult[0]="04";
            return strResult;
        }

        dataArray = dataValue.getData().split(",");

        strResult[1] = dataValue.getMdn();
        strResult[2] = dataValue.getIccid();
        strResult[3] = dataValue.getImsi();
        strResult[4] = dataValue.getOldImsi();
        strResult[5] = dataValue.getOperType();

        // Slot 0 ends up as "success" or a writeSIM error code.
        strResult[0] = writeSIM( dataArray);
        return strResult;
    }

    private static String writeSIM(String[] strArray){
        String retVal = "success";

        int lenArray;
        try {
            // Element 0 is the pair count N; element 1 is skipped and pairs start at index 2, so
            // lenItem = 2N+2 is the exclusive end: "2,x,p1,t1,p2,t2" writes (p1,t1) and (p2,t2).
            lenArray = Integer.parseInt(strArray[0]);
        } catch (Exception e) {
            return "08";
        }
        int lenItem = lenArray*2+2;

        // Only N of -1 or below reaches this; N of 0 skips the loop and returns success.
        if (lenItem<=0){
            retVal = "08";
            return retVal;
        }

        if(activityForWriteSim==null) {
            return "11";
        }

        try {
            for(int i = 2;i<lenItem;i++){
                // An empty or "null" number ends the loop early, keeping the current result.
                if(strArray[i].length()==0 || strArray[i].equalsIgnoreCase("null")) break;
                // Arguments evaluate left to right, so strArray[i++] is the number and strArray[i]
                // the tag, and with the loop step i moves two places per pair. A count larger than
                // the array throws out of bounds, caught below as 10.
                if ( !SimInsert(strArray[i++], strArray[i]).equalsIgnoreCase("success") ){
                    retVal = "09";
                    break;
                }
            }
        } catch (Exception e) {
            // The message is printed, then replaced by code 10.
            retVal = e.getMessage();
            System.out.println(retVal);
            retVal = "10";
        }

        return retVal;
    }

    private static String SimInsert(String strPhone,String strTag){
        String content = (strAdnLocaltion.length() != 0) ? "content://icc//" + strAdnLocaltion : "content://icc//adn";
        Uri uri = Uri.parse(content);
        ContentValues values = new ContentValues();
        values.put("tag", strTag);
        values.put("number", strPhone);
        Uri ret = activityForWriteSim.getContentResolver().insert(uri, values);
        // A null insert result is returned as a failure message, which writeSIM turns into 09.
        if(ret == null) {
            return  "写卡失败:"+strPhone+"|"+strTag;
        }

        content = (strAdnLocaltion.length() != 0) ? "content://icc//" + strAdnLocaltion
                : "content://icc//adn";
        uri = Uri.parse(content);
        String cmdTag = "tag=?";
        String cmdNumber = cmdTag + " AND number=?";
        // Deletes rows matching the same tag and number after a successful insert; the delete
        // count is not checked, so success rests on the insert alone.
        activityForWriteSim.getContentResolver().delete(uri, cmdNumber, new String[]{strTag, strPhone});

        return "success";
    }

    public static void main(String[] args)
    {
        try {
            // With a null Activity, operateSubscription returns 11 before decrypting, so this
            // prints 11 and six empty lines.
            String[] strResult = mvnoroaminglpa.operateSubscription(null,"","DCqq+MuXw11WLFA3+PC0pywtKHZkKFf655wQvMQRJhThJ8O+rhkvAsUI6fcKDdq688TGlJf6I0Z6YN8FAOxKUJwO1bONmiZt6ZvG9FFM85P/wAAtRMWWQQAx5VLtBD1GF+gZgqvTCPRyiH69iTauOx==","YOUR_DES_KEY");
            for(int i=0; i<7; i++) {
                System.out.println(strResult[i]);
            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}

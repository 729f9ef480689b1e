package com.lanvovel.idcard;
import android.content.Context;
import android.hardware.usb.UsbInterface;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ivsign.android.IDCReader.IDCReaderSDK;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class OTGReadCardAPI {
    private int usbstatus = 0;
    /**
     * Results live in public fields, most of them static, and every read overwrites them. A read
     * that stops early can leave some fields from the current card and some from an earlier one.
     */
    public String cardtype;
    private UsbInterface myInterface;
    public String passNumber;
    private ArrayList IPArray = null;
    public String issueFrequency;
    private Context thiscontext;

    public static String remoteIP = "";
    public static byte[] recvbyterecvbmp = new byte[256 * 160];
    public static String nametext = "";
    public static String sextext = "";
    public static String mingzutext = "";
    public static String birthdaytext = "";
    public static String addresstext = "";
    public static String numbertext = "";
    public static String qianfatext = "";
    public static String starttext = "";
    public static String endtext = "";
    public static String dncodetext = "";
    public static String serialtext = "";
    public static int sexint = 0;
    public static int mingzuint = 0;
    public static int assignport = 17160;
    public static int fileport = 9007;
    public static String loginTicket = "";
    public static String recvfilename = "";

    private String userid = "000000";

    private static int ipreadnumb = 0;


    /**
     * Returns 90 on success, 41 for no USB device or bad card data, 42 for no usable server or a
     * connect failure, and 43 or 45 for specific connect codes. type 1 starts at server 0, 2 moves
     * to the next server, and 3 uses server 0. Any other type keeps the static remoteIP from the
     * previous call.
     */
    public int OTGReadCardact(int type) {
        byte[] buf3 = new byte[64];
        byte[] buf = new byte[64];
        int retconnect = 0;
        int retfirstprocess = 0;
        String recvmessage = "";
        writeprocess("1");

        try {
            // Up to the first 64 bytes of license.dat fill buf3, which is passed to both the
            // connect and first-process calls. Only IOException is caught here.
            InputStream license_in = getClass().getResourceAsStream("/res/raw/license.dat");
            license_in.read(buf3);
            license_in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        writeFile("pass 3");

        assignEndpoint();
        writeFile("pass 4");
        writeprocess("1");

        OTGCheck();
        writeFile("pass checkstatus=1");
        writeprocess("1");
        if (usbstatus == 0) {
            return 41;
        }

        // Get serial No.
        writeFile("pass 5");
        // Command bytes are sent as is. Bytes 4 onward of the 64-byte buffer stay zero.
        buf[0] = '$';
        buf[1] = '@';
        buf[2] = '\0';
        buf[3] = '\0';
        byte[] newbufback = OTGcallbackByteusbwrite(buf);
        // The serial is formatted from the reply to the "$@" command, between offsets 36 and 52.
        serialtext = printHexStringSerialNO(newbufback, 36, 52);
        writeFile("receive serialtext : " + serialtext);

        // IPArray must be filled before this call. An empty list ends with 42.
        if (IPArray.size() == 0) {
            return 42;
        }

        // An entry shorter than 6 characters counts as unusable and the index falls back to 0. If
        // entry 0 is also too short, the call returns 42. ipreadnumb is static, so the rotation is
        // shared by all instances.
        if (type == 1) {  //first time
            ipreadnumb = 0;
            writeFile("random ipreadnumb is :" + ipreadnumb);
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }

            if (((String) IPArray.get(ipreadnumb)).length() < 6) {
                ipreadnumb = 0;
            }
            if ((remoteIP = (String) IPArray.get(ipreadnumb)).length() < 6) {
                return 42;
            }
        }

        // Advances round-robin, wrapping to 0 at the end of the list.
        if (type == 2) {    //next server
            ipreadnumb = ipreadnumb + 1;
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }
            if (((String) IPArray.get(ipreadnumb)).length() < 6) {
                ipreadnumb = 0;
            }
            if ((remoteIP = (String) IPArray.get(ipreadnumb)).length() < 6) {
                return 42;
            }
        }

        if (type == 3) {    //always falls back to the first server
            ipreadnumb = ipreadnumb + 1;
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }
            ((String) IPArray.get(ipreadnumb)).length();
            // The counter still advances above, but remoteIP is taken from entry 0.
            ipreadnumb = 0;
            if ((remoteIP = (String) IPArray.get(ipreadnumb)).length() < 6) {
                return 42;
            }
        }

        writeprocess("1");
        writeFile("pass 5.1, remoteIP=" + remoteIP);
        Log.e("Test", "Pass Here 5 1.");
        writeFile("Pass Here 5 1.");
        myInterface = null;
        writeFile("pass 7");

        String filepath = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath();
        writeprocess("1");

        TelephonyManager tm = (TelephonyManager) this.thiscontext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission on Android.
        String imeino = tm.getDeviceId();
        writeFile("pass 7.11");
        writeprocess("1");
        retconnect = OTGcallJNIconnectprocess(this.remoteIP, this.assignport, buf3, filepath, imeino, this.userid);
        writeprocess("1");
        // Connect result mapping: 0 gives 42, -8 gives 43 and -1000 gives 45. Any other value is
        // kept as the handle for the first and second process calls.
        if (retconnect == 0) {
            writeFile("pass 7.1111");
            return 42;
        } else if (retconnect == -8) {
            writeFile("pass 7.2222");
            return 43;
        }
        else if (retconnect == -1000) {
            return 45;
        }

        writeFile("pass 7.3333");
        retfirstprocess = OTGcallJNIfirstprocess(this.remoteIP, this.assignport, buf3, filepath, retconnect, imeino,loginTicket);
        writeprocess("1");
        if (retfirstprocess == 0) {
            writeFile("pass 7.4444");
            return 41;
        }
        writeprocess("1");
        newbufback = OTGcallJNIsecondprocess(retfirstprocess, retconnect);
        writeprocess("1");
        writeFile("pass secondprocess recvfilename=" + recvfilename);
        // The sign of the connect result picks the branch. A negative value (other than -8 or
        // -1000, which returned above) fetches the card files from the file server on fileport. A
        // positive value means the card data came back directly in newbufback.
        if (retconnect < 0) {   //card data is fetched from the file server
            // Offsets in this reply: byte 0 is the status flag, bytes 1 to 30 hold the file name
            // and bytes 65 to 99 feed dncodetext. The highest index read is 99, so the reply must
            // be at least 100 bytes.
            if (newbufback != null && newbufback.length >= 100 && newbufback[0] == 1) {
                byte[] reserve_namebyte = new byte[30];
                int kuu = 0;
                while(kuu < 30) {
                    // kuu++ + 1 copies newbufback[1..30] into reserve_namebyte[0..29], skipping
                    // the status byte.
                    reserve_namebyte[kuu]=newbufback[kuu++ + 1];
                }

                try {
                    this.recvfilename = new String(reserve_namebyte, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                writeprocess("1");
                if (this.recvfilename.length() <= 0) {
                    return 41;
                }

                // trim() drops the trailing NUL and space characters left by the fixed 30-byte
                // name before ".txt" is appended.
                byte[] recvbyte = OTGcallJNIreceivetext(this.remoteIP, this.fileport, this.recvfilename.trim() + ".txt");  //get txt info
                writeprocess("1");
                if (recvbyte == null) {
                    return 41;
                }
                try {
                    recvmessage = new String(recvbyte, "UnicodeLittleUnmarked");  
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.e("error", "++ ON Transfer ++ " + "MESSAGE_READFILEFINISHED");
                writeFile("pass 88 recvmessage=" + recvmessage);

                if (recvmessage.length() < 110) {
                    return 41;
                }

                // Character layout, shared with the direct branch: name 0-15, sex 15, mingzu code
                // 16-18, birthday 18-26, address 26-61, number 61-79, qianfa 79-94, start 94-102,
                // end 102-110.
                String nametemp1 = recvmessage.substring(0, 15);  
                nametext = "";
                // Output length always equals the field width (15 here), so padding characters
                // become spaces instead of being removed.
                for(kuu = 0; kuu < 15; kuu++) {
                    if(isChinese(nametemp1.charAt(kuu))){
                        nametext += nametemp1.charAt(kuu);
                    }else if(isNumber(nametemp1.charAt(kuu))){
                        nametext += nametemp1.charAt(kuu);
                    }else{
                        nametext += " "; // anything else becomes a space.
                    }
                }

                sextext = getSex(recvmessage.substring(15, 16)); 
                sexint = getSexint(recvmessage.substring(15, 16));

                mingzutext = getMinZu(recvmessage.substring(16, 18)); 
                mingzuint = getMinZuint(recvmessage.substring(16, 18));

                birthdaytext = recvmessage.substring(18, 26);  
                String addresstemp1 = recvmessage.substring(26, 61);  //address
                addresstext = "";
                for(kuu = 0; kuu < 35; kuu++) {
                    if(isChinese(addresstemp1.charAt(kuu))){
                        addresstext += addresstemp1.charAt(kuu);
                    }else if(isNumber(addresstemp1.charAt(kuu))){
                        addresstext += addresstemp1.charAt(kuu);
                    }else{
                        addresstext += " "; // anything else becomes a space.
                    }
                }

                numbertext = recvmessage.substring(61, 79);  //id No.
                String qianfatemp1 = recvmessage.substring(79, 94); 
                qianfatext = "";
                for(kuu = 0; kuu < 15; kuu++) {
                    if(isChinese(qianfatemp1.charAt(kuu))){
                        qianfatext += qianfatemp1.charAt(kuu);
                    }else if(isNumber(qianfatemp1.charAt(kuu))){
                        qianfatext += qianfatemp1.charAt(kuu);
                    }else{
                        qianfatext += " "; // anything else becomes a space.
                    }
                }
                starttext = recvmessage.substring(94, 102);  
                endtext = recvmessage.substring(102, 110);  

                writeprocess("1");
                recvbyterecvbmp = OTGcallJNIreceivebmp(this.remoteIP, this.fileport, this.recvfilename.trim() + ".bmp");
                writeFile("pass 88 recvbyterecvbmp.length=" + recvbyterecvbmp.length);

                writeprocess("1");
                byte[] dnbytes = new byte[35];
                kuu = 0;
                while(kuu < 35) {
                    dnbytes[kuu]=newbufback[kuu++ + 65];
                }
                dncodetext = printHexStringDN(dnbytes, 16);
            } else {  //other type text
                return 41;
            }
        }
        else { //card data returned directly
            // Offsets in this reply: byte 0 is the status flag, bytes 6 to 261 are the text block,
            // 262 to 1285 are the photo data and 1286 to 1320 feed dncodetext. The highest index
            // read is 1320, so the reply must be at least 1321 bytes.
            if (newbufback != null && newbufback.length >= 1321 && newbufback[0] == 1) {

                writeFile("pass callJNIByteusbwrite newbufback in=" + printHexString(newbufback));
                byte[] inbytes = new byte[256];
                int kuu = 0;
                while(kuu < 256) {
                    inbytes[kuu]=newbufback[kuu++ + 6];
                }
                writeFile("pass callJNIByteusbwrite inbytes1=" + printHexString(inbytes));

                writeFile("pass callJNIsecondprocess 1000");

                writeFile("pass callJNIsecondprocess 1001");
                writeprocess("1");
                try {
                    // UnicodeLittleUnmarked is UTF-16LE with no byte order mark, so the 256 bytes
                    // give at most 128 characters. Fields are read by character index, and the
                    // last one ends at index 110.
                    recvmessage = new String(inbytes, "UnicodeLittleUnmarked");  
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                writeFile("pass 88 recvmessage=" + recvmessage);

                if (recvmessage.length() < 110) {
                    return 41;
                }

                String nametemp1 = recvmessage.substring(0, 15);  
                nametext = "";
                for(kuu = 0; kuu < 15; kuu++) {
                    if(isChinese(nametemp1.charAt(kuu))){
                        nametext += nametemp1.charAt(kuu);
                    }else if(isNumber(nametemp1.charAt(kuu))){
                        nametext += nametemp1.charAt(kuu);
                    }else{
                        nametext += " "; // anything else becomes a space.
                    }
                }

                sextext = getSex(recvmessage.substring(15, 16));  
                sexint = getSexint(recvmessage.substring(15, 16));

                mingzutext = getMinZu(recvmessage.substring(16, 18));  
                mingzuint = getMinZuint(recvmessage.substring(16, 18));

                birthdaytext = recvmessage.substring(18, 26);  
                String reserve_addres = recvmessage.substring(26, 61);  
                addresstext = "";

                for(kuu = 0; kuu < 35; kuu++) {
                    if(isChinese(reserve_addres.charAt(kuu))){
                        addresstext += reserve_addres.charAt(kuu);
                    }else if(isNumber(reserve_addres.charAt(kuu))){
                        addresstext += reserve_addres.charAt(kuu);
                    }else{
                        addresstext += " "; // anything else becomes a space.
                    }
                }

                numbertext = recvmessage.substring(61, 79);  
                String reserve_otg = recvmessage.substring(79, 94);  
                qianfatext = "";
                for(kuu = 0; kuu < 15; kuu++) {
                    if(isChinese(reserve_otg.charAt(kuu))){
                        qianfatext += reserve_otg.charAt(kuu);
                    }else if(isNumber(reserve_otg.charAt(kuu))){
                        qianfatext += reserve_otg.charAt(kuu);
                    }else{
                        qianfatext += " "; // anything else becomes a space.
                    }
                }
                starttext = recvmessage.substring(94, 102); 
                endtext = recvmessage.substring(102, 110);  

                writeprocess("1");
                byte[] reserve_place = new byte[18];
                // Byte offsets are twice the character index. Bytes 220 to 237 are characters 110
                // to 118, bytes 238 to 241 are characters 119 to 120, and bytes 248 to 249 (below)
                // are character 124.
                System.arraycopy(inbytes, 220, reserve_place, 0, 18);

                byte[] reserve_send = new byte[4];
                System.arraycopy(inbytes, 238, reserve_send, 0, 4);

                byte[] reserve_type = new byte[2];
                System.arraycopy(inbytes, 248, reserve_type, 0, 2);
                try {
                    this.passNumber = new String(reserve_place, "UnicodeLittleUnmarked").trim();
                    writeFile(this.passNumber);
                    this.issueFrequency = new String(reserve_send, "UnicodeLittleUnmarked").trim();
                    writeFile(this.issueFrequency);

                    this.cardtype = new String(reserve_type, "UnicodeLittleUnmarked").trim();
                    writeFile(this.cardtype);
                    // A type of "J" only adds a log line. Every card type is parsed the same way.
                    if (this.cardtype.equals("J")) {
                        writeFile("港澳台居住证");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String bmpaddress = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/zp.bmp";
                File f = new File(bmpaddress);
                // Delete the previous photo before decoding, so the zp.bmp read further down can
                // only come from this card.
                if (f.exists()) {
                    f.delete();
                }

                byte[] bmpbytes = new byte[1024];
                kuu = 0;
                while(kuu < 1024) {
                    bmpbytes[kuu]=newbufback[kuu++ + 262];
                }
                writeFile("pass callJNIByteusbwrite bmpbytes=" + printHexString(bmpbytes));

                String basefile = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/base.dat";
                writeFile("pass callJNIsecondprocess 1003");
                writeprocess("1");
                // These files are copied from the resources only when absent, and an existing copy
                // is never replaced. wltInit is given the files directory with a trailing slash.
                if (!new File(basefile).exists()) {
                    writeFile("pass callJNIsecondprocess 1004");
                    try {
                        InputStream base_in = getClass().getResourceAsStream(
                                "/res/raw/base.dat");
                        FileOutputStream fos2 = new FileOutputStream(basefile);
                        byte[] buf2 = new byte[1920];
                        int len2 = 0;
                        while ((len2 = base_in.read(buf2)) > 0) {
                            fos2.write(buf2, 0, len2);
                        }
                        fos2.close();
                        base_in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                writeprocess("1");
                String licensefile = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/license.lic";

                writeFile("pass callJNIsecondprocess 1005");
                if (!new File(licensefile).exists()) {
                    writeFile("pass callJNIsecondprocess 1006");
                    try {
                        InputStream base_in = getClass().getResourceAsStream(
                                "/res/raw/license.lic");
                        FileOutputStream fos2 = new FileOutputStream(licensefile);
                        byte[] buf2 = new byte[32];
                        int len2 = 0;
                        while ((len2 = base_in.read(buf2)) > 0) {
                            fos2.write(buf2, 0, len2);
                        }
                        fos2.close();
                        base_in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                writeprocess("1");
                try {
                    // Any exception from init or decode is swallowed. Parsing continues and the
                    // photo buffer holds whatever zp.bmp gives, or zeros if the file is absent.
                    int result = IDCReaderSDK.wltInit(
                            this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/");
                    if (result == 0) {
                        byte[] idInfo = new byte[12];
                        idInfo[0] = 0x05;
                        idInfo[1] = 0x00;
                        idInfo[2] = 0x01;
                        idInfo[3] = 0x00;
                        idInfo[4] = 0x5B;
                        idInfo[5] = 0x03;
                        idInfo[6] = 0x33;
                        idInfo[7] = 0x01;
                        idInfo[8] = 0x5A;
                        idInfo[9] = (byte) 0xB3;
                        idInfo[10] = 0x1E;
                        idInfo[11] = 0x00;
                        // The code expects the decoder to leave zp.bmp in the files directory. Its
                        // result only changes the log line.
                        result = IDCReaderSDK.wltGetBMP(bmpbytes, idInfo);
                        writeFile("pass callJNIsecondprocess 1007");
                        if (result == 1) {
                            writeFile("pass callJNIsecondprocess 1008");
                        } else {
                            writeFile("pass callJNIsecondprocess 1009");
                        }
                    }
                } catch (Exception localException) {
                }

                writeprocess("1");
                bmpaddress = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/zp.bmp";
                byte[] readbmpbytes = new byte[39580];
                writeFile("pass callJNIsecondprocess 1010");
                f = new File(bmpaddress);
                if (f.exists()) {
                    writeFile("pass callJNIsecondprocess 1011");
                    try {
                        FileInputStream zp_file = new FileInputStream(bmpaddress);
                        // A single read may fill fewer than 39580 bytes. The rest stay zero, as
                        // does the whole buffer when zp.bmp is missing.
                        zp_file.read(readbmpbytes);
                        zp_file.close();
                        writeFile("pass callJNIsecondprocess 1012");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        writeFile("pass callJNIsecondprocess 1013");
                    } catch (IOException e) {
                        e.printStackTrace();
                        writeFile("pass callJNIsecondprocess 1014");
                    }
                }

                writeprocess("1");
                // 256 * 160 = 40960 bytes, which is at least 39580, so the copy below always fits.
                if (recvbyterecvbmp == null || recvbyterecvbmp.length < readbmpbytes.length) {
                    recvbyterecvbmp = new byte[256 * 160];
                }
                kuu = 0;
                while(kuu < 39580) {
                    recvbyterecvbmp[kuu]=readbmpbytes[kuu++];
                }

                byte[] dnbytes = new byte[35];
                kuu = 0;
                while(kuu < 35) {
                    dnbytes[kuu]=newbufback[kuu++ + 1286];
                }
                dncodetext = printHexStringDN(dnbytes, 16);
            }
            else {
                return 41;
            }
        }

        writeprocess("1");
        // Only the path that reaches 90 calls closedevice and callCDROut.
        closedevice();
        writeprocess("1");
        callCDROut(this.remoteIP, 2, this.serialtext.trim(), this.userid.trim());
        return 90;
    }


    /**
     * A negative result gives "". Otherwise all 100 bytes are decoded, so trailing zero bytes
     * appear as NUL characters.
     */
    public String OTGReadSMSNO() {
        byte[] buf = new byte[100];
        int ret = OTGReadSMSNOIn(buf);
        if (ret >= 0) {
            return new String(buf);
        } else {
            return "";
        }
    }

    public String OTGReadSimIMSI() {
        byte[] buf = new byte[100];
        int ret = OTGReadSimIMSIIn(buf);
        if (ret >= 0) {
            return new String(buf);
        } else {
            return "";
        }
    }

}

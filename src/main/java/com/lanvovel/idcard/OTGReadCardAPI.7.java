package com.lanvovel.idcard;
import android.content.Context;
import android.hardware.usb.UsbInterface;
import android.nfc.tech.NfcB;
import android.os.Build;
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

    public static String remoteIP = "";

    public static int assignport = 17160;
    public static int fileport = 9007;


    public static String loginTicket = "";


    public String cardtype;
    public String issueFrequency;
    public String passNumber;

    private String userid = "000000";
    private ArrayList IPArray = null;



    public static String nametext = "";
    public static String sextext = "";
    public static String mingzutext = "";

    public static String birthdaytext = "";
    public static String addresstext = "";
    public static String numbertext = "";

    public static String qianfatext = "";
    public static String starttext = "";
    public static String endtext = "";

    public static int sexint = 0;
    public static int mingzuint = 0;

    public static byte[] recvbyterecvbmp = new byte[40960];
    public static String dncodetext = "";
    public static String recvfilename = "";


    private static int ipreadnumb;

    private Context thiscontext = null;

    public int processline;
    private UsbInterface myInterface;
    public int reprocessflag;



    /**
     * version picks the server address: 1 uses entry 0, 2 advances from the index left by the
     * previous call, and 3 always ends on entry 0. Returns 90 on success. It returns 42 for no
     * usable address or a connect result of 0, 43 for -8, 45 for -1000, and 41 for any read or
     * parse failure. Results go into static fields shared by all instances.
     */
    public int NfcReadCardact(NfcB nfcb,int version) {
        int recvsflag = 0;// 返回的结果值

        writeFile("pass 3.0001");

        writeFile("pass 4.0001");

        writeprocess("1");

        byte[] byteLicense = new byte[64];
        try {
            // One read call fills up to 64 bytes. Only IOException is caught here.
            InputStream instreams = super.getClass().getResourceAsStream("/res/raw/license.dat");
            instreams.read(byteLicense);
            instreams.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        writeprocess("1");

        writeFile("pass 4.0002");

        // IPArray must be non-null. An empty list returns 42 before any network work.
        if (IPArray.size() == 0) {
            return 42;
        }
        writeFile("pass 4.0003");

        if (version == 1) {
            // Version 1 always starts at index 0, whatever the log line says.
            ipreadnumb = 0;

            writeFile("random ipreadnumb is :" + ipreadnumb);
            // Entries shorter than 6 characters count as unusable and fall back to entry 0. If
            // entry 0 is also short, 42 is returned.
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }
            if (((String) IPArray.get(ipreadnumb)).length() < 6) {
                ipreadnumb = 0;
            }
            remoteIP = (String) IPArray.get(ipreadnumb);
            if (remoteIP.length() < 6) {
                return 42;
            }
        }
        if (version == 2) {
            // ipreadnumb is static, so it advances from the last index used by any instance and
            // wraps to 0.
            ipreadnumb++;
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }
            if (((String) IPArray.get(ipreadnumb)).length() < 6) {
                ipreadnumb = 0;
            }
            remoteIP = (String) IPArray.get(ipreadnumb);
            if (remoteIP.length() < 6) {
                return 42;
            }
        }

        if (version == 3) {
            ipreadnumb++;
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }
            ((String) IPArray.get(ipreadnumb)).length();
            // the third attempt always falls back to the first address
            ipreadnumb = 0;
            remoteIP = (String) IPArray.get(ipreadnumb);
            if (remoteIP.length() < 6) {
                return 42;
            }
        }


        writeFile("pass 5.1, remoteIP=" + remoteIP);

        writeprocess("1");

        writeFile("Pass Here 5 1.");

        myInterface = null;

        String filesdirroot = "";
        String produceID = "";
        int cortType = 0;

        writeFile("pass 7");

        filesdirroot = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath();

        TelephonyManager telephonemanager2 = (TelephonyManager)this.thiscontext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
        // it.
        produceID = telephonemanager2.getDeviceId();

        writeFile("pass 7.11");

        writeprocess("1");

        // The results 0, -8 and -1000 stop here. Any other value is passed on and its sign picks
        // the decoding path below.
        cortType = NfccallJNIconnectprocess(remoteIP, assignport, byteLicense, filesdirroot, produceID, userid);

        writeFile("pass 7.12 offset=" + cortType);


        if (cortType == 0) {
            return 42;
        }

        if (cortType == -8) {
            return 43;
        }

        if (cortType == -1000) {
            return 45;
        }

        writeprocess("1");

        writeFile("pass 7 Product Model: " + Build.MODEL);

        recvsflag = NfccallJNIfirstprocess(remoteIP, assignport, byteLicense, filesdirroot, cortType, 0, produceID, loginTicket);


        writeFile("pass 7 fback 1");
        writeprocess("1");


        // A zero from the first native step means no card data, so 41 is returned.
        if (recvsflag == 0) {
            writeFile("pass 7 fback 2");
            return 41;
        } else {
            writeFile("pass 7 fback 3");
        }

        byte[] recvbytes = NfccallJNIsecondprocess(recvsflag, cortType);

        writeprocess("1");

        writeFile("pass sprocess recvfilename=" + recvfilename);


        // A negative cortType means the text and photo are fetched as separate files from
        // fileport. Otherwise everything arrives packed inside recvbytes.
        if (cortType < 0) {
            if (recvbytes[0] == 1) {

                // Bytes 1..30 hold the file name. It is trimmed before ".txt" or ".bmp" is
                // appended.
                byte[] recvfilenamebytes = new byte[30];

                for (int t = 0; t < recvfilenamebytes.length; t++) {
                    recvfilenamebytes[t] = recvbytes[(t + 1)];
                }

                try {
                    recvfilename = new String(recvfilenamebytes, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                writeprocess("1");

                if (recvfilename.length() > 0) {
                    byte[] pareBytes = NfccallJNIreceivetext(remoteIP, fileport, recvfilename.trim() + ".txt");

                    String recvmessage = "";
                    writeprocess("1");
                    try {
                        // "UnicodeLittleUnmarked" is UTF-16 little-endian without a byte-order
                        // mark, so every character is 2 bytes.
                        recvmessage = new String(pareBytes, "UnicodeLittleUnmarked");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    Log.e("error", "++ ON Transfer ++ MESSAGE_READFILEFINISHED ");


                    writeFile("pass 88 recvmessage=" + recvmessage);


                    // Text layout in UTF-16 characters: name 0-15, sex 15, 16-18, birthday 18-26,
                    // address 26-61, number 61-79, 79-94, start 94-102, end 102-110. So 110
                    // characters are 220 bytes.
                    if (recvmessage.length() >= 110) {
                        String litname = recvmessage.substring(0, 15);
                        nametext = "";
                        // Characters for which isChinese or isNumber is true are kept and every
                        // other character becomes a space. The result is always exactly 15
                        // characters.
                        for (int i = 0; i < 15; i++) {
                            if (isChinese(litname.charAt(i))) {
                                nametext += litname.charAt(i);
                            } else if (!isNumber(litname.charAt(i))) {
                                nametext += " ";
                            } else {
                                nametext += litname.charAt(i);
                            }
                        }
                        sextext = getSex(recvmessage.substring(15, 16));
                        sexint = getSexint(recvmessage.substring(15, 16));

                        mingzutext = getMinZu(recvmessage.substring(16, 18));
                        mingzuint = getMinZuint(recvmessage.substring(16, 18));

                        birthdaytext = recvmessage.substring(18, 26);

                        String addressStr = recvmessage.substring(26, 61);

                        addresstext = "";
                        for (int i = 0; i < 35; i++) {
                            if (isChinese(addressStr.charAt(i))) {
                                addresstext += addressStr.charAt(i);
                            } else if (!isNumber(addressStr.charAt(i))) {
                                addresstext += " ";
                            } else {
                                addresstext += addressStr.charAt(i);
                            }
                        }
                        numbertext = recvmessage.substring(61, 79);

                        String qianfaStr = recvmessage.substring(79, 94);
                        qianfatext = "";

                        for (int i = 0; i < 15; i++) {
                            if (isChinese(qianfaStr.charAt(i))) {
                                qianfatext += qianfaStr.charAt(i);
                            } else if (!isNumber(qianfaStr.charAt(i))) {
                                qianfatext += " ";
                            } else {
                                qianfatext += qianfaStr.charAt(i);
                            }
                        }
                        starttext = recvmessage.substring(94, 102);

                        endtext = recvmessage.substring(102, 110);

                        writeprocess("1");

                        // Here recvbyterecvbmp is replaced by the array the native call returns,
                        // not copied into, so its length follows the received file.
                        recvbyterecvbmp = NfccallJNIreceivebmp(remoteIP, fileport, recvfilename.trim() + ".bmp");

                        writeFile("pass 88 recvbyterecvbmp.length=" + recvbyterecvbmp.length);

                        writeprocess("1");

                        byte[] dncodebytes = new byte[35];

                        for (int i = 0; i < dncodebytes.length; i++) {
                            // On this path the 35 bytes start at offset 65, not 1286 as in the
                            // packed layout.
                            dncodebytes[i] = recvbytes[(i + 65)];
                        }
                        dncodetext = printHexStringDN(dncodebytes, 16);

                        writeprocess("1");


                    } else {
                        return 41;
                    }
                } else {
                    return 41;
                }
            } else if (recvbytes[0] == 2) {
                return 41;
            } else {
                return 41;
            }
        } else {
            // Layout of recvbytes on this path: byte 0 is the status, bytes 6..261 are text, bytes
            // 262..1285 are the 1024-byte photo and bytes 1286..1320 are the 35 bytes for
            // dncodetext. recvbytes must therefore be at least 1321 bytes long.
            if (recvbytes[0] == 1) {
                writeFile("pass callJNIByteusbwrite newbufback in=" + printHexString(recvbytes));
                byte[] inbytes1 = new byte[256];
                for (int y = 0; y < 256; y++) {
                    inbytes1[y] = recvbytes[(y + 6)];
                }

                writeFile("pass callJNIByteusbwrite inbytes1=" + printHexString(inbytes1));

                writeFile("pass callJNIsprocess 1000");

                byte[] newbuf2 = inbytes1;

                writeFile("pass callJNIsprocess 1001");

                String recvmessage = "";
                try {
                    recvmessage = new String(newbuf2, "UnicodeLittleUnmarked");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                writeprocess("1");

                writeFile("pass 88 recvmessage=" + recvmessage);


                if (recvmessage.length() >= 110) {
                    String litname = recvmessage.substring(0, 15);
                    nametext = "";
                    for (int i = 0; i < 15; i++) {
                        if (isChinese(litname.charAt(i))) {
                            nametext += litname.charAt(i);
                        } else if (!isNumber(litname.charAt(i))) {
                            nametext += " ";
                        } else {
                            nametext += litname.charAt(i);
                        }
                    }
                    sextext = getSex(recvmessage.substring(15, 16));
                    sexint = getSexint(recvmessage.substring(15, 16));

                    mingzutext = getMinZu(recvmessage.substring(16, 18));
                    mingzuint = getMinZuint(recvmessage.substring(16, 18));

                    birthdaytext = recvmessage.substring(18, 26);

                    String addressStr = recvmessage.substring(26, 61);
                    addresstext = "";
                    for (int i = 0; i < 35; i++) {
                        if (isChinese(addressStr.charAt(i))) {
                            addresstext += addressStr.charAt(i);
                        } else if (!isNumber(addressStr.charAt(i))) {
                            addresstext += " ";
                        } else {
                            addresstext += addressStr.charAt(i);
                        }
                    }
                    numbertext = recvmessage.substring(61, 79);

                    String qianfaStr = recvmessage.substring(79, 94);
                    qianfatext = "";
                    for (int i = 0; i < 15; i++) {
                        if (isChinese(qianfaStr.charAt(i))) {
                            qianfatext += qianfaStr.charAt(i);
                        } else if (!isNumber(qianfaStr.charAt(i))) {
                            qianfatext += " ";
                        } else {
                            qianfatext += qianfaStr.charAt(i);
                        }
                    }
                    starttext = recvmessage.substring(94, 102);

                    endtext = recvmessage.substring(102, 110);

                } else {
                    return 41;
                }

                // The byte offsets continue after the 220 text bytes. Bytes 220..237 are 9
                // characters, 238..241 are 2, 242..247 are skipped and 248..249 are one character,
                // compared with "J".
                byte[] passNumberBytes = new byte[18];
                System.arraycopy(inbytes1, 220, passNumberBytes, 0, 18);

                byte[] IssueFreByte = new byte[4];
                System.arraycopy(inbytes1, 238, IssueFreByte, 0, 4);

                byte[] cardtypeByte = new byte[2];
                System.arraycopy(inbytes1, 248, cardtypeByte, 0, 2);

                try {
                    passNumber = new String(passNumberBytes, "UnicodeLittleUnmarked").trim();
                    writeFile(passNumber);
                    issueFrequency = new String(IssueFreByte, "UnicodeLittleUnmarked").trim();
                    writeFile(issueFrequency);
                    cardtype = new String(cardtypeByte, "UnicodeLittleUnmarked").trim();
                    writeFile(cardtype);
                    if (cardtype.equals("J")) {
                        writeFile("港澳台居住证");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                // The old zp.bmp is deleted first so that, if decoding fails, the check at the
                // file read finds no file. Otherwise a previous card's photo would be picked up.
                String wzpfilenames = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/zp.bmp";
                if (new File(wzpfilenames).exists()) {
                    new File(wzpfilenames).delete();
                }

                byte[] bmpbytes = new byte[1024];

                for (int i = 0; i < bmpbytes.length; i++) {
                    bmpbytes[i] = recvbytes[(i + 262)];
                }

                writeprocess("1");


                writeFile("pass callJNIByteusbwrite bmpbytes=" + printHexString(bmpbytes));

                String basefilesname = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/base.dat";

                writeFile("pass callJNIsprocess 1003");

                // base.dat and license.lic are copied from resources only when absent. This
                // happens before wltInit, which is given the same directory with a trailing slash.
                if (!new File(basefilesname).exists()) {
                    writeFile("pass callJNIsprocess 1004");
                    try {
                        InputStream localInputStream2 = super.getClass().getResourceAsStream("/res/raw/base.dat");


                        FileOutputStream fout = new FileOutputStream(basefilesname);

                        byte[] kbuffer = new byte[1920];

                        int len;
                        while ((len = localInputStream2.read(kbuffer)) > 0) {
                            fout.write(kbuffer, 0, len);
                        }

                        fout.close();
                        localInputStream2.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                writeprocess("1");

                basefilesname = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/license.lic";

                writeFile("pass callJNIsprocess 1005");

                if (!new File(basefilesname).exists()) {
                    writeFile("pass callJNIsprocess 1006");
                    try {
                        InputStream localInputStream2 = super.getClass().getResourceAsStream("/res/raw/license.lic");

                        FileOutputStream fout = new FileOutputStream(basefilesname);

                        byte[] kbuffer = new byte[32];

                        int len;
                        while ((len = localInputStream2.read(kbuffer)) > 0) {
                            fout.write(kbuffer, 0, len);
                        }

                        fout.close();
                        localInputStream2.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                writeprocess("1");


                writeFile("pass callJNIsprocess 1007.00");

                try {
                    writeFile("pass callJNIsprocess 1007.01");
                    // Any exception from the decoder is swallowed and reading continues. The photo
                    // then comes only from whatever zp.bmp exists afterwards.
                    int st = IDCReaderSDK.wltInit(thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/");
                    writeFile("pass callJNIsprocess 1007.02");

                    if (st == 0) {
                        writeFile("pass callJNIsprocess 1007.03");
                        // This table is passed to wltGetBMP unchanged.
                        byte[] face = new byte[12];
                        face[0] = 5;
                        face[1] = 0;
                        face[2] = 1;
                        face[3] = 0;
                        face[4] = 91;
                        face[5] = 3;
                        face[6] = 51;
                        face[7] = 1;
                        face[8] = 90;
                        face[9] = -77;
                        face[10] = 30;
                        face[11] = 0;
                        st = IDCReaderSDK.wltGetBMP(bmpbytes, face);
                        writeFile("pass callJNIsprocess 1007");
                        if (st == 1) {
                            writeFile("pass callJNIsprocess 1008");
                        } else {
                            writeFile("pass callJNIsprocess 1009");
                        }
                    }
                } catch (Exception e) {
                }
                writeprocess("1");

                String wltbmppath = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/zp.bmp";

                // A single read fills at most 39580 bytes. If zp.bmp is missing, all zeros are
                // copied. recvbyterecvbmp must hold at least 39580 bytes; the initial array has
                // 40960.
                byte[] wltbytes = new byte[39580];


                writeFile("pass callJNIsprocess 1010");
                if (new File(wltbmppath).exists()) {
                    writeFile("pass callJNIsprocess 1011");
                    try {

                        FileInputStream fileInputStream = new FileInputStream(wltbmppath);
                        fileInputStream.read(wltbytes);
                        fileInputStream.close();
                        writeFile("pass callJNIsprocess 1012");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        writeFile("pass callJNIsprocess 1013");
                    } catch (IOException e) {
                        e.printStackTrace();
                        writeFile("pass callJNIsprocess 1014");
                    }
                }
                writeprocess("1");

                for (int i = 0; i < wltbytes.length; i++) {
                    recvbyterecvbmp[i] = wltbytes[i];
                }

                byte[] dncodebytes = new byte[35];

                for (int i = 0; i < dncodebytes.length; i++) {
                    dncodebytes[i] = recvbytes[(i + 1286)];
                }
                dncodetext = printHexStringDN(dncodebytes, 16);

            } else {
                return 41;
            }
        }


        // Reached only after a successful read, just before returning 90.
        TelephonyManager tm = (TelephonyManager) this.thiscontext.getSystemService(Context.TELEPHONY_SERVICE);

        callCDROut(remoteIP, 3, tm.getDeviceId().trim(), userid.trim());

        return 90;
    }


    /**
     * Makes up to three attempts through OTGReadCardact with versions 1, 2 and 3. The ticket is
     * stored statically so the native calls can send it.
     */
    public int OTGReadCard(String loginTicket) {
        int rint = 0;
        int ctType = 0;

        OTGReadCardAPI.loginTicket = loginTicket;

        processline = 0;




        rint = OTGReadCardact(1);
        //当第一次读卡失败时，尝试第二次读卡
        writeFile("pass ReadCard 1" + " rnt=" + rint);









        if (rint != 90) {
            // When reprocessflag is set, progress restarts at 0 for each retry.
            if (reprocessflag != 0) {
                processline = 0;
            }


            // 45 stops all retries and is reported as 41.
            if (rint == 45) {
                return 41;
            }


            rint = OTGReadCardact(2);


            writeFile("pass ReadCard 2" + " rnt=" + rint);

            if (rint == 90) {
                ctType = 1;
            }

            if (rint == 45) {
                return 41;
            }


            // The third attempt runs only when the second did not return 90. Its result is
            // returned as is, including 45.
            if (ctType == 0) {
                if (reprocessflag != 0) {
                    processline = 0;
                }


                rint = OTGReadCardact(3);


                writeFile("pass ReadCard 3" + " rnt=" + rint);


            }
        }

        // Not reached on the early returns of 41.
        writeEndprocess();

        return rint;
    }
}

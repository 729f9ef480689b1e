package com.lanvovel.idcard;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.nfc.tech.NfcB;
import android.os.Handler;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Card reader API over USB, Bluetooth and NFC. Most card fields are public static, so all
 * instances share one set of parsed values. Three native libraries load when the class is first
 * used. If any one is missing, UnsatisfiedLinkError stops class initialisation.
 */
public class OTGReadCardAPI {

    static final String FILENAME    ="yishu";
    static final String SUFFIX      =".txt";
    static final String FOLDER      ="/yishu/";
    public static String SDKNametext="com.lanvovel.idcard.OTGReadCardAPI";
    public static String SDKVersiontext ="YS v3.0";
    public static int assignport    =17160;
    public static int fileport      =9007;
    public static String remoteIP   ="";
    public static String remoteIPA  ="";
    public static String remoteIPB  ="";
    public static String remoteIPC  ="";

    public String cardtype;
    public static int sexint=0;
    public static int mingzuint=0;
    public static String nametext="";
    public static String sextext="";
    public static String mingzutext="";
    public static String birthdaytext="";
    public static String addresstext="";
    public static String numbertext="";
    public static String qianfatext="";
    public static String starttext="";
    public static String endtext="";
    public static String dncodetext="";
    public String passNumber;
    public static String recvfilename="";
    public int reprocessflag;

    public static String serialtext="";

    public String issueFrequency;

    public static byte[] recvbyterecvbmp=new byte[40960];

    private ArrayList IPArray =null;
    /**
     * USB ids in decimal: 38259 is 0x9573 and 18486 is 0x4836.
     */
    private final int VendorID  =38259;
    private final int ProductID =18486;
    private UsbDeviceConnection myDeviceConnection;
    private UsbInterface myInterface;
    private UsbDevice myUsbDevice;
    private UsbEndpoint epIn;
    private UsbEndpoint epOut;
    private View vIn;
    private int usbstatus=0,iccidlen;
    public int sockid=0;
    private static final String ACTION_USB_PERMISSION ="com.android.example.USB_PERMISSION";
    private PendingIntent mPermissionIntent =null;

    private static int ipreadnumb;

    /**
     * Standard Bluetooth Serial Port Profile UUID.
     */
    private static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    private BluetoothSocket btSocket;
    private InputStream btInput;
    private OutputStream btOutput;
    BluetoothAdapter btAdapt;

    private Handler mHandler =null;
    public int mWhat=1001;


    private Context thiscontext;
    public int processline=0;
    public int processflag=1;
    private static SQLiteDatabase db;
    private static String DB_NAME;
    private static final int DB_VERSION = 2;


    public static int logflag;

    public static TcpDataService DoTcpData;

    private String addressmac="8C:DE:52:96:5D:0D";
    public int TcpConnectFlag=0;
    private String userid="000000";
    public static String loginTicket ="";


    public int usbpreflag=0;
    private NfcB isodep=null;

    static { System.loadLibrary("btjni"); }
    static { System.loadLibrary("otgjni"); }
    static { System.loadLibrary("nfcjni"); }

    private UsbManager myUsbManager;

    private byte[] iccidin=new byte[200];

    private String imsi="";


    private String smsNo="";


    private UsbDeviceConnection conn=null;

    /**
     * Builds the USB permission intent and replaces the static DoTcpData, so each new instance
     * resets it for all others.
     */
    public OTGReadCardAPI(Context thiscontext, ArrayList list) {
        this.thiscontext = thiscontext;
        IPArray = list;
        // "usb" is the value of Context.USB_SERVICE.
        myUsbManager = (UsbManager) thiscontext.getSystemService("usb");
        mPermissionIntent = PendingIntent.getBroadcast(thiscontext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        DoTcpData = new TcpDataService(thiscontext);
        isExist("/sdcard/yishu");
    }

    /**
     * Sends one fixed 100-byte frame over btSocket and reads the reply into a fresh 100-byte
     * buffer. btSocket must already be connected, and only IOException is caught, in which case
     * the buffer comes back all zero. serial is not used.
     */
    private byte[] BTSimGetICCID(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // READ BINARY, 10 bytes
            byte[] kd=new byte[100];
            // Bytes not set stay 0, and the whole 100-byte array is written, not just the filled
            // part.
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x12;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x0f;
            kd[7]=0x6f;
            kd[8]=0x05;
            kd[13]=0x30;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xb0;
            // Read length per the comment above. BTSimGetWhiteCard sends 0x09 in this slot.
            kd[21]=0x0a;

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));
            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }

        return returnvalue;
    }
    /**
     * Same frame handling as BTSimGetICCID; only the command bytes differ. serial is not used.
     */
    private byte[] BTSimGetICCID1(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // SELECT 3F00
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x14;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x11;
            kd[7]=0x6f;
            kd[8]=0x07;
            kd[13]=0x32;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xa4;
            kd[21]=0x02;
            kd[22]=0x3f;
            kd[23]=0x00;

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));
            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }

        return returnvalue;
    }
    /**
     * Same frame handling as BTSimGetICCID; only the command bytes differ. serial is not used.
     */
    private byte[] BTSimGetICCID2(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // SELECT 2FE2
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x14;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x11;
            kd[7]=0x6f;
            kd[8]=0x07;
            kd[13]=0x32;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xa4;
            kd[21]=0x02;
            kd[22]=(byte)0x2f;
            kd[23]=(byte)0xe2;

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));
            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }

        return returnvalue;
    }


    /**
     * kd2 must hold at least two bytes. Only kd2[0] and kd2[1] are used, and kd[13] stays fixed
     * whatever file id is passed.
     */
    private byte[] BTSimGetSelectFile(byte[] kd2) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // SELECT the file id given in kd2[0..1]
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x14;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x11;
            kd[7]=0x6f;
            kd[8]=0x07;
            kd[13]=0x2e;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xa4;
            kd[20]=0;
            kd[21]=0x02;
            kd[22]=kd2[0];
            kd[23]=kd2[1];

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));

            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return returnvalue;
    }

    /**
     * Same frame handling as BTSimGetICCID; only the command bytes differ. serial is not used.
     */
    private byte[] BTSimGetWhiteCard(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // READ BINARY, 9 bytes
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x12;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x0f;
            kd[7]=0x6f;
            kd[8]=0x05;
            kd[13]=0x30;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xb0;
            kd[21]=0x09;

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));
            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return returnvalue;
    }

    /**
     * Same frame handling as BTSimGetICCID; only the command bytes differ. serial is not used.
     */
    private byte[] BTSimGetWhiteCard1(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // SELECT 7F20
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x14;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x11;
            kd[7]=0x6f;
            kd[8]=0x07;
            kd[13]=0x2e;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xa4;
            kd[21]=0x02;
            kd[22]=0x7f;
            kd[23]=0x20;

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));
            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return returnvalue;
    }
    /**
     * Same frame handling as BTSimGetICCID; only the command bytes differ. serial is not used.
     */
    private byte[] BTSimGetWhiteCard2(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // SELECT 6F07
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            kd[3]=0x14;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x11;
            kd[7]=0x6f;
            kd[8]=0x07;
            kd[13]=0x2f;
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xa4;
            kd[21]=0x02;
            kd[22]=0x6f;
            kd[23]=0x07;

            writeFile("receive buffer : " + printHexString(kd));
            btOutput.write(kd);
            writeprocess("1");


            int a1=SimBtread(btInput,returnvalue);
            writeFile("receive buffer 1110 a1="+a1);
            writeFile("receive bufferbegin : " + printHexString(returnvalue));

            return returnvalue;
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }

        return returnvalue;
    }

    // Unpacks BCD bytes (low nibble first) into ASCII digits; a high nibble of 0x0f ends the number.
    private int BCDToStr(byte[] src, byte[] dest) {
        // src may hold at most 40 bytes, and dest needs room for 2*src.length digits. Example:
        // {0x21, 0xF3} gives '1','2','3' and returns 3.
        byte[] b = new byte[40];
        int len = src.length;
        for(int i=0; i<len; i++){
        	b[i]=src[i];
        }
        byte high=0;
        for(int i=0; i<len; i++)
        {
            // A low nibble above 9 returns -1 at once, and digits already written stay in dest.
            int low=(byte)(b[i]&0x0f);
            if(low>9){
                return -1;
            }
            dest[2*i]=(byte)(low+'0');
            // Masking before dividing keeps the result in 0..15 even though the byte is
            // sign-extended to int. 0xF3 gives 15, not a negative value.
            high=(byte)((b[i] &0xf0)/16);
            if(high==0x0f){
                break;
            }
            dest[2*i+1]=(byte)(high+'0');
        }
        // The count comes from src.length. A 0xF high nibble yields 2*len-1 even when it stops the
        // loop before the last byte.
        if(high==0x0f){
            return 2*len-1;
        }
        return 2*len;
    }


    /**
     * Reads the IMSI into imsiin as ASCII digits. The steps are power off, power on, set
     * parameters, select 3F00, 7F20 and 6F07, then read. Any failed step calls closeall() and
     * returns -1, and 0 means digits were written.
     */
    private int BTReadSimIMSIIn(byte[] imsiin){
        byte[] kd=new byte[2];

        byte[] tt1= BTSimPowerOff(1);
        if(tt1[0]!=0){
            writeFile("pass SimPowerOff 1");
        }else{
            writeFile("pass SimPowerOff 0");
            closeall();
            return -1;
        }

        try {
            // An interrupt only shortens this pause, and the sequence continues.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int ux=0;

        // up to three power-on attempts
        for(int n=0;n<3;n++){
            tt1= BTSimPowerOn(1);
            writeFile("pass SimPowerOn 1");
            // tt1[1] is a signed byte, so values 0x80 and up become negative and fail the check
            // below.
            ux=tt1[1];

            if(ux==0x12||ux==0x14||ux==0x16){
                break;
            }
            writeFile("pass SimPowerOn 2");
        }
        // After three tries, any value of 0x12 or more is accepted, not only the three that end
        // the loop early.
        if(ux<0x12){
            writeFile("pass SimPowerOn 3");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BTSimSetParam(1);
        writeFile("pass SimSetParam 0");

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        kd[0]=0x3f;
        kd[1]=0x00;
        tt1= BTSimGetSelectFile(kd);

        // BTSimGetSelectFile returns a zero-filled buffer on IOException, so a 0 at byte 0 is
        // taken as no reply.
        if(tt1[0]==0){
            writeFile("pass SimGetSelectFile 0");
            closeall();
            return -1;
        }else{
            writeFile("pass SimGetSelectFile 1");
            writeFile("receive ret : " + printHexString(tt1));
        }
        // Each select must report 0x9f at byte 10. The selections run in this fixed order, and any
        // mismatch stops the whole read.
        if(tt1[10]==(byte)0x9f) {
            writeFile("pass SimGetSelectFile 1.3");
        }else{
            writeFile("pass SimGetSelectFile 1.2");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        kd[0]=0x7f;
        kd[1]=0x20;
        tt1= BTSimGetSelectFile(kd);

        if(tt1[0]==0){
            writeFile("pass SimGetSelectFile 0");
            closeall();
            return -1;
        }else{
            writeFile("pass SimGetSelectFile 1");
            writeFile("receive ret : " + printHexString(tt1));
        }
        if(tt1[10]==(byte)0x9f) {
            writeFile("pass SimGetSelectFile 1.3");
        }else{
            writeFile("pass SimGetSelectFile 1.2");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        kd[0]=0x6f;
        kd[1]=0x07;
        tt1= BTSimGetSelectFile(kd);

        if(tt1[0]==0){
            writeFile("pass SimGetSelectFile 0");
            closeall();
            return -1;
        }else{
            writeFile("pass SimGetSelectFile 1");
            writeFile("receive ret : " + printHexString(tt1));
        }
        if(tt1[10]==(byte)0x9f) {
            writeFile("pass SimGetSelectFile 1.3");
        }else{
            writeFile("pass SimGetSelectFile 1.2");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        tt1= BTSimReadCard();

        if(tt1[0]==0){
            closeall();
            return -1;
        }

        // Bytes 10..18 are taken as the nine data bytes, and byte 19 right after them must be
        // 0x90.
        if(tt1[19]!=(byte)0x90){
            closeall();
            return -1;
        }
        // abc is 20 bytes with only the first nine filled. The zero tail is unpacked too, so
        // imsiin must hold 40 bytes unless a 0xF high nibble ends the loop earlier.
        byte[] abc=new byte[20];
        for(int i=0;i<9;i++)
            abc[i]=tt1[i+10];

        BCDToStr(abc,imsiin);

        return 0;
    }

    /**
     * Same sequence as BTReadSimIMSIIn, but it selects 3F00, 7F10 and 6F42 and reads with
     * BTSimReadMSISDN. The digits go into the buffer passed as imsiin.
     */
    private int BTReadSMSNOIn(byte[] imsiin){
        byte[] kd=new byte[2];

        byte[] tt1= BTSimPowerOff(1);
        if(tt1[0]!=0){
            writeFile("pass SimPowerOff 1");
        }else{
            writeFile("pass SimPowerOff 0");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int ux=0;

        // up to three power-on attempts
        for(int n=0;n<3;n++){
            tt1= BTSimPowerOn(1);
            writeFile("pass SimPowerOn 1");
            ux=tt1[1];

            if(ux==0x12||ux==0x14||ux==0x16){
                break;
            }
            writeFile("pass SimPowerOn 2");
        }
        if(ux<0x12){
            writeFile("pass SimPowerOn 3");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        BTSimSetParam(1);
        writeFile("pass SimSetParam 0");

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        kd[0]=0x3f;
        kd[1]=0x00;
        tt1= BTSimGetSelectFile(kd);

        if(tt1[0]==0){
            writeFile("pass SimGetSelectFile 0");
            closeall();
            return -1;
        }else{
            writeFile("pass SimGetSelectFile 1");
            writeFile("receive ret : " + printHexString(tt1));
        }
        if(tt1[10]==(byte)0x9f) {
            writeFile("pass SimGetSelectFile 1.3");
        }else{
            writeFile("pass SimGetSelectFile 1.2");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        kd[0]=0x7f;
        kd[1]=0x10;
        tt1= BTSimGetSelectFile(kd);

        if(tt1[0]==0){
            writeFile("pass SimGetSelectFile 0");
            closeall();
            return -1;
        }else{
            writeFile("pass SimGetSelectFile 1");
            writeFile("receive ret : " + printHexString(tt1));
        }
        if(tt1[10]==(byte)0x9f) {
            writeFile("pass SimGetSelectFile 1.3");
        }else{
            writeFile("pass SimGetSelectFile 1.2");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        kd[0]=0x6f;
        kd[1]=0x42;
        tt1= BTSimGetSelectFile(kd);

        if(tt1[0]==0){
            writeFile("pass SimGetSelectFile 0");
            closeall();
            return -1;
        }else{
            writeFile("pass SimGetSelectFile 1");
            writeFile("receive ret : " + printHexString(tt1));
        }
        if(tt1[10]==(byte)0x9f) {
            writeFile("pass SimGetSelectFile 1.3");
        }else{
            writeFile("pass SimGetSelectFile 1.2");
            closeall();
            return -1;
        }

        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        tt1= BTSimReadMSISDN();

        if(tt1[0]==0){
            closeall();
            return -1;
        }

        // Here the status byte sits at 50, and the seven bytes at 37..43 are unpacked.
        if(tt1[50]!=(byte)0x90){
            closeall();
            return -1;
        }
        // As in the IMSI read, the 13 zero bytes after the copied seven are unpacked as well, so
        // imsiin needs room for 40 digits unless a 0xF high nibble stops the loop.
        byte[] abc=new byte[20];
        for(int i=0;i<7;i++)
            abc[i]=tt1[i+37];

        BCDToStr(abc,imsiin);

        return 0;
    }

}

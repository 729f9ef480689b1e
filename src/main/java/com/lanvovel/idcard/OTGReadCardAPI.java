/*
 * Reads identity-card data and SIM fields through a USB OTG reader, a Bluetooth reader or an NFC-B
 * tag, and writes an IMSI and an SMS service-centre number to blank SIM cards. An identity read
 * passes the server picked from the constructor's IP list to native connect and process calls. The
 * Java methods here move raw frames between the reader and those calls, then parse the returned
 * 110-character record into public static fields that the getters return. SIM operations build
 * fixed command frames (headed 0xAA 0x96 0x69 for Bluetooth, 0x7D for USB), send them in a fixed
 * order with 10 ms pauses, and test status bytes at fixed reply offsets. USB work needs
 * ConnectStatus to have opened the device first, and Bluetooth work connects a socket to
 * addressmac that closeall closes afterwards.
 */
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
import android.nfc.TagLostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import android.util.Log;
import java.util.HashMap;
import java.util.Iterator;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbRequest;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import java.lang.reflect.Method;
import android.os.Build;
import android.telephony.TelephonyManager;
import com.ivsign.android.IDCReader.IDCReaderSDK;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;

/**
 * Card reader API over USB, Bluetooth and NFC. Most card fields are public static, so all
 * instances share one set of parsed values. Three native libraries load when the class is first
 * used. If any one is missing, UnsatisfiedLinkError stops class initialisation.
 */public class OTGReadCardAPI {

    static final String FILENAME    ="yishu";
    static final String SUFFIX      =".txt";
    static final String FOLDER      ="/yishu/";
    public static String SDKNametext="com.lanvovel.idcard.OTGReadCardAPI";
    public static String SDKVersiontext ="YS v3.0";
    /**
     * Port passed with remoteIP to every native connect and process call. ReadCardact also derives
     * a service port from it by adding 100 and a negative begin-connect result.
     */
    public static int assignport    =17160;
    /**
     * Port of the file server that text (.txt) and photo (.bmp) records are fetched from, using
     * recvfilename as the base name.
     */
    public static int fileport      =9007;
    /**
     * Server address chosen from IPArray by the latest read attempt. The field is static, so the
     * last attempt on any instance sets the value that callCDROut and the file fetches use.
     */
    public static String remoteIP   ="";
    public static String remoteIPA  ="";
    public static String remoteIPB  ="";
    public static String remoteIPC  ="";

    /**
     * Card type decoded as UTF-16LE from bytes 248-249 of the 256-byte direct-result record. The
     * value "J" is logged as a special type. Unlike the text fields this is per instance, and only
     * direct-result reads set it.
     */
    public String cardtype;
    /**
     * Numeric sex code from getSexint (0, 1, 2 or 9). It stays 0 before any read and for unknown
     * codes.
     */
    public static int sexint=0;
    public static int mingzuint=0;
    /**
     * Parsed text fields shared by all instances. A read that fails after parsing, for example
     * when the photo connection fails, keeps the newly set values, because each field is assigned
     * as soon as it is parsed.
     */
    public static String nametext="";
    public static String sextext="";
    public static String mingzutext="";
    public static String birthdaytext="";
    public static String addresstext="";
    public static String numbertext="";
    public static String qianfatext="";
    public static String starttext="";
    public static String endtext="";
    /**
     * Hex text of the first 16 of 35 code bytes taken from the reply, space-separated by
     * printHexStringDN, e.g. "0A 1B ...".
     */
    public static String dncodetext="";
    public String passNumber;
    /**
     * Base name of the server-side record, without extension. It is decoded as UTF-8 from 30 reply
     * bytes on the USB and NFC paths and from 65 on the Bluetooth path, so unused bytes become NUL
     * characters that trim() removes before ".txt" or ".bmp" is appended.
     */
    public static String recvfilename="";
    /**
     * When nonzero, every retry in BtReadCard, NfcReadCard and OTGReadCard resets processline to 0
     * before the next attempt.
     */
    public int reprocessflag;

    /**
     * Reader serial, taken as characters from bytes 36-51 of the reader's serial reply on the USB
     * and Bluetooth paths. It is passed trimmed to callCDROut.
     */
    public static String serialtext="";

    public String issueFrequency;

    /**
     * Photo bytes returned by GetImage. Direct-result reads copy 39580 bytes of zp.bmp into it,
     * file-server reads either replace it with the native result or fill it from TCP, and 40960
     * (256*160) is the size used whenever it has to be regrown.
     */
    public static byte[] recvbyterecvbmp=new byte[40960];

    /**
     * Server addresses supplied by the caller. Every read path returns 42 when the list is empty,
     * and treats an entry shorter than 6 characters as unusable.
     */
    private ArrayList IPArray =null;
    /**
     * Same vendor and product values that enumerateDevice compares against as literals.
     */
    private final int VendorID  =38259;
    private final int ProductID =18486;
    private UsbDeviceConnection myDeviceConnection;
    private UsbInterface myInterface;
    private UsbDevice myUsbDevice;
    /**
     * Holds an endpoint whose direction is 0. Android defines this as USB_DIR_OUT (host to
     * device), so commands are written through this field despite its name.
     */
    private UsbEndpoint epIn;
    /**
     * Holds the endpoint with direction 128, USB_DIR_IN (device to host), so replies are read from
     * this field.
     */
    private UsbEndpoint epOut;
    private View vIn;
    /**
     * usbstatus becomes 1 once enumerateDevice sees any USB device, and OTGReadCardact returns 41
     * while it is still 0. iccidlen records the length of the array passed to OTGreadSimICCID.
     */
    private int usbstatus=0,iccidlen;
    /**
     * Native socket handle used by the Bluetooth relay. BtReadCard closes it through
     * BTcallJNIclose before each retry and after a failed final attempt.
     */
    public int sockid=0;
    private static final String ACTION_USB_PERMISSION ="com.android.example.USB_PERMISSION";
    /**
     * Broadcast intent sent with the user's USB permission answer. The constructor creates it, and
     * openDevice hands it to requestPermission.
     */
    private PendingIntent mPermissionIntent =null;

    /**
     * Index into IPArray shared by every instance and read path. Attempt 1 sets it to 0, attempt 2
     * advances it with wrap-around, and attempt 3 advances it and then falls back to 0.
     */
    private static int ipreadnumb;

    private static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    /**
     * Bluetooth socket opened by the public Bluetooth entry points. Every BTSim method reads its
     * streams again from this socket, so the socket must already be connected.
     */
    private BluetoothSocket btSocket;
    private InputStream btInput;
    private OutputStream btOutput;
    BluetoothAdapter btAdapt;

    private Handler mHandler =null;
    public int mWhat=1001;


    private Context thiscontext;
    /**
     * Reset to 0 at the start of each read call, and before each retry when reprocessflag is
     * nonzero.
     */
    public int processline=0;
    public int processflag=1;
    private static SQLiteDatabase db;
    private static String DB_NAME;
    private static final int DB_VERSION = 2;


    /**
     * Global logging switch set by setlogflag. writeFile logs when it is nonzero, but
     * printHexString formats bytes only when it is exactly 1, so other nonzero values log the
     * messages with empty hex dumps.
     */
    public static int logflag;

    /**
     * Static TCP helper that every constructor call replaces. ReadCardact uses it to fetch the
     * text and photo files in file-server mode.
     */
    public static TcpDataService DoTcpData;

    /**
     * Bluetooth address used by every Bluetooth entry point to look up the reader. Change it with
     * setmac before connecting.
     */
    private String addressmac="8C:DE:52:96:5D:0D";
    /**
     * Result of the last DoTcpData.connect. ReadCardact also clears it when it closes the native
     * socket.
     */
    public int TcpConnectFlag=0;
    /**
     * User id passed to the native connect calls and, trimmed, to callCDROut.
     */
    private String userid="000000";
    /**
     * Ticket from the latest read call. It is passed to the native first-process calls and, in
     * Bluetooth direct-result mode, appended to the first request sent to the server.
     */
    public static String loginTicket ="";


    /**
     * Cleared when openDevice has to ask the user for USB permission.
     */
    public int usbpreflag=0;
    /**
     * NFC-B tag handle set by NfcReadCard. The Nfccallback methods transceive through it, and a
     * null handle makes them return 0xFF-filled replies.
     */
    private NfcB isodep=null;

    static { System.loadLibrary("btjni"); }
    static { System.loadLibrary("otgjni"); }
    static { System.loadLibrary("nfcjni"); }

    private UsbManager myUsbManager;

    /**
     * Copy of the caller's buffer made by OTGreadSimICCID, so arrays longer than 200 bytes make
     * that copy throw.
     */
    private byte[] iccidin=new byte[200];

    /**
     * The last IMSI and SMS number passed to OTGwriteSimCard, kept in instance fields.
     */
    private String imsi="";


    private String smsNo="";


    /**
     * USB connection opened by openDevice. closedevice closes it but keeps the reference, and
     * openDevice closes it again before reopening.
     */
    private UsbDeviceConnection conn=null;

    /**
     * Keeps the context and server list, gets the USB manager, creates the permission intent,
     * replaces the shared TcpDataService and makes sure the /sdcard/yishu log folder exists.
     * Creating a second instance therefore replaces DoTcpData for the first one too.
     */
    public OTGReadCardAPI(Context thiscontext, ArrayList list) {
        this.thiscontext = thiscontext;
        IPArray = list;
        // The literal "usb" is the same key as Context.USB_SERVICE.
        myUsbManager = (UsbManager) thiscontext.getSystemService("usb");
        mPermissionIntent = PendingIntent.getBroadcast(thiscontext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        DoTcpData = new TcpDataService(thiscontext);
        // writeFile appends to /sdcard/yishu/yishu.txt, so the folder is created up front. Only
        // the last path element is created.
        isExist("/sdcard/yishu");
    }

    /**
     * Sends a READ BINARY of 10 bytes over Bluetooth and returns the 100-byte reply buffer. An
     * IOException returns the still-zeroed buffer, which callers read as a failed step because
     * byte 0 or the status byte is then 0.
     */
    private byte[] BTSimGetICCID(int serial) {
        byte[] returnvalue =new byte[100];

        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput= btSocket.getOutputStream();
            // READ BINARY, 10 bytes
            byte[] kd=new byte[100];
            kd[0]=(byte)0xaa;
            kd[1]=(byte)0x96;
            kd[2]=(byte)0x69;
            // 0x12 = 18 counts the frame bytes from index 4 through 21, the last command byte set
            // here.
            kd[3]=0x12;
            kd[4]=(byte)0xe8;
            kd[5]=0x7d;
            kd[6]=0x0f;
            kd[7]=0x6f;
            kd[8]=0x05;
            kd[13]=0x30;
            // From byte 17 the SIM command follows: class A0, instruction B0, P1 and P2 left at 0
            // for offset 0, and P3 in byte 21 giving the byte count.
            kd[17]=(byte)0xa0;
            kd[18]=(byte)0xb0;
            kd[21]=0x0a;

            writeFile("receive buffer : " + printHexString(kd));
            // write(kd) sends all 100 bytes, with the unused tail as zeros.
            btOutput.write(kd);
            writeprocess("1");


            // SimBtread waits up to 5 s for a single read. Its count is only logged, and the
            // buffer goes back to the caller whether or not anything arrived.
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
     * Sends SELECT for file 3F00 over Bluetooth and returns the reply. Byte 10 of the reply
     * carries the first status byte that callers compare with 0x9F.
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
            // 0x14 = 20 covers bytes 4 to 23, ending with the two file-id bytes.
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
     * Sends SELECT for file 2FE2, the file that BTreadSimICCIDin reads the ICCID from.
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
            // The file id goes in bytes 22-23 after P3 = 2 in byte 21. It is cast because 0xE2
            // does not fit a signed byte.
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
     * Sends SELECT for the two-byte file id in kd2[0..1], so kd2 needs at least 2 bytes. Every
     * Bluetooth SIM sequence walks the SIM directories with this method, testing reply byte 10 for
     * 0x9F.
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
            // Byte 20 is P2, which is already zero in a new array. Only P3 and the id change
            // between the SELECT builders.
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
     * Sends a READ BINARY of 9 bytes, the read that BTreadSimICCIDin uses to test whether the
     * selected IMSI file is blank. The data starts at reply offset 10.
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
            // P3 = 9 bytes to read, which makes the status byte follow at 10 + 9 = 19.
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
     * Sends SELECT for file 7F20, with the same frame layout as BTSimGetSelectFile.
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
     * Sends SELECT for file 6F07. Byte 13 carries 0x2F here, where BTSimGetSelectFile uses 0x2E.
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
        // src is copied into a 40-byte scratch array, so more than 40 source bytes throw
        // ArrayIndexOutOfBoundsException. dest needs room for 2 digits per source byte.
        byte[] b = new byte[40];
        int len = src.length;
        for(int i=0; i<len; i++){
        	b[i]=src[i];
        }
        byte high=0;
        for(int i=0; i<len; i++)
        {
            // Example: src {0x98, 0xF1} gives '8','9' from the first byte, then '1' and a stop on
            // the 0xF high nibble, returning 3 = 2*2-1.
            int low=(byte)(b[i]&0x0f);
            if(low>9){
                // A low nibble above 9 returns -1, but digits already written to dest stay there.
                return -1;
            }
            dest[2*i]=(byte)(low+'0');
            high=(byte)((b[i] &0xf0)/16);
            if(high==0x0f){
                break;
            }
            dest[2*i+1]=(byte)(high+'0');
        }
        // high keeps the last byte's value, so this return applies only when the loop ended on an
        // 0xF nibble. Zero-padded inputs that never hit one decode their padding as '0' digits and
        // return 2*len.
        if(high==0x0f){
            return 2*len-1;
        }
        return 2*len;
    }


    /**
     * Reads the IMSI over Bluetooth: power off, up to three power-ons, parameter set, SELECT 3F00,
     * 7F20 and 6F07, then READ BINARY. It unpacks the 9 data bytes into imsiin as ASCII digits and
     * returns 0, or closes the Bluetooth link and returns -1 on any failed step.
     */
    private int BTReadSimIMSIIn(byte[] imsiin){
        byte[] kd=new byte[2];

        // The reply buffer starts zeroed and SimBtread fills it only when data arrives, so a 0
        // first byte means the reader did not answer.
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
            // Byte 1 of the power-on reply is the card status. 0x12, 0x14 and 0x16 end the retries
            // (the code's own note elsewhere marks them as SIM and USIM).
            ux=tt1[1];

            if(ux==0x12||ux==0x14||ux==0x16){
                break;
            }
            writeFile("pass SimPowerOn 2");
        }
        // After three tries without a listed value, any status of 0x12 or more still passes, for
        // example 0x13. Because ux is a sign-extended byte, 0x80 and above are negative and fail.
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

        // The parameter reply is not checked. Only the following SELECTs decide whether the card
        // responds.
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
        // 0x9F in the first status byte is the GSM SIM status for "response data available", which
        // this code treats as a successful SELECT.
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

        // 7F20 followed by 6F07 are the GSM directory and the IMSI file under it.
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

        // Reads 9 bytes from the selected IMSI file.
        tt1= BTSimReadCard();

        if(tt1[0]==0){
            closeall();
            return -1;
        }

        // The status byte sits at 10 + 9 = 19, right after the 9 data bytes, and 0x90 there is the
        // success status.
        if(tt1[19]!=(byte)0x90){
            closeall();
            return -1;
        }
        byte[] abc=new byte[20];
        // Only the 9 data bytes are copied. The 20-byte array's zero tail still reaches BCDToStr,
        // which decodes it as '0' digits unless an 0xF high nibble stops it first.
        for(int i=0;i<9;i++)
            abc[i]=tt1[i+10];

        BCDToStr(abc,imsiin);

        // Success leaves the Bluetooth streams open, and BTReadSimIMSI closes them after this
        // returns.
        return 0;
    }

    /**
     * Reads the SMS service-centre number over Bluetooth: the same power-up as the IMSI read, then
     * SELECT 3F00, 7F10 and 6F42 and READ RECORD 1 of 40 bytes. The 7 number bytes are unpacked
     * into imsiin as digits.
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

        // 7F10 and 6F42 are the GSM telecom directory and the SMS parameter file under it.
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

        // The argument-free BTSimReadMSISDN reads record 1 of the selected file in absolute mode
        // with length 0x28 = 40.
        tt1= BTSimReadMSISDN();

        if(tt1[0]==0){
            closeall();
            return -1;
        }

        // 0x28 = 40 record bytes start at offset 10, so the status byte is at 10 + 40 = 50.
        if(tt1[50]!=(byte)0x90){
            closeall();
            return -1;
        }
        byte[] abc=new byte[20];
        // 37 = 10 + 27, the record offset where BTSimWriteMSISDN places the 7 number bytes (22 +
        // 27 = 49 in its frame).
        for(int i=0;i<7;i++)
            abc[i]=tt1[i+37];

        BCDToStr(abc,imsiin);

        return 0;
    }
	/**
	 * Native functions for the NFC read path. NfcReadCardact calls connectprocess, firstprocess,
	 * secondprocess, then receivetext and receivebmp when the record sits on the file server.
	 */
	private native int  NfccallJNIfirstprocess(String serveraddress,int serverport,byte[] buf,String DEVICECODE,int timeout,int calflg,String Appname,String Apkname);
	private native byte[]  NfccallJNIreceivetext(String Textlog,int pos,String outfilepath);
	private native byte[]  NfccallJNIreceivebmp(String templatefront,int pos,String outfilepath);
	private native byte[]  NfccallJNIsecondprocess(int i,int flag);
	private native int NfccallJNIconnectprocess(String serveraddress,int serverport,byte[] buf,String DEVICECODE,String Appname,String apkname);
	private native int NfccallJNIByte(byte[] pass);
	private native int NfccallJNIcheckdate(byte[] Date,String orgfilepath,int i);

    /**
     * Native functions for the Bluetooth read path. ReadCardact calls connectprocess,
     * Beginconnectprocess and, for a negative result, serviceprocess, then relays with sent and
     * receive, and ends with recvresult or close.
     */
    private native int BTcallJNIserviceprocess(String serveraddress,int serverport);
    private native int BTcallJNIBeginconnectprocess(String serveraddress,int serverport);
    private native int BTcallJNIconnectprocess(String NETCHANNEL_BT,int majorsessionID,byte[] i,String DEVICECODE_TEMP,String mEmuiversion,String mManufacturer);
    private native byte[] BTcallJNIreceive(int i,int cardtype);
    private native int BTcallJNIsent(int i,byte[] mData,int flag);

    private native byte[] BTcallJNIrecvresult(int i);

    private native int BTcallJNIclose(int i);

    /**
     * Reads from input on a worker thread, retrying every 50 ms until a read returns more than 0
     * bytes, and waits at most 2 seconds for that. Returns the byte count, or -1 on timeout, I/O
     * error or interruption. Each call makes a new two-thread pool and shuts it down.
     */
    public static int Btread(final InputStream input, final byte[] recvbuff)

    {
        int RetLen=-1;

        ExecutorService exec = Executors.newFixedThreadPool(2);

        Future<Integer> futureTask = exec.submit(
                new Callable<Integer>()
                {
                    public Integer call()
                    {
                        int RetU = 0;
                        // poll the stream until some data arrives
                        while (true)

                        {
                            try

                            {

                                // A read that returns -1 at end of stream is not above 0, so the
                                // loop keeps sleeping until the 2-second wait times out and -1 is
                                // returned.
                                RetU=input.read(recvbuff);

                                if(RetU>0)

                                {

                                    break;

                                }

                                Thread.sleep(50);

                            }

                            catch (IOException e)

                            {

                                return -1;

                            }

                            catch (InterruptedException e)

                            {

                                return RetU;

                            }

                        }
                        return RetU;
                    }

                }

        );
        try
        {
            // The timed get only proves the task finished within 2 s. Its value is ignored and
            // fetched again by the untimed get below, which then returns at once.
            futureTask.get(2000, TimeUnit.MILLISECONDS);
            RetLen = 0;
        }
        catch (InterruptedException | ExecutionException | TimeoutException e)
        {
            e.printStackTrace();
            RetLen=-1;
        }

        if(RetLen!=-1)
        {
            try

            {

                RetLen  = futureTask.get();

            }
            catch (InterruptedException | ExecutionException e)

            {

                e.printStackTrace();
            }
        }

        // cancel(true) interrupts a worker still running after a timeout. If it is in its 50 ms
        // sleep, the InterruptedException branch makes it return.
        futureTask.cancel(true);

        System.out.println("End!!!");

        exec.shutdown();
        return RetLen;
    }


    /**
     * Sends a 64-byte frame with 0x45 in bytes 0 and 3 through epIn, the host-to-device endpoint,
     * with a 200 ms timeout. The transfer result is only logged.
     */
    private void Enable4904()

    {
        byte[] pbySendData = new byte[64] ;
        int  cmdLen  = 64;

        int i = 0;
        for(i=0; i<64; i++)

        {

            pbySendData[i] = 0;

        }

        pbySendData[0 ]= 0x45;

        pbySendData[3] = 0x45;

        //*** Send Enable 4904 ***//
        int RetEnable4904=myDeviceConnection.bulkTransfer(epIn, pbySendData, cmdLen, 200);

        writeFile("Enable4904 ret="+RetEnable4904);

    }

    /**
     * Sends the same shape of frame as Enable4904 with 0x56 in bytes 0 and 3, and only logs the
     * result.
     */
    private void Disable4904()

    {
        byte[] pbySendData = new byte[64] ;
        int  cmdLen  = 64;

        int i = 0;
        for(i=0; i<64; i++)

        {

            pbySendData[i] = 0;

        }

        pbySendData[0 ]= 0x56;

        pbySendData[3] = 0x56;

        //*** Send Disable 4904 ***//
        int RetEnable4904=myDeviceConnection.bulkTransfer(epIn, pbySendData, cmdLen, 200);

        writeFile("Disable4904 ret="+RetEnable4904);

    }
    /**
     * Sends a SIM command with class A0, instruction F4 and 0x12 = 18 data bytes, formed by
     * sending the 9 given bytes twice, and returns the reply. BTwriteSimCardin passes the
     * BCD-packed IMSI and expects 0x90 at reply byte 10.
     */
    private byte[] BTSimWriteCard(byte[] ICCID_Before)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            // 0x24 = 36 covers bytes 4 through 39, the last copy of the 9 input bytes.
            sendbuf[3]=(byte)0x24;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x21;
            sendbuf[7]=(byte)0x6f;
            sendbuf[8]=(byte)0x17;

            sendbuf[9]=0;
            sendbuf[10]=0;
            sendbuf[11]=0;
            sendbuf[12]=0;

            sendbuf[13]=0x30;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;
            // SIM APDU header: CLA, INS, P1, P2, P3
            sendbuf[17]=(byte)0xa0;
            sendbuf[18]=(byte)0xf4;
            sendbuf[19]=0x00;
            sendbuf[20]=0x00;
            sendbuf[21]=0x12;
            // ICCID_Before needs at least 9 bytes. Bytes 22-30 and 31-39 carry the same 9 values.
            for(int i =0;i<9;i++)
            {
                sendbuf[22+i] =  ICCID_Before[i];
            }
            for(int i =0;i<9;i++)
            {
                sendbuf[31+i] =  ICCID_Before[i];
            }

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends the reader parameter frame, which callers' comments describe as setting the SIM baud
     * rate, and returns the reply. No caller checks the reply.
     */
    private byte[] BTSimSetParam(int UnitType)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            sendbuf[3]=(byte)0x12;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x0f;
            sendbuf[7]=(byte)0x61;
            sendbuf[8]=(byte)0x05;

            sendbuf[9]=0;
            sendbuf[10]=0;
            sendbuf[11]=0;
            sendbuf[12]=0;

            sendbuf[13]=0x24;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;
            // Bytes 17-20 of this frame are 11 00 00 0A rather than an A0-class SIM command.
            sendbuf[17]=0x11;
            sendbuf[18]=0x00;
            sendbuf[19]=0x00;
            sendbuf[20]=0x0a;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends SELECT for file 7FF0, the second directory that BTreadSimICCIDin and OTGreadSimICCID
     * look under for an IMSI file.
     */
    private byte[] BTSimGetWhiteCard4(int UnitType)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            sendbuf[3]=(byte)0x14;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x11;
            sendbuf[7]=(byte)0x6f;
            sendbuf[8]=(byte)0x07;

            sendbuf[9]=0;
            sendbuf[10]=0;
            sendbuf[11]=0;
            sendbuf[12]=0;

            sendbuf[13]=0x31;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;
            // SIM APDU header: CLA, INS, P1, P2, P3, then file id
            sendbuf[17]=(byte)0xa0;
            sendbuf[18]=(byte)0xa4;
            sendbuf[19]=0x00;
            sendbuf[20]=0x00;
            sendbuf[21]=0x02;
            sendbuf[22]=0x7f;
            sendbuf[23]=(byte)0xf0;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends the power-off frame. Callers treat a reply whose byte 0 is still 0 as no answer and
     * stop.
     */
    private byte[] BTSimPowerOff(int UnitType)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            // 0x0D = 13 counts bytes 4 through 16.
            sendbuf[3]=(byte)0x0D;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x0A;
            sendbuf[7]=(byte)0x63;
            sendbuf[8]=(byte)0x00;

            sendbuf[9]=0;
            sendbuf[10]=0;
            sendbuf[11]=0;
            sendbuf[12]=0;

            sendbuf[13]=0x22;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends the power-on frame. Callers read byte 1 of the reply as the card status and retry up
     * to three times.
     */
    private byte[] BTSimPowerOn(int UnitType)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            sendbuf[3]=(byte)0x0D;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x0A;
            sendbuf[7]=(byte)0x62;
            sendbuf[8]=(byte)0x00;

            sendbuf[9]=0;
            sendbuf[10]=0;
            sendbuf[11]=0;
            sendbuf[12]=0;

            sendbuf[13]=0x23;
            sendbuf[14]=0x02;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends READ BINARY of 9 bytes from offset 0 for the selected IMSI file. The data lands at
     * reply offsets 10-18 and the status at 19.
     */
    private byte[] BTSimReadCard()
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            sendbuf[3]=(byte)0x12;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x0F;

            sendbuf[7]=(byte)0x6F;
            sendbuf[8]=(byte)0x05;

            sendbuf[13]=(byte)0x30;
            sendbuf[14]=(byte)0x00;
            sendbuf[15]=(byte)0x00;
            sendbuf[16]=(byte)0x00;
            // SIM APDU header: CLA, INS, P1, P2, P3
            sendbuf[17]=(byte)0xa0;
            sendbuf[18]=(byte)0xb0;

            sendbuf[19]=0x00;
            sendbuf[20]=0x00;
            sendbuf[21]=0x09;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends UPDATE RECORD (A0 DC), record 1 in absolute mode, with 0x28 = 40 data bytes, and
     * returns the reply. The record is 12 0xFF, 0xFD, 12 0xFF, 0x08, 0x91, the 7 number bytes and
     * 6 0xFF, giving 12+1+12+1+1+7+6 = 40.
     */
    private byte[] BTSimWriteMSISDN(byte[] sendcmd)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            // 0x3a = 58 covers bytes 4 through 61, the last padding byte of the record.
            sendbuf[3]=(byte)0x3a;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x37;
            sendbuf[7]=(byte)0x6F;
            sendbuf[8]=(byte)0x2d;

            sendbuf[9]=0;
            sendbuf[10]=0;
            sendbuf[11]=0;
            sendbuf[12]=0;

            sendbuf[13]=0x40;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;
            // SIM APDU header: CLA, INS, P1, P2, P3
            sendbuf[17]=(byte)0xa0;
            sendbuf[18]=(byte)0xdc;
            sendbuf[19]=(byte)0x01;
            sendbuf[20]=(byte)0x04;
            sendbuf[21]=(byte)0x28;

            for(int i =0;i<12;i++)
                sendbuf[22+i] = (byte)0xff;
            sendbuf[34]=(byte)0xfd;
            for(int i =0;i<12;i++)
                sendbuf[35+i] = (byte)0xff;
            // The 0x08 counts the 0x91 byte plus the 7 number bytes (1 + 7 = 8).
            sendbuf[47]=(byte)0x08;
            sendbuf[48]=(byte)0x91;
            // sendcmd needs at least 7 bytes. Callers pass the BCD-packed number, so digits past
            // the 14th are not sent.
            for(int i =0;i<7;i++)
            {
                sendbuf[49+i] = sendcmd[i];
            }
            sendbuf[56]=(byte)0xff;
            sendbuf[57]=(byte)0xff;
            sendbuf[58]=(byte)0xff;
            sendbuf[59]=(byte)0xff;
            sendbuf[60]=(byte)0xff;
            sendbuf[61]=(byte)0xff;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Sends READ RECORD 1 (A0 B2 01 04) for 40 bytes, with 0x40 in byte 13 and a body length of
     * 0x14.
     */
    private byte[] BTSimReadMSISDN(int UnitType)
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            sendbuf[3]=(byte)0x14;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x11;
            sendbuf[7]=(byte)0x6F;
            sendbuf[8]=(byte)0x05;

            sendbuf[9]=(byte)0x00;
            sendbuf[10]=(byte)0x00;
            sendbuf[11]=(byte)0x00;
            sendbuf[12]=(byte)0x00;

            sendbuf[13]=0x40;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;
            // SIM APDU header: CLA, INS, P1, P2, P3
            sendbuf[17]=(byte)0xa0;
            sendbuf[18]=(byte)0xb2;
            sendbuf[19]=(byte)0x01;
            sendbuf[20]=(byte)0x04;
            sendbuf[21]=(byte)0x28;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * The READ RECORD that BTReadSMSNOIn uses. It differs from the int overload only in byte 13
     * (0x7B) and in byte 3 and byte 6 (0x12 and 0x0F).
     */
    private byte[] BTSimReadMSISDN()
    {
        int ret=-1;
        byte ReceiveBuffer[]=new byte[100];
        byte sendbuf[]=new byte[100];
        try {
            writeFile("Come into ItemClickEvent 3");
            btInput = btSocket.getInputStream();
            btOutput = btSocket.getOutputStream();
            sendbuf[0]=(byte)0xAA;
            sendbuf[1]=(byte)0x96;
            sendbuf[2]=(byte)0x69;
            sendbuf[3]=(byte)0x12;  //消息正文长度

            sendbuf[4]=(byte)0xe8;
            sendbuf[5]=(byte)0x7d;
            sendbuf[6]=(byte)0x0F;
            sendbuf[7]=(byte)0x6F;
            sendbuf[8]=(byte)0x05;

            sendbuf[9]=(byte)0x00;
            sendbuf[10]=(byte)0x00;
            sendbuf[11]=(byte)0x00;
            sendbuf[12]=(byte)0x00;

            sendbuf[13]=0x7b;
            sendbuf[14]=0x00;
            sendbuf[15]=0x00;
            sendbuf[16]=0x00;
            // SIM APDU header: CLA, INS, P1, P2, P3
            sendbuf[17]=(byte)0xa0;
            sendbuf[18]=(byte)0xb2;
            sendbuf[19]=(byte)0x01;
            sendbuf[20]=(byte)0x04;
            sendbuf[21]=(byte)0x28;

            writeFile("receive buffer : "+ printHexString(sendbuf));
            btOutput.write(sendbuf);
            writeprocess("1");
            ret=SimBtread( btInput, ReceiveBuffer);
            writeFile("receive buffer 1110 a1=" + ret);
            writeFile("receive bufferbegin : " + printHexString(ReceiveBuffer));
        } catch (IOException e) {
            writeFile("Come into ItemClickEvent 5");
            e.printStackTrace();
        }
        return ReceiveBuffer;
    }
    /**
     * Returns wall-clock milliseconds from System.currentTimeMillis, whatever para holds.
     */
    private long Nfccallbackgetcurrentmtime(byte[] para){
        return System.currentTimeMillis();
    }
    /**
     * Sends the payload of a frame to the NFC-B tag and returns the tag's reply. Byte 3 of the
     * frame gives the payload length and the payload starts at byte 4. Replies beginning 69 82 or
     * 69 86 are replaced by a new 65-byte array with 10 leading 0xFF bytes, and a lost tag, a null
     * handle or an I/O error sets 0xFF in the first 10 bytes of the 65-byte default.
     */
    private byte[] NfccallbacksousbWrite(byte[] para){
        int i;
        byte[] ret=new byte[65];
        byte[] ret1=new byte[65];
        boolean returnflg=false;
        // byte 3 holds the length of the payload that starts at byte 4
        byte[] paraset=new byte[para[3]&0xff];
        for(i=0;i<paraset.length;i++)
            paraset[i]=para[i+4];

        try {
            writeprocess("1");
            writeFile("pass callJNIByteusbwrite Check="+ printHexString(para));
            // transceive replaces ret, so on success the returned array has the tag's reply length
            // rather than 65.
            ret=isodep.transceive(paraset);

            writeprocess("1");
            writeFile("pass callJNIByteusbwrite InputReport lenth="+ ret.length);
            // 69 82 and 69 86 are ISO 7816 error status words. Both map to the same all-0xFF
            // marker that the error branches use.
            if (ret[0] == 0x69 && ret[1] == (byte)0x86) {
                ret1[0] = (byte) 0xFF;
                ret1[1] = (byte) 0xFF;
                ret1[2] = (byte) 0xFF;
                ret1[3] = (byte) 0xFF;
                ret1[4] = (byte) 0xFF;
                ret1[5] = (byte) 0xFF;
                ret1[6] = (byte) 0xFF;
                ret1[7] = (byte) 0xFF;
                ret1[8] = (byte) 0xFF;
                ret1[9] = (byte) 0xFF;
                returnflg=true;
            }
            if (ret[0] == 0x69 && ret[1] == (byte)0x82) {
                ret1[0] = (byte) 0xFF;
                ret1[1] = (byte) 0xFF;
                ret1[2] = (byte) 0xFF;
                ret1[3] = (byte) 0xFF;
                ret1[4] = (byte) 0xFF;
                ret1[5] = (byte) 0xFF;
                ret1[6] = (byte) 0xFF;
                ret1[7] = (byte) 0xFF;
                ret1[8] = (byte) 0xFF;
                ret1[9] = (byte) 0xFF;
                returnflg=true;
            }
            writeFile("pass callJNIByteusbwrite 22222222 InputReport="+ printHexString(ret));
        } catch (TagLostException err) {
            err.printStackTrace();
            writeFile("pass callJNIByteusbwrite 22222222 TagLostException");
            ret[0] = (byte) 0xFF;
            ret[1] = (byte) 0xFF;
            ret[2] = (byte) 0xFF;
            ret[3] = (byte) 0xFF;
            ret[4] = (byte) 0xFF;
            ret[5] = (byte) 0xFF;
            ret[6] = (byte) 0xFF;
            ret[7] = (byte) 0xFF;
            ret[8] = (byte) 0xFF;
            ret[9] = (byte) 0xFF;
        }catch (NullPointerException err) {
            err.printStackTrace();
            writeFile("pass callJNIByteusbwrite 22222222 NullPointerException");
            ret[0] = (byte) 0xFF;
            ret[1] = (byte) 0xFF;
            ret[2] = (byte) 0xFF;
            ret[3] = (byte) 0xFF;
            ret[4] = (byte) 0xFF;
            ret[5] = (byte) 0xFF;
            ret[6] = (byte) 0xFF;
            ret[7] = (byte) 0xFF;
            ret[8] = (byte) 0xFF;
            ret[9] = (byte) 0xFF;
        }catch (IOException err) {
            err.printStackTrace();
            writeFile("pass callJNIByteusbwrite 22222222 IOException");
            ret[0] = (byte) 0xFF;
            ret[1] = (byte) 0xFF;
            ret[2] = (byte) 0xFF;
            ret[3] = (byte) 0xFF;
            ret[4] = (byte) 0xFF;
            ret[5] = (byte) 0xFF;
            ret[6] = (byte) 0xFF;
            ret[7] = (byte) 0xFF;
            ret[8] = (byte) 0xFF;
            ret[9] = (byte) 0xFF;
        }
        if(returnflg){
            return ret1;
        }


        return ret;
    }
    /**
     * Returns NfcB.getApplicationData for the connected tag. A null isodep gives the 65-byte
     * default with 10 leading 0xFF bytes.
     */
    private byte[] NfccallbacksousbRead(byte[] para){
        byte[] ret=new byte[65];

        writeFile("pass callJNIByteusbwrite 1111111www");
        try {
            writeprocess("1");
            ret= isodep.getApplicationData();
            writeprocess("1");
            writeFile("pass callJNIByteusbwrite 333333333www");
        }catch (NullPointerException err) {
            err.printStackTrace();
            ret[0]=(byte)0xFF;
            ret[1]=(byte)0xFF;
            ret[2]=(byte)0xFF;
            ret[3]=(byte)0xFF;
            ret[4]=(byte)0xFF;
            ret[5]=(byte)0xFF;
            ret[6]=(byte)0xFF;
            ret[7]=(byte)0xFF;
            ret[8]=(byte)0xFF;
            ret[9]=(byte)0xFF;
        }
        return ret;
    }

    /**
     * Does the same as NfccallbacksousbWrite: send the payload at bytes 4.. (length in byte 3),
     * return the reply, and substitute a 10-byte 0xFF marker for 69 82, 69 86 or any transceive
     * failure.
     */
    private byte[] NfccallbacksousbWrite11(byte[] senddata) {
        byte[] bret = new byte[65];
        byte[] receivebuffer = new byte[65];
        int datalen = (senddata[3]) & 0xFF;

        byte[] senddata1 = new byte[datalen];
        for (int i = 0; i < datalen; i++) {
            senddata1[i] = senddata[i + 4];
        }

        boolean isExit = false;
        try {
            writeprocess("1");
            receivebuffer = isodep.transceive(senddata1);
            writeprocess("1");
            if ((receivebuffer[0] == 0x69) && (receivebuffer[1] == (byte)0x86)) {
                bret[0] = (byte)0xff;
                bret[1] = (byte)0xff;
                bret[2] = (byte)0xff;
                bret[3] = (byte)0xff;
                bret[4] = (byte)0xff;
                bret[5] = (byte)0xff;
                bret[6] = (byte)0xff;
                bret[7] = (byte)0xff;
                bret[8] = (byte)0xff;
                bret[9] = (byte)0xff;
                isExit = true;
            }
            if ((receivebuffer[0] == 0x69) && (receivebuffer[1] == (byte)0x82)) {
                bret[0] = (byte)0xff;
                bret[1] = (byte)0xff;
                bret[2] = (byte)0xff;
                bret[3] = (byte)0xff;
                bret[4] = (byte)0xff;
                bret[5] = (byte)0xff;
                bret[6] = (byte)0xff;
                bret[7] = (byte)0xff;
                bret[8] = (byte)0xff;
                bret[9] = (byte)0xff;
                isExit = true;
            }
        } catch (TagLostException e) {
            e.printStackTrace();
            receivebuffer[0] = (byte)0xff;
            receivebuffer[1] = (byte)0xff;
            receivebuffer[2] = (byte)0xff;
            receivebuffer[3] = (byte)0xff;
            receivebuffer[4] = (byte)0xff;
            receivebuffer[5] = (byte)0xff;
            receivebuffer[6] = (byte)0xff;
            receivebuffer[7] = (byte)0xff;
            receivebuffer[8] = (byte)0xff;
            receivebuffer[9] = (byte)0xff;
        } catch (NullPointerException e) {
            e.printStackTrace();
            receivebuffer[0] = (byte)0xff;
            receivebuffer[1] = (byte)0xff;
            receivebuffer[2] = (byte)0xff;
            receivebuffer[3] = (byte)0xff;
            receivebuffer[4] = (byte)0xff;
            receivebuffer[5] = (byte)0xff;
            receivebuffer[6] = (byte)0xff;
            receivebuffer[7] = (byte)0xff;
            receivebuffer[8] = (byte)0xff;
            receivebuffer[9] = (byte)0xff;
        } catch (IOException e) {
            e.printStackTrace();
            receivebuffer[0] = (byte)0xff;
            receivebuffer[1] = (byte)0xff;
            receivebuffer[2] = (byte)0xff;
            receivebuffer[3] = (byte)0xff;
            receivebuffer[4] = (byte)0xff;
            receivebuffer[5] = (byte)0xff;
            receivebuffer[6] = (byte)0xff;
            receivebuffer[7] = (byte)0xff;
            receivebuffer[8] = (byte)0xff;
            receivebuffer[9] = (byte)0xff;
        }
        // On failure receivebuffer is still the 65-byte default with its first 10 bytes set to
        // 0xFF, so both failure kinds return the same marker.
        if (isExit != true) {
            bret = receivebuffer;
        }
        return bret;
    }

    /**
     * Takes the first direction-0 endpoint of myInterface as epIn and the first direction-128
     * endpoint as epOut, whatever their type. With a null interface it returns and leaves both
     * unchanged.
     */
    private void OTGCheck() {
        int i;

        writeFile("pass callJNIByteusbwrite 1111111");

        try {
            writeprocess("1");
            try {
                for (i = 0; i < myInterface.getEndpointCount(); i++) {
                    // 0 is UsbConstants.USB_DIR_OUT and 128 is USB_DIR_IN. This pass overwrites
                    // any interrupt-only choice made by assignEndpoint.
                    if (myInterface.getEndpoint(i).getDirection() == 0) {
                        epIn = myInterface.getEndpoint(i);
                        break;
                    }
                }

                for (i = 0; i < myInterface.getEndpointCount(); i++) {
                    if (myInterface.getEndpoint(i).getDirection() == 128) {
                        epOut = myInterface.getEndpoint(i);
                        break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
            return;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            return;
        }
    }

    /**
     * USB version of BTReadSMSNOIn. Simusbwrite replies carry the data 4 bytes later than the
     * Bluetooth replies, so the checks use offsets 5, 14 and 54 instead of 1, 10 and 50. The
     * device is closed on every exit, so ConnectStatus must run again before the next USB call.
     */
    private int OTGReadSMSNOIn(byte[] pSmsNO) {
        byte[] pCmd;
        pCmd = new byte[2];

        byte[] response = OTGSimPowerOff(0x01);
        // Simusbwrite returns a zeroed 65-byte buffer when nothing is read, so byte 0 = 0 means no
        // reply.
        if (response[0] == 0) {
            writeFile("pass SimPowerOff 0");
            closedevice();
            return -1;
        }
        writeFile("pass SimPowerOff 1");
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }

        int i;
        for (i = 0; i < 3; i++) {
            response = OTGSimPowerOn(0x01);
            // Status byte 5 = 1 + 4 for the USB prefix. 18, 20 and 22 are 0x12, 0x14 and 0x16.
            if ((response[5] == 18) || (response[5] == 20) || (response[5] == 22)) {
                break;
            }
        }
        // As on Bluetooth, any status of 18 or more passes after three tries, and bytes 0x80 and
        // above are negative and fail.
        if (response[5] < 18) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32) {
            e32.printStackTrace();
        }
        OTGSimSetParam(0x01);
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322) {
            e322.printStackTrace();
        }
        pCmd[0] = (byte)0x3F;
        pCmd[0x01] = (byte)0x00;
        response = OTGSimGetSelectFile(pCmd);
        // Byte 4 is the first reply byte after the 4-byte USB prefix. A 0 there means the reader
        // returned nothing.
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        // -97 is 0x9F as a signed byte, the SELECT success status, now at 10 + 4 = 14.
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3222) {
            e3222.printStackTrace();
        }
        pCmd[0] = (byte)0x7F;
        pCmd[0x01] = (byte)0x10;
        response = OTGSimGetSelectFile(pCmd);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32222) {
            e32222.printStackTrace();
        }
        pCmd[0] = (byte)0x6F;
        pCmd[0x01] = (byte)0x42;
        response = OTGSimGetSelectFile(pCmd);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322222) {
            e322222.printStackTrace();
        }
        response = OTGSimReadMSISDN();
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        // -112 is 0x90. The 40 record bytes start at 14, so the status is at 14 + 40 = 54.
        if (response[54] != -112) {
            closedevice();
            return -1;
        }
        writeFile("ret : " + printHexString(response));
        byte[] csms = new byte[20];
        for (i = 0; i < 7; i++) {
            // 41 = 14 + 27, the record offset where OTGSimWriteMSISDN places the number (19 + 27 =
            // 46 in its frame).
            csms[i] = response[i + 41];
        }
        writeFile("csms : " + printHexString(csms));
        writeFile("pSmsNO : " + printHexString(pSmsNO));
        // The 20-byte csms array has 13 zero bytes after the number. BCDToStr decodes them as '0'
        // digits unless the number's last byte ends with an 0xF nibble.
        BCDToStr(csms, pSmsNO);
        writeFile("pSmsNO : " + printHexString(pSmsNO));

        closedevice();
        return 0;
    }

    /**
     * USB version of BTReadSimIMSIIn: the same SELECT path 3F00/7F20/6F07 and a 9-byte READ
     * BINARY, with reply offsets shifted by 4 bytes. The device is closed on every exit.
     */
    private int OTGReadSimIMSIIn(byte[] pImsi) {
        byte[] cardinfo;
        cardinfo = new byte[2];

        byte[] response = OTGSimPowerOff(0x01);
        if (response[0] == 0) {
            writeFile("pass SimPowerOff 0");
            closedevice();
            return -1;
        }
        writeFile("pass SimPowerOff 1");
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }

        int i;
        for (i = 0; i < 3; i++) {
            response = OTGSimPowerOn(0x01);
            if ((response[5] == 18) || (response[5] == 20) || (response[5] == 22)) {
                break;
            }
        }
        if (response[5] < 18) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32) {
            e32.printStackTrace();
        }
        OTGSimSetParam(0x01);
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322) {
            e322.printStackTrace();
        }
        cardinfo[0] = (byte)0x3F;
        cardinfo[0x01] = (byte)0x00;
        response = OTGSimGetSelectFile(cardinfo);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3222) {
            e3222.printStackTrace();
        }
        cardinfo[0] = (byte)0x7F;
        cardinfo[0x01] = (byte)0x20;
        response = OTGSimGetSelectFile(cardinfo);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32222) {
            e32222.printStackTrace();
        }
        cardinfo[0] = (byte)0x6F;
        cardinfo[0x01] = (byte)0x07;
        response = OTGSimGetSelectFile(cardinfo);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322222) {
            e322222.printStackTrace();
        }
        response = OTGSimReadCard();
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        // Status at 14 + 9 = 23 after the 9 IMSI bytes.
        if (response[23] != -112) {
            closedevice();
            return -1;
        }
        byte[] csimsi = new byte[20];
        for (i = 0; i < 9; i++) {
            // (i + 10) + 4 starts the copy at offset 14, the first data byte.
            csimsi[i] = response[(i + 0x0A) + 4];
        }
        BCDToStr(csimsi, pImsi);

        closedevice();
        return 0;
    }

    /**
     * USB frame for the A0 F4 write. Byte 0 is 0x7D, and bytes 1 and 3 both hold 0x21 = 33, the
     * count of bytes 4 through 36. The header sits at 14-18 (A0 F4 00 00 12) and the 9 input bytes
     * are written twice, at 19-27 and 28-36.
     */
    private byte[] OTGSimWriteCard(byte[] senddata) {
        byte[] data;
        int i;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x21;
        data[2] = (byte)0x00;
        data[3] = (byte)0x21;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x17;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xF4;
        data[0x12] = (byte)0x12;
        for (i = 0; i < 9; i++) {
            // (i + 10) + 9 = 19 + i for the first copy, and (i + 10) + 18 = 28 + i for the second.
            data[(i + 0x0A) + 9] = senddata[i];
        }
        for (i = 0; i < 9; i++) {
            data[(i + 0x0A) + 18] = senddata[i];
        }
        // Only the first 64 bytes of the 100-byte frame are sent. This frame ends at byte 36, so
        // nothing is cut.
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB READ BINARY of 9 bytes for the selected IMSI file. Its fields sit 3 bytes below the
     * Bluetooth frame from byte 4 on: the header at 14 instead of 17, byte 10 instead of 13.
     */
    private byte[] OTGSimReadCard() {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB0;
        data[0x10] = (byte)0x00;
        data[0x11] = (byte)0x00;
        data[0x12] = (byte)0x09;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB READ RECORD 1 (A0 B2 01 04) of 40 bytes, with 0x40 in byte 10 and 0x11 as its length
     * bytes.
     */
    private byte[] OTGSimReadMSISDN(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x40;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB2;
        data[0x10] = (byte)0x01;
        data[0x11] = (byte)0x04;
        data[0x12] = (byte)0x28;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * The USB READ RECORD that OTGReadSMSNOIn uses. It differs from the int overload in byte 10
     * (0x7B) and in its length bytes 0x0F = 15, which count bytes 4 through 18.
     */
    private byte[] OTGSimReadMSISDN() {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x7B;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB2;
        data[0x10] = (byte)0x01;
        data[0x11] = (byte)0x04;
        data[0x12] = (byte)0x28;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * Builds the same 9-byte READ BINARY as OTGSimReadCard. P1 and P2 are left as zeros instead of
     * being set.
     */
    private byte[] OTGSimGetWhiteCard(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB0;
        data[0x12] = (byte)0x09;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB SELECT for 7F20. Bytes 1 and 3 hold 0x11 = 17, covering bytes 4 through 20, where the
     * file id ends.
     */
    private byte[] OTGSimGetWhiteCard1(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x2E;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x7F;
        data[0x14] = (byte)0x20;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB SELECT for 6F07, with 0x2F in byte 10 where OTGSimGetSelectFile uses 0x2E.
     */
    private byte[] OTGSimGetWhiteCard2(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x2F;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x6F;
        data[0x14] = (byte)0x07;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB SELECT for 7FF0, the second directory checked for an IMSI file by OTGreadSimICCID.
     */
    private byte[] OTGSimGetWhiteCard4(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x31;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x7F;
        data[0x14] = (byte)0xF0;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB SELECT for the two-byte file id in bDi[0..1]. All USB SIM sequences use it and test
     * response[14] for 0x9F (-97).
     */
    private byte[] OTGSimGetSelectFile(byte[] bDi) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x2E;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x11] = (byte)0x00;
        data[0x12] = (byte)0x02;
        data[0x13] = bDi[0];
        data[0x14] = bDi[0x01];
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB version of the parameter frame. Its 11 00 00 0A bytes sit at 14-17, 3 below the
     * Bluetooth positions.
     */
    private byte[] OTGSimSetParam(int iType) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x61;
        data[5] = (byte)0x05;
        data[10] = (byte)0x24;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0x11;
        data[0x11] = (byte)0x0A;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB power-on frame. The card status comes back at byte 5 of the 65-byte reply.
     */
    private byte[] OTGSimPowerOn(int iPowNO) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0A;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0A;
        data[4] = (byte)0x62;
        data[5] = (byte)0x00;
        data[6] = (byte)0x00;
        data[7] = (byte)0x00;
        data[8] = (byte)0x00;
        data[9] = (byte)0x00;
        data[0x0A] = (byte)0x23;
        data[0x0B] = (byte)0x02;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB power-off frame. Callers only test byte 0 of the reply for a nonzero value.
     */
    private byte[] OTGSimPowerOff(int iPowNO) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0A;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0A;
        data[4] = (byte)0x63;
        data[5] = (byte)0x00;
        data[6] = (byte)0x00;
        data[7] = (byte)0x00;
        data[8] = (byte)0x00;
        data[9] = (byte)0x00;
        data[0x0A] = (byte)0x22;
        data[0x0B] = (byte)0x00;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB READ BINARY of 10 bytes, used for the ICCID after 2FE2 is selected. The status lands at
     * 14 + 10 = 24.
     */
    private byte[] OTGSimGetICCID(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB0;
        data[0x12] = (byte)0x0A;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB SELECT for 3F00, built like OTGSimGetSelectFile with 0x32 in byte 10.
     */
    private byte[] OTGSimGetICCID1(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x32;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x3F;
        data[0x14] = (byte)0x00;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * USB SELECT for 2FE2, the ICCID file.
     */
    private byte[] OTGSimGetICCID2(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x32;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x2F;
        data[0x14] = (byte)0xE2;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }
    
  //初始化OTG接触连接接口
//*************************************************************************************************************************
    private native int OTGcallJNIfirstprocess(String appPath, int appCode, byte[] recBuff,  String spath, int ipathlen,String cpath,String ppath);
    
    
    /**
     * Native functions for the USB read path. OTGReadCardact calls connectprocess, then
     * firstprocess and secondprocess, and receivetext and receivebmp when the result points to the
     * file server.
     */
    private native byte[] OTGcallJNIsecondprocess(int time,int itype);



    private native int OTGcallJNIconnectprocess(String appPath, int appCode, byte[] recBuff, String sPath,String ipath,String cpath);


    private native int OTGcallJNIByte(byte[] sbBuff);
    
    private native byte[] OTGcallJNIreceivebmp(String appPath, int appCode, String strName);
    
    private native byte[] OTGcallJNIreceivetext(String appPath, int appCode, String strName);
    

//***************************************************************************************************************************


//USB OTG 接口
//***************************************************************************************************************************

    private byte[] OTGcallbackByteusbwrite(byte[] sbBuff) {
	// Writes sbBuff to each direction-0 endpoint until one accepts bytes, then reads up to 64
	// bytes from each direction-128 endpoint until one returns data, with 2-second timeouts. Byte
	// 0 of the 65-byte result is set to 0xFF when bytes 4-5 are 69 82 or 69 86 or when bytes 0-5
	// are all zero, so byte 0 marks failure. OTGReadCardact sends the '$' '@' serial request
	// through it.
	byte[] inbuff = new byte[65];	
	writeFile("pass callJNIByteusbwrite 1111111");
	writeFile("pass callJNIByteusbwrite buf="+printHexString(sbBuff));
    	try {	    		
    		writeprocess("1");
    		int ret = 0;
    		for (int i = 0; i < myInterface.getEndpointCount(); i++) {
				if(myInterface.getEndpoint(i).getDirection() == 0)
				{
					epIn = myInterface.getEndpoint(i);
					ret = myDeviceConnection.bulkTransfer(epIn,sbBuff,64,2000);
					writeFile("pass callJNIByteusbwrite 22222222, AA 1 ret="+ret);
					if(ret >0 ) {
						break;				
					}
				}
			}
			for (int i = 0; i < myInterface.getEndpointCount(); i++) {
				if(myInterface.getEndpoint(i).getDirection() == 128)
				{
					epOut = myInterface.getEndpoint(i);
					ret = myDeviceConnection.bulkTransfer(epOut,inbuff,64,2000);
					writeFile("pass callJNIByteusbwrite 333333333, AA 8 ret="+ret );
					if(ret > 0) {
						break;				
					}
				}
			}
			writeFile("pass callJNIByteusbwrite InputReport="+printHexString(inbuff));
			writeFile("pass callJNIByteusbwrite 333333333");			
    	}catch(NullPointerException e){
    		e.printStackTrace();
    	}
	        byte[] InputReport = inbuff;		
				// 状态字 6982 / 6986 或应答全零时标记为失败
				if(InputReport[4]==0x69 && InputReport[5]==(byte)0x82)
				{
					InputReport[0]=(byte) 0xff;
				}
				if(InputReport[4]==0x69 && InputReport[5]==(byte)0x86)
				{
					InputReport[0]=(byte) 0xff;
				}
				if((InputReport[0]==0 && InputReport[1]==0 && InputReport[2]==0 && InputReport[3]==0 && InputReport[4]==0 &&
					InputReport[5]==0 &&InputReport[6]==0 &&InputReport[7]==0 &&InputReport[8]==0 &&InputReport[9]==0))
					
				{
					InputReport[0]=(byte) 0xff;
				}
				// Bytes 0-5 all zero already covers the ten-byte check above, so a reply that is
				// empty in its first six bytes is always marked.
				if((InputReport[0]==0 && InputReport[1]==0 && InputReport[2]==0 && InputReport[3]==0 && InputReport[4]==0 &&
						InputReport[5]==0))
						
					{
					InputReport[0]=(byte) 0xff;
					}
			
	        return InputReport;
    }


    /**
     * Writes sbBuff through epIn (host to device) with a 2-second timeout, ignores the transfer
     * result and always returns an empty 65-byte array. A null connection is caught the same way.
     */
    private byte[] OTGcallbacksousbWrite(byte[] sbBuff) {
    	byte[] inbuff = new byte[65];
    	try {    			    		
    		writeprocess("1");
    		writeFile("pass callJNIByteusbwrite 00000111111");
			myDeviceConnection.bulkTransfer(epIn,sbBuff,64,2000);
			writeprocess("1");
			writeFile("pass callJNIByteusbwrite Check="+printHexString(sbBuff));
			writeFile("pass callJNIByteusbwrite 22222222");
			 return inbuff;
    	}catch (NullPointerException e) {
    		e.printStackTrace();
    		return inbuff;
    	}
    }


    /**
     * Reads up to 64 bytes from epOut (device to host) with a 150 ms timeout, much shorter than
     * the other USB reads, and marks failure in byte 0 the same way as OTGcallbackByteusbwrite.
     */
    private byte[] OTGcallbacksousbRead(byte[] sbBuff) {
    	byte[] inbuff = new byte[65];
    	int length = -1;
    	writeFile("pass callJNIByteusbwrite 1111111");
    	try {	    		
    		writeprocess("1");
			length=myDeviceConnection.bulkTransfer(epOut,inbuff,64,150);
			writeprocess("1");
			writeFile("pass callJNIByteusbwrite InputReport="+printHexString(inbuff));
			writeFile("pass callJNIByteusbwrite 333333333");	
		} catch (NullPointerException e) {	
			e.printStackTrace();					
		}	
	
		// bulkTransfer returns a negative count on failure or timeout. length also stays -1 when
		// the connection is null and the exception was caught.
		if( length <0)
		{			
			inbuff[0]=(byte) 0xff;
		}
		if(inbuff[4]==0x69 && inbuff[5]==(byte)0x82)
		{
			inbuff[0]=(byte) 0xff;
		}
		if(inbuff[4]==0x69 && inbuff[5]==(byte)0x86)
		{
			inbuff[0]=(byte) 0xff;
		}
		writeFile("pass callJNIByteusbwrite 44444444444");
		if((inbuff[0]==0 && inbuff[1]==0 && inbuff[2]==0 && inbuff[3]==0 && inbuff[4]==0 &&
				inbuff[5]==0 &&inbuff[6]==0 &&inbuff[7]==0 &&inbuff[8]==0 &&inbuff[9]==0))
				
			{	writeFile("pass callJNIByteusbwrite 55555555555");
				inbuff[0]=(byte) 0xff;
			}
		if((inbuff[0]==0 && inbuff[1]==0 && inbuff[2]==0 && inbuff[3]==0 && inbuff[4]==0 &&
				inbuff[5]==0))
				
			{
				writeFile("pass callJNIByteusbwrite 55555555555");
				inbuff[0]=(byte) 0xff;
			}
	
		return inbuff;
	}



    /**
     * Returns System.currentTimeMillis whatever sbBuff holds.
     */
    private long OTGcallbackgetcurrentmtime(byte[] sbBuff)  {

 		return System.currentTimeMillis();
 	}


    // 组装写号码记录的命令帧 (号码取 msisdn 前 7 字节) 并发送
    private byte[] OTGSimWriteMSISDN(byte[] msisdn) {
    	// Lays out the same 40-byte record as BTSimWriteMSISDN, 3 bytes lower: header 14-18, 12
    	// 0xFF, FD at 31, 12 0xFF, 08 91 at 44-45, the number at 46-52 and 0xFF at 53-58. Bytes 1
    	// and 3 hold 0x37 = 55, counting bytes 4 through 58.
    	byte[] sendBuff = new byte[100];
    	sendBuff[0] = 0x7D;
    	sendBuff[1] = 0x37;
    	sendBuff[2] = 0x00;
    	sendBuff[3] = 0x37;
    	sendBuff[4] = 0x6F;
    	sendBuff[5] = 0x2D;
    	sendBuff[10] = 0x40;
    	sendBuff[11] = 0x00;
    	sendBuff[14] = (byte) 0xA0;
    	sendBuff[15] = (byte) 0xDC;
    	sendBuff[16] = 0x01;
    	sendBuff[17] = 0x04;
    	sendBuff[18] = 0x28;
    	for (int i = 0; i < 12; i++) {
    		sendBuff[i + 19] = (byte) 0xff;
    	}
    	sendBuff[31] = (byte) 0xFD;
    	for (int i = 0; i < 12; i++) {
    		sendBuff[i + 32] = (byte) 0xff;
    	}
    	sendBuff[44] = 0x08;
    	sendBuff[45] = (byte) 0x91;
    	for (int i = 0; i < 7; i++) {
    		// msisdn needs at least 7 bytes. Callers pass the BCD result array sized as digit
    		// count + 1, so the number must have at least 6 digits.
    		sendBuff[i + 46] = msisdn[i];
    	}
    	sendBuff[53] = (byte) 0xff;
    	sendBuff[54] = (byte) 0xff;
    	sendBuff[55] = (byte) 0xff;
    	sendBuff[56] = (byte) 0xff;
    	sendBuff[57] = (byte) 0xff;
    	sendBuff[58] = (byte) 0xff;
    	byte[] recBuff = Simusbwrite(sendBuff);
    	writeprocess("1");
    	writeFile("receive buffer 1110 a1=0");
    	writeFile("receive buffer : " + printHexString(sendBuff));
    	writeFile("receive bufferbegin : " + printHexString(recBuff));
    	return recBuff;
    }


    /**
     * Sends a 64-byte frame with 0xB5 in bytes 0 and 3 through epIn with a 200 ms timeout, the
     * same shape as Enable4904 and Disable4904. The result is not checked or logged.
     */
    private void Reset4904() {
    	byte[] resetBuff = new byte[64];
    	for (int i = 0; i < 64; i++) {
    		resetBuff[i] = 0;
    	}
    	resetBuff[0] = (byte) 0xB5;
    	resetBuff[3] = (byte) 0xB5;
    	myDeviceConnection.bulkTransfer(epIn, resetBuff, 64, 200);
    }


    // 在后台线程读取数据, 最多等待 5 秒, 超时或出错返回 -1
    public static int SimBtread(final InputStream stream, final byte[] recBuff) {
    	ExecutorService service = Executors.newFixedThreadPool(2);
    	Future<Integer> future = service.submit(new Callable<Integer>() {
    		@Override
    		public Integer call() throws Exception {
    			// A single read: the result is whatever one read call returns, which can be fewer
    			// bytes than a full reply, or -1 at end of stream. Unlike Btread it does not retry
    			// on 0 bytes.
    			return stream.read(recBuff);
    		}
    	});
    	int ret;
    	try {
    		// The timed get only confirms the read finished within 5 s. The count is taken from
    		// the untimed get below.
    		future.get(5000L, TimeUnit.MILLISECONDS).intValue();
    		ret = 0;
    	} catch (InterruptedException | ExecutionException | TimeoutException e) {
    		e.printStackTrace();
    		ret = -1;
    	}
    	if (ret != -1) {
    		try {
    			ret = future.get();
    		} catch (InterruptedException | ExecutionException e) {
    			e.printStackTrace();
    		}
    	}
    	// cancel(true) interrupts a read still pending after a timeout, and shutdown lets the
    	// pool's threads end.
    	future.cancel(true);
    	service.shutdown();
    	return ret;
    }


    /**
     * Sends the first 64 bytes of sbBuff to the first direction-0 endpoint that accepts them, then
     * reads up to 64 bytes from the direction-128 endpoints, with 5-second timeouts. Returns the
     * raw 65-byte buffer without any status marking. It stays all zero when nothing is read, which
     * is why SIM callers test response[4] == 0.
     */
    private byte[] Simusbwrite(byte[] sbBuff) {
    	byte[] inbuff = new byte[65];
    	writeFile("pass callJNIByteusbwrite 1111111");
    	writeFile("pass callJNIByteusbwrite buf=" + printHexString(sbBuff));
    	try {
    		writeprocess("1");
    		int ret = 0;
    		for (int i = 0; i < myInterface.getEndpointCount(); i++) {
    			if (myInterface.getEndpoint(i).getDirection() == 0) {
    				epIn = myInterface.getEndpoint(i);
    				// The OTGSim frames use at most 59 bytes, so sending 64 never cuts a command.
    				ret = myDeviceConnection.bulkTransfer(epIn, sbBuff, 64, 5000);
    				writeFile("pass callJNIByteusbwrite 22222222, AA 1 ret=" + ret);
    				if (ret > 0) {
    					break;
    				}
    			}
    		}
    		for (int i = 0; i < myInterface.getEndpointCount(); i++) {
    			if (myInterface.getEndpoint(i).getDirection() == 128) {
    				epOut = myInterface.getEndpoint(i);
    				ret = myDeviceConnection.bulkTransfer(epOut, inbuff, 64, 5000);
    				writeFile("pass callJNIByteusbwrite 333333333, AA 8 ret=" + ret);
    				if (ret > 0) {
    					break;
    				}
    			}
    		}
    		writeFile("pass callJNIByteusbwrite InputReport=" + printHexString(inbuff));
    		writeFile("pass callJNIByteusbwrite 333333333");
    		return inbuff;
    	} catch (NullPointerException e) {
    		e.printStackTrace();
    		// A null interface or connection returns the zeroed buffer, which callers read as a
    		// failed step.
    		return inbuff;
    	}
    }


    // 数字字符串转 BCD (每字节低半字节在前), 返回字节数, 含非数字字符时返回 -1
    private int StrToBCD(byte[] str, byte[] bcd, byte fill) {
    	// str longer than 40 bytes throws. bcd must start zeroed because digits are added with +=,
    	// and (temp[i] - '0') << 4 is evaluated in that order because - binds tighter than <<.
    	byte[] temp = new byte[40];
    	int length = str.length;
    	for (int i = 0; i < length; i++) {
    		temp[i] = str[i];
    	}
    	for (int i = 0; i < length; i++) {
    		// Conversion stops at the first non-digit after earlier pairs are packed. With
    		// BTwriteSimCardin's 40-byte input, 18 digits fill bcd[0..8] before the zero at index
    		// 18 returns -1, and the caller ignores that return.
    		if (temp[i] > '9' || temp[i] < '0') {
    			return -1;
    		}
    		if (i % 2 != 0) {
    			// Odd positions go into the high nibble. Example: "12345" gives 0x21, 0x43, then
    			// 0x05.
    			bcd[i / 2] += temp[i] - '0' << 4;
    		} else {
    			bcd[i / 2] += temp[i] - '0';
    		}
    	}
    	if (length % 2 == 0) {
    		return length / 2;
    	}
    	// For an odd length the last byte gets fill * -16 added. With fill 1 that is -16, which
    	// sets the high nibble to 0xF: 0x05 becomes 0xF5 (-11), and 5 digits return 3 bytes.
    	bcd[length / 2] += fill * -16;
    	length++;
    	return length / 2;
    }


    /**
     * Keeps only interrupt endpoints (type 3, UsbConstants.USB_ENDPOINT_XFER_INT): direction 128
     * goes to epOut and the other direction to epIn. A later endpoint of the same kind overwrites
     * an earlier one, and a null interface changes nothing.
     */
    private void assignEndpoint() {
    	if (myInterface == null) {
    		return;
    	}
    	writeFile("assignEndpoint 1");
    	for (int i = 0; i < myInterface.getEndpointCount(); i++) {
    		writeFile("assignEndpoint 4");
    		writeFile("assignEndpoint 5, myInterface.getEndpoint(i).getType()=" + myInterface.getEndpoint(i).getType());
    		writeFile("assignEndpoint 5, myInterface.getEndpoint(i).getDirection()="
    				+ myInterface.getEndpoint(i).getDirection());
    		// 只取中断类型端点
    		if (myInterface.getEndpoint(i).getType() == 3) {
    			if (myInterface.getEndpoint(i).getDirection() == 128) {
    				epOut = myInterface.getEndpoint(i);
    				writeFile("assignEndpoint 6, i=" + i);
    			} else {
    				epIn = myInterface.getEndpoint(i);
    				writeFile("assignEndpoint 7, i=" + i);
    			}
    		}
    	}
    }

    
    /**
     * Closes the open USB connection but keeps the reference. myDeviceConnection still points at
     * the closed connection until openDevice succeeds again.
     */
    private void closedevice() {
    	if (conn == null) {
    		return;
    	}
    	conn.close();    	
    }


    // 查找指定 VID/PID 的读卡器, 找到返回 1
    private int enumerateDevice() {
    	if (myUsbManager == null) {
    		writeFile("pass enumerateDevice 1");
    		return 0;
    	}
    	writeFile("pass enumerateDevice 2");
    	HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();
    	writeFile("pass enumerateDevice 3");
    	if (!deviceList.isEmpty()) {
    		writeFile("pass enumerateDevice 4");
    		// usbstatus becomes 1 whenever the list is non-empty, even if the matching reader is
    		// absent.
    		usbstatus = 1;
    		StringBuffer deviceInfo = new StringBuffer();
    		Iterator<UsbDevice> iterator = deviceList.values().iterator();
    		while (iterator.hasNext()) {
    			UsbDevice device = iterator.next();
    			deviceInfo.append(device.toString());
    			deviceInfo.append("\n");
    			writeFile("find something.vid=" + device.getVendorId() + "pid" + device.getProductId());
    			writeFile("Found device: " + String.format("%04X:%04X", Integer.valueOf(device.getVendorId()),
    					Integer.valueOf(device.getProductId())));
    			// Same values as the VendorID and ProductID fields. The first match is kept and
    			// the search ends.
    			if (device.getVendorId() == 38259 && device.getProductId() == 18486) {
    				myUsbDevice = device;
    				Log.e("error", "\u679a\u4e3e\u8bbe\u5907\u6210\u529f");
    				return 1;
    			}
    		}
    	}
    	// Without a match myUsbDevice keeps any earlier value, so findInterface can still use a
    	// device found by a previous call.
    	return 0;
    }


    /**
     * Takes interface 0 of myUsbDevice whenever the device has at least one. Returns 0 when no
     * device was found or it has no interfaces.
     */
    private int findInterface() {
    	writeFile("findInterface 1");
    	if (myUsbDevice != null) {
    		Log.e("error", "interfaceCounts : " + myUsbDevice.getInterfaceCount());
    		writeFile("interfaceCounts : " + myUsbDevice.getInterfaceCount());
    		if (myUsbDevice.getInterfaceCount() > 0) {
    			myInterface = myUsbDevice.getInterface(0);
    			Log.e("error", "\u627e\u5230\u6211\u7684\u8bbe\u5907\u63a5\u53e3");
    			writeFile("find mine");
    			return 1;
    		}
    	}
    	return 0;
    }


    // 民族代码转民族名称, 未知代码返回"未定义"
    public static String getMinZu(String code) {
    	// trim() lets padded codes such as " 01" match. Codes 01-57 have names, and "00" or any
    	// other value gets the default string. A null code throws NullPointerException.
    	switch (code.trim()) {
    		case "01": return "\u6c49";
    		case "02": return "\u8499\u53e4";
    		case "03": return "\u56de";
    		case "04": return "\u85cf";
    		case "05": return "\u7ef4\u543e\u5c14";
    		case "06": return "\u82d7";
    		case "07": return "\u5f5d";
    		case "08": return "\u58ee";
    		case "09": return "\u5e03\u4f9d";
    		case "10": return "\u671d\u9c9c";
    		case "11": return "\u6ee1";
    		case "12": return "\u4f97";
    		case "13": return "\u7476";
    		case "14": return "\u767d";
    		case "15": return "\u571f\u5bb6";
    		case "16": return "\u54c8\u5c3c";
    		case "17": return "\u54c8\u8428\u514b";
    		case "18": return "\u50a3";
    		case "19": return "\u9ece";
    		case "20": return "\u5088\u50f3";
    		case "21": return "\u4f64";
    		case "22": return "\u7572";
    		case "23": return "\u9ad8\u5c71";
    		case "24": return "\u62c9\u795c";
    		case "25": return "\u6c34";
    		case "26": return "\u4e1c\u4e61";
    		case "27": return "\u7eb3\u897f";
    		case "28": return "\u666f\u9887";
    		case "29": return "\u67ef\u5c14\u514b\u5b5c";
    		case "30": return "\u571f";
    		case "31": return "\u8fbe\u65a1\u5c14";
    		case "32": return "\u4eeb\u4f6c";
    		case "33": return "\u7f8c";
    		case "34": return "\u5e03\u6717";
    		case "35": return "\u6492\u62c9";
    		case "36": return "\u6bdb\u5357";
    		case "37": return "\u4ee1\u4f6c";
    		case "38": return "\u9521\u4f2f";
    		case "39": return "\u963f\u660c";
    		case "40": return "\u666e\u7c73";
    		case "41": return "\u5854\u5409\u514b";
    		case "42": return "\u6012";
    		case "43": return "\u4e4c\u5b5c\u522b\u514b";
    		case "44": return "\u4fc4\u7f57\u65af";
    		case "45": return "\u9102\u6e29\u514b";
    		case "46": return "\u5fb7\u6602";
    		case "47": return "\u4fdd\u5b89";
    		case "48": return "\u88d5\u56fa";
    		case "49": return "\u4eac";
    		case "50": return "\u5854\u5854\u5c14";
    		case "51": return "\u72ec\u9f99";
    		case "52": return "\u9102\u4f26\u6625";
    		case "53": return "\u8d6b\u54f2";
    		case "54": return "\u95e8\u5df4";
    		case "55": return "\u73de\u5df4";
    		case "56": return "\u57fa\u8bfa";
    		case "57": return "\u5176\u5b83";
    		default: return "\u672a\u5b9a\u4e49";
    	}
    }
  
	private native byte[] callTeaByteIn(byte[] input3 , byte[] output3,int tea3); 
	private native int callCDROut(String input_File_Path6,int input_File_Path_Len6,String key_Input_Str6,String output_File_Path6);

	/**
	 * Returns starttext followed directly by endtext, two 8-character yyyyMMdd values as parsed,
	 * so a read gives a 16-character string.
	 */
	public String Activity() {

		return starttext + endtext;
	}

	public String ActivityL() {

		// Formats the validity period as yyyy.MM.dd-yyyy.MM.dd. Either field shorter than 8
		// characters, as both are (empty) before any read, throws StringIndexOutOfBoundsException.
		return starttext.substring(0, 4) + "." + starttext.substring(4, 6) + "."
				+ starttext.substring(6, 8) + "-" + endtext.substring(0, 4) + "."
				+ endtext.substring(4, 6) + "."
				+ endtext.substring(6, 8);
	}

	public String Address() {

		return addresstext;
	}

	// Maps a two-digit ethnic group code to its number; unknown codes give 0.
	public static int getMinZuint(String str) {
		int ret = 0;
		// Each comparison runs, but at most one matches, so the result is that code's value. "00",
		// unknown codes and forms without a leading zero such as "7" all give 0.
		if (str.trim().equals("00")) {
			ret = 0;
		}
		if (str.trim().equals("01")) {
			ret = 1;
		}
		if (str.trim().equals("02")) {
			ret = 2;
		}
		if (str.trim().equals("03")) {
			ret = 3;
		}
		if (str.trim().equals("04")) {
			ret = 4;
		}
		if (str.trim().equals("05")) {
			ret = 5;
		}
		if (str.trim().equals("06")) {
			ret = 6;
		}
		if (str.trim().equals("07")) {
			ret = 7;
		}
		if (str.trim().equals("08")) {
			ret = 8;
		}
		if (str.trim().equals("09")) {
			ret = 9;
		}
		if (str.trim().equals("10")) {
			ret = 10;
		}
		if (str.trim().equals("11")) {
			ret = 11;
		}
		if (str.trim().equals("12")) {
			ret = 12;
		}
		if (str.trim().equals("13")) {
			ret = 13;
		}
		if (str.trim().equals("14")) {
			ret = 14;
		}
		if (str.trim().equals("15")) {
			ret = 15;
		}
		if (str.trim().equals("16")) {
			ret = 16;
		}
		if (str.trim().equals("17")) {
			ret = 17;
		}
		if (str.trim().equals("18")) {
			ret = 18;
		}
		if (str.trim().equals("19")) {
			ret = 19;
		}
		if (str.trim().equals("20")) {
			ret = 20;
		}
		if (str.trim().equals("21")) {
			ret = 21;
		}
		if (str.trim().equals("22")) {
			ret = 22;
		}
		if (str.trim().equals("23")) {
			ret = 23;
		}
		if (str.trim().equals("24")) {
			ret = 24;
		}
		if (str.trim().equals("25")) {
			ret = 25;
		}
		if (str.trim().equals("26")) {
			ret = 26;
		}
		if (str.trim().equals("27")) {
			ret = 27;
		}
		if (str.trim().equals("28")) {
			ret = 28;
		}
		if (str.trim().equals("29")) {
			ret = 29;
		}
		if (str.trim().equals("30")) {
			ret = 30;
		}
		if (str.trim().equals("31")) {
			ret = 31;
		}
		if (str.trim().equals("32")) {
			ret = 32;
		}
		if (str.trim().equals("33")) {
			ret = 33;
		}
		if (str.trim().equals("34")) {
			ret = 34;
		}
		if (str.trim().equals("35")) {
			ret = 35;
		}
		if (str.trim().equals("36")) {
			ret = 36;
		}
		if (str.trim().equals("37")) {
			ret = 37;
		}
		if (str.trim().equals("38")) {
			ret = 38;
		}
		if (str.trim().equals("39")) {
			ret = 39;
		}
		if (str.trim().equals("40")) {
			ret = 40;
		}
		if (str.trim().equals("41")) {
			ret = 41;
		}
		if (str.trim().equals("42")) {
			ret = 42;
		}
		if (str.trim().equals("43")) {
			ret = 43;
		}
		if (str.trim().equals("44")) {
			ret = 44;
		}
		if (str.trim().equals("45")) {
			ret = 45;
		}
		if (str.trim().equals("46")) {
			ret = 46;
		}
		if (str.trim().equals("47")) {
			ret = 47;
		}
		if (str.trim().equals("48")) {
			ret = 48;
		}
		if (str.trim().equals("49")) {
			ret = 49;
		}
		if (str.trim().equals("50")) {
			ret = 50;
		}
		if (str.trim().equals("51")) {
			ret = 51;
		}
		if (str.trim().equals("52")) {
			ret = 52;
		}
		if (str.trim().equals("53")) {
			ret = 53;
		}
		if (str.trim().equals("54")) {
			ret = 54;
		}
		if (str.trim().equals("55")) {
			ret = 55;
		}
		if (str.trim().equals("56")) {
			ret = 56;
		}
		if (str.trim().equals("57")) {
			ret = 57;
		}

		return ret;
	}

	/**
	 * Maps "0", "1", "2" and "9" to their label strings. Any other value keeps the same label as
	 * "0".
	 */
	public static String getSex(String str) {
		String ret = "未知";
		if (str.trim().equals("0")) {
			ret = "未知";
		}
		if (str.trim().equals("1")) {
			ret = "男";
		}
		if (str.trim().equals("2")) {
			ret = "女";
		}
		if (str.trim().equals("9")) {
			ret = "未说明";
		}
		return ret;
	}

	/**
	 * Returns 0, 1, 2 or 9. Unknown codes return 0, the same as "0".
	 */
	public static int getSexint(String str) {
		int ret = 0;
		if (str.trim().equals("0")) {
			ret = 0;
		}
		if (str.trim().equals("1")) {
			ret = 1;
		}
		if (str.trim().equals("2")) {
			ret = 2;
		}
		if (str.trim().equals("9")) {
			ret = 9;
		}
		return ret;

	}
	

	/**
	 * Big-endian split: 0x01020304 gives {1, 2, 3, 4}, and 300 (0x12C) gives {0, 0, 1, 44}.
	 */
	public static byte[] intToByteArray1(int value) {
		byte[] src = new byte[4];
		src[0] = (byte) (value >> 24);
		src[1] = (byte) (value >> 16);
		src[2] = (byte) (value >> 8);
		src[3] = (byte) (value);
		return src;
	}
	
	/**
	 * True for the CJK ideograph blocks and also for general punctuation, CJK symbols and the
	 * half-width and full-width forms block. The parsers therefore keep characters such as a
	 * full-width comma in the name, address and issuer fields.
	 */
	public static boolean isChinese(char ch) {
        Character.UnicodeBlock ub=Character.UnicodeBlock.of(ch);
        if(ub==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
           || ub==Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
           || ub==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
           || ub==Character.UnicodeBlock.GENERAL_PUNCTUATION
           || ub==Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
           || ub==Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {

            return true;
        }
        return false;
    }
	
	/**
	 * mkdir creates only the last path element, so a missing parent makes it return false without
	 * any error.
	 */
	public static void isExist(String fileAddress) {
		File file = new File(fileAddress);
		if (!file.exists()) {
			file.mkdir();
		}
	}
	
	/**
	 * Accepts ASCII digits plus '-' and '.'. The parsers keep these along with isChinese
	 * characters, so a Latin letter in the name, address or issuer field becomes a space.
	 */
	public static boolean isNumber(char a) {
		if (a == '0') {
			return true;
		} else if (a == '1') {
			return true;
		} else if (a == '2') {
			return true;
		} else if (a == '3') {
			return true;
		} else if (a == '4') {
			return true;
		} else if (a == '5') {
			return true;
		} else if (a == '6') {
			return true;
		} else if (a == '7') {
			return true;
		} else if (a == '8') {
			return true;
		} else if (a == '9') {
			return true;
		} else if (a == '-') {
			return true;
		} else if (a == '.') {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * Returns 1 when the interface is claimed and myDeviceConnection is set, 2 after asking the
	 * user for permission, in which case the caller must call again once permission is granted,
	 * and 0 when opening or claiming fails. With no interface found it returns 1 without opening
	 * anything.
	 */
	private int openDevice() {
		writeFile("openDevice 1");
		if (myInterface != null) {

			writeFile("openDevice 2");

			// An earlier connection is closed first, so repeated calls do not leave several
			// connections open.
			if (conn != null) {
				conn.close();
			}
			conn = null;
			if (!myUsbManager.hasPermission(myUsbDevice)) {
				// requestPermission returns at once and shows the system prompt. The answer
				// arrives later as the broadcast in mPermissionIntent.
				myUsbManager.requestPermission(myUsbDevice, mPermissionIntent);
				writeFile("openDevice 2.1");
				usbpreflag=0;
				return 2;// 重新检测权限
			}
			if (myUsbManager.hasPermission(myUsbDevice)) {

				conn = myUsbManager.openDevice(myUsbDevice);
				writeFile("openDevice 3");
				if (conn == null) {
					writeFile("openDevice 4");
					return 0;
				}
				// force = true lets Android detach a kernel driver that holds the interface.
				if (conn.claimInterface(myInterface, true)) {
					writeFile("openDevice 5");
					myDeviceConnection = conn;
					writeFile("open successful");
					Log.e("error", "打开设备成功");
					return 1;// 连接成功，可发送数据
				} else {
					writeFile("openDevice 6");
					// When the claim fails, conn is closed and myDeviceConnection keeps its
					// previous value.
					conn.close();
				}
			}
			return 0;// 连接失败
		}
		return 1;// 未连接，先检测设备
	}
	
	/**
	 * Returns each byte as " XX" in upper-case hex with a leading space, e.g. {0x0A, -1} gives "
	 * 0A FF". It does this only when logflag is exactly 1, and returns "" otherwise, so the log
	 * calls skip the formatting work when logging is off.
	 */
	public static String printHexString(byte[] b) {
		String read = "";
		if(OTGReadCardAPI.logflag == 1)
		{
	
			for (int i = 0; i < b.length; i++) {
				String hex = Integer.toHexString(b[i] & 0xFF);
				if (hex.length() == 1) {
					hex = '0' + hex;
				}
				read += " " + hex.toUpperCase();
	
			}
			return read;
		}
		return "";
	}
	
	
	/**
	 * Writes the first j bytes as unspaced hex to Log.e, whatever logflag is. j larger than
	 * b.length throws.
	 */
	public static void printHexString(byte[] b, int j) {
		String fromByte = "";
		for (int i = 0; i < j; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			fromByte = fromByte + hex.toUpperCase();
		}
		Log.e("For Test", "Hex are: " + fromByte);
	}
	
	/**
	 * Returns the first length bytes as space-separated hex with no leading space, e.g. {0x0A,
	 * 0xFF} with length 2 gives "0A FF". Callers pass 16 of the 35 code bytes.
	 */
	public static String printHexStringDN(byte[] b,int length) {
		String fromByte = "";
		for (int i = 0; i < length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			
			if (i == 0)
				fromByte += hex.toUpperCase();
			else
				fromByte += " " + hex.toUpperCase();
		}
		return fromByte;
	}

	/**
	 * Returns bytes startpos to lenght-1 as characters in the platform charset, not as hex. The
	 * unused part of the 100-byte buffer stays NUL and is part of the string, so (36, 52) yields
	 * 16 serial characters plus 84 NULs that trim() removes.
	 */
	public static String printHexStringSerialNO(byte[] b, int startpos,
			int lenght) {
		String fromByte = "";
		byte[] seno = new byte[100];
		int j = 0;

		for (int i = startpos; i < lenght; i++) {

			seno[j++] = b[i];

		}
		fromByte = new String(seno);

		return fromByte;
	}
	
	/**
	 * Queues a 64-byte request on epOut, the device-to-host endpoint, then blocks in requestWait
	 * until a request completes and logs the first 8 bytes when it is this one. byt is not part of
	 * the request. requestWait has no timeout, so a silent device blocks the calling thread.
	 */
	private void writeusb(byte[] byt) {
		ByteBuffer buffer = ByteBuffer.allocate(64);

		UsbRequest request = new UsbRequest();
		String s;

		if (!request.initialize(myDeviceConnection, epOut)) {
			writeFile("usbRequest initialize fail");
			s = "usbRequest initialize fail";
		} else {
			writeFile("usbRequest initialize OK");
			s = "usbRequest initialize OK";
		}
		Log.d("initialize ", s);
		if (!request.queue(buffer, 64)) {
			writeFile("usbRequest queue fail");
			s = "usbRequest queue fail";
		} else {
			writeFile("usbRequest queue OK");
			s = "usbRequest queue OK";
		}
		Log.d("queue ", s);

		if (myDeviceConnection.requestWait() == request) {
			byte[] setCmd = buffer.array();

			for (int i = 0; i < 8; i++)
				writeFile("retData[" + i + "]=" + setCmd[i]);
		}

	}

	/**
	 * Connects to the reader at addressmac over an insecure RFCOMM socket, bonding first if
	 * needed, runs BTReadSMSNOIn and returns the whole 100-byte buffer as a String, including its
	 * trailing NULs. Returns "" when the read or the connection fails and " " when starting a bond
	 * throws, always after closeall.
	 */
	public String BTReadSMSNO(BluetoothAdapter btAdapt) {

		byte bytData[] = new byte[100];
		String smsno = "";

		int ret = 0;

		this.btAdapt = btAdapt;

		// Starting and then at once cancelling discovery leaves the adapter not discovering when
		// the socket connects.
		this.btAdapt.startDiscovery();
		this.btAdapt.cancelDiscovery();
		// The standard serial-port-profile UUID, the same value as SPP_UUID.
		UUID uuidString = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice btDevice = this.btAdapt.getRemoteDevice(addressmac);

		if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {

				// createBond is reached through reflection and only starts bonding. It returns
				// without waiting, so the device can still be unbonded when connect runs and fails
				// there.
				Boolean result = (Boolean) btDevice.getClass()
						.getMethod("createBond").invoke(btDevice);
				
				writeFile("pass ReadCard 1 returnValue=" + result); // 配对完成后，发现设备

				this.btAdapt.startDiscovery();
				this.btAdapt.cancelDiscovery();
				uuidString = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				btDevice = this.btAdapt.getRemoteDevice(addressmac);
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				ThrowableExtension.printStackTrace(e);
				closeall();
				return " ";
			}

		}
		try {
			this.btSocket = btDevice
					.createInsecureRfcommSocketToServiceRecord(uuidString);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			this.btSocket.connect();
			writeFile("Come into ItemClickEvent 3");
			this.btInput = this.btSocket.getInputStream();
			this.btOutput = this.btSocket.getOutputStream();

			// The buffer is used only when the read reports success. On failure smsno stays "".
			ret = BTReadSMSNOIn(bytData);
			if (ret >= 0)
				smsno = new String(bytData);

			writeFile("pass ReadCard 1 ret=" + ret);

		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			ThrowableExtension.printStackTrace(e);
		}

		closeall();

		return smsno;

	}

	/**
	 * IMSI counterpart of BTReadSMSNO: same bonding and insecure connection, then BTReadSimIMSIIn.
	 * Returns the 100-byte digit buffer as a String on success, "" on failure and " " when bonding
	 * throws.
	 */
	public String BTReadSimIMSI(BluetoothAdapter btAdapt) {

		byte bytData[] = new byte[100];
		String simicci = "";

		int ret = 0;

		this.btAdapt = btAdapt;

		this.btAdapt.startDiscovery();
		this.btAdapt.cancelDiscovery();
		UUID uuidString = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice btDevice = this.btAdapt.getRemoteDevice(addressmac);

		if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {

				Boolean result = (Boolean) btDevice.getClass()
						.getMethod("createBond").invoke(btDevice);
				writeFile("pass ReadCard 1 returnValue=" + result); // 配对完成后，发现设备

				this.btAdapt.startDiscovery();
				this.btAdapt.cancelDiscovery();
				uuidString = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				btDevice = this.btAdapt.getRemoteDevice(addressmac);
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				ThrowableExtension.printStackTrace(e);
				closeall();

				return " ";
			}

		}
		try {
			this.btSocket = btDevice
					.createInsecureRfcommSocketToServiceRecord(uuidString);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			this.btSocket.connect();
			writeFile("Come into ItemClickEvent 3");
			this.btInput = this.btSocket.getInputStream();
			this.btOutput = this.btSocket.getOutputStream();

			ret = BTReadSimIMSIIn(bytData);
			if (ret >= 0) {
				simicci = new String(bytData);
			}

			writeFile("pass ReadCard 1 ret=" + ret);

		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			ThrowableExtension.printStackTrace(e);
		}

		closeall();

		return simicci;

	}

	/**
	 * Connects as the other Bluetooth readers do and returns BTreadSimICCIDin's result: 1 used, 0
	 * blank or -1 failure, with the ICCID digits in bytData. Returns 41 when bonding or the socket
	 * fails. bytData needs room for up to 80 digits.
	 */
	public int BTreadSimICCID(BluetoothAdapter btAdapt, byte[] bytData) {

		int ret = 0;

		this.btAdapt = btAdapt;
		writeprocess("1");
		this.btAdapt.startDiscovery();
		writeprocess("1");
		this.btAdapt.cancelDiscovery();
		writeprocess("1");
		UUID uuidString = UUID
				.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice btDevice = this.btAdapt.getRemoteDevice(addressmac);
		writeprocess("1");
		if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				Log.d("mylog", "NOT BOND_BONDED");
				writeprocess("1");
				Boolean result = (Boolean) btDevice.getClass()
						.getMethod("createBond").invoke(btDevice);
				writeprocess("1");
				writeFile("pass ReadCard 1 returnValue=" + result); // 配对完成后，发现设备

				this.btAdapt.startDiscovery();
				this.btAdapt.cancelDiscovery();
				writeprocess("1");
				uuidString = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				btDevice = this.btAdapt.getRemoteDevice(addressmac);
				writeprocess("1");
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				ThrowableExtension.printStackTrace(e);
				closeall();

				return 41;
			}

		}
		try {
			this.btSocket = btDevice
					.createInsecureRfcommSocketToServiceRecord(uuidString);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			this.btSocket.connect();
			writeprocess("1");
			writeFile("Come into ItemClickEvent 3");
			this.btInput = this.btSocket.getInputStream();
			this.btOutput = this.btSocket.getOutputStream();
			writeprocess("1");
			ret = BTreadSimICCIDin(bytData);
			writeFile("pass ReadCard 1 rnt=" + ret);
			writeprocess("1");
		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			ThrowableExtension.printStackTrace(e);
			// 41 here means the connection failed, unlike the -1 that BTreadSimICCIDin returns for
			// card errors.
			ret = 41;
		}

		closeall();
		return ret;

	}

	/**
	 * Runs enumerateDevice, findInterface and openDevice in that order. Returns 1 when the USB
	 * reader is ready, 2 while permission is pending and 0 otherwise. The SIM methods close the
	 * device, and OTGReadCardact and NfcReadCardact clear myInterface, so this must run again
	 * before each USB operation.
	 */
	public int ConnectStatus() {
		int senddata1;

		senddata1 = enumerateDevice();
		if (senddata1 == 0)
			return 0;

		writeFile("pass 1");

		senddata1 = findInterface();
		if (senddata1 == 0)
			return 0;

		writeFile("pass 2");

		senddata1 = openDevice();

		if (senddata1 == 1)
			return 1;

		if (senddata1 == 2) {
			writeFile("pass openDevice test 110000000000");

			return 2;
		}

		return 0;
	}

	/**
	 * Reads the ICCID from 2FE2 into strSimCIDBuf as up to 80 digits (40 BCD bytes). It then reads
	 * 9 bytes of the IMSI file under 7F20 and, when present, under 7FF0. Returns 1 if either read
	 * holds a byte other than 0xFF, 0 if the files read are all 0xFF, and -1 on power, select or
	 * ICCID failure. The do-while(false) lets every failure break to one logging and closeall
	 * exit.
	 */
	public int BTreadSimICCIDin(byte[] strSimCIDBuf) {
		// 1 if either EF 6F07 read holds data other than 0xFF, 0 if both are blank
		int bNoWhite = 0;

		int i, j;
		byte selectFile[] = new byte[2];
		String s = "";
		byte[] buffer;
		byte bCardStatus = 0;
		do {
			buffer = BTSimPowerOff(1);
			if (buffer[0] == 0) {
				s = "pass SimPowerOff 0";
				break;
			}
			s = "pass SimPowerOff 1";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			bCardStatus = 0;
			for (i = 0; i < 3; i++) {
				buffer = BTSimPowerOn(1);
				s = "pass SimPowerOn 1";
				writeFile(s);

				// bCardStatus is a signed byte, so a status of 0x80 or more is negative and fails
				// the check below.
				bCardStatus = buffer[1];
				if (bCardStatus == 0x12 || bCardStatus == 0x14
						|| bCardStatus == 0x16)// SIM卡、USIM卡
					break;
				s = "pass SimPowerOn 2";
				writeFile(s);
			}

			if (bCardStatus < 18) {
				s = "pass SimPowerOn 3";
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// 设置读取SIM卡的波特率
			buffer = BTSimSetParam(1);
			s = "pass SimSetParam 0";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// SIM
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 1";
			writeFile(s);

			String ret = "receive ret : " + printHexString(buffer);
			writeFile(ret);
			// 0x9F in the status byte means the file was selected
			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 1.2";
				break;
			}
			s = "pass SimGetSelectFile 1.3";
			writeFile(s);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x2F;
			selectFile[1] = (byte) 0xE2;
			// The 2FE2 SELECT result is not checked. Only the status of the READ BINARY that
			// follows decides.
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 3";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			buffer = BTSimGetICCID(1);
			s = "pass SimGetICCID 1";
			writeFile(s);

			// 10 data bytes start at offset 10, so the status byte is at 10 + 10 = 20.
			if (buffer[20] != (byte) 0x90) {
				s = "pass SimGetICCID 2";
				break;
			}
			s = "pass SimGetICCID 3";
			writeFile(s);

			byte[] ICCID = new byte[40];
			// The 10 ICCID bytes give up to 20 digits. The array's 30 zero bytes continue as '0'
			// digits unless an 0xF high nibble stops the decoding.
			for (j = 0; j < 10; j++)
				ICCID[j] = buffer[10 + j];

			BCDToStr(ICCID, strSimCIDBuf);
			s = "pass SimGetICCID 4";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Selection restarts from the master file before walking to 7F20 and 6F07.
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 6";
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x7F;
			selectFile[1] = 0x20;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 7.1";
			writeFile(s);

			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 8";
				break;
			}
			s = "pass SimGetSelectFile 8.1";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x6F;
			selectFile[1] = 0x07;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 10";
			writeFile(s);

			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 11";
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass SimGetSelectFile 12";
			writeFile(s);
			buffer = BTSimGetWhiteCard(1);
			s = "pass SimGetSelectFile 14";
			writeFile(s);

			// A failed read leaves the reply zeroed, and 0 is not 0xFF, so that case also counts
			// as a used card.
			for (j = 0; j < 9; j++) {
				if (buffer[10 + j] != (byte) 0xFF) {
					bNoWhite = 1;
					break;
				}
			}

			selectFile[0] = 0x7F;
			selectFile[1] = (byte) 0xF0;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 16";
			writeFile(s);
			ret = "receive ret1 : " + printHexString(buffer);
			writeFile(ret);
			// A card without 7FF0 returns the answer from the 7F20 file alone, after closing the
			// link.
			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 17";
				writeFile(s);
				closeall();
				return bNoWhite;
			}
			s = "pass SimGetSelectFile 18";
			writeFile(s);
			selectFile[0] = 0x6F;
			selectFile[1] = 0x07;
			buffer = BTSimGetSelectFile(selectFile);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass SimGetSelectFile 19";
			writeFile(s);

			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 21";
				writeFile(s);
				closeall();
				return bNoWhite;
			}
			buffer = BTSimGetWhiteCard(1);
			s = "pass SimGetSelectFile 22";
			writeFile(s);
			s = "pass SimGetSelectFile 24";
			writeFile(s);

			for (j = 0; j < 9; j++) {
				if (buffer[10 + j] != (byte) 0xFF) {
					bNoWhite = 1;
					break;
				}
			}

			s = "pass SimGetSelectFile 25";
			writeFile(s);
			closeall();
			s = "pass bNoWhite = " + bNoWhite;
			writeFile(s);
			return bNoWhite;
		} while (false);

		writeFile(s);
		closeall();
		return -1;
	}
	

	/**
	 * Connects with a secure RFCOMM socket, unlike the insecure ones the SIM readers use, and runs
	 * BTwriteSimCardin. numberOfLevels is only logged (90 on success, 42 otherwise). Returns false
	 * when bonding throws or the socket fails.
	 */
	public boolean BTwriteSimCard(BluetoothAdapter btAdapter, String strIMSI,String strSCA) {
		boolean bRet = false;
		btAdapt = btAdapter;
		int numberOfLevels;
		writeprocess("1");
		btAdapt.startDiscovery();
		writeprocess("1");
		btAdapt.cancelDiscovery();
		writeprocess("1");
		UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice device = btAdapt.getRemoteDevice(addressmac);
		writeprocess("1");
		if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				Log.d("mylog", "NOT BOND_BONDED");
				writeprocess("1");
				Method creMethod = device.getClass().getMethod("createBond");
				Boolean returnValue = (Boolean) creMethod.invoke(device);
				writeprocess("1");
				writeFile("pass ReadCard 1 returnValue="+returnValue);
				btAdapt.startDiscovery();
				btAdapt.cancelDiscovery();
				writeprocess("1");
				MY_UUID = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				device = btAdapt.getRemoteDevice(addressmac);
				writeprocess("1");
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				e.printStackTrace();
				closeall();
				return bRet;
			}
		}
		try {
			btSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			btSocket.connect();
			writeprocess("1");
			writeFile("Come into ItemClickEvent 3");
			btInput = btSocket.getInputStream();
			btOutput = btSocket.getOutputStream();
			writeprocess("1");

			bRet = BTwriteSimCardin(strIMSI,strSCA);

			numberOfLevels = 42;
			if(bRet)
				numberOfLevels = 90;
			writeFile("pass ReadCard 1 rnt="+numberOfLevels);
			writeprocess("1");
		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			e.printStackTrace();
		}
		closeall();
		return bRet;
	}

	/**
	 * Writes "809" plus the IMSI, BCD-packed, with the A0 F4 command after selecting
	 * 3F00/7F20/6F07. It then writes strSCA as the number in record 1 of 6F42 after selecting
	 * 3F00/7F10. Returns true only when both writes report 0x90 at reply byte 10.
	 */
	public boolean BTwriteSimCardin(String strIMSI,String strSCA) {
		boolean bRet = false;

		int i, j;
		byte bCardStatus = 0;
		byte[] buffer;
		byte selectFile[] = new byte[2];
		String s = "";

		do {
			// Unlike the read paths, this does not check the power-off reply.
			buffer = BTSimPowerOff(1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass writeSimCard 1";
			writeFile(s);

			bCardStatus = 0;
			for (i = 0; i < 3; i++) {
				buffer = BTSimPowerOn(1);
				bCardStatus = buffer[1];
				if (bCardStatus == 0x12 || bCardStatus == 0x14
						|| bCardStatus == 0x16)// SIM卡、USIM卡
					break;
			}
			s = "pass writeSimCard 2";
			writeFile(s);
			s = "pass writeSimCard 3";
			writeFile(s);
			// As in the readers, a status of 18 (0x12) or more passes after three tries, and
			// negative bytes fail.
			if (bCardStatus < 18)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// 设置读取SIM卡的波特率
			buffer = BTSimSetParam(1);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass writeSimCard 4";
			writeFile(s);
			// SIM
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass writeSimCard 5";
			writeFile(s);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			s = "pass writeSimCard 6";
			writeFile(s);

			selectFile[0] = 0x7F;
			selectFile[1] = 0x20;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;
			s = "pass writeSimCard 7";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			selectFile[0] = 0x6F;
			selectFile[1] = 0x07;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;
			s = "pass writeSimCard 8";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// IMSI digits prefixed with "809"
			byte[] inimsi = new byte[40];
			inimsi[0] = 0x38;
			inimsi[1] = 0x30;
			inimsi[2] = 0x39;
			
			
			String simCSI = "imsi : " + strIMSI;
			writeFile(simCSI);
			// strIMSI needs at least 15 characters or charAt throws
			// StringIndexOutOfBoundsException. Characters after the 15th are ignored.
			for (j = 0; j < 15; j++)
			{
				inimsi[j + 3] = (byte) (strIMSI.charAt(j));
			}
			String inimsicode = "inimsi : " + printHexString(inimsi);
			writeFile(inimsicode);
			byte[] ret = new byte[inimsi.length + 1];
			// The 18 digits pack into ret[0..8]. For example the prefix 8,0,9 and a first IMSI
			// digit 1 become 0x08 0x19. BTSimWriteCard then sends those 9 bytes twice.
			StrToBCD(inimsi, ret, (byte) 1);
			s = "pass writeSimCard 9";
			writeFile(s);
			String ret1 = "BCDimsi : " + printHexString(ret);
			writeFile(ret1);

			buffer = BTSimWriteCard(ret);
			// Byte 10 holds the write status, and only 0x90 continues to the number.
			if (buffer[10] != (byte) 0x90)
				break;
			s = "pass writeSimCard 10";
			writeFile(s);
			// ef
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			s = "pass writeSimCard 11";
			writeFile(s);

			selectFile[0] = 0x7F;
			selectFile[1] = 0x10;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass writeSimCard 12";
			writeFile(s);

			selectFile[0] = 0x6F;
			selectFile[1] = 0x42;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Each character is sent as its code. Only ASCII digits pack, and a leading '+' makes
			// StrToBCD return -1 before packing anything, leaving ret11 zero.
			byte[] inmsisdn = new byte[strSCA.length()];
			for (j = 0; j < strSCA.length(); j++) {
				inmsisdn[j] = (byte) (strSCA.charAt(j));
			}
			s = "pass writeSimCard 13, smsNo=" + strSCA;
			writeFile(s);
			String smscode = "insmsNo : " + printHexString(inmsisdn);
			writeFile(smscode);
			byte[] ret11 = new byte[inmsisdn.length + 1];
			// An odd digit count gets an 0xF high nibble in its last byte. For example 13 digits
			// give 7 bytes, which exactly fills the 7-byte number field.
			StrToBCD(inmsisdn, ret11, (byte) 1);
			String smscodeBCD = "BCDsmsNo : " + printHexString(ret11);
			writeFile(smscodeBCD);
			// BTSimWriteMSISDN copies 7 bytes, so strSCA needs at least 6 characters (ret11 length
			// = length + 1), and digits past the 14th are dropped.
			buffer = BTSimWriteMSISDN(ret11);
			if (buffer[10] != (byte) 0x90)
				break;

			bRet = true;
			closeall();
			s = "pass writeSimCard 14";
			writeFile(s);
			return bRet;
		} while (false);
		closeall();
		return bRet;
	}

	/**
	 * Makes up to three attempts through BtReadCard1 in modes 1, 2 and 3, stopping at the first
	 * 90. Before each retry it waits 30 ms and closes the native socket, and it closes it again if
	 * the final result is not 90. Unlike the USB and NFC paths, a 45 does not stop the retries.
	 */
	public int BtReadCard(BluetoothAdapter btAdapter,String logtoken) {
		loginTicket = logtoken;
		processline = 0;
		int numberOfLevels;
		numberOfLevels = BtReadCard1(btAdapter, 1);
		String s = "pass ReadCard 1 rnt=" + numberOfLevels;
		writeFile(s);
		if (numberOfLevels != 90) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			BTcallJNIclose(sockid);
			if(reprocessflag != 0)
				processline = 0;
			numberOfLevels = BtReadCard1(btAdapter, 2);
			s = "pass ReadCard 2 rnt=" + numberOfLevels;
			writeFile(s);
			if (numberOfLevels != 90) {
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				BTcallJNIclose(sockid);
				if(reprocessflag != 0)
					processline = 0;
				numberOfLevels = BtReadCard1(btAdapter, 3);
				s = "pass ReadCard 3 rnt=" + numberOfLevels;
				writeFile(s);
			}
		}

		if (numberOfLevels != 90)
			BTcallJNIclose(sockid);
		writeEndprocess();
		return numberOfLevels;
	}

	/**
	 * Bonds if needed, connects a secure RFCOMM socket, runs ReadCardact(times) and always calls
	 * closeall afterwards. Returns 41 when bonding throws or the socket fails, and otherwise
	 * ReadCardact's code.
	 */
	public int BtReadCard1(BluetoothAdapter btAdapter,int times) {
		
		btAdapt = btAdapter;
		int numberOfLevels;
		writeprocess("1");
		btAdapt.startDiscovery();
		writeprocess("1");
		btAdapt.cancelDiscovery();
		writeprocess("1");
		UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice device = btAdapt.getRemoteDevice(addressmac);
		writeprocess("1");
		if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				Log.d("mylog", "NOT BOND_BONDED");
				writeprocess("1");
				Method creMethod = device.getClass().getMethod("createBond");
				Boolean returnValue = (Boolean) creMethod.invoke(device);
				writeprocess("1");
				writeFile("pass ReadCard 1 returnValue="+returnValue);
				btAdapt.startDiscovery();
				btAdapt.cancelDiscovery();
				writeprocess("1");
				MY_UUID = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				device = btAdapt.getRemoteDevice(addressmac);
				writeprocess("1");
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				e.printStackTrace();
				closeall();
				return 41;
			}
		}
		try {
			btSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			btSocket.connect();
			writeprocess("1");
			writeFile("Come into ItemClickEvent 3");
			btInput = btSocket.getInputStream();
			btOutput = btSocket.getOutputStream();
			writeprocess("1");
			numberOfLevels = ReadCardact(times);
			writeFile("pass ReadCard 1 rnt="+numberOfLevels);
			writeprocess("1");
		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			e.printStackTrace();
			numberOfLevels = 41;
		}
		closeall();
		return numberOfLevels;
	}
	
	/**
	 * Only ACTION_TECH_DISCOVERED intents are read. The tag's NfcB tech is connected and
	 * NfcReadCardact runs up to three times, with the tag closed and reconnected between attempts,
	 * and a 45 from attempt 1 or 2 returns 41 at once. Any exception closes the tag and keeps the
	 * last code, which is 41 if no attempt finished.
	 */
	public int NfcReadCard(Intent intent,String logtoken) {
		
		loginTicket = logtoken;
		processline = 0;
		String action = intent.getAction();
		int numberOfLevels = 41;
		writeFile("pass onNewIntent 1 ");
		String action1 = "action=" + action;
		writeFile("pass onNewIntent 1.111111 "+action1);
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
			writeFile("pass onNewIntent ACTION_NDEF_DISCOVERED ");
			
		}
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
			writeFile("pass onNewIntent 2 ");
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			try {
				writeFile("pass onNewIntent 3 ");
				// NfcB.get returns null for a tag without NfcB, so connect throws
				// NullPointerException, which the catch below handles.
				isodep = NfcB.get(tag);
				writeFile("pass onNewIntent 3.1 ");
				isodep.connect();
				writeFile("pass onNewIntent 3.2 ");
				processline = 0;
				numberOfLevels = NfcReadCardact(isodep,1);
				writeFile("pass onNewIntent 3.3 ");
				String s = "pass ReadCard 1 rnt=" + numberOfLevels;
				writeFile(s);
				if(numberOfLevels != 90)
				{
					if(reprocessflag != 0)
						processline = 0;
					isodep.close();
					if(numberOfLevels == 45)
						return 41;
					tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
					isodep = NfcB.get(tag);
					isodep.connect();
					numberOfLevels = NfcReadCardact(isodep,2);
					s = "pass ReadCard 2 rnt=" + numberOfLevels;
					writeFile(s);
					if(numberOfLevels != 90)
					{
						if(reprocessflag != 0)
							processline = 0;
						isodep.close();
						if(numberOfLevels == 45)
							return 41;
						tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
						isodep = NfcB.get(tag);
						isodep.connect();
						numberOfLevels = NfcReadCardact(isodep,3);
						s = "pass ReadCard 3 rnt=" + numberOfLevels;
						writeFile(s);
					}
				}
				isodep.close();
			} catch (Exception e) {
				String errormsg = "pass onNewIntent 8 ERROR:"+e.getMessage();
				writeFile(errormsg);
				try {
					if (isodep != null)
						isodep.close();
				} catch (IOException ce) {
					ce.printStackTrace();
				}
			}
			
		}
		
		writeEndprocess();
		return numberOfLevels;
	}
	
	

	public int Nation() {
		return mingzuint;
	}

	public String NationL() {
		return mingzutext;
	}

	public String Name() {
		String s = "pass Name() name="+nametext;
		writeFile(s);
		return nametext;
	}

	public String CardNo() {
		return numbertext;
	}

	public String BornL() {
		// Formats the yyyyMMdd birth date with year, month and day characters between the parts.
		// Throws StringIndexOutOfBoundsException when birthdaytext is shorter than 8 characters,
		// as it is before a read.
		return birthdaytext.substring(0, 4) + "年"
				+ birthdaytext.substring(4, 6) + "月"
				+ birthdaytext.substring(6, 8) + "日";
	}

	public String Born() {
		return birthdaytext;
	}

	public String DNcode() {
		return dncodetext;
	}

	/**
	 * Decodes b1 with BitmapFactory, which returns null for data it cannot decode. An empty array
	 * returns null, and a null array throws.
	 */
	public android.graphics.Bitmap Bytes2Bimap(byte[] b1) {
		if (b1.length != 0) {
			return BitmapFactory.decodeByteArray(b1, 0, b1.length);
		} else {
			return null;
		}
	}
	/**
	 * Returns the shared static buffer itself, so the next read on any instance changes what the
	 * caller holds.
	 */
	public byte[] GetImage()
	{
		return recvbyterecvbmp;
	}



    /**
     * One NFC read attempt. It loads the 64-byte license resource, picks a server from IPArray by
     * attempt number and calls the native connect, first-process and second-process functions. It
     * then parses the record fetched from the file server (negative connect result) or sent
     * directly (positive), decodes the photo and calls callCDROut. Returns 90 on success, 42 for
     * list or connect problems, 43 for -8, 45 for -1000 and 41 for other failures.
     */
    public int NfcReadCardact(NfcB nfcb,int version) {
        int recvsflag = 0;// 返回的结果值

        writeFile("pass 3.0001");

        writeFile("pass 4.0001");

        writeprocess("1");

        byte[] byteLicense = new byte[64];
        try {
            // super.getClass() is the same as getClass(). The license must be on the class path as
            // /res/raw/license.dat, and read fills at most 64 bytes.
            InputStream instreams = super.getClass().getResourceAsStream("/res/raw/license.dat");
            instreams.read(byteLicense);
            instreams.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        writeprocess("1");

        writeFile("pass 4.0002");

        if (IPArray.size() == 0) {
            return 42;
        }
        writeFile("pass 4.0003");

        if (version == 1) {
            // Attempt 1 always uses the first list entry, and an entry shorter than 6 characters
            // returns 42.
            ipreadnumb = 0;

            writeFile("random ipreadnumb is :" + ipreadnumb);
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
            // Attempt 2 moves to the next entry. It wraps to 0 past the end or when the entry is
            // shorter than 6 characters, so with 3 entries index 2 wraps to 0.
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

        // myInterface is cleared here as well, so the next USB call needs ConnectStatus first.
        myInterface = null;

        String filesdirroot = "";
        String produceID = "";
        int cortType = 0;

        writeFile("pass 7");

        filesdirroot = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath();

        TelephonyManager telephonemanager2 = (TelephonyManager)this.thiscontext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission. Its value is passed to the native calls
        // and later trimmed for callCDROut.
        produceID = telephonemanager2.getDeviceId();

        writeFile("pass 7.11");

        writeprocess("1");

        // Connect result 0 → 42, -8 → 43, -1000 → 45. Any other value is kept as cortType, and its
        // sign selects the branch below.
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

        // cortType goes in as the fifth argument and 0 as the sixth, and a 0 result ends the
        // attempt with 41.
        recvsflag = NfccallJNIfirstprocess(remoteIP, assignport, byteLicense, filesdirroot, cortType, 0, produceID, loginTicket);


        writeFile("pass 7 fback 1");
        writeprocess("1");


        if (recvsflag == 0) {
            writeFile("pass 7 fback 2");
            return 41;
        } else {
            writeFile("pass 7 fback 3");
        }

        // The second-process reply always has its first byte checked: 1 means data follows,
        // anything else gives 41.
        byte[] recvbytes = NfccallJNIsecondprocess(recvsflag, cortType);

        writeprocess("1");

        writeFile("pass sprocess recvfilename=" + recvfilename);


        // Negative cortType: reply bytes 1-30 name a record on the file server, and its .txt and
        // .bmp parts are fetched through fileport.
        if (cortType < 0) {
            if (recvbytes[0] == 1) {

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
                        // UnicodeLittleUnmarked is UTF-16 little-endian without a byte-order mark,
                        // so the 110 characters parsed below need 220 bytes.
                        recvmessage = new String(pareBytes, "UnicodeLittleUnmarked");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    Log.e("error", "++ ON Transfer ++ MESSAGE_READFILEFINISHED ");


                    writeFile("pass 88 recvmessage=" + recvmessage);


                    // Record layout in characters: name 0-14, sex 15, nation 16-17, birth date
                    // 18-25, address 26-60, number 61-78, issuer 79-93, validity start 94-101, end
                    // 102-109. A record shorter than 110 characters gives 41.
                    if (recvmessage.length() >= 110) {
                        String litname = recvmessage.substring(0, 15);
                        nametext = "";
                        // Each of the 15 name positions becomes a character: CJK and digit-like
                        // characters are kept and everything else turns into a space, so nametext
                        // is always 15 characters.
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

                        // The shared photo buffer is replaced by whatever array the native call
                        // returns.
                        recvbyterecvbmp = NfccallJNIreceivebmp(remoteIP, fileport, recvfilename.trim() + ".bmp");

                        writeFile("pass 88 recvbyterecvbmp.length=" + recvbyterecvbmp.length);

                        writeprocess("1");

                        byte[] dncodebytes = new byte[35];

                        for (int i = 0; i < dncodebytes.length; i++) {
                            // Bytes 65-99 of the second-process reply hold the 35 code bytes, of
                            // which the first 16 become dncodetext.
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
            // Positive cortType: byte 0 must be 1. Bytes 6-261 hold the 256-byte text record,
            // 262-1285 the 1024-byte encoded photo and 1286-1320 the 35-byte code (6 + 256 + 1024
            // + 35 = 1321).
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

                byte[] passNumberBytes = new byte[18];
                // Record bytes 220-237 (characters 110-118) hold the pass number, 238-241 the
                // issue count and 248-249 the card type, each as UTF-16LE.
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


                String wzpfilenames = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/zp.bmp";
                // The old zp.bmp is deleted so that only a file written by this decode is read
                // back below.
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

                // base.dat is copied from the class path into the files directory only once.
                // wltInit is given that directory with a trailing slash.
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
                    // wltInit returning 0 leads to wltGetBMP with the encoded photo and a fixed
                    // 12-byte parameter array. Any exception is swallowed, so the read still
                    // returns 90 without a new photo.
                    int st = IDCReaderSDK.wltInit(thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/");
                    writeFile("pass callJNIsprocess 1007.02");

                    if (st == 0) {
                        writeFile("pass callJNIsprocess 1007.03");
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

                // Up to 39580 bytes of zp.bmp are read into a zeroed buffer, so a missing or
                // shorter file leaves zeros.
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

                // 40960 (256*160) is at least 39580, so the buffer is regrown only when missing or
                // when a file-server read replaced it with a shorter array.
                if (recvbyterecvbmp == null || recvbyterecvbmp.length < wltbytes.length) {
                    recvbyterecvbmp = new byte[256 * 160];
                }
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


        TelephonyManager tm = (TelephonyManager) this.thiscontext.getSystemService(Context.TELEPHONY_SERVICE);

        // Each successful read ends with callCDROut: mode 3 with the device id here, 2 with the
        // serial on USB and 1 on Bluetooth.
        callCDROut(remoteIP, 3, tm.getDeviceId().trim(), userid.trim());

        return 90;
    }


    /**
     * Makes up to three USB attempts with OTGReadCardact(1), (2) and (3). 90 ends early, and a 45
     * from attempt 1 or 2 returns 41 at once. Returns the last attempt's code.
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
            if (reprocessflag != 0) {
                processline = 0;
            }


            // 45 comes from the native connect returning -1000, and no further attempts are made
            // in that case.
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


            if (ctType == 0) {
                if (reprocessflag != 0) {
                    processline = 0;
                }


                rint = OTGReadCardact(3);


                writeFile("pass ReadCard 3" + " rnt=" + rint);


            }
        }

        writeEndprocess();

        return rint;
    }


    /**
     * One USB read attempt. It loads the license, picks endpoints and reads the reader's serial
     * through OTGcallbackByteusbwrite, then chooses a server by attempt type and runs the native
     * connect, first-process and second-process functions. The file-server record or the direct
     * 1321-byte result is parsed as in NfcReadCardact, then the USB connection is closed and
     * callCDROut logs the read. Returns the same codes as the NFC path.
     */
    public int OTGReadCardact(int type) {
        byte[] buf3 = new byte[64];
        byte[] buf = new byte[64];
        int retconnect = 0;
        int retfirstprocess = 0;
        String recvmessage = "";
        writeprocess("1");

        try {
            InputStream license_in = getClass().getResourceAsStream("/res/raw/license.dat");
            license_in.read(buf3);
            license_in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        writeFile("pass 3");

        // assignEndpoint picks interrupt endpoints, and OTGCheck then overwrites them with the
        // first endpoint of each direction of any type.
        assignEndpoint();
        writeFile("pass 4");
        writeprocess("1");

        OTGCheck();
        writeFile("pass checkstatus=1");
        writeprocess("1");
        // usbstatus is still 0 unless enumerateDevice has seen a device list, so ConnectStatus
        // must run first.
        if (usbstatus == 0) {
            return 41;
        }

        // Get serial No.
        writeFile("pass 5");
        // This frame is sent through OTGcallbackByteusbwrite, and bytes 36-51 of its reply are
        // kept as the serial text.
        buf[0] = '$';
        buf[1] = '@';
        buf[2] = '\0';
        buf[3] = '\0';
        byte[] newbufback = OTGcallbackByteusbwrite(buf);
        serialtext = printHexStringSerialNO(newbufback, 36, 52);
        writeFile("receive serialtext : " + serialtext);

        if (IPArray.size() == 0) {
            return 42;
        }

        if (type == 1) {  //first time
            ipreadnumb = 0;
            writeFile("random ipreadnumb is :" + ipreadnumb);
            if (ipreadnumb >= IPArray.size()) {
                ipreadnumb = 0;
            }

            if (((String) IPArray.get(ipreadnumb)).length() < 6) {
                ipreadnumb = 0;
            }
            // The assignment inside the condition sets remoteIP before its length is tested, so
            // remoteIP keeps a short entry even when 42 is returned.
            if ((remoteIP = (String) IPArray.get(ipreadnumb)).length() < 6) {
                return 42;
            }
        }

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
        String imeino = tm.getDeviceId();
        writeFile("pass 7.11");
        writeprocess("1");
        // Same mapping as the NFC path: 0 → 42, -8 → 43, -1000 → 45.
        retconnect = OTGcallJNIconnectprocess(this.remoteIP, this.assignport, buf3, filepath, imeino, this.userid);
        writeprocess("1");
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
        if (retconnect < 0) {   //card data is fetched from the file server
            // At least 100 bytes are needed because the code field read below ends at index 65 +
            // 34 = 99.
            if (newbufback != null && newbufback.length >= 100 && newbufback[0] == 1) {
                byte[] reserve_namebyte = new byte[30];
                int kuu = 0;
                while(kuu < 30) {
                    // kuu++ inside the index reads element kuu + 1 and then advances, so bytes
                    // 1-30 form the name.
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
            // 1321 = 6 + 256 + 1024 + 35, the end of the code field read below.
            if (newbufback != null && newbufback.length >= 1321 && newbufback[0] == 1) {

                writeFile("pass callJNIByteusbwrite newbufback in=" + printHexString(newbufback));
                byte[] inbytes = new byte[256];
                int kuu = 0;
                while(kuu < 256) {
                    // Bytes 6-261 are the 256-byte UTF-16LE record, laid out as described in
                    // NfcReadCardact.
                    inbytes[kuu]=newbufback[kuu++ + 6];
                }
                writeFile("pass callJNIByteusbwrite inbytes1=" + printHexString(inbytes));

                writeFile("pass callJNIsecondprocess 1000");

                writeFile("pass callJNIsecondprocess 1001");
                writeprocess("1");
                try {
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
                    if (this.cardtype.equals("J")) {
                        writeFile("港澳台居住证");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String bmpaddress = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/zp.bmp";
                File f = new File(bmpaddress);
                if (f.exists()) {
                    f.delete();
                }

                byte[] bmpbytes = new byte[1024];
                kuu = 0;
                while(kuu < 1024) {
                    // Bytes 262-1285 are the encoded photo that wltGetBMP decodes into zp.bmp.
                    bmpbytes[kuu]=newbufback[kuu++ + 262];
                }
                writeFile("pass callJNIByteusbwrite bmpbytes=" + printHexString(bmpbytes));

                String basefile = this.thiscontext.getApplicationContext().getFilesDir().getAbsolutePath() + "/base.dat";
                writeFile("pass callJNIsecondprocess 1003");
                writeprocess("1");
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
                if (recvbyterecvbmp == null || recvbyterecvbmp.length < readbmpbytes.length) {
                    recvbyterecvbmp = new byte[256 * 160];
                }
                kuu = 0;
                // Copies exactly 39580 bytes, so a larger buffer keeps its older bytes after that
                // point.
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
        // Closing here means ConnectStatus must open the device again before the next USB call.
        closedevice();
        writeprocess("1");
        callCDROut(this.remoteIP, 2, this.serialtext.trim(), this.userid.trim());
        return 90;
    }


    /**
     * Returns the SMS number digits as a String over all 100 bytes, trailing NULs included, which
     * trim() removes. Returns "" on failure. ConnectStatus must have opened the device.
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

    /**
     * Returns the IMSI digits from OTGReadSimIMSIIn as a 100-byte String, trailing NULs included,
     * or "" on failure.
     */
    public String OTGReadSimIMSI() {
        byte[] buf = new byte[100];
        int ret = OTGReadSimIMSIIn(buf);
        if (ret >= 0) {
            return new String(buf);
        } else {
            return "";
        }
    }

	/**
	 * USB version of BTwriteSimCardin: the same SELECT path, "809" + IMSI and SMS-number
	 * encodings, with status bytes checked at offset 14. It closes the device on every exit, so
	 * ConnectStatus must run again afterwards.
	 */
	public boolean OTGwriteSimCard(String imsi, String smsNo) {
		this.imsi = imsi;
		this.smsNo = smsNo;
	
		byte[] apdu3;
		byte[] apdu4 = new byte[2];
		byte[] apdu7;
		byte[] apdu8;
		byte[] apdu9;
		byte[] apdu10;
		byte[] power = null;
	
		if (OTGSimPowerOff(1)[0] == 0) {
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < 3; i++) {
			power = OTGSimPowerOn(1);
			if (power[5] == (byte) 0x12 || power[5] == (byte) 0x14
					|| power[5] == (byte) 0x16) {
				break;
			}
		}

		// power[5] is signed, so 0x80 and above are negative and fail, while 0x13 passes after the
		// retries.
		if (power[5] < (byte) 0x12) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	
		OTGSimSetParam(1);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0x20;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x07;
	
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// "809" followed by the first 15 IMSI digits
		apdu9 = new byte[40];
		apdu9[0] = (byte) 0x38;
		apdu9[1] = (byte) 0x30;
		apdu9[2] = (byte) 0x39;
		// imsi needs at least 15 characters or charAt throws.
		for (int i = 0; i < 15; i++) {
			apdu9[i + 3] = (byte) imsi.charAt(i);
		}
		apdu8 = new byte[apdu9.length + 1];
	
		StrToBCD(apdu9, apdu8, (byte) 0x01);
	
		// OTGSimWriteCard uses apdu8[0..8], the 9 bytes packed from 18 digits, and expects 0x90 at
		// reply byte 14.
		apdu9 = OTGSimWriteCard(apdu8);
		if (apdu9[14] != (byte) 0x90) {
			closedevice();
			return false;
		}
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0x10;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x42;
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// Each character's code is packed. smsNo needs at least 6 characters because
		// OTGSimWriteMSISDN copies 7 bytes from an array sized length + 1.
		apdu10 = new byte[this.smsNo.length()];
		for (int i1 = 0; i1 < this.smsNo.length(); i1++) {
			apdu10[i1] = (byte) this.smsNo.charAt(i1);
		}
		apdu7 = new byte[apdu10.length + 1];
		StrToBCD(apdu10, apdu7, (byte) 0x01);
	
		apdu9 = OTGSimWriteMSISDN(apdu7);
		if (apdu9[14] != (byte) 0x90) {
			
			closedevice();
			return false;
		}
		closedevice();
		return true;
	}


	/**
	 * Copies the caller's array into iccidin (more than 200 bytes throws), reads the ICCID into
	 * iccid as digits and checks the IMSI files under 7F20 and 7FF0 as BTreadSimICCIDin does. Uses
	 * USB offsets, with the ICCID status at 14 + 10 = 24. Returns 1, 0 or -1 and closes the device
	 * on every exit. iccid needs room for up to 80 digits.
	 */
	public int OTGreadSimICCID(byte[] iccid) {
		int i;
		this.iccidlen = iccid.length;
		for (i = 0; i < this.iccidlen; i++) {
			this.iccidin[i] = iccid[i];
		}
		int flag = 1;

		byte[] apdu3;
		byte[] apdu4 = new byte[2];
		byte[] apdu6;
		byte[] apdu7;
		byte[] power = null;

		if (OTGSimPowerOff(1)[0] == 0) {
			writeFile("pass SimPowerOff 0");
			closedevice();
			return -1;
		}

		writeFile("pass SimPowerOff 1");

		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		for (int j = 0; j < 3; j++) {
			power = OTGSimPowerOn(1);
			if (power[5] == (byte) 0x12 || power[5] == (byte) 0x14
					|| power[5] == (byte) 0x16) {
				break;
			}
		}

		if (power[5] < (byte) 0x12) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimPowerOn 0");

		OTGSimSetParam(1);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimSetParam 0");
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;

		apdu3 = OTGSimGetSelectFile(apdu4);
		
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}

		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimGetSelectFile 1");
		apdu4[0] = (byte) 0x2F;
		apdu4[1] = (byte) 0xE2;

		// As on Bluetooth, the 2FE2 SELECT result is not checked before reading.
		apdu3 = OTGSimGetSelectFile(apdu4);
		
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimGetSelectFile 2");

		apdu3 = OTGSimGetICCID(1);

		if (apdu3[24] != (byte) 0x90) {
			closedevice();
			return -1;
		}
		byte[] apdu22 = new byte[40];
		int i1;
		for (i1 = 0; i1 < 10; i1++) {
			// 10 + 4 + i starts at offset 14, the first data byte after the USB prefix.
			apdu22[i1] = apdu3[10 + 4 + i1];
		}
		BCDToStr(apdu22, iccid);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;

		apdu3 = OTGSimGetSelectFile(apdu4);
		
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0x20;
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x07;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// 读入资料
		apdu6 = OTGSimGetWhiteCard(1);

		// flag ends 0 only when all 9 bytes are 0xFF. The first other byte sets 1 and stops the
		// loop.
		for (i = 0; i < 9; i++) {
			if (apdu6[10 + 4 + i] != (byte) 0xff) {
				flag = 1;
				break;
			} else {
				flag = 0;
			}
		}

		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0xF0;

		apdu3 = OTGSimGetSelectFile(apdu4);

		// A card without 7FF0 returns the 7F20 result.
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return flag;
		}

		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x07;
		apdu3 = OTGSimGetSelectFile(apdu4);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return flag;
		}

		apdu7 = OTGSimGetWhiteCard(1);
		
		// any non-empty byte here marks the card as used; otherwise keep the first result
		for (i = 0; i < 9; i++) {
			if (apdu7[10 + 4 + i] != (byte) 0xff) {
				flag = 1;
				break;
			}
		}

		closedevice();
		return flag;
	}

	public String Police() {
		return qianfatext;
	}
		 
	public int Sex() {
			return sexint;
	}
		
	public String SexL() {
			return sextext;
	}

	/**
	 * Nonzero makes each retry reset processline to 0.
	 */
	public void setreprocessflag(int in) {
			reprocessflag = in;
	}

	public void setprocessflag(int in) {
			processflag = in;
	}

    /**
     * One Bluetooth read attempt over the already connected btSocket. It picks a server, gets
     * sockid from the native connect, begin-connect and service calls, and relays frames between
     * the reader and the server for at most 20 rounds driven by rflag. It then parses either the
     * direct result (receivebackint 99) or a record fetched over TCP from the file server. Returns
     * 90 on success, 42 or 43 for server problems and 41 for other failures.
     */
    public int ReadCardact(int rfidmode) {
    	 
    		writeFile("pass 3");
			writeFile("pass 4");

			if(IPArray.size()==0)
			{
				return 42;
			}
			
			writeprocess("1");
			
			if(rfidmode==1)
			{
				// Mode 1 always uses the first entry and returns 42 when it is shorter than 6
				// characters.
				ipreadnumb = 0;		
				writeFile("random ipreadnumb is :"+ipreadnumb);
				if(ipreadnumb>= IPArray.size())
				{
					ipreadnumb = 0;
				}

				remoteIP  = (String)IPArray.get(ipreadnumb);	

				writeFile("1 random ipreadnumb 1 is :"+ipreadnumb);
				if(remoteIP.length()<6)
				{
					return 42;
				}
				writeFile("1 random ipreadnumb 2 is :"+ipreadnumb);
			}

			if(rfidmode==2)
			{		
				ipreadnumb++;
				if(ipreadnumb>= IPArray.size())
				{
					ipreadnumb = 0;
				}
				remoteIP  = (String)IPArray.get(ipreadnumb);	

				writeFile("2 random ipreadnumb 1 is :"+ipreadnumb);
				// Unlike the NFC and USB paths, modes 2 and 3 fall back to entry 0 when an entry
				// is short instead of failing.
				if(remoteIP.length()<6)
				{	
					ipreadnumb = 0;
					remoteIP  = (String)IPArray.get(ipreadnumb);	
				}

				writeFile("3 random ipreadnumb 1 is :"+ipreadnumb);
			}

			if(rfidmode==3)
			{	
				ipreadnumb++;
				if(ipreadnumb>= IPArray.size())
				{
					ipreadnumb = 0;
				}
				remoteIP  = (String)IPArray.get(ipreadnumb);	

				writeFile("3 random ipreadnumb 1 is :"+ipreadnumb);
				if(remoteIP.length()<6)
				{
					ipreadnumb = 0;
					remoteIP  = (String)IPArray.get(ipreadnumb);			
				}

				writeFile("3 random ipreadnumb 1 is :"+ipreadnumb);
			}
			
			writeFile("pass 5.1, remoteIP="+remoteIP);

			writeprocess("1");

			TcpConnectFlag = 0;
			byte[] licensebytes = new byte[64];
			try {	
				InputStream is = getClass().getResourceAsStream("/res/raw/license.dat");     
				
				is.read(licensebytes);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			String strDir = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath();
	        String Imei = ((TelephonyManager)thiscontext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

			writeFile("pass 7.11");

			// Only -1000 is checked from this call (→ 41). Any other value continues.
			int connectbackint = BTcallJNIconnectprocess(remoteIP,assignport,licensebytes,strDir,Imei,userid);
			
			writeprocess("1");

			if(connectbackint==-1000)
			{
				return 41;
			}

			int receivebackint = BTcallJNIBeginconnectprocess(remoteIP,assignport);
			
			writeprocess("1");

			// Begin-connect result 0 → 42 and -8 → 43. Other negatives select a service port, and
			// positives are a ready socket.
			if(receivebackint== 0)
			{
				writeFile("pass 7.1111");
				return 42;
			}

			if(receivebackint== -8)
			{
				writeFile("pass 7.2222");
				return 43;
			}

			if(receivebackint<0)
			{
				// Port = result + assignport + 100, e.g. -5 gives -5 + 17160 + 100 = 17255 with
				// the default assignport.
				sockid = BTcallJNIserviceprocess(remoteIP,receivebackint+assignport+100);	

				if(sockid<=0)
				{
					return 42;
				}
			}
			else
			{
				// a positive value is already the socket; 99 marks the direct-result mode
				sockid = receivebackint;
				receivebackint = 99;
			}
						
			byte[] resultbyte = new byte[3000];

			writeFile("Pass Here 5.");
				
			try {				
				writeFile("Come into ItemClickEvent 3");	
				
				writeprocess("1");

				btInput = btSocket.getInputStream();
				btOutput = btSocket.getOutputStream();
				
				writeprocess("1");

				byte []buffer = new byte[1600];
				byte []rbufferdata = new byte[1030];
				byte []rbuffer = new byte[100];
				// -86, -106 and 105 are 0xAA 0x96 0x69, the header the Bluetooth SIM frames use.
				// The rest is the request whose reply is gathered below.
				rbuffer[0] =-86;
				rbuffer[1] =-106;
				rbuffer[2] =105;
				rbuffer[3] =8;
				rbuffer[4] =-24;
				rbuffer[5] =36;
				rbuffer[6] =0;
				rbuffer[7] =0;
				rbuffer[8] =36;
				rbuffer[9] =64;
				rbuffer[10] =0;
				rbuffer[11] =0;
				// All 100 bytes of rbuffer go out, the tail as zeros.
				btOutput.write(rbuffer);

				rbuffer = new byte[100];
				writeprocess("1");

				int a1=0;
				int a2=0;
				int ualla =0;
				int ualrecvlen =0;
				int blueflag =0;
				
				// collect the reader's serial number reply, which starts with 0x25
				for(int ua=0;ua<5;ua++)
				{
					// Up to 5 reads. From the first 0x25 (37) seen, bytes are copied to buffer,
					// and whole chunks are appended to rbufferdata until 64 bytes are collected.
					a1 = Btread(btInput,rbuffer);
					writeFile("receive buffer 1110: 1600 a1="+a1);
					a2=0;

					for(int i=0;i<a1;i++)
					{
						if(rbuffer[i] == 37)
						{
							blueflag = 1;
						}
						if(blueflag == 1) 
						{
							buffer[a2] = rbuffer[i];
							a2++;
						}
					}

					if(buffer[0] == 37||ualla>0 )
					{
						// The last chunk is cut to fit, e.g. 40 bytes collected plus 30 new copies
						// only 24, reaching 64.
						if(ualrecvlen+a1>=64)
						{
							System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (64-ualrecvlen));	
							break;
						}
						System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);		
						
						ualla=1;
						ualrecvlen = ualrecvlen+a1;
					}
				
					if(ualrecvlen>=64)
					{
						break;
					}

					try {
						Thread.sleep(50);	 						
					} catch (InterruptedException e) {					 
						e.printStackTrace();
					} 				

					buffer = new byte[1600];
					
					writeprocess("1");
				}									
						
				writeFile("receive rbufferdata3 : "+printHexString(rbufferdata));	

				// Bytes 36-51 of the 64-byte reply become the serial, as on the USB path.
				serialtext = printHexStringSerialNO(rbufferdata,36,52);					
				
				writeFile("receive serialtext : "+serialtext);	

				rbuffer = new byte[300];
				byte[] receivebackbyte = new byte[300];
				
				writeprocess("1");
				
				// Header 0xAA 0x96 0x69 with 1 in byte 3 and -22 (0xEA) in byte 4. The 56-byte
				// reply collected below is relayed to the server first.
				rbuffer[0] =-86;
				rbuffer[1] =-106;
				rbuffer[2] =105;
				rbuffer[3] =1;
				rbuffer[4] =-22;
				btOutput.write(rbuffer);

				writeprocess("1");

				writeFile("send buffer 1001 test: "+printHexString(rbuffer));
						
				buffer = new byte[1600];
				rbufferdata = new byte[1030];

				// Up to 3 rounds of up to 5 reads each collect 56 bytes starting with a chunk
				// whose first byte is 17 (0x11). The 0xEA request is sent again after any round
				// that falls short.
				for(int ua=0;ua<3;ua++)
				{
					buffer = new byte[1600];
					rbufferdata = new byte[1030];

					writeprocess("1");

					ualrecvlen =0;
					ualla =0;
					for(int ub=0;ub<5;ub++)
					{
						a1 = Btread(btInput,buffer);
						writeFile("receive buffer 1110: 1600 a1="+a1);

						// A read that times out sends the reader the frame with 22, -24, 19 in
						// bytes 3-5 and returns 41. The same frame is sent before most 41 returns
						// below.
						if(a1<=0)
						{
							rbuffer = new byte[70];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =22;
							rbuffer[4] =-24;
							rbuffer[5] =19;

							btOutput.write(rbuffer);

							return 41;
						}

						if(buffer[0] == 17||ualla>0 )							
						{				
							// More than 56 would pass the needed length, so only 56 - ualrecvlen
							// bytes of the last chunk are copied.
							if((ualrecvlen+a1)>56)
							{
								System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (56-ualrecvlen));	
								break;
							}
							System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);		
							
							ualla=1;
							ualrecvlen = ualrecvlen+a1;
						}
					
						if(ualrecvlen>=56)
						{
							break;
						}

						try {
							Thread.sleep(50);	 						
						} catch (InterruptedException e) {					 
							e.printStackTrace();
						} 				

						buffer = new byte[1600];

						writeprocess("1");
					}

					if(ualrecvlen>=56)
					{
						break;
					}

					btOutput.write(rbuffer);
					writeprocess("1");
				}

				writeprocess("1");

				System.arraycopy(rbufferdata, 0, receivebackbyte, 0, 56);

				byte[] receivebackbytedn = new byte[35];
				for(int ub=0;ub<35;ub++ )
				{
					// Bytes 21-55 of the 56-byte reply hold the 35 code bytes, of which 16 are
					// shown.
					receivebackbytedn[ub] = receivebackbyte[21+ub];
				}
		
				dncodetext = printHexStringDN(receivebackbytedn,16); 
							
				writeprocess("1");

				// relay between card reader and server, step by step, at most 20 rounds
				int j=0;
				// rflag steps 1 → 2 → 3 → 4 → 5. Steps 2 and 4 share a handler, step 3 repeats
				// while the server sends 00 03 or a 0x18 exchange, an unknown server reply just
				// uses up a round, and 5 ends the loop.
				int rflag=1;
				while(j<20)
				{
					j++;

					writeprocess("1");
					
					if(rflag>=5)
					{
						writeFile("Pass Here 7.1");
						break;
					}

					if(rflag==1)
					{					
						writeFile("Pass Here 7.2");
						
						writeprocess("1");

						writeFile("receive rbuffer 11: "+printHexString(receivebackbyte));	

						writeprocess("1");
											
						if(receivebackint==99)
						{
							// Direct mode appends 0x32 at 56, up to 20 IMEI characters at 57-76,
							// 0x30 0x33 0x01 at 81-83, the ticket length at 84 and the ticket from
							// 85, then sends 85 + ticket length bytes. The ticket must stay within
							// 215 characters to fit the 300-byte array.
							int templen1 = Imei.length();
							int templen2 = loginTicket.length();

							receivebackbyte[56] =0x32;
							int ub=0;
							while(ub<templen1&&ub<=19)
							{
								receivebackbyte[57+ub] = (byte)Imei.charAt(ub);
								ub++;
							}

							receivebackbyte[81] =0x30;
							receivebackbyte[82] =0x33;
							receivebackbyte[83] =0x01;
							receivebackbyte[84] =(byte)templen2;

							ub=0;
							while(ub<templen2)
							{
								receivebackbyte[85+ub] = (byte)loginTicket.charAt(ub);
								ub++;
							}

							BTcallJNIsent(sockid,receivebackbyte,85+templen2);
						}
						else
						{
							BTcallJNIsent(sockid,receivebackbyte,56);
						}

						rbuffer = new byte[100];
						// From here receivebackbyte is 100 bytes, enough for the 18- and 56-byte
						// reader answers collected later.
						receivebackbyte = new byte[100];
						rflag=rflag+1;	
						continue; 
					}

					else if(rflag==2||rflag==4)
					{							
						writeFile("Pass Here 7.3.");
						
						writeprocess("1");

						byte[] recvbyte = BTcallJNIreceive(sockid,19);
					
						writeFile("receive rbuffer 7.3.1: "+printHexString(recvbyte));	
								
						writeprocess("1");
											
						// A first byte of -1 or 2 from the server sends the reader the error frame
						// and ends the attempt with 41.
						if(recvbyte[0] == -1||recvbyte[0] == 2 )
						{
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =22;
							rbuffer[4] =-24;
							rbuffer[5] =19;

							btOutput.write(rbuffer);

							return 41;
						}

						// Server bytes 00 01 00 00 00 88 00 52 (-120 = 0x88, 82 = 0x52): the 15
						// bytes from index 4 go to the reader in a 0xE1 frame, and its 18-byte
						// answer is rewrapped into 30 bytes for the server.
						if(recvbyte[0] == 0&&recvbyte[1] == 1&&recvbyte[2] == 0&&recvbyte[3] == 0&&
							recvbyte[4] == 0&&recvbyte[5] == -120&&recvbyte[6] == 0&&recvbyte[7] == 82 )
						{
							writeFile("receive sbuffer1: "+printHexString(recvbyte));	
							writeprocess("1");
							for(int ub=0;ub<15;ub++)
							{
								rbuffer[ub+5] = recvbyte[ub+4];
							}
			
							writeprocess("1");

							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-31;
							btOutput.write(rbuffer);	

							writeFile("send buffer 1003: "+printHexString(rbuffer));	
							
							writeprocess("1");
						
							buffer = new byte[1600];
							rbufferdata = new byte[1030];
							
							writeprocess("1");
						
							ualrecvlen =0;
							for(int ub=0;ub<5;ub++)
							{
								a1 = Btread(btInput,buffer);
								writeprocess("1");

								// A reader chunk starting with 34 (0x22) ends the attempt with 41
								// without the error frame.
								if(buffer[0] == 34)
								{
									return 41;
								}
								writeFile("receive buffer 1110: 1600 a1="+a1);

								if(a1<=0)
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								// The sum is tested before ualrecvlen is advanced, so the last
								// chunk is cut to reach exactly 18 bytes.
								if(ualrecvlen+a1>18)
								{
									System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (18-ualrecvlen));		
									writeprocess("1");
									break;
								}
								System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);
								
								writeprocess("1");
							
								if(ualrecvlen+a1>=18)
								{
									break;
								}

								try {
									Thread.sleep(50);	 						
								} catch (InterruptedException e) {					 
									e.printStackTrace();
								} 				

								buffer = new byte[1600];

								ualrecvlen = ualrecvlen+a1;
							}

							System.arraycopy(rbufferdata, 0, receivebackbyte, 0, 18);

							// The 30-byte message is reader bytes 0-1, then 00 1A 00 0B, reader
							// bytes 2-9, 90 00 00 00 0B, reader bytes 10-17 and 90 00 00. 0x1A =
							// 26 = 30 - 4 counts the bytes after byte 3.
							byte[] rbuffer2 = new byte[70];
							rbuffer2[0] = receivebackbyte[0];
							rbuffer2[1] = receivebackbyte[1];
							rbuffer2[2] = (byte)0;
							rbuffer2[3] = (byte)26;
							rbuffer2[4] = (byte)0;
							rbuffer2[5] = (byte)11;
							rbuffer2[6] = receivebackbyte[2];
							rbuffer2[7] = receivebackbyte[3];
							rbuffer2[8] = receivebackbyte[4];
							rbuffer2[9] = receivebackbyte[5];
							rbuffer2[10] = receivebackbyte[6];
							rbuffer2[11] = receivebackbyte[7];
							rbuffer2[12] = receivebackbyte[8];
							rbuffer2[13] = receivebackbyte[9];
							rbuffer2[14] = (byte)0x90;
							rbuffer2[15] = (byte)0;
							rbuffer2[16] = (byte)0;
							rbuffer2[17] = (byte)0;
							rbuffer2[18] = (byte)0x0b;
							rbuffer2[19] = receivebackbyte[10];
							rbuffer2[20] = receivebackbyte[11];
							rbuffer2[21] = receivebackbyte[12];
							rbuffer2[22] = receivebackbyte[13];
							rbuffer2[23] = receivebackbyte[14];
							rbuffer2[24] = receivebackbyte[15];
							rbuffer2[25] = receivebackbyte[16];
							rbuffer2[26] = receivebackbyte[17];
							rbuffer2[27] = (byte)0x90;
							rbuffer2[28] = (byte)0;
							rbuffer2[29] = (byte)0;
			
							writeprocess("1");

							BTcallJNIsent(sockid,rbuffer2,30);	

							writeFile("sent sbuffer2 1005: "+printHexString(rbuffer2));	

							rbuffer = new byte[100];
							receivebackbyte = new byte[100];
							continue; 
						}

						else if(recvbyte[0] == 0&&recvbyte[1] == 2&&recvbyte[2] == 0&&recvbyte[3] == 0&&
							recvbyte[4] == 0&&recvbyte[5] == -126&&recvbyte[6] == 0&&recvbyte[7] == 82 )
						{
							writeFile("receive sbuffer3 1006: "+printHexString(recvbyte));	
							for(int ub=0;ub<15;ub++)
							{
								rbuffer[ub+5] = recvbyte[ub+4];
							}
			
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-30;
							btOutput.write(rbuffer);

							writeFile("send buffer 1007: "+printHexString(rbuffer));
							
							writeprocess("1");

							if(rflag==2)
							{
								byte[] databuffer = new byte[1600];
							
								a1 = Btread(btInput,databuffer);

								writeprocess("1");

								if(a1<=0)
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								if(databuffer[0] == 34)
								{
									return 41;
								}
								writeFile("receive buffer 1008: "+printHexString(databuffer));
								// A first chunk under 478 bytes is topped up from up to 5 more
								// reads, and the last one is cut so exactly 478 bytes are sent.
								if(a1<478)
								{							
									byte[] buffer2 = new byte[1600];									
								
									for(int ub=0;ub<5;ub++)
									{								
										writeprocess("1");

										a2 = Btread(btInput,buffer2);

										writeprocess("1");

										writeFile("receive buffer 1110: 1600 a2="+a2);

										if(a2<=0)
										{
											rbuffer = new byte[100];
											rbuffer[0] =-86;
											rbuffer[1] =-106;
											rbuffer[2] =105;
											rbuffer[3] =22;
											rbuffer[4] =-24;
											rbuffer[5] =19;

											btOutput.write(rbuffer);

											return 41;
										}

										if(buffer2[0] == 34)
										{
											return 41;
										}
		
										if(a1+a2>478)
										{
											System.arraycopy(buffer2, 0, databuffer, a1, (478-a1));	

											break;
										}
										System.arraycopy(buffer2, 0, databuffer, a1, a2);		

										a1 = a1+a2;

										if(a1>=478)
										{
											break;
										}

										try {
											Thread.sleep(50);	 						
										} catch (InterruptedException e) {					 
											e.printStackTrace();
										} 				

										buffer2 = new byte[1600];
									}									
								}

								writeprocess("1");

								BTcallJNIsent(sockid,databuffer,478);
					
								writeprocess("1");
							}

							rflag=rflag+1;	
							continue; 
							
						}
					}

					else if(rflag==3)
					{
						writeFile("Pass Here 7.4");
						
						// In step 3 the server sends 2 bytes: 00 03, 00 04 or 00 37, or 00 08 or
						// 00 41. Each pair is forwarded to the reader with its own frame code.
						byte[] recvbyte = BTcallJNIreceive(sockid,2);	

						writeFile("receive sbuffer4 1112: "+printHexString(recvbyte));

						writeprocess("1");
												
						if(recvbyte[0] == -1||recvbyte[0] == 2 )// timeout or error
						{
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =22;
							rbuffer[4] =-24;
							rbuffer[5] =19;

							btOutput.write(rbuffer);

							return 41;
						}

						else if(recvbyte[0] == 0&&recvbyte[1] == 3  )
						{
							// 00 03: forwarded in a 0xE3 frame. Up to 1030 bytes of the reader's
							// answer are collected and sent on, and rflag is unchanged so the step
							// can repeat.
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-29;
							rbuffer[5] =recvbyte[0];
							rbuffer[6] =recvbyte[1];
							btOutput.write(rbuffer);				
							
							writeprocess("1");

							buffer = new byte[1600];
							rbufferdata = new byte[1030];

							ualrecvlen =0;

							for(int ub=0;ub<5;ub++)
							{
								a1 = Btread(btInput,buffer);

								writeprocess("1");

								if(buffer[0] == 34)
								{
									return 41;
								}

								writeFile("receive buffer 1110: 1600 a1="+a1);

								if(a1<=0)
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								if(ualrecvlen+a1>1030)
								{
									System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (1030-ualrecvlen));	

									break;
								}
								System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);
							
								if(ualrecvlen+a1>=1030)
								{
									break;
								}

								try {
									Thread.sleep(50);	 						
								} catch (InterruptedException e) {					 
									e.printStackTrace();
								} 				

								buffer = new byte[1600];
							
								ualrecvlen = ualrecvlen+a1;
							}

							writeFile("receive buffer 1112: "+printHexString(rbufferdata));
									
							writeprocess("1");

							// In direct mode the 1030-byte block is split: bytes 6-519 follow
							// header 24 00 04 00 02 02, and bytes 520-1029 follow 25 00 04 00 01
							// FE. 0x0202 = 514 and 0x01FE = 510 match those lengths, and 514 + 510
							// = 1024.
							if(receivebackint==99)
							{
								// the 1030-byte block goes to the server in two halves
								byte[] b1 = new byte[1000];
								b1[0] = (byte)0x24;
								b1[1] = (byte)0;
								b1[2] = (byte)4;
								b1[3] = (byte)0;
								b1[4] = (byte)2;
								b1[5] = (byte)2;
								System.arraycopy(rbufferdata, 6, b1, 6, 514);
							
								BTcallJNIsent(sockid,b1,6+514);
							
								writeprocess("1");

								// The server must answer between the two halves, and a first byte
								// of -1 or 2 aborts with 41.
								byte[] bRes = BTcallJNIreceive(sockid,2);	

								writeFile("receive sbuffer14 1112: "+printHexString(bRes));

								if(bRes[0] == -1||bRes[0] == 2 )// timeout or error
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								byte[] b2 = new byte[1000];
								b2[0] = (byte)0x25;
								b2[1] = (byte)0;
								b2[2] = (byte)4;
								b2[3] = (byte)0;
								b2[4] = (byte)1;
								b2[5] = (byte)0XFE;
								System.arraycopy(rbufferdata, 520, b2, 6, 510);
							
								BTcallJNIsent(sockid,b2,6+510);
							}
							else
							{
								BTcallJNIsent(sockid,rbufferdata,1030);	
							}

							writeprocess("1");
							
							continue;
						}

						else if(recvbyte[0] == 0&&recvbyte[1] == 4  || recvbyte[0] == 0&&recvbyte[1] == 37)
						{
							writeFile("receive sbuffer3 1012: "+printHexString(recvbyte));	
							
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-28;
							rbuffer[5] =recvbyte[0];
							rbuffer[6] =recvbyte[1];
							btOutput.write(rbuffer);
							
							writeprocess("1");

							a1 = Btread(btInput,buffer);

							writeprocess("1");

							if(a1<=0)
							{
								rbuffer = new byte[100];
								rbuffer[0] =-86;
								rbuffer[1] =-106;
								rbuffer[2] =105;
								rbuffer[3] =22;
								rbuffer[4] =-24;
								rbuffer[5] =19;

								btOutput.write(rbuffer);

								return 41;
							}

							if(buffer[0] == 34)
							{
								return 41;
							}

							writeFile("receive buffer 111111 1013: "+printHexString(buffer));

							// 0x18 keeps rflag as it is, so the loop waits for the next server
							// command in step 3.
							if(buffer[0] ==0x18 )
							{
								System.arraycopy(buffer, 0, rbufferdata, 0, a1);
								
								try {
									Thread.sleep(50);	 						
								} catch (InterruptedException e) {					 
									e.printStackTrace();
								} 			

								byte[] buffer2 = new byte[1600];
								
								ualrecvlen =a1;
								for(int ub=0;ub<5;ub++)
								{
									a1 = Btread(btInput,buffer2);

									writeprocess("1");
						
									writeFile("receive buffer 1110: 1600 a2="+a1);

									if(a1<=0)
									{
										rbuffer = new byte[100];
										rbuffer[0] =-86;
										rbuffer[1] =-106;
										rbuffer[2] =105;
										rbuffer[3] =22;
										rbuffer[4] =-24;
										rbuffer[5] =19;

										btOutput.write(rbuffer);

										return 41;
									}

									if(buffer2[0] == 34)
									{
										return 41;
									}

									if(ualrecvlen+a1>1030)
									{
										System.arraycopy(buffer2, 0, rbufferdata, ualrecvlen, (1030-ualrecvlen));	

										break;
									}
									System.arraycopy(buffer2, 0, rbufferdata, ualrecvlen, a1);
									
									ualrecvlen = ualrecvlen+a1;

									if(ualrecvlen>=1030)
									{
										break;
									}

									try {
										Thread.sleep(50);	 						
									} catch (InterruptedException e) {					 
										e.printStackTrace();
									} 				

									buffer2 = new byte[1600];
								}

								writeFile("receive buffer 1112: "+printHexString(rbufferdata));

								if(receivebackint==99)
								{
									byte[] b1 = new byte[1000];
									b1[0] = (byte)40;
									b1[1] = (byte)0;
									b1[2] = (byte)4;
									b1[3] = (byte)0;
									b1[4] = (byte)2;
									b1[5] = (byte)2;
									System.arraycopy(rbufferdata, 6, b1, 6, 514);
								
									BTcallJNIsent(sockid,b1,6+514);
								
									writeprocess("1");

									byte[] bRes = BTcallJNIreceive(sockid,2);	

									writeFile("receive sbuffer18 1112: "+printHexString(bRes));

									if(bRes[0] == -1||bRes[0] == 2 )// timeout or error
									{
										rbuffer = new byte[100];
										rbuffer[0] =-86;
										rbuffer[1] =-106;
										rbuffer[2] =105;
										rbuffer[3] =22;
										rbuffer[4] =-24;
										rbuffer[5] =19;

										btOutput.write(rbuffer);

										return 41;
									}

									byte[] b2 = new byte[1000];
									b2[0] = (byte)41;
									b2[1] = (byte)0;
									b2[2] = (byte)4;
									b2[3] = (byte)0;
									b2[4] = (byte)1;
									b2[5] = (byte)0XFE;
									System.arraycopy(rbufferdata, 520, b2, 6, 510);
								
									BTcallJNIsent(sockid,b2,6+510);
								
									writeprocess("1");
								}
								else
								{
									writeprocess("1");

									BTcallJNIsent(sockid,rbufferdata,1030);	
								}								

								continue; 
							}
							else if(buffer[0] ==0x21)
							{
								// A first chunk under 56 bytes is topped up from up to 5 more
								// reads until 56 bytes are in buffer.
								if(a1<56)
								{
									byte[] buffer2 = new byte[1600];
									rbufferdata = new byte[1030];									
									for(int ub=0;ub<5;ub++)
									{
										writeprocess("1");

										a2 = Btread(btInput,buffer2);

										writeprocess("1");

										if(buffer2[0] == 34)
										{
											return 41;
										}

										writeFile("receive buffer 1110: 1600 a2="+a2);

										if(a2<=0)
										{
											rbuffer = new byte[100];
											rbuffer[0] =-86;
											rbuffer[1] =-106;
											rbuffer[2] =105;
											rbuffer[3] =22;
											rbuffer[4] =-24;
											rbuffer[5] =19;

											btOutput.write(rbuffer);

											return 41;
										}
		
										if(a1+a2>56)
										{
											System.arraycopy(buffer2, 0, buffer, a1, (56-a1));	

											break;
										}
										System.arraycopy(buffer2, 0, buffer, a1, a2);		

										a1 = a1+a2;

										if(a1>=56)
										{
											break;
										}

										try {
											Thread.sleep(50);	 						
										} catch (InterruptedException e) {					 
											e.printStackTrace();
										} 				

										buffer2 = new byte[1600];
									}
								}
									
								if(receivebackint!=99)
								{
									// Outside direct mode the first byte becomes 17 (0x11) before
									// the 56 bytes go to the server.
									buffer[0] = (byte)17;
								}
								writeprocess("1");

								BTcallJNIsent(sockid,buffer,56);
					
								writeprocess("1");

								rflag=rflag+1;	
							
								continue;
							}
							else
							{
								// An unexpected reader answer closes the native and Bluetooth
								// sockets and returns 41.
								BTcallJNIclose(sockid);	
								TcpConnectFlag = 0;
								rbuffer = new byte[100];
								rbuffer[0] =-86;
								rbuffer[1] =-106;
								rbuffer[2] =105;
								rbuffer[3] =22;
								rbuffer[4] =-24;
								rbuffer[5] =19;
								btOutput.write(rbuffer);
											
								writeprocess("1");

								if(btSocket!=null)
								{
									btSocket.close();	
								}

								return 41;
							}			
						}	
						
						else if(recvbyte[0] == 0&&recvbyte[1] == 8  || recvbyte[0] == 0&&recvbyte[1] == 41)
						{
							// 00 08 or 00 41: forwarded in a 0xE5 frame. 56 bytes are read into
							// receivebackbyte, and byte 0 is set to 17 or, in direct mode, 33
							// (0x21) before sending.
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-27;
							rbuffer[5] =recvbyte[0];
							rbuffer[6] =recvbyte[1];
							btOutput.write(rbuffer);

							writeprocess("1");

							a1 = Btread(btInput,receivebackbyte);

							if(a1<=0)
							{
								rbuffer = new byte[100];
								rbuffer[0] =-86;
								rbuffer[1] =-106;
								rbuffer[2] =105;
								rbuffer[3] =22;
								rbuffer[4] =-24;
								rbuffer[5] =19;

								btOutput.write(rbuffer);

								return 41;
							}

							if(receivebackbyte[0] == 34)
							{
								return 41;
							}

							writeFile("receive buffer 1002: "+printHexString(receivebackbyte));	

							if(a1<56)
							{
								buffer = new byte[1600];

								byte[] buffer2 = new byte[1600];
						
								rbufferdata = new byte[1030];
								for(int ub=0;ub<5;ub++)
								{
									a2 = Btread(btInput,buffer2);

									writeprocess("1");

									if(buffer2[0] == 34)
									{
										return 41;
									}

									writeFile("receive buffer 1110: 1600 a2="+a2);

									if(a2<=0)
									{
										rbuffer = new byte[100];
										rbuffer[0] =-86;
										rbuffer[1] =-106;
										rbuffer[2] =105;
										rbuffer[3] =22;
										rbuffer[4] =-24;
										rbuffer[5] =19;

										btOutput.write(rbuffer);

										return 41;
									}

									if(a1+a2>56)
									{
										System.arraycopy(buffer2, 0, receivebackbyte, a1, (56-a1));	

										break;
									}
									System.arraycopy(buffer2, 0, receivebackbyte, a1, a2);		

									a1 = a1+a2;

									if(a1>=56)
									{
										break;
									}

									try {
										Thread.sleep(50);	 						
									} catch (InterruptedException e) {					 
										e.printStackTrace();
									} 				

									buffer2 = new byte[1600];
								}
							}
							
							if(receivebackint!=99)
							{
								writeprocess("1");
								receivebackbyte[0] = (byte)17;
							}
							else
							{
								writeprocess("1");
								receivebackbyte[0] = (byte)33;
							}
							BTcallJNIsent(sockid,receivebackbyte,56);
												
							writeprocess("1");

							rflag=rflag+1;		
							continue;		
						}
					}
				}
				
				// File-server mode: a 70-byte result is awaited, and bytes 1-65 become
				// recvfilename.
				if(receivebackint!=99)
				{
					writeprocess("1");
					byte[] recvbyte = BTcallJNIreceive(sockid,70);
					writeprocess("1");
											
					if(recvbyte[0] == -1||recvbyte[0] == 2 )
					{
						rbuffer = new byte[100];
						rbuffer[0] =-86;
						rbuffer[1] =-106;
						rbuffer[2] =105;
						rbuffer[3] =22;
						rbuffer[4] =-24;
						rbuffer[5] =19;

						btOutput.write(rbuffer);

						return 41;
					}

					writeFile("send buffer 1021: "+printHexString(recvbyte));
					byte[] receivebackbyterecvnumber = new byte[65];
					int ubcc;
					for(int ub=0;ub<65 ;ub++)
					{
						ubcc = ub;
						ubcc++;
						receivebackbyterecvnumber[ub] = recvbyte[ubcc];
					}
							 
					try {
						recvfilename= new String(receivebackbyterecvnumber,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
						
					writeprocess("1");

					writeFile("send buffer 1021: recvfilename="+recvfilename);
				}
				else
				{
					writeFile("send buffer 1021: receivebackint 0");
					// Direct mode takes the whole result record from BTcallJNIrecvresult.
					resultbyte = BTcallJNIrecvresult(sockid);						
				}				
		
				BTcallJNIclose(sockid);	
				TcpConnectFlag = 0;
			} catch (IOException e) {

				writeFile("Come into ItemClickEvent 5");	
				e.printStackTrace();
				return 41;
			}

							
			if(receivebackint==99)
			{
				// Same layout as the USB direct result: byte 0 = 1, the UTF-16LE record at 6, the
				// photo at 262.
				if(resultbyte[0] != 1)
				{
					return 41;
				}

				writeFile("pass callJNIByteusbwrite newbufback in="+printHexString(resultbyte));

				byte[] b=new byte[256];	
				for(int iaa=0;iaa<256;iaa++ )
				{
					b[iaa] = resultbyte[iaa+6];
				}
				
				writeFile("pass callJNIByteusbwrite inbytes1="+printHexString(b));	

				String m1 = "";
				writeFile("pass callJNIsecondprocess 1000");
							
				writeFile("pass callJNIsecondprocess 1001");

				try {
					m1 = new String(b,"UnicodeLittleUnmarked");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				writeprocess("1");
			
				writeFile("pass 88 recvmessage="+m1);
				if(m1.length()<110)
				{
					return 41;
				}
					 
				String nametextall = m1.substring(0,15);
				nametext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(nametextall.charAt(i)))
					{
						nametext = nametext+nametextall.charAt(i);
					}
					else if(isNumber(nametextall.charAt(i)))
					{	
						nametext = nametext+nametextall.charAt(i);
					}
					else
					{
						nametext = nametext+" ";
					}
				}
				sextext = getSex(m1.substring(15,16));
				sexint = getSexint(m1.substring(15,16));
						
				mingzutext = getMinZu(m1.substring(16,18));
				mingzuint = getMinZuint(m1.substring(16,18));
						
				birthdaytext = m1.substring(18,26);
						 
				String addresstextall = m1.substring(26,26+35);
				addresstext = "";
				for(int i=0;i<35;i++)
				{
					if(isChinese(addresstextall.charAt(i)))
					{
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else if(isNumber(addresstextall.charAt(i)))
					{	
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else
					{
						addresstext = addresstext+" ";
					}
				}
			
				numbertext = m1.substring(61,61+18);
						
				// 109 - 15 = 94, the same issuer end index the other parsers use.
				String qianfatextall = m1.substring(79,109-15);
				qianfatext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(qianfatextall.charAt(i)))
					{
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else if(isNumber(qianfatextall.charAt(i)))
					{	
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else
					{
						qianfatext = qianfatext+" ";
					}
				}
					
				starttext = m1.substring(94,102);
				endtext = m1.substring(102,110);
			
				String info1=null;
				String info2=null;
				String info3=null;
				byte[] result = new byte[18];
				System.arraycopy(b,220,result,0,18);
				byte[] result1=new byte[4];
				System.arraycopy(b,238,result1,0,4);
				byte[] result2=new byte[2];
				System.arraycopy(b,248,result2,0,2);
				try {

					info1=(new String(result,"UnicodeLittleUnmarked")).trim();
					
					passNumber = info1;
					writeFile(passNumber);

					info2 =(new String(result1,"UnicodeLittleUnmarked")).trim();
					
					issueFrequency = info2;
					writeFile(issueFrequency);

					info3=(new String(result2,"UnicodeLittleUnmarked")).trim();
					
					cardtype = info3;
					writeFile(cardtype);
			
					if(info3.equals("J"))
					{
						writeFile("港澳台居住证");
					}
					
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				writeprocess("1");
			
				String newFileName = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/zp.bmp"; 

				File fileNZ = new File(newFileName);
				if (fileNZ.exists()) {
						fileNZ.delete();
				}

				byte[] bmpbytes  = new byte[1024];
			
				for(int iaa=0;iaa<1024;iaa++ )
				{
					// Bytes 262-1285 are the encoded photo that wltGetBMP turns into zp.bmp.
					bmpbytes[iaa] = resultbyte[iaa+262];
				}
 
				writeprocess("1");
			
				writeFile("pass callJNIByteusbwrite bmpbytes="+printHexString(bmpbytes));	

				String basebat = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/base.dat"; 
				writeFile("pass callJNIsecondprocess 1003");
				if (!new File(basebat).exists()) {
					writeFile("pass callJNIsecondprocess 1004");
					try {	
						InputStream is = getClass().getResourceAsStream("/res/raw/base.dat");     
						FileOutputStream fops = new FileOutputStream(basebat);  
						byte[] bt = new byte[1920];
						while (true) {
							int ii = is.read(bt);
    
							if (ii <= 0)
								break;
    
							fops.write(bt, 0, ii);
						}  
					    	       
						fops.close();
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				writeprocess("1");
			
				String licensebat = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/license.lic"; 
			
				writeFile("pass callJNIsecondprocess 1005");
				if (!new File(licensebat).exists()) {
					writeFile("pass callJNIsecondprocess 1006");
					try {	
						InputStream is = getClass().getResourceAsStream("/res/raw/license.lic");     
						FileOutputStream fops = new FileOutputStream(licensebat);  
						byte[] bt = new byte[32];
						while (true) {
							int ii = is.read(bt);
    
							if (ii <= 0)
								break;
    
							fops.write(bt, 0, ii);
						}  
					    	       
						fops.close();
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				writeprocess("1");
					
				int intf =0;
				try {
					intf = IDCReaderSDK.wltInit(thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/");
		
					if(intf==0)
					{						
						byte[] src = new byte[12];
						src[0]=0x05;
						src[1]=0x00;
						src[2]=0x01;
						src[3]=0x00;
						src[4]=0x5B;
						src[5]=0x03;
						src[6]=0x33;
						src[7]=0x01;
						src[8]=0x5A;
						src[9]=(byte)0xB3;
						src[10]=0x1E;
						src[11]=0x00;
			
						// decodes the photo into zp.bmp in the files directory
						int intff = IDCReaderSDK.wltGetBMP(bmpbytes,src);

						writeFile("pass callJNIsecondprocess 1007"); 
						if(intff==1)
						{
							writeFile("pass callJNIsecondprocess 1008");
						}
						else
						{
							writeFile("pass callJNIsecondprocess 1009");
						}

					}
				} catch (Exception e) {	
				}

				writeprocess("1");
			
				newFileName = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/zp.bmp"; 
			
				byte[] fileByteArray = new byte[39580];
				writeFile("pass callJNIsecondprocess 1010"); 
				if (new File(newFileName).exists()) {
					writeFile("pass callJNIsecondprocess 1011"); 
		
					try {
						InputStream input = new FileInputStream(newFileName);
						input.read(fileByteArray);
						input.close();
				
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
			
				if (recvbyterecvbmp == null || recvbyterecvbmp.length < fileByteArray.length) {
					recvbyterecvbmp = new byte[256 * 160];
				}
				for(int i=0;i<fileByteArray.length;i++)
				{
					recvbyterecvbmp[i] =  fileByteArray[i];
				}
			}
			else
			{
				// fetch the text record and then the photo from the file server
				writeprocess("1");

				// The text record and the photo are each fetched over their own TCP connection to
				// fileport. A failed connect returns 41 after the fields parsed so far are already
				// set.
				TcpConnectFlag = DoTcpData.connect(remoteIP, fileport);		
				
				writeprocess("1");

				if(TcpConnectFlag == 0)
				{
					return 41;
				}
					
				String mystr = recvfilename.trim()+".txt";
			
	            byte[] buffer_send = new byte[512];        
	            byte[] byte_name = new byte[512]; 
	            byte[] byte_num;        
	           
	            // Request: ID 2000, length 0 and type 256 as 4 bytes each from
	            // ByteUtil.integerToBytes, then the file name padded to 128 bytes twice, at 12 and
	            // 140. In total 12 + 128 + 128 = 268 bytes are sent.
	            byte[] iIdentifyID  =  ByteUtil.integerToBytes(2000, 4);  
	            
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[0]);
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[1]);
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[2]);
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[3]);
	           
	            byte[] iIdentifyType = ByteUtil.integerToBytes(256, 4); 
	            
	            byte[] iFileLength = ByteUtil.integerToBytes(0, 4);

	        	try {
	        		
	        		byte_num = mystr.getBytes("UTF8");	     
	        		           
					// mystr.length() is used as a byte count, which equals the UTF-8 length only
					// for ASCII names. Names over 128 bytes are cut.
					for(int mm=0; mm<128;mm++){
				        	if(mm < mystr.length()){
				        		byte_name[mm] = byte_num[mm];
				        	}
				            else
				            {
				        		byte_name[mm] = 0;
				            }
				        }	
	        				        
	    			System.arraycopy(iIdentifyID, 0, buffer_send, 0, 4);
	    			System.arraycopy(iFileLength, 0, buffer_send, 4, 4);
	    			System.arraycopy(iIdentifyType, 0, buffer_send, 8, 4);
	    			System.arraycopy(byte_name, 0, buffer_send, 12, 128);
	    			System.arraycopy(byte_name, 0, buffer_send, 140, 128);						
					
				    DoTcpData.sent(buffer_send, 268);	
				    
				    writeprocess("1");
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				String inr = "";
				int temp0 = -1;
				byte[] temp= new byte[1024];
				
				while(true){
					writeFile("FileThread 2");	
					writeprocess("1");

					// Chunks are read until receivebyte returns a negative value, and each is
					// decoded as UTF-16LE and appended to inr.
					temp0 = DoTcpData.receivebyte(temp);					
								
					writeprocess("1");
					Log.e("Test", "Pass Here temp0="+temp0);	
					writeFile("FileThread Pass Here temp0="+temp0);
					if(temp0<0){
						break;
					}
					
					String nametextall = "";
					try {
						nametextall = new String(temp, 0, Math.min(temp0, temp.length), "UnicodeLittleUnmarked");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					inr = inr+nametextall;
				}	
				writeprocess("1");
				
				DoTcpData.stop();
							
				Log.e("error", "++ ON Transfer ++ MESSAGE_READFILEFINISHED ");
				
				String m1 = inr;
				
				writeFile("pass 88 recvmessage="+m1);
				if(m1.length()<110)
				{
					return 41;
				}
					 
				String nametextall = m1.substring(0,15);
				nametext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(nametextall.charAt(i)))
					{
						nametext = nametext+nametextall.charAt(i);
					}
					else if(isNumber(nametextall.charAt(i)))
					{	
						nametext = nametext+nametextall.charAt(i);
					}
					else
					{
						nametext = nametext+" ";
					}
				}
				sextext = getSex(m1.substring(15,16));
				sexint = getSexint(m1.substring(15,16));
						
				mingzutext = getMinZu(m1.substring(16,18));
				mingzuint = getMinZuint(m1.substring(16,18));
						
				birthdaytext = m1.substring(18,26);
						 
				String addresstextall = m1.substring(26,26+35);
				addresstext = "";
				for(int i=0;i<35;i++)
				{
					if(isChinese(addresstextall.charAt(i)))
					{
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else if(isNumber(addresstextall.charAt(i)))
					{	
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else
					{
						addresstext = addresstext+" ";
					}
				}
					
				numbertext = m1.substring(61,61+18);
					
				String qianfatextall = m1.substring(79,109-15);
				qianfatext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(qianfatextall.charAt(i)))
					{
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else if(isNumber(qianfatextall.charAt(i)))
					{	
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else
					{
						qianfatext = qianfatext+" ";
					}
				}
				
				starttext = m1.substring(94,102);
				endtext = m1.substring(102,110);
				
				writeprocess("1");

				TcpConnectFlag = DoTcpData.connect(remoteIP, fileport);		

				if(TcpConnectFlag == 0)
				{
					return 41;
				}
					
				// The photo request has the same 268-byte layout, naming the .bmp file.
				mystr = recvfilename.trim()+".bmp";
				
		        byte[] buffer_send2 = new byte[512];        
		        byte[] byte_name2 = new byte[512]; 
		        byte[] byte_num2;        
		       
		        byte[] iIdentifyID2  =  ByteUtil.integerToBytes(2000, 4);  
		        
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[0]);
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[1]);
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[2]);
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[3]);
		       
		        byte[] iIdentifyType2 = ByteUtil.integerToBytes(256, 4); 
		        
		        byte[] iFileLength2 = ByteUtil.integerToBytes(0, 4);

		    	try {
		    		
		    		byte_num2 = mystr.getBytes("UTF8");	     
		    		           
					for(int mm=0; mm<128;mm++){
				        	if(mm < mystr.length()){
				        		byte_name2[mm] = byte_num2[mm];
				        	}
				            else
				            {
				        		byte_name2[mm] = 0;
				            }
				        }	
		        				        
    				System.arraycopy(iIdentifyID2, 0, buffer_send2, 0, 4);
    				System.arraycopy(iFileLength2, 0, buffer_send2, 4, 4);
    				System.arraycopy(iIdentifyType2, 0, buffer_send2, 8, 4);
    				System.arraycopy(byte_name2, 0, buffer_send2, 12, 128);
    				System.arraycopy(byte_name2, 0, buffer_send2, 140, 128);	
		        						
		    		DoTcpData.sent(buffer_send2, 268);	
				
		    	} catch (UnsupportedEncodingException e) {
		    		e.printStackTrace();
		    	}

		    	writeprocess("1");
		    	int dataSize = 0;

				while(true){
					writeFile("BMPThread 2");	

					temp0 = DoTcpData.receivebyte(temp);					
												
					Log.e("Test", "Pass Here temp0="+temp0);	
					writeFile("BMPThread Pass Here temp0="+temp0);

					if(temp0<0){
						break;
					}
					
					// Copies only what still fits: with 40000 of 40960 bytes filled, a 1024-byte
					// chunk copies 960 and the loop then stops.
					int copylen = Math.min(Math.min(temp0, temp.length), recvbyterecvbmp.length - dataSize);
					System.arraycopy(temp, 0, recvbyterecvbmp, dataSize, copylen);		
					dataSize+=copylen;	
					writeFile("BmpThread 8 recvnum="+dataSize);		

					if(dataSize>=recvbyterecvbmp.length){
						break;
					}
					
					writeprocess("1");

				}				
					
				DoTcpData.stop();
				writeprocess("1");

				writeFile("pass 88 recvbyterecvbmp.length="+recvbyterecvbmp.length);	
			}

			// Mode 1 with the trimmed serial and user id marks a completed Bluetooth read.
			callCDROut(remoteIP,1, serialtext.trim(), userid.trim());

			return 90;
	    }
	
	public void release()
	{
	}
		
	/**
	 * Returns 1 and opens no connection.
	 */
	public synchronized int connect(String sip,int sport)
	{
		return 1;
		
	}
  
	 /**
	  * Closes input, output and socket in that order. An IOException from one skips the later
	  * closes, and the references are kept, so Bluetooth methods must reconnect before use.
	  */
	 public void closeall() {

			try {
				if(btInput != null)
					btInput.close();
				if(btOutput != null)
					btOutput.close();
				
				if(btSocket != null)		
					btSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	 
	/**
	 * Takes effect at the next Bluetooth call, which looks up the device by this address.
	 */
	public void setmac(String in) 
	{
		addressmac = in;
    }
	
	public void setuserid(String in) 
	{
		userid = in;
    }

	/**
	 * These three come from instance fields that only direct-result reads set. They stay null
	 * until such a read completes on this instance.
	 */
	public String getCardType(){
		return cardtype;
		
	}
	
	public String getPassNumber(){
		return passNumber;
		
	}
	
	public String getIssueFrequency(){
		return issueFrequency;
		
	}
		
	public void writeprocess(String textin) {
	}
	
	public void writeEndprocess() {
	}

	/**
	 * Static switch: changes logging for every instance's writeFile and for the static
	 * printHexString.
	 */
	public void setlogflag(int in) {
		logflag = in;
    }

	/**
	 * When logflag is nonzero, appends "time[]text" to /sdcard/yishu/yishu.txt followed by two
	 * line breaks, the written "\n" and newLine(). A write error is only printed.
	 */
	public void writeFile(String textin) {

		if(logflag == 0)
		{
			return;
		}

        try {  
        	
        	// hh is the 12-hour clock with no AM/PM marker, so morning and evening entries show
        	// the same hour.
        	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");    

        	String  recordtime = sDateFormat.format(new java.util.Date()).toString();   
            FileWriter filerWriter = new FileWriter("/sdcard/yishu/yishu.txt", true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖  
            BufferedWriter bufferedWriter = new BufferedWriter(filerWriter);  
          
            String strin = recordtime +"[]" + textin;

            bufferedWriter.write(strin + "\n");  
            
            bufferedWriter.newLine();//换行  

            bufferedWriter.flush(); 
            bufferedWriter.close();  
            
            filerWriter.close();  
        } catch (IOException e) {  
        	e.printStackTrace();  
           
        }  
    }
}

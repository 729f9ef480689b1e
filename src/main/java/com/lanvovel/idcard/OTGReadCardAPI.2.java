package com.lanvovel.idcard;
import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.nfc.TagLostException;
import android.nfc.tech.NfcB;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Java side of a card-reading API whose protocol steps run in native methods; the Java methods
 * move bytes over a Bluetooth socket, a USB bulk endpoint or an NFC-B tag.
 */
public class OTGReadCardAPI {
	private native int  NfccallJNIfirstprocess(String serveraddress,int serverport,byte[] buf,String DEVICECODE,int timeout,int calflg,String Appname,String Apkname);
	private native byte[]  NfccallJNIreceivetext(String Textlog,int pos,String outfilepath);
	private native byte[]  NfccallJNIreceivebmp(String templatefront,int pos,String outfilepath);
	private native byte[]  NfccallJNIsecondprocess(int i,int flag);
	private native int NfccallJNIconnectprocess(String serveraddress,int serverport,byte[] buf,String DEVICECODE,String Appname,String apkname);
	private native int NfccallJNIByte(byte[] pass);
	private native int NfccallJNIcheckdate(byte[] Date,String orgfilepath,int i);

    private native int BTcallJNIserviceprocess(String serveraddress,int serverport);
    private native int BTcallJNIBeginconnectprocess(String serveraddress,int serverport);
    private native int BTcallJNIconnectprocess(String NETCHANNEL_BT,int majorsessionID,byte[] i,String DEVICECODE_TEMP,String mEmuiversion,String mManufacturer);
    private native byte[] BTcallJNIreceive(int i,int cardtype);
    private native int BTcallJNIsent(int i,byte[] mData,int flag);

    private native byte[] BTcallJNIrecvresult(int i);

    private native int BTcallJNIclose(int i);

    private OutputStream btOutput = null;

    private InputStream btInput = null;
    private BluetoothSocket btSocket = null;

    private UsbDeviceConnection myDeviceConnection = null;
    private UsbEndpoint epIn = null;

	private NfcB isodep=null;

    /**
     * Reads once from input into recvbuff, giving up after 2000 ms; returns the byte count read,
     * or -1 if nothing arrived in time or the wait failed.
     */
    public static int Btread(final InputStream input, final byte[] recvbuff)

    {
        int RetLen=-1;

        // Only one task is ever submitted, so just one of the two pool threads is used.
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

                                RetU=input.read(recvbuff);

                                // A read of 0, or -1 at end of stream, does not end the loop; only
                                // a positive count does.
                                if(RetU>0)

                                {

                                    break;

                                }

                                // The 50 ms pause keeps a stream that returns immediately from
                                // spinning the thread.
                                Thread.sleep(50);

                            }

                            catch (IOException e)

                            {

                            }

                            catch (InterruptedException e)

                            {

                            }

                        }
                        return RetU;
                    }

                }

        );
        try
        {
            // The result of this timed wait is dropped; it only decides between -1 (timeout or
            // failure) and the untimed get below.
            futureTask.get(2000, TimeUnit.MILLISECONDS);
            // Placeholder so the branch below fetches the real count; any value other than -1
            // would do.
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

                // The task has already finished here, so this returns at once with the byte count
                // from read.
                RetLen  = futureTask.get();

            }
            catch (InterruptedException | ExecutionException e)

            {

                e.printStackTrace();
            }
        }

        // Interrupts the polling thread if it is still running after a timeout; a finished task is
        // unaffected.
        futureTask.cancel(true);

        System.out.println("End!!!");

        // Lets the thread end without waiting for it; the method returns at once.
        exec.shutdown();
        return RetLen;
    }


    /**
     * Sends a 64-byte report with 0x45 in bytes 0 and 3 and zeros elsewhere; myDeviceConnection
     * and epIn must already be set.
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

        // bulkTransfer gives the byte count or a negative value on failure; the result is only
        // logged, never checked.
        writeFile("Enable4904 ret="+RetEnable4904);

    }

    /**
     * Same 64-byte report layout as Enable4904, with 0x56 in bytes 0 and 3.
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
     * ICCID_Before must hold at least 9 bytes and btSocket must be connected. The returned buffer
     * is still all zero if the socket throws before the read.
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
            // Byte 3 counts the bytes after it: 0x24 = 36, so the frame runs from index 4 to index
            // 39.
            sendbuf[3]=(byte)0x24;  //消息正文长度

            // Byte 6 is always byte 3 minus 3 in these frames, and byte 8 is the APDU length: 5
            // header bytes + 18 data = 23 = 0x17.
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
            // The 9 ICCID bytes are sent twice, 9 + 9 = 18 = P3 (0x12), filling indexes 22 to 39.
            for(int i =0;i<9;i++)
            {
                sendbuf[22+i] =  ICCID_Before[i];
            }
            for(int i =0;i<9;i++)
            {
                sendbuf[31+i] =  ICCID_Before[i];
            }

            writeFile("receive buffer : "+ printHexString(sendbuf));
            // The whole 100-byte buffer is written, so the zeros after the frame go out too.
            btOutput.write(sendbuf);
            writeprocess("1");
            // The SimBtread result is only logged; callers get ReceiveBuffer whatever it returned.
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
     * Same frame layout as BTSimWriteCard; 0x12 = 18 body bytes means the frame ends at index 21,
     * which stays zero.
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
     * Selects file 7F F0; byte 3 = 0x14 = 20 ends the frame at index 23, and byte 8 = 5 header + 2
     * data = 7.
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
     * No APDU is carried, so byte 8 is 0; 0x0D = 13 body bytes end the frame at index 16.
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
     * Byte 3 = 0x0D ends the frame at index 16, so bytes 15 and 16 are sent as the zeros left from
     * allocation.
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

            // Bytes 9 to 12 are not set and go out as zero from allocation, matching the other
            // frames.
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
     * sendcmd must hold at least 7 bytes; they are placed at indexes 49 to 55.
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

            // The 40 data bytes (P3 = 0x28) are 12 x FF, FD, 12 x FF, 08, 91, 7 sendcmd bytes, 6 x
            // FF: 12+1+12+1+1+7+6 = 40, indexes 22 to 61.
            for(int i =0;i<12;i++)
                sendbuf[22+i] = (byte)0xff;
            sendbuf[34]=(byte)0xfd;
            for(int i =0;i<12;i++)
                sendbuf[35+i] = (byte)0xff;
            sendbuf[47]=(byte)0x08;
            sendbuf[48]=(byte)0x91;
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
     * Byte 3 = 0x14 = 20 makes the frame run to index 23, so indexes 22 and 23 are sent as zero.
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
     * Same APDU as the overload with an int; only bytes 3, 6 and 13 differ.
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
     * Wall-clock milliseconds since the epoch, so the value can jump when the system clock is
     * changed.
     */
    private long Nfccallbackgetcurrentmtime(byte[] para){
        return System.currentTimeMillis();
    }
    /**
     * Sends the payload in para to the NFC-B tag. Every failure returns 65 bytes: ten 0xFF, then
     * zeros.
     */
    private byte[] NfccallbacksousbWrite(byte[] para){
        int i;
        byte[] ret=new byte[65];
        byte[] ret1=new byte[65];
        boolean returnflg=false;
        // byte 3 holds the length of the payload that starts at byte 4
        byte[] paraset=new byte[para[3]&0xff];
        // For example, para[3] = 0x05 copies para[4..8]; para must hold at least 4 + para[3]
        // bytes.
        for(i=0;i<paraset.length;i++)
            paraset[i]=para[i+4];

        try {
            writeprocess("1");
            writeFile("pass callJNIByteusbwrite Check="+ printHexString(para));
            ret=isodep.transceive(paraset);

            writeprocess("1");
            writeFile("pass callJNIByteusbwrite InputReport lenth="+ ret.length);
            // The check reads the first two bytes of the response, so a reply shorter than two
            // bytes throws an exception that is not caught here.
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
            // TagLostException is a subclass of IOException, so it has to be caught before the
            // IOException clause.
            err.printStackTrace();
            writeFile("pass callJNIByteusbwrite 22222222 TagLostException");
            // transceive threw, so ret is still the fresh 65-byte array and the ten 0xFF bytes
            // make the failure marker.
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
        // For either status pair the tag's own response is dropped and the 0xFF marker is returned
        // instead.
        if(returnflg){
            return ret1;
        }


        return ret;
    }
    /**
     * Returns the NFC-B application data; para is not read. A null isodep gives the 65-byte marker
     * of ten 0xFF.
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

}

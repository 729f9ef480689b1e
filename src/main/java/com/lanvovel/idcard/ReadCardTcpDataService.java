/*
 * Client-side TCP link for card-reading data. connect opens a socket and stores it, with buffered
 * input and output streams, in fields that sent, receive, stop and the thread starters then share,
 * so connect has to run first; those methods are all synchronized on the instance. receive blocks
 * until an exact byte count arrives. revthread and revbytethread instead hand the current socket
 * to a background thread that parses reply frames and publishes text through
 * IdcardActivity.recvfilename, or relays data to IdcardActivity.bluetoothService. A read failure
 * or a stop call closes everything through close_socket, which then pauses the caller for one
 * second.
 */
package com.lanvovel.idcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.Selector;
import java.nio.charset.Charset;

/**
 * 通过TCP连接收发读卡数据
 */
public class ReadCardTcpDataService {

    private boolean switchFlag = true;
    private BroadcastReceiver receiver;
    private SharedPreferences systemPreference;
    private Charset charset = Charset.forName("UTF-8");
    private Charset charset2 = Charset.forName("ASCII");

    private Selector selector = null;
    /**
     * socketin, isall and osall are written by connect and read by receive, sent, stop and the
     * thread starters; close_socket closes them but leaves the fields set, so after a failure they
     * refer to closed objects until a later connect succeeds.
     */
    private Socket socketin = null;

    private BufferedInputStream isall = null;
    private BufferedOutputStream osall = null;

    public ReadCardTcpDataService(Context context){
    }

    /**
     * 功能：关闭输入输出流和socket，然后等待1秒
     */
    final void close_socket(Socket s, BufferedInputStream in, BufferedOutputStream out)
    {
        // Closes input, then output, then the socket inside one try, so an exception from an
        // earlier close skips the later ones and is only printed. Closing a stream obtained from a
        // socket also closes that socket.
        try {
            if ( in != null)
            {
                System.out.println("is isnot null");
                in.close();
            }
            if ( out != null)
            {
                System.out.println("os isnot null");
                out.close();
            }
            if ( s != null)
            {
                System.out.println("s isnot null");
                s.close();
            }
            System.out.println("获得数据线程：释放结束");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The one-second sleep runs on the caller's thread whether or not the closes succeeded;
        // receive and stop call this while holding the instance lock, so other synchronized calls
        // wait at least that long.
        try {
            Thread.sleep(1 * 1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 功能：将\\uxxxx及\\t、\\r、\\n、\\f形式的转义字符解码为字符串
     */
    public static String fromEncodedUnicode(char[] hex, int off, int len)
    {
        char[] out = new char[len];
        int outLen = 0;
        int end = off + len;
        char aChar;
        while (off < end)
        {
            aChar = hex[off++];
            if (aChar == '\\')
            {
                aChar = hex[off++];
                if (aChar == 'u')
                {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++)
                    {
                        aChar = hex[off++];
                        switch (aChar)
                        {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the accumulated value left by four bits;
                                // any non-hex char aborts the whole decode with
                                // IllegalArgumentException.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                    }

                    out[outLen++] = (char) value;

                } else
                {
                    if (aChar == 't')
                    {
                        aChar = '\t';
                    }
                    else if (aChar == 'r')
                    {
                        aChar = '\r';
                    }
                    else if (aChar == 'n')
                    {
                        aChar = '\n';
                    }
                    else if (aChar == 'f')
                    {
                        aChar = '\f';
                    }

                    out[outLen++] = aChar;
                }
            }
            else
            {
                out[outLen++] = aChar;
            }
        }
        return new String(out, 0, outLen);
    }

    /**
     * 功能：连接到指定的IP和端口
     * @return 成功返回1，失败返回0
     */
    public synchronized int connect(String Ip, int TransferPort)
    {
        // Returns 1 once the socket and both buffered streams exist, 0 on any IOException, such as
        // an unreachable host or a refused port. A successful call simply overwrites the three
        // fields.
        try {
            Log.e("ERROR", "Socket connecting, IP:" + Ip + ", port:" + TransferPort);
            socketin = new Socket(Ip, TransferPort);
            isall = new BufferedInputStream(socketin.getInputStream());
            osall = new BufferedOutputStream(socketin.getOutputStream());
            return 1;
        }
        catch(IOException e){
            e.printStackTrace();
            Log.e("ERROR", "Socket connect failure.");
            // If the Socket constructor threw, socketin was not reassigned, so this cleanup acts
            // on what an earlier connect left in the fields: that connection is shut down and
            // closed, and on a first attempt every field is still null and nothing happens.
            try {
                if ( isall != null)
                {
                    System.out.println("is is not null");
                    socketin.shutdownInput();
                    isall.close();
                }
                if ( osall != null)
                {
                    System.out.println("os is not null");
                    socketin.shutdownOutput();
                    osall.close();
                }
                if ( socketin != null)
                {
                    System.out.println("s is not null");
                    socketin.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * 功能：接收来自socket口数据
     * @param len 接收长度
     * @return 接收到的数据，出错时首字节为-1
     */
    public synchronized byte[] receive(int len)
    {
        // Loops because one read may return fewer bytes than asked, filling res until len bytes
        // arrive. The 30000 ms timeout applies to each blocking read, so the total wait can exceed
        // 30 s if data trickles in. Without a connection it returns len zero bytes and no error
        // marker.
        byte[] res = new byte[len];
        Log.e("Test","Pass tcp send Here receive 32.");

        try
        {
            if (isall != null)
            {
                socketin.setSoTimeout(30000);
                int got = 0;
                while (got < len)
                {
                    int n = isall.read(res, got, len - got);
                    if (n < 0)
                    {
                        throw new IOException("Socket stream closed before all data received.");
                    }
                    got += n;
                }
                return res;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, including a timeout, end of stream or a closed socket, the first
            // byte becomes 0xFF (-1 as a signed byte) and the connection is closed; a reply whose
            // real first byte is 0xFF looks the same as this marker.
            res[0] = (byte)0xFF;
            close_socket(socketin, isall, osall);
        }
        return res;
    }

    public synchronized void revbytethread(){
        // The thread reads through its own buffered stream over socketin, separate from isall, so
        // bytes one buffer has read ahead are not visible through the other. It uses the socket
        // current at the time of the call.
        ReceiveByteThread Revth = new ReceiveByteThread(this, socketin);
        Revth.start();
    }

    public synchronized void revthread(){
        // Same hand-off as revbytethread but with ClientThread, which keeps reading frames instead
        // of handling a single reply.
        ClientThread Revth = new ClientThread(this, socketin);
        Revth.start();
    }

    /**
     * 功能：发送数据
     * @return 成功返回0，失败返回-1
     */
    public synchronized int sent(byte[] snd_msg, int len)
    {
        // Writes the first len bytes of snd_msg and flushes so they leave the buffer at once.
        // Returns 0 on success, -1 if never connected or if the write fails; unlike receive, a
        // failure here leaves the socket open.
        int result = 0;
        try {
            if (osall != null)
            {
                osall.write(snd_msg, 0, len);
                osall.flush();
                Log.e("Test","Pass tcp send Here 31.");
            }
            else
            {
                result = -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Test","Pass tcp send Here 5.");
            result = -1;
        }

        return result;
    }

    public synchronized void stop(){
        // Closes the socket and its streams and sleeps one second while holding the lock; the
        // fields keep pointing to the closed objects.
        close_socket(socketin, isall, osall);
    }

    /**
     * Reads frames of up to 65 bytes, where byte 0 is a type and the rest payload. Type 0 relays
     * 64 bytes to the Bluetooth service and keeps reading; type 1 stores a 30-byte UTF-8 text in
     * IdcardActivity.recvfilename and stops; any other type stops after logging.
     */
    static class ClientThread extends Thread {
        private BufferedInputStream inputStream = null;
        private BufferedOutputStream outputStream = null;
        private int flag = 1;
        private int sendmessageflag = 0;
        private Socket socket = null;
        private int syn_flag = 0;
        final ReadCardTcpDataService service;

        public ClientThread(ReadCardTcpDataService readCardTcpDataService,
                Socket socket) {
            this.service = readCardTcpDataService;
            this.flag = 1;
            this.socket = socket;
            try {
                // If the socket cannot supply its streams the exception is only printed, leaving
                // the stream fields null.
                this.inputStream = new BufferedInputStream(socket.getInputStream());
                this.outputStream = new BufferedOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // flag stays 1 after the constructor, so the loop ends only through one of the
            // returns.
            while (this.flag == 1) {
                try {
                    // With a one-second timeout per read, a pause longer than a second between
                    // frames throws SocketTimeoutException, caught below as
                    // InterruptedIOException, which closes the connection.
                    this.socket.setSoTimeout(1000);
                    byte[] recv_byte_msg = new byte[65];
                    // read may return fewer than 65 bytes; unfilled positions stay zero, so a
                    // short type-0 frame is relayed padded with zeros. A negative count means the
                    // peer closed the stream.
                    if (this.inputStream.read(recv_byte_msg) < 0) {
                        this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                        return;
                    }
                    IdcardActivity.printHexString(recv_byte_msg, 10);
                    if (recv_byte_msg[0] == (byte) 0) {
                        if (IdcardActivity.bluetoothService != null) {
                            byte[] TxBuff = new byte[64];
                            for (int i = 0; i < TxBuff.length; i++) {
                                // Index i+1 skips the type byte; with 64 payload bytes this copies
                                // recv_byte_msg[1..64], the whole rest of the 65-byte buffer.
                                TxBuff[i] = recv_byte_msg[i + 1];
                            }
                            Log.e("bt", "startSwitchnew=" + TxBuff);
                            IdcardActivity.bluetoothService.write(TxBuff);
                        }
                    } else if (recv_byte_msg[0] == (byte) 1) {
                        byte[] TxBuff = new byte[30];
                        for (int i = 0; i < TxBuff.length; i++) {
                            TxBuff[i] = recv_byte_msg[i + 1];
                        }
                        // Zero bytes after a shorter name decode to U+0000 chars and stay in the
                        // stored string. This return does not close the socket.
                        String temp = new String(TxBuff, "UTF8");
                        Log.e("ERROR", "Socket recvmesg:" + temp);
                        IdcardActivity.recvfilename = temp;
                        return;
                    } else {
                        Log.e("ERROR", "Read card failure aaaaaa.");
                        return;
                    }
                } catch (InterruptedIOException iiioe) {
                    Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 1");
                    iiioe.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    return;
                }
            }
        }
    }

    /**
     * Waits once, up to 20 seconds, for a reply of up to 100 bytes and treats its first two bytes
     * as a header: 0x81 0x13 is only logged, 0x80 0x02 stores the remaining 98 bytes as UTF-8 text
     * in IdcardActivity.recvfilename and closes the connection, 0x80 0x03 is logged as a timeout.
     */
    static class ReceiveByteThread extends Thread {
        private BufferedInputStream inputStream = null;
        private BufferedOutputStream outputStream = null;
        private int flag = 1;
        private int sendmessageflag = 0;
        private Socket socket = null;
        private int syn_flag = 0;
        final ReadCardTcpDataService service;

        public ReceiveByteThread(ReadCardTcpDataService readCardTcpDataService,
                Socket socket) {
            this.service = readCardTcpDataService;
            this.flag = 1;
            this.socket = socket;
            try {
                this.inputStream = new BufferedInputStream(socket.getInputStream());
                this.outputStream = new BufferedOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // Checked once rather than looped, so the thread handles exactly one read.
            if (this.flag == 1) {
                try {
                    this.socket.setSoTimeout(20000);
                    byte[] recv_byte_msg = new byte[100];
                    // The count returned by read is ignored; on end of stream or a short reply the
                    // untouched bytes stay zero, no header matches, and the thread ends leaving
                    // the socket open.
                    this.inputStream.read(recv_byte_msg);
                    Log.e("Error", "receive something.recvDetail[0]=" + recv_byte_msg[0] + ",recvDetail[1]=" + recv_byte_msg[1]);
                    if (recv_byte_msg[0] == (byte) -127 && recv_byte_msg[1] == (byte) 19) {
                        Log.e("Error", "pass 0x13");
                    }
                    if (recv_byte_msg[0] == (byte) -128 && recv_byte_msg[1] == (byte) 2) {
                        try {
                            byte[] cardData = new byte[98];
                            // i runs 2..99, filling cardData[0..97]: the 98-byte length is the
                            // 100-byte buffer minus the two header bytes.
                            for (int i = 2; i < recv_byte_msg.length; i++) {
                                cardData[i - 2] = recv_byte_msg[i];
                            }
                            String temp = new String(cardData, 0, 98, "UTF8");
                            Log.e("Error", "data is:" + temp);
                            IdcardActivity.recvfilename = temp;
                            this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                            return;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    if (recv_byte_msg[0] == (byte) -128 && recv_byte_msg[1] == (byte) 3) {
                        Log.e("Error", "Time Out.");
                        Log.e("ERROR", "Read card failure bbbbbb.");
                    }
                } catch (InterruptedIOException iiioe) {
                    // A read timeout arrives here as SocketTimeoutException, a subclass of
                    // InterruptedIOException. Both this type and SocketException extend
                    // IOException, so their handlers must come before the IOException one for the
                    // code to compile.
                    Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 1");
                    Log.e("ERROR", "Read card failure ccccccc.");
                    iiioe.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                } catch (SocketException se) {
                    se.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    Log.e("ERROR", "Read card failure ddddddd.");
                } catch (IOException e2) {
                    e2.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    Log.e("ERROR", "Read card failure eeeeeee.");
                }
            }
        }
    }
}

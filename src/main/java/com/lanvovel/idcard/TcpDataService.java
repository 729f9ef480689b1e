/*
 * Manages one outgoing TCP connection whose socket and buffered streams are shared fields, so
 * connect must succeed before any send, receive or reader thread is used. The synchronous helpers
 * send a byte array or read a reply under an 8-second timeout, retrying partial reads at most
 * three times. Background readers copy incoming chunks into the public byte buffers, and append
 * text to recvmessage, until the peer closes, a read times out or stop is called; they report how
 * they ended through readfileflag and readbmpflag. A relay thread forwards fixed-size frames from
 * this connection to another socket.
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
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.Selector;
import java.nio.charset.Charset;

/**
 * The synchronized methods lock on the service instance, but the reader and relay threads read and
 * write the shared buffers, flags and streams without taking that lock.
 */
public class TcpDataService {

    private boolean switchFlag = true;
    private SharedPreferences systemPreference;
    private Charset charset=Charset.forName("UTF-8");
    private Charset charset2=Charset.forName("ASCII");
    private BroadcastReceiver receiver;
    public String recvfilename;
    private Selector selector = null;
    SocketAddress remoteAddr;
    /**
     * Built up by FileThread when its content flag is 1, one decoded chunk at a time; nothing in
     * this class clears it.
     */
    public String recvmessage = "";
    /**
     * Fixed capacities of 1024 and 40960 bytes; the readers stop copying once a buffer is full, so
     * later bytes are dropped.
     */
    public byte[] byterecvmessage = new byte[1024], byterecvbmp = new byte[1024 * 40];
    /**
     * Set to 1 by stop and back to 0 by connect; the reader loops check it before each read and
     * leave once it is 1.
     */
    int allstopflag = 0;
    /**
     * Replaced on every connect; the streams below wrap it, and every thread started here is
     * handed this socket.
     */
    private Socket socketin = null;
    private BufferedInputStream isall = null;
    private BufferedOutputStream osall = null;
    /**
     * Reset to 0 by connect; readfileflag becomes 1 or 2 and readbmpflag becomes 1 as the readers
     * run and finish, so a caller can poll them.
     */
    public int readfileflag = 0, readbmpflag = 0;
    /**
     * Set to 1 by middlethread and to 0 by stopMiddleThread; the relay loop checks it only between
     * reads.
     */
    int MiddleThreadflag = 1;

    // Decodes \\uXXXX escapes and the \\t, \\r, \\n, \\f escapes.
    public static String fromEncodedUnicode(char[] unicode, int off, int len) {
        // Each output char consumes at least one input char, so len is enough room and outLen
        // never passes it.
        char[] outChars = new char[len];
        int outLen = 0;
        int end = off + len;
        while (off < end) {
            char aChar = unicode[off++];
            if (aChar == '\\') {
                aChar = unicode[off++];
                if (aChar == 'u') {
                    int value = 0;
                    // Exactly four hex digits follow the u, each shifted in as four bits; for
                    // example the digits 0, 0, 4, 1 give 0x41, which is 65.
                    for (int i = 0; i < 4; i++) {
                        aChar = unicode[off++];
                        switch (aChar) {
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
                            // Any non-hex char inside the four digits aborts the whole decode;
                            // nothing that was decoded before it is returned.
                            default:
                                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                    }
                    outChars[outLen++] = (char) value;
                } else {
                    // Any other escaped char is kept as itself without the backslash, so an
                    // escaped backslash yields a single backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outChars[outLen++] = aChar;
                }
            } else {
                outChars[outLen++] = aChar;
            }
        }
        return new String(outChars, 0, outLen);
    }

    public TcpDataService(Context ctx) {
    }

    final void writeFile(String data) {
    }

    /**
     * Closes in order input stream, output stream, socket, skipping nulls; an exception from any
     * close is printed and the remaining closes in that call are skipped.
     */
    final void close_socket(Socket sktsocket, BufferedInputStream isstream,
                            BufferedOutputStream osstream) {
        try {
            if (isstream != null) {
                System.out.println("is isnot null");
                isstream.close();
            }
            if (osstream != null) {
                System.out.println("os isnot null");
                osstream.close();
            }
            if (sktsocket != null) {
                System.out.println("s isnot null");
                sktsocket.close();
            }
            System.out.println("获得数据线程：释放结束");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when connected and 0 on any IOException, which covers an unknown host, a refused
     * connection and the 5-second connect timeout. It also clears all three status flags, so
     * readers that stopped earlier do not leave a stale stop request.
     */
    public synchronized int connect(String passip, int passport) {
        int connectflag = 0;

        try {
            Log.e("ERROR", "Socket connecting, IP:" + passip + ", port:" + passport);
            readfileflag = 0;
            readbmpflag = 0;
            allstopflag = 0;

            socketin = new Socket();
            remoteAddr = new InetSocketAddress(passip, passport);
            // The 5000 ms limit applies only to setting up the connection; read timeouts are set
            // separately before each read.
            socketin.connect(remoteAddr, 5000);

            isall = new BufferedInputStream(socketin.getInputStream());
            osall = new BufferedOutputStream(socketin.getOutputStream());
            connectflag = 1;

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ERROR", "Socket connect failure.");
            // The stream fields may still be set from an earlier connection; each one is shut down
            // on the socket and then closed, and any failure here is only printed.
            try {
                if (isall != null) {
                    System.out.println("is is not null");
                    socketin.shutdownInput();
                    isall.close();
                }

                if (osall != null) {
                    System.out.println("os is not null");
                    socketin.shutdownOutput();
                    osall.close();
                }

                if (socketin != null) {
                    System.out.println("s is not null");
                    socketin.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            connectflag = 0;
        }

        return connectflag;

    }

    /**
     * Starts the relay that reads frames from the current connection and writes them to the given
     * socket; the flag must be 1 first, or the relay loop would exit at once.
     */
    public synchronized void middlethread(Socket socket) {
        MiddleThreadflag = 1;
        new Thread(new MiddleThread(socketin, socket)).start();
    }

    public synchronized void revthread() {
        new Thread(new ClientThread(socketin)).start();
    }

    /**
     * The BmpThread constructor starts its own reading thread; contentflag 2 sends the bytes to
     * byterecvbmp, and with any other value the bytes are read and discarded.
     */
    public synchronized void revbmpthread(int contentflag) {
        new Thread(new BmpThread(socketin, contentflag)).start();
    }

    /**
     * The FileThread constructor starts its own reading thread; contentflag 1 fills
     * byterecvmessage and recvmessage, and 2 fills byterecvbmp.
     */
    public synchronized void revfilethread(int contentflag) {
        new Thread(new FileThread(socketin, contentflag)).start();
    }

    /**
     * Fills revbuf from offset 0 and returns how many bytes arrived, or -1 on a bad length, end of
     * stream or any exception. If there is no connection, it returns 0. revbuf must hold at least
     * datalen bytes.
     */
    public synchronized int receivebackint(byte[] revbuf, int datalen) {

        int returndata = -1;
        int revlen = 0;
        int templen = 0;

        // Lengths from 1 to 3000 are accepted; 0, negative values and anything larger return -1
        // without reading.
        if ((datalen > 0) && (datalen <= 3000)) {

            byte revmessage[] = new byte[datalen];

            for (int i = 0; i < 3; i++) {
                try {
                    writeFile("receive socket pass receivebackint 1 lenth="
                            + datalen);
                    if (isall != null) {
                        writeFile("receive socket pass  receivebackint 2");
                        socketin.setSoTimeout(1000 * 8);
                        writeFile("receive socket pass receivebackint 3");
                        // Asks only for the bytes still missing. For example, with datalen 10,
                        // reads of 4, 3 and 2 bytes leave templen at 9, and the loop ends after
                        // its third try.
                        revlen = isall.read(revmessage, 0, datalen - templen);
                        // End of stream gives -1 even if earlier passes already stored bytes in
                        // revbuf.
                        if (revlen < 0) {
                            returndata = -1;
                            break;
                        }
                        writeFile("receive socket pass receivebackint 3 revlen="
                                + revlen);
                        writeFile("receive socket pass receivebackint 3 templen="
                                + templen);
                        for (int j = 0; j < revlen; j++) {
                            revbuf[j + templen] = revmessage[j];
                        }

                        writeFile("receive socket pass receivebackint 4.0");
                        templen += revlen;

                        writeFile("receive socket pass receivebackint 4.1");
                        if (templen >= datalen) {

                            returndata = templen;
                            break;

                        }
                        // A reply whose first byte is 2 is returned as soon as it is seen, even if
                        // fewer than datalen bytes have arrived.
                        if (revbuf[0] == 2) {
                            returndata = templen;
                            break;
                        }
                        writeFile("receive socket pass receivebackint 4.2");
                    }
                    writeFile("receive socket pass receivebackint 5");
                    // Keeps the partial count, so after three short reads the caller gets fewer
                    // than datalen bytes, 9 in the example above.
                    returndata = templen;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    revmessage[0] = -1;
                    returndata = -1;
                    writeFile("receive socket receivebackint error:"
                            + e.getStackTrace().toString());
                    break;
                } catch (NegativeArraySizeException eee) {
                    eee.printStackTrace();
                    revmessage[0] = -1;
                    returndata = -1;
                    writeFile("receive socket receivebackint error:"
                            + eee.getStackTrace().toString());
                    break;
                } catch (java.io.IOException eeee) {
                    eeee.printStackTrace();
                    revmessage[0] = -1;
                    returndata = -1;
                    writeFile("receive socket receivebackint error:"
                            + eeee.getStackTrace().toString());
                    break;
                } catch (Exception eeeee) {
                    eeeee.printStackTrace();
                    revmessage[0] = -1;
                    returndata = -1;
                    writeFile("receive socket error:"
                            + eeeee.getStackTrace().toString());
                    break;
                }
            }

        } else {
            returndata = -1;
        }

        return returndata;
    }

    /**
     * Works like receivebackint but returns a new array of exactly datalen bytes; unread positions
     * stay 0. Failure is marked only by setting the first byte to -1, so the caller cannot tell
     * how many bytes really arrived.
     */
    public synchronized byte[] receive(int datalen) {
        byte revm[] = new byte[datalen];
        byte revmessage[] = new byte[datalen];
        int revlen = 0;
        int templen = 0;

        for (int i = 0; i < 3; i++) {
            try {
                writeFile("receive socket pass 1");
                if (isall != null) {
                    writeFile("receive socket pass 2");
                    socketin.setSoTimeout(1000 * 8);
                    writeFile("receive socket pass 3");
                    // At most three reads, each allowed up to 8 seconds, placed at the offset
                    // reached so far.
                    revlen = isall.read(revm, 0, datalen - templen);
                    if (revlen < 0) {
                        revmessage[0] = -1;
                        break;
                    }
                    for (int j = 0; j < revlen; j++) {
                        revmessage[j + templen] = revm[j];
                    }
                    templen += revlen;
                    if (templen >= datalen) {

                        break;

                    }
                    // As in receivebackint, a leading byte of 2 ends the wait early.
                    if (revmessage[0] == 2) {
                        break;
                    }
                    writeFile("receive socket pass 4");
                }
                writeFile("receive socket pass 5");
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                revmessage[0] = -1;
                writeFile("receive socket error:" + e.getStackTrace().toString());
                break;
            } catch (NegativeArraySizeException eee) {
                eee.printStackTrace();
                revmessage[0] = -1;
                writeFile("receive socket error:"
                        + eee.getStackTrace().toString());
                break;
            } catch (java.io.IOException eeee) {
                eeee.printStackTrace();
                revmessage[0] = -1;
                writeFile("receive socket error:"
                        + eeee.getStackTrace().toString());
                break;
            } catch (Exception eeeee) {
                eeeee.printStackTrace();
                revmessage[0] = -1;
                writeFile("receive socket error:"
                        + eeeee.getStackTrace().toString());
                break;
            }
        }

        return revmessage;
    }

    /**
     * One read of up to revbuf.length bytes. It returns the byte count, -1 at end of stream or on
     * error, and 0 if there is no connection.
     */
    public synchronized int receivebyte(byte[] revbuf) {

        int revlen = 0;

        try {

            if (isall != null) {

                socketin.setSoTimeout(1000 * 8);
                revlen = isall.read(revbuf);
            }

        } catch (NegativeArraySizeException e) {
            e.printStackTrace();
            revlen = -1;
        } catch (java.io.IOException eee) {
            eee.printStackTrace();
            revlen = -1;

        } catch (Exception eeee) {
            eeee.printStackTrace();
            revlen = -1;
        }

        return revlen;
    }

    /**
     * Flushes after each write so the bytes leave at once. It returns 0 on success and -1 on
     * failure or when there is no connection.
     */
    public synchronized int sent(byte[] msg, int len) {
        int sentflag = -1;

        try {

            if (osall != null) {

                osall.write(msg, 0, len);
                osall.flush();
                writeFile("sent socket pass 1");

                Log.e("Test", "Pass tcp send Here 31.");
                sentflag = 0;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            writeFile("sent socket pass 2");
            sentflag = -1;
        }
        return sentflag;
    }

    /**
     * Closing the shared socket makes any blocked reader fail; allstopflag then makes a reader
     * that checks it leave without reading again.
     */
    public synchronized void stop() {

        close_socket(socketin, isall, osall);
        allstopflag = 1;
    }

    /**
     * Clearing the flag before closing means the relay, woken by the failed read, exits instead of
     * looping.
     */
    public synchronized void stopMiddleThread() {

        MiddleThreadflag = 0;
        close_socket(socketin, isall, osall);
    }

    class ClientThread extends Thread {

        private Socket socket = null;
        private BufferedInputStream is = null;
        private BufferedOutputStream os = null;
        private int sendmessageflag = 0;

        private int syn_flag = 0;
        private int flag = 1;

        public ClientThread(Socket socket) {
            flag = 1;
            this.socket = socket;
            try {
                is = new BufferedInputStream(socket.getInputStream());
                os = new BufferedOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
        }

    }

    /**
     * Reads the connection on its own thread and records how the read ended in readfileflag: 1
     * after a chunk or a timeout, 2 after end of stream or a socket error.
     */
    public class FileThread extends Thread {

        private Socket socket = null;
        private BufferedInputStream is = null;
        private BufferedOutputStream os = null;
        private int sendmessageflag = 0;
        private int content_flag = 0;
        private int flag = 1;

        public FileThread(Socket socket, int contentflag) {
            writeFile("FileThread 1");
            content_flag = contentflag;
            this.socket = socket;
            try {
                is = new BufferedInputStream(socket.getInputStream());
                os = new BufferedOutputStream(socket.getOutputStream());
                // Reads the incoming data on its own thread.
                new Thread() {
                    @Override
                    public void run() {
                        runthread();
                    }
                }.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * The loop runs until stopit clears flag, stop sets allstopflag, or a read ends the
         * connection; recvnum counts bytes already stored in the target buffer.
         */
        public void runthread() {
            int temp0 = 0;
            int recvnum = 0;
            byte buffer[] = new byte[1024];

            writeFile("FileThread 2.0");

            while (flag == 1) {

                writeFile("FileThread 2.1");
                if (allstopflag == 1) {
                    writeFile("FileThread 2.2");
                    break;
                }
                try {
                    // A 10-second wait with no data raises SocketTimeoutException, which is an
                    // InterruptedIOException and so lands in the first catch.
                    socket.setSoTimeout(1000 * 10);
                    writeFile("FileThread 2");
                    temp0 = is.read(buffer);
                    Log.e("Test", "Pass Here temp0=" + temp0);
                    writeFile("FileThread Pass Here temp0=" + temp0);

                    // The peer closed the connection: the socket is closed and the status becomes
                    // 2 before the loop ends.
                    if (temp0 < 0) {
                        close_socket(socket, is, os);
                        Log.e("Test", "Pass Here 20");
                        Log.e("Test", "Pass Here 21");
                        writeFile("FileThread 3");
                        readfileflag = 2;
                        break;
                    }
                    writeFile("FileThread Pass Here content_flag=" + content_flag);
                    if (content_flag == 1) {
                        // Copies only what still fits. For example, with recvnum 1000 and a
                        // 100-byte chunk, 24 bytes are copied and the buffer is full; after that
                        // each chunk copies 0 bytes.
                        int copylen = Math.min(temp0, Math.max(0, byterecvmessage.length - recvnum));
                        System.arraycopy(buffer, 0, byterecvmessage, recvnum,
                                copylen);
                        recvnum = recvnum + copylen;
                        // The whole chunk is decoded as UTF-16 little-endian with no byte-order
                        // mark, even the part that no longer fit in byterecvmessage.
                        String recvstr=new String(buffer, 0, temp0, "UnicodeLittleUnmarked");
                        Log.e("Test", "Pass Here recvstr="+recvstr);

                        Log.e("Test", "当前JVM的默认字符集：="
                                + Charset.defaultCharset());

                        // The text keeps growing for as long as chunks arrive; its length is not
                        // limited by the 1024-byte buffer.
                        recvmessage = recvmessage + recvstr;
                        writeFile("FileThread 4 recvmessage=" + recvmessage);

                    }
                    if (content_flag == 2) {
                        int copylen = Math.min(temp0, Math.max(0, byterecvbmp.length - recvnum));
                        System.arraycopy(buffer, 0, byterecvbmp, recvnum, copylen);
                        recvnum = recvnum + copylen;
                    }
                } catch (InterruptedIOException ex1) {
                    // The timeout path ends the read with status 1 and closes the socket.
                    readfileflag = 1;
                    writeFile("FileThread 5");
                    Log.e("ERROR",
                            "test here OD TcpSocketAnalyze receive run 5 1 nnnnnn");
                    ex1.printStackTrace();
                    close_socket(socket, is, os);
                    break;
                } catch (SocketException eee) {
                    eee.printStackTrace();
                    close_socket(socket, is, os);
                    readfileflag = 2;

                    writeFile("FileThread 6");
                    break;
                } catch (IOException eeee) {
                    eeee.printStackTrace();
                    close_socket(socket, is, os);
                    readfileflag = 2;
                    writeFile("FileThread 7");
                    break;
                } finally {
                    // Runs after every pass: status 1 is set after each chunk as well as after a
                    // timeout, and a 2 that is already set is kept.
                    if (readfileflag != 2) {
                        readfileflag = 1;
                    }
                    writeFile("FileThread 8");
                }
            }
        }

        /**
         * Takes effect only at the next loop check, after the current read returns or times out.
         */
        public void stopit() {
            flag = 0;
        }
    }

    /**
     * Same reading scheme as FileThread, but every way of ending sets readbmpflag to 1, so that
     * flag does not tell how the read ended.
     */
    class BmpThread extends Thread {

        private Socket socket = null;
        private BufferedInputStream is = null;
        private BufferedOutputStream os = null;
        private int sendmessageflag = 0;
        private int content_flag = 0;
        private int flag = 1;

        public BmpThread(Socket socket, int contentflag) {

            content_flag = contentflag;
            this.socket = socket;
            try {
                is = new BufferedInputStream(socket.getInputStream());
                os = new BufferedOutputStream(socket.getOutputStream());
                // Reads the incoming bitmap data on its own thread.
                new Thread() {
                    @Override
                    public void run() {
                        runthread();
                    }
                }.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public final void runthread() {
            int temp0 = 0;
            int recvnum = 0;
            byte buffer[] = new byte[1024];

            while (flag == 1) {
                // A stop request is also reported as 1, without closing the socket here, since
                // stop has already closed it.
                if (allstopflag == 1) {
                    writeFile("BmpThread 1");
                    readbmpflag = 1;
                    break;
                }
                try {
                    socket.setSoTimeout(1000 * 10);
                    writeFile("BmpThread 2");
                    temp0 = is.read(buffer);

                    Log.e("Test", "Pass Here temp0=" + temp0);
                    if (temp0 < 0) {
                        close_socket(socket, is, os);
                        Log.e("Test", "Pass Here 21");
                        readbmpflag = 1;
                        writeFile("BmpThread 3");
                        break;
                    }
                    if (content_flag == 2) {
                        // byterecvbmp holds 40960 bytes. For example, at recvnum 40000 a 1024-byte
                        // chunk copies 960 bytes, and nothing is copied after that.
                        int copylen = Math.min(temp0, Math.max(0, byterecvbmp.length - recvnum));
                        System.arraycopy(buffer, 0, byterecvbmp, recvnum, copylen);
                        recvnum = recvnum + copylen;
                        writeFile("BmpThread 8 recvnum=" + recvnum);
                    }

                } catch (InterruptedIOException ex1) {
                    Log.e("ERROR",
                            "test here OD TcpSocketAnalyze receive run 5 1 nnnnnn");
                    ex1.printStackTrace();
                    close_socket(socket, is, os);
                    readbmpflag = 1;
                    writeFile("BmpThread 5");
                    break;
                } catch (SocketException eee) {
                    eee.printStackTrace();

                    close_socket(socket, is, os);
                    readbmpflag = 1;
                    writeFile("BmpThread 6");
                    break;
                } catch (IOException eeee) {
                    eeee.printStackTrace();

                    close_socket(socket, is, os);
                    readbmpflag = 1;
                    writeFile("BmpThread 7");
                    break;
                }
            }
        }
    }

    // Forwards framed packets read from one socket to the other socket.
    class MiddleThread extends Thread {

        private Socket socket = null;
        private BufferedInputStream is = null;
        private BufferedOutputStream os = null;

        private Socket socketother = null;
        private BufferedInputStream isother = null;
        private BufferedOutputStream osother = null;

        private int sendmessageflag = 0;

        private int syn_flag = 0;
        private int flag = 1;

        public MiddleThread(Socket socket, Socket socketother) {
            flag = 1;
            this.socket = socket;

            this.socketother = socketother;
            try {
                is = new BufferedInputStream(socket.getInputStream());
                os = new BufferedOutputStream(socket.getOutputStream());

                isother = new BufferedInputStream(socketother.getInputStream());
                osother = new BufferedOutputStream(socketother.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads one leading byte at a time. A 1 or 2 starts a 65-byte frame that is forwarded,
         * after which the relay ends. A 0 is followed by a second byte: 3 or 4 forwards 2 bytes,
         * and 1 or 2 forwards a 19-byte frame. With any other byte, what was read is dropped and
         * the next byte is read.
         */
        @Override
        public void run() {
            int temp0 = 0;
            int tempi = 0;
            // 65 bytes is the size of the longest frame, so every frame is assembled in this one
            // buffer from offset 0.
            byte buffer[] = new byte[65];

            int i = 0;

            while (true) {
                if (MiddleThreadflag == 0)
                    break;

                try {
                    // If 5 seconds pass with no data, the relay ends through the timeout catch.
                    socket.setSoTimeout(1000 * 5);
                    temp0 = is.read(buffer, 0, 1);
                    if (temp0 < 0) {

                        close_socket(socket, is, os);
                        close_socket(socketother, isother, osother);
                        break;
                    }

                    if (buffer[0] == 1 || buffer[0] == 2) {

                        tempi = 0;
                        // Loops because one read may return fewer bytes: it fills the 64 bytes
                        // after the leading byte, each read asking only for what is still missing.
                        while (tempi < 64) {
                            temp0 = is.read(buffer, tempi + 1, 64 - tempi);
                            if (temp0 < 0) {
                                i = 1;
                                break;
                            }

                            tempi = tempi + temp0;
                        }
                        if (i == 1) {
                            close_socket(socket, is, os);
                            close_socket(socketother, isother, osother);
                            break;
                        }
                        // After this frame both sockets are closed, with a 50 ms pause after the
                        // flush, and the relay ends.
                        osother.write(buffer, 0, 65);
                        osother.flush();
                        try {
                            Thread.sleep(50);
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                        close_socket(socket, is, os);
                        close_socket(socketother, isother, osother);
                        break;
                    } else if (buffer[0] == 0) {

                        // Only the second byte is read here; how many more bytes follow depends on
                        // its value.
                        temp0 = is.read(buffer, 1, 1);
                        if (temp0 < 0) {
                            close_socket(socket, is, os);
                            close_socket(socketother, isother, osother);
                            break;
                        }

                        if ((buffer[1] == 3) || (buffer[1] == 4)) {

                            osother.write(buffer, 0, 2);
                            osother.flush();
                            continue;
                        }

                        // Reads 17 more bytes after the two already held, giving 2 + 17 = 19 bytes
                        // forwarded from buffer[0].
                        if ((buffer[1] == 1) || (buffer[1] == 2)) {

                            tempi = 0;
                            while (tempi < 17) {
                                temp0 = is
                                        .read(buffer, tempi + 2, 17 - tempi);
                                if (temp0 < 0) {
                                    i = 1;
                                    break;
                                }

                                tempi = tempi + temp0;
                            }
                            if (i == 1) {
                                close_socket(socket, is, os);
                                close_socket(socketother, isother, osother);
                                break;
                            }

                            osother.write(buffer, 0, 19);
                            osother.flush();

                            continue;
                        }
                    }
                } catch (InterruptedIOException ex1) {

                    // A timeout or stream error breaks out of the loop, and the closes after the
                    // loop then also release the other socket.
                    Log.e("ERROR",
                            "test here OD TcpSocketAnalyze receive run 5 1");
                    ex1.printStackTrace();

                    close_socket(socket, is, os);
                    break;

                } catch (IOException eeee) {
                    eeee.printStackTrace();

                    close_socket(socket, is, os);
                    break;
                }
            }

            // Every way out of the loop reaches here, so both connections end up closed; closing
            // one that is already closed again is harmless.
            close_socket(socket, is, os);
            close_socket(socketother, isother, osother);
        }
    }

}

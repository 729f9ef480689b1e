/*
 * Runs a TCP server on port 8018 from a background thread started by the constructor, and also
 * offers client-style connect, sent and receive. Each accepted connection is stored in socketin
 * and handed to a ClientThread, which reads a status frame, writes the received name into
 * IdcardActivity.recvfilename and posts message 6 to the supplied Handler on success or 7 on
 * failure before closing the connection. isall and osall are set only by connect, so sent and
 * receive use the outgoing connection, not accepted ones. stop ends the accept loop by clearing
 * serverSwitch and closing the server socket.
 */
package com.lanvovel.idcard;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Selector;

public class ServerDataService {
    private Selector selector = null;
    /**
     * Checked by the accept loop before each accept; stop clears it.
     */
    Boolean serverSwitch = true;
    ServerSocket myServer;
    final Handler mHandler;
    private BufferedOutputStream osall = null;
    /**
     * Written both by connect and by the accept loop in MyWorkThead, so whichever ran last decides
     * which socket stop closes.
     */
    Socket socketin = null;
    private BufferedInputStream isall = null;

    public ServerDataService(Context context, Handler mHandler) {
        this.mHandler = mHandler;
        // The server thread starts as soon as the object is built, after mHandler is assigned, so
        // ClientThread can post to it.
        new Thread(new MyWorkThead(this)).start();
    }

    final void close_socket(Socket s, BufferedInputStream in, BufferedOutputStream out) {
        // Same close sequence as the client service but with no pause afterwards, so it returns as
        // soon as the closes finish.
        try {
            if (in != null) {
                System.out.println("is isnot null");
                in.close();
            }
            if (out != null) {
                System.out.println("os isnot null");
                out.close();
            }
            if (s != null) {
                System.out.println("s isnot null");
                s.close();
            }
            System.out.println("获得数据线程：释放结束");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String fromEncodedUnicode(char[] hex, int off, int len) {
        char[] out = new char[len];
        int end = off + len;
        char aChar;
        int value;
        int i;
        int outLen = 0;
        while (off < end) {
            int off2 = off + 1;
            char aChar2 = hex[off];
            if (aChar2 == '\\') {
                off = off2 + 1;
                aChar = hex[off2];
                if (aChar == 'u') {
                    value = 0;
                    i = 0;
                    while (i < 4) {
                        off2 = off + 1;
                        aChar2 = hex[off];
                        switch (aChar2) {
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
                                // 48, 65 and 97 are the codes of '0', 'A' and 'a', so each case
                                // turns a digit char into its value 0 to 15.
                                value = ((value << 4) + aChar2) - 48;
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (((value << 4) + 10) + aChar2) - 65;
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (((value << 4) + 10) + aChar2) - 97;
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                        }
                        i++;
                        off = off2;
                    }
                    // After the four digits off already equals off2, so decoding resumes at the
                    // char after the sequence.
                    off = off2;
                    out[outLen] = (char) value;
                    outLen++;
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    out[outLen] = aChar;
                    outLen++;
                }
            } else {
                out[outLen] = aChar2;
                outLen++;
                off = off2;
            }
        }
        return new String(out, 0, outLen);
    }

    public synchronized int connect(String Ip, int TransferPort) {
        // Closes the previous streams first; closing a socket's stream also closes that socket.
        // The fields are then nulled so that, if new Socket throws, the cleanup below finds
        // nothing stale and the object ends up disconnected. Returns 1 on success, 0 on failure.
        try {
            Log.e("ERROR", "Socket connecting, IP:" + Ip + ", port:" + TransferPort);
            close_socket(null, this.isall, this.osall);
            this.isall = null;
            this.osall = null;
            this.socketin = null;
            this.socketin = new Socket(Ip, TransferPort);
            this.isall = new BufferedInputStream(this.socketin.getInputStream());
            this.osall = new BufferedOutputStream(this.socketin.getOutputStream());
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ERROR", "Socket connect failure.");
            try {
                if (this.isall != null) {
                    System.out.println("is is not null");
                    this.socketin.shutdownInput();
                    this.isall.close();
                }
                if (this.osall != null) {
                    System.out.println("os is not null");
                    this.socketin.shutdownOutput();
                    this.osall.close();
                }
                if (this.socketin != null) {
                    System.out.println("s is not null");
                    this.socketin.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // After a failure all three fields are null, so sent returns -1 and receive returns
            // zeros until a later connect succeeds.
            this.isall = null;
            this.osall = null;
            this.socketin = null;
            return 0;
        }
    }

    public synchronized byte[] receive(int len) {
        // Same exact-length read loop as the client service but with a 1000 ms per-read timeout;
        // on failure only res[0] is set to -1 and the connection stays open.
        byte[] res = new byte[len];
        try {
            if (this.isall != null) {
                this.socketin.setSoTimeout(1000);
                int got = 0;
                while (got < len) {
                    int n = this.isall.read(res, got, len - got);
                    if (n < 0) throw new IOException("closed");
                    got += n;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res[0] = (byte) -1;
        }
        return res;
    }

    public synchronized void revthread() {
        // Called from the accept loop right after accept, so the thread gets the socket just
        // accepted.
        new ClientThread(this, this.socketin).start();
    }

    public synchronized int sent(byte[] snd_msg, int len) {
        // 0 on success, -1 when not connected or when the write fails.
        int result = 0;
        try {
            if (this.osall != null) {
                this.osall.write(snd_msg, 0, len);
                this.osall.flush();
                Log.e("Test", "Pass tcp send Here 31.");
            } else {
                result = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    public synchronized void stop() {
        // Closing the server socket makes a blocked accept throw, which ends the accept loop
        // through its catch; the cleared flag stops the loop if accept had just returned instead.
        this.serverSwitch = false;
        close_socket(this.socketin, this.isall, this.osall);
        try {
            if (this.myServer != null) {
                this.myServer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for one status frame of up to 65 bytes: type 0 is ignored and reading continues, type
     * 1 carries a 30-byte UTF-8 name and posts message 6, any other type posts message 7; both of
     * the latter end by closing the connection.
     */
    static class ClientThread extends Thread {
        private BufferedInputStream inputStream = null;
        private BufferedOutputStream outputStream = null;
        private int flag = 1;
        private int sendmessageflag = 0;
        private Socket socket = null;
        private int syn_flag = 0;
        final ServerDataService service;

        public ClientThread(ServerDataService serverDataService, Socket socket) {
            this.service = serverDataService;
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
            while (this.flag == 1) {
                try {
                    // Replaces the 5000 ms timeout set at accept; if a second passes with no frame
                    // the read throws, the connection is closed and no Handler message is sent, so
                    // the activity hears nothing.
                    this.socket.setSoTimeout(1000);
                    byte[] recv_byte_msg = new byte[65];
                    // End of stream also closes without posting a message.
                    if (this.inputStream.read(recv_byte_msg) < 0) {
                        this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                        return;
                    }
                    IdcardActivity.printHexString(recv_byte_msg, 10);
                    if (recv_byte_msg[0] != (byte) 0) {
                        if (recv_byte_msg[0] == (byte) 1) {
                            // Bytes 1..30 follow the type byte; zero padding after a shorter name
                            // stays in the string as U+0000 chars.
                            byte[] TxBuff = new byte[30];
                            for (int i = 0; i < TxBuff.length; i++) {
                                TxBuff[i] = recv_byte_msg[i + 1];
                            }
                            String temp = new String(TxBuff, "UTF8");
                            Log.e("ERROR", "Socket recvmesg:" + temp);
                            IdcardActivity.recvfilename = temp;
                            // A delay of 0 queues the message at once for the Handler's thread.
                            this.service.mHandler.sendEmptyMessageDelayed(6, 0);
                            this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                            return;
                        }
                        Log.e("ERROR", "Read card failure.");
                        this.service.mHandler.sendEmptyMessageDelayed(7, 0);
                        this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                        return;
                    }
                } catch (InterruptedIOException iiioe) {
                    Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 1");
                    iiioe.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    return;
                }
            }
        }
    }

    /**
     * Binds port 8018 and accepts clients one after another while serverSwitch is true; any
     * exception, including a failed bind or the close done by stop, ends the loop and the thread.
     */
    static class MyWorkThead implements Runnable {
        final ServerDataService service;

        MyWorkThead(ServerDataService serverDataService) {
            this.service = serverDataService;
        }

        @Override
        public void run() {
            Log.e("ERROR", "pass here OM start tcp server test B******************");
            try {
                Log.e("ERROR", "pass here OM start tcp server test C******************");
                this.service.myServer = new ServerSocket(8018);
                while (this.service.serverSwitch) {
                    this.service.socketin = this.service.myServer.accept();
                    // 5000 ms is the read timeout until ClientThread sets its own; TCP_NODELAY
                    // turns off Nagle batching so small writes go out immediately.
                    this.service.socketin.setSoTimeout(5000);
                    this.service.socketin.setTcpNoDelay(true);
                    this.service.revthread();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ERROR", "pass here OM start tcp server test D******************");
            } finally {
                Log.e("ERROR", "pass here OM start tcp server test E******************");
            }
        }
    }
}

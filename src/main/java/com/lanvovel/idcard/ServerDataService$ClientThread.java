package com.lanvovel.idcard;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;

class ServerDataService$ClientThread extends Thread {
    private BufferedInputStream inputStream = null;
    private BufferedOutputStream outputStream = null;
    private int flag = 1;
    private int sendmessageflag = 0;
    private Socket socket = null;
    private int syn_flag = 0;
    final ServerDataService service;

    public ServerDataService$ClientThread(ServerDataService serverDataService, Socket socket) {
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
                this.socket.setSoTimeout(1000);
                byte[] recv_byte_msg = new byte[65];
                if (this.inputStream.read(recv_byte_msg) < 0) {
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    return;
                }
                IdcardActivity.printHexString(recv_byte_msg, 10);
                if (recv_byte_msg[0] != (byte) 0) {
                    if (recv_byte_msg[0] == (byte) 1) {
                        byte[] TxBuff = new byte[30];
                        for (int i = 0; i < TxBuff.length; i++) {
                            TxBuff[i] = recv_byte_msg[i + 1];
                        }
                        String temp = new String(TxBuff, "UTF8");
                        Log.e("ERROR", "Socket recvmesg:" + temp);
                        IdcardActivity.recvfilename = temp;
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

package com.lanvovel.idcard;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;

class ReadCardTcpDataService$ReceiveByteThread extends Thread {
    private BufferedInputStream inputStream = null;
    private BufferedOutputStream outputStream = null;
    private int flag = 1;
    private int sendmessageflag = 0;
    private Socket socket = null;
    private int syn_flag = 0;
    final ReadCardTcpDataService service;

    public ReadCardTcpDataService$ReceiveByteThread(ReadCardTcpDataService readCardTcpDataService,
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
        if (this.flag == 1) {
            try {
                this.socket.setSoTimeout(20000);
                byte[] recv_byte_msg = new byte[100];
                this.inputStream.read(recv_byte_msg);
                Log.e("Error", "receive something.recvDetail[0]=" + recv_byte_msg[0] + ",recvDetail[1]=" + recv_byte_msg[1]);
                if (recv_byte_msg[0] == (byte) -127 && recv_byte_msg[1] == (byte) 19) {
                    Log.e("Error", "pass 0x13");
                }
                if (recv_byte_msg[0] == (byte) -128 && recv_byte_msg[1] == (byte) 2) {
                    try {
                        byte[] cardData = new byte[98];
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

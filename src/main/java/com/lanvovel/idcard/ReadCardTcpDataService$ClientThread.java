package com.lanvovel.idcard;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;

class ReadCardTcpDataService$ClientThread extends Thread {
    private BufferedInputStream inputStream = null;
    private BufferedOutputStream outputStream = null;
    private int flag = 1;
    private int sendmessageflag = 0;
    private Socket socket = null;
    private int syn_flag = 0;
    final ReadCardTcpDataService service;

    public ReadCardTcpDataService$ClientThread(ReadCardTcpDataService readCardTcpDataService,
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
        while (this.flag == 1) {
            try {
                this.socket.setSoTimeout(1000);
                byte[] recv_byte_msg = new byte[65];
                if (this.inputStream.read(recv_byte_msg) < 0) {
                    this.service.close_socket(this.socket, this.inputStream, this.outputStream);
                    return;
                }
                IdcardActivity.printHexString(recv_byte_msg, 10);
                if (recv_byte_msg[0] == (byte) 0) {
                    if (IdcardActivity.bluetoothService != null) {
                        byte[] TxBuff = new byte[64];
                        for (int i = 0; i < TxBuff.length; i++) {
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

package com.lanvovel.idcard;

import android.util.Log;

import java.net.ServerSocket;

class ServerDataService$MyWorkThead implements Runnable {
    final ServerDataService service;

    ServerDataService$MyWorkThead(ServerDataService serverDataService) {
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

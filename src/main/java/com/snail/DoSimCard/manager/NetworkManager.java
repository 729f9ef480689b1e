/*
 * Takes a snapshot of network state (IP address, Wi-Fi flag, carrier, connection type) when init()
 * runs. The getters return that snapshot, which is null before init and does not update by itself
 * afterwards.
 */
package com.snail.DoSimCard.manager;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.SimUtils;

public class NetworkManager {

    private static final String TAG = "NetworkManager";
    private static volatile NetworkManager ourInstance;

    public static NetworkManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new NetworkManager();
        }
        return ourInstance;
    }


    private String ip;
    protected String wifi;
    protected String carrier;
    protected String network_type;

    private NetworkManager() {

    }

    public void init() {
        ip = NetworkUtils.getIPAddress(true);
        // Stored as the string "true" or "false".
        wifi = String.valueOf(NetworkUtils.isWifiEnabled(DoSimCardApp.getContext()));
        carrier = SimUtils.getOperatorName();
        network_type = NetworkUtils.getConnectedNetworkType();
    }


    public String getIp() {
        return ip;
    }

    public String getWifi() {
        return wifi;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getNetwork_type() {
        return network_type;
    }
}

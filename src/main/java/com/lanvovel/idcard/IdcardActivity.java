package com.lanvovel.idcard;

import android.app.Activity;
import android.util.Log;

/**
 * State the TCP reading threads share with the ID card screen: the name of the file the server
 * announced and the Bluetooth link to the reader.
 */
public class IdcardActivity extends Activity {

    /** Link to the card reader that frames from the server are forwarded to. */
    public interface BluetoothService {
        void write(byte[] out);
    }

    public static volatile String recvfilename;
    public static volatile BluetoothService bluetoothService;

    /**
     * Logs the first len bytes as hex.
     */
    public static void printHexString(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < b.length; i++) {
            sb.append(String.format("%02X ", b[i] & 0xFF));
        }
        Log.d("IdcardActivity", sb.toString());
    }
}

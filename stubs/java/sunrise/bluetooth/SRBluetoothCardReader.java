// Stand-in for the sunrise card-reader SDK's Bluetooth reader (vendor jar, not served); see
// sunrise.StandInReader for what it delivers. Server and account arguments are not used.
package sunrise.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import sunrise.StandInReader;

public class SRBluetoothCardReader extends StandInReader {

    public SRBluetoothCardReader(Handler handler, Context context, String host, int port,
                                 String account, String password, String appKey) {
        super(handler, context);
    }

    /** Connects to the reader at the given Bluetooth address. */
    public boolean registerBlueCard(String address) {
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }
}

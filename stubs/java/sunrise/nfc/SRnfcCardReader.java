// Stand-in for the sunrise card-reader SDK's NFC reader (vendor jar, not served); see
// sunrise.StandInReader for what it delivers. Enabling NFC reading reads the card at once, as if
// it were held to the phone.
package sunrise.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;

import sunrise.StandInReader;

public class SRnfcCardReader extends StandInReader {

    public SRnfcCardReader(Handler handler, Context context, String host, int port,
                           String account, String password, String appKey) {
        super(handler, context);
    }

    public boolean isNFC(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        return NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action);
    }

    public void EnableSystemNFCMessage() {
        readCard();
    }

    public void DisableSystemNFCMessage() {
    }
}

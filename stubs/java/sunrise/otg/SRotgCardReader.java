// Stand-in for the sunrise card-reader SDK's USB (OTG) reader (vendor jar, not served); see
// sunrise.StandInReader for what it delivers. The stand-in reader is always plugged in.
package sunrise.otg;

import android.content.Context;
import android.os.Handler;

import sunrise.StandInReader;

public class SRotgCardReader extends StandInReader {

    public SRotgCardReader(Handler handler, Context context, String host, int port,
                           String account, String password, String appKey) {
        super(handler, context);
    }

    public boolean registerOTGCard() {
        return true;
    }
}

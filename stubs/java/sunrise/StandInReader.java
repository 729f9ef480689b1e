// Not an SDK class: common part of the stand-ins for the sunrise card-reader SDK (vendor jar, not
// served). A reader delivers the ID card in /stubs/idcard.properties and the SIM card in
// /stubs/sim.properties. It talks to no decoding server and holds no reader key, so signData
// signs nothing (returns "").
package sunrise;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renletro.icardreader.model.IDReadCardInfo;
import com.renletro.icardreader.model.IdentityCardZ;

import java.util.Properties;

import stubs.StubData;

public abstract class StandInReader {
    /** Messages to the handler: reading started, card read (obj IdentityCardZ), failure (obj text). */
    public static final int MSG_READING = 1;
    public static final int MSG_CARD = 0;
    public static final int MSG_FAILED = -2;

    protected final Handler mHandler;
    protected final Context mContext;

    protected StandInReader(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public String signData(String data) {
        return "";
    }

    /** Reads the ID card and reports it through the handler. */
    public void readCard() {
        mHandler.obtainMessage(MSG_READING).sendToTarget();
        Properties p = StubData.properties("idcard.properties");
        if (TextUtils.isEmpty(p.getProperty("number"))) {
            Message.obtain(mHandler, MSG_FAILED, "no card on the reader").sendToTarget();
            return;
        }
        IdentityCardZ card = new IdentityCardZ();
        card.name = p.getProperty("name");
        card.sex = p.getProperty("sex");
        card.birth = p.getProperty("birthday");
        card.address = p.getProperty("address");
        card.cardNo = p.getProperty("number");
        card.idType = p.getProperty("idType");
        card.PassCardNo = p.getProperty("passCardNo");
        card.PassNu = p.getProperty("passNu");
        card.avatar = StubData.bytes(p.getProperty("photo"));
        Message.obtain(mHandler, MSG_CARD, card).sendToTarget();
    }

    /** The SIM card in the reader; null when there is none. */
    public IDReadCardInfo readCardInfo() {
        Properties p = StubData.properties("sim.properties");
        if (TextUtils.isEmpty(p.getProperty("iccid"))) {
            return null;
        }
        IDReadCardInfo info = new IDReadCardInfo();
        info.CARDTYPE = p.getProperty("cardType");
        info.ICCID = p.getProperty("iccid");
        return info;
    }

    /** Writes the number (IMSI) to the SIM card; fails without a recognised card or IMSI. */
    public boolean writeSimCard(String imsi, String msgCenter) {
        IDReadCardInfo info = readCardInfo();
        return info != null && ("0".equals(info.CARDTYPE) || "1".equals(info.CARDTYPE))
                && !TextUtils.isEmpty(imsi);
    }

    public void closedReader() {
    }
}

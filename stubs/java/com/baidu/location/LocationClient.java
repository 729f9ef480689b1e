// Stand-in for the Baidu location SDK (a vendor jar, not served): no positioning service here, so a started client
// delivers the fix held in the data file /stubs/location.json (latitude, longitude, province,
// city, address) to its listeners on the main thread: once on start(), once per requestLocation().
// A file that cannot be read gives a TypeServerError fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String DATA_FILE = "/stubs/location.json";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            deliver();
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Asks a started client for a new fix. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = readFix();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation readFix() {
        try (InputStream in = LocationClient.class.getResourceAsStream(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject fix = new JSONObject(out.toString("UTF-8"));
            boolean address = mOption.mIsNeedAddress;
            return new BDLocation(BDLocation.TypeNetWorkLocation,
                    fix.getDouble("latitude"), fix.getDouble("longitude"),
                    address ? fix.optString("province", null) : null,
                    address ? fix.optString("city", null) : null,
                    address ? fix.optString("address", null) : null);
        } catch (Exception e) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null, null, null);
        }
    }
}

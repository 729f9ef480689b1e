/*
 * Wraps the Baidu LocationClient to obtain one-shot location fixes and send them to the server.
 * requestLocation creates and starts the client on first use, or restarts it after it has been
 * stopped. Each accepted callback reaches onReceiveLocation, which caches a successful GPS or
 * network fix and stops the client again. getLocation returns the cached fix; when none exists
 * yet, it triggers a request and returns null, because the fix arrives later. submitLocation posts
 * the cached coordinates together with the current account.
 */
package com.snail.DoSimCard.manager;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.DataModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.Logger;

public class LocationManager implements BDLocationListener {

    private static final String TAG = "LocationManager";

    private static volatile LocationManager ourInstance;

    public static LocationManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new LocationManager(DoSimCardApp.getContext());
        }
        return ourInstance;
    }

    private Context mContext;
    private LocationClient mLocationClient;
    /**
     * Holds the last successful fix; failed fixes never overwrite it.
     */
    private BDLocation mLocation;

    /**
     * Start and end times of the latest request. They are used for the cost log, and the end time
     * also serves to drop near-duplicate callbacks.
     */
    private long mStartTimestamp;
    private long mEndTimestamp;

    private LocationManager(Context context) {
        mContext = context;
    }

    public void initAndStartLocation() {
        try {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            // bd09ll asks for latitude and longitude in Baidu's own coordinate system, so the
            // cached coordinates are in that system.
            option.setCoorType("bd09ll");
            // A span of 0 asks for a single fix rather than periodic updates; onReceiveLocation
            // also stops the client after each callback.
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(false);
            option.setLocationNotify(false);
            option.setIsNeedLocationDescribe(false);
            option.setIsNeedLocationPoiList(false);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            //Eliminate the location under simulation
            option.setEnableSimulateGps(false);
            mLocationClient = new LocationClient(mContext);
            mLocationClient.setLocOption(option);
            mStartTimestamp = System.currentTimeMillis();
            mLocationClient.registerLocationListener(this);
            mLocationClient.start();
        } catch (Exception e) {
            Logger.e("initAndStartLocation", e);
            mLocationClient = null;
        }

    }

    public void requestLocation() {
        Logger.i(TAG, "requestLocation");
        mStartTimestamp = System.currentTimeMillis();
        if (mLocationClient == null) {
            initAndStartLocation();
        } else {
            // onReceiveLocation stops the client after each callback, so here a stopped client is
            // started again before a new fix is requested. The listener is registered again as
            // well.
            if (!mLocationClient.isStarted()) {
                mLocationClient.registerLocationListener(this);

                mLocationClient.start();
                mLocationClient.requestLocation();
            } else {
                mLocationClient.requestLocation();
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Drops callbacks that arrive within 5 ms of the previously handled one. For example, a
        // callback handled at t=1000 makes any callback before t=1005 return early. The first
        // callback always passes because the end time starts at 0.
        if (System.currentTimeMillis() < mEndTimestamp + 5) {
            return;
        }
        mEndTimestamp = System.currentTimeMillis();
        Logger.d(TAG, "location cost " + (mEndTimestamp - mStartTimestamp) + " mills");
        int locType = bdLocation.getLocType();
        Logger.i(TAG, "lat:" + bdLocation.getLatitude() + ",long:" + bdLocation.getLongitude() + ",city:" + bdLocation.getProvince() + bdLocation.getCity() + ","+bdLocation.getAddrStr());
        // Only GPS and network fixes replace mLocation; other types are logged or ignored and
        // leave the previous fix in place.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {
            mLocation = bdLocation;
        } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
            Logger.e(TAG,mContext.getString(R.string.server_fail));
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
            Logger.e(TAG,mContext.getString(R.string.network_blocked));
        } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
            Logger.e(TAG,mContext.getString(R.string.in_flight_reason));
        }
        // Stopping after every handled callback, successful or not, makes each request a one-shot
        // fix.
        mLocationClient.stop();
    }


    /**
     * Asynchronous: with no cached fix, this starts a request and still returns null on this call.
     */
    public BDLocation getLocation() {
        if (mLocation == null) {
            requestLocation();
        }
        return mLocation;
    }

    /**
     * Sends nothing while no fix is cached, since the getLocation call only starts one. The
     * account stays null unless the user cache holds account details.
     */
    public void submitLocation(String mobile,String address) {
        BDLocation location = getLocation();
        if (location != null) {
            String account = null;
            if (UserCache.getInstance().getMyAccountDetail() != null
                    && UserCache.getInstance().getMyAccountDetail().getValue() != null) {
                account = UserCache.getInstance().getMyAccountDetail().getValue().getAccount();
            }
            FSNetTask.saveUserLocation(TAG, mobile
                    , String.valueOf(location.getLatitude())
                    , String.valueOf(location.getLongitude())
                    , address, account
                    , new UserLocationCallBack());
        }
    }

    /**
     * The outcome is only logged; network and server errors are ignored, with no retry.
     */
    private class UserLocationCallBack implements IFSResponse<DataModel> {
        @Override
        public void onException(DataModel model) {
            Logger.i(TAG, "submitLocation fail : ");
        }

        @Override
        public void onSuccess(DataModel s) {
            Logger.i(TAG, "submitLocation success");
        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }
    }
}

/*
 * Fetches the PrettyNo type data and broadcasts it over EventBus. Each successful response
 * rebuilds the shared price-range list from a JSON string and posts a PrettyNoEvent. The event
 * carries that list, the feature list and a timestamp action code, and getActionCode and
 * getPriceRanges expose the same values to later readers.
 */
package com.snail.DoSimCard.manager;

import com.snail.DoSimCard.bean.fsreponse.PretteyNoTypeModel;
import com.snail.DoSimCard.event.PrettyNoEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrettyNoTypeManager {

    private static final String TAG = "PrettyNoTypeManager";
    private static final PrettyNoTypeManager ourInstance = new PrettyNoTypeManager();

    public static PrettyNoTypeManager getInstance() {
        return ourInstance;
    }

    /**
     * Holds the time at which the latest successful response was handled; it stays 0 until one
     * arrives.
     */
    private long mActionCode;
    /**
     * One list instance serves for the manager's lifetime: it is cleared and refilled, and the
     * same reference goes into every event, so receivers see later refills.
     */
    private List<PretteyNoTypeModel.PriceRange> mPriceRanges = new ArrayList<>();

    private PrettyNoTypeManager() {

    }

    public void init() {
        getPrettyNoType();
    }

    private void getPrettyNoType() {
        FSNetTask.getPrettyNoType(TAG, new PrettyNoTypeResponse());
    }

    private class PrettyNoTypeResponse implements IFSResponse<PretteyNoTypeModel> {
        @Override
        public void onSuccess(PretteyNoTypeModel pretteyNoTypeModel) {
            mActionCode = System.currentTimeMillis();
            mPriceRanges.clear();
            //parse value
            try {
                // priceInterval is a JSON array of objects, each with a name and a value of the
                // form "start,end".
                JSONArray array = new JSONArray(pretteyNoTypeModel.value.priceInterval);
                for (int i = 0; i < array.length(); i++) {
                    Logger.d(TAG, array.getString(i));
                    JSONObject object = array.getJSONObject(i);
                    PretteyNoTypeModel.PriceRange range = new PretteyNoTypeModel.PriceRange();
                    range.name = object.optString("name");
                    String value = object.optString("value");
                    String[] parts = value.split(",");
                    // Entries with fewer than two comma-separated parts are skipped, and parts
                    // after the second are ignored. For example, "100,500,900" gives start "100"
                    // and end "500", and prices stay as strings.
                    if (parts.length < 2) {
                        continue;
                    }
                    String startPrice = parts[0];
                    String endPrice = parts[1];
                    range.startPrice = startPrice;
                    range.endPrice = endPrice;
                    mPriceRanges.add(range);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PrettyNoEvent event = new PrettyNoEvent();
            event.actionCode = mActionCode;
            event.featureList = pretteyNoTypeModel.value.featureList;
            event.priceRanges = mPriceRanges;
            EventBus.getDefault().post(event);
        }

        /**
         * Failures post no event and keep the previous ranges and action code.
         */
        @Override
        public void onException(PretteyNoTypeModel pretteyNoTypeModel) {

        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }
    }

    public long getActionCode() {
        return mActionCode;
    }

    public List<PretteyNoTypeModel.PriceRange> getPriceRanges() {
        return mPriceRanges;
    }
}

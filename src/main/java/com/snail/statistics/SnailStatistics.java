/*
 * Collects analytics events and sends them through a shared Volley request queue, keeping unsent
 * ones in a local database through DBManager so they can be retried later. initUserAgent builds a
 * user-agent template once and stores it in preferences. getUserAgent fills the template's three
 * %s slots with a channel id, the network type and an address id for each event. The address id
 * comes from a cached value or an IP-location lookup in getAddressId; until it is known, the
 * ip-taking commitOneEvent parks events in lists, and commitList replays them once the lookup
 * succeeds or fails. commitAllData and commitAllDataHeader resend every stored row, deleting each
 * one that succeeds and marking each failure UNSEND.
 */
package com.snail.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.snail.statistics.db.DBManager;
import com.snail.statistics.model.DBModel;
import com.snail.statistics.model.RequestTemp;
import com.snail.statistics.util.DBModelHeaderRequest;
import com.snail.statistics.util.DBModelRequest;
import com.snail.statistics.util.SnailStaticsUtil;
import com.snail.volley.NetworkResponse;
import com.snail.volley.Request;
import com.snail.volley.RequestQueue;
import com.snail.volley.Response;
import com.snail.volley.VolleyError;
import com.snail.volley.toolbox.HttpHeaderParser;
import com.snail.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SnailStatistics {

    private static final String TAG = "SnailStatistics";

    /**
     * Gates the private log helper; it is off by default and is switched only through setLogOpen.
     */
    private static boolean isLogShow = false;

    // 是否保存发送成功的数据到内部数据库
    public static boolean sSaveSendData = false;

    /**
     * Separates the fields of the user-agent template and of the extend data, so an empty field
     * shows up as two adjacent separators.
     */
    public static final String LINE_SEPARATOR = "|";

    /**
     * Type value for getExtendData that adds only the device uuid, app version and channel; any
     * type other than this or FULL_DATA yields an empty extend_data value.
     */
    public static final int SHORT_DATA = 1;

    /**
     * Type value for getExtendData that adds the build, device, operator and network fields as
     * well.
     */
    public static final int FULL_DATA = 0;

    /**
     * Address id used for events sent without an ip; it stays empty until getAddressId copies in
     * the cached or newly looked-up code.
     */
    public static String mAddressId = "";

    /**
     * While true, the ip-taking commitOneEvent parks events when no address id is known; the IP
     * lookup's deliverError sets it false, so later events go out without waiting.
     */
    public static boolean needAddressId = true;


    public static void setLogOpen(boolean opent) {
        isLogShow = opent;
    }
    private static void log(String msg){
        if(isLogShow)
            Log.d(TAG, msg);
    }

    /**
     * 发送当前数据库中的所有数据，发送成功的数据从数据库中删除
     *
     * @param context
     */
    public static void commitAllData(final Context context) {
        commitAllData(context, true);
    }

    /**
     * Returns how many rows were queued, not how many were delivered, because results arrive later
     * through the request callbacks; the list sent is the one read before updateAllDate runs.
     */
    static int commitAllData(final Context context, boolean useChannelId) {
        log("commitAllData ===== start");
        final DBManager dbManager = DBManager.getInstancs(context);
        List<DBModel> models = dbManager.query();
        RequestQueue mQueue = Volley.getRequestQueue(context.getApplicationContext());
        dbManager.updateAllDate();
        for (final DBModel model : models) {
            log("from db url: " + model.getSplicedUrl());
            // On success the row is deleted on a new thread, which keeps database work off the
            // thread that delivers the response; on failure UpdateThread sets the row's status
            // back to UNSEND.
            DBModelRequest request = new DBModelRequest(model) {
                @Override
                protected void deliverResponse(final DBModel res) {
                    log("allCommit success ===== " + res.getSplicedUrl());
                    new Thread() {
                        public void run() {
                            DBManager.getInstancs(context).deleteData(res);
                        }
                    }.start();
                }

                @Override
                protected void onFail(DBModel model) {
                    log("allCommit failed ===== " + model.getSplicedUrl());
                    new UpdateThread(model.getId(), DBManager.DataStatues.UNSEND,
                            context).start();
                }
            };
            mQueue.add(request);
        }
        return models.size();
    }

    /**
     * Follows the same query, updateAllDate, send and delete-or-mark flow as commitAllData, but
     * uses DBModelHeaderRequest for each row and writes no log lines.
     */
    public static int commitAllDataHeader(final Context context) {
        final DBManager dbManager = DBManager.getInstancs(context);
        List<DBModel> models = dbManager.query();
        RequestQueue mQueue = Volley.getRequestQueue(context.getApplicationContext());
        dbManager.updateAllDate();
        for (final DBModel model : models) {
            DBModelHeaderRequest request = new DBModelHeaderRequest(model) {
                @Override
                protected void deliverResponse(final DBModel res) {
                    new Thread() {
                        public void run() {
                            DBManager.getInstancs(context).deleteData(res);
                        }
                    }.start();
                }

                @Override
                protected void onFail(DBModel model) {
                    new UpdateThread(model.getId(), DBManager.DataStatues.UNSEND,
                            context).start();
                }
            };
            mQueue.add(request);
        }
        return models.size();
    }

    /**
     * 上传一条完整数据
     *
     * @param context
     * @param params
     * @param useChannelId
     * @param extendData
     */
    public static void commitOneEvent(final Context context, String params, boolean useChannelId, String extendData) {
        // Passes a null channel id, so getExtendData falls back to the channel id stored in
        // preferences.
        commitOneEvent(context, params, useChannelId, extendData, null);
    }

    public static void commitOneEvent(final Context context, String params) {
        // Goes through the boolean overload with useChannelId true, which stores the event in the
        // database before it is sent.
        commitOneEvent(context, true, params);
    }

    public static void commitOneEvent(final Context context, String params, String ip, String channelId) {

        // A one-character ip counts as no ip, so "0" becomes "" and is then replaced by mAddressId
        // below.
        if (ip != null && ip.length() == 1)
            ip = "";

        // With no ip and no resolved address id, the event is kept in lists and sent later by
        // commitList once getAddressId finishes.
        if (needAddressId) {
            if (TextUtils.isEmpty(ip) && TextUtils.isEmpty(mAddressId)) {
                lists.add(new RequestTemp(params, ip, channelId));
                return;
            }
        }

        // At this point an empty ip takes mAddressId, which may itself be empty once needAddressId
        // has been cleared.
        if (TextUtils.isEmpty(ip)) {
            ip = mAddressId;
        }

        RequestQueue mQueue = Volley.getRequestQueue(context.getApplicationContext());
        // The ip fills the address slot of the user-agent template and channelId fills its channel
        // slot.
        DBModel dbModel = new DBModel(params, getUserAgent(context, ip, channelId));
        DBModelRequest request = new DBModelRequest(dbModel) {
            @Override
            protected void deliverResponse(final DBModel model) {
                // A copy of a sent event is kept only when sSaveSendData is set; otherwise a
                // success leaves no trace.
                if (!sSaveSendData) return;
                new Thread() {

                    public void run() {
                        DBManager.getInstancs(context).addSuccessData(model);
                    }
                }.start();
            }

            @Override
            protected void onFail(DBModel model) {
                // A failed event is inserted into the database so that a later commitAllData can
                // resend it.
                new InsertThread(context, model).start();
            }
        };

        mQueue.add(request);
    }

    public static void setDelays(int ipDelay, int urlDelay) {
        if(ipDelay <= 0 || urlDelay <= 0 || ipDelay > urlDelay) return;
    }

    /**
     * 初始化useragent
     *
     * @param context
     * @param useChannelId
     * @param params_osid
     * @param partner
     * @param version
     */
    public static void initUserAgent(Context context, boolean useChannelId, String params_osid, String partner, String version) {
        // Runs before the template is built; it either starts the asynchronous IP lookup or, when
        // a fresh location is cached, sets mAddressId and flushes lists at once.
        getAddressId(context);
        // Builds a separator-joined template of device and app fields with three %s slots: channel
        // id after partner, network after operator, and address id last, in the same order as the
        // String.format arguments in getUserAgent.
        StringBuilder sb = new StringBuilder();
        sb.append(getDeviceUUID(context)).append(LINE_SEPARATOR);// 设备唯一ID
        sb.append(params_osid).append(LINE_SEPARATOR);
        // The channel comes from the stored preference when useChannelId is set, otherwise from
        // the first line of the bundled asset file.
        if (useChannelId)
            sb.append(getChannelId(context));// 渠道号
        else
            sb.append(getAppChannel(context));
        sb.append(LINE_SEPARATOR);
        sb.append(partner).append(LINE_SEPARATOR); // partner
        sb.append("%s").append(LINE_SEPARATOR);// channel id
        sb.append(version).append(LINE_SEPARATOR);// 版本号
        sb.append(SnailStaticsUtil.getAppVersion(context)).append(LINE_SEPARATOR);
        sb.append(Build.CPU_ABI).append(LINE_SEPARATOR);// cputype
        sb.append(getTotalMemory(context)).append(LINE_SEPARATOR);// MEMORY
        sb.append(Build.BRAND + " " + Build.MODEL).append(LINE_SEPARATOR); // MACHINE
        sb.append("Android " + Build.VERSION.RELEASE).append(LINE_SEPARATOR);// Android
        sb.append(isRoot()).append(LINE_SEPARATOR);// ROOT
        sb.append(context.getResources().getDisplayMetrics().widthPixels + "X"
                + context.getResources().getDisplayMetrics().heightPixels).append(LINE_SEPARATOR);
        sb.append(SnailStaticsUtil.getProviderName(context)).append(LINE_SEPARATOR);// opertor
        sb.append("%s").append(LINE_SEPARATOR);// network
        sb.append("%s");// address id
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Kept both in the static field and in preferences, so getUserAgent can reload it after
        // the process restarts.
        useragent = sb.toString();
        sp.edit().putString(USER_AGENT, useragent).commit();
    }

    public static final String USER_AGENT = "user_agent";
    /**
     * In-memory template with %s slots; it is null until initUserAgent runs or getUserAgent
     * reloads it from preferences.
     */
    public static String useragent;

    /**
     * 获取userAgent
     *
     * @param context
     * @param address
     * @param partner
     * @return
     */
    public static String getUserAgent(Context context, String address, String partner) {
        // Lazily reloads the stored template; if it was never built, the caller gets "" rather
        // than a formatted string.
        if (useragent == null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            useragent = sp.getString(USER_AGENT, null);
            if (TextUtils.isEmpty(useragent))
                return "";
        }
        // An empty partner falls back to the stored channel id.
        if (TextUtils.isEmpty(partner)) {
            partner = getChannelId(context);
        }
        // For example, partner "C1", mobile data and address "310000" fill the three slots as
        // "C1", "3" and "310000".
        return String.format(useragent, partner, getNetworkConnection(context), address);
    }

    public static final String CHANNELID = "c_channelid";

    /**
     * Returns null when no channel id has been stored under CHANNELID.
     */
    public static String getChannelId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CHANNELID, null);
    }

    /**
     * 获取网络连接状态
     *
     * @param context
     * @return
     */
    public static String getNetworkConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile is checked first, so when mobile and Wi-Fi are both connected the result is
            // "3"; Wi-Fi alone gives "1".
            NetworkInfo mobNetInfActivity = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobNetInfActivity != null
                    && mobNetInfActivity.getState() == NetworkInfo.State.CONNECTED) {
                return "3";
            }
            NetworkInfo wifiNetInfoActivity = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetInfoActivity != null
                    && wifiNetInfoActivity.getState() == NetworkInfo.State.CONNECTED) {
                return "1";
            }
        } catch (Exception e) {
        }
        // "0" covers both having no connected network and any exception raised while querying the
        // connectivity service.
        return "0";
    }

    /**
     * 获取SIM UUID
     *
     * @param context
     * @return
     */
    public static String getCardUUID(Context context) {
        // A SIM serial longer than 10 characters is used as is; a serial of 4 to 10 characters
        // gets the IMEI appended, so "12345" becomes "12345" plus the IMEI.
        String suuid = SnailStaticsUtil.getSimSerial(context);
        if (!TextUtils.isEmpty(suuid)) {
            if (suuid.length() > 10)
                return suuid;
            else if (suuid.length() > 3)
                return suuid + SnailStaticsUtil.getIMEICode(context);
        }
        // Without a usable serial, a phone number of at least 5 characters is used; otherwise the
        // result is null.
        suuid = SnailStaticsUtil.getPhoneNumber(context);
        if (!TextUtils.isEmpty(suuid) && suuid.length() >= 5) {
            return suuid;
        }
        suuid = null;
        return suuid;
    }

    /**
     * is Root
     *
     * @return true if an su binary exists
     */
    public static boolean isRoot() {
        boolean result = false;
        try {
            // Reports root when an su file exists at either path; an exception while checking
            // leaves the result false.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static final String SNAILLOG_DEVICE_UUID = "static_u_d_s";

    /**
     * 获取设备唯一ID
     *
     * @param context
     * @return
     */
    public static String getDeviceUUID(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Once an id has been saved, it is returned on every later call, so the value stays stable
        // across launches.
        String deviceUUID = sp.getString(SNAILLOG_DEVICE_UUID, "");
        if (!TextUtils.isEmpty(deviceUUID))
            return deviceUUID;
        String imeicode = Build.SERIAL;
        // Build.SERIAL is used only when it is longer than 4 characters; otherwise a random UUID
        // is generated, and either value is persisted.
        if (!TextUtils.isEmpty(imeicode) && imeicode.length() > 4) {
            deviceUUID = imeicode;
            sp.edit().putString(SNAILLOG_DEVICE_UUID, deviceUUID).commit();
            return deviceUUID;
        } else {
            deviceUUID = UUID.randomUUID().toString();
            sp.edit().putString(SNAILLOG_DEVICE_UUID, deviceUUID).commit();

        }
        return deviceUUID;
    }

    /**
     * Events parked by commitOneEvent while the address id is unknown; commitList drains and
     * clears it.
     */
    public static List<RequestTemp> lists = new ArrayList<RequestTemp>();

    public static final String LAST_UUID = "imei_st";

    private static void getAddressId(final Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Both stored values default to 0 when no lookup has been saved yet, which forces a lookup
        // below.
        long count = sp.getLong(LOG_TIME, 0);
        log("lastTime: " + count);
        int location = sp.getInt(IP_LOCATION, 0);
        log("lastProvinceId: " + location);
        boolean needTest = false;

        // Single-pass block: the first condition that matches sets needTest and breaks out, and
        // the last break ends it when none match.
        while (true) {
            if (count < 1) {
                needTest = true;
                break;
            }

            // Any stored code below 110000, including the default 0, counts as invalid and
            // triggers a new lookup.
            if (location < 110000) {
                needTest = true;
                break;
            }


            long now = System.currentTimeMillis();
            // 86400000 ms is 24 × 60 × 60 × 1000; for example, a lookup saved 25 hours ago is
            // refreshed.
            if ((now - count) > 86400000) {
                needTest = true;
                log("more then 24h");
                break;
            }
            break;
        }

        if (needTest) {
            log("need ip location Request");
            RequestQueue mQueue = Volley.getRequestQueue(context.getApplicationContext());
            // method 0 is GET
            Request<String> ipRequest = new Request<String>(0, URL_GET_ADDRESS, null) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // Only a 200 response is decoded as UTF-8 text; any other status becomes an
                    // error response.
                    if (response.statusCode == 200) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    return Response.error(new VolleyError("fail"));
                }

                @Override
                protected void deliverResponse(String s) {
                    log("ipLocation result: " + s);
                    try {
                        // Reads status, then content.address_detail.province; a missing key, a
                        // non-zero status or an unmapped province throws, and the catch sends it
                        // to deliverError.
                        JSONObject obj = new JSONObject(s);
                        int stat = obj.getInt("status");
                        // A non-zero status is routed to deliverError by the catch below.
                        if (stat == 0) {
                            JSONObject result = obj.getJSONObject("content");
                            JSONObject address = result.getJSONObject("address_detail");
                            String city = address.getString("province");
                            // Maps province names to the numeric codes stored as the address id;
                            // the map is rebuilt on every response.
                            Map<String, Integer> map = new HashMap<String, Integer>();
                            map.put("北京市", 110000);
                            map.put("上海市", 310000);
                            map.put("天津市", 120000);
                            map.put("重庆市", 500000);
                            map.put("黑龙江省", 230000);
                            map.put("吉林省", 220000);
                            map.put("辽宁省", 210000);
                            map.put("内蒙古", 150000);
                            map.put("河北省", 130000);
                            map.put("山西省", 140000);
                            map.put("陕西省", 610000);
                            map.put("山东省", 370000);
                            map.put("新疆", 650000);
                            map.put("西藏", 540000);
                            map.put("青海省", 630000);
                            map.put("甘肃省", 620000);
                            map.put("宁夏", 640000);
                            map.put("河南省", 410000);
                            map.put("江苏省", 320000);
                            map.put("湖北省", 420000);
                            map.put("浙江省", 330000);
                            map.put("安徽省", 340000);
                            map.put("福建省", 350000);
                            map.put("江西省", 360000);
                            map.put("湖南省", 430000);
                            map.put("贵州省", 520000);
                            map.put("四川省", 510000);
                            map.put("广东省", 440000);
                            map.put("云南省", 530000);
                            map.put("广西省", 450000);
                            map.put("海南省", 460000);
                            map.put("香港", 810000);
                            map.put("澳门", 820000);
                            map.put("台湾", 710000);
                            Integer ipLocation = map.get(city);
                            if (ipLocation == null)
                                throw new Exception();
                            log("location id: " + ipLocation);
                            mAddressId = String.valueOf(ipLocation);
                            // Saving the time and the code lets the next getAddressId call within
                            // 24 hours skip the lookup.
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putLong(LOG_TIME, System.currentTimeMillis());
                            edit.putInt(IP_LOCATION, ipLocation);
                            edit.commit();
                            // mAddressId is non-empty here, so the replayed events are sent rather
                            // than parked again during the loop.
                            commitList(context);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        deliverError(new VolleyError("response fail"));
                    }
                }

                @Override
                public void deliverError(VolleyError volleyError) {
                    log("ip location Failled");
                    // Nothing is saved on failure, so the next getAddressId call looks up again;
                    // clearing needAddressId stops new events from waiting on it.
                    needAddressId = false;
                    // Parked events are sent even though the address id may be empty, because
                    // needAddressId is now false.
                    commitList(context);
                }
            };
            mQueue.add(ipRequest);
        } else {
            // A cached code of at least 110000 is reused directly, so commitList sends events with
            // a non-empty address id.
            mAddressId = String.valueOf(location);
            commitList(context);
        }
    }

    /**
     * Replays each parked event through the ip-taking commitOneEvent with the current mAddressId
     * and its own channel id.
     */
    private static void commitList(final Context context) {
        for (final RequestTemp req : lists) {
            commitOneEvent(context, req.getUrl(), mAddressId, req.getChannelId());
        }
        // Clearing after the loop is needed because the replayed calls do not remove their
        // entries.
        lists.clear();
    }

    public static final String LOG_TIME = "log_time";
    public static final String IP_LOCATION = "ip_location";

    /**
     * Returns "&extend_data=" followed by fields that start and end with the separator; SHORT_DATA
     * gives "&extend_data=|uuid|appVersion|channel|", plus ex and a separator when ex is
     * non-empty.
     */
    public static String getExtendData(Context context, int type, String ex, String channelId) {
        String stringExtendData;
        StringBuilder sb = new StringBuilder();
        if (type == 0) {
            sb.append(LINE_SEPARATOR);
            sb.append(Build.CPU_ABI).append(LINE_SEPARATOR);// cputype
            // The empty appends keep fixed field positions, so each field sits at the same index
            // in every FULL_DATA string.
            sb.append("").append(LINE_SEPARATOR);
            sb.append(Build.DISPLAY).append(LINE_SEPARATOR);
            sb.append("").append(LINE_SEPARATOR);
            sb.append("").append(LINE_SEPARATOR);
            sb.append(Build.BRAND + " " + Build.MODEL).append(LINE_SEPARATOR); // MACHINE
            sb.append("Android " + Build.VERSION.RELEASE).append(LINE_SEPARATOR);// RELEASE
            sb.append(isRoot()).append(LINE_SEPARATOR);// ROOT
            sb.append(getDeviceUUID(context)).append(LINE_SEPARATOR);// device uuid
            sb.append(SnailStaticsUtil.getProviderName(context)).append(LINE_SEPARATOR);// opertor
            sb.append(SnailStatistics.getNetworkConnection(context)).append(LINE_SEPARATOR);
            sb.append("").append(LINE_SEPARATOR);
            sb.append(SnailStaticsUtil.getAppVersion(context)).append(LINE_SEPARATOR);
            // An empty channelId falls back to the stored channel id.
            sb.append(TextUtils.isEmpty(channelId) ? SnailStatistics.getChannelId(context) : channelId).append(LINE_SEPARATOR);
            if (!TextUtils.isEmpty(ex)) {
                sb.append(ex).append(LINE_SEPARATOR);
            }
        } else if (type == SHORT_DATA) {
            sb.append(LINE_SEPARATOR);
            sb.append(getDeviceUUID(context)).append(LINE_SEPARATOR);
            sb.append(SnailStaticsUtil.getAppVersion(context)).append(LINE_SEPARATOR);
            sb.append(TextUtils.isEmpty(channelId) ? SnailStatistics.getChannelId(context) : channelId).append(LINE_SEPARATOR);
            if (!TextUtils.isEmpty(ex)) {
                sb.append(ex).append(LINE_SEPARATOR);
            }
        }

        stringExtendData = sb.toString();
        return "&extend_data=" + stringExtendData;
    }

    public static String getAppChannel(Context context) {
        BufferedReader reader = null;
        try {
            // Reads the channel from the first line of a bundled asset file; failures are logged
            // and return "".
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("snailchannel.snail")));
            // readLine gives null for an empty file, so the caller may receive null rather than
            // "".
            return reader.readLine();
        } catch (Exception e) {
            Log.w("TAG", "getAppChannel " + e.getMessage());
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                Log.e("TAG", "getAppChanne colse error " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns the total memory as a formatted size, or "" if the file cannot be read or parsed.
     */
    private static String getTotalMemory(Context context) {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            // 读取meminfo第一行，系统总内存大小
            String str2 = localBufferedReader.readLine();// meminfo的第一行是总内存
            String[] arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(str2, num + "\t");
            }

            // The second whitespace-separated token is in kB; for example "MemTotal: 2048000 kB"
            // gives 2048000 × 1024 = 2097152000 bytes.
            initial_memory = Long.valueOf(arrayOfString[1]).longValue() * 1024;

            localBufferedReader.close();

            return Formatter.formatFileSize(context, initial_memory);// Byte转换为KB或者MB，内存大小规格化
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Endpoint of the GET lookup whose JSON reply getAddressId turns into a province code.
     */
    public static String URL_GET_ADDRESS = "http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK";

    /**
     * Sets one database row's status on its own thread; used by the send loops to mark failed
     * rows.
     */
    public static class UpdateThread extends Thread {
        int id;
        DBManager.DataStatues statues;
        Context context;

        public UpdateThread(int id, DBManager.DataStatues statues, Context context) {
            this.id = id;
            this.statues = statues;
            this.context = context;
        }

        @Override
        public void run() {
            DBManager mgr = DBManager.getInstancs(context);
            mgr.updateStatues(id, statues);
        }
    }

    /**
     * Inserts one event into the database on its own thread; the boolean commitOneEvent extends it
     * to queue its request right after the insert.
     */
    public static class InsertThread extends Thread {

        Context context;

        DBModel model;

        public InsertThread(Context context, DBModel model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public void run() {
            DBManager manager = DBManager.getInstancs(context);
            manager.addData(model);
            log("Insert ==== " + model.getSplicedUrl());
        }
    }

    /**
     * Stores an event without sending it; it goes out with the next commitAllData.
     */
    public static void inserTest(Context context, String params) {
        DBModel model = new DBModel(params, true);
        new InsertThread(context, model).start();
    }

    /**
     * Stores the event in the database first and sends it afterwards; success deletes the row,
     * while failure only logs and leaves the row for commitAllData.
     */
    public static void commitOneEvent(final Context context, boolean useChannelId, final String params) {
        final RequestQueue mQueue = Volley.getRequestQueue(context.getApplicationContext());
        final DBModel model = new DBModel(params, useChannelId);
        final DBModelRequest request = new DBModelRequest(model) {
            @Override
            protected void deliverResponse(final DBModel res) {
                log("commitOneEvent success ===== " + res.getSplicedUrl());
                new Thread() {
                    public void run() {
                        DBManager.getInstancs(context).deleteData(res);
                    }
                }.start();
            }

            @Override
            protected void onFail(DBModel model) {
                log("commitOneEvent failed ===== " + model.getSplicedUrl());
            }
        };

        new InsertThread(context, model) {
            @Override
            public void run() {
                // Queuing only after super.run has inserted the row ensures the row exists before
                // a success callback tries to delete it.
                super.run();
                mQueue.add(request);
            }
        }.start();
    }

    public static void commitOneEvent(final Context context, String params, boolean useChannelId, String extendData, String channelId) {
        RequestQueue mQueue = Volley.getRequestQueue(context.getApplicationContext());
        // The FULL_DATA extend data is appended to params before sending, so a copy saved after a
        // failure already carries it.
        DBModel dbModel = new DBModel(params + getExtendData(context, FULL_DATA, extendData, channelId));
        DBModelRequest request = new DBModelRequest(dbModel) {
            @Override
            protected void deliverResponse(final DBModel model) {
                if (!sSaveSendData) return;
                new Thread() {
                    public void run() {
                        DBManager.getInstancs(context).addSuccessData(model);
                    }
                }.start();
            }

            @Override
            protected void onFail(DBModel model) {
                new InsertThread(context, model).start();
            }
        };
        mQueue.add(request);
    }
}

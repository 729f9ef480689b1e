package com.lorravik.push.common;

import android.content.Context;
import android.text.TextUtils;

import com.lorravik.push.AuthSmsCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 负责上传
 */
public class d {
    static final String TAG = d.class.getSimpleName();

    /**
     * Last tag list joined without separators, compared with the stored mpush_shared_tags.
     */
    static String lastTags = "";

    /**
     * Last app list read in d(Context).
     */
    static String lastAppList = "";

    /**
     * Returns the same z instance that was handed to QueryCallback.
     */
    public static z a(final Context context) {
        final z result = new z();

        List params = new ArrayList();

        params.add(new com.lorravik.push.net.a("app", com.lorravik.push.util.j.c(context)));
        String url = serverUrl(context, String.format("/api/q/a/%s", com.lorravik.push.util.j.a(context)));
        new com.lorravik.push.net.b(url, params, new QueryCallback(result)).a();
        com.lorravik.push.util.g.a(TAG, result.toString());
        return result;
    }

    /**
     * server api 设置别名
     */
    public static void a(final Context context, String aliasName) {
        if (com.lorravik.push.util.b.a(aliasName)) {
            aliasName = "";
            com.lorravik.push.util.g.a(TAG, "alias is null , please fix it !");
        }
        // a(...) runs first and restamps alias_lasttime whenever it returns true. A repeat of the
        // stored alias is skipped only within an hour of the last stamp.
        if (!a("alias_lasttime") && aliasName.equals((String) com.lorravik.push.util.i.b("mpush_shared_alias", ""))) {
            return;
        }
        final String alias = aliasName;

        b.a(new SetAliasTask(alias, context));
    }


    public static void a(final Context context, final String mobile,
                         final int time, final AuthSmsCallBack callBack) {


        // Invalid input is reported through callBack at once, with a null second argument, and
        // nothing is queued.
        if (mobile == null || mobile.length() == 0 || time < 0) {
            callBack.callBack(new Exception("参数不合法"), null);
            return;
        }

        AuthSmsHandler handler = new AuthSmsHandler(callBack);

        b.a(new AuthSmsTask(mobile, time, context, handler));
    }

    /**
     * 获取屏幕名称并上传。
     */
    public static void a(Context context, final Map viewsMap) {
        // The map's values must be Class objects; ScreensTask casts each one.
        if (com.lorravik.push.util.b.a(viewsMap)) {
            com.lorravik.push.util.g.b(TAG, "custonViews is null");
            return;
        }
        b.a(new ScreensTask(viewsMap, context));
    }

    /**
     * 统计数据上传
     */
    static public void a(Context context, boolean force) {

        // force skips the j.a(key, context) check on statis-set-lastTime.
        if (!force) {
            String key = "statis-set-lastTime";
            if (!com.lorravik.push.util.j.a(key, context)) {
                return;
            }
        }

        b.a(new StatisticsTask(context));
    }


    /**
     * 上传基本信息
     */
    static void uploadBasicInfo(final Context context) {
        com.lorravik.push.util.g.a(TAG, String.format("try upload basic info"));
        // 基本信息上传，app版本，网络状态，sdk版本

        final int appVer = com.lorravik.push.util.j.e(context);
        String operator = com.lorravik.push.util.h.c(context);
        if (com.lorravik.push.util.b.a(operator)) {
            operator = "0";
        }
        String app = com.lorravik.push.util.j.c(context);
        String appvervs = appVer + "";
        String sdkvers = "1.7.2";
        String reconnect = com.lorravik.push.util.i.b("mpush_shared_line_error", Integer.valueOf(0)) + "";
        String net = com.lorravik.push.util.h.b(context);

        String lastStatis = (String) com.lorravik.push.util.i.b("Statis_string", "");
        // Pipe-joined fingerprint, e.g. "0|<app>|12|1.7.2|0|<net>" when no operator is found.
        // Nothing is sent while it matches the stored one.
        String statis = new StringBuffer().append(operator + "|")
                .append(app + "|")
                .append(appvervs + "|")
                .append(sdkvers + "|")
                .append(reconnect + "|")
                .append(net)
                .toString();
        if (statis.equals(lastStatis)) {
            return;
        }
        List params = new ArrayList();

        params.add(new com.lorravik.push.net.a("operator", operator));

        params.add(new com.lorravik.push.net.a("app", app));

        params.add(new com.lorravik.push.net.a("appver", appvervs));
        params.add(new com.lorravik.push.net.a("sdkver", sdkvers));
        params.add(new com.lorravik.push.net.a("reconnect", reconnect));
        params.add(new com.lorravik.push.net.a("net", net));

        // Stored before the request is sent, so the same values are not sent again whatever the
        // request's outcome.
        com.lorravik.push.util.i.a("Statis_string", (Object) statis);
        String url = serverUrl(context, String.format("/api/statis/%s", com.lorravik.push.util.j.a(context)));
        new com.lorravik.push.net.b(url, params, new BasicInfoCallback()).a();
    }

    static void resendFailedTags(final Context context) {
        List errors = com.lorravik.push.util.e.b("mpush_db_tag_error");
        if (com.lorravik.push.util.b.a(errors)) return;
        String[] tags = new String[errors.size()];
        for (int i = 0; i < errors.size(); i++) {
            // Stored keys carry the mpush_db_tag_ prefix; replace strips every occurrence, and the
            // tags are re-sent as additions.
            tags[i] = ((String) errors.get(i)).replace("mpush_db_tag_", "");
        }
        sendTags(context, true, tags);
    }

    public static void a(final Context context, final boolean on, final String... tags) {
        b.a(new SetTagsTask(context, on, tags));
    }

    public static void a(final Context context, final String... tags) {
        if (tags == null || tags.length == 0) throw new RuntimeException("[mpush] tag is null");
        b.a(new AddTagsTask(tags, context));
    }

    /**
     * 上传用户标签
     */
    static void sendTags(final Context context, final boolean add, final String... tags) {
        if (tags == null || tags.length == 0) throw new RuntimeException("[mpush] tag is null");
        // Only additions are throttled: a repeat of the same tags within an hour of tags_lasttime
        // is dropped. Removals are always sent.
        if (add && !a("tags_lasttime")) {
            String tagsString = (String) com.lorravik.push.util.i.b("mpush_shared_tags", "");
            StringBuffer buffer = new StringBuffer();
            for (String tag : tags)
                buffer.append(tag);
            lastTags = buffer.toString();
            if (tagsString.equals(lastTags)) return;
        }
        List params = new ArrayList();
        for (String tag : tags) {
            params.add(new com.lorravik.push.net.a("tag", tag));
        }
        // off is "0" to add tags and "1" to remove them.
        params.add(new com.lorravik.push.net.a("off", add ? "0" : "1"));
        params.add(new com.lorravik.push.net.a("app", com.lorravik.push.util.j.c(context)));
        String url = serverUrl(context,
                String.format("/api/dv/%s/tag", com.lorravik.push.util.j.a(context)));
        new com.lorravik.push.net.b(url, params, new TagsCallback(tags, add)).a();
    }

    /**
     * Returns true and stores now when no time is stored (the default makes elapsed 0) or at least
     * 3600000 ms have passed. Example: last at 1000000, now 2800000 gives 1800000 elapsed, so
     * false and the stamp is kept. A negative elapsed (clock set back) also gives false.
     */
    public static boolean a(String key) {
        long current = System.currentTimeMillis();
        long lastTime = (Long) com.lorravik.push.util.i.b(key, Long.valueOf(current));
        long elapsed = current - lastTime;
        boolean regular = elapsed < 3600000L && elapsed != 0L;
        if (!regular)
            com.lorravik.push.util.i.a(key, Long.valueOf(current));

        return !regular;
    }

    public static void c(Context context) {
        String flag = com.lorravik.push.util.e.d("mpush_statis_only");
        boolean canUpload = com.lorravik.push.util.b.a(flag);
        // Proceeds only when util.b.a(flag) is true for mpush_statis_only.
        if (!canUpload) return;

        b.a(new DeviceDataTask(context));

    }

    /*
     * 设置忽略模式
     */
    public static void b(final Context context, final boolean ignore) {
        com.lorravik.push.util.g.a(TAG, "ignore " + ignore);
        b.a(new SetIgnoreTask(ignore, context));
    }

    /**
     * 批量上传已读消息
     */
    public static void b(Context context) {
        b.a(new ReadReceiptsTask(context));
    }

    public static void e(final Context context) {

        // Nothing is queued unless util.h.d(context) is true. Then read messages go out, then
        // statistics without force, then PendingUploadsTask.
        if (!com.lorravik.push.util.h.d(context)) return;

        b(context);

        a(context, false);

        b.a(new PendingUploadsTask(context));
    }

    /**
     * path must start with "/"; it is appended directly to j.b(context).
     */
    static String serverUrl(Context context, String path) {

        return com.lorravik.push.util.j.b(context) + path;

    }

    public static void d(Context context) {
        com.lorravik.push.util.g.a(TAG, "try to upload appList");
        lastAppList = com.lorravik.push.util.j.k(context);
        if (TextUtils.isEmpty(lastAppList)) return;
        // The cache default "0" only stops a match before any list has been stored.
        Object appListCache = com.lorravik.push.util.i.b("mpush_shared_applist", "0");
        if (lastAppList.equals(appListCache)) return;
        List params = new ArrayList();
        params.add(new com.lorravik.push.net.a("apps", lastAppList));
        String url = serverUrl(context, String.format("/api/collect/app/%s", com.lorravik.push.util.j.a(context)));
        new com.lorravik.push.net.b(url, params, new AppListCallback()).a();
    }
}

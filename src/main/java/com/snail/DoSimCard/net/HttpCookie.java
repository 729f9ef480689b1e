/*
 * Holds the logged-in agent and dls account fields in one lazily created shared instance, fills
 * them from a raw cookie string, and turns them back into a request "cookie" header. saveAgentUser
 * and saveDls pull values out of the string with parse, store them only when the id is non-empty,
 * then ask LoginUtils to persist them. getCookieInfo re-reads the fields, calling
 * LoginUtils.resetLoginState first when the agent id is empty, and writes only non-empty values as
 * "key=value; " pairs. getClientInfo builds a comma-separated app and device string, and logout
 * clears every field.
 */
package com.snail.DoSimCard.net;

import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.utils.AppVerUtils;
import com.snail.DoSimCard.utils.DeviceUtils;
import com.snail.DoSimCard.utils.LoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Cookie Manager, 所有用到的Cookie信息都从这里获取
 */
public class HttpCookie {

    /**
     * Created on the first getInstance call; every static helper below reads and writes through
     * this one object.
     */
    private static HttpCookie sMHttpCookie;
    // cookie信息
    private static final String KEY_NSH_AGENT_USER_ID = "nsh_agent_user_id";
    private static final String KEY_NSH_AGENT_ACCOUNT = "nsh_agent_account";
    private static final String KEY_NSH_AGENT_USER_IDENTITY = "nsh_agent_user_identity";
    private static final String KEY_NSH_AGENT_USER_SOURCE = "nsh_agent_user_source";

    /**
     * The order is a contract: parse returns values by position in this array, and
     * saveAgentUser(String) reads index 0 as id, 1 as account, 2 as identity and 3 as source.
     */
    private static final String[] KEY_AGENT = {
            KEY_NSH_AGENT_USER_ID,
            KEY_NSH_AGENT_ACCOUNT,
            KEY_NSH_AGENT_USER_IDENTITY,
            KEY_NSH_AGENT_USER_SOURCE
    };
    private static final String KEY_NSH_DLS_AGENT_USER_ID = "nsh_dls_agent_user_id";
    private static final String KEY_NSH_DLS_AGENT_ACCOUNT = "nsh_dls_agent_account";
    private static final String KEY_NSH_DLS_LOGIN_SOURCE = "nsh_dls_login_source";
    private static final String KEY_NSH_DLS_OPERATE_STATUS = "nsh_dls_operate_status";
    private static final String KEY_NSH_DLS_AGENT_USER_IDENTITY = "nsh_dls_agent_user_identity";
    private static final String KEY_NSH_DLS_FREE_AUTHORITY = "nsh_dls_free_authority";
    private static final String KEY_NSH_DLS_GOODS_AUTHORITY = "nsh_dls_goods_authority";
    private static final String KEY_NSH_DLS_GAME_AUTHORITY = "nsh_dls_game_authority";

    /**
     * saveDls(String) reads these values by index: 0 id, 1 account, 2 login source, 3 operate
     * status, 4 identity, 5 free authority, 6 goods authority, 7 game authority. Reordering this
     * array changes which field gets which value.
     */
    private static final String[] KEY_DLS = {
            KEY_NSH_DLS_AGENT_USER_ID,
            KEY_NSH_DLS_AGENT_ACCOUNT,
            KEY_NSH_DLS_LOGIN_SOURCE,
            KEY_NSH_DLS_OPERATE_STATUS,
            KEY_NSH_DLS_AGENT_USER_IDENTITY,
            KEY_NSH_DLS_FREE_AUTHORITY,
            KEY_NSH_DLS_GOODS_AUTHORITY,
            KEY_NSH_DLS_GAME_AUTHORITY
    };

    /**
     * Each field is null until a save or setter fills it, and logout sets it back to null.
     */
    private String mAgentId;
    private String mAgentAccount;
    private String mAgentIdentity;
    private String mSource;
    private String mDlsId;
    private String mDlsAccount;
    private String mDlsIdentity;
    private String mDlsSource;
    private String mDlsStatus;
    private String mDlsFreeAuthority;
    private String mDlsGoodsAuthority;
    private String mDlsGameAuthority;

    public static HttpCookie getInstance() {
        if (null == sMHttpCookie) {
            sMHttpCookie = new HttpCookie();
        }
        return sMHttpCookie;
    }

    public String getmAgentId() {
        return mAgentId;
    }

    public void setmAgentId(String mAgentId) {
        this.mAgentId = mAgentId;
    }

    public String getmAgentAccount() {
        return mAgentAccount;
    }

    public void setmAgentAccount(String mAgentAccount) {
        // Only the account value is trimmed; a null argument is stored as null.
        this.mAgentAccount = null != mAgentAccount ? mAgentAccount.trim() : mAgentAccount;
    }

    public String getmAgentIdentity() {
        return mAgentIdentity;
    }

    public void setmAgentIdentity(String mAgentIdentity) {
        this.mAgentIdentity = mAgentIdentity;
    }

    public String getmSource() {
        return mSource;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }

    public String getmDlsId() {
        return mDlsId;
    }

    public void setmDlsId(String mDlsId) {
        this.mDlsId = mDlsId;
    }

    public String getmDlsAccount() {
        return mDlsAccount;
    }

    public void setmDlsAccount(String mDlsAccount) {
        this.mDlsAccount = mDlsAccount;
    }

    public String getmDlsIdentity() {
        return mDlsIdentity;
    }

    public void setmDlsIdentity(String mDlsIdentity) {
        this.mDlsIdentity = mDlsIdentity;
    }

    public String getmDlsSource() {
        return mDlsSource;
    }

    public void setmDlsSource(String mDlsSource) {
        this.mDlsSource = mDlsSource;
    }

    public String getmDlsStatus() {
        return mDlsStatus;
    }

    public void setmDlsStatus(String mDlsStatus) {
        this.mDlsStatus = mDlsStatus;
    }

    public String getmDlsFreeAuthority() {
        return mDlsFreeAuthority;
    }

    public void setmDlsFreeAuthority(String mDlsFreeAuthority) {
        this.mDlsFreeAuthority = mDlsFreeAuthority;
    }

    public String getmDlsGoodsAuthority() {
        return mDlsGoodsAuthority;
    }

    public void setmDlsGoodsAuthority(String mDlsGoodsAuthority) {
        this.mDlsGoodsAuthority = mDlsGoodsAuthority;
    }

    public String getmDlsGameAuthority() {
        return mDlsGameAuthority;
    }

    public void setmDlsGameAuthority(String mDlsGameAuthority) {
        this.mDlsGameAuthority = mDlsGameAuthority;
    }

    /**
     * Only the in-memory fields are cleared here; nothing in this method calls LoginUtils.
     */
    public void logout() {
        mAgentId = null;
        mAgentAccount = null;
        mAgentIdentity = null;
        mSource = null;
        mDlsId = null;
        mDlsAccount = null;
        mDlsIdentity = null;
        mDlsSource = null;
        mDlsStatus = null;
        mDlsFreeAuthority = null;
        mDlsGoodsAuthority = null;
        mDlsGameAuthority = null;
    }


    /**
     * result must not be null, because parse calls indexOf on it. Keys missing from the string
     * come back as null entries.
     */
    public static void saveAgentUser(String result) {
        String[] parse = parse(result, KEY_AGENT);
        saveAgentUser(parse[0], parse[1], parse[2], parse[3]);
    }

    /**
     * An empty or null id stores nothing and keeps the previous values. With a non-empty id, all
     * four fields are overwritten, even with null, before LoginUtils.saveAgentInfo runs.
     */
    private static void saveAgentUser(String id, String account, String identity, String source) {
        if (!TextUtils.isEmpty(id)) {
            getInstance().setmAgentAccount(account);
            getInstance().setmAgentId(id);
            getInstance().setmAgentIdentity(identity);
            getInstance().setmSource(source);
            LoginUtils.saveAgentInfo(DoSimCardApp.getContext());
        }
    }

    /**
     * The locals are taken by KEY_DLS position, not in argument order. For example, parse[3] is
     * the status and parse[2] is the source.
     */
    public static void saveDls(String result) {
        String[] parse = parse(result, KEY_DLS);
        String id = parse[0];
        String account = parse[1];
        String status = parse[3];
        String source = parse[2];
        String identity = parse[4];
        String uthentication = parse[5];
        String authority = parse[6];
        String authority1 = parse[7];
        saveDls(id, account, identity, source, status, uthentication, authority, authority1);

    }

    private static void saveDls(String id, String account, String identity, String source, String status,
                                String uthentication, String authority, String authority1) {
        // Works like the agent save: nothing changes unless the id is non-empty. The value at
        // index 5 ends up as the free authority.
        if (!TextUtils.isEmpty(id)) {
            getInstance().setmDlsId(id);
            getInstance().setmDlsAccount(account);
            getInstance().setmDlsIdentity(identity);
            getInstance().setmDlsSource(source);
            getInstance().setmDlsStatus(status);
            getInstance().setmDlsFreeAuthority(uthentication);
            getInstance().setmDlsGoodsAuthority(authority);
            getInstance().setmDlsGameAuthority(authority1);
            LoginUtils.saveDlsLoginInfo(DoSimCardApp.getContext());
        }
    }

    /**
     * For each key, the value starts after the first "key=" found and runs up to the next ';'. For
     * example, with "nsh_agent_user_id=42;", index is 0 and start is 0+17+1=18. The ';' is at 20,
     * so substring(18,20) gives "42". A found value with no ';' after it makes end -1, and
     * substring then throws StringIndexOutOfBoundsException. An empty value "key=;" gives "".
     */
    private static String[] parse(String result, String[] parseIds) {
        String[] temp = new String[parseIds.length];
        for (int i = 0; i < parseIds.length; i++) {
            int index = result.indexOf(parseIds[i] + "=");
            if (index != -1) {
                int start = index + parseIds[i].length() + 1;
                int end = result.indexOf(';', start);
                temp[i] = result.substring(start, end);
            }
        }
        return temp;
    }

    public static Map<String, String> getCookieInfo() {
        StringBuilder cookieBuilder = new StringBuilder();
        String agentId = getInstance().getmAgentId();
        // When no agent id is in memory, resetLoginState is called and the id is read again, so
        // that call's effect on the instance decides whether the id is sent.
        if (TextUtils.isEmpty(agentId)) {
            LoginUtils.resetLoginState(DoSimCardApp.getContext());
            agentId = getInstance().getmAgentId();
        }
        String agentAccount = getInstance().getmAgentAccount();
        String agentIdentity = getInstance().getmAgentIdentity();
        String agentSource = getInstance().getmSource();
        String dlsId = getInstance().getmDlsId();
        String dlsAccount = getInstance().getmDlsAccount();
        String dlsStatus = getInstance().getmDlsStatus();
        String dlsIdentity = getInstance().getmDlsIdentity();
        String dlsSource = getInstance().getmDlsSource();
        String dlsGoodsAuthority = getInstance().getmDlsGoodsAuthority();
        String dlsFreeAuthority = getInstance().getmDlsFreeAuthority();
        String dlsGameAuthority = getInstance().getmDlsGameAuthority();
        // Pairs are written in a fixed order: the four agent keys, then dls id, account, source,
        // identity, status, free, goods and game. Every pair ends in "; ", including the last.
        // With only agent id 42, for example, the cookie is "nsh_agent_user_id=42; ".
        if (!TextUtils.isEmpty(agentId)) {
            cookieBuilder.append(KEY_NSH_AGENT_USER_ID + "=" + agentId + "; ");
        }
        if (!TextUtils.isEmpty(agentAccount)) {
            cookieBuilder.append(KEY_NSH_AGENT_ACCOUNT + "=" + agentAccount + "; ");
        }
        if (!TextUtils.isEmpty(agentIdentity)) {
            cookieBuilder.append(KEY_NSH_AGENT_USER_IDENTITY + "=" + agentIdentity + "; ");
        }
        if (!TextUtils.isEmpty(agentSource)) {
            cookieBuilder.append(KEY_NSH_AGENT_USER_SOURCE + "=" + agentSource + "; ");
        }
        if (!TextUtils.isEmpty(dlsId)) {
            cookieBuilder.append(KEY_NSH_DLS_AGENT_USER_ID + "=" + dlsId + "; ");
        }
        if (!TextUtils.isEmpty(dlsAccount)) {
            cookieBuilder.append(KEY_NSH_DLS_AGENT_ACCOUNT + "=" + dlsAccount + "; ");
        }
        if (!TextUtils.isEmpty(dlsSource)) {
            cookieBuilder.append(KEY_NSH_DLS_LOGIN_SOURCE + "=" + dlsSource + "; ");
        }
        if (!TextUtils.isEmpty(dlsIdentity)) {
            cookieBuilder.append(KEY_NSH_DLS_AGENT_USER_IDENTITY + "=" + dlsIdentity + "; ");
        }
        if (!TextUtils.isEmpty(dlsStatus)) {
            cookieBuilder.append(KEY_NSH_DLS_OPERATE_STATUS + "=" + dlsStatus + "; ");
        }
        if (!TextUtils.isEmpty(dlsFreeAuthority)) {
            cookieBuilder.append(KEY_NSH_DLS_FREE_AUTHORITY + "=" + dlsFreeAuthority + "; ");
        }
        if (!TextUtils.isEmpty(dlsGoodsAuthority)) {
            cookieBuilder.append(KEY_NSH_DLS_GOODS_AUTHORITY + "=" + dlsGoodsAuthority + "; ");
        }
        if (!TextUtils.isEmpty(dlsGameAuthority)) {
            cookieBuilder.append(KEY_NSH_DLS_GAME_AUTHORITY + "=" + dlsGameAuthority + "; ");
        }
        String cookie = cookieBuilder.toString();

        // The map always holds exactly one "cookie" entry, even when its value is "" because no
        // field is set.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("cookie", cookie);
        return headerMap;
    }

    /**
     * Gives "Android,<version>,<manufacturer>,<model>,Android,<os release>,-,-", with "-" in place
     * of any empty part. For example, version "1.0", no manufacturer or model, and release "9"
     * give "Android,1.0,-,-,Android,9,-,-".
     */
    public static String getClientInfo() {
        String appVersionName = AppVerUtils.getAppVersionName(DoSimCardApp.getContext());
        if (TextUtils.isEmpty(appVersionName)) {
            appVersionName = "-";
        }
        String manufacturer = DeviceUtils.getManufacturer();
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "-";
        }
        String model = DeviceUtils.getModel();
        if (TextUtils.isEmpty(model)) {
            model = "-";
        }
        String osVersionRelease = DeviceUtils.getOsVersionRelease();
        if (TextUtils.isEmpty(osVersionRelease)) {
            osVersionRelease = "-";
        }
        String clientInfo = "Android," + appVersionName + "," + manufacturer + "," + model + ",Android," + osVersionRelease + ",-,-";

        return clientInfo;
    }
}

/*
 * Copies login session fields between the HttpCookie singleton and preferences, so a session can
 * be restored at startup. It also caches the comma-separated agent_function value in memory and
 * answers feature checks against it. Most checks test for a substring of the whole string, while
 * isPermission compares whole entries of the split list. The cache is filled lazily from
 * preferences and cleared by clearFunction or the reset methods.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.fsreponse.UserInfoModel;
import com.snail.DoSimCard.net.HttpCookie;

public class LoginUtils {

    /**
     * Writes four agent fields under the same keys that resetLoginState reads back into
     * HttpCookie.
     */
    public static void saveAgentInfo(Context context) {

        PreferencesUtils.putString(context, "agent_id", HttpCookie.getInstance().getmAgentId());
        PreferencesUtils.putString(context, "agent_account", HttpCookie.getInstance().getmAgentAccount());
        PreferencesUtils.putString(context, "agent_identity", HttpCookie.getInstance().getmAgentIdentity());
        PreferencesUtils.putString(context, "agent_source", HttpCookie.getInstance().getmSource());
    }

    /**
     * Writes agent_function to preferences but leaves the in-memory cache alone; call
     * reInitFunction or resetFunctionInMemory for the new value to take effect.
     */
    public static void saveUserInfo(UserInfoModel fsReponse, Context context) {
        saveUserInfo(fsReponse.getValue().getName(), fsReponse.getValue().getPhoto(), fsReponse.getValue().getAgentFunction(), context);
    }

    public static void saveUserInfo(String agentName, String agentPhoto, String agentFunction, Context context) {

        PreferencesUtils.putString(context, "agent_name", agentName);
        PreferencesUtils.putString(context, "agent_photo", agentPhoto);
        PreferencesUtils.putString(context, "agent_function", agentFunction);
    }

    /**
     * Eight dls fields, each under a key resetLoginState restores.
     */
    public static void saveDlsLoginInfo(Context context) {

        PreferencesUtils.putString(context, "dls_id", HttpCookie.getInstance().getmDlsId());
        PreferencesUtils.putString(context, "dls_account", HttpCookie.getInstance().getmDlsAccount());
        PreferencesUtils.putString(context, "dls_status", HttpCookie.getInstance().getmDlsStatus());
        PreferencesUtils.putString(context, "dls_identity", HttpCookie.getInstance().getmDlsIdentity());
        PreferencesUtils.putString(context, "dls_source", HttpCookie.getInstance().getmDlsSource());
        PreferencesUtils.putString(context, "dls_free", HttpCookie.getInstance().getmDlsFreeAuthority());
        PreferencesUtils.putString(context, "dls_goods", HttpCookie.getInstance().getmDlsGoodsAuthority());
        PreferencesUtils.putString(context, "dls_game", HttpCookie.getInstance().getmDlsGameAuthority());
    }

    /**
     * Returns whether a stored session counts as logged in, and restores HttpCookie from
     * preferences when it does. For example, with dls_identity empty it returns false whatever
     * validate holds.
     */
    public static boolean resetLoginState(Context context) {

        boolean isAgentIdEmpty = TextUtils.isEmpty(
                PreferencesUtils.getString(context, "agent_id"));
        boolean isLogin = PreferencesUtils.getBoolean(context, "validate");
        String identity = PreferencesUtils.getString(context, "dls_identity");
        // A null or empty identity forces false, and HttpCookie is left untouched.
        if (identity == null || identity.length() == 0) {
            //该推广员未授权，即没有身份信息
            isLogin = false;
        } else {
            //已经登录了
            if (!isAgentIdEmpty && isLogin) {
                //代理人信息
                HttpCookie.getInstance().setmAgentId(PreferencesUtils.getString(context, "agent_id"));
                HttpCookie.getInstance().setmAgentAccount(PreferencesUtils.getString(context, "agent_account"));
                HttpCookie.getInstance().setmAgentIdentity(PreferencesUtils.getString(context, "agent_identity"));
                HttpCookie.getInstance().setmSource(PreferencesUtils.getString(context, "agent_source"));

                HttpCookie.getInstance().setmDlsId(PreferencesUtils.getString(context, "dls_id"));
                HttpCookie.getInstance().setmDlsAccount(PreferencesUtils.getString(context, "dls_account"));
                HttpCookie.getInstance().setmDlsSource(PreferencesUtils.getString(context, "dls_source"));
                HttpCookie.getInstance().setmDlsIdentity(PreferencesUtils.getString(context, "dls_identity"));
                HttpCookie.getInstance().setmDlsStatus(PreferencesUtils.getString(context, "dls_status"));
                HttpCookie.getInstance().setmDlsFreeAuthority(PreferencesUtils.getString(context, "dls_free"));
                HttpCookie.getInstance().setmDlsGoodsAuthority(PreferencesUtils.getString(context, "dls_goods"));
                HttpCookie.getInstance().setmDlsGameAuthority(PreferencesUtils.getString(context, "dls_game"));

            }
        }
        // With an identity present, the stored validate flag is returned as is. If agent_id is
        // empty, that can be true while HttpCookie was not restored.
        return isLogin;
    }

    public static String getDlsAgentAcount(Context context) {
        return PreferencesUtils.getString(context, "dls_account");
    }

    public static String getAgentId(Context context) {
        return PreferencesUtils.getString(context, "agent_id");

    }

    /**
     * Cached agent_function; null or empty means the next getFunction reads preferences again.
     */
    private static String FUNCTION = null;
    /**
     * Rebuilt from FUNCTION on every getFunctionArr call.
     */
    private static String[] FUNCTION_ARR = null;

    /**
     * 重新从sp中获取功能数据
     */
    public static void reInitFunction() {
        // Clearing first forces both getters to read preferences again; their return values are
        // discarded, only the caches matter.
        clearFunction();
        getFunction();
        getFunctionArr();
    }

    public static void saveFunction(String function) {
        PreferencesUtils.putString(DoSimCardApp.getContext(),
                "agent_function", function);
    }

    /**
     * A stored empty string is never cached, so each call reads preferences again.
     */
    public static String getFunction() {
        if (TextUtils.isEmpty(FUNCTION)) {
            FUNCTION = PreferencesUtils.getString(DoSimCardApp.getContext(),
                    "agent_function");
        }
        return FUNCTION;
    }

    public static void clearFunction() {
        FUNCTION = null;
        FUNCTION_ARR = null;
    }

    /**
     * Same effect as reInitFunction. The emptiness check always passes here because clearFunction
     * has just nulled FUNCTION.
     */
    public static void resetFunctionInMemory() {
        clearFunction();
        if (TextUtils.isEmpty(FUNCTION)) {
            FUNCTION = PreferencesUtils.getString(DoSimCardApp.getContext(),
                    "agent_function");
        }
        if (!TextUtils.isEmpty(FUNCTION)) {
            FUNCTION_ARR = FUNCTION.split(",");
        } else {
            FUNCTION_ARR = new String[0];
        }

    }


    /**
     * Example: a stored value of "a, b," splits into "a" and " b"; the trailing empty entry is
     * dropped, and the space stays. An empty value gives a zero-length array, so isPermission
     * returns false.
     */
    private static String[] getFunctionArr() {
        if (TextUtils.isEmpty(FUNCTION)) {
            FUNCTION = PreferencesUtils.getString(DoSimCardApp.getContext(),
                    "agent_function");
        }
        if (!TextUtils.isEmpty(FUNCTION)) {
            FUNCTION_ARR = FUNCTION.split(",");
        } else {
            FUNCTION_ARR = new String[0];
        }
        return FUNCTION_ARR;
    }

    //自主开卡不需要bss单号
    public static boolean isBssNoRequired() {
        // Each of these checks is a substring test on the whole function string, not a match
        // against one list entry.
        return getFunction().contains("bssNORequired");
    }

    //自主开卡
    public static boolean isOpenCard() {
        return getFunction().contains("openCard");
    }

    //新自主开卡
    public static boolean isOpenCardModule() {
        return getFunction().contains("opentCardModule");
    }

    //自主换卡
    public static boolean isTransferCard() {
        // Because contains matches substrings, a function string holding transferCardModule also
        // makes this return true.
        return getFunction().contains("transferCard");
    }

    public static boolean isEsimOrderMeeting() {
        return getFunction().contains("ordermeeting");
    }

    //新老转卡
    public static boolean isTransferCardModule() {
        return getFunction().contains("transferCardModule");
    }

    public static boolean isOrderProduct() {
        return getFunction().contains("orderProduct");
    }

    public static boolean isTransferTutubi() {
        return getFunction().contains("transferTutubi");
    }

    public static boolean isGameDataStatistics() {
        return getFunction().contains("gameDataStatistics");
    }

    //转赠短彩信
    public static boolean isTransferMsg() {
        return getFunction().contains("tansferMsg");
    }

    //设备实名认证
    public static boolean isCustIdDevice() {
        return getFunction().contains("custIDDevice");
    }

    //摄像头实名认证
    public static boolean isCustIdCamera() {
        return getFunction().contains("custIDCamera");
    }

    public static boolean isWebOpenCard() {
        return getFunction().contains("webOpenCard");
    }

    public static boolean isTransferHLTCard() {
        return getFunction().contains("thransferHLTCard");
    }

    //自主开账户
    public static boolean isOpenAccount() {
        return getFunction().contains("openAccount");
    }

    //自主开计费卡
    public static boolean isOpenEmptyCard() {
        return getFunction().contains("openEmptyCard");
    }

    //新的自主开计费卡流程
    public static boolean isOpenEmptyModuleCard() {
        return getFunction().contains("emptyModlecard");
    }

    public static boolean isGamePromotion() {
        return getFunction().contains("gamePromotion");

    }

    //开合约机
    public static boolean isContractPhone() {
        return getFunction().contains("contractPhone");
    }

    //电子化服务设备补卡
    public static boolean isDeviceSdss() {
        return getFunction().contains("deviceSdss");
    }

    //查询保底
    public static boolean isBond() {
        return getFunction().contains("queryBond");
    }

    //查询活动金币
    public static boolean isActGold() {
        return getFunction().contains("agentActivityDetail");
    }

    //武汉捷商设备
    public static boolean isDeviceWhjl() {
        return getFunction().contains("deviceWhjl");
    }

    //广州研石设备
    public static boolean isDeviceGzysb() {
        return getFunction().contains("deviceGzysb");
    }

    //南京研石设备
    public static boolean isDeviceNjys() {
        return getFunction().contains("deviceNjys");
    }

    //手动开补卡模块
    public static boolean isDeviceManual() {
        return getFunction().contains("deviceManual");
    }

    //NFC补卡
    public static boolean isDeviceNfc() {
        return getFunction().contains("deviceNFC");
    }

    //自主开卡 北京精点
    public static boolean isMakeCardBjjd() {
        return getFunction().contains("makeCardBjjd");
    }

    //自主开卡 广州研石
    public static boolean isMakeCardGzysb() {
        return getFunction().contains("makeCardGzysb");
    }

    //自主开卡 南京研石
    public static boolean isMakeCardNjys() {
        return getFunction().contains("makeCardNjys");
    }

    /**
     * Reads agent_admin from preferences directly rather than from the function list; only the
     * exact string "1" counts.
     */
    public static boolean isUserAdmin() {
        return "1".equals(PreferencesUtils.getString(DoSimCardApp.getContext(),
                "agent_admin"));
    }

    //有提成
    public static boolean isFreeCommission() {
        return getFunction().contains("cardCommission");
    }

    //查询已审卡列表，批发商
    public static boolean isReviewedCardInfo() {
        return getFunction().contains("reviewedCardInfo");
    }

    //批售开卡
    public static boolean isOpenPreCard() {
        return getFunction().contains("openPreCard");
    }

    //签约
    public static boolean isAgreement() {
        return getFunction().contains("agreement");
    }

    public static boolean isAutoGraph() {
        return getFunction().contains("autograph");
    }

    /**
     * 判断功能列表中是否包含指定权限
     */
    public static boolean isPermission(String string) {
        // Whole-entry comparison: "a, b" holds "a" and " b", so isPermission("b") is false while a
        // contains check for "b" would be true.
        String[] permissionList = getFunctionArr();
        for (String str : permissionList) {
            if (str.equals(string)) {
                return true;
            }
        }
        return false;
    }

}

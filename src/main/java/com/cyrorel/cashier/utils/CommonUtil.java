/*
 * Static helpers shared by the cashier: money formatting and comparison, unit conversions, input
 * validators and masking for IDs, passwords, phones and emails, device and network identifiers,
 * the ext version string, order signing and JSON merging. The class holds no state of its own.
 * getDeviceID keeps its value in CommonConfiguration under the uuid key, and several helpers reach
 * the app through MyEngine.getEngine(). sign and getExtContent read PaymentParams fields, while
 * getLocalIp and getDeviceID feed the clientip and terminalid of the order request.
 */
package com.cyrorel.cashier.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentConst;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.base.BillingEncode;
import com.cyrorel.os.MyEngine;
import com.unionpay.UPConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用方法
 */

public class CommonUtil {


    /**
     * 格式化为两位小数
     * @param value
     * @return
     */
    public static String cashFormat(Double value) {
        // Unboxing makes a null value throw NullPointerException. Zero returns directly; other
        // values go through DecimalFormat, so 3.0 gives "3.00" and 1.5 gives "1.50", with the
        // separator taken from the default locale.
        if (value == 0) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static Double cashFormat2(Double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 is rounded as the decimal
        // 2.675 and HALF_UP gives 2.68.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 旁边X删除控件监听
     * @param editText
     * @param ivDel
     */
    public static void editTextDeleteListener(final EditText editText, final ImageView ivDel){
        // Only afterTextChanged acts, so the icon keeps its current visibility until the first
        // edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the delete icon hides.
                if(TextUtils.isEmpty(editText.getText().toString().trim())){
                    ivDel.setVisibility(View.GONE);
                }else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static String inputStream2String(InputStream is) {
        // Reads to end of stream in 1024-byte chunks; on IOException it stops and returns what was
        // read so far. The stream is not closed here, so the caller still owns it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset.
        return new String(baos.toByteArray());
    }

    public static int compareMoney(Double a, Double b)
    {
        // new BigDecimal(double) keeps the exact binary value, and compareTo returns -1, 0 or 1
        // regardless of scale; null arguments throw on unboxing.
        BigDecimal aDecimal = new BigDecimal(a);
        BigDecimal bDecimal = new BigDecimal(b);
        int result = aDecimal.compareTo(bDecimal);
        return result;
    }

    public static void setImageViewBackground(View view, int id) {
        Drawable drawable = MyEngine.getEngine().getContext().getResources().getDrawable(id);
        // setBackground exists from API 16; older devices fall back to setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        }else {
            view.setBackgroundDrawable(drawable);
        }
    }
    
    public static String getUUID() {
        return getDeviceID();
    }

    /**
     * 获取DeviceID信息
     * @return
     */
    public static String getDeviceID() {
        // Resolution order is: a value already stored under uuid, then Build.SERIAL if it is
        // longer than four characters, then a random UUID. The chosen value is stored, so later
        // calls return it unchanged.
        CommonConfiguration config = new CommonConfiguration(MyEngine.getEngine().getContext());
        String uuid = config.getUUID();
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        if (!TextUtils.isEmpty(Build.SERIAL) && Build.SERIAL.length() > 4) {
            uuid = Build.SERIAL;
            config.setUUID(uuid);
            return uuid;
        }

        uuid = UUID.randomUUID().toString();
        config.setUUID(uuid);
        return uuid;
    }

    /**
     * 获取秒级时间戳
     * @return
     */
    public static Long getCurrentSecond(){
        // Integer division drops the milliseconds, so 1500 ms gives 1.
        return new Date().getTime() / 1000;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;//获取当前手机的像素密度（1个dp对应几个px）
        // At density 3.0, 10.5 dp gives 31.5 + 0.5 = 32 px.
        return (int) (dipValue * scale + 0.5f);// 四舍五入取整
    }

    //像素转换成dp
    public static int px2dip(Context context, float pxValue){
        float scale = context.getResources().getDisplayMetrics().density;
        // Same half-up rounding in reverse: 32 px at density 3.0 gives 10.67 + 0.5, which casts to
        // 11.
        return (int)(pxValue/scale+0.5f);
    }

    //像素转换成sp
    public static int px2sp(Context context, float pxValue){
        // scaledDensity includes the user's font scale, unlike the density used by the dp
        // conversions.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(pxValue/scale+0.5f);
    }

    //sp转换为px
    public static int sp2px(Context context,float spValue){
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue*scale+0.5f);
    }

    //身份证验证
    public static Boolean isValidIdentity(String idNo) {
        // Lower-casing means an upper-case X reaches IDCardValidate as x. Only the exact result
        // "YES" counts as valid, and a null idNo throws.
        idNo = idNo.toLowerCase();
        String IDCardValidate = IDCardUtil.IDCardValidate(idNo);
        if (IDCardValidate.equals("YES"))
            return true;
        else
            return false;
    }
    //大陆护照
    public static Boolean isValidPassport(String idNo){
        // Any 5 to 17 ASCII letters or digits pass, since the letters-only pattern is covered by
        // the alphanumeric one; "E1234567" matches.
        if (Pattern.compile("^[a-zA-Z]{5,17}$").matcher(idNo).matches() ||
                Pattern.compile("^[a-zA-Z0-9]{5,17}$").matcher(idNo).matches() ) {
            return true;
        } else {
            return false;
        }
    }
    //港澳通行证
    public static Boolean isValidHKAndMacaoPassport(String idNo){
        // One H or M in either case, followed by exactly 8 or 10 digits: "H12345678" passes, and
        // nine digits fail.
        if (Pattern.compile("^[HMhm]{1}([0-9]{10}|[0-9]{8})$").matcher(idNo).matches()) {
            return true;
        } else {
            return false;
        }
    }
    //台湾通行证
    public static Boolean isValidTWPassport(String idNo){
        // Exactly 8 or 10 digits with no letters; 9 digits fail.
        if (Pattern.compile("^[0-9]{8}$").matcher(idNo).matches() ||
                Pattern.compile("^[0-9]{10}$").matcher(idNo).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 注册及修改密码检测
     *
     * @param password
     * @return
     */
    public static boolean isValidPwd(String password) {
        // The checks run in order: empty, strict ascending or descending run, one character
        // repeated throughout, then 6 to 20 letters or digits. So "123456" and "fedcba" fail as
        // runs, "aaaaaa" fails as repeats, and "abc123" passes.
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        boolean isAsc = isAscOrDesc(password, 1);
        boolean isDesc = isAscOrDesc(password, -1);
        if (isAsc || isDesc) {
            return false;
        }
        // 包含a-z A-Z 0-9
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]{6,20}$");
        // The backreference \1+ matches the first word character repeated to the end, such as
        // "111111".
        Pattern sPattern = Pattern.compile("^([\\w])\\1+$");
        Matcher matcher = pattern.matcher(password);
        if (sPattern.matcher(password).matches()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为重复字符串
     *
     * @param password
     * @return
     */
    public static boolean isSame(String password) {
        // Empty and one-character strings return true because the loop never runs.
        char[] str = password.toCharArray();
        for (int i = 1; i < str.length; i++) {
            if (str[i] != str[0]) {
                return false;
            }
        }
        return true;
    }

    /**
     * term=1,连续顺增 term=-1,连续逆增
     *
     * @param password
     * @param term
     * @return
     */
    public static boolean isAscOrDesc(String password, int term) {
        char[] str = password.toCharArray();
        // Each character must equal the previous one plus term in char arithmetic. "abc" with 1
        // and "321" with -1 pass, and strings shorter than two characters pass trivially.
        for (int i = 1; i < str.length; i++) {
            char tmp = str[i - 1];
            if ((char) (tmp + term) != str[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 手机号码格式验证
     *
     * @param mobile
     * @return
     */
    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Eleven digits with a leading 1, such as "12345678901"; spaces or a plus sign fail.
        Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 邮箱格式验证
     *
     * @param email
     * @return
     */
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[\\w.-]+@[\\w.-]+(\\.[A-Za-z0-9]{2,})+$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * 格式化显示手机号码 前3后4中间星号显示
     *
     * @param mobile
     * @return
     */
    public static String showMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        char[] str = mobile.toCharArray();
        for (int i = 0; i < str.length; i++) {
            // Keeps the first 3 and last 4 characters and masks the rest, so "12345678901" becomes
            // "123****8901"; strings of 7 characters or fewer come back unmasked.
            if (i >= 3 && i < str.length - 4) {
                buffer.append("*");
            } else {
                buffer.append(str[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * 如:123456789@mail.example
     * 前3后(邮箱前缀)中间星号显示
     *
     * @param email
     * @return
     */
    public static String showEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        //以@分割为数组
        String[] spliteStrs = email.split("[@]");
        StringBuilder buffers = new StringBuilder();
        //邮箱前缀转成字符数组
        char[] str = spliteStrs[0].toCharArray();
        for (int i = 0; i < str.length; i++) {
            //邮箱长度小于等于3，显示邮箱全称，否则前3后邮箱前缀以*号替换
            if (i < 3) {
                buffers.append(str[i]);
            } else {
                buffers.append("*");
            }
        }
        // Expects an '@': without one, the split has a single element and reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        buffers.append("@").append(spliteStrs[1]);

        return buffers.toString();
    }

    /**
     * 将BigDecimal金额原样输出，保留2位小数点
     * @param price
     * @return
     */
    public static String showPrice(BigDecimal price){
        // longValue drops anything past cents without rounding, so 12.345 becomes 1234, which
        // splits into "12" and "34"; 5.07 gives a decimal part of 7, padded to "07" below.
        long convertPrice = price.multiply(new BigDecimal(100)).longValue();
        long preZeroPart = convertPrice / 100;
        String preZeroStr = String.valueOf(preZeroPart);
        long decimalPart = convertPrice % 100;
        String decimalStr = String.valueOf(decimalPart);
        if (decimalStr.length() == 1)
        {
            decimalStr = 0 + decimalStr;
        }
        return preZeroStr + "." + decimalStr;
    }

    /**
     * 获取ext（兼容调用方法）
     * @param
     * @return
     */
    public static String getExtContent(String info, int platformid){
        StringBuilder stringBuilder = new StringBuilder();
        String extContent = info;
        try{
            // Three cases. Empty info becomes "{" plus the version fragment, which closes the
            // object. Info ending in "}" loses that brace and gets ",fragment", so {"a":1} becomes
            // {"a":1,"sdkversion":...,"channelversion":...}. Any other text is returned unchanged.
            if (TextUtils.isEmpty(extContent)){
                stringBuilder.append("{");
                stringBuilder.append(getPlatformVersion(platformid));
            }else if (extContent.substring(extContent.length()-1, extContent.length()).equals("}")){
                stringBuilder.append(extContent.substring(0, extContent.length()-1));
                stringBuilder.append(",");
                stringBuilder.append(getPlatformVersion(platformid));
            }else {
                stringBuilder.append(extContent);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any exception, including one from reading an SDK version, returns info as it came
            // in.
            return extContent;
        }
        return stringBuilder.toString();
    }

    /**
     * 获取SDK版本和第三方SDK版本
     * @return
     */
    private static String getPlatformVersion(int platformId){
        // Builds two key/value pairs with no opening brace but a closing one, so callers supply
        // the "{" or the text before a removed closing brace.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\"sdkversion\":\"version: 2.4.9\"");
        stringBuilder.append(",");
        stringBuilder.append("\"channelversion\":");

        // channelversion comes from PayTask for id 2002, from UPConfig.version for ids
        // PaymentConst.isUPOMP accepts, from a fixed string for ids isWeChat accepts, and is empty
        // otherwise.
        if (platformId == 2002){//支付宝 版本获取
            stringBuilder.append("\"" + new PayTask(MyEngine.getEngine().getActivity()).getVersion() + "\"");
        }else if (PaymentConst.isUPOMP(platformId)) {
            stringBuilder.append("\"" +  UPConfig.version + "\"");
        }else if (PaymentConst.isWeChat(platformId)){
            stringBuilder.append("\"" +  "570490883" + "\"");
        }else {
            stringBuilder.append("\"\"");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                // Skips loopback, virtual, down and ppp0 interfaces, then returns the first
                // non-IPv6 address of the first interface that has one; with none, or on
                // exception, the result is "".
                if (nif.isLoopback() || nif.isVirtual() || !nif.isUp() || nif.getName().equals("ppp0"))
                    continue;
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!(ip instanceof Inet6Address))
                    {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取sim卡的序列号 唯一标识（如果sim要保证相同，需每次检查更换sim卡后重新写入本地）
     * @return
     */
    public static String getSimSerialCode() {
        String simSerialCode = "";
        // The TelephonyManager value is returned as is and can be null; if the call throws, such
        // as a SecurityException without phone-state permission, the "" default stays.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MyEngine.getEngine().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            simSerialCode = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simSerialCode;
    }

    /**
     * 获取本机IMEI号码
     * 有唯一标识的问题
     * @return
     */
    public static String getIMEICode(){
        String imeiCode = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MyEngine.getEngine().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Same pattern as getSimSerialCode: null from the manager passes through, and an
            // exception leaves "".
            imeiCode = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imeiCode;
    }

    /**
     * 获取本机IMSI号码
     * 有唯一标识的问题
     * @return
     */
    public static String getIMSICode(){
        String imsiCode = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MyEngine.getEngine().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Same pattern: null passes through, and an exception leaves "".
            imsiCode = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsiCode;
    }


    /**
     * 格式化时间戳
     * @param time
     * @return
     */
    public static String formatTimeForYibaoThru(int time){
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("MMyyyy");
        // The seconds are widened to long before multiplying by 1000, because the int product
        // would overflow for current timestamps.
        long lt = time;
        lt = lt * 1000;
        String dateStr = formatter.format(new Date(lt));
        // In the MMyyyy text, characters 0–1 are the month and 4–5 the last two digits of the
        // year, giving MMyy in the default time zone.
        result = dateStr.substring(0, 2) + dateStr.substring(4, 6) ;
        return result;
    }

    /**
     * 订单参数签名串（MD5）
     * @return
     */
    public static String sign(PaymentParams params){
        // A sign already set on params is returned without recomputing.
        if(params.sign != null) return params.sign;

        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys alphabetically, which fixes the order of the signed string; null
        // fields are left out.
        Map<String, String> tmpMap = new TreeMap<>();

        if (params.orderno != null)
            tmpMap.put("orderno", params.orderno);
        if (params.merchantid != null)
            tmpMap.put("merchantid", params.merchantid);
        if (params.money != null)
            tmpMap.put("money", params.money);
        if (params.clientip != null)
            tmpMap.put("clientip", params.clientip);
        if (params.productname != null)
            tmpMap.put("productname", params.productname);
        if (params.backendurl != null)
            tmpMap.put("backendurl", params.backendurl);
        if (params.fontendurl != null)
            tmpMap.put("fontendurl", params.fontendurl);
        if (params.gameid != null)
            tmpMap.put("gameid", params.gameid);
        if (!TextUtils.isEmpty(params.account))
            tmpMap.put("account", params.account);
        // ext is signed through getExt() whenever either ext or createMobileOrderExt is set.
        if (params.ext != null || params.createMobileOrderExt != null)
            tmpMap.put("ext", params.getExt());
        if (params.imprestmode != null)
            tmpMap.put("imprestmode", params.imprestmode);
        if (params.mode != null)
            tmpMap.put("mode", params.mode);
        if (params.showhead != null)
            tmpMap.put("showhead", params.showhead);
        // This later check also admits an empty account, so an empty value is signed as "account"
        // with nothing after it.
        if (params.account != null)
            tmpMap.put("account", params.account);
        if(params.aid != null)
            tmpMap.put("aid", params.aid);

        // Keys and values are joined with no separators, so aid=1 and money=6 give "aid1money6".
        for (String key: tmpMap.keySet()){
            sb.append(key).append(tmpMap.get(key));
        }

        // 日志中不输出签名密钥
        if(DataCache.getInstance().isSandbox) Log.d("@CyroRel.", "原串：" + sb.toString());
        // params.key is appended after the logged text, and the whole string is hashed with
        // BillingEncode.MD5.
        sb.append(params.key);
        String signString = sb.toString();
        return  BillingEncode.MD5(signString);
    }

    /**
     * 将两个JSONObject对象合为一个
     * @return
     */
    public static JSONObject mergeJson(Object obj1, Object obj2) {
        // Both null gives null; one null gives a new copy of the other, parsed from its
        // toString().
        if (obj1 == null && obj2 == null) return null;

        JSONObject json3 = null;
        try {
            if (obj1 == null){
                return new JSONObject(obj2.toString());
            }

            if (obj2 == null){
                return new JSONObject(obj1.toString());
            }

            JSONObject json1 = new JSONObject(obj1.toString());
            JSONObject json2 = new JSONObject(obj2.toString());
            // json3 starts as a copy of obj1, so values from obj2 override it key by key while
            // obj1's other keys stay.
            json3 = new JSONObject(obj1.toString());

            Iterator it = json2.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = json2.get(key);
                // Merging recurses only when obj1 holds a JSONObject under the key; otherwise
                // obj2's value replaces it. So {"a":{"x":1},"b":1} with {"a":{"y":2},"b":3} gives
                // {"a":{"x":1,"y":2},"b":3}.
                if (json1.has(key)) {
                    Object das = json1.get(key);
                    if (!(das instanceof JSONObject)) {
                        json3.put(key, value);
                    } else {
                        // If obj2's value here is not an object, the recursive parse fails and
                        // returns null, and put with null removes the key.
                        json3.put(key, mergeJson(das, value));
                    }
                } else {
                    json3.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure at this level returns null rather than a partial merge.
            return null;
        }
        return json3;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 获取底部导航地栏高度
     *
     * @return 底部导航地栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // Same rule as the status bar: a missing navigation_bar_height resource makes this call
        // throw.
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static boolean isListNull(List<?> list){
        // Returns true for null as well as for an empty list.
        if (list == null || list.isEmpty()){
            return true;
        }else {
            return false;
        }
    }
}

/*
 * Entry points of a payment SDK. Each call records settings and per-call data in the shared
 * DataCache singleton, then hands off to a payment screen or to BillingLogic. Every payment, query
 * or recharge call first runs initContext. That stores the context in MyEngine and rebuilds the
 * host set from string resources, picking sandbox or production keys by the current isSandbox
 * flag. So setSandBox has to run before such a call for that call to use sandbox hosts. Because
 * the cache is shared, each call replaces the params and callback left by the one before.
 */
package com.cyrorel.cashier;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrorel.cashier.callback.MobileDataCallback;
import com.cyrorel.cashier.callback.PaymentCallback;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.HostParams;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.data.ReChargeParams;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.cashier.ttb.TTBBillingActivity;
import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

public class BillingService {

    public static final String TAG = "@CyroRel.";
    public static final String SDK_VERSION = "2.4.9";
    /**
     * Built once at class load from SDK_VERSION, giving "version: 2.4.9".
     */
    public static final String VERSION = "version: " + SDK_VERSION;


    /**
     * 初始化context
     */
    public static boolean initContext(Context context) {
        // A null context logs and returns false, and every caller then stops without invoking its
        // callback.
        if (context == null) {
            LogUtil.i(TAG, "initContext--context is null");
            return false;
        }
        MyEngine.getEngine().setContext(context);
        // The host set is rebuilt on every successful call, so a sandbox switch made since the
        // last call takes effect here.
        initHostParams();
        return true; // 初始化成功
    }

    /**
     * 初始化地址集合
     */
    private static void initHostParams() {
        // A fresh HostParams replaces the cached one only at the end, so all six fields are
        // filled. Each comes from its resource string, or from the hard-coded default beside it
        // when the lookup throws. Only isSandbox picks the branch; isTJbox plays no part in host
        // choice.
        HostParams hostParams = new HostParams();
        // Read at init time, not when setSandBox is called.
        if (DataCache.getInstance().isSandbox) {
            // 沙箱测试
            try {
                hostParams.hostCashier = ResUtil.getString("cyrorel_sandbox_host_cashier");
            } catch (Exception e) {
                hostParams.hostCashier = "http://10.206.2.59:46004";
            }
            try {
                hostParams.hostSSO = ResUtil.getString("cyrorel_sandbox_host_sso");
            } catch (Exception e) {
                hostParams.hostSSO = "https://192.168.1.128";
            }
            try {
                hostParams.hostBind = ResUtil.getString("cyrorel_sandbox_host_bind");
            } catch (Exception e) {
                hostParams.hostBind = "http://business.api.sandbox.example";
            }
            try {
                hostParams.hostSecurity = ResUtil.getString("cyrorel_sandbox_host_security");
            } catch (Exception e) {
                hostParams.hostSecurity = "http://security.sandbox.example";
            }
            try {
                hostParams.hostCloudApi = ResUtil.getString("cyrorel_sandbox_host_cloudapi");
            } catch (Exception e) {
                hostParams.hostCloudApi = "http://10.206.2.253:8600";
            }
            try {
                hostParams.hostImprest = ResUtil.getString("cyrorel_sandbox_host_imprest");
            } catch (Exception e) {
                hostParams.hostImprest = "http://10.206.2.42:46009";
            }
        } else {
            // 正式请求
            try {
                // Production keys follow the same pattern: resource first, built-in default when
                // the lookup throws.
                hostParams.hostCashier = ResUtil.getString("cyrorel_official_host_cashier");
            } catch (Exception e) {
                hostParams.hostCashier = "https://cashier.payhost.example"; // 支付台
            }
            try {
                hostParams.hostSSO = ResUtil.getString("cyrorel_official_host_sso");
            } catch (Exception e) {
                hostParams.hostSSO = "https://sso.payhost.example"; // 单点登录
            }
            try {
                hostParams.hostBind = ResUtil.getString("cyrorel_official_host_bind");
            } catch (Exception e) {
                hostParams.hostBind = "http://passport.api.payhost.example";
            }
            try {
                hostParams.hostSecurity = ResUtil.getString("cyrorel_official_host_security");
            } catch (Exception e) {
                hostParams.hostSecurity = "http://security.payhost.example";
            }
            try {
                hostParams.hostCloudApi = ResUtil.getString("cyrorel_official_host_cloudapi");
            } catch (Exception e) {
                hostParams.hostCloudApi = "https://cloud.api.payhost.example";
            }
            try {
                hostParams.hostImprest = ResUtil.getString("cyrorel_official_host_imprest");
            } catch (Exception e) {
                hostParams.hostImprest = "https://imprest.payhost.example";
            }
        }
        // Published only after every field has been set.
        DataCache.getInstance().hostParams = hostParams;
    }

    /**
     * 沙箱模式
     */
    public static void setSandBox(boolean isSandbox) {
        // The sandbox switch also sets SSL ignoring to the same value, overwriting any earlier
        // setIgnoreSSL. Hosts change only at the next initContext.
        LogUtil.i(TAG, "setSandBox(" + isSandbox + ");");
        DataCache.getInstance().isSandbox = isSandbox;
        setIgnoreSSL(isSandbox);
    }

    /**
     * TJ沙箱开关，同时忽略SSL校验
     */
    public static void setTJBox(boolean isTJbox) {
        LogUtil.i(TAG, "setTJBox(" + isTJbox + ");");
        DataCache.getInstance().isTJbox = isTJbox;
        // OR-ing keeps SSL ignoring on while the sandbox is on. For example, setTJBox(false) with
        // sandbox true still stores true, while a later setSandBox(false) turns it off even if TJ
        // is on.
        setIgnoreSSL(isTJbox || DataCache.getInstance().isSandbox);
    }

    /**
     * 设置log输出
     */
    public static void setLogOpen(boolean isLogOpen) {
        LogUtil.i(TAG, "setLogOpen(" + isLogOpen + ");");
        if (isLogOpen) {
            // The log call above still ran under the previous level; only later output sees this
            // one.
            LogUtil.LEVEL = 1;
        } else {
            LogUtil.LEVEL = 5;
        }
    }

    /**
     * YL沙箱
     * @param isYLSandbox 是否使用YL沙箱
     */
    @Deprecated
    public static void setYLSandBox(boolean isYLSandbox) {
        LogUtil.i(TAG, "setYLSandBox(" + isYLSandbox + ");");
        DataCache.getInstance().isYLSandbox = isYLSandbox;
    }

    /**
     * 是否忽略SSL校验
     */
    public static void setIgnoreSSL(boolean isIgnoreSSL) {
        LogUtil.i(TAG, "setIgnoreSSL(" + isIgnoreSSL + ");");
        // setSandBox and setTJBox write this flag too, so whichever of the three runs last decides
        // it.
        DataCache.getInstance().isIgnoreSSL = isIgnoreSSL;
    }

    /**
     * 设置支付页样式
     */
    public static void setPageStyle(int pageStyle) {
        LogUtil.i(TAG, "setPageStyle(" + pageStyle + ");");
        DataCache.getInstance().pageStyle = pageStyle;
    }

    /**
     * 设置是否显示支付信息
     */
    public static void setPayInfoVisible(boolean isPayInfoVisible) {
        LogUtil.i(TAG, "setPayInfoVisible(" + isPayInfoVisible + ");");
        DataCache.getInstance().isPayInfoVisible = isPayInfoVisible;
    }

    /**
     * 进行支付
     */
    public static void startPay(Context context, PaymentParams paymentParams, PaymentCallback paymentCallback) {
        String str = "Context=" + context + ",\n";
        str += "Params=" + paymentParams + ",\n";
        str += "Callback=" + paymentCallback;
        // Params, callback and context are logged through their toString before any check.
        LogUtil.i(TAG, "BillingCashier.startPay(" + str + ")");
        if (!initContext(context)) {
            return;
        }
        DataCache dataCache = DataCache.getInstance();
        // Clears the flags that reChargeMobile and startPayByTTB set on the shared cache, so a
        // plain payment never inherits recharge or TTB mode from an earlier call.
        dataCache.isRecharge = false;
        dataCache.hasRechargeBtn = false;
        dataCache.paymentParams = paymentParams;
        dataCache.paymentCallback = paymentCallback;
        // Params and callback reach the screen through the cache, not the Intent; only the integer
        // argument goes to BillingActivity.newIntent.
        context.startActivity(BillingActivity.newIntent(context, 0));
    }

    /**
     * 查询手机数据
     */
    public static void queryMobileData(Context context, String imprestType, BillingSecurity billingSecurity, MobileDataCallback mobileDataCallback) {
        if (!initContext(context)) {
            return;
        }
        // Each failed check shows a short toast and returns without calling the callback.
        // billingSecurity is passed on without a check.
        if (TextUtils.isEmpty(imprestType)) {
            Toast.makeText(context, "imprestType is null", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mobileDataCallback == null) {
            Toast.makeText(context, "mobileDataCallback is null", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the query starts, replacing any type and callback from an earlier query.
        DataCache.getInstance().imprestType = imprestType;
        DataCache.getInstance().mobileDataCallback = mobileDataCallback;
        new BillingLogic(context).queryMobileContent(billingSecurity);
    }

    /**
     * 充值接口
     * 传入值
     * @context Android上下文
     * @reChargeParams 充值参数
     * @rechargeCallback 充值回调
     */
    public static void reChargeMobile(Context context, ReChargeParams reChargeParams, PaymentCallback rechargeCallback) {
        if (!initContext(context)) {
            return;
        }
        // Checks run in a fixed order and only the first failing field is reported. Nothing is
        // written to the cache if any check fails. The two numeric fields are rejected only when
        // exactly 0.
        if (TextUtils.isEmpty(reChargeParams.imprestType)) {
            Toast.makeText(context, "imprestType is null", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reChargeParams.ttbiz)) {
            Toast.makeText(context, "ttbiz is null", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reChargeParams.productName)) {
            Toast.makeText(context, "productName is null", Toast.LENGTH_SHORT).show();
            return;
        }
        if (reChargeParams.shmoney == 0) {
            Toast.makeText(context, "shmoney is 0", Toast.LENGTH_SHORT).show();
            return;
        }
        if (reChargeParams.amount == 0) {
            Toast.makeText(context, "amount is 0", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(reChargeParams.mobileNum)) {
            Toast.makeText(context, "mobileNo is null", Toast.LENGTH_SHORT).show();
            return;
        }
        // Recharge data is mapped into a new PaymentParams kept in rechargePayParams, separate
        // from paymentParams, so a stored regular payment stays as it was.
        PaymentParams paymentParams = new PaymentParams();
        paymentParams.productname = reChargeParams.productName;
        // The total is the unit value times the amount, stored as text. For example, shmoney 10
        // and amount 3 give a money value for 30.
        paymentParams.money = reChargeParams.shmoney * reChargeParams.amount + "";
        paymentParams.mobileNo = reChargeParams.mobileNum;
        paymentParams.tgt = reChargeParams.tgt;
        paymentParams.account = reChargeParams.loginAcc;
        DataCache dataCache = DataCache.getInstance();
        // hasRechargeBtn is not touched, so it keeps whatever the previous call set.
        dataCache.isRecharge = true;
        dataCache.rechargePayParams = paymentParams;
        dataCache.rechargeCallback = rechargeCallback;
        dataCache.imprestType = reChargeParams.imprestType;
        // Order creation receives the original ReChargeParams, not the mapped PaymentParams.
        new BillingLogic(context).createMobileOrder(reChargeParams);
    }

    /**
     * TTB支付
     */
    public static void startPayByTTB(Context context, PaymentParams paymentParams, PaymentCallback paymentCallback) {
        String str = "Context=" + context + ",\n";
        str += "Params=" + paymentParams + ",\n";
        str += "Callback=" + paymentCallback;
        LogUtil.i(TAG, "BillingCashier.startPayByTTB(" + str + ")");
        if (!initContext(context)) {
            return;
        }
        DataCache dataCache = DataCache.getInstance();
        dataCache.isRecharge = false;
        // Unlike startPay, this turns hasRechargeBtn on. The platform id is then written into the
        // caller's own PaymentParams object, which the cache goes on to hold.
        dataCache.hasRechargeBtn = true;
        paymentParams.platformid = 4013; // 强制覆盖平台ID
        dataCache.paymentParams = paymentParams;
        dataCache.paymentCallback = paymentCallback;
        // Opened with a plain Intent to TTBBillingActivity rather than through
        // BillingActivity.newIntent.
        context.startActivity(new Intent(context, TTBBillingActivity.class));
    }


}

package com.rennetro.android.hybrid.bridge;

import com.rennetro.android.hybrid.engine.PluginManager;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.log.LogUtils;

import java.security.SecureRandom;

import org.json.JSONException;

/**
 * <pre>
 * js执行时的过程
 *
 * 本地验证得保证
 *
 * </pre>
 */
public class JsBridge {

    /**
     * cyclical, orchestrating execution of js request
     */
    private PluginManager pm;
    /**
     * Secret value to enable the bridge to run.
     */
    private volatile String secret = null;

    private SHEngine engine;

    public JsBridge(PluginManager pm, SHEngine engine) {
        this.pm = pm;
        this.engine = engine;
    }

    String jsExec(final String bridgeSecret, final String service,
                  final String action, final String callbackId, final String arguments) throws JSONException,
            IllegalAccessException {
        if (!verifySecret(bridgeSecret)) {
            return null;
        }
        engine.updateEngineStatus(true);
        pm.exec(service, action, callbackId, arguments);
        String ret = engine.popAndEncodeMsg();
        engine.updateEngineStatus(false);
        LogUtils.d(String.format("处理完成js调用，service %s action %s 结果为 %s", service, action, ret));
        return ret;
    }

    /**
     * retrive all msg
     *
     * @param bridgeSecret validate
     * @return msgArray
     * @throws IllegalAccessException illegal invoke
     */
    String jsRetrieveJsMessages(String bridgeSecret) throws IllegalAccessException {
        if (!verifySecret(bridgeSecret)) {
            return null;
        }
        return engine.popAndEncodeMsg();
    }

    /**
     * If secret matches, enable the bridge to run.
     */
    private boolean verifySecret(String bridgeSecret) throws IllegalAccessException {
        if (this.secret != null && this.secret.equals(bridgeSecret)) {
            return true;
        }
        return false;
    }

    /**
     * Generate new secret across each webViewFragment
     *
     * @return secret
     */
    public String generateBridgeSecret() {
        this.secret = String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE));
        return this.secret;
    }

}

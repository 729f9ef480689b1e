/*
 * Keeps one plugin instance per service name and routes JavaScript calls to them. The constructor
 * registers four built-in services, then any configured ones, building each by reflection with the
 * shared engine. A later entry with the same name replaces the earlier instance. exec dispatches
 * by service name and turns JSON argument errors into error messages on the engine queue. destroy
 * calls teardown on every registered plugin.
 */
package com.rennetro.android.hybrid.engine;

import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.plugin.ContactPlugin;
import com.rennetro.android.hybrid.plugin.HeaderPlugin;
import com.rennetro.android.hybrid.plugin.LogPlugin;
import com.rennetro.android.hybrid.plugin.SHPlugin;
import com.rennetro.android.hybrid.plugin.UploadImgPlugin;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * <pre>
 * Plugin管理器
 *
 *
 * </pre>
 */
public class PluginManager<T extends SHPlugin> {

    private SHEngine engine;
    private final LinkedHashMap<String, SHPlugin> pluginMap = new LinkedHashMap<>();

    public PluginManager(SHEngine engine, HashMap<String, Class<T>> configMap) {
        this.engine = engine;
        this.initPluginMap(configMap);
    }

    /**
     * init plugin
     */
    private void initPluginMap(HashMap<String, Class<T>> configMap) {
        // Built-ins go in first, so a config entry such as "log" overrides the built-in log
        // plugin.
        this.addPlugin("upload_img", UploadImgPlugin.class);
        this.addPlugin("log", LogPlugin.class);
        this.addPlugin("contact", ContactPlugin.class);
        this.addPlugin("header", HeaderPlugin.class);
        if (configMap != null) {
            for (Map.Entry<String, Class<T>> entry : configMap.entrySet()) {
                this.addPlugin(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 添加plugin
     *
     * @param service     plugingName
     * @param pluginClass class
     */
    public <T extends SHPlugin> void addPlugin(String service, Class<T> pluginClass) {
        try {
            // The class needs a public constructor taking exactly an SHEngine. Any failure, such
            // as a missing constructor or a throwing constructor, is logged and rethrown, so one
            // bad plugin aborts building the whole manager.
            Constructor constructor = Class.forName(pluginClass.getName()).getConstructor(SHEngine.class);
            SHPlugin instance = (SHPlugin) constructor.newInstance(engine);
            this.pluginMap.put(service, instance);
        } catch (Exception e) {
            LogUtils.e(String.format("初始化plugin失败，失败插件为 %s ,失败原因 %s", pluginClass.getName(), e.getMessage()));
            throw new RuntimeException("无法初始化Plugin ", e);
        }
    }

    /**
     * plugin exec
     *
     * @param service plugin name
     * @param action  execute in which action
     * @param arg     rawArgs
     */
    public void exec(final String service, final String action, final String callbackId, final String arg) {
        // For an unregistered service nothing runs and nothing is queued, so the callback gets no
        // message from this call.
        SHPlugin plugin = pluginMap.get(service);
        if (plugin != null) {
            try {
                plugin.exec(action, callbackId, arg);
            } catch (JSONException e) {
                LogUtils.e("rawArgs参数解析出错,需要传递jsonArray");
                // During JsBridge.jsExec the engine is marked working, so this error goes back
                // with that call's result instead of notifying the fragment. Only JSONException is
                // caught; others reach the caller.
                engine.addMsg(JsMessage.ErrorMessage(callbackId, "rawArgs参数解析出错,需要传递jsonArray"));
            }
        }
    }

    /**
     * plugin released when destroyed
     */
    public void destroy() {
        // Runs in registration order: built-ins first, then config entries.
        for (Map.Entry<String, SHPlugin> entry : this.pluginMap.entrySet()) {
            entry.getValue().destroy();
        }
    }

}

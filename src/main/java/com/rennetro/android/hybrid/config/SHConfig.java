/*
 * Holds the container settings: text appended to the user agent, header visibility, the
 * pull-to-refresh flag, and optional extra plugin classes keyed by service name. Only the plugin
 * map can change after construction, growing through addPluginMap.
 */
package com.rennetro.android.hybrid.config;

import com.rennetro.android.hybrid.plugin.SHPlugin;

import java.util.HashMap;

/**
 * <pre>
 * 配置文件
 *
 * </pre>
 */
public class SHConfig<T extends SHPlugin> {

    private String appendUserAgent = "";
    private HashMap<String, Class<T>> pluginMap;
    private boolean hasHeader = true;
    private boolean needPullToRefresh = false;

    public SHConfig(String appendUserAgent, boolean hasHeader, boolean isNeedPullToRefresh) {
        this.appendUserAgent = appendUserAgent;
        this.hasHeader = hasHeader;
        this.needPullToRefresh = isNeedPullToRefresh;
    }

    public SHConfig(String appendUserAgent) {
        // Defaults to showing the header with pull-to-refresh off.
        this(appendUserAgent, true, false);
    }



    public String getAppendUserAgent() {
        return appendUserAgent;
    }

    /**
     * if user have new plugin require add it
     */
    public HashMap<String, Class<T>> getPluginMap() {
        // Stays null until addPluginMap is first called; PluginManager treats null as no extra
        // plugins.
        return pluginMap;
    }

    public void addPluginMap(String name, Class<T> t) {
        if (this.pluginMap == null) {
            this.pluginMap = new HashMap<>();
        }
        // A repeated name replaces the earlier class.
        this.pluginMap.put(name, t);
    }

    public boolean hasHeader() {
        return this.hasHeader;
    }
    public boolean isSupportPullToRefresh() {
        return  this.needPullToRefresh;
    }

}

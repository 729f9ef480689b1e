/*
 * Stores in shared preferences the installed version of each web package, keyed by package name,
 * and the set of hosts those packages serve. LocalService reads these versions to decide what to
 * update and writes here after unpacking.
 */
package com.rennetro.android.hybrid.engine.local;

import android.app.Application;

import com.rennetro.android.hybrid.model.HtmlZip;
import com.rennetro.android.hybrid.util.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Set;

public class LocalConfig {
    private SharedPreferencesUtil sp;

    private LocalConfig(Application app) {
        sp = SharedPreferencesUtil.getInstance(app);
    }

    private static LocalConfig config;

    public static LocalConfig getInstance(Application app) {
        if (config == null) {
            config = new LocalConfig(app);
        }
        return config;
    }

    /**
     * A package that was never recorded reads as "-1.0", so any remote version above -1 counts as
     * newer.
     */
    public String getLocalHtmlVersion(String pkgName) {
        return sp.getValue(pkgName, "-1.0");
    }

    /**
     * 保存最新版本，以供下次升级检测
     */
    public void updateConfig(HtmlZip htmlZip) {
        sp.putValue(htmlZip.name, htmlZip.version);
        // The stored set is read, extended and written back, so hosts from earlier packages stay
        // listed.
        Set<String> host = sp.getValue("hosts", new HashSet<String>());
        host.add(htmlZip.host);
        sp.putValue("hosts", host);
        sp.commitValue();
    }

    public Set<String> getHostsMap() {
        return sp.getValue("hosts", new HashSet<String>());
    }
}

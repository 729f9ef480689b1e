package com.rennetro.android.hybrid.engine.local;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * Maps a request host to the local directory that serves its files. SHResourceApi looks hosts up
 * here, and an unknown host yields null.
 */
public class ResourceProxy {
    private HashMap<String, String> pathMap = new HashMap<>();

    public ResourceProxy(HashMap<String, String> urlConfig) {
        if (urlConfig == null) return;
        pathMap.putAll(urlConfig);
    }


    /**
     * Each stored host becomes a subdirectory of the web root named after that host.
     */
    public ResourceProxy(Set<String> hostSet, Local local) {
        for (String host : hostSet) {
            pathMap.put(host, local.getWebRootPath() + File.separator + host);
        }
    }

    public void addRule(String host, String path) {
        pathMap.put(host, path);
    }

    public String getLocalPath(String host) {
        return pathMap.get(host);
    }

}

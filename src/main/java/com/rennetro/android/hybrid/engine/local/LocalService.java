/*
 * Runs the package update on the IntentService worker thread. It fetches a config list for an app
 * version and key and keeps the packages whose remote version is higher than the stored one. Each
 * kept package is downloaded, checked by MD5 and unpacked into the web root; then its version and
 * host are recorded and the zip is deleted. Errors are logged, not rethrown. An IOException while
 * fetching the config stops the whole run, while a failure on one package skips only that package.
 */
package com.rennetro.android.hybrid.engine.local;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.rennetro.android.hybrid.engine.HttpWrapper;
import com.rennetro.android.hybrid.exception.MD5NotMatchException;
import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.model.HtmlZip;
import com.rennetro.android.hybrid.model.ResponseWebConfig;
import com.rennetro.android.hybrid.util.FileUtil;
import com.rennetro.android.hybrid.util.MD5Util;
import com.rennetro.android.hybrid.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class LocalService extends IntentService {

    private static final String UPDATE_URL = "https://dls.app.example/api/1.0/pkg/local?version=%s&app=%s";
    private static final String ACTION_UPDATE = "com.example.webshell.engine.local.action.UPDATE";
    private static final String EXTRA_VERSION = "com.example.webshell.engine.local.extra.Version";
    private static final String EXTRA_KEY = "com.example.webshell.engine.local.extra.Key";

    private LocalConfig localConfig;


    public LocalService() {
        super("SHUpdateService");
    }


    /**
     * Queues an update request, which the service then handles one intent at a time in
     * onHandleIntent.
     */
    public static void startUpdate(Context context, String version, String appKey) {
        Intent intent = new Intent(context, LocalService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_VERSION, version);
        intent.putExtra(EXTRA_KEY, appKey);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and intents with any other action are ignored.
        if (intent == null || !ACTION_UPDATE.equals(intent.getAction())) return;
        localConfig = LocalConfig.getInstance(getApplication());
        final String version = intent.getStringExtra(EXTRA_VERSION);
        final String key = intent.getStringExtra(EXTRA_KEY);
        // Both values are substituted unchanged into the query string through %s.
        String configUrl = String.format(UPDATE_URL, version, key);
        handleActionUpdate(configUrl);
    }


    private void handleActionUpdate(String configUrl) {
        try {
            ResponseWebConfig webConfig = getUpdateConfig(configUrl);
            // Any non-zero code ends the run without updating anything.
            if (webConfig.code != 0) return;
            List<HtmlZip> updateList = getNeedUpdateList(webConfig);
            for (HtmlZip zip : updateList) {
                update(zip);
            }
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }


    private void update(HtmlZip zip) {
        try {
            String downloadPath = downloadZip(zip);
            // The version is recorded only after unzipping succeeds. A failed download, MD5
            // mismatch or unzip therefore leaves the old version stored, and the package qualifies
            // again on the next run.
            unzipFile(downloadPath);
            localConfig.updateConfig(zip);
            delDownloadZip(downloadPath);
        } catch (IOException | MD5NotMatchException e) {
            LogUtils.e(e.getMessage());
        }

    }

    private void delDownloadZip(String downloadPath) {
        File downloadFile = new File(downloadPath);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
    }


    private void unzipFile(String downloadPath) throws IOException {
        ZipUtils.unzip(new File(downloadPath),
                new File(Local.getInstance(getApplication()).getWebRootPath()));
    }


    private String downloadZip(HtmlZip zip) throws IOException, MD5NotMatchException {
        String path = FileUtil.fileDownload(Local.getInstance(getApplication()).getWebAppDownloadPath(),
                zip.url, zip.name);
        // The downloaded file must match the MD5 the server listed for this package before it is
        // unpacked.
        if (!MD5Util.checkMD5(zip.md5, path)) {
            throw new MD5NotMatchException();
        }
        return path;
    }


    /**
     * Starts from a copy of the full list and removes entries while looping over the original, so
     * the list being iterated is never modified. Versions are compared as doubles. For example,
     * local "-1.0" (never installed) against remote "1.5" keeps the package, while local "2.0"
     * against remote "2.0" drops it.
     */
    private List<HtmlZip> getNeedUpdateList(ResponseWebConfig webConfig) {
        List<HtmlZip> updateList = new ArrayList<>(webConfig.data);
        for (HtmlZip zip : webConfig.data) {
            double versionLocal = Double.valueOf(localConfig.getLocalHtmlVersion(zip.name));
            double versionRemote = Double.valueOf(zip.version);
            if (versionLocal >= versionRemote) {
                updateList.remove(zip);
            }
        }
        return updateList;
    }


    private ResponseWebConfig getUpdateConfig(String configUrl) throws IOException {
        Request request = new Request.Builder()
                .url(configUrl)
                .build();
        Response response = HttpWrapper.getInstance().getClient()
                .newCall(request).execute();
        String jsonString = response.body().string();
        return ResponseWebConfig.jsonCovertUtil(jsonString);
    }
}

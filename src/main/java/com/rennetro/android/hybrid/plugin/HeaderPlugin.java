/*
 * Accepts only the set-header action. It decodes the payload into a Header, stamps the call's id
 * onto it, and passes it to the engine to refresh the title bar.
 */
package com.rennetro.android.hybrid.plugin;

import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.model.Header;

import org.json.JSONException;

/**
 * 设置顶部TitleBar标签
 */

public class HeaderPlugin extends SHPlugin {

    public HeaderPlugin(SHEngine engine) {
        super(engine);
    }

    @Override
    public void exec(String action, String callbackId, String data)
            throws JSONException {
        switch (action) {
            case PluginConst.EXPORT_HEADER_SET_HEADER:
                handleSetHeader(callbackId, data);
                break;
        }
    }

    private void handleSetHeader(String callbackId, String data) {
        Header header = Header.jsonCovertUtil(data);
        header.callBackId = callbackId;
        engine.refreshHeader(header);
    }
}

/*
 * Concrete plugin that hands its engine to the base constructor and supplies the exec override
 * that the abstract base requires.
 */
package com.rennetro.android.hybrid.plugin;

import com.rennetro.android.hybrid.engine.SHEngine;

import org.json.JSONException;

public class UploadImgPlugin extends SHPlugin {

    public UploadImgPlugin(SHEngine engine) {
        super(engine);
    }

    @Override
    public void exec(String service, String action, String params) throws JSONException {
    }
}

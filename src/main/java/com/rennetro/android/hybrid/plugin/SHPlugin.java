/*
 * Abstract base for plugins bound to an SHEngine, which is kept in the protected engine field for
 * subclasses; each subclass handles its calls by implementing exec.
 */
package com.rennetro.android.hybrid.plugin;

import android.content.Intent;

import com.rennetro.android.hybrid.engine.SHEngine;

import org.json.JSONException;

public abstract class SHPlugin {

    protected SHEngine engine;

    public SHPlugin(SHEngine engine) {
        this.engine = engine;
    }

    public abstract void exec(String service, String action, String params) throws JSONException;

    public void destroy(){}

    /**
     * The default ignores the result and reports false; subclasses override it to handle results.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }
}

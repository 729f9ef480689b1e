package com.snail.app.android.library.ocrlibrary.core.config;

public enum TParam {
    /** Recognition mode: preview scanning or a taken picture (values depend on the engine). */
    T_SET_RECMODE
}

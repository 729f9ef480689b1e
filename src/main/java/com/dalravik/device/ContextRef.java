package com.dalravik.device;

import android.content.Context;

/**
 * Gives the speech classes the Context they run in.
 */
public interface ContextRef {
    Context getContext();
}

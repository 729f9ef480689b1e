package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The bridge's handshake and message queue, and the calls it refuses. */
@RunWith(AppRunner.class)
public class BridgeTest {
    private static final String HEADER = "{\"primaryAction\":{\"des\":\"分享\",\"action\":\"share\"}}";

    /** A call answered at once comes back with exec; a later one is announced, then retrieved. */
    @Test
    public void bridgeCall() throws Exception {
        Page page = Web.joinUs();
        assertNotNull(page.prompt("_renneTroNative"));

        JSONObject now = Page.message(page.exec("log", "100", "c1", "[]"), "c1");
        assertEquals("FAIL", now.getString("status"));

        assertNull(page.exec("header", "100", "c2", HEADER));
        page.clearJs();
        page.activity.findViewById(R.id.tv_primary_action).performClick();
        assertEquals("javascript:_onRenneTroNative()", page.lastJs());
        JSONObject later = Page.message(page.retrieve(), "c2");
        assertEquals("SUCCESS", later.getString("status"));
        assertEquals("share", later.getString("result"));
        assertNull(page.retrieve());
    }

    /** A wrong secret, a call before the handshake and another prompt are refused; nothing runs. */
    @Test
    public void badSecretRefused() throws Exception {
        Page page = Web.joinUs();
        assertNull(page.execWith(null, "header", "100", "c1", HEADER));
        String secret = page.prompt("_renneTroNative");
        assertNull(page.execWith(secret + "1", "header", "100", "c1", HEADER));
        assertNull(page.bridge().retrieve("0"));
        assertEquals(View.GONE, page.activity.findViewById(R.id.tv_primary_action).getVisibility());
        assertNull(page.prompt("请输入"));
        // each prompt hands out a new secret; the old one stops working
        assertNotEquals(secret, page.prompt("_renneTroNative"));
        assertNull(page.execWith(secret, "header", "100", "c1", HEADER));
    }

    /** Unknown services and actions run nothing and answer nothing. */
    @Test
    public void unknownAction() throws Exception {
        Page page = Web.joinUs();
        assertNull(page.exec("payment", "100", "c1", "{}"));
        assertNull(page.exec("header", "999", "c2", HEADER));
        assertNull(page.exec("contact", "102", "c3", "{\"content\":\"138\"}"));
        assertEquals(View.GONE, page.activity.findViewById(R.id.tv_primary_action).getVisibility());
        assertNull(shadowOf(page.activity).getNextStartedActivity());
        assertNull(page.retrieve());
    }
}

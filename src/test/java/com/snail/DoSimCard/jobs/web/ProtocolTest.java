/*
 * Shows the electronic-protocol dialog from a logged-in start and drives it the way a user would.
 * It first taps agree too early and is refused, then follows the protocol link into the web
 * screen, then ticks the box through the text's first span and agrees, which removes the dialog.
 * The spans are found by where they start in the text, so the checks depend on the exact wording
 * shown in the dialog.
 */
package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ElectronicProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The electronic protocol. No screen of the app shows the dialog, so the test is its caller,
 * after the log-in that brings the protocol's address (client configuration).
 */
@RunWith(AppRunner.class)
public class ProtocolTest {

    @Test
    public void readAndAcceptProtocol() throws Exception {
        AppHost.startLoggedIn();
        // Showing a DialogFragment needs a FragmentActivity, and hosting an empty fragment
        // provides one.
        FragmentActivity host = Web.host(new android.support.v4.app.Fragment());
        ElectronicProtocolDialog dialog = ElectronicProtocolDialog.newInstance();
        dialog.show(host.getSupportFragmentManager(), "protocol");
        // Idling runs the pending fragment transaction, so getView() is not null on the next line.
        AppHost.idle();
        TextView text = dialog.getView().findViewById(R.id.text_content);
        assertEquals("我已阅读并同意《电子服务协议》", text.getText().toString());
        // The spans are read once. Both later clicks choose from this array by start offset.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);

        // agree before ticking the box: refused
        dialog.getView().findViewById(R.id.text_agree).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // The dialog is still added, so the refusal showed a toast and did not dismiss it.
        assertTrue(dialog.isAdded());

        // the protocol's link opens it in the web screen
        span(spans, text, 7).onClick(text);
        Intent page = AppHost.nextStarted();
        assertEquals(CordovaWVActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/protocol/index.html", page.getStringExtra("web_url"));
        // Launching the captured intent and loading the page confirms the address really serves
        // the protocol text.
        assertTrue(new Page(AppHost.launch(page), "https://portal.example/protocol/index.html").load().contains("入网电子协议条款。"));

        // "我已阅读并同意" ticks the box; agree closes the dialog
        span(spans, text, 0).onClick(text);
        assertTrue(((CheckBox) dialog.getView().findViewById(R.id.cb)).isChecked());
        AppHost.idle();
        dialog.getView().findViewById(R.id.text_agree).performClick();
        AppHost.idle();
        assertFalse(dialog.isAdded());
        // Dismissal is checked two ways: the dialog is no longer added, and nothing is left under
        // the "protocol" tag passed to show().
        assertNull(host.getSupportFragmentManager().findFragmentByTag("protocol"));
    }

    /**
     * Returns the span that starts at the given offset. For example, 7 finds the link, because
     * "我已阅读并同意" is seven characters and the link begins at the 《 after it. If the wording changes,
     * it throws, and the message names the offset.
     */
    private static ClickableSpan span(ClickableSpan[] spans, TextView text, int start) {
        for (ClickableSpan s : spans) {
            if (((Spanned) text.getText()).getSpanStart(s) == start) return s;
        }
        throw new AssertionError("no span at " + start);
    }
}

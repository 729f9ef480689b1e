package com.snail.DoSimCard.jobs.devices;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.snail.DoSimCard.config.URLs;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.ui.activity.cordova.MianJiaJSApi;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import standin.DeviceApi;

/** Shared steps of the device jobs: the web page's bridge, the phone's Bluetooth, the stand-in's records. */
final class Devices {
    private Devices() {
    }

    /** The page side of the H5 container's bridge (window.FreeStoreInterface). */
    static final class Page {
        final Activity activity;
        final WebView webView;

        Page(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        MianJiaJSApi bridge() {
            return (MianJiaJSApi) shadowOf(webView).getJavascriptInterface("FreeStoreInterface");
        }

        /** The last script the app ran in the page. */
        String lastJs() {
            AppHost.idle();
            return shadowOf(webView).getLastEvaluatedJavascript();
        }
    }

    /** The program's start, the agent's log-in, then the mall tab (商城): its page and bridge. */
    static Page page() {
        MainActivityV2 main = AppHost.startLoggedIn();
        View root = main.getWindow().getDecorView();
        find(root, RadioButton.class, v -> "商城".contentEquals(((RadioButton) v).getText()))
                .performClick();
        AppHost.idle();
        WebView mall = find(root, WebView.class, v -> URLs.MALL_URL.equals(shadowOf((WebView) v).getLastLoadedUrl()));
        return new Page(main, mall);
    }

    /** Bluetooth on, with the given devices (name, address, name, address, ...) paired. */
    static void paired(String... nameAddress) {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (int i = 0; i < nameAddress.length; i += 2) {
            bonded.add(device(nameAddress[i], nameAddress[i + 1], BluetoothDevice.BOND_BONDED));
        }
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** A device the phone knows by address (the adapter hands out one object per address). */
    static BluetoothDevice device(String name, String address, int bondState) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        return device;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the stand-in server received under one kind (see DeviceApi.received). */
    static List<Map<String, String>> received(String kind) {
        return DeviceApi.received(AppHost.server().state(), kind);
    }

    static Map<String, String> order(String phone) {
        return DeviceApi.order(AppHost.server().state(), phone);
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, Predicate<View> which) {
        T found = search(root, type, which);
        assertNotNull("no " + type.getSimpleName() + " on screen", found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T search(View view, Class<T> type, Predicate<View> which) {
        if (type.isInstance(view) && which.test(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = search(((ViewGroup) view).getChildAt(i), type, which);
                if (found != null) return found;
            }
        }
        return null;
    }
}

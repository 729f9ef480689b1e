/*
 * Drives the SIM-writing flow the way the web page does: each test calls the page's bridge to open
 * the write screen for an order, taps the verify button, and then checks what came back. The
 * checks cover the callback the page received, the order record kept through Devices, toasts,
 * error dialogs and the logs sent to the server. Before opening the screen, a test sets the state
 * the app reads: paired Bluetooth devices, the TelephonyManager SIM serial, a content provider for
 * "icc" or the "stubs.dir" property. The helpers run in order: writeScreen, then write, then
 * awaitWritten or dialogText.
 */
package com.snail.DoSimCard.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.devicemvp.view.BluetoothListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Writing a blank SIM for the web page's order, and the checks on the way. */
@RunWith(AppRunner.class)
public class WriteSimTest {

    /** The page opens the write screen for an order with the writers it allows ("1" phone, "2" SR box). */
    private static Activity writeScreen(Devices.Page page, String orderId, String phone, String writers) {
        // The writers argument is a comma-separated list of writer codes. AppHost.follow returns
        // the activity that this call asked to start.
        page.bridge().SimIccidRead(orderId, phone, writers);
        return AppHost.follow();
    }

    private static void write(Activity screen) {
        // Idling first lets the work queued when the screen opened finish before the tap, so the
        // tap sees the screen's final selection.
        AppHost.idle();
        screen.findViewById(R.id.btn_verify).performClick();
    }

    /** After the success toast, the progress dialog closes a second later and the page hears of it. */
    private static String awaitWritten(Devices.Page page) {
        // The write runs asynchronously, so this waits for the success toast instead of sleeping
        // for a fixed time.
        AppHost.waitFor("the write", () -> "写卡成功".equals(Devices.toast()));
        // The one-second idle matches the delay before the progress dialog closes. Without it,
        // lastJs would not yet hold the OnSimIccidRead callback.
        AppHost.idleFor(1_000);
        return page.lastJs();
    }

    private static String dialogText(Activity screen, String tag) {
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The dialog is added asynchronously, so this waits for its tag first. The checks in this
        // file use "error_dialog" for refused data and "failure" for an SR box read that failed.
        AppHost.waitFor("the dialog " + tag, () -> fragments.findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        // Every text in the dialog window is joined with "|". A single contains check then finds a
        // message whichever view holds it.
        return String.join("|", Devices.texts(dialog.getDialog().getWindow().getDecorView()));
    }

    private static void simInPhone(String iccid) {
        // The app needs READ_PHONE_STATE granted before it can read the SIM serial set below.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        // An empty serial, as used in checksBeforeWriting, models a SIM with no readable ICCID.
        shadowOf(tm).setSimSerialNumber(iccid);
    }

    @Test
    public void g8_srBoxWritesTheCard() {
        // A paired SR-BT device is what makes the SR box available. With writers "1,2", the SR
        // radio is then checked by default.
        Devices.paired("SR-BT0001", "00:11:22:33:44:08");
        Devices.Page page = Devices.page();
        Activity screen = writeScreen(page, "EC201900001", "17000000001", "1,2");
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.radio_ssr)).isChecked());
        write(screen);

        // The callback's first argument is "0" on success, followed by the order id and the phone
        // number.
        assertEquals("javascript:OnSimIccidRead(\"0\",\"EC201900001\",\"17000000001\")", awaitWritten(page));
        Map<String, String> order = Devices.order("17000000001");
        assertEquals("written", order.get("status"));
        // The ICCID stored here is the one from the SR box, not the phone's SIM.
        assertEquals("89860117000000000001", order.get("iccid"));
        // writeDeviceNum uses the same codes as the writers list: "2" for the SR box and "1" for
        // the phone (see g9).
        assertEquals("2", order.get("writeDeviceNum"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void g9_phoneWritesItsOwnSim() {
        simInPhone("89860100000000000002");
        Devices.Page page = Devices.page();
        Activity screen = writeScreen(page, "EC201900002", "17000000002", "1");
        // Counting the logs before the write lets get(logs) pick out the entry this write added.
        int logs = Devices.received("writeCardLog").size();
        write(screen);

        assertEquals("javascript:OnSimIccidRead(\"0\",\"EC201900002\",\"17000000002\")", awaitWritten(page));
        // the write data, opened on the phone, went into the SIM's phone book: the IMSI and the message centre
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(AppHost.app().getContentResolver()).getInsertStatements();
        // This write's two inserts are the last two. The IMSI entry comes before the
        // message-centre entry.
        ContentValues imsi = inserts.get(inserts.size() - 2).getContentValues();
        ContentValues smsc = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("content://icc//adn", inserts.get(inserts.size() - 1).getUri().toString());
        assertEquals("IMSI=460061700000002", imsi.getAsString("tag") + "=" + imsi.getAsString("number"));
        assertEquals("SMSP=8613010200500", smsc.getAsString("tag") + "=" + smsc.getAsString("number"));
        // The operType of the most recent jdwrite request the server received.
        assertEquals("06", Devices.received("jdwrite").get(Devices.received("jdwrite").size() - 1).get("operType"));
        Map<String, String> order = Devices.order("17000000002");
        assertEquals("written", order.get("status"));
        assertEquals("1", order.get("writeDeviceNum"));
        // A log from a successful write carries status "1". The failure test expects "0".
        String log = Devices.received("writeCardLog").get(logs).get("data");
        assertTrue(log, log.contains("\"status\":\"1\"") && log.contains("\"iccid\":\"89860100000000000002\""));
    }

    @Test
    public void g11_supportedPhones() {
        Devices.Page page = Devices.page();
        Activity screen = writeScreen(page, "EC201900005", "17000000005", "1");
        screen.findViewById(R.id.tetx_support_phone).performClick();
        Activity phones = AppHost.follow();

        AppHost.waitFor("the phone list", () -> AppHost.texts(phones).contains("ELE-AL00"));
        List<String> texts = AppHost.texts(phones);
        // The list holds brand headings and model names. OPPO must not be among the supported
        // phones.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("华为", "ELE-AL00", "VOG-AL00", "小米", "M1902F1A")));
        assertFalse(texts.contains("OPPO"));
    }

    @Test
    public void g12_deviceListAndPairing() {
        // Only a headset is paired and writers is "2", so no SR box is found and the write opens
        // the device list for a result.
        Devices.paired("Headset", "00:11:22:33:44:00");
        Devices.Page page = Devices.page();
        Activity screen = writeScreen(page, "EC201900004", "17000000004", "2");
        write(screen);

        // no SR box is paired: the device list opens, with the paired devices and those found
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothListActivity.class.getName(), search.getComponent().getClassName());
        // BOND_NONE keeps the box out of the paired list, so it only shows among the devices
        // found.
        BluetoothDevice box = Devices.device("SR-BT0002", "00:11:22:33:44:12", BluetoothDevice.BOND_NONE);
        shadowOf(box).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // Tapping a row finishes the list, so each pick launches a fresh list from the same
        // intent.
        Activity list = listWithFound(search, box);
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Headset", "SR-BT0002")));

        // a tap on a paired device picks that device
        tap(list, R.id.paired_devices);
        // The chosen device's address comes back in the "device_address" extra.
        assertEquals("00:11:22:33:44:00", shadowOf(list).getResultIntent().getStringExtra("device_address"));

        // a tap on a found device picks it; the write screen pairs with it and then writes with it
        list = listWithFound(search, box);
        tap(list, R.id.new_devices);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // setCreatedBond(true) makes the bond request succeed when the write screen pairs with the
        // found box.
        shadowOf(box).setCreatedBond(true);
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // This adds the box to the adapter's bonded devices so that the second write finds an SR
        // box.
        Devices.paired("Headset", "00:11:22:33:44:00", "SR-BT0002", "00:11:22:33:44:12");
        write(screen);
        assertEquals("javascript:OnSimIccidRead(\"0\",\"EC201900004\",\"17000000004\")", awaitWritten(page));
    }

    private static Activity listWithFound(Intent search, BluetoothDevice found) {
        Activity list = AppHost.launch(search);
        list.findViewById(R.id.button_scan).performClick();
        // The scan button must start discovery. The ACTION_FOUND broadcast below then stands for
        // the box being found, and the idle lets the receiver add it to new_devices.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        AppHost.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        AppHost.idle();
        return list;
    }

    private static void tap(Activity list, int listId) {
        ListView view = list.findViewById(listId);
        // This clicks row 0 of the given list, so that list must show at least one row.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        assertTrue(list.isFinishing());
    }

    @Test
    public void checksBeforeWriting() {
        Devices.Page page = Devices.page();

        // no writer the page allows is offered
        write(writeScreen(page, "EC201900005", "17000000005", "3"));
        // "3" is not a writer code the screen offers, so the write is refused with a prompt to
        // choose a device.
        assertEquals("请选择写卡设备或写卡方式", Devices.toast());

        // Bluetooth off: the SR box write asks to turn it on
        Devices.paired("SR-BT0001", "00:11:22:33:44:08");
        // With the adapter off, the SR box write has to ask for Bluetooth to be turned on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity screen = writeScreen(page, "EC201900005", "17000000005", "2");
        write(screen);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivity().getAction());
        // Bluetooth is turned back on so the later steps of this test start with it enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        // the phone's own SIM has no readable ICCID
        simInPhone("");
        write(writeScreen(page, "EC201900005", "17000000005", "1"));
        assertEquals("读取ICCID失败", Devices.toast());

        // the platform has no IMSI, or no message centre, for the number yet
        screen = writeScreen(page, "EC201900006", "17000000006", "2");
        write(screen);
        assertTrue(dialogText(screen, "error_dialog").contains("IMSI不能为空"));
        screen = writeScreen(page, "EC201900007", "17000000007", "2");
        write(screen);
        assertTrue(dialogText(screen, "error_dialog").contains("短信中心号码不能为空"));
        // A failed check leaves the order without a status.
        assertFalse(Devices.order("17000000007").containsKey("status"));
    }

    @Test
    public void emptySrBoxIsReported() throws Exception {
        // This temporary directory holds a sim.properties whose iccid is empty, and "stubs.dir"
        // names the directory. The test expects the SR box read to end in the "failure" dialog.
        File box = Files.createTempDirectory("sr-box").toFile();
        Files.write(new File(box, "sim.properties").toPath(), "iccid=\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.dir", box.getPath());
        try {
            Devices.paired("SR-BT0001", "00:11:22:33:44:08");
            Activity screen = writeScreen(Devices.page(), "EC201900008", "17000000008", "2");
            write(screen);
            assertTrue(dialogText(screen, "failure").contains("请检查连接并重新尝试读取"));
        } finally {
            // The property is cleared in finally so that later tests do not read the empty box.
            System.clearProperty("stubs.dir");
        }
    }

    @Test
    public void writeFailureIsReportedToTheServer() {
        Robolectric.setupContentProvider(RefusingSim.class, "icc");
        simInPhone("89860100000000000003");
        Devices.Page page = Devices.page();
        Activity screen = writeScreen(page, "EC201900003", "17000000003", "1");
        int logs = Devices.received("writeCardLog").size();
        write(screen);

        // The failure log is sent asynchronously, so this waits until the count grows past the one
        // taken before the write.
        AppHost.waitFor("the failure log", () -> Devices.received("writeCardLog").size() > logs);
        String log = Devices.received("writeCardLog").get(logs).get("data");
        assertTrue(log, log.contains("\"status\":\"0\"") && log.contains("\"reason\":\"09\"")
                && log.contains("\"step\":\"2\""));
        assertTrue(dialogText(screen, "error_dialog").contains("写卡失败:写卡权限校验失败"));
        // As in checksBeforeWriting, a failed write leaves the order without a status.
        assertFalse(Devices.order("17000000003").containsKey("status"));
    }

    /** A SIM whose phone book takes no entries (the write is refused). */
    public static class RefusingSim extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning null gives no row URI for the entry. writeFailureIsReportedToTheServer
            // expects the app to report this as a failed write.
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

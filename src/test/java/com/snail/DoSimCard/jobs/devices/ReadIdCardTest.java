/*
 * Opens the reader screen from the mall page's bridge with a reader type from "1" to "4", then
 * waits until the page gets an OnIDCardRead script or the error path runs. Each test pairs its
 * devices with Devices.paired before Devices.page starts the app. For reader three the test plays
 * the reader's side of the Bluetooth link: it reads the app's command frame from the socket and
 * feeds back a card reply built by ReaderThree. Other tests call the SIM reader's cable and NFC
 * reads directly, and check the Bluetooth support, enable and pairing checks that come before a
 * read.
 */
package com.snail.DoSimCard.jobs.devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import com.dallavex.Communication;
import com.snail.DoSimCard.DeviceManager.GZSrReader;
import com.snail.DoSimCard.DeviceManager.NJYishuReader;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reading an ID card for the web page with each reader, and the checks before a read. */
@RunWith(AppRunner.class)
public class ReadIdCardTest {

    /** The page asks for a read with a reader type; the reader screen opens and its button is pressed. */
    private static Activity readerScreen(Devices.Page page, String type) {
        page.bridge().IDCardRead(type, "开户", "读取身份证");
        // AppHost.follow returns the activity the bridge call started, which is the reader screen.
        Activity reader = AppHost.follow();
        reader.findViewById(R.id.scan_id_card).performClick();
        return reader;
    }

    private static String awaitCardOnPage(Devices.Page page) {
        // String.valueOf covers a null lastJs before any script has run, and the wait ends only on
        // the card script, not on an earlier one.
        AppHost.waitFor("OnIDCardRead", () -> String.valueOf(page.lastJs()).startsWith("javascript:OnIDCardRead"));
        return page.lastJs();
    }

    @Test
    public void g1_readerOneReadsTheCardForThePage() {
        // A headset is paired next to the reader, so the read has to succeed with more than one
        // bonded device.
        Devices.paired("Headset", "00:11:22:33:44:00", "iDR230-V2.1", "00:11:22:33:44:01");
        Devices.Page page = Devices.page();
        Activity reader = readerScreen(page, "1");

        String js = awaitCardOnPage(page);
        // The page's arguments begin with name, number and address, then two empty fields, then
        // "1", "0", a gender text and the birth date; g4 finds a salt in the fifth field instead.
        assertTrue(js, js.startsWith("javascript:OnIDCardRead(\"张三\",\"110101199003071233\",\"北京市东城区示例路1号\",\"\",\"\",\"1\",\"0\",\"男\",\"19900307\""));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void g2_readerTwoStopsAtTheReaderLicenceAndReportsTheError() {
        Devices.paired("YSBT", "00:11:22:33:44:02");
        Devices.Page page = Devices.page();
        // Both counts are taken before the read, so the checks below look only at records this
        // read adds.
        int salts = Devices.received("salt").size();
        int errors = Devices.received("errorLog").size();
        Activity reader = readerScreen(page, "2");

        // the read starts with a salt from the platform, then the reader SDK finds no licence file
        AppHost.waitFor("the error log", () -> Devices.received("errorLog").size() > errors);
        // The read asks the platform for a salt exactly once.
        assertEquals(salts + 1, Devices.received("salt").size());
        // Index errors is the first record added after the baseline, which is the one this read
        // sent.
        assertEquals("读取身份证失败", Devices.received("errorLog").get(errors).get("message"));
        assertEquals("读取身份证失败", Devices.toast());
        // On failure the reader screen stays open.
        assertFalse(reader.isFinishing());
    }

    @Test
    public void g3_readerThreeReadsTheCardFromTheReadersFrames() throws Exception {
        Devices.paired("SS-728", "00:11:22:33:44:03");
        Devices.Page page = Devices.page();
        readerScreen(page, "3");

        // the reader: it answers the app's read command (main 0x0A, function 0x04) with the card
        AppHost.waitFor("the reader link", () -> Communication.mSocket != null);
        // mSocket is a static field, so the test reaches the socket the app opened without a
        // handle to the reader object.
        BluetoothSocket link = Communication.mSocket;
        // The output stream sink yields the bytes the app wrote, which is what the reader would
        // receive.
        InputStream fromApp = shadowOf(link).getOutputStreamSink();
        // A command with a 2-byte body makes a 17-byte frame: 8 + 1 + 2 + 1 + 2 + 2 + 1 for
        // preamble, 0x04, length, zero byte, body, CRC and end byte.
        AppHost.waitFor("the read command", () -> fromApp.available() >= 17);
        byte[] command = new byte[17];
        assertEquals(17, fromApp.read(command));
        assertArrayEquals(ReaderThree.frame(new byte[]{10, 4}), command);
        // Bytes written to the input stream feeder reach the app as the reader's answer.
        shadowOf(link).getInputStreamFeeder().write(ReaderThree.cardReply("李四", "2", "19851231",
                "山东省济南市历下区示例街2号", "370102198512310021"));

        String js = awaitCardOnPage(page);
        // The reply carries gender code "2", and the page receives a gender text rather than that
        // code.
        assertTrue(js, js.startsWith("javascript:OnIDCardRead(\"李四\",\"370102198512310021\",\"山东省济南市历下区示例街2号\",\"\",\"\",\"1\",\"0\",\"女\",\"19851231\""));
    }

    @Test
    public void g4_readerFourReadsTheCardWithItsSalt() {
        Devices.paired("SR-BT0001", "00:11:22:33:44:04");
        Devices.Page page = Devices.page();
        // The time is taken before the read starts, so the salt can be bounded from below.
        long before = System.currentTimeMillis();
        readerScreen(page, "4");

        String js = awaitCardOnPage(page);
        assertTrue(js, js.startsWith("javascript:OnIDCardRead(\"张三\",\"110101199003071233\",\"北京市东城区示例路1号\",\"\",\""));
        // salt = the time of the read in ms; the stand-in reader holds no signing key, so verify is ""
        long salt = Long.parseLong(js.split(",")[4].replace("\"", ""));
        assertTrue(salt >= before && salt <= System.currentTimeMillis());
    }

    @Test
    public void g5_otgAndNfcReads() {
        List<String> results = new ArrayList<>();
        IReadAllCardResult result = new IReadAllCardResult() {
            @Override
            public void readSuccess(String name, String cardNo, String addr, String headBase64, int device,
                                    int cardType, String gender, String birth, String passportNo, int issueTimes) {
                // Each success becomes name/number/device/has-photo, so the cable and NFC reads
                // can be compared as strings.
                results.add(name + "/" + cardNo + "/" + device + "/" + !headBase64.isEmpty());
            }

            @Override
            public void readFailure(Object o) {
                results.add("failure " + o);
            }
        };
        GZSrReader sr = new GZSrReader(AppHost.app(), BluetoothAdapter.getDefaultAdapter(), result);
        assertTrue(sr.checkIsOTGReady());
        sr.readIdCardByOTG(null);
        AppHost.waitFor("the OTG read", () -> results.size() == 1);
        // The same ACTION_TECH_DISCOVERED intent that isNfcIntent accepts is then handed to the
        // NFC read.
        assertTrue(sr.isNfcIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)));
        sr.readIdCardByNfc(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED), null);
        AppHost.waitFor("the NFC read", () -> results.size() == 2);
        // Both reads report device 4 and a non-empty photo, and the NFC read gives exactly the
        // same line as the cable read.
        assertEquals("张三/110101199003071233/4/true", results.get(0));
        assertEquals(results.get(0), results.get(1));

        // reader 2 by cable: no USB reader is plugged in, so nothing is read
        NJYishuReader nj = new NJYishuReader(BluetoothAdapter.getDefaultAdapter(), result);
        nj.readIdCardByOTG("salt");
        AppHost.idle();
        assertEquals("设备未连接", Devices.toast());
        // The result count stays at 2 because the second reader's cable read made no callback.
        assertEquals(2, results.size());
    }

    @Test
    public void bluetoothChecksBeforeReading() {
        Devices.Page page = Devices.page();

        // no Bluetooth on the phone
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        readerScreen(page, "1");
        assertEquals("当前设备不支持蓝牙功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);

        // Bluetooth off: the app asks to turn it on; once on, the read goes on by itself
        Devices.paired("iDR230-V4.0", "00:11:22:33:44:05");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity reader = readerScreen(page, "1");
        // With the adapter off, the screen asks the system to turn it on by starting an
        // ACTION_REQUEST_ENABLE activity.
        Intent enable = shadowOf(reader).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is turned on before RESULT_OK is delivered, because the screen goes on with
        // the read as soon as it gets that result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(reader).receiveResult(enable, Activity.RESULT_OK, null);
        assertTrue(awaitCardOnPage(page).contains("\"110101199003071233\""));

        // no paired reader: a dialog leads to the system's Bluetooth settings
        Devices.paired("Headset", "00:11:22:33:44:00");
        readerScreen(page, "1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未找到已配对的武汉精伦读卡器，请先在系统蓝牙设置中完成配对",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // Only the settings screen is started; the following null shows nothing else was started.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, AppHost.nextStarted().getAction());
        assertNull(AppHost.nextStarted());
    }

    /** Reader 3's frames: 8 × 0x55, 0x04, length (2 bytes, LE), data, CRC-16/XMODEM (LE), 0x06. */
    static final class ReaderThree {
        /**
         * The length counts the zero byte, the body and the two CRC bytes; for the body {10, 4} it
         * is 5, written as 0x05 0x00.
         */
        static byte[] frame(byte[] body) {
            int length = body.length + 3;
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            for (int i = 0; i < 8; i++) f.write(0x55);
            f.write(0x04);
            f.write(length & 0xff);
            f.write(length >> 8);
            f.write(0);
            f.write(body, 0, body.length);
            byte[] head = f.toByteArray();
            // The CRC runs from index 9, after the eight 0x55 bytes and the 0x04, so it covers the
            // length, the zero byte and the body.
            int crc = crc(head, 9, head.length - 9);
            f.write(crc & 0xff);
            f.write(crc >> 8);
            f.write(0x06);
            return f.toByteArray();
        }

        /** The answer to a card read: status, the 256-byte text block (UTF-16LE), the 1024-byte photo, an XOR check. */
        static byte[] cardReply(String name, String gender, String birth, String address, String number) {
            // 2 status bytes, 15 unused bytes, the 256-byte text block, the 1024-byte photo left
            // all zero and 1 check byte make 1298 bytes.
            byte[] body = new byte[2 + 15 + 256 + 1024 + 1];
            body[0] = 10;
            body[1] = 4;
            byte[] text = new byte[256];
            // Each field has a fixed byte offset and size and holds half that many UTF-16
            // characters, so the 30-byte name holds 15; fields not taken as arguments get fixed
            // values.
            put(text, 0, 30, name);
            put(text, 30, 2, gender);
            put(text, 32, 4, "01");
            put(text, 36, 16, birth);
            put(text, 52, 70, address);
            put(text, 122, 36, number);
            put(text, 158, 30, "示例市公安局");
            put(text, 188, 16, "20100101");
            put(text, 204, 16, "20300101");
            System.arraycopy(text, 0, body, 2 + 15, 256);
            // The XOR runs from index 8 up to the byte before the last, so the status bytes are
            // left out; because the unused bytes and the photo are zero, the check equals the XOR
            // of the text block.
            for (int i = 8; i < body.length - 1; i++) body[body.length - 1] ^= body[i];
            return frame(body);
        }

        private static void put(byte[] text, int at, int size, String value) {
            StringBuilder padded = new StringBuilder(value);
            while (padded.length() < size / 2) padded.append(' ');
            byte[] b = padded.toString().getBytes(StandardCharsets.UTF_16LE);
            System.arraycopy(b, 0, text, at, size);
        }

        private static int crc(byte[] data, int from, int count) {
            int crc = 0;
            // This is a CRC-16 with polynomial 0x1021 and initial value 0, feeding each byte into
            // the high bits and shifting out 8 times.
            for (int i = from; i < from + count; i++) {
                crc ^= (data[i] & 0xff) << 8;
                for (int k = 0; k < 8; k++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
            }
            // The shifts carry the value past 16 bits, so the result is masked down to its low 16.
            return crc & 0xffff;
        }
    }
}

/*
 * Exercises the POS library's stripe reader, small display, built-in and external PIN pads,
 * printer and platform feature queries against the device services that PosServices.register()
 * installs before each test. A test gets a manager from AppHost.app() or from
 * PosServiceManager.getDefault() and calls it. It then checks both the returned values and what
 * the service recorded in public fields such as lines, jobs, keys or lastCmd. Results that go to
 * listeners arrive on the main thread into lists filled by swipeListener, pinListener or inline
 * callbacks, and AppHost.waitFor polls until the expected number of entries is there. Error cases
 * reuse assertThrows and assertDeviceError from PosCardDevicesTest.
 */
package com.snail.DoSimCard.jobs.libraries;

import static com.snail.DoSimCard.jobs.libraries.PosCardDevicesTest.assertDeviceError;
import static com.snail.DoSimCard.jobs.libraries.PosCardDevicesTest.assertThrows;
import static com.snail.DoSimCard.jobs.libraries.PosServices.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dralero.dev.error.DeviceArgsException;
import com.dralero.dev.error.MagCardException;
import com.dralero.dev.error.PinpadException;
import com.dralero.dev.error.PrinterException;
import com.dralero.dev.externalpinpad.ExternalPINpadUtil;
import com.dralero.dev.externalpinpad.ExternalPinPadManager;
import com.dralero.dev.externalpinpad.ExternalPinPadManagerOld;
import com.dralero.dev.externalpinpad.IPinPadInputPinCallback;
import com.dralero.dev.externalpinpad.PinInfo;
import com.dralero.dev.magcard.MagCardCmd;
import com.dralero.dev.magcard.MagCardManager;
import com.dralero.dev.magcard.MagCardTrackData;
import com.dralero.dev.oled.OledManager;
import com.dralero.dev.pinpad.GetPinCmd;
import com.dralero.dev.pinpad.GetPinListener;
import com.dralero.dev.pinpad.PinPadManager;
import com.dralero.dev.printer.PrinterDataBuilder;
import com.dralero.dev.printer.PrinterManager;
import com.pos.sdk.servicemanager.PosServiceManager;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

/**
 * The stripe reader, display, PIN pads, printer and POS feature queries of
 * the bundled POS library, called as an app would, against the stand-ins of their services.
 */
@RunWith(AppRunner.class)
public class PosPeripheralsTest {

    /**
     * Registers the device services before every test so the managers below find them.
     */
    @Before
    public void services() {
        PosServices.register();
    }

    /** Swipes of two and three tracks, a synchronous swipe, prompt tone and swipe speed. */
    @Test
    public void magneticStripe() throws Exception {
        MagCardManager reader = MagCardManager.getManager(AppHost.app());
        List<Object> swiped = new ArrayList<>();
        // swipe returns at once; the track data comes to the listener later, hence the wait on the
        // list's size.
        reader.swipe(swipeListener(swiped));
        AppHost.waitFor("a swipe", () -> swiped.size() == 1);
        MagCardTrackData two = (MagCardTrackData) swiped.get(0);
        // A two-track swipe leaves the first track null and fills only the second.
        assertNull(two.getFirstTrackData());
        assertEquals("6222020000001234=30121010000000000000", two.getSecondTrackData());

        reader.swipe3(swipeListener(swiped));
        AppHost.waitFor("a swipe", () -> swiped.size() == 2);
        // swipe3 sends a MagCardCmd in mode MODE_NONE_ENCRYPT_ALL, which the service keeps in
        // lastCmd.
        assertEquals(MagCardCmd.MODE_NONE_ENCRYPT_ALL, PosServices.MAG_CARD.lastCmd.getMode());
        assertEquals(PosServices.MagCard.TRACKS[0], ((MagCardTrackData) swiped.get(1)).getFirstTrackData());

        // swipeSync blocks and returns the track data directly, here with the third track from
        // TRACKS.
        assertEquals(PosServices.MagCard.TRACKS[2], reader.swipeSync(new MagCardCmd()).getThirdTrackData());
        assertTrue(reader.setPromptTone(false));
        assertFalse(PosServices.MAG_CARD.tone);
        assertEquals(42, reader.getSwipeCardSpeed());
    }

    /** A track that cannot be read is reported by its number. */
    @Test
    public void magneticStripeErrors() throws Exception {
        MagCardManager reader = MagCardManager.getManager(AppHost.app());
        // Making the second track unreadable sends 2 to onError instead of data, and swipeSync
        // throws MagCardException with error id 2, so the track number serves as the error id.
        PosServices.MAG_CARD.badTrack = MagCardManager.MAGCARD_SECOND_TRACK_ERROR;
        List<Object> swiped = new ArrayList<>();
        reader.swipe(swipeListener(swiped));
        AppHost.waitFor("the error", () -> swiped.size() == 1);
        assertEquals("error 2", swiped.get(0));
        assertDeviceError(MagCardException.class, 2, () -> reader.swipeSync(new MagCardCmd()));
    }

    /** Two lines on the small display (GBK), a missing line shown empty, then cleared. */
    @Test
    public void smallDisplay() {
        OledManager oled = OledManager.getManager(AppHost.app());
        assertEquals(0, oled.show("余额", "100.00元"));
        assertArrayEquals(new String[]{"余额", "100.00元"}, PosServices.OLED.lines);
        // A null line reaches the display as an empty string; clear empties both lines.
        assertEquals(0, oled.show(null, "请刷卡"));
        assertArrayEquals(new String[]{"", "请刷卡"}, PosServices.OLED.lines);
        assertEquals(0, oled.clear());
        assertArrayEquals(new String[]{"", ""}, PosServices.OLED.lines);
    }

    /** Main and work keys, a PIN entry encrypted under the PIN key, version, clock, random, raw command. */
    @Test
    public void builtInPinPad() throws Exception {
        PinPadManager pad = PinPadManager.getManager(AppHost.app());
        byte[] mainKey = hex("0123456789ABCDEFFEDCBA9876543210");
        byte[] pinKey = hex("11111111111111112222222222222222");
        // The main key is loaded with its check value from PosServices.kcv; a wrong check value
        // fails with error id 1, as builtInPinPadRules shows.
        pad.loadMainkey(1, mainKey, PosServices.kcv(mainKey));
        // The PIN work key is loaded encrypted under main key 1 with triple DES, alongside the
        // clear key's check value.
        pad.loadWorkKey(PinPadManager.WKEY_TYPE_PIK, 1, 0,
                PosServices.des3(Cipher.ENCRYPT_MODE, mainKey, pinKey), PosServices.kcv(pinKey));
        // The SM4 loads use all-zero keys and check values; they show only that each SM4 key type
        // is accepted by its own method.
        pad.loadSm4Mainkey(PinPadManager.MAINKEY_TYPE_SM4_PIK, 0, new byte[16], new byte[4]);
        pad.loadSm4WorkKey(PinPadManager.WKEY_TYPE_SM4_PIK, PinPadManager.MAINKEY_TYPE_SM4_PIK, 0, new byte[16], new byte[4]);

        List<String> entry = new ArrayList<>();
        pad.getPin(new GetPinCmd(hex("0612")), pinListener(entry));
        // The listener gets six key events and then the encrypted block as hex, seven entries in
        // all.
        AppHost.waitFor("the PIN", () -> entry.size() == 7);
        assertEquals(Arrays.asList("key 1", "key 2", "key 3", "key 4", "key 5", "key 6"), entry.subList(0, 6));
        // Decrypting the block under the clear PIN key gives 06, the count of keys pressed, then
        // 123456 padded with F.
        assertEquals("06123456FFFFFFFF", hex(PosServices.des3(Cipher.DECRYPT_MODE, pinKey, hex(entry.get(6)))));

        assertEquals("PINPAD V2.1.0", new String(pad.getPinVersion().getData()));
        pad.setRTCTime(1767225600L);
        // The value set with setRTCTime comes back unchanged from getRTCTime.
        assertEquals(1767225600L, pad.getRTCTime());
        assertEquals("0123456789ABCDEF", hex(pad.getRandom()));
        assertEquals("3100", hex(pad.sendCmd(hex("3101"))));
    }

    /** Key types out of range are refused before the pad; wrong check values and unknown keys are pad errors. */
    @Test
    public void builtInPinPadRules() throws Exception {
        PinPadManager pad = PinPadManager.getManager(AppHost.app());
        byte[] key = hex("0123456789ABCDEFFEDCBA9876543210");
        // A key type of the wrong family is refused with DeviceArgsException: the SM4 work-key
        // type in loadWorkKey, type 1 in loadSm4Mainkey and the DES work-key type in
        // loadSm4WorkKey.
        assertThrows(DeviceArgsException.class, () -> pad.loadWorkKey(PinPadManager.WKEY_TYPE_SM4_PIK, 1, 0, key, PosServices.kcv(key)));
        assertThrows(DeviceArgsException.class, () -> pad.loadSm4Mainkey(1, 0, key, new byte[4]));
        assertThrows(DeviceArgsException.class, () -> pad.loadSm4WorkKey(PinPadManager.WKEY_TYPE_PIK, 1, 0, key, new byte[4]));
        assertDeviceError(PinpadException.class, 1, () -> pad.loadMainkey(1, key, hex("00000000")));
        // Main key 1 is not loaded in this test, since its load above failed, so the work-key load
        // fails with error id 2.
        assertDeviceError(PinpadException.class, 2, () -> pad.loadWorkKey(PinPadManager.WKEY_TYPE_PIK, 1, 0, key, PosServices.kcv(key)));
        assertThrows(DeviceArgsException.class, () -> pad.setRTCTime(-1));
        List<String> entry = new ArrayList<>();
        // A PIN entry under the same missing key ends in onError, whose reason text carries error
        // id 2.
        pad.getPin(new GetPinCmd(hex("0612")), pinListener(entry));
        AppHost.waitFor("the error", () -> entry.size() == 1);
        assertEquals("error 密码键盘错误 (2)", entry.get(0));
    }

    /** Version, random, baud rate, publish, keys, PIN entry, password, UID, time; the older manager too. */
    @Test
    public void externalPinPad() {
        ExternalPinPadManager pad = ExternalPinPadManager.getManager(AppHost.app());
        pad.open();
        ExternalPINpadUtil.ExternalPINPadVersion version = pad.getVersion();
        assertEquals("SN00000000000042", new String(version.getSn()));
        assertEquals("FW-02.10", new String(version.getFirm()));
        assertEquals("A1B2C3D4E5F60718", hex(pad.getRandom()));
        // setBps returns the pad's answer 00, and the rate byte 4 reaches the service.
        assertEquals("00", hex(pad.setBps((byte) 4, (byte) 0, new byte[0])));
        assertEquals(4, PosServices.EXTERNAL_PIN_PAD.baudRate);
        pad.publishPINPad(hex("0102"), hex("03"), (byte) 0, null, null);
        pad.downloadMkey1((byte) 0, (byte) 1, (byte) 0, hex("A1A2A3A4"), null, null);
        pad.updateWKey((byte) 1, (byte) 1, (byte) 0, hex("B1B2B3B4"), null, null);
        // The downloaded main key and the updated work key are kept by the service under the names
        // main1 and work1/1.
        assertEquals("A1A2A3A4", PosServices.EXTERNAL_PIN_PAD.keys.get("main1"));
        assertEquals("B1B2B3B4", PosServices.EXTERNAL_PIN_PAD.keys.get("work1/1"));

        PinInfo pin = new PinInfo();
        pin.setBeep(true);
        List<String> entry = Collections.synchronizedList(new ArrayList<>());
        pad.getPinWithMethodOne(pin, new IPinPadInputPinCallback.Stub() {
            @Override
            public void onInputKey(int pinLength) {
                entry.add("key " + pinLength);
            }

            @Override
            public void onResult(int ret, byte[] pinBlock) {
                entry.add(ret + " " + hex(pinBlock));
            }
        });
        AppHost.waitFor("the PIN", () -> entry.size() == 5);
        // After four key events the result comes with return code 0 and the PIN block.
        assertEquals("0 00A01234FFFFFFFFFFFF", entry.get(4));

        // setPSW sets the pad password; setTime succeeds with 00 only when that password is its
        // last argument, and getTime then returns the seven time bytes passed.
        pad.setPSW((byte) 0, hex("313233343536"));
        pad.setUID(hex("0A0B0C0D"));
        assertEquals("00", hex(pad.setTime((byte) 0x26, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 5,
                (byte) 0, hex("313233343536"))));
        assertEquals("26010203040505", hex(pad.getTime()));
        assertEquals("0A0B0C0D", hex(PosServices.EXTERNAL_PIN_PAD.uid));
        pad.close();

        // The older manager reaches the same pad service: it returns the same random bytes, and
        // dirSecurityAuthenticate returns 0.
        ExternalPinPadManagerOld old = ExternalPinPadManagerOld.getManager(AppHost.app());
        assertEquals("A1B2C3D4E5F60718", hex(old.getRandom()));
        assertEquals(0, old.dirSecurityAuthenticate((byte) 0, new byte[0], new byte[0]));
    }

    /** A time change needs the pad's password; a version record of another length gives none; PIN modes. */
    @Test
    public void externalPinPadRules() {
        ExternalPinPadManager pad = ExternalPinPadManager.getManager(AppHost.app());
        // With a password other than the one set by setPSW the pad answers 01 and the time stays
        // unchanged.
        assertEquals("01", hex(pad.setTime((byte) 0x26, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 5,
                (byte) 0, hex("00"))));
        PosServices.EXTERNAL_PIN_PAD.version = new byte[40];
        // A version record of 40 bytes, a length getVersion does not accept, makes it return null.
        assertNull(pad.getVersion());

        PinInfo pin = new PinInfo();
        pin.setBeep(true);
        pin.setCancleMode(true);
        pin.setFormat((byte) 2);
        pin.setPinMode(true);
        // Beep, cancel mode, format 2 and PIN mode together give the mode code 0xB5.
        assertEquals((byte) 0xB5, pin.getModeCode());
        pin.setCardno("6222020000001234".getBytes());
        // A sixteen-digit card number is kept as four zero bytes followed by the ASCII of its last
        // twelve digits, 020000001234.
        assertEquals("00000000" + hex("020000001234".getBytes()), hex(pin.getCardno()));
        pin.setCardno("123".getBytes());
        // A three-digit number is not taken, and the earlier card number stays.
        assertEquals("00000000" + hex("020000001234".getBytes()), hex(pin.getCardno()));
    }

    /** A receipt printed pack by pack with its states, a bitmap, the timeout and the printer state. */
    @Test
    public void printer() throws Exception {
        PrinterManager printer = PrinterManager.getManager(AppHost.app());
        List<Integer> states = new ArrayList<>();
        PrinterDataBuilder receipt = new PrinterDataBuilder().append("交易凭证\n".getBytes("GBK"))
                .append("金额: 100.00\n".getBytes("GBK"));
        // print runs asynchronously and reports state 1 and then 0 to the listener; the service's
        // first job holds exactly the builder's bytes.
        printer.print(receipt, states::add);
        AppHost.waitFor("the print", () -> states.size() == 2);
        assertEquals(Arrays.asList(1, 0), states);
        assertArrayEquals(receipt.build(), PosServices.PRINTER.jobs.get(0));

        PrinterDataBuilder big = new PrinterDataBuilder().append(new byte[1000]).append(new byte[700]).append(new byte[500]);
        // Packs of 1000, 700 and 500 bytes reach the service as two jobs of 1700 and 500, so
        // appended packs are merged into larger jobs instead of sent one by one.
        printer.printSync(big);
        assertEquals(Arrays.asList(1700, 500), Arrays.asList(PosServices.PRINTER.jobs.get(1).length,
                PosServices.PRINTER.jobs.get(2).length));

        printer.printBMPSync(Bitmap.createBitmap(384, 100, Bitmap.Config.ARGB_8888));
        // The service records a bitmap by its width, height and print mode.
        assertEquals("384x100 mode 0", PosServices.PRINTER.bitmaps.get(0));
        printer.setWaitingTimeout(30);
        assertEquals(30, PosServices.PRINTER.timeout);
        // With paper present the printer reports state 0.
        assertEquals(0, printer.getState());
    }

    /** Out of paper: the state says so and a synchronous print throws the printer's error. */
    @Test
    public void printerOutOfPaper() throws Exception {
        PrinterManager printer = PrinterManager.getManager(AppHost.app());
        // Taking the paper away turns getState into Printer.NO_PAPER and makes printSync throw
        // PrinterException with code -1 in its reason.
        PosServices.PRINTER.paper = false;
        assertEquals(PosServices.Printer.NO_PAPER, printer.getState());
        PrinterException e = assertThrows(PrinterException.class, () -> printer.printSync(new PrinterDataBuilder().append(new byte[10])));
        assertEquals("打印机错误 (-1)", e.getErrorReason());
    }

    /** The POS platform's feature queries. */
    @Test
    public void posFeatures() {
        // With these four names registered, three of the specific queries and
        // isSupportFeature("nfc") return true, while the battery-voltage and multi-user queries
        // and an unregistered name return false.
        PosServices.POS.features.addAll(Arrays.asList("hotswap", "keypad", "prt-level", "nfc"));
        PosServiceManager pos = PosServiceManager.getDefault();
        assertTrue(pos.isSupportCardHotSwapNewKeyEvent());
        assertTrue(pos.isSupportHwKeypad());
        assertTrue(pos.isSupportSetPrtParamByBatteryLevel());
        assertFalse(pos.isSupportSetPrtParamByBatteryVoltage());
        assertFalse(pos.isSupportMultiUsersCallback());
        assertTrue(pos.isSupportFeature("nfc"));
        assertFalse(pos.isSupportFeature("fingerprint"));
    }

    /**
     * Puts track data objects and "error n" strings into one list, so a test can wait on its size
     * and then tell success from failure.
     */
    private static MagCardManager.OnSwipedListener swipeListener(List<Object> out) {
        return new MagCardManager.OnSwipedListener() {
            @Override
            public void onSwiped(MagCardTrackData data) {
                out.add(data);
            }

            @Override
            public void onError(int index) {
                out.add("error " + index);
            }
        };
    }

    /**
     * Records key counts, the PIN block as hex, "cancel" or the error reason as strings, in the
     * order the callbacks come.
     */
    private static GetPinListener pinListener(List<String> out) {
        return new GetPinListener() {
            @Override
            public void onInputKey(int len) {
                out.add("key " + len);
            }

            @Override
            public void onConfirm(byte[] pinBlock) {
                out.add(hex(pinBlock));
            }

            @Override
            public void onCancel() {
                out.add("cancel");
            }

            @Override
            public void onError(int errorCode) {
                out.add("error " + com.dralero.dev.error.DeviceErrorHandler.getErrorReson(errorCode));
            }
        };
    }
}

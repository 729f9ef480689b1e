/*
 * Exercises the POS library's card managers (chip, PSAM, 4442 and 102 memory, contactless, ID
 * card) and its status-code mapping against the device services that PosServices.register()
 * installs before each test. Most tests get a manager from AppHost.app() and drive it in the order
 * a card session needs: reset or verify before data access, halt at the end. They then check both
 * the returned values and what the service recorded in its public fields, such as apdus, etu, leds
 * or active. Failures go through thrown, assertThrows and assertDeviceError, which turn a status
 * code or a call into the expected exception class and error id. Results delivered to listeners
 * are awaited by polling with AppHost.waitFor.
 */
package com.snail.DoSimCard.jobs.libraries;

import static com.snail.DoSimCard.jobs.libraries.PosServices.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dralero.dev.emv.ICCardLoadToKernelRequstCmdManager;
import com.dralero.dev.error.DeviceArgsException;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceBusyException;
import com.dralero.dev.error.DeviceErrorHandler;
import com.dralero.dev.error.DeviceIndicationException;
import com.dralero.dev.error.DeviceNotFoundException;
import com.dralero.dev.error.DeviceServiceInitException;
import com.dralero.dev.error.DeviceUnkownException;
import com.dralero.dev.error.ICCardException;
import com.dralero.dev.error.Memory102CardException;
import com.dralero.dev.error.Memory4442CardException;
import com.dralero.dev.error.PSAMCardException;
import com.dralero.dev.error.RFCardException;
import com.dralero.dev.error.SerialPortException;
import com.dralero.dev.error.TimeOutException;
import com.dralero.dev.iccard.ICCardManager;
import com.dralero.dev.idcard.IDCardCmd;
import com.dralero.dev.idcard.IDCardManager;
import com.dralero.dev.idcard.IDCardModule;
import com.dralero.dev.memorycard.MemoryCard102Manager;
import com.dralero.dev.memorycard.MemoryCard4442Manager;
import com.dralero.dev.psamcard.PSAMCardManager;
import com.dralero.dev.rfcard.RFCardManager;
import com.dralero.dev.rfcard.RFLegacyManager;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card managers of the bundled POS library, called as an app
 * would, against the stand-ins of their device services (PosServices).
 */
@RunWith(AppRunner.class)
public class PosCardDevicesTest {

    /**
     * Runs before every test so the managers obtained below find their device services registered.
     */
    @Before
    public void services() {
        PosServices.register();
    }

    /** Reset, APDUs, card info, state and halt through the chip card service. */
    @Test
    public void chipCard() throws Exception {
        // The manager is looked up from the application context; reset returns the ATR held in
        // PosServices.IcCard.ATR.
        ICCardManager card = ICCardManager.getManager(AppHost.app());
        assertArrayEquals(PosServices.IcCard.ATR, card.reset());
        assertEquals("9000", hex(card.apdu(hex("00A40000023F00"))));
        // Each APDU gets its own answer: the first is only the status 9000, the second has eight
        // data bytes before it.
        assertEquals("11223344556677889000", hex(card.apdu(hex("0084000008"))));
        assertTrue(card.set(hex("01")));
        // The card reports state 2 while active after reset and set, and 1 once halted.
        assertEquals(2, card.state());
        assertTrue(card.halt());
        assertEquals(1, card.state());
        // The service keeps every APDU it received as hex text, in order; reset, set and halt are
        // not in this list.
        assertEquals(Arrays.asList("00A40000023F00", "0084000008"), PosServices.IC_CARD.apdus);
    }

    /** The service's codes come back as the exceptions of the device and error they name. */
    @Test
    public void chipCardErrors() throws Exception {
        ICCardManager card = ICCardManager.getManager(AppHost.app());
        // No reset precedes this APDU in this test, and the service answers with error id 2,
        // raised as ICCardException.
        assertDeviceError(ICCardException.class, 2, () -> card.apdu(hex("0084000008")));
        // An empty parameter array ends in DeviceArgsException, the class that status -6 maps to
        // below.
        assertThrows(DeviceArgsException.class, () -> card.set(new byte[0]));
        PosServices.IC_CARD.inserted = false;
        // With the card removed even state() fails, with error id 1; the returned exception's
        // reason combines the device's name with the id in parentheses.
        DeviceIndicationException e = assertDeviceError(ICCardException.class, 1, card::state);
        assertEquals("IC卡错误 (1)", e.getErrorReason());
    }

    /** The status codes of every device service and the exceptions they stand for. */
    @Test
    public void errorCodesMapToExceptions() throws Exception {
        // The negative codes -1 to -6 are generic statuses, each mapped to its own exception class
        // whatever the device.
        assertEquals(DeviceUnkownException.class, thrown(-1).getClass());
        assertEquals(TimeOutException.class, thrown(-2).getClass());
        assertEquals(DeviceBusyException.class, thrown(-3).getClass());
        assertEquals(DeviceServiceInitException.class, thrown(-4).getClass());
        assertEquals(DeviceNotFoundException.class, thrown(-5).getClass());
        assertEquals(DeviceArgsException.class, thrown(-6).getClass());
        // A device's code comes from its exception class: the code built by RFCardException with
        // error id 7 is turned back into RFCardException, and likewise for the serial port class.
        assertEquals(RFCardException.class, thrown(new RFCardException((short) 7).getErrorCode()).getClass());
        assertEquals(SerialPortException.SerialPort1Exception.class,
                thrown(new SerialPortException.SerialPort1Exception((short) 3).getErrorCode()).getClass());
        // a device without an exception class, and an error id of 0, are unknown errors
        assertEquals(DeviceUnkownException.class, thrown(0x80090001).getClass());
        assertEquals(DeviceUnkownException.class, thrown(0x80030000).getClass());
        // and back: an exception gives the code it came from
        assertEquals(-2, DeviceErrorHandler.exceptionToCode(new TimeOutException()));
        // Round trip: the code of a Memory4442CardException with error id 5 goes through
        // throwException and exceptionToCode and comes back unchanged, as -2 does for
        // TimeOutException.
        int code = new Memory4442CardException((short) 5).getErrorCode();
        assertEquals(code, DeviceErrorHandler.exceptionToCode((DeviceBaseException) thrown(code)));
        // Code 0 has an empty reason, while -6 has a text; getErrorReson gives text only for codes
        // it knows.
        assertEquals("", DeviceErrorHandler.getErrorReson(0));
        assertEquals("参数错误", DeviceErrorHandler.getErrorReson(-6));
    }

    /** The app's answers to the EMV kernel reach it; a malformed answer is refused. */
    @Test
    public void emvKernelAnswers() throws Exception {
        // EmvKernel records each answer it receives under a name, as hex text; the manager passes
        // the app's answers on to it.
        PosServices.EmvKernel kernel = new PosServices.EmvKernel();
        ICCardLoadToKernelRequstCmdManager answers = new ICCardLoadToKernelRequstCmdManager(kernel);
        answers.appConfigData(hex("9F3501229F330360F8C8"));
        answers.amountByUser(hex("000000010000"));
        answers.pinByUser(hex("01"));
        answers.panInfoConfirm((byte) 1);
        answers.resultOfElectricCashTip();
        assertEquals("000000010000", kernel.answers.get("amount"));
        assertEquals("9F3501229F330360F8C8", kernel.answers.get("appConfig"));
        assertEquals("01", kernel.answers.get("panConfirm"));
        // resultOfElectricCashTip carries no data, so it is recorded as an empty string.
        assertEquals("", kernel.answers.get("electricCashTip"));
        // A two-byte amount is refused with DeviceArgsException, where the six-byte amount above
        // was accepted.
        assertThrows(DeviceArgsException.class, () -> answers.amountByUser(hex("0100")));
    }

    /** The built-in reader opened and searched hands the card to the listener on the main thread. */
    @Test
    public void idCardByBuiltInReader() {
        IDCardManager reader = IDCardManager.getManager(AppHost.app());
        List<IDCardModule> read = new ArrayList<>();
        reader.open();
        // The card does not come back as a return value but through the listener on the main
        // thread, so the test polls the list with waitFor before reading it.
        reader.searchIDCard(0, read::add);
        AppHost.waitFor("the card", () -> !read.isEmpty());
        IDCardModule card = read.get(0);
        assertEquals("张三", card.getName());
        assertEquals("110101199003071233", card.getIdNumber());
        assertEquals("20150101-20350101", card.getValidity());
        assertTrue(card.getPhoto().length > 0);

        // After close, the same search still answers the listener, with a null card, so a listener
        // can get null rather than nothing.
        reader.close();
        reader.searchIDCard(0, read::add);
        AppHost.waitFor("the answer of a closed reader", () -> read.size() == 2);
        assertNull(read.get(1));
    }

    /** The serial module's frames: header, length of command and data, command, data, XOR. */
    @Test
    public void idCardCommandFrames() {
        // Worked frame: header AAAAAA9669, length 0002 for command 20 and data 01, then the check
        // byte 23 = 00^02^20^01, the XOR of length, command and data without the header.
        assertEquals("AAAAAA966900022001" + "23", hex(new IDCardCmd((byte) 0x20, (byte) 0x01).getCmdByte()));
        // CMD_OPEN alone gives length 0001 and the check byte 00^01^04 = 05.
        assertEquals("AAAAAA9669000104" + "05", hex(new IDCardCmd(IDCardCmd.CMD_OPEN).getCmdByte()));
        // The no-argument constructor gives command 00, so the check byte is 00^01^00 = 01.
        assertEquals("AAAAAA9669000100" + "01", hex(new IDCardCmd().getCmdByte()));
    }

    /** A 4442 card: reset, ATR, verify, write, read back, change the password. */
    @Test
    public void memoryCard4442() throws Exception {
        MemoryCard4442Manager card = MemoryCard4442Manager.getManager(AppHost.app());
        assertTrue(card.reset());
        assertEquals("A2131091", hex(card.readAtrData()));
        // Verifying the password FFFFFF allows the write; memoryCard4442Rules shows a write before
        // verify failing with error id 3.
        assertTrue(card.verify((byte) 0, hex("FFFFFF")));
        assertTrue(card.write((byte) 0x40, hex("CAFE0001")));
        assertEquals("CAFE0001", hex(card.read((byte) 0x40, (byte) 4)));
        card.changePassword(hex("123456"));
        // After changePassword the secure data reads as the byte 07 followed by the new three-byte
        // password.
        assertEquals("07123456", hex(card.readSecureData()));
    }

    /** Password length, wrong passwords up to the lock, writes before verify and to protected bytes. */
    @Test
    public void memoryCard4442Rules() throws Exception {
        MemoryCard4442Manager card = MemoryCard4442Manager.getManager(AppHost.app());
        // No verify has happened yet in this test, so the write fails with error id 3.
        assertDeviceError(Memory4442CardException.class, 3, () -> card.write((byte) 0x40, hex("01")));
        assertTrue(card.verify((byte) 0, hex("FFFFFF")));
        // A two-byte password is refused; the passwords given to verify and accepted by
        // changePassword are three bytes.
        assertThrows(DeviceArgsException.class, () -> card.changePassword(hex("1234")));
        // Protects the two bytes at address 0 with their current contents; after this, a write to
        // address 0 fails with error id 4.
        assertTrue(card.writeProtectData((byte) 0, card.read((byte) 0, (byte) 2)));
        assertDeviceError(Memory4442CardException.class, 4, () -> card.write((byte) 0, hex("00")));
        // The first protection byte reads FC: its two low bits are cleared, one for each of the
        // two protected addresses.
        assertEquals("FCFFFFFF", hex(card.readProtectData()));

        card.reset();
        // After the reset, two wrong passwords give error id 1 and the third gives 2; from then on
        // even the right password FFFFFF gives 2, so the card stays locked.
        assertDeviceError(Memory4442CardException.class, 1, () -> card.verify((byte) 0, hex("000000")));
        assertDeviceError(Memory4442CardException.class, 1, () -> card.verify((byte) 0, hex("000000")));
        assertDeviceError(Memory4442CardException.class, 2, () -> card.verify((byte) 0, hex("000000")));
        assertDeviceError(Memory4442CardException.class, 2, () -> card.verify((byte) 0, hex("FFFFFF")));
    }

    /** A 102 card: verify, write, read, erase a range, change the password; its rules. */
    @Test
    public void memoryCard102() throws Exception {
        MemoryCard102Manager card = MemoryCard102Manager.getManager(AppHost.app());
        assertTrue(card.reset());
        assertEquals(1, card.state());
        // A wrong password fails with error id 1, yet the right password F0F0 is accepted right
        // after it.
        assertDeviceError(Memory102CardException.class, 1, () -> card.verifyPassword(hex("0000")));
        assertTrue(card.verifyPassword(hex("F0F0")));
        assertTrue(card.write(0x10, 4, hex("01020304")));
        // Worked example: 01 02 03 04 are written at 0x10 to 0x13, swipeData(0x11, 0x12) erases
        // 0x11 and 0x12 to FF, so four bytes read from 0x10 give 01FFFF04 and both ends of the
        // range are erased.
        assertTrue(card.swipeData(0x11, 0x12));
        assertEquals("01FFFF04", hex(card.read(0x10, 4)));
        // A three-byte password is refused; the two-byte one is accepted and is the one that
        // verifies after the reset.
        assertThrows(DeviceArgsException.class, () -> card.changePassword(hex("A1A2A3")));
        card.changePassword(hex("A1A2"));
        card.reset();
        assertTrue(card.verifyPassword(hex("A1A2")));
    }

    /** The PSAM card of slot 1: reset, APDU, ETU and CLK; a slot without a service has no manager. */
    @Test
    public void psamCard() throws Exception {
        PSAMCardManager psam = PSAMCardManager.getManager(AppHost.app(), PSAMCardManager.PSAMCARD_1);
        // Before the reset the PSAM APDU fails with error id 2 in PSAMCard1Exception, whose reason
        // names slot 1.
        DeviceIndicationException e = assertDeviceError(PSAMCardException.PSAMCard1Exception.class, 2,
                () -> psam.apdu(hex("0084000008")));
        assertEquals("PSAM卡1错误 (2)", e.getErrorReason());
        assertArrayEquals(PosServices.Psam.ATR, psam.reset());
        assertEquals("01020304050607089000", hex(psam.apdu(hex("0084000008"))));
        // The ETU byte given to setETU reaches the service's etu field unchanged.
        assertTrue(psam.setETU((byte) 0x5C));
        assertEquals(0x5C, PosServices.PSAM_1.etu);
        assertTrue(psam.setCLK((byte) 0x02));

        // getManager returns null for slot 2 and for slot number 3, so callers must check for null
        // before use.
        assertNull(PSAMCardManager.getManager(AppHost.app(), PSAMCardManager.PSAMCARD_2));
        assertNull(PSAMCardManager.getManager(AppHost.app(), 3));
    }

    /** LED, beep and the card-detect listener (cid, uid, ats) on the main thread. */
    @Test
    public void contactlessHost() throws Exception {
        RFCardManager rf = RFCardManager.getManager(AppHost.app());
        assertTrue(rf.setLed(hex("01")));
        assertTrue(rf.pwmBeep(hex("04")));
        List<String> events = new ArrayList<>();
        // Each callback becomes a string in one list, so the order of scan, card and failure
        // events can be compared as a whole.
        RFCardManager.RFCardHostListener listener = new RFCardManager.RFCardHostListener() {
            @Override
            public void scanChanged(int result) {
                events.add("scan " + result);
            }

            @Override
            public void onCardInfo(byte cid, byte[] uid, byte[] ats) {
                events.add("card " + cid + " " + hex(uid) + " " + hex(ats));
            }

            @Override
            public void onFail(int ret) {
                events.add("fail " + DeviceErrorHandler.getErrorReson(ret));
            }
        };
        // Registering starts detection; the events arrive on the main thread, so the test waits
        // until two have come.
        rf.registCardHostListener(listener);
        AppHost.waitFor("the card", () -> events.size() == 2);
        assertEquals(Arrays.asList("scan 1", "card 1 04A1B2C3 0578807002"), events);
        // LED and beep calls are recorded by the service as hex text, one entry per call.
        rf.unRegistCardHostListener();
        assertEquals(Arrays.asList("01"), PosServices.RF_CARD.leds);
        assertEquals(Arrays.asList("04"), PosServices.RF_CARD.beeps);

        // With the card out of the field, a second registration ends in onFail; the list keeps the
        // earlier two events, so the fourth entry holds this failure's reason with error id 1.
        PosServices.RF_CARD.inField = false;
        rf.registCardHostListener(listener);
        AppHost.waitFor("the failure", () -> events.size() == 4);
        assertEquals("fail 非接卡错误 (1)", events.get(3));
    }

    /** Reset, ATQA, type, MIFARE authenticate/write/read, APDU, halt, LED and beep. */
    @Test
    public void contactlessCard() throws Exception {
        RFLegacyManager rf = RFLegacyManager.getManager(AppHost.app());
        // reset returns the ATS held in PosServices.RfCard.ATS; getATQA and getType then describe
        // the same card.
        assertArrayEquals(PosServices.RfCard.ATS, rf.reset());
        assertEquals("0400", hex(rf.getATQA()));
        assertEquals(RFCardManager.MIFARE_CLASSIC, rf.getType());
        // The three operaM1 calls authenticate, write sixteen bytes and read the same sixteen
        // bytes back.
        rf.operaM1(hex("6004FFFFFFFFFFFF"));
        rf.operaM1(hex("A004" + "00112233445566778899AABBCCDDEEFF"));
        assertEquals("00112233445566778899AABBCCDDEEFF", hex(rf.operaM1(hex("3004"))));
        assertEquals("6A82", hex(rf.apdu(hex("00A404000E"))));
        assertEquals(2, rf.state());
        assertTrue(rf.halt());
        assertTrue(rf.setLed(hex("02")));
        assertTrue(rf.pwmBeep(hex("01")));
    }

    /** A wrong key, a read after halt and a card gone from the field are device errors. */
    @Test
    public void contactlessCardErrors() throws Exception {
        RFLegacyManager rf = RFLegacyManager.getManager(AppHost.app());
        rf.reset();
        // A wrong key fails with error id 2, and the read that follows without a good
        // authentication fails with 2 as well.
        assertDeviceError(RFCardException.class, 2, () -> rf.operaM1(hex("6004000000000000")));
        assertDeviceError(RFCardException.class, 2, () -> rf.operaM1(hex("3004")));
        rf.halt();
        // After halt the card no longer answers reads, and the error id becomes 1.
        assertDeviceError(RFCardException.class, 1, () -> rf.operaM1(hex("3004")));
        PosServices.RF_CARD.inField = false;
        // With the card out of the field both reset and getType fail with error id 1, and the
        // service is left inactive.
        assertDeviceError(RFCardException.class, 1, rf::reset);
        assertDeviceError(RFCardException.class, 1, rf::getType);
        assertFalse(PosServices.RF_CARD.active);
    }

    // ---- helpers

    interface DeviceCall {
        /**
         * Lets tests pass calls that throw checked exceptions, as lambdas or method references
         * such as card::state.
         */
        void call() throws Exception;
    }

    /**
     * Returns whatever throwException raises for the code; a code that raises nothing fails the
     * test with an AssertionError naming it.
     */
    static Exception thrown(int code) {
        try {
            DeviceErrorHandler.throwException(code);
        } catch (Exception e) {
            return e;
        }
        throw new AssertionError("no exception for " + code);
    }

    /**
     * Returns the caught exception cast to the expected type so the caller can inspect it; an
     * exception of any other type is rethrown unchanged so the real cause shows.
     */
    static <T extends Exception> T assertThrows(Class<T> type, DeviceCall call) throws Exception {
        try {
            call.call();
        } catch (Exception e) {
            if (type.isInstance(e)) {
                return type.cast(e);
            }
            throw e;
        }
        // fail throws, so the return after it is reached only if fail returns.
        fail("expected " + type.getSimpleName());
        return null;
    }

    /**
     * Checks the class and also the error id, which getErrorId takes from the exception's code;
     * the exception is returned so tests can compare its reason text.
     */
    static DeviceIndicationException assertDeviceError(Class<? extends DeviceIndicationException> type, int errorId,
                                                       DeviceCall call) throws Exception {
        DeviceIndicationException e = assertThrows(type, call);
        assertEquals(errorId, DeviceIndicationException.getErrorId(e.getErrorCode()));
        return e;
    }
}

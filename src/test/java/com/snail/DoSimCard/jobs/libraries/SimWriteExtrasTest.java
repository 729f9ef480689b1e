/*
 * Drives the SIM write library's subscription, SIM-state and HTTP helpers through the SimPhoneBook
 * fixture and the server from AppHost, then checks both the results the library returns and what
 * it left in the phone book or the server's statistics rows. Subscription payloads are built as
 * JSON by subscription() and DES-encrypted by encrypt() with the same key the library is given, so
 * a wrong key or malformed JSON can be tested one step at a time. The phone book is registered
 * again before each test, so entries, written rows and the refuse flag start fresh.
 */
package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.gd.ti.mvnoroaminglpa.URLConn;
import org.gd.ti.mvnoroaminglpa.mvnoroaminglpa;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.StubData;

/**
 * The SIM write library's calls beyond (org.gd.ti.mvnoroaminglpa), made as the write
 * screen would, against the phone's SIM phone book (ADN, content://icc//adn, played by
 * SimPhoneBook) and the stand-in server (URLConn).
 */
@RunWith(AppRunner.class)
public class SimWriteExtrasTest {
    /**
     * Key for both encrypt() and the library; encrypt() uses only its first 8 bytes, so any key
     * passed to it must be at least that long ("otherkey" is exactly 8).
     */
    private static final String KEY = "k3y#2024";
    /**
     * Read from the test properties and used in both the phone book's iccid entry and every
     * payload, so the library's ICCID check and getMainIccid compare against the same value.
     */
    private static final String ICCID = StubData.properties("sim.properties").getProperty("iccid");

    private Activity activity;
    private SimPhoneBook sim;

    @Before
    public void setUp() {
        sim = Robolectric.setupContentProvider(SimPhoneBook.class, "icc");
        // A plain activity is enough as the library's context; passing null instead is what
        // produces code "11" below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Version, the SIM's ICCID from the phone book, SIM state, and a subscription written with its key. */
    @Test
    public void subscriptionWithKey() throws Exception {
        assertEquals("V1.0.3.1", mvnoroaminglpa.getVersion());
        // The fixture stores the ICCID nibble-swapped, so getting the plain value back shows the
        // library swaps each digit pair back when reading the phone book.
        assertEquals(ICCID, mvnoroaminglpa.getMainIccid(activity, ""));

        TelephonyManager phone = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's subscriber id is the IMSI the library compares with: a match gives "0" and
        // a different IMSI gives "1".
        shadowOf(phone).setSubscriberId("460011234567890");
        assertEquals("0", mvnoroaminglpa.isSimReady(phone, "460011234567890"));
        assertEquals("1", mvnoroaminglpa.isSimReady(phone, "460019999999999"));

        String[] result = mvnoroaminglpa.operateSubscription(activity, "", encrypt(KEY,
                "{\"mdn\":\"13800000001\",\"iccid\":\"" + ICCID + "\",\"imsi\":\"460011234567890\",\"oldimsi\":\"\","
                        + "\"opertype\":\"06\",\"data\":\"2,x,A0B1C2D3,OTA1,E4F5A6B7,OTA2\"}"));
        // The array echoes mdn, iccid, imsi, oldimsi and opertype from the decrypted JSON after
        // the status, with an empty last element on success.
        assertArrayEquals(new String[]{"success", "13800000001", ICCID, "460011234567890", "", "06", ""}, result);
        // The data field starts with a count (2) and then lists number,tag pairs; each pair was
        // inserted as tag then number, in the order given.
        assertEquals("[OTA1 A0B1C2D3, OTA2 E4F5A6B7]", sim.written.toString());
        // The book started with one entry and gained two inserts, so a size of 1 means two entries
        // were deleted again before the call returned.
        assertEquals(1, sim.entries.size());
    }

    /** Each refusal has its code: no data, no screen, wrong key, bad or short JSON, no items, bad count, SIM refusal. */
    @Test
    public void subscriptionRefusals() throws Exception {
        // Codes follow the input fault: empty data "00", no activity "11", undecryptable data
        // "01", JSON lacking fields "03", an empty data list "04", a count that is not a number
        // "08", and an insert the SIM refuses "09".
        assertEquals("00", mvnoroaminglpa.operateSubscription(activity, "", "", KEY)[0]);
        assertEquals("11", mvnoroaminglpa.operateSubscription(null, "", "abc", KEY)[0]);
        assertEquals("01", mvnoroaminglpa.operateSubscription(activity, "", encrypt("otherkey", "{}"), KEY)[0]);
        assertEquals("03", mvnoroaminglpa.operateSubscription(activity, "", encrypt(KEY, "{\"mdn\":\"1\"}"), KEY)[0]);
        assertEquals("03", mvnoroaminglpa.operateSubscription(activity, "", encrypt(KEY, "{}"), KEY)[0]);
        assertEquals("04", mvnoroaminglpa.operateSubscription(activity, "", encrypt(KEY, subscription("")), KEY)[0]);
        assertEquals("08", mvnoroaminglpa.operateSubscription(activity, "", encrypt(KEY, subscription("x,y")), KEY)[0]);
        // From here every insert returns null, which is how the one-pair write below fails with
        // "09".
        sim.refuse = true;
        assertEquals("09", mvnoroaminglpa.operateSubscription(activity, "", encrypt(KEY, subscription("1,x,A0,T1")), KEY)[0]);

        TelephonyManager phone = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        // With no subscriber id the state is "2"; an empty expected IMSI gives "4"; a null
        // TelephonyManager gives "3".
        shadowOf(phone).setSubscriberId("");
        assertEquals("2", mvnoroaminglpa.isSimReady(phone, "460011234567890"));
        shadowOf(phone).setSubscriberId("460011234567890");
        assertEquals("4", mvnoroaminglpa.isSimReady(phone, ""));
        assertEquals("3", mvnoroaminglpa.isSimReady(null, ""));
    }

    /** URLConn GET (with and without line ends) and POST against the stand-in; a failed request gives null. */
    @Test
    public void urlRequests() {
        AppHost.server();
        // The GET variant keeps a CRLF after the body, while the NoSpace variant returns the body
        // without it; the POST pair below differs the same way ("ok\r\n" against "ok").
        String place = URLConn.urlReqByGet("http://api.map.baidu.com/location/ip?ak=k1", "UTF-8");
        assertTrue(place, place.contains("\"status\":0") && place.endsWith("\r\n"));
        assertTrue(URLConn.urlReqByGetNoSpace("http://api.map.baidu.com/location/ip?ak=k1", "UTF-8").endsWith("}"));
        // A nanoTime marker picks out only this test's statistics rows among rows that other tests
        // may have left on the server.
        String marker = "m" + System.nanoTime();
        assertEquals("ok\r\n", URLConn.urlReqByPost("http://stat.example/sim", "step=write&id=" + marker, "UTF-8"));
        assertEquals("ok", URLConn.urlReqByPostNs("http://stat.example/sim", "step=done&id=" + marker, "UTF-8"));
        List<String> steps = new ArrayList<>();
        for (JsonObject row : AppHost.server().misc().statisticsRows()) {
            if (row.toString().contains(marker)) steps.add(row.getAsJsonObject("params").get("step").getAsString());
        }
        // The order of the steps shows the two POSTs were recorded in the order they were sent.
        assertEquals("[write, done]", steps.toString());
        // A request the server does not answer with a body yields null rather than an exception.
        assertNull(URLConn.urlReqByGet("http://push.example/none", "UTF-8"));
    }

    private static String subscription(String data) {
        return "{\"mdn\":\"13800000001\",\"iccid\":\"" + ICCID + "\",\"imsi\":\"460011234567890\",\"oldimsi\":\"\","
                + "\"opertype\":\"06\",\"data\":\"" + data + "\"}";
    }

    /** The platform's SMS data: DES (ECB, PKCS5) with the key's first 8 bytes, Base64. */
    private static String encrypt(String key, String text) throws Exception {
        // DES in ECB mode with PKCS5 padding, so any length of text is padded to whole 8-byte
        // blocks before Base64 encoding without line breaks.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 8).getBytes(StandardCharsets.UTF_8), "DES"));
        return Base64.encodeToString(des.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * The SIM's phone book (ADN) as the phone's "icc" provider shows it (test fixture): an "iccid"
     * entry holding the ICCID nibble-swapped, as the card stores it; each entry written is kept in
     * order, and a delete removes the matching entries. When refusing, nothing can be written.
     */
    public static class SimPhoneBook extends ContentProvider {
        /**
         * Rows of {name, number} as the query cursor shows them; the first row is the swapped
         * ICCID added in onCreate.
         */
        final List<String[]> entries = new ArrayList<>();
        /**
         * A log of every successful insert as "tag number"; delete never touches it, so it still
         * shows writes whose entries were removed later.
         */
        final List<String> written = new ArrayList<>();
        boolean refuse;

        @Override
        public boolean onCreate() {
            // Swaps each pair of digits, e.g. "1234" becomes "2143"; with an odd length the last
            // digit is dropped, because the loop needs both characters of a pair.
            StringBuilder swapped = new StringBuilder();
            for (int i = 0; i + 1 < ICCID.length(); i += 2) {
                swapped.append(ICCID.charAt(i + 1)).append(ICCID.charAt(i));
            }
            entries.add(new String[]{"iccid", swapped.toString()});
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are all ignored: every query returns every
            // entry.
            MatrixCursor c = new MatrixCursor(new String[]{"name", "number"});
            for (String[] e : entries) c.addRow(e);
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (refuse) return null;
            // The values arrive under "tag" and "number", and the tag is shown as the "name"
            // column in later queries.
            entries.add(new String[]{values.getAsString("tag"), values.getAsString("number")});
            written.add(values.getAsString("tag") + " " + values.getAsString("number"));
            // The returned Uri ends in the new entry count, e.g. ".../3" after the second write
            // into a book that began with one entry; a null return means refusal.
            return Uri.withAppendedPath(uri, String.valueOf(entries.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = entries.size();
            // Only entries matching both args[0] (name) and args[1] (number) are removed; the
            // selection text is ignored, and the count removed is returned.
            entries.removeIf(e -> e[0].equals(args[0]) && e[1].equals(args[1]));
            return before - entries.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}

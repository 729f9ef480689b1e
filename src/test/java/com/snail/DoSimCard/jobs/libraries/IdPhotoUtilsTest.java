package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.pelderex.utils.Utils;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.StubData;

/**
 * The reader utilities of com.pelderex.utils.Utils, called as a reader client would:
 * the ID photo decoder (native; the stand-in of the vendor decoder refuses, having no licence),
 * the reader address correction and the cleaning of card texts.
 */
@RunWith(AppRunner.class)
public class IdPhotoUtilsTest {

    /** The photo decoder refuses; the address is corrected; card texts are cleaned. */
    @Test
    public void readerUtilities() {
        assertNull(Utils.decodeWlt(new byte[1024]));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice pos = adapter.getRemoteDevice("AA:0E:0B:DD:EE:FF");
        assertEquals("AA:0E:0E:DD:EE:FF", Utils.getValidDev(pos).getAddress());
        BluetoothDevice other = adapter.getRemoteDevice("AA:0E:0C:DD:EE:FF");
        assertSame(other, Utils.getValidDev(other));

        String name = StubData.properties("idcard.properties").getProperty("name");
        assertEquals(name, Utils.clearNeedlessChar(name.charAt(0) + " " + name.substring(1) + "\u3000 \0\0\0"));
        assertEquals("110101199003071233", Utils.clearNeedlessChar("1101 0119 9003 0712 33\0garbage"));
    }

    /** A leading NUL leaves the text empty; empty and null texts stay as they are. */
    @Test
    public void cleaningRules() {
        assertEquals("", Utils.clearNeedlessChar("\0 a b c"));
        assertEquals("", Utils.clearNeedlessChar(""));
        assertNull(Utils.clearNeedlessChar(null));
    }
}

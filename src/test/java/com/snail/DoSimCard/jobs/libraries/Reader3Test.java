/*
 * Tests the Bluetooth ID card reader client against Reader3 listening on the RFCOMM socket the
 * client opens under Robolectric. connect must enable the adapter before connectBt, and only after
 * a successful connect does Communication.mSocket exist for Reader3.attach to read and write. Each
 * test calls client methods and checks both their results and Reader3's log of received commands.
 * disconnect stops the reader thread before closing the client link.
 */
package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.dallavex.BtReaderClient;
import com.dallavex.CRC16;
import com.dallavex.Communication;
import com.dallavex.globalEnum;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The reader-3 client's calls beyond reading a card (com.dallavex.BtReaderClient),
 * made as a reader screen would over an RFCOMM link to the reader stand-in (Reader3).
 */
@RunWith(AppRunner.class)
public class Reader3Test {
    /**
     * Twenty-four ASCII bytes, the length of the DESede key Reader3 encrypts the certificate with.
     */
    private static final byte[] KEY = "0123456789abcdefFEDCBA98".getBytes(StandardCharsets.US_ASCII);

    private BtReaderClient client;
    private Reader3 reader;

    @Before
    public void connect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        client = new BtReaderClient(screen);
        assertTrue(client.connectBt("20:16:05:12:34:56"));
        reader = Reader3.attach(Communication.mSocket);
    }

    @After
    public void disconnect() {
        reader.stop();
        assertTrue(client.disconnect());
    }

    /** Handshake, random number, key update, the certificate read as ID info XML. */
    @Test
    public void certificateAsXml() {
        assertTrue(client.id2ShakeHand());
        HashMap<String, Object> random = client.getRandomNbr();
        assertEquals(0, random.get("resultFlag"));
        // The hex form of the 24 bytes A0 to B7 that Reader3 generates for function 1.
        assertEquals("A0A1A2A3A4A5A6A7A8A9AAABACADAEAFB0B1B2B3B4B5B6B7", random.get("resultNbr"));
        // The argument is the key in hex followed by 16 more hex digits, yet the reader must end
        // up holding only the 24 key bytes.
        HashMap<String, Object> update = client.updateKey(PosServices.hex(KEY) + "0011223344556677");
        assertEquals(0, update.get("resultFlag"));
        assertTrue(Arrays.equals(KEY, reader.key));

        // Reader3 encrypts the certificate with the key it last received, and the XML fields are
        // expected to come from the card's properties file.
        String xml = client.readCert(new String(KEY, StandardCharsets.US_ASCII));
        assertTrue(xml, xml.contains("<Result ResultFlag=\"0\" ErrorMsg=\"\">"));
        assertTrue(xml, xml.contains("<PartyName>张三"));
        assertTrue(xml, xml.contains("<Gender>1</Gender><Nation>汉族</Nation><BornDay>19900307</BornDay>"));
        assertTrue(xml, xml.contains("<CertNumber>110101199003071233</CertNumber>"));
        assertTrue(xml, xml.contains("<EffDate>20150101</EffDate><ExpDate>20350101</ExpDate>"));
        // The reader must see the handshake first and then the three SDsEs functions in call
        // order, with nothing else in between.
        assertEquals(Arrays.asList("framed 0/1", "SDsEs 1", "SDsEs 2", "SDsEs 3"), reader.commands);
    }

    /** A card laid on the reader is received and read back as text; the text file is used up. */
    @Test
    public void cardLaidOnReader() {
        reader.layCard();
        assertEquals(globalEnum.GetDataSuccess, client.ReadCard());
        String info = client.ReadCardInfo();
        assertTrue(info, info.startsWith("姓名：张三"));
        assertTrue(info, info.contains(" 性别：1 民族：汉族 出生日期：19900307 "));
        assertTrue(info, info.contains("身份证号：110101199003071233 "));
        assertTrue(info, info.endsWith("有效期：20150101-20350101"));
        // A second read of the same card gives the file-read failure text, because the text file
        // is consumed by the first read.
        assertEquals("读取身份证信息文件失败！", client.ReadCardInfo());
    }

    /** A key shorter than its 8-byte check is refused before the reader; no card gives an error. */
    @Test
    public void refusals() {
        // Ten hex digits, shorter than the 8-byte check alone, must be refused without contacting
        // the reader.
        HashMap<String, Object> update = client.updateKey("0011223344");
        assertEquals(-1, update.get("resultFlag"));
        assertEquals("Key不能为空", update.get("errorMsg"));
        assertEquals(globalEnum.D_ERROR, client.ReadCard());
        assertTrue(reader.commands.isEmpty());
        // The checksum of the nine digits is compared with 0x31C3 after masking, because the
        // method returns a signed short.
        assertEquals(0x31C3, CRC16.getCrc16("123456789".getBytes(StandardCharsets.US_ASCII), 9) & 0xFFFF);
    }
}

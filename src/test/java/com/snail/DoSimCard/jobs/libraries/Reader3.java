package com.snail.DoSimCard.jobs.libraries;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import com.dallavex.CRC16;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.StubData;

/**
 * Plain stand-in of the reader-3 Bluetooth ID card reader (test fixture), at the other end of the
 * RFCOMM socket the reader client opened (Robolectric's shadow socket). It answers the two
 * protocols the client speaks: framed commands (8 x 55, 04, length, command, data, CRC16, 06; the
 * handshake) and "SDsEs" commands (length, function, data, XOR; random number, key update, read
 * certificate), and, when a card is laid on it, sends the card as an ID card module frame
 * (AA AA AA 96 69 ... 90, 256 bytes of text, 1024 bytes of photo). The card is the one of
 * stubs/idcard.properties; the certificate is encrypted with the key last updated.
 */
final class Reader3 implements Runnable {
    private final InputStream fromClient;
    private final OutputStream toClient;
    final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    volatile byte[] key = new byte[24];
    private volatile boolean running = true;

    private Reader3(BluetoothSocket socket) {
        fromClient = shadowOf(socket).getOutputStreamSink();
        toClient = shadowOf(socket).getInputStreamFeeder();
    }

    static Reader3 attach(BluetoothSocket socket) {
        Reader3 reader = new Reader3(socket);
        Thread t = new Thread(reader, "reader-3");
        t.setDaemon(true);
        t.start();
        return reader;
    }

    void stop() {
        running = false;
    }

    @Override
    public void run() {
        try {
            while (running) {
                if (fromClient.available() == 0) {
                    Thread.sleep(5);
                    continue;
                }
                int first = fromClient.read();
                if (first == 0x55) {
                    framed();
                } else if (first == 'S') {
                    sdses();
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client closed the link
        }
    }

    /** A framed command: the rest of the 8 x 55, 04, length, its bytes (command, data), CRC, 06. */
    private void framed() throws IOException {
        read(7 + 1);
        byte[] len = read(2);
        int n = (len[0] & 0xFF) + (len[1] & 0xFF) * 256;
        byte[] body = read(n - 2 + 3);
        byte main = body[1];
        byte func = body[2];
        commands.add("framed " + main + "/" + func);
        // the handshake is answered with status 00
        byte[] answer = {6, 0, 0, main, func, 0x00};
        short crc = CRC16.getCrc16(answer, answer.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 8; i++) out.write(0x55);
        out.write(0x04);
        out.write(answer, 0, answer.length);
        out.write(crc & 0xFF);
        out.write((crc >> 8) & 0xFF);
        out.write(0x06);
        send(out.toByteArray());
    }

    /** An "SDsEs" command: "DsEs", length (function and data), function, data, XOR. */
    private void sdses() throws IOException {
        read(4);
        byte[] len = read(2);
        int n = (len[0] & 0xFF) * 256 + (len[1] & 0xFF);
        byte[] body = read(n + 1);
        int func = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
        byte[] data = Arrays.copyOfRange(body, 2, n);
        commands.add("SDsEs " + func);
        switch (func) {
            case 1:
                byte[] random = new byte[24];
                for (int i = 0; i < random.length; i++) random[i] = (byte) (0xA0 + i);
                send(sdses(random));
                break;
            case 2:
                key = data;
                send(sdses(new byte[0]));
                break;
            case 3:
                send(sdses(encrypt(certificate())));
                break;
            default:
                break;
        }
    }

    /** An answer: "SDsEs", length, 90 00, data, XOR from the length on. */
    private static byte[] sdses(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('S');
        out.write('D');
        out.write('s');
        out.write('E');
        out.write('s');
        int n = data.length + 2;
        out.write(n / 256);
        out.write(n % 256);
        out.write(0x90);
        out.write(0x00);
        out.write(data, 0, data.length);
        byte[] frame = out.toByteArray();
        byte x = 0;
        for (int i = 5; i < frame.length; i++) x ^= frame[i];
        return concat(frame, new byte[]{x});
    }

    /** Lays the card on the reader: it sends the card's ID card module frame (from its own thread). */
    void layCard() {
        Thread t = new Thread(() -> {
            try {
                sendCard();
            } catch (IOException e) {
                // the client closed the link
            }
        }, "reader-3-card");
        t.setDaemon(true);
        t.start();
    }

    private void sendCard() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69});
        out.write(0x05);
        out.write(0x08);
        out.write(new byte[]{0x00, 0x00, (byte) 0x90, 0x01, 0x00, 0x04, 0x00});
        out.write(text());
        out.write(photo());
        byte[] frame = out.toByteArray();
        byte x = 0;
        for (int i = 5; i < frame.length; i++) x ^= frame[i];
        send(concat(frame, new byte[]{x}));
    }

    /** The certificate data: 14 bytes of header, the card text, the photo, 2 bytes of padding. */
    private static byte[] certificate() {
        return concat(concat(new byte[14], text()), concat(photo(), new byte[2]));
    }

    /** The card text as the card stores it: fixed fields of UTF-16LE, padded with spaces. */
    static byte[] text() {
        Properties c = StubData.properties("idcard.properties");
        String sex = "男".equals(c.getProperty("sex")) ? "1" : "2";
        String nation = "汉".equals(c.getProperty("nation")) ? "01" : "97";
        String s = pad(c.getProperty("name"), 15) + sex + nation + c.getProperty("birthday")
                + pad(c.getProperty("address"), 35) + c.getProperty("number") + pad(c.getProperty("authority"), 15)
                + c.getProperty("validFrom") + c.getProperty("validTo") + pad("", 18);
        return s.getBytes(StandardCharsets.UTF_16LE);
    }

    private static byte[] photo() {
        byte[] wlt = new byte[1024];
        for (int i = 0; i < wlt.length; i++) wlt[i] = (byte) i;
        return wlt;
    }

    private static String pad(String s, int n) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < n) sb.append(' ');
        return sb.toString();
    }

    private byte[] encrypt(byte[] plain) {
        try {
            Cipher des3 = Cipher.getInstance("DESede/ECB/NoPadding");
            des3.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 24), "DESede"));
            return des3.doFinal(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(byte[] frame) throws IOException {
        toClient.write(frame);
        toClient.flush();
    }

    private byte[] read(int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = fromClient.read(b, off, n - off);
            if (r < 0) throw new IOException("closed");
            off += r;
        }
        return b;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}

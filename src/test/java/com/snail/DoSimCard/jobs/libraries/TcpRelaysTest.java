/*
 * Exercises the two loopback TCP relays: ReadCardTcpDataService connects to a ServerSocket played
 * by the test, and ServerDataService listens on port 8018 for frames the test sends. Incoming
 * 65-byte frames carry a type in their first byte: type 0 forwards the 64 following bytes to
 * IdcardActivity.bluetoothService, type 1 stores a file name in IdcardActivity.recvfilename, and
 * with the server, type 2 reports a failure. Background threads do the reading, so results are
 * polled with AppHost.waitFor, and the static IdcardActivity fields are reset after each test.
 */
package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.lanvovel.idcard.IdcardActivity;
import com.lanvovel.idcard.ReadCardTcpDataService;
import com.lanvovel.idcard.ServerDataService;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The reader-2 TCP relays of com.lanvovel.idcard on loopback: ReadCardTcpDataService as
 * the client of a relay server (played here by a plain socket server), ServerDataService as the
 * server a relay connects to. Frames from the relay go on to the card reader's Bluetooth link.
 */
@RunWith(AppRunner.class)
public class TcpRelaysTest {
    /**
     * Receives the frames the service forwards to the reader; synchronized because the service's
     * reading thread adds to it while the test thread checks its size.
     */
    private final List<byte[]> toReader = Collections.synchronizedList(new ArrayList<>());

    @After
    public void clear() {
        // Both fields are static and written by the services' threads, so leaving them set would
        // leak into the next test's waits.
        IdcardActivity.bluetoothService = null;
        IdcardActivity.recvfilename = null;
    }

    /** Connect, send and receive; relayed reader frames go to the reader, then the file name ends it. */
    @Test
    public void readCardRelayClient() throws Exception {
        IdcardActivity.bluetoothService = toReader::add;
        // Port 0 takes any free port and backlog 1 is enough for the single connection; binding to
        // loopback keeps it off the network.
        try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ReadCardTcpDataService service = new ReadCardTcpDataService(AppHost.app());
            // connect reports 1 on success and 0 when the port refuses, as the last check of the
            // next test shows.
            assertEquals(1, service.connect("127.0.0.1", relay.getLocalPort()));
            try (Socket peer = relay.accept()) {
                // sent returns 0 after writing the given number of bytes (7 here), which the peer
                // then reads in full.
                assertEquals(0, service.sent("AT+READ".getBytes(StandardCharsets.US_ASCII), 7));
                byte[] got = new byte[7];
                readFully(peer.getInputStream(), got);
                assertEquals("AT+READ", new String(got, StandardCharsets.US_ASCII));
                peer.getOutputStream().write(new byte[]{0x55, 0x66});
                assertArrayEquals(new byte[]{0x55, 0x66}, service.receive(2));

                // Starts the background reader; from here on, frames written by the peer are
                // handled by the service instead of by receive().
                service.revthread();
                OutputStream out = peer.getOutputStream();
                // A type-0 frame: one type byte and 64 payload bytes, all of which should reach
                // the reader as one 64-byte array.
                byte[] frame = new byte[65];
                frame[0] = 0;
                Arrays.fill(frame, 1, 65, (byte) 0xA5);
                out.write(frame);
                out.flush();
                AppHost.waitFor("the frame at the reader", () -> toReader.size() == 1);
                assertEquals(64, toReader.get(0).length);
                byte[] name = new byte[65];
                name[0] = 1;
                byte[] file = "card-0001.bmp".getBytes(StandardCharsets.UTF_8);
                System.arraycopy(file, 0, name, 1, file.length);
                out.write(name);
                out.flush();
                AppHost.waitFor("the file name", () -> IdcardActivity.recvfilename != null);
                // startsWith, because the name fills only part of the 64-byte payload and the rest
                // of it may still be in the stored string.
                assertTrue(IdcardActivity.recvfilename.startsWith("card-0001.bmp"));
            }
            service.stop();
        }
    }

    /** Card data answered to the byte reader (0x80 0x02) is the result; a closed port does not connect. */
    @Test
    public void readCardRelayAnswers() throws Exception {
        ReadCardTcpDataService service = new ReadCardTcpDataService(AppHost.app());
        try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            assertEquals(1, service.connect("127.0.0.1", relay.getLocalPort()));
            try (Socket peer = relay.accept()) {
                // The byte reader expects a 0x80 0x02 header; the bytes after it become
                // recvfilename, with the trailing zeros of the 100-byte answer allowed for by
                // startsWith.
                service.revbytethread();
                byte[] answer = new byte[100];
                answer[0] = (byte) 0x80;
                answer[1] = 0x02;
                byte[] data = "张三|110101199003071233".getBytes(StandardCharsets.UTF_8);
                System.arraycopy(data, 0, answer, 2, data.length);
                peer.getOutputStream().write(answer);
                AppHost.waitFor("the card data", () -> IdcardActivity.recvfilename != null);
                assertTrue(IdcardActivity.recvfilename.startsWith("张三|110101199003071233"));
            }
        }
        // A port that was bound and then closed is very likely to have no listener, so connect
        // should fail and return 0.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        assertEquals(0, new ReadCardTcpDataService(AppHost.app()).connect("127.0.0.1", closedPort));
    }

    /** The relay server (port 8018) tells the screen about a file (message 6) or a failed read (7); stop() frees the port. */
    @Test
    public void relayServer() throws Exception {
        List<Integer> messages = new ArrayList<>();
        Handler screen = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        // Throw-away first server: one empty type-0 frame and then stop(), so that the second
        // constructor can only bind port 8018 if stop() released it.
        ServerDataService first = new ServerDataService(AppHost.app(), new Handler(Looper.getMainLooper()));
        send(new byte[65]);
        first.stop();
        // once stopped, the port is free for the next instance
        new ServerDataService(AppHost.app(), screen);
        byte[] name = new byte[65];
        name[0] = 1;
        // 13 is the byte length of the name, copied after the type byte 1.
        System.arraycopy("card-0002.bmp".getBytes(StandardCharsets.UTF_8), 0, name, 1, 13);
        send(name);
        AppHost.waitFor("the file message", () -> messages.contains(6));
        assertTrue(IdcardActivity.recvfilename.startsWith("card-0002.bmp"));
        byte[] failed = new byte[65];
        // Type 2 is the failed-read frame, which the server posts to its handler as message 7.
        failed[0] = 2;
        send(failed);
        AppHost.waitFor("the failure message", () -> messages.contains(7));
    }

    /**
     * Retries refused connects every 50 ms for up to 10 seconds, because the server binds port
     * 8018 on its own thread after construction.
     */
    private static void send(byte[] frame) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), 8018)) {
                s.getOutputStream().write(frame);
                s.getOutputStream().flush();
                return;
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
    }

    /**
     * A single read may return fewer bytes than asked, so it loops until the buffer is full and
     * treats end of stream as an error.
     */
    private static void readFully(InputStream in, byte[] buf) throws Exception {
        int n = 0;
        while (n < buf.length) {
            int r = in.read(buf, n, buf.length - n);
            if (r < 0) throw new IllegalStateException("closed");
            n += r;
        }
    }
}

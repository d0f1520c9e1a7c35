/*
 * Tests Finger through the NetWatcher menu against a local server on port 79 that records the
 * query and answers with two user lines, and directly against a loopback address where nothing
 * listens. Each test gets a fresh NetWatcher and disposes it afterwards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

public class FingerTest {
    NetWatcher nw = new NetWatcher();

    @After public void close() { nw.dispose(); }

    @Test public void fingerShowsTheReplyOfPort79() throws Exception {
        ByteArrayOutputStream query = new ByteArrayOutputStream();
        // Port 79 is below 1024, which on Unix-like systems usually needs elevated rights to bind;
        // a backlog of 1 is enough for the single connection.
        try (ServerSocket peer = new ServerSocket(79, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = peer.accept()) {
                    InputStream in = s.getInputStream();
                    int b;
                    // Reads up to the first LF, at most 100 bytes, so the reply is written only
                    // after the query has arrived.
                    while ((b = in.read()) != -1 && query.size() < 100) {
                        query.write(b);
                        if (b == '\n') break;
                    }
                    s.getOutputStream().write("alice  tty1\r\nbob    pts/0\r\n".getBytes());
                } catch (Exception e) {
                    // This is thrown on the server thread, not on the test thread.
                    throw new RuntimeException(e);
                }
            });
            serve.start();
            assertArrayEquals(
                new String[] {"--- selected commmand is Finger ---", "alice  tty1", "bob    pts/0"},
                Dialogs.run(nw, "Finger", "127.0.0.1", "OK"));
            serve.join();
        }
        // The query must be exactly the bare CR LF that Finger sends.
        assertEquals("\r\n", query.toString());
    }

    @Test public void refusedConnectionGivesOneLineSayingSo() {
        String[] s = new Finger().run("127.0.0.2");
        assertEquals(1, s.length);
        assertTrue(s[0], s[0].contains("Connection refused"));
    }
}

/*
 * Tests the NetWatcher window: its title, visibility and menu layout; that Exit and the close box
 * both reach Terminator; and FetchURL against a local HTTP server, answered once with OK and once
 * with Cancel.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.net.InetSocketAddress;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class NetWatcherTest {
    int ends;
    /**
     * Terminator is overridden to count its calls in ends, so the tests check the count rather
     * than the window's own ending behaviour.
     */
    NetWatcher nw = new NetWatcher() { protected void Terminator() { ends++; } };

    @After public void close() { nw.dispose(); }

    @Test public void startsWithItsMenus() {
        assertEquals("Net Watcher", nw.getTitle());
        assertTrue(nw.isShowing());
        // progressBase exists at start but is not yet part of a displayable window.
        assertFalse(nw.progressBase.isDisplayable());
        JMenuBar bar = nw.getJMenuBar();
        JMenu file = bar.getMenu(0), command = bar.getMenu(1);
        assertEquals("File", file.getText());
        assertEquals("Exit", file.getItem(0).getText());
        assertEquals("Command", command.getText());
        assertEquals("Finger", command.getItem(0).getText());
        assertEquals("Lookup", command.getItem(1).getText());
        // JMenu.getItem returns null for a separator, so index 2 is one and FetchURL sits at index
        // 3.
        assertNull(command.getItem(2));
        assertEquals("FetchURL", command.getItem(3).getText());
    }

    @Test public void exitAndCloseBoxReachTerminator() {
        // doClick fires the action listeners before it returns, so ends is already updated when
        // the assertion runs.
        Dialogs.item(nw, "Exit").doClick();
        assertEquals(1, ends);
        // dispatchEvent delivers WINDOW_CLOSING to the window's listeners before it returns.
        nw.dispatchEvent(new WindowEvent(nw, WindowEvent.WINDOW_CLOSING));
        assertEquals(2, ends);
    }

    @Test public void fetchUrlShowsThePageOrOnlyTheHeaderOnCancel() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] page = "first line\nsecond line\n".getBytes();
            ex.getResponseHeaders().set("Content-Type", "text/html");
            // The declared length matches the body, so the client reads both lines and then sees
            // the end of the stream.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            String header = "--- selected commmand is FetchURL ---";
            assertArrayEquals(new String[] {header, " first line", " second line"},
                Dialogs.run(nw, "FetchURL", url, "OK"));
            // Cancel still leaves the command's header line but fetches nothing.
            assertArrayEquals(new String[] {header}, Dialogs.run(nw, "FetchURL", url, "Cancel"));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }
}

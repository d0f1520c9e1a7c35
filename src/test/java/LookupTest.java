/*
 * Tests Lookup through the NetWatcher menu with localhost, and directly with a literal address and
 * a name in the reserved .invalid domain.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class LookupTest {
    NetWatcher nw = new NetWatcher();

    @After public void close() { nw.dispose(); }

    @Test public void lookupShowsNameAndAddress() throws Exception {
        String[] lines = Dialogs.run(nw, "Lookup", "localhost", "OK");
        assertEquals("--- selected commmand is Lookup ---", lines[0]);
        // contains rather than an exact array, because localhost may also resolve to other
        // addresses such as the IPv6 loopback.
        assertTrue(Arrays.toString(lines), Arrays.asList(lines).contains("localhost/127.0.0.1"));
    }

    @Test public void addressTypedInIsNamedAndUnknownNameSaysWhy() {
        // The literal address yields exactly one line, named by the reverse lookup.
        assertArrayEquals(new String[] {"localhost/127.0.0.1"}, new Lookup().run("127.0.0.1"));
        String[] s = new Lookup().run("no-such-host.invalid");
        assertEquals(1, s.length);
        assertTrue(s[0], s[0].startsWith("java.net.UnknownHostException"));
    }
}

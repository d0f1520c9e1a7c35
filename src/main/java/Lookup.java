/*
 * Turns every address the resolver returns for a host into a name/address line, or gives one line
 * with the exception text when the name cannot be resolved.
 */
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves a host name or IP address with the system's resolver.
 */
public class Lookup {

    /**
     * One line an address, as name/address; for an address typed in, the name comes from the
     * reverse lookup. A name that can't be resolved gives one line with the exception's text.
     */
    String[] run(String host) {
    try {
        // For a literal IP address no forward lookup happens, so getHostName below does the
        // reverse lookup.
        InetAddress[] addrs = InetAddress.getAllByName(host);
        String res[] = new String[addrs.length];
        for(int i = 0; i < addrs.length; i++)
            res[i] = new StringBuffer(addrs[i].getHostName()).append("/")
                .append(addrs[i].getHostAddress()).toString();
        return res;
    } catch(UnknownHostException uhe) {
        return new String[] { uhe.toString() };
    }
    }
}

/*
 * Connects to port 79 of the given host, sends the empty query and gathers every reply line into a
 * String array; any IOException adds its text as one more line after whatever lines were already
 * read.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

/**
 * Asks the finger service (TCP port 79, RFC 1288) of a host who is logged on there.
 */
public class Finger {

    /**
     * Sends the empty query line and keeps each reply line until the server closes. An unknown
     * host or a refused connection gives one line with the exception's text.
     */
    String[] run(String host) {
    Vector msgs = new Vector();
    try {
        Socket sock = new Socket(host, 79);
        try {
        OutputStream out = sock.getOutputStream();
        // A bare CR LF is the RFC 1288 query that lists everyone logged on.
        out.write("\r\n".getBytes());
        out.flush();
        BufferedReader br =
        new BufferedReader(new InputStreamReader( sock.getInputStream() ) );
        String line;
        // readLine drops the line terminators, and the loop ends only when the server closes its
        // side.
        while ( (line = br.readLine() ) != null )
            msgs.addElement(line);
        } finally {
            // The socket is closed even when a read fails, before the catch records the error.
            sock.close();
        }
    } catch(IOException ioe) {
        msgs.addElement(ioe.toString());
    }
    String res[] = new String[msgs.size()];
    msgs.copyInto(res);
    return res;
    }
}

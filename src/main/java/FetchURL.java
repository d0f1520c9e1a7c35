/*
 * Fetches the content at a URL and returns it as an array of lines. run hands text content to
 * setText(String) and stream content to setText(InputStream), and both append to the shared msgs
 * vector, which run then copies out. Since msgs is never cleared, a second run on one instance
 * also returns the earlier lines.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class FetchURL {
    Vector msgs = new Vector();

    /**
     * Malformed URLs, read failures, null content and content that is neither text nor a stream
     * (such as an image) are silently dropped, so the result can be an empty array.
     */
    String[] run(String urlString) {
    try {
        URL url = new URL(urlString);
        try {
        Object o = url.getContent();
        if(o instanceof String) {
            System.out.println(new StringBuffer("obj is ").append(o).toString());
            setText(o.toString());
        } else {
            System.out.println(new StringBuffer("obj is ").append(o).toString());
            // Null content fails while the reader is being set up, and the NullPointerException
            // catch below discards it.
            setText( (InputStream) o );
        }
        } catch(IOException ioe) {
        } catch(ClassCastException cce) {
        } catch(NullPointerException npe) { }
    } catch(MalformedURLException mue) {
    }
    String res[] = new String[msgs.size()];
    for(int i = 0;i < msgs.size(); i++)
        res[i] = new StringBuffer(" ").append((String) msgs.elementAt(i)).toString();
    return res;
    }

    void setText(InputStream ins) {
    try {
        BufferedReader br =
        new BufferedReader(new InputStreamReader( ins ) );
        String line;
        while ( (line = br.readLine() ) != null )
            msgs.addElement(line);
    } catch ( IOException ioe ) {
        // An error part-way through reading is kept as one more line after the lines already read.
        msgs.addElement(ioe.toString());
    } finally {
        try { ins.close(); } catch ( IOException ioe ) { }
    }
    }

    void setText(String s) {
        msgs.addElement(s);
    }

    void printResult(String[] a) {
        for(int i=0; i<a.length; i++)
            System.out.println(a[i]);
    }

    public static void main(String[] args) {
        String urlString;
        try {
            // With no arguments args[0] throws, and the catch falls back to the local host.
            urlString = args[0];
        }
        catch (Exception e) {
            urlString = "http://localhost";
        }
        FetchURL fetchUrl = new FetchURL();
        fetchUrl.printResult(fetchUrl.run(urlString));
    }
}

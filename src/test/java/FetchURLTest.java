/*
 * Checks FetchURL two ways: main must print each line of a file URL indented by one space, and run
 * must give an empty array for a string that is not a URL.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class FetchURLTest {
    @Test public void programPrintsEachLineOfTheUrl() throws Exception {
        File page = File.createTempFile("page", ".txt");
        page.deleteOnExit();
        Files.write(page.toPath(), "one\ntwo\n".getBytes());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to an auto-flushing buffer, and System.out is put back in finally so later
        // tests print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            FetchURL.main(new String[] {page.toURI().toString()});
        } finally {
            System.setOut(out);
        }
        String nl = System.lineSeparator();
        // endsWith lets other output come before the two lines.
        assertTrue(printed.toString(), printed.toString().endsWith(nl + " one" + nl + " two" + nl));
    }

    @Test public void malformedUrlGivesNoLines() {
        assertEquals(0, new FetchURL().run("no scheme here").length);
    }
}

/*
 * Drives NetWatcher menu commands the way a user would. item finds a menu item by its label. run
 * starts a helper thread that waits for a dialog, fills its first text component and clicks the
 * named button, clicks the item on the event thread, then returns the text area split into lines.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: clicks a menu item of a NetWatcher and answers the dialog it opens, as a user would.
 */
class Dialogs {
    static JMenuItem item(NetWatcher nw, String label) {
        JMenuBar bar = nw.getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (Component c : bar.getMenu(m).getMenuComponents())
                if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText()))
                    return (JMenuItem) c;
        // A label found in no menu fails the test instead of returning null.
        throw new AssertionError("no menu item " + label);
    }

    /**
     * Clicks the item on the event thread while another thread types into the dialog and presses
     * the button; returns the lines of the text area once the command is done.
     */
    static String[] run(NetWatcher nw, String label, String typed, String button) throws Exception {
        // The answering thread must already be running, because invokeAndWait returns only after
        // the clicked command, dialog included, has finished.
        Thread answer = new Thread(() -> answer(typed, button));
        answer.start();
        SwingUtilities.invokeAndWait(item(nw, label)::doClick);
        answer.join();
        // An optional CR before each LF accepts either line ending.
        return nw.jta.getText().split("\r?\n");
    }

    static void answer(String typed, String button) {
        // Checks every 20 ms for up to 500 tries, about ten seconds, then gives up without error.
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    // The text and the click run on the event thread, as Swing components require;
                    // only the first showing dialog is answered.
                    SwingUtilities.invokeLater(() -> {
                        ((JTextComponent) find(w, JTextComponent.class, null)).setText(typed);
                        ((AbstractButton) find(w, AbstractButton.class, button)).doClick();
                    });
                    return;
                }
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    static Component find(Container c, Class<?> type, String text) {
        for (Component k : c.getComponents()) {
            // A non-null text assumes a button type, since the match is cast to AbstractButton to
            // read its label.
            if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
                return k;
            // The search is depth first, so children of a component are searched before its later
            // siblings.
            Component f = k instanceof Container ? find((Container) k, type, text) : null;
            if (f != null) return f;
        }
        return null;
    }
}

/*
 * A Swing window that runs one of three network commands chosen from its menu and shows the
 * returned lines in a scrollable text area. The constructor first shows a small centred loading
 * window, then builds the menu and text area, disposes the loading window and shows the main
 * frame. Each Command item goes through invokeCmd to invoke, which asks for a host or URL in a
 * dialog, calls the matching run method and appends every returned string. The Exit item and
 * closing the window both end the process through GoodBye.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * this is Network Monitor
 */

public class NetWatcher extends JFrame {
    /**
     * Loading window and its bar are fields so the constructor can update and dispose what
     * progressCfg creates.
     */
    JFrame progressBase;
    JProgressBar progressBar;
    /**
     * The action command is the menu item's label, such as "Lookup", which invoke compares
     * case-insensitively.
     */
    protected class invokeCmd implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            System.out.println(new StringBuffer("command is ").append(cmd).toString());
            invoke(cmd);
        }
    }
    protected static class GoodBye extends WindowAdapter implements ActionListener {
        private NetWatcher owner;
        public void windowClosing(WindowEvent ev) { owner.Terminator(); }
        public void actionPerformed(ActionEvent e) { owner.Terminator(); }
        protected GoodBye(NetWatcher t) { owner = t; }
    }
    JTextArea jta =
        new JTextArea("written by jdoe(jdoe@mail.example)",20,80);
    String lineTerm = System.getProperty("line.separator");
    NetWatcher(){
        progressCfg();
        setTitle("Net Watcher");
        menuCfg();
        // The bar steps to 50, 80 and 100 as construction proceeds, which needs progressCfg to
        // have created it first.
        progressBar.setValue( 50 );
        progressBar.setValue( 80 );
        JScrollPane jsp = new JScrollPane(jta);
        getContentPane().add(jsp,BorderLayout.CENTER);
        addWindowListener(new GoodBye(this));
        progressBar.setValue( 100 );
        // Disposed before pack and setVisible, so the loading window is gone when the main frame
        // appears.
        progressBase.dispose();
        pack();
        setVisible(true);
        }
    /**
     *  表示位置の計算とか、ちょっと面倒（位置計算・リサイズは設定の順番が重要）
     */
    void progressCfg() {
        //取り敢えず、フレームを用意する操作.
        progressBase = new JFrame();
        //後で別メソッドから改訂できるように大域変数を作っておく.
        progressBar = new JProgressBar(0, 100 );
        //表示位置の計算用.
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        int frameWidth = 400;
        int frameHeight = 80;
        progressBase.getContentPane().add(progressBar,BorderLayout.SOUTH);
        progressBase.getContentPane().add(new JLabel("now loading..."),BorderLayout.NORTH);
        progressBase.pack();
        progressBase.setVisible(true);
        // setBounds must follow pack, or pack would reset the size to the preferred one; on a
        // 1920x1080 screen this puts the 400x80 window at (760, 500).
        progressBase.setBounds(d.width/2-frameWidth/2, d.height/2-frameHeight/2,
                           frameWidth, frameHeight );
    }

    JMenuBar menuCfg()  {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        JMenuItem quit = new JMenuItem("Exit");
        JMenu command = new JMenu("Command");
        JMenuItem finger = new JMenuItem("Finger");
        JMenuItem lookup = new JMenuItem("Lookup");
        JMenuItem fetchURL = new JMenuItem("FetchURL");        
        setJMenuBar(bar);
        bar.add(file);
        bar.add(command);
        file.add(quit);
        command.add(finger);
        command.add(lookup);
        command.add(new JSeparator());
        command.add(fetchURL);        
        // A separate GoodBye instance serves as the Exit listener and exits the same way as
        // closing the window.
        quit.addActionListener(new GoodBye(this));
        finger.addActionListener(new invokeCmd());
        lookup.addActionListener(new invokeCmd());
        fetchURL.addActionListener(new invokeCmd());        
        return bar;
        }

    void invoke(String cmd) {
        // An unmatched command leaves s as one null element, which String.valueOf in the loop
        // below prints as the text "null".
        String[] s = new String[1];
        // setText replaces any earlier output, so each command starts from only its header line.
        jta.setText(new StringBuffer("--- selected commmand is ").append(cmd)
                        .append(" ---").append(lineTerm).toString());
        if(cmd.equalsIgnoreCase("finger")) {
            jta.setEditable(false);
            Finger fin = new Finger();
            JTextField hostField = new JTextField("localhost");
            hostField.setBorder(new TitledBorder("input Host Name"));
            Object[] msg = {hostField};
            int res=JOptionPane.showConfirmDialog(new JPanel(), msg, "Host Name", JOptionPane.OK_CANCEL_OPTION);
            // Cancel or closing the dialog leaves just the header.
            if (res != JOptionPane.OK_OPTION) return;
            s = fin.run(hostField.getText());
        } else if(cmd.equalsIgnoreCase("lookup")) {
            jta.setEditable(false);
            Lookup look = new Lookup();
            JTextComponent hostField = new JTextField("localhost");
            Object[] msg = {new JLabel("input Host Name/IP Address"),hostField};
            int res=JOptionPane.showConfirmDialog(new JPanel(), msg, "Host Name", JOptionPane.OK_CANCEL_OPTION);
            if (res != JOptionPane.OK_OPTION) return;
            s = look.run(hostField.getText());
        } else if(cmd.equalsIgnoreCase("FetchURL")) {
            FetchURL fu = new FetchURL();
            JTextComponent hostField = new JTextField("http://localhost");
            Object[] msg = {new JLabel("input Host Name"),hostField};
            int res=JOptionPane.showConfirmDialog(new JPanel(), msg, "Host Name", JOptionPane.OK_CANCEL_OPTION);
            if (res != JOptionPane.OK_OPTION) return;
            s = fu.run(hostField.getText());        
        }
        for(int i = 0; i < s.length; i++)
            jta.append(new StringBuffer(String.valueOf(s[i]))
                .append(lineTerm).toString());
    }

    public static void main(String[] args) { new NetWatcher(); }
    /**
     * Exits with status 0 at once, without disposing the frame first.
     */
    protected void Terminator() { System.exit(0); }
}

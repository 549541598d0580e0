/*
 * Builds a non-resizable message dialog with an icon on the left, an HTML message in a borderless
 * scroll pane inside a ClearPanel, and one button at the bottom. Callers fill it through setText
 * and optionally setIcon, which also picks the fontReq image of the FontReqPanel behind the
 * content. The button's action, a released Enter key on the button and closing the window all set
 * Response to false and dispose the dialog.
 */
package evdalor;

import evdalor.lnf.ClearPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class SimpleDialogOk extends JDialog {
    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    RoundButton jButton1 = new RoundButton();
    boolean Response = false;
    String ResponseString = new String();
    FontReqPanel jPanel1 = new FontReqPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    JEditorPane jTextArea1 = new JEditorPane();
    BorderLayout borderLayout3 = new BorderLayout();
    /**
     * Set to 1 when Enter is pressed on the button, so that the following key release triggers the
     * button's action.
     */
    int lastKeyPressed = 0;
    Border border1;
    Border border2;
    JScrollPane jScrollPane1 = new JScrollPane();
    Border border3 = BorderFactory.createEmptyBorder();
    Border border4 = BorderFactory.createEmptyBorder(6, 16, 6, 16);

    ClearPanel cpanel = new ClearPanel();
    private BorderLayout borderLayout4 = new BorderLayout();
    
    /**
     * The components are built before pack, so pack sizes the dialog from the preferred sizes set
     * in jbInit.
     */
    public SimpleDialogOk(Frame parent) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
        pack();
        jButton1.requestFocus();
    }

    /**
     * Nesting: panel1 holds jPanel1 in the centre and the button row at the bottom; jPanel1 holds
     * the icon panel on the west and jPanel3, which wraps cpanel, the scroll pane and the text
     * pane.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(8, 8, 8, 8);
        border2 = BorderFactory.createEmptyBorder(8, 16, 8, 8);
        setTitle("Requête");
        addWindowListener(new SimpleDialogOk_this_windowAdapter(this));
        setResizable(false);
        panel1.setLayout(borderLayout1);
        jButton1.setBackground(Color.white);
        jButton1.setFont(new java.awt.Font("Dialog", 1, 12));
        jButton1.setBorder(border4);
        jButton1.setActionCommand("Abandonner");
        jButton1.setText("Abandonner");
        jButton1.setFocusable(true);
        jButton1.addKeyListener(new SimpleDialogOk_jButton1_keyAdapter(this));
        jButton1.addActionListener(new SimpleDialogOk_jButton1_actionAdapter(this));
        jPanel1.setLayout(borderLayout2);
        jPanel2.setBackground(Color.white);
        jPanel2.setMinimumSize(new Dimension(64, 64));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(64, 64));
        jLabel4.setText("");
        jLabel4.setIcon(PZ.InformationIcon);
        jTextArea1.setFont(new java.awt.Font("Dialog", 0, 10));
        jTextArea1.setBorder(border2);
        jTextArea1.setMinimumSize(new Dimension(320, 270));
        jTextArea1.setOpaque(false);
        jTextArea1.setPreferredSize(new Dimension(320, 270));
        jTextArea1.setEditable(false);
        jTextArea1.setMargin(new Insets(2, 2, 2, 2));
        jTextArea1.setText("");
        // The content type is switched to HTML here, so the markup built by setText is rendered
        // rather than shown as plain text.
        jTextArea1.setContentType("text/html");
        jPanel3.setLayout(borderLayout3);
        jPanel3.setBackground(Color.white);
        jPanel3.setMinimumSize(new Dimension(320, 120));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(320, 120));
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(border1);
        jPanel1.setMinimumSize(new Dimension(400, 200));
        jPanel1.setPreferredSize(new Dimension(400, 200));
        panel1.setMinimumSize(new Dimension(480, 380));
        panel1.setPreferredSize(new Dimension(480, 380));
        cpanel.setLayout(borderLayout4);
        cpanel.setAlpha(128);
        cpanel.setFillBG(false);
        cpanel.setBorderColor(new Color(214, 214, 214));
        jScrollPane1.setBorder(border3);
        // The scroll pane, its viewport and the text pane are all non-opaque so cpanel and jPanel1
        // show through behind the message.
        jScrollPane1.setOpaque(false);
        jScrollPane1.getViewport().setOpaque(false);
        this.getContentPane().add(panel1, null);
        insetsPanel1.add(jButton1, null);
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.WEST);
        jPanel2.add(jLabel4, null);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        cpanel.add(jScrollPane1,  BorderLayout.CENTER);
        jPanel3.add(cpanel,  BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jTextArea1);
        jPanel1.fontReq = PZ.FontYellowIcon;
        jPanel1.repaint();
    }

    /**
     * Wraps ligne1 in an HTML page that links the dialog stylesheet; HTML collapses raw newlines,
     * which is why "\n" is handed to Options.replaceCSeq together with "<br>". The view is then
     * moved back to the top.
     */
    public void setText(String Title, String ligne1, String button) {
        setTitle(Title);
        String s = "<html><head><link href=\""+ExtHTMLBuilder.myURL("exthtml/dialog.css").toString()+"\" rel=\"stylesheet\" type=\"text/css\">"+
            "</head><body>";
        s += Options.replaceCSeq(ligne1,"\n","<br>");
        s += "</body></html>";
        jTextArea1.setText(s);
        jButton1.setText(button);
        scrollPaneToTop(jScrollPane1);
    }

    /**
     * The reset runs later on the event thread, after the pending layout of the new text, which
     * could otherwise leave the view scrolled away from the top.
     */
    public void scrollPaneToTop(JScrollPane jScrollPane) {
        final JScrollPane fjScrollPane1 = jScrollPane;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                fjScrollPane1.getVerticalScrollBar().setValue(fjScrollPane1.getVerticalScrollBar().getMinimum());
            }
        });
    }
    
    /**
     * Matches the key string exactly: errors, warnings and questions each get their own icon and
     * fontReq, while the information and lock keys share the yellow fontReq. An unknown key
     * changes nothing, though the label is still revalidated. ico must not be null, since
     * compareTo is called on it.
     */
    public void setIcon(String ico) {
        if (ico.compareTo("OptionPane.errorIcon") == 0) {
            jLabel4.setIcon(PZ.ErrorIcon);
            jPanel1.fontReq = PZ.FontRedIcon;
            jPanel1.repaint();
        } else if (ico.compareTo("OptionPane.warningIcon") == 0) {
            jLabel4.setIcon(PZ.WarningIcon);
            jPanel1.fontReq = PZ.FontOrangeIcon;
            jPanel1.repaint();
        } else if (ico.compareTo("OptionPane.questionIcon") == 0) {
            jLabel4.setIcon(PZ.QuestionIcon);
            jPanel1.fontReq = PZ.FontBlueIcon;
            jPanel1.repaint();
        } else if (ico.compareTo("OptionPane.informationIcon") == 0) {
            jLabel4.setIcon(PZ.InformationIcon);
            jPanel1.fontReq = PZ.FontYellowIcon;
            jPanel1.repaint();
        } else if (ico.compareTo("OptionPane.lockIcon") == 0) {
            jLabel4.setIcon(PZ.SecurIcon);
            jPanel1.fontReq = PZ.FontYellowIcon;
            jPanel1.repaint();
        }
        jLabel4.revalidate();
        jLabel4.repaint();
    }

    void cancel() {
        dispose();
    }

// OK 
void button1_actionPerformed(ActionEvent e) {
    Response = true;
    cancel();
}

    /**
     * The single visible button closes with a negative response; the window-closing handler below
     * does the same.
     */
    void jButton1_actionPerformed(ActionEvent e) {
        Response = false;
        cancel();
    }

    void this_windowClosing(WindowEvent e) {
        Response = false;
        cancel();
    }
    
/**
 * These inner adapter classes forward each listener callback to the matching method of the dialog.
 */
class SimpleDialogOk_jButton1_actionAdapter implements ActionListener {
    SimpleDialogOk adaptee;

    SimpleDialogOk_jButton1_actionAdapter(SimpleDialogOk adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}

class SimpleDialogOk_this_windowAdapter extends WindowAdapter {
    SimpleDialogOk adaptee;

    SimpleDialogOk_this_windowAdapter(SimpleDialogOk adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}

    void jButton1_keyPressed(KeyEvent e) {
        // Key code 10 is KeyEvent.VK_ENTER.
        if (e.getKeyCode() == 10) lastKeyPressed = 1;
    }

    /**
     * After an Enter press, the release runs the same close path as clicking the button.
     */
    void jButton1_keyReleased(KeyEvent e) {
        if (lastKeyPressed == 1 ) {
            jButton1_actionPerformed(null);
        }
    }

    /**
     * Registered in jbInit on the button only, so Enter acts only while the button has focus.
     */
    private class SimpleDialogOk_jButton1_keyAdapter extends KeyAdapter {
        SimpleDialogOk adaptee;

        SimpleDialogOk_jButton1_keyAdapter(SimpleDialogOk adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void keyPressed(KeyEvent e) {
            adaptee.jButton1_keyPressed(e);
        }
        @Override
        public void keyReleased(KeyEvent e) {
            adaptee.jButton1_keyReleased(e);
        }
    }
}

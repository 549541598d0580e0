/*
 * Shows a question dialog with an icon, a read-only wrapped message, a text field and two buttons,
 * then records how it was closed. The caller fills it with setText, setYesNo, setPrompt and
 * setIcon. The Ok button (button1) sets Response to true, while the Abandonner button (jButton1)
 * and the window close button set it to false; all three copy the field text into ResponseString
 * before disposing the dialog. Keyboard handling is split across press and release: pressing Enter
 * or Escape records an intent in lastKeyPressed, and the following key release carries it out.
 * Each listener is a small inner class that forwards to a method of the dialog.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class PromptDialog extends JDialog {
    JPanel panel1 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    RoundButton button1 = new RoundButton();
    BorderLayout borderLayout1 = new BorderLayout();
    RoundButton jButton1 = new RoundButton();
    /**
     * Read by the caller after the dialog is disposed; it is false both for the cancel button and
     * for closing the window.
     */
    boolean Response = false;
    String ResponseString = "";
    FontReqPanel jPanel1 = new FontReqPanel();
    MyJTextField jTextField1 = new MyJTextField();
    JPanel jPanel2 = new JPanel();
    JTextArea jTextArea1 = new JTextArea();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    Border border1;
    /**
     * 1 means validate and -1 means cancel on the next key release. It stays 0 until Enter or
     * Escape is pressed in one of the three focusable components.
     */
    int lastKeyPressed = 0;
    Border border3;
    Border border4;
    Border border5;
    Border border6 = BorderFactory.createEmptyBorder(6, 16, 6, 16);
    Component glue1 = Box.createGlue();
    Component glue2 = Box.createGlue();
    Component glue3 = Box.createGlue();
    BoxLayout boxLayout21 = new BoxLayout(insetsPanel1, BoxLayout.X_AXIS);
    Border border7 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

    /**
     * Builds the components, packs the dialog to the preferred sizes set in jbInit, then asks for
     * focus on the text field so typing starts there.
     */
    public PromptDialog(Frame parent) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
        jTextField1.requestFocus();
    }

    /**
     * Builds a BorderLayout tree. The white jPanel1 fills the centre, with the icon label on the
     * west and jPanel2 holding the message area above the text field. The button row sits south,
     * with glue before, between and after the buttons so spare width is shared equally and
     * Abandonner stays left of Ok.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(10, 0, 0, 0);
        border3 = BorderFactory.createEmptyBorder(8, 8, 8, 8);
        border5 = BorderFactory.createEmptyBorder(4, 8, 4, 4);
        this.setTitle("Requête");
        this.addWindowListener(new PromptDialog_this_windowAdapter(this));
        this.setResizable(false);
        panel1.setLayout(borderLayout1);
        button1.setFocusable(true);
        button1.setBackground(Color.white);
        button1.setFont(new java.awt.Font("Dialog", 1, 12));
        button1.setBorder(border6);
        button1.setRolloverEnabled(true);
        button1.setText("Ok");
        button1.addKeyListener(new PromptDialog_button1_keyAdapter(this));
        button1.addActionListener(new PromptDialog_button1_actionAdapter(this));
        jButton1.setFocusable(true);
        jButton1.setBackground(Color.white);
        jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton1.setBorder(border6);
        jButton1.setActionCommand("Abandonner");
        jButton1.setText("Abandonner");
        jButton1.addKeyListener(new PromptDialog_jButton1_keyAdapter(this));
        jButton1.addActionListener(new PromptDialog_jButton1_actionAdapter(this));
        jPanel1.setLayout(borderLayout3);
        jTextField1.addFocusListener(new PromptDialog_jTextField1_focusAdapter(this));
        jTextField1.setText("");
        jTextField1.setFocusable(true);
        jTextField1.addKeyListener(new PromptDialog_jTextField1_keyAdapter(this));
        jTextField1.addActionListener(new PromptDialog_jTextField1_actionAdapter(this));
        jPanel2.setLayout(borderLayout2);
        jTextArea1.setFont(new java.awt.Font("Dialog", 0, 12));
        jTextArea1.setBorder(border5);
        jTextArea1.setMinimumSize(new Dimension(320, 80));
        jTextArea1.setOpaque(false);
        jTextArea1.setPreferredSize(new Dimension(320, 80));
        jTextArea1.setEditable(false);
        jTextArea1.setText("");
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jLabel4.setText("");
        jLabel4.setText("");
        jLabel4.setVerticalAlignment(SwingConstants.TOP);
        jLabel4.setBorder(border1);
        jLabel4.setMaximumSize(new Dimension(64, 64));
        jLabel4.setMinimumSize(new Dimension(64, 64));
        jLabel4.setOpaque(false);
        jLabel4.setPreferredSize(new Dimension(64, 64));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        // The default look is the question icon with the blue PZ value; setIcon can switch both.
        jLabel4.setIcon(PZ.QuestionIcon);
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(border3);
        jPanel2.setMinimumSize(new Dimension(320, 128));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(320, 128));
        this.getContentPane().add(panel1, null);
        insetsPanel1.setLayout(boxLayout21);
        insetsPanel1.setBorder(border7);
        insetsPanel1.add(glue1);
        insetsPanel1.add(jButton1, null);
        insetsPanel1.add(glue2);
        insetsPanel1.add(button1, null);
        insetsPanel1.add(glue3);
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jTextField1, BorderLayout.SOUTH);
        jPanel2.add(jTextArea1, BorderLayout.CENTER);
        jPanel1.add(jLabel4, BorderLayout.WEST);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        jPanel1.fontReq = PZ.FontBlueIcon;
        jPanel1.repaint();
        jTextField1.requestFocus();
    }

    public void setText(String Title, String text) {
        this.setTitle(Title);
        jTextArea1.setText(text + "\n");
    }

    public void setYesNo(String yes, String no) {
        button1.setText(yes);
        jButton1.setText(no);
    }


    /**
     * Selects the whole prompt so that typing replaces it. prompt must not be null, since its
     * length is read.
     */
    public void setPrompt(String prompt) {
        jTextField1.setText(prompt);
        jTextField1.setSelectionStart(0);
        jTextField1.setSelectionEnd(prompt.length());
        jTextField1.requestFocus();
    }

    /**
     * Matches the four standard OptionPane icon key names plus OptionPane.lockIcon, setting both
     * the label icon and jPanel1.fontReq and repainting the panel. Any other string leaves both
     * unchanged, though the label is still revalidated. A null string throws NullPointerException
     * from compareTo.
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

    void button1_actionPerformed(ActionEvent e) {
        Response = true;
        ResponseString = jTextField1.getText();
        cancel();
    }

    /**
     * Both buttons and closing the window keep the field text, so ResponseString is filled even
     * when the answer is a cancel.
     */
    void jButton1_actionPerformed(ActionEvent e) {
        Response = false;
        ResponseString = jTextField1.getText();
        cancel();
    }

    void this_windowClosing(WindowEvent e) {
        Response = false;
        ResponseString = jTextField1.getText();
        cancel();
    }

    /**
     * Enter in the field is acted on by the key handlers instead, so this does nothing.
     */
    void jTextField1_actionPerformed(ActionEvent e) {

    }

    /**
     * Only Enter and Escape change lastKeyPressed; other keys leave it as it was, so a release
     * acts on the most recent Enter or Escape press.
     */
    void jTextField1_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            lastKeyPressed = 1;
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            lastKeyPressed = -1;
    }

    // validate or cancel on key release, according to the last key pressed
    void lastKeyReleased() {
        // Passes null as the event, since neither handler reads it.
        if (lastKeyPressed == 1) button1_actionPerformed(null);
        else if (lastKeyPressed == -1) jButton1_actionPerformed(null);
    }

    void button1_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            lastKeyPressed = 1;
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            lastKeyPressed = -1;
    }

    /**
     * On the cancel button, Enter also means cancel, so both keys set -1.
     */
    void jButton1_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            lastKeyPressed = -1;
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            lastKeyPressed = -1;
    }

    /**
     * All three release handlers call lastKeyReleased, which reads the shared lastKeyPressed.
     */
    void jTextField1_keyReleased(KeyEvent e) {
        lastKeyReleased();
    }

    void button1_keyReleased(KeyEvent e) {
        lastKeyReleased();
    }

    void jButton1_keyReleased(KeyEvent e) {
        lastKeyReleased();
    }

    /**
     * Selects all text whenever the field gains focus, matching what setPrompt does.
     */
    void jTextField1_focusGained(FocusEvent e) {
        jTextField1.setSelectionStart(0);
        jTextField1.setSelectionEnd(jTextField1.getText().length());
    }

    /**
     * Forwards Ok clicks to button1_actionPerformed. The other inner classes follow the same
     * pattern, each holding the dialog and calling its matching handler.
     */
    private class PromptDialog_button1_actionAdapter implements java.awt.event.ActionListener {
        PromptDialog adaptee;

        PromptDialog_button1_actionAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.button1_actionPerformed(e);
        }
    }

    private class PromptDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
        PromptDialog adaptee;

        PromptDialog_jButton1_actionAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton1_actionPerformed(e);
        }
    }

    /**
     * Routes the window close button to this_windowClosing, which answers as a cancel.
     */
    private class PromptDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
        PromptDialog adaptee;

        PromptDialog_this_windowAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(WindowEvent e) {
            adaptee.this_windowClosing(e);
        }
    }

    private class PromptDialog_jTextField1_actionAdapter implements java.awt.event.ActionListener {
        PromptDialog adaptee;

        PromptDialog_jTextField1_actionAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jTextField1_actionPerformed(e);
        }
    }

    /**
     * Both key events are forwarded: press records the key, and release acts on it.
     */
    private class PromptDialog_jTextField1_keyAdapter extends java.awt.event.KeyAdapter {
        PromptDialog adaptee;

        PromptDialog_jTextField1_keyAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent e) {
            adaptee.jTextField1_keyPressed(e);
        }

        public void keyReleased(KeyEvent e) {
            adaptee.jTextField1_keyReleased(e);
        }
    }

    private class PromptDialog_button1_keyAdapter extends java.awt.event.KeyAdapter {
        PromptDialog adaptee;

        PromptDialog_button1_keyAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent e) {
            adaptee.button1_keyPressed(e);
        }

        public void keyReleased(KeyEvent e) {
            adaptee.button1_keyReleased(e);
        }
    }

    /**
     * Same press and release forwarding for the cancel button, whose press handler maps Enter to
     * cancel.
     */
    private class PromptDialog_jButton1_keyAdapter extends java.awt.event.KeyAdapter {
        PromptDialog adaptee;

        PromptDialog_jButton1_keyAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent e) {
            adaptee.jButton1_keyPressed(e);
        }

        public void keyReleased(KeyEvent e) {
            adaptee.jButton1_keyReleased(e);
        }
    }

    /**
     * Focus on the text field, by mouse or keyboard, triggers the select-all in
     * jTextField1_focusGained.
     */
    private class PromptDialog_jTextField1_focusAdapter extends java.awt.event.FocusAdapter {
        PromptDialog adaptee;

        PromptDialog_jTextField1_focusAdapter(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void focusGained(FocusEvent e) {
            adaptee.jTextField1_focusGained(e);
        }
    }
}

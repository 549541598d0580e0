/*
 * A small non-resizable window telling the user to wait, with a running BeProgressPanel on the
 * left and a centred HTML notice on the right. create builds it, places it on screen and shows it.
 * The close button does nothing, so the code that opened the window has to hide or dispose it once
 * the work ends.
 */
package evdalor;

import beui.BeProgressPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class WaitProgressFrame extends JFrame {
    BorderLayout borderLayout1 = new BorderLayout();
    BeProgressPanel jPanel1 = new BeProgressPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    Border border1 = BorderFactory.createEmptyBorder(4,4,4,4);
    Border border2 = BorderFactory.createEmptyBorder(0,0,0,4);

    public WaitProgressFrame() {
        try {
            jbInit();
            this.pack();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        // The centre values are half of the 150-pixel square the panel is sized to below.
        jPanel1.setCenterX(75);
        jPanel1.setCenterY(75);
        jPanel1.setRunning(true);
        jPanel1.setLayout(borderLayout2);
        jPanel1.setMinimumSize(new Dimension(150, 150));
        jPanel1.setPreferredSize(new Dimension(150, 150));
        this.getContentPane().setBackground(new Color(217, 217, 217));
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        this.setTitle("Patientez...");
        jPanel2.setBorder(border2);
        this.getContentPane().add(jPanel1,BorderLayout.WEST);
        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setBorder(border1);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setText("<html><p align=center>Veuillez patienter<br>jusqu'à la fin du traitement...</p></html>");
        jPanel2.setOpaque(false);
        jPanel2.setLayout(borderLayout3);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jLabel1, BorderLayout.CENTER);
    }
    
    /**
     * The message goes in raw before the fixed paragraph, so it may carry HTML markup, and any
     * angle bracket or ampersand in plain text is read as markup.
     */
    public void setMessage(String message){
        jLabel1.setText("<html>"+message+"<p align=center>Veuillez patienter<br>jusqu'à la fin du traitement...</p></html>");
    }

    /**
     * Sizes the frame to fit, clamps it to the screen and centres it horizontally. Vertically it
     * is centred unless that leaves less than 32 pixels below it, in which case it moves up.
     * Example: screen 768 high, frame 720 gives ypos 24; the bottom at 744 exceeds 736, so ypos
     * becomes 16.
     */
    static public WaitProgressFrame create(){
        WaitProgressFrame frame = new WaitProgressFrame();
        frame.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        int ypos =(screenSize.height - frameSize.height) / 2;
        if( ypos+frameSize.height > screenSize.height-32 ) ypos -= (ypos+frameSize.height)-(screenSize.height-32);
        frame.setLocation((screenSize.width - frameSize.width) / 2,ypos);
        frame.setVisible(true);
        return frame;

    }

}

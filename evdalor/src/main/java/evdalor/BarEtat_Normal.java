/*
 * Builds the normal status bar: a wide rounded button across the centre carrying a credit line,
 * and a small 26-pixel square panel with hatching at the right. The constructor runs jbInit for
 * layout, sizes and colours, then jbInit2 for the final button text; an exception from either is
 * printed and leaves the bar only partly set up. Clicking the button hands a fixed web address to
 * NativeOSI.browseURL.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>This class commanded slaved to bottom bar (not Preview) panel presentation </p>
 *
 */

public class BarEtat_Normal extends SwapPanelPage {
   ShinyPanel jLabel1 =
     new ShinyPanel() {
      // Draws diagonal hatch lines unless PZ.OnOSX is set, then dark top and bottom edges. i steps
      // by 5 while below half the width, each line running from (5+i, h-6) to (w-6, i+5); at 26
      // pixels wide, i takes 0, 5 and 10, giving three lines.
      public synchronized void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        PZ.compatibleGfx(g2);

        Color dc = new Color(128,128,128);
        Color dc2 = new Color(96,96,96);
        if (!PZ.OnOSX) { 
          for (int i=0;i<(getWidth()/2);i+=5) {
             g2.setPaint(dc);
             g2.drawLine(5+i,(getHeight()-6),(getWidth()-6),(i+5));
          }
        }
        g2.setPaint(dc2);
        g2.drawLine(0,0,getWidth(),0);
        g2.drawLine(0,getHeight()-1,getWidth(),getHeight()-1);
        
      }
    };
   JPanel jPanel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   ShinyButton jLabel2 = new ShinyButton();
   BorderLayout borderLayout2 = new BorderLayout();
   Point sp;
   int compStartHeight;
   int compStartWidth;


 public BarEtat_Normal() {
    try {
      jbInit();
      jbInit2();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit()  throws Exception {
     
     jLabel1.setMaximumSize(new Dimension(26, 26));
    jLabel1.setMinimumSize(new Dimension(26, 26));
    jLabel1.setOpaque(false);
    jLabel1.setPreferredSize(new Dimension(26, 26));
    jLabel1.setLeftConnected(true);
    jLabel1.setRightConnected(true);
    jLabel1.setBackground(new Color(237, 233, 227));

   
    this.setLayout(borderLayout1);
    this.setBackground(Color.black);
    this.setOpaque(false);
    jPanel1.setOpaque(false);
    jPanel1.setLayout(borderLayout2);
    jLabel2.setFont(new Font("Dialog", 1, 12));
    jLabel2.setForeground(Color.black);
    jLabel2.setBackground(PZ.defautShinyButtonColor);
    jLabel2.setMaximumSize(new Dimension(480, 22));
    jLabel2.setMinimumSize(new Dimension(480, 22));
    jLabel2.setPreferredSize(new Dimension(480, 22));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText("a.auteur");
    jLabel2.setRoundDiameter(8);
    jLabel2.setLeftConnected(true);
    jLabel2.setRightConnected(true);
    jLabel2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jLabel2_actionPerformed(e);
      }
    });

    // The button fills the centre of jPanel1, which fills the centre of the bar, so it takes all
    // the width the east panel leaves.
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel2,  BorderLayout.CENTER);

    this.add(jLabel1, BorderLayout.EAST);
  }
  void jbInit2()  throws Exception {
     
      // Replaces the placeholder text set in jbInit, so the visible label comes from here.
      jLabel2.setText("Copyright (c) 2001-2012, a.auteur - Distribué par EXEMPLE sprl - Visitez www.vendor.example");
  }
  /**
   * Any exception while opening the address is printed and swallowed, so a click never throws out
   * of the listener.
   */
  private void jLabel2_actionPerformed(ActionEvent e) {
     try {
        NativeOSI nosi = new NativeOSI();
        nosi.browseURL("http://www.vendor.example");
     }
     catch(Exception ex) {
        ex.printStackTrace();
     }
  }
}

/*
 * Shows a title label beside a content label that can hold plain text or HTML. It uses the same
 * title-before-or-after layout and forwarding setters as NamedButton, and both labels pass their
 * Graphics through PZ.compatibleGfx before painting. setContent sizes HTML content itself: it
 * measures the height the HTML needs at the label's current width and fixes the label's sizes to
 * that height. Plain text clears those fixed sizes instead. Mouse events on either label go to
 * empty hook methods for subclasses, and most appearance setters request a repaint.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/** Permet d'afficher un label + un objet complexe */
public class NamedLabel
    extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel title = new JLabel() {
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      PZ.compatibleGfx(g2);
      super.paintComponent(g);
    }
  };
  /**
   * Created in the constructor with the same painting override as title.
   */
  JLabel content; 
  

  /**
   * Marked transient, so Java serialization leaves the borders out.
   */
  private transient Border border1;
  private transient Border titleBorder;
  private transient Border contentBorder;
  private boolean setTitleAfter = false;
  /**
   * Cached texts that setTitle and setContent compare against; they start equal to the labels'
   * initial text.
   */
  private String titre = "title";
  private String contenu = "content";
  private boolean contentOpaque = false;

  public NamedLabel() {
	  content = new JLabel() {
		    public void paintComponent(Graphics g) {
		      Graphics2D g2 = (Graphics2D) g;
		      PZ.compatibleGfx(g2);
		      super.paintComponent(g);
		    }
		  };
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    titleBorder = border1;
    contentBorder = border1;
    title.setFont(new Font("Dialog", Font.PLAIN, 10));
    title.setForeground(PZ.FIELD_NAME_COLOR);
    title.setBorder(titleBorder);
    title.setOpaque(false);
    title.setHorizontalAlignment(SwingConstants.RIGHT);
    title.setHorizontalTextPosition(SwingConstants.TRAILING);
    title.setText("title");
    // Title and content both align to the top, so the title stays level with the first line when
    // HTML content makes the row taller.
    title.setVerticalAlignment(SwingConstants.TOP);
    title.setVerticalTextPosition(SwingConstants.TOP);
    title.addMouseListener(new NamedLabel_title_mouseAdapter(this));
    this.setLayout(borderLayout1);
    content.setFont(new Font("Dialog", Font.BOLD, 10));
    content.setBorder(contentBorder);
    content.setOpaque(false);
    content.setText("content");
    content.setVerticalAlignment(SwingConstants.TOP);
    content.setVerticalTextPosition(SwingConstants.TOP);
    content.addMouseListener(new NamedLabel_content_mouseAdapter(this));
    setOpaque(false);
    this.add(title, BorderLayout.WEST);
    this.add(content, BorderLayout.CENTER);
  }

  public void setTitle(String titre) {
    if (titre.compareTo(this.titre) != 0) {
      this.titre = titre;
      title.setText(this.titre);
    }
  }

  public void setContent(String contenu) {
    if (contenu.compareTo(this.contenu) != 0) {
      this.contenu = contenu;
      // Only text starting exactly with <html> takes the measured path; anything else goes to the
      // plain branch.
      if (this.contenu.startsWith("<html>")) {
        // The current width is used as is, so it is 0 until the panel has been laid out. The
        // maximum size lets the label grow in height without limit but never past this width.
        int w = content.getWidth();
        content.setMaximumSize(new Dimension(w, Short.MAX_VALUE));
        // Calcul la hauteur
        javax.swing.text.View v=  BasicHTML.createHTMLView(content, this.contenu);
        Insets insets = content.getInsets();
        int gap = (insets != null ? insets.top : 0) + (insets != null ? insets.bottom : 0);
        // Height example: with the default 2-pixel empty border and a view whose minimum vertical
        // span is 30, y is 30 + 2 + 2 = 34.
        int y = (int) v.getMinimumSpan(View.Y_AXIS) + gap;
        content.setPreferredSize(new Dimension(w, y));
        content.setMinimumSize(new Dimension(w, y));
        // Setting the size directly as well makes the new height apply without waiting for the
        // next layout pass.
        content.setSize(new Dimension(w, y));
        content.setText(this.contenu);
      } else {
        // Plain text drops any sizes fixed by an earlier HTML value, so the label measures itself
        // again.
        content.setPreferredSize(null);
        content.setMinimumSize(null);
        content.setMaximumSize(null);
        content.setText(this.contenu);
      }
    }
  }

  public void setText(String text) {
    setContent(text);
  }

  public String getText() {
    return getContent();
  }

  /**
   * Keeps the title's preferred height and fixes its preferred, minimum and maximum width to the
   * given value.
   */
  public void setTitleWidth(int width) {
    Dimension ds = title.getPreferredSize();
    int w = ds.width;
    int h = ds.height;
    Dimension dn = new Dimension(width, h);
    title.setPreferredSize(dn);
    title.setMinimumSize(dn);
    title.setMaximumSize(dn);
  }

  public String getTitle() {
    return title.getText();
  }

  public String getContent() {
    return content.getText();
  }

  public Color getContentForeground() {
    return content.getForeground();
  }

  public void setContentForeground(Color color) {
    content.setForeground(color);
    // The appearance setters repaint the whole panel, not just the inner label.
    this.repaint();
  }

  
  public int getTitleWidth() {
    return title.getPreferredSize().width;
  }

  public void setContentFont(Font contentFont) {
    content.setFont(contentFont);
    this.repaint();
  }

  public Font getContentFont() {
    return content.getFont();
  }

  public void setTitleFont(Font titleFont) {
    title.setFont(titleFont);
    this.repaint();
  }

  public Font getTitleFont() {
    return title.getFont();
  }

  public void setContentBackground(Color contentBackground) {
    content.setBackground(contentBackground);
    this.repaint();
  }

  public Color getContentBackground() {
    return content.getBackground();
  }

  public void setTitleBackground(Color titleBackground) {
    title.setBackground(titleBackground);
    this.repaint(); 
  }

  public Color getTitleBackground() {
    return title.getBackground();
  }

  public void setTitleForeground(Color titleForeground) {
    title.setForeground(titleForeground);
    this.repaint(); 
  }

  public Color getTitleForeground() {
    return title.getForeground();
  }

  public boolean isSetTitleAfter() {
    return setTitleAfter;
  }

  public void setSetTitleAfter(boolean setTitleAfter) {
    // True only when the placement actually changes, so an unchanged value leaves the layout
    // untouched.
    boolean oldv = this.setTitleAfter != setTitleAfter;
    this.setTitleAfter = setTitleAfter;
    if (oldv) {
      if (this.setTitleAfter) {
        this.remove(title);
        this.add(title, BorderLayout.EAST);
      } else {
        this.remove(title);
        this.add(title, BorderLayout.WEST);
      }
    }
  }

  public Border getTitleBorder() {
    return titleBorder;
  }

  public void setTitleBorder(Border titleBorder) {
    this.titleBorder = titleBorder;
    title.setBorder(this.titleBorder);
  }

  public Border getContentBorder() {
    return contentBorder;
  }

  public void setContentBorder(Border contentBorder) {
    this.contentBorder = contentBorder;
    content.setBorder(this.contentBorder);
  }

  /**
   * Empty hooks fed by the content mouse listener; subclasses override them to react to hover or
   * clicks on the content.
   */
  public void content_mouseEntered(MouseEvent e) {
  }

  public void content_mouseExited(MouseEvent e) {
  }

  public void content_mouseClicked(MouseEvent e) {
  }

  public void title_mouseClicked(MouseEvent e) {
  }

  public boolean isContentOpaque() {
    return content.isOpaque();
  }

  /**
   * Stores the flag and applies it to the content label, then repaints both the label and the
   * panel. isContentOpaque reads the label, not this field.
   */
  public void setContentOpaque(boolean contentOpaque) {
    this.contentOpaque = contentOpaque;
    content.setOpaque(this.contentOpaque);
    content.repaint();
    this.repaint();
  }

  /**
   * Forwards title clicks to title_mouseClicked.
   */
  private final class NamedLabel_title_mouseAdapter
      extends MouseAdapter {
    NamedLabel adaptee;
    NamedLabel_title_mouseAdapter(NamedLabel adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.title_mouseClicked(e);
    }
  }

  /**
   * Forwards entering, leaving and clicks on the content label to the matching hooks.
   */
  private final class NamedLabel_content_mouseAdapter
      extends MouseAdapter {
    private NamedLabel adaptee;
    NamedLabel_content_mouseAdapter(NamedLabel adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
      adaptee.content_mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
      adaptee.content_mouseExited(e);
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.content_mouseClicked(e);
    }
  }
}

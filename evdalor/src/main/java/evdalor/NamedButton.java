/*
 * Lays out a small title label beside a clickable content button. The title sits on the left by
 * default, or on the right after setSetTitleAfter(true). Both inner components pass their Graphics
 * through PZ.compatibleGfx before normal painting. The setters forward text, fonts, colours and
 * borders to the inner components, and the text setters touch a component only when the value
 * differs from the cached copy. Clicks on the content button go through a listener that drops a
 * repeated event and then calls content_actionPerformed, an empty hook that subclasses such as
 * NamedColor override.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/** Permet un affichage titre:[contenu] */
public class NamedButton
    extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel title = new JLabel() {
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      PZ.compatibleGfx(g2);
      super.paintComponent(g);
    }
  };
  JButton content = new JButton() {
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      PZ.compatibleGfx(g2);
      super.paintComponent(g);
    }
  };
  Border border1;
  public Border titleBorder;
  public Border contentBorder;
  /**
   * Placement flag read by setSetTitleAfter; true puts the title in the EAST slot.
   */
  public boolean setTitleAfter = false;
  /**
   * The cached texts start equal to the initial component texts, so setTitle("title") or
   * setContent("content") on a fresh instance changes nothing.
   */
  public String titre = "title";
  public String contenu = "content";
  /**
   * Last value passed to setContentOpaque; isContentOpaque reads the button itself instead.
   */
  public boolean contentOpaque = false;

  public NamedButton() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Package-visible so that a subclass in this package can override it and call super.jbInit(), as
   * NamedColor does. Both borders start as the same 2-pixel empty border object. The content
   * button is non-opaque with no filled area, so the panel behind it shows through unless
   * setContentOpaque(true) is called.
   */
  void jbInit() throws Exception {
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
    title.addMouseListener(new NamedButton_title_mouseAdapter(this));
    this.setLayout(borderLayout1);
    content.setFont(new Font("Dialog", Font.BOLD, 10));
    content.setBorder(contentBorder);
    content.setOpaque(false);
    content.setContentAreaFilled(false);
    content.setText("content");
    content.addActionListener(new NamedButton_content_actionAdapter(this));
    setOpaque(false);
    this.add(title, BorderLayout.WEST);
    this.add(content, BorderLayout.CENTER);
  }

  public void setTitle(String titre) {
    // compareTo throws NullPointerException on a null argument, so callers must pass a non-null
    // string.
    if (titre.compareTo(this.titre) != 0) {
      this.titre = titre;
      title.setText(this.titre);
    }
  }

  public void setContent(String contenu) {
    if (contenu.compareTo(this.contenu) != 0) {
      this.contenu = contenu;
      content.setText(this.contenu);
    }
  }

  public void setText(String text) {
    // setText and getText alias the content, so code that treats this panel like a text component
    // edits the button text.
    setContent(text);
  }

  public String getText() {
    return getContent();
  }

  /**
   * Keeps the current preferred height and forces the width into the preferred, minimum and
   * maximum sizes. With a preferred size of 45x14, setTitleWidth(80) fixes all three at 80x14.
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

  public int getTitleWidth() {
    return title.getPreferredSize().width;
  }

  public void setContentFont(Font contentFont) {
    content.setFont(contentFont);
  }

  public Font getContentFont() {
    return content.getFont();
  }

  public void setTitleFont(Font titleFont) {
    title.setFont(titleFont);
  }

  public Font getTitleFont() {
    return title.getFont();
  }

  public void setContentBackground(Color contentBackground) {
    content.setBackground(contentBackground);
  }

  public Color getContentBackground() {
    return content.getBackground();
  }

  public void setTitleBackground(Color titleBackground) {
    title.setBackground(titleBackground);
  }

  public Color getTitleBackground() {
    return title.getBackground();
  }

  public boolean isSetTitleAfter() {
    return setTitleAfter;
  }

  public void setSetTitleAfter(boolean setTitleAfter) {
    // True only when the placement actually changes, so repeated calls with the same value leave
    // the layout alone.
    boolean oldv = this.setTitleAfter != setTitleAfter;
    this.setTitleAfter = setTitleAfter;
    if (oldv) {
      if (this.setTitleAfter) {
        // The title is removed before being re-added in the other BorderLayout slot.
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
   * Empty hook called for clicks on the title.
   */
  public void title_mouseClicked(MouseEvent e) {
  }

  public boolean isContentOpaque() {
    return content.isOpaque();
  }

  public void setContentOpaque(boolean contentOpaque) {
    this.contentOpaque = contentOpaque;
    content.setOpaque(this.contentOpaque);
  }

  /**
   * Empty hook; subclasses override it to react to the content button being pressed.
   */
  void content_actionPerformed(ActionEvent e) {
  }

  /**
   * Forwards title clicks to title_mouseClicked.
   */
  private class NamedButton_title_mouseAdapter
      extends MouseAdapter {
    NamedButton adaptee;
    NamedButton_title_mouseAdapter(NamedButton adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.title_mouseClicked(e);
    }
  }



  private class NamedButton_content_actionAdapter implements ActionListener {
    NamedButton adaptee;
    NamedButton_content_actionAdapter(NamedButton adaptee) {
      this.adaptee = adaptee;
    }
    // Ignore the same event delivered more than once
    int debug = 0;

    public void actionPerformed(ActionEvent e) {
      // Compares the event's hash with the last one seen. An equal hash is taken to mean the same
      // event, and the hook is skipped.
      if (e.hashCode() != debug) {
        debug = e.hashCode();
        adaptee.content_actionPerformed(e);
      }
    }
  }
}

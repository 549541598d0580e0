/*
 * Builds a compact labelled text field: a small right-aligned caption label sits beside a
 * MyJTextField inside a BorderLayout panel. The caption and text are kept in the public fields
 * titre and contenu, and the setters use these to skip redundant updates. Mouse clicks on either
 * child go through private adapters to two hook methods. A flag chooses whether the caption sits
 * on the left or right side.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class NamedTextField extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * The caption label hands its Graphics2D to PZ.compatibleGfx before normal painting, so that
   * setup applies to every repaint of the caption.
   */
  JLabel title =
      new JLabel() {
        @Override
        public void paintComponent(Graphics g) {
          Graphics2D g2 = (Graphics2D) g;
          PZ.compatibleGfx(g2);
          super.paintComponent(g);
        }
      };
  MyJTextField content = new MyJTextField();
  Border border1;

  /**
   * A failure during jbInit is only printed, so the panel can be returned partly built.
   */
  public NamedTextField() {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    // titleBorder starts as the same 2-pixel empty border, so getTitleBorder reports what the
    // label actually uses before any setTitleBorder call.
    titleBorder = border1;
    title.setFont(new java.awt.Font("Dialog", 0, 10));
    title.setForeground(PZ.FIELD_NAME_COLOR);
    title.setBorder(titleBorder);
    title.setOpaque(false);
    title.setHorizontalAlignment(JTextField.RIGHT);
    title.setHorizontalTextPosition(JTextField.TRAILING);
    title.setText("title");

    // Clicks are routed through adapters to title_mouseClicked and content_mouseClicked, which are
    // empty in this class, so click behaviour belongs in overrides of those two methods.
    title.addMouseListener(new NamedTextField_title_mouseAdapter(this));
    this.setLayout(borderLayout1);
    content.setFont(new java.awt.Font("Dialog", 0, 10));
    content.setText("content");
    content.addMouseListener(new NamedTextField_content_mouseAdapter(this));
    setOpaque(false);
    this.add(title, BorderLayout.WEST);
    this.add(content, BorderLayout.CENTER);
  }

  /**
   * Cached caption; it starts equal to the label's initial text, so setTitle("title") on a fresh
   * panel changes nothing.
   */
  public String titre = "title";

  /**
   * The caption is rewritten only when it differs from the cache. A null argument throws
   * NullPointerException from compareTo.
   */
  public void setTitle(String titre) {
    if (titre.compareTo(this.titre) != 0) {
      this.titre = titre;
      title.setText(this.titre);
    }
  }

  public String contenu = "content";

  public void setContent(String contenu) {
    // The cache contenu is not updated when the user types into the field, so the live field text
    // is also compared before the update is skipped.
    if (contenu.compareTo(this.contenu) != 0 || !contenu.equals(content.getText())) {
      this.contenu = contenu;
      content.setText(this.contenu);
    }
  }

  /**
   * setText and getText map to the content field, not to the caption.
   */
  public void setText(String text) {
    setContent(text);
  }

  public String getText() {
    return getContent();
  }

  /**
   * Only the width is replaced: the label's current preferred height is kept, and preferred,
   * minimum and maximum are all set to that size. For example, a 12-pixel-high caption with width
   * 80 becomes fixed at 80x12.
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

  public void content_mouseClicked(MouseEvent e) {}

  public void title_mouseClicked(MouseEvent e) {}

  public void setContentFont(Font contentFont) {
    this.content.setFont(contentFont);
  }

  public Font getContentFont() {
    return content.getFont();
  }

  public void setTitleFont(Font titleFont) {
    this.title.setFont(titleFont);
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

  /**
   * False puts the caption in WEST (before the text) and true puts it in EAST.
   */
  public boolean setTitleAfter = false;

  public boolean isSetTitleAfter() {
    return setTitleAfter;
  }

  public void setSetTitleAfter(boolean setTitleAfter) {
    // The caption is moved only when the flag actually changes, so repeated calls with the same
    // value leave the layout alone.
    boolean oldv = (this.setTitleAfter != setTitleAfter);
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

  public Border titleBorder;

  public Border getTitleBorder() {
    return titleBorder;
  }

  /**
   * The border is stored in the public field and also applied to the label, so later reads of
   * titleBorder match what is shown.
   */
  public void setTitleBorder(Border titleBorder) {
    this.titleBorder = titleBorder;
    title.setBorder(this.titleBorder);
  }

  //*****************************************************************
  //****************************Listeners****************************
  //*****************************************************************

  private class NamedTextField_title_mouseAdapter extends MouseAdapter {
    NamedTextField adaptee;

    NamedTextField_title_mouseAdapter(NamedTextField adaptee) {
      this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
      adaptee.title_mouseClicked(e);
    }
  }

  private class NamedTextField_content_mouseAdapter extends MouseAdapter {
    NamedTextField adaptee;

    NamedTextField_content_mouseAdapter(NamedTextField adaptee) {
      this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
      adaptee.content_mouseClicked(e);
    }
  }
}

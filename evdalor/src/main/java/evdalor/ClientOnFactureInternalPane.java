/*
 * Lays out a client's invoice fields top to bottom as titled labels: name, contact, address,
 * locality, country, then the two tax numbers, with two 8 px spacers between the groups. Only
 * titles, fonts and colours are set here, not field contents. The name, contact, address, locality
 * and country labels react to the mouse: hovering tints the content and shows a hand cursor on the
 * whole window. Clicks go to the three hook methods, which do nothing here, so only a subclass
 * that overrides them gets a result.
 */
package evdalor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ClientOnFactureInternalPane extends JPanel
{
/**
 * Address, locality and country labels all report through adresse_clicked, so a click on any of
 * the three is handled the same way.
 */
public void denomination_clicked(){}
public void contact_clicked(){}
public void adresse_clicked(){}
  /**
   * Hovering sets the background to the jbInit blue at alpha 64 and makes the content opaque.
   * Leaving makes the content non-opaque and restores the default cursor on the root window. The
   * background is not reset, so the translucent tint is what shows if the content is made opaque
   * again.
   */
  NamedLabel nlDenomination = new NamedLabel(){public void content_mouseClicked(MouseEvent e){denomination_clicked();}public void content_mouseEntered(MouseEvent e){setContentBackground(new Color(204,221,232, 64));setContentOpaque(true);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}public void content_mouseExited(MouseEvent e){setContentOpaque(false);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}};
  VFlowLayout flowLayout1 = new VFlowLayout();
  NamedLabel nlContact = new NamedLabel(){public void content_mouseClicked(MouseEvent e){contact_clicked();}public void content_mouseEntered(MouseEvent e){setContentBackground(new Color(204,221,232, 64));setContentOpaque(true);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}public void content_mouseExited(MouseEvent e){setContentOpaque(false);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}};
  NamedLabel nlAdresse = new NamedLabel(){public void content_mouseClicked(MouseEvent e){adresse_clicked();}public void content_mouseEntered(MouseEvent e){setContentBackground(new Color(204,221,232, 64));setContentOpaque(true);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}public void content_mouseExited(MouseEvent e){setContentOpaque(false);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}};
  NamedLabel nlLocalite = new NamedLabel(){public void content_mouseClicked(MouseEvent e){adresse_clicked();}public void content_mouseEntered(MouseEvent e){setContentBackground(new Color(204,221,232, 64));setContentOpaque(true);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}public void content_mouseExited(MouseEvent e){setContentOpaque(false);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}};
  /**
   * nlTVA and nlTVQ override no mouse handlers, so the tax numbers are neither highlighted nor
   * clickable.
   */
  NamedLabel nlTVA = new NamedLabel();
  NamedLabel nlPays = new NamedLabel(){public void content_mouseClicked(MouseEvent e){adresse_clicked();}public void content_mouseEntered(MouseEvent e){setContentBackground(new Color(204,221,232, 64));setContentOpaque(true);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}public void content_mouseExited(MouseEvent e){setContentOpaque(false);SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}};
  NamedLabel nlTVQ = new NamedLabel();
  JLabel space1 = new JLabel();
  JLabel space2 = new JLabel();

  /**
   * Exceptions from jbInit are only printed, so a failure leaves some labels unconfigured or not
   * added.
   */
  public ClientOnFactureInternalPane()
  {
    try{jbInit();}
    catch (Exception ex){ex.printStackTrace();}
  }
  void jbInit()
    throws Exception
  {
    nlDenomination.setTitle("Dénomination:");
    nlDenomination.setTitleWidth(90);
    nlDenomination.setContentFont(new Font("Dialog", Font.BOLD, 14));
    nlDenomination.setMinimumSize(new Dimension(155, 24));
    nlDenomination.setContentBackground(new Color(204,221,232));
    // VFlowLayout stacks the children in the order they are added below, with 2 px gaps.
    this.setLayout(flowLayout1);
    flowLayout1.setHgap(2);
    flowLayout1.setVgap(2);
    nlContact.setContentFont(new Font("Dialog", Font.PLAIN, 10));
    nlContact.setTitle("");
    nlContact.setTitleWidth(90);
    nlContact.setContentBackground(new Color(204,221,232));
    nlAdresse.setContentFont(new Font("Dialog", Font.PLAIN, 11));
    nlAdresse.setTitle("Adresse:");
    nlAdresse.setTitleWidth(90);
    nlAdresse.setContentBackground(new Color(204,221,232));
    nlLocalite.setContentFont(new Font("Dialog", Font.PLAIN, 11));
    nlLocalite.setTitle("");
    nlLocalite.setContentBackground(new Color(204,221,232));
    nlLocalite.setTitleWidth(90);
    nlTVA.setContentFont(new Font("Dialog", Font.PLAIN, 11));
    // Options.mTVA is read once here, so a later change to that option does not update this title.
    nlTVA.setTitle("Numéro de "+Options.mTVA+":");
    nlTVA.setTitleWidth(90);
    this.setOpaque(false);
    nlPays.setTitleWidth(90);
    nlPays.setTitle("");
    nlPays.setContentBackground(new Color(204,221,232));
    nlPays.setContentFont(new Font("Dialog", Font.PLAIN, 11));
    // Minimum and preferred size are both fixed at 131 x 17 for the TVQ row.
    nlTVQ.setMinimumSize(new Dimension(131, 17));
    nlTVQ.setPreferredSize(new Dimension(131, 17));
    nlTVQ.setTitle("Numéro de TVQ:");
    nlTVQ.setTitleWidth(90);
    nlTVQ.setContentFont(new Font("Dialog", Font.PLAIN, 11));
    // Minimum, preferred and maximum sizes are all 8 x 8, so each spacer stays a fixed 8 px gap in
    // the stack.
    space1.setMaximumSize(new Dimension(8, 8));
    space1.setMinimumSize(new Dimension(8, 8));
    space1.setPreferredSize(new Dimension(8, 8));
    space2.setMaximumSize(new Dimension(8, 8));
    space2.setMinimumSize(new Dimension(8, 8));
    space2.setPreferredSize(new Dimension(8, 8));
    // The order of these add calls is the top-to-bottom display order: name, contact, gap, address
    // lines, gap, tax numbers.
    this.add(nlDenomination, null);
    this.add(nlContact, null);
    this.add(space1);
    this.add(nlAdresse, null);
    this.add(nlLocalite, null);
    this.add(nlPays, null);
    this.add(space2);
    this.add(nlTVA, null);
    this.add(nlTVQ, null);
  }
}

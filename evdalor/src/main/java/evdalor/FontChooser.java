/*
 * A modal dialog whose family list, style box and size spinner all feed one selectedFont call.
 * That call both refreshes the preview and gives the result. showDialog blocks in setVisible until
 * the dialog is disposed. Only OK stores a font in result, so any other close leaves it null.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Modal font chooser: a family list, and, when allowed, a style and a size; a preview shows the
 * result. showDialog returns the chosen font, or null when the dialog is cancelled.
 */
public class FontChooser extends JDialog {
  /**
   * The index in this array is used directly as the Font style, so the order must stay plain,
   * bold, italic, bold italic (styles 0 to 3).
   */
  private static final String[] STYLES = {"Normal", "Gras", "Italique", "Gras italique"};

  private JList families = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
  private JComboBox style = new JComboBox(STYLES);
  /**
   * Starts at 12 and allows 4 through 144 in steps of 1.
   */
  private JSpinner size = new JSpinner(new SpinnerNumberModel(12, 4, 144, 1));
  private JLabel preview = new JLabel("AaBbCc 0123456789 éèàç", SwingConstants.CENTER);
  private Font result = null;

  private FontChooser(Window owner, String title, Font fnt, boolean selectableStyle, boolean selectableSize) {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    families.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A family not in the list leaves nothing selected, and selectedFont then falls back to
    // Font.DIALOG.
    families.setSelectedValue(fnt.getFamily(), true);
    style.setSelectedIndex(fnt.getStyle());
    size.setValue(Integer.valueOf(fnt.getSize()));
    // Disabled controls still hold the initial style and size, so those pass unchanged into the
    // result.
    style.setEnabled(selectableStyle);
    size.setEnabled(selectableSize);
    preview.setPreferredSize(new Dimension(360, 60));
    preview.setBorder(BorderFactory.createEtchedBorder());
    families.addListSelectionListener(e -> updatePreview());
    style.addActionListener(e -> updatePreview());
    size.addChangeListener(e -> updatePreview());

    JPanel choices = new JPanel(new FlowLayout(FlowLayout.LEFT));
    choices.add(new JLabel("Style:"));
    choices.add(style);
    choices.add(new JLabel("Taille:"));
    choices.add(size);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Annuler");
    ok.addActionListener(e -> ok_actionPerformed(e));
    cancel.addActionListener(e -> dispose());
    buttons.add(ok);
    buttons.add(cancel);
    JPanel south = new JPanel(new BorderLayout());
    south.add(choices, BorderLayout.NORTH);
    south.add(preview, BorderLayout.CENTER);
    south.add(buttons, BorderLayout.SOUTH);
    JScrollPane js = new JScrollPane(families);
    js.setPreferredSize(new Dimension(360, 200));
    getContentPane().add(js, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(ok);
    // Runs once after the listeners are attached, so the preview shows the initial font before any
    // change.
    updatePreview();
    pack();
    setLocationRelativeTo(owner);
  }

  private Font selectedFont() {
    Object family = families.getSelectedValue();
    // Example: family Serif, style index 1 and spinner 14 give new Font("Serif", Font.BOLD, 14).
    return new Font(family == null ? Font.DIALOG : family.toString(), style.getSelectedIndex(),
        ((Number) size.getValue()).intValue());
  }

  private void updatePreview() {
    preview.setFont(selectedFont());
  }

  private void ok_actionPerformed(ActionEvent e) {
    result = selectedFont();
    dispose();
  }

  public static Font showDialog(Component parent, String title, Font fnt, boolean selectableStyle, boolean selectableSize) {
    // A Window parent is used as the owner directly. Another component gives its enclosing window,
    // and null gives no owner.
    Window owner = parent instanceof Window ? (Window) parent : (parent == null ? null : SwingUtilities.getWindowAncestor(parent));
    FontChooser fc = new FontChooser(owner, title, fnt, selectableStyle, selectableSize);
    // For an application-modal dialog this returns only after dispose, so result is settled on the
    // next line.
    fc.setVisible(true);
    return fc.result;
  }
}

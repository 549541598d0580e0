/*
 * Builds a settings panel for documents: a check box for entering prices tax-included, a check box
 * for asking for a date when creating a document, and a default comment pane. The constructor lays
 * everything out once through jbInit on a FlowLayout, in the order of the adds. The comment pane
 * overrides its double-click hook to open a modal BeTextBox editor centred on PZ.application,
 * whose toolbar gets an extra {fx} button that pops up a CommentairesPopupMenu for inserting merge
 * fields into the editor. The edited text goes back into the pane only when the box reports it was
 * validated.
 */
package evdalor;

import prirara.BeTextBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Edition extends NwOPanelForge {
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	BeCheckButton montantTTCActive = new BeCheckButton();
	JLabel jLabel5 = new JLabel();
	BeCheckButton askForDateActive1 = new BeCheckButton();
	TitleLabel jLabel2 = new TitleLabel();
	TitleLabel jLabel3 = new TitleLabel();
	/**
	 * Anonymous subclass whose double-click hook replaces inline editing with a larger modal
	 * editor; the commande argument is not used.
	 */
	ExtendedTextPane commentaire = new ExtendedTextPane() {
		public void onMouseDoubleClick(String commande, MouseEvent e) {
			final BeTextBox bebox = new BeTextBox(PZ.application, "Editer le commentaire du document...", true);
			final JButton jButton4 = new JButton();
			jButton4.setBackground(Color.white);
			jButton4.setFont(new Font("Dialog", Font.BOLD, 18));
			jButton4.setForeground(Color.lightGray);
			jButton4.setBorder(border1);
			jButton4.setOpaque(false);
			jButton4.setToolTipText("Insérer un champ de fusion...");
			jButton4.setBorderPainted(false);
			jButton4.setContentAreaFilled(false);
			jButton4.setFocusPainted(false);
			jButton4.setText("{fx}");
			// Each press builds a new popup bound to the editor's text area; postInsertion returns
			// focus there so typing can go on after an inserted field.
			jButton4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CommentairesPopupMenu cppm = new CommentairesPopupMenu() {
						public void postInsertion(JTextArea jTextArea) {
							jTextArea.requestFocus();
						}
					};
					cppm.setJTextArea(bebox.getEditorPane());
					// Opens the menu two thirds across and down the button; integer division comes
					// first, so a 31 by 24 button at (100, 4) gives (120, 20).
					cppm.show(bebox.getToolPanel(), jButton4.getX() + jButton4.getWidth() / 3 * 2, jButton4.getY() + jButton4.getHeight() / 3 * 2);
				}
			});
			// Seeds the editor with the pane's current textContent so editing starts from the
			// stored comment.
			bebox.setText(textContent);
			bebox.getBeTextPanel().setReturnResultsVisible(false);
			bebox.getToolPanel().addSeparator();
			bebox.getToolPanel().addComponent(jButton4);
			Dimension bSize = new Dimension(680, 400);
			bebox.setSize(bSize);
			Dimension frmSize = PZ.application.getSize();
			Point loc = PZ.application.getLocation();
			// Centres the editor over the main window: a 1024 by 768 window at (0, 0) gives (172,
			// 184); a window smaller than 680 by 400 gives a negative offset.
			bebox.setLocation((frmSize.width - bSize.width) / 2 + loc.x, (frmSize.height - bSize.height) / 2 + loc.y);
			// With the box modal, setVisible(true) returns only after it closes, so the isValidate
			// check below sees the user's final choice.
			bebox.setModal(true);
			bebox.toFront();
			bebox.setVisible(true);
			// If the box was not validated, the pane keeps its previous text.
			if (bebox.isValidate()) {
				this.setTextContent(bebox.getText());
			}
		}
	};
	JLabel jLabel4 = new JLabel();
	private NwoFiller jPanel3 = new NwoFiller();
	private NwoFiller jPanel2 = new NwoFiller();

	/**
	 * NwO_Edition constructor
	 * 
	 */
	public NwO_Edition() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Dans les documents...");
		this.setLayout(flowLayout1);
		this.setPreferredSize(new Dimension(400, 400));
		// Starting height 534 differs from the preferred 400 that a parent layout will ask for.
		this.setSize(new Dimension(400, 534));
		flowLayout1.setVgap(2);
		montantTTCActive.setText("Les prix sont habituellement introduits TTC...");
		montantTTCActive.setOpaque(false);
		montantTTCActive.setPreferredSize(new Dimension(400, 21));
		montantTTCActive.setToolTipText("");
		montantTTCActive.setMaximumSize(new Dimension(400, 21));
		montantTTCActive.setMinimumSize(new Dimension(400, 21));
		montantTTCActive.setFont(new Font("Dialog", Font.PLAIN, 12));
		montantTTCActive.setForeground(Color.black);
		montantTTCActive.setHorizontalAlignment(SwingConstants.LEFT);
		// Puts the label text to the left of the check mark, matching the left-aligned 400-pixel
		// row.
		montantTTCActive.setHorizontalTextPosition(SwingConstants.LEFT);
		askForDateActive1.setFont(new Font("Dialog", Font.PLAIN, 12));
		askForDateActive1.setMinimumSize(new Dimension(400, 21));
		askForDateActive1.setMaximumSize(new Dimension(400, 21));
		askForDateActive1.setToolTipText("");
		askForDateActive1.setPreferredSize(new Dimension(400, 21));
		askForDateActive1.setOpaque(false);
		askForDateActive1.setText("Demander l'introduction de la date...");
		askForDateActive1.setHorizontalAlignment(SwingConstants.LEFT);
		askForDateActive1.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel2.setText("Lors de la création de nouveaux documents...");
		jLabel2.setPreferredSize(new Dimension(400, 24));
		jLabel2.setMinimumSize(new Dimension(400, 24));
		jLabel2.setMaximumSize(new Dimension(400, 24));
		jLabel3.setMaximumSize(new Dimension(400, 24));
		jLabel3.setMinimumSize(new Dimension(400, 24));
		jLabel3.setPreferredSize(new Dimension(400, 24));
		jLabel3.setText("Insérer automatiquement ce commentaire...");
		commentaire.setFont(new Font("Dialog", Font.PLAIN, 10));
		commentaire.setMinimumSize(new Dimension(400, 300));
		commentaire.setPreferredSize(new Dimension(400, 300));
		commentaire.setBottomBorder(true);
		commentaire.setLeftBorder(true);
		commentaire.setRightBorder(true);
		commentaire.setTopBorder(true);
		commentaire.setDialogTitle("Editer le commentaire par défaut");
		jLabel4.setFont(new Font("Dialog", Font.ITALIC, 10));
		jLabel4.setForeground(Color.darkGray);
		jLabel4.setText("* Double-cliquez sur le texte ci-dessus pour éditer le commentaire...");
		// Order of adds is the visual order: documents header, tax-included box, spacer, creation
		// header, date box, spacer, comment header, pane and its hint.
		this.add(jLabel1, null);
		this.add(montantTTCActive, null);
		this.add(jPanel3, null);
		this.add(jLabel2, null);
		this.add(askForDateActive1, null);
		this.add(jPanel2, null);
		this.add(jLabel3, null);
		this.add(commentaire);
		this.add(jLabel4);
	}
}

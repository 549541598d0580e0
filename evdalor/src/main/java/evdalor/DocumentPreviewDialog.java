/*
 * A modal dialog that shows a DocumentPreviewPanel for one Facture, with a close button below it.
 * create() builds the dialog over PZ.application, centres it, then passes the heading text and the
 * document to the panel. The constructor has already packed the dialog, so centring uses its
 * packed preferred size. Closing disposes the dialog.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DocumentPreviewDialog extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	RoundButton jButton1 = new RoundButton();
	DocumentPreviewPanel preview = new DocumentPreviewPanel();
	
	Frame masterFrame = null;
	
	Facture document = null;
	String comment = null;
	
	/**
	 * The caller still has to make the dialog visible, and doc must not be null because its fields
	 * build the heading.
	 */
	public static DocumentPreviewDialog create(Facture doc) {
		DocumentPreviewDialog dialog = new DocumentPreviewDialog (
				PZ.application, "Aperçu du document", true
				);
		
		dialog.centerThis();
		dialog.setComment(doc.type() + " [" + doc.NumtoString() + "] du " +
		doc.getDate());
		
		dialog.setDocument(doc);
		
		return dialog;
	}
	
	public DocumentPreviewDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		masterFrame = frame;
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public DocumentPreviewDialog() {
		this(null, "", false);
	}

	Border border1;
	
	private void jbInit() throws Exception
	{

		border1 = BorderFactory.createEmptyBorder(4,8,4,8);
		
		// pack() runs after this in the constructor and resizes the dialog to its preferred size,
		// so the panel's 900x600 preferred size plus the button row sets the final size.
		this.setSize(new Dimension(900, 688));
		panel1.setLayout(borderLayout1);
		jButton1.setBackground (Color.white);
		jButton1.setFont(new Font("Dialog", 0, 10));
		jButton1.setBorder(border1);
		jButton1.setText("Fermer");
		jButton1.addActionListener(new DocumentPreviewDialog_jButton1_actionAdapter(this));
		panel1.setMinimumSize(new Dimension(900, 600));
		panel1.setPreferredSize(new Dimension(900, 600));
		this.getContentPane().add(panel1);

		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jButton1, null);

		panel1.add(preview, BorderLayout.CENTER);
		

		
	}
	
	// useful to show a modal dialog centered over the owner
	public void centerThis() {
		// Example: a 1200x800 owner at (100, 50) and a 900x640 dialog give (250, 130). A dialog
		// larger than its owner gets a negative offset and starts above or left of the owner; with
		// no owner the location stays unchanged.
		if (masterFrame != null) {
			Dimension frmSize = masterFrame.getSize();
			Dimension diaSize = this.getPreferredSize();
			Point loc = masterFrame.getLocation();
			this.setLocation(
					(frmSize.width - diaSize.width) / 2 + loc.x,
					(frmSize.height - diaSize.height) / 2 + loc.y);
		}
	}

	public Facture getDocument() {
		return document;
	}

	public void setDocument(Facture document) {
		this.document = document;
		
		preview.setDocument(document, PZ.factures, PZ.clients);
		
	}

	void jButton1_actionPerformed(ActionEvent e) {
		// Disposing releases the dialog, so showing another document needs a fresh create() call.
		dispose();
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
		
		preview.setComment(comment);
	}
	
	private class DocumentPreviewDialog_jButton1_actionAdapter implements ActionListener
	{
		DocumentPreviewDialog adaptee;

		DocumentPreviewDialog_jButton1_actionAdapter(DocumentPreviewDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e)
		{
			adaptee.jButton1_actionPerformed(e);
		}
	}
}

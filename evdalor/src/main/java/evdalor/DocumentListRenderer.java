/*
 * Renders one document of a BeList as a custom-painted row and turns clicks on that row into list
 * actions. render() reads the current item object. For a Facture it picks a type icon, builds the
 * title, client and amount texts and sets the status flags on the DocumentListRendererButton; a
 * null item blanks and disables the button. The last rendered Facture is kept in tmpf, and the
 * click and popup-menu handlers act on it, so they refer to whatever document this renderer showed
 * most recently. Double clicks and both popup entries are forwarded to the DocumentListDialog
 * found as the master list's master object.
 */
package evdalor;

import beui.BeList;
import beui.BeListItemRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class DocumentListRenderer extends BeListItemRenderer {
	/**
	 * The only child component and the one that does all the drawing; the renderer just feeds it
	 * data and relays its events.
	 */
	DocumentListRendererButton jButton1 = new DocumentListRendererButton();
	/**
	 * Document passed to the latest render call that held a Facture; the mouse and menu handlers
	 * read and modify it.
	 */
	private Facture tmpf;

	public DocumentListRenderer() {
		this(null);
	}

	/**
	 * A null master is allowed, because the wheel handler and the dialog lookups check getMaster()
	 * before using it.
	 */
	public DocumentListRenderer(BeList master) {
		setMaster(master);
		try {
			// Any failure while wiring listeners and menu texts is printed and the renderer is
			// still built, possibly without its handlers.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Wires the button's action, wheel and mouse listeners through the inner adapter classes and
	 * builds the two-entry popup menu; the text set here on jMenuItem1 is replaced on every right
	 * click.
	 */
	void jbInit() throws Exception {

		jButton1.addActionListener(new DocumentListRenderer_jButton1_actionAdapter(this));
		this.setOpaque(false);
		jButton1.addMouseWheelListener(new DocumentListRenderer_jButton1_mouseWheelAdapter(this));
		jButton1.addMouseListener(new DocumentListRenderer_jButton1_mouseAdapter(this));
		jMenuItem1.setText("Marquer \"à Imprimer\"...");
		jMenuItem1.addActionListener(new DocumentListRenderer_jMenuItem1_actionAdapter(this));
		jMenuItem2.setText("Ouvrir l'aperçu du document");
		jMenuItem2.addActionListener(new DocumentListRenderer_jMenuItem2_actionAdapter(this));

		this.add(jButton1, BorderLayout.CENTER);
		jPopupMenu1.add(jMenuItem1);
		jPopupMenu1.addSeparator();
		jPopupMenu1.add(jMenuItem2);
	}

	public boolean selectionne = false;

	/**
	 * Alternating backgrounds for unselected rows plus the selected-row colour; render chooses
	 * between them by index parity.
	 */
	static Color myCellrendererOff0Color = new Color(255, 255, 255);
	static Color myCellrendererOff1Color = new Color(238, 238, 255);
	static Color myCellrendererSelcColor = new Color(0x00, 0x5e, 0xd2);
	
	final static ImageIcon icoFacture = new ImageIcon (PZ.iconURL ("ressources/model-facture48.png"));
	final static ImageIcon icoDevis = new ImageIcon (PZ.iconURL ("ressources/model-devis48.png"));
	final static ImageIcon icoCommande = new ImageIcon (PZ.iconURL ("ressources/model-commande48.png"));
	final static ImageIcon icoLivraison = new ImageIcon (PZ.iconURL ("ressources/model-livraison48.png"));
	final static ImageIcon icoCredit = new ImageIcon (PZ.iconURL ("ressources/model-credit48.png"));

	JPopupMenu jPopupMenu1 = new JPopupMenu();
	JMenuItem jMenuItem1 = new JMenuItem();
	JMenuItem jMenuItem2 = new JMenuItem();
	

	/**
	 * Uses the item already bound to this renderer (getItemObject and getItemIndex), and selected
	 * decides the highlight. A non-null item that is not a Facture keeps whatever texts and icon
	 * the button held before, but it still gets the selection colours and is enabled.
	 */
	public void render(boolean selected) {
		Object o = getItemObject();
		int index = getItemIndex();

		if (o == null) {
			jButton1.clearAll();
			jButton1.setBackground(Color.white);
			jButton1.setForeground(Color.black);
			jButton1.setEnabled(false);
		} else {
			if (o instanceof Facture) {
				tmpf = (Facture) o;
				
				
				// The icon follows the document type. An invoice with a negative TTC amount shows
				// the credit icon, and any type not listed here shows no icon.
				if (tmpf.getDocType() == Facture.TYPE_FACTURE) {
					if (tmpf.getMontantTTC() >= 0) {
						jButton1.setIcon(DocumentListRenderer.icoFacture);
					} else {
						jButton1.setIcon(DocumentListRenderer.icoCredit);
					}
					
				} else {
					if (tmpf.getDocType() == Facture.TYPE_DEVIS) {
						jButton1.setIcon(DocumentListRenderer.icoDevis);
					} else {
						if (tmpf.getDocType() == Facture.TYPE_COMMANDE) {
							jButton1.setIcon(DocumentListRenderer.icoCommande);
						} else {
							if (tmpf.getDocType() == Facture.TYPE_LIVRAISON) {
								jButton1.setIcon(DocumentListRenderer.icoLivraison);
							} else {
								jButton1.setIcon(null);
							}
						}
					}	
				}
				jButton1.setTitreLeft(
						tmpf.type() + " [" + tmpf.NumtoString() + "] du " +
						tmpf.getDate()
						);
				// An empty alias passes null, so the button draws no orange badge on the right.
				if (tmpf.getAlias().length() > 0) {
					jButton1.setTitreRight(tmpf.getAlias());
				} else {
					jButton1.setTitreRight(null);
				}
				
				jButton1.setDenomination(tmpf.getDenomination());
				jButton1.setLocalite(tmpf.getCodepostal() + " " + tmpf.getLocalite() + " (" + tmpf.getPays() + ")");
				// The shown amount is the TTC total plus getFisc().getSomme(), formatted by
				// Compta.toSumAmount.
				jButton1.setMontant (Compta.toSumAmount (tmpf.getMontantTTC() + tmpf.getFisc().getSomme()));
				
				// One lookup drives two flags: the alarm can only be on when the id is found in
				// PZ.payKeys_documentsQVect and Compta.isExpired also reports the due date as
				// passed.
				boolean stats = PZ.payKeys_documentsQVect.existsLong(tmpf.getId());
				jButton1.setPayStatus(stats);
				jButton1.setAlarmStatus(stats ? Compta.isExpired(tmpf.getEcheanceDate()) : false);
				// The printer icon appears for documents whose printed flag is false.
				jButton1.setPrintStatus(!tmpf.isImprimee());
				
				jButton1.setModelStatus( tmpf.isModele() );
				
				setPlanned (tmpf);

			}

			jButton1.setSelectedStatus(selected);
			if (selected) {
				jButton1.setBackground(myCellrendererSelcColor);
				jButton1.setForeground(Color.white);
			} else {
				// Odd indexes get white and even ones, including the first row at index 0, get the
				// light blue tint.
				if (index % 2 == 1) {
					jButton1.setBackground(myCellrendererOff0Color);
				} else {
					jButton1.setBackground(myCellrendererOff1Color);
				}
				jButton1.setForeground(Color.black);
			}
			
			jButton1.setEnabled(true);

		}
	}

	/**
	 * Subscription documents get the planning flag once their next period comes due. Every other
	 * document clears it, and so does any date that fails to build or parse.
	 */
	void setPlanned(Facture tmpf) {
		if (tmpf.isAbonnement()) {
			// on construit la date: le jour de la facture, mois plus le
			// nombre d'abonnement de mois, et on regarde si la date est
			// inférieure ou égale à aujourd'hui
			try {
				// The month is not wrapped. Day 15, month 11 and 3 subscription months give
				// "15/14/" followed by the year, so the result depends on how Compta.parseDate
				// handles a month above 12.
				String compDate = Integer.toString (Compta.jour (tmpf.getDate()))
					.concat ("/")
					.concat (Integer.toString (Compta.mois (tmpf.getDate()) + tmpf.getAbonnementMois()))
					.concat ("/")
					.concat (Integer.toString (Compta.annee (tmpf.getDate())));
				Date dt = Compta.parseDate(compDate);
				// The flag goes on once the moment one day before the computed date has passed.
				if (Compta.addDays(dt, -1).before(new java.util.Date())) {
					jButton1.setPlanningStatus(true);
				} else {
					jButton1.setPlanningStatus(false);
				}
			} catch (Exception ex) {
				// The error is not propagated: the flag is cleared and the document id is logged
				// after the warning.
				jButton1.setPlanningStatus(false);
				BLog.warn (105);
				BLog.log ("Facture: "+tmpf.getId());
			}
		} else {
			jButton1.setPlanningStatus(false);
		}

	}
	
	/**
	 * A plain click is passed to the list as an action on this row's index.
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		this.actionPerformed(this.getItemIndex(), e);
	}

	/**
	 * The button's own wheel listener keeps wheel events from reaching the list, so they are
	 * handed to the master to keep the list scrollable over its rows.
	 */
	void jButton1_mouseWheelMoved(MouseWheelEvent e) {
		if (getMaster() != null) {
			getMaster().mouseWheelMoved(e);
		}

	}

	public void jButton1_mouseClicked(MouseEvent e) {
		// Control plus left click is treated the same as a right click.
		boolean isRightButton = SwingUtilities.isRightMouseButton(e) ||
			( SwingUtilities.isLeftMouseButton(e) && e.isControlDown() );
		boolean clicked = false;
		boolean doubleClick = (e.getClickCount() == 2);
		// Nothing happens before the first Facture has been rendered.
		if (tmpf != null) {
			if (isRightButton) {
				// Selects this row first, so the list state matches the document the menu will act
				// on.
				this.actionPerformed(this.getItemIndex(), null);
				// The menu text follows the flag: an unprinted document offers to remove the
				// to-print marker, and a printed one offers to add it.
				if (!tmpf.isImprimee()) {
					jMenuItem1.setText("Supprimer le marqueur \"à imprimé\"...");
				} else {
					jMenuItem1.setText("Marquer \"à imprimer\"...");
				}
				jPopupMenu1.show(this, e.getX(), e.getY());
			} else {
				// A double click selects the row and then triggers the dialog's jButton1 action,
				// just as pressing that button would. The master object must be a
				// DocumentListDialog or null, otherwise the cast fails.
				if (doubleClick) {
					this.actionPerformed(this.getItemIndex(), null);
					if (getMaster()!=null) {
						DocumentListDialog mdial = (DocumentListDialog)getMaster().getMasterObject();
						if (mdial != null) {
							mdial.jButton1_actionPerformed(null);
						}
					}
				}
			}
			
		}
	}

	/**
	 * Toggles the printed flag on tmpf and stores the document back at the index
	 * PZ.factures.indexFromId returns for its id, then reselects the row so the list reacts.
	 */
	public void jMenuItem1_actionPerformed(ActionEvent e) {
		tmpf.setImprimee(!tmpf.isImprimee());
		PZ.factures.setFacture (tmpf, PZ.factures.indexFromId (tmpf.getId()));

		this.actionPerformed(this.getItemIndex(), null);
		if (getMaster()!=null) {
			DocumentListDialog mdial = (DocumentListDialog)getMaster().getMasterObject();
			if (mdial != null) {
				if (mdial.getDialogMode() == 5) {
					mdial.setJButton3Visible (false);
					mdial.setJButton6Visible(false);
				}
			}
		}
		
		

	}

	/**
	 * Opens the preview by triggering the dialog's jButton5 action; it does nothing without a
	 * master or a master object.
	 */
	public void jMenuItem2_actionPerformed(ActionEvent e) {
		if (getMaster()!=null) {
			DocumentListDialog mdial = (DocumentListDialog)getMaster().getMasterObject();
			if (mdial != null) {
				mdial.jButton5_actionPerformed(null);
			}
		}
	}

	/**
	 * Each adapter class only forwards its event to the matching handler of the enclosing
	 * renderer.
	 */
	private class DocumentListRenderer_jButton1_actionAdapter implements ActionListener {
		DocumentListRenderer adaptee;

		DocumentListRenderer_jButton1_actionAdapter(DocumentListRenderer adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	private class DocumentListRenderer_jButton1_mouseWheelAdapter implements MouseWheelListener {
		DocumentListRenderer adaptee;

		DocumentListRenderer_jButton1_mouseWheelAdapter(DocumentListRenderer adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			adaptee.jButton1_mouseWheelMoved(e);
		}
	}

	private class DocumentListRenderer_jButton1_mouseAdapter extends MouseAdapter {
		private DocumentListRenderer adaptee;

		DocumentListRenderer_jButton1_mouseAdapter(DocumentListRenderer adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton1_mouseClicked(e);
		}
	}

	private class DocumentListRenderer_jMenuItem1_actionAdapter implements ActionListener {
		private DocumentListRenderer adaptee;

		DocumentListRenderer_jMenuItem1_actionAdapter(DocumentListRenderer adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jMenuItem1_actionPerformed(e);
		}
	}

	private class DocumentListRenderer_jMenuItem2_actionAdapter implements ActionListener {
		private DocumentListRenderer adaptee;

		DocumentListRenderer_jMenuItem2_actionAdapter(DocumentListRenderer adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jMenuItem2_actionPerformed(e);
		}
	}
	
	
}

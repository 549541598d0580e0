/*
 * A Swing title bar for the current sales document. A centred label shows the document's kind,
 * number and date, between first/previous buttons on the left and next/last buttons on the right,
 * and a toolbar on the east holds a search button and five list buttons. Each button's listener is
 * a small nested adapter that forwards to a private handler, and the handler calls a static
 * AppAction method, so the bar itself keeps no navigation state. commit stores a UIFacture and
 * rebuilds the label. applyModificationView locks the buttons while a document is being edited and
 * shows each list button only when PZ.factures holds that kind of document.
 */
package evdalor.ui.title.document;

import evdalor.AppAction;
import evdalor.BeShinyToolBar;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.ShinyButton;
import evdalor.ShinyPanel;
import evdalor.UIFacture;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DocumentTitleBar extends JPanel {

	
	//navigation dans la liste des documents
	private ImageIcon icon1 = new ImageIcon(PZ.iconURL("ressources/model-go-first32.png"));
	/**
	 * Navigation icons: icon1 goes on jButton6 (first), icon3 on jButton7 (previous), icon4 on
	 * jButton8 (next), and this one on jButton9 (last).
	 */
	private ImageIcon icon2 = new ImageIcon(PZ.iconURL("ressources/model-go-last32.png"));
	private ImageIcon icon3 = new ImageIcon(PZ.iconURL("ressources/model-go-previous32.png"));
	private ImageIcon icon4 = new ImageIcon(PZ.iconURL("ressources/model-go-next32.png"));
	
	//liste et recherche
	private ImageIcon icon5 = new ImageIcon(PZ.iconURL("ressources/model-list-livraison32.png"));
	/**
	 * List icons: icon5 goes on jB_listLi, icon6 on jB_listCo, icon7 on jB_listDe, icon8 on
	 * jB_search, icon9 on jB_listFa and icon10 on jB_allDoc; the assignments are made near the end
	 * of jbInit.
	 */
	private ImageIcon icon6 = new ImageIcon(PZ.iconURL("ressources/model-list-commande32.png"));
	private ImageIcon icon7 = new ImageIcon(PZ.iconURL("ressources/model-list-devis32.png"));
	private ImageIcon icon8 = new ImageIcon(PZ.iconURL("ressources/model-loupe32.png"));
	private ImageIcon icon9 = new ImageIcon(PZ.iconURL("ressources/model-list-facture32.png"));
	private ImageIcon icon10 = new ImageIcon(PZ.iconURL("ressources/model-list-document32.png"));


	

	
	private BorderLayout borderLayout8 = new BorderLayout();
	/**
	 * Toolbar docked on the east side, holding the search button and the five list buttons in the
	 * order they are added in jbInit.
	 */
	private BeShinyToolBar jPanel13 = new BeShinyToolBar();
	private ShinyButton jB_allDoc = new ShinyButton();
	private ShinyButton jB_listFa = new ShinyButton();
	private ShinyButton jB_search = new ShinyButton();
	private ShinyButton jB_listDe = new ShinyButton();
	private ShinyButton jB_listCo = new ShinyButton();
	private ShinyButton jB_listLi = new ShinyButton();
	/**
	 * jButton6 to jButton9 are first, previous, next and last. The mouse-wheel handler reads the
	 * enabled state of jButton7 and jButton8 to decide whether a scroll may move.
	 */
	private ShinyButton jButton6 = new ShinyButton();
	private ShinyButton jButton7 = new ShinyButton();
	private ShinyButton jButton8 = new ShinyButton();
	private ShinyButton jButton9 = new ShinyButton();
	
	/**
	 * Centre panel: jPanel2 with first/previous sits on its west side, jPanel3 with next/last on
	 * its east side, and jLabel1 fills the middle.
	 */
	private ShinyPanel jPanel1 = new ShinyPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel3 = new JPanel();
	/**
	 * A no-argument GridLayout lays its components out in one row with one column each, so the two
	 * buttons in each 70 px panel get about 35 px apiece.
	 */
	private GridLayout gridLayout2 = new GridLayout();
	private GridLayout gridLayout3 = new GridLayout();
	
	/**
	 * Title label whose text is rebuilt by refreshTitle each time commit is called.
	 */
	private JLabel jLabel1 = new JLabel();

	/**
	 * Construct the title bar
	 */
	public DocumentTitleBar() {
		// Any exception thrown by jbInit is printed and not rethrown, so construction always
		// returns, even if setup stopped partway.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit()  {
		// Style 1 is Font.BOLD, so the title is 16 pt bold white text on the dark centre panel.
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
		jLabel1.setForeground(Color.white);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
		// This text is replaced by "jLabel1" further down, and that placeholder stays until the
		// first commit.
		jLabel1.setText(" Facture# ");
		this.setBackground(SystemColor.inactiveCaptionText);
		this.setMinimumSize(new Dimension(320, 34));
		this.setOpaque(false);
		this.setPreferredSize(new Dimension(320, 34));
		this.setLayout(borderLayout8);
		// setSize only gives a starting size; once a parent layout manager lays the bar out, the
		// 320x34 minimum and preferred sizes are what it uses.
		this.setSize(new Dimension(824, 34));
		jPanel13.setExpended(false);
		jB_allDoc.setText("");
		jB_allDoc.setMouseOverReactive(true);
		// Adapter names do not match the buttons: the FactId adapter opens the all-documents list,
		// jButton1 the invoice list, jButton2 search, jButton3 quotes, jButton4 orders and
		// jButton5 deliveries, while jButton6 to jButton9 go to first, previous, next and last.
		jB_allDoc.addActionListener(new FactureTitleBar_jButtonFactId_actionAdapter(this));
		jB_allDoc.setBackground(new Color(235, 231, 228));
		jB_allDoc.setToolTipText("Lister tous les documents.");
		jB_listFa.setText("");
		jB_listFa.setMouseOverReactive(true);
		jB_listFa.addActionListener(new FactureTitleBar_jButton1_actionAdapter(this));
		jB_listFa.setBackground(new Color(235, 231, 228));
		jB_listFa.setToolTipText("Lister les factures et notes de crédit.");
		jB_search.setBackground(new Color(235, 231, 228));
		jB_search.setToolTipText("Rechercher un document.");
		jB_search.setLeftConnected(true);
		jB_search.setMouseOverReactive(true);
		jB_search.addActionListener(new FactureTitleBar_jButton2_actionAdapter(this));
		jB_listDe.setText("");
		jB_listDe.setMouseOverReactive(true);
		jB_listDe.setBackground(new Color(235, 231, 228));
		jB_listDe.setToolTipText("Lister les devis.");
		jB_listDe.addActionListener(new FactureTitleBar_jButton3_actionAdapter(this));
		jB_listCo.setBackground(new Color(235, 231, 228));
		jB_listCo.setText("");
		jB_listCo.setMouseOverReactive(true);
		jB_listCo.setToolTipText("Lister les bons de commandes de ventes.");
		jB_listCo.addActionListener(new FactureTitleBar_jButton4_actionAdapter(this));
		jB_listLi.setText("");
		jB_listLi.setMouseOverReactive(true);
		jB_listLi.setRightConnected(true);
		jB_listLi.setToolTipText("Lister les bons de livraisons.");
		jB_listLi.addActionListener(new FactureTitleBar_jButton5_actionAdapter(this));
		jB_listLi.setBackground(new Color(235, 231, 228));
		jPanel1.setLayout(borderLayout1);
		jPanel1.setMinimumSize(new Dimension(209, 24));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(209, 24));
		jPanel1.setTagColor(new Color(148, 148, 148));
		jPanel1.setTagColorAlpha(255);
		jPanel1.setLeftConnected(true);
		jPanel1.setRightConnected(true);
		jPanel1.setBackground(Color.black);
		jPanel2.setLayout(gridLayout2);
		jPanel2.setMinimumSize(new Dimension(70, 32));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(70, 32));
		// The navigation buttons use a darker grey (212, 208, 200) than the toolbar buttons (235,
		// 231, 228).
		jButton6.setIconImage(icon1);
		jButton6.setText("");
		jButton6.setLeftConnected(true);
		jButton6.setMouseOverReactive(true);
		jButton6.setRightConnected(true);
		jButton6.setBackground(new Color(212, 208, 200));
		jButton6.addActionListener(new FactureTitleBar_jButton6_actionAdapter(this));
		jButton7.setIconImage(icon3);
		jButton7.setLeftConnected(true);
		jButton7.setMouseOverReactive(true);
		jButton7.setRightConnected(true);
		jButton7.setBackground(new Color(212, 208, 200));
		jButton7.addActionListener(new FactureTitleBar_jButton7_actionAdapter(this));
		jPanel3.setLayout(gridLayout3);
		jPanel3.setMinimumSize(new Dimension(70, 32));
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(70, 32));
		jButton8.setRightConnected(true);
		jButton8.setBackground(new Color(212, 208, 200));
		jButton8.addActionListener(new FactureTitleBar_jButton8_actionAdapter(this));
		jButton8.setIconImage(icon4);
		jButton8.setText("");
		jButton8.setLeftConnected(true);
		jButton8.setMouseOverReactive(true);
		jButton9.addActionListener(new FactureTitleBar_jButton9_actionAdapter(this));
		jButton9.setIconImage(icon2);
		jButton9.setLeftConnected(true);
		jButton9.setMouseOverReactive(true);
		jButton9.setRightConnected(true);
		jButton9.setBackground(new Color(212, 208, 200));
		// Overwrites the " Facture# " text set above. The label shows "jLabel1" until commit calls
		// refreshTitle.
		jLabel1.setText("jLabel1");
		// Scrolling over the title browses documents like the previous and next arrows. It does
		// nothing in a direction whose button is currently disabled.
		jLabel1.addMouseWheelListener(new java.awt.event.MouseWheelListener() { 
            public void mouseWheelMoved(MouseWheelEvent e) {    
                jLabel1_mouseWheelMoved(e); } 
        }); 	
		// Under BorderLayout the east toolbar gets its preferred width, and jPanel1 in the centre
		// takes whatever width remains.
		this.add(jPanel13, BorderLayout.EAST);
		jB_search.setRightConnected(true);
		// Every toolbar button is fixed at 34x34, the same as the bar's 34 px height, so the
		// toolbar cannot stretch them.
		jB_search.setMaximumSize(new Dimension(34, 34));
		jB_search.setMinimumSize(new Dimension(34, 34));
		jB_search.setPreferredSize(new Dimension(34, 34));
		jB_allDoc.setRightConnected(true);
		jB_allDoc.setLeftConnected(true);
		jB_allDoc.setMaximumSize(new Dimension(34, 34));
		jB_allDoc.setMinimumSize(new Dimension(34, 34));
		jB_allDoc.setPreferredSize(new Dimension(34, 34));
		jB_listFa.setRightConnected(true);
		jB_listFa.setLeftConnected(true);
		jB_listFa.setMaximumSize(new Dimension(34, 34));
		jB_listFa.setMinimumSize(new Dimension(34, 34));
		jB_listFa.setPreferredSize(new Dimension(34, 34));
		jB_listDe.setLeftConnected(true);
		jB_listDe.setRightConnected(true);
		jB_listDe.setMaximumSize(new Dimension(34, 34));
		jB_listDe.setMinimumSize(new Dimension(34, 34));
		jB_listDe.setPreferredSize(new Dimension(34, 34));
		jB_listCo.setLeftConnected(true);
		jB_listCo.setRightConnected(true);
		jB_listCo.setMaximumSize(new Dimension(34, 34));
		jB_listCo.setMinimumSize(new Dimension(34, 34));
		jB_listCo.setPreferredSize(new Dimension(34, 34));
		jB_listLi.setLeftConnected(true);
		jB_listLi.setMaximumSize(new Dimension(34, 34));
		jB_listLi.setMinimumSize(new Dimension(34, 34));
		jB_listLi.setPreferredSize(new Dimension(34, 34));
		
		jB_listLi.setIconImage(icon5);
		jB_listCo.setIconImage(icon6);
		jB_listDe.setIconImage(icon7);
		jB_search.setIconImage(icon8);
		jB_listFa.setIconImage(icon9);
		jB_allDoc.setIconImage(icon10);

		// The order of these adds sets the order on screen: search first, then all documents,
		// invoices, quotes, orders and deliveries.
		jPanel13.add(jB_search, null);
		jPanel13.add(jB_allDoc, null);
		jPanel13.add(jB_listFa, null);
		jPanel13.add(jB_listDe, null);
		jPanel13.add(jB_listCo, null);
		jPanel13.add(jB_listLi, null);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel2,  BorderLayout.WEST);
		jPanel2.add(jButton6, null);
		jPanel2.add(jButton7, null);
		jPanel1.add(jPanel3,  BorderLayout.EAST);
		jPanel3.add(jButton8, null);
		jPanel3.add(jButton9, null);
		jPanel1.add(jLabel1, BorderLayout.CENTER);
	}

		/**
		 * Null until the first commit. refreshTitle replaces a null with a new, empty UIFacture,
		 * so after any commit this field is non-null.
		 */
		private transient UIFacture docUI=null;
		
		
		
		/**
		 * Passing null shows the title of a new, empty document, because refreshTitle creates one
		 * in that case and keeps it.
		 */
		public void commit(UIFacture docUI){
			this.docUI=docUI;
			refreshTitle();
		}
		

		
		/**
		 * The number shown is "Nouveau" unless the document id is positive and PZ.factures is set,
		 * in which case NumtoString gives it. For example, a quote with id 0 reads "Devis
		 * [Nouveau] du " followed by its date.
		 */
		private void refreshTitle() {
			if (docUI == null) docUI = new UIFacture(new Facture());
			
			String prenum = "Nouveau";
			if ( (docUI.getId()) > 0 && PZ.factures != null ) {
				prenum = docUI.NumtoString();
			} else
				prenum = "Nouveau";
			
			// 1 facture, 2 devis, 3 bon de commande de vente, 4 bon de livraison
			switch ( docUI.getDocType() ) {
				// A document of type 1 with a negative total is titled as a credit note. A total
				// of -12.5 gives "Note de crédit [...]", while 0 or more gives "Facture [...]".
				case 1 :
					if ( docUI.getMontantTTC() >= 0)
						this.jLabel1.setText("Facture [" + prenum + "] du " + docUI.getDate());
					else
						this.jLabel1.setText("Note de crédit [" + prenum + "] du " + docUI.getDate());
					break;
				case 2 :
					this.jLabel1.setText("Devis [" + prenum + "] du " + docUI.getDate());
					break;
				case 4 :
					this.jLabel1.setText("Bon de livraison [" + prenum + "] du " + docUI.getDate());
					break;
				
				case 3 :
					this.jLabel1.setText("Bon de commande de vente [" + prenum + "] du " + docUI.getDate());
					break;
				// Any other type, for example 0 or 5, still gets a title, with the kind shown as
				// INCONNU.
				default:
					this.jLabel1.setText("INCONNU [" + prenum + "] du " + docUI.getDate());
			}
			
			
	}

	/**
	 * modifs true means a document is being edited, so every button is disabled. Visibility is set
	 * separately from enablement, so a list button can be shown but disabled. PZ.factures must be
	 * non-null here, since it is dereferenced both here and in setAllEnabled.
	 */
	public void applyModificationView(boolean modifs) {
					//verroui les listes
					this.setAllEnabled(!modifs);
					//active les bouttons en fonction des contenus de la base de donnée
					jPanel13.setShown(jB_listFa, PZ.factures.hasFactures());
					jPanel13.setShown(jB_listDe, PZ.factures.hasDevis());
					jPanel13.setShown(jB_listCo, PZ.factures.hasCommandes());
					jPanel13.setShown(jB_listLi, PZ.factures.hasLivraisons());
					
				}
	
	public void reset() {
		
	}
	
	
	/**
	 * The all-documents and search buttons also need more than one document. With
	 * PZ.factures.size() of 1 they stay disabled even when status is true, while the list and
	 * navigation buttons follow status alone.
	 */
	private void setAllEnabled(boolean status) {
		this.jB_allDoc.setEnabled(status && PZ.factures.size() > 1 );
		this.jB_search.setEnabled(status && PZ.factures.size() > 1 );
		this.jB_listFa.setEnabled(status);
		this.jB_listDe.setEnabled(status);
		this.jB_listCo.setEnabled(status);
		this.jB_listLi.setEnabled(status);
		this.jButton6.setEnabled(status);
		this.jButton7.setEnabled(status);
		this.jButton8.setEnabled(status);
		this.jButton9.setEnabled(status);
	}
		
	
	
	/**
	 * Each handler below only delegates to AppAction. The event is never read, so passing null is
	 * allowed, and the wheel handler relies on that.
	 */
	private void jB_allDoc_actionPerformed(ActionEvent e) {
		AppAction.showDocumentsList_BYID();
	}
	
	private void jButton1_actionPerformed(ActionEvent e) {
		AppAction.showDocumentsList_FACTURES();
	}	

	private void jButton2_actionPerformed(ActionEvent e) {
		AppAction.searchDocument();
	}

	private void jButton3_actionPerformed(ActionEvent e) {
		AppAction.showDocumentsList_DEVIS();
	}

	 private void jButton4_actionPerformed(ActionEvent e) {
		AppAction.showDocumentsList_COMMANDES();
	}

	 private void jButton5_actionPerformed(ActionEvent e) {
		AppAction.showDocumentsList_LIVRAISONS();
	}

	 /**
	  * Called both by the jButton6 adapter and, with the other goto handlers, through adapters
	  * bound in jbInit; the wheel handler reaches gotoPred and gotoSucc directly.
	  */
	 private void gotoFirst_actionPerformed(ActionEvent e) {
		AppAction.showFirstDocument();
	}

	 private void gotoPred_actionPerformed(ActionEvent e) {
		AppAction.showPreviousDocument();
	}

	 private void gotoSucc_actionPerformed(ActionEvent e) {
		AppAction.showNextDocument();
	}

	 private void gotoLast_actionPerformed(ActionEvent e) {
		AppAction.showLastDocument();
	}


	private void jButton34_actionPerformed(ActionEvent e) {
		jB_allDoc_actionPerformed(e);
	}


	
	
	/**
	 * Keeps the bar passed in at construction and calls its private handler; as a nested class it
	 * may reach DocumentTitleBar's private members. Bound to jB_listFa.
	 */
	private class FactureTitleBar_jButton1_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton1_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}
	
	/**
	 * Bound to jB_allDoc; opens the list of all documents.
	 */
	private class FactureTitleBar_jButtonFactId_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButtonFactId_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jB_allDoc_actionPerformed(e);
		}
	}

	/**
	 * Bound to jB_search.
	 */
	private class FactureTitleBar_jButton2_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton2_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton2_actionPerformed(e);
		}
	}

	/**
	 * Bound to jB_listDe.
	 */
	private class FactureTitleBar_jButton3_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton3_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton3_actionPerformed(e);
		}
	}

	/**
	 * Bound to jB_listCo.
	 */
	private class FactureTitleBar_jButton4_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton4_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton4_actionPerformed(e);
		}
	}

	/**
	 * Bound to jB_listLi.
	 */
	private class FactureTitleBar_jButton5_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton5_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton5_actionPerformed(e);
		}
	}

	/**
	 * Bound to jButton6.
	 */
	private class FactureTitleBar_jButton6_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton6_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.gotoFirst_actionPerformed(e);
		}
	}
	
	/**
	 * Bound to jButton7.
	 */
	private class FactureTitleBar_jButton7_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton7_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.gotoPred_actionPerformed(e);
		}
	}
	
	/**
	 * Bound to jButton8.
	 */
	private class FactureTitleBar_jButton8_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton8_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.gotoSucc_actionPerformed(e);
		}
	}
	
	/**
	 * Bound to jButton9.
	 */
	private class FactureTitleBar_jButton9_actionAdapter implements ActionListener {
		DocumentTitleBar adaptee;

		FactureTitleBar_jButton9_actionAdapter(DocumentTitleBar adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.gotoLast_actionPerformed(e);
		}
	}


	private void jLabel1_mouseWheelMoved(MouseWheelEvent e) {
        // A negative rotation (wheel moved up, away from the user) goes to the previous document.
        // Zero or positive goes to the next one, so every wheel event moves by at most one
        // document, whatever the number of notches.
        int notches = e.getWheelRotation();
        // Because the check reads the buttons' enabled state, scrolling is also blocked while
        // setAllEnabled(false) is in effect during editing. The handlers are called with null
        // since they ignore the event.
        if (notches < 0) {
        	if (jButton7.isEnabled()) gotoPred_actionPerformed(null);
        } else if (jButton8.isEnabled()) {
        	gotoSucc_actionPerformed(null);
        }
    }
}

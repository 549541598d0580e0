/*
 * Builds and drives a modal, filterable list of invoice-type documents on top of BeListDialog. The
 * static create method picks a title and comment from a display mode and records a snapshot of the
 * to-print selection. It then fills the list from PZ.factures, optionally starting from a
 * caller-supplied vector or id, and preselects the current document PZ.facture. Button handlers
 * then preview, search, export or end the dialog. Callers read getYes and getOpMode after it
 * closes to know which bulk action was chosen.
 */
package evdalor;

import beui.BeListItem;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class DocumentListDialog extends BeListDialog {
	/**
	 * Display modes passed to create; they choose the title, the filter applied to PZ.factures and
	 * what the importation argument must be.
	 */
	static final int MODE_BYID=0;
	static final int MODE_FACTURES=1;
	static final int MODE_DEVIS=2;
	static final int MODE_COMMANDES=3;
	static final int MODE_LIVRAISONS=4;
	static final int MODE_IMPRIMER=5;	
	static final int MODE_RETARD=6;
	static final int MODE_PLANIFIE=7;
	static final int MODE_MODELE=8;
	static final int MODE_RECHERCHE=9;
	static final int MODE_DOSSIER=10;
	static final int MODE_CLIENT=11;
	
	/**
	 * Bulk-operation codes stored in opMode by the buttons, for the caller to read after the
	 * dialog is disposed.
	 */
	public static final int OMODE_IMPRIMER_TOUS=1;
	public static final int OMODE_ENVOYER_TOUS=2;
	public static final int OMODE_BOOK_TOUS=3;
	
	public DocumentListDialog(JFrame frame, String title, boolean modal) {
		super(frame,title,modal);
	}
	
	/**
	 * Stays 0, which matches no OMODE constant, unless jButton3 or jButton6 is pressed.
	 */
	int opMode=0;
	/**
	 * -1 until create stores the mode it was built with.
	 */
	private int dialogMode=-1;
	/** Recupere le mode d'affichage */
	public int getDialogMode() {
		return dialogMode;
	}
	
	/**
	 * Snapshot of the to-print selection taken in create, handed back to undoAImprimer when the
	 * dialog is cancelled.
	 */
	private DocIndex undo_imprKeys=null;
	
	/**
	 * importation is read as a Vector of list items for the list modes and as a Long id for
	 * MODE_DOSSIER and MODE_CLIENT; any other type is ignored, leaving flst null or lid 0.
	 */
	public static DocumentListDialog create (int mode, Object importation) {
		java.util.Vector<BeListItem> flst=null;
		long lid=0;
		String titrew="Liste des documents", commentw="<html>Tous les documents ordonn\u00e9s du plus r\u00e9cent jusqu'au plus ancien...</html>";
		if (mode==MODE_BYID) {
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_FACTURES) {
			titrew="Liste des factures";
			commentw="<html>Toutes les factures ordonn\u00e9es de la plus r\u00e9cente jusqu'\u00e0 la plus anciennne...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_DEVIS) {
			titrew="Liste des devis";
			commentw="<html>Tous les devis ordonn\u00e9s du plus r\u00e9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_COMMANDES) {
			titrew="Liste des bons de commande";
			commentw="<html>Tous les bons de commande ordonn\u00e9s du plus r\u00e9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_LIVRAISONS) {
			titrew="Liste des bons de livraison";
			commentw="<html>Tous les bons de livraison ordonn\u00e9s du plus r\u00e9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_IMPRIMER) {
			titrew="Liste des documents \u00E0 imprimer";
			commentw="<html>Tous les documents \u00E0 imprimer du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_RETARD) {
			titrew="Liste des documents en retard";
			commentw="<html>Tous les documents en retard du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_PLANIFIE) {
			titrew="Liste des documents planifi\u00E9s \u00E9chus";
			commentw="<html>Tous les documents planifi\u00E9s \u00E9chus du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_MODELE) {
			titrew="Liste des documents mod\u00E8les";
			commentw="<html>Tous les documents mod\u00E8les du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_RECHERCHE) {
			titrew="Liste des documents s\u00E9lectionn\u00E9s";
			commentw="<html>Tous les documents s\u00E9lectionn\u00E9s du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof java.util.Vector) flst=(java.util.Vector<BeListItem>)importation;
		} else if (mode==MODE_DOSSIER) {
			titrew="Liste des documents du dossier";
			commentw="<html>Tous les documents du dossier du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof Long) lid=(Long)importation;
		} else if (mode==MODE_CLIENT) {
			titrew="Liste des documents du client";
			commentw="<html>Tous les documents du client du plus r\u00E9cent jusqu'au plus ancien...</html>";
			if (importation !=null && importation instanceof Long) lid=(Long)importation;
		}
		
		DocumentListDialog dialog = new DocumentListDialog(
				PZ.application, 
				titrew,
				true);
		dialog.setComment(commentw);
		dialog.setYesText("Ok");
		dialog.setNoText("Abandonner");
		dialog.setJButton5Text("Aper\u00E7u");
		dialog.setJButton4Text("Rechercher");
		dialog.setJButton3Text("Imprimer tous...");
		dialog.setJButton3Visible(mode==MODE_IMPRIMER);
		dialog.setJButton6Text("Envoyer tous...");
		dialog.setJButton6Visible(mode==MODE_IMPRIMER);
		dialog.setJButton7Text("Exporter tous...");
		dialog.setJButton7Visible(true);
		dialog.setJButton4Visible(true);
		dialog.setJButton5Visible(true);
		dialog.centerThis();
		dialog.setRenderFactory(new DocumentListRendererFactory());
		// Taken before any list is built, so cancelling can revert to the to-print state as it was
		// when the dialog opened.
		dialog.undo_imprKeys=PZ.factures.selectAImprimer();
		dialog.dialogMode=mode;
		int i=PZ.factures.size();
		int seli=0;
		// seli stays 0 unless a listed document has the same id as this one; it is set to that
		// document's index in tmpots at the moment it is added.
		Facture curf=(PZ.facture==null?new Facture():PZ.facture);
		java.util.Vector<BeListItem> tmpots;
		// A supplied vector is reused, not copied, so the matching documents are appended after
		// whatever entries it already holds.
		if (flst==null) tmpots=new java.util.Vector<BeListItem>(PZ.factures.size());
		else tmpots=flst;
		// Turns the count into the last index; the loops below walk from that index down to 0, so
		// documents appear in reverse storage order.
		i--;
		if (mode==MODE_FACTURES) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getDocType()==Facture.TYPE_FACTURE) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		} else if (mode==MODE_DEVIS) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getDocType()==Facture.TYPE_DEVIS) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		}  else if (mode==MODE_COMMANDES) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getDocType()==Facture.TYPE_COMMANDE) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		} else if (mode==MODE_LIVRAISONS) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getDocType()==Facture.TYPE_LIVRAISON) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		} else if (mode==MODE_IMPRIMER) {
			// Only this mode sorts its index first; the loop then reads it from the end and skips
			// entries whose id is 0.
			DocIndex di=PZ.factures.selectAImprimer().sort();
			i=di.size()-1;
			while (i>=0 ) {
				Facture tmpf=di.get(i--);
				if (tmpf.getId()!=0) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		} else if (mode==MODE_RETARD) {
			// Overdue documents are listed without the id-0 check used by the print and template
			// modes.
			DocIndex pi=PZ.factures.selectEnRetard();
			i=pi.size()-1;
			while (i>=0 ) {
				Facture tmpf=pi.get(i--);
				if (tmpf.getId()==curf.getId()) seli=tmpots.size();
				tmpots.addElement(tmpf);
			}
		} else if (mode==MODE_PLANIFIE) {
			java.util.Date dt_now=new java.util.Date();
			// Keeps only subscription documents whose next due date, minus one day, is already
			// before the current time.
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.isAbonnement()) {
					try {
						// Adds the subscription period to the month number without carrying into
						// the year, e.g. day 15, month 11 and 3 months give "15/14/" plus the
						// year; whether that parses depends on Compta.parseDate.
						String compDate=Integer.toString(Compta.jour(tmpf.getDate())).concat("/")
							.concat(Integer.toString(Compta.mois(tmpf.getDate())+tmpf.getAbonnementMois())).concat("/")
							.concat(Integer.toString(Compta.annee(tmpf.getDate())));
						java.util.Date dt=Compta.parseDate(compDate);
						if (Compta.addDays(dt, -1).before(dt_now)) {
							if (tmpf.getId()==curf.getId()) seli=tmpots.size();
							tmpots.addElement(tmpf);
						}
					} catch (Exception ex) {
						// Any failure while building or parsing the date skips this document and
						// logs warning 105 with its id, so one bad record does not stop the
						// listing.
						BLog.warn(105);
						BLog.log("Facture: " + tmpf.getId());
					}
				};
			}
		} else if (mode==MODE_MODELE) {
			DocIndex mi=PZ.factures.selectModeles();
			i=mi.size()-1;
			while (i>=0 ) {
				Facture tmpf=mi.get(i--);
				if (tmpf.getId()!=0) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		} else if (mode==MODE_RECHERCHE) {
			// Cas ou tmpots defini...
			boolean generate=true;
			// A non-empty supplied vector is shown as is; only an empty one is filled with every
			// document.
			if (tmpots!=null) generate=tmpots.size()==0;
			if (generate) for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getId()==curf.getId()) seli=tmpots.size();
				tmpots.addElement(tmpf);
			}
		} else if (mode==MODE_BYID) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getId()==curf.getId()) seli=tmpots.size();
				tmpots.addElement(tmpf);
			}
		} else if (mode==MODE_DOSSIER) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getDossierId()==lid) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		} else if (mode==MODE_CLIENT) {
			for (; i>=0;i--) {
				Facture tmpf=PZ.factures.getFacture(i);
				if (tmpf.getIdClient()==lid) {
					if (tmpf.getId()==curf.getId()) seli=tmpots.size();
					tmpots.addElement(tmpf);
				}
			}
		}
		// Selection is set after the items so the index refers to the list just installed.
		dialog.setItems(tmpots);
		dialog.setSelectedItemIndex(seli);
		dialog.scrollToSelectedItem();
		return dialog;
	}
	
	@Override
	public void jButton2_actionPerformed(ActionEvent evt) {
		// Cancel: besides answering no, reverts the to-print selection to the snapshot from create
		// and persists it with save.
		setYes(false);
		if (undo_imprKeys!=null) {
			PZ.factures.undoAImprimer(undo_imprKeys);
			PZ.factures.save();
		}
		dispose();
	}	
	@Override
	public void jButton3_actionPerformed(ActionEvent evt) {
		// The caller must check getYes and then getOpMode to run the bulk action once the dialog
		// is gone.
		this.setOpMode(OMODE_IMPRIMER_TOUS);
		setYes(true);
		dispose();
	}
	@Override
	public void jButton6_actionPerformed(ActionEvent evt) {
		this.setOpMode(OMODE_ENVOYER_TOUS);
		setYes(true);
		dispose();
	}
	@Override
	public void jButton7_actionPerformed(ActionEvent evt) {
		// Returning null from the chooser leaves the dialog open; otherwise the dialog closes and
		// a PDF is built from the items currently shown, which may be search results rather than
		// the initial list.
		java.io.File fic=MsgBox.saveFileChooser("Enregistrer sous...", "book.pdf", new String[]{".pdf"});
		if (fic!=null) {
			setYes(false);
			dispose();
			MainApp.makeBook(getItems(), fic.getAbsolutePath());
		}
	}
	@Override
	public void jButton5_actionPerformed(ActionEvent evt) {
		// A negative index means nothing is selected, so no preview opens.
		if (getSelectedItemIndex()<0) return;
		DocumentPreviewDialog previewDlg=DocumentPreviewDialog.create(
				(Facture)getItems().elementAt(getSelectedItemIndex()));
		previewDlg.setVisible(true);
	}
	
	/**
	 * Return codes of search: cancel when the search dialog is not confirmed; not found when the
	 * query is empty or nothing matches.
	 */
	public static final int SEARCH_CANCEL=0;
	public static final int SEARCH_FOUND=1;
	public static final int SEARCH_NOFOUND=2;
	
	/**
	 * Filters the documents currently listed, not PZ.factures, so successive searches narrow the
	 * list further. The list is only replaced when at least one document matches.
	 */
	public int search() {
		int searchResults=SEARCH_NOFOUND;
		SearchDialog dialog=SearchDialog.create(1);
		if (dialog.isDoIt()) {
			String f=dialog.getStringToSearch();
			boolean selectedIfTrue=dialog.isTrueSelection();
			boolean onAllFields=dialog.isOnAllFields();
			int selectMode=dialog.getSelectionMode();
			
			// Field flags by index in SearchDialog; each is passed to toStringMasked in the same
			// order to choose which parts of a document are searched.
			boolean f_numero=dialog.isField(0), f_date=dialog.isField(1),
				f_denomination=dialog.isField(2), f_adresse=dialog.isField(3),
				f_cp=dialog.isField(4), f_localite=dialog.isField(5),
				f_pays=dialog.isField(6), f_tva=dialog.isField(7),
				f_articles=dialog.isField(8), f1=dialog.isField(9),
				f2=dialog.isField(10), f3=dialog.isField(11),
				f_comment=dialog.isField(12);
			
			if (f.length()>0) {
				long schr=BLog.StartChrono();
				int i=0;
				java.util.Vector<BeListItem> slst=getItems();
				java.util.Vector<BeListItem> dlst=new java.util.Vector<BeListItem>();
				// Query and entries both go through unAccents, so accented and plain letters
				// compare equal; indexOf itself stays case-sensitive.
				f=PZ.unAccents(f);
				// Splits on single whitespace characters; two adjacent spaces produce an empty
				// term, and indexOf of an empty string is 0 for any entry.
				String[] far=f.split("\\s");
				if (onAllFields) {
					if (selectedIfTrue) {
						while(i < slst.size()) {
							Facture fact=(Facture)slst.elementAt(i++);
							String entry=PZ.unAccents(fact.toStringMasked(' ', true, f_numero, f_date, 
								f_denomination, f_adresse, f_cp, f_localite, f_pays, f_tva, f_articles, 
								f1, f2, f3, f_comment));
							int matchCnt=0;
							// Counts terms until the first miss, so matchCnt equals far.length
							// only when every term occurs; e.g. query "dupont paris" keeps an
							// entry containing both words and drops one with only "dupont".
							for (int j=0; j<far.length; j++) {
								if (entry.indexOf(far[j])>=0) matchCnt++;
								else break;
							}
							if (matchCnt==far.length) dlst.addElement(fact);
						}
					} else {
						while(i < slst.size()) {
							Facture fact=(Facture)slst.elementAt(i++);
							String entry=PZ.unAccents(fact.toStringMasked(' ', true, f_numero, f_date, f_denomination, f_adresse, f_cp, f_localite, f_pays, f_tva, f_articles, 
								f1, f2, f3, f_comment));
							int matchCnt=0;
							for (int j=0; j<far.length; j++) {
								// Inverse test: counting stops at the first term that is present,
								// so a document is kept only when none of the terms occur in it.
								if (entry.indexOf(far[j])<0) matchCnt++;
								else break;
							}
							if (matchCnt==far.length) dlst.addElement(fact);
						}
					}
				} else {
					if (selectMode==0) {
						// all_ is true only when all thirteen field flags are set; it replaces the
						// true passed in the all-fields branch.
						boolean all_=f_numero && f_date && f_denomination && f_adresse && f_cp && f_localite && f_pays && f_tva && f_articles && f1 && f2 && f3 && f_comment;
						if (selectedIfTrue==true) {
							while(i < slst.size()) {
								Facture fact=(Facture)slst.elementAt(i++);
								String entry=PZ.unAccents(fact.toStringMasked(' ', all_, f_numero, f_date, f_denomination, f_adresse, f_cp, f_localite, f_pays, f_tva, f_articles, 
									f1, f2, f3, f_comment));
								int matchCnt=0;
								for (int j=0; j<far.length; j++) {
									if (entry.indexOf(far[j])>=0) matchCnt++;
									else break;
								}
								if (matchCnt==far.length) dlst.addElement(fact);
							}
						} else {
							while(i < slst.size()) {
								Facture fact=(Facture)slst.elementAt(i++);
								String entry=PZ.unAccents(fact.toStringMasked(' ', all_, f_numero, f_date, f_denomination, f_adresse, f_cp, f_localite, f_pays, f_tva, f_articles, 
									f1, f2, f3, f_comment));
								int matchCnt=0;
								for (int j=0; j<far.length; j++) {
									if (entry.indexOf(far[j])<0) matchCnt++;
									else break;
								}
								if (matchCnt==far.length) dlst.addElement(fact);
							}
						}
					} else if (selectMode==2) {
						// Whole-word mode compares the trimmed query as one string, ignoring case,
						// against each field value.
						f=f.trim();
						// When field 11 is selected the query is parsed as a number and
						// reformatted with toPriceAmount before comparing.
						if (f3) f=Compta.toPriceAmount(Compta.parse(f));
						// Fields are joined with char 0 and split on it again, so spaces inside a
						// field value stay part of that value.
						char space=(char)0;
						String sspace=""+space;
						if (selectedIfTrue==true) {
							while(i < slst.size()) {
								Facture fact=(Facture)slst.elementAt(i++);
								String tmps[]= PZ.unAccents(fact.toStringMasked 
										(space, false, f_numero, f_date, 
									f_denomination, f_adresse, f_cp, f_localite, f_pays, f_tva, f_articles, 
									f1, f2, f3, f_comment)).split(sspace);
								for (int ti=0; ti< tmps.length ;ti++) {
									String wrd=tmps[ti].trim();
									if (wrd.equalsIgnoreCase(f)) {
										dlst.addElement(fact);
										// Setting ti past the end stops at the first equal word,
										// so a document is added at most once.
										ti=tmps.length;
									}
								}
							}
						} else {
							while(i < slst.size()) {
								Facture fact=(Facture)slst.elementAt(i++);
								String tmps[]= PZ.unAccents(fact.toStringMasked
										(space, false, f_numero, f_date, 
									f_denomination, f_adresse, f_cp, f_localite, f_pays, f_tva, f_articles, 
									f1, f2, f3, f_comment)).split(sspace);
								boolean found=false;
								for (int ti=0; ti< tmps.length ;ti++) {
									String wrd=tmps[ti].trim();
									if (wrd.equalsIgnoreCase(f)) {
										found=true;
										ti=tmps.length;
									}
								}
								if (!found) dlst.addElement(fact);
							}
						}
					} else {
						// Any selection mode other than 0 or 2 adds nothing, so the search reports
						// not found.
						new Exception("SelectionMode non implemente : "+selectMode).printStackTrace();
					}
				}
				// With 500 items and an elapsed difference of 250 the logged rate is
				// 500/(250/1000) = 2000; a difference of 0 gives float Infinity, not an exception.
				long etm=BLog.StartChrono()-schr;
				BLog.LogChrono(schr, "Recherche dans "+slst.size() + " elements -> "
						+ ( (slst.size())/((etm)/1000f) ) + "e/s");
				if (dlst.size()>0) {
					searchResults=SEARCH_FOUND;
					// Index 0 is set before the filtered list is installed, so the first match
					// ends up selected.
					setSelectedItemIndex(0);
					setItems(dlst);
					
				}
			}
		} else searchResults=SEARCH_CANCEL;
		return searchResults;
	}
	
	@Override
	public void jButton4_actionPerformed(ActionEvent evt) {
		// Only the not-found result shows a message; a cancelled search closes silently.
		if (search()==SEARCH_NOFOUND) MsgBox.ok (PZ.application, 
				"Aucun document trouv\u00E9...", 
				"OptionPane.warningIcon", 
				"Aucun document correspondant \u00E0 votre requ\u00EAte n'a \u00E9t\u00E9 trouv\u00E9...", 
				"Abandonner");
	}

	/**
	 * getOpMode: Renvoyer / Recuperer le mode d'opperation demande
	 *
	 */
	public int getOpMode() {
		return opMode;
	}
	
	public void setOpMode(int mode) {
		opMode=mode;
	}
	
}

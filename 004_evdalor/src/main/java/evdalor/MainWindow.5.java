/*
 * Runs the main window's document work: license and stock-trial notices, BMACRO scripts, stock
 * updates and save prompts on close. Scripts run through the bradetor Interpreter after
 * replaceBMacroFxValue swaps placeholders for values read from factureUI, and runMacros writes the
 * results into the five fiscal account slots of that same UI. When a stored document is replaced
 * by a new one, modifInventaire undoes the old document's quantities in PZ.articles and then
 * applies the new ones. The flags restaure_mode and this_isRunning carry state between the save
 * prompts and the two window-closing handlers.
 */
package evdalor;

import bradetor.Interpreter;
import bradetor.Node;
import evdalor.html.HtmlDoc;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import javax.swing.JFrame;

public class MainWindow extends JFrame {

	/**
	 * Static, so it is shared by every instance; jMenuItemOptions_actionPerformed compares it to
	 * "DocPreview" to decide whether to rebuild the preview.
	 */
	static String factPane1Showing = "General";
	/**
	 * Picks the wording of the next confirmFact_to_Save prompt, which always resets it to false,
	 * so it covers only one prompt.
	 */
	boolean restaure_mode = false;
	/**
	 * Makes the save-and-cleanup block of this_windowClosing run once, since this_windowClosed
	 * calls that method again.
	 */
	private boolean this_isRunning = true;
	/**
	 * The macro, placeholder and reload methods use this without a null check, so it must be set
	 * before they run.
	 */
	private UIFacture factureUI = null;

	/**
	 * 
	 * @param docType int
	 *  1 => Facture ;
	 *  2 => Devis ;
	 *  3 => Commande ;
	 *  4 => Livraison.
	 */
	void registrationAlarm(final int docType) {
	 // Each branch follows one pattern: a result of 0 or less from getLastLicencedDoc shows the
	 // unregistered notice; otherwise the stored code counts as invalid, is blanked and persisted.
	 // Both paths then open the registration dialog, and a docType outside 1 to 4 does nothing.
	 if (docType == 1) {
		if (Options.getLastLicencedDoc(1/*JOB_docType*/) <= 0) {
	 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Facturation NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 factures...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Factures' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			// Blanking before propSave makes the removed code persist across restarts.
			Options.registrationFactures = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	 else if (docType == 2) {
	 		if (Options.getLastLicencedDoc(2/*JOB_docType*/) <= 0) {
		 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Devis NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 devis...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Devis' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			Options.registrationDevis = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	 else if (docType == 3) {
	 		if (Options.getLastLicencedDoc(3/*JOB_docType*/) <= 0) {
		 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Commandes NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 commandes...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Commandes' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			Options.registrationCommandes = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	 else if (docType == 4) {
	 		if (Options.getLastLicencedDoc(4/*JOB_docType*/) <= 0) {
		 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "*** Module Livraisons NON ENREGISTRE ***<br><br>La sauvegarde est désactivée au-delà de 10 livraisons...", "Enregistrer une licence");
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Livraisons' est incorrect.\n\nLa sauvegarde ne peut plus être effectuée...", "Enregistrer une NOUVELLE LICENCE");
			Options.registrationLivraisons = "";
			Options.propSave();
		}
		MainApp.registration_Dialog();
	 }
	}

	void registrationStkAlarm() {
		// Picks the trial counter that matches the stock mode: stk_cnt when stk_onFacture is true,
		// stk_cntL otherwise. For example, with stk_onFacture false and stk_cntL 0 the trial-ended
		// notice is shown. Both branches disable stock handling and persist that choice.
		if (((Options.stk_cnt == 0) && Options.stk_onFacture) || 
				((Options.stk_cntL == 0) && !Options.stk_onFacture)) {
	 		MsgBox.ok(this,"Enregistrement de la license", "OptionPane.informationIcon", "Module Gestion de Stock NON ENREGISTRE<br><br>La période d'essais du module de gestion du stock est arrivée à sa fin.<br><br>Le module de gestion du stock va être désactivé. Pour le réactiver, introduisez un numéro de licence.", "Continuer");
	 		Options.stk_active = false;
	 		Options.propSave();
		}
		else {
			MsgBox.ok(this,"Enregistrement de la license", "OptionPane.warningIcon", "Votre code d'activation 'Module Stock' est incorrect.\n\nLa gestion du stock ne peut plus être effectuée...\n\nEnregistrez une nouvelle licence pour activer ce module...", "CONTINUER");
			Options.stk_active = false;
			Options.propSave();
		}
		MainApp.registration_Dialog();
	}

	void this_windowOpened(WindowEvent e) {
		StartingStub.go();
	}
	
	/**
	 * Runs src to completion and returns the string form of the returned node. It returns null
	 * after any failure, once the error has been shown in a dialog, so callers treat null as no
	 * result.
	 */
	String executeBMacro(String src) {
		String res = null;
		try {
			Interpreter.setDebugMode(true);
		    Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(2);
		    interpreter.setSource(src);
		    try {
		    	// start followed by join blocks the calling thread until the script ends, so the
		    	// caller always gets the final returned node.
		    	interpreter.start();
		    	interpreter.join();
		        Node snode = interpreter.getReturnedNode();
		        // A null returned node throws here, and the catch below reports it as an execution
		        // error.
		        res = snode.nodeToString();
		    }
		    catch (Exception ex2) {
		    	ex2.printStackTrace();
		        StringWriter sw = new StringWriter();
		        PrintWriter pw = new PrintWriter(sw);
		        // The dialog shows the interpreter's own last exception, not ex2.
		        Exception iex = interpreter.getLastException();
		        iex.printStackTrace(pw);
		        pw.flush(); 
		        MsgBox.ok(this, "BMACRO : Erreur d'execution...", "OptionPane.errorIcon", HtmlDoc.checkBodyText_esc(sw.toString()), "Ok");
		    }
		}
		catch (Exception ex) {
			// Covers failures while setting debug mode, getting the interpreter or setting its
			// source.
			ex.printStackTrace();
			MsgBox.ok(this, "BMACRO : Erreur...", "OptionPane.errorIcon", "L'interpréteur BMACRO n'a pas pu être chargé...", "Ok");
		}
		return res;
	}
	
	/**
	 * Same run sequence as executeBMacro, but it returns the raw Node so list results can be
	 * inspected. It returns null on any failure.
	 */
	Node executeBMacro_Node(String src) {
		try {
			Interpreter.setDebugMode(true);
		    Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(2);
		    interpreter.setSource(src);
		    try {
		    	interpreter.start();
		    	interpreter.join();
		    	Node snode = interpreter.getReturnedNode();
		    	return snode;
		    }
		    catch (Exception ex2) {
		    	ex2.printStackTrace();
		        StringWriter sw = new StringWriter();
		        PrintWriter pw = new PrintWriter(sw);
		        Exception iex = interpreter.getLastException();
		        iex.printStackTrace(pw);
		        pw.flush(); 
		        MsgBox.ok(this, "BMACRO : Erreur d'execution...", "OptionPane.errorIcon", HtmlDoc.checkBodyText_esc(sw.toString()), "Ok");
		    }
		}
		catch (Exception ex) {
			ex.printStackTrace();
			MsgBox.ok(this, "BMACRO : Erreur...", "OptionPane.errorIcon", "L'interpréteur BMACRO n'a pas pu être chargé...", "Ok");
		}
		return null;
	}

	/**
	 * Replaces each placeholder only if src contains it, so a factureUI getter is called only for
	 * placeholders that are used. Amounts go in through Double.toString, e.g. a total of 121
	 * becomes "121.0". Text fields go in as the toString of a Node built from the value, and
	 * {DETAILS} as the toBradetor form of the sparsed volets.
	 */
	String replaceBMacroFxValue(String src) {
		String res = src;
		if (res.indexOf("{MONTANT_TTC}") >= 0) {
			res = Options.replaceCSeq(res, "{MONTANT_TTC}", Double.toString(factureUI.getMontantTTC()));
		}
		if (res.indexOf("{MONTANT_HTVA}") >= 0) {
			res = Options.replaceCSeq(res, "{MONTANT_HTVA}", Double.toString(factureUI.getMontantGrandTotalHTVA()));
		}
		if (res.indexOf("{MONTANT_TVA}") >= 0) {
			res = Options.replaceCSeq(res, "{MONTANT_TVA}", Double.toString(factureUI.getMontantGrandTotalTVA()));
		}
		// Maps {COMPTE1}..{COMPTE5} to fiscal indices 0..4; for example {COMPTE3} receives
		// getMontant(2).
		for (int idx = 0; idx < 5; idx++) {
		String match_str = "{COMPTE"+(idx+1)+"}";
			if (res.indexOf(match_str) >= 0) {
				res = Options.replaceCSeq(res, match_str, Double.toString(factureUI.getFisc().getMontant(idx)));
			}
		}
		if (res.indexOf("{DOCUMENT:DENOMINATION}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getDenomination());
			res = Options.replaceCSeq(res, "{DOCUMENT:DENOMINATION}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:ADRESSE}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getAdresse());
			res = Options.replaceCSeq(res, "{DOCUMENT:ADRESSE}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:CP}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getCodepostal());
			res = Options.replaceCSeq(res, "{DOCUMENT:CP}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:LOCALITE}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getLocalite());
			res = Options.replaceCSeq(res, "{DOCUMENT:LOCALITE}", tmpNd2.toString());
		}
		if (res.indexOf("{DOCUMENT:PAYS}") >= 0) {
			Node tmpNd2 = new Node(factureUI.getPays());
			res = Options.replaceCSeq(res, "{DOCUMENT:PAYS}", tmpNd2.toString());
		}
		if (res.indexOf("{DETAILS}") >= 0) {
			res = Options.replaceCSeq(res, "{DETAILS}", factureUI.getSparsedVolets().toBradetor());
		}
		return res;		
	}

	/**
	 * Expects rnode's entry under the key compte to be a list holding a string "mention" and a
	 * number "montant". Each valid field is written to slot index on its own. A missing or
	 * mistyped field is logged and leaves that slot's value unchanged.
	 */
	private final static void runMacros_fisc_0(UIFacture factureUI, Node rnode, String compte, int index) {
		Node pn = rnode.getPairValue(compte);
		if ((pn != null) && pn.isVList()) {
			Node mn0 = pn.getPairValue("mention");
			if ((mn0 != null) && mn0.isVString()) {
				factureUI.getFisc().setMention(index, mn0.getString());
			}
			else {
				System.out.println("FailOver> Fisc macro key \"mention\":"+index+"...");
			}
			Node mn1 = pn.getPairValue("montant");
			if ((mn1 != null) && mn1.isVNumber()) {
				factureUI.getFisc().setMontant(index, mn1.getNumber());
			}
			else {
				System.out.println("FailOver> Fisc macro key \"montant\":"+index+"...");
			}		
		}
		else {
			System.out.println("FailOver> Fisc macro key \""+compte+"\"...");
		}
	}
	
	
	/**
	 * Does nothing unless the fiscal block has fx enabled. The five per-account macros run in
	 * order, and each non-null result is parsed with Compta.parse and stored in slots 0..4.
	 * Because placeholders are replaced just before each run, a {COMPTE1} inside compte2_fx sees
	 * the amount just computed by compte1_fx. Blank sources are skipped.
	 */
	private void runMacros() {
		if (factureUI.getFisc().isFxEnable()) {
			String src = Options.compte1_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(0, Compta.parse(macroR));
				}
			}
			src = Options.compte2_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(1, Compta.parse(macroR));
				}
			}
			src = Options.compte3_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(2, Compta.parse(macroR));
				}
			}
			src = Options.compte4_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(3, Compta.parse(macroR));
				}
			}
			src = Options.compte5_fx.trim();
			if (src.length() > 0) {
				String macroR = executeBMacro(replaceBMacroFxValue(src));
				if (macroR != null) {
					factureUI.getFisc().setMontant(4, Compta.parse(macroR));
				}
			}

			// The general macro runs last, so any slot it returns overrides the per-account
			// result.
			src = Options.fxGeneralMacro.trim();
			if (src.length() > 0) {
				System.out.println("Exec>"+src);
				Node rnode = executeBMacro_Node(replaceBMacroFxValue(src));
				if (rnode != null) {
					// A result that is not a list is ignored, leaving all slots as the earlier
					// macros set them.
					if (rnode.isVList()) {
						runMacros_fisc_0(factureUI, rnode, "compte1", 0);
						runMacros_fisc_0(factureUI, rnode, "compte2", 1);
						runMacros_fisc_0(factureUI, rnode, "compte3", 2);
						runMacros_fisc_0(factureUI, rnode, "compte4", 3);
						runMacros_fisc_0(factureUI, rnode, "compte5", 4);
					}
				}
			}
		}
	}

	/**
	 * Gives back the old document's quantities with updateInventaire(ref, q) and takes the new
	 * ones with -q. For example, a line with ref A going from 5 to 8 units adds 5 then removes 8,
	 * a net change of -3. Without credimode, lines whose weighted quantity is 0 or less are
	 * skipped.
	 */
	void modifInventaire2(Facture oldfact, Facture xnewfact, boolean credimode) {
		int i = 0;
		int j = 0;
		double sensold = 1.0;
		double sensnew = 1.0;
		// Acquitted delivery documents do not move the stock
		if (xnewfact.getDocType() == 4/*JOB_docType*/) {
			if (oldfact.isAcquittee() == false) sensold = 1.0; else sensold = 0.0;
			if (xnewfact.isAcquittee() == false) sensnew = 1.0; else sensnew = 0.0;
		}
		// Autosave is off during the loops, so the stock file is written once by the save at the
		// end rather than per line.
		PZ.articles.setAutosave(false);
		for (j = 0; j < oldfact.getVoletCounter(); j++)
		for (i = 0; i < oldfact.getDetailsSize(j); i++) {
		DetailsFacture tmpdet = oldfact.getDetails(j, i);
			// Lines with an empty reference are not stock articles and never touch the inventory.
			if (tmpdet.getRef().length() > 0) {
			String r1 = tmpdet.getRef();
			double q = tmpdet.getQuantite() * sensold;
				if (credimode || (!credimode && (q > 0))) {
					PZ.articles.updateInventaire(r1, q);
				}
			}
		}
		for (j = 0; j < xnewfact.getVoletCounter(); j++)
		for (i = 0; i < xnewfact.getDetailsSize(j); i++) {
		DetailsFacture tmpdet = xnewfact.getDetails(j, i);
			if (tmpdet.getRef().length() > 0) {
			String r1 = tmpdet.getRef();
			double q = tmpdet.getQuantite() * sensnew;
				if (credimode || (!credimode && (q > 0))) {
					Article tmpart = PZ.articles.updateInventaire(r1, 0.0-q);
					if (tmpart != null) {
						// Warns when the article reaches its rupture level. If the inventory went
						// below zero it also shows the shortfall, e.g. an inventory of -2 reports
						// 2 units to correct or restock.
						if (tmpart.isRupture()) {
							MsgBox.ok(this, 
								"Gestion du stock...", 
								"OptionPane.warningIcon", 
								"L'article Ref:"+tmpart.getRef()+" - <i>"+
								tmpart.getDescription()+"</i> présente un risque de rupture de stock.\n\n"
								+"Veuillez approvisionner le stock d'un minimum de "+
								Compta.toPriceAmount(tmpart.ruptureValue())+" Unité(s).", 
								"Ok");
							if (tmpart.getInventaireDouble() < 0) {
								MsgBox.ok(this, 
										"Problème : Gestion du stock...", 
										"OptionPane.errorIcon", 
										"Attention!\n\nVous livrez plus d'unités de l'article Ref:"+tmpart.getRef()+" - <i>"+
										tmpart.getDescription()+"</i> que ce dont vous disposez en stock...\n\n"
										+"Veuillez corriger votre livraison de "+
										Compta.toPriceAmount(0.0-tmpart.getInventaireDouble())+" Unité(s) "
										+"ou approvisionner votre stock de toute urgence...", 
										"Ok");
							}
						}
					}
					else BLog.warn("Reference d'article non trouvee ["+r1+"] par le gestionnaire d'articles...");
				}
			}
		}
		PZ.articles.setAutosave(true);
		PZ.articles.save();
	}

	/**
	 * Asks questions only when the stk_negativeValue option is on and the new document has
	 * negative quantities. The first answer chooses credimode, and declining the second
	 * confirmation skips the stock update entirely. In every other case the update runs at once
	 * without credimode.
	 */
	void modifInventaire(Facture oldfact, Facture xnewfact) {
		boolean credimode = false;
		String explmode = "ne tiendra pas compte des quantités négatives.";
		if (Options.stk_negativeValue && xnewfact.hasNegativeQuantities()) {
			if (MsgBox.ouiNon(this, 
					"Mettre à jour l'inventaire...", 
					"OptionPane.questionIcon", 
					"Faut-il tenir compte des éventuelles quantités négatives (ex: sur une note de crédit) pour ajouter des unités à l'inventaire ?\n")) {
				credimode = true;
				explmode = "tiendra compte des quantités négatives.";
			}
			if (MsgBox.ouiNon(this, 
					"Mettre à jour l'inventaire...", 
					"OptionPane.questionIcon", 
					"CONFIRMEZ :\nVous allez lancer la mise à jour de l'inventaire en tenant compte des articles référencés dans ce document.\n"+
					"La mise à jour "+explmode+"\n"+
					"Voulez-vous continuer ?...")) {
				modifInventaire2(oldfact, xnewfact, credimode);
			}
		}
		else modifInventaire2(oldfact, xnewfact, credimode);
	}

	/**
	 * Any input-method text change in the due-date field marks the application as modified.
	 */
	void jTextFieldFactEcheance_inputMethodTextChanged(InputMethodEvent e) {
		MainApp.applicationModified();
	}

	/**
	 * After the modal options dialog closes, an open document preview is rebuilt through a task
	 * queued under "revalidateDocPreview2" and started by invokeDelayed.
	 */
	void jMenuItemOptions_actionPerformed(ActionEvent e) {
		MsgBox.NwModalOptions(this);
		if (factPane1Showing.compareTo("DocPreview") == 0) {
			TaskList.addInvoker(new Task() {public void run() {
									DocPreviewButton_actionPerformed(null);
								}}, "revalidateDocPreview2");
			TaskList.invokeDelayed();
		}
	}

	void jMenuItem4_actionPerformed(ActionEvent e) {
		// Opens a fixed web address in the system browser through NativeOSI.
		NativeOSI natosi = new NativeOSI();
		natosi.browseURL("http://www.vendor.example");
	}

	/**
	 * 
	 * @return isEnregistrer
	 */
	boolean confirmFact_to_Save() {
	 // Returns true when the user picks "Enregistrer", and only then runs the save action.
	 // restaure_mode only changes the message text.
	 boolean res = false;
		 res = restaure_mode?
			MsgBox.ouiNon_ext(this,"Attention...", "OptionPane.warningIcon", "Si vous abandonnez maintenant, vos mofications ne seront pas appliquées.\n\n<b>Veuillez confirmer votre intention?</b>", "Enregistrer", "Ne pas enregistrer"):
			MsgBox.ouiNon_ext(this,"Attention...", "OptionPane.warningIcon", "Le document en cours d'édition n'a pas été enregistré.\n\nSi vous continuez sans enregistrer, vos mofications seront perdues.\n\n<b>Voulez-vous enregistrer les modifications maintenant?</b>", "Enregistrer", "Ne pas enregistrer");
	 restaure_mode = false;
	 if (res) {
		 MainApp.factIconsBar_enregistreFact_actionPerformed();
	 }
	 return res;
	}

	void checkfact_to_Save() {
		// The modified flag is cleared whatever the user answers, so declining drops the
		// pending-changes state without reloading.
		if (isModifiedDoc()) confirmFact_to_Save();
		setModifiedDoc(false);
	}

	/**
	 * On a refusal to save, reloads the stored document by id and rebuilds the UI so the screen
	 * matches storage. An id of 0 or less skips the reload and leaves the edits and the modified
	 * flag as they are.
	 */
	void checkModifs() {
		if (isModifiedDoc()) {
			if (!confirmFact_to_Save()) {
				long id = factureUI.getId();
				if (id > 0) {
					PZ.facture = PZ.factures.selectFromId(id);
					resetUIDoc();
					setUIDoc();
					setModifiedDoc(false);
				}
			}
		}
	}		

	/**
	 * The guarded block saves only when PZ.enableSAVE is set, and it cleans temporary files once.
	 * propSave runs on every call.
	 */
	void this_windowClosing(WindowEvent e) {
		if (this_isRunning) {
			System.out.println("Application.this_isRunning = "+this_isRunning);
			System.out.println("Application.Closing...");
			if (PZ.enableSAVE) {
				checkModifs();
				SaveFiles();
			}
			else {
				BLog.log("FERMETURE SANS SAUVEGARDE [1] ... Probablement: Echec de demarrage...");
			}
			System.out.println("Delete temporary files...");
			PZ.cleanAllTempFile();
			this_isRunning = false;
			System.out.println("Application.this_isRunning = "+this_isRunning);
		}
		Options.propSave();
		// Unless the EVDALOR.COMMUNICATION.INVOCATION property is set to something other than
		// "false", the JVM exits here. Otherwise the window is hidden and "CLOSED" is published in
		// EVDALOR.COMMUNICATION.EXPR.
		if (System.getProperty("EVDALOR.COMMUNICATION.INVOCATION", "false").compareTo("false") == 0) {
			System.out.println("Main Application Exited...");
			System.exit(0);
		}
		this.setVisible(false);
		System.setProperty("EVDALOR.COMMUNICATION.EXPR", "CLOSED");
		System.out.println("Main Application Closed...");
	}

	void this_windowClosed(WindowEvent e) {
		System.out.println("Application.Closed...");
		// Re-entering this_windowClosing skips saving because this_isRunning is already false, but
		// the options save and the exit-or-hide steps run again.
		this_windowClosing(e);
	}

}

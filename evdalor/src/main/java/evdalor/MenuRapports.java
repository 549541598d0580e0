/*
 * Menu actions for the analysis reports. Each public static method asks the user to confirm a
 * report through MsgBox dialogs owned by the main window held in PZ.application. It then collects
 * the period or filter the report needs and hands those values to a new Rapports instance, which
 * builds the report. Four input shapes repeat throughout: a month typed as month/year and checked
 * by parsing the first day of that month; a quarter typed as quarter/year and checked through
 * Compta.getTrimestreTrimestre; a year converted with Integer.parseInt; and a start and end date
 * passed on exactly as typed. Reports tied to a client first call MainApp.getInfoClient_fromUI and
 * only then read the shared PZ.client. The class keeps no state of its own, so every call starts
 * again from the dialogs.
 */
package evdalor;

import java.util.Date;

/**
 * Has no fields and is never instantiated here; every entry point is static, so a menu action can
 * call it directly. Every method ends silently when the user declines the confirmation or when a
 * prompt returns null or an empty string. The month, quarter and year flows show an error box, and
 * only for input that fails their validity check; the date-range flows show none.
 */
public class MenuRapports {
	/**
	 * Monthly turnover built from invoices. This is the template for every month report below:
	 * confirm, prompt for month/year with the current month pre-filled, validate by parsing day 1
	 * of that month, then pass the month and the year separately to Rapports.ChiffreDuMois. Later
	 * month methods differ only in the confirmation text and in the Rapports method they call.
	 */
	public static void ChiffreDuMois() {
		// The cast runs before any dialog and throws ClassCastException if PZ.application is not a
		// MainWindow. In this method mWin serves only as the owner of the error box; the other
		// dialogs receive PZ.application directly, which is the same object.
		MainWindow mWin = (MainWindow) PZ.application;
		// A false answer skips the whole body, so no prompt, report or message follows.
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures d'un mois sélectionné. Vous pourrez ainsi consulter l'état du chiffre d'affaire généré.\nVoulez-vous continuer ?...")) {
			// The default text is built from today's date: Compta.toDate formats it, then
			// Compta.mois and Compta.annee are each applied to a separately formatted copy and
			// joined with a slash. The user may overwrite it with any month/year.
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			// A null or empty answer ends the method with no feedback; only non-empty text reaches
			// the parse check.
			if (saisie != null && saisie.length() > 0) {
				// Prefixing "1/" turns month/year into a day/month/year string, so typing
				// "10/2011" makes Compta.parseDate read "1/10/2011". If the result is the value
				// returned by Compta.getERRORDATE (compared with equals), saisie is blanked to mark it
				// invalid. Otherwise saisie is replaced by the parsed date formatted again by
				// Compta.toDate, so the lines below read a normalised date rather than the raw
				// text. The same string is parsed twice, once per branch.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				// Zero length here selects the error box, which explains the month/year form and
				// offers only an Abandonner button; the prompt is not shown again, so the user
				// must reopen the menu entry to retry.
				if (saisie.length() > 0) {
					// Month and year are taken from the normalised date, not from the typed text,
					// so Rapports receives them as Compta reads them. A new Rapports instance is
					// created for each run and nothing is reused between calls.
					new Rapports().ChiffreDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Monthly turnover including tax elements. Same month input and check as ChiffreDuMois; only
	 * the confirmation wording and the target Rapports.ChiffreFiscDuMois differ.
	 */
	public static void ChiffreFiscDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures d'un mois sélectionné. Vous pourrez ainsi consulter l'état du chiffre d'affaire généré (en tenant compte des éléments de fiscalité).\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Only the outcome of Compta.parseDate on "1/" plus the input decides validity; no
				// separate range check on the month number is made in this method.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Receives month and year read back from the re-formatted day-1 date.
					new Rapports().ChiffreFiscDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Monthly list of offers. Uses the month/year prompt and day-1 parse check from ChiffreDuMois
	 * and calls Rapports.OffresDuMois.
	 */
	public static void OffresDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des offres d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// For example, an input of "2/2012" is parsed as "1/2/2012"; when that succeeds,
				// mois and annee below read the formatted result.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Only reached with a successfully parsed month.
					new Rapports().OffresDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Monthly list of delivery notes. Same month flow as ChiffreDuMois, ending in
	 * Rapports.BonDeLivraisonDuMois.
	 */
	public static void BonDeLivraisonDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A parse failure blanks saisie, which makes the check below choose the error box
				// instead of the report.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year are extracted from the same normalised string, so they always
					// come from one parsed date.
					new Rapports().BonDeLivraisonDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Monthly list of purchase orders (bons de commande). Month flow as in ChiffreDuMois; calls
	 * Rapports.BonDeCommandeDuMois.
	 */
	public static void BonDeCommandeDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Day-1 parse check shared with the other month reports; the raw text is discarded
				// once parsing succeeds.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Builds a new Rapports instance for this single report.
					new Rapports().BonDeCommandeDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Monthly list of accepted orders only. Same month flow; the filter on accepted orders is
	 * applied inside Rapports.BonDeCommandeDuMoisAccept, not here.
	 */
	public static void BonDeCommandeDuMoisAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes acceptées d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Invalid input leaves saisie empty, which leads to the month error box rather
				// than to the report.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Passes month and year from the normalised date.
					new Rapports().BonDeCommandeDuMoisAccept(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Monthly list of accepted delivery notes. Month flow as in ChiffreDuMois, ending in
	 * Rapports.BonDeLivraisonDuMoisAccept.
	 */
	public static void BonDeLivraisonDuMoisAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons acceptées d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Same "1/" prefix trick: the month entry becomes a full date for
				// Compta.parseDate.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Reached only when the parse did not return the error date.
					new Rapports().BonDeLivraisonDuMoisAccept(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Monthly list of cancelled orders. Same month input; the cancelled-only selection belongs to
	 * Rapports.BonDeCommandeDuMoisAnnule.
	 */
	public static void BonDeCommandeDuMoisAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes annulées d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// The result is compared with Compta.getERRORDATE by ==, as in every month flow
				// here.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year come from the re-formatted date, not from the typed text.
					new Rapports().BonDeCommandeDuMoisAnnule(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Monthly list of cancelled delivery notes. Month flow as in ChiffreDuMois; calls
	 * Rapports.BonDeLivraisonDuMoisAnnule.
	 */
	public static void BonDeLivraisonDuMoisAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons annulées d'un mois sélectionné.\n\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(PZ.application, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Blank on failure, normalised date on success; the next test relies on this to
				// choose between report and error box.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// A new Rapports instance is made for this report only.
					new Rapports().BonDeLivraisonDuMoisAnnule(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Quarterly turnover from invoices. This is the template for every quarter report below:
	 * confirm, prompt for quarter/year with the current quarter pre-filled, reject the input when
	 * Compta.getTrimestreTrimestre returns 0, then pass the quarter number and the year to
	 * Rapports. Unlike the month flow, all dialogs here use mWin as owner.
	 */
	public static void ChiffreDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		// Declining ends the method before any prompt.
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures d'un trimestre sélectionné. Vous pourrez ainsi consulter l'état du chiffre d'affaire généré.\nVoulez-vous continuer ?...")) {
			// The default is Compta.trimestre of today's formatted date, a slash, and the current
			// year, so it matches the form quoted in the error text, such as "3/2011".
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			// Null or empty input stops here with no message.
			if (saisie != null && saisie.length() > 0) {
				// The quarter text is never parsed as a date. Compta.getTrimestreTrimestre reads
				// the quarter number from the raw string, and 0 is treated as rejection, which
				// blanks saisie. According to the error text, "3/2011" means the third quarter of
				// 2011, that is July, August and September.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				// Zero length selects the quarter error box, which shows the expected form and
				// offers only Abandonner.
				if (saisie.length() > 0) {
					// getTrimestreTrimestre runs a second time on the same raw string, and
					// getTrimestreAnnee extracts the year from it. The text is not normalised
					// first as it is in the month flow, so both values depend on how Compta splits
					// what the user typed.
					new Rapports().ChiffreDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Quarterly turnover including tax elements. Same quarter input and 0-check as
	 * ChiffreDuTrimestre; calls Rapports.ChiffreFiscDuTrimestre.
	 */
	public static void ChiffreFiscDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures d'un trimestre sélectionné. Vous pourrez ainsi consulter l'état du chiffre d'affaire généré (en tenant compte des éléments de fiscalité).\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter number of 0 from Compta means the text was rejected; saisie is emptied
				// so the error branch runs.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year are both taken from the unmodified input.
					new Rapports().ChiffreFiscDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of quotes (devis). Quarter flow as in ChiffreDuTrimestre, ending in
	 * Rapports.OffresDuTrimestre.
	 */
	public static void OffresDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des devis d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// The only validity test is the 0 result; no year check is made here.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Passes the quarter number and year read from the raw text.
					new Rapports().OffresDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of delivery notes. Same quarter flow; calls
	 * Rapports.BonDeLivraisonDuTrimestre.
	 */
	public static void BonDeLivraisonDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Rejection is signalled by a quarter number of 0, as in every quarter method
				// here.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// A new Rapports instance per run, given the quarter and year.
					new Rapports().BonDeLivraisonDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of orders. Quarter flow as in ChiffreDuTrimestre; calls
	 * Rapports.BonDeCommandeDuTrimestre.
	 */
	public static void BonDeCommandeDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Empty saisie after this line selects the quarter error box below.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// getTrimestreTrimestre is called again here rather than reusing the earlier
					// result.
					new Rapports().BonDeCommandeDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of accepted orders. Same quarter input; the acceptance filter lives in
	 * Rapports.BonDeCommandeDuTrimestreAccept.
	 */
	public static void BonDeCommandeDuTrimestreAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes acceptées d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A 0 quarter blanks the input and leads to the error box.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Reached only with a non-zero quarter number.
					new Rapports().BonDeCommandeDuTrimestreAccept(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of accepted delivery notes. Quarter flow as in ChiffreDuTrimestre; calls
	 * Rapports.BonDeLivraisonDuTrimestreAccept.
	 */
	public static void BonDeLivraisonDuTrimestreAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons acceptées d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Same zero test on the raw quarter text.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year are extracted separately from the same string.
					new Rapports().BonDeLivraisonDuTrimestreAccept(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of cancelled orders. Same quarter flow; calls
	 * Rapports.BonDeCommandeDuTrimestreAnnule.
	 */
	public static void BonDeCommandeDuTrimestreAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes annulées d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Rejected quarter text turns saisie empty so the report is skipped.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Passes the quarter number and year to the cancelled-orders report.
					new Rapports().BonDeCommandeDuTrimestreAnnule(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Quarterly list of cancelled delivery notes. Quarter flow as in ChiffreDuTrimestre, ending in
	 * Rapports.BonDeLivraisonDuTrimestreAnnule.
	 */
	public static void BonDeLivraisonDuTrimestreAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons annulées d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// The zero result is the only signal of bad input in this flow.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// A new Rapports instance receives quarter and year from the raw entry.
					new Rapports().BonDeLivraisonDuTrimestreAnnule(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Invoiced articles between two dates, filtered by a reference mask. This is the template for
	 * the date-range reports: confirm, ask for a start date, then an end date, then (here) a mask,
	 * stopping silently at the first null or empty answer. Dates are not checked in this class;
	 * they go to Rapports exactly as typed.
	 */
	public static void ArticlesEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		// Declining stops before any prompt.
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles facturés entre deux dates.\nVoulez-vous continuer ?...")) {
			// The default start date is 1 January of the current year: "1/01/" plus the year is
			// parsed by Compta.parseDate and formatted again by Compta.toDate. In 2024, for
			// instance, the string "1/01/2024" is round-tripped before being shown.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			// The end-date prompt appears only after a non-empty start date.
			if (deb != null && deb.length() > 0) {
				// The default end date is today's date formatted by Compta.toDate.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				// An empty end date ends the flow before the mask prompt.
				if (fin != null && fin.length() > 0) {
					// The mask defaults to "*". As the prompt text explains, a trailing star
					// selects every reference that starts with the code before it, so the lone "*"
					// default leaves the prefix empty.
					String ref = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
							"Introduisez maintenant le masque de référence à rechercher...\n(L'étoile '*' placée à la fin de la référence permet de sélectionner toutes les références qui commencent par le code précédent l'étoile).", "*"); //$NON-NLS-1$ //$NON-NLS-2$
					// Even when the mask is provided, the dates have not been parsed or compared
					// here; an end earlier than the start reaches Rapports unchanged.
					if (ref != null && ref.length() > 0) {
						// Start, end and mask are passed as three strings in that order.
						new Rapports().ArticlesEntreDates(deb, fin, ref);
					}
				}
			}
		}
	}

	/**
	 * Invoiced articles between two dates with amounts split by tax mode, per the confirmation
	 * text. Takes the same start date, end date and reference mask as ArticlesEntreDates and calls
	 * Rapports.ChiffreClientSurArticles.
	 */
	public static void ChiffreClientSurArticles() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles facturés entre deux dates pour le client sélectionné.\n\nLes montants seront ventilés par mode de taxation.\n\nVoulez-vous continuer ?...")) {
			// Start date defaults to 1 January of the current year via a parse and format round
			// trip.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End date defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Mask defaults to "*"; the trailing-star rule in the prompt governs matching.
					String ref = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
							"Introduisez maintenant le masque de référence à rechercher...\n(L'étoile '*' placée à la fin de la référence permet de sélectionner toutes les références qui commencent par le code précédent l'étoile).", "*"); //$NON-NLS-1$ //$NON-NLS-2$
					if (ref != null && ref.length() > 0) {
						// All three strings are passed through without validation.
						new Rapports().ChiffreClientSurArticles(deb, fin, ref);
					}
				}
			}
		}
	}

	/**
	 * Clients invoiced for a given article between two dates. Same three prompts as
	 * ArticlesEntreDates, but the reference prompt starts empty instead of "*", so the user must
	 * type a reference or the method stops.
	 */
	public static void ClientParArticleEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients ayant été facturé pour l'achat d'un article entre deux dates.\nVoulez-vous continuer ?...")) {
			// Default start is 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// Default end is today's formatted date.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// The default here is an empty string, so leaving it unchanged gives an empty
					// answer, and the check below then skips the report.
					String ref = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
							"Introduisez maintenant la référence à rechercher...\n(L'étoile '*' placée à la fin de la référence permet de sélectionner toutes les références qui commencent par le code précédent l'étoile).", ""); //$NON-NLS-1$ //$NON-NLS-2$
					// Only a non-empty reference reaches Rapports.ClientParArticleEntreDates.
					if (ref != null && ref.length() > 0) {
						new Rapports().ClientParArticleEntreDates(deb, fin, ref);
					}
				}
			}
		}
	}

	/**
	 * Delivered articles between two dates, filtered by reference mask. Follows ArticlesEntreDates
	 * step for step and calls Rapports.ArticlesLivraisonEntreDates.
	 */
	public static void ArticlesLivraisonEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles livrés entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start date pre-filled with 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End date pre-filled with today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Mask pre-filled with "*", which matches every reference by the trailing-star
					// rule in the prompt.
					String ref = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
							"Introduisez maintenant le masque de référence à rechercher...\n(L'étoile '*' placée à la fin de la référence permet de sélectionner toutes les références qui commencent par le code précédent l'étoile).", "*"); //$NON-NLS-1$ //$NON-NLS-2$
					if (ref != null && ref.length() > 0) {
						// Dates and mask go to Rapports as typed.
						new Rapports().ArticlesLivraisonEntreDates(deb, fin, ref);
					}
				}
			}
		}
	}

	/**
	 * Invoiced articles of a chosen month. Uses the month/year prompt and day-1 parse check from
	 * ChiffreDuMois; all dialogs are owned by mWin.
	 */
	public static void ArticlesDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles facturés au cours d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// "1/" plus the month/year input is parsed; failure blanks saisie, success
				// replaces it with the formatted date.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year come from the normalised date.
					new Rapports().ArticlesDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Delivered articles of a chosen month. Same month flow as ArticlesDuMois; calls
	 * Rapports.ArticlesLivraisonDuMois.
	 */
	public static void ArticlesLivraisonDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles livrés au cours d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Day-1 parse check; for example "12/2011" is read as "1/12/2011".
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Reached only after a successful parse.
					new Rapports().ArticlesLivraisonDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Statement of a client's outstanding debit balance, built from the shared PZ.client.
	 * MainApp.getInfoClient_fromUI runs before PZ.client is read for both the confirmation text
	 * and the report; keep that order when changing this method.
	 */
	public static void xClientEncours () {
		MainWindow mWin = (MainWindow) PZ.application;
		// Called before any dialog so that the PZ.client read on the next lines is whatever this
		// call leaves behind.
		MainApp.getInfoClient_fromUI();
		// The message calls PZ.client.getDenomination_enc(0), so a null PZ.client would throw
		// NullPointerException while the text is being built.
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez créer un relevé d'extrait de compte débiteur du client\n"+PZ.client.getDenomination_enc(0)+"\n\nVous pourrez ensuite l'imprimer ou l'envoyer par e-mail.\n\nVoulez-vous continuer ?...")) {
			// The PZ.client object itself, not an id, is handed to Rapports.xClientEncours.
			new Rapports().xClientEncours(PZ.client);
		}
	}

	/**
	 * Statement of a client's account limited to late payments, per the confirmation text. Same
	 * order as xClientEncours: read client info from the UI, confirm using PZ.client's name, then
	 * call Rapports.xClientRetards.
	 */
	public static void xClientRetards() {
		MainWindow mWin = (MainWindow) PZ.application;
		// Must come before PZ.client is used in the message below.
		MainApp.getInfoClient_fromUI();
		// The name is placed between <i> and </i> inside the message string; the text is otherwise
		// the same as in xClientEncours plus the late-payment clause.
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez créer un relevé d'extrait de compte débiteur du client\n"+"<i>"+PZ.client.getDenomination_enc(0)+"</i>"+"\nen ne tenant compte que des retards de paiements.\n\nVous pourrez ensuite l'imprimer ou l'envoyer par e-mail.\n\nVoulez-vous continuer ?...")) {
			// Passes the current PZ.client object.
			new Rapports().xClientRetards(PZ.client);
		}
	}

	/**
	 * Invoices and turnover of the current client over a date range. Client info is read from the
	 * UI first, then the start and end dates are prompted as in the date-range template, and the
	 * client plus both dates go to Rapports.ChiffreClient.
	 */
	public static void ChiffreClient () {
		MainWindow mWin = (MainWindow) PZ.application;
		// Runs before PZ.client is read in the confirmation text.
		MainApp.getInfoClient_fromUI();
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures du client <i>"+PZ.client.getDenomination_enc(0)+"</i> "+"ainsi que l'état du chiffre d'affaire généré.\n"+"Les factures seront séléctionnées sur base d'un intervale de dates.\n"+"Voulez-vous continuer ?...")) {
			// Default start is 1 January of the current year after a parse and format round trip.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// Default end is today's formatted date.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// The client object and the two raw date strings are passed in that order.
					new Rapports().ChiffreClient(PZ.client, deb, fin);
				}
			}
		}
	}

	/**
	 * Clients sponsored by the current client, with their turnover over a date range. Same shape
	 * as ChiffreClient; calls Rapports.ParrainageClient.
	 */
	public static void ParrainageClient () {
		MainWindow mWin = (MainWindow) PZ.application;
		// Reads client info from the UI before PZ.client is used.
		MainApp.getInfoClient_fromUI();
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients parrainés par le client <i>"+PZ.client.getDenomination_enc(0)+"</i> "+"ainsi que l'état du chiffre d'affaire généré.\n"+"Les factures seront séléctionnées sur base d'un intervale de dates.\n"+"Voulez-vous continuer ?...")) {
			// Start date defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End date defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Client object, start and end go to Rapports unchanged.
					new Rapports().ParrainageClient(PZ.client, deb, fin);
				}
			}
		}
	}

	/**
	 * Sponsored clients with turnover and accumulated commission. Adds a fourth prompt for the
	 * commission percentage after the client and date range; the report runs only when the parsed
	 * percentage is above zero.
	 */
	public static void ParrainageCommission () {
		MainWindow mWin = (MainWindow) PZ.application;
		// Must precede the PZ.client read in the confirmation.
		MainApp.getInfoClient_fromUI();
		// Unlike the other client reports, the name is taken with getDenomination_enc(2).
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients parrainés par le client <i>"+PZ.client.getDenomination_enc(2)+"</i>"+"ainsi que l'état du chiffre d'affaire généré et le cumul des commissions.\n"+"Les factures seront séléctionnées sur base d'un intervale de dates.\n"+"Voulez-vous continuer ?...")) {
			// Start date defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End date defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// The percentage prompt is pre-filled with "15,00", written with a comma as
					// decimal separator.
					String spct = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
							"Introduisez le pourcentage de commission.", "15,00");
					if (spct != null && spct.length() > 0) {
						// Compta.parse turns the text into a double; what it returns for
						// unreadable text is decided inside Compta.
						double pct = Compta.parse(spct);
						// Only a strictly positive value produces the report; zero or a negative
						// result ends the method with no message.
						if (pct > 0) new Rapports().ParrainageCommission(PZ.client, deb, fin, pct);
					}
				}
			}
		}
	}

	/**
	 * Active sponsors over a date range. No client is needed, so MainApp.getInfoClient_fromUI is
	 * not called; only the two date prompts feed Rapports.ParrainageActif.
	 */
	public static void ParrainageActif () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des parrains actifs.\nLes factures seront séléctionnées sur base d'un intervale de dates.\n"+"Voulez-vous continuer ?...")) {
			// Start date defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End date defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				// Both dates are passed as typed once the end date is non-empty.
				if (fin != null && fin.length() > 0) { new Rapports().ParrainageActif(deb, fin); }
			}
		}
	}

	/**
	 * Stock status of referenced articles. Confirmation only; Rapports.EtatDuStock takes no
	 * argument, so the selection is decided entirely inside Rapports.
	 */
	public static void EtatDuStock () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire l'état de votre stock d'articles à références.\nVoulez-vous continuer ?...")) {
			// A new Rapports instance per request.
			new Rapports().EtatDuStock();
		}
	}

	/**
	 * Stock still to be received, per the confirmation text. Confirmation then a call to
	 * Rapports.EtatDuStockARecevoir with no input.
	 */
	public static void EtatDuStockARecevoir() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire l'état de votre stock \"à recevoir\" d'articles à références.\nVoulez-vous continuer ?...")) {
			// No parameters are gathered for this report.
			new Rapports().EtatDuStockARecevoir();
		}
	}

	/**
	 * Profit margin excluding tax on the document currently in use. The confirmation text inserts
	 * Options.mTVA twice; Rapports.DocumentMarge takes no argument, so which document is measured
	 * is decided inside Rapports.
	 */
	public static void DocumentMarge () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez calculer la marge bénéficiaire (H"+Options.mTVA+") réalisée sur le document en cours. "+
		"Ce calcul est effectué en tenant compte du prix d'achat des articles et en fonction des modes "+Options.mTVA+" appliqués dans le document.\n"+
		"Voulez-vous continuer ?...")) {
			// Called only after a yes answer.
			new Rapports().DocumentMarge();
		}
	}

	/**
	 * Export of the articles of the current document. Confirmation only, then
	 * Rapports.DocumentArticles with no argument.
	 */
	public static void DocumentArticles () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez créer un rapport vous permettant d'exporter les articles du document en cours.\n\nVoulez-vous continuer ?...")) {
			// No document reference is passed from here.
			new Rapports().DocumentArticles();
		}
	}

	/**
	 * Articles to reorder to restock. Calls Rapports.ACommanderStock with false;
	 * ACommanderStockAvecARecevoir is the same call with true, and that flag is the only
	 * difference between them. The window is read through the fully qualified evdalor.PZ, which is
	 * the same PZ class as elsewhere in this package.
	 */
	public static void ACommanderStock () {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles à commander pour approvisionner votre stock.\nVoulez-vous continuer ?...")) {
			// false matches the confirmation text, which does not mention units still to be
			// received.
			new Rapports().ACommanderStock(false);
		}
	}

	/**
	 * Reorder list that takes units still to be received into account. Identical to
	 * ACommanderStock except for the true flag.
	 */
	public static void ACommanderStockAvecARecevoir () {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles à commander pour approvisionner votre stock en tenant compte des unités \"à recevoir\".\nVoulez-vous continuer ?...")) {
			// true matches the "à recevoir" wording in the confirmation.
			new Rapports().ACommanderStock(true);
		}
	}

	/**
	 * Articles whose delivery is pending or in progress. Confirmation, then
	 * Rapports.ArticlesLivraisonAttente with no input.
	 */
	public static void ArticlesLivraisonAttente() {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles dont la livraison est en attente ou en cours.\nVoulez-vous continuer ?...")) {
			// No filter is collected here.
			new Rapports().ArticlesLivraisonAttente();
		}
	}

	/**
	 * Delivery notes pending or being finalised. Confirmation only, then
	 * Rapports.BonDeLivraisonAttente.
	 */
	public static void BonDeLivraisonAttente() {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des bons de livraison en attente ou en cours de finalisation.\nVoulez-vous continuer ?...")) {
			// Parameterless report call.
			new Rapports().BonDeLivraisonAttente();
		}
	}

	/**
	 * Orders pending (the order book) or being finalised. Confirmation, then
	 * Rapports.BonDeCommandeAttente.
	 */
	public static void BonDeCommandeAttente() {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des bons de commande en attente  (Carnet de commandes) ou en cours de finalisation.\nVoulez-vous continuer ?...")) {
			// Parameterless report call.
			new Rapports().BonDeCommandeAttente();
		}
	}

	/**
	 * Ordered articles still awaiting delivery; the confirmation text explains that delivered
	 * items are deducted from ordered ones. That deduction is done by Rapports.CommandeSouffrance;
	 * this method only confirms.
	 */
	public static void CommandeSouffrance() {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles commandés en souffrance de livraison.\n\nCet état est obtenu en déduisant les articles qui figurent sur les bons de livraison par rapport à ceux qui sont enregistrés sur les bons de commande.\n\nVoulez-vous continuer ?...")) {
			// No client or period filter is passed.
			new Rapports().CommandeSouffrance();
		}
	}

	/**
	 * Same outstanding-delivery report restricted to the current client. Client info is read from
	 * the UI first, and only the client's id from PZ.client.getId() is passed on, not the object.
	 */
	public static void CommandeSouffranceClient() {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		// Runs before PZ.client is used for the name in the message and for the id below.
		MainApp.getInfoClient_fromUI(); 
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles commandés en souffrance de livraison pour le client en cours ("+PZ.client.getDenomination_enc(0)+").\n\nCet état est obtenu en déduisant les articles qui figurent sur les bons de livraison par rapport à ceux qui sont enregistrés sur les bons de commande.\n\nVoulez-vous continuer ?...")) {
			// Passes the id returned by getId(), unlike the statement reports, which receive the
			// whole client.
			new Rapports().CommandeSouffranceClient(PZ.client.getId());
		}
	}

	/**
	 * Reorder list that also counts accepted, unfiled quotes. Calls Rapports.ACommanderStockDevis
	 * with false; the AvecARecevoir variant passes true.
	 */
	public static void ACommanderStockDevis () {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles à commander pour approvisionner votre stock. Ce rapport tient compte des devis acceptés et non classés.\nVoulez-vous continuer ?...")) {
			// false matches the confirmation text without units still to be received.
			new Rapports().ACommanderStockDevis(false);
		}
	}

	/**
	 * Same as ACommanderStockDevis but with the flag set to true, matching the mention of units
	 * still to be received.
	 */
	public static void ACommanderStockDevisAvecARecevoir () {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles à commander pour approvisionner votre stock. Ce rapport tient compte des devis acceptés non classés et des unités \"à recevoir\".\nVoulez-vous continuer ?...")) {
			// true is the only change from ACommanderStockDevis.
			new Rapports().ACommanderStockDevis(true);
		}
	}

	/**
	 * Reorder list that also counts accepted, unfiled orders. Calls
	 * Rapports.ACommanderStockCommande with false.
	 */
	public static void ACommanderStockCommande () {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles à commander pour approvisionner votre stock. Ce rapport tient compte des commandes acceptées et non classées.\nVoulez-vous continuer ?...")) {
			// false leaves out units still to be received, matching the confirmation text.
			new Rapports().ACommanderStockCommande(false);
		}
	}

	/**
	 * Same as ACommanderStockCommande with the flag set to true.
	 */
	public static void ACommanderStockCommandeAvecARecevoir () {
		MainWindow mWin = (MainWindow) evdalor.PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des articles à commander pour approvisionner votre stock. Ce rapport tient compte des commandes acceptées non classées et des unités \"à recevoir\".\nVoulez-vous continuer ?...")) {
			// true adds units still to be received, as the confirmation states.
			new Rapports().ACommanderStockCommande(true);
		}
	}

	/**
	 * Stock valued at sale price, per the confirmation. Confirmation only, then
	 * Rapports.ValeurStock.
	 */
	public static void ValeurStock () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire une évaluation de la valeur de vente votre stock.\nVoulez-vous continuer ?...")) {
			// No input is collected.
			new Rapports().ValeurStock();
		}
	}
	/**
	 * Stock valued at purchase price. Confirmation only, then Rapports.ValeurStockAchat.
	 */
	public static void ValeurStockAchat () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire une évaluation de la valeur d'achat votre stock.\nVoulez-vous continuer ?...")) {
			// No input is collected.
			new Rapports().ValeurStockAchat();
		}
	}
	/**
	 * Price list of referenced articles. Confirmation, then Rapports.ListeDePrix with no argument.
	 */
	public static void ListeDePrix () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste de prix de vos articles à références.\nVoulez-vous continuer ?...")) {
			// No filter is passed.
			new Rapports().ListeDePrix();
		}
	}
	/**
	 * Invoiced referenced articles of a chosen year. This is the template for the year reports:
	 * confirm, prompt with the current year, convert with Integer.parseInt and pass the int to
	 * Rapports. Text that is not a plain integer shows an error box instead of the report.
	 */
	public static void ArticlesAnnuel () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles à référence facturés au cours d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// The default is the empty string concatenated with Compta.annee of today's formatted
			// date, which turns the year into text for the prompt.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			// Null or empty input ends silently.
			if (saisie != null && saisie.length() > 0) {
				// anneeSaisie ignores surrounding spaces and shows an error box for text that is
				// not a plain integer. Any
				// integer, such as 0 or 99, reaches Rapports unchanged because no range check is
				// made.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ArticlesAnnuel(annee);
			}
		}
	}

	/**
	 * Delivered articles of a chosen year. Same year prompt and Integer.parseInt conversion as
	 * ArticlesAnnuel; calls Rapports.ArticlesLivraisonAnnuel.
	 */
	public static void ArticlesLivraisonAnnuel () {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles livrés au cours d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Default text is the current year.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Non-numeric input shows an error box instead of the report.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ArticlesLivraisonAnnuel(annee);
			}
		}
	}

	/**
	 * Invoiced referenced articles of a chosen quarter. Quarter flow and 0-check as in
	 * ChiffreDuTrimestre; calls Rapports.ArticlesDuTrimestre.
	 */
	public static void ArticlesDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des articles à référence facturés au cours d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Default quarter/year is built from today's date.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter number of 0 means rejection and blanks saisie.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year are read from the raw text.
					new Rapports().ArticlesDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}
	/**
	 * Delivered articles of a chosen quarter. Same as ArticlesDuTrimestre but calls
	 * Rapports.ArticlesLivraisonDuTrimestre.
	 */
	public static void ArticlesLivraisonDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
		"Vous allez lancer une recherche reprenant la liste\ndes articles livrés au cours d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// The default is built like the other quarter prompts.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date())));
			if (saisie != null && saisie.length() > 0) {
				// Zero test on the quarter number, as everywhere in the quarter flow.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Reached only when getTrimestreTrimestre returned non-zero.
					new Rapports().ArticlesLivraisonDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Monthly invoice amounts excluding tax, broken down; the confirmation inserts Options.mTVA
	 * after "H". Month flow and day-1 parse check as in ChiffreDuMois, with mWin as owner of every
	 * dialog.
	 */
	public static void ChiffreVentileDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures d'un mois sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// The current month/year is pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// "1/" plus the input is parsed; failure blanks saisie, success normalises it.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year come from the normalised date.
					new Rapports().ChiffreVentileDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else {
					System.out.println("arg1...");
					// Same month error box as the other month reports.
					MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
				}
			}
		}
	}

	/**
	 * Monthly breakdown of amounts excluding tax for clients. Same input and check as
	 * ChiffreVentileDuMois; the result goes to Rapports.ChiffreVentileDuMois_clients.
	 */
	public static void ChiffreVentileDuMoisClients() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures d'un mois sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Current month/year as default.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Day-1 parse check, for example "4/2013" read as "1/4/2013".
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				// The report call and the validity test sit on one line; empty saisie falls
				// through to the else block with the error box.
				if (saisie.length() > 0) new Rapports().ChiffreVentileDuMois_clients(Compta.mois(saisie), Compta.annee(saisie));
				else {
					System.out.println("arg1...");
					// Error box explaining the month/year form.
					MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
				}
			}
		}
	}

	/**
	 * Monthly breakdown of tax accounts. Month flow as in ChiffreDuMois; calls
	 * Rapports.FiscVentileDuMois.
	 */
	public static void FiscVentileDuMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des comptes fiscaux d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Parse check on the first day of the entered month.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the normalised date.
					new Rapports().FiscVentileDuMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else {
					System.out.println("arg1...");
					// Month error box, shown when the parse fails.
					MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
				}
			}
		}
	}

	/**
	 * Quarterly breakdown of amounts excluding tax. Quarter flow as in ChiffreDuTrimestre; calls
	 * Rapports.ChiffreVentileDuTrimestre.
	 */
	public static void ChiffreVentileDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures du trimestre sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter number of 0 marks the input invalid.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year from the raw input.
					new Rapports().ChiffreVentileDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else {
					System.out.println("arg1...");
					// Quarter error box, with the example of the third quarter.
					MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
				}
			}
		}
	}

	/**
	 * Quarterly breakdown of amounts excluding tax for clients. Same input as
	 * ChiffreVentileDuTrimestre; calls Rapports.ChiffreVentileDuTrimestre_clients.
	 */
	public static void ChiffreVentileDuTrimestreClients() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures du trimestre sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Default built from today's quarter and year.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Zero quarter blanks saisie.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Non-zero quarter and its year go to the _clients report.
					new Rapports().ChiffreVentileDuTrimestre_clients(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else {
					System.out.println("arg1...");
					// Quarter error box.
					MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
				}
			}
		}
	}

	/**
	 * Quarterly breakdown of tax accounts. Quarter flow; calls Rapports.FiscVentileDuTrimestre.
	 */
	public static void FiscVentileDuTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des comptes fiscaux du trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Rejected text gives a quarter of 0 and an empty saisie.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year read from the unmodified entry.
					new Rapports().FiscVentileDuTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else {
					System.out.println("arg1...");
					// Quarter error box.
					MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
				}
			}
		}
	}

	/**
	 * Invoice checking list for a chosen quarter. Quarter flow and 0-check as in
	 * ChiffreDuTrimestre; calls Rapports.ControleTrimestre.
	 */
	public static void ControleTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste de contrôle des factures du trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Zero means rejection.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year passed to the checking report.
					new Rapports().ControleTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Prospects who received an offer during a chosen quarter. Quarter flow; calls
	 * Rapports.ProspectsTrimestre.
	 */
	public static void ProspectsTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste de tous les prospects ayant reçu une offre au cours d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Default from today's quarter and year.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter of 0 blanks the input.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year from the raw text.
					new Rapports().ProspectsTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Clients invoiced during a chosen quarter. Quarter flow; report call and error box each sit
	 * on a single line.
	 */
	public static void ClientsTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste de tous les clients facturés au cours d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Zero quarter marks rejection.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				// Non-empty saisie runs Rapports.ClientsTrimestre; otherwise the else on the next
				// line shows the quarter error box.
				if (saisie.length() > 0) new Rapports().ClientsTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * List of all clients. Confirmation only, then Rapports.ClientsTous with no filter.
	 */
	public static void ClientsTous() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste\nde tous les clients.\nVoulez-vous continuer ?...")) {
			// No period or filter is collected.
			new Rapports().ClientsTous();
		}
	}

	/**
	 * Prospects who received an offer between two dates. Date-range template with two prompts;
	 * calls Rapports.ProspectsEntreDates.
	 */
	public static void ProspectsEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des prospects ayant reçu une offre entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start date defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End date defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Both dates are passed unvalidated.
					new Rapports().ProspectsEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Clients invoiced between two dates. Same two prompts; calls Rapports.ClientsEntreDates.
	 */
	public static void ClientsEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients facturés entre deux dates.\nVoulez-vous continuer ?...")) {
			// Default start is 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// Default end is today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw start and end strings are handed over.
					new Rapports().ClientsEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Clients with co-contractor status invoiced between two dates. Date-range prompts, then
	 * Rapports.ClientsCocontractantEntreDates.
	 */
	public static void ClientsCocontractantEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients cocontractants facturés entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates are passed as typed.
					new Rapports().ClientsCocontractantEntreDates(deb, fin);
				}
			}
		}
	}
	/**
	 * Clients exempt from the tax named by Options.mTVA, invoiced between two dates. Date-range
	 * prompts, then Rapports.ClientsExonereEntreDates.
	 */
	public static void ClientsExonereEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients exonerés de "+Options.mTVA+" facturés entre deux dates.\n"+"Voulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw dates go to the report.
					new Rapports().ClientsExonereEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Intra-community clients invoiced between two dates. Two date prompts, then
	 * Rapports.ClientsIntraEntreDates.
	 */
	public static void ClientsIntraEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients intracommunautaires facturés entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Start and end are not parsed here.
					new Rapports().ClientsIntraEntreDates(deb, fin);
				}
			}
		}
	}
	/**
	 * Clients liable to the tax named by Options.mTVA, invoiced between two dates. Date-range
	 * prompts; calls Rapports.ClientsTVAEntreDates.
	 */
	public static void ClientsTVAEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients assujettis à la "+Options.mTVA+" facturés entre deux dates.\n"+"Voulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates are passed on unchanged.
					new Rapports().ClientsTVAEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Prospects who received an offer during a chosen year. Year template as in ArticlesAnnuel;
	 * calls Rapports.ProspectsAnnee.
	 */
	public static void ProspectsAnnee() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des prospects ayant reçu une offre au cours d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled as text.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Non-numeric text shows an error box instead of the report.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ProspectsAnnee(annee);
			}
		}
	}

	/**
	 * Clients invoiced during a chosen year. Year flow; calls Rapports.ClientsAnnee.
	 */
	public static void ClientsAnnee() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients facturés au cours d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Any integer is accepted; no range check is made.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ClientsAnnee(annee);
			}
		}
	}
	/**
	 * Clients liable to the tax named by Options.mTVA and invoiced during a chosen year. Year
	 * flow; calls Rapports.ClientsTVAAnnee.
	 */
	public static void ClientsTVAAnnee() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients assujettis à la "+Options.mTVA+" et facturés au cours\n"+"d'une année sélectionnée.\n"+"Voulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Text that Integer.parseInt cannot read shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ClientsTVAAnnee(annee);
			}
		}
	}
	/**
	 * Taxable clients invoiced during a chosen quarter. Quarter flow and 0-check; calls
	 * Rapports.ClientsTVATrimestre.
	 */
	public static void ClientsTVATrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients assujettis à la "+Options.mTVA+" et facturés au cours\n"+"d'un trimestre sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter of 0 blanks saisie.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year from the raw input.
					new Rapports().ClientsTVATrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Profit margin excluding tax on invoices between two dates, using purchase prices as the
	 * confirmation explains. Two date prompts, then Rapports.MargeEntreDates.
	 */
	public static void MargeEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez calculer la marge bénéficiaire (hors "+Options.mTVA+") réalisée sur les factures sélectionnées entre 2 dates. "+
		"Ce calcul est effectué en tenant compte du prix d'achat des articles et en fonction des modes "+Options.mTVA+" appliqués dans les documents.\n"+
		"Voulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates are passed as typed.
					new Rapports().MargeEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Invoices between two dates. Date-range template; calls Rapports.ChiffreEntreDates.
	 */
	public static void ChiffreEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Start and end strings handed over unchecked.
					new Rapports().ChiffreEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Invoices between two dates including tax elements. Same prompts as ChiffreEntreDates; calls
	 * Rapports.ChiffreFiscEntreDates.
	 */
	public static void ChiffreFiscEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures entre deux dates (en tenant compte des éléments de fiscalité).\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw dates go to the tax-aware report.
					new Rapports().ChiffreFiscEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Invoices and turnover of a chosen year. Year template; calls Rapports.ChiffreAnnuel.
	 */
	public static void ChiffreAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des factures d'une année sélectionnée. Vous pourrez ainsi consulter l'état du chiffre d'affaire généré.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Integer.parseInt is the only conversion; a malformed year shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ChiffreAnnuel(annee);
			}
		}
	}

	/**
	 * Yearly turnover including tax elements. Year flow; calls Rapports.ChiffreFiscAnnuel.
	 */
	public static void ChiffreFiscAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
		"Vous allez lancer une recherche reprenant la liste des factures d'une année sélectionnée. Vous pourrez ainsi consulter l'état du chiffre d'affaire généré (en tenant compte des éléments de fiscalité).\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Any parsed integer is passed, with no range check.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ChiffreFiscAnnuel(annee);
			}
		}
	}
	/**
	 * Quotes between two dates. Date-range prompts; calls Rapports.OffresEntreDates.
	 */
	public static void OffresEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des devis entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates passed unchanged.
					new Rapports().OffresEntreDates(deb, fin);
				}
			}
		}
	}
	/**
	 * Delivery notes between two dates. Date-range prompts; calls
	 * Rapports.BonDeLivraisonEntreDates.
	 */
	public static void BonDeLivraisonEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw start and end strings.
					new Rapports().BonDeLivraisonEntreDates(deb, fin);
				}
			}
		}
	}
	/**
	 * Orders between two dates. Date-range prompts; calls Rapports.BonDeCommandeEntreDates.
	 */
	public static void BonDeCommandeEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates as typed.
					new Rapports().BonDeCommandeEntreDates(deb, fin);
				}
			}
		}
	}
	/**
	 * Accepted orders between two dates. Date-range prompts; the acceptance filter belongs to
	 * Rapports.BonDeCommandeEntreDatesAccept.
	 */
	public static void BonDeCommandeEntreDatesAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes acceptées entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates passed unchecked.
					new Rapports().BonDeCommandeEntreDatesAccept(deb, fin);
				}
			}
		}
	}
	/**
	 * Accepted delivery notes between two dates. Date-range prompts; calls
	 * Rapports.BonDeLivraisonEntreDatesAccept.
	 */
	public static void BonDeLivraisonEntreDatesAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons acceptées entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw dates handed over.
					new Rapports().BonDeLivraisonEntreDatesAccept(deb, fin);
				}
			}
		}
	}
	/**
	 * Cancelled orders between two dates. Date-range prompts; calls
	 * Rapports.BonDeCommandeEntreDatesAnnule.
	 */
	public static void BonDeCommandeEntreDatesAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes annulées entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates as typed.
					new Rapports().BonDeCommandeEntreDatesAnnule(deb, fin);
				}
			}
		}
	}
	/**
	 * Cancelled delivery notes between two dates. Date-range prompts; calls
	 * Rapports.BonDeLivraisonEntreDatesAnnule.
	 */
	public static void BonDeLivraisonEntreDatesAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons annulées entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw dates handed over.
					new Rapports().BonDeLivraisonEntreDatesAnnule(deb, fin);
				}
			}
		}
	}
	/**
	 * Quotes of a chosen year. Year flow; calls Rapports.OffresAnnuel.
	 */
	public static void OffresAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des devis d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Malformed year text shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().OffresAnnuel(annee);
			}
		}
	}
	/**
	 * Delivery notes of a chosen year. Year flow; calls Rapports.BonDeLivraisonAnnuel.
	 */
	public static void BonDeLivraisonAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// The parsed int is passed without a range check.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().BonDeLivraisonAnnuel(annee);
			}
		}
	}
	/**
	 * Orders of a chosen year. Year flow; calls Rapports.BonDeCommandeAnnuel.
	 */
	public static void BonDeCommandeAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Non-numeric input shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().BonDeCommandeAnnuel(annee);
			}
		}
	}
	/**
	 * Accepted orders of a chosen year. Year flow; calls Rapports.BonDeCommandeAnnuelAccept.
	 */
	public static void BonDeCommandeAnnuelAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes acceptées d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Any integer reaches the report.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().BonDeCommandeAnnuelAccept(annee);
			}
		}
	}
	/**
	 * Accepted delivery notes of a chosen year. Year flow; calls
	 * Rapports.BonDeLivraisonAnnuelAccept.
	 */
	public static void BonDeLivraisonAnnuelAccept() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons acceptées d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Text Integer.parseInt cannot read shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().BonDeLivraisonAnnuelAccept(annee);
			}
		}
	}
	/**
	 * Cancelled orders of a chosen year. Year flow; calls Rapports.BonDeCommandeAnnuelAnnule.
	 */
	public static void BonDeCommandeAnnuelAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des commandes annulées d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Parsed year passed unchecked.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().BonDeCommandeAnnuelAnnule(annee);
			}
		}
	}
	/**
	 * Cancelled delivery notes of a chosen year. Year flow; calls
	 * Rapports.BonDeLivraisonAnnuelAnnule.
	 */
	public static void BonDeLivraisonAnnuelAnnule() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des livraisons annulées d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A malformed year shows an error box here.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().BonDeLivraisonAnnuelAnnule(annee);
			}
		}
	}
	/**
	 * Breakdown of amounts excluding tax for invoices between two dates. Date-range prompts; calls
	 * Rapports.ChiffreVentileEntreDates.
	 */
	public static void ChiffreVentileEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures entre deux dates.\n"+"Voulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates as typed.
					new Rapports().ChiffreVentileEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Same breakdown between two dates for clients; the confirmation text matches
	 * ChiffreVentileEntreDates, and only the target Rapports.ChiffreVentileEntreDates_clients
	 * differs.
	 */
	public static void ChiffreVentileEntreDatesClients() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures entre deux dates.\n"+"Voulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw dates go to the _clients variant.
					new Rapports().ChiffreVentileEntreDates_clients(deb, fin);
				}
			}
		}
	}
	/**
	 * Breakdown of tax accounts between two dates. Date-range prompts; calls
	 * Rapports.FiscVentileEntreDates.
	 */
	public static void FiscVentileEntreDates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des comptes fiscaux entre deux dates.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates handed over unchecked.
					new Rapports().FiscVentileEntreDates(deb, fin);
				}
			}
		}
	}

	/**
	 * Yearly breakdown of amounts excluding tax. Year flow; calls Rapports.ChiffreVentileAnnuel.
	 */
	public static void ChiffreVentileAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures d'une année sélectionnée.\n"+"Voulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Non-numeric text shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ChiffreVentileAnnuel(annee);
			}
		}
	}

	/**
	 * Yearly breakdown for clients. Same confirmation text as ChiffreVentileAnnuel; calls
	 * Rapports.ChiffreVentileAnnuel_clients.
	 */
	public static void ChiffreVentileAnnuelClients() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des montants H"+Options.mTVA+" des factures d'une année sélectionnée.\n"+"Voulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Parsed year passed without a range check.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ChiffreVentileAnnuel_clients(annee);
			}
		}
	}

	/**
	 * Yearly breakdown of tax accounts. Year flow; calls Rapports.FiscVentileAnnuel.
	 */
	public static void FiscVentileAnnuel() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste ventilée des comptes fiscaux d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A malformed year shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().FiscVentileAnnuel(annee);
			}
		}
	}
	/**
	 * Prospects who received an offer during a chosen month. Month flow and day-1 parse check as
	 * in ChiffreDuMois; calls Rapports.ProspectsMois.
	 */
	public static void ProspectsMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste de tous les prospects ayant reçu une offre au cours d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Parse check on "1/" plus the input; failure blanks saisie.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the normalised date.
					new Rapports().ProspectsMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Clients invoiced during a chosen month. Month flow; calls Rapports.ClientsMois.
	 */
	public static void ClientsMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste de tous les clients facturés au cours d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Day-1 parse check, for example "6/2012" read as "1/6/2012".
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the re-formatted date.
					new Rapports().ClientsMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}
	/**
	 * Taxable clients invoiced during a chosen month. Month flow; calls Rapports.ClientsTVAMois.
	 */
	public static void ClientsTVAMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients assujettis à la "+Options.mTVA+" et facturés au cours d'un mois sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A parse failure blanks saisie and leads to the error box.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the normalised date.
					new Rapports().ClientsTVAMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Intra-community clients invoiced during a chosen month. Month flow; calls
	 * Rapports.ClientsIntraMois.
	 */
	public static void ClientsIntraMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients intracommunautaires et facturés au cours d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Same error-date comparison as the other month reports.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the parsed date.
					new Rapports().ClientsIntraMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Intra-community clients invoiced during a chosen quarter. Quarter flow and 0-check; calls
	 * Rapports.ClientsIntraTrimestre.
	 */
	public static void ClientsIntraTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients intracommunautaires et facturés au cours d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter of 0 blanks saisie.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year from the raw text.
					new Rapports().ClientsIntraTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Intra-community clients invoiced during a chosen year. Year flow; calls
	 * Rapports.ClientsIntraAnnee.
	 */
	public static void ClientsIntraAnnee() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients intracommunautaires et facturés au cours d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Non-numeric input shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ClientsIntraAnnee(annee);
			}
		}
	}

	/**
	 * Co-contractor clients invoiced during a chosen year. Year flow; calls
	 * Rapports.ClientsCocontractantAnnee.
	 */
	public static void ClientsCocontractantAnnee() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients cocontractants et facturés au cours d'une année sélectionnée.\nVoulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Parsed year passed unchecked.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ClientsCocontractantAnnee(annee);
			}
		}
	}

	/**
	 * Co-contractor clients invoiced during a chosen month. Month flow; calls
	 * Rapports.ClientsCocontractantMois.
	 */
	public static void ClientsCocontractantMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients cocontractants et facturés au cours d'un mois sélectionné.\nVoulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Day-1 parse check; a failure blanks saisie.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the normalised date.
					new Rapports().ClientsCocontractantMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Co-contractor clients invoiced during a chosen quarter. Quarter flow; calls
	 * Rapports.ClientsCocontractantTrimestre.
	 */
	public static void ClientsCocontractantTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients cocontractants et facturés au cours d'un trimestre sélectionné.\nVoulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter of 0 marks the text invalid.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year from the raw input.
					new Rapports().ClientsCocontractantTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Tax-exempt clients invoiced during a chosen year. Year flow; calls
	 * Rapports.ClientsExonereAnnee.
	 */
	public static void ClientsExonereAnnee() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients exonérés de "+Options.mTVA+" et facturés "+"au cours d'une année sélectionnée.\n"+"Voulez-vous continuer ?...")) {
			// Current year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant l'année de la sélection...", ""+Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A malformed year shows an error box.
				Integer annee = anneeSaisie(mWin, saisie);
				if (annee != null) new Rapports().ClientsExonereAnnee(annee);
			}
		}
	}

	/**
	 * Tax-exempt clients invoiced during a chosen month. Month flow; calls
	 * Rapports.ClientsExonereMois.
	 */
	public static void ClientsExonereMois() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients exonérés de "+Options.mTVA+" et facturés "+"au cours d'un mois sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Current month/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le mois/année\nde la sélection...", Compta.mois(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// Parse check on the first day of the entered month.
				if (Compta.parseDate("1/"+saisie).equals(Compta.getERRORDATE())) saisie = "";
				else saisie = Compta.toDate(Compta.parseDate("1/"+saisie));
				if (saisie.length() > 0) {
					// Month and year from the normalised date.
					new Rapports().ClientsExonereMois(Compta.mois(saisie), Compta.annee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un mois valide...\n"+"La forme valide est la suivante : mois/année\nPar exemple, 10/2011 correspond à octobre 2011.", "Abandonner");
			}
		}
	}

	/**
	 * Tax-exempt clients invoiced during a chosen quarter. Quarter flow; calls
	 * Rapports.ClientsExonereTrimestre.
	 */
	public static void ClientsExonereTrimestre() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients exonérés de "+Options.mTVA+" et facturés "+"au cours d'un trimestre sélectionné.\n"+"Voulez-vous continuer ?...")) {
			// Current quarter/year pre-filled.
			String saisie = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant le trimestre/année\nde la sélection...", Compta.trimestre(Compta.toDate(new Date())) + "/" + Compta.annee(Compta.toDate(new Date()))); //$NON-NLS-1$ //$NON-NLS-2$
			if (saisie != null && saisie.length() > 0) {
				// A quarter of 0 blanks saisie.
				if (Compta.getTrimestreTrimestre(saisie) == 0) saisie = "";
				if (saisie.length() > 0) {
					// Quarter and year from the raw text.
					new Rapports().ClientsExonereTrimestre(Compta.getTrimestreTrimestre(saisie), Compta.getTrimestreAnnee(saisie));
				}
				else MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit un trimestre valide...\n"+"La forme valide est la suivante : trimestre/année\nPar exemple, 3/2011 correspond au 3ième trimestre 2011\nC'est-à-dire aux mois de juillet, août et septembre.", "Abandonner");
			}
		}
	}

	/**
	 * Clients late with payments. Confirmation only, then Rapports.ClientsRetard with no filter.
	 */
	public static void ClientsRetard() {
		MainWindow mWin = (MainWindow)  PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients en retard de paiements.\nVoulez-vous continuer ?...")) {
			// No input is collected.
			new Rapports().ClientsRetard();
		}
	}

	/**
	 * Clients with a debit balance. Confirmation only, then Rapports.ClientsEnCours.
	 */
	public static void ClientsEnCours() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste des clients débiteurs.\nVoulez-vous continuer ?...")) {
			// No input is collected.
			new Rapports().ClientsEnCours();
		}
	}

	/**
	 * All unpaid invoices. Confirmation only, then Rapports.ChiffreImpaye.
	 */
	public static void ChiffreImpaye() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez lancer une recherche reprenant la liste de toutes les factures impayées.\nVoulez-vous continuer ?...")) {
			// No input is collected.
			new Rapports().ChiffreImpaye();
		}
	}

	/**
	 * Payments of a given invoice. The facture argument comes from the caller and is passed to
	 * Rapports.ListeDePaiementsFacture without any check; a null is handed on as it is.
	 */
	public static void ListeDePaiementsFacture(Facture facture) {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des paiements de la facture en cours.\nVoulez-vous continuer ?...")) {
			// The same Facture reference the caller supplied.
			new Rapports().ListeDePaiementsFacture(facture);
		}
	}

	/**
	 * Outstanding unpaid amounts. Confirmation only, then Rapports.ListeDePaiementsImpayes.
	 */
	public static void ListeDePaiementsImpayes() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des montants impayés en cours.\nVoulez-vous continuer ?...")) {
			// No input is collected.
			new Rapports().ListeDePaiementsImpayes();
		}
	}

	/**
	 * Payments received between two dates. Date-range prompts; calls
	 * Rapports.ListeDePaiements2Dates.
	 */
	public static void ListeDePaiements2Dates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des paiements reçus entre deux date.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Dates as typed.
					new Rapports().ListeDePaiements2Dates(deb, fin);
				}
			}
		}
	}

	/**
	 * Control statement of payments received between two dates. Same prompts as
	 * ListeDePaiements2Dates; calls Rapports.ControlePaiements2Dates.
	 */
	public static void ControlePaiements2Dates() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire un état de contrôle des paiements reçus entre deux date.\nVoulez-vous continuer ?...")) {
			// Start defaults to 1 January of the current year.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde la sélection...", Compta.toDate(Compta.parseDate("1/01/"+Compta.annee(Compta.toDate(new Date()))))); //$NON-NLS-1$ //$NON-NLS-2$
			if (deb != null && deb.length() > 0) {
				// End defaults to today.
				String fin = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
						"Introduisez maintenant la date de fin\nde la sélection...", Compta.toDate(new Date())); //$NON-NLS-1$
				if (fin != null && fin.length() > 0) {
					// Raw dates handed over.
					new Rapports().ControlePaiements2Dates(deb, fin);
				}
			}
		}
	}

	/**
	 * Unpaid amounts earlier than a given date. A single date prompt; the variable is named deb,
	 * and the prompt calls it the start of the exclusion, while the confirmation speaks of amounts
	 * before that date.
	 */
	public static void ListeDePaiementsImpayesDate() {
		MainWindow mWin = (MainWindow) PZ.application;
		if (MsgBox.ouiNon(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
				"Vous allez produire la liste des montants impayés antérieurs à une date donné.\nVoulez-vous continuer ?...")) {
			// The default is today: formatted by Compta.toDate, parsed by Compta.parseDate, then
			// formatted again, so the prompt shows today in Compta's date form.
			String deb = MsgBox.prompt(mWin, "Rapport d'analyse...", "OptionPane.questionIcon",
					"Introduisez maintenant la date du début\nde l'exclusion...", Compta.toDate(Compta.parseDate(Compta.toDate(new Date())))); //$NON-NLS-1$ //$NON-NLS-2$
			// Null or empty input ends silently; otherwise the string is not checked before use.
			if (deb != null && deb.length() > 0) {
				// Only the one date string is passed to Rapports.ListeDePaiementsImpayesDate.
				new Rapports().ListeDePaiementsImpayesDate(deb);
			}
		}
	}

	/**
	 * Reads a year typed in a year prompt, ignoring surrounding spaces. Returns null after showing
	 * an error box when the text is not a plain integer.
	 */
	private static Integer anneeSaisie(MainWindow mWin, String saisie) {
		try {
			return Integer.valueOf(saisie.trim());
		} catch (NumberFormatException e) {
			MsgBox.ok(mWin, "Rapport d'analyse...", "OptionPane.errorIcon", "Vous n'avez pas introduit une année valide...\n"+"La forme valide est la suivante : année\nPar exemple, 2011.", "Abandonner");
			return null;
		}
	}
	
}

/*
 * Opens report windows for the application, one public entry point per report. Each method builds
 * a report object from the rapportsforge package, configures it, and hands it to a new RepportSet
 * window. Most entry points go through the private showRepport helper. The two account-statement
 * methods build the window themselves so they can fill in mail fields. Period-based variants turn
 * a month, quarter or year into a start and end date with Compta helpers. Date-range variants
 * either parse caller strings with Compta.parseDate or pass the strings through untouched,
 * depending on which constructor the report offers. The class keeps no fields, so each call is
 * independent and opens its own window.
 */
package evdalor;

import evdalor.rapportsforge.RapFX_ClientEncours;
import evdalor.rapportsforge.RapFX_ClientRetards;
import evdalor.rapportsforge.RapF_ACommanderStock;
import evdalor.rapportsforge.RapF_ACommanderStockCommande;
import evdalor.rapportsforge.RapF_ACommanderStockDevis;
import evdalor.rapportsforge.RapF_ArticlesAnnuel;
import evdalor.rapportsforge.RapF_ArticlesDuMois;
import evdalor.rapportsforge.RapF_ArticlesDuTrimestre;
import evdalor.rapportsforge.RapF_ArticlesEntreDates;
import evdalor.rapportsforge.RapF_ArticlesLivraisonAnnuel;
import evdalor.rapportsforge.RapF_ArticlesLivraisonAttente;
import evdalor.rapportsforge.RapF_ArticlesLivraisonDuMois;
import evdalor.rapportsforge.RapF_ArticlesLivraisonDuTrimestre;
import evdalor.rapportsforge.RapF_ArticlesLivraisonEntreDates;
import evdalor.rapportsforge.RapF_BonXEntreDates;
import evdalor.rapportsforge.RapF_ChiffreClient;
import evdalor.rapportsforge.RapF_ChiffreClientSurArticles;
import evdalor.rapportsforge.RapF_ChiffreEntreDates;
import evdalor.rapportsforge.RapF_ChiffreFiscEntreDates;
import evdalor.rapportsforge.RapF_ChiffreVentileEntreDates;
import evdalor.rapportsforge.RapF_ChiffreVentileEntreDatesClients;
import evdalor.rapportsforge.RapF_ClientParArticleEntreDates;
import evdalor.rapportsforge.RapF_ClientsEntreDates;
import evdalor.rapportsforge.RapF_ClientsRetard;
import evdalor.rapportsforge.RapF_ClientsTous;
import evdalor.rapportsforge.RapF_CommandeSouffrance;
import evdalor.rapportsforge.RapF_CommandeSouffranceClient;
import evdalor.rapportsforge.RapF_ControlePaiements2Dates;
import evdalor.rapportsforge.RapF_ControleTrimestre;
import evdalor.rapportsforge.RapF_DocumentArticles;
import evdalor.rapportsforge.RapF_DocumentMarge;
import evdalor.rapportsforge.RapF_EtatDuStock;
import evdalor.rapportsforge.RapF_EtatDuStockARecevoir;
import evdalor.rapportsforge.RapF_FiscVentileEntreDates;
import evdalor.rapportsforge.RapF_ListeDePaiements2Dates;
import evdalor.rapportsforge.RapF_ListeDePaiementsFacture;
import evdalor.rapportsforge.RapF_ListeDePaiementsImpayes;
import evdalor.rapportsforge.RapF_ListeDePaiementsImpayesDate;
import evdalor.rapportsforge.RapF_ListeDePrix;
import evdalor.rapportsforge.RapF_MargeEntreDates;
import evdalor.rapportsforge.RapF_ParrainageActif;
import evdalor.rapportsforge.RapF_ParrainageClient;
import evdalor.rapportsforge.RapF_ParrainageCommission;
import evdalor.rapportsforge.RapF_ValeurStock;
import evdalor.rapportsforge.RapF_ValeurStockAchat;
import evdalor.rapportsforge.RapportsForge;
import evdalor.rapportsforge.XPrintDocument;

import java.util.Date;

/**
 * Stateless dispatcher: every public method creates a fresh report object and a fresh RepportSet
 * window, so calling the same method twice opens two separate windows.
 */
public class Rapports {

	/**
	 * Each construction asks the JVM to run pending finalizers and then a garbage collection; both
	 * are requests the runtime may honour or not, and they run on every new Rapports instance.
	 */
	public Rapports() {
		java.lang.Runtime.getRuntime().runFinalization();
		System.gc();
	}
	/**
	 * Common display path: a new window comes from the RepportSet.createRepportSet factory,
	 * receives the report through setExtRapport, and only then is made visible, so the window
	 * already holds its report when it first appears.
	 */
	private void showRepport(RapportsForge rapport) {
		RepportSet nrap = RepportSet.createRepportSet();
		nrap.setExtRapport(rapport);
		nrap.setVisible(true);	
	}
	/**
	 * The no-argument stock and price reports here are plain pass-throughs; all selection logic
	 * lives in the report class itself.
	 */
	public void ListeDePrix() {
		showRepport(new RapF_ListeDePrix());
	}
	public void EtatDuStock() {
		showRepport(new RapF_EtatDuStock());
	}
	public void EtatDuStockARecevoir() {
		showRepport(new RapF_EtatDuStockARecevoir());
	}
	public void DocumentMarge() {
		showRepport(new RapF_DocumentMarge());
	}
	public void DocumentArticles() {
		showRepport(new RapF_DocumentArticles());
	}
	/**
	 * The avecARecevoir flag goes unchanged into the report constructor; the plain, Devis and
	 * Commande variants differ only in which report class receives it.
	 */
	public void ACommanderStock(boolean avecARecevoir) {
		showRepport(new RapF_ACommanderStock(avecARecevoir));
	}
	public void ACommanderStockDevis(boolean avecARecevoir) {
		showRepport(new RapF_ACommanderStockDevis(avecARecevoir));
	}
	public void ACommanderStockCommande(boolean avecARecevoir) {
		showRepport(new RapF_ACommanderStockCommande(avecARecevoir));
	}
	public void ValeurStock() {
		showRepport(new RapF_ValeurStock());
	}
	public void ValeurStockAchat() {
		showRepport(new RapF_ValeurStockAchat());
	}
	/**
	 * deb and fin stay as raw strings here, not parsed, and mask is forwarded as-is; the report
	 * class does any parsing or validation of all three.
	 */
	public void ArticlesEntreDates(String deb, String fin, String mask) {
		showRepport(new RapF_ArticlesEntreDates(deb, fin, mask));
	}
	public void ChiffreClientSurArticles(String deb, String fin, String mask) {
		showRepport(new RapF_ChiffreClientSurArticles(deb, fin, mask));
	}
	/**
	 * Same shape as ArticlesEntreDates, but the third argument is an article reference passed to a
	 * per-article client report.
	 */
	public void ClientParArticleEntreDates(String deb, String fin, String ref) {
		showRepport(new RapF_ClientParArticleEntreDates(deb, fin, ref));
	}
	public void ArticlesLivraisonEntreDates(String deb, String fin, String mask) {
		showRepport(new RapF_ArticlesLivraisonEntreDates(deb, fin, mask));
	}
	/**
	 * Month and year go to the report as integers; unlike ChiffreDuMois, no date range is computed
	 * in this class.
	 */
	public void ArticlesDuMois(int mois, int annee) {
		showRepport(new RapF_ArticlesDuMois(mois,annee));
	}
	public void ArticlesLivraisonDuMois(int mois, int annee) {
		showRepport(new RapF_ArticlesLivraisonDuMois(mois,annee));
	}
	/**
	 * The quarter number is forwarded raw, so the report class maps it to months itself rather
	 * than using the Compta quarter helpers.
	 */
	public void ArticlesDuTrimestre(int trimestre, int annee) {
		showRepport(new RapF_ArticlesDuTrimestre(trimestre,annee));
	}
	public void ArticlesLivraisonDuTrimestre(int trimestre, int annee) {
		showRepport(new RapF_ArticlesLivraisonDuTrimestre(trimestre,annee));
	}
	public void ArticlesAnnuel(int annee) {
		showRepport(new RapF_ArticlesAnnuel(annee));
	}
	public void ArticlesLivraisonAnnuel(int annee) {
		showRepport(new RapF_ArticlesLivraisonAnnuel(annee));
	}
	/**
	 * The pending-delivery article report takes no period at all.
	 */
	public void ArticlesLivraisonAttente() {
		showRepport(new RapF_ArticlesLivraisonAttente());
	}



	/**
	 * Margin report receives the strings unparsed, whereas ChiffreEntreDates below parses them
	 * first.
	 */
	public void MargeEntreDates(String deb, String fin) {
		showRepport(new RapF_MargeEntreDates(deb,fin));
	}

	/**
	 * Both bounds go through Compta.parseDate because RapF_ChiffreEntreDates is built from Date
	 * values here; a string Compta cannot parse reaches the report in whatever form parseDate
	 * returns.
	 */
	public void ChiffreEntreDates(String deb, String fin) {
		showRepport(new RapF_ChiffreEntreDates(Compta.parseDate(deb),Compta.parseDate(fin)));
	}
	/**
	 * The year becomes a range from Compta.makeDate(1,1,annee) to Compta.makeDate(31,12,annee),
	 * with the arguments read in day, month, year order as in the other period methods.
	 */
	public void ChiffreAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		showRepport(new RapF_ChiffreEntreDates(ddeb,dfin));
	}

	/**
	 * The quote list uses the shared RapF_BonXEntreDates report with setDocType(2); the delivery
	 * variants use 4 and the order variants never call setDocType.
	 */
	public void OffresEntreDates(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Document type 4 is used for every delivery-note variant in this class.
	 */
	public void BonDeLivraisonEntreDates(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setDocType(4);
		showRepport(c);
	}
	/**
	 * No setDocType call, so the order list relies on whatever document type the
	 * RapF_BonXEntreDates constructor sets by default.
	 */
	public void BonDeCommandeEntreDates(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		showRepport(c);
	}
	/**
	 * The Accept variants pair setAcceptToFind("N") with setCheckAccept(true); the value is only
	 * meant to count when the check flag is on.
	 */
	public void BonDeCommandeEntreDatesAccept(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Annule variants use the same flag pair with "O" instead of "N"; otherwise identical to the
	 * Accept variant.
	 */
	public void BonDeCommandeEntreDatesAnnule(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Combines the delivery document type 4 with the "N" accept filter.
	 */
	public void BonDeLivraisonEntreDatesAccept(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setDocType(4);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Delivery document type 4 with the "O" filter.
	 */
	public void BonDeLivraisonEntreDatesAnnule(String deb, String fin) {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setDocType(4);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}

	/**
	 * Annual quote list: full calendar-year range from the two makeDate calls, then document type
	 * 2.
	 */
	public void OffresAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Annual delivery-note list with document type 4 over the same calendar-year range.
	 */
	public void BonDeLivraisonAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		showRepport(c);
	}
	/**
	 * Annual order list keeps the constructor's default document type.
	 */
	public void BonDeCommandeAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		showRepport(c);
	}

	/**
	 * Both bounds are the current moment from new Date(); the selection comes from
	 * setCheckEnAttente(true) on top of document type 4.
	 */
	public void BonDeLivraisonAttente() {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(new Date(),new Date());
		c.setDocType(4);
		c.setCheckEnAttente(true);
		showRepport(c);
	}

	/**
	 * Fixed report with no arguments; the per-client variant below narrows it by client id.
	 */
	public void CommandeSouffrance() {
		showRepport(new RapF_CommandeSouffrance());
	}

	/**
	 * idClient is passed as a long straight into the report constructor; no lookup happens here.
	 */
	public void CommandeSouffranceClient(long idClient) {
		showRepport(new RapF_CommandeSouffranceClient(idClient));
	}
	
	/**
	 * Same as BonDeLivraisonAttente but without setDocType, so it uses the default order document
	 * type.
	 */
	public void BonDeCommandeAttente() {
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(new Date(),new Date());
		c.setCheckEnAttente(true);
		showRepport(c);
	}

	/**
	 * The annual Accept/Annule methods repeat the date-range variants' flag pairs over the
	 * calendar year: "N" for Accept, "O" for Annule, plus type 4 for deliveries.
	 */
	public void BonDeLivraisonAnnuelAccept(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Order variant over the year with the "N" filter and the default document type.
	 */
	public void BonDeCommandeAnnuelAccept(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Delivery variant over the year with type 4 and the "O" filter.
	 */
	public void BonDeLivraisonAnnuelAnnule(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Order variant over the year with the "O" filter.
	 */
	public void BonDeCommandeAnnuelAnnule(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}

	/**
	 * The Client object and the raw date strings are forwarded together; no parsing happens in
	 * this class.
	 */
	public void ChiffreClient(Client cli,  String deb, String fin) {
		showRepport(new RapF_ChiffreClient(cli,deb, fin));
	}

	/**
	 * tauxCommission is forwarded unchanged as a double; any scaling or rounding happens in the
	 * report.
	 */
	public void ParrainageCommission(Client cli,  String deb, String fin, double tauxCommission) {
		showRepport(new RapF_ParrainageCommission(cli,deb, fin,tauxCommission));
	}
	
	/**
	 * Same arguments as ChiffreClient minus the rate, sent to the sponsorship-client report.
	 */
	public void ParrainageClient(Client cli, String deb, String fin) {
		showRepport(new RapF_ParrainageClient(cli,deb, fin));
	}
	

	/**
	 * Sponsorship report over a string range with no client filter.
	 */
	public void ParrainageActif(String deb, String fin) {
		showRepport(new RapF_ParrainageActif(deb, fin));
	}

	
	/**
	 * Month range: the start is day 1 of mois, and the end is whatever Compta.getLastDayOfMonth
	 * returns for that start date, so month lengths are left to Compta.
	 */
	public void ChiffreDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		showRepport(new RapF_ChiffreEntreDates(ddeb,dfin));
	}

	/**
	 * Monthly quote list: the same month range as ChiffreDuMois, then document type 2.
	 */
	public void OffresDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Monthly delivery list: month range, document type 4.
	 */
	public void BonDeLivraisonDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		showRepport(c);
	}
	/**
	 * Monthly order list with the constructor's default type, built inline without a local
	 * variable.
	 */
	public void BonDeCommandeDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		showRepport(new RapF_BonXEntreDates(ddeb,dfin));
	}
	/**
	 * The monthly Accept/Annule methods reuse the month range with the "N" or "O" filter pair.
	 */
	public void BonDeCommandeDuMoisAccept(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Monthly order list with the "O" filter.
	 */
	public void BonDeCommandeDuMoisAnnule(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Monthly delivery list with type 4 and the "N" filter.
	 */
	public void BonDeLivraisonDuMoisAccept(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Monthly delivery list with type 4 and the "O" filter.
	 */
	public void BonDeLivraisonDuMoisAnnule(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}

	/**
	 * Quarter range: the start is day 1 of getFirstMonthOfTrimestre(trimestre). The end is built
	 * from day 1 of getLastMonthOfTrimestre(trimestre) and then moved to that month's last day, so
	 * the quarter's final day is included.
	 */
	public void ChiffreDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ChiffreEntreDates c = new RapF_ChiffreEntreDates(ddeb,dfin);
		showRepport(c);
	}
	/**
	 * Quarterly quote list: the same quarter range as ChiffreDuTrimestre, then document type 2.
	 */
	public void OffresDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Quarterly delivery list with document type 4.
	 */
	public void BonDeLivraisonDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		showRepport(c);
	}
	/**
	 * Quarterly order list keeps the default document type.
	 */
	public void BonDeCommandeDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		showRepport(c);
	}
	/**
	 * The quarterly Accept/Annule methods combine the quarter range with the same filter pairs as
	 * the monthly and annual ones.
	 */
	public void BonDeCommandeDuTrimestreAccept(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Quarterly order list with the "O" filter.
	 */
	public void BonDeCommandeDuTrimestreAnnule(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Quarterly delivery list with type 4 and the "N" filter.
	 */
	public void BonDeLivraisonDuTrimestreAccept(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		c.setAcceptToFind("N");
		c.setCheckAccept(true);
		showRepport(c);
	}
	/**
	 * Quarterly delivery list with type 4 and the "O" filter.
	 */
	public void BonDeLivraisonDuTrimestreAnnule(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_BonXEntreDates c = new RapF_BonXEntreDates(ddeb,dfin);
		c.setDocType(4);
		c.setAcceptToFind("O");
		c.setCheckAccept(true);
		showRepport(c);
	}

	/**
	 * The breakdown reports are built from the computed dates after Compta.toDate, unlike
	 * RapF_ChiffreEntreDates, which takes the Date objects directly.
	 */
	public void ChiffreVentileDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		showRepport(new RapF_ChiffreVentileEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}
	/**
	 * Quarterly breakdown: quarter range converted with Compta.toDate.
	 */
	public void ChiffreVentileDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		showRepport(new RapF_ChiffreVentileEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}
	/**
	 * This overload receives the caller's strings directly, with no parseDate or toDate step.
	 */
	public void ChiffreVentileEntreDates(String deb, String fin) {
		RapF_ChiffreVentileEntreDates c = new RapF_ChiffreVentileEntreDates(deb,fin);
		showRepport(c);
	}
	/**
	 * Annual breakdown: calendar-year range converted with Compta.toDate.
	 */
	public void ChiffreVentileAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		showRepport(new RapF_ChiffreVentileEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}

	/**
	 * The _clients variants mirror the four breakdown methods above, with the same ranges and
	 * conversions, but target the per-client breakdown report.
	 */
	public void ChiffreVentileDuMois_clients(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		showRepport(new RapF_ChiffreVentileEntreDatesClients(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}
	/**
	 * Per-client breakdown over the quarter range.
	 */
	public void ChiffreVentileDuTrimestre_clients(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		showRepport(new RapF_ChiffreVentileEntreDatesClients(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}
	/**
	 * Per-client breakdown from raw strings.
	 */
	public void ChiffreVentileEntreDates_clients(String deb, String fin) {
		showRepport(new RapF_ChiffreVentileEntreDatesClients(deb,fin));
	}
	/**
	 * Per-client breakdown over the calendar year.
	 */
	public void ChiffreVentileAnnuel_clients(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		showRepport(new RapF_ChiffreVentileEntreDatesClients(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}

	/**
	 * The Fisc breakdown family uses the same month, quarter, string and year recipes as the
	 * ChiffreVentile family.
	 */
	public void FiscVentileDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		showRepport(new RapF_FiscVentileEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}
	/**
	 * Fiscal breakdown over the quarter range.
	 */
	public void FiscVentileDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		showRepport(new RapF_FiscVentileEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin)));
	}
	/**
	 * Fiscal breakdown from raw strings.
	 */
	public void FiscVentileEntreDates(String deb, String fin) {
		showRepport(new RapF_FiscVentileEntreDates(deb,fin));
	}
	/**
	 * Fiscal breakdown over the calendar year.
	 */
	public void FiscVentileAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_FiscVentileEntreDates c = new RapF_FiscVentileEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin));
		showRepport(c);
	}
	/**
	 * The ChiffreFisc family follows the same four recipes, with dates converted by Compta.toDate
	 * except in the string overload.
	 */
	public void ChiffreFiscDuMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ChiffreFiscEntreDates c = new RapF_ChiffreFiscEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin));
		showRepport(c);
	}
	/**
	 * Fiscal turnover over the quarter range.
	 */
	public void ChiffreFiscDuTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ChiffreFiscEntreDates c = new RapF_ChiffreFiscEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin));
		showRepport(c);
	}
	/**
	 * Fiscal turnover from raw strings.
	 */
	public void ChiffreFiscEntreDates(String deb, String fin) {
		RapF_ChiffreFiscEntreDates c = new RapF_ChiffreFiscEntreDates(deb,fin);
		showRepport(c);
	}
	/**
	 * Fiscal turnover over the calendar year.
	 */
	public void ChiffreFiscAnnuel(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ChiffreFiscEntreDates c = new RapF_ChiffreFiscEntreDates(Compta.toDate(ddeb),Compta.toDate(dfin));
		showRepport(c);
	}

	/**
	 * The quarter and year are passed raw; this report computes its own period instead of
	 * receiving dates from the Compta helpers.
	 */
	public void ControleTrimestre(int trimestre, int annee) {
		RapF_ControleTrimestre c = new RapF_ControleTrimestre(trimestre,annee);
		showRepport(c);
	}

	/**
	 * Prospect lists reuse RapF_ClientsEntreDates with setDocType(2); the plain client lists never
	 * set a document type.
	 */
	public void ProspectsMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Plain client list over the month range with default settings.
	 */
	public void ClientsMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		showRepport(c);
	}
	/**
	 * Prospect list over the quarter range with document type 2.
	 */
	public void ProspectsTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Plain client list over the quarter range.
	 */
	public void ClientsTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		showRepport(c);
	}
	/**
	 * String bounds are parsed with Compta.parseDate because this report is built from dates.
	 */
	public void ProspectsEntreDates(String deb, String fin) {
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Plain client list between two parsed dates.
	 */
	public void ClientsEntreDates(String deb, String fin) {
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		showRepport(c);
	}
	/**
	 * Search modes used on RapF_ClientsEntreDates: 1 for the TVA methods, 2 for Intra, 3 for
	 * Cocontractant, 4 for Exonere; the plain client lists set none.
	 */
	public void ClientsCocontractantEntreDates(String deb, String fin) {
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setSearchMode(3);
		showRepport(c);
	}
	/**
	 * Mode 4 between two parsed dates.
	 */
	public void ClientsExonereEntreDates(String deb, String fin) {
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setSearchMode(4);
		showRepport(c);
	}

	/**
	 * Mode 2 between two parsed dates.
	 */
	public void ClientsIntraEntreDates(String deb, String fin) {
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setSearchMode(2);
		showRepport(c);
	}

	/**
	 * Mode 1 between two parsed dates.
	 */
	public void ClientsTVAEntreDates(String deb, String fin) {
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(Compta.parseDate(deb),Compta.parseDate(fin));
		c.setSearchMode(1);
		showRepport(c);
	}

	/**
	 * Prospect list over the calendar year with document type 2.
	 */
	public void ProspectsAnnee(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setDocType(2);
		showRepport(c);
	}
	/**
	 * Plain client list over the calendar year.
	 */
	public void ClientsAnnee(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		showRepport(c);
	}
	/**
	 * Full client list with no period or filter.
	 */
	public void ClientsTous() {
		RapF_ClientsTous c = new RapF_ClientsTous();
		showRepport(c);
	}
	/**
	 * The TVA, Intra, Cocontractant and Exonere period methods below pair each search mode with
	 * the year, month or quarter range recipes.
	 */
	public void ClientsTVAAnnee(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(1);
		showRepport(c);
	}

	/**
	 * Mode 1 over the month range.
	 */
	public void ClientsTVAMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(1);
		showRepport(c);
	}

	/**
	 * Mode 1 over the quarter range.
	 */
	public void ClientsTVATrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(1);
		showRepport(c);
	}


	/**
	 * Mode 2 over the month range.
	 */
	public void ClientsIntraMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(2);
		showRepport(c);
	}

	/**
	 * Mode 2 over the quarter range.
	 */
	public void ClientsIntraTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(2);
		showRepport(c);
	}

	/**
	 * Mode 2 over the calendar year.
	 */
	public void ClientsIntraAnnee(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(2);
		showRepport(c);
	}
	
	
	/**
	 * Mode 3 over the calendar year.
	 */
	public void ClientsCocontractantAnnee(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(3);
		showRepport(c);
	}

	/**
	 * Mode 3 over the month range.
	 */
	public void ClientsCocontractantMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(3);
		showRepport(c);
	}

	/**
	 * Mode 3 over the quarter range.
	 */
	public void ClientsCocontractantTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(3);
		showRepport(c);
	}

	/**
	 * Mode 4 over the calendar year.
	 */
	public void ClientsExonereAnnee(int annee) {
		java.util.Date ddeb = Compta.makeDate(1,1,annee);
		java.util.Date dfin = Compta.makeDate(31,12,annee);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(4);
		showRepport(c);
	}

	/**
	 * Mode 4 over the month range.
	 */
	public void ClientsExonereMois(int mois, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,mois,annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(ddeb);
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(4);
		showRepport(c);
	}

	/**
	 * Mode 4 over the quarter range.
	 */
	public void ClientsExonereTrimestre(int trimestre, int annee) {
		java.util.Date ddeb = Compta.makeDate(1,Compta.getFirstMonthOfTrimestre(trimestre),annee);
		java.util.Date dfin = Compta.getLastDayOfMonth(Compta.makeDate(1,Compta.getLastMonthOfTrimestre(trimestre),annee));
		RapF_ClientsEntreDates c = new RapF_ClientsEntreDates(ddeb,dfin);
		c.setSearchMode(4);
		showRepport(c);
	}

	/**
	 * Same report class as ClientsEnCours; without setEnCoursMode it runs in its default mode.
	 */
	public void ClientsRetard() {
		RapF_ClientsRetard c = new RapF_ClientsRetard();
		showRepport(c);
	}
	/**
	 * setEnCoursMode(true) switches the shared late-client report to its en-cours mode.
	 */
	public void ClientsEnCours() {
		RapF_ClientsRetard c = new RapF_ClientsRetard();
		c.setEnCoursMode(true);
		showRepport(c);
	}



	/**
	 * This path bypasses showRepport: the window gets the report's shtml as content instead of a
	 * report object, plus mail fields, before it is shown.
	 */
	public void xClientEncours(Client client) {
		RapFX_ClientEncours r = new RapFX_ClientEncours(client);		
		RepportSet nrap = RepportSet.createRepportSet();
		nrap.setContent(r.shtml);
		// The recipient comes from client.getEmail(); the value is stored as returned, without a
		// check here.
		nrap.setMailTo(client.getEmail());
		// The mail body is produced by the report merging its values into the Options.compteTxt
		// template through fusionProperties.
		nrap.setMailBody(r.fusionProperties(Options.compteTxt));
		nrap.setMailSubject("Etat de votre compte client");
		nrap.setVisible(true);	
	}

	/**
	 * Same construction as xClientEncours, using the late-payment report and a different subject
	 * line.
	 */
	public void xClientRetards(Client client) {
		RapFX_ClientRetards r = new RapFX_ClientRetards(client);		
		RepportSet nrap = RepportSet.createRepportSet();
		nrap.setContent(r.shtml);
		nrap.setMailTo(client.getEmail());
		nrap.setMailBody(r.fusionProperties(Options.compteTxt));
		nrap.setMailSubject("Etat de votre compte client (Retards de paiements)");
		nrap.setVisible(true);	
	}


	/**
	 * The Facture is handed to XPrintDocument, which goes through the ordinary showRepport path
	 * like the other reports.
	 */
	public void xPrintDocument(Facture facture) {
		showRepport(new XPrintDocument(facture));
	}

	/**
	 * The range is the current moment at both ends; setSearchImpaye(true) is what marks this as
	 * the unpaid-turnover run.
	 */
	public void ChiffreImpaye() {
		RapF_ChiffreEntreDates c = new RapF_ChiffreEntreDates(new Date(), new Date());
		c.setSearchImpaye(true);
		showRepport(c);
	}

	/**
	 * Payments for a single Facture; the object is forwarded as-is.
	 */
	public void ListeDePaiementsFacture(Facture facture) {
		showRepport(new RapF_ListeDePaiementsFacture(facture));
	}
	/**
	 * Payment list between two raw date strings; no parsing here.
	 */
	public void ListeDePaiements2Dates(String dateDeb,String dateFin) {
		showRepport(new RapF_ListeDePaiements2Dates(dateDeb,dateFin));
	}
	/**
	 * Payment-control report with the same raw string arguments as the payment list.
	 */
	public void ControlePaiements2Dates(String dateDeb,String dateFin) {
		showRepport(new RapF_ControlePaiements2Dates(dateDeb,dateFin));
	}
	/**
	 * Unpaid list with no date argument.
	 */
	public void ListeDePaiementsImpayes() {
		showRepport(new RapF_ListeDePaiementsImpayes());
	}
	
	/**
	 * The single cutoff string goes unparsed to the dated unpaid report.
	 */
	public void ListeDePaiementsImpayesDate(String dateArrete) {
		showRepport(new RapF_ListeDePaiementsImpayesDate(dateArrete));
	}


}

/*
 * Builds an HTML report of line items on documents of type 4 whose isAcquittee() is false, whose
 * date gives the chosen month through Compta.mois and whose getAnnee() gives the chosen year,
 * grouped by reference. getShtml first scans PZ.factures to collect the distinct non-empty
 * references in first-seen order. It then rescans all documents once per reference, writing a row
 * per matching line, a subtotal row and a spacer row. The same line rows go to appendExport after
 * a header row, and a Totaux row ends the HTML table.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Vector;

/**
 * Articles livres au cours d'un mois, regroupes par reference.
 */
public class RapF_ArticlesLivraisonDuMois extends RapportsForge {

    /**
     * mois concerne
     */
    int mois;

    /**
     * annee concernee
     */
    int annee;

    /**
     * C'est le constructeur.
     *
     * @param mois  Mois concerne.
     * @param annee Annee concernee.
     */
    public RapF_ArticlesLivraisonDuMois(int mois, int annee) {
        super();
        this.mois = mois;
        // Both values are compared as given in getShtml; no check is made that the month is in
        // range.
        this.annee = annee;
    }

    /**
     * Construit le code SHTML et le retourne.
     */
    @Override
    public String getShtml() {
        
        // Distinct references in first-seen order; groups are printed in this order.
        Vector rarticles = new Vector();
        int docType = 4;
        boolean rfind = false;
        double tmpmont;
        double tmpquant;
        double tHTVA = 0;
        double tQUANT = 0;
        // Assigned for each document before any test reads them.
        int cmois ;
        int cannee ;

        // The title shows the month and year joined by a slash, as stored.
        String mbody = makeSHTML_Title("Articles livr\u00e9s au cours du mois : "+mois+"/"+annee);
        String dtable = HtmlDoc.sRow(makeSHTML_CTitle("Livraison", "center", 10) +
                                 makeSHTML_CTitle("Client", "center", 10) +
                                 makeSHTML_CTitle("Quantit\u00e9", "right", 10) +
                                 makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right", 10) +
                                 makeSHTML_CTitle("Total<br>HTVA", "right", 10) +
                                 makeSHTML_CTitle("Ref", "center", 15) +
                                 makeSHTML_CTitle("Description sur la facture", "left", 35));
        // The export's header row comes before any data row, in the HTML column order.
        appendExport(new String[] {eData("livraison"), eData("client"), eData("quant"), eData("prix"), eData("total"), eData("ref"), eData("description")});

        Facture tmpFact;
        DetailsFacture df;

        //recherche les references
        for (int i = 0; i < PZ.factures.size(); i++) {
            tmpFact = PZ.factures.getFacture(i);
            if (tmpFact.getDocType()==docType && !tmpFact.isAcquittee() ) {
                // The month comes from the document date through Compta.mois while the year comes
                // from getAnnee(); a document is kept only when both match.
                cmois = Compta.mois(tmpFact.getDate());
                cannee = tmpFact.getAnnee(); 
                if (cmois==mois && cannee==annee) {
                    for (int j=0;j<tmpFact.getVoletCounter();j++) {
                        for (int k=0;k<tmpFact.getDetailsSize(j);k++) {
                            df = tmpFact.getDetails(j, k);
                            // Lines with an empty reference are never grouped and count in no
                            // total.
                            if (df.getRef().length()>0) {
                                String tmpref = df.getRef();
                                rfind = false;
                                if (rarticles.size()>0) {
                                    // Exact, case-sensitive comparison; setting l to the size ends
                                    // the search at the first match. Example: references X, Y, X
                                    // give [X, Y].
                                    for (int l=0;l<rarticles.size();l++) {
                                        if (((String) rarticles.elementAt(l)).compareTo(tmpref)==0) {
                                            rfind = true;
                                            l = rarticles.size();
                                        }
                                    }
                                }
                                if (!rfind) rarticles.addElement(tmpref);
                            }
                        }
                    }
                }
            }   
        }

        tHTVA = 0;
        // Each distinct reference costs one full scan of PZ.factures.
        for (int a=0;a<rarticles.size();a++) {
            String tmpref = (String) rarticles.elementAt(a);
            tmpquant = 0;
            tmpmont = 0;    
            
            for (int i = 0; i < PZ.factures.size(); i++) {
                tmpFact = PZ.factures.getFacture(i);
                if (tmpFact.getDocType() == docType && !tmpFact.isAcquittee()) {
                    cannee = tmpFact.getAnnee(); 
                    // Tests the year before calling Compta.mois, unlike the first pass, but keeps
                    // the same set of documents; the two passes must select the same documents, or
                    // groups may show no rows or incomplete ones.
                    if (cannee == annee) {
                        cmois = Compta.mois(tmpFact.getDate());
                        if (cmois == mois) {
                            for (int j = 0; j < tmpFact.getVoletCounter(); j++) {
                                for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                                    df = tmpFact.getDetails(j, k);
                                    if ((df.getRef().length() > 0) &&
                                        (tmpref.compareTo(df.getRef())==0)) {
                                        tmpquant = tmpquant + df.getQuantite();
                                        // Sums line totals converted by prixUnitaire with the VAT
                                        // rate of volet j and the TTC flag, the same value as the
                                        // Total HTVA cell. Example: quantities 2 and 2 with
                                        // converted totals 15 and 25 give a subtotal of 4 and 40.
                                        tmpmont = tmpmont + prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC());
										// The reference is escaped and the designation passed
										// through checkBodyText; the client id is padded by
										// numRight with 6.
										dtable += HtmlDoc.sRow(makeSHTML_Cell(tmpFact.NumtoString_rep(),"center",0)+
                                                             makeSHTML_Cell(Compta.numRight(6,(int) tmpFact.getIdClient()),"center",0)+
                                                             makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()),"right",0)+
                                                             makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getPrixU(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC())),"right",0)+
                                                             makeSHTML_Cell(Compta.toPriceAmount(prixUnitaire(df.getMontant(),tvaFacture(tmpFact,j),tmpFact.isFactureOnTTC())),"right",0)+
                                                             makeSHTML_Cell(HtmlDoc.escape(tmpref),"center",0)+
                                                             makeSHTML_Cell(HtmlDoc.checkBodyText(df.getDesignation()),"left",0));
                                        // The export receives the raw reference, designation and
                                        // unpadded client id.
                                        appendExport(new String[] {eData(tmpFact.NumtoString_rep()), eData((int) tmpFact.getIdClient()), eData(Compta.toPriceAmount(df.getQuantite())), eData(Compta.toPriceAmount(prixUnitaire(df.getPrixU(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC()))), eData(Compta.toPriceAmount(prixUnitaire(df.getMontant(), tvaFacture(tmpFact, j), tmpFact.isFactureOnTTC()))), eData(tmpref), eData(df.getDesignation())});
                                    }
                                }
                            }
                        }
                    }   
                }
            }

			// Subtotal row: label across two columns, quantity, empty unit-price cell, total, two
			// empty cells, seven columns in all.
			dtable += HtmlDoc.sRow(
							 "<td hiddenborder=TBRL align=right colspan=2>Sous-totaux:&nbsp;</td>"+
							 makeSHTML_Cell(Compta.toPriceAmount(tmpquant),"right")+
							 "<td hiddenborder=TBRL align=right>&nbsp;</td>"+
							 makeSHTML_Cell(Compta.toPriceAmount(tmpmont),"right")+
							 "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>"
								 );

			// Spacer spanning all seven columns between groups.
			dtable += HtmlDoc.sRow(
							 "<td hiddenborder=TBRL align=right colspan=7>&nbsp;</td>"
								 );

            // The grand totals add up the subtotals, so they are 0 when the month has no
            // referenced line.
            tHTVA = tHTVA + tmpmont;
            tQUANT = tQUANT+ tmpquant;
        }

		dtable += HtmlDoc.sRow(
						 "<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"+
						 makeSHTML_Cell(Compta.toPriceAmount(tQUANT),"right")+
						 "<td hiddenborder=TBRL align=right>&nbsp;</td>"+
						 makeSHTML_Cell(Compta.toPriceAmount(tHTVA),"right")+
						 "<td hiddenborder=TBRL align=right colspan=2>&nbsp;</td>"
							 );

        // The result is read from the inherited shtml field afterwards, so this call must come
        // before the return.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable),1);
        return shtml;
    }
}

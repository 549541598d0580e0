/*
 * Estimates the HTVA margin of the document in PZ.facture. calculMarge matches each detail line's
 * reference against PZ.articles and costs the first matching article as quantity times
 * prixUnitaire, which is fed the purchase price, the volet's tax from tvaFacture and the TTC flag.
 * It subtracts those costs from the document's grand total HTVA, builds a nested cost table,
 * returns one summary row, and leaves the gross amount and total cost in cOHTVA and cFHTVA.
 * getShtml adds these to the running totals and writes a final row with costs, gross amount and
 * net margin.
 */
package evdalor.rapportsforge;

import evdalor.Article;
import evdalor.Articles;
import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Date;

//-------------------------//DocumentMarge//----------------------------------
//Classe de génération du rapport d'estimation de la marge du document en cours.

public class RapF_DocumentMarge extends RapportsForge {

    /**
     * tOHTVA holds gross HTVA and tFHTVA holds costs as running totals; the c fields hold the
     * latest calculMarge result and are valid only after it has run.
     */
    double tOHTVA = 0;
    double tFHTVA = 0;
    double cOHTVA = 0;
    double cFHTVA = 0;

    public String getShtml() {

        Facture tmpFact = PZ.facture;
        Articles tarticles = PZ.articles;

        String mbody = makeSHTML_Title("Estimation de la marge bénéficiaire HTVA du document: " +
                                       tmpFact.type() + " " + tmpFact.NumtoString() + " du " + tmpFact.getDate());

        mbody += "<p align=center>Date de l'évaluation: " + Compta.toDate(new Date()) + "<br>" +
                 "<i>*En tenant compte du prix d'achat des articles et des modes " +
                 HtmlDoc.checkBodyText_esc(Options.mTVA) +
                 " appliqués dans les documents.</i></p>&nbsp;";

        String dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Doc n°", "center", 10) +
            makeSHTML_CTitle("Date", "center", 10) +
            makeSHTML_CTitle("Evaluation des frais", "left", 60) +
            makeSHTML_CTitle("Brut H" + HtmlDoc.checkBodyText_esc(Options.mTVA), "right", 10) +
            makeSHTML_CTitle("Marge net", "right", 10));

        // Must run before the cumulation below, because it is what sets cOHTVA and cFHTVA.
        dtable += calculMarge(tmpFact, tarticles);

        tOHTVA += cOHTVA;
        tFHTVA += cFHTVA;

        // colspan=2 spans Doc n° and Date, so costs fall under the cost column, gross under Brut,
        // and net margin (gross minus costs) under Marge net.
        dtable += HtmlDoc.sRow(
            "<td hiddenborder=TBRL align=right colspan=2>Totux:&nbsp;</td>" +
            makeSHTML_Cell(Compta.toSumAmount(tFHTVA), "right") +
            makeSHTML_Cell(Compta.toSumAmount(tOHTVA), "right") +
            makeSHTML_Cell(Compta.toSumAmount(tOHTVA - tFHTVA), "right")); //marge nette

        makeSHTML_Document(mbody + makeSHTML_Table(dtable),1);
        return shtml;
    } //gèn rapport

    /**
     * tmpMhtva starts at the grand total HTVA and loses each matched line's cost, ending as the
     * net margin while tmpOhtva keeps the gross; e.g. 1000 gross with costs 300 and 150 leaves
     * 550.
     */
    String calculMarge(Facture tmpFact, Articles tarticles) {
        double tmpMhtva = tmpFact.getMontantGrandTotalHTVA();
        double tmpOhtva = tmpMhtva;
        double tmpprix = 0;

        int cntart = 0;
        String dtable = "";
        Article art;

        String dtable2 = HtmlDoc.sRow(
            makeSHTML_CTitle("Ref", "center", 15) +
            makeSHTML_CTitle("Description", "left", 54) +
            makeSHTML_CTitle("Quantité", "right", 15) +
            makeSHTML_CTitle("Frais", "right", 15)
            );

        for (int j = 0; j < tmpFact.getVoletCounter(); j++)
        {
            for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                DetailsFacture df = tmpFact.getDetails(j, k);
                // Lines with an empty reference are never costed, and references absent from the
                // article list add nothing.
                if (df.getRef().length() > 0) {
                    //Construction du tableau complémentaire des frais
                    String tmpref = df.getRef();
                    if (tarticles.size() > 0) {
                        // Linear search on exact reference equality; only the first article with
                        // that ref is used.
                        for (int l = 0; l < tarticles.size(); l++) {
                            //l'article existe, on récupère toutes les infos dessus..
                            if (tarticles.get(l).getRef().equals(tmpref)) {
                                art = (Article) tarticles.get(l); //détails sur l'article
                                // The volet index j gives the tax context for the cost; e.g. a
                                // quantity of 3 at a unit cost of 20 gives 60.
                                tmpprix = df.getQuantite() * prixUnitaire(
                                    Compta.parse(art.getPrixAchat()),
                                    tvaFacture(tmpFact, j),
                                    tmpFact.isFactureOnTTC()
                                    );
                                tmpMhtva -= tmpprix; //donc on connait les frais HTVA globaux
                                //Construction du tableau su sous-rapport
                                dtable2 +=
                                    HtmlDoc.sRow(
                                    makeSHTML_Cell(HtmlDoc.escape(art.getRef()), "center", 0) +
                                    makeSHTML_Cell(HtmlDoc.checkBodyText(art.getDescription()), "left", 0) +
                                    makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()), "right", 0) + //qtité
                                    makeSHTML_Cell(Compta.toPriceAmount(tmpprix), "right", 0) //frais
                                    );
                                ++cntart;
                                // Setting l to the size ends the search right after the first
                                // match.
                                l = tarticles.size(); //quitter la boucle
                            }
                        }
                    }
                    //Fin --- Construction du tableau su sous-rapport
                } //if getref
            }
        } //for

        // Total cost is gross minus the remaining margin, which equals the sum of the matched line
        // costs, e.g. 1000 - 550 = 450.
        dtable2 +=
            HtmlDoc.sRow(
            "<td hiddenborder=TBRL align=right colspan=3>Total des frais:&nbsp;</td>" +
            makeSHTML_Cell(Compta.toSumAmount(tmpOhtva - tmpMhtva), "right")
            );
        //Fin --- Construction du tableau su sous-rapport

        dtable = HtmlDoc.sRow(
            makeSHTML_Cell(tmpFact.NumtoString_rep(), "center", 0) +
            makeSHTML_Cell(tmpFact.getDate(), "center", 0) +
            makeSHTML_Cell(cntart > 0 ? "" + cntart + " Article(s) évalué(s):" + makeSHTML_TableMinimal(dtable2)
                           : "Pas de frais...", "left", 0) +
            makeSHTML_Cell(Compta.toSumAmount(tmpOhtva), "right", 0) +
            makeSHTML_Cell(Compta.toSumAmount(tmpMhtva), "right", 0) //marge nette
            );

        //Cumul
        cOHTVA = tmpOhtva;
        // These are assigned rather than added; the cumulating is done by getShtml.
        cFHTVA = tmpOhtva - tmpMhtva;
        //--- Cumul

        return dtable;
    } //calc marge
}

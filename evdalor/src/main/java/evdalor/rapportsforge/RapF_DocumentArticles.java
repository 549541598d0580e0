/*
 * Lists the line items of the document currently held in PZ.facture, both as an HTML table and as
 * export rows through appendExport. getShtml walks each volet and each detail line and skips the
 * lines where isFree is true. Each remaining line shows date, reference, description, unit price,
 * quantity, discount, amount and a tax code computed by findTVA. The export header is appended
 * before the loop so that it precedes all data rows.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

//-------------------------//DocumentArticles//----------------------------------
//Classe de génération du rapport d'articles du document en cours.

public class RapF_DocumentArticles extends RapportsForge {
    
    /**
     * Line code for volet j: intracommunity, co-contracting and exemption are checked in that
     * order, first match wins; otherwise the volet's own rate is shown.
     */
    private String findTVA(int j, Facture tmpFact) {
        // Because the checks run in this order, a volet flagged both intracommunity and exempt
        // yields IC.
        if (tmpFact.isTVA_Intracom(j))
        {
         return ("IC");
        }        
        
        if (tmpFact.isTVA_Cocontract(j))
        {
         return ("CC");
        }
        
        if (tmpFact.isTVA_Exonerat(j))
        {
         return ("EX");
        }            
        // When no flag is set, the fallback is the volet's rate formatted with toPriceAmount.
        return (Compta.toPriceAmount(tmpFact.getTauxTVA(j)));
    }//findTVA
    
    //---
    public String getShtml() {

        Facture tmpFact = PZ.facture;
        double tmpMhtva = tmpFact.getMontantHTVA(0);
        double tmpOhtva = tmpMhtva;
        double tmpprix = 0;

        String mbody = makeSHTML_Title("Export des articles du document en cours:<br>" +
                                       tmpFact.type() + " " + tmpFact.NumtoString() + " du " + tmpFact.getDate());

        String dtable = HtmlDoc.sRow(
            makeSHTML_CTitle("Date", "center", 0) +
            makeSHTML_CTitle("Ref", "center", 0) +
            makeSHTML_CTitle("Description", "left", 0) +

            makeSHTML_CTitle("Prix<br>Unitaire<br>HTVA", "right", 0) +
            makeSHTML_CTitle("Quantité", "right", 0) +
            makeSHTML_CTitle("Remise", "right", 0) +
            makeSHTML_CTitle("Montant", "right", 0) +
            makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA), "right", 0));

        DetailsFacture df;
        // The export header has eight fields, matching the eight values appended for each line in
        // the loop.
        appendExport(new String[] {eData("date"),eData("ref"),eData("description"),eData("prix"),eData("quantite"),eData("remise"),eData("montant"),eData("tva")});

        for (int j = 0; j < tmpFact.getVoletCounter(); j++)
        {
            for (int k = 0; k < tmpFact.getDetailsSize(j); k++) {
                df = tmpFact.getDetails(j, k);
                // Lines reported as free are left out of both the table and the export.
                if(!df.isFree())
                {
                    dtable += HtmlDoc.sRow(
                    makeSHTML_Cell(df.getDate(), "center", 0) +
                    makeSHTML_Cell(HtmlDoc.escape(df.getRef()), "center", 0) +
                    makeSHTML_Cell(HtmlDoc.checkBodyText(df.getDesignation()), "left", 0) +
                    makeSHTML_Cell(Compta.toPriceAmount(df.getPrixU()), "right", 0) + //prix unitaire
                    makeSHTML_Cell(Compta.toPriceAmount(df.getQuantite()), "right", 0) + //qtité
                    makeSHTML_Cell(df.getRemise(), "right", 0) + //remise
                    makeSHTML_Cell(Compta.toPriceAmount(df.getMontant()), "right", 0) +
                    makeSHTML_Cell(findTVA(j,tmpFact), "right", 0));
                    
                    // findTVA is called again for the same volet j, so the export gets the code
                    // shown in the table cell.
                    appendExport(new String[] {eData(df.getDate()),eData(df.getRef()),eData(df.getDesignation()),eData(df.getPrixU()),eData(df.getQuantite()),eData(df.getRemise()),eData(df.getMontant()),eData(findTVA(j,tmpFact))});

                } //isfree
            }
        }//for
        // makeSHTML_Document fills the inherited shtml field, which is returned on the next line.
        makeSHTML_Document(mbody + makeSHTML_Table(dtable),1);
        return shtml;
    }
}

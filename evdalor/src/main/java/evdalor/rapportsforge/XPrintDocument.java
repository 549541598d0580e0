/*
 * Builds the SHTML markup that prints a billing document (invoice, quote, order or delivery note).
 * getShtml is the entry point. It copies the constructor's document into the facture field, looks
 * up the client and builds clientForAddress. It then assembles a header block (number, date, VAT
 * ids), one details table per volet that has lines, and optional sections for fiscal extras,
 * totals, payment status, conditions and comments. Every make_ method reads facture, which stays
 * null until getShtml assigns it, so calling them earlier fails. Each returns an HTML fragment or
 * an empty string. Layout, labels and colours come from the static Options and OptColors settings.
 * A delivery note printed without prices drops all price columns and amount tables and gets a
 * signature box instead.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.MainApp;
import evdalor.OptColors;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

public class XPrintDocument extends RapportsForge {

    /**
     * Set from doc at the start of getShtml; every make_ method reads this field, not doc.
     */
    Facture facture = null;            // facture/pointer a priori
    /**
     * Holds the name, address and contact copied from the document; null until getShtml runs.
     */
    Client clientForAddress = null;       // client a qui l'on fera referance
    /**
     * Client record found by the document's client id; in the shown code it only supplies the
     * contact fallback.
     */
    Client client = null; // client de la facture
    /**
     * Document given to the constructor; getShtml copies it into facture before anything else
     * reads it.
     */
    Facture doc;

    public XPrintDocument(final Facture doc) {
        this.doc = doc;
    }

    @Override
    public String getShtml() {
        // This assignment must come first: make_Cartouche, make_Details and the other builders
        // below all dereference facture.
        facture = doc;
        client = PZ.clients.selectFromId(doc.getIdClient());
        // The printed address comes from the fields stored on the document itself, so later edits
        // to the client record do not change it.
        clientForAddress = new Client();

        // CLIENT
        clientForAddress.setDenomination(facture.getDenomination());
        // ADRESSE
        clientForAddress.setAdresse(facture.getAdresse());
        clientForAddress.setCodepostal(facture.getCodepostal());
        clientForAddress.setLocalite(facture.getLocalite());
        clientForAddress.setPays(facture.getPays());
        // An empty contact on the document falls back to the client record's contact. If
        // selectFromId finds no client, it gives a new blank client, whose contact is empty.
        clientForAddress.setContact(facture.getContact().length() > 0 ? facture.getContact() : client.getContact());

        // The cartouche is kept apart from msect, so it is not part of the sections call below and
        // does not get its padding.
        String mbody = make_Cartouche();
        String msect = "";

        // les details ...
        for (int i = 0; i < facture.getVoletCounter(); i++) {
            if (isDetails(i)) {
                msect += make_Details(i);
            }
        }
        // les conditions (si prev.)
        if (Options.prn_conditions && Options.prn_conditionsBefore) {
            String conditions = make_Conditions();
            if (conditions.length() > 0) {
                msect += HtmlDoc.section(conditions);
            }
        }
        // la fisc
        String fisc = make_fisc();
        if (fisc.length() > 0) {
            msect += HtmlDoc.section(fisc);
        }
        // les totaux
        String totaux = make_Totaux();
        if (totaux.length() > 0) {
            msect += HtmlDoc.section(totaux);
        }
        // le status
        String status = make_status();
        if (status.length() > 0) {
            msect += HtmlDoc.section(status);
        }
        // les conditions (si pos.)
        if (Options.prn_conditions && !Options.prn_conditionsBefore) {
            String conditions = make_Conditions();
            if (conditions.length() > 0) {
                msect += HtmlDoc.section(conditions);
            }
        }
        // les commentaires
        String commentaire = make_Commentaire();
        if (commentaire.length() > 0) {
            // With prn_separateComments, an empty section comes first and the comment table is
            // prefixed with a <break> marker, instead of following the previous block directly.
            if (Options.prn_separateComments) {
                msect += HtmlDoc.section("&nbsp;");
                msect += HtmlDoc.section("<break>" + commentaire);
            } else {
                msect += HtmlDoc.section(commentaire);
            }
        }
        // The 8 is the padding passed to sections for every body section; the trailing <br>&nbsp;
        // adds a blank line after the last one.
        mbody += HtmlDoc.sections(msect, 8) + "<br>&nbsp;";
        // makeSHTML_Document, inherited from RapportsForge, turns the body into the shtml field
        // returned on the next line.
        makeSHTML_Document(mbody, 1);
        return shtml;
    }

    // ==============================================================
    public Client getClientAdresse() {
        // Returns null if getShtml has not been called yet, since clientForAddress is only built
        // there.
        return clientForAddress;
    }

    // ==============================================================
    // CARTOUCHE
    private String make_VCartouche() {
        // les tableaux
        String msect = "";
        // Vertical layout: the number, date and VAT id tables are stacked in a left column of
        // prn_cartoucheWidth percent, and the right column only holds the head space. The first
        // table pairs the type title from documentTypeTitle, followed by " n°", with NumtoString.
        msect += HtmlDoc.section(
                HtmlDoc.sTable(
                        HtmlDoc.sRow(
                                makeSHTML_CTitle(documentTypeTitle(facture) + " n°", "center", 0)
                        )
                        + HtmlDoc.sRow(
                                makeSHTML_Cell(facture.NumtoString(), "center", 0)
                        ), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
        msect += HtmlDoc.section(
                HtmlDoc.sTable(
                        HtmlDoc.sRow(
                                makeSHTML_CTitle(Options.fhd_date, "center", 0)
                        )
                        + HtmlDoc.sRow(
                                makeSHTML_Cell(facture.getDate(), "center", 0)
                        ), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
        // No VAT id table at all when mTVA is "TPS".
        if (!Options.mTVA.equalsIgnoreCase("TPS")) {
            if (!Options.facturationSimplifiee_ch) {
                // Appending "\n \n" before splitting ensures the array has an element at index 0
                // and index 1 even for an empty or one-line getTva. For example, "BE1" becomes
                // ["BE1", " "], so index 0 is the first line and index 1 is a blank.
                msect += HtmlDoc.section(
                        HtmlDoc.sTable(
                                HtmlDoc.sRow(
                                        makeSHTML_CTitle(Options.fhd_tvaClient, "center", 0)
                                        + (Options.mTVA.equalsIgnoreCase("TPS")
                                        ? makeSHTML_CTitle(Options.fhd_tvqClient, "center", 0)
                                        : "")
                                )
                                + HtmlDoc.sRow(
                                        makeSHTML_Cell(HtmlDoc.escape((facture.getTva() + "\n \n").split("\n")[0]), "center", 0)
                                        + (Options.mTVA.equalsIgnoreCase("TPS")
                                        ? makeSHTML_Cell(HtmlDoc.escape((facture.getTva() + "\n \n").split("\n")[1]), "center", 0)
                                        : "")
                                ), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
            } else {
                // Under simplified invoicing, the VAT id appears only when codeLocTVA is not "CH",
                // and it is shown as the raw getTva value, neither split nor escaped.
                if (!Options.codeLocTVA.equals("CH")) {
                    msect += HtmlDoc.section(
                            HtmlDoc.sTable(
                                    HtmlDoc.sRow(makeSHTML_CTitle(Options.fhd_tvaClient, "center", 0))
                                    + HtmlDoc.sRow(makeSHTML_Cell(facture.getTva(), "center", 0)), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
                }
            }
        }
        // Stacked tables are joined with prn_cartouchePadding, truncated to an int, as spacing.
        String cartouche = HtmlDoc.sections(msect, (int) Options.prn_cartouchePadding);
        // The head space converts prn_detailsDeltaY, a percentage of the printer height converted
        // from picas to cm, into blank lines at the current font size. The "<spaddress>" marker is
        // appended when prn_iaMargin is set.
        String headSpace = HtmlDoc.checkBodyText((HtmlDoc.sHSpaceToLines(Options.pct2cm(Options.prn_detailsDeltaY, Options.pica2cm((int) Options.printerHeight())), getFontSize()))) + (Options.prn_iaMargin ? "<spaddress>" : "");
        // Both widths are rounded up, so for a prn_cartoucheWidth of 32.4 the cells get 33% and
        // 68%. prn_cartoucheAlign is used directly as the left cell's valign.
        String mbody
                = "<table border=0 width=\"" + "100%" + "\" cellpadding=0>"
                + "<tr>"
                + "<td width=\"" + Math.ceil(Options.prn_cartoucheWidth) + "%\" align=left valign=" + Options.prn_cartoucheAlign + ">"
                + cartouche
                + "</td>"
                + "<td width=\"" + Math.ceil((100.0 - Options.prn_cartoucheWidth)) + "%\">"
                + headSpace
                + "</td>"
                + "</tr>"
                + "</table>";
        return mbody;
    }

    /**
     * Horizontal layout: three 33% cells side by side, with the number on the left, the date in
     * the centre and the VAT ids on the right.
     */
    private String make_HCartouche() {
        // les tableaux
        String msect0 = "";
        String msect1 = "";
        String msect2 = "";
        String mbody = "";
        msect0 += HtmlDoc.section(
                HtmlDoc.sTable(
                        HtmlDoc.sRow(
                                makeSHTML_CTitle(documentTypeTitle(facture) + " n°", "center", 0)
                        )
                        + HtmlDoc.sRow(
                                makeSHTML_Cell(facture.NumtoString(), "center", 0)
                        ), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
        msect1 += HtmlDoc.section(
                HtmlDoc.sTable(
                        HtmlDoc.sRow(
                                makeSHTML_CTitle(Options.fhd_date, "center", 0)
                        )
                        + HtmlDoc.sRow(
                                makeSHTML_Cell(facture.getDate(), "center", 0)
                        ), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
        // The VAT id table is built in every case but is replaced by a lone "&nbsp;" below for
        // simplified invoicing or TPS.
        msect2 += HtmlDoc.section(
                HtmlDoc.sTable(
                        HtmlDoc.sRow(
                                makeSHTML_CTitle(Options.fhd_tvaClient, "center", 0)
                                + (Options.mTVA.equalsIgnoreCase("TPS")
                                ? makeSHTML_CTitle(Options.fhd_tvqClient, "center", 0)
                                : "")
                        )
                        + HtmlDoc.sRow(
                                makeSHTML_Cell(HtmlDoc.escape((facture.getTva() + "\n \n").split("\n")[0]), "center", 0)
                                + (Options.mTVA.equalsIgnoreCase("TPS")
                                ? makeSHTML_Cell(HtmlDoc.escape((facture.getTva() + "\n \n").split("\n")[1]), "center", 0)
                                : "")
                        ), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
        String cartouche0 = HtmlDoc.sections(msect0, (int) Options.prn_cartouchePadding);
        String cartouche1 = HtmlDoc.sections(msect1, (int) Options.prn_cartouchePadding);
        // When this condition fails, msect2 becomes exactly "&nbsp;", and the swap below depends
        // on that literal value.
        if (!Options.facturationSimplifiee_ch && !Options.mTVA.equalsIgnoreCase("TPS")) {
            msect2 = HtmlDoc.sections(msect2, (int) Options.prn_cartouchePadding);
        } else {
            msect2 = "&nbsp;";
        }
        String cartouche2 = msect2;
        // sans tva : la date passe a droite
        if (cartouche2.equals("&nbsp;")) {
            String t = cartouche1;
            cartouche1 = cartouche2;
            cartouche2 = t;
        }
        // The head space is computed the same way as in make_VCartouche; here it fills a
        // full-width row.
        String headSpace = HtmlDoc.checkBodyText((HtmlDoc.sHSpaceToLines(Options.pct2cm(Options.prn_detailsDeltaY, Options.pica2cm((int) Options.printerHeight())), getFontSize()))) + (Options.prn_iaMargin ? "<spaddress>" : "");
        // "h_bottom" puts the head space row above the cartouche row; any other "h_" value puts it
        // below.
        if (Options.prn_cartoucheAlign.equalsIgnoreCase("h_bottom")) {
            mbody
                    = "<table border=0 width=\"" + "100%" + "\" cellpadding=0>"
                    + "<tr><td colspan=3>&nbsp;"
                    + headSpace
                    + "</td></tr>"
                    + "<tr>"
                    + "<td width=\"" + "33%" + "\" align=left>"
                    + cartouche0
                    + "</td>"
                    + "<td width=\"" + "33%" + "\" align=center>"
                    + cartouche1
                    + "</td>"
                    + "<td width=\"" + "33%" + "\" align=right>"
                    + cartouche2
                    + "</td>"
                    + "</tr>"
                    + "</table>";

        } else {
            mbody
                    = "<table border=0 width=\"" + "100%" + "\" cellpadding=0>"
                    + "<tr>"
                    + "<td width=\"" + "33%" + "\" align=left>"
                    + cartouche0
                    + "</td>"
                    + "<td width=\"" + "33%" + "\" align=center>"
                    + cartouche1
                    + "</td>"
                    + "<td width=\"" + "33%" + "\" align=right>"
                    + cartouche2
                    + "</td>"
                    + "</tr>"
                    + "<tr><td colspan=3>&nbsp;"
                    + headSpace
                    + "</td></tr>"
                    + "</table>";
        }
        return mbody;
    }

    // CARTOUCHE
    // ==============================================================
    public String make_Cartouche() {
        // Any alignment starting with "h_" selects the three-cell horizontal header; every other
        // value selects the vertical one and also serves as its valign.
        if (Options.prn_cartoucheAlign.startsWith("h_")) {
            return make_HCartouche();
        } else {
            return make_VCartouche();
        }
    }

    // CTRL
    // ==============================================================
    public boolean isDetails(final int volet) {
        // A volet counts as having details when it has at least one line.
        return facture.getSize(volet) > 0;
    }

    /**
     * @return la derniere page ou il y a des details
     */
    public int getLastDetailsPage() {
        // Keeps overwriting res, so it ends on the highest index with lines: volet sizes [3, 0, 2,
        // 0] give 2. It returns 0 when no volet has lines.
        int res = 0;
        for (int i = 0; i < facture.getVoletCounter(); i++) {
            if (isDetails(i)) {
                res = i;
            }
        }
        return res;
    }

    // CTRL
    // ==============================================================
    // DETAILS
    //=================================================================================
    public String make_Details(final int volet) {
        // srow collects one table row at a time and is cleared before each new row; atom
        // accumulates every finished row and becomes the table body.
        Row srow = new Row();
        Atom atom = new Atom();
        // les detailsitems
        String mbody = "";
        // For a volet with no lines, the whole method returns an empty string.
        int maxLines = facture.getSize(volet);
        if (maxLines > 0) {
            // Percentages start at 100 in total (six columns of 12 plus 28). Every dropped column
            // adds its share to the description, so the row still sums to 100 and cols counts the
            // visible columns.
            int cols = 7;
            // proportions communes
            int pct_date = 12;
            int pct_ref = 12;
            int pct_descr = 28;
            int pct_prix = 12;
            int pct_quant = 12;
            int pct_rem = 12;
            int pct_mont = 12;
            // les entetes
            // cas spec: pas de prix dans les livraisons 
            boolean isLivraison = (facture.getDocType() == Facture.TYPE_LIVRAISON) && !Options.prn_prixInLivraison;
            if (!isLivraison) {
                if (!Options.prn_dateCol) {
                    pct_descr += pct_date;
                    pct_date = 0;
                    cols--;
                }
                // Example: an invoice with the date and reference columns turned off gets a
                // description of 28 + 12 + 12 = 52% and cols = 5.
                if (!Options.prn_refCol) {
                    pct_descr += pct_ref;
                    pct_ref = 0;
                    cols--;
                }
                if (!Options.prn_remiseCol) {
                    pct_descr += pct_rem;
                    pct_rem = 0;
                    cols--;
                }
            } else { // isLivraison                
                // Price, discount and amount columns go together: description 28 + 36 = 64% and
                // cols 4, then down to 88% and cols 2 if date and reference are off too. The
                // discount option is not consulted here.
                pct_descr += pct_prix + pct_rem + pct_mont;
                pct_prix = pct_rem = pct_mont = 0;
                cols -= 3;
                if (!Options.prn_dateCol) {
                    pct_descr += pct_date;
                    pct_date = 0;
                    cols--;
                }
                if (!Options.prn_refCol) {
                    pct_descr += pct_ref;
                    pct_ref = 0;
                    cols--;
                }
            }
            // Header row: the description and quantity titles are always emitted; the others only
            // when their column has a width.
            srow.clear();
            if (pct_date > 0) {
                srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_date), pct_date, "center");
            }
            if (pct_ref > 0) {
                srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_ref), pct_ref, "center");
            }
            srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_description), pct_descr, "left");
            if (pct_prix > 0) {
                srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_prix), pct_prix, "right");
            }
            srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_quantite), pct_quant, "right");
            if (pct_rem > 0) {
                srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_remise), pct_rem, "right");
            }
            if (pct_mont > 0) {
                srow.cTitle(HtmlDoc.checkBodyText_esc(Options.fhd_montant), pct_mont, "right");
            }
            srow.appendTo(atom);
            // les details
            double sum = 0.0;
            // compactage
            int cnt = 0;
            // In each cell call, i % 2 == 1 flags odd rows. readyCols++ == 0 is true only for the
            // first cell actually emitted, so the flag stays right whichever leading columns are
            // hidden.
            for (int i = 0; i < maxLines; i++) {
                DetailsFacture details = facture.getDetails(volet, i);
                if (!details.isFree()) {
                    cnt++;
                }
                sum += details.getMontant();
                // "{N}" in the merged designation becomes a line break inside the cell.
                String descr = Options.replaceCSeq(facture.getFusionDesignation(volet, i, false), "{N}", "\n");
                String unit = facture.getUNIT(volet, i);
                srow.clear();
                int readyCols = 0;
                if (pct_date > 0) {
                    srow.cellLess(details.getDate(), "center", pct_date, "top", (i % 2) == 1, readyCols++ == 0, false);
                }
                if (pct_ref > 0) {
                    srow.cellLess(HtmlDoc.escape(details.getRef()), "center", pct_ref, "top", (i % 2) == 1, readyCols++ == 0, false);
                }
                // Only the last line of a volet can get the page-span marker.
                if (i < (maxLines - 1)) {
                    srow.cellLess(descr, "left", pct_descr, "top", (i % 2) == 1, readyCols++ == 0, false);
                } else {
                    // derniere ligne du dernier volet : marqueur SPAN-PAGE
                    if(Options.prn_dynFact || (volet!=getLastDetailsPage())){
                        srow.cellLess(descr, "left", pct_descr, "top", (i % 2) == 1, readyCols++ == 0, false);
                    }else{
                        srow.cellLess(descr+"<!--#SPAN-PAGE#-->", "left", pct_descr, "top", (i % 2) == 1, readyCols++ == 0, false);
                    }
                }
                if (pct_prix > 0) {
                    srow.cellLess(Compta.toPriceAmount(details.getPrixU()), "right", pct_prix, "top", (i % 2) == 1, false, false);
                }
                String t_quant = Compta.toPriceAmount(details.getQuantite());
                if (unit.length() > 0) {
                    // Hours are shown as h:mm with the minutes truncated. For example, -1.75 gives
                    // abh 1.75, hhh 1 and mm floor(0.75 × 60) = 45, producing "-1:45"; 1.999 gives
                    // "1:59".
                    if (unit.equals("HEURES")) {
                        // affichage h:mm
                        double abh = Math.abs(details.getQuantite());
                        double hhh = Math.floor(abh);
                        double mm = Math.floor((abh - hhh) * 60.0);
                        t_quant = (abh != details.getQuantite() ? "-" : "")
                                + Integer.toString((int) (hhh)) + ":" + Compta.numRight(2, (int) mm);
                    } else {
                        // Any other unit is appended after a non-breaking space, escaped.
                        t_quant = t_quant + "&nbsp;" + HtmlDoc.checkBodyText_esc(unit);
                    }
                }
                // The last boolean is true for exactly one cell per row, the rightmost: the
                // quantity on a price-less delivery note, otherwise the amount, which is always
                // present there.
                srow.cellLess(t_quant, "right", pct_quant, "top", (i % 2) == 1, false, isLivraison);
                if (pct_rem > 0) {
                    srow.cellLess(HtmlDoc.checkBodyText(details.getRemise()), "right", pct_rem, "top", (i % 2) == 1, false, false);
                }
                if (pct_mont > 0) {
                    srow.cellLess(Compta.toPriceAmount(details.getMontant()), "right", pct_mont, "top", (i % 2) == 1, false, true);
                }
                srow.appendSequableTo(atom);
            }
            // In the summary rows below, the label cell spans cols - 1 columns and the value takes
            // the last column, so they line up with the amount column.
            if (!isLivraison) {
                String remiseg = facture.getRemiseHTVA(volet);
                String htva = Compta.toSumAmount(facture.getMontantHTVA(volet));
                String dtva = facture.getExprTVA(volet);
                // A trailing "[CC]" or "[IC]" tag, four characters long, is cut from the VAT
                // expression before printing.
                if (dtva.endsWith("[CC]") || dtva.endsWith("[IC]")) {
                    dtva = dtva.substring(0, dtva.length() - 4);
                }
                String ptva = Compta.toPriceAmount(facture.getTauxTVA(volet));
                String mtva = Compta.toSumAmount(facture.getMontantTVA(volet));
                {
                    String sthtva = Compta.toSumAmount(facture.getMontantSousTotalHTVA(volet));
                    String remise = Compta.toPriceAmount(-facture.getMontantRemiseHTVA(volet));
                    // The subtotal and global-discount rows appear only when the discount is
                    // nonzero. The discount is printed negated, and its label gets LocDevise
                    // appended unless remiseg already contains "%" (so "10%" stays "10%").
                    if (facture.getMontantRemiseHTVA(volet) != 0.0) {
                        srow.clear();
                        srow.append("<td align=right colspan=" + Integer.toString(cols - 1) + " hiddenborder=\"BRL\">"
                                + HtmlDoc.sFont(OptColors.color_cellule_texte,
                                        (!Options.facturationSimplifiee_ch
                                                ? HtmlDoc.checkBodyText_esc(Options.fhd_sousTotalHTVA) : "&nbsp;"))
                                + "</td>");
                        srow.cell(sthtva, "right");
                        srow.appendTo(atom);
                        srow.clear();
                        srow.append("<td align=right colspan=" + Integer.toString(cols - 1) + " hiddenborder=\"TBRL\">"
                                + HtmlDoc.sFont(OptColors.color_cellule_texte, HtmlDoc.checkBodyText_esc(Options.fhd_remiseGlobale) + " " + (remiseg + (remiseg.indexOf("%") >= 0 ? "" : " " + Options.LocDevise)).trim()) + "</td>");
                        srow.cell(remise, "right");
                        srow.appendTo(atom);
                    }
                }
                // The net-amount label is blanked only under simplified invoicing with codeLocTVA
                // "CH"; the amount is printed in every case.
                srow.clear();
                srow.append("<td align=right colspan=" + Integer.toString(cols - 1) + " hiddenborder=\"BRL\">"
                        + HtmlDoc.sFont(OptColors.color_cellule_texte,
                                (!Options.facturationSimplifiee_ch
                                        ? HtmlDoc.checkBodyText_esc(Options.fhd_montantHTVA)
                                        : (!Options.codeLocTVA.equals("CH") ? HtmlDoc.checkBodyText_esc(Options.fhd_montantHTVA) : "&nbsp;")))
                        + "</td>");

                srow.cell(htva, "right");

                srow.appendTo(atom);
                // Normal invoicing: the VAT row shows the expression at 80% and the VAT title with
                // its rate at 20%, then the VAT amount.
                if (!Options.facturationSimplifiee_ch) {
                    srow.clear();
                    srow.append("<td align=right colspan=" + Integer.toString(cols - 1)
                            + " hiddenborder=\"TRL\">"
                            + "<table border=0 cellpadding=0 width=\"100%\">"
                            + "<tr>"
                            + "<td align=left width=80%>"
                            + HtmlDoc.sFont(OptColors.color_cellule_texte, HtmlDoc.checkBodyText_esc(dtva))
                            + "</td>"
                            + "<td align=right width=20%>"
                            + HtmlDoc.sFont(OptColors.color_cellule_texte, HtmlDoc.checkBodyText_esc(Options.fhd_tva) + "(" + ptva + "%)")
                            + "</td>"
                            + "</tr>"
                            + "</table>"
                            + "</td>");

                    srow.cell(mtva, "right");

                    srow.appendTo(atom);
                } else {
                    // Simplified invoicing outside "CH": only the VAT expression, across all
                    // columns and without an amount; inside "CH", no VAT row at all.
                    if (!Options.codeLocTVA.equals("CH")) {
                        srow.clear();
                        srow.append("<td align=left colspan=" + Integer.toString(cols) + " hiddenborder=\"TRLB\">" + HtmlDoc.sFont(OptColors.color_cellule_texte, HtmlDoc.checkBodyText_esc(dtva)) + "</td>");
                        srow.appendTo(atom);
                    }
                }
            } else {
                // Price-less delivery notes close the table with a single blank row spanning every
                // column.
                srow.clear();
                srow.append("<td align=right colspan=" + Integer.toString(cols) + " hiddenborder=\"BRL\">"
                        + "&nbsp;" + "</td>");
                srow.appendTo(atom);
            }
            // table
            mbody
                    += HtmlDoc.sectionSequable(HtmlDoc.sTable(atom.toString(), 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords)));
        }
        // Either an empty string or one sequable section holding the whole table, which is why
        // getShtml appends it without wrapping it again.
        return mbody;
    }

    // DETAILS
    // ==============================================================
    // totaux & co
    //=================================================================================
    public String make_Totaux() {
        // cas spec: pas de prix dans les livraisons 
        boolean isLivraison = (facture.getDocType() == Facture.TYPE_LIVRAISON) && !Options.prn_prixInLivraison;
        // les totaux
        String mbody = "";
        // Empty for price-less delivery notes, so getShtml then adds no totals section.
        String dtable = "";
        if (!isLivraison) {
            String acompte = Compta.toSumAmount(facture.getPaiements().getSomme());
            // The grand total is the amount including VAT plus the sum of the fiscal extras.
            String ttc = Compta.toSumAmount(facture.getMontantTTC());
            String fisc = Compta.toSumAmount(facture.getFisc().getSomme());
            String apayer = Compta.toSumAmount(facture.getMontantAPayer());
            String gtotal = Compta.toSumAmount(facture.getMontantTTC() + facture.getFisc().getSomme());
            // The six column shares add up to 100 (four × 15 + 20 + 20). Every dropped column
            // moves its share to the due-date column, so the row stays at 100.
            int cols = 6;
            int pct_tvac = 15;
            int pct_fisc = 15;
            int pct_gtot = 15;
            int pct_acompte = 15;
            int pct_cond = 20;
            int pct_apayer = 20;

            // Under simplified invoicing, the amount-including-VAT and grand-total columns are
            // folded into the due-date column.
            if (Options.facturationSimplifiee_ch) {
                pct_cond += pct_tvac;
                pct_tvac = 0;
                pct_cond += pct_gtot;
                pct_gtot = 0;
            }

            // The advance-payment column is dropped when its formatted sum is empty or prn_acompte
            // is off.
            if (acompte.length() == 0 || !Options.prn_acompte) {
                cols--;
                pct_cond += pct_acompte;
                pct_acompte = 0;
            }
            // Without fiscal extras, the grand total would repeat the amount including VAT, so
            // both columns go. Example, not simplified and with no advance: 15% VAT-included
            // total, 65% due date, 20% amount due.
            if (fisc.length() == 0) {
                cols--;
                pct_cond += pct_fisc;
                pct_fisc = 0;
                cols--;
                pct_cond += pct_gtot;
                pct_gtot = 0;
            }
            // les totaux
            String echeance = facture.getFusionEcheance();
            // Title row: the last column reads "paid" instead of "to pay" for a paid invoice, with
            // the currency on a second line and optional bold.
            dtable
                    += HtmlDoc.sRow(
                            ((pct_tvac > 0) ? makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.fhd_montantTVAC), "center", pct_tvac) : "")
                            + ((pct_fisc > 0) ? makeSHTML_CTitle(HtmlDoc.checkBodyText(Options.fhd_fiscalite), "center", pct_fisc) : "")
                            + ((pct_gtot > 0) ? makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.fhd_grandTotal), "center", pct_gtot) : "")
                            + ((pct_acompte > 0) ? makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.fhd_acompte), "center", pct_acompte) : "")
                            + makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.fhd_echeance), "center", pct_cond)
                            + makeSHTML_CTitle(
                                    (Options.prn_montantTTC_BOLD ? "<b>" : "")
                                    + HtmlDoc.checkBodyText_esc(facture.isAcquittee() && (facture.getDocType() == Facture.TYPE_FACTURE) ? Options.fhd_montant_paye : Options.fhd_aPayer)
                                    + "<br>(" + Options.LocDevise + ")"
                                    + (Options.prn_montantTTC_BOLD ? "</b>" : ""), "center", pct_apayer)
                    );
            // The value row mirrors the title row's conditions cell by cell, so the columns stay
            // aligned.
            dtable
                    += HtmlDoc.sRow(
                            ((pct_tvac > 0) ? makeSHTML_Cell(ttc, "center", pct_tvac) : "")
                            + ((pct_fisc > 0) ? makeSHTML_Cell(fisc, "center", pct_fisc) : "")
                            + ((pct_gtot > 0) ? makeSHTML_Cell(gtotal, "center", pct_gtot) : "")
                            + ((pct_acompte > 0) ? makeSHTML_Cell(acompte, "center", pct_acompte) : "")
                            + makeSHTML_Cell(echeance, "center", pct_cond)
                            + makeSHTML_Cell(
                                    (Options.prn_montantTTC_BOLD ? "<b>" : "")
                                    + apayer
                                    + (Options.prn_montantTTC_BOLD ? "</b>" : ""), "center", pct_apayer)
                    );

            mbody += HtmlDoc.sTable(dtable, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords));
        }
        return mbody;

    }

    //=================================================================================
    public String make_fisc() {
        // cas spec: pas de prix dans les livraisons 
        boolean isLivraison = (facture.getDocType() == Facture.TYPE_LIVRAISON) && !Options.prn_prixInLivraison;
        String mbody = "";
        String dtable = "";
        // la fisc
        if (!isLivraison) {
            // Five fiscal slots are scanned; each nonzero one becomes a row with its mention at
            // 85% and its amount at 15%.
            for (int i = 0; i < 5; i++) {
                if (facture.getFisc().getMontant(i) != 0.0) {
                    dtable
                            += HtmlDoc.sRow(
                                    makeSHTML_Cell(HtmlDoc.checkBodyText_esc(facture.getFisc().getMention(i)), "left", 85) + makeSHTML_Cell(Compta.toPriceAmount(facture.getFisc().getMontant(i)), "right", 15)
                            );
                }
            }
            // The header row is prepended only when at least one slot produced a row; otherwise
            // the method returns an empty string.
            if (dtable.length() > 0) {
                dtable
                        = HtmlDoc.sRow(
                                makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.fhd_fiscalite), "left", 85) + makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.fhd_montant), "right", 15)
                        ) + dtable;
                mbody += HtmlDoc.sTable(dtable, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords));
            }
        }
        return mbody;

    }

    //=================================================================================
    public String make_status() {
        // cas spec: pas de prix dans les livraisons 
        boolean isLivraison = (facture.getDocType() == Facture.TYPE_LIVRAISON) && !Options.prn_prixInLivraison;
        String mbody = "";
        String dtable = "";
        if (!isLivraison) {
            // An invoice-style document gets a status box only with prn_APayerBar or when it is a
            // paid invoice. The box has the state and date titles over three blank lines for
            // writing.
            if (Options.prn_APayerBar || (facture.isAcquittee() && (facture.getDocType() == Facture.TYPE_FACTURE))) {
                String spaces = "&nbsp;<br>&nbsp;<br>&nbsp;<br>";
                dtable += HtmlDoc.sRow(
                        makeSHTML_CTitle(facture.getEtat(), "center", 67)
                        + makeSHTML_CTitle(Options.fhd_date, "center", 33)
                );
                dtable += HtmlDoc.sRow(
                        "<td align=center hiddenborder=\"BTRL\">" + spaces + "</td>"
                        + "<td align=center hiddenborder=\"BTRL\">" + spaces + "</td>"
                );
            }
        } else {
            // A price-less delivery note always gets a three-column signature box (state, name,
            // date) at 33/34/33%.
            String spaces = "&nbsp;<br>&nbsp;<br>&nbsp;<br>";
            dtable += HtmlDoc.sRow(
                    makeSHTML_CTitle(facture.getEtat(), "center", 33)
                    + makeSHTML_CTitle(Options.fhd_nomPrenom, "center", 34)
                    + makeSHTML_CTitle(Options.fhd_date, "center", 33)
            );
            dtable += HtmlDoc.sRow(
                    "<td align=center hiddenborder=\"BTRL\">" + spaces + "</td>"
                    + "<td align=center hiddenborder=\"BTRL\">" + spaces + "</td>"
                    + "<td align=center hiddenborder=\"BTRL\">" + spaces + "</td>"
            );
        }
        if (dtable.length() > 0) {
            mbody += HtmlDoc.sTable(dtable, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords));
        }
        return mbody;

    }

    //=================================================================================
    public String make_Conditions() {
        String mbody = "";
        String dtable = "";
        String tmpdescr = "";
        String conditions = "";
        // Returns an empty string when prn_conditions is off, even though getShtml already checks
        // this.
        if (Options.prn_conditions) {
            tmpdescr = Options.conditionsTxt;
            // les fields ICI
            tmpdescr = Options.replaceCSeq(tmpdescr, "{ECHEANCEDATE}", Compta.toDate(facture.getEcheanceDate()));
            // Both {ECHEANCEDAYS} and {ECHEANCE} receive the term length in days; {ECHEANCEDATE}
            // receives the formatted due date.
            tmpdescr = Options.replaceCSeq(tmpdescr, "{ECHEANCEDAYS}", "" + facture.getEcheanceLen());
            tmpdescr = Options.replaceCSeq(tmpdescr, "{ECHEANCE}", "" + facture.getEcheanceLen());
            conditions = tmpdescr;
            // Title row in the comment title colour, then a body row in the comment font; the
            // title goes through checkBodyText_esc, the body through checkBodyText.
            dtable
                    += HtmlDoc.sRow(
                            "<td align=left hiddenborder=\"TRL\" width=\"100%\">"
                            + "<b>" + HtmlDoc.sFont(OptColors.color_commentaire_titre, HtmlDoc.checkBodyText_esc(Options.fhd_conditions)) + "</b>"
                            + "</td>"
                    );
            dtable
                    += HtmlDoc.sRow(
                            "<td align=left hiddenborder=\"BTRL\" width=\"100%\">"
                            + HtmlDoc.sFont(Options.prn_fontNameCommentaires, Options.prn_fontHeightCommentaires, OptColors.color_commentaire_texte, HtmlDoc.checkBodyText(conditions))
                            + "</td>"
                    );
            // end set
            mbody
                    += HtmlDoc.sTable(dtable, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords));
        }
        return mbody;
    }

    //=================================================================================
    public String make_Commentaire() {
        String mbody = "";
        String dtable = "";
        // A comment that is empty or only whitespace gives an empty string, so no comment section
        // is added.
        if (facture.getCommentaire().trim().length() > 0) {
            // Fusion fields in the comment are filled from this document before it is laid out.
            String commentaire = MainApp.fillFusionFields_Doc(facture.getCommentaire(), facture);
            dtable
                    += HtmlDoc.sRow(
                            "<td align=left hiddenborder=\"TRL\" width=\"100%\">"
                            + "<b>" + HtmlDoc.sFont(OptColors.color_commentaire_titre, HtmlDoc.checkBodyText_esc(Options.fhd_commentaires)) + "</b>"
                            + "</td>"
                    );
            dtable
                    += HtmlDoc.sRow(
                            "<td align=left hiddenborder=\"BTRL\" width=\"100%\">"
                            + HtmlDoc.sFont(Options.prn_fontNameCommentaires, Options.prn_fontHeightCommentaires, OptColors.color_commentaire_texte, HtmlDoc.checkBodyText(commentaire))
                            + "</td>"
                    );
            // end set
            mbody
                    += HtmlDoc.sTable(dtable, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords));
        }
        return mbody;
    }

    //====
    public String make_space(int height) {

        // The image is looked up relative to this class's package. If the resource is absent,
        // getResource returns null and toString throws NullPointerException.
        String x3 = getClass().getResource("3x3.png").toString();
        System.out.println("URL:" + x3);
        // The returned image is 50 wide, and its height is the caller's value.
        return "<img src=\"" + x3 + "\" width=50 height=" + Integer.toString(height) + ">";
    }

    public String documentTypeTitle(final Facture facture) {
        // "???" is kept for any document type not matched below.
        String res = "???";
        if (facture.getDocType() == Facture.TYPE_FACTURE) {
            // An invoice whose grand total before VAT is negative gets the credit-note title
            // fhd_note; zero still counts as an invoice.
            if (facture.getMontantGrandTotalHTVA() >= 0.00) {
                res = Options.fhd_fact;
            } else {
                res = Options.fhd_note;
            }

        } else if (facture.getDocType() == Facture.TYPE_DEVIS) {
            res = Options.fhd_devis;

        } else if (facture.getDocType() == Facture.TYPE_COMMANDE) {
            res = Options.fhd_commande;

        } else if (facture.getDocType() == Facture.TYPE_LIVRAISON) {
            res = Options.fhd_livraison;
        }

        return res;
    }

}

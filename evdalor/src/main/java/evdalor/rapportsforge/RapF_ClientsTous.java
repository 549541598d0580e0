/*
 * Builds an HTML listing of every client plus an export of their contact fields. Each client gets
 * one row with its id and a nested table in which the address is always shown. The VAT, phone,
 * fax, e-mail and contact lines are added only when their field is non-empty.
 */
package evdalor.rapportsforge;

import evdalor.Client;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

public class RapF_ClientsTous extends RapportsForge {

    @Override
    public String getShtml() {

        int nbClt = 0;

        // Twelve export columns; the per-client export line below gives its values in this order.
        appendExport(new String[]{eData("id"), eData("denomination"), eData("adresse"), eData("cp"), eData("localite"), eData("pays"), eData("numTVA"), eData("email"), eData("tel1"), eData("tel2"), eData("fax"), eData("contact")});

        String mbody = makeSHTML_Title("Liste de tous les clients");

        Row srow = new Row();
        Atom atom = new Atom();

        Atom atom2 = new Atom();

        // The header row goes into atom first so it stays at the top of the table.
        srow.clear();
        srow.cTitle("Client n°", "center");
        srow.cTitle("Client", "left");
        srow.appendTo(atom);

        for (int i = 0; i < PZ.clients.size(); i++) {
            nbClt++;

            // The loop bound is PZ.clients.size(), while elements are read from allClients at the
            // same index.
            Client tmpClient = (Client) PZ.clients.allClients.elementAt(i);

            String ctva = tmpClient.getTva_HTML();
            HtmlDoc.checkBodyText_esc(tmpClient.getFax());

            // atom2 is a buffer reused for every client, so it is emptied before this client's
            // block is built.
            atom2.clear();
            // The VAT line needs both Options.mTVA different from "TPS" and a non-empty VAT value;
            // the Tel line appears when either phone is non-empty and then shows both.
            atom2.getSb().append(
                    "<b>").append(tmpClient.getDenomination_enc(2)).append("</b>").append(
                    "<table border=0 width=\"98%\" cellpadding=2><tr><td valign=top width=\"25%\"><u>Adresse:</u></td><td width=\"75%\">").append(tmpClient.getAdresse_enc(2)).append("&nbsp;<br>").append(
                    tmpClient.getCpLoc_enc(1)).append("<br>").append(tmpClient.getPays_HTML()).append("&nbsp;</td></tr>" +
                    ((!Options.mTVA.equals("TPS")) ?
                            ((ctva.length() > 0) ? "<tr><td><u>" + HtmlDoc.checkBodyText_esc(Options.mTVA) + ":</u></td><td>" + ctva + "</td></tr>" : "") :
                            ""
                    ) +
                    (((tmpClient.getTelephone1() + tmpClient.getTelephone2()).length() > 0) ? "<tr><td><u>Tel:</u></td><td>" + tmpClient.getTelephone1_HTML() + " " + tmpClient.getTelephone2_HTML() + "</td></tr>" : "") +
                    ((tmpClient.getFax().length() > 0) ? "<tr><td><u>Fax:</u></td><td>" + tmpClient.getFax_HTML() + "</td></tr>" : "") +
                    ((tmpClient.getEmail().length() > 0) ? "<tr><td><u>E-mail:</u></td><td>" + tmpClient.getEmail_HTML() + "</td></tr>" : "") +
                    ((tmpClient.getContact().length() > 0) ? "<tr><td><u>Contact:</u></td><td>" + tmpClient.getContact_HTML() + "</td></tr>" : ""
                    ));
            // Closes the nested table opened inside the block above.
            atom2.getSb().append("</table>");

            srow.clear();
            // Widths 12 and 88 split the row between id and details.
            srow.cell(eData(tmpClient.getId()), "center", 12, "top");
            srow.cell(atom2.toString(), "left", 88);
            srow.appendTo(atom);

            appendExport(new String[]{eData(tmpClient.getId()), eData(tmpClient.getDenomination_enc(0)), eData(tmpClient.getAdresse_enc(0)), eData(tmpClient.getCodepostal()), eData(tmpClient.getLocalite()), eData(tmpClient.getPays()), eData(tmpClient.getTva()), eData(tmpClient.getEmail()), eData(tmpClient.getTelephone1()), eData(tmpClient.getTelephone2()), eData(tmpClient.getFax()), eData(tmpClient.getContact())});
        }
        // Table rows are the header plus one row per client.
        makeSHTML_Document(mbody + makeSHTML_Table(atom.toString()), 0);
        return shtml;
    }
}

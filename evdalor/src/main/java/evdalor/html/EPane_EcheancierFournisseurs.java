/*
 * Renders and edits a small supplier payment schedule kept as text in the widget property
 * "alltasks": one record per line, with tab-separated fields for flag, date, description and
 * amount, where flag "1" marks a selected entry. generateExtHTML builds an HTML table whose links
 * and click handlers send commands such as SELECT i, MODIF-DA i or REMOVE i, carrying the row
 * index, back to delegate. delegate edits that record through prompts and stores the whole list
 * again. Every store in delegate passes through sortAlltasks, so records are kept in date order
 * and the row indexes in the rendered table follow the stored order. The panel title is also
 * written into the variables table under id:title.
 */
package evdalor.html;

import evdalor.Compta;
import evdalor.MsgBox;
import evdalor.PZ;

import java.util.Date;
import java.util.Hashtable;

public class EPane_EcheancierFournisseurs implements Generable {
    private String myId;

    public EPane_EcheancierFournisseurs(String myId) {
        this.myId =myId;
    }

    /**
     * A hidden pane returns an empty string and an empty title, while a minimized one keeps its
     * title but passes a null section to panelBox.
     */
    public String generateExtHTML(String id, Hashtable variables) {
        if (!HWidget.getWidget(myId).getProperties().get("visible", true)) {
            variables.put(id+":title", "");
            return ("");
        } else {
            boolean icontent = true;
            String section = null;
            String titre = "Mini échéancier fournisseurs...";
            icontent=!HWidget.getWidget(myId).getProperties().get("minimized", false);
            if (icontent) {
                String table;
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                // An empty property gives no task array, so neither data rows nor the total row
                // are produced, only the add row.
                String task[] = (alltasks.length() > 0) ? (alltasks.split("\n")) : null;
                String task_fields[];
                int cnt = 0;
                table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
                if (task != null) {
                    double tot = 0.0;
                    for (int i=0; i<task.length; i++) {
                        // The padding guarantees at least six pieces, so fields 0 to 3 exist even
                        // for a short record; each pad holds a space because split drops trailing
                        // empty strings. The last real field picks up a trailing space, which is
                        // why the amount is trimmed when shown: "0\tD\tR\t100" gives "100 " as
                        // field 3.
                        task_fields = (task[i]+" \t \t \t \t \t ").split("\t");
                        cnt++;
                        // Selected entries (flag "1") are left out of the total, so an unselected
                        // 100 and a selected 50 give a footer of 100.
                        tot += task_fields[0].equals("1")?0.0:Compta.parse(task_fields[3]);
                        // The first link in each row toggles selection, and the date, description
                        // and amount cells send MODIF-DA, MODIF-DE and MODIF-MT with the row
                        // index. Empty fields show as "???". Only selected rows get a remove link;
                        // the other rows get a 22×22 filler so the columns stay aligned.
                        table +=   "<tr>"
                                +    "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(i)+"\"><a href=\"!@ "+myId+" SELECT "+i+"\">"+HtmlGen._img_(task_fields[0].equals("1")?"selected22.png":"unselected22.png")+"</a></td>"
                                +    "<td onmouseclick=\"@ "+myId+" MODIF-DA "+i+"\" align=\"center\" valign=\"middle\" width=\"10%\" style=\""+HtmlGen.altBackground(i)+"\">"+HtmlDoc.checkBodyText_esc((task_fields[1].trim().length() == 0)?"???":task_fields[1])+"</td>"
                                +    "<td onmouseclick=\"@ "+myId+" MODIF-DE "+i+"\" align=\"left\" valign=\"middle\" width=\"74%\" style=\""+HtmlGen.altBackground(i)+"\">"+HtmlDoc.checkBodyText_esc((task_fields[2].trim().length() == 0)?"???":task_fields[2])+"</td>"
                                +    "<td onmouseclick=\"@ "+myId+" MODIF-MT "+i+"\" align=\"right\" valign=\"middle\" width=\"10%\" style=\""+HtmlGen.altBackground(i)+"\">"+HtmlDoc.checkBodyText_esc((task_fields[3].trim().length() == 0)?"???":task_fields[3].trim())+"</td>"
                                +    (task_fields[0].equals("1")?
                                        ("<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(i)+"\"><a href=\"!@ "+myId+" REMOVE "+i+"\">"+HtmlGen._img_("remove22.png")+"</a></td>")
                                        :
                                        ("<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(i)+"\">"+HtmlGen._img_filler(22, 22)+"</td>")
                                     )
                                +  "</tr>";
                    }
                    // The footer shows the remaining total formatted by Compta.toSumAmount, and it
                    // is only added when at least one record exists.
                    table +=  "<tr>"
                            +    "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(1)+"\">&nbsp;</td>"
                            +    "<td align=\"center\" valign=\"middle\" width=\"10%\" style=\""+HtmlGen.altBackground(1)+"\">&nbsp;</td>"
                            +    "<td align=\"right\" valign=\"middle\" width=\"74%\" style=\""+HtmlGen.altBackground(1)+"\"><b>Reste à payer:&nbsp;</b></td>"
                            +    "<td align=\"right\" valign=\"middle\" width=\"10%\" style=\""+HtmlGen.altBackground(1)+"\"><b>"+Compta.toSumAmount(tot)+"</b></td>"
                            +    "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(1)+"\">"+HtmlGen._img_filler(22, 22)+"</td>"
                            + "</tr>";
                }
                // The add row is present even for an empty list, so a first entry can always be
                // created.
                table +=  "<tr>"
                        + "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(1)+"\"><a href=\"!@ "+myId+" ADD NEW\">"+HtmlGen._img_("add22.png")+"</a></td>"
                        + "<td colspan=3 align=\"left\" valign=\"middle\" width=\"94%\" style=\""+HtmlGen.altBackground(1)+"\"><a href=\"!@ "+myId+" ADD NEW\">Ajouter une nouvelle échéance...</a></td>"
                        + "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+HtmlGen.altBackground(1)+"\">"+HtmlGen._img_filler(22, 22)+"</td>"
                        + "</tr>";
                table += "</table>";
                section = table;
            }
            variables.put(id+":title", titre);
            return (HtmlGen.panelBox(id, titre, section));
        }
    }

    /**
     * Sorts records by their date field, earliest first, using an exchange sort that swaps
     * whenever the later record's date is before the current one; equal dates never swap. For
     * example, dates ordered 3,1,2 become 1,3,2 after the first pass and 1,2,3 after the second.
     * An empty string returns "", and a single record is returned unchanged.
     */
    private String sortAlltasks(String s) {
        String task[] = (s.length() > 0) ? (s.split("\n")) : null;
        if (task == null) return("");
        if (task.length == 1) return(s);
        for (int i=0; i<task.length-1; i++) {
            for (int j=i+1; j<task.length; j++) {
                // The same padding as in rendering ensures field 1, the date, exists for every
                // record.
                String task_A[] = (task[i]+" \t \t \t \t \t ").split("\t");
                String task_B[] = (task[j]+" \t \t \t \t \t ").split("\t");
                if (Compta.parseDate(task_B[1]).before(Compta.parseDate(task_A[1]))) {
                    String t = task[i];
                    task[i] = task[j];
                    task[j] = t;
                }
            }
        }
        String r = "";
        for (int i=0; i<task.length; i++) {
            if (r.length() > 0) r += "\n";
            r += task[i];
        }
        return (r);
    }

    public void delegate(String commande) {
        // Prefixing "" turns a null command into "null", which matches no branch, so nothing
        // happens. Commands are split on spaces into a verb and, for every verb except ADD, a row
        // index.
        String tcom[] = ("" + commande).split(" ");
        if (tcom[0].equalsIgnoreCase("ADD")) {
                String d;
                String r;
                String m;
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                // Any of the three prompts can be cancelled (null), which abandons the addition
                // without storing anything. The date defaults to today and is normalized by
                // parsing and reformatting it, and the amount is normalized the same way below.
                if ((d = MsgBox.prompt(PZ.application, "Nouvelle échéance (Date)...", "OptionPane.questionIcon", "Veuillez introduire la date de la nouvelle échéance...", Compta.toDate(new Date()))) != null) {
                    d = Compta.toDate(Compta.parseDate(d));
                    if ((r = MsgBox.prompt(PZ.application, "Nouvelle échéance (Description)...", "OptionPane.questionIcon", "Veuillez introduire la description...", "")) != null) {
                        if ((m = MsgBox.prompt(PZ.application, "Nouvelle échéance (Montant)...", "OptionPane.questionIcon", "Veuillez introduire le montant...", "")) != null) {
                            m = Compta.toSumAmount(Compta.parse(m));
                            // New entries start unselected, with flag "0".
                            r = "0" + "\t" + d + "\t" + r + "\t" + m;
                            alltasks += (alltasks.length() > 0 ? "\n" : "") + r;
                            HWidget.getWidget(myId).getProperties().store("alltasks", sortAlltasks(alltasks));
                            return;
                        }
                    }
                }
        } else
        if (tcom[0].equalsIgnoreCase("SELECT")) {
                // The index comes from the rendered row and refers to the stored order, which
                // matches because both are read from the same sorted property.
                int index = Integer.parseInt(tcom[1]);
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                String task[] = (alltasks.length() > 0) ? (alltasks.split("\n")) : null;
                // This pad has no leading space, so the last field keeps its exact text; only the
                // first four fields are written back.
                String task_fields[] = (task[index]+"\t \t \t \t \t ").split("\t");
                // Toggles the flag: "1" becomes "0", and any other value becomes "1".
                if (task_fields[0].equals("1")) task[index] = "0"+"\t"+task_fields[1]+"\t"+task_fields[2]+"\t"+task_fields[3];
                else task[index] = "1"+"\t"+task_fields[1]+"\t"+task_fields[2]+"\t"+task_fields[3];
                alltasks = "";
                for (int i=0; i<task.length; i++) {
                    if (alltasks.length() > 0) alltasks += "\n";
                    alltasks += task[i];
                }
                HWidget.getWidget(myId).getProperties().store("alltasks", sortAlltasks(alltasks));
        } else
        if (tcom[0].equalsIgnoreCase("MODIF-DE")) {
                int index = Integer.parseInt(tcom[1]);
                String r;
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                String task[] = (alltasks.length() > 0) ? (alltasks.split("\n")) : null;
                String task_fields[] = (task[index]+"\t \t \t \t \t ").split("\t");
                // Cancelling the prompt returns without storing. The description is stored as
                // typed, unlike the date and the amount, which are normalized.
                if ((r = MsgBox.prompt(PZ.application, "Modifier l'échéance...", "OptionPane.questionIcon", "Veuillez introduire la description de l'échéance ci-dessous...", task_fields[2])) != null) {
                    task[index] = task_fields[0] + "\t" + task_fields[1] + "\t" + r + "\t" + task_fields[3];
                } else return;
                alltasks = "";
                for (int i=0; i<task.length; i++) {
                    if (alltasks.length() > 0) alltasks += "\n";
                    alltasks += task[i];
                }
                HWidget.getWidget(myId).getProperties().store("alltasks", sortAlltasks(alltasks));
        } else
        if (tcom[0].equalsIgnoreCase("MODIF-DA")) {
                int index = Integer.parseInt(tcom[1]);
                String r;
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                String task[] = (alltasks.length() > 0) ? (alltasks.split("\n")) : null;
                String task_fields[] = (task[index]+"\t \t \t \t \t ").split("\t");
                if ((r = MsgBox.prompt(PZ.application, "Modifier l'échéance...", "OptionPane.questionIcon", "Veuillez introduire la date de l'échéance ci-dessous...", task_fields[1])) != null) {
                    // Reformatting the parsed date keeps the field in the form that sortAlltasks
                    // parses; the following store may move the record to a new position.
                    r = Compta.toDate(Compta.parseDate(r));
                    task[index] = task_fields[0] + "\t" + r + "\t" + task_fields[2] + "\t" + task_fields[3];
                } else return;
                alltasks = "";
                for (int i=0; i<task.length; i++) {
                    if (alltasks.length() > 0) alltasks += "\n";
                    alltasks += task[i];
                }
                HWidget.getWidget(myId).getProperties().store("alltasks", sortAlltasks(alltasks));
        } else
        if (tcom[0].equalsIgnoreCase("MODIF-MT")) {
                int index = Integer.parseInt(tcom[1]);
                String r;
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                String task[] = (alltasks.length() > 0) ? (alltasks.split("\n")) : null;
                // Here the pad has a leading space, so field 3 carries a trailing space into the
                // prompt's default value. The entered amount is reformatted through Compta.parse
                // and toSumAmount before it is stored.
                String task_fields[] = (task[index]+" \t \t \t \t \t ").split("\t");
                if ((r = MsgBox.prompt(PZ.application, "Modifier l'échéance...", "OptionPane.questionIcon", "Veuillez introduire le montant de l'échéance ci-dessous...", task_fields[3])) != null) {
                    r = Compta.toSumAmount(Compta.parse(r));
                    task[index] = task_fields[0] + "\t" + task_fields[1] + "\t" + task_fields[2] + "\t" + r;
                } else return;
                alltasks = "";
                for (int i=0; i<task.length; i++) {
                    if (alltasks.length() > 0) alltasks += "\n";
                    alltasks += task[i];
                }
                HWidget.getWidget(myId).getProperties().store("alltasks", sortAlltasks(alltasks));
        } else
        if (tcom[0].equalsIgnoreCase("REMOVE")) {
                // Rebuilds the list without the record at index, so an out-of-range index removes
                // nothing. Removing the only record stores an empty string.
                int index = Integer.parseInt(tcom[1]);
                String alltasks = HWidget.getWidget(myId).getProperties().get("alltasks", "");
                String task[] = (alltasks.length() > 0) ? (alltasks.split("\n")) : null;
                alltasks = "";
                for (int i=0; i<task.length; i++) {
                    if (i!=index) {
                        if (alltasks.length() > 0) alltasks += "\n";
                        alltasks += task[i];
                    }
                }
                HWidget.getWidget(myId).getProperties().store("alltasks", sortAlltasks(alltasks));
        }
    }
}

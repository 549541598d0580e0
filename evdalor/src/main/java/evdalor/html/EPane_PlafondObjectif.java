/*
 * Renders a panel that compares the current exercice's turnover with two user-set amounts: an
 * objectif to reach and a plafond not to exceed. It also handles edits of those amounts.
 * generateExtHTML reads both amounts from the widget's properties and computes the turnover
 * through getCA. It then builds a three-row table and an embedded chart object, and each amount
 * row carries a REQUEST command naming its property key. delegate receives that command, prompts
 * for a new value and stores it back in the same properties, so the next render shows it.
 */
package evdalor.html;

public class EPane_PlafondObjectif implements evdalor.html.Generable
{
    // attributes
    //
    // myId
    //      the id of the widget
    private String myId = null;


    // ctor
    //
    public EPane_PlafondObjectif(String MyId)
    {
        myId = MyId;
    }


    // getCA
    //
    //      Calculate the CA (Chiffre d'Affaire) of the current exercice
    //      counting all existing factures (prudential value, taking into account
    //      ALL factures event those not yet payed)
    //
    private final static double getCA()
    {
        // Starts at zero, so with no facture list or an empty one the panel shows a turnover of 0.
        double ca = 0.0;
        if (evdalor.PZ.factures != null && evdalor.PZ.factures.size() >= 1) 
        {
            // The exercice of today's date is computed once, before the loop, and each document's
            // own exercice year is compared with it.
            int exercice = evdalor.Compta.exercice(new java.util.Date()); // get the current exercice year

            evdalor.DbFactures facts = evdalor.PZ.factures;
            for (int i = 0; i < facts.size(); i++)
            {
                evdalor.Facture fc = facts.getFacture(i);
                // Only documents of type TYPE_FACTURE in the current exercice count, and their
                // totals before tax are summed. Example: two matching factures of 1000 and 2500
                // plus one from an earlier exercice give 3500.
                if (fc.getDocType() == evdalor.Facture.TYPE_FACTURE && 
                    (fc.getExerciceAnnee() == 
                        exercice))  // Take into account only factures facture given during exercice
                    ca += fc.getMontantGrandTotalHTVA();
            }
        }
        return ca;
    }

    // -----------------------------------------------------------------------
    //                           I M P L E M E N T S
    // -----------------------------------------------------------------------

    // generateExtHTML
    //
    public String generateExtHTML(String id, java.util.Hashtable variables)
    {
        // A hidden widget blanks its title variable and returns an empty string, so neither title
        // nor body is rendered.
        if (!evdalor.html.HWidget.getWidget(myId).getProperties().get(evdalor.html.HWidget.PROPS_VISIBLE, true))
        {
            variables.put(id+":title", "");
            return "";
        }

        boolean icontent = true;
        String section = null;
        String titre = "Objectif et plafond...";
        // When minimized, the whole block below is skipped and section stays null, so only the
        // title reaches panelBox.
        icontent = !evdalor.html.HWidget.getWidget(myId).getProperties().get(evdalor.html.HWidget.PROPS_MINIMIZED, false);
        if (icontent)
        {
            // Get current values saved for the objectif
            //
            double objectif = java.lang.Math.abs(evdalor.html.HWidget.getWidget(myId).getProperties().get("objectif", 0.0));
            double plafond = java.lang.Math.abs(evdalor.html.HWidget.getWidget(myId).getProperties().get("plafond", 0.0));
            double ca = getCA();
            // A negative gap means the turnover is still below the amount. Example: with objectif
            // 15000, turnover 12000 gives -3000 (Encore), 15000 gives 0 (Atteint) and 16000 gives
            // 1000 (Dépassé de).
            double d_objectif = ca-objectif;
            String d_objectif_sign = objectif>0.0 ? (d_objectif>0.0 ? "D\u00e9pass\u00e9&nbsp;de" : (d_objectif<0.0 ? "Encore" : "Atteint"))
                                           : "";
            // The plafond gap uses the same sign rule, and each label is empty when its amount is
            // 0.
            double d_plafond = ca-plafond;
            String d_plafond_sign = plafond>0.0 ? (d_plafond>0.0 ? "D\u00e9pass\u00e9&nbsp;de" : (d_plafond<0.0 ? "Encore" : "Atteint"))
                                           : "";

            evdalor.Compta compta = new evdalor.Compta();
            //
            String d_objectif_s = "&nbsp;", objectif_color1 = "", objectif_color2 = "";
            // For the objectif, falling short is the bad case: a negative gap is shown in red,
            // otherwise green when an objectif is set and black when none is.
            if (d_objectif<0.0)
            {
                objectif_color1 = "<font color=\"red\">";
                objectif_color2 = "</font>";
                d_objectif_s = "<b>"+d_objectif_sign+"&nbsp;"+compta.toSumAmount(java.lang.Math.abs(d_objectif))+"&nbsp;"+evdalor.Options.LocDevise+"</b>";
            }
            else
            {
                objectif_color1 = "<font color=\""+(objectif>0 ? "#008000" : "black")+"\">";
                objectif_color2 = "</font>";
                d_objectif_s = (objectif>0 ? "<b>" : "")+d_objectif_sign+"&nbsp;"+compta.toSumAmount(java.lang.Math.abs(d_objectif))+"&nbsp;"+evdalor.Options.LocDevise+(objectif>0 ? "</b>" : "");
            }
            String objectif_s = "&nbsp;";
            // With no objectif, a gray prompt replaces the amount and the gap text is dropped,
            // overriding whatever the branches above built.
            if (objectif==0.0)
            {
                objectif_s = "<font color=\"gray\">[D\u00e9finir un objectif]</font>";
                d_objectif_s = "";
            }
            else
                objectif_s = compta.toSumAmount(objectif)+"&nbsp;"+evdalor.Options.LocDevise;
            //
            String d_plafond_s = "&nbsp;", plafond_color1 = "", plafond_color2 = "";
            // For the plafond the colours are reversed: reaching or exceeding a set ceiling is
            // red. Example: turnover 12000 against plafond 10000 gives a gap of 2000, shown in red
            // as Dépassé de 2000; against 15000 it gives -3000, shown in green as Encore 3000.
            if (d_plafond>=0.0 && plafond>0.0)
            {
                plafond_color1 = "<font color=\"red\">";
                plafond_color2 = "</font>";
                d_plafond_s = "<b>"+d_plafond_sign+"&nbsp;"+compta.toSumAmount(java.lang.Math.abs(d_plafond))+"&nbsp;"+evdalor.Options.LocDevise+"</b>";
            }
            else
            {
                plafond_color1 = "<font color=\""+(plafond>0 ? "#008000" : "black")+"\">";
                plafond_color2 = "</font>";
                d_plafond_s = (plafond>0 ? "<b>" : "")+d_plafond_sign+"&nbsp;"+compta.toSumAmount(java.lang.Math.abs(d_plafond))+"&nbsp;"+evdalor.Options.LocDevise+(plafond>0 ? "</b>" : "");
            }
            String plafond_s = "&nbsp;";
            // As for the objectif, a zero plafond shows a gray prompt and no gap.
            if (plafond==0.0)
            {
                plafond_s = "<font color=\"gray\">[D\u00e9finir un plafond]</font>";
                d_plafond_s = "";
            }
            else
                plafond_s = compta.toSumAmount(plafond)+"&nbsp;"+evdalor.Options.LocDevise;

            // Now build the HTML table
            //
            String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";

            // Insert a row with CA actuel
            //
            table += "<tr>"
                   + "<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""+evdalor.html.HtmlGen.altBackground(0)+"\"><b>CA&nbsp;actuel&nbsp;de&nbsp;votre&nbsp;exercice&nbsp;"+evdalor.Compta.exercice(new java.util.Date())+"</b></td>"
                   + "<td align=\"right\" valign=\"middle\" width=\"40%\" style=\""+evdalor.html.HtmlGen.altBackground(0)+"\">&nbsp;</td>"
                   + "<td align=\"right\" valign=\"middle\" width=\"40%\" style=\""+evdalor.html.HtmlGen.altBackground(0)+"\"><b>"+compta.toSumAmount(ca)+"&nbsp;"+evdalor.Options.LocDevise+"</b></td>"
                   + "</tr>";

            // Insert a row with the current objectif
            //
            table += "<tr onmouseclick=\"@ "+myId+" REQUEST objectif\">"
                 + "<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""+evdalor.html.HtmlGen.altBackground(1)+"\">"+objectif_color1+"<b>Objectif&nbsp;\u00e0&nbsp;atteindre</b>"+objectif_color2+"</td>"
                 + "<td align=\"right\" valign=\"middle\" width=\"40%\" style=\""+evdalor.html.HtmlGen.altBackground(1)+"\">"+objectif_s+"</td>"
                 + "<td align=\"right\" valign=\"middle\" width=\"40%\" style=\""+evdalor.html.HtmlGen.altBackground(1)+"\">"+objectif_color1+d_objectif_s+objectif_color2+"</td>"
                 +"</tr>";

            // Insert a row with the current plafond
            //
            table += "<tr onmouseclick=\"@ "+myId+" REQUEST plafond\">"
                   + "<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""+evdalor.html.HtmlGen.altBackground(2)+"\">"+plafond_color1+"<b>Plafond&nbsp;\u00e0&nbsp;ne&nbsp;pas&nbsp;d\u00e9passer</b>"+plafond_color2+"</td>"
                   + "<td align=\"right\" valign=\"middle\" width=\"40%\" style=\""+evdalor.html.HtmlGen.altBackground(2)+"\">"+plafond_s+"</td>"
                   + "<td align=\"right\" valign=\"middle\" width=\"40%\" style=\""+evdalor.html.HtmlGen.altBackground(2)+"\">"+plafond_color1+d_plafond_s+plafond_color2+"</td>"
                   +"</tr>";

            // Closes the table
            //
            table += "</table>";

            // Creates the objectized HTML object
            //
            int obj_w = 200, obj_h = 57;
            // The chart object receives its size, the turnover and this widget's id as parameters;
            // its width also sizes the right-hand cell of the enclosing table.
            String hobj = "<object classid=\"evdalor.exthtml.Objectized_Chart_PlafondObjectif\" name=\""+id+"\" id=\""+id+"\" border=\"0\">"
                            +"<param name=\"objectWidth\" value=\""+obj_w+"\">"
                            +"<param name=\"objectHeight\" value=\""+obj_h+"\">"
                            +"<param name=\"objectChiffreAffaire\" value=\""+ca+"\">"
                            +"<param name=\"objectMyId\" value=\""+myId+"\">"
                        +"</object>";

            // build table
            //
            section = "<table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" width=\"100%\"><tr>"
                        +"<td align=\"center\" valign=\"top\" width=\"100%\">"
                            +table
                        +"</td>"
                        +"<td align=\"center\" valign=\"top\" width=\""+obj_w+"\">"
                            +hobj            
                        +"</td>"
                        +"</tr></table>";
        }

        // Fill in template variables
        //
        variables.put(id+":title", titre);
        // The title variable is set on both the minimized and the expanded path before the panel
        // is wrapped.
        return evdalor.html.HtmlGen.panelBox(id, titre, section);
    }


    // delegate
    //
    public void delegate(String commande)
    {
        // Concatenating with an empty string turns a null command into the text null, so split
        // never meets null. The first word is the verb and the second is the property key,
        // objectif or plafond, sent by the table rows.
        String[] tcom = (""+commande).split(" ");
        if (tcom[0].equalsIgnoreCase("REQUEST"))
        {
            evdalor.Compta compta = new evdalor.Compta();
            // The prompt is pre-filled with the currently stored amount, or 0 when none is stored.
            String r = evdalor.MsgBox.prompt(evdalor.PZ.application, "Valeur du montant "+tcom[1]+"...", "OptionPane.questionIcon", "Veuillez introduire la valeur du montant "+tcom[1]+"...", compta.toSumAmount(evdalor.html.HWidget.getWidget(myId).getProperties().get(tcom[1], 0.0)));
            // A null answer, as from cancelling the prompt, leaves the stored amount unchanged;
            // otherwise the parsed text replaces it and is read by the next generateExtHTML.
            if (r != null)
            {
                evdalor.html.HWidget.getWidget(myId).getProperties().store(tcom[1], compta.parse(r));
            }
        }
    }
}

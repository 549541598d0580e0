/*
 * Renders a panel listing up to five of the latest Facture records in PZ.factures whose id appears
 * in PZ.payKeys_documentsQVect, newest first, and writes the panel title into the variables table
 * under id:title. A hidden pane returns an empty string and an empty title.
 */
package evdalor.html;

import evdalor.DbFactures;
import evdalor.Facture;
import evdalor.PZ;

import java.util.Hashtable;

public class EPane_EncoursDocuments implements Generable {
    
    private String myId;
     
    public EPane_EncoursDocuments(String myId) {
        this.myId = myId;
    }
    
    public String generateExtHTML(String id, Hashtable variables) {
        if (!HWidget.getWidget(myId).getProperties().get("visible", true)) {
            variables.put(id+":title", "");
            return ("");
        } else {
            boolean icontent = true;
            String section = null;
            String titre = "Documents en cours...";
            icontent=!HWidget.getWidget(myId).getProperties().get("minimized", false);
            if (icontent) {
                DbFactures factures = PZ.factures;
                String table;
                int ccnt;
                int i;
                table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
                // i is incremented inside the test, so offsets run from size-1 down to 0. The scan
                // stops after five matches, at the end of the list, or once it has found as many
                // matches as the key vector holds.
                for (ccnt=0, i=0; (ccnt < 5) && (i++ < factures.size()) && (ccnt < PZ.payKeys_documentsQVect.size());) {
                    Facture fact;
                    int offset = factures.size()-i;
                    fact = factures.getFacture(offset);
                    if (PZ.payKeys_documentsQVect.existsLong(fact.getId())) {
                        table += HtmlGen._gen_factureTR(fact, HtmlGen.altBackground(ccnt));
                        ccnt++;
                    }
                }
                table += "</table>";
                section = table;
                // With no matching document the pane returns nothing and an empty title; the title
                // is singular for one match and shows the count otherwise. A minimized pane skips
                // this and keeps the default title.
                switch (ccnt) {
                    case 0:
                        variables.put(id+":title", "");
                        return ("");
                    case 1:
                        titre = "Document en cours...";
                        break;
                    default:
                        titre = ccnt+" Derniers documents en cours...";
                        break;
                }
            }
            variables.put(id+":title", titre);
            return (HtmlGen.panelBox(id, titre, section, "#888800"));
        }
    }

    /**
     * Commands are accepted and ignored.
     */
    public void delegate(String commande) {
    }
}

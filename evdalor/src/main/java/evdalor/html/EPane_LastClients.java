/*
 * Renders a panel with the last five clients of PZ.clients, highest index first, each as a
 * clickable row, and writes the panel title into the variables table under id:title. A hidden pane
 * gives an empty string and an empty title, and a minimized one keeps the default title with no
 * content.
 */
package evdalor.html;

import evdalor.Client;
import evdalor.DbClients;
import evdalor.ExtHTMLBuilder;
import evdalor.PZ;

import java.util.Hashtable;

public class EPane_LastClients implements Generable {
    
    private String myId;

    public EPane_LastClients(String myId) {
        this.myId = myId;
    }
    
    /**
     * Clicking the row sends SHOW_CLIENT with the client id. The icon URL comes from
     * ExtHTMLBuilder.myURL, and the name comes from getDenomination_enc(2).
     */
    private static String _gen_clientTR(Client client, String tdStyle) {
        String tr = "<tr onmouseclick=\"SHOW_CLIENT "+client.getId()+"\">"
                    +   "<td align=\"center\" valign=\"middle\" width=\"1%\" style=\""+tdStyle+"\"><img src=\""+ExtHTMLBuilder.myURL("exthtml/client24.png").toString()+"\"></td>"
                    +   "<td align=\"center\" valign=\"middle\" width=\"5%\" style=\""+tdStyle+"\">"+client.getId()+"</td>"
                    +   "<td align=\"left\" valign=\"middle\" width=\"44%\" style=\""+tdStyle+"\">"+client.getDenomination_enc(2)+"</td>"
                    +   "<td align=\"left\" valign=\"middle\" width=\"10%\" style=\""+tdStyle+"\">"+client.getCodepostal()+"</td>"
                    +   "<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""+tdStyle+"\">"+client.getLocalite()+"</td>"
                    +   "<td align=\"left\" valign=\"middle\" width=\"20%\" style=\""+tdStyle+"\">"+client.getPays()+"</td>"
                + "</tr>";
        return (tr);
    }

    public String generateExtHTML(String id, Hashtable variables) {
        if (!HWidget.getWidget(myId).getProperties().get("visible", true)) {
            variables.put(id+":title", "");
            return ("");
        } else {
            boolean icontent = true;
            String section = null;
            String titre = "Derniers clients ajoutés...";
            icontent=!HWidget.getWidget(myId).getProperties().get("minimized", false);
            if (icontent) {
                DbClients clients = PZ.clients;
                String table;
                int ccnt;
                int i;
                table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
                // Offsets run from size-1 down to size-5 and negative ones are skipped, so ccnt
                // ends as the smaller of five and the client count. With three clients, for
                // example, the rows show indexes 2, 1 and 0.
                for (ccnt=0, i=0; i<5; i++) {
                    int offset = clients.size()-i-1;
                    if (offset >= 0) {
                        table += _gen_clientTR(clients.getClient(offset), HtmlGen.altBackground(ccnt));
                        ccnt++;
                    }
                }
                table += "</table>";
                section = table;
                // With no client the pane returns an empty string and an empty title; one client
                // gets a singular title, and more get a title with the count.
                switch (ccnt) {
                    case 0:
                        variables.put(id+":title", "");
                        return ("");
                    case 1:
                        titre = "Dernier client ajouté...";
                        break;
                    default:
                        titre = ccnt+" Derniers clients ajoutés...";
                        break;
                }
            }
            variables.put(id+":title", titre);
            return (HtmlGen.panelBox(id, titre, section, "#008888"));
        }
    }

    /**
     * Commands are accepted and ignored.
     */
    public void delegate(String commande) {
    }
    
}

/*
 * Same order-book balance as the general report, restricted to the client id given to the
 * constructor. getShtml keeps only that client's orders and deliveries that are not acquitted.
 * addCommande adds their referenced line quantities into balance, subLivraison subtracts them, and
 * every key still positive is printed and exported. Because only one client is kept, every key
 * starts with the same client id.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Enumeration;
import java.util.Hashtable;

public class RapF_CommandeSouffranceClient extends RapportsForge {
    /**
     * Keyed by client id, separator and reference; never cleared, so a second getShtml call on one
     * instance adds to the first.
     */
    Hashtable balance = new Hashtable();
    char separator = 1;
    /**
     * Only documents carrying this client id are counted.
     */
    long iclient;


    class RArticle {
        double q = 0;
        String dat = "";

        public RArticle() {
        }
    }

    public RapF_CommandeSouffranceClient(long iclient) {
        this.iclient = iclient;
    }

    @Override
    public String getShtml() {
        String mbody = makeSHTML_Title("Articles commandés en souffrance de livraison<br>pour le client: (Carnet de commandes)");
        String dtable = HtmlDoc.sRow (makeSHTML_CTitle("Client", "center", 0) +
                makeSHTML_CTitle("Ref", "center", 0) +
                makeSHTML_CTitle("Quantité", "right", 0) +
                makeSHTML_CTitle("Dernier<br>mouvement", "center", 0));
        appendExport(new String[]{eData("client"),eData("ref"),eData("quant"),eData("ddate")});

        for (int i = 0; i < PZ.factures.size(); i++) {
            Facture tmpf1 = PZ.factures.elementAt(i);
            if (tmpf1.getDocType() == Facture.TYPE_COMMANDE) {
                // Document types other than order and delivery are ignored.
                if (!tmpf1.isAcquittee() && tmpf1.getIdClient()==iclient) {
                    addCommande(tmpf1);
                }
            } else {
                if (tmpf1.getDocType() == Facture.TYPE_LIVRAISON) {
                    if (!tmpf1.isAcquittee() && tmpf1.getIdClient()==iclient) {
                        subLivraison(tmpf1);
                    }
                }
            }
        }

        // Rows follow Hashtable enumeration order, which is unspecified.
        Enumeration keys = balance.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            RArticle ra = (RArticle)balance.get(key);
            double q = ra.q;
            // E.g. ordered 5 then delivered 5 gives 0 and no row; ordered 5 then delivered 2 gives
            // 3, dated at the delivery when it was processed last.
            if (q > 0 && !Compta.equ_cur(q, 0)) {
                // Splitting on the separator recovers the client id in k[0] and the reference in
                // k[1].
                String[] k = key.split(separator+"");
                dtable += HtmlDoc.sRow(makeSHTML_Cell(k[0], "center", 0) +
                        makeSHTML_Cell(k[1], "center", 0) +
                        makeSHTML_Cell(Compta.toPriceAmount(q), "right", 0) +
                        makeSHTML_Cell(ra.dat, "center", 0));
                appendExport(new String[]{eData(k[0]),eData(k[1]),eData(q),eData(ra.dat)});
            }
        }
        makeSHTML_Document(mbody + makeSHTML_Table(dtable), 0);

        return shtml;
    }

    private void addCommande(Facture commande) {

        String clientId = Long.toString(commande.getIdClient());
        for (int j = 0; j < commande.getVoletCounter(); j++) {
            for (int k = 0; k < commande.getDetailsSize(j); k++) {
                DetailsFacture df = commande.getDetails(j, k);
                // Lines with an empty reference are skipped.
                if (df.getRef().length() > 0) {
                    String tmpref = df.getRef();
                    String key = clientId + separator + tmpref;
                    RArticle ra = new RArticle();
                    double q = 0;
                    String dat = commande.getDate();
                    // A known key continues from its quantity, a new key starts at 0; dat is
                    // overwritten each time, so it holds the last processed document's date.
                    if (balance.containsKey(key)) {
                        ra = (RArticle) balance.get(key);
                        q = ra.q;
                    }
                    ra.q = q + df.getQuantite();
                    ra.dat = dat;
                    balance.put(key, ra);
                }
            }
        }

    }


    private void subLivraison(Facture livraison) {
        String clientId = Long.toString(livraison.getIdClient());
        for (int j = 0; j < livraison.getVoletCounter(); j++) {
            for (int k = 0; k < livraison.getDetailsSize(j); k++) {
                DetailsFacture df = livraison.getDetails(j, k);
                if (df.getRef().length() > 0) {
                    String tmpref = df.getRef();
                    String key = clientId + separator + tmpref;
                    RArticle ra = new RArticle();
                    double q = 0;
                    String dat = livraison.getDate();
                    if (balance.containsKey(key)) {
                        ra = (RArticle) balance.get(key);
                        q = ra.q;
                    }
                    // The delivered quantity is subtracted; a balance that goes negative stays in
                    // the table but is never printed.
                    ra.q = q - df.getQuantite();
                    ra.dat = dat;
                    balance.put(key, ra);
                }
            }
        }
    }
}

/*
 * Lists, per client and article reference, the quantity ordered but not yet delivered. getShtml
 * walks PZ.factures once. Each order not acquitted goes to addCommande, which adds its line
 * quantities into balance, and each such delivery goes to subLivraison, which subtracts them. Only
 * keys left with a positive balance are printed and exported. Both helpers share balance and the
 * key format: client id, separator, reference.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.DetailsFacture;
import evdalor.Facture;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Enumeration;
import java.util.Hashtable;

public class RapF_CommandeSouffrance extends RapportsForge {
    /**
     * Maps the key to an RArticle; it is filled only by addCommande and subLivraison and never
     * cleared, so repeated getShtml calls on one instance add up.
     */
    Hashtable balance = new Hashtable();
    /**
     * The character with code 1 joins client id and reference in keys and is split on again when
     * printing.
     */
    char separator = 1;

    class RArticle {
        /**
         * q is ordered minus delivered; dat is the date of the last document processed for the key
         * in PZ.factures order, not necessarily the latest date.
         */
        double q = 0;
        String dat = "";

        public RArticle() {
        }
    }

    @Override
    public String getShtml() {
        String mbody = makeSHTML_Title("Articles commandés en souffrance de livraison:<br>(Carnet de commandes)");
        String dtable = HtmlDoc.sRow (makeSHTML_CTitle("Client", "center", 0) +
                makeSHTML_CTitle("Ref", "center", 0) +
                makeSHTML_CTitle("Quantité", "right", 0) +
                makeSHTML_CTitle("Dernier<br>mouvement", "center", 0));
        appendExport(new String[]{eData("client"),eData("ref"),eData("quant"),eData("ddate")});

        for (int i = 0; i < PZ.factures.size(); i++) {
            Facture tmpf1 = PZ.factures.elementAt(i);
            if (tmpf1.getDocType() == Facture.TYPE_COMMANDE) {
                if (!tmpf1.isAcquittee()) {
                    addCommande(tmpf1);
                }
            } else {
                if (tmpf1.getDocType() == Facture.TYPE_LIVRAISON) {
                    if (!tmpf1.isAcquittee()) {
                        subLivraison(tmpf1);
                    }
                }
            }
        }

        // Hashtable enumeration order is unspecified, so rows come out in no particular order.
        Enumeration keys = balance.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            RArticle ra = (RArticle)balance.get(key);
            double q = ra.q;
            // Only positive balances not equal to zero under Compta.equ_cur are shown; e.g.
            // ordered 10 then delivered 4 gives 6 dated at the delivery, while a delivery with no
            // order leaves a negative balance that is skipped.
            if (q > 0 && !Compta.equ_cur(q, 0)) {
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
                // Lines without a reference are left out of the balance.
                if (df.getRef().length() > 0) {
                    String tmpref = df.getRef();
                    String key = clientId + separator + tmpref;
                    RArticle ra = new RArticle();
                    double q = 0;
                    String dat = commande.getDate();
                    // A known key continues from its RArticle and running quantity; a new key
                    // starts from 0, and put stores the entry either way.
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
                    // Same lookup as addCommande but subtracting, so a delivery processed before
                    // its order goes negative until the order brings it back.
                    ra.q = q - df.getQuantite();
                    ra.dat = dat;
                    balance.put(key, ra);
                }
            }
        }
    }
}

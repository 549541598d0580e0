/*
 * Builds a fixed table of tax and currency settings for one two-letter code given at construction,
 * and can copy that table into External_Options. The constructor matches the code
 * case-insensitively against nine codes and fills the Properties field with string values. Any
 * other code leaves the table empty and clears isoCountry, which isAllRight then reports.
 * getProperty reads single entries, while applyOptions calls External_Options.setOpt once per key.
 * The QC branch alone also loads a script from a classpath resource and adds extra title,
 * tax-account and address keys.
 */
package evdalor;

import bradetor.SourceFile;

import java.util.Enumeration;
import java.util.Properties;

public class OptProfil {

  /**
   * Upper-cased code of the matched profile, or null when nothing matched or the no-argument
   * constructor was used; isAllRight looks only at this field.
   */
  String isoCountry = null;
  /**
   * Every profile value is stored as a string, so numbers keep their Double.toString or
   * Integer.toString text: 21 becomes "21.0", 0.01 stays "0.01" and 2 becomes "2".
   */
  Properties profil = new Properties ();

  /**
   * Leaves isoCountry null and the table empty, so isAllRight returns false and applyOptions sets
   * nothing.
   */
  public OptProfil () {
  }

  /**
   * The argument must not be null, since toUpperCase is called on it before any check. Each
   * recognised code writes the same seventeen core keys: the stored code, four label/rate pairs,
   * three special-case labels and five currency settings.
   */
  public OptProfil (String isoCountry) {
    // The stored code is upper-cased, while matching below uses compareToIgnoreCase on the raw
    // argument, so "be" still matches the first branch and locale.vat.iso is written as "BE".
    this.isoCountry = isoCountry.toUpperCase ();

    if (isoCountry.compareToIgnoreCase ("BE") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 21 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (21));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 12 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (12));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 6 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (6));
      // The fourth slot here has an empty label and a rate of "0.0"; several branches below fill
      // it the same way when they list only three rates.
      profil.setProperty ("vat.mode4.label", "");
      profil.setProperty ("vat.mode4.rate", Double.toString (0));
      profil.setProperty ("vat.counterparty.label", "TVA \u00e0 acquitter par le cocontractant (A.R N\u00b01 - art 20).");
      profil.setProperty ("vat.intracom.label", "Op\u00e9ration de livraison intracommunautaire (article 39 bis)");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9ration de TVA (TVA \u00e0 0 %).");
      profil.setProperty ("locale.currency.label","EUR");
      // Rounding is "FALSE" with a modulo of "0.01" and two decimals for both single amounts and
      // sums; only the CH, TN and PF branches set rounding to "TRUE".
      profil.setProperty ("locale.currency.rounding","FALSE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.01));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
    } else if (isoCountry.compareToIgnoreCase ("FR") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 19,6 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (19.6));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 7,0 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (7));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 5,5 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (5.5));
      profil.setProperty ("vat.mode4.label", "TVA \u00e0 2,1 %.");
      profil.setProperty ("vat.mode4.rate", Double.toString (2.1));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le client (article 21 I-a et 283.I du CGI).");
      profil.setProperty ("vat.intracom.label", "Livraison intracommunautaire (article 289 A du CGI).");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","EUR");
      profil.setProperty ("locale.currency.rounding","FALSE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.01));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
    } else if (isoCountry.compareToIgnoreCase ("LU") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 15 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (15));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 12 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (12));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 6 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (6));
      profil.setProperty ("vat.mode4.label", "TVA \u00e0 3 %.");
      profil.setProperty ("vat.mode4.rate", Double.toString (3));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le cocontractant.");
      profil.setProperty ("vat.intracom.label", "Livraison intracommunautaire (article 22 \u00a73).");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","EUR");
      profil.setProperty ("locale.currency.rounding","FALSE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.01));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
    } else if (isoCountry.compareToIgnoreCase ("CH") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 8.0 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (8));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 3,8 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (3.8));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 2,5 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (2.5));
      profil.setProperty ("vat.mode4.label", "");
      profil.setProperty ("vat.mode4.rate", Double.toString (0));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le cocontractant.");
      // An empty intracom label is also used in the MA, DZ, TN and QC branches; only BE, FR, LU
      // and PF give it text.
      profil.setProperty ("vat.intracom.label", "");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","CHF");
      // Rounding is switched on with a modulo of "0.05" while two decimals are kept, so the step
      // is five units of the last shown decimal.
      profil.setProperty ("locale.currency.rounding","TRUE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.05));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
    } else if (isoCountry.compareToIgnoreCase ("MA") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 20 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (20));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 14 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (14));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 7 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (7));
      profil.setProperty ("vat.mode4.label", "");
      profil.setProperty ("vat.mode4.rate", Double.toString (0));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le cocontractant.");
      profil.setProperty ("vat.intracom.label", "");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","DHS");
      profil.setProperty ("locale.currency.rounding","FALSE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.01));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
    } else if (isoCountry.compareToIgnoreCase ("DZ") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 21 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (21));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 14 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (14));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 7 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (7));
      profil.setProperty ("vat.mode4.label", "");
      profil.setProperty ("vat.mode4.rate", Double.toString (0));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le cocontractant.");
      profil.setProperty ("vat.intracom.label", "");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","DZD");
      profil.setProperty ("locale.currency.rounding","FALSE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.01));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
    } else if (isoCountry.compareToIgnoreCase ("TN") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 18 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (18));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 10 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (10));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 6 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (6));
      profil.setProperty ("vat.mode4.label", "");
      profil.setProperty ("vat.mode4.rate", Double.toString (0));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le cocontractant.");
      profil.setProperty ("vat.intracom.label", "");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","TND");
      profil.setProperty ("locale.currency.rounding","TRUE");
      // Three decimals with a modulo of "0.005" keep the same pattern as CH: the step is again
      // five units of the last shown decimal.
      profil.setProperty ("locale.currency.modulo",Double.toString (0.005));
      profil.setProperty ("locale.currency.decimal",Integer.toString (3));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (3));
    } else if (isoCountry.compareToIgnoreCase ("PF") == 0) {
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.mode1.label", "TVA \u00e0 16 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (16));
      profil.setProperty ("vat.mode2.label", "TVA \u00e0 10 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (10));
      profil.setProperty ("vat.mode3.label", "TVA \u00e0 6 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (6));
      profil.setProperty ("vat.mode4.label", "");
      profil.setProperty ("vat.mode4.rate", Double.toString (0));
      profil.setProperty ("vat.counterparty.label", "TVA est due par le cocontractant.");
      profil.setProperty ("vat.intracom.label", "Livraison intracommunautaire.");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9 de TVA.");
      profil.setProperty ("locale.currency.label","XPF");
      profil.setProperty ("locale.currency.rounding","TRUE");
      // This is the only profile with zero decimals; its modulo is written as "1.0".
      profil.setProperty ("locale.currency.modulo",Double.toString (1));
      profil.setProperty ("locale.currency.decimal",Integer.toString (0));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (0));
    } else if (isoCountry.compareToIgnoreCase ("QC") == 0) {
      // Besides the seventeen core keys, this branch adds vat.label and six title keys, a tax
      // function loaded from a resource, four tax.account labels and three tax-function and
      // address settings, giving up to 32 keys.
      profil.setProperty ("locale.vat.iso", this.isoCountry);
      profil.setProperty ("vat.label", "TPS");
      profil.setProperty ("title.vat", "TPS/TVH");
      profil.setProperty ("title.vat-client", "Enregistrement TPS/TVH");
      profil.setProperty ("title.tvq-client", "Enregistrement TVQ");
      profil.setProperty ("title.amount-tax-free", "Montant hors taxes");
      profil.setProperty ("title.subtotal-tax-free", "Sous-total hors taxes");
      profil.setProperty ("title.amount-tax-included", "Montant TPS/TVH incluse");
      // The four rate slots here run 5, 12, 13, 15 in ascending order, while every other branch
      // lists its rates in descending order.
      profil.setProperty ("vat.mode1.label", "TPS \u00e0 5 %.");
      profil.setProperty ("vat.mode1.rate", Double.toString (5));
      profil.setProperty ("vat.mode2.label", "TVH \u00e0 12 %.");
      profil.setProperty ("vat.mode2.rate", Double.toString (12));
      profil.setProperty ("vat.mode3.label", "TVH \u00e0 13 %.");
      profil.setProperty ("vat.mode3.rate", Double.toString (13));
      profil.setProperty ("vat.mode4.label", "TVH \u00e0 15 %.");
      profil.setProperty ("vat.mode4.rate", Double.toString (15));
      // In this profile the counterparty key carries a 0% TPS/TVH label.
      profil.setProperty ("vat.counterparty.label", "D\u00e9tax\u00e9 (TPS/TVH \u00e0 0%).");
      profil.setProperty ("vat.intracom.label", "");
      profil.setProperty ("vat.exemption.label", "Exon\u00e9r\u00e9.");
      profil.setProperty ("locale.currency.label","CAD");
      profil.setProperty ("locale.currency.rounding","FALSE");
      profil.setProperty ("locale.currency.modulo",Double.toString (0.01));
      profil.setProperty ("locale.currency.decimal",Integer.toString (2));
      profil.setProperty ("locale.currency.decimal.sum",Integer.toString (2));
      // The relative path is resolved against the evdalor package through
      // OptProfil.class.getResource.
      SourceFile srcf = new SourceFile (OptProfil.class.getResource("ressources/profils/canada.bradetor"));
      try {
          // load runs before getSource. If either throws, tax.general.function is simply absent,
          // while the keys set after the catch are still written.
          srcf.load ();
          profil.setProperty ("tax.general.function",srcf.getSource ());
      }
      catch (Exception e) {
        // The failure is printed, logged through BLog and passed to MsgBox.ok with a title, icon
        // key, message and button text. The constructor carries on and isoCountry stays "QC", so
        // isAllRight still returns true.
        e. printStackTrace ();
        BLog.log ("ERROR:"+e);
        MsgBox.ok (new Debugger(),
           "Erreur 'canada.bradetor'...","OptionPane.errorIcon",
           "Probl\u00e8me important lors de l'ouverture "+
           "des ressources internes "+
           "du programme.\n\n"+
           "Ce probl\u00e8me peut emp\u00eacher votre logiciel "+
           "de fonctionner correctement.",
           "Abandonner");
      }
      // These four tax accounts get labels only; this profile stores no rates for them.
      profil.setProperty ("tax.account1.label","TVQ \u00e0 9,5%");
      profil.setProperty ("tax.account2.label","TVP \u00e0 10%");
      profil.setProperty ("tax.account3.label","TVD \u00e0 7%");
      profil.setProperty ("tax.account4.label","TVP \u00e0 5%");
      // Only the QC branch writes these three keys; address.separator is set to an empty string.
      profil.setProperty ("tax.functions.enable","TRUE");
      profil.setProperty ("address.reverse-pc.enable","TRUE");
      profil.setProperty ("address.separator","");
    } else {
      // An unrecognised code clears the stored code so that isAllRight returns false; the table
      // stays empty and applyOptions then does nothing.
      this.isoCountry = null;
    }
  }

  /**
   * True only when the constructor matched one of the nine codes.
   */
  public boolean isAllRight () {
    return (isoCountry != null);
  }

  /**
   * Returns null for any key the profile did not set, for instance a title key outside QC, or any
   * key of an empty profile.
   */
  public String getProperty (String prop) {
    return profil.getProperty (prop);
  }

  public void applyOptions () {
    // Properties is Hashtable-backed, so propertyNames visits the keys in no defined order.
    Enumeration enm = profil.propertyNames ();

    while (enm.hasMoreElements ()) {
      String elem = (String) enm.nextElement ();
      // Each key is sent on its own, so an exception for one key is printed and the loop goes on
      // with the remaining keys instead of stopping.
      try {
        External_Options.setOpt (elem, profil.getProperty (elem));
      }
      catch (Exception e) {
        System.err.println ("ERREUR INTERNE : Optprofil.applyOptions:");
        e.printStackTrace ();
      }
    }
  }
}

/*
 * Base for the report builders: it holds the generated HTML in shtml, a list of tab-separated
 * export lines, and a Properties map for placeholder substitution. Subclasses override getShtml,
 * append export rows through appendExport and eData, assemble table markup with the makeSHTML_
 * helpers, and must call makeSHTML_Document last, because that call alone assigns shtml. Cell and
 * title styling is read from OptColors and Options each time a helper runs. The VAT helpers
 * classify a Facture section by comparing its rate with the configured rates.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.MainWindow;
import evdalor.OptColors;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class RapportsForge {

    private String title = "";
    private Vector listing = new Vector();
    /**
     * Each element is one complete export line whose fields are separated by tabs.
     */
    private Vector export = new Vector();
    /**
     * Stays null until makeSHTML_Document runs.
     */
    public String shtml = null;
    private int fontType = FONT_NORMAL;
    public Properties properties=new Properties();

    /**
     * Set when the object is built; the timing message in makeSHTML_Document is measured from
     * here.
     */
    private long creation_time = System.currentTimeMillis();
    MainWindow mWin = PZ.application;


    public RapportsForge() {
        // Seeds the DEVISE key, so fusionProperties can replace {DEVISE} in text.
        properties.setProperty("DEVISE", Options.LocDevise);
    }

    /**
     * Example: an amount of 121 with a rate of 21 and ttc true gives 121 / 1.21 = 100, then
     * rounded; with ttc false or a rate of 0 the amount is returned unchanged.
     */
    double prixUnitaire(double montant, double tva, boolean ttc) {
        double res = montant;
        if (ttc && tva > 0) {
            res = Compta.round(res / (1 + tva / 100));
        }
        return res;
    }

    double tvaFacture(Facture fact, int volet) {
        return fact.getTauxTVA(volet);
    }

    boolean isTVA1(Facture fact, int volet) {
        // Both rates go through Compta.toIntPow10 before comparing, so the test works on the
        // converted values rather than on raw doubles.
        return Compta.toIntPow10(tvaFacture(fact, volet)) == Compta.toIntPow10(Options.tauxTVA1);
    }
    boolean isTVA2(Facture fact, int volet) {
        return Compta.toIntPow10(tvaFacture(fact, volet)) == Compta.toIntPow10(Options.tauxTVA2);
    }
    boolean isTVA3(Facture fact, int volet) {
        return Compta.toIntPow10(tvaFacture(fact, volet)) == Compta.toIntPow10(Options.tauxTVA3);
    }
    boolean isTVA4(Facture fact, int volet) {
        // A fourth rate of 0 disables this match, so a zero-rate section never counts as the
        // fourth rate.
        return (Options.tauxTVA4 != 0) && Compta.toIntPow10(tvaFacture(fact, volet)) == Compta.toIntPow10(Options.tauxTVA4);
    }

    boolean isIC(Facture fact, int volet) {
        // Only section 0 can be intracommunity; every other section returns false without asking
        // the Facture.
        return ((volet == 0) && fact.isTVA_Intracom(volet));
    }

    boolean isCC(Facture fact, int volet) {
        return ((volet == 0) && fact.isTVA_Cocontract(volet));
    }

    boolean isEX(Facture fact, int volet) {
        return ((volet == 0) && fact.isTVA_Exonerat(volet));
    }

    String selectContent(String s1, String s2) {
        String res = s1;
        // Falls back to s2 only when s1 is empty.
        if (s1.length() == 0) res = s2;
        return res;
    }

    /**
     * Turns one set of fields into one export line. Tabs, carriage returns and line feeds inside a
     * field are removed, so they cannot break the columns. Example: {"a\tb","c"} becomes "ab\tc".
     */
    void appendExport(String[] headers) {
        StringBuffer line = new StringBuffer();
        StringBuffer tmp = new StringBuffer();
        for(int i=0;i<headers.length;i++) {
            //nettoyage des tabulations et sauts de ligne
            tmp.setLength(0);
            for(int j=0;j<headers[i].length();j++) {
                char c=headers[i].charAt(j);
                switch(c) {
                    case '\t':
                    case '\n':
                    case '\r':
                        break;
                    default:tmp.append(c);break;
                }
            }
            line.append(tmp);
            // A tab is added only between fields, never after the last one.
            if (i+1<headers.length) line.append('\t');
        }
        export.addElement(line.toString());
    }

    String eData(double v) {
        // Doubles are exported with the same price formatting that the reports use on screen.
        return Compta.toPriceAmount(v);
    }

    String eData(int v) {
        return Integer.toString(v);
    }

    String eData(long v) {
        return Long.toString(v);
    }

    String eData(String v) {
        // Strings pass through unchanged; appendExport does the character cleanup.
        return v;
    }

    String eData(char v) {
        return ""+v;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

/**
 * Title block: a single cell centred in a table at width 80, with colours taken from the title
 * options and spacer lines above and below.
 */
String makeSHTML_Title(String title) {
    return "&nbsp;<br><center>" +
        HtmlDoc.sTable(HtmlDoc.sRow(HtmlDoc.sCell(
    "&nbsp;<font size=+1>" + HtmlDoc.sFont(OptColors.color_titre_texte, title)
        + "</font>&nbsp;",
    "center", 0, "middle", HtmlDoc.colorStr(OptColors.color_titre_fond), "", 0, 0)),
    80, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_titre_bords))
     + "</center>&nbsp;<br>";
}

String makeSHTML_Table(String content) {
    return "<center>" + HtmlDoc.sTable(content, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords))
           + "</center>&nbsp;<br>";
}

/**
 * Same as makeSHTML_Table but without the trailing spacer line.
 */
String makeSHTML_TableMinimal(String content) {
    return "<center>" + HtmlDoc.sTable(content, 100, 2, (float) Options.prn_strokeSize, HtmlDoc.colorStr(OptColors.color_cellule_bords))
           + "</center>";
}

String makeSHTML_CTitle(String content, String align, int width) {
  return HtmlDoc.sCell(HtmlDoc.sFont(OptColors.color_colEntete_texte,content), align, width,"middle",
                       HtmlDoc.colorStr(OptColors.color_colEntete_fond));
}
/**
 * Header cell spanning spancol columns, with no fixed width.
 */
String makeSHTML_CSpanTitle(String content, String align,int spancol) {
  return HtmlDoc.sCell(HtmlDoc.sFont(OptColors.color_colEntete_texte,content), align, 0,"middle",
                       HtmlDoc.colorStr(OptColors.color_colEntete_fond),
                       "", 0, spancol);
}


    /**
     * Default background captured once per report; cells whose background matches it get no colour
     * attribute.
     */
    private int WhiteColor=OptColors.color_default_bg.getRGB();
    public static final int FONT_NORMAL =0;
    public static final int FONT_SMALL =1;

String makeSHTML_Cell(String content, String align) {
    return HtmlDoc.sCell(HtmlDoc.sFont(OptColors.color_cellule_texte,content), align,
    (OptColors.color_cellule_fond.getRGB()!=WhiteColor)?HtmlDoc.colorStr(OptColors.color_cellule_fond): ""
    );
}
String makeSHTML_Cell(String content, String align,int width) {
    return HtmlDoc.sCell(HtmlDoc.sFont(OptColors.color_cellule_texte,content), align, width,""
    , (OptColors.color_cellule_fond.getRGB()!=WhiteColor)?HtmlDoc.colorStr(OptColors.color_cellule_fond):""
    );
}

/**
 * Records the font type, picks the normal or small height, and wraps the content in an HTML page
 * with an inline body style. This replaces any earlier shtml.
 */
void makeSHTML_Document(String content, int fontType) {
    setFontType(fontType);
    int fontSize = Options.prn_fontHeight3;
    if (this.fontType == FONT_SMALL)fontSize = Options.prn_fontHeight4;

    shtml ="<html><head><style> body { font-family:"+ Options.prn_fontName2
             +"; font-size:"
	     + HtmlDoc.autoCheckFontSize(fontSize)
	     + "px; color:"+ HtmlDoc.colorStr(OptColors.color_default)
          + "} </style></head><body>"
          + content + "</body></html>";

    // Prints the time elapsed since this object was built, not since this call.
    System.out.println("Repport created in "+(System.currentTimeMillis()-creation_time)+"ms...");
}

/**
* Fusionner une chaine avec les éléments définis dans properties
* Les éléments utilisent une syntaxe spécifique en forme {clé}
* @param source chaine originale, avec les "clés"
*/
public String fusionProperties(String source) {
    String res = source;
    // Each key in properties is replaced in the text by its value. Example: with DEVISE set to
    // "X", "Total {DEVISE}" becomes "Total X". Key order follows the Properties enumeration.
    Enumeration enumk = properties.keys();
    for (;enumk.hasMoreElements();) {
        Object o = enumk.nextElement();
System.out.println("Fusion:"+(String)o);        
        String v = properties.getProperty((String) o, "");
        res = Options.replaceCSeq(res, "{" + (String) o + "}", v);
        
    }
    return res;
}

/**
 * Base version only returns the stored HTML; the report subclasses override it to build the page
 * first.
 */
public String getShtml() {
    return shtml;
  }


  public int getFontType() {
      return fontType;
  }

  /**
   * Uses the same choice of height as makeSHTML_Document, based on the last font type set.
   */
  int getFontSize() {
    int fSize = Options.prn_fontHeight3;
    if (fontType == FONT_SMALL)fSize = Options.prn_fontHeight4;
    return fSize ;
  }

    void setFontType(int fontType) {
        this.fontType = fontType;
    }
    
    /**
     * Returns the live list itself, so the caller sees every later appendExport.
     */
    public Vector getExport() {
        return export;
    }

}

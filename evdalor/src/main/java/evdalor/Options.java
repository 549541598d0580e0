/*
 * Holds the program's settings as public static fields shared by the whole application, and
 * persists them as a properties file named evdalor.ini under the directory given by
 * PZ.getUserDir(). propLoad reads that file, fills each field (falling back to a default when a
 * key is absent), applies a one-shot spool.ini, checks the licence counters against a stored
 * digest, and reconciles registration fields with CertifUser. A propLoad that runs to its end also
 * calls propSave, which rebuilds and rewrites the file. Setters for document numbering bump a
 * shared counter that callers poll through getNumberingEvent. Helpers cover page geometry, unit
 * conversion, logo and background import, and string splitting and wrapping.
 */
package evdalor;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Options
{
    /**
     * propLoad compares the stored options_rev against 31063 to decide on the QC profile step,
     * then stamps this value into options_rev before its final save.
     */
    public final static int       SERIAL_REVISION   = 31065;
    final static String  APP_LETTER = "F";
    /**
     * Not final, but revisionString is built from it once at class initialisation, so a later
     * change here does not alter revisionString.
     */
    static int  	APP_REVISION = SERIAL_REVISION;
    
    public final static String    versionString     = "7.1.1";
    /**
     * Concatenates the letter and the revision, giving "F31065" with the values above.
     */
    public final static String    revisionString    = APP_LETTER+APP_REVISION;
    public final static String    copyrightString   = "Copyright (c) 2001-2012";

    public static String          mainWindowTitle   = "EvdaLor Express Facturation 2012";

    /**
     * Resolved once at class load from the working directory; getAbsolutePath keeps the trailing
     * ".", for example "/home/user/app/.".
     */
    public static String          myPath            = new File(".").getAbsolutePath();

    /**
     * Read from the "options_rev" key, becoming 0 when the key is absent or not an integer, and
     * replaced by SERIAL_REVISION near the end of propLoad.
     */
    public static int     options_rev = 0;


    /**
     * One licence key and one email per document type. propLoad blanks them in several checks, and
     * propSave copies a pair into CertifUser only when PZ.checkLicence passes for that type's
     * code: 1 factures, 2 devis, 5 commandes, 6 livraisons, 3 stock.
     */
    public static String          registrationFactures      = ""
    , registrationDevis         = ""
    , registrationCommandes     = ""
    , registrationLivraisons    = ""
    , registrationStock         = ""
    , registrationFacturesEmail = ""
    , registrationDevisEmail    = ""
    , registrationCommandesEmail= ""
    , registrationLivraisonsEmail = ""
    , registrationStockEmail    = "";

    /**
     * Persisted under the keys deltafa, deltade, deltaco and deltali, and included in the stored
     * digest. getLastLicencedDoc casts them to int, and sets all four to -10 together with
     * dataSize when the invoice list has shrunk.
     */
    public static long registrationLastFactureID = 0,registrationLastDevisID = 0,registrationLastCommandeID = 0,registrationLastLivraisonID = 0;
    /**
     * Part of the digest input. propLoad defaults it to "UNTOUCH" when the key is absent, and
     * forces "UNTOUCH" when the stored digest does not match.
     */
    public static String touchKey = "";
    /**
     * Compared against PZ.factures.size() in getLastLicencedDoc; the value -10 is written when the
     * counters are invalidated.
     */
    public static int    dataSize = 0;
    public static final String TOUCHKEY = "TOUCHED";
    /**
     * Compared against cUser.regSign during propLoad; any difference blanks it along with all
     * registration fields.
     */
    public static String regCertification = "";

    /**
     * Set to true when evdalor.ini or spool.ini loads without an IOException; never set back to
     * false by the code shown.
     */
    public static boolean iniFile = false;

    /**
     * saveSpool asks the next propSave to write spool.ini, and is cleared only after that write
     * succeeds. loadSpool is set when propLoad has read spool.ini and deleted it, and it makes
     * propLoad apply the spool values.
     */
    public static boolean saveSpool = false
    , loadSpool = false;

    public static int defaultEditorFontSize = 12;

    public static boolean show_prixAchat = false;

    /**
     * Each of the three setting groups below keeps a constant, a live value and the constant as
     * text. propLoad parses the text default, prints a notice when the loaded value differs from
     * the constant, and calls Compta.resetOptions after each assignment.
     */
    public final static int Const_deciX_X_int = 2;
    public static int deciX_X = Const_deciX_X_int;
    public final static String Const_deciX_X_str = "2";

    public final static int Const_sumX_X_int = 2;
    public static int sumX_X = Const_sumX_X_int;
    public final static String Const_sumX_X_str = "2";

    public final static double Const_totX_X_double = 0.01;
    public static double totX_X = Const_totX_X_double;
    public final static String Const_totX_X_str = "0.01";


    public static boolean
        transactionState = true;

    public static String
        transactionMsg = "";


    

    /**
     * Saved and loaded under keys equal to the field names. The compte*_fx and fxGeneralMacro
     * entries are kept as raw text.
     */
    public static String mTVA = "TVA"
        ,compte1_mention = ""
        ,compte2_mention = ""
        ,compte3_mention = ""
        ,compte4_mention = ""
        ,compte5_mention = ""
        ,compte1_fx = ""
        ,compte2_fx = ""
        ,compte3_fx = ""
        ,compte4_fx = ""
        ,compte5_fx = ""
        ,fxGeneralMacro = "";

    /**
     * propLoad sets this only when the stored text is exactly "TRUE"; the compareTo check is
     * case-sensitive, so "true" reads as false.
     */
    public static boolean fxMacrosActivated = false;

    /**
     * The braced placeholders stay literal in these strings. propLoad's defaults differ from these
     * initialisers: with no key in the file, echeanceLivr becomes "Livraison dans les {ECHEANCE}
     * jours.".
     */
    public static String
    echeance = "Paiement dans un délai de {ECHEANCE} jours (avant le {ECHEANCEDATE}).",
    echeanceLivr = "Livraison avant le {ECHEANCEDATE}.";

    /**
     * Loaded with Integer.parseInt and no clamping, unlike rappelDay, which goes through
     * setrappelDay.
     */
    public static int
    livraisonDay = 2
    ;


    public static String news = "0";









    /**
     * Holds a run of "<code>" tokens built by add_helpCodes and searched by exists_helpCodes; it
     * is persisted under "helpCodes".
     */
    public static String helpCodes = "";
    public static boolean helpEnable = true
    	,toolTipsEnable = false
        ,developperKit = false;

    /**
     * When true, propSave calls CertifUser.revocation instead of writing the registration fields
     * into a CertifUser.
     */
    public static boolean inABUSE_ProtectedMode = false;




    /**
     * Computed once at class initialisation by building an AWT Font. It is declared above the
     * prn_fontName* fields so that their initialisers read the computed name; moved below them,
     * they would get null.
     */
    public static final String DEFAULT_FONTNAME = getDefaultFontName();


    /**
     * Private defaults for the reminder, account statement, follow-up and letter texts. The
     * setters for rappelTxt and lettreTxt fall back to these when given empty text, and
     * placeholders such as {RESTE_A_PAYER}, {DEVISE} and {DOCTYPE} are kept as written.
     */
    private final static String RAPPELTXT
    = "Chère Cliente,\nCher Client,\n\n\n" +
            "Il y a quelques temps, nous vous avons envoyé une facture.\n\n" +
            "Entre-temps, la date d'échéance a été dépassée.\n\n" +
            "A ce jour, nous n'avons encore reçu aucun avis de paiement de la part de votre institution financière.\n\n" +
            "Peut-être n'avez-vous plus cette facture ? ...\n\n" +
            "Jetez donc un coup d'oeil en annexe, vous y trouverez une copie de votre facture.\n\n" +
            "Nous vous demandons d'avoir l'obligeance de verser le montant dans les cinq jours.\n\n" +
            "Si vous avez des questions concernant cette facture, n'hésitez pas à nous contacter.\n\n" +
            "Si le paiement a déjà été effectué, vous ne devez naturellement pas donner suite à la présente et nous vous remercions cordialement pour le paiement.\n\n" +
            "\nVeuillez agréer, Chère Cliente, Cher Client, l'expression de nos salutations distinguées.\n\n",

            COMPTETXT
            = "Chère Cliente,\nCher Client,\n\n\n" +
            "Vous trouverez ci-joint un récapitulatif de votre compte et des montants dus auprès de notre société.\n\n" +
            "Nous vous demandons pour la bonne règle de nos écritures, de nous adresser le règlement du montant total à payer ({RESTE_A_PAYER} {DEVISE}) le plus rapidement possible.\n\n" +
            "Dans le cas où celui-ci aurait été adressé entre temps, nous vous prions de ne pas tenir compte de la présente.\n\n" +
            "Nous vous prions de croire, Chère Cliente, Cher Client, l'expression de notre considération distinguées.\n\n",

            RELANCETXT
            = "Madame,\nMonsieur,\n\n\n" +
            "Il y a quelques temps, vous nous aviez indiqué votre accord pour l'établissement d'un {DOCTYPE}.\n\n" +
            "Depuis, nous sommes sans nouvelles de votre part.\n\n" +
            "Aussi, nous nous permettons de vous adresser ce nouveau courrier.\n\n" +
            "Dans le cas où vous de disposeriez plus de notre {DOCTYPE}, nous vous en fournissons une copie en annexe.\n\n" +
            "Si vous le souhaitez, nous serons heureux d'étudier avec vous toute modification que vous désireriez lui apporter. .\n\n" +
            "Pour ce faire, n'hésitez pas à nous contacter. C'est avec plaisir que nous répondrons à toutes vos questions.\n\n" +
            "\nEn attendant de vos nouvelles, nous vous prions d'agréer, Madame, Monsieur, l'expression de nos salutations distinguées.\n\n",

            LETTRETXT
            = "Chère Cliente,\nCher Client,\n\n\n" +
            "{Votre texte ici}.\n\n" +
            "\nVeuillez agréer, Chère Cliente, Cher Client, l'expression de nos salutations distinguées.\n\n";


    /**
     * The initialiser is 35, but propLoad's default for a missing key is "30", and setrappelDay
     * clamps negatives to 0.
     */
    public static int rappelDay = 35;
    /**
     * Read with equalsIgnoreCase, so "true" in the file is also accepted.
     */
    public static boolean rappelFinDeMois = false;


    /**
     * Default body for factureEmailTxt; propLoad uses it when the key is absent. {DOCID} and
     * {DOCSTATUS} remain as literal placeholders.
     */
    private final static String FACTUREEMAILTXT
    = "Vous trouverez ci-joint votre {DOCID}.\n\n" +
            "Vous constaterez que l'état du document est \"{DOCSTATUS}\"...\n\n" +
            "Vous pouvez visualiser et imprimer ce document à l'aide\n"+
            "de la visioneuse de fichiers PDF Adobe Reader\n"+
            "disponible gratuitement sur le site http://www.adobe.com ...\n\n";


    /**
     * Default for conditionsTxt; propLoad reuses it when the "conditionsTxt" key is missing.
     */
    private final static String
    CONDITIONSVENTETXT = "Toutes nos factures sont payables au comptant.\nEn cas de non-paiement au comptant, il sera dû par le débiteur un intérêt de 12% l'an à partir de la date de la facture et sans mise en demeure préalable.";
    /**
     * These start from the private constants. propSave writes all of them except
     * factureEmailSujet, and propLoad reads none but factureEmailSujet back, which therefore keeps
     * its initialiser in each run.
     */
    public static String
    rappelTxt = RAPPELTXT,
    rappelVille = "Ville",
    relanceTxt = RELANCETXT,
    compteTxt = COMPTETXT,
    lettreTxt = LETTRETXT,
    factureEmailTxt = FACTUREEMAILTXT,
    factureEmailSujet = "Votre {DOCID}...",
    factureEmailSignature = "",
    conditionsTxt = CONDITIONSVENTETXT
    ;

    /**
     * prn_conditionsBefore starts as true, but propLoad's default for a missing key is "FALSE".
     */
    public static boolean
    prn_conditions = false,prn_conditionsBefore = true
    ;

    /**
     * Persisted under the key "commentaireTxt", not under its field name.
     */
    public static String commentaire = "";

    /**
     * Both are upper-cased by their setters during propLoad. codeLocTVA selects the VAT profile
     * used by OptProfil and decides the result of isIamIntracom.
     */
    public static String LocDevise = "EUR",
    codeLocTVA = "BE";

    /**
     * Parallel to namePaysIntra: entry i here is the code for entry i there, and both hold 27
     * entries. Keep their lengths and order in step, or isoToPays returns the wrong name or goes
     * out of bounds.
     */
    public static String[] codePaysIntra = {
            "AT","BE","BG","CY","CZ","DE","DK","EE","EL","ES","FI","FR",
            "GB","HU","IE","IT","LT","LU","LV","MT","NL","PL","PT","RO","SE","SI","SK"
    };

    public static String[] namePaysIntra = {
    		"Oesterreich","Belgique","\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f","\u039a\u03cd\u03c0\u03c1\u03bf\u03c2","\u010cesk\u00e1 republika","Deutschland","Danmark",
    		"Eesti", "\u0395\u03bb\u03bb\u03ac\u03b4\u03b1", "Espa\u00f1a", "Suomi"
    		,"France","United Kingdom","Magyarorsz\u00e0g","Ireland","Italia","Lithuania","Luxembourg","Latvija","Malta","Nederland","Poland"
    		,"Portugal","Rom\u00e2nia","Sverige","Slovenia","Slovensko"
    };

    /**
     * Evaluated once at class initialisation, giving 27; replacing codePaysIntra later does not
     * update it.
     */
    public static int paysIntra = codePaysIntra.length;

    /**
     * Case-insensitive linear search that ends the loop by pushing i to the array length. For
     * example, "be" returns "Belgique", and an unknown code returns "".
     */
    public static String isoToPays(String iso)
    {
   	 String xpays = "";
        for(int i=0;i<codePaysIntra.length;i++)
   	 	if (codePaysIntra[i].compareToIgnoreCase(iso)==0)
           {
           	xpays=namePaysIntra[i];
           	i=codePaysIntra.length;
           }		
       return(xpays);
    }

    /**
     * True when the local VAT country code matches any listed code, ignoring case; with codeLocTVA
     * set to "CH" the result is false.
     */
    public static boolean isIamIntracom()
    {
   	 for(int i=0;i<codePaysIntra.length;i++)
   	 	if (codePaysIntra[i].equalsIgnoreCase(codeLocTVA))
   	 	{
   	 		return(true);
   	 	}
   		return(false);
    }
    /**
     * Requires both the local code and the client's code to be in the list. With local "BE",
     * client "fr" gives true; with local "CH", every client gives false.
     */
    public static boolean isIamIntracom(String isoClient)
    {
   	 if (isIamIntracom())
   	 {
            for(int i=0;i<codePaysIntra.length;i++)
	 	if (codePaysIntra[i].equalsIgnoreCase(isoClient))
	 	{
	 		return(true);
	 	}
   	 }
   		return(false);
    }


    /**
     * Mention texts that propLoad reloads, falling back to the same strings when the keys are
     * absent.
     */
    public static String
    intracommunautaire = "Livraison intracommunautaire.",
    cocontractant = "TVA à acquitter par le cocontractant.",
    exoneration = "TVA à 0,00%.";

    public static boolean
    facturationSimplifiee_ch = false;

    /**
     * Four rate and label pairs. propSave writes them through Compta.toPriceAmount, the first pair
     * under the keys "tauxTVA" and "exprTVA", and propLoad reads them back through Compta.parse
     * with comma-decimal defaults such as "21,00".
     */
    public static double tauxTVA1 =21;
    public static String exprTVA1 = "TVA Comprise à 21%.";
    public static double tauxTVA2 =12;
    public static String exprTVA2 = "TVA Comprise à 12%.";
    public static double tauxTVA3 =6;
    public static String exprTVA3 = "TVA Comprise à 6%.";
    public static double tauxTVA4 =0;
    public static String exprTVA4 = "";


    public static boolean
    factureOnTTC = false;

    /**
     * Bumped by forceNumberingEvent and by every numbering setter, including the four or more
     * setStartingIds calls made during propLoad. It is never reset, so callers detect a change by
     * comparing successive values from getNumberingEvent.
     */
    private static int numberingEvent = 0;

    /**
     * Used as indexes into startingIds and as the docType argument of getLastLicencedDoc and
     * get_fhd_fromDocType; propSave saves no starting id for NONE.
     */
    public static final int
    NONE = 0
    ,FACTURE = 1
    ,DEVIS = 2
    ,COMMANDE = 3
    ,LIVRAISON = 4
    ;
    
    /**
     * Lets other code signal a numbering change without going through a setter.
     */
    public static void forceNumberingEvent()
    {
   	 numberingEvent++;
    }
    public static int getNumberingEvent()
    {
	return(numberingEvent);
    }

    /**
     * Five slots, so indexes 0 to 4 are valid; any other type makes setStartingIds or
     * getStartingIds throw ArrayIndexOutOfBoundsException.
     */
    private static long[] startingIds = new long[5];

    /**
     * Bumps numberingEvent even when id equals the stored value.
     */
    public static void setStartingIds (int type,long id) {
        numberingEvent++;
        startingIds[type] = id;
    }

    public static long getStartingIds (int type) {
        return startingIds[type];
    }

    /**
     * propLoad assigns this field directly from "initialMois" instead of calling the setter, so
     * reloading it raises no numbering event.
     */
    private static int  initialMois = 1;
    public static void setInitialMois (int mois) {
        numberingEvent++;
        initialMois = mois;
    }

    public static int getInitialMois () {
        return initialMois;
    }

    private static boolean customFirstIndex = false;

    /**
     * Bumps the counter on every call, including when iscustom equals the current value; propLoad
     * bypasses this setter and assigns the field directly.
     */
    public static void setCustomFirstIndex (boolean iscustom) {
        numberingEvent++;
        customFirstIndex = iscustom;
    }

    /**
     * The setter, not the getter, bumps numberingEvent, so only a change counts as a numbering event.
     */
    public static boolean isCustomFirstIndex() {
        return customFirstIndex;
    }

    /**
     * Default pattern with {INVDATE} and {IDDOCUMENT} placeholders. propLoad assigns the field
     * directly and prefers the legacy key prn_refInNum when it is present.
     */
    private static String  NumberingFormat_doc =  "{INVDATE}/{IDDOCUMENT}";

    public static void setNumberingFormat_doc (String numFormat) {
        numberingEvent++;
        NumberingFormat_doc = numFormat;
    }

    public static String getNumberingFormat_doc () {
        return NumberingFormat_doc;
    }

    /**
     * Report pattern; propLoad takes the legacy key prn_RapportRefNum first when it exists.
     */
    private static String  NumberingFormat_rep =  "{IDDOCUMENT}";

    public static void setNumberingFormat_rep (String numFormat) {
        numberingEvent++;
        NumberingFormat_rep = numFormat;
    }

    public static String getNumberingFormat_rep () {
        return NumberingFormat_rep;
    }


    /**
     * Cached identifier; null until the first call of getBUID in a run.
     */
    private static String buid = null;

    /**
     * Loads buid.ini on the first call, taking its "buid" value or a fresh random UUID, and caches
     * the result. Inside this branch old_buid is always null, so the value is written back to
     * buid.ini on the first call of each run. If that write fails, the UUID returned now is not
     * kept, and the next run may generate another.
     */
    public static String getBUID()
    {
	if (buid==null)
	{
	        Properties defs = new Properties();
	        try {
	            FileInputStream fos = new FileInputStream(PZ.getUserDir()+"buid.ini");
	            defs.load(fos);
	            fos.close();
	        } catch (Exception e)
	        {
	        	// A missing or unreadable buid.ini leaves defs empty, so the getProperty default
	        	// produces a new UUID.
	        	System.out.println("Unable to load buid.ini...");
	        }

		String old_buid = buid;
		buid = defs.getProperty("buid",UUID.randomUUID().toString());
		if ((old_buid==null)||((old_buid!=null)&&(!old_buid.equals(buid))))
		{
                    defs.setProperty("buid", buid);
		    try {
			FileOutputStream fos = new FileOutputStream(PZ.getUserDir()+"buid.ini");
			defs.store(fos,"");
			fos.close();
		    } catch (Exception e) {System.out.println("Unable to store buid.ini..."); }
		}
	}
        return(buid);
    }




    public static boolean edit_askForDate = true;

    public static PrinterJob printJob = null;
    public static PageFormat pageFormat = null;
    public static Paper pp = null;
    public static boolean prn_oldmethods = true;

    /**
     * Page size in points. 596 × 0.0352777 is about 21.03 cm and 843 gives about 29.74 cm. These
     * fields are not final: propLoad replaces them with the default printer's paper when
     * evdalor.ini is missing, and then uses them as defaults for prn_widthA4 and prn_heightA4.
     */
    public static int PRN_WIDTHA4=596;
    public static int PRN_HEIGHTA4=843;
    /**
     * Live page size read by printerWidth, printerHeight and the printerPage* methods.
     */
    public static int prn_widthA4=PRN_WIDTHA4,
    prn_heightA4=PRN_HEIGHTA4;


    /**
     * Margins in points. 73 × 0.0352777 is about 2.58 cm, so with the defaults printerWidth
     * returns 596 − 73 − 73 = 450.
     */
    public static int prn_topMargin=73,
    prn_bottomMargin=73,
    prn_topSurMargin=0,
    prn_bottomSurMargin=0,
    prn_leftMargin=73,
    prn_rightMargin=73;

    /**
     * prn_iaMargin starts as true, but propLoad's default for a missing key is "FALSE".
     */
    public static boolean  prn_wideBody=false,
    prn_iaMargin=true;

    public static boolean prn_horizLines=false, prn_vertiLines=true, prn_tableborder=true;

    public static double prn_strokeSize=0.10;
    
    /**
     * Each font name starts from DEFAULT_FONTNAME, and propLoad uses the same value when the key
     * is missing.
     */
    public static String prn_fontNameAdresse= DEFAULT_FONTNAME,
    prn_fontName2 = DEFAULT_FONTNAME,
    prn_fontNameHeader= DEFAULT_FONTNAME,
    prn_fontNameFooter= DEFAULT_FONTNAME, 
    prn_fontNameCommentaires= DEFAULT_FONTNAME;
    
    public static int  prn_fontHeightHeader=10,
    prn_fontHeightFooter=6,
    prn_fontHeightCommentaires = 6,
    prn_fontHeightAdresse=10,
    prn_fontHeight3=8,
    prn_fontHeight4=6;


    /**
     * Final defaults for the address block and header panel. propLoad uses the literal texts "52",
     * "20" and "30", which match these values.
     */
    public static final double PRN_ADRESSEX=52;
    public static final double PRN_ADRESSEY=20;
    public static final double PRN_CARTOUCHEWIDTH=30;

    public static double prn_adresseX = PRN_ADRESSEX;
    public static double prn_adresseY = PRN_ADRESSEY;
    public static String prn_adresseContactDelim1 = "(",
    prn_adresseContactDelim2 = ")",
    prn_adresseLocaliteSeparator = "-";
    public static double prn_cartoucheWidth = PRN_CARTOUCHEWIDTH;
    /**
     * prn_footerPadding starts at 12, but propLoad's default for a missing key is "8".
     */
    public static double prn_cartouchePadding = 8,
    prn_footerPadding = 12
    ;
    public static String prn_cartoucheAlign = "top";
    public static double  prn_detailsDeltaY = 16.5;
    public static boolean prn_contactInAddress = false,
    prn_cpReverseInAddress = false;

    /**
     * The *13 names are fixed PNG file names under PZ.getUserDir(), where imported images are
     * stored. prn_logoFile and prn_bgFile hold a URL waiting to be imported; setprn_logofile and
     * setprn_BackGroundFile clear them after a completed import and save.
     */
    public static String
    prn_logoFile13 = "defaultLogo.png"
    ,prn_logoFile=""
    ,prn_bgFile13 = "defaultBG.png"
    ,prn_bgFile=""
    ;

    public static boolean
    prn_bgExpensive = true
    ,prn_bgFullPage = false
    ;

    /**
     * propLoad upper-cases prn_logoAlign when loading it; the two background alignments are stored
     * as given.
     */
    public static String  prn_bgVAlign="CENTER",
    prn_bgAlign="CENTER",
    prn_logoAlign="LEFT";

    /**
     * propLoad's defaults for missing keys differ from these initialisers; prn_hdtxt1 becomes
     * "Société", for example. The first four header lines also feed the default email signature
     * built in propLoad.
     */
    public static String
    prn_hdtxt1="adresse",
    prn_hdtxt2="cp - ville (pays)",
    prn_hdtxt3="Tel : +32 (0)4 000 00 00",
    prn_hdtxt4="Email : ",
    prn_hdtxt5="",
    prn_hdtxt6="",
    prn_hdtxt7="",
    prn_hdtxt8="";

    public static boolean  prn_hdline=true;

    /**
     * propLoad passes each footer line through autocorrect_footer, and three of them feed the
     * default email signature.
     */
    public static String
    prn_fttxt1="RC Lg",
    prn_fttxt2="Compte Bancaire :",
    prn_fttxt3="TVA BE-",
    prn_fttxt4="",
    prn_fttxt5="",
    prn_fttxt6="";


    public static boolean prn_ftline=true;
    public static String prn_ftVAlign="WBOTTOM";


    /**
     * prn_grid starts as true, but propLoad's default for a missing key is "FALSE".
     */
    public static boolean
    prn_grid=true,

    prn_header=true,
    prn_footer=true,
    prn_headerPDF=true,
    prn_footerPDF=true;

    public static int prn_PDFQuality=0;

    /**
     * prn_dynFact starts as false, but propLoad defaults it to "TRUE". When both prn_dynFact and
     * prn_separateComments load as true, propLoad turns prn_separateComments off and saves.
     */
    public static boolean
    prn_dateCol = true,
    prn_refCol = true,
    prn_acompte=true,
    prn_remiseCol=true,
    prn_prixInLivraison =false,
    prn_dynFact = false
    ,prn_separateComments =false,
    prn_montantTTC_BOLD = false,
    prn_APayerBar = false;


    /**
     * Labels printed on documents. get_fhd_fromDocType returns the first five lower-cased. Some
     * propLoad defaults differ from these initialisers, such as fhd_pourAccord becoming "SIGNATURE
     * POUR ACCORD", and fhd_montant_paye is neither saved nor loaded.
     */
    public static String
    fhd_fact="Facture",
    fhd_note="Note de crédit",
    fhd_devis="Devis",
    fhd_commande="Bon de commande",
    fhd_livraison = "Bon de livraison",
    fhd_nomPrenom="NOM Prénom",
    fhd_date="Date",
    fhd_datedu="du",
    fhd_tvaClient="TVA Client",
    fhd_tvqClient="TVQ Client",
    fhd_description="Description", fhd_prix="Prix Unit", fhd_quantite="Quantité", fhd_montant="Montant",fhd_montant_paye="Montant payé",
    fhd_tva="TVA",
    fhd_sousTotalHTVA="Sous-total HTVA",
    fhd_montantHTVA="Montant HTVA",fhd_montantTVAC="Montant TVAC",fhd_aPayer="A PAYER",fhd_acompte="Acompte",
    fhd_pourAcquit="POUR ACQUIT",
    fhd_pourAccord="POUR ACCORD",
    fhd_echeance="Conditions de paiement",
    fhd_recapitulatif="Récapitulatif",
    fhd_fiscalite="Fiscalité",
    fhd_ref="Réf",
    fhd_remise="Remise", fhd_remiseGlobale="Remise globale de",
    fhd_conditions="Conditions de vente", fhd_commentaires="Commentaires",
    fhd_annule="ANNULE",
    fhd_grandTotal = "Grand Total",

    fhd_RIB = "Relevé d'Identité Bancaire",
    fhd_RIB_code_banque = "Code Banque",
    fhd_RIB_code_guichet = "Code Guichet",
    fhd_RIB_n_de_compte = "N° de Compte",
    fhd_RIB_cle_rib = "Clé RIB",
    fhd_RIB_domiciliation = "Domiciliation",
    fhd_RIB_titulaire = "Titulaire"
    ;

    /**
     * propLoad reads each of these with the current field as its default, so a missing key keeps
     * the field's existing value instead of resetting it.
     */
    public static String
        rib_codeBanque = "",
	rib_codeGuichet = "",
        rib_numCompte = "",
        rib_cleRIB = "",
        rib_domiciliationBanque = "",
        rib_domiciliationVille = "",
        rib_domiciliationAgence = "", rib_domiciliationAdresse = "", rib_domiciliationCP = "", rib_domiciliationLocalite = "", rib_domiciliationPays = "",
        rib_iban = "", rib_bic = "",
        rib_titulaire = "", rib_titulaireAdresse = "", rib_titulaireCP = "", rib_titulaireVille = "", rib_titulairePays = ""
        ;


    public static boolean
    stk_active = false
	,
    stk_negativeValue = false,
    stk_onFacture = false
    ;
    /**
     * propLoad defaults stk_cnt to registrationLastFactureID and stk_cntL to
     * registrationLastLivraisonID, so those counters must be loaded first.
     */
    public static long
    stk_activationCnt = 0
	,stk_cnt = 0
	,stk_cntL = 0;

    /**
     * A comma-decimal text, kept as a string, not a number.
     */
    public static String stk_defaultQuant = "1,00";

    /**
     * Text and int forms of the 130 default; propLoad parses the text and prints a notice when the
     * loaded value differs from the int.
     */
    private final static String Const_maxDetails_str = "130";
    private final static int Const_maxDetails_int = 130;
    public static int maxDetails = Const_maxDetails_int;

    private final static String Const_maxArticles_str = "1000";
    private final static int Const_maxArticles_int = 1000;
    public static int maxArticles = Const_maxArticles_int;

    /**
     * Values waiting to be written to spool.ini. spool_setup copies the live values in, propSave
     * writes them when saveSpool is true, and the next propLoad applies and deletes the file.
     */
    public static int spool_maxDetails = Const_maxDetails_int,
    spool_maxArticles = Const_maxArticles_int,
    spool_deciX_X = Const_deciX_X_int,
    spool_sumX_X = Const_sumX_X_int;
    public static double spool_totX_X = Const_totX_X_double;

    private final static String Const_prn_maxDetails_str = "26";
    private final static int Const_prn_maxDetails_int = 26;
    /**
     * setprn_maxDetails clamps this between 2 and maxDetails.
     */
    public static int prn_maxDetails = Const_prn_maxDetails_int;

    public static boolean deviseEntiere = false;

    public static String language = "fr";

    /**
     * Shared instance used by the rest of the program; propSave and propLoad only take a local
     * alias of it.
     */
    public static Compta compta = new Compta();

    public static String smtpServer = "";
    /**
     * Defaults are port 25 and a delay of 5; propLoad reapplies both when the keys are absent.
     */
    public static int smtpPort = 25;
    public static String myEmailAdress = "";
    public static int smtpDelay = 5;
    public static boolean smtpUseSSL = false,
    smtpUseAUTH = false;
    public static String smtpAUTH_Login = "",
    smtpAUTH_Pass = "";

    /**
     * The date strings start from a fixed initial value, and propLoad also writes that value back
     * when it clears a registration.
     */
    public static String lastNotificationDate = "1/1/1970";
    public static int lastNotificationCnt = 0;
    public static String lastRegCheckDate = "1/1/1970",
    lastNotificationReg_FA = "",
    lastNotificationReg_DE = "",
    lastNotificationReg_CO = "",
    lastNotificationReg_LI = "",
    lastNotificationReg_ST = "";

    /**
     * Default command template with a {PDF} placeholder; propLoad restores it when the key is
     * absent.
     */
    public static String cmdPrintCommand = "lpr {PDF}";
    public static boolean usePrintCommand = false;

    /**
     * propSave writes "autosave"="TRUE" only when this is set. propLoad treats an autosave value
     * longer than one character as true, and the default "X" has length 1, so a missing key gives
     * false.
     */
    public static boolean isImportedFromBD4 = false;


    /**
     * Trims and ignores case, so " true " gives true; a null argument throws NullPointerException.
     * Many propLoad branches use case-sensitive compareTo("TRUE") instead, where "true" reads as
     * false.
     */
    public static boolean readBool(String st) {
        return st.trim().equalsIgnoreCase("TRUE");
    }

    /**
     * Produces the exact upper-case texts that the case-sensitive checks in propLoad expect.
     */
    public static String writeBool(boolean st) {
        return st ? "TRUE" : "FALSE";
    }

    /**
     * Builds a Font by family name and checks whether the resolved face name starts with the
     * requested family. When the JVM substitutes another font the check fails and "Default" is
     * returned.
     */
    public static String getDefaultFontName() {
        String n = "Default";
        Font test = new Font("Lucida Sans", Font.PLAIN, 12);
        if (test.getFontName().toUpperCase().startsWith("LUCIDA SANS")) {
            n = "Lucida Sans";
            System.out.println("AUTO-CONFIGURATION> POLICE RECOMMANDEE PAR DEFAUT TROUVEE : "+n);
        }
        // Holds only when the preferred family was not found, since n is then still "Default".
        if (n.toUpperCase().compareTo("DEFAULT")==0) {
            System.out.println("AUTO-CONFIGURATION> POLICE PAR DEFAUT RECOMMANDEE NON TROUVEE...");
        }
        return n;
    }

    /**
     * Any exception from PrinterJob.getPrinterJob leaves null. The print service may also be null,
     * in which case the queue is reported as unknown.
     */
    public static PrinterJob getDefaultPrintJob() {
        System.out.println("AUTO-CONFIGURATION> RECHERCHE DE LA FILE D'IMPRESSION PAR DEFAUT... PATIENTEZ...");
        PrinterJob printJob = null;
        try {
            printJob = PrinterJob.getPrinterJob();
        } catch (Exception ex) {
            ex.printStackTrace();
            printJob = null;
        }
        if (printJob != null) {
            try {
                System.out.print("AUTO-CONFIGURATION> FILE D'IMPRESSION TROUVEE : "+printJob.getJobName()+" sur ");
                if (printJob.getPrintService() != null) {
                    System.out.println(printJob.getPrintService().getName()+"...");
                } else {
                    System.out.println("INCONNU...");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            System.out.println("AUTO-CONFIGURATION> FILE D'IMPRESSION NON TROUVEE...");
        }
        return printJob;
    }

    /**
     * Lazily obtains printJob, then uses its defaultPage, or a bare PageFormat when there is no
     * job or an exception occurs. The result is also stored in the static pageFormat.
     */
    public static PageFormat getDefaultPageFormat() {
        PageFormat res = null;
        try {
            if (printJob == null) {
                printJob = getDefaultPrintJob();
            }
            res = (printJob != null) ? printJob.defaultPage() : new PageFormat();
        } catch (Exception ex) {
            res = new PageFormat();
        }
        pageFormat = res;
        return res;
    }

    /**
     * Builds a fresh format from the prn_* geometry; the locals shadow the static pageFormat and
     * pp, which stay untouched. With the defaults the paper is 596×843 with an imageable area at
     * (73,73) of size 450×697.
     */
    public static PageFormat getPageFormat() {
        PageFormat pageFormat = new PageFormat();
        Paper pp = new Paper();
        pp.setSize(printerPageWidth(), printerPageHeight());
        pp.setImageableArea(printerLeftMargin(), printerTopMargin(), printerWidth(), printerHeight());
        pageFormat.setPaper(pp);
        return pageFormat;
    }

    // A document list shorter than the recorded size invalidates all licence counters.
    protected static int getLastLicencedDoc(int docType) {
        // When PZ.factures is null the size check is skipped. Otherwise, with dataSize at 50 and
        // 48 invoices, all four counters and dataSize become -10, are saved, and -10 is returned.
        int res = 0;
        if ((PZ.factures != null) && (PZ.factures.size() < dataSize)) {
            System.out.println("WARNING DataSize:"+PZ.factures.size()+"!="+dataSize+"...");
            dataSize = -10;
            registrationLastFactureID = dataSize;
            registrationLastDevisID = dataSize;
            registrationLastCommandeID = dataSize;
            registrationLastLivraisonID = dataSize;
            propSave();
            res = dataSize;
            return res;
        }
        // Returns the counter for the requested type, cast to int; NONE or any other value yields
        // 0.
        if (docType == FACTURE) {
            res = (int) registrationLastFactureID;
        } else if (docType == DEVIS) {
            res = (int) registrationLastDevisID;
        } else if (docType == COMMANDE) {
            res = (int) registrationLastCommandeID;
        } else if (docType == LIVRAISON) {
            res = (int) registrationLastLivraisonID;
        }
        return res;
    }

    /**
     * Appends File.separator unless the path already ends with it, so "/tmp" becomes "/tmp/" on
     * Unix. An empty string throws StringIndexOutOfBoundsException from charAt(-1).
     */
    public static String dirReady(String dir) {
        String tmp = "";
        if (dir.charAt(dir.length()-1) == File.separator.charAt(0)) {
            tmp = dir;
        } else {
            tmp = dir.concat(File.separator);
        }
        return tmp;
    }

    /**
     * An empty argument keeps the current language.
     */
    public static void arg_setLanguage(String lang) {
        if (lang.length() > 0) {
            language = lang;
        }
    }

    /**
     * Caps the request at the current maxDetails, so "200" with 130 stays 130 while "50" lowers it
     * to 50. An empty string sets 0, and a non-numeric one throws NumberFormatException.
     */
    public static void arg_setMaxDetails(String expr) {
        int md = 0;
        if (expr.length() > 0) {
            md = Integer.parseInt(expr);
        }
        if (md > maxDetails) {
            md = maxDetails;
        }
        maxDetails = md;
    }

    /**
     * Stores the parsed value minus one unless that is below maxDetails, in which case
     * spool_maxDetails is kept. With maxDetails 130, "200" stores 199 and "100" leaves it
     * unchanged; either way saveSpool is set.
     */
    public static void spool_setMaxDetails(String expr) {
        int md = 0;
        if (expr.length() > 0) {
            md = Integer.parseInt(expr) - 1;
        }
        if (md < maxDetails) {
            md = spool_maxDetails;
        }
        spool_maxDetails = md;
        saveSpool = true;
    }

    /**
     * Same capping rule as arg_setMaxDetails, applied to maxArticles.
     */
    public static void arg_setMaxArticles(String expr) {
        int md = 0;
        if (expr.length() > 0) {
            md = Integer.parseInt(expr);
        }
        if (md > maxArticles) {
            md = maxArticles;
        }
        maxArticles = md;
    }

    /**
     * Snapshots the live limits and precision values into the spool fields and marks them for
     * writing by the next propSave.
     */
    public static void spool_setup() {
        spool_maxArticles = maxArticles;
        spool_maxDetails = maxDetails;
        spool_deciX_X = deciX_X;
        spool_sumX_X = sumX_X;
        spool_totX_X = totX_X;
        saveSpool = true;
    }

    /**
     * Cancels a pending spool write, so the next propSave skips spool.ini.
     */
    public static void spool_forbid() {
        saveSpool = false;
    }

    /**
     * A request at or above maxArticles passes unchanged. A lower one is raised to
     * PZ.articles.size() (after trim is called on it) when that is at least the request, and then
     * to no less than 1000. With maxArticles 5000 and a request of 800, 1200 articles give 1200
     * and 300 articles give 1000.
     */
    public static void spool_setMaxArticles(String expr) {
        int md = 0;
        if (expr.length() > 0) {
            md = Integer.parseInt(expr);
        }
        if (md < maxArticles) {
            PZ.articles.trim();
            if (PZ.articles.size() >= md) {
                md = PZ.articles.size();
            }
            if (md < Const_maxArticles_int) {
                md = Const_maxArticles_int;
            }
        }
        spool_maxArticles = md;
        saveSpool = true;
    }


    public static void setStk_active(boolean st) {
    	stk_active = st;
    }


    public static void setStk_defaultQuant (String key) {
    	stk_defaultQuant = key;
    }



    /**
     * Negative day counts become 0.
     */
    static public void setrappelDay(int days) {
        if (days < 0) days = 0;
        rappelDay = days;
    }

    /**
     * Empty text restores the default reminder; null throws NullPointerException.
     */
    static public void setrappelTxt(String txt) {
        if (txt.length() == 0) txt = RAPPELTXT;
        rappelTxt = txt;
    }

    static public void setlettreTxt(String txt) {
        if (txt.length() == 0) txt = LETTRETXT;
        lettreTxt = txt;
    }

    static public void setrappelVille(String txt) {
        if (txt.length() == 0) txt = "Ville";
        rappelVille = txt;
    }

    /**
     * Multiplies by 0.0352777 cm per unit, so 72 gives about 2.54 cm.
     */
    static public double pica2cm(int pica) {
        double cm = pica * 0.0352777;
        return cm;
    }


    /**
     * Inverse factor with rounding: 2.54 cm gives 72. A round trip through pica2cm can drop
     * fractions of a unit.
     */
    static public int cm2pica(double cm) {
        int pica = (int) Math.round(cm * 28.346519);
        return pica;
    }

    /**
     * Percentage of a length: 30 percent of 21 cm is 6.3 cm.
     */
    static public double pct2cm(double pct,double maxcm) {
        double cm = (maxcm*pct/100.0);
        return cm;
    }

    /**
     * Inverse of pct2cm; a maxcm of 0 yields Infinity or NaN.
     */
    static public double cm2pct(double cm,double maxcm) {
        double pct = cm/maxcm*100.0;
        return pct;
    }

    /**
     * The four margin methods only widen the int margin fields to double.
     */
    public static double printerLeftMargin( ) {
        double lmargin;
        lmargin = prn_leftMargin;
        return lmargin;
    }

    public static double printerTopMargin( ) {
        double tmargin;
        tmargin = prn_topMargin;
        return tmargin;
    }

    public static double printerRightMargin( ) {
        double lmargin;
        lmargin = prn_rightMargin;
        return lmargin;
    }

    public static double printerBottomMargin( ) {
        double tmargin;
        tmargin = prn_bottomMargin;
        return tmargin;
    }

    /**
     * Page width minus both margins, for example 596 − 73 − 73 = 450; wide margins can make it
     * negative.
     */
    public static double printerWidth( ) {
        int w = prn_widthA4 - prn_leftMargin - prn_rightMargin;
        double wd = w;
        return wd;
    }

    /**
     * Page height minus both margins, for example 843 − 73 − 73 = 697.
     */
    public static double printerHeight( ) {
        int w = prn_heightA4 - prn_topMargin - prn_bottomMargin;
        double wd = w;
        return wd;
    }

    public static double printerPageWidth( ) {
        int w = prn_widthA4;
        double wd = w;
        return wd;
    }

    public static double printerPageHeight( ) {
        int w = prn_heightA4;
        double wd = w;
        return wd;
    }

    /**
     * Upper-cases with the default locale, so "be" becomes "BE"; isIamIntracom and OptProfil then
     * see the upper-case code.
     */
    public static void set_codeLocTVA(String expr) {
        codeLocTVA = expr.toUpperCase();
    }

    public static void set_locDevise(String expr) {
        LocDevise = expr.toUpperCase();
    }

    public static void set_helpCodes(String expr) {
        helpCodes = expr;
    }

    /**
     * Wraps the code in angle brackets; adding the same code twice appends it twice.
     */
    public static void add_helpCodes(String expr) {
        helpCodes = helpCodes.concat("<"+expr+">");
    }

    /**
     * Looks for the bracketed form as a substring, so "A1" does not match a stored "<A12>".
     */
    public static boolean exists_helpCodes(String expr) {
        boolean res  = false;
        if (helpCodes.indexOf("<"+expr+">")>=0) { 
            res = true;
        }
        return(res);
    }

    /**
     * Clamps between 2 and maxDetails, with the upper bound checked last. If maxDetails is below 2
     * it wins: with maxDetails 1, a request of 5 gives 1.
     */
    public static void setprn_maxDetails(int v) {
        if (v < 2) {
            v = 2;
        }
        if (v>maxDetails) {
            v=maxDetails;
        }
        prn_maxDetails = v;
    }
    
    /**
     * When the stored logo PNG is missing, copies the bundled defaultLogo.png resource to a temp
     * file in 2048-byte chunks and imports it through setprn_logofile. If the resource cannot be
     * found, getResource returns null and the resulting exception is printed.
     */
    public static void check4defaultLogo() {
        File file = new File(PZ.getUserDir()+prn_logoFile13);
        if (!file.exists())
        {
            try {
                InputStream in_s = Options.class.getResource("defaultLogo.png").openStream();
                File tmpfile = File.createTempFile("tmp", ".png");
                FileOutputStream out_s = new FileOutputStream(tmpfile);
                int stb = 0;
                byte[] sb= new byte[2048];
                int ii=0;
                while ((stb = in_s.read(sb))!=-1)
                {
                    ii++;
                    out_s.write(sb, 0, stb);
                }
                in_s.close();
                out_s.close();
                PZ.clearAllCaches();
                // The temp file must still exist while setprn_logofile reads it through its URL,
                // so it is deleted only afterwards.
                setprn_logofile(tmpfile.toURI().toURL().toString());
                tmpfile.delete();
            } catch (Exception e)
            {			
            	e.printStackTrace();
            }
        }	
    }


    /**
     * Clears PZ.documentLogo, then loads the URL. A malformed URL returns early without clearing
     * prn_logoFile or saving. An image with a width or height below 1 shows an error dialog.
     * Otherwise the image replaces the PNG stored under prn_logoFile13.
     */
    public static void setprn_logofile(String expr) {
        String urlfile = "";
        PZ.documentLogo = null;
        if (expr.length() > 0) {
            urlfile =expr;

            ImageIcon ico = null;
            try {
                ico = new ImageIcon(new URL(urlfile));
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            Image logo= ico.getImage();
            // ImageIcon reports -1 for the size when the image could not be loaded, and that case
            // is caught here.
            if ((logo.getWidth(null) < 1) || (logo.getHeight(null) < 1)) {
		BLog.log("ERROR: Format de fichier image incompatible");
                MsgBox.ok(new Debugger(),"Erreur...","OptionPane.errorIcon", "Problème lors de l'insertion du fichier image "+urlfile+" dans le facturier.","Abandonner");
            } else {
                // Redraws onto an ARGB buffer so that ImageIO writes a PNG whatever the source
                // format, keeping transparency.
                BufferedImage bi = new BufferedImage(logo.getWidth(null), logo.getHeight(null), BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = (Graphics2D) bi.getGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.drawImage(logo, 0, 0, logo.getWidth(null),logo.getHeight(null), null);

                try  {
                    File file = new File(PZ.getUserDir()+prn_logoFile13);
                    if (file.exists())
                    {
                        file.delete();
                    }
                    file = new File(PZ.getUserDir()+prn_logoFile13);
                    ImageIO.write(bi, "png", file);
                } catch (IOException e) {
                    e.printStackTrace();
		    BLog.log("ERROR:"+e);
                    MsgBox.ok(new Debugger(),"Erreur...", "OptionPane.errorIcon", "Problème lors de l'insertion de "+expr+" dans la base de données.","Abandonner");
                }
            }
        }

        // Clearing the URL means the next propLoad calls setprn_logofile with an empty string,
        // which only clears PZ.documentLogo, while the stored PNG stays in place.
        prn_logoFile="";
        propSave();

    }

    /**
     * Returns its input unchanged; propLoad routes each footer line through it.
     */
    public static String autocorrect_footer(String src)
    {
    	String res = src;

    	return(res);
    }	
	

    /**
     * Removes the stored background PNG, if present; prn_bgFile is left as it is.
     */
    public static void setprn_ClearBackGroundFile() {
        File file = new File(PZ.getUserDir()+prn_bgFile13);
        if (file.exists())
        {
            file.delete();
        }
    }


    /**
     * Same import path as setprn_logofile, but writes under prn_bgFile13 and clears prn_bgFile. It
     * also clears PZ.documentLogo.
     */
    public static void setprn_BackGroundFile(String expr) {
        String f = "";
        PZ.documentLogo = null;
        if (expr.length() > 0) {
            f=expr;

            ImageIcon ico = null;
            try {
                ico = new ImageIcon(new URL(f));
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            Image logo= ico.getImage();
            if ((logo.getWidth(null) < 1) || (logo.getHeight(null) < 1)) {
		BLog.log("ERROR: Format de fichier image incompatible");
                MsgBox.ok(new Debugger(),"Erreur...","OptionPane.errorIcon", "Problème lors de l'insertion du fichier image "+f+" dans le facturier.","Abandonner");
            } else {
                BufferedImage bi = new BufferedImage(logo.getWidth(null), logo.getHeight(null), BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = (Graphics2D) bi.getGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.drawImage(logo, 0, 0, logo.getWidth(null),logo.getHeight(null), ico.getImageObserver());

                try  {
                    File file = new File(PZ.getUserDir()+prn_bgFile13);
                    if (file.exists())
                    {
                        file.delete();
                    }
                    file = new File(PZ.getUserDir()+prn_bgFile13);
                    ImageIO.write(bi, "png", file);
                } catch (IOException e) {
                    e.printStackTrace();
		    BLog.log("ERROR:"+e);
                    MsgBox.ok(new Debugger(),"Erreur...", "OptionPane.errorIcon", "Problème lors de l'insertion de "+expr+" dans la base de données.","Abandonner");
                }
            }
        }

        prn_bgFile="";
        propSave();

    }

    /**
     * FACTURE, NONE and any unknown type all fall back to the invoice label. The result is
     * lower-cased, so "Bon de commande" becomes "bon de commande".
     */
    public static String get_fhd_fromDocType(int typ)
    {
        String res = fhd_fact.toLowerCase();
        if (typ==DEVIS) {
            res = fhd_devis.toLowerCase();
        } else if (typ==COMMANDE) {
            res = fhd_commande.toLowerCase();			
        } else if (typ==LIVRAISON) {
            res = fhd_livraison.toLowerCase();			
        }

        return(res);
    }

    /**
     * This writes the full settings file, then the spool file if one is pending, and then updates
     * the certificate. It is called from the setters and from propLoad, so each call rewrites
     * evdalor.ini completely.
     */
    public static void propSave()
    {
        Compta euro = compta;

        // propSave writes "options_rev", so propLoad reads the stamped revision and the QC
        // migration condition holds only once.
        Properties defSet = new Properties();
        Properties spoolSet = new Properties();
        // Runs first, so any fixed key set below with the same name would replace the entry
        // written here.
        OptColors.writer(defSet);
        defSet.setProperty("options_rev",Integer.toString(options_rev));
        defSet.setProperty("defaultEditorFontSize",Integer.toString(defaultEditorFontSize));
        // Booleans are written as "TRUE" or "FALSE", the forms that propLoad's case-sensitive
        // checks accept.
        defSet.setProperty("show_prixAchat",show_prixAchat ? "TRUE" : "FALSE");


        defSet.setProperty("mTVA",mTVA);
        defSet.setProperty("compte1_mention",compte1_mention);
        defSet.setProperty("compte2_mention",compte2_mention);
        defSet.setProperty("compte3_mention",compte3_mention);
        defSet.setProperty("compte4_mention",compte4_mention);
        defSet.setProperty("compte5_mention",compte5_mention);

        defSet.setProperty("compte1_fx",compte1_fx);
        defSet.setProperty("compte2_fx",compte2_fx);
        defSet.setProperty("compte3_fx",compte3_fx);
        defSet.setProperty("compte4_fx",compte4_fx);
        defSet.setProperty("compte5_fx",compte5_fx);
        defSet.setProperty("fxGeneralMacro",fxGeneralMacro);
        defSet.setProperty("fxMacrosActivated",fxMacrosActivated ? "TRUE" : "FALSE");

        defSet.setProperty("news",news);

        defSet.setProperty("codeLocTVA", codeLocTVA);
        defSet.setProperty("facturationSimplifiee_ch", facturationSimplifiee_ch ? "TRUE" : "FALSE");

        defSet.setProperty("LocDevise", LocDevise);

        // Only the four document types are written; slot 0 (NONE) is never persisted.
        defSet.setProperty("startingIds_FACTURE", ""+startingIds[FACTURE]);
        defSet.setProperty("startingIds_DEVIS", ""+startingIds[DEVIS]);
        defSet.setProperty("startingIds_COMMANDE", ""+startingIds[COMMANDE]);
        defSet.setProperty("startingIds_LIVRAISON", ""+startingIds[LIVRAISON]);


        defSet.setProperty("initialMois", ""+initialMois);
        defSet.setProperty("customFirstIndex", customFirstIndex ? "TRUE" : "FALSE");
        defSet.setProperty("fhd_fact", fhd_fact);
        defSet.setProperty("fhd_note", fhd_note);
        defSet.setProperty("fhd_devis", fhd_devis);
        defSet.setProperty("fhd_commande", fhd_commande);
        defSet.setProperty("fhd_livraison",fhd_livraison);
        defSet.setProperty("fhd_nomPrenom",fhd_nomPrenom);
        defSet.setProperty("fhd_pourAccord",fhd_pourAccord);
        defSet.setProperty("fhd_date",fhd_date);
        defSet.setProperty("fhd_datedu",fhd_datedu);

        defSet.setProperty("fhd_tvaClient",fhd_tvaClient);
        defSet.setProperty("fhd_tvqClient",fhd_tvqClient);

        defSet.setProperty("fhd_description",fhd_description);
        defSet.setProperty("fhd_prix",fhd_prix);
        defSet.setProperty("fhd_quantite",fhd_quantite);
        defSet.setProperty("fhd_montant",fhd_montant);
        defSet.setProperty("fhd_tva",fhd_tva);
        defSet.setProperty("fhd_sousTotalHTVA",fhd_sousTotalHTVA);
        defSet.setProperty("fhd_montantHTVA",fhd_montantHTVA);
        defSet.setProperty("fhd_montantTVAC",fhd_montantTVAC);
        defSet.setProperty("fhd_aPayer",fhd_aPayer);
        defSet.setProperty("fhd_acompte",fhd_acompte);
        defSet.setProperty("fhd_pourAcquit",fhd_pourAcquit);
        defSet.setProperty("fhd_echeance",fhd_echeance);
        defSet.setProperty("fhd_recapitulatif",fhd_recapitulatif);
        defSet.setProperty("fhd_fiscalite",fhd_fiscalite);
        defSet.setProperty("fhd_ref",fhd_ref);
        defSet.setProperty("fhd_remise",fhd_remise);
        defSet.setProperty("fhd_remiseGlobale",fhd_remiseGlobale);
        defSet.setProperty("fhd_conditions",fhd_conditions);
        defSet.setProperty("fhd_commentaires",fhd_commentaires);
        defSet.setProperty("fhd_annule",fhd_annule);
        defSet.setProperty("fhd_grandTotal",fhd_grandTotal);

        defSet.setProperty("fhd_RIB",fhd_RIB);
        defSet.setProperty("fhd_RIB_code_banque",fhd_RIB_code_banque);
        defSet.setProperty("fhd_RIB_code_guichet",fhd_RIB_code_guichet);
        defSet.setProperty("fhd_RIB_n_de_compte",fhd_RIB_n_de_compte);
        defSet.setProperty("fhd_RIB_cle_rib",fhd_RIB_cle_rib);
        defSet.setProperty("fhd_RIB_domiciliation",fhd_RIB_domiciliation);
        defSet.setProperty("fhd_RIB_titulaire",fhd_RIB_titulaire);
        
        defSet.setProperty("rib_codeBanque",rib_codeBanque);
        defSet.setProperty("rib_codeGuichet",rib_codeGuichet);
        defSet.setProperty("rib_numCompte",rib_numCompte);
        defSet.setProperty("rib_cleRIB",rib_cleRIB);
        defSet.setProperty("rib_domiciliationBanque",rib_domiciliationBanque);
        defSet.setProperty("rib_domiciliationVille",rib_domiciliationVille);
        defSet.setProperty("rib_domiciliationAgence",rib_domiciliationAgence);
        defSet.setProperty("rib_domiciliationAdresse",rib_domiciliationAdresse);
        defSet.setProperty("rib_domiciliationCP",rib_domiciliationCP);
        defSet.setProperty("rib_domiciliationLocalite",rib_domiciliationLocalite);
        defSet.setProperty("rib_domiciliationPays",rib_domiciliationPays);
        defSet.setProperty("rib_iban",rib_iban);
        defSet.setProperty("rib_bic",rib_bic);
        defSet.setProperty("rib_titulaire",rib_titulaire);
        defSet.setProperty("rib_titulaireAdresse",rib_titulaireAdresse);
        defSet.setProperty("rib_titulaireCP",rib_titulaireCP);
        defSet.setProperty("rib_titulaireVille",rib_titulaireVille);
        defSet.setProperty("rib_titulairePays",rib_titulairePays);

	defSet.setProperty("registrationFactures",registrationFactures);
        defSet.setProperty("registrationDevis",registrationDevis);
        defSet.setProperty("registrationCommandes",registrationCommandes);
        defSet.setProperty("registrationLivraisons",registrationLivraisons);
        defSet.setProperty("registrationStock",registrationStock);
        defSet.setProperty("registrationFacturesEmail",registrationFacturesEmail);
        defSet.setProperty("registrationDevisEmail",registrationDevisEmail);
        defSet.setProperty("registrationCommandesEmail",registrationCommandesEmail);
        defSet.setProperty("registrationLivraisonsEmail",registrationLivraisonsEmail);
        defSet.setProperty("registrationStockEmail",registrationStockEmail);

        // Short key names; propLoad reads back the same four keys, so renaming one here requires
        // renaming it there.
        defSet.setProperty("deltafa",""+registrationLastFactureID);
        defSet.setProperty("deltade",""+registrationLastDevisID);
        defSet.setProperty("deltaco",""+registrationLastCommandeID);
        defSet.setProperty("deltali",""+registrationLastLivraisonID);

        defSet.setProperty("dataSize",""+dataSize);
        defSet.setProperty("touchKey",touchKey);

        // Digest of the licence counters, checked again on load
        Certification localCert = new Certification();
        // The digest input is "*fa*de*co*li*dataSize*touchKey*". Counters 10, 3, 0 and 0 with
        // dataSize 12 and touchKey "X" give "*10*3*0*0*12*X*". propLoad rebuilds the same text, so
        // any change of format must be made in both places.
        defSet.setProperty("dddddt",localCert.computeDigest("*"+registrationLastFactureID+"*"+registrationLastDevisID+"*"+registrationLastCommandeID
                    +"*"+registrationLastLivraisonID+"*"+dataSize+"*"+touchKey+"*"));

        defSet.setProperty("regCertification",regCertification);



        defSet.setProperty("helpCodes", helpCodes);
        defSet.setProperty("usePrintCommand",usePrintCommand ? "TRUE" : "FALSE" );  
        defSet.setProperty("cmdPrintCommand",cmdPrintCommand );
            
        defSet.setProperty("developperKit", developperKit ? "TRUE" : "FALSE" );
        defSet.setProperty("helpEnable",writeBool(helpEnable));

        // The autosave key is omitted when the flag is off, and propLoad then falls back to its
        // one-character default.
        if (isImportedFromBD4)
            defSet.setProperty("autosave", "TRUE");
        defSet.setProperty("prn_wideBody",prn_wideBody ? "TRUE" : "FALSE");
        defSet.setProperty("prn_iaMargin",prn_iaMargin ? "TRUE" : "FALSE");
        defSet.setProperty("prn_horizLines",prn_horizLines ? "TRUE" : "FALSE");
        defSet.setProperty("prn_vertiLines",prn_vertiLines ? "TRUE" : "FALSE");
        defSet.setProperty("prn_tableborder",prn_tableborder ? "TRUE" : "FALSE");
        defSet.setProperty("prn_oldmethods",prn_oldmethods ? "TRUE" : "FALSE");
        defSet.setProperty("toolTipsEnable",toolTipsEnable ? "TRUE" : "FALSE");
        defSet.setProperty("edit_askForDate",edit_askForDate ? "TRUE" : "FALSE");


        defSet.setProperty("tauxTVA",Compta.toPriceAmount(tauxTVA1));
        defSet.setProperty("exprTVA",exprTVA1);
        defSet.setProperty("tauxTVA2",Compta.toPriceAmount(tauxTVA2));
        defSet.setProperty("exprTVA2",exprTVA2);
        defSet.setProperty("tauxTVA3",Compta.toPriceAmount(tauxTVA3));
        defSet.setProperty("exprTVA3",exprTVA3);
        defSet.setProperty("tauxTVA4",Compta.toPriceAmount(tauxTVA4));
        defSet.setProperty("exprTVA4",exprTVA4);

        defSet.setProperty("echeance",echeance);
        defSet.setProperty("echeanceLivr",echeanceLivr);

        defSet.setProperty("intracommunautaire",intracommunautaire);
        defSet.setProperty("cocontractant",cocontractant);
        defSet.setProperty("exoneration",exoneration);



        defSet.setProperty("prn_widthA4",""+prn_widthA4);
        defSet.setProperty("prn_heightA4",""+prn_heightA4);
        defSet.setProperty("prn_topMargin",""+prn_topMargin);
        defSet.setProperty("prn_strokeSize",""+prn_strokeSize);
        defSet.setProperty("prn_bottomMargin",""+prn_bottomMargin);
        defSet.setProperty("prn_topSurMargin",""+prn_topSurMargin);
        defSet.setProperty("prn_bottomSurMargin",""+prn_bottomSurMargin);
        
        defSet.setProperty("prn_leftMargin",""+prn_leftMargin);
        defSet.setProperty("prn_rightMargin",""+prn_rightMargin);

        defSet.setProperty("prn_fontHeightAdresse",""+prn_fontHeightAdresse);
        defSet.setProperty("prn_fontNameAdresse",prn_fontNameAdresse);
        defSet.setProperty("prn_fontHeightHeader",""+prn_fontHeightHeader);
        defSet.setProperty("prn_fontNameHeader",prn_fontNameHeader);
        defSet.setProperty("prn_fontHeightFooter",""+prn_fontHeightFooter);
        defSet.setProperty("prn_fontNameFooter",prn_fontNameFooter);
        defSet.setProperty("prn_fontHeightCommentaires",""+prn_fontHeightCommentaires);
        defSet.setProperty("prn_fontNameCommentaires",prn_fontNameCommentaires);
        defSet.setProperty("prn_fontName2",prn_fontName2);
        defSet.setProperty("prn_fontHeight3",""+prn_fontHeight3);
        defSet.setProperty("prn_fontHeight4",""+prn_fontHeight4);


        // The key is spelled "prn_logofile" while the field is prn_logoFile; propLoad reads the
        // same lower-case key.
        defSet.setProperty("prn_logofile",prn_logoFile);
        defSet.setProperty("prn_bgfile",prn_bgFile);
        defSet.setProperty("prn_bgExpensive",prn_bgExpensive ? "TRUE" : "FALSE");
        defSet.setProperty("prn_bgFullPage",prn_bgFullPage ? "TRUE" : "FALSE");
        defSet.setProperty("prn_bgVAlign",prn_bgVAlign);
        defSet.setProperty("prn_bgAlign",prn_bgAlign);
        defSet.setProperty("prn_ftVAlign",prn_ftVAlign);
        defSet.setProperty("prn_logoAlign",prn_logoAlign);

        defSet.setProperty("prn_hdtxt1",prn_hdtxt1);
        defSet.setProperty("prn_hdtxt2",prn_hdtxt2);
        defSet.setProperty("prn_hdtxt3",prn_hdtxt3);
        defSet.setProperty("prn_hdtxt4",prn_hdtxt4);
        defSet.setProperty("prn_hdtxt5",prn_hdtxt5);
        defSet.setProperty("prn_hdtxt6",prn_hdtxt6);
        defSet.setProperty("prn_hdtxt7",prn_hdtxt7);
        defSet.setProperty("prn_hdtxt8",prn_hdtxt8);

        defSet.setProperty("prn_hdline",prn_hdline ? "TRUE" : "FALSE");

        defSet.setProperty("prn_conditions",prn_conditions ? "TRUE" : "FALSE");
        defSet.setProperty("prn_conditionsBefore",prn_conditionsBefore ? "TRUE" : "FALSE");
        defSet.setProperty("prn_prixInLivraison",prn_prixInLivraison ? "TRUE" : "FALSE");

        defSet.setProperty("prn_contactInAddress",prn_contactInAddress ? "TRUE" : "FALSE");
        defSet.setProperty("prn_cpReverseInAddress",prn_cpReverseInAddress ? "TRUE" : "FALSE");
        defSet.setProperty("prn_adresseContactDelim1",prn_adresseContactDelim1);
        defSet.setProperty("prn_adresseContactDelim2",prn_adresseContactDelim2);
        defSet.setProperty("prn_adresseLocaliteSeparator",prn_adresseLocaliteSeparator);

        defSet.setProperty("prn_fttxt1",prn_fttxt1);
        defSet.setProperty("prn_fttxt2",prn_fttxt2);
        defSet.setProperty("prn_fttxt3",prn_fttxt3);
        defSet.setProperty("prn_fttxt4",prn_fttxt4);
        defSet.setProperty("prn_fttxt5",prn_fttxt5);
        defSet.setProperty("prn_fttxt6",prn_fttxt6);

        defSet.setProperty("prn_ftline",prn_ftline ? "TRUE" : "FALSE");
        // Capitalised key names ("prn_AdresseX" and so on) that propLoad reads back exactly.
        defSet.setProperty("prn_AdresseX",""+prn_adresseX);
        defSet.setProperty("prn_AdresseY",""+prn_adresseY);
        defSet.setProperty("prn_CartoucheWidth",""+prn_cartoucheWidth);
        defSet.setProperty("prn_CartouchePadding",""+prn_cartouchePadding);
        defSet.setProperty("prn_footerPadding",""+prn_footerPadding);
        defSet.setProperty("prn_CartoucheAlign",prn_cartoucheAlign);
        defSet.setProperty("prn_detailsDeltaY",""+prn_detailsDeltaY);


        defSet.setProperty("prn_maxDetails",""+prn_maxDetails);

        // Only the new keys are written. Because defSet starts empty, the legacy prn_refInNum and
        // prn_RapportRefNum keys disappear on the first save, and later loads use these.
        defSet.setProperty("NumberingFormat_doc", NumberingFormat_doc);
        defSet.setProperty("NumberingFormat_rep", NumberingFormat_rep);

        defSet.setProperty("prn_APayerBar",writeBool(prn_APayerBar));
        defSet.setProperty("smtpServer", smtpServer);
        defSet.setProperty("smtpPort",""+smtpPort);
        defSet.setProperty("smtpDelay",""+smtpDelay);
        defSet.setProperty("smtpUseSSL",smtpUseSSL ? "TRUE" : "FALSE");
        defSet.setProperty("smtpUseAUTH",smtpUseAUTH ? "TRUE" : "FALSE");
        defSet.setProperty("smtpAUTH_Login",smtpAUTH_Login);
        defSet.setProperty("smtpAUTH_Pass",smtpAUTH_Pass);
        // The key is spelled "myEmailAddress" while the field has a single d; propLoad uses the
        // same key.
        defSet.setProperty("myEmailAddress", myEmailAdress);
        defSet.setProperty("factureEmailTxt",factureEmailTxt);
        defSet.setProperty("factureEmailSignature",factureEmailSignature);


        defSet.setProperty("factureOnTTC", factureOnTTC ? "TRUE" : "FALSE");
        defSet.setProperty("deviseEntiere", deviseEntiere ? "TRUE" : "FALSE");
        defSet.setProperty("prn_header", prn_header ? "TRUE" : "FALSE");
        defSet.setProperty("prn_footer", prn_footer ? "TRUE" : "FALSE");
        defSet.setProperty("prn_headerPDF", prn_headerPDF ? "TRUE" : "FALSE");
        defSet.setProperty("prn_montantTTC_BOLD", prn_montantTTC_BOLD ? "TRUE" : "FALSE");
        
        defSet.setProperty("prn_footerPDF", prn_footerPDF ? "TRUE" : "FALSE");
        defSet.setProperty("prn_grid", prn_grid ? "TRUE" : "FALSE");
        defSet.setProperty("prn_dateCol", prn_dateCol ? "TRUE" : "FALSE");
        defSet.setProperty("prn_remiseCol", prn_remiseCol ? "TRUE" : "FALSE");
        defSet.setProperty("prn_refCol", prn_refCol ? "TRUE" : "FALSE");
        defSet.setProperty("prn_acompte", prn_acompte ? "TRUE" : "FALSE");

        defSet.setProperty("prn_dynFact", prn_dynFact ? "TRUE" : "FALSE");
        defSet.setProperty("prn_separateComments", prn_separateComments ? "TRUE" : "FALSE");
        defSet.setProperty("prn_PDFQuality", ""+prn_PDFQuality);

        defSet.setProperty("rappelDay",""+rappelDay);
        defSet.setProperty("rappelFinDeMois", rappelFinDeMois ? "TRUE" : "FALSE");
        defSet.setProperty("livraisonDay", ""+livraisonDay);

        defSet.setProperty("rappelTxt",rappelTxt);
        defSet.setProperty("lettreTxt",lettreTxt);


        defSet.setProperty("rappelVille",rappelVille);
        defSet.setProperty("relanceTxt",relanceTxt);
        defSet.setProperty("conditionsTxt",conditionsTxt);
        defSet.setProperty("commentaireTxt",commentaire);
        defSet.setProperty("compteClientTxt",compteTxt);

        if (stk_active) defSet.setProperty("stk_active","TRUE");
        else defSet.setProperty("stk_active","FALSE");

        if (stk_onFacture) defSet.setProperty("stk_onFacture","TRUE");
        else defSet.setProperty("stk_onFacture","FALSE");

        if (stk_negativeValue) defSet.setProperty("stk_negativeValue","TRUE");
        else defSet.setProperty("stk_negativeValue","FALSE");

        defSet.setProperty("stk_defaultQuant",stk_defaultQuant);
        defSet.setProperty("stk_cnt",""+stk_cnt);
        defSet.setProperty("stk_cntL",""+stk_cntL);
        defSet.setProperty("stk_activationCnt",""+stk_activationCnt);
	
        defSet.setProperty("lastNotificationDate",lastNotificationDate);
        defSet.setProperty("lastNotificationCnt",""+lastNotificationCnt);

        defSet.setProperty("lastRegCheckDate",lastRegCheckDate);
        defSet.setProperty("lastNotificationReg_FA",lastNotificationReg_FA);
        defSet.setProperty("lastNotificationReg_DE",lastNotificationReg_DE);
        defSet.setProperty("lastNotificationReg_CO",lastNotificationReg_CO);
        defSet.setProperty("lastNotificationReg_LI",lastNotificationReg_LI);
        defSet.setProperty("lastNotificationReg_ST",lastNotificationReg_ST);

        // After a spool has been applied, these hold the spool values, so the spool settings
        // persist in evdalor.ini from then on.
        defSet.setProperty("maxDetails",""+maxDetails);
        defSet.setProperty("maxArticles",""+maxArticles);	
        defSet.setProperty("deciX_X",""+deciX_X);
        defSet.setProperty("sumX_X",""+sumX_X);
        defSet.setProperty("totX_X",""+totX_X);
        // A failed write logs warning 1201 and carries on, so the spool and certificate steps
        // still run.
        try {
	    FileOutputStream fos = new FileOutputStream(PZ.getUserDir()+"evdalor.ini");
	    defSet.store(fos,"");
	    fos.close();
	} catch (IOException e) { BLog.warn(1201); }

	// saveSpool is cleared only after spool.ini is stored, so a failed write is retried by the
	// next save.
	if (saveSpool)
	{
            spoolSet.setProperty("spool_maxDetails",""+spool_maxDetails);
            spoolSet.setProperty("spool_maxArticles",""+spool_maxArticles);
            spoolSet.setProperty("spool_deciX_X",""+spool_deciX_X);
            spoolSet.setProperty("spool_sumX_X",""+spool_sumX_X);
            spoolSet.setProperty("spool_totX_X",""+spool_totX_X);
            try {
	        FileOutputStream spos = new FileOutputStream(PZ.getUserDir()+"spool.ini");
	        spoolSet.store(spos,"");
	        spos.close();
                saveSpool = false;
                BLog.log("Sauvegarde du fichier spool de configuration...");
	    } catch (IOException e) { BLog.warn(1203); }
	}
	
	if (inABUSE_ProtectedMode) {
            System.out.println("Warning: Options check Err#0768...");
            CertifUser.revocation();
	} else {
            // When cUser.status is false only a warning is printed and no certificate is written.
            CertifUser cUser = new CertifUser();
            if (cUser.status) {
                    // Each type's pair is copied only when its licence code passes: 1 factures, 2
                    // devis, 5 commandes, 6 livraisons, 3 stock; otherwise an empty pair is
                    // stored.
                    if (PZ.checkLicence(1)) {
	                cUser.regFactures 		= registrationFactures;
        	        cUser.emailFactures 		= registrationFacturesEmail;
                    } else {
	                cUser.regFactures 		= "";
        	        cUser.emailFactures 		= "";
	            }
                    if (PZ.checkLicence(2)) {
                        cUser.regDevis 			= registrationDevis;
                        cUser.emailDevis 		= registrationDevisEmail;
                    } else {
    	                cUser.regDevis 			= "";
                        cUser.emailDevis 		= "";
                    }
                    if (PZ.checkLicence(5)) {
                        cUser.regCommandes 		= registrationCommandes;
                        cUser.emailCommandes 		= registrationCommandesEmail;
	            } else {
	                cUser.regCommandes 		= "";
	                cUser.emailCommandes 		= "";
	            }
                    if (PZ.checkLicence(6)) {
    	                cUser.regLivraisons 		= registrationLivraisons;
        	        cUser.emailLivraisons 		= registrationLivraisonsEmail;
	            } else {
	                cUser.regLivraisons 		= "";
        	        cUser.emailLivraisons 		= "";
	            }
	            if (PZ.checkLicence(3)) {
        	        cUser.regStock 			= registrationStock;
                        cUser.emailStock 		= registrationStockEmail;
                    } else {
	                cUser.regStock 			= "";
        	        cUser.emailStock 		= "";
                    }
	
	            // A failed certificate save leads to CertifUser.revocation.
	            if (!cUser.save()) {
        	        System.out.println("Warning: Options check Err#0766...");
                	CertifUser.revocation();
	            }
	        } else {
        	    System.out.println("Warning: Options check Err#0767...");
	        }
	    }
	}

	/**
	 * Reads the main file and the spool, then loads the fields in order, runs the licence checks
	 * and reconciles with CertifUser. It then applies the spool, checks prn_separateComments
	 * against prn_dynFact, runs the QC step, stamps the revision, saves, and finally imports the
	 * logo. A non-numeric integer value in the file throws NumberFormatException out of this
	 * method.
	 */
	public static void propLoad()
	{
            Compta euro = compta;
            Properties defSet = new Properties();
            Properties spoolSet = new Properties();
            String rawPropFile = "";
            boolean 
                existsRegistrationLivraisons = false
		,existsRegistrationCommandes = false
		,isEvdaLor4Valid = false
            ;
            // The file is read twice: once as Properties, and once raw, line by line, to see which
            // key names appear. "registrationCommandesEmail" also starts with
            // "registrationCommandes", so either key sets the flag, and likewise for livraisons.
            try {
                FileInputStream fos = new FileInputStream(PZ.getUserDir()+"evdalor.ini");
		defSet.load(fos);
		fos.close();
		RandomAccessFile ros = new RandomAccessFile(PZ.getUserDir()+"evdalor.ini", "r");
                String tmpRos = "";
                // The loop starts with an empty string and stops when readLine returns null at end
                // of file.
                while (tmpRos != null) {
                    rawPropFile += "\n"+tmpRos;
                    if (tmpRos.startsWith("registrationCommandes")) {
                        existsRegistrationCommandes = true;
                    }
                    if (tmpRos.startsWith("registrationLivraisons")) {
                        existsRegistrationLivraisons = true;
                    }
                    tmpRos = ros.readLine();
                }
                ros.close();
                if (existsRegistrationCommandes && existsRegistrationLivraisons)
                {
            	    isEvdaLor4Valid = true;
            	}

                // iniFile is set only when evdalor.ini loaded without an IOException.
                iniFile = true; 	
            } catch (IOException e) {
                // With no evdalor.ini, the page size and margins come from the default print queue.
                // The values are in points and are rounded to int. Example: an imageable area
                // starting at x=72.0 with width 451.3 on a 595.3 page gives left 72 and right
                // round(595.3-523.3)=72.
                BLog.warn(1200);
                printJob = getDefaultPrintJob();
                pageFormat = getDefaultPageFormat();
                pp = pageFormat.getPaper();

                // These overwrite the default page size, which serves as the default for
                // prn_widthA4 and prn_heightA4 further down; the margins set here likewise become
                // the defaults for the margin keys.
                PRN_WIDTHA4 = (int)Math.round(pp.getWidth());
                PRN_HEIGHTA4 = (int)Math.round(pp.getHeight());
                prn_topMargin=(int)Math.round(pp.getImageableY());
                prn_bottomMargin=(int)Math.round(pp.getHeight()-(pp.getImageableY()+pp.getImageableHeight()));
                prn_leftMargin=(int)Math.round(pp.getImageableX());
                prn_rightMargin=(int)Math.round(pp.getWidth()-(pp.getImageableX()+pp.getImageableWidth()));
            }

            // The spool is read once and then deleted. loadSpool is set only when the delete
            // succeeds, so a file that cannot be deleted logs warning 1202 and is not applied. A
            // missing spool.ini is ignored.
            try {
                FileInputStream spos = new FileInputStream(PZ.getUserDir()+"spool.ini");
                spoolSet.load(spos);
                spos.close();
                BLog.log("Chargement d'un spool de configuration...");
                iniFile = true; 
                File spoolIni = new File(PZ.getUserDir()+"spool.ini");
                if (spoolIni.delete()) {
                    BLog.log("Vidange du spool de configuration...");
                    loadSpool = true;
                } else {
                    BLog.warn(1202);
                }
            } catch (IOException e) {
            }

            try {
                // A missing or non-integer value gives 0, which is below 31063 and so makes the QC
                // step eligible.
                options_rev = Integer.parseInt(defSet.getProperty("options_rev","0"));
            } catch (Exception e) {
                options_rev = 0;
            }

            mTVA = defSet.getProperty("mTVA","TVA");
            compte1_mention = defSet.getProperty("compte1_mention","");
            compte2_mention = defSet.getProperty("compte2_mention","");
            compte3_mention = defSet.getProperty("compte3_mention","");
            compte4_mention = defSet.getProperty("compte4_mention","");
            compte5_mention = defSet.getProperty("compte5_mention","");

            compte1_fx = defSet.getProperty("compte1_fx","");
            compte2_fx = defSet.getProperty("compte2_fx","");
            compte3_fx = defSet.getProperty("compte3_fx","");
            compte4_fx = defSet.getProperty("compte4_fx","");
            compte5_fx = defSet.getProperty("compte5_fx","");
            fxGeneralMacro = defSet.getProperty("fxGeneralMacro","");
            if (defSet.getProperty("fxMacrosActivated","FALSE").compareTo("TRUE")==0) {
                fxMacrosActivated = true;
            } else {
                fxMacrosActivated = false;
            }

            // Goes through the setters so that both codes are upper-cased.
            set_codeLocTVA(defSet.getProperty("codeLocTVA","BE"));
            set_locDevise(defSet.getProperty("LocDevise","EUR"));

            // The new key is read first, then a legacy key overrides it when present, with -9
            // treated as "absent". For example, startingIds_FACTURE=1 together with startId=500
            // gives 500. Each call bumps numberingEvent.
            setStartingIds(FACTURE,Long.parseLong(defSet.getProperty("startingIds_FACTURE","1")));
            if (Long.parseLong(defSet.getProperty("startId","-9"))!=-9) {
                setStartingIds(FACTURE,Long.parseLong(defSet.getProperty("startId","1")));
            }
            setStartingIds(DEVIS,Long.parseLong(defSet.getProperty("startingIds_DEVIS","1")));
            if (Long.parseLong(defSet.getProperty("startIdDevis","-9"))!=-9) {
                setStartingIds(DEVIS,Long.parseLong(defSet.getProperty("startIdDevis","1")));
            }
            setStartingIds(COMMANDE,Long.parseLong(defSet.getProperty("startingIds_COMMANDE","1")));
            if (Long.parseLong(defSet.getProperty("startIdCommande","-9"))!=-9) {
                setStartingIds(COMMANDE,Long.parseLong(defSet.getProperty("startIdCommande","1")));
            }
            setStartingIds(LIVRAISON,Long.parseLong(defSet.getProperty("startingIds_LIVRAISON","1")));
            if (Long.parseLong(defSet.getProperty("startIdLivraison","-9"))!=-9) {
                setStartingIds(LIVRAISON,Long.parseLong(defSet.getProperty("startIdLivraison","1")));
            }






            // Assigned directly, so no numbering event is raised.
            customFirstIndex = defSet.getProperty("customFirstIndex", "FALSE").compareTo("TRUE") == 0;

            registrationFactures = defSet.getProperty("registrationFactures","");
            registrationDevis = defSet.getProperty("registrationDevis","");
            registrationCommandes = defSet.getProperty("registrationCommandes","");
            registrationLivraisons = defSet.getProperty("registrationLivraisons","");
            registrationStock = defSet.getProperty("registrationStock","");
            registrationFacturesEmail = defSet.getProperty("registrationFacturesEmail","");
            registrationDevisEmail = defSet.getProperty("registrationDevisEmail","");
            registrationCommandesEmail = defSet.getProperty("registrationCommandesEmail","");
            registrationLivraisonsEmail = defSet.getProperty("registrationLivraisonsEmail","");
            registrationStockEmail = defSet.getProperty("registrationStockEmail","");

            // The counters must be loaded before the digest check and before the stk_cnt defaults
            // that use them.
            registrationLastFactureID = Long.parseLong(defSet.getProperty("deltafa","0"));
            registrationLastDevisID = Long.parseLong(defSet.getProperty("deltade","0"));
            registrationLastCommandeID = Long.parseLong(defSet.getProperty("deltaco","0"));
            registrationLastLivraisonID = Long.parseLong(defSet.getProperty("deltali","0"));
            dataSize = Integer.parseInt(defSet.getProperty("dataSize","0"));


            // isEvdaLor4Valid is true only when the raw file has lines starting with both
            // "registrationCommandes" and "registrationLivraisons". If either line is missing
            // while any licence check passes, all registration fields are cleared and revocation
            // runs.
            if ((!isEvdaLor4Valid) && (
                            PZ.checkLicence(1) ||
                            PZ.checkLicence(2) ||
                            PZ.checkLicence(5) ||
                            PZ.checkLicence(6) ||
                            PZ.checkLicence(3) )
                    )
            {
                registrationFactures = "";
                registrationDevis = "";
                registrationCommandes = "";
                registrationLivraisons = "";
                registrationStock = "";
                registrationFacturesEmail = "";
                registrationDevisEmail = "";
                registrationCommandesEmail = "";
                registrationLivraisonsEmail = "";
                registrationStockEmail = "";            	
            	
                System.out.println("Warning: Options check Err#0666...");
                CertifUser.revocation();
            }


            // Tests the raw stored key: a missing key yields "" and does not match here, whereas
            // the assignment after this block defaults the field to "UNTOUCH".
            if  (
            		(defSet.getProperty("touchKey","").equals("UNTOUCH")) 
            		&&
            		(  
                            PZ.checkLicence(1) ||
                            PZ.checkLicence(2) ||
                            PZ.checkLicence(5) ||
                            PZ.checkLicence(6) ||
                            PZ.checkLicence(3)
                        )
                    )
            {
                registrationFactures = "";
                registrationDevis = "";
                registrationCommandes = "";
                registrationLivraisons = "";
                registrationStock = "";
                registrationFacturesEmail = "";
                registrationDevisEmail = "";
                registrationCommandesEmail = "";
                registrationLivraisonsEmail = "";
                registrationStockEmail = "";            	
            	
                System.out.println("Warning: Options check Err#0667...");
                CertifUser.revocation();
            }

            touchKey = defSet.getProperty("touchKey","UNTOUCH");

            // A stored digest that no longer matches the counters means the file was edited
            Certification localCert = new Certification();
            // Rebuilds the digest input in the same format as propSave. A missing dddddt key
            // defaults to the computed value, so a file without a digest passes.
            String tmp_localCert0 = localCert.computeDigest("*"+registrationLastFactureID+"*"+registrationLastDevisID+"*"+registrationLastCommandeID
                    +"*"+registrationLastLivraisonID+"*"+dataSize+"*"+touchKey+"*");

            if (!defSet.getProperty("dddddt",tmp_localCert0).equals(tmp_localCert0))
            {
                System.out.println("WARNING: DataSize has been modified by an external applications...");
                // The counters themselves are kept; the next propSave stamps a new digest over
                // these values.
                dataSize = -10;
                touchKey = "UNTOUCH";

            }

            regCertification = defSet.getProperty("regCertification","");

            // Parsed through Compta.parse with comma-decimal defaults; the default labels here
            // start with a lower-case "comprise", unlike the initialisers.
            tauxTVA1 = Compta.parse(defSet.getProperty("tauxTVA","21,00"));
            exprTVA1 = defSet.getProperty("exprTVA","TVA comprise à 21%.");
            tauxTVA2 = Compta.parse(defSet.getProperty("tauxTVA2","12,00"));
            exprTVA2 = defSet.getProperty("exprTVA2","TVA comprise à 12%.");	
            tauxTVA3 = Compta.parse(defSet.getProperty("tauxTVA3","6,00"));
            exprTVA3 = defSet.getProperty("exprTVA3","TVA comprise à 6%.");
            tauxTVA4 = Compta.parse(defSet.getProperty("tauxTVA4","0,00"));
            exprTVA4 = defSet.getProperty("exprTVA4","");
            // Any two equal rates are both set to 0; for example 21, 21, 6, 0 becomes 0, 0, 6, 0.
            // Zero slots are then filled from the OptProfil for codeLocTVA. ttvaerr takes the
            // result of the last fill run in the pass, and a non-zero result repeats the duplicate
            // check. Slots 1 and 2 refill when at or below 0, slots 3 and 4 only when exactly 0.
            boolean ttvaerr = true;
            while (ttvaerr)
            {
                ttvaerr=false;
                if (tauxTVA1 == tauxTVA2) { tauxTVA1 = 0; tauxTVA2 = 0; }
                if (tauxTVA1 == tauxTVA3) { tauxTVA1 = 0; tauxTVA3 = 0; }
                if (tauxTVA1 == tauxTVA4) { tauxTVA1 = 0; tauxTVA4 = 0; }
                if (tauxTVA2 == tauxTVA3) { tauxTVA2 = 0; tauxTVA3 = 0; }
                if (tauxTVA2 == tauxTVA4) { tauxTVA2 = 0; tauxTVA4 = 0; }
                if (tauxTVA3 == tauxTVA4) { tauxTVA3 = 0; tauxTVA4 = 0; }
                if (tauxTVA1 <= 0)
                {
                    OptProfil profil = new OptProfil(codeLocTVA);
                    if (profil.isAllRight())
                    {
                        tauxTVA1 = Compta.parse(profil.getProperty("vat.mode1.rate"));
                        exprTVA1 = profil.getProperty("vat.mode1.label");
                        ttvaerr = (tauxTVA1!=0);
                    }
                }
                if (tauxTVA2 <= 0)
                {
                    OptProfil profil = new OptProfil(codeLocTVA);
                    if (profil.isAllRight())
                    {				
                        tauxTVA2 = Compta.parse(profil.getProperty("vat.mode2.rate"));
                        exprTVA2 = profil.getProperty("vat.mode2.label");
    	                ttvaerr = (tauxTVA2!=0);
                    }
                }

                if (tauxTVA3 == 0.0)
                {
                    OptProfil profil = new OptProfil(codeLocTVA);
                    if (profil.isAllRight())
                    {				
                        tauxTVA3 = Compta.parse(profil.getProperty("vat.mode3.rate"));
                        exprTVA3 = profil.getProperty("vat.mode3.label");
                        ttvaerr = (tauxTVA3!=0);
                    }
                }
                if (tauxTVA4 == 0.0)
                {
                    OptProfil profil = new OptProfil(codeLocTVA);
                    if (profil.isAllRight())
                    {				
                        tauxTVA4 = Compta.parse(profil.getProperty("vat.mode4.rate"));
                        exprTVA4 = profil.getProperty("vat.mode4.label");
                        ttvaerr = (tauxTVA4!=0);
                    }
                }   	
            }
		
            // These defaults differ from the field initialisers, so a file without these keys
            // changes the wording.
            echeance = defSet.getProperty("echeance", "Paiement dans les {ECHEANCE} jours (avant le {ECHEANCEDATE}).");
            echeanceLivr = defSet.getProperty("echeanceLivr", "Livraison dans les {ECHEANCE} jours.");
            
            intracommunautaire= defSet.getProperty("intracommunautaire", "Livraison intracommunautaire.");
            cocontractant= defSet.getProperty("cocontractant", "TVA à acquitter par le cocontractant.");
            exoneration= defSet.getProperty("exoneration", "TVA à 0,00%.");




            // The width and height default to the page size, which may come from the printer; the
            // margins default to their current field values.
            prn_widthA4 = Integer.parseInt(defSet.getProperty("prn_widthA4", ""+PRN_WIDTHA4));
            prn_heightA4 =  Integer.parseInt(defSet.getProperty("prn_heightA4", ""+PRN_HEIGHTA4));
            prn_topMargin = Integer.parseInt(defSet.getProperty("prn_topMargin", ""+prn_topMargin));
            prn_bottomMargin = Integer.parseInt(defSet.getProperty("prn_bottomMargin", ""+prn_bottomMargin));
            prn_topSurMargin = Integer.parseInt(defSet.getProperty("prn_topSurMargin", ""+prn_topSurMargin));
            prn_bottomSurMargin = Integer.parseInt(defSet.getProperty("prn_bottomSurMargin", ""+prn_bottomSurMargin));
            prn_leftMargin = Integer.parseInt(defSet.getProperty("prn_leftMargin", ""+prn_leftMargin));
            prn_rightMargin = Integer.parseInt(defSet.getProperty("prn_rightMargin", ""+prn_rightMargin));
            // Clamped with the maxDetails value held before "maxDetails" is read further down,
            // which is 130 on a first load.
            setprn_maxDetails(Integer.parseInt(defSet.getProperty("prn_maxDetails", Const_prn_maxDetails_str)));


            prn_fontNameAdresse = defSet.getProperty("prn_fontNameAdresse", DEFAULT_FONTNAME);
            prn_fontNameHeader = defSet.getProperty("prn_fontNameHeader", DEFAULT_FONTNAME);
            prn_fontNameFooter = defSet.getProperty("prn_fontNameFooter", DEFAULT_FONTNAME);
            prn_fontNameCommentaires = defSet.getProperty("prn_fontNameCommentaires", DEFAULT_FONTNAME);
            prn_fontName2  = defSet.getProperty("prn_fontName2", DEFAULT_FONTNAME);


            prn_fontHeightAdresse = Integer.parseInt(defSet.getProperty("prn_fontHeightAdresse", ""+prn_fontHeightAdresse));
            prn_fontHeightHeader = Integer.parseInt(defSet.getProperty("prn_fontHeightHeader", ""+prn_fontHeightHeader));
            prn_fontHeightFooter = Integer.parseInt(defSet.getProperty("prn_fontHeightFooter", ""+prn_fontHeightFooter));
            prn_fontHeightCommentaires = Integer.parseInt(defSet.getProperty("prn_fontHeightCommentaires", ""+prn_fontHeightCommentaires));

            prn_fontHeight3 = Integer.parseInt(defSet.getProperty("prn_fontHeight3", ""+prn_fontHeight3));
            prn_fontHeight4 = Integer.parseInt(defSet.getProperty("prn_fontHeight4", ""+prn_fontHeight4));
            // These use Double parsing, which expects a dot as decimal separator, unlike the
            // comma-based VAT rates.
            prn_adresseX = new Double(defSet.getProperty("prn_AdresseX", "52")).doubleValue();
            prn_adresseY = new Double(defSet.getProperty("prn_AdresseY", "20")).doubleValue();
            prn_cartoucheAlign = defSet.getProperty("prn_CartoucheAlign", "top");
            prn_cartoucheWidth = new Double(defSet.getProperty("prn_CartoucheWidth", "30")).doubleValue();
            prn_cartouchePadding = new Double(defSet.getProperty("prn_CartouchePadding", "8")).doubleValue();
            prn_footerPadding = new Double(defSet.getProperty("prn_footerPadding", "8")).doubleValue();
            prn_detailsDeltaY = new Double(defSet.getProperty("prn_detailsDeltaY", "16.5")).doubleValue();
            prn_strokeSize = new Double(defSet.getProperty("prn_strokeSize", "0.1")).doubleValue();

            // Reference comparison: the default object comes back only when the old key is absent
            if (defSet.getProperty("prn_refInNum","***-9-***")!="***-9-***") {
                // Assigned directly, without a numbering event.
                NumberingFormat_doc = defSet.getProperty("prn_refInNum","{INVDATE}/{IDDOCUMENT}");
            } else
            {
                NumberingFormat_doc = defSet.getProperty("NumberingFormat_doc","{INVDATE}/{IDDOCUMENT}");
            }


            if (defSet.getProperty("prn_RapportRefNum","***-9-***")!="***-9-***") {
                NumberingFormat_rep = defSet.getProperty("prn_RapportRefNum","{IDDOCUMENT}");
            } else
            {
                NumberingFormat_rep = defSet.getProperty("NumberingFormat_rep","{IDDOCUMENT}");
            }

            prn_APayerBar = readBool(defSet.getProperty("prn_APayerBar","FALSE"));
            
            
            usePrintCommand = readBool(defSet.getProperty("usePrintCommand","FALSE"));
            cmdPrintCommand = defSet.getProperty("cmdPrintCommand","lpr {PDF}");
            
            if (defSet.getProperty("developperKit","FALSE").compareTo("TRUE")==0) {
                    developperKit = true;
            } else {
                    developperKit = false;
            }

            if (defSet.getProperty("prn_oldmethods","TRUE").compareTo("TRUE")==0) {
                    prn_oldmethods = true;
            } else {
                    prn_oldmethods = false;
            }

            // Any stored value of two or more characters counts, such as "TRUE"; the one-character
            // default does not.
            if (defSet.getProperty("autosave", "X").length()>1)
            {
                isImportedFromBD4 = true;
            }
            else
            {
                isImportedFromBD4 = false;
            }


            // These are case-insensitive, unlike the compareTo("TRUE") checks used for most other
            // booleans.
            rappelFinDeMois= defSet.getProperty("rappelFinDeMois","FALSE").equalsIgnoreCase("TRUE");
            
            defaultEditorFontSize = Integer.parseInt(defSet.getProperty("defaultEditorFontSize","12"));
            
            show_prixAchat = defSet.getProperty("show_prixAchat","FALSE").equalsIgnoreCase("TRUE");
            
            facturationSimplifiee_ch = defSet.getProperty("facturationSimplifiee_ch","FALSE").equalsIgnoreCase("TRUE");
            
            if (defSet.getProperty("toolTipsEnable","FALSE").compareTo("TRUE")==0)
            {
                toolTipsEnable = true;
            } else
            {
                toolTipsEnable = false;
            }

            if (defSet.getProperty("edit_askForDate","TRUE").compareTo("TRUE")==0) {
                edit_askForDate = true;
            } else {
                edit_askForDate = false;
            }

            if (defSet.getProperty("factureOnTTC","FALSE").compareTo("TRUE")==0) {
                factureOnTTC = true;
            } else {
                factureOnTTC = false;
            }

            if (defSet.getProperty("deviseEntiere","FALSE").compareTo("TRUE")==0) {
                deviseEntiere = true;
            } else {
                deviseEntiere = false;
            }
            if (defSet.getProperty("prn_header","TRUE").compareTo("TRUE")==0) {
                prn_header = true;
            } else {
                prn_header = false;
            }

            if (defSet.getProperty("prn_footer","TRUE").compareTo("TRUE")==0) {
                prn_footer = true;
            } else {
                prn_footer = false;
            }

            if (defSet.getProperty("prn_headerPDF","TRUE").compareTo("TRUE")==0) {
                prn_headerPDF = true;
            } else {
                prn_headerPDF = false;
            }

            if (defSet.getProperty("prn_footerPDF","TRUE").compareTo("TRUE")==0) {
                prn_footerPDF = true;
            } else {
                prn_footerPDF = false;
            }

            prn_PDFQuality = Integer.parseInt(defSet.getProperty("prn_PDFQuality","0"));
            
            if (defSet.getProperty("prn_montantTTC_BOLD","TRUE").compareTo("TRUE")==0) {
                prn_montantTTC_BOLD = true;
            } else {
                prn_montantTTC_BOLD = false;
            }
            
            

            if (defSet.getProperty("prn_grid","FALSE").compareTo("TRUE")==0) {
                prn_grid = true;
            } else {
                prn_grid = false;
            }

            if (defSet.getProperty("prn_dateCol","TRUE").compareTo("TRUE")==0) {
                prn_dateCol = true;
            } else {
                prn_dateCol = false;
            }
            if (defSet.getProperty("prn_acompte","TRUE").compareTo("TRUE")==0) {
                prn_acompte = true;
            } else {
                prn_acompte = false;
            }

            if (defSet.getProperty("prn_remiseCol","TRUE").compareTo("TRUE")==0) {
                prn_remiseCol = true;
            } else {
                prn_remiseCol = false;
            }

            if (defSet.getProperty("prn_refCol","TRUE").compareTo("TRUE")==0) {
                prn_refCol = true;
            } else {
                prn_refCol = false;
            }


            // Defaults to true when absent, unlike the field's initialiser.
            prn_dynFact = (defSet.getProperty("prn_dynFact","TRUE").compareTo("TRUE")==0);
            
            prn_wideBody = (defSet.getProperty("prn_wideBody","FALSE").compareTo("TRUE")==0);

            prn_iaMargin = (defSet.getProperty("prn_iaMargin","FALSE").compareTo("TRUE")==0);
            
            prn_horizLines = (defSet.getProperty("prn_horizLines","FALSE").compareTo("TRUE")==0);
            prn_vertiLines = (defSet.getProperty("prn_vertiLines","TRUE").compareTo("TRUE")==0);
            prn_tableborder = (defSet.getProperty("prn_tableborder","TRUE").compareTo("TRUE")==0);
            
            prn_separateComments = (defSet.getProperty("prn_separateComments","FALSE").compareTo("TRUE")==0);

            if (defSet.getProperty("prn_conditions","FALSE").compareTo("TRUE")==0) {
                prn_conditions = true;
            } else {
                prn_conditions = false;
            }	

            if (defSet.getProperty("prn_conditionsBefore","FALSE").compareTo("TRUE")==0) {
                prn_conditionsBefore = true;
            } else {
                prn_conditionsBefore = false;
            }

            if (defSet.getProperty("prn_prixInLivraison","FALSE").compareTo("TRUE")==0) {
                prn_prixInLivraison = true;
            } else {
                prn_prixInLivraison = false;
            }

            prn_contactInAddress = defSet.getProperty("prn_contactInAddress","FALSE").equals("TRUE");
            prn_cpReverseInAddress = defSet.getProperty("prn_cpReverseInAddress","FALSE").equals("TRUE");
            prn_adresseContactDelim1 = defSet.getProperty("prn_adresseContactDelim1","(");
            prn_adresseContactDelim2 = defSet.getProperty("prn_adresseContactDelim2",")");
            prn_adresseLocaliteSeparator = defSet.getProperty("prn_adresseLocaliteSeparator","-");	
		
            prn_logoAlign =defSet.getProperty("prn_logoAlign","LEFT").toUpperCase();
            // Usually empty, since a completed import clears it. A URL left in the file is
            // imported by the setprn_logofile call at the end of propLoad.
            prn_logoFile = defSet.getProperty("prn_logofile", prn_logoFile);
            prn_bgFile = defSet.getProperty("prn_bgfile", prn_bgFile);
            if (defSet.getProperty("prn_bgExpensive","TRUE").compareTo("TRUE")==0) {
                prn_bgExpensive = true;
            } else {
                prn_bgExpensive = false;
            }

            if (defSet.getProperty("prn_bgFullPage","FALSE").compareTo("TRUE")==0) {
                prn_bgFullPage = true;
            } else {
                prn_bgFullPage = false;
            }

            prn_bgVAlign =defSet.getProperty("prn_bgVAlign",prn_bgVAlign);
            prn_bgAlign =defSet.getProperty("prn_bgAlign",prn_bgAlign);

            prn_hdtxt1 = defSet.getProperty("prn_hdtxt1","Société");
            prn_hdtxt2 = defSet.getProperty("prn_hdtxt2","Adresse");
            prn_hdtxt3 = defSet.getProperty("prn_hdtxt3","CP - Localite (Pays)");
            prn_hdtxt4 = defSet.getProperty("prn_hdtxt4","Tel/Fax:");
            prn_hdtxt5 = defSet.getProperty("prn_hdtxt5","");
            prn_hdtxt6 = defSet.getProperty("prn_hdtxt6","");
            prn_hdtxt7 = defSet.getProperty("prn_hdtxt7","");
            prn_hdtxt8 = defSet.getProperty("prn_hdtxt8","");

            if (defSet.getProperty("prn_hdline","TRUE").compareTo("TRUE")==0) {
                prn_hdline = true;
            } else {
                prn_hdline = false;
            }

            prn_ftVAlign =defSet.getProperty("prn_ftVAlign",prn_ftVAlign);

            // The footer defaults here differ from the field initialisers, for example "RC "
            // instead of "RC Lg".
            prn_fttxt1 = autocorrect_footer(defSet.getProperty("prn_fttxt1","RC "));
            prn_fttxt2 = autocorrect_footer(defSet.getProperty("prn_fttxt2","Compte Bancaire : "));
            prn_fttxt3 = autocorrect_footer(defSet.getProperty("prn_fttxt3","TVA BE-"));
            prn_fttxt4 = autocorrect_footer(defSet.getProperty("prn_fttxt4",""));
            prn_fttxt5 = autocorrect_footer(defSet.getProperty("prn_fttxt5",""));
            prn_fttxt6 = autocorrect_footer(defSet.getProperty("prn_fttxt6",""));

            if (defSet.getProperty("prn_ftline","TRUE").compareTo("TRUE")==0) {
                prn_ftline = true;
            } else {
                prn_ftline = false;
            }

            smtpServer = defSet.getProperty("smtpServer", "");
            smtpPort = Integer.parseInt(defSet.getProperty("smtpPort", "25"));
            smtpDelay = Integer.parseInt(defSet.getProperty("smtpDelay", "5"));
            myEmailAdress = defSet.getProperty("myEmailAddress","");
            smtpUseSSL = defSet.getProperty("smtpUseSSL", "FALSE").equalsIgnoreCase("TRUE");
            smtpUseAUTH = defSet.getProperty("smtpUseAUTH", "FALSE").equalsIgnoreCase("TRUE");
            smtpAUTH_Login = defSet.getProperty("smtpAUTH_Login", "");
            smtpAUTH_Pass = defSet.getProperty("smtpAUTH_Pass", "");

            factureEmailTxt = defSet.getProperty("factureEmailTxt", FACTUREEMAILTXT);
            // The default signature is built from header and footer texts already loaded above, so
            // it must stay after them. With the defaults it begins with
            // "\n-----\nSociété\nAdresse\n".
            factureEmailSignature = defSet.getProperty("factureEmailSignature",
                                    "\n-----\n"
                + prn_hdtxt1+"\n"
                + prn_hdtxt2+"\n"
                + prn_hdtxt3+"\n"
                + prn_hdtxt4+"\n"
                + prn_fttxt1 +"\n"
                + prn_fttxt2 +"\n"
                + prn_fttxt3 +"\n"
                );

            compteTxt = defSet.getProperty("compteClientTxt",COMPTETXT);

            fhd_fact=defSet.getProperty("fhd_fact", "Facture");
            fhd_note=defSet.getProperty("fhd_note", "Note de crédit");
            fhd_devis=defSet.getProperty("fhd_devis","Devis");
            fhd_commande=defSet.getProperty("fhd_commande","Bon de commande");
            fhd_livraison=defSet.getProperty("fhd_livraison","Bon de livraison");
            fhd_nomPrenom=defSet.getProperty("fhd_nomPrenom", "Nom Prénom");
            fhd_pourAccord=defSet.getProperty("fhd_pourAccord","SIGNATURE POUR ACCORD");
            fhd_date=defSet.getProperty("fhd_date", "Date");
            fhd_datedu=defSet.getProperty("fhd_datedu", "du");

            fhd_tvaClient=defSet.getProperty("fhd_tvaClient", "TVA Client");
            fhd_tvqClient=defSet.getProperty("fhd_tvqClient", "Enregistrement TVQ");

            fhd_description=defSet.getProperty("fhd_description", "Description");
            fhd_prix=defSet.getProperty("fhd_prix", "Prix Unit");
            fhd_quantite=defSet.getProperty("fhd_quantite", "Quantité");
            fhd_montant=defSet.getProperty("fhd_montant", "Montant");
            fhd_tva=defSet.getProperty("fhd_tva", "TVA");
            fhd_sousTotalHTVA=defSet.getProperty("fhd_sousTotalHTVA", "Sous-total HTVA");
            fhd_montantHTVA=defSet.getProperty("fhd_montantHTVA", "Montant HTVA");
            fhd_montantTVAC=defSet.getProperty("fhd_montantTVAC", "Montant TVAC");
            fhd_aPayer=defSet.getProperty("fhd_aPayer", "A PAYER");
            fhd_acompte=defSet.getProperty("fhd_acompte", "Acompte");
            fhd_pourAcquit=defSet.getProperty("fhd_pourAcquit", "POUR ACQUIT");
            fhd_echeance=defSet.getProperty("fhd_echeance", "Echéance et Conditions particulières");
            fhd_recapitulatif=defSet.getProperty("fhd_recapitulatif", "Récapitulatif");
            fhd_fiscalite=defSet.getProperty("fhd_fiscalite", "Fiscalité");
            fhd_ref=defSet.getProperty("fhd_ref", "Réf");
            fhd_remise=defSet.getProperty("fhd_remise", "Remise");
            fhd_remiseGlobale=defSet.getProperty("fhd_remiseGlobale","Remise globale de");
            fhd_conditions=defSet.getProperty("fhd_conditions", "Conditions de vente");
            fhd_commentaires=defSet.getProperty("fhd_commentaires", "Commentaires");
            fhd_annule=defSet.getProperty("fhd_annule", "ANNULE");
            fhd_grandTotal=defSet.getProperty("fhd_grandTotal", "Grand Total");

            fhd_RIB=defSet.getProperty("fhd_RIB", "Relevé d'Identité Bancaire");
            fhd_RIB_code_banque=defSet.getProperty("fhd_RIB_code_banque", "Code Banque");
            fhd_RIB_code_guichet=defSet.getProperty("fhd_RIB_code_guichet", "Code Guichet");
            fhd_RIB_n_de_compte= defSet.getProperty("fhd_RIB_n_de_compte", "N° de Compte");
            fhd_RIB_cle_rib=defSet.getProperty("fhd_RIB_cle_rib", "Clé RIB");
            fhd_RIB_domiciliation = defSet.getProperty("fhd_RIB_domiciliation", "Domiciliation");
            fhd_RIB_titulaire = defSet.getProperty("fhd_RIB_titulaire","Titulaire");

            
            // Goes through setrappelDay, so negative values become 0.
            setrappelDay(Integer.parseInt(defSet.getProperty("rappelDay", "30")));
            livraisonDay= Integer.parseInt(defSet.getProperty("livraisonDay", "2"));

            // Goes through the setter, so an empty stored text falls back to the default reminder.
            setrappelTxt(defSet.getProperty("rappelTxt", RAPPELTXT) );

            setrappelVille(defSet.getProperty("rappelVille", "Ville"));

            setlettreTxt(defSet.getProperty("lettreTxt", LETTRETXT) );

            relanceTxt= defSet.getProperty("relanceTxt", RELANCETXT); 
            conditionsTxt = defSet.getProperty("conditionsTxt",CONDITIONSVENTETXT);
            commentaire = defSet.getProperty("commentaireTxt","");

            rib_codeBanque = defSet.getProperty("rib_codeBanque",rib_codeBanque);
            rib_codeGuichet = defSet.getProperty("rib_codeGuichet",rib_codeGuichet);
            rib_numCompte = defSet.getProperty("rib_numCompte",rib_numCompte);
            rib_cleRIB = defSet.getProperty("rib_cleRIB",rib_cleRIB);
            rib_domiciliationBanque = defSet.getProperty("rib_domiciliationBanque",rib_domiciliationBanque);
            rib_domiciliationVille = defSet.getProperty("rib_domiciliationVille",rib_domiciliationVille);
            rib_domiciliationAgence = defSet.getProperty("rib_domiciliationAgence",rib_domiciliationAgence);
            rib_domiciliationAdresse = defSet.getProperty("rib_domiciliationAdresse",rib_domiciliationAdresse);
            rib_domiciliationCP = defSet.getProperty("rib_domiciliationCP",rib_domiciliationCP);
            rib_domiciliationLocalite = defSet.getProperty("rib_domiciliationLocalite",rib_domiciliationLocalite);
            rib_domiciliationPays = defSet.getProperty("rib_domiciliationPays",rib_domiciliationPays);
            
            rib_iban = defSet.getProperty("rib_iban",rib_iban);
            rib_bic = defSet.getProperty("rib_bic",rib_bic);
            
            rib_titulaire = defSet.getProperty("rib_titulaire",rib_titulaire);
            rib_titulaireAdresse = defSet.getProperty("rib_titulaireAdresse",rib_titulaireAdresse);
            rib_titulaireCP = defSet.getProperty("rib_titulaireCP",rib_titulaireCP);
            rib_titulaireVille = defSet.getProperty("rib_titulaireVille",rib_titulaireVille);
            rib_titulairePays = defSet.getProperty("rib_titulairePays",rib_titulairePays);
            
            // Assigned directly from the file, without a numbering event.
            initialMois = Integer.parseInt(defSet.getProperty("initialMois", "1"));

            if (defSet.getProperty("stk_active","FALSE").compareTo("TRUE")==0) {
            	setStk_active(true);
            } else {
            	setStk_active(false);
            }
            if (defSet.getProperty("stk_onFacture","FALSE").compareTo("TRUE")==0) {
                stk_onFacture = true;
            } else {
                stk_onFacture = false;
            }
            if (defSet.getProperty("stk_negativeValue","FALSE").compareTo("TRUE")==0) {
                stk_negativeValue = true;
            } else {
                stk_negativeValue = false;
            }
            setStk_defaultQuant(defSet.getProperty("stk_defaultQuant","1,00"));
            // When the stock counters are absent they start from the invoice and delivery counters
            // loaded earlier.
            stk_cnt = Long.parseLong(defSet.getProperty("stk_cnt",""+registrationLastFactureID));
            stk_cntL = Long.parseLong(defSet.getProperty("stk_cntL",""+registrationLastLivraisonID));
            stk_activationCnt = Long.parseLong(defSet.getProperty("stk_activationCnt","0"));
            OptColors.reader( defSet );
            // These are read late, after setprn_maxDetails has already clamped with the previous
            // maxDetails.
            maxDetails = Integer.parseInt(defSet.getProperty("maxDetails", ""+Const_maxDetails_str));
            maxArticles = Integer.parseInt(defSet.getProperty("maxArticles", ""+Const_maxArticles_str));
            if (maxDetails!=Const_maxDetails_int)
            {
                System.out.println("PARAMETRE CRITIQUE MODIFIE:  maxDetails = "+maxDetails);
            }
            if (maxArticles!=Const_maxArticles_int)
            {
                System.out.println("PARAMETRE CRITIQUE MODIFIE: maxArticles = "+maxArticles);
            }
            deciX_X = Integer.parseInt(defSet.getProperty("deciX_X", ""+Const_deciX_X_str));
            Compta.resetOptions();
            if (deciX_X!=Const_deciX_X_int)
            {
                System.out.println("PARAMETRE CRITIQUE MODIFIE: deciX_X = "+deciX_X);
            }
            // When "sumX_X" is absent, the stored deciX_X value is used: a file with deciX_X=3 and
            // no sumX_X gives 3.
            sumX_X = Integer.parseInt(defSet.getProperty("sumX_X", defSet.getProperty("deciX_X", ""+Const_sumX_X_str)));
            Compta.resetOptions();
            if (sumX_X!=Const_sumX_X_int)
            {
                System.out.println("PARAMETRE CRITIQUE MODIFIE: sumX_X = "+sumX_X);
            }
            // An exact double comparison against 0.01; a stored "0.010" parses to the same double
            // and prints no notice.
            totX_X = Double.parseDouble(defSet.getProperty("totX_X", ""+Const_totX_X_str));
            Compta.resetOptions();
            if (totX_X!=Const_totX_X_double)
            {
                System.out.println("PARAMETRE CRITIQUE MODIFIE: totX_X = "+totX_X);
            }
            news = defSet.getProperty("news","0");

            lastNotificationDate = defSet.getProperty("lastNotificationDate", "1/1/1970");
            lastNotificationCnt = Integer.parseInt(defSet.getProperty("lastNotificationCnt", "0"));

            lastRegCheckDate = defSet.getProperty("lastRegCheckDate", "1/1/1970");
            lastNotificationReg_FA = defSet.getProperty("lastNotificationReg_FA", "");
            lastNotificationReg_DE = defSet.getProperty("lastNotificationReg_DE", "");
            lastNotificationReg_CO = defSet.getProperty("lastNotificationReg_CO", "");
            lastNotificationReg_LI = defSet.getProperty("lastNotificationReg_LI", "");
            lastNotificationReg_ST = defSet.getProperty("lastNotificationReg_ST", "");

            set_helpCodes(defSet.getProperty("helpCodes",""));
            if (defSet.getProperty("helpEnable", "TRUE").compareTo("TRUE") == 0) {
                helpEnable = true;
            } else {
                helpEnable = false;
            }

            CertifUser cUser = new CertifUser();
            boolean modifCertifUser = false;
            // When the ini holds an empty registration pair for a type, it is filled from the
            // certificate. Afterwards any field that differs from the certificate blanks every
            // registration field. A missing certificate file blanks them all too.
            if (cUser.status) {
                    if (cUser.load()) {
                        if ((registrationFactures.length()==0) && (registrationFacturesEmail.length()==0))
                        {
                            registrationFactures = cUser.regFactures;
                            registrationFacturesEmail = cUser.emailFactures ;
                            modifCertifUser = true;
                        }
                        if ((registrationDevis.length()==0) && (registrationDevisEmail.length()==0))
                        {
                            registrationDevis = cUser.regDevis;
                            registrationDevisEmail = cUser.emailDevis;
                            modifCertifUser = true;
                        }
                        if ((registrationCommandes.length()==0) && (registrationCommandesEmail.length()==0))
                        {
                            registrationCommandes = cUser.regCommandes ;
                            registrationCommandesEmail = cUser.emailCommandes ;
                            modifCertifUser = true;
                        }
                        if ((registrationLivraisons.length()==0) && (registrationLivraisonsEmail.length()==0))
                        {
                            registrationLivraisons = cUser.regLivraisons ;
                            registrationLivraisonsEmail = cUser.emailLivraisons ;
                            modifCertifUser = true;
                        }
                        if ((registrationStock.length()==0) && (registrationStockEmail.length()==0))
                        {
                            registrationStock = cUser.regStock;
                            registrationStockEmail = cUser.emailStock;
                            modifCertifUser = true;
                        }
                        // lastRegCheckDate defaults to a non-empty value, so this fill only
                        // happens when the file stores it explicitly empty.
                        if ((regCertification.length()==0) && (lastRegCheckDate.length()==0))
                        {
                                regCertification = cUser.regSign;
                                lastRegCheckDate = cUser.regDate;
                        	modifCertifUser = true;
                        }

                        if (
                                (!registrationFactures.equals(cUser.regFactures)) ||
                                (!registrationDevis.equals(cUser.regDevis)) ||
                                (!registrationCommandes.equals(cUser.regCommandes)) ||
                                (!registrationLivraisons.equals(cUser.regLivraisons)) ||
                                (!registrationStock.equals(cUser.regStock)) ||
                                (!registrationFacturesEmail.equals(cUser.emailFactures)) ||
                                (!registrationDevisEmail.equals(cUser.emailDevis)) ||
                                (!registrationCommandesEmail.equals(cUser.emailCommandes)) ||
                                (!registrationLivraisonsEmail.equals(cUser.emailLivraisons)) ||
                                (!registrationStockEmail.equals(cUser.emailStock)) ||
                        	(!regCertification.equals(cUser.regSign)) ||
                        	(!lastRegCheckDate.equals(cUser.regDate))
                           )
                        {
                                // Resets the check date and signature, and asks for a save after
                                // the licence checks below.
                                lastRegCheckDate = "1/1/1970";
                                regCertification = "";
                                modifCertifUser = true;

                                registrationFactures = "";
                                registrationDevis = "";
                                registrationCommandes = "";
                                registrationLivraisons = "";
                                registrationStock = "";
                                registrationFacturesEmail = "";
                                registrationDevisEmail = "";
                                registrationCommandesEmail = "";
                                registrationLivraisonsEmail = "";
                                registrationStockEmail = "";            	
                                
                        }
                    } else {
                        System.out.println("No certification file found...");
                        lastRegCheckDate = "1/1/1970";
                        modifCertifUser = true;

                        registrationFactures = "";
                        registrationDevis = "";
                        registrationCommandes = "";
                        registrationLivraisons = "";
                        registrationStock = "";
                        registrationFacturesEmail = "";
                        registrationDevisEmail = "";
                        registrationCommandesEmail = "";
                        registrationLivraisonsEmail = "";
                        registrationStockEmail = "";            	
                    }
            } else {
                System.out.println("Certification status warning...");
            }

            // A non-empty pair whose licence code fails is cleared and the check date reset; the
            // next four blocks repeat this for codes 2, 5, 6 and 3.
            if (((registrationFactures+registrationFacturesEmail).length()>0) && (!PZ.checkLicence(1)))
            {
                lastRegCheckDate = "1/1/1970";
                modifCertifUser = true;

            	registrationFactures = "";
            	registrationFacturesEmail = "";
                System.out.println("Certification warning : Factures");
            }

            if (((registrationDevis+registrationDevisEmail).length()>0) && (!PZ.checkLicence(2)))
            {
                lastRegCheckDate = "1/1/1970";
                modifCertifUser = true;

            	registrationDevis = "";
            	registrationDevisEmail = "";

            	System.out.println("Certification warning : Devis");
            }

            if (((registrationCommandes+registrationCommandesEmail).length()>0) && (!PZ.checkLicence(5)))
            {
                lastRegCheckDate = "1/1/1970";
                modifCertifUser = true;

            	registrationCommandes = "";
            	registrationCommandesEmail = "";

            	System.out.println("Certification warning : Commandes");
            }

            if (((registrationLivraisons+registrationLivraisonsEmail).length()>0) && (!PZ.checkLicence(6)))
            {
                lastRegCheckDate = "1/1/1970";
                modifCertifUser = true;

            	registrationLivraisons = "";
            	registrationLivraisonsEmail = "";

            	System.out.println("Certification warning : Livarisons");
            }

            if (((registrationStock+registrationStockEmail).length()>0) && (!PZ.checkLicence(3)))
            {
                lastRegCheckDate = "1/1/1970";
                modifCertifUser = true;

            	registrationStock = "";
            	registrationStockEmail = "";

            	System.out.println("Certification warning : Stock");
            }


            // Saving here also writes the cleared or filled registration fields into the
            // certificate through propSave.
            if (modifCertifUser) {
              propSave();  
            }

            // Spool values override those just read from evdalor.ini, with literal defaults. The
            // save that follows writes them into evdalor.ini, and saveSpool stays false, so
            // spool.ini is not recreated.
            if (loadSpool)
            {
                maxDetails = Integer.parseInt(spoolSet.getProperty("spool_maxDetails", "130"));
                maxArticles = Integer.parseInt(spoolSet.getProperty("spool_maxArticles", "1000"));
                deciX_X = Integer.parseInt(spoolSet.getProperty("spool_deciX_X", "2"));
                sumX_X = Integer.parseInt(spoolSet.getProperty("spool_sumX_X", spoolSet.getProperty("spool_deciX_X", "2")));
                totX_X = Double.parseDouble(spoolSet.getProperty("spool_totX_X", "0.01"));
    		Compta.resetOptions();
                propSave();
            }

            // Both options are never left on together: prn_separateComments is switched off and
            // the change is saved.
            if ((prn_separateComments)&&(prn_dynFact))
            {
                prn_separateComments = false;
                propSave();
            }


            // Runs only when the stored revision is below 31063 and the local code is "QC". It
            // checks the profile for codeLocTVA, then applies a freshly built "QC" profile.
            if ((options_rev < 31063) && (codeLocTVA.equals("QC")))
            {
		    OptProfil profil = new OptProfil(codeLocTVA);
		    if (profil.isAllRight())
		    {				
				OptProfil pqc = new OptProfil("QC");
                                pqc.applyOptions();		    	
		    }
            }
            
            // Stamping the revision before this unconditional save means each completed load
            // rewrites evdalor.ini at least once.
            options_rev = Options.SERIAL_REVISION;
            propSave();

            // The stored logo file is checked first, so the default logo is in place before any
            // URL left in prn_logoFile is imported.
            check4defaultLogo();
            setprn_logofile(prn_logoFile);
	}


    /**
     * Concatenates r nbr times: ("ab", 3) gives "ababab", and nbr at or below 0 gives "".
     */
    public static String replicate(String r,int nbr) {
        String t="";
        for(int i=0;i<nbr;i++) {
            t=t.concat(r);
        }
        return t;
    }


    /**
     * Replaces every occurrence, resuming the search after the inserted text so that an rSeq
     * containing fndChar is not rescanned. For example ("x{A}y", "{A}", "1") gives "x1y", and
     * ("a-b-c", "-", "--") gives "a--b--c".
     */
    public static String replaceCSeq2(String src,String fndChar,String rSeq) {
        String rs = new String(src);
        int i=rs.indexOf(fndChar);
        while (i>=0)
        {
            String ps1,ps2;
            if (i==0)
            {
                ps1 = new String();
            }
            else
            {
                ps1 = new String(rs.substring(0,i));
            }
            if (i>=rs.length()-fndChar.length())
            {
                ps2 = new String();
            }
            else
            {
                // The end index simplifies to rs.length(), so ps2 is everything after the match.
                ps2 = new String(rs.substring(i+fndChar.length(),i+fndChar.length()+rs.length()-(i+fndChar.length())));
            }
            rs = new String(ps1 + rSeq + ps2);
            i=rs.indexOf(fndChar,i+rSeq.length());
        }
        return rs;
    }
    /**
     * StringBuffer form of replaceCSeq2 with the same result; a null src is treated as "".
     */
    public static String replaceCSeq(String src,String fndChar,String rSeq) {
        StringBuffer rs = new StringBuffer(((src==null) ? "" : src));
        int i=rs.indexOf(fndChar);
        while (i>=0)
        {
            StringBuffer rs2;
            CharSequence ps1,ps2;
            if (i==0)
            {
                ps1 = null;
            }
            else
            {
                ps1 = rs.subSequence(0,i);
            }
            if (i>=rs.length()-fndChar.length())
            {
                ps2 = null;
            }
            else
            {
                ps2 = rs.subSequence(i+fndChar.length(),i+fndChar.length()+rs.length()-(i+fndChar.length()));
            }
            rs2 = new StringBuffer();
            if (ps1!=null) {
                rs2 = rs2.append(ps1);
            }
            rs2 = rs2.append(rSeq);
            if (ps2!=null) {
                rs2 = rs2.append(ps2);
            }	
            rs = rs2;
            i=rs.indexOf(fndChar,i+rSeq.length());
        }
        return rs.toString();
    }

    /**
     * Keeps only the characters found in mask, in order: ("12-34 a", "0123456789") gives "1234".
     */
    static String cleanupStr(String s,String mask)
    {
        int i;
        char c;
        String r = "";
        for(i=0;i<s.length();i++)
        {
            c=s.charAt(i);
            if (mask.indexOf(c)>=0)
                r+=""+c;
        }
        return(r);
    }
    /**
     * Replaces only the first occurrence: ("a-b-c", "-", "+") gives "a+b-c".
     */
    public static String replaceCSeq_First(String src,String fndChar,String rSeq) {
        StringBuffer rs = new StringBuffer(((src==null) ? "" : src));
        int i=rs.indexOf(fndChar);
        if (i>=0)
        {
            StringBuffer rs2;
            CharSequence ps1,ps2;
            if (i==0)
            {
                ps1 = null;
            }
            else
            {
                ps1 = rs.subSequence(0,i);
            }
            if (i>=rs.length()-fndChar.length())
            {
                ps2 = null;
            }
            else
            {
                ps2 = rs.subSequence(i+fndChar.length(),i+fndChar.length()+rs.length()-(i+fndChar.length()));
            }
            rs2 = new StringBuffer();
            if (ps1!=null) {
                rs2 = rs2.append(ps1);
            }
            rs2 = rs2.append(rSeq);
            if (ps2!=null) {
                rs2 = rs2.append(ps2);
            }	
            rs = rs2;
            i=rs.indexOf(fndChar,i+rSeq.length());
        }
        return rs.toString();
    }


    public static void tokenize(Vector lst,String r,int ncol) {
        String tmp;
        String r2 =replaceCSeq(r,"\n","\u00A0\n");
        StringTokenizer st1 = new StringTokenizer(r2,"\n");
        while (st1.hasMoreTokens()) {
            int i=0;
            tmp = new String();
            StringTokenizer st2 = new StringTokenizer(replaceCSeq(st1.nextToken(), "  ","\t")," ");
            while (st2.hasMoreTokens()) {
                String wrd = st2.nextToken();
                // Counts each word plus one space. With ncol 10, "aaa bbb ccc" gives "aaa bbb "
                // and "ccc ". A first word of ncol or more characters flushes an empty line first,
                // and long words are never split.
                i = i + wrd.length()+1;
                if (i < ncol) {
                    tmp=tmp.concat(wrd.concat(" "));
                } else {
                    lst.addElement(replaceCSeq(tmp,"\t","  ")); tmp = new String();
                    tmp=tmp.concat(wrd.concat(" ")); i = wrd.length()+1;
                }
            }
            lst.addElement(replaceCSeq(tmp,"\t","  "));
        }
    }

    /**
     * Strips one layer of matching quotes after trimming: "\"abc\"" gives abc, while "'x" or mixed
     * quotes stay unchanged.
     */
    public static String StrGuilTrim(String src)
    {
        String res = src.trim();
        if (res.length()>=2)
        {
            if ((res.charAt(0)=='\"')&&(res.charAt(res.length()-1)=='\"'))
            {
            	res = res.substring(1,res.length()-1);
            }
            else
            if ((res.charAt(0)=='\'')&&(res.charAt(res.length()-1)=='\''))
            {
            	res = res.substring(1,res.length()-1);
            }
        }	
        return(res);
    }

    /**
     * Upper-cases the first letter or digit after any other character and leaves the rest as is:
     * "jean-paul dupont" gives "Jean-Paul Dupont", and "mcDONALD" gives "McDONALD".
     */
    public static String StrCapitalize(String s)
    {
        String t = new String();
        char c;
        boolean sp = true;
        for(int i=0;i<s.length();i++)
        {
                c=s.charAt(i);
                if (Character.isLetterOrDigit(c))
                {
                        if (sp) { sp=false; c=new String(""+c).toUpperCase().charAt(0); }
                }
                else
                        sp=true;
                t+=c;
        }
        return(t);
    }

    /**
     * sep is a regular expression, as used by String.split. Trailing empty fields are kept, as
     * callers pad rows with separators to reach a column count, and each piece is trimmed.
     */
    public static Vector StrSplitter(String r,String sep) {
        Vector lst = new Vector();


        // For example ("a; b;;", ";") gives "a", "b", "", "". Regex metacharacters such as "|"
        // must be escaped in sep, otherwise the string splits between every character.
        String st2[] = r.split(sep, -1);
        for(int i=0;i<st2.length;i++)
        {
                lst.addElement(st2[i].trim());
        }

        return(lst);
    }
}

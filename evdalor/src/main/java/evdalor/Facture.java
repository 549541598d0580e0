/*
 * Models one commercial document (invoice or credit note, quote, order or delivery note) made of
 * customer fields, one or more "volets" of detail lines that each carry their own VAT expression,
 * rate and discount, a list of payments and a set of fiscal extras. Totals are derived, not
 * entered: recalcAllMontants first runs _recalcMontantHTVA_ to price every line and fill each
 * volet's HTVA, then derives TVA, TTC and the amount still due. Persistence has two forms: a
 * binary DOCU segment holding BODY, DETL, ACPT, FISC and an optional EXT0, where strings, lines
 * and payments are written as serials into shared Chunks tables that addChunks fills beforehand,
 * and a flat Properties model. Document numbers, fiscal year and fiscal month are cached per
 * instance and dropped whenever the numbering event counter in Options changes. The modification
 * flag combines this object's flag with those of details, paiements and fisc.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.io.BHeader;
import evdalor.io.BHeaderReader;
import evdalor.io.BulletInputStream;
import evdalor.io.BulletOutputStream;
import evdalor.io.Chunks;
import evdalor.utils.ModFlag;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * Facture
 *
 * Document commercial : facture (ou note de crédit), devis, bon de commande ou bon de livraison.
 */
public class Facture implements ModFlag, beui.BeListItem {
  /**
   * Set by most setters and volet operations; isModFlag also consults the child objects, and
   * writeFully and readFully clear everything through resetModeFlag.
   */
  private boolean modFlag = false;

  /**
   * The four docType codes 1 to 4 also select the matching slot of Options.getStartingIds in
   * NumtoString and the label returned by type, typeCode and translatedType.
   */
  public static final int TYPE_FACTURE = 1; // Facture ou note de crédit si montant < 0

  public static final int TYPE_DEVIS = 2;

  public static final int TYPE_COMMANDE = 3;

  public static final int TYPE_LIVRAISON = 4;

  private long id;
  private int docType; // type facture
  private String date;
  /**
   * Parsed form of date; setDate refreshes it, and getFastDate parses date on demand when it is
   * null.
   */
  private Date fastDate;
  /**
   * Zero means "not computed yet"; getAnnee fills it and checkNumberingEvent resets it to zero.
   */
  private int annee; // calculé
  /**
   * Zero or less means "not computed yet"; getExerciceAnnee fills it and checkNumberingEvent
   * resets it.
   */
  private int exercice; // année fiscale, calculée
  private long dossierId;
  private long idClient;
  private String denomination;
  private String adresse;
  private String codepostal;
  private String localite;
  private String pays;
  private String tva;
  private String echeance;
  /**
   * Number of days added by getEcheanceDate; setEcheanceLen and readFully keep it within 0 to 365.
   */
  private int echeanceLen;
  private boolean echeanceFinDeMois;
  /**
   * Lazily computed by getEcheanceDate and reset to null by setDate, setEcheanceLen and
   * setEcheanceFinDeMois, so it always follows the current date and terms.
   */
  private Date echeanceDate; // calculé
  //
  private String alias;
  private String contact;
  /**
   * Derived by recalcAllMontants as montantTTC plus the fisc sum minus the payments sum; there is
   * no setter.
   */
  private double montantAPayer;
  private double montantTTC;
  private boolean acquittee;
  /**
   * When true, line amounts are treated as tax-inclusive: HTVA is obtained by dividing by (100 +
   * rate) / 100 instead of TVA being added on top.
   */
  private boolean factureOnTTC;
  private boolean payee;
  private boolean imprimee;
  private boolean modele;
  //
  public static final int VOLETS = 6;
  private double montantGrandTotalHTVA;
  private double montantGrandTotalTVA;
  //
  private boolean abonnement;
  private int abonnementMois;
  private String commentaire;
  private String note;
  //
  private SparsedVolet details = new SparsedVolet();
  private Paiements paiements;
  private DetailsFisc fisc;

  private static final String NO_COMMENT = "";

  /**
   * Scratch reference used by addChunks while each line is interned.
   */
  private DetailsFacture tmp4chunks;

  /**
   * Builds a blank invoice dated now, with one empty volet whose VAT expression, rate and due-date
   * terms come from Options.
   */
  public Facture() {
    int imode = 0;
    // Must run before the details.get(imode) calls below, because clearDetails creates volet 0
    // when the slot is still null.
    clearDetails(imode);
    //
    id = 0;
    dossierId = 0;
    docType = Facture.TYPE_FACTURE;
    fastDate = new Date();
    date = Compta.toDate(fastDate);
    annee = 0; // calculé
    exercice = 0; // calculé
    idClient = 0;
    denomination = NO_COMMENT;
    adresse = NO_COMMENT;
    codepostal = NO_COMMENT;
    localite = NO_COMMENT;
    pays = NO_COMMENT;
    contact = NO_COMMENT;
    tva = NO_COMMENT;
    echeance = Options.echeance;
    echeanceLen = Options.rappelDay;
    echeanceFinDeMois = Options.rappelFinDeMois;
    alias = NO_COMMENT;
    montantTTC = 0;
    montantAPayer = 0;
    acquittee = false;
    payee = false;
    imprimee = false;
    modele = false;

    factureOnTTC = Options.factureOnTTC;

    details.get( imode ).setExprTVA( Options.exprTVA1 );
    details.get( imode ).setTauxTVA( Options.tauxTVA1 );
    montantGrandTotalHTVA = 0;
    montantGrandTotalTVA = 0;
    details.get( imode ).setRemiseHTVA( NO_COMMENT );
    //
    abonnement = false;
    abonnementMois = 0;
    commentaire = NO_COMMENT;
    note = NO_COMMENT;
    paiements = new Paiements();
    //
    fisc = new DetailsFisc();
  }

  /**
   * With complete false, every field except paiements and fisc keeps its Java default (null
   * strings, zero numbers, no volet created); read_BODY and read_DETL assign these fields from a
   * stream.
   */
  public Facture( boolean complete ) {
    if( complete ) {
      //
      id = 0;
      dossierId = 0;
      //
      docType = Facture.TYPE_FACTURE;
      fastDate = new Date();
      date = Compta.toDate( fastDate );
      annee = 0; // calculé
      exercice = 0; // calculé
      //
      idClient = 0;
      denomination = NO_COMMENT;
      adresse = NO_COMMENT;
      codepostal = NO_COMMENT;
      localite = NO_COMMENT;
      pays = NO_COMMENT;
      contact = NO_COMMENT;
      tva = NO_COMMENT;
      //
      echeance = Options.echeance;
      echeanceLen = Options.rappelDay;
      echeanceFinDeMois = Options.rappelFinDeMois;
      //
      alias = NO_COMMENT;
      montantTTC = 0;
      montantAPayer = 0;
      acquittee = false;
      factureOnTTC = Options.factureOnTTC;
      //
      payee = false;
      imprimee = false;
      modele = false;
      //
      clearDetails( 0 );
      details.get( 0 ).setExprTVA( Options.exprTVA1 );
      details.get( 0 ).setTauxTVA( Options.tauxTVA1 );
      //
      montantGrandTotalHTVA = 0;
      montantGrandTotalTVA = 0;
      details.get( 0 ).setRemiseHTVA( NO_COMMENT );
      //
      abonnement = false;
      abonnementMois = 0;
      commentaire = NO_COMMENT;
      note = NO_COMMENT;
      //
    }
    paiements = new Paiements( complete );
    fisc = new DetailsFisc( complete );
  }

  @Override
  public boolean equals( Object o ) {
    if( this == o ) return true;
    if( !( o instanceof Facture ) ) {
      return false;
    }
    Facture f = (Facture) o;
    if( id != f.id ) return false;
    if( dossierId != f.dossierId ) return false;
    //
    if( docType != f.docType ) return false;
    //
    if( acquittee != f.acquittee ) return false;
    if( factureOnTTC != f.factureOnTTC ) return false;
    if( payee != f.payee ) return false;
    if( imprimee != f.imprimee ) return false;
    if( modele != f.modele ) return false;
    if( !date.equals( f.date ) ) return false;
    if( idClient != f.idClient ) return false;
    if( !denomination.equals( f.denomination ) ) return false;
    if( !adresse.equals( f.adresse ) ) return false;
    if( !codepostal.equals( f.codepostal ) ) return false;
    if( !localite.equals( f.localite ) ) return false;
    if( !pays.equals( f.pays ) ) return false;
    if( !contact.equals( f.contact ) ) return false;
    if( !tva.equals( f.tva ) ) return false;
    //
    if( !echeance.equals( f.echeance ) ) return false;
    if( echeanceFinDeMois != f.echeanceFinDeMois ) return false;
    if( echeanceLen != f.echeanceLen ) return false;
    //
    if( !alias.equals( f.alias ) ) return false;
    //
    if( !Compta.equ_sum( montantTTC, f.montantTTC ) ) return false;
    if( !Compta.equ_sum( montantAPayer, f.montantAPayer ) ) return false;
    //
    if( !Compta.equ_sum( montantGrandTotalHTVA, f.montantGrandTotalHTVA ) ) return false;
    if( !Compta.equ_sum( montantGrandTotalTVA, f.montantGrandTotalTVA ) ) return false;
    //
    if( abonnement != f.abonnement ) return false;
    if( abonnementMois != f.abonnementMois ) return false;
    if( !commentaire.equals( f.commentaire ) ) return false;
    if( !note.equals( f.note ) ) return false;
    //
    if( details.size() != f.details.size() ) return false;
    for( int i = 0; i < details.size(); i++ ) {
      if( !details.get( i ).equals( f.details.get( i ) ) ) return false;
    }

    //
    if( !paiements.equals( f.paiements ) ) return false;
    //
    if( !fisc.equals( f.fisc ) ) return false;

    return true;
  }

  /**
   * Copy constructor: strings and both Date objects are shared by reference, while each volet is
   * rebuilt with clearDetails and filled through cloneFrom, and paiements and fisc are built by
   * their copy constructors.
   */
  public Facture( Facture facture ) {
    id = facture.id;
    dossierId = facture.dossierId;
    docType = facture.docType;
    annee = facture.annee;
    exercice = facture.exercice;
    idClient = facture.idClient;
    denomination = facture.denomination;
    adresse = facture.adresse;
    codepostal = facture.codepostal;
    localite = facture.localite;
    pays = facture.pays;
    contact = facture.contact;
    tva = facture.tva;
    //
    echeance = facture.echeance;
    echeanceLen = facture.echeanceLen;
    echeanceFinDeMois = facture.echeanceFinDeMois;
    echeanceDate = facture.echeanceDate;
    //
    alias = facture.alias;
    date = facture.date;
    fastDate = facture.fastDate;
    // checkNumberingEvent drops cached year, month and number strings whenever
    // Options.getNumberingEvent returns a new value, so forcing an event here makes every instance
    // recompute them on next access.
    Options.forceNumberingEvent();
    //
    for( int i = 0; i < facture.getVoletCounter(); i++ ) {
      clearDetails( i );
      details.get( i ).cloneFrom( facture.details.get( i ) );
    }

    montantTTC = facture.montantTTC;
    montantAPayer = facture.montantAPayer;
    acquittee = facture.acquittee;
    payee = facture.payee;
    imprimee = facture.imprimee;
    modele = facture.modele;

    factureOnTTC = facture.factureOnTTC;
    //
    montantGrandTotalHTVA = facture.montantGrandTotalHTVA;
    montantGrandTotalTVA = facture.montantGrandTotalTVA;
    //
    abonnement = facture.abonnement;
    abonnementMois = facture.abonnementMois;
    commentaire = facture.commentaire;
    note = facture.note;
    //
    paiements = new Paiements( facture.paiements );
    //
    fisc = new DetailsFisc( facture.fisc );
  }

  /**
   * Same field-by-field copy as the copy constructor, into an existing object. Volets beyond the
   * source's count are left as they were, and modFlag is not touched.
   */
  public void copyFrom( Facture facture ) {
    id = facture.id;
    dossierId = facture.dossierId;
    docType = facture.docType;
    annee = facture.annee;
    exercice = facture.exercice;
    idClient = facture.idClient;
    denomination = facture.denomination;
    adresse = facture.adresse;
    codepostal = facture.codepostal;
    localite = facture.localite;
    pays = facture.pays;
    contact = facture.contact;
    tva = facture.tva;
    //
    echeance = facture.echeance;
    echeanceLen = facture.echeanceLen;
    echeanceFinDeMois = facture.echeanceFinDeMois;
    echeanceDate = facture.echeanceDate;
    //
    alias = facture.alias;
    date = facture.date;
    fastDate = facture.fastDate;
    Options.forceNumberingEvent();
    //
    for( int i = 0; i < facture.getVoletCounter(); i++ ) {
      clearDetails( i );
      details.get( i ).cloneFrom( facture.details.get( i ) );
    }

    montantTTC = facture.montantTTC;
    montantAPayer = facture.montantAPayer;
    acquittee = facture.acquittee;
    payee = facture.payee;
    imprimee = facture.imprimee;
    modele = facture.modele;
    //
    factureOnTTC = facture.factureOnTTC;
    montantGrandTotalHTVA = facture.montantGrandTotalHTVA;
    montantGrandTotalTVA = facture.montantGrandTotalTVA;
    //
    abonnement = facture.abonnement;
    abonnementMois = facture.abonnementMois;
    commentaire = facture.commentaire;
    note = facture.note;
    //
    paiements = new Paiements( facture.paiements );
    //
    fisc = new DetailsFisc( facture.fisc );
  }

  /**
   * <b>fromModel</b> méthode plus restrictive que copyFrom.
   */
  public void fromModel( Facture facture ) {
    montantTTC = facture.montantTTC;
    montantAPayer = facture.montantAPayer;
    acquittee = facture.acquittee;
    alias = NO_COMMENT;
    //
    factureOnTTC = facture.factureOnTTC;
    for( int i = 0; i < facture.getVoletCounter(); i++ ) {
      clearDetails( i );
      details.get( i ).cloneFrom( facture.details.get( i ) );
    }
    montantGrandTotalHTVA = facture.montantGrandTotalHTVA;
    montantGrandTotalTVA = facture.montantGrandTotalTVA;
    //
    abonnement = facture.abonnement;
    abonnementMois = facture.abonnementMois;
    commentaire = facture.commentaire;
    recalcAllMontants();
  }

  /**
   * Writes the template-relevant fields as string properties: booleans become "T" or "F", amounts
   * go through Compta.toSumAmount, and volet contents are added by details.toModelProps. The
   * type-file and rev-file markers are what fromModelProps checks before reading anything.
   */
  public Properties toModelProps() {
    Properties sb = new Properties();
    sb.setProperty( "type-file", "BDOCXML" );
    sb.setProperty( "rev-file", "1.0" );

    sb.setProperty( "denomination", denomination );
    sb.setProperty( "adresse", adresse );
    sb.setProperty( "code-postal", codepostal );
    sb.setProperty( "localite", localite );
    sb.setProperty( "pays", pays );
    sb.setProperty( "contact", contact );
    sb.setProperty( "tva", tva );

    sb.setProperty( "commentaire", commentaire );
    sb.setProperty( "note", note );
    // The key "echeeance" is read back under the same spelling in fromModelProps, so both must
    // change together.
    sb.setProperty( "echeeance", echeance );
    sb.setProperty( "alias", alias );
    sb.setProperty( "date", date );

    sb.setProperty( "montant-ttc", Compta.toSumAmount( montantTTC ) );
    sb.setProperty( "montant-a-payer", Compta.toSumAmount( montantAPayer ) );
    sb.setProperty( "montant-grand-total-htva", Compta.toSumAmount( montantGrandTotalHTVA ) );
    sb.setProperty( "montant-grand-total-tva", Compta.toSumAmount( montantGrandTotalTVA ) );

    sb.setProperty( "acquittee", acquittee ? "T" : "F" );
    sb.setProperty( "factureOnTTC", factureOnTTC ? "T" : "F" );

    sb.setProperty( "abonnement", abonnement ? "T" : "F" );
    sb.setProperty( "abonnement-mois", "" + abonnementMois );

    details.toModelProps( sb );

    return sb;
  }

  /**
   * Returns false and changes nothing unless rev-file is "1.0" and type-file is "BDOCXML". Missing
   * keys fall back to empty strings, "F" or "0". Values go through the setters, so modFlag is set,
   * setDate bumps the numbering event and the subscription length is clamped. The amount keys
   * written by toModelProps are not read here.
   */
  public boolean fromModelProps( Properties s ) {
    boolean res = false;
    if( ( s.getProperty( "rev-file", "" ).equals( "1.0" ) ) && ( s.getProperty( "type-file", "" ).equals( "BDOCXML" ) ) ) {
      //
      setDenomination( s.getProperty( "denomination", NO_COMMENT ) );
      setAdresse( s.getProperty( "adresse", NO_COMMENT ) );
      setCodepostal( s.getProperty( "code-postal", NO_COMMENT ) );
      setLocalite( s.getProperty( "localite", NO_COMMENT ) );
      setPays( s.getProperty( "pays", NO_COMMENT ) );
      setContact( s.getProperty( "contact", NO_COMMENT ) );
      setTva( s.getProperty( "tva", NO_COMMENT ) );

      setCommentaire( s.getProperty( "commentaire", NO_COMMENT ) );
      setNote( s.getProperty( "note", NO_COMMENT ) );
      setEcheance( s.getProperty( "echeeance", NO_COMMENT ) );
      setAlias( s.getProperty( "alias", NO_COMMENT ) );
      setDate( s.getProperty( "date", NO_COMMENT ) );
      setAcquittee( s.getProperty( "acquittee", "F" ).equals( "T" ) );
      setFactureOnTTC( s.getProperty( "factureOnTTC", "F" ).equals( "T" ) );
      //
      setAbonnement( s.getProperty( "abonnement", "F" ).equals( "T" ) );
      // Example: "150" is parsed to 150 and then clamped to 120 by setAbonnementMois.
      setAbonnementMois( (int) Compta.parse( s.getProperty( "abonnement-mois", "0" ) ) );
      //
      details.fromModelProps( s );
      res = true;
    }
    return res;
  }

  /**
   * Transforme les chaines en chunks.
   */
  public void addChunks( Chunks chunks_str, Chunks chunks_det, Chunks chunks_pay ) {
    //
    denomination = (String) ( chunks_str.addChunk( denomination ) );
    adresse = (String) ( chunks_str.addChunk( adresse ) );
    codepostal = (String) ( chunks_str.addChunk( codepostal ) );
    localite = (String) ( chunks_str.addChunk( localite ) );
    pays = (String) ( chunks_str.addChunk( pays ) );
    tva = (String) ( chunks_str.addChunk( tva ) );
    echeance = (String) ( chunks_str.addChunk( echeance ) );
    alias = (String) ( chunks_str.addChunk( alias ) );
    date = (String) ( chunks_str.addChunk( date ) );
    // The date field now refers to the table's instance, and numbering caches are invalidated for
    // every document.
    Options.forceNumberingEvent();

    for( int i = 0; i < getVoletCounter(); i++ ) {
      SparsedDetailsFacture sdf = details.get( i );
      sdf.setExprTVA( (String) ( chunks_str.addChunk( sdf.getExprTVA() ) ) );
      sdf.setRemiseHTVA( (String) chunks_str.addChunk( sdf.getRemiseHTVA() ) );
    }

    commentaire = (String) ( chunks_str.addChunk( commentaire ) );
    note = (String) ( chunks_str.addChunk( note ) );
    contact = (String) ( chunks_str.addChunk( contact ) );
    //
    for( int j = 0; j < getVoletCounter(); j++ ) {
      SparsedDetailsFacture sdf = details.get( j );
      int evalLen = sdf.size();
      for( int i = 0; i < evalLen; i++ ) {
        // A line's own strings are interned into chunks_str before the line itself is added to
        // chunks_det; the object returned by the table then replaces the original in the volet.
        tmp4chunks = sdf.get( i );
        tmp4chunks.addChunks( chunks_str );
        sdf.set( i, (DetailsFacture) ( chunks_det.addChunk( tmp4chunks ) ) );
      }
    }

    //
    paiements.addChunks( chunks_str, chunks_pay );

    //
    fisc.addChunks( chunks_str );

  }

  /**
   * Guarantees an empty volet at the given index: a null slot gets a new SparsedDetailsFacture, an
   * existing one is cleared in place. Every reader and copier calls it before filling a volet.
   */
  public void clearDetails( int volet ) {
    if( details.get( volet ) == null ) {
      details.set( volet, new SparsedDetailsFacture() );
    } else {
      details.get( volet ).clear();
    }
  }

  /**
   * Unlike getDetailsSize, an index past the last volet returns 0 instead of reaching details.get.
   */
  public int getSize( int volet ) {
    if( volet < details.size() ) {
      return (int) ( details.get( volet ).size() );
    }
    return 0;
  }

  public int getVoletCounter() {
    return details.size();
  }

  private int oldNumberingEvent = -1;

  /**
   * Compares the global numbering event with the last one seen; on a change, every numbering cache
   * of this instance is invalidated: year, fiscal year, fiscal month, yearly index and both number
   * strings. indexRelative_cache is not reset here.
   */
  private void checkNumberingEvent() {
    int event = Options.getNumberingEvent();
    if( event != oldNumberingEvent ) { // recalcul nécessaire
      annee = 0; // invalide
      exercice = 0; // invalide
      exercice_mois = 0; // invalide
      indexInYear_cache = -1; // invalide
      _cached_NumtoString = null;
      _cached_NumtoString_rep = null;
      oldNumberingEvent = event;
    }
  }

  /**
   * Fiscal year is the calendar year of date, minus one when the month comes before
   * Options.getInitialMois. Example with a starting month of 4: month 2 of year Y gives Y-1, month
   * 5 of year Y gives Y.
   */
  public int getExerciceAnnee() {
    checkNumberingEvent();
    if( exercice <= 0 ) {
      exercice = getAnnee();
      int mois = Compta.mois( date );
      if( mois < Options.getInitialMois() ) exercice--;
    }
    return exercice;
  }

  private int exercice_mois = 0;

  public static final String TYPECODE_FAC = "FAC";

  public static final String TYPECODE_NCR = "NCR";

  public static final String TYPECODE_DEV = "DEV";

  public static final String TYPECODE_COM = "COM";

  public static final String TYPECODE_LIV = "LIV";

  /**
   * Position of the document's month within the fiscal year, from 1 to 12. With a starting month
   * of 4: month 4 gives (4+12-4)%12+1 = 1, month 3 gives (3+12-4)%12+1 = 12, month 1 gives 10.
   */
  public int getExerciceMois() {
    checkNumberingEvent();
    if( exercice_mois == 0 ) {
      // mois dans l'exercice, de 1 à 12
      int mois = Compta.mois( date ) + 12;
      mois = mois - Options.getInitialMois();
      mois = mois % 12;
      mois++;
      exercice_mois = mois;
    }
    return exercice_mois;
  }

  /**
   * Scans every line of every volet with no Options.maxDetails cap and stops at the first negative
   * quantity.
   */
  public boolean hasNegativeQuantities() {
    for( int p = 0; p < getVoletCounter(); p++ ) {
      for( int evalj = 0; evalj < getDetailsSize( p ); evalj++ ) {
        if( details.get( p ).get( evalj ).getQuantite() < 0 ) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * For invoices, acquittee selects the "for receipt" label instead of "to pay"; quotes and
   * delivery notes always get the "for agreement" label.
   */
  public String getEtat() {
    String etat = "";
    if( docType == TYPE_FACTURE ) {
      if( acquittee ) {
        etat = Options.fhd_pourAcquit;
      } else {
        etat = Options.fhd_aPayer;
      }
    } else if( docType == TYPE_COMMANDE ) {
      if( acquittee ) { // Le bon de commande a été annulé
        etat = Options.fhd_annule;
      } else {
        etat = Options.fhd_pourAccord;
      }
    } else {
      etat = Options.fhd_pourAccord;
    }
    return etat;
  }

  public String getRemiseHTVA( int volet ) {
    return details.get( volet ).getRemiseHTVA();
  }

  public void setRemiseHTVA( int volet, String remise ) {
    details.get( volet ).setRemiseHTVA( remise );
    modFlag = true;
  }

  public double getMontantHTVA( int volet ) {
    return (double) details.get( volet ).getMontantHTVA();
  }

  public void setMontantHTVA( int volet, double montant ) {
    details.get( volet ).setMontantHTVA( montant );
    modFlag = true;
  }

  public String getExprTVA( int volet ) {
    return details.get( volet ).getExprTVA();
  }

  public void setExprTVA( int volet, String expr ) {
    details.get( volet ).setExprTVA( expr );
    modFlag = true;
  }

  public double getTauxTVA( int volet ) {
    return (double) details.get( volet ).getTauxTVA();
  }

  public void setTauxTVA( int volet, double taux ) {
    details.get( volet ).setTauxTVA( taux );
    modFlag = true;
  }

  public boolean isTVA_Intracom( int volet ) {
    return details.get( volet ).isTVA_Intracom();
  }

  public boolean isTVA_Cocontract( int volet ) {
    return details.get( volet ).isTVA_Cocontract();
  }

  public boolean isTVA_Exonerat( int volet ) {
    return details.get( volet ).isTVA_Exonerat();
  }

  public boolean isTVA_Normale( int volet ) {
    return details.get( volet ).isTVA_Normale();
  }

  public double getMontantTVA( int volet ) {
    return (double) details.get( volet ).getMontantTVA();
  }

  public void setMontantTVA( int volet, double montant ) {
    details.get( volet ).setMontantTVA( montant );
    modFlag = true;
  }

  /**
   * Volet subtotal before the volet discount: the discount amount from getMontantRemiseHTVA added
   * back to the stored HTVA. With line totals 30 and 20 and a discount worth 5, the HTVA is 45 and
   * this returns 50.
   */
  public double getMontantSousTotalHTVA( int volet ) {
    return getMontantRemiseHTVA( volet ) + getMontantHTVA( volet );
  }

  /**
   * Returns the amount of the volet's discount, the same quantity _recalcMontantHTVA_ subtracts
   * from the line total. Each line is repriced on the way and its montant is written back, so this
   * call updates lines as a side effect. Only the first Options.maxDetails lines count.
   */
  public double getMontantRemiseHTVA( int volet ) {
    double mhtvax = 0;
    int evalLen = (int) details.get( volet ).size();
    if( evalLen > Options.maxDetails ) evalLen = Options.maxDetails;
    for( int i = 0; i < evalLen; i++ ) {
      DetailsFacture tmpdgetrem = details.get( volet ).get( i );
      // Price times quantity is rounded first, then the rounded line discount is subtracted, so
      // each line total is exact to the rounding unit before summing.
      double tmp_montant = tmpdgetrem.getPrixU() * tmpdgetrem.getQuantite();
      tmp_montant = Compta.round( tmp_montant );
      tmp_montant = tmp_montant - Compta.round( Compta.remise( tmp_montant, tmpdgetrem.getRemise() ) );
      tmpdgetrem.setMontant( tmp_montant );
      mhtvax = mhtvax + tmp_montant;
    }

    double res = Compta.remise( mhtvax, details.get( volet ).getRemiseHTVA() );
    // On TTC documents the discount is converted to a tax-exclusive amount; at a rate of 21, a
    // discount of 5 becomes 5 / 1.21 = 4.13 after Compta.roundAmount.
    if( factureOnTTC ) {
      res = res / ( ( 100.0D + details.get( volet ).getTauxTVA() ) / 100.0D );
      res = Compta.roundAmount( res );
    }
    return res;
  }

  /**
   * First pass of the total calculation; recalcAllMontants depends on the line amounts and volet
   * HTVA stored here. For each volet it prices every line, keeps running counters, applies the
   * volet discount, then derives volet HTVA and the grand total HTVA, and on TTC documents also
   * montantTTC.
   */
  private final void _recalcMontantHTVA_() {
    int voletCnt = getVoletCounter();
    double[] mhtvaxrecalc = new double[voletCnt];
    double[] mhtva = new double[voletCnt];

    for( int j = 0; j < voletCnt; j++ ) {
      int evalLen = (int) details.get( j ).size();
      if( evalLen > Options.maxDetails ) evalLen = Options.maxDetails;
      //
      double totalVolet = 0;
      double sum = 0;
      int cnt = 0;
      //
      for( int i = 0; i < evalLen; i++ ) {
        DetailsFacture tmpdrecalc = details.get( j ).get( i );
        double montantLigne = tmpdrecalc.getPrixU() * tmpdrecalc.getQuantite();
        montantLigne = Compta.round( montantLigne );
        montantLigne = montantLigne - Compta.round( Compta.remise( montantLigne, tmpdrecalc.getRemise() ) );
        tmpdrecalc.setMontant( montantLigne );

        totalVolet = totalVolet + montantLigne;
        // compteur et somme courants, remis à zéro par {CNT:RESET} et {SUM:RESET}
        if( !tmpdrecalc.isFree() ) cnt++;
        tmpdrecalc.setCnt( cnt );
        if( tmpdrecalc.is_CNT_RESET() ) cnt = 0;
        sum += montantLigne;
        tmpdrecalc.setSum( sum );
        if( tmpdrecalc.is_SUM_RESET() ) sum = 0;
      }
      mhtvaxrecalc[j] = totalVolet;
    }

    double tmp_m = 0;
    int i = 0;
    for( i = 0; i < voletCnt; i++ ) {
      // Volet total minus its discount, rounded; e.g. a total of 50 with a discount worth 5 gives
      // 45.
      mhtva[i] = Compta.round( mhtvaxrecalc[i] - Compta.remise( mhtvaxrecalc[i], details.get( i ).getRemiseHTVA() ) );
      tmp_m += mhtva[i];
    }
    if( factureOnTTC ) {
      montantTTC = Compta.roundAmount( tmp_m );
      montantGrandTotalHTVA = 0D;
      for( i = 0; i < voletCnt; i++ ) {
        // Converts the tax-inclusive volet amount to HTVA; e.g. 121 at a rate of 21 gives 121 /
        // 1.21 = 100.
        tmp_m = Compta.roundAmount( mhtva[i] / ( ( 100.0D + details.get( i ).getTauxTVA() ) / 100.0D ) );
        details.get( i ).setMontantHTVA( tmp_m );
        montantGrandTotalHTVA += tmp_m;
      }
    } else {
      montantGrandTotalHTVA = 0D;
      for( i = 0; i < voletCnt; i++ ) {
        tmp_m = Compta.roundAmount( mhtva[i] );
        details.get( i ).setMontantHTVA( tmp_m );
        montantGrandTotalHTVA += tmp_m;
      }
    }
  }

  /**
   * Full recomputation of totals, always starting with _recalcMontantHTVA_. It then sums the
   * stored line amounts per volet (capped at Options.maxDetails), reapplies each volet discount
   * and derives TVA, TTC and the amount still due. fromModel and readFully call it so that stored
   * totals never need to be trusted.
   */
  public final void recalcAllMontants() {
    _recalcMontantHTVA_();
    int voletCnt = getVoletCounter();
    double[] mhtvaxall = new double[voletCnt];
    double[] mhtva = new double[voletCnt];
    for( int j = 0; j < voletCnt; j++ ) {
      int evalLen = (int) details.get( j ).size();
      if( evalLen > Options.maxDetails ) evalLen = Options.maxDetails;
      double totalVolet = 0;
      for( int i = 0; i < evalLen; i++ ) {
        totalVolet = totalVolet + details.get( j ).get( i ).getMontant();
      }
      mhtvaxall[j] = totalVolet;
    }

    int i;
    for( i = 0; i < voletCnt; i++ ) {
      mhtva[i] = Compta.round( mhtvaxall[i] - Compta.remise( mhtvaxall[i], details.get( i ).getRemiseHTVA() ) );
    }

    if( factureOnTTC ) {
      montantGrandTotalTVA = 0;
      montantTTC = 0;
      for( i = 0; i < voletCnt; i++ ) {
        // On TTC documents TVA is the remainder after HTVA, so HTVA plus TVA equals the TTC amount
        // exactly: 121 - 100 = 21.
        double tmp_m = Compta.roundAmount( mhtva[i] ) - details.get( i ).getMontantHTVA();
        details.get( i ).setMontantTVA( tmp_m );
        montantGrandTotalTVA += tmp_m;
        montantTTC += Compta.roundAmount( mhtva[i] );
      }

    } else {
      montantGrandTotalTVA = 0;
      for( i = 0; i < voletCnt; i++ ) {
        // On tax-exclusive documents TVA is HTVA times rate over 100, rounded per volet: 100 at a
        // rate of 21 gives 21, and montantTTC becomes 121.
        double tmp_m = ( details.get( i ).getMontantHTVA() / 100.0 ) * ( details.get( i ).getTauxTVA() );
        tmp_m = Compta.roundAmount( tmp_m );
        details.get( i ).setMontantTVA( tmp_m );
        montantGrandTotalTVA += tmp_m;
      }
      montantTTC = montantGrandTotalHTVA + montantGrandTotalTVA;
    }

    // Example: TTC 121, fisc sum 0 and payments 50 leave 71 to pay; a credit note gives a negative
    // value.
    montantAPayer = montantTTC + (double) fisc.getSomme() - paiements.getSomme();
  }

  /**
   * Localized label from Options; an invoice with a negative montantTTC is labeled as a credit
   * note, and an unknown docType gives "???". The result follows the totals, so it is only current
   * after a recalculation.
   */
  public String translatedType() {
    String res = "???";
    if( docType == Facture.TYPE_FACTURE ) {
      if( montantTTC >= 0 ) {
        res = Options.fhd_fact;
      } else {
        res = Options.fhd_note;
      }
    } else {
      if( docType == Facture.TYPE_DEVIS ) {
        res = Options.fhd_devis;
      } else {
        if( docType == Facture.TYPE_COMMANDE ) {
          res = Options.fhd_commande;
        } else {
          if( docType == Facture.TYPE_LIVRAISON ) {
            res = Options.fhd_livraison;
          }
        }
      }
    }
    return res;
  }

  /**
   * Fixed French label used by toString and by the {DOCTYPE} placeholder in NumtoString; an
   * unknown docType gives "INCONNU".
   */
  public String type() {
    String res = "INCONNU";
    if( docType == Facture.TYPE_FACTURE ) {
      if( montantTTC >= 0 ) {
        res = "Facture";
      } else {
        res = "Note de crédit";
      }
    } else {
      if( docType == Facture.TYPE_DEVIS ) {
        res = "Devis";
      } else {
        if( docType == Facture.TYPE_COMMANDE ) {
          res = "Bon de commande";
        } else {
          if( docType == Facture.TYPE_LIVRAISON ) {
            res = "Bon de livraison";
          }
        }
      }
    }
    return res;
  }

  /**
   * Three-letter code, with FAC switching to NCR when montantTTC is negative, and "???" for an
   * unknown docType.
   */
  public String typeCode() {
    String res = "???";
    if( docType == Facture.TYPE_FACTURE ) {
      if( montantTTC >= 0 ) {
        res = TYPECODE_FAC;
      } else {
        res = TYPECODE_NCR;
      }
    } else {
      if( docType == Facture.TYPE_DEVIS ) {
        res = TYPECODE_DEV;
      } else {
        if( docType == Facture.TYPE_COMMANDE ) {
          res = TYPECODE_COM;
        } else {
          if( docType == Facture.TYPE_LIVRAISON ) {
            res = TYPECODE_LIV;
          }
        }
      }
    }
    return res;
  }

  /**
   * One buffer shared by every instance and by both toString and toStringMasked; each call clears
   * it with setLength(0) before building its result.
   */
  private static StringBuffer toStringBuffer = new StringBuffer();

  /**
   * Concatenates the document number (directly followed by id with no separator), the header
   * fields, each line's appendTo output up to Options.maxDetails per volet, then comment and note.
   */
  @Override
  public String toString() {
    toStringBuffer.setLength( 0 );
    char space = ' ';
    //
    toStringBuffer.append( NumtoString() ).append( id ).append( space ).append( dossierId ).append( space )
            .append( idClient ).append( space ).append( denomination ).append( space ).append( adresse ).append(
                    space ).append( codepostal ).append( space ).append( localite ).append( space ).append( pays )
            .append( space ).append( contact ).append( space ).append( tva ).append( space ).append( date )
            .append( space ).append( type() ).append( space ).append( alias ).append( space );

    for( int j = 0; j < getVoletCounter(); j++ ) {
      int evalLen = (int) details.get( j ).size();
      if( evalLen > Options.maxDetails ) evalLen = Options.maxDetails;
      for( int i = 0; i < evalLen; i++ ) {
        DetailsFacture tmpd = details.get( j ).get( i );
        tmpd.appendTo( toStringBuffer );
      }
    }
    toStringBuffer.append( commentaire ).append( space ).append( note ).append( space );
    return toStringBuffer.toString();
  }

  /**
   * Builds a space-separated search text. When all_ is true, every field is included and the other
   * flags are ignored; otherwise each flag adds its field. Dates are expanded into YYYY=, YY=, MM=
   * and DD= tokens so a search can match on parts of a date, {N} in name and address becomes a
   * space, and HTML in designations, comments and notes is stripped and unescaped.
   */
  public String toStringMasked( char space, boolean all_, boolean numero_, boolean date_, boolean denomination_,
          boolean adresse_, boolean cp_, boolean localite_, boolean pays_, boolean tva_, boolean datea_, boolean ref_,
          boolean designation_, boolean prix_, boolean comment_ ) {
    toStringBuffer.setLength( 0 );
    if( all_ ) {
      int fannee = Compta.annee( date );
      toStringBuffer.append( NumtoString() ).append( space ).append( date ).append( space ).append(
              "YYYY=" + Compta.numRight( 4, fannee ) ).append( space ).append(
              "YY=" + Compta.numRight( 2, fannee ) ).append( space ).append(
              "MM=" + Compta.numRight( 2, Compta.mois( date ) ) ).append( space ).append(
              "DD=" + Compta.numRight( 2, Compta.jour( date ) ) ).append( space ).append(
              Options.replaceCSeq( denomination, "{N}", " " ) ).append( space ).append(
              Options.replaceCSeq( adresse, "{N}", " " ) ).append( space ).append( codepostal ).append( space ).append(
              localite ).append( space ).append( pays ).append( space ).append( space ).append( contact ).append(
              space ).append( tva ).append( space );

      for( int j = 0; j < getVoletCounter(); j++ ) {
        int evalLen = (int) details.get( j ).size();
        if( evalLen > Options.maxDetails ) evalLen = Options.maxDetails;
        for( int i = 0; i < evalLen; i++ ) {
          DetailsFacture tmpd = details.get( j ).get( i );
          String date = tmpd.getDate();
          int annee = Compta.annee( date );
          toStringBuffer.append( date ).append( "YYYY=" + Compta.numRight( 4, annee ) ).append( space ).append(
                  "YY=" + Compta.numRight( 2, annee ) ).append( space ).append(
                  "MM=" + Compta.numRight( 2, Compta.mois( date ) ) ).append( space ).append(
                  "DD=" + Compta.numRight( 2, Compta.jour( date ) ) ).append( space ).append( space ).append(
                  tmpd.getRef() ).append( space ).append(
                  HtmlDoc.unescape( HtmlDoc.unhtml( Options.replaceCSeq( tmpd.getDesignation(), "{N}", "<br>" ), true ) ) )
                  .append( space ).append( Compta.toPriceAmount( tmpd.getPrixU() ) ).append( space );
        }
      }
      toStringBuffer.append( HtmlDoc.unescape( HtmlDoc.unhtml( commentaire, true ) ) ).append( space ).append(
              HtmlDoc.unescape( HtmlDoc.unhtml( note, true ) ) ).append( space );
    } else {
      if( numero_ ) toStringBuffer.append( NumtoString() ).append( space );
      if( date_ ) {
        int fannee = Compta.annee( date );
        toStringBuffer.append( date ).append( space ).append( "YYYY=" + Compta.numRight( 4, fannee ) ).append( space )
                .append( "YY=" + Compta.numRight( 2, fannee ) ).append( space ).append(
                        "MM=" + Compta.numRight( 2, Compta.mois( date ) ) ).append( space ).append(
                        "DD=" + Compta.numRight( 2, Compta.jour( date ) ) ).append( space );
      }
      if( denomination_ ) {
        toStringBuffer.append( Options.replaceCSeq( denomination, "{N}", " " ) ).append( space );
      }
      // The adresse_ flag appends localite after the address as well.
      if( adresse_ ) toStringBuffer.append( Options.replaceCSeq( adresse, "{N}", " " ) ).append( space ).append(
              localite ).append( space );
      if( cp_ ) toStringBuffer.append( codepostal ).append( space );
      if( localite_ ) toStringBuffer.append( localite ).append( space );
      if( pays_ ) toStringBuffer.append( pays ).append( space );
      if( tva_ ) toStringBuffer.append( tva ).append( space );
      if( datea_ || ref_ || designation_ || prix_ ) {
        for( int j = 0; j < getVoletCounter(); j++ ) {
          int evalLen = (int) details.get( j ).size();
          if( evalLen > Options.maxDetails ) evalLen = Options.maxDetails;
          for( int i = 0; i < evalLen; i++ ) {
            DetailsFacture tmpd = details.get( j ).get( i );
            if( datea_ ) {
              String date = tmpd.getDate();
              int annee = Compta.annee( date );
              toStringBuffer.append( date ).append( space ).append( "YYYY=" + Compta.numRight( 4, annee ) ).append(
                      space ).append( "YY=" + Compta.numRight( 2, annee ) ).append( space ).append(
                      "MM=" + Compta.numRight( 2, Compta.mois( date ) ) ).append( space ).append(
                      "DD=" + Compta.numRight( 2, Compta.jour( date ) ) ).append( space );
            }
            if( ref_ ) toStringBuffer.append( tmpd.getRef() ).append( space );
            if( designation_ ) toStringBuffer.append(
                    HtmlDoc.unescape( HtmlDoc
                            .unhtml( Options.replaceCSeq( tmpd.getDesignation(), "{N}", "<br>" ), true ) ) ).append(
                    space );
            if( prix_ ) toStringBuffer.append( Compta.toPriceAmount( tmpd.getPrixU() ) ).append( space );
          }
        }
      }
      if( comment_ ) toStringBuffer.append( HtmlDoc.unescape( HtmlDoc.unhtml( commentaire, true ) ) ).append( space )
              .append( HtmlDoc.unescape( HtmlDoc.unhtml( note, true ) ) ).append( space );
    }
    return toStringBuffer.toString();
  }

  private String _cached_NumtoString = null;

  /**
   * Display number in the document format, cached until the next numbering event.
   */
  public String NumtoString() {
    checkNumberingEvent();
    if( _cached_NumtoString == null ) _cached_NumtoString = NumtoString( PZ.factures, Options
            .getNumberingFormat_doc() );
    return _cached_NumtoString;
  }

  private String _cached_NumtoString_rep = null;

  /**
   * Same as NumtoString but built with the second numbering format from
   * Options.getNumberingFormat_rep, with its own cache.
   */
  public String NumtoString_rep() {
    checkNumberingEvent();
    if( _cached_NumtoString_rep == null ) _cached_NumtoString_rep = NumtoString( PZ.factures, Options
            .getNumberingFormat_rep() );
    return _cached_NumtoString_rep;
  }

  /**
   * An unsaved document (id 0) always gets "[Nouveau]" whatever the format. Otherwise the starting
   * number for the docType is picked and every placeholder in the format is replaced by its value
   * for this document; indexes come from dbfact.
   */
  public String NumtoString( DbFactures dbfact, String format ) {
    String prenum = "";
    if( id == 0 ) {
      prenum = "[Nouveau]";
    } else {
      long startNum = Options.getStartingIds( 1 );
      if( docType == TYPE_DEVIS ) {
        startNum = Options.getStartingIds( 2 );
      } else if( docType == TYPE_COMMANDE ) {
        startNum = Options.getStartingIds( 3 );
      } else if( docType == TYPE_LIVRAISON ) {
        startNum = Options.getStartingIds( 4 );
      }
      //
      String exannee = Integer.toString( getExerciceAnnee() );
      int exmois = getExerciceMois(); // 1 .. 12
      prenum = format;

      prenum = Options.replaceCSeq( prenum, "{INVDATE}", Compta.invDate( date ) );
      prenum = Options.replaceCSeq( prenum, "{IDCLIENT}", Integer.toString( (int) idClient ).trim() );
      prenum = Options.replaceCSeq( prenum, "{ANNEE}", exannee );
      // Only a four-character year is shortened to its last two characters; any other length is
      // used as is.
      prenum = Options.replaceCSeq( prenum, "{ANNEE:COURT}", ( exannee.length() == 4 ) ? exannee.substring( 2, 4 )
              : exannee );
      prenum = Options.replaceCSeq( prenum, "{MOIS}", Integer.toString( exmois ) );
      prenum = Options.replaceCSeq( prenum, "{MOIS:MM}", Compta.numRight( 2, exmois ) );
      // Yearly index, shifted by startNum - 1 only when a custom first index is enabled and
      // whichExercice returns 0. Example: index 3, startNum 100 gives 102 in that case and 3
      // otherwise.
      prenum = Options.replaceCSeq( prenum,
              "{INDEXANNUEL}",
              Long.toString( dbfact.indexInYear( this )
                      + ( ( Options.isCustomFirstIndex() ) ? ( dbfact.whichExercice( this ) == 0 ? ( startNum - 1L )
                              : 0 ) : 0 ) ) );
      // Relative index plus startNum - 1, padded by Compta.numRight to 6; with index 5 and
      // startNum 1 the value is 5.
      prenum = Options.replaceCSeq( prenum, "{IDDOCUMENT}",
              Compta.numRight( 6, (int) dbfact.indexRelative( this ) + (int) startNum - 1 ) );
      prenum = Options.replaceCSeq( prenum, "{IDDOCUMENT:COURT}", Long
              .toString( ( dbfact.indexRelative( this ) + startNum ) - 1L ) );
      prenum = Options.replaceCSeq( prenum, "{IDUNIQUE}", Compta.numRight( 6, (int) id ) );
      prenum = Options.replaceCSeq( prenum, "{DOSSIER}", Long.toString( dossierId ) );
      prenum = Options.replaceCSeq( prenum, "{DOCTYPE}", type() );
    }
    return prenum;
  }

  /**
   * Accepts a format only if it contains at least one of {INDEXANNUEL}, {IDDOCUMENT},
   * {IDDOCUMENT:COURT} or {IDUNIQUE}; "{ANNEE}-{MOIS}" is rejected, while "{ANNEE}/{INDEXANNUEL}"
   * is accepted.
   */
  public static boolean isNumFormatValid( String pForm ) {
    return ( ( ( pForm.indexOf( "{INDEXANNUEL}" ) >= 0 ) || ( pForm.indexOf( "{IDDOCUMENT}" ) >= 0 ) || ( pForm
            .indexOf( "{IDDOCUMENT:COURT}" ) >= 0 ) ) || ( pForm.indexOf( "{IDUNIQUE}" ) >= 0 ) );
  }

  /**
   * True as soon as one field of the line is non-empty or non-zero, tested in order: date,
   * reference, designation, unit price, quantity, discount, amount.
   */
  public boolean detailContent( int volet, int line ) {
    boolean res = false;
    DetailsFacture tmp = details.get( volet ).get( line );
    if( tmp.getDate().length() > 0 ) {
      res = true;
    } else if( tmp.getRef().length() > 0 ) {
      res = true;
    } else if( tmp.getDesignation().length() > 0 ) {
      res = true;
    } else if( tmp.getPrixU() != 0 ) {
      res = true;
    } else if( tmp.getQuantite() != 0 ) {
      res = true;
    } else if( tmp.getRemise().length() > 0 ) {
      res = true;
    } else if( tmp.getMontant() != 0 ) {
      res = true;
    }
    return res;
  }

  /**
   * Quotes, orders and invoices are mutually compatible, while a delivery note is compatible only
   * with another delivery note; e.g. compatible(TYPE_LIVRAISON) on a quote returns false.
   */
  public boolean compatible( int type ) {
    boolean resC = ( ( docType == TYPE_DEVIS ) || ( docType == TYPE_COMMANDE ) || ( docType == TYPE_FACTURE ) );
    boolean resT = ( ( type == TYPE_DEVIS ) || ( type == TYPE_COMMANDE ) || ( type == TYPE_FACTURE ) );
    // même type, ou devis, commande et facture entre eux
    boolean comp = ( type == docType );
    if( !comp ) {
      comp = resC && resT;
    }
    return comp;
  }

  /**
   * Four-character segment tags. WMOD/LMOD and WMO2/LMO2 mark the layout inside a segment: writers
   * choose the W form whenever the table has fewer than 65536 entries, so every serial fits an
   * unsigned short, and the L form with 32-bit serials otherwise.
   */
  private static final int BHEADER_DOCU = BHeader.makeId( "DOCU" );

  private static final int BHEADER_LMOD = BHeader.makeId( "LMOD" );

  private static final int BHEADER_WMOD = BHeader.makeId( "WMOD" );

  private static final int BHEADER_LMO2 = BHeader.makeId( "LMO2" );

  private static final int BHEADER_WMO2 = BHeader.makeId( "WMO2" );

  private static final int BHEADER_EXT0 = BHeader.makeId( "EXT0" );

  private static final int BHEADER_BODY = BHeader.makeId( "BODY" );

  private static final int BHEADER_ACPT = BHeader.makeId( "ACPT" );

  private static final int BHEADER_DETL = BHeader.makeId( "DETL" );

  private static final int BHEADER_FISC = BHeader.makeId( "FISC" );

  //

  private final void write_DETL( BulletOutputStream out, Chunks chunks_det ) throws IOException {
    int cdetCnt = chunks_det.size();
    int m_detl = ( cdetCnt < 65536 ) ? ( BHEADER_WMO2 ) : ( BHEADER_LMO2 );
    int offset_detl = out.openSegment( BHEADER_DETL );
    out.writeInt( m_detl );
    if( m_detl == BHEADER_LMO2 ) {
      out.writeShort( getVoletCounter() );
      for( int p = 0; p < getVoletCounter(); p++ ) {
        SparsedDetailsFacture sdf = details.get( p );
        int evalLen = sdf.size();
        out.writeShort( evalLen );
        for( int j = 0; j < evalLen; j++ ) {
          out.writeInt( chunks_det.getSerial( sdf.get( j ) ) );
        }
      }
    } else {
      out.writeShort( getVoletCounter() );
      for( int p = 0; p < getVoletCounter(); p++ ) {
        SparsedDetailsFacture sdf = details.get( p );
        int evalLen = sdf.size();
        out.writeShort( evalLen );
        for( int j = 0; j < evalLen; j++ ) {
          out.writeShort( chunks_det.getSerial( sdf.get( j ) ) );
        }
      }
    }
    out.closeSegment( offset_detl );
  }

  private static final BHeaderReader bhDETL = new BHeaderReader();

  private static BulletInputStream in2DETL;

  /**
   * Rebuilds the volets from line serials. The *2 markers carry a volet count, while LMOD and WMOD
   * hold exactly three volets with no count. Any other marker reads nothing and leaves details
   * unchanged.
   */
  private final void read_DETL( BulletInputStream in, Chunks chunks_det ) throws IOException {
    BHeaderReader.linkTo( in, bhDETL );
    if( bhDETL.getId() != BHEADER_DETL ) {
      throw new IOException( "Unexpected Header : " + BHeader.makeIdString( bhDETL.getId() ) + "!="
              + BHeader.makeIdString( BHEADER_DETL ) );
    }
    // The static reader and buffer are shared by every instance; the buffer is reset to null once
    // the segment has been read.
    in2DETL = bhDETL.getInputBuffer();
    int m_detl = in2DETL.readInt();
    if( m_detl == BHEADER_LMO2 ) {
      int voletCnt = in2DETL.readUnsignedShort();
      for( int p = 0; p < voletCnt; p++ ) {
        clearDetails( p );
        int evalLen = in2DETL.readUnsignedShort();
        SparsedDetailsFacture sdf = details.get( p );
        for( int j = 0; j < evalLen; j++ ) {
          sdf.set( j, (DetailsFacture) ( chunks_det.getChunk( in2DETL.readInt() ).getObject() ) );
        }
      }
    } else if( m_detl == BHEADER_WMO2 ) {
      int voletCnt = in2DETL.readUnsignedShort();
      for( int p = 0; p < voletCnt; p++ ) {
        clearDetails( p );
        int evalLen = in2DETL.readUnsignedShort();
        SparsedDetailsFacture sdf = details.get( p );
        for( int j = 0; j < evalLen; j++ ) {
          sdf.set( j, (DetailsFacture) ( chunks_det.getChunk( in2DETL.readUnsignedShort() ).getObject() ) );
        }
      }
    } else if( m_detl == BHEADER_LMOD ) { // ancien format à 3 volets
      for( int p = 0; p < 3; p++ ) {
        clearDetails( p );
        int evalLen = in2DETL.readUnsignedShort();
        SparsedDetailsFacture sdf = details.get( p );
        for( int j = 0; j < evalLen; j++ ) {
          sdf.set( j, (DetailsFacture) ( chunks_det.getChunk( in2DETL.readInt() ).getObject() ) );
        }
      }
    } else if( m_detl == BHEADER_WMOD ) { // ancien format à 3 volets
      for( int p = 0; p < 3; p++ ) {
        clearDetails( p );
        int evalLen = in2DETL.readUnsignedShort();
        SparsedDetailsFacture sdf = details.get( p );
        for( int j = 0; j < evalLen; j++ ) {
          sdf.set( j, (DetailsFacture) ( chunks_det.getChunk( in2DETL.readUnsignedShort() ).getObject() ) );
        }
      }

    }
    in2DETL = null;
  }

  /**
   * Payment segment uses the WMOD/LMOD markers, a single-byte payment count (read back with
   * readUnsignedByte), then one serial per payment.
   */
  private final void write_ACPT( BulletOutputStream out, Chunks chunks_pay ) throws IOException {
    int cpayCnt = chunks_pay.size();
    int m_acpt = ( cpayCnt < 65536 ) ? ( BHEADER_WMOD ) : ( BHEADER_LMOD );
    //
    int offset_acpt = out.openSegment( BHEADER_ACPT );
    out.writeInt( m_acpt );
    //
    int payNb = paiements.size();
    out.writeByte( payNb );
    if( m_acpt == BHEADER_LMOD ) {
      for( int j = 0; j < payNb; ) {
        out.writeInt( chunks_pay.getSerial( paiements.getDetails( j++ ) ) );
      }
    } else {
      for( int j = 0; j < payNb; ) {
        out.writeShort( chunks_pay.getSerial( paiements.getDetails( j++ ) ) );
      }
    }
    //
    out.closeSegment( offset_acpt );
  }

  private static final BHeaderReader bhACPT = new BHeaderReader();

  private static BulletInputStream in2ACPT;

  /**
   * Fills the payment slots from the table, then pads the remaining slots up to 64 with
   * Paiements.STATIC_clearPaiement so no slot keeps an earlier value. Any marker other than LMOD
   * is read with 16-bit serials.
   */
  private final void read_ACPT( BulletInputStream in, Chunks chunks_pay ) throws IOException {
    BHeaderReader.linkTo( in, bhACPT );
    if( bhACPT.getId() != BHEADER_ACPT ) {
      throw new IOException( "Unexpected Header : " + BHeader.makeIdString( bhACPT.getId() ) + "!="
              + BHeader.makeIdString( BHEADER_ACPT ) );
    }
    in2ACPT = bhACPT.getInputBuffer();
    //
    int m_acpt = in2ACPT.readInt();
    if( m_acpt == BHEADER_LMOD ) {
      int evalLen = in2ACPT.readUnsignedByte();
      int j = 0;
      for( ; j < evalLen; ) {
        Paiement np = (Paiement) ( chunks_pay.getChunk( in2ACPT.readInt() ).getObject() );
        paiements.setDetails( j++, np );
      }
      for( ; j < 64; ) {
        paiements.setDetails( j++, Paiements.STATIC_clearPaiement );
      }
    } else {
      int evalLen = in2ACPT.readUnsignedByte();
      int j = 0;
      for( ; j < evalLen; ) {
        Paiement np = (Paiement) ( chunks_pay.getChunk( in2ACPT.readUnsignedShort() ).getObject() );
        paiements.setDetails( j++, np );
      }
      for( ; j < 64; ) {
        paiements.setDetails( j++, Paiements.STATIC_clearPaiement );
      }
    }
    //
    in2ACPT = null;
  }

  private static final BHeaderReader bhFISC = new BHeaderReader();

  private static BulletInputStream in2FISC;

  /**
   * The count byte is either 0, giving a blank DetailsFisc(true), or 5; a version byte 1 or 2 then
   * selects plain or FX-enabled extras, followed by five mention serials and float amounts. Any
   * other count or version throws an IOException.
   */
  private final void read_FISC( BulletInputStream in, Chunks chunks_str ) throws IOException {
    BHeaderReader.linkTo( in, bhFISC );
    if( bhFISC.getId() != BHEADER_FISC ) {
      throw new IOException( "Unexpected Header : " + BHeader.makeIdString( bhFISC.getId() ) + "!="
              + BHeader.makeIdString( BHEADER_FISC ) );
    }
    in2FISC = bhFISC.getInputBuffer();
    int m_body = in2FISC.readInt();
    if( m_body == BHEADER_LMOD ) {
      int csize = in2FISC.readByte();
      if( csize == 0 ) {
        fisc = new DetailsFisc( true );
      } else if( csize == 5 ) {
        int magic = in2FISC.readByte();
        if( magic == 1 ) {
          fisc = new DetailsFisc();
          for( int i = 0; i < csize; i++ ) {
            fisc.setMention( i, (String) ( chunks_str.getChunk( in2FISC.readInt() ).getObject() ) );
            // Amounts are stored as float, so they come back with float precision.
            fisc.setMontant( i, in2FISC.readFloat() );
          }
        } else if( magic == 2 ) {
          fisc = new DetailsFisc();
          fisc.setFxEnable( true );
          for( int i = 0; i < csize; i++ ) {
            fisc.setMention( i, (String) ( chunks_str.getChunk( in2FISC.readInt() ).getObject() ) );
            fisc.setMontant( i, in2FISC.readFloat() );
          }
        } else {
          throw new IOException( "Unsupporter Version Header : " + BHeader.makeIdString( BHEADER_FISC ) + "(" + magic
                  + ")..." );
        }
      } else {
        throw new IOException( "Unsupporter Size Header : " + BHeader.makeIdString( BHEADER_FISC ) + "(" + csize
                + ")..." );
      }
    } else {
      int csize = in2FISC.readByte();
      if( csize == 0 ) {
        fisc = new DetailsFisc( true );
      } else if( csize == 5 ) {
        int magic = in2FISC.readByte();
        if( magic == 1 ) {
          fisc = new DetailsFisc();
          for( int i = 0; i < csize; i++ ) {
            fisc.setMention( i, (String) ( chunks_str.getChunk( in2FISC.readUnsignedShort() ).getObject() ) );
            fisc.setMontant( i, in2FISC.readFloat() );
          }
        } else if( magic == 2 ) {
          fisc = new DetailsFisc();
          fisc.setFxEnable( true );
          for( int i = 0; i < csize; i++ ) {
            fisc.setMention( i, (String) ( chunks_str.getChunk( in2FISC.readUnsignedShort() ).getObject() ) );
            fisc.setMontant( i, in2FISC.readFloat() );
          }
        } else {
          throw new IOException( "Unsupporter Version Header : " + BHeader.makeIdString( BHEADER_FISC ) + "(" + magic
                  + ")..." );
        }
      } else {
        throw new IOException( "Unsupporter Size Header : " + BHeader.makeIdString( BHEADER_FISC ) + "(" + csize
                + ")..." );
      }
    }
    //
    in2FISC = null;
  }

  /**
   * Mirrors read_FISC: an empty fisc writes only the marker and a zero count; otherwise it writes
   * 5, the version byte 2 when FX is enabled or 1 when not, and five mention/amount pairs.
   */
  private final void write_FISC( BulletOutputStream out, Chunks chunks_str ) throws IOException {
    int cstrCnt = chunks_str.size();
    int m_body = ( cstrCnt < 65536 ) ? ( BHEADER_WMOD ) : ( BHEADER_LMOD );
    int offset_fisc = out.openSegment( BHEADER_FISC );
    boolean isfree = fisc.isFree();
    out.writeInt( m_body );
    if( m_body == BHEADER_LMOD ) {
      if( isfree ) {
        out.writeByte( 0 );
      } else {
        out.writeByte( 5 );
        out.writeByte( ( fisc.isFxEnable() ) ? ( 2 ) : ( 1 ) );
        for( int i = 0; i < 5; i++ ) {
          out.writeInt( chunks_str.getSerial( fisc.getMention( i ) ) );
          out.writeFloat( (float) fisc.getMontant( i ) );
        }
      }
    } else {
      if( isfree ) {
        out.writeByte( 0 );
      } else {
        out.writeByte( 5 );
        out.writeByte( ( fisc.isFxEnable() ) ? ( 2 ) : ( 1 ) );
        for( int i = 0; i < 5; i++ ) {
          out.writeShort( chunks_str.getSerial( fisc.getMention( i ) ) );
          out.writeFloat( (float) fisc.getMontant( i ) );
        }
      }
    }
    out.closeSegment( offset_fisc );
  }

  /**
   * Writes an empty EXT0 segment; writeFully does not call it, and readFully reads EXT0 only when
   * bytes remain after FISC.
   */
  private final void write_EXT0( BulletOutputStream out ) throws IOException {
    int offset_stat = out.openSegment( BHEADER_EXT0 );
    out.closeSegment( offset_stat );
  }

  private static final BHeaderReader bhEXT0 = new BHeaderReader();

  private static BulletInputStream in2EXT0;

  private final void read_EXT0( BulletInputStream in ) throws IOException {
    BHeaderReader.linkTo( in, bhEXT0 );
    if( bhEXT0.getId() != BHEADER_EXT0 ) {
      throw new IOException( "Unexpected Header : " + BHeader.makeIdString( bhEXT0.getId() ) + "!="
              + BHeader.makeIdString( BHEADER_EXT0 ) );
    }
    in2EXT0 = bhEXT0.getInputBuffer();
    //
    in2EXT0 = null;
  }

  /**
   * Packs the seven booleans into one byte; e.g. acquittee and payee together give 1 | 8 = 9.
   * _set_BODY_flags_ decodes the same bit positions.
   */
  private int _get_BODY_flags_() {
    return ( acquittee ? 1 : 0 ) | ( factureOnTTC ? 2 : 0 ) | ( abonnement ? 4 : 0 ) | ( payee ? 8 : 0 )
            | ( imprimee ? 16 : 0 ) | ( modele ? 32 : 0 ) | ( echeanceFinDeMois ? 64 : 0 );
  }

  private final void _set_BODY_flags_( int flags ) {
    acquittee = ( flags & 1 ) == 1;
    factureOnTTC = ( flags & 2 ) == 2;
    abonnement = ( flags & 4 ) == 4;
    payee = ( flags & 8 ) == 8;
    imprimee = ( flags & 16 ) == 16;
    modele = ( flags & 32 ) == 32;
    echeanceFinDeMois = ( flags & 64 ) == 64;
  }

  /**
   * Field order and widths here must match the WMO2/LMO2 branches of read_BODY exactly. id,
   * dossierId and idClient are cast to int, docType and abonnementMois are written as single
   * bytes, and echeanceLen as a short.
   */
  private final void write_BODY( BulletOutputStream out, Chunks chunks_str ) throws IOException {
    int cstrCnt = chunks_str.size();
    int m_body = ( cstrCnt < 65536 ) ? ( BHEADER_WMO2 ) : ( BHEADER_LMO2 );
    int offset_body = out.openSegment( BHEADER_BODY );
    out.writeInt( m_body );
    if( m_body == BHEADER_LMO2 ) {
      out.writeInt( (int) id );
      out.writeByte( docType );
      out.writeInt( (int) dossierId );
      out.writeInt( (int) idClient );
      out.writeInt( chunks_str.getSerial( date ) );
      out.writeInt( chunks_str.getSerial( alias ) );
      out.writeInt( chunks_str.getSerial( denomination ) );
      out.writeInt( chunks_str.getSerial( adresse ) );
      out.writeInt( chunks_str.getSerial( codepostal ) );
      out.writeInt( chunks_str.getSerial( localite ) );
      out.writeInt( chunks_str.getSerial( pays ) );
      out.writeInt( chunks_str.getSerial( tva ) );
      out.writeShort( getVoletCounter() );
      for( int i = 0; i < getVoletCounter(); i++ ) {
        SparsedDetailsFacture sdf = details.get( i );
        out.writeInt( chunks_str.getSerial( sdf.getExprTVA() ) );
        out.writeInt( chunks_str.getSerial( sdf.getRemiseHTVA() ) );
        out.writeFloat( (float) sdf.getTauxTVA() );
      }
      out.writeByte( _get_BODY_flags_() );
      out.writeShort( echeanceLen );
      out.writeInt( chunks_str.getSerial( echeance ) );
      out.writeByte( abonnementMois );
      out.writeInt( chunks_str.getSerial( commentaire ) );
      out.writeInt( chunks_str.getSerial( note ) );
      out.writeInt( chunks_str.getSerial( contact ) );
    } else {
      out.writeInt( (int) id );
      out.writeByte( docType );
      out.writeInt( (int) dossierId );
      out.writeInt( (int) idClient );
      out.writeShort( chunks_str.getSerial( date ) );
      out.writeShort( chunks_str.getSerial( alias ) );
      out.writeShort( chunks_str.getSerial( denomination ) );
      out.writeShort( chunks_str.getSerial( adresse ) );
      out.writeShort( chunks_str.getSerial( codepostal ) );
      out.writeShort( chunks_str.getSerial( localite ) );
      out.writeShort( chunks_str.getSerial( pays ) );
      out.writeShort( chunks_str.getSerial( tva ) );
      out.writeShort( getVoletCounter() );
      for( int i = 0; i < getVoletCounter(); i++ ) {
        SparsedDetailsFacture sdf = details.get( i );
        out.writeShort( chunks_str.getSerial( sdf.getExprTVA() ) );
        out.writeShort( chunks_str.getSerial( sdf.getRemiseHTVA() ) );
        out.writeFloat( (float) sdf.getTauxTVA() );
      }
      out.writeByte( _get_BODY_flags_() );
      out.writeShort( echeanceLen );
      out.writeShort( chunks_str.getSerial( echeance ) );
      out.writeByte( abonnementMois );
      out.writeShort( chunks_str.getSerial( commentaire ) );
      out.writeShort( chunks_str.getSerial( note ) );
      out.writeShort( chunks_str.getSerial( contact ) );
    }

    out.closeSegment( offset_body );
  }

  private static final BHeaderReader bhBODY = new BHeaderReader();

  private static BulletInputStream in2BODY;

  /**
   * The WMO2/LMO2 branches read the fields in write_BODY order. The LMOD and WMOD branches read
   * the older layout: int-sized docType, due days and subscription length, separate booleans,
   * exactly three volets, and a contact present only if bytes remain. A marker matching none of
   * the four leaves every field unchanged.
   */
  private final void read_BODY( BulletInputStream in, Chunks chunks_str ) throws IOException {
    BHeaderReader.linkTo( in, bhBODY );
    if( bhBODY.getId() != BHEADER_BODY ) {
      throw new IOException( "Unexpected Header : " + BHeader.makeIdString( bhBODY.getId() ) + "!="
              + BHeader.makeIdString( BHEADER_BODY ) );
    }
    in2BODY = bhBODY.getInputBuffer();
    //
    int m_body = in2BODY.readInt();
    if( m_body == BHEADER_LMO2 ) {
      id = in2BODY.readInt();
      docType = in2BODY.readUnsignedByte();
      dossierId = in2BODY.readInt();
      idClient = in2BODY.readInt();
      // setDate also refreshes fastDate and clears echeanceDate, which direct assignment would not
      // do.
      setDate( (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() ) );
      Options.forceNumberingEvent();
      alias = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      //
      denomination = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      adresse = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      codepostal = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      localite = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      pays = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      tva = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      //
      int voletCnt = in2BODY.readUnsignedShort();
      for( int i = 0; i < voletCnt; i++ ) {
        clearDetails( i );
        SparsedDetailsFacture sdf = details.get( i );
        sdf.setExprTVA( (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() ) );
        sdf.setRemiseHTVA( (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() ) );
        sdf.setTauxTVA( in2BODY.readFloat() );
      }
      //
      _set_BODY_flags_( in2BODY.readByte() );
      echeanceLen = in2BODY.readUnsignedShort();
      echeance = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      abonnementMois = in2BODY.readUnsignedByte();
      //
      commentaire = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      note = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      contact = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      if( bhBODY.availableForReading() > 0 ) {
      }
    } else if( m_body == BHEADER_WMO2 ) {
      id = in2BODY.readInt();
      docType = in2BODY.readUnsignedByte();
      dossierId = in2BODY.readInt();
      idClient = in2BODY.readInt();
      setDate( (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() ) );
      Options.forceNumberingEvent();
      alias = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      //
      denomination = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      adresse = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      codepostal = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      localite = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      pays = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      tva = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      //
      int voletCnt = in2BODY.readUnsignedShort();
      for( int i = 0; i < voletCnt; i++ ) {
        clearDetails( i );
        SparsedDetailsFacture sdf = details.get( i );
        sdf.setExprTVA( (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() ) );
        sdf.setRemiseHTVA( (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() ) );
        sdf.setTauxTVA( in2BODY.readFloat() );
      }
      //
      _set_BODY_flags_( in2BODY.readByte() );
      echeanceLen = in2BODY.readUnsignedShort();
      echeance = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      abonnementMois = in2BODY.readUnsignedByte();
      //
      commentaire = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      note = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      contact = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      if( bhBODY.availableForReading() > 0 ) {
      }
    } else if( m_body == BHEADER_LMOD ) {
      id = in2BODY.readInt();
      docType = in2BODY.readInt();
      dossierId = in2BODY.readInt();
      idClient = in2BODY.readInt();
      setDate( (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() ) );
      Options.forceNumberingEvent();
      alias = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      //
      denomination = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      adresse = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      codepostal = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      localite = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      pays = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      tva = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      //
      for( int i = 0; i < 3; i++ ) {
        clearDetails( i );
        SparsedDetailsFacture sdf = details.get( i );
        sdf.setExprTVA( (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() ) );
        sdf.setRemiseHTVA( (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() ) );
        sdf.setTauxTVA( in2BODY.readFloat() );
      }
      //
      acquittee = in2BODY.readBoolean();
      echeanceLen = in2BODY.readInt();
      echeance = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      factureOnTTC = in2BODY.readBoolean();
      abonnement = in2BODY.readBoolean();
      abonnementMois = in2BODY.readInt();
      commentaire = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      note = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      if( bhBODY.availableForReading() > 0 ) {
        contact = (String) ( chunks_str.getChunk( in2BODY.readInt() ).getObject() );
      } else {
        contact = NO_COMMENT;
      }
      // champs absents de l'ancien format
      payee = true;
      imprimee = true;
      modele = false;
      echeanceFinDeMois = false;
    } else if( m_body == BHEADER_WMOD ) {
      id = in2BODY.readInt();
      docType = in2BODY.readInt();
      dossierId = in2BODY.readInt();
      idClient = in2BODY.readInt();
      setDate( (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() ) );
      Options.forceNumberingEvent();
      alias = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      //
      denomination = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      adresse = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      codepostal = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      localite = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      pays = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      tva = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      //
      for( int i = 0; i < 3; i++ ) {
        clearDetails( i );
        SparsedDetailsFacture sdf = details.get( i );
        sdf.setExprTVA( (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() ) );
        sdf.setRemiseHTVA( (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() ) );
        sdf.setTauxTVA( in2BODY.readFloat() );
      }
      //
      acquittee = in2BODY.readBoolean();
      echeanceLen = in2BODY.readInt();
      echeance = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      factureOnTTC = in2BODY.readBoolean();
      abonnement = in2BODY.readBoolean();
      abonnementMois = in2BODY.readInt();
      commentaire = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      note = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      if( bhBODY.availableForReading() > 0 ) {
        contact = (String) ( chunks_str.getChunk( in2BODY.readUnsignedShort() ).getObject() );
      } else {
        contact = NO_COMMENT;
      }
      // champs absents de l'ancien format
      payee = true;
      imprimee = true;
      modele = false;
      echeanceFinDeMois = false;
    }
    in2BODY = null;
  }

  /**
   * Writes one DOCU segment containing BODY, DETL, ACPT and FISC in that order, which readFully
   * reads back in the same order; addChunks must already have registered every value in the three
   * tables. All modification flags are cleared afterwards.
   */
  public final void writeFully( BulletOutputStream out, Chunks chunks_str, Chunks chunks_det, Chunks chunks_pay ) throws IOException {
    int offset_docx = out.openSegment( BHEADER_DOCU );
    //
    write_BODY( out, chunks_str );
    write_DETL( out, chunks_det );
    write_ACPT( out, chunks_pay );
    //
    write_FISC( out, chunks_str );
    //
    out.closeSegment( offset_docx );
    //
    resetModeFlag();
  }

  /**
   * Removing the last volet is followed by recreating an empty volet 0 with the default VAT
   * expression and rate from Options, so at least one volet always exists.
   */
  public void removeVolet( int volet ) {
    details.remove( volet );
    if( getVoletCounter() == 0 ) {
      clearDetails( 0 );
      details.get( 0 ).setExprTVA( Options.exprTVA1 );
      details.get( 0 ).setTauxTVA( Options.tauxTVA1 );
      modFlag = true;
    }
  }

  public void swapVolets( int volet1, int volet2 ) {
    SparsedDetailsFacture tmp = details.get( volet1 );
    details.set( volet1, details.get( volet2 ) );
    details.set( volet2, tmp );
    modFlag = true;
  }

  // Supprime les volets vides, en gardant toujours au moins un volet
  public void compress_details() {
    // The index only advances when a volet is kept, because remove shifts the following volets
    // down; [empty, A, empty] becomes [A].
    int i = 0;
    while( i < getVoletCounter() ) {
      if( details.get( i ).isFree() ) {
        details.remove( i );
        modFlag = true;
      } else {
        i++;
      }
    }
    if( getVoletCounter() == 0 ) {
      clearDetails( 0 );
      details.get( 0 ).setExprTVA( Options.exprTVA1 );
      details.get( 0 ).setTauxTVA( Options.tauxTVA1 );
      modFlag = true;
    }
  }

  private static final BHeaderReader bhDOCU = new BHeaderReader();

  private static BulletInputStream in2DOCU;

  /**
   * Mode codes accepted by hasTVA.
   */
  public static final int MODETVA_INTRACOM = 1;

  public static final int MODETVA_COCONTRACT = 2;

  public static final int MODETVA_EXONERAT = 3;

  public static final int MODETVA_TVA1 = 4;

  public static final int MODETVA_TVA2 = 5;

  public static final int MODETVA_TVA3 = 6;

  public static final int MODETVA_TVA4 = 7;

  /**
   * @return document lu
   */
  public final Facture readFully( BulletInputStream in, Chunks chunks_str, Chunks chunks_det, Chunks chunks_pay )
          throws IOException {
    BHeaderReader.linkTo( in, bhDOCU );
    if( bhDOCU.getId() != BHEADER_DOCU ) {
      throw new IOException( "Unexpected Header : " + BHeader.makeIdString( bhDOCU.getId() ) + "!="
              + BHeader.makeIdString( BHEADER_DOCU ) );
    }
    in2DOCU = bhDOCU.getInputBuffer();
    //
    read_BODY( in2DOCU, chunks_str );
    read_DETL( in2DOCU, chunks_det );
    read_ACPT( in2DOCU, chunks_pay );
    //
    read_FISC( in2DOCU, chunks_str );
    if( bhDOCU.availableForReading() > 0 ) {
      read_EXT0( in2DOCU );
    }
    //
    if( echeanceLen > 365 ) echeanceLen = 365;
    if( echeanceLen < 0 ) echeanceLen = 0; // Protection d'intégrité
    if( abonnementMois > 120 ) abonnementMois = 120;
    if( abonnementMois < 0 ) abonnementMois = 0; // Protection d'intégrité

    compress_details();
    recalcAllMontants();
    //
    resetModeFlag();
    in2DOCU = null;
    //
    return this;
  }

  /**
   * Prefix is "TPS/TVH" when Options.mTVA equals "TPS" ignoring case, otherwise "TVA". A zero rate
   * is tagged [IC], [CC] or [EX] according to the volet's VAT mode; a rate of 21 gives "TVA "
   * followed by Compta.toPriceAmount(21) and "%".
   */
  public String getTvaType( int volet ) {
    String typeTVA = ( ( Options.mTVA.equalsIgnoreCase( "TPS" ) ) ? ( "TPS/TVH" ) : ( "TVA" ) ) + " ";
    if( getTauxTVA( volet ) == 0 ) {
      if( isTVA_Intracom( volet ) ) typeTVA += "0% [IC]";
      else if( isTVA_Cocontract( volet ) ) typeTVA += "0% [CC]";
      else typeTVA += "0% [EX]"; // Exonérée
    } else {
      typeTVA += Compta.toPriceAmount( getTauxTVA( volet ) ) + "%";
    }
    return typeTVA;
  }

  /**
   * True if any volet matches the mode. The four rate modes compare rates as text formatted by
   * Compta.toPriceAmount rather than as doubles, so two rates match when their formatted text is
   * equal; unknown modes return false.
   */
  public boolean hasTVA( int modeTVA ) {
    switch( modeTVA ) {
    case MODETVA_INTRACOM:
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( isTVA_Intracom( i ) ) {
          return true;
        }
      }
      return false;
    case MODETVA_COCONTRACT:
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( isTVA_Cocontract( i ) ) {
          return true;
        }
      }
      return false;
    case MODETVA_EXONERAT:
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( isTVA_Exonerat( i ) ) {
          return true;
        }
      }
      return false;
    case MODETVA_TVA1:
      String sTVA1 = Compta.toPriceAmount( Options.tauxTVA1 );
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( Compta.toPriceAmount( getTauxTVA( i ) ).equals( sTVA1 ) ) {
          return true;
        }
      }
      return false;
    case MODETVA_TVA2:
      String sTVA2 = Compta.toPriceAmount( Options.tauxTVA2 );
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( Compta.toPriceAmount( getTauxTVA( i ) ).equals( sTVA2 ) ) {
          return true;
        }
      }
      return false;
    case MODETVA_TVA3:
      String sTVA3 = Compta.toPriceAmount( Options.tauxTVA3 );
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( Compta.toPriceAmount( getTauxTVA( i ) ).equals( sTVA3 ) ) {
          return true;
        }
      }
      return false;
    case MODETVA_TVA4:
      String sTVA4 = Compta.toPriceAmount( Options.tauxTVA4 );
      for( int i = 0; i < getVoletCounter(); i++ ) {
        if( Compta.toPriceAmount( getTauxTVA( i ) ).equals( sTVA4 ) ) {
          return true;
        }
      }
      return false;
    default:
      return false;
    }
  }

  /**
   * Flattens the document into NUL-separated fields: header, TTC amount, five fields per volet,
   * flags as "T"/"F", due-date terms, subscription, comment and note, Options.maxDetails,
   * per-volet line counts with each line's text, then the payments. String fields go through
   * PZ.unescape with the separator, except contact.
   */
  public String toRecord() {
    char endSeg = '\000';
    StringBuffer bodyb = new StringBuffer(), detailsb = new StringBuffer();

    bodyb.append( "" + docType ).append( endSeg);

    bodyb.append( "" + id ).append( endSeg);
    bodyb.append( "" + dossierId ).append( endSeg);
    bodyb.append( "" + idClient ).append( endSeg);
    bodyb.append( PZ.unescape( date, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( alias, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( denomination, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( adresse, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( codepostal, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( localite, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( pays, endSeg) ).append( endSeg);
    bodyb.append( contact ).append( endSeg);
    bodyb.append( PZ.unescape( tva, endSeg) ).append( endSeg);

    bodyb.append( Compta.toPriceAmount( montantTTC ) ).append( endSeg);

    for( int i = 0; i < getVoletCounter(); i++ ) {
      SparsedDetailsFacture sdf = details.get( i );
      bodyb.append( PZ.unescape( sdf.getExprTVA(), endSeg ) ).append( endSeg );
      bodyb.append( PZ.unescape( sdf.getRemiseHTVA(), endSeg ) ).append( endSeg );
      bodyb.append( Compta.toPriceAmount( sdf.getTauxTVA() ) ).append( endSeg );
      bodyb.append( Compta.toPriceAmount( sdf.getMontantHTVA() ) ).append( endSeg );
      bodyb.append( Compta.toPriceAmount( sdf.getMontantTVA() ) ).append( endSeg );
    }
    if( acquittee ) {
      bodyb.append( "T" ).append( endSeg );
    } else {
      bodyb.append( "F" ).append( endSeg );
    }
    bodyb.append( PZ.unescape( echeance, endSeg) ).append( endSeg);
    bodyb.append( Integer.toString( echeanceLen ) ).append( endSeg);
    if( echeanceFinDeMois ) {
      bodyb.append( "T" ).append( endSeg );
    } else {
      bodyb.append( "F" ).append( endSeg );
    }

    if( factureOnTTC ) {
      bodyb.append( "T" ).append( endSeg );
    } else {
      bodyb.append( "F" ).append( endSeg );
    }
    if( abonnement ) {
      bodyb.append( "T" ).append( endSeg );
    } else {
      bodyb.append( "F" ).append( endSeg );
    }
    bodyb.append( Integer.toString( abonnementMois ) ).append( endSeg);
    bodyb.append( PZ.unescape( commentaire, endSeg) ).append( endSeg);
    bodyb.append( PZ.unescape( note, endSeg) ).append( endSeg);

    bodyb.append( Integer.toString( Options.maxDetails ) ).append( endSeg);
    for( int p = 0; p < getVoletCounter(); p++ ) {
      int evalLen = (int) details.get( p ).size();
      bodyb.append( Integer.toString( evalLen ) ).append( endSeg);
      for( int j = 0; j < evalLen; ) {
        bodyb.append( PZ.unescape( details.get( p ).get( j++ )
                .toBufferedString( detailsb ).toString(), endSeg) ).append( endSeg);
      }
    }
    bodyb.append( PZ.unescape( paiements.toRecString(), endSeg ) ).append( endSeg );

    return bodyb.toString();
  }

  // GETTERS / SETTERS

  public void setId( long id ) {
    this.id = id;
    modFlag = true;
  }

  public long getId() {
    return id;
  }

  public void setDocType( int docType ) {
    this.docType = docType;
    modFlag = true;
  }

  public int getDocType() {
    return docType;
  }

  /**
   * Changing the date refreshes fastDate, drops the cached due date and forces a numbering event,
   * because year, fiscal month and number strings all depend on it.
   */
  public void setDate( String date ) {
    this.date = date;
    fastDate = Compta.parseDate( this.date );
    echeanceDate = null; // calculé
    modFlag = true;
    Options.forceNumberingEvent();
  }

  public String getDate() {
    return date;
  }

  public Date getFastDate() {
    if( fastDate == null ) fastDate = Compta.parseDate( date );
    return fastDate;
  }

  /**
   * Starts from the document date, moves to the last day of its month when echeanceFinDeMois is
   * set, then adds echeanceLen days. Example: the 10th of a 30-day month with 30 days and
   * end-of-month set gives the 30th plus 30 days. The result is cached until a setter clears it.
   */
  public Date getEcheanceDate() {
    if( echeanceDate == null ) {
      Calendar cal = Calendar.getInstance();
      cal.setTime( getFastDate() );
      if( echeanceFinDeMois ) {
        cal.set( Calendar.DAY_OF_MONTH, cal.getActualMaximum( Calendar.DAY_OF_MONTH ) );
      }
      cal.add( Calendar.DAY_OF_MONTH, echeanceLen );
      echeanceDate = cal.getTime();
    }
    return echeanceDate;
  }

  /**
   * Calendar year of date, cached; zero marks it as not computed after a numbering event.
   */
  public int getAnnee() {
    checkNumberingEvent();
    if( annee == 0 ) {
      annee = Compta.annee( date );
    }
    return annee;
  }

  public void setDossierId( long dossierId ) {
    this.dossierId = dossierId;
    modFlag = true;
  }

  public long getDossierId() {
    return dossierId;
  }

  public void setIdClient( long idClient ) {
    this.idClient = idClient;
    modFlag = true;
  }

  public long getIdClient() {
    return idClient;
  }

  public void setDenomination( String denomination ) {
    this.denomination = denomination;
    modFlag = true;
  }

  public String getDenomination() {
    return denomination;
  }

  public void setAdresse( String adresse ) {
    this.adresse = adresse;
    modFlag = true;
  }

  public String getAdresse() {
    return adresse;
  }

  public void setCodepostal( String codepostal ) {
    this.codepostal = codepostal;
    modFlag = true;
  }

  public String getCodepostal() {
    return codepostal;
  }

  public void setLocalite( String localite ) {
    this.localite = localite;
    modFlag = true;
  }

  public String getLocalite() {
    return localite;
  }

  public void setPays( String pays ) {
    this.pays = pays;
    modFlag = true;
  }

  public String getPays() {
    return pays;
  }

  public void setTva( String tva ) {
    this.tva = tva;
    modFlag = true;
  }

  public String getTva() {
    return tva;
  }

  public void setEcheance( String echeance ) {
    this.echeance = echeance;
    modFlag = true;
  }

  public String getEcheance() {
    return echeance;
  }

  /**
   * Clamped to 0..365, so 400 becomes 365 and -5 becomes 0; the cached due date is cleared.
   */
  public void setEcheanceLen( int echeanceLen ) {
    this.echeanceLen = echeanceLen;
    if( this.echeanceLen > 365 ) this.echeanceLen = 365;
    if( this.echeanceLen < 0 ) this.echeanceLen = 0;
    echeanceDate = null;
    modFlag = true;
  }

  public int getEcheanceLen() {
    return echeanceLen;
  }

  public void setEcheanceFinDeMois( boolean echeanceFinDeMois ) {
    this.echeanceFinDeMois = echeanceFinDeMois;
    echeanceDate = null;
    modFlag = true;
  }

  public boolean isEcheanceFinDeMois() {
    return echeanceFinDeMois;
  }

  public void setAlias( String alias ) {
    this.alias = alias;
    modFlag = true;
  }

  public String getAlias() {
    return alias;
  }

  public void setContact( String contact ) {
    this.contact = contact;
    modFlag = true;
  }

  public String getContact() {
    return contact;
  }

  public double getMontantAPayer() {
    return montantAPayer;
  }

  public void setMontantTTC( double montantTTC ) {
    this.montantTTC = montantTTC;
    modFlag = true;
  }

  public double getMontantTTC() {
    return montantTTC;
  }

  public void setAcquittee( boolean acquittee ) {
    this.acquittee = acquittee;
    modFlag = true;
  }

  public boolean isAcquittee() {
    return acquittee;
  }

  public void setFactureOnTTC( boolean factureOnTTC ) {
    this.factureOnTTC = factureOnTTC;
    modFlag = true;
  }

  public boolean isFactureOnTTC() {
    return factureOnTTC;
  }

  public double getMontantGrandTotalHTVA() {
    return montantGrandTotalHTVA;
  }

  public double getMontantGrandTotalTVA() {
    return montantGrandTotalTVA;
  }

  /**
   * HTVA plus TVA plus the fiscal extras, with payments not subtracted, unlike montantAPayer.
   */
  public double getMontantGrandTotal() {
    return (double) ( montantGrandTotalHTVA + montantGrandTotalTVA + getFisc().getSomme() );
  }

  public void setAbonnement( boolean abonnement ) {
    this.abonnement = abonnement;
    modFlag = true;
  }

  public boolean isAbonnement() {
    return abonnement;
  }

  /**
   * Clamped to 0..120, the same bounds readFully applies.
   */
  public void setAbonnementMois( int abonnementMois ) {
    this.abonnementMois = abonnementMois;
    if( this.abonnementMois > 120 ) this.abonnementMois = 120;
    if( this.abonnementMois < 0 ) this.abonnementMois = 0;
    modFlag = true;
  }

  public int getAbonnementMois() {
    return abonnementMois;
  }

  public void setCommentaire( String commentaire ) {
    this.commentaire = commentaire;
    modFlag = true;
  }

  public String getCommentaire() {
    return commentaire;
  }

  public void setNote( String note ) {
    this.note = note;
    modFlag = true;
  }

  public String getNote() {
    return note;
  }

  public Paiements getPaiements() {
    return paiements;
  }

  public void setDetails( int volet, int ligne, DetailsFacture detail ) {
    details.get( volet ).set( ligne, detail );
    modFlag = true;
  }

  public SparsedVolet getSparsedVolets() {
    return details;
  }

  public DetailsFacture getDetails( int volet, int ligne ) {
    return details.get( volet ).get( ligne );
  }

  public int getDetailsSize( int volet ) {
    return (int) details.get( volet ).size();
  }

  // !!! à ne pas confondre avec getSize : total des lignes de tous les volets.
  public int getDetailsCounter() {
    int cnt = 0;
    for( int i = 0; i < details.size(); i++ ) {
      cnt += details.get( i ).size();
    }
    return cnt;
  }

  public DetailsFisc getFisc() {
    return fisc;
  }

  public void setFisc( DetailsFisc detailsFisc ) {
    this.fisc = detailsFisc;
    modFlag = true;
  }

  /**
   * Set from outside; checkNumberingEvent does not reset it.
   */
  private int indexRelative_cache = -1;

  public void setIndexRelative_cache( int indexRelative_cache ) {
    this.indexRelative_cache = indexRelative_cache;
  }

  public int getIndexRelative_cache() {
    return indexRelative_cache;
  }

  private int indexInYear_cache = -1;

  public void setIndexInYear_cache( int index ) {
    indexInYear_cache = index;
  }

  /**
   * Checks the numbering event first, so after any event this returns -1 until
   * setIndexInYear_cache stores a new value.
   */
  public int getIndexInYear_cache() {
    checkNumberingEvent();
    return indexInYear_cache;
  }

  public void setPayee( boolean payee ) {
    this.payee = payee;
  }

  public boolean isPayee() {
    return payee;
  }

  public void setImprimee( boolean imprimee ) {
    this.imprimee = imprimee;
    modFlag = true;
  }

  public boolean isImprimee() {
    return imprimee;
  }

  public void setModele( boolean modele ) {
    this.modele = modele;
    modFlag = true;
  }

  public boolean isModele() {
    return modele;
  }

  /**
   * Fills the due-date text: {ECHEANCEDATE} becomes the formatted due date, and both
   * {ECHEANCEDAYS} and {ECHEANCE} become the number of days, e.g. "30".
   */
  public String getFusionEcheance() {
    String t = echeance;
    t = Options.replaceCSeq( t, "{ECHEANCEDATE}", Compta.toDate( getEcheanceDate() ) );
    t = Options.replaceCSeq( t, "{ECHEANCEDAYS}", "" + echeanceLen );
    t = Options.replaceCSeq( t, "{ECHEANCE}", "" + echeanceLen );
    return t;
  }

  /**
   * Returns the text inside the first {UNIT:...;} tag of the line's designation, e.g. "{UNIT:kg;}"
   * gives "kg", or an empty string when there is none.
   */
  public String getUNIT( int volet, int ligne ) {
    DetailsFacture dt = getDetails( volet, ligne );
    String s = dt.getDesignation();
    Vector mv = PZ.getMatches( "\\{UNIT:[0-9,A-Z,a-z,\\:,\\-]*;\\}", s );
    if( mv.size() > 0 ) {
      String t = (String) mv.elementAt( 0 );
      return t.substring( "{UNIT:".length(), t.length() - ";}".length() );
    }
    return "";
  }

  /**
   * Replaces each placeholder in the line's designation with the line's values. In preview mode
   * every substituted value is wrapped in a grey font tag, and the reset markers stay visible in
   * grey instead of being removed. {SUM} and {CNT} read the values stored by _recalcMontantHTVA_,
   * so they only reflect the current lines after a recalculation.
   */
  public String getFusionDesignation( int volet, int ligne, boolean preview ) {
    DetailsFacture dt;
    dt = getDetails( volet, ligne );
    String s = dt.getDesignation();
    String p1 = "<font color=\"#828282\">";
    String perr = "<font color=\"#FF0000\">";
    String p2 = "</font>";
    if( s.indexOf( "{ENLETTRES:PRIX}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{ENLETTRES:PRIX}", p1
                + NbrLetter.getLettre( dt.getPrixU(), Options.LocDevise, "" ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{ENLETTRES:PRIX}", NbrLetter.getLettre( dt.getPrixU(),
                Options.LocDevise, "" ) );
      }
    }
    if( s.indexOf( "{ENLETTRES:QUANTITE}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{ENLETTRES:QUANTITE}", p1
                + NbrLetter.getLettre( dt.getQuantite(), "", "" ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{ENLETTRES:QUANTITE}", NbrLetter.getLettre( dt.getQuantite(), "", "" ) );
      }
    }
    if( s.indexOf( "{ENLETTRES:MONTANT}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{ENLETTRES:MONTANT}", p1
                + NbrLetter.getLettre( dt.getMontant(), Options.LocDevise, "" ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{ENLETTRES:MONTANT}", NbrLetter
                .getLettre( dt.getMontant(), Options.LocDevise, "" ) );
      }
    }
    if( s.indexOf( "{PRIX}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{PRIX}", p1
                + Compta.toPriceAmount( (double) ( dt.getPrixU() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{PRIX}", Compta.toPriceAmount( (double) ( dt.getPrixU() ) ) );
      }
    }
    if( s.indexOf( "{QUANTITE}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{QUANTITE}", p1
                + Compta.toPriceAmount( (double) ( dt.getQuantite() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{QUANTITE}", Compta.toPriceAmount( (double) ( dt.getQuantite() ) ) );
      }
    }
    if( s.indexOf( "{MONTANT}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{MONTANT}", p1
                + Compta.toPriceAmount( (double) ( dt.getMontant() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{MONTANT}", Compta.toPriceAmount( (double) ( dt.getMontant() ) ) );
      }
    }
    if( s.indexOf( "{REMISE}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{REMISE}", p1 + (String) ( dt.getRemise() ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{REMISE}", (String) ( dt.getRemise() ) );
      }
    }
    // {REF} and {DATE} are HTML-escaped before insertion, while prices, quantities and amounts go
    // through Compta.toPriceAmount.
    if( s.indexOf( "{REF}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{REF}", p1 + HtmlDoc.escape( (String) ( dt.getRef() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{REF}", HtmlDoc.escape( (String) ( dt.getRef() ) ) );
      }
    }
    if( s.indexOf( "{DATE}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{DATE}", p1 + HtmlDoc.escape( (String) ( dt.getDate() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{DATE}", HtmlDoc.escape( (String) ( dt.getDate() ) ) );
      }
    }
    if( s.indexOf( "{REF:REF}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{REF:REF}", p1
                + HtmlDoc.escape( Article.getRefPart( dt.getRef() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{REF:REF}", HtmlDoc.escape( Article.getRefPart( dt.getRef() ) ) );
      }
    }
    if( s.indexOf( "{REF:LOT}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{REF:LOT}", p1
                + HtmlDoc.escape( Article.getLotPart( dt.getRef() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{REF:LOT}", HtmlDoc.escape( Article.getLotPart( dt.getRef() ) ) );
      }
    }
    if( s.indexOf( "{SUM}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{SUM}", p1 + Compta.toPriceAmount( (double) ( dt.getSum() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{SUM}", Compta.toPriceAmount( (double) ( dt.getSum() ) ) );
      }
    }
    if( preview ) {
      s = Options.replaceCSeq( s, "{SUM:RESET}", p1 + "{SUM:RESET}" + p2 );
    } else {
      s = Options.replaceCSeq( s, "{SUM:RESET}", "" );
    }
    if( s.indexOf( "{CNT}" ) >= 0 ) {
      if( preview ) {
        s = Options.replaceCSeq( s, "{CNT}", p1 + Integer.toString( (int) ( dt.getCnt() ) ) + p2 );
      } else {
        s = Options.replaceCSeq( s, "{CNT}", Integer.toString( (int) ( dt.getCnt() ) ) );
      }
    }
    if( preview ) {
      s = Options.replaceCSeq( s, "{CNT:RESET}", p1 + "{CNT:RESET}" + p2 );
    } else {
      s = Options.replaceCSeq( s, "{CNT:RESET}", "" );
    }
    // {HR} becomes a horizontal rule in both modes.
    if( preview ) {
      s = Options.replaceCSeq( s, "{HR}", "<hr noshade>" );
    } else {
      s = Options.replaceCSeq( s, "{HR}", "<hr noshade>" );
    }

    // seule la première balise {UNIT:...;} est valide ; les suivantes sont signalées en aperçu
    Vector mv = PZ.getMatches( "\\{UNIT:[0-9,A-Z,a-z,\\:,\\-]*;\\}", s );
    if( preview ) {
      for( int i = 0; i < mv.size(); i++ ) {
        if( i == 0 ) {
          s = Options.replaceCSeq_First( s, (String) mv.elementAt( i ), p1
                  + (String) mv.elementAt( i ) + p2 );
        } else {
          s = Options.replaceCSeq_First( s, (String) mv.elementAt( i ), perr
                  + (String) mv.elementAt( i ) + p2 );
        }
      }
    } else {
      for( int i = 0; i < mv.size(); i++ ) {
        if( i == 0 ) {
          s = Options.replaceCSeq_First( s, (String) mv.elementAt( i ), "" );
        }
      }
    }
    return s;
  }

  @Override
  public boolean isModFlag() {
    if( modFlag ) return true;
    if( details.isModFlag() ) return true;
    if( paiements.isModFlag() ) return true;
    if( fisc.isModFlag() ) return true;
    return false;
  }

  @Override
  public void resetModeFlag() {
    modFlag = false;
    details.resetModeFlag();
    paiements.resetModeFlag();
    fisc.resetModeFlag();
  }
}

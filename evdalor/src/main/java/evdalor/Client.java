/*
 * Keeps one client record (name, address, VAT data, phones, contact, memo, delivery address,
 * parent id) and moves it to and from a Properties model, an XML file and a Chunks store. Every
 * setter except setId drops the cached list row. Setters for fields with derived strings also drop
 * or rebuild those strings: escaped HTML copies, three encodings of the name and of the address,
 * and a combined postcode/locality line. Each cache getter rebuilds a slot that is null, so
 * resetting a cache only means nulling it. getClientMyJListItem counts the client's documents held
 * in PZ and passes the counts to getListHtml, which rebuilds its row only when a count or the
 * overdue flag changed; the row is then wrapped in a list item. initialize, cloneFrom, fromXML and
 * addChunks assign fields directly and bypass the VAT cleanup done by setTva.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.html.HtmlGen;
import evdalor.io.Chunks;

import java.awt.Color;
import java.io.File;
import java.net.URL;
import java.util.Properties;

public class Client {

  private long id;

  private String denomination;

  private String adresse;
  private String codepostal;
  private String localite;
  private String pays;

  /**
   * VAT number. setTva and fromModelProps store it normalised by _cleanupTVA_, while initialize,
   * cloneFrom, fromXML and addChunks store it without that normalisation.
   */
  private String tva;
  private String tauxTVA;
  private String exprTVA;

  private String telephone1;
  private String telephone2;
  private String fax;
  private String email;
  private String contact;

  private String comment;

  /**
   * Delivery address fields have no HTML or encoded caches, so their setters only drop the cached
   * list row.
   */
  private String adresseLivr;
  private String codepostalLivr;
  private String localiteLivr;
  private String paysLivr;

  private boolean livraisonAdr;

  /**
   * Set to 0 by initialize and copied by cloneFrom, but toModelProps, toXML and addChunks never
   * write it.
   */
  private long parentId;

  /**
   * Default for every text field in initialize, and the fallback for each missing key in
   * fromModelProps.
   */
  static final String EMPTYSTR = "";

  /**
   * With false, id and parentId stay 0, livraisonAdr stays false and every String field stays null
   * until assigned. Calling toModelProps on such an object throws NullPointerException, because
   * Properties rejects null values.
   */
  public Client(boolean initIt) {
    if (initIt) {
      initialize();
    }
  }

  /**
   * Starts with empty text fields, the default VAT rate and the default expression taken from
   * Options.
   */
  public Client() {
    this(true);
  }

  /**
   * Copies every field and empties this object's HTML and encoding caches.
   */
  public void cloneFrom(Client client) {
    id = client.id;
    denomination = client.denomination;
    adresse = client.adresse;
    codepostal = client.codepostal;
    localite = client.localite;
    pays = client.pays;
    tva = client.tva;
    tauxTVA = client.tauxTVA;
    exprTVA = client.exprTVA;
    telephone1 = client.telephone1;
    telephone2 = client.telephone2;
    fax = client.fax;
    email = client.email;
    contact = client.contact;
    comment = client.comment;
    adresseLivr = client.adresseLivr;
    codepostalLivr = client.codepostalLivr;
    paysLivr = client.paysLivr;
    localiteLivr = client.localiteLivr;
    livraisonAdr = client.livraisonAdr;
    parentId = client.parentId;
    // The cached strings were derived from the old values, so they are dropped after copying. The
    // list-row counters and the cached list item are kept, but the nulled row makes
    // getClientMyJListItem discard and rebuild the item.
    resetCaches_();
  }

  /**
   * Allocates fresh arrays rather than rebuilding them, because the encoded getters treat a null
   * slot as missing and recompute all slots of that array on first access.
   */
  private void resetCaches_() {
    denomination_enc_cache = new String[3];
    adresse_enc_cache = new String[3];
    cp_loc_enc_cache = new String[2];
    pays_HTML_ = null;
    tva_HTML_ = null;
    getTelephone1_HTML_ = null;
    getTelephone2_HTML_ = null;
    getFax_HTML_ = null;
    getEmail_HTML_ = null;
    getContact_HTML_ = null;
    getComment_HTML_ = null;
    _getListe_Html_ = null;
  }

  /**
   * Assigns fields directly without the setters, so no cache is filled here. Being final, the call
   * from the constructor cannot reach a subclass override.
   */
  public final void initialize() {
    id = 0l;
    denomination = EMPTYSTR;
    adresse = EMPTYSTR;
    codepostal = EMPTYSTR;
    localite = EMPTYSTR;
    pays = EMPTYSTR;

    tva = EMPTYSTR;
    // The default rate is Options.tauxTVA1 formatted by Compta.toPriceAmount, while the VAT number
    // itself starts empty.
    tauxTVA = Compta.toPriceAmount(Options.tauxTVA1);
    exprTVA = Options.exprTVA1;

    telephone1 = EMPTYSTR;
    telephone2 = EMPTYSTR;
    fax = EMPTYSTR;
    email = EMPTYSTR;
    contact = EMPTYSTR;

    comment = EMPTYSTR;

    parentId = 0l;

    adresseLivr = EMPTYSTR;
    codepostalLivr = EMPTYSTR;
    localiteLivr = EMPTYSTR;
    paysLivr = EMPTYSTR;

    livraisonAdr = false;
  }

  @Override
  public String toString() {
    // Joins fields with single spaces in a fixed order and ends with the memo, with no trailing
    // space. For a freshly initialised client the result is 14 spaces.
    StringBuffer res = new StringBuffer();
    char space = ' ';
    res.append(denomination).append(space);
    res.append(adresse).append(space);
    res.append(codepostal).append(space);
    res.append(localite).append(space);
    res.append(pays).append(space);

    res.append(telephone1).append(space);
    res.append(telephone2).append(space);
    res.append(fax).append(space);
    res.append(email).append(space);
    res.append(tva).append(space);
    res.append(contact).append(space);

    res.append(adresseLivr).append(space);
    res.append(codepostalLivr).append(space);
    res.append(paysLivr).append(space);

    res.append(comment);
    return res.toString();
  }

  /**
   * Replaces each text field, VAT rate and expression included, with the object chunks.addChunk
   * returns for it, cast to String. No cache is touched, the VAT number is not cleaned, and id,
   * parentId and livraisonAdr are left as they are.
   */
  public void addChunks(Chunks chunks) {
    denomination = (String)chunks.addChunk(denomination);

    adresse = (String)chunks.addChunk(adresse);
    codepostal = (String)chunks.addChunk(codepostal);
    localite = (String)chunks.addChunk(localite);
    pays = (String)chunks.addChunk(pays);
    tva = (String)chunks.addChunk(tva);
    tauxTVA = (String)chunks.addChunk(tauxTVA);
    exprTVA = (String)chunks.addChunk(exprTVA);

    telephone1 = (String)chunks.addChunk(telephone1);
    telephone2 = (String)chunks.addChunk(telephone2);
    fax = (String)chunks.addChunk(fax);
    email = (String)chunks.addChunk(email);
    contact = (String)chunks.addChunk(contact);

    comment = (String)chunks.addChunk(comment);

    adresseLivr = (String)chunks.addChunk(adresseLivr);
    codepostalLivr = (String)chunks.addChunk(codepostalLivr);
    localiteLivr = (String)chunks.addChunk(localiteLivr);
    paysLivr = (String)chunks.addChunk(paysLivr);
  }

  /**
   * Builds a flat key/value model headed by the type and revision values that fromModelProps
   * requires. id, parentId, livraisonAdr, tauxTVA and exprTVA are not written.
   */
  public Properties toModelProps() {
    Properties sb = new Properties();

    // Header
    sb.setProperty("type-file", "BCLTXML");
    sb.setProperty("rev-file", "1.0");

    sb.setProperty("denomination", denomination);
    sb.setProperty("adresse", adresse);
    sb.setProperty("code-postal", codepostal);
    sb.setProperty("localite", localite);
    sb.setProperty("pays", pays);

    sb.setProperty("tel1", telephone1);
    sb.setProperty("tel2", telephone2);
    sb.setProperty("fax", fax);
    sb.setProperty("email", email);
    sb.setProperty("contact", contact);
    sb.setProperty("tva", tva);

    sb.setProperty("adresse-livraison", adresseLivr);
    sb.setProperty("code-postal-livraison", codepostalLivr);
    sb.setProperty("localite-livraison", localiteLivr);
    sb.setProperty("pays-livraison", paysLivr);

    sb.setProperty("memo", comment);

    return sb;
  }

  /**
   * Returns false and changes nothing unless both header values match exactly. Otherwise every
   * value goes through its setter, so the VAT number is cleaned and the dependent caches
   * refreshed. Unlike fromXML, a missing key here becomes an empty string instead of keeping the
   * current value.
   */
  public boolean fromModelProps(Properties s) {
    boolean res = false;
    // Header
    if (s.getProperty("rev-file", "").equals("1.0") &&
        s.getProperty("type-file", "").equals("BCLTXML")) {
      setDenomination(s.getProperty("denomination", EMPTYSTR));
      setAdresse(s.getProperty("adresse", EMPTYSTR));
      setCodepostal(s.getProperty("code-postal", EMPTYSTR));
      setLocalite(s.getProperty("localite", EMPTYSTR));
      setPays(s.getProperty("pays", EMPTYSTR));

      setTelephone1(s.getProperty("tel1", EMPTYSTR));
      setTelephone2(s.getProperty("tel2", EMPTYSTR));
      setFax(s.getProperty("fax", EMPTYSTR));
      setEmail(s.getProperty("email", EMPTYSTR));
      setContact(s.getProperty("contact", EMPTYSTR));
      setTva(s.getProperty("tva", EMPTYSTR));

      setAdresseLivr(s.getProperty("adresse-livraison", EMPTYSTR));
      setCodepostalLivr(s.getProperty("code-postal-livraison", EMPTYSTR));
      setLocaliteLivr(s.getProperty("localite-livraison", EMPTYSTR));
      setPaysLivr(s.getProperty("pays-livraison", EMPTYSTR));

      setComment(s.getProperty("memo", EMPTYSTR));

      res = true;
    }
    return res;
  }

  /**
   * Writes one record with eleven fields: name, address, postcode, city, country, both phones,
   * fax, email, contact and VAT number. The memo, delivery fields, rate and ids are not part of
   * the file, and values are handed to appendField as held.
   */
  public void toXML(String fileName) {
    XmlDoc xml = new XmlDoc();
    xml.openRoot("evdalor-client");
    xml.openRecord("record");
    xml.appendField("name", denomination);
    xml.appendField("address", adresse);
    xml.appendField("zipcode", codepostal);
    xml.appendField("city", localite);
    xml.appendField("country", pays);
    xml.appendField("phone1", telephone1);
    xml.appendField("phone2", telephone2);
    xml.appendField("fax", fax);
    xml.appendField("email", email);
    xml.appendField("contact", contact);
    xml.appendField("vat", tva);
    xml.closeRecord();
    xml.closeRoot();
    xml.SaveXML(fileName);
  }

  /**
   * Drops each backslash and keeps the character after it literally, so a doubled backslash yields
   * one. Example: the characters a, backslash, backslash, b, backslash, c give a, backslash, b, c.
   * Empty input returns empty.
   */
  private static final String unBackSlash(String src) {
    String t = "";
    for (int i = 0; i < src.length(); i++) {
      char c = src.charAt(i);
      if (c == '\\') {
        // A backslash at the very end has nothing after it, so the text built so far is returned
        // without it.
        i++;
        if (i >= src.length()) {
          return t;
        }
        c = src.charAt(i);
      }
      t += c;
    }
    return t;
  }

  /**
   * Fields absent from the file keep their current values. The contact field is taken as-is
   * without unBackSlash. Fields are assigned directly, then the HTML and encoding caches are
   * cleared. Errors are printed and swallowed, leaving any fields already read in place.
   */
  public void fromXML(String fileName) {
    XmlGet xmlget = new XmlGet();
    try {
      // The path is turned into a file URL string before being handed to getDocument. When
      // getDocument returns false, every field is left unchanged.
      URL url = (new File(fileName)).toURI().toURL();
      if (xmlget.getDocument(url.toString())) {
        String tmp;
        tmp = xmlget.getValue("name");
        // A null value keeps the current field; any other value, empty included, replaces it after
        // unescaping.
        if (tmp != null) {
          denomination = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("address");
        if (tmp != null) {
          adresse = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("zipcode");
        if (tmp != null) {
          codepostal = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("city");
        if (tmp != null) {
          localite = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("country");
        if (tmp != null) {
          pays = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("phone1");
        if (tmp != null) {
          telephone1 = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("phone2");
        if (tmp != null) {
          telephone2 = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("fax");
        if (tmp != null) {
          fax = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("email");
        if (tmp != null) {
          email = unBackSlash(tmp);
        }
        tmp = xmlget.getValue("contact");
        if (tmp != null) {
          contact = tmp;
        }
        tmp = xmlget.getValue("vat");
        if (tmp != null) {
          tva = unBackSlash(tmp);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Sits outside the try, so the caches are also dropped after an exception that stopped the
    // read partway.
    resetCaches_();
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

  /**
   * Three encodings of the name, indexed by the constants below; each {N} sequence in the name
   * becomes a space or a <br> tag depending on the slot.
   */
  private String[] denomination_enc_cache = new String[3];
  public static final int ENCODED_DENOMINATION_NL_TO_SPACE = 0;
  public static final int ENCODED_DENOMINATION_NL_TO_SPACE_HTML = 1;
  public static final int ENCODED_DENOMINATION_NL_TO_BR_HTML = 2;

  /**
   * Fills all three slots from the current name at once. The HTML slots escape first and
   * substitute {N} afterwards, so the inserted <br> is not escaped. Example: A{N}B gives A B in
   * slot 0.
   */
  private void clear_denomination_enc_cache_() {
    denomination_enc_cache[ENCODED_DENOMINATION_NL_TO_SPACE] =
        Options.replaceCSeq(denomination, "{N}", " ");
    denomination_enc_cache[ENCODED_DENOMINATION_NL_TO_SPACE_HTML] =
        Options.replaceCSeq(HtmlDoc.checkBodyText_esc(
            denomination), "{N}", " ");
    denomination_enc_cache[ENCODED_DENOMINATION_NL_TO_BR_HTML] =
        Options.replaceCSeq(HtmlDoc.escape(denomination), "{N}", "<br>");
  }

  /**
   * Rebuilds the encodings right away instead of waiting for a getter, and drops the list row that
   * shows the name.
   */
  public void setDenomination(String denomination) {
    this.denomination = denomination;
    clear_denomination_enc_cache_();
    _getListe_Html_ = null;
  }

  public String getDenomination() {
    return denomination;
  }

  /**
   * The argument must be 0 to 2, or the array access throws. A null slot occurs before the first
   * setter call, because initialize assigns fields directly and fills no cache, and after cloneFrom
   * or fromXML, which empty the caches.
   */
  public String getDenomination_enc(int encode) {
    if (denomination_enc_cache[encode] == null) {
      clear_denomination_enc_cache_();
    }
    return denomination_enc_cache[encode];
  }

  /**
   * The same three encodings as for the name, applied to the address text.
   */
  private String[] adresse_enc_cache = new String[3];
  public static final int ENCODED_ADRESSE_NL_TO_SPACE = 0;
  public static final int ENCODED_ADRESSE_NL_TO_SPACE_HTML = 1;
  public static final int ENCODED_ADRESSE_NL_TO_BR_HTML = 2;

  private void clear_adresse_enc_cache_() {
    adresse_enc_cache[ENCODED_ADRESSE_NL_TO_SPACE] =
        Options.replaceCSeq(adresse, "{N}", " ");
    adresse_enc_cache[ENCODED_ADRESSE_NL_TO_SPACE_HTML] =
        Options.replaceCSeq(HtmlDoc.checkBodyText_esc(adresse), "{N}", " ");
    adresse_enc_cache[ENCODED_ADRESSE_NL_TO_BR_HTML] =
        Options.replaceCSeq(HtmlDoc.escape(adresse), "{N}", "<br>");
  }

  public void setAdresse(String adresse) {
    this.adresse = adresse;
    clear_adresse_enc_cache_();
    _getListe_Html_ = null;
  }

  public String getAdresse() {
    return adresse;
  }

  /**
   * Same rules as getDenomination_enc: the index must be 0 to 2, and a null slot triggers a
   * rebuild of all three slots.
   */
  public String getAdresse_enc(int encode) {
    if (adresse_enc_cache[encode] == null) {
      clear_adresse_enc_cache_();
    }
    return adresse_enc_cache[encode];
  }

  /**
   * Postcode and locality share one cache, so changing either one recomputes both combined
   * strings.
   */
  public void setCodepostal(String codepostal) {
    this.codepostal = codepostal;
    clear_cp_loc_enc_cache_();
    _getListe_Html_ = null;
  }

  public String getCodepostal() {
    return codepostal;
  }

  public void setLocalite(String localite) {
    this.localite = localite;
    clear_cp_loc_enc_cache_();
    _getListe_Html_ = null;
  }

  public String getLocalite() {
    return localite;
  }

  /**
   * A plain form and an HTML-escaped form of postcode and locality joined into one line.
   */
  private String[] cp_loc_enc_cache = new String[2];
  public static final int ENCODED_CP_LOC_SPACE = 0;
  public static final int ENCODED_CP_LOC_SPACE_HTML = 1;

  private void clear_cp_loc_enc_cache_() {
    // The order depends on Options.prn_cpReverseInAddress when the cache is built. When set, the
    // line is locality, two spaces, postcode (Paris  75001); otherwise it is postcode, space,
    // dash, space, locality (75001 - Paris). A later change of that option only shows after a
    // setter call or a cache reset.
    cp_loc_enc_cache[ENCODED_CP_LOC_SPACE] = Options.prn_cpReverseInAddress ?
        localite + "  " + codepostal :
        codepostal + " - " + localite;
    // Escapes the joined plain slot built just above, so both slots use the same order.
    cp_loc_enc_cache[ENCODED_CP_LOC_SPACE_HTML] =
        HtmlDoc.checkBodyText_esc(cp_loc_enc_cache[ENCODED_CP_LOC_SPACE]);
  }

  /**
   * The index must be 0 or 1, or the array access throws.
   */
  public String getCpLoc_enc(int encode) {
    if (cp_loc_enc_cache[encode] == null) {
      clear_cp_loc_enc_cache_();
    }
    return cp_loc_enc_cache[encode];
  }

  public void setPays(String pays) {
    this.pays = pays;
    pays_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getPays() {
    return pays;
  }

  /**
   * Escaped copy of the country, built on first request. A null value means stale; the same
   * pattern holds for the tva, phone, fax, email, contact and comment HTML fields below.
   */
  private String pays_HTML_ = null;

  public String getPays_HTML() {
    if (pays_HTML_ == null) {
      pays_HTML_ = HtmlDoc.checkBodyText_esc(pays);
    }
    return pays_HTML_;
  }

  /**
   * Normalises a VAT number unless the TPS mode is active. The value is upper-cased, trimmed and
   * passed through Options.cleanupStr with a mask of dash, digits and capital letters. If the
   * result has more than three characters and its first two map to a country through
   * Options.isoToPays, the remainder is cleaned again with a mask that lacks the dash, and the
   * two-letter prefix is kept in front of it.
   */
  private static final String _cleanupTVA_(String tva) {
    // In TPS mode, compared without regard to case, the input is returned as typed, spacing and
    // case included.
    if (Options.mTVA.equalsIgnoreCase("TPS")) {
      return tva;
    }
    String mask = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String src = Options.cleanupStr(tva.toUpperCase().trim(), mask);
    // At least four characters are needed, so a two-letter prefix leaves two or more characters
    // after it.
    if (src.length() > 3) {
      String iso = src.substring(0, 2).toUpperCase();
      if (mask.indexOf(src.charAt(2)) >= 0) {
        // An empty result from isoToPays means the prefix is not used as a country code, and the
        // once-cleaned string is returned.
        String xpays = Options.isoToPays(iso);
        if (xpays.length() > 0) {
          String mask2 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
          String src2 = Options.cleanupStr(
              src.substring(2, src.length()), mask2);
          return iso + src2;
        }
      }
    }
    return src;
  }

  /**
   * Lets other code normalise a VAT number exactly as setTva does.
   */
  public static String cleanupTVA(String tva) {
    return _cleanupTVA_(tva);
  }

  /**
   * Stores the normalised form, so getTva may return something different from the argument.
   */
  public void setTva(String tva) {
    this.tva = _cleanupTVA_(tva);
    tva_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getTva() {
    return tva;
  }

  private String tva_HTML_ = null;

  public String getTva_HTML() {
    if (tva_HTML_ == null) {
      tva_HTML_ = HtmlDoc.checkBodyText_esc(tva);
    }
    return tva_HTML_;
  }

  /**
   * The rate and the expression have no HTML cache, so their setters only drop the list row.
   */
  public void setTauxTVA(String tauxTVA) {
    this.tauxTVA = tauxTVA;
    _getListe_Html_ = null;
  }

  public String getTauxTVA() {
    return tauxTVA;
  }

  public void setExprTVA(String exprTVA) {
    this.exprTVA = exprTVA;
    _getListe_Html_ = null;
  }

  public String getExprTVA() {
    return exprTVA;
  }

  public void setTelephone1(String telephone1) {
    this.telephone1 = telephone1;
    getTelephone1_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getTelephone1() {
    return telephone1;
  }

  private String getTelephone1_HTML_ = null;

  public String getTelephone1_HTML() {
    if (getTelephone1_HTML_ == null) {
      getTelephone1_HTML_ = HtmlDoc.checkBodyText_esc(telephone1);
    }
    return getTelephone1_HTML_;
  }

  public void setTelephone2(String telephone2) {
    this.telephone2 = telephone2;
    getTelephone2_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getTelephone2() {
    return telephone2;
  }

  private String getTelephone2_HTML_ = null;

  public String getTelephone2_HTML() {
    if (getTelephone2_HTML_ == null) {
      getTelephone2_HTML_ = HtmlDoc.checkBodyText_esc(telephone2);
    }
    return getTelephone2_HTML_;
  }

  public void setFax(String fax) {
    this.fax = fax;
    getFax_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getFax() {
    return fax;
  }

  private String getFax_HTML_ = null;

  public String getFax_HTML() {
    if (getFax_HTML_ == null) {
      getFax_HTML_ = HtmlDoc.checkBodyText_esc(fax);
    }
    return getFax_HTML_;
  }

  public void setEmail(String email) {
    this.email = email;
    getEmail_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getEmail() {
    return email;
  }

  private String getEmail_HTML_ = null;

  public String getEmail_HTML() {
    if (getEmail_HTML_ == null) {
      getEmail_HTML_ = HtmlDoc.checkBodyText_esc(email);
    }
    return getEmail_HTML_;
  }

  public void setContact(String contact) {
    this.contact = contact;
    getContact_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getContact() {
    return contact;
  }

  private String getContact_HTML_ = null;

  public String getContact_HTML() {
    if (getContact_HTML_ == null) {
      getContact_HTML_ = HtmlDoc.checkBodyText_esc(contact);
    }
    return getContact_HTML_;
  }

  public void setComment(String comment) {
    this.comment = comment;
    getComment_HTML_ = null;
    _getListe_Html_ = null;
  }

  public String getComment() {
    return comment;
  }

  private String getComment_HTML_ = null;

  /**
   * Uses checkBodyText, not the checkBodyText_esc used for the other escaped fields.
   */
  public String getComment_HTML() {
    if (getComment_HTML_ == null) {
      getComment_HTML_ = HtmlDoc.checkBodyText(comment);
    }
    return getComment_HTML_;
  }

  public void setAdresseLivr(String adresseLivr) {
    this.adresseLivr = adresseLivr;
    _getListe_Html_ = null;
  }

  public String getAdresseLivr() {
    return adresseLivr;
  }

  public void setCodepostalLivr(String codepostalLivr) {
    this.codepostalLivr = codepostalLivr;
    _getListe_Html_ = null;
  }

  public String getCodepostalLivr() {
    return codepostalLivr;
  }

  public void setLocaliteLivr(String localiteLivr) {
    this.localiteLivr = localiteLivr;
    _getListe_Html_ = null;
  }

  public String getLocaliteLivr() {
    return localiteLivr;
  }

  public void setPaysLivr(String paysLivr) {
    this.paysLivr = paysLivr;
    _getListe_Html_ = null;
  }

  public String getPaysLivr() {
    return paysLivr;
  }

  public void setLivraisonAdr(boolean livraisonAdr) {
    this.livraisonAdr = livraisonAdr;
    _getListe_Html_ = null;
  }

  public boolean isLivraisonAdr() {
    return livraisonAdr;
  }

  public void setParentId(long parentId) {
    this.parentId = parentId;
    _getListe_Html_ = null;
  }

  public long getParentId() {
    return parentId;
  }

  /**
   * Image tags for each document kind, built once when the class loads from HtmlGen icon paths.
   * The overdue icon comes from a resource URL through ExtHTMLBuilder.myURL.
   */
  private static final String IMG_DOC_DEV_HTML = "<img src=\"" +
      HtmlGen._docIcon_("DEV") + "\">";
  private static final String IMG_DOC_FAC_HTML = "<img src=\"" +
      HtmlGen._docIcon_("FAC") + "\">";
  private static final String IMG_DOC_COM_HTML = "<img src=\"" +
      HtmlGen._docIcon_("COM") + "\">";
  private static final String IMG_DOC_LIV_HTML = "<img src=\"" +
      HtmlGen._docIcon_("LIV") + "\">";
  private static final String IMG_DOC_NCR_HTML = "<img src=\"" +
      HtmlGen._docIcon_("NCR") + "\">";
  private static final String IMG_DOC_RETARD_HTML = "<img src=\"" +
      ExtHTMLBuilder.myURL("exthtml/rappel-urgent.png").toString() + "\">";

  /**
   * Cached HTML for the client's row in the list, together with the counts and overdue flag it was
   * built from. A null row forces a rebuild, and every setter except setId nulls it.
   */
  private String _getListe_Html_ = null;
  private int _getListe_Html_dev_ = 0;
  private int _getListe_Html_fac_ = 0;
  private int _getListe_Html_com_ = 0;
  private int _getListe_Html_liv_ = 0;
  private int _getListe_Html_ncr_ = 0;
  private boolean _getListe_Html_retard_ = false;

  /**
   * Compares each argument with the value the cached row was built from, records any change and
   * drops the row, then rebuilds the row only if it is null. The result is two table rows. The
   * first holds the id, the name, and a cell spanning both rows that lists the nonzero document
   * counts with their icons. The second holds the overdue icon or a blank, and the address block.
   */
  public String getListHtml(boolean retard, int dev, int fac, int com, int liv,
                            int ncr) {
    if (_getListe_Html_dev_ != dev) {
      _getListe_Html_dev_ = dev;
      _getListe_Html_ = null;
    }
    if (_getListe_Html_fac_ != fac) {
      _getListe_Html_fac_ = fac;
      _getListe_Html_ = null;
    }
    if (_getListe_Html_com_ != com) {
      _getListe_Html_com_ = com;
      _getListe_Html_ = null;
    }
    if (_getListe_Html_liv_ != liv) {
      _getListe_Html_liv_ = liv;
      _getListe_Html_ = null;
    }
    if (_getListe_Html_ncr_ != ncr) {
      _getListe_Html_ncr_ = ncr;
      _getListe_Html_ = null;
    }
    if (_getListe_Html_retard_ != retard) {
      _getListe_Html_retard_ = retard;
      _getListe_Html_ = null;
    }
    if (_getListe_Html_ == null) {
      StringBuffer s = new StringBuffer();
      s.append(
          "<tr><td valign=top align=left width=\"13%\" style=\"font-family: Dialog,Lucida Sans; font-weight: bold; font-size: 12px; \">#").
          append(getId()).append(
          "</td><td valign=top align=left width=\"72%\" style=\"font-family: Dialog,Lucida Sans; font-weight: bold; font-size: 12px; \">").
          append(getDenomination_enc(Client.ENCODED_DENOMINATION_NL_TO_BR_HTML)).
          append(
          "</td><td rowspan=2 valign=top align=right width=\"15%\" style=\"font-family: Dialog,Lucida Sans; font-size: 9px; \">");
      // Counts are only tested for being positive; when all five are zero the cell holds a
      // non-breaking space instead of an inner table. Example: dev 2, fac 0, com 1 gives one row
      // showing 2 beside the DEV icon and one showing 1 beside the COM icon.
      if ( (_getListe_Html_dev_ + _getListe_Html_fac_ + _getListe_Html_com_) +
          (_getListe_Html_liv_ + _getListe_Html_ncr_) > 0) {
        s.append("<table border=0 width=\"100%\">");
        if (_getListe_Html_dev_ > 0) {
          s.append(
              "<tr><td valign=middle align=right width=\"90%\" style=\"font-family: Dialog,Lucida Sans; font-size: 8px; \">").
              append(_getListe_Html_dev_).append(
              "</td><td valign=middle align=right width=\"10%\">").
              append(IMG_DOC_DEV_HTML).append("</td></tr>");
        }
        if (_getListe_Html_fac_ > 0) {
          s.append(
              "<tr><td valign=middle align=right width=\"90%\" style=\"font-family: Dialog,Lucida Sans; font-size: 8px; \">").
              append(_getListe_Html_fac_).append(
              "</td><td valign=middle align=right width=\"10%\">").
              append(IMG_DOC_FAC_HTML).append("</td></tr>");
        }
        // The NCR row comes third, before COM and LIV, which differs from the parameter order.
        if (_getListe_Html_ncr_ > 0) {
          s.append(
              "<tr><td valign=middle align=right width=\"90%\" style=\"font-family: Dialog,Lucida Sans; font-size: 8px; \">").
              append(_getListe_Html_ncr_).append(
              "</td><td valign=middle align=right width=\"10%\">").
              append(IMG_DOC_NCR_HTML).append("</td></tr>");
        }
        if (_getListe_Html_com_ > 0) {
          s.append(
              "<tr><td valign=middle align=right width=\"90%\" style=\"font-family: Dialog,Lucida Sans; font-size: 8px; \">").
              append(_getListe_Html_com_).append(
              "</td><td valign=middle align=right width=\"10%\">").
              append(IMG_DOC_COM_HTML).append("</td></tr>");
        }
        if (_getListe_Html_liv_ > 0) {
          s.append(
              "<tr><td valign=middle align=right width=\"90%\" style=\"font-family: Dialog,Lucida Sans; font-size: 8px; \">").
              append(_getListe_Html_liv_).append(
              "</td><td valign=middle align=right width=\"10%\">").
              append(IMG_DOC_LIV_HTML).append("</td></tr>");
        }
        s.append("</table>");
      }
      else {
        s.append("&nbsp;");
      }
      // The address is escaped here directly, with {N} turned into <br>. Postcode and locality
      // always appear as postcode, dash, locality, whatever prn_cpReverseInAddress says.
      _getListe_Html_ = s.append(
          "</td></tr><tr><td valign=middle align=center width=\"13%\" style=\"font-family: Dialog,Lucida Sans; font-size: 9px; \">").
          append(_getListe_Html_retard_ ? IMG_DOC_RETARD_HTML : "&nbsp;").
          append(
          "</td><td valign=top align=left width=\"72%\" style=\"font-family: Dialog,Lucida Sans; font-size: 9px; \">").
          append(Options.replaceCSeq(HtmlDoc.escape(getAdresse()), "{N}",
                                     "<br>")).append("<br>").append(HtmlDoc
          .escape(getCodepostal())).append("&nbsp;-&nbsp;").append(HtmlDoc.
          escape(getLocalite())).append("<br>").append(getPays_HTML()).
          append("</td></tr>").toString();

    }
    return _getListe_Html_;
  }

  /**
   * Last list item built; it is discarded whenever the row cache has been dropped.
   */
  MyJListItem _createClientMyJListItem_ = null;

  /**
   * Recounts the client's documents on every call by looking up each id in
   * PZ.payKeys_documentsQVect. This cost is paid even when the cached item is finally returned.
   */
  public MyJListItem getClientMyJListItem() {
    // A null row means a setter or cache reset has run since the item was built, so the item is
    // thrown away too.
    if (_getListe_Html_ == null) {
      _createClientMyJListItem_ = null;
    }
    int devisCnt = 0;
    int factCnt = 0;
    int noteCnt = 0;
    int commandeCnt = 0;
    int livraisonCnt = 0;
    boolean rd = false;
    // The scan runs only when the client's id is in payKeys_clientsQVect; otherwise all counts
    // stay zero and rd stays false.
    if (PZ.payKeys_clientsQVect.existsLong(getId())) {
      long myid = getId();
      for (int i = 0; i < PZ.payKeys_documentsQVect.size(); i++) {
        Facture tmpf = PZ.factures.selectFromId( (Long) PZ.
                                                payKeys_documentsQVect.
                                                elementAt(i));
        if (tmpf.getIdClient() == myid) {
          // document types: 2 = devis, 3 = commande, 4 = livraison
          if (tmpf.getDocType() == Facture.TYPE_DEVIS) {
            devisCnt++;
          }
          else if (tmpf.getDocType() == Facture.TYPE_COMMANDE) {
            commandeCnt++;
          }
          else if (tmpf.getDocType() == Facture.TYPE_LIVRAISON) {
            livraisonCnt++;
          }
          else if (tmpf.getMontantTTC() < 0) {
            // A document that is not of the three types above and has a negative total including
            // tax counts as NCR; any other counts as an invoice.
            noteCnt++;
          }
          else {
            factCnt++;
          }
          // A single unpaid document whose due date Compta.isExpired reports as passed is enough
          // to set the overdue flag.
          rd = rd || ( (!tmpf.isPayee()) &&
                      Compta.isExpired(tmpf.getEcheanceDate()));
        }
      }
    }
    // The item is rebuilt when none exists or when any fresh count or the overdue flag differs
    // from the values the cached row used. getListHtml then records the new values.
    if (_createClientMyJListItem_ == null ||
        devisCnt != this._getListe_Html_dev_ ||
        factCnt != this._getListe_Html_fac_ ||
        noteCnt != this._getListe_Html_ncr_ ||
        commandeCnt != this._getListe_Html_com_ ||
        livraisonCnt != this._getListe_Html_liv_ ||
        rd != this._getListe_Html_retard_
        ) {

      StringBuffer _myJList_sb1 = new StringBuffer();
      // The outer table width comes from ListDialog2.ITEM_WIDTH. The arguments follow
      // getListHtml's order, with the commande and livraison counts before the note count, which
      // comes last.
      _myJList_sb1.append(
          "<html><body><table border=0 width=\"" +
          Integer.toString(ListDialog2.ITEM_WIDTH) + "\">").append(
              getListHtml(rd, devisCnt, factCnt, commandeCnt,
                          livraisonCnt, noteCnt)).append("</table></body></html>");
      // Closes with "</html>"; this string is passed as-is to MyJListItem.
      _createClientMyJListItem_ = new MyJListItem(PZ.defaultJListFont0,
          Color.black, _myJList_sb1.toString(), null);

    }
    return _createClientMyJListItem_;
  }

} // Class Client

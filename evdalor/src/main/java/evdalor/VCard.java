/*
 * Converts between a Client and vCard 3.0 text kept in source: compile writes name, email, phone,
 * fax and work address lines, and parse reads the same data back by scoring each line's property
 * part against keyword lists.
 */
package evdalor;



public class VCard {
  String source = null;

  public void setSource(String src) {
    source = src;
  }

  public String getSource() {
    return source;
  }

  String escape(String src){
    String tmp = new String();
    for ( int i = 0; i < src.length(); i++) {
      char c = src.charAt(i);
      String s;
      if( c==';' ) s = "\\;";
      else s = ""+c;
      tmp += s;
    }
    return tmp;
  }
  
  public void compile(Client clt){
    // Emails are comma-separated; each trimmed, non-empty entry becomes its own EMAIL line below.
    String emails[] = (clt.getEmail().trim() + ",").split(",");
    source  = "BEGIN:VCARD\r\n";
    source += "VERSION:3.0\r\n";
    source += "FN:" + clt.getDenomination_enc(0) + "\r\n";
    source += "N:;" + clt.getDenomination_enc(0) + ";;;\r\n";
    source += "ORG:" + clt.getDenomination_enc(0) + ";;\r\n";
    for( int i=0; i<emails.length; i++){
      String tmp = emails[i].trim();
      if( tmp.length()>0 ) {
        source += "EMAIL;TYPE=WORK:" + tmp + "\r\n";
      }
    }
    source += "TEL;TYPE=WORK;TYPE=VOICE:" + clt.getTelephone1() + "\r\n";
    source += "TEL;TYPE=WORK;TYPE=FAX:" + clt.getFax() + "\r\n";
    source += "ADR;TYPE=WORK:;;" + clt.getAdresse_enc(0) + ";" + 
    clt.getLocalite() + ";;" + 
    clt.getCodepostal() + ";" + 
    clt.getPays() + "\r\n";
    source += "END:VCARD\r\n";
  }

  /**
   * Returns the property part of a line, everything before the first colon; for example
   * "TEL;TYPE=WORK:123" gives "TEL;TYPE=WORK".
   */
  String parg(String sv) {
    String res = new String();
    if (sv.length() >= 1 ) {
      int i=0;
      while( i<sv.length() ){
        char c = sv.charAt(i++);
        if( c==':' ){
          i = sv.length();
          continue;
        }
        res += c;
      }
    }
    return res;
  }

  /**
   * Returns everything after the first colon, so any later colons stay in the value.
   */
  String pval(String sv) {
    String res = new String();
    if (sv.length() >= 1 ) {
      int i=0;
      boolean collector =false;
      while( i<sv.length() ){
        char c = sv.charAt(i++);
        if(collector) {
          res += c;
          continue;
        }
        if( c==':' ){
          collector = true;
        }
      }
    }
    return res;
  }
  /**
   * Picks the line whose property part contains the most of args as substrings; a line needs at
   * least one hit, and ties go to the later line. With explicit set, every arg must hit, so
   * WORK;FAX matches "TEL;TYPE=WORK;TYPE=FAX" but not "TEL;TYPE=FAX". Returns an empty string when
   * no line qualifies.
   */
  String getVal(String sb[],String args[],boolean explicit){
    String res = new String();
    int maxindex = -1;
    int maxvalue = 1;
    for( int i=0; i<sb.length; i++){
      String pa = parg(sb[i]).toUpperCase();
      int tmpvalue = 0;
      for( int j = 0; j<args.length; j++){
        if( pa.indexOf(args[j])>=0 ) tmpvalue++;
      }
      if( tmpvalue>=maxvalue ) {
        maxvalue = tmpvalue;
        maxindex = i;
      }
    }
    if( explicit && ( maxvalue <args.length) ) maxindex = -1;
    if( maxindex >= 0 ) res = pval(sb[maxindex]);  
    return res;   
  }

  
  public Client parse (String src){
    Client clt = new Client();
    source = src;
    String s = src.replace('\r','\n');
    // Turning CR into LF splits CRLF text into lines plus empty ones, and empty lines match no
    // keyword.
    String sb[] = s.split("\n");
    clt.setDenomination(getVal(sb,"ORG;FN".split(";"),false).replace(';',' ').trim());
    clt.setTelephone1(getVal(sb,"TEL;WORK;VOICE;PREF".split(";"),false));
    clt.setFax(getVal(sb,"WORK;FAX".split(";"),true));
    String email = getVal(sb,"EMAIL;WORK".split(";"),true);
    if( email.length()==0 ) email = getVal(sb,"EMAIL".split(";"),false);
    clt.setEmail(email);
    // The limit -1 keeps empty fields: ";;12 Main St;Town;;1000;Land" yields 7 parts, with street
    // at 2, locality at 3, postcode at 5 and country at 6.
    String tmpbuf[] = getVal(sb,"ADR;WORK".split(";"),false).split(";", -1);
    if( tmpbuf.length>=7 ) {
      clt.setAdresse(tmpbuf[2]);
      clt.setLocalite(tmpbuf[3]);
      clt.setCodepostal(tmpbuf[5]);
      clt.setPays(tmpbuf[6]);
    }  

    return clt;
  }

}

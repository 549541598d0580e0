/*
 * Builds a Google Maps query URL from an address, postal code, locality and country, and opens it
 * through NativeOSI.browseURL. Each setter cleans its value with cleanStr, which replaces the {N}
 * markers with spaces, collapses runs of spaces to one and trims the result. Unless forced, the
 * address setter first treats {N} as a line break and keeps only the line that scoreNumber and
 * scoreKeyWords rate as most street-like. createURL reads the stored fields through their getters
 * and URL-encodes each one, so the fields should be set before it or browse is called.
 */
package evdalor.googlemaps;

import evdalor.Client;
import evdalor.NativeOSI;
import evdalor.Options;

import java.net.URLEncoder;

public class RequestToBrowser {
    String adresse  = "";
    String cp       = "";
    String localite = "";
    String pays     = "";
    
    public RequestToBrowser() {
        
    }

    /**
     * The fields go through the setters, so the client's address is also reduced to its
     * best-scoring line and every value is cleaned.
     */
    public RequestToBrowser(Client client) {
        setAdresse(client.getAdresse());
        setCp(client.getCodepostal());
        setLocalite(client.getLocalite());
        setPays(client.getPays());
    }
    
    public RequestToBrowser(String adresse, String cp, String localite, String pays) {
        setAdresse(adresse);
        setCp(cp);
        setLocalite(localite);
        setPays(pays);
    }
    
    /**
     * After {N} is replaced with a space, a run of spaces keeps only its first space and the ends
     * are trimmed; for example "a   b " becomes "a b". Only the space character is collapsed, not
     * tabs or other whitespace.
     */
    private String cleanStr(String s) {
        String r1 = Options.replaceCSeq(s, "{N}", " ");
        String r2 = "";
        boolean sp = false;
        for (int i=0; i<r1.length(); i++) {
            char c = r1.charAt(i);
            if (sp) {
                if (c != ' ') {
                    r2 = r2 + c;
                    sp = false;
                }
            } else {
                if (c == ' ') {
                    r2 = r2 + c;
                    sp = true;
                } else {
                    r2 = r2 + c;
                }
            }
        }
        r2 = r2.trim();
        return r2;
    }
    
    /**
     * Each digit adds one, then adds one more if its distance from the middle exceeds half the
     * running score, or takes one away otherwise. For "12 rue" (ss=3): '1' gives 1 then 2
     * (distance 3 > 0), and '2' gives 3 then 4 (distance 2 > 1). A line with no digit scores 0.
     */
    private int scoreNumber(String s) {
        int res = 0;
        int ss = s.length()/2;
        String numbers = "0123456789";
        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if (numbers.indexOf(c) >= 0) {
                res++;
                int delta = (i < ss) ? (ss - i) : (i-ss);
                if (delta>res/2) res++;
                else res--;
            }
        }
        return res;
    }
    
    /**
     * Each keyword adds up to four points, for a whole-word, word-start, word-end and plain
     * substring match, checked on the lowercased line padded with spaces. Short forms also match
     * inside longer words: "chemin" scores for both "chemin" and "ch".
     */
    private int scoreKeyWords(String s) {
        String kw[] = new String[] {"rue", "avenue", "av", "av.", "chemin", "chaussée", "chaussee", "ch", "ch.", "allée", "allee", "boulevard", "bd", "bd.", "bvd", "bvd.", "place", "pl", "pl.", "voie", "route"};
        String tmp = " " + s.toLowerCase() + " ";
        int res = 0;
        for (int i=0; i<kw.length; i++) {
            if (tmp.indexOf(" " + kw[i] + " ")>=0) res++;
            if (tmp.indexOf(" " + kw[i])>=0) res++;
            if (tmp.indexOf(kw[i] + " ")>=0) res++;
            if (tmp.indexOf(kw[i])>=0) res++;
        }
        return res;
    }
    
    /**
     * With force true the value is only cleaned; otherwise a null address fails at indexOf.
     */
    public void setAdresse(String adresse, boolean force) {
        if (force) {
            this.adresse = cleanStr(adresse);
            return;
        }
        // The score is the number score times one plus the keyword score, so a line without digits
        // scores zero. Ties keep the earliest line, and if every line scores zero the whole
        // address is kept, with each {N} turned into a space.
        if (adresse.indexOf("{N}")>=0) {
            String tmp[] = Options.replaceCSeq(adresse, "{N}", "\n").split("\n");
            int maxScore = 0;
            int maxPos = 0;
            for (int i=0; i<tmp.length; i++) {
                int curScore;
                curScore = scoreNumber(tmp[i]) * (1+scoreKeyWords(tmp[i]));
                if (curScore > maxScore) {
                    maxPos = i;
                    maxScore = curScore;
                }
            }
            if (maxScore == 0) this.adresse = cleanStr(adresse);
            else this.adresse = cleanStr(tmp[maxPos]);
        } else {
            this.adresse = cleanStr(adresse);
        }
    }
    
    public void setAdresse(String adresse) {
        setAdresse(adresse, false);
    }
    
    public String getAdresse() {
        return (adresse);
    }
    
    public void setCp(String cp) {
        this.cp = cleanStr(cp);
    }
    
    public String getCp() {
        return (cp);
    }
    
    public void setLocalite(String localite) {
        this.localite = cleanStr(localite);
    }
    
    public String getLocalite() {
        return (localite);
    }
    
    public void setPays(String pays) {
        this.pays = cleanStr(pays);
    }
    
    public String getPays() {
        return (pays);
    }

    /**
     * URL-encodes with UTF-8, so spaces become '+' and commas are escaped.
     */
    private String encode(String s) {
        try {
            return (URLEncoder.encode(s, "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return (null);
        }
    }
    
    public String createURL() {
        String googleurl = "http://maps.google.com/maps?f=q&hl=fr&ie=UTF8&iwloc=addr&q=";
        // The query has the form address,postcode+locality,country, and each part is encoded on
        // its own so its commas and spaces can't be confused with the separators.
        String ad = encode(getAdresse()) + "," + encode(getCp()) + "+" + encode(getLocalite()) + "," + encode(getPays());
        return (googleurl+ad);
    }
    
    public void browse() {
        NativeOSI nosi = new NativeOSI();
        nosi.browseURL(createURL());
    }    
}

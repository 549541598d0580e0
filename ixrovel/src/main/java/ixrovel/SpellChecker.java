/*
 * Checks words against a dictionary shared by all instances and suggests corrections through a
 * Soundex-like code. loadDictionary fills the static words, soundx and whash from a
 * prefix-compressed resource and computes each word's code with getSoundex. The public checking
 * methods call checkDefaultDictionary first, so a dictionary is loaded on first use.
 * findNextMistake finds the first word missing from whash. getSimWordsVector returns the
 * dictionary words that share the misspelt word's code, ranked by getPts.
 */
package ixrovel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Vector;

public class SpellChecker {
    static String revision = "123";

    /**
     * Working buffer reused by every toUpperMask call, so each call overwrites the previous call's
     * text; only the String built from it is returned.
     */
    private StringBuffer toUpperMask_r = new StringBuffer();

    /**
     * Folds case and accents so comparisons ignore them, e.g. "Élève" becomes "eleve" and then
     * "ELEVE". Characters not listed below, such as 'ç', are only uppercased.
     */
    private final String toUpperMask(String s) {
        String t = s.toLowerCase();
        toUpperMask_r.setLength(0);
        char c;
        for(int i=0; i<t.length(); i++) {
            c = t.charAt(i);
            switch(c) {
            default:  toUpperMask_r.append(c); break;
            case 'é': case 'è': case 'ê': case 'ë': toUpperMask_r.append('e'); break;
            case 'à': case 'â': case 'ä': case 'á': toUpperMask_r.append('a'); break;
            case 'ù': case 'û': case 'ü': case 'ú': toUpperMask_r.append('u'); break;
            case 'ö': case 'ó': case 'ô': case 'ò': toUpperMask_r.append('o'); break;
            case 'ì': case 'ï': case 'í': case 'î': toUpperMask_r.append('i'); break;
            }
        }
        return toUpperMask_r.toString().toUpperCase();
    }

    private StringBuffer replaceCSeq_rs = new StringBuffer();
    private StringBuffer replaceCSeq_rs2 = new StringBuffer();
    /**
     * Replaces every occurrence of fndChar in src by rSeq. The next search starts just past the
     * inserted rSeq, so replaced text is never matched again: "GUIGUI" with "GUI" to "KI" gives
     * "KIGUI", the search resumes at index 2, and the result is "KIKI".
     */
    private final String replaceCSeq(String src, String fndChar, String rSeq) {
        int i;
        CharSequence ps1,ps2;
        replaceCSeq_rs.setLength(0);
        replaceCSeq_rs.append(src);
        for(i=replaceCSeq_rs.indexOf(fndChar); i>=0; i=replaceCSeq_rs.indexOf(fndChar, i+rSeq.length())) {
            if (i==0) ps1 = null;
            else ps1 = replaceCSeq_rs.subSequence(0, i);
            
            if (i >= replaceCSeq_rs.length()-fndChar.length()) ps2 = null;
            else ps2 = replaceCSeq_rs.subSequence(i+fndChar.length(), replaceCSeq_rs.length());
            
            replaceCSeq_rs2.setLength(0);
            if (ps1!=null) replaceCSeq_rs2.append(ps1);
            replaceCSeq_rs2.append(rSeq);
            if (ps2!=null) replaceCSeq_rs2.append(ps2);
                        
            // From here both fields hold the same buffer. The next pass clears it only after
            // subSequence has copied ps1 and ps2 out as Strings.
            replaceCSeq_rs = replaceCSeq_rs2;
        }
        return replaceCSeq_rs.toString();
    }

    /**
     * One flag per digit 1 to 9 (index 0 is never read), all reset for each word; a digit is
     * written only while its flag is still true.
     */
    private boolean[] flgs = new boolean[10];
    /** Retourne le code Soundex du mot fourni
     * @param s mot dont on veut obtenir le Soundex.
     * @return Le code Soundex de s.
     */
    public int getSoundex(String s) {
        String r="",t;
        // one-letter words keep the all-zero code
        String rest = "000";
        char ce;
        byte[] bytes;

        // Folding first means the rewrite rules below only need to match plain capital letters.
        s = toUpperMask(s);

        // The order matters: GUI, SCI and QU run before GU, SC and Q, and hard G sounds become K
        // before every remaining G turns into J. For example, "GUERRE" becomes "KERRE" at the GUE
        // rule, before GU or G can apply.
        s = replaceCSeq(s,"GUI","KI");
        s = replaceCSeq(s,"GUE","KE");
        s = replaceCSeq(s,"GA","KA");
        s = replaceCSeq(s,"GO","KO");
        s = replaceCSeq(s,"GU","K");
        s = replaceCSeq(s,"SCI","SI");
        s = replaceCSeq(s,"SCE","SE");
        s = replaceCSeq(s,"SC","SK");
        s = replaceCSeq(s,"CA","KA");
        s = replaceCSeq(s,"CO","KO");
        s = replaceCSeq(s,"CU","KU");
        s = replaceCSeq(s,"QU","K");
        s = replaceCSeq(s,"Q","K");
        s = replaceCSeq(s,"CC","K");
        s = replaceCSeq(s,"CK","K");
        s = replaceCSeq(s,"G","J");
        s = replaceCSeq(s,"ST","T");
        s = replaceCSeq(s,"PH","F");

        if (s.length()>0) {
            r+=s.charAt(0);
            if (s.length()>1) {
                rest=s.substring(1,s.length());

                boolean unqueue=true;
                // Drops trailing T, S, X and D one at a time until another letter ends the word,
                // e.g. "ARTS" becomes "AR".
                while(unqueue) {
                    unqueue=false;
                    if (rest.length()>0) {
                        ce = rest.charAt(rest.length()-1);
                        if ((ce=='T')||(ce=='S')||(ce=='X')||(ce=='D')) {
                            unqueue=true;
                            rest = rest.substring(0, rest.length()-1);
                        }
                    }
                }

                t=rest; rest = "";

                // Each digit class is written at most once per word, not just once per run of
                // neighbours, and vowels, H, W and Y add nothing. For example, "MARTIN" keeps M
                // and turns ARTIN into 6, 3, 5.
                for(int i=0; i<flgs.length; i++) flgs[i] = true;
                for(int i=0;i<t.length(); i++) {
                    ce = t.charAt(i);
                    switch(ce) {
                    case 'B': case 'P': if (flgs[1]) {rest+='1'; flgs[1]=false;} break;
                    case 'C': case 'K': case 'Q': if (flgs[2]) {rest+='2'; flgs[2]=false;} break;
                    case 'D': case 'T': if (flgs[3]) {rest+='3'; flgs[3]=false;} break;
                    case 'L': if (flgs[4]) {rest+='4'; flgs[4]=false;} break;
                    case 'M': case 'N': if (flgs[5]) {rest+='5'; flgs[5]=false;} break;
                    case 'R': if (flgs[6]) {rest+='6'; flgs[6]=false;} break;
                    case 'G': case 'J': if (flgs[7]) {rest+='7'; flgs[7]=false;} break;
                    case 'S': case 'Z': case 'X': if (flgs[8]) {rest+='8'; flgs[8]=false;} break;
                    case 'F': case 'V': if (flgs[9]) {rest+='9'; flgs[9]=false;} break;
                    }
                }

                // Pads or cuts to exactly three digits, so "6" becomes "600" and "6359" becomes
                // "635".
                rest = (rest + "000").substring(0, 3);
            }
            r+=rest;
        }

        // The first letter and the three digits are packed into one int, which is used as the key
        // for equality matching. This needs r to be four characters long; an empty word leaves r
        // empty, so charAt is out of range.
        int soundexCode = (r.charAt(0) << 12 | (r.charAt(1)-'0') << 8 | (r.charAt(2)-'0') << 4 | (r.charAt(3)-'0'));

        // For "Martin", r is "M635": 'M' (77) shifted left by 12, plus 6<<8, 3<<4 and 5, gives
        // 316981. Each digit fits its four bits because it is at most 9.
        return soundexCode;
    }

    /**
     * Words in file order; soundx[i] is the code of words[i], and loadDictionary replaces both
     * together.
     */
    public static String[] words = null;
    public static int[] soundx = null;

    /**
     * The same words as a set for exact lookups; checkDefaultDictionary also tests it as the
     * loaded flag.
     */
    public static HashSet whash = null;

    /**
     * loadDictionary creates whash before reading, so a failed load is not retried here.
     */
    public void checkDefaultDictionary() {
        if (whash==null) SpellChecker.loadDictionary(null);
    }

    /**
     * Reads the resource "dico/<lang>.bin" and replaces the shared words, soundx and whash. The
     * language code is cut to its first two letters, e.g. "English" becomes "en". A null code or
     * one shorter than two letters, or one without a dictionary, falls back to "fr".
     */
    public static void loadDictionary(String language) {

    
    System.out.println("B-SpellChecker : v1.0 (rev:"+revision+") - Copyright (c) 2008-2009,a.martin.");
    
    String lang = language;
    if (lang==null) lang = "fr";
    else if (lang.length()<2) lang = "fr";
    else lang = lang.toLowerCase().trim().substring(0, 2);
    

    System.out.println("B-SpellChecker : Selected Language = "+lang);

        System.out.println("B-SpellChecker : Begin loading dictionnary...");
        long stime = System.currentTimeMillis();
        char c;
        
        SpellChecker scheck = new SpellChecker();
        
        InputStream ink = scheck.getClass().getResourceAsStream("dico/"+lang+".bin");
        // A language without a dictionary falls back to "fr", as a null code does.
        if (ink==null) ink = scheck.getClass().getResourceAsStream("dico/fr.bin");

        whash = new HashSet();
        byte[] b = new byte[4096]; int s=0;
        int deflate_size = 0;
        int inflate_size = 0;
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        try {
            while ((s=ink.read(b))>=0) {
                ba.write(b,0,s);
            }
            String tmp2 = new String(ba.toByteArray(),"iso-8859-15");
            String[] chunks = tmp2.split("\n");
            words = chunks;
            soundx = new int[words.length];

            // Each line is compressed against the line before it. A leading digit c keeps the
            // first (c-'0')+2 characters of the previous word, a capital letter keeps (c-'A')+12,
            // and the rest of the line is appended; any other first character marks a whole word.
            // After "maison", the line "4s" keeps 6 characters and gives "maisons".
            for(int i=0; i<words.length; i++) {
                deflate_size+=words[i].length();
                c = words[i].charAt(0);
                if ((c>='0')&&(c<='9')) {
                    words[i] = (words[i-1].substring(0, (c-'0')+2)+words[i].substring(1,words[i].length()));
                } else if ((c>='A')&&(c<='Z')) {
                    words[i] = (words[i-1].substring(0, (c-'A')+2+10)+words[i].substring(1,words[i].length()));
                }
                inflate_size+=words[i].length();
                soundx[i] = scheck.getSoundex(words[i]);

                whash.add(words[i]);
            }

        } catch (Exception ex) {
            // Failures are only printed, so whash holds just the words added before the failure.
            ex.printStackTrace();
        } finally {
            try {
                if (ink!=null) ink.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The percentage is the share of characters saved by the prefix coding: 60 stored
        // characters expanding to 100 prints 40%.
        System.out.println("B-SpellChecker : "+whash.size()+" words ("+((int)(100f-(((float)deflate_size)/((float)inflate_size))*100f))+"% inflated size) loaded in "+(System.currentTimeMillis()-stime)+" ms...");
    }

    /**
     * Returns the first word at or after checkFromPos that is not in the dictionary, as a Fault,
     * or null when every word is known.
     */
    public Fault findNextMistake(String text, int checkFromPos) {
        checkDefaultDictionary();
        Fault mistake = null;

        // Builds a copy with exactly one character per character of text, so positions in text2
        // match text. Letters are lowercased, and a hyphen or apostrophe is kept only when the
        // previous output is not a space and a letter follows. Everything else becomes a space.
        String text2= new String("");
        char c;
        for(int i=0; i<text.length(); i++) {
            c = text.charAt(i);
            if (Character.isLetter(c)) text2+=Character.toLowerCase(c);
            else if (c=='-') {
                if (text2.endsWith(" ")) text2+=" ";
                else if (Character.isLetter((text+" ").charAt(i+1))) text2+=c; else text2+=" ";
            } 
            else if (c=='\'') {
                if (text2.endsWith(" ")) text2+=" ";
                else if (Character.isLetter((text+" ").charAt(i+1))) text2+=c; else text2+=" ";
            } 
            else text2+=" ";            
        }
        // The extra space closes the last word, so the loop checks it too.
        text2+=" "; //Final space.


        
        System.out.println("String to check:"+text2);

        boolean cut = false;
        char cr;
        int i=checkFromPos;
        String mot = ""; int start=i;
        // start marks where the current word began, so a checkFromPos inside a word checks only
        // its tail.
        for(i=checkFromPos; i<text2.length(); i++) {
            cr = text2.charAt(i);
            if (cr==' ') {
                if (mot.length()>0) {
                    if (whash.contains(mot)) System.out.println("SpellCheck OK Word:"+mot);
                    else if (mot.indexOf('\'')>=0) {
                        // An unknown word with an apostrophe is checked part by part through
                        // recursion. The replacement keeps the length, so only a shift by start is
                        // needed: "l'arbe" at start 10 reports "arbe" at 2..6 as 12..16. If every
                        // part is known, the scan goes on.
                        mistake = findNextMistake(mot.replace('\'', ' '), 0);
                        if (mistake!=null) {
                            mistake.startPos+=start;
                            mistake.endPos+=start;
                            i=text2.length();
                        }
                    } else if (mot.indexOf('-')>=0) {
                        // A word with both marks is split at apostrophes first, and the recursion
                        // handles its hyphens.
                        mistake = findNextMistake(mot.replace('-', ' '), 0);
                        if (mistake!=null) {
                            mistake.startPos+=start;
                            mistake.endPos+=start;
                            i=text2.length();
                        }
                    } else {
                        System.out.println("SpellCheck MISTAKE Word:"+mot);
                        // The Fault gets the word as written in text, in its own case, plus the
                        // lowercased word and the span from start up to i, excluding i.
                        mistake = new Fault(text.substring(start, i),mot, start, i);
                        i = text2.length();
                    }
                    mot = "";
                }
                start = i+1;
            }
            else mot+=cr;
        }

        return mistake;
    }

    /**
     * Scores how alike two folded words look. Each letter of smot found in dmot earns 1, one more
     * if dmot has it at the same index, and half the length difference is taken off. "MAISN"
     * against "MAISON" scores 5 + 4 - 0.5 = 8.5.
     */
    private final float getPts(String smot, String dmot) {
        float pts=0;
        smot=toUpperMask(smot);
        dmot=toUpperMask(dmot);
        char c;

        int i=0;
        while(i<smot.length()) {
            c = smot.charAt(i++);
            if (dmot.indexOf(c)>=0) {
                pts+=1f;
                if ((dmot.length()>=i)&&(dmot.charAt(i-1)==c)) pts+=1f;
            }
        }

        pts-=((float)(Math.abs(smot.length()-dmot.length()))/2f);

        return pts;
    }

    /**
     * Capitalizes toModify's first letter when model starts with a capital; otherwise it is
     * returned unchanged, never lowercased.
     */
    private String toSameCase(String model, String toModify) {
        if (toModify.length()<1) return toModify;
        if (Character.isUpperCase(model.charAt(0))) {
            char sc = (char)(Character.toUpperCase(toModify.charAt(0)));
            if (toModify.length()>1) return sc+toModify.substring(1,toModify.length());
            return ""+sc;
        }
        return toModify;
    }

    /**
     * Every dictionary word with the same code as source, case-matched, best getPts score first;
     * the whole dictionary is scanned on each call.
     */
    public Vector getSimWordsVector(String source) {
        checkDefaultDictionary();
        Vector results = new Vector();
        int sourceSoundex = getSoundex(source);

        for(int i=0; i<soundx.length; i++) {
            if (soundx[i] == sourceSoundex) results.addElement(toSameCase(source,words[i]));
        }

        if (results.size()>1) {
            float[] pts = new float[results.size()];
            for(int i=0; i<results.size(); i++) pts[i] = getPts(source, (String)(results.elementAt(i)));
            //bubble sort...
            Object o; float t;
            // Sorts by score, highest first; pts is swapped with results so each score stays with
            // its word.
            for(int i=0; i<pts.length-1; i++) {
                for(int j=i+1; j<pts.length; j++) {
                    if (pts[i]<pts[j]) {
                        o=results.elementAt(i);
                        results.setElementAt(results.elementAt(j), i);
                        results.setElementAt(o, j);
                        t = pts[i];
                        pts[i] = pts[j];
                        pts[j] = t;
                    }
                }
            }
        }

        return results;
    }


}

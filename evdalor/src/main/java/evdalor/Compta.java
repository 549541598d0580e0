/*
 * Provides static helpers for French-locale money amounts, rounding, dates and small string
 * formatting. Amounts are formatted with NumberFormat instances whose decimal counts come from
 * Options, then stripped by transcodeNum to bare digits, '-' and one ',' separator. Input strings
 * take the reverse path through transcodeNum2Parse before parsing, so "1 234.50" and "1234,50"
 * read the same. resetOptions must be called after Options decimal settings change, because the
 * formatters and the power-of-ten factors used by round and the equality tests are cached statics.
 * Date helpers share one lenient short-format DateFormat and return the epoch date when parsing
 * fails.
 */
package evdalor;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class Compta {

  private static final Locale LOCALE = Locale.FRANCE;
  private static final NumberFormat NUMBERFORMAT_2_2 =
    NumberFormat.getInstance(LOCALE);
  static {
    NUMBERFORMAT_2_2.setMinimumFractionDigits(2);
    NUMBERFORMAT_2_2.setMaximumFractionDigits(2);

  }
  /**
   * Must stay after the static block above, because class initialisation runs in textual order and
   * the calibration needs the 2-digit format.
   */
  private static final String DECIMAL_SEPARATOR = deciSepCalibration();

  
  /**
   * Formats 12345.67 and takes the character just before "67", which yields the locale's decimal
   * separator (the comma in the French locale).
   */
  private static final String deciSepCalibration() {
    String tmp = NUMBERFORMAT_2_2.format(12345.67);
    int p = tmp.indexOf("67") - 1;
    return "" + tmp.charAt(p);
  }

  private static final String NUMS = "-0123456789";

  private static NumberFormat eurocurX = NumberFormat.getInstance(LOCALE);
  private static NumberFormat eurocurX_X = NumberFormat.getInstance(LOCALE);
  private static NumberFormat eurosumX_X = NumberFormat.getInstance(LOCALE);
  private static double Power_of_cur = Math.pow(10, Options.deciX_X);
  private static double Power_of_sum = Math.pow(10, Options.sumX_X);

  static {
    resetOptions();
  }

  /**
   * Fraction digits are only reset when they differ from Options; the power factors are always
   * recomputed.
   */
  public static void resetOptions() {
    if (eurocurX_X.getMinimumFractionDigits() != Options.deciX_X) {
      eurocurX_X.setMinimumFractionDigits(Options.deciX_X);
      eurocurX_X.setMaximumFractionDigits(Options.deciX_X);
    }
    if (eurosumX_X.getMinimumFractionDigits() != Options.sumX_X) {
      eurosumX_X.setMinimumFractionDigits(Options.sumX_X);
      eurosumX_X.setMaximumFractionDigits(Options.sumX_X);
    }
    Power_of_cur = Math.pow(10, Options.deciX_X);
    Power_of_sum = Math.pow(10, Options.sumX_X);

  }


  /**
   * Scans from the right, keeping digits and '-' and only the first separator met, with '.' turned
   * into ','; grouping characters and any earlier separator are dropped, so "1.234,56" becomes
   * "1234,56". Since only ASCII characters are kept, the byte buffer is enough.
   */
  private static final String transcodeNum(String s) {
    int i = s.length();
    if (i > 0) {
      boolean virgule = false;
      byte buf[] = new byte[i];
      int j = i;
      while (i > 0) {
        char c = s.charAt(--i);

        if (c == '.' && !virgule)
          c = ',';
        if (c == ',') {
          if (!virgule) {
            buf[--j] = (byte) c;
          }
          virgule = true;

        }
        if ( (c >= '0' && c <= '9') || c == '-') {
          buf[--j] = (byte) c;
        }
      }

      return new String(buf, j, buf.length - j);
    }
    else {
      return s;
    }
  }



  /**
   * Same right-to-left filter as transcodeNum, but it writes the locale decimal separator so
   * eurocurX can parse the result. When more than 128 characters are kept, only the rightmost 128
   * survive; an empty input yields an empty string.
   */
  private static final String transcodeNum2Parse(String s) {

    byte transbuff[] = new byte[128];
    int tbs = transbuff.length - 1;

    int i = s.length();
    boolean virgule = false;
    if (i > 0) {

      for (int j = i - 1; j >= 0 && tbs >= 0; j--) {
        char c = s.charAt(j);

        if (c == '.' && !virgule)
          c = ',';
        if (c == ',') {
          if (!virgule) {
            transbuff[tbs--] = (byte) DECIMAL_SEPARATOR.charAt(0);
          }
          virgule = true;

        }
        if ( (c >= '0' && c <= '9') || c == '-') {
          transbuff[tbs--] = (byte) c;
        }
      }

    }
    // tbs points one slot before the last written byte, so incrementing it gives the start of the
    // kept text (128, an empty string, when nothing was written).
    tbs++;
    return new String(transbuff, tbs, transbuff.length - tbs);
  }



  /**
   * Empty input, or input left with no digits (which makes parse throw), gives 0.0. For example,
   * "12.50 €" is filtered to "12,50" and parsed as 12.5.
   */
  public static double parse(String s) {
    double prix = 0.0d;
    if (s.length() > 0) {

      String s1 = transcodeNum2Parse(s);

      try {
        prix = eurocurX.parse(s1).doubleValue();
      }
      catch (ParseException parseExept) {
        prix = 0.0d;
      }
    }

    return prix;
  }



  /**
   * Zero is shown as an empty string. With 2 decimals, 1234.5 becomes "1234,50" after transcoding.
   */
  public static String toPriceAmount(double prix) {
    String ret = "";
    if (prix != 0d) {
      ret = transcodeNum(eurocurX_X.format(prix));
    }
    return ret;
  }



  public static String toSumAmount(double prix) {
    String ret = "";
    if (prix != 0d) {
      ret = transcodeNum(eurosumX_X.format(prix));
    }
    return ret;
  }
  public static NumberFormat getSumNumberFormat(){
      return eurosumX_X;
  }




  /**
   * Rounds to a step of 10^-decimal before formatting and, unlike toPriceAmount, prints zero:
   * 3.14159 with decimal 2 gives 3.14, shown as "3,14".
   */
  public static String toFixedNum(double prix, int decimal) {
    NumberFormat eurocur = NumberFormat.getInstance(LOCALE);

    eurocur.setMinimumFractionDigits(decimal);
    eurocur.setMaximumFractionDigits(decimal);
    return transcodeNum(eurocur.format(roundFormated(prix, Math.pow(10, -decimal))));
  }



  public static String toFixedNum(double prix) {
    return transcodeNum(eurocurX_X.format(prix));
  }



  /**
   * Math.round rounds halves upward: 2.5 gives "3" and -2.5 gives "-2"; zero gives "".
   */
  public static String toIntString(double prix) {
    if (prix != 0.0d) {
      return Long.toString(Math.round(prix));
    }
    else {
      return "";
    }
  }



  /**
   * Keeps only digits and ',', so the minus sign is lost: -12.5 with 2 decimals gives "12,50".
   */
  public static String toNumString(double x) {
    String tmp = Compta.toPriceAmount(x);
    String ret = "";
    String nums = "0987654321,";
    for (int i = 0; i < tmp.length(); i++) {
      String tmpc = tmp.substring(i, i + 1);
      boolean fnd = false;
      for (int j = 0; j < nums.length(); j++) {
        if (tmpc.compareTo(nums.substring(j, j + 1)) == 0) {
          fnd = true;
        }
      }
      if (fnd) {
        ret = ret.concat(tmpc);
      }
    }
    return ret;
  }



  /**
   * Because zero formats as "", equ("", 0) is true.
   */
  public static boolean equ(String s, double d) {
    return s.equals(Compta.toPriceAmount(d));
  }



  /**
   * Compares after scaling by 10^deciX_X and rounding: with 2 decimals, 1.004 and 1.001 both
   * become 100 and compare equal.
   */
  public static boolean equ_cur(double v1, double v2) {
    if (v1 == v2) {
      return true;
    }
    long l_v1 = Math.round(v1 * Power_of_cur);
    long l_v2 = Math.round(v2 * Power_of_cur);

    return l_v1 == l_v2;
  }



  public static boolean equ_sum(double v1, double v2) {
    if (v1 == v2) {
      return true;
    }
    long l_v1 = Math.round(v1 * Power_of_sum);
    long l_v2 = Math.round(v2 * Power_of_sum);

    return l_v1 == l_v2;
  }



  public static boolean equ2rd(String s, String s1) {
    boolean r = false;
    double m1 = round(parse(s));
    double m2 = round(parse(s1));
    if (m1 == m2) {
      r = true;
    }

    return r;
  }



  /**
   * With 2 decimals, 12.34 gives 1234.
   */
  public static int toIntPow10(double v) {
    return (int) Math.round(v * Power_of_cur);
  }



  /**
   * floor(x + 0.5) rounds halves toward positive infinity: with 2 decimals, 1.236 becomes 124/100
   * = 1.24.
   */
  public static double round(double v) {
    double iv = Math.floor(v * Power_of_cur + 0.5d) / Power_of_cur;
    return iv;
  }





  /**
   * Rounds to the nearest multiple of the step: with step 1, 7.6 gives 8.
   */
  public static double roundFormated(double v, double decimal) {
    return Math.floor(v / decimal + .5d) * decimal;
  }



  /**
   * When Options.deviseEntiere is set, totals snap to multiples of Options.totX_X; otherwise they
   * use the currency precision.
   */
  public static double roundAmount(double v) {
    double iv;
    if (Options.deviseEntiere) {
      iv = Compta.roundFormated(v, Options.totX_X);
    }
    else {
      iv = Compta.round(v);
    }
    return iv;
  }



  /**
   * For 100 excluding tax at 20%, this returns 20.0, rounded to currency precision.
   */
  public static double tva(double montantHtva, double pctTva) {
    return round( (montantHtva * pctTva) / 100.0);
  }


  /**
   * For a tax-inclusive amount, removes the tax: 120 at 20% gives 120/1.2 = 100. Non-positive
   * rates and tax-exclusive amounts pass through unchanged.
   */
  public static double prixUnitaire(double montant, double tva, boolean ttc) {

    double res = montant;
    if (ttc) {
      if (tva > 0.0d)
        res = round(res / (1.0 + tva / 100.0));
    }

    return res;
  }

  private static final DateFormat DATE_FORMATTER = DateFormat.getDateInstance(
    DateFormat.SHORT, LOCALE);

  static {
    // With lenient parsing, out-of-range fields roll over into the next unit instead of failing,
    // for example day 32 of January becomes February 1.
    DATE_FORMATTER.setLenient(true);

  }



  /**
   * Empty or unparsable text yields the epoch date, the same instant getERRORDATE returns.
   */
  public static Date parseDate(String dat) {
    Date dt = new Date(0L);
    if (dat.length() > 0) {
      boolean err = false;
      try {
        dt = DATE_FORMATTER.parse(dat);
      }
      catch (ParseException e) {
        err = true;
      }
      if (err) {
        dt = new Date(0L);
      }
    }
    return dt;
  }



  public static String toDate(Date dat) {
    return DATE_FORMATTER.format(dat);
  }



  /**
   * Takes a 1-based month and converts it to Calendar's 0-based month; hours and minutes keep the
   * current time of day.
   */
  public static Date makeDate(int day, int month, int year) {
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.YEAR, year);
    cal.set(Calendar.MONTH, month - 1);
    cal.set(Calendar.DAY_OF_MONTH, day);
    return cal.getTime();
  }



  public static String getFirstDayOfMonth(String str_date) {
    return toDate(getFirstDayOfMonth(parseDate(str_date)));
  }



  public static Date getFirstDayOfMonth(Date refdate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(refdate);
    cal.set(Calendar.DAY_OF_MONTH, 1);
    return cal.getTime();
  }



  public static String getLastDayOfMonth(String str_date) {
    return toDate(getLastDayOfMonth(parseDate(str_date)));
  }



  public static Date getLastDayOfMonth(Date refdate) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(refdate);
    // getActualMaximum respects the month's length, so February 2024 ends on day 29.
    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    return cal.getTime();
  }


  /**
   * Reads the first '/'-separated field as an integer; strings shorter than 6 characters give 1,
   * and a non-numeric field throws NumberFormatException.
   */
  public static int jour(String sdat) {
    if (sdat.length() < 6) {
      return 1;
    }
    StringTokenizer ts = new StringTokenizer(sdat, "/");
    String sday = ts.nextToken();
    return Integer.parseInt(sday);

  }



  /**
   * Reads the first field of a "quarter/year" string such as "2/2024", returning 0 outside 1..4.
   */
  public  static int getTrimestreTrimestre(String sdat) {
    int t = jour(sdat);
    if (t > 4 || t < 1)
      t = 0;
    return t;
  }



  public  static int getMoisMois(String sdat) {
    int m = jour(sdat);
    if (m > 12 || m < 1)
      m = 0;
    return m;
  }


  public static int mois(String sdat) {
    if (sdat.length() < 6) {
      return 1;
    }
    StringTokenizer ts = new StringTokenizer(sdat, "/");
    String s0 = ts.nextToken();
    String smois = ts.nextToken();
    return Integer.parseInt(smois);

  }



  /**
   * Reads the second field as a year and lifts values below 2000 by 2000, so "2/2024" gives 2024.
   */
  public  static int getTrimestreAnnee(String sdat) {
    int a = mois(sdat);
    if (a < 2000)
      a += 2000;
    return a;
  }



  public  static int getMoisAnnee(String sdat) {
    return getTrimestreAnnee(sdat);
  }

  /**
   * Reads the third field; two-digit years are lifted, so "05/03/24" gives 2024. Strings shorter
   * than 6 characters give 1970.
   */
  public static int annee(String sdat) {
    if (sdat.length() < 6) {
      return 1970;
    }
    StringTokenizer ts = new StringTokenizer(sdat, "/");
    String s0 = ts.nextToken();
    String s1 = ts.nextToken();
    String sannee = ts.nextToken();
    int annee = Integer.parseInt(sannee);
    if (annee < 2000)
      annee += 2000;
    return annee;

  }


  

  /**
   * Fiscal year: a date before the first month set in Options belongs to the previous year. With a
   * first month of 4, 15/02/2024 gives 2023.
   */
  public static int exercice(Date date) {
    String sdat = toDate(date);
    int exercice = annee(sdat);
    int mois = mois(sdat);
    if (mois < Options.getInitialMois()) {
      exercice -= 1;
    }
    return exercice;
  }


  /**
   * Builds len random decimal digits; len of 0 or less gives "".
   */
  public static String RandomCode(int len) {
    String res = "";
    Random rnd = new Random();
    for (int i = 0; i < len; i++) {

      res += Integer.toString(rnd.nextInt(10));
    }
    return res;
  }


  public static Date addDays(Date dt, int days) {
    Calendar cal = Calendar.getInstance(LOCALE);
    cal.setTime(dt);
    cal.add(Calendar.DATE, days);
    return cal.getTime();

  }

  /**
   * Calendar clamps the day at month end, so January 31 plus one month lands on February's last
   * day.
   */
  public static Date addMonth(Date dt, int months) {
    Calendar cal = Calendar.getInstance(LOCALE);
    cal.setTime(dt);
    cal.add(Calendar.MONTH, months);
    return cal.getTime();

  }


  public static boolean isExpired(Date date) {
    return date.before(new Date());
  }


  /**
   * Absolute difference truncated to whole days: a 47-hour gap gives 1.
   */
  public static long diffDays(Date d1, Date d2) {
    long MILLISECONDS_PER_DAY = 1000 * 60 * 60 * 24;
    long diff = Math.abs(d2.getTime() - d1.getTime());
    return diff / MILLISECONDS_PER_DAY;

  }


  /**
   * Maps months 1-12 to quarters 1-4; any other month gives 0.
   */
  public static int trimestre(String sdat) {
    int tr = 0;
    int m = mois(sdat);
    switch (m) {
      case 1:
      case 2:
      case 3:
        tr = 1;
        break;
      case 4:
      case 5:
      case 6:
        tr = 2;
        break;
      case 7:
      case 8:
      case 9:
        tr = 3;
        break;
      case 10:
      case 11:
      case 12:
        tr = 4;
        break;

      default:
        break;
    }
    return tr;
  }


  /**
   * Unknown quarters fall back to month 1, as in getLastMonthOfTrimestre.
   */
  public static int getFirstMonthOfTrimestre(int trimestre) {
    int tr = 1;
    switch (trimestre) {
      case 1:
        tr = 1;
        break;
      case 2:
        tr = 4;
        break;
      case 3:
        tr = 7;
        break;
      case 4:
        tr = 10;
        break;

      default:
        break;
    }
    return tr;
  }


  public static int getLastMonthOfTrimestre(int trimestre) {
    int tr = 1;
    switch (trimestre) {
      case 1:
        tr = 3;
        break;
      case 2:
        tr = 6;
        break;
      case 3:
        tr = 9;
        break;
      case 4:
        tr = 12;
        break;

      default:
        break;
    }
    return tr;
  }

  private static final String[] MOIS_STRING = new String[] {
      "Janvier", "F\u00e9vrier", "Mars", "Avril", "Mai", "Juin", "Juillet",
      "Ao\u00fbt",
      "Septembre", "Octobre", "Novembre", "D\u00e9cembre"};


  public static String getMonthName(int mois) {
    if (mois >= 1 && mois <= 12) {
      return MOIS_STRING[mois - 1];
    }
    return null;

  }


  /**
   * The discount text is made positive; a trailing '%' means a percentage of the amount. An amount
   * of 200 with "10%" gives 20, while "15" gives 15. Empty text gives 0.
   */
  public static double remise(double montant, String remise) {
    double res = 0.0d;
    if (remise.length() > 0) {
      boolean ipct = isPct(remise);
      double rval = Math.abs(parse(remise));

      if (rval != 0d) {
        if (ipct)
          res = (montant / 100.0) * rval;
        else
          res = rval;
      }
    }
    return res;
  }


  public static boolean isPct(String pctStr) {
    boolean res = false;
    if (pctStr.length() > 0) {
      String tmp = pctStr.trim();
      if (tmp.length() > 0) {
        if (tmp.charAt(tmp.length() - 1) == '%') {
          res = true;
        }
      }
    }
    return res;
  }


  /**
   * Accepts only ASCII digits, so signs make it false, and an empty string is false; setting i to
   * the length ends the loop at the first bad character.
   */
  public static boolean isInteger(String str) {
    boolean isi = true;
    int len = str.length();
    if (len > 0) {
      for (int i = 0; i < str.length(); i++) {
        char c = str.charAt(i);
        if (c < '0' || c > '9') {
          isi = false;
          i = str.length();
        }
      }
    }
    else {
      isi = false;
    }
    return isi;
  }


  /**
   * Left-pads with zeros until longer than nbrDigit, then keeps the last nbrDigit characters: (2,
   * 7) gives "07" and (2, 123) gives "23".
   */
  public static String numRight(int nbrDigit, int num) {

    String snum = "" + num;
    while (snum.length() <= nbrDigit) {
      snum = "0" + snum;
    }
    return snum.substring(snum.length() - nbrDigit, snum.length());
  }


  /**
   * Turns a day/month/year string into yyyyMMdd: "05/03/24" gives "20240305".
   */
  public static String invDate(String sdate) {
    int fday = jour(sdate);
    int fmois = mois(sdate);
    int fannee = annee(sdate);
    return numRight(4, fannee) +
        numRight(2, fmois) +
        numRight(2, fday);
  }


  /**
   * For example, "05/03/24" with number 42 gives "20240305/000042".
   */
  public static String RefNum(String dateFact, long num) {
    return invDate(dateFact) + "/" + numRight(6, (int) num);
  }


  public static String replicate(String r, int nbr) {
    String t = "";
    for (int i = 0; i < nbr; i++)
      t = t.concat(r);
    return t;
  }

  /**
   * Right-aligns by left-padding with spaces, then keeps the last num characters, which truncates
   * longer strings from the left.
   */
  public static String RightString(String str, int num) {
    String tmp = str;

    if (tmp.length() < num) {
      tmp = replicate(" ", num - tmp.length()) + tmp;
    }
    String sr = tmp.substring(tmp.length() - num);
    return sr;
  }


  private static Date ERRORDATE = null;
  private static String ERRORDATESTR = null;

  public static Date getERRORDATE() {
    if (ERRORDATE == null) {
      ERRORDATE = new Date(0L);
    }
    return ERRORDATE;

  }



  /**
   * Formatted once and cached, so later changes to the formatter do not affect it.
   */
  public static String getERRORDATESTR() {

    if (ERRORDATESTR == null) {

      ERRORDATESTR = toDate(getERRORDATE());
    }
    return ERRORDATESTR;
  }

}

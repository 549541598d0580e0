/*
 * Spells numbers out in French words. paquet writes one group of 0 to 999 and handles the
 * soixante-dix and quatre-vingt forms. getLettre(long) splits a number into groups of three digits
 * from the right and joins each non-empty group with its scale word from tab, adding plural s
 * where needed. The double overload formats an amount, spells the whole part and the hundredths
 * separately, and adds the unit labels it is given.
 */
package evdalor;

/**
 * Classe générique de mise en lettre...
 */
public class NbrLetter {
  final static String ZERO = "zéro";
  final static String UN = "un";
  final static String DEUX = "deux";
  final static String TROIS = "trois";
  final static String QUATRE = "quatre";
  final static String CINQ = "cinq";
  final static String SIX = "six";
  final static String SEPT = "sept";
  final static String HUIT = "huit";
  final static String NEUF = "neuf";
  final static String DIX = "dix";
  final static String ONZE = "onze";
  final static String DOUZE = "douze";
  final static String TREIZE = "treize";
  final static String QUATORZE = "quatorze";
  final static String QUINZE = "quinze";
  final static String SEIZE = "seize";
  final static String VINGT = "vingt";
  final static String TRENTE = "trente";
  final static String QUARANTE = "quarante";
  final static String CINQUANTE = "cinquante";
  final static String SOIXANTE = "soixante";
  final static String CENT = "cent";
  final static String MILLE = "mille";
  final static String MILLION = "million";
  final static String MILLIARD = "milliard";
  final static String MOINS = "moins";

  /**
   * The index is the rank of a three-digit group counted from the right. Seven entries cover ranks
   * 0 to 6, which is enough for the 19 digits of a long.
   */
  private static final String[] tab = {
    "", // unités
    MILLE,
    MILLION, // rang 2
    MILLIARD, // rang 3
    "mille milliard", // rang 4
    "million de milliard", // rang 5
    "milliard de milliard" // rang 6
  };

  /**
   * Returns the word for one digit. Any value outside 0 to 9 throws IllegalArgumentException.
   */
  public static String getChiffre(int l) {
    if (l >= 0 && l <= 9) {
      switch (l) {
        case 0:
          return ZERO;
        case 1:
          return UN;
        case 2:
          return DEUX;
        case 3:
          return TROIS;
        case 4:
          return QUATRE;
        case 5:
          return CINQ;
        case 6:
          return SIX;
        case 7:
          return SEPT;
        case 8:
          return HUIT;
        case 9:
          return NEUF;
      }
    } else {
      throw new IllegalArgumentException(
          "Un chiffre est entre 0 et 9, donc " + l + " est interdit");
    }
    return null;
  }

  /**
   * Takes p in 0 to 999 and returns "" for 0. Hyphens are added after each part, and a trailing
   * one is removed at the end.
   */
  private static String paquet(int p) {
    String reponse = "";
    int c;
    int u = 0;

    // A leading 1 writes just "cent" with no "un" before it. Other hundreds digits are written
    // before it and kept in u so a round multiple gets the plural. For example, 200 gives
    // "deux-cents", 100 gives "cent", and 180 gives "cent-quatre-vingts".
    if (p >= 100) {
      if (p / 100 == 1) {
      } else {
        reponse = getChiffre(p / 100) + "-";
        u = p / 100;
      }

      p = p % 100;

      if (p == 0 && u > 1) reponse = reponse + CENT + "s";
      else reponse = reponse + CENT + "-";
    }
    // From here p is below 100; c is the tens digit and u the units digit.
    c = p / 10;
    u = p % 10;

    switch (c) {
      case 0:
        if (u != 0) {
          reponse = reponse + getChiffre(u);
        }
        break;

      // 10 to 16 have their own words; 17 to 19 become "dix-" plus the digit, for example 17 gives
      // "dix-sept".
      case 1:
        switch (u) {
          case 0:
            reponse = reponse + DIX;
            break;
          case 1:
            reponse = reponse + ONZE;
            break;
          case 2:
            reponse = reponse + DOUZE;
            break;
          case 3:
            reponse = reponse + TREIZE;
            break;
          case 4:
            reponse = reponse + QUATORZE;
            break;
          case 5:
            reponse = reponse + QUINZE;
            break;
          case 6:
            reponse = reponse + SEIZE;
            break;
          default:
            reponse = reponse + DIX + "-" + getChiffre(u);
            break;
        }
        break;

      case 2:
        reponse = reponse + VINGT;
        // A unit of 1 inserts "-et", so 21 gives "vingt-et-un". The same pattern is used for 30 to
        // 69.
        if (u == 1) reponse = reponse + "-et";
        if (u > 0) reponse = reponse + "-" + getChiffre(u);
        break;

      case 3:
        reponse = reponse + TRENTE;
        if (u == 1) reponse = reponse + "-et";
        if (u > 0) reponse = reponse + "-" + getChiffre(u);
        break;

      case 4:
        reponse = reponse + QUARANTE;
        if (u == 1) reponse = reponse + "-et";
        if (u > 0) reponse = reponse + "-" + getChiffre(u);
        break;

      case 5:
        reponse = reponse + CINQUANTE;
        if (u == 1) reponse = reponse + "-et";
        if (u > 0) reponse = reponse + "-" + getChiffre(u);
        break;

      case 6:
        reponse = reponse + SOIXANTE;
        if (u == 1) reponse = reponse + "-et";
        if (u > 0) reponse = reponse + "-" + getChiffre(u);
        break;

      // 70 to 79 are soixante plus the 10 to 19 forms. With u equal to 1, "-et" is added, so 71
      // gives "soixante-et-onze" and 75 gives "soixante-quinze".
      case 7:
        reponse = reponse + SOIXANTE;
        if (u == 1) reponse = reponse + "-et";
        reponse = reponse + "-";
        switch (u) {
          case 0:
            reponse = reponse + DIX;
            break;
          case 1:
            reponse = reponse + ONZE;
            break;
          case 2:
            reponse = reponse + DOUZE;
            break;
          case 3:
            reponse = reponse + TREIZE;
            break;
          case 4:
            reponse = reponse + QUATORZE;
            break;
          case 5:
            reponse = reponse + QUINZE;
            break;
          case 6:
            reponse = reponse + SEIZE;
            break;
          default:
            reponse = reponse + DIX + "-" + getChiffre(u);
            break;
        }
        break;

      case 8:
        // Exactly 80 takes the plural "quatre-vingts". 81 to 89 drop the s and add the digit, for
        // example 83 gives "quatre-vingt-trois".
        if (u == 0) {
          reponse = reponse + QUATRE + "-" + VINGT + "s";
          break;
        } else {
          reponse = reponse + QUATRE + "-" + VINGT;
          reponse = reponse + "-" + getChiffre(u);
        }
        break;

      // 90 to 99 are quatre-vingt plus the 10 to 19 forms, for example 92 gives
      // "quatre-vingt-douze".
      case 9:
        reponse = reponse + QUATRE + "-" + VINGT + "-";
        switch (u) {
          case 0:
            reponse = reponse + DIX;
            break;
          case 1:
            reponse = reponse + ONZE;
            break;
          case 2:
            reponse = reponse + DOUZE;
            break;
          case 3:
            reponse = reponse + TREIZE;
            break;
          case 4:
            reponse = reponse + QUATORZE;
            break;
          case 5:
            reponse = reponse + QUINZE;
            break;
          case 6:
            reponse = reponse + SEIZE;
            break;
          default:
            reponse = reponse + DIX + "-" + getChiffre(u);
            break;
        }
        break;
    }
    if (reponse.endsWith("-")) {
      reponse = reponse.substring(0, reponse.length() - 1);
    }

    return reponse.trim();
  }

  /**
   * Zero returns early because the group loop would produce an empty string. A negative value is
   * negated and prefixed with "moins ".
   */
  public static String getLettre(long l) {
    if (l == 0) {
      return ZERO;
    }
    String signe = "";
    if (l < 0) {
      l = -l;
      signe = MOINS + " ";
    }
    String reponse = "";
    int rang = 0; // index dans le tableau...
    String tmp, tmp2;
    // Each pass spells the lowest three digits and then drops them. Empty groups add nothing, so
    // 1000001 has no word for its middle group.
    while (l > 0) {
      tmp = paquet((int) (l % 1000));
      if (tmp.length() > 0) {
        if (rang == 0) {
          reponse = tmp;
        }
        // In the thousands a lone "un" is dropped, so 1001 gives "mille-un". Other groups lose a
        // final plural s because mille follows them: 200000 gives "deux-cents" for its group, then
        // "deux-cent-mille".
        if (rang == 1) {
          if (tmp.compareTo(UN) == 0) {
            reponse = tab[rang] + "-" + reponse;
          } else {
            tmp2 = "quatre-vingts";
            if (tmp.endsWith(tmp2)) {
              tmp = tmp.substring(0, tmp.lastIndexOf(tmp2)).concat("quatre-vingt");
            } else {
              tmp2 = CENT + "s";
              if (tmp.endsWith(tmp2)) {
                tmp = tmp.substring(0, tmp.lastIndexOf(tmp2)).concat(CENT);
              }
            }
            reponse = tmp + "-" + tab[rang] + "-" + reponse;
          }
        }
        // From millions up, a count other than "un" pluralises the scale word, for example 2000000
        // gives "deux-millions".
        if (rang > 1) {
          if (tmp.compareTo(UN) == 0) {
            reponse = tmp + "-" + tab[rang] + "-" + reponse;
          } else {
            reponse = tmp + "-" + tab[rang] + "s" + "-" + reponse; // ajout du s de pluriel
          }
        }
      }
      l = l / (long) 1000;
      rang++;
    }

    reponse = signe + reponse;
    // When the lowest groups are empty, the last join leaves a trailing hyphen, which is removed
    // here. For example, 3000 gives "trois-mille".
    if (reponse.endsWith("-")) {
      reponse = reponse.substring(0, reponse.length() - 1);
    }
    return reponse.trim();
  }

  /**
   * Renvoie un montant en lettres, suivi du libellé d'unité puis, s'il y a des centièmes, de
   * ceux-ci en lettres suivis de leur libellé.
   *
   * @param l la somme à convertir en lettre...
   * @param unite le libellé d'unité
   * @param centime le libellé caractérisant les centièmes..
   */
  public static String getLettre(double l, String unite, String centime) {
    String reponse = "";
    String valeur;
    String entier, deci;
    // The code expects a comma decimal separator. An empty result becomes "0,00", and a missing or
    // empty fraction is filled so the split below always finds a comma and digits after it.
    valeur = Compta.toPriceAmount(l);
    if (valeur.length() == 0) valeur = "0,00";
    else if (valeur.indexOf(",") < 0) valeur = valeur + ",";
    if (valeur.endsWith(",")) valeur = valeur + "0";
    entier = valeur.substring(0, valeur.indexOf(","));
    deci = valeur.substring(valeur.indexOf(",") + 1, valeur.length());

    // The whole part and the digits after the comma are spelled as separate integers. For example,
    // "12,50" gives "douze" plus the unit, then "cinquante" plus the centime label. The centime
    // words are added only when that part is above zero.
    reponse = getLettre(Long.parseLong(entier)) + " " + unite;
    long tmp = Long.parseLong(deci);
    if (tmp > 0) reponse += " " + getLettre(Long.parseLong(deci)) + " " + centime;

    return reponse;
  }
}

/*
 * Keeps the document colours as shared static fields and copies them to and from a Properties
 * object, one key per field, named the same as the field. Each colour is stored as six lowercase
 * hex digits RRGGBB, and the alpha is dropped. reader replaces each field with its stored value or
 * keeps the current value when the key is absent, while writer stores every field. Running reader
 * after writer on the same Properties restores the same red, green and blue values.
 */
package evdalor;

import java.awt.Color;
import java.util.Properties;

public class OptColors
{
	// Couleurs par défaut:
	public static Color color_default = Color.black;
	public static Color color_default_bg = Color.white;

	public static Color color_entete_texte = Color.black;
	public static Color color_entete_fond = Color.white;
	public static Color color_entete_bords = Color.black;
	public static Color color_pied_texte = Color.black;
	public static Color color_pied_fond = Color.white;
	public static Color color_pied_bords = Color.black;
	public static Color color_adresse_texte = Color.black;
	public static Color color_colEntete_texte = Color.black;
	/**
	 * new Color(int) ignores the top byte, so this is an opaque light grey with red, green and
	 * blue each 0xf0.
	 */
	public static Color color_colEntete_fond = new Color(0x00f0f0f0);
	public static Color color_titre_texte = Color.black;
	public static Color color_titre_fond = Color.white;
	public static Color color_titre_bords = Color.black;
	public static Color color_cellule_texte = Color.black;
	public static Color color_cellule_fond = Color.white;
	public static Color color_cellule_fond_alt = Color.white;
	public static Color color_cellule_bords = Color.black;
	public static Color color_commentaire_texte = Color.black;
	public static Color color_commentaire_titre = Color.black;

	/** Lecture des options */
	public static void reader(Properties props)
	{
		// The current field value is the default, so a key missing from props leaves the field
		// unchanged. A stored value with non-hex characters among its last six makes parsing throw
		// NumberFormatException, and the fields after it are not read.
		color_default = OptColors.getColorProperty(props, "color_default", color_default);
		color_default_bg = OptColors.getColorProperty(props, "color_default_bg", color_default_bg);
		color_entete_texte = OptColors.getColorProperty(props, "color_entete_texte", color_entete_texte);
		color_entete_fond = OptColors.getColorProperty(props, "color_entete_fond", color_entete_fond);
		color_entete_bords = OptColors.getColorProperty(props, "color_entete_bords", color_entete_bords);
		color_pied_texte = OptColors.getColorProperty(props, "color_pied_texte", color_pied_texte);
		color_pied_fond = OptColors.getColorProperty(props, "color_pied_fond", color_pied_fond);
		color_pied_bords = OptColors.getColorProperty(props, "color_pied_bords", color_pied_bords);
		color_adresse_texte = OptColors.getColorProperty(props, "color_adresse_texte", color_adresse_texte);
		color_colEntete_texte = OptColors.getColorProperty(props, "color_colEntete_texte", color_colEntete_texte);
		color_colEntete_fond = OptColors.getColorProperty(props, "color_colEntete_fond", color_colEntete_fond);
		color_titre_texte = OptColors.getColorProperty(props, "color_titre_texte", color_titre_texte);
		color_titre_fond = OptColors.getColorProperty(props, "color_titre_fond", color_titre_fond);
		color_titre_bords = OptColors.getColorProperty(props, "color_titre_bords", color_titre_bords);
		color_cellule_texte = OptColors.getColorProperty(props, "color_cellule_texte", color_cellule_texte);
		color_cellule_fond = OptColors.getColorProperty(props, "color_cellule_fond", color_cellule_fond);
		color_cellule_fond_alt = OptColors.getColorProperty(props, "color_cellule_fond_alt", color_cellule_fond_alt);
		color_cellule_bords = OptColors.getColorProperty(props, "color_cellule_bords", color_cellule_bords);
		color_commentaire_texte = OptColors.getColorProperty(props, "color_commentaire_texte", color_commentaire_texte);
		color_commentaire_titre = OptColors.getColorProperty(props, "color_commentaire_titre", color_commentaire_titre);
	}

	/** Ecriture des options */
	public static void writer(Properties props)
	{
		// Existing entries with the same keys are overwritten, and any other keys in props are
		// left alone.
		OptColors.setColorProperty(props, "color_default", color_default);
		OptColors.setColorProperty(props, "color_default_bg", color_default_bg);
		OptColors.setColorProperty(props, "color_entete_texte", color_entete_texte);
		OptColors.setColorProperty(props, "color_entete_fond", color_entete_fond);
		OptColors.setColorProperty(props, "color_entete_bords", color_entete_bords);
		OptColors.setColorProperty(props, "color_pied_texte", color_pied_texte);
		OptColors.setColorProperty(props, "color_pied_fond", color_pied_fond);
		OptColors.setColorProperty(props, "color_pied_bords", color_pied_bords);
		OptColors.setColorProperty(props, "color_adresse_texte", color_adresse_texte);
		OptColors.setColorProperty(props, "color_colEntete_texte", color_colEntete_texte);
		OptColors.setColorProperty(props, "color_colEntete_fond", color_colEntete_fond);
		OptColors.setColorProperty(props, "color_titre_texte", color_titre_texte);
		OptColors.setColorProperty(props, "color_titre_fond", color_titre_fond);
		OptColors.setColorProperty(props, "color_titre_bords", color_titre_bords);
		OptColors.setColorProperty(props, "color_cellule_texte", color_cellule_texte);
		OptColors.setColorProperty(props, "color_cellule_fond", color_cellule_fond);
		OptColors.setColorProperty(props, "color_cellule_fond_alt", color_cellule_fond_alt);
		OptColors.setColorProperty(props, "color_cellule_bords", color_cellule_bords);
		OptColors.setColorProperty(props, "color_commentaire_texte", color_commentaire_texte);
		OptColors.setColorProperty(props, "color_commentaire_titre", color_commentaire_titre);
	}

	/**
	 * Prefixes eight zeros and keeps the last six characters, so the result always has length six.
	 * A short input is left-padded ("ff" gives "0000ff") and a long one loses its leading
	 * characters ("ff336699" gives "336699").
	 */
	public static String truncCStr(String s)
	{
		String tmp = ("00000000" + s);
		return tmp.substring(tmp.length() - 6, tmp.length());
	}

	public static String colorToString(Color co)
	{
		// getRGB puts alpha in the top byte, so an opaque colour gives eight digits: white gives
		// "ffffffff" and black gives "ff000000", which truncCStr cuts to "ffffff" and "000000".
		return OptColors.truncCStr(Integer.toHexString(co.getRGB()));
	}

	public static Color stringToColor(String src)
	{
		// The six digits fit in 24 bits and new Color(int) sets alpha to 255, so every colour read
		// back is opaque; "f0f0f0", for example, parses to 0xf0f0f0.
		return new Color(Integer.parseInt(OptColors.truncCStr(src), 16));
	}

	public static Color getColorProperty(Properties props, String id, Color defaultColor)
	{
		// The default is turned into a string first, so missing and stored keys go through the
		// same parsing.
		return stringToColor(props.getProperty(id, colorToString(defaultColor)));
	}

	public static void setColorProperty(Properties props, String id, Color color)
	{
		props.setProperty(id, colorToString(color));
	}
}

/*
 * Static helpers that turn text, sizes and colours into HTML fragments and back: unit conversion
 * between pixels, points, centimetres and percentages, colour names and hex codes, plain text to
 * HTML line breaks and spaces, entity decoding and escaping, and small tag builders. All methods
 * are stateless apart from a one-entry colour cache that decodeColor reads and rewrites on each
 * call. checkBodyText and replaceIdentity both lean on replaceCSeq for their final substitutions.
 */
package evdalor.html;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class HtmlBase
{


	public static final String version = "1.0";

	public static final String revision = "beta-1870";

	public static final int revisionInt = 1870;


	public static final double FACTEUR_PICA = 1.1111111111111112;

	public static final double FACTEUR = 1.2345678901234567901234567901235D;

	/**
	 * Multiplies by FACTEUR_PICA and rounds up, so 10 becomes ceil(11.11) = 12.
	 */
	public static int px2pt(int PX)
	{
		return (int) Math.ceil(PX * FACTEUR_PICA);
	};

	/**
	 * Uses the same multiply-and-round-up as px2pt, so 10.0 also gives 12.0.
	 */
	public static float pt2px(float PT)
	{
		return (float) Math.ceil(PT * FACTEUR_PICA);
	};

	/**
	 * One-entry cache for decodeColor; the key is compared by identity, which works because both
	 * sides are interned.
	 */
	private static String decodeColor_cachedStr = "".intern();
	private static Color decodeColor_cachedColor = null;
	public final static Color decodeColor(String id)
	{
		// A repeat of the last string returns the stored Color without parsing again, including a
		// stored null.
		if (id.intern()==decodeColor_cachedStr) return decodeColor_cachedColor;
		Color result = null;
		try {
			// A leading '#' goes straight to Color.decode; the named colours below are matched
			// case-insensitively, and anything else is handed to Color.decode as a number.
			if (id.startsWith("#")) result = Color.decode(id);
			else if (id.equalsIgnoreCase("Black")) result = Color.decode("#000000");
			else if (id.equalsIgnoreCase("Silver")) result = Color.decode("#C0C0C0");
			else if (id.equalsIgnoreCase("Gray")) result = Color.decode("#808080");
			else if (id.equalsIgnoreCase("White")) result = Color.decode("#FFFFFF");
			else if (id.equalsIgnoreCase("Maroon")) result = Color.decode("#800000");
			else if (id.equalsIgnoreCase("Red")) result = Color.decode("#FF0000");
			else if (id.equalsIgnoreCase("Purple")) result = Color.decode("#800080");
			else if (id.equalsIgnoreCase("Fuchsia")) result = Color.decode("#FF00FF");
			else if (id.equalsIgnoreCase("Green")) result = Color.decode("#008000");
			else if (id.equalsIgnoreCase("Lime")) result = Color.decode("#00FF00");
			else if (id.equalsIgnoreCase("Olive")) result = Color.decode("#808000");
			else if (id.equalsIgnoreCase("Yellow")) result = Color.decode("#FFFF00");
			else if (id.equalsIgnoreCase("Navy")) result = Color.decode("#000080");
			else if (id.equalsIgnoreCase("Blue")) result = Color.decode("#0000FF");
			else if (id.equalsIgnoreCase("Teal")) result = Color.decode("#008080");
			else if (id.equalsIgnoreCase("Aqua")) result = Color.decode("#00FFFF");
			else result = Color.decode(id);
		} catch (Exception e) {
			// On a parse failure result stays null, and that null is still cached and returned.
			e.printStackTrace();
	};
	decodeColor_cachedStr = id.intern();
		decodeColor_cachedColor = result;
		return result;
	};

	public final static boolean isPourcents(String s)
	{
		return s.endsWith("%");
	};

	public final static boolean isCentimetres(String s)
	{
		return s.toLowerCase().endsWith("cm");
	};

	/**
	 * Returns the number before a trailing "cm", or 0 when the suffix is absent or parsing fails;
	 * " 2.5 cm" trims to "2.5 cm", drops two chars and parses 2.5.
	 */
	public final static float centimetres(String oldWidth)
	{
		float result=0;
		if (isCentimetres(oldWidth)) try
		{
			String value_ = oldWidth.trim();
			result = Float.parseFloat(value_.substring(0, value_.length() - 2).trim());
		} catch (Exception e) { e.printStackTrace(); };
		return result;
	};

	/**
	 * Fixed-ratio conversions in both directions: cm2pica(10) gives 283.4652.
	 */
	public final static float pica2cm(float in){ return (float) (in*0.0352777f); };
	public final static float cm2pica(float in){ return (float) (in*28.34652f); };

	/**
	 * "50%" gives 0.5; strings without a trailing '%' or with an unparsable number give 0.
	 */
	public final static float pourcents(String oldWidth)
	{
		float result=0;
		if (isPourcents(oldWidth)) try
		{
			String
			value_=oldWidth.trim();
			result = Float.parseFloat(value_.substring(0, value_.length() - 1)) / 100.0f;
	} catch (Exception e) { e.printStackTrace(); };
	return result;
	};

	/**
	 * Scales the percentage by definer: ("50%", 200) gives 100.
	 */
	public final static float pourcentsOf(String oldWidth, float definer)
	{
		float result=pourcents(oldWidth);
		return result*definer;
	};

	/**
	 * Converts plain text to HTML: each '\n' becomes "<br>", '\r' is dropped, and spaces at the
	 * start of a line become "&#160;" until the first other character. Example: "  a\n b" gives
	 * "&#160;&#160;a<br>&#160;b". Empty input returns "".
	 */
	public static final String checkBodyText(String trim)
	{
		String res = "";

		if (trim.length() > 0)
		{
			// True at the start and after each newline, so only leading spaces are protected here.
			boolean retour=true;
			int i=0, srcLen=trim.length();
			StringBuffer res1=new StringBuffer(srcLen);

			while (i<srcLen)
			{
				char c = trim.charAt(i++);
				if (c == '\n')
				{
					retour=true;
					res1.append("<br>");
				}
				else if (!(c == '\r'))
				{
					if (c == ' ')
					{
						if (retour) res1.append("&#160;");
						else res1.append(c);
					}
					else
					{
						retour=false;
						res1.append(c);
					}
				};
	};
	res = res1.toString();
	// Runs of spaces inside a line would collapse in HTML, so each pair is turned into two
	// non-breaking spaces; "a   b" becomes "a&#160;&#160; b".
	res = replaceCSeq(res, "  ", "&#160;&#160;");
	};
	return res;
	};

	/**
	 * Replaces every occurrence of fndChar by rebuilding the buffer around each match: prefix,
	 * replacement, then the rest. The next search starts after the inserted text, so a replacement
	 * containing the pattern is not matched again. Example: ("a  b", "  ", "x") gives "axb".
	 */
	public final static String replaceCSeq(String src, String fndChar, String rSeq)
	{
		if (src.indexOf(fndChar)>=0)
		{
			StringBuffer rs = new StringBuffer(src);
			int i = rs.indexOf(fndChar);
			while (i >= 0)
			{
				CharSequence ps1=(i==0 ? null : rs.subSequence(0, i));
				// A match at the very end leaves no suffix; otherwise the suffix runs to the end
				// of the buffer.
				CharSequence ps2=(i >= (rs.length()-fndChar.length() )) ? null :
					rs.subSequence(i+fndChar.length(),
							(i+fndChar.length())+rs.length()-((i+fndChar.length()))
							);
				StringBuffer rs2 = new StringBuffer();
				if (ps1 != null) rs2 = rs2.append(ps1);
				rs2 = rs2.append(rSeq);
				if (ps2 != null) rs2 = rs2.append(ps2);
				rs = rs2;
				i = rs.indexOf(fndChar, i+rSeq.length());
			};
			return rs.toString();
		}
		else return src;
	};

	/**
	 * The only named entities that replaceIdentity decodes; lookups use the lower-cased name.
	 */
	private static Hashtable IdentityName = new Hashtable();
	static
	{
		IdentityName.put("quot", "\"");
	IdentityName.put("gt", ">");
	IdentityName.put("lt", "<");
	IdentityName.put("amp", "&");
	};
     /**
      * Decodes "&#N;" decimal codes and the four named entities, copying everything else. Example:
      * "&#65;x" becomes "Ax" and "&LT;b" becomes "<b".
      */
     public final static String replaceIdentity(String src)
	{
		StringBuffer res = new StringBuffer();
		int i = 0;
		while (i < src.length())
		{
			char c1 = src.charAt(i++);
			if (c1 == '&')
			{
				if (i < src.length())
				{
					char c2 = src.charAt(i);
					if (c2 == '#')
					{
						String ns    = "";
						int         j     = i+1;
						int b     = 0;

						// The code runs to the next ';' or to the end of the string; b counts
						// every character read, including the ';'.
						while (j < src.length())
						{
							c2 = src.charAt(j++); b++;
							if (c2==(char)';')
							{
								j = src.length();
							}
							else
							{
								ns += c2;
							};
						};

						int cd = -1;
						try { cd = Integer.parseInt(ns); }
						catch (Exception tt) { cd = -1; };

						if (cd >= 0)
						{
							// Only decimal codes are understood; "&#x41;" fails to parse and
							// leaves a literal '&', with the rest copied as plain text.
							res = res.append((char)cd);
							// Skips the '#' plus the b characters read: for "&#65;x", b is 3 and i
							// moves 4 places onto 'x'.
							i = (i+(b+1));
						}
						else { res = res.append('&'); };
					}
					else
					{
						// The name begins with the character after '&' and runs to the next ';'
						// anywhere later, spaces included.
						String ns = ""+c2;
						int j = i+1;
						int b = 0;
						boolean commit = false;

						while (j < src.length())
						{
							c2 = src.charAt(j++); b++;
							if (c2==(char)';')
							{
								j = src.length();
								commit = true;
							}
							else
							{
								ns += c2;
							}
						};

						String ns2 = ns;
						ns = ns.toLowerCase();
						String trans = (String)IdentityName.get(ns);
						if (trans!=null)
						{
							res = res.append(trans);
						} else
						{
							// Unknown names are copied back as written, with their original case
							// and the ';' if one was found.
							res = res.append("&"+ns2+(commit?";":""));
						};

						i = (i+(b+1));
				};

			} else res = res.append('&');
		}
		else res = res.append(c1);
	};

	String res1 = res.toString();
	// Both the "&#160;" text and the decoded char 160 end up as ordinary spaces.
	if (res1.length() > 0)
	{
		res1 = replaceCSeq(res1, "&#160;" ," ");
		res1 = res1.replace((char)160, ' ');
	};

	return res1;
	};

	/**
	 * Replaces the five HTML-special characters with decimal character references; other
	 * characters and the empty string pass through.
	 */
	public static String escape(String src)
	{
		if (src.length()>0)
		{
			StringBuffer buf = new StringBuffer(src.length());
			for (int i = 0; i < src.length(); i++)
			{
				char c = src.charAt(i);
				switch (c)
				{
					case '&': buf.append("&#38;"); break;
					case '<': buf.append("&#60;"); break;
					case '>': buf.append("&#62;"); break;
					case '"': buf.append("&#34;"); break;
					case '\'': buf.append("&#39;"); break;
					default:
						buf.append(c);
				}
			}
			return buf.toString();
		}
		else return src;
	}

	public static String colorStr(Color color)
	{
	// getRGB includes alpha, so its hex can be eight digits; padding then keeping the last six
	// drops alpha and zero-pads small values. Blue (0xff0000ff) gives "#0000ff".
	String tmp="00000000"+Integer.toHexString(color.getRGB());
		return "#"+tmp.substring(tmp.length()-6, tmp.length());
	};

	/**
	 * Reads the whole resource at src into memory, builds an image from the bytes and returns
	 * height divided by width; any exception leaves the default 1.0.
	 */
	public static double getIvRatio(String src)
	{
		ImageIcon imIcon=null;
		double res=1.0d;
		try (InputStream inb = new URL(src).openStream())
		{
			ByteArrayOutputStream bo=new ByteArrayOutputStream();
			byte[] tmp=new byte[2048];
			int bytesRead=0;
			while ((bytesRead=inb.read(tmp))>=0)
				bo.write(tmp, 0, bytesRead);
			imIcon=new ImageIcon(bo.toByteArray());
			res=((double)imIcon.getIconHeight()/(double)imIcon.getIconWidth());
	} catch (Exception e) { e.printStackTrace(); };
		return res;
	};




	/**
	 * Only the value is escaped.
	 */
	public static String param(String name, String value)
	{
		return "<param name=\""+name+"\" value=\""+escape(value)+"\">";
	};

	public static String param(String name, Color value)
	{
		return "<param name=\""+name+"\" value=\""+colorStr(value)+"\">";
	};

	/**
	 * Wraps the already-built param tags in an object element.
	 */
	public static String object(String classid, String params)
	{
		return "<object classid=\""+classid+"\">"+params+"</object>";
	};




}

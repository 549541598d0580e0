/*
 * Builds one HTML table row as text. Each cell or cTitle call appends a td element to the buffer
 * inherited from Atom, in call order. toString and appendTo then wrap the cells in tr tags. Color
 * strings and the flags that decide whether to emit them are read from OptColors once, when a Row
 * is constructed. The border flags used by cellLess are read from Options on every call.
 */
package evdalor.rapportsforge.shtml;

import evdalor.OptColors;
import evdalor.Options;
import evdalor.html.HtmlDoc;

public class Row extends Atom {
    /**
     * Field initializers run per instance, so a change to OptColors only affects Rows created
     * afterwards.
     */
    private String color_cell_fond = HtmlDoc.colorStr(OptColors.color_cellule_fond);
    private String color_cell_fond_alt = HtmlDoc.colorStr(OptColors.color_cellule_fond_alt);
    private String bgColor_cell = " superbg=\"" + color_cell_fond + "\"";
    private String bgColor_cell_alt = " superbg=\"" + color_cell_fond_alt + "\"";
    private String color_cTitle_fond = HtmlDoc.colorStr(OptColors.color_colEntete_fond);
    private String bgColor_cTitle = " superbg=\"" + color_cTitle_fond + "\"";
    /**
     * Each flag is true only when the configured color differs by RGB from the default. When it is
     * false, the attribute or font wrapper is omitted and the cell keeps the default look.
     */
    private boolean cellSetTextColor = OptColors.color_cellule_texte.getRGB()!=OptColors.color_default.getRGB();
    private boolean cellSetBgColor = OptColors.color_cellule_fond.getRGB()!=OptColors.color_default_bg.getRGB();
    private boolean cellSetBgAltColor = OptColors.color_cellule_fond_alt.getRGB()!=OptColors.color_default_bg.getRGB();
	/**
	 * Same object as the inherited buffer, so Atom.clear and Atom.append act on the cells built
	 * here.
	 */
	private StringBuilder mysb = getSb();

    /**
     * width indexes the prefix cache and must be 0..100; any other value throws
     * ArrayIndexOutOfBoundsException. align is written verbatim after align=.
     */
    public void cell(String content, String align, int width) {
        mysb.append(TD_WIDTH_ALIGN_STR_CACHE[width]).append(align);

        if (cellSetBgColor) mysb.append(bgColor_cell);

        // Empty content becomes &nbsp; so the cell still renders; a null content throws
        // NullPointerException.
        if (content.length() > 0) {
            if (cellSetTextColor) {
                mysb.append('>').append(HtmlDoc.sFont(OptColors.color_cellule_texte, content)).append("</td>");
            } else {
                mysb.append('>').append(content).append("</td>");
            }
        } else {
            mysb.append(">&nbsp;</td>");
        }
    }

    /**
     * Same output as the width variant but with no width attribute, so no range limit applies.
     */
    public void cell(String content, String align) {
        mysb.append("<td align=").append(align);

        if (cellSetBgColor) mysb.append(bgColor_cell);

        if (content.length() > 0) {
            if (cellSetTextColor) {
                mysb.append('>').append(HtmlDoc.sFont(OptColors.color_cellule_texte, content)).append("</td>");
            } else {
                mysb.append('>').append(content).append("</td>");
            }
        } else {
            mysb.append(">&nbsp;</td>");
        }
    }

    public void cell(String content, String align, int width, String valign) {
        mysb.append(TD_WIDTH_ALIGN_STR_CACHE[width]).append(align).append(" valign=").append(valign);

        if (cellSetBgColor) mysb.append(bgColor_cell);

        if (content.length() > 0) {
            if (cellSetTextColor) {
                mysb.append('>').append(HtmlDoc.sFont(OptColors.color_cellule_texte, content)).append("</td>");
            } else {
                mysb.append('>').append(content).append("</td>");
            }
        } else {
            mysb.append(">&nbsp;</td>");
        }
    }

    /**
     * useAltBg switches to the alternate background color. The hiddenborder attribute names the
     * sides of this cell that are not drawn.
     */
    public void cellLess(String content, String align, int width, String valign, boolean useAltBg, boolean firstCol, boolean lastCol) {
        mysb.append(TD_WIDTH_ALIGN_STR_CACHE[width]).append(align).append(" valign=").append(valign);

        // A side is drawn when vertical lines are on, or when the cell sits at that table edge and
        // the table border is on.
        boolean l = Options.prn_vertiLines || (firstCol && Options.prn_tableborder);
        boolean r = Options.prn_vertiLines || (lastCol && Options.prn_tableborder);

        // Example: vertical lines off, table border on, firstCol true, lastCol false and
        // horizontal lines on give l=true and r=false, so the attribute becomes hiddenborder="R".
        mysb.append(" hiddenborder=\"" + (!Options.prn_horizLines ? "TB" : "") + (!l ? "L" : "") + (!r ? "R" : "") + "\"");

        if (useAltBg) {
            if (cellSetBgAltColor) mysb.append(bgColor_cell_alt);
        } else {
            if (cellSetBgColor) mysb.append(bgColor_cell);
        }

        if (content.length() > 0) {
            if (cellSetTextColor) {
                mysb.append('>').append(HtmlDoc.sFont(OptColors.color_cellule_texte, content)).append("</td>");
            } else {
                mysb.append('>').append(content).append("</td>");
            }
        } else {
            mysb.append(">&nbsp;</td>");
        }
    }

    /**
     * Unlike cell, this always adds the header background and always wraps non-empty text in the
     * header text color, with no default check.
     */
    public void cTitle(String content, String align) {
        mysb.append("<td valign=middle").append(bgColor_cTitle).append(" align=").append(align);

        if (content.length() > 0) {
            mysb.append('>').append(HtmlDoc.sFont(OptColors.color_colEntete_texte, content)).append("</td>");
        } else {
            mysb.append(">&nbsp;</td>");
        }
    }

    /**
     * The width is written directly as a percentage, not through the cache, so any int is
     * accepted.
     */
    public void cTitle(String content, int width, String align) {
        mysb.append("<td valign=middle").append(" width=\"").append(Integer.toString(width)).append("%\"").append(bgColor_cTitle).append(" align=").append(align);
        if (content.length() > 0) {
            mysb.append('>').append(HtmlDoc.sFont(OptColors.color_colEntete_texte, content)).append("</td>");
        } else {
            mysb.append(">&nbsp;</td>");
        }
    }

	/**
	 * The buffer holds only cells; the row tags are added only when rendering.
	 */
	@Override
	public String toString(){return "<tr>"+mysb.toString()+"</tr>";}
	
	@Override
	public void appendTo(Atom parent){parent.getSb().append("<tr>").append(mysb).append("</tr>");}
	
	/**
	 * Same as appendTo, but the opening tag carries sequable="on".
	 */
	public void appendSequableTo(Atom parent){parent.getSb().append("<tr sequable=\"on\">").append(mysb).append("</tr>");}
	
    // Precomputed "<td width=..% align=" prefixes for widths 0..100
    private static String[] TD_WIDTH_ALIGN_STR_CACHE = new String[100 + 1];
	static {
		// Entry i holds the prefix for width i percent; for example, 25 maps to <td width="25%"
		// align=.
		for (int i = 0; i < TD_WIDTH_ALIGN_STR_CACHE.length; i++) {
			TD_WIDTH_ALIGN_STR_CACHE[i] = "<td width=\"" + Integer.toString(i) + "%\" align=";
		}
	}
}

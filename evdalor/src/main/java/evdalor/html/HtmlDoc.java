/*
 * Static builders that assemble HTML strings for documents, tables, rows, cells and font spans,
 * plus conversions between plain text and HTML that reuse HtmlBase and BeTextComponent. Cell and
 * table widths are given as percentages and come from a precomputed string table. Font sizes pass
 * through autoCheckFontSize, which adjusts them to the screen resolution. An instance holds one
 * document in htmlSrc: encodeExport builds it from tab-separated lines and saveHtml writes it,
 * recording success in status, so encodeExport must run first or an empty file is written.
 */
package evdalor.html;

import evdalor.Options;

import prirara.BeTextComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class HtmlDoc
{
	String htmlSrc="";
	/**
	 * Java charset name used to encode bytes in saveHtml; charSet below is the name written into
	 * the meta tag.
	 */
	static String encode="UTF8";
	static String charSet="UTF-8";
	public boolean status=true;
	
	/**
	 * Index i holds the width attribute for i percent, so callers must pass widths from 0 to 100.
	 */
	private static String[] WIDTH_STR_CACHE=new String[101];
	static
	{
		int i=0;
		while ((i<=100)) { WIDTH_STR_CACHE[i]=" width=\""+Integer.toString(i)+"%\""; i++; };
	};
	
	/**
	 * Wraps head and body content in an HTML 4.01 Transitional document whose meta tag declares
	 * charSet.
	 */
	public static String html(String headers, String body)
	{
		final StringBuilder t=new StringBuilder(512 + headers.length() + body.length());
		return t.
				append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=")
				.append(charSet)
				.append("\">")
				.append(headers)
				.append("</head>\n<body>")
				.append(body)
				.append("</body></html>")
				.toString();
	};
	
	/**
	 * Builds a minimal page whose body style sets the font family and the screen-adjusted pixel
	 * size.
	 */
	public static String sHtml(String fontFamily, int fontSize, String body)
	{
	
		final StringBuilder t=new StringBuilder(512+body.length());
		
		return t.append("<html><head><style> body { font-family:")
		.append(fontFamily)
		.append("; font-size:").append(autoCheckFontSize(fontSize))
		.append("px; } </style></head><body>")
		.append(body).append("</body></html>")
		.toString();
	};
	
	/**
	 * Turns a vertical gap into repeated line breaks at the given font size: when the pica height
	 * is 30 and autoCheckFontSize returns 12, floor(2.5) gives 2 breaks.
	 */
	public static String sHSpaceToLines(double cm, int fontSize)
	{
		double pica=Options.cm2pica(cm);

		
		return sFont(fontSize, Options.replicate("<br>", (int)Math.floor(pica/(double)autoCheckFontSize(fontSize)) ));
	};
	
	/**
	 * Emits only the attributes that carry a value: non-empty strings, a positive width or border
	 * width, and colspan above 1.
	 */
	public static String sCell(String content, String align, int width, String valign, String bgColor, String hiddenBorders, float borderWidth, int spancol)
	{
		final StringBuilder t=new StringBuilder(128 + content.length());
		t.append("<td");

		// Width must not exceed 100, the last index of WIDTH_STR_CACHE.
		if (width>0)
			t.append(WIDTH_STR_CACHE[width]);

		if (align.length() > 0) t.append(" align=").append(align);
		if (valign.length() > 0) t.append(" valign=").append(valign);
		if (bgColor.length() > 0) t.append(" superbg=\"").append(bgColor).append("\"");
		if (hiddenBorders.length() > 0) t.append(" hiddenborder=").append(hiddenBorders);
		if (borderWidth > 0.0f) t.append(" borderwidth=\"").append(Float.toString(borderWidth)).append("\"");
		if (spancol > 1) t.append(" colspan=").append(Integer.toString(spancol));
		t.append(">");

		// An empty cell gets &nbsp; so the cell still renders.
		if (content.length() > 0) t.append(content);
		else t.append("&nbsp;");

		return t.append("</td>").toString();
	};
	
	public static String sCell(String content, String align, String bgColor, int width)
	{
		final StringBuilder t=new StringBuilder(128+content.length());
		t.append("<td");
		
		if (width>0)
			t.append(WIDTH_STR_CACHE[width]);
		
		if (align.length() > 0) t.append(" align=").append(align);
		if (bgColor.length() > 0) t.append(" superbg=\"").append(bgColor).append("\"");
		t.append(">");
		
		if (content.length() > 0) t.append(content);
		else t.append("&nbsp;");
		
		return t.append("</td>").toString();
	};
	
	
	public static String sCell(String content, String align, int width, String valign, String bgColor)
	{
		final StringBuilder t=new StringBuilder(128+content.length());
		t.append("<td ");

		if (width>0)
			t.append(WIDTH_STR_CACHE[width]);
		
		if (align.length() > 0) t.append(" align=").append(align);
		if (valign.length() > 0) t.append(" valign=").append(valign);
		if (bgColor.length() > 0) t.append(" superbg=\"").append(bgColor).append("\"");
		t.append(">");
		
		if (content.length() > 0) t.append(content);
		else t.append("&nbsp;");
		
		return t.append("</td>").toString();
	};
	
	
	
	public static String sCell(String content, String align, String bgColor)
	{
		final StringBuilder t=new StringBuilder(128+content.length());
		t.append("<td");
		
		if (align.length() > 0) t.append(" align=").append(align);
		if (bgColor.length() > 0) t.append(" superbg=\"").append(bgColor).append("\"");
		t.append(">");
		
		if (content.length() > 0) t.append(content);
		else t.append("&nbsp;");
		
		return t.append("</td>").toString();
	};
	
	public static String sRow(String content)
	{
		final StringBuilder t=new StringBuilder(16+content.length());
	return t.append("<tr>")
		.append(content)
.append("</tr>")
		.toString();
	};


	public static String sRow2(String content)
	{
		final StringBuilder t=new StringBuilder(24+content.length());
	return t.append("<tr height=5>")
			.append(content)
			.append("</tr>")
			.toString();
	};

	private static int autoCheckFontSize_oldSize=-1;
	/**
	 * Rounds the size through device units at the screen DPI: at 96 DPI the factor is 1.333, so 10
	 * becomes ceil(7.5) = 8, then ceil(10.67) = 11.
	 */
	public static int autoCheckFontSize(int originalSize)
	{
		final double factor=(double)Toolkit.getDefaultToolkit().getScreenResolution()/72d;
		final double virt0=Math.ceil((double)originalSize/factor);
		
		int result = (int)Math.ceil(virt0*factor);
		// Prints once per new adjusted value, not on every call; the last printed value is shared
		// static state.
		if ((result!=originalSize) && (result!=autoCheckFontSize_oldSize))
		{
			System.out.println("HTMLDOC *** AutoCheckFontSize patching font size "+originalSize+" -> "+(result)+" ***");
			autoCheckFontSize_oldSize=result;
		};
		
		return result;
	};

	/**
	 * An empty family, a size of 0 or less, or a null colour leaves that style property out.
	 */
	public static String sFont(String fontFamily, int fontSize, java.awt.Color color, String content)
	{
		final StringBuilder t=new StringBuilder(64+content.length());
		t.append("<font style=\"");
		if (fontFamily.length() > 0) t.append("font-family:").append(fontFamily).append(";");
		if (fontSize > 0) t.append("font-size:").append(autoCheckFontSize(fontSize)).append("px;");
		if (color != null) t.append("color:").append(HtmlDoc.colorStr(color)).append(";");
		return t.append("\">").append(content).append("</font>").toString();
	};
	
	public static String sFont(java.awt.Color color, String content)
	{
		final StringBuilder t=new StringBuilder(64+content.length());
		return t.append("<font style=\"color:").append(HtmlDoc.colorStr(color)).append("\">").append(content).append("</font>").toString();
	};
	
	public static String sFont(int fontSize, String content)
	{
		final StringBuilder t = new StringBuilder(64+content.length());
		t.append("<font style=\"");

		if (fontSize > 0) t.append("font-size:").append(autoCheckFontSize(fontSize)).append("px;");

		return t.append("\">").append(content).append("</font>").toString();
	};  
	
	/**
	 * The border width rounded up is added to the padding, so padding 2 with border 0.5 gives
	 * cellpadding 3. The HTML border stays 0 and the border is described by the superborder,
	 * bordercolor and borderwidth attributes.
	 */
	public static String sTable(String content, int width, int padding, float borderWidth, String borderColor)
	{
		
		final int padding_corrected=padding+(int)Math.ceil(borderWidth);
		
return "<table border=\"0\" superborder=on"+
(width > 0  ? WIDTH_STR_CACHE[width] : "")+
(padding_corrected > 0 ? " cellpadding="+Integer.toString(padding_corrected) : " cellpadding=0")+
(borderColor.length() > 0 ? " bordercolor=\""+borderColor+"\"" : "")+
(borderWidth > 0 ? " borderwidth=\""+ Float.toString(borderWidth)+"\"" : "")+
">"+content+"</table>";
	};
	
	public static String sTable(String content, int width, int padding, float borderWidth)
	{
		return sTable(content, width, padding, borderWidth, "");
	};
	
	/**
	 * Uses the print stroke size from Options as the border width.
	 */
	public static String sTable(String content, int width, int padding)
	{
		return sTable(content, width, padding, (float)Options.prn_strokeSize, "");
	};
	
	/**
	 * Same as the three-argument form with a padding of 2.
	 */
	public static String sTable(String content, int width)
	{
		return sTable(content, width, 2, (float)Options.prn_strokeSize, "");
	};
	
	public static String title(String title)
	{
		return "<title>"+title+"</title>\n";
	};
	
	/**
	 * Builds a table row marked sequable off with its content in a div; sectionSequable marks the
	 * row on and leaves out the div.
	 */
	public static String section(String content)
	{
		return "<tr sequable=\"off\"><td align=center><div>"+content+"</div></td></tr>";
	};
	
	public static String sectionSequable(String content)
	{
		return "<tr sequable=\"on\"><td align=center>"+content+"</td></tr>";
	};
	
	public static String sections(String content, int padding)
	{
		return "<table border=0 width=\"100%\" cellpadding="+Integer.toString(padding)+">"+content+"</table>";
	};
	
	public static String table(String content, int borderSize)
	{
		return "<table border=\""+borderSize+"\">"+content+"</table>";
	};
	
	public static String tr(String content)
	{
		return " <tr>"+content+"</tr>";
	};
	
	/**
	 * Empty content becomes "&nbsp;" so the cell still renders.
	 */
	public static String td(String content)
	{
		String c=content;
		if (content.length() ==0 ) c="&nbsp;";

		return "  <td>"+c+"</td>";
	};
	
	public static String td(String content, String align)
	{
		String c=content;
		String a="";
		if (content.length() ==0 ) c="&nbsp;";
		// A null or empty align adds no attribute; otherwise it is written unquoted, followed by a
		// space.
		if (align != null && align.length() > 0) a=" align=" + align + " ";
		return "  <td" + a + ">"+c+"</td>";
	};
	
	public static String td(String content, String align, int width)
	{
		String c=content;
		String a="";
		String w="";
		if (content.length() ==0 ) c="&nbsp;";
		
		if (align != null && align.length() > 0) a=" align=" + align + " ";
		
		if (width>0)
			w=WIDTH_STR_CACHE[width];
		return "  <td" + a + w + ">"+c+"</td>";
	};
	
	/**
	 * Turns tokens that java.net.URL accepts into anchors and copies the rest. "<br>" is first
	 * turned into newlines, and each token is followed by a space. Multi-line input gets "<br>"
	 * after every line, including the last, while single-line input gets none. Splitting on single
	 * whitespace characters yields empty tokens for repeated spaces, and each of those still adds
	 * a space.
	 */
	public static String activateURLs(String src)
	{
		String s = src;
		String r="";
		
		s = Options.replaceCSeq(s, "<br>", "\n");
		
		if (s.indexOf('\n') >= 0)
		{
			String[] lines=s.split("\n");
		for (String line : lines)
			{
				URL url;
				String[] parts=line.split("\\s");
				for (String item : parts) {
					try
				{
					url = new URL(item);
						r+= "<a href=\""+ url +"\">"+ url +"</a> ";
					} catch (MalformedURLException e) { r+=item+" "; };
			};
			r+="<br>";
		};
	}
	else
	{
		URL url;
		String[] parts=s.split("\\s");
		for (String item : parts)
		{
			try { url = new URL(item);
			r+= "<a href=\""+ url +"\">"+ url +"</a> ";
		} catch (MalformedURLException e) { r+=item+" "; };
};

};


return r;
};
       
	/**
	 * Same eight-to-six digit trimming as HtmlBase.colorStr, dropping alpha.
	 */
	public static String colorStr(Color color)
	{
	String tmp="00000000"+Integer.toHexString(color.getRGB());
		return "#"+tmp.substring(tmp.length()-6, tmp.length());
	};

	public static String param(String name, String value)
	{
		return "<param name=\""+name+"\" value=\""+escape(value)+"\">";
	};

	public static String param(String name, Color value)
	{
		return "<param name=\""+name+"\" value=\""+colorStr(value)+"\">";
	};

	public static String object(String classid, String params)
	{
		return "<object classid=\""+classid+"\">"+params+"</object>";
	};
	

	/**
	 * Same five-character escaping as HtmlBase.escape.
	 */
	public static String escape(String src)
	{
		if (src.length()>0)
		{
			StringBuffer buf = new StringBuffer(src.length());
			for (int i = 0; i < src.length(); i++)
			{
				char c = src.charAt(i);
				switch (c){	case '&': buf.append("&#38;"); break;
				case '<': buf.append("&#60;"); break;
				case '>': buf.append("&#62;"); break;
				case '"': buf.append("&#34;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
				}
			}
			return buf.toString();
		}
		else return src;
	}
	
	/**
	 * Text that BeTextComponent does not treat as editable HTML is converted first, then both
	 * paths get HtmlBase's newline and leading-space handling.
	 */
	public static String checkBodyText(String source)
	{
		String unsrc=source;
		if (!BeTextComponent.isEditableHTML(unsrc))
			return HtmlBase.checkBodyText(BeTextComponent.toEditableHTML(unsrc));
		else
			return HtmlBase.checkBodyText(unsrc);
	}
  
/**
 * Escapes the text before the same conversion, so markup characters appear literally.
 */
public static String checkBodyText_esc(String source)
{
	String unsrc=escape(source);
	if (!BeTextComponent.isEditableHTML(unsrc))
		return HtmlBase.checkBodyText(BeTextComponent.toEditableHTML(unsrc));
	else
		return HtmlBase.checkBodyText(unsrc);
}

	public static String unescape(String source)
	{
		return HtmlBase.replaceIdentity(source);
	}

	/**
	 * Strips tags by skipping every character from '<' up to the next '>'. "<br>" is first turned
	 * into a newline so line breaks survive, so "<b>a</b><br>c" gives "a\nc". With noSpecialChars,
	 * newlines and tabs then become spaces.
	 */
	public static String unhtml(String source, boolean noSpecialChars)
	{
	String res="";
	if (source.length() > 0)
	{
		String src = Options.replaceCSeq(source, "<br>", "\n");
		
		boolean otag=true;
		
		for (int i=0; i<src.length(); i++)
		{
			char c = src.charAt(i);
			if (c == (char)'<')
				otag=false;
            else 
				if (c == (char)'>') otag=true;
				else if (otag) res+=c;
	};

	// Entities are decoded after the tags are stripped, so an encoded "&lt;b&gt;" survives as
	// literal "<b>".
	if (res.length() > 0) res=unescape(res);
	if ((res.length() > 0) && noSpecialChars)
	{
		   res = Options.replaceCSeq(res, "\n", " ");
		   res = Options.replaceCSeq(res, "\t", " ");
	 };
};

return res;
};

/**
 * Returns the text between the last "<BODY>" and the last "</BODY>", matched case-insensitively; a
 * body tag with attributes does not match. A missing start tag means position 0 and a missing end
 * tag means the end of the string. Strings of six characters or fewer come back unchanged, and
 * null gives "".
 */
public static String getBody(String src)
{
	if (src != null)
	{
		if (src.length() > 6)
		{
		int deb = src.toUpperCase().lastIndexOf("<BODY>");
		int fin  = src.toUpperCase().lastIndexOf("</BODY>");
		deb = (deb < 0 ? 0 : deb+6);
		fin = (fin < 0 ? src.length() : fin);
			return 
					src.substring(deb, fin);
	}
	else return src;
}
	else return "";
	};

	/**
	 * The pixel size is converted with HtmlBase.px2pt, so 10 px gives a 12-point font.
	 */
	public static Font createFont(String name, int pxSize){
	return new Font(name, Font.PLAIN, HtmlBase.px2pt(pxSize));
	};

	/**
	 * Each element is one tab-separated line that becomes a table row, with every field escaped
	 * into its own cell. The result is a bordered table in a full document stored in htmlSrc.
	 */
	public void encodeExport(Vector export)
	{
		String table = "";
		for (int i=0; i<export.size(); i++)
		{
				
			Vector sto = Options.StrSplitter((String)export.elementAt(i), "\t");
			String tr = "";
					
					for (int k=0; k<sto.size(); k++)
					{
						String dtmp = (String) sto.elementAt(k);
						tr+=td(escape(dtmp));
					}
			table+=tr(tr);
					
		};
		
		htmlSrc=(html("",table(table, 1)));
	};
        
	public void saveHtml(String fileName)
	{
		try
		{
			File fl = new File(fileName);

			// The file is deleted first because RandomAccessFile does not truncate, so a shorter
			// document would otherwise leave old bytes at the end.
			if (fl.exists())
				fl.delete();



			RandomAccessFile fw=new RandomAccessFile(fileName, "rw");
			try
			{
				fw.write(htmlSrc.getBytes(encode));
			}
			finally
			{
				fw.close();
			}
			// status reports only the last save: true after a write, false after any IOException.
			status=true;

		}
		catch(IOException ex)
		{
			System.out.println("Warning : IOException error... Saving Html File.");
			ex.printStackTrace();
			status=false;
		}
	}
	
}

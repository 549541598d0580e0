/*
 * Renders the company's bank details from Options as three HTML tables: the account-code parts,
 * IBAN/BIC, and the bank domiciliation beside the account holder. Labels come from the fhd_
 * options and values from the rib_ options, each passed through HtmlDoc.escape. The optional title
 * is prepended only when requested.
 */
package evdalor.rapportsforge;

import evdalor.Options;
import evdalor.html.HtmlDoc;

public class RapFX_RIB extends RapportsForge {

	public RapFX_RIB(boolean titled)
	{
		String dtable;
		String dtable2,dtable3;
		// The title is also built from an option and escaped; when titled is false no title is
		// emitted.
		String mbody = (titled ? makeSHTML_Title(" "+HtmlDoc.escape(Options.fhd_RIB)+" ") : "");
		// Le code du RIB
		dtable = HtmlDoc.sRow(makeSHTML_CTitle( HtmlDoc.escape(Options.fhd_RIB_code_banque), "center", 20)
		+makeSHTML_CTitle(HtmlDoc.escape(Options.fhd_RIB_code_guichet), "center", 20)
		+makeSHTML_CTitle(HtmlDoc.escape(Options.fhd_RIB_n_de_compte), "center", 40)
		+makeSHTML_CTitle(HtmlDoc.escape(Options.fhd_RIB_cle_rib), "center", 20)
		);
		// Widths 20, 20, 40 and 20 match the label row above, so each value sits under its label
		// and the row sums to 100.
		dtable += HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(Options.rib_codeBanque),"center",20)
		+makeSHTML_Cell(HtmlDoc.escape(Options.rib_codeGuichet),"center",20)
		+makeSHTML_Cell(HtmlDoc.escape(Options.rib_numCompte),"center",40)
		+makeSHTML_Cell(HtmlDoc.escape(Options.rib_cleRIB),"center",20)
		);
		// L'iban et le bic
		dtable2 = HtmlDoc.sRow(makeSHTML_CTitle("IBAN","center",25)+makeSHTML_Cell(HtmlDoc.escape(Options.rib_iban),"center",75));
		// IBAN and BIC each take a 25/75 label/value row.
		dtable2+=HtmlDoc.sRow(makeSHTML_CTitle("BIC","center",25)+makeSHTML_Cell(HtmlDoc.escape(Options.rib_bic),"center",75));

		// La domiciliation
		dtable3 = HtmlDoc.sRow(makeSHTML_CTitle( HtmlDoc.escape(Options.fhd_RIB_domiciliation), "center", 50)
		+makeSHTML_CTitle( HtmlDoc.escape(Options.fhd_RIB_titulaire), "center", 50) );
		// Several fields are joined before escaping, so the " - " and parenthesis separators are
		// escaped with them; only the <br> between lines stays raw markup.
		dtable3 += HtmlDoc.sRow(makeSHTML_Cell(HtmlDoc.escape(Options.rib_domiciliationBanque+" - "+Options.rib_domiciliationVille)+"<br>"+
		HtmlDoc.escape(Options.rib_domiciliationAgence)+"<br>"+
		HtmlDoc.escape(Options.rib_domiciliationAdresse)+"<br>"+
		HtmlDoc.escape(Options.rib_domiciliationCP+" - "+Options.rib_domiciliationLocalite+" ("+Options.rib_domiciliationPays+")")
		,"center",50)
		+makeSHTML_Cell(HtmlDoc.escape(Options.rib_titulaire)+"<br>"+
		HtmlDoc.escape(Options.rib_titulaireAdresse)+"<br>"+
		HtmlDoc.escape(Options.rib_titulaireCP+" - "+Options.rib_titulaireVille+" ("+Options.rib_titulairePays+")")
		,"center",50)
		);

		// The three tables are concatenated straight into shtml after the title, with nothing
		// between them.
		shtml = mbody + makeSHTML_Table(dtable) + makeSHTML_Table(dtable2) + makeSHTML_Table(dtable3);
	}
}

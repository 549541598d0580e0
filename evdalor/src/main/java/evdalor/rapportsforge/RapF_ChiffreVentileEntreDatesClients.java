/*
 * Builds a report of every document of type 1 dated within an inclusive range, with each
 * document's untaxed amounts split into intra-community, co-contractor, exempt and four configured
 * VAT-rate buckets, plus its VAT and total. The constructor turns the two date strings into Date
 * bounds. getShtml then walks PZ.factures once, filters, sums each document's volets into buckets,
 * and renders one four-column row per document while appending a matching export line. The export
 * header is appended before any row so its eleven columns line up with the eleven values written
 * for each document.
 */
package evdalor.rapportsforge;

import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

import java.util.Date;

public class RapF_ChiffreVentileEntreDatesClients extends RapportsForge
{
	/**
	 * Parsed bounds compared against each document's date; deb and fin keep the original text for
	 * the report title.
	 */
	Date dsel;
	Date fsel;
	String deb=null;
	String fin=null;

	public RapF_ChiffreVentileEntreDatesClients(String deb,String fin)
	{
		this.deb=deb; this.fin=fin;
		dsel=Compta.parseDate(deb);
		fsel=Compta.parseDate(fin);
		dsel=Compta.parseDate(this.deb);
		fsel=Compta.parseDate(this.fin);
	}

	public String getShtml() {
		int docType=1;
		// Grand totals, increased by each selected document's buckets at the end of every loop
		// iteration.
		double tic=0,tcc=0,tzero=0,ttva1=0,ttva2=0,ttva3=0, ttva4=0, ttva=0, tttc=0;
		// Holds the current volet's rate as converted by Compta.toIntPow10, so it can be matched
		// by int equality against the four configured rates converted the same way.
		int ftva1pow10=0;
		int otva1pow10=Compta.toIntPow10(Options.tauxTVA1);
		int otva2pow10=Compta.toIntPow10(Options.tauxTVA2);
		int otva3pow10=Compta.toIntPow10(Options.tauxTVA3);
		int otva4pow10=Compta.toIntPow10(Options.tauxTVA4);

		// Export header; its order must match the values appended per document below: reference,
		// date, seven HTVA buckets, VAT, total.
		appendExport(new String[] {
				eData("document"),
				eData("date"),
				eData("htvaIC"),
				eData("htvaCC"),
				eData("htvaEX"),
				eData("htvaT1"),
				eData("htvaT2"),
				eData("htvaT3"),
				eData("htvaT4"),
				eData("tva"),
				eData("tvac")
			});

		String mbody=makeSHTML_Title("Liste récapitulative des documents<br>entre le "+deb+" et le "+fin+".");
		mbody+="<p align=center><u>Abréviations utilisées et leurs significations respectives:</u><br>"
			+ "<i>[IC]</i> : " + HtmlDoc.checkBodyText_esc(Options.intracommunautaire) + "<br>"
			+ "<i>[CC]</i> : " + HtmlDoc.checkBodyText_esc(Options.cocontractant) + "<br>"
			+ "<i>[EX]</i> : " + HtmlDoc.checkBodyText_esc(Options.exoneration) + "<br>"
			+ "</p>&nbsp;<br>";
		// Column labels are built once before the loop; each of the four rate labels shows its
		// configured rate through Compta.toPriceAmount.
		final String str_htva_ic="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[IC]";
		final String str_htva_cc="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[CC]";
		final String str_htva_ex="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[EX]";
		final String str_htva_T1="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[" + Compta.toPriceAmount(Options.tauxTVA1) + "%]";
		final String str_htva_T2="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[" + Compta.toPriceAmount(Options.tauxTVA2) + "%]";
		final String str_htva_T3="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[" + Compta.toPriceAmount(Options.tauxTVA3) + "%]";
		final String str_htva_T4="H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA) + "&nbsp;[" + Compta.toPriceAmount(Options.tauxTVA4) + "%]";
		final String str_tva=HtmlDoc.checkBodyText_esc(Options.mTVA) + "";
		final String str_tvac="<b>"+HtmlDoc.checkBodyText_esc(Options.mTVA)+"C</b>";
		Row srow=new Row();
		Atom atom=new Atom();

		// Header row; the widths 25, 44, 17 and 13 are repeated by every data row so the columns
		// line up.
		srow.clear();
		srow.cTitle(	"Document",25,"center");
		srow.cTitle(	"Client",44,"left");
		srow.cTitle(	"Comptes",17,"right");
		srow.cTitle(	"Montants",13,"right");
		srow.appendTo(atom);

		boolean ping=true;
		long ms=System.currentTimeMillis();

		for (int i=0; i<PZ.factures.size(); i++) {
			Facture tmpFact=PZ.factures.getFacture(i);
			if (tmpFact.getDocType()!=docType) continue;
			Date csel=tmpFact.getFastDate();
			// Bounds are inclusive: a document dated exactly dsel or fsel is kept, and only
			// strictly earlier or later dates are skipped.
			if ((csel.compareTo(dsel)<0) || (csel.compareTo(fsel)>0)) continue;
			// Per-document buckets, reset for each document.
			double mic=0,mcc=0,mzero=0,mtva1=0,mtva2=0,mtva3=0,mtva4=0,mtva=0,mttc=0;

			for(int v=0; v<tmpFact.getVoletCounter(); v++) {
				ftva1pow10=Compta.toIntPow10(tmpFact.getTauxTVA(v));
				// The chain is ordered, so a volet flagged both intracom and cocontract counts
				// only as intracom, and the rate is consulted only for volets with none of the
				// three flags. A rate matching none of the four configured rates adds to no
				// bucket, and if two configured rates convert to the same int, only the first of
				// those buckets receives it.
				if (tmpFact.isTVA_Intracom(v)) mic+=tmpFact.getMontantHTVA(v);
				else if (tmpFact.isTVA_Cocontract(v)) mcc+=tmpFact.getMontantHTVA(v);
				else if (tmpFact.isTVA_Exonerat(v)) mzero+=tmpFact.getMontantHTVA(v);
				else {
					if (ftva1pow10==otva1pow10) mtva1+=tmpFact.getMontantHTVA(v);
					else if (ftva1pow10==otva2pow10) mtva2+=tmpFact.getMontantHTVA(v);
					else if (ftva1pow10==otva3pow10) mtva3+=tmpFact.getMontantHTVA(v);
					else if (ftva1pow10==otva4pow10) mtva4+=tmpFact.getMontantHTVA(v);
				}
			}
			// VAT and total come from the document's own totals, not from the volets summed above.
			mtva+=tmpFact.getMontantGrandTotalTVA();
			mttc+=tmpFact.getMontantTTC();
			String tmpRefNum=tmpFact.NumtoString_rep();
			String tmpFactNum=tmpFact.NumtoString();
			// Document cell: type and number in bold, then the date, then the reference number;
			// text is passed through checkBodyText_esc before it enters the HTML.
			String document_str =		"<b>"+HtmlDoc.checkBodyText_esc(tmpFact.type()) + "<br>"+HtmlDoc.checkBodyText_esc(tmpFactNum) + "</b><br>du "+tmpFact.getDate() + "<br><br>Ref: " + HtmlDoc.checkBodyText_esc(tmpRefNum);
			// Client cell: the "{N}" sequence in the name and address is replaced by <br> after
			// escaping, so the inserted tags are not escaped.
			String client_str =			"<b>"+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(tmpFact.getDenomination()),"{N}","<br>")+"</b><blockquote>"+Options.replaceCSeq(HtmlDoc.checkBodyText_esc(tmpFact.getAdresse()),"{N}","<br>")+"<br>"+HtmlDoc.checkBodyText_esc(tmpFact.getCodepostal())+" - "+HtmlDoc.checkBodyText_esc(tmpFact.getLocalite())+"<br>("+HtmlDoc.checkBodyText_esc(tmpFact.getPays())+")</blockquote><blockquote><u>n° "+HtmlDoc.checkBodyText_esc(Options.mTVA)+":</u> <b>"+HtmlDoc.checkBodyText_esc(tmpFact.getTva())+"</b></blockquote>"+"<blockquote><u>n° client:</u> "+tmpFact.getIdClient()+"</blockquote>";
			String comptes_str = "";
			String montants_str = "";
			// Only non-zero buckets produce a line, and labels and amounts are appended in
			// lockstep so line n of the account column faces line n of the amount column. Example:
			// mic=50, mtva1=100, mtva=21 gives accounts [IC], T1 rate, VAT and amounts 50, 100,
			// 21, in that order.
			if(mic != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_ic;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mic);
			}
			if(mcc != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_cc;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mcc);
			}
			if(mzero != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_ex;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mzero);
			}
			if(mtva1 != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_T1;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mtva1);
			}
			if(mtva2 != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_T2;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mtva2);
			}
			if(mtva3 != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_T3;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mtva3);
			}
			if(mtva4 != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_htva_T4;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mtva4);
			}
			if(mtva != 0)
			{
				comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
					str_tva;
				montants_str += (montants_str.length() > 0 ? "<br>" : "") +
					Compta.toSumAmount(mtva);
			}
			// totaux
			comptes_str += "<hr noshade>";
			montants_str += "<hr noshade>";
			// After the rule the strings are never empty, so the total line is always preceded by
			// <br>; the total is shown even when every bucket is zero.
			comptes_str += (comptes_str.length() > 0 ? "<br>" : "") +
				str_tvac;
			montants_str += (montants_str.length() > 0 ? "<br>" : "") +
				"<b>" + Compta.toSumAmount(mttc) + "</b>";
			srow.clear();
			srow.cell(	document_str,"center",25,"top");
			srow.cell(	client_str,"left",44,"top");
			srow.cell(	comptes_str,"right",17,"top");
			srow.cell(	montants_str,"right",13,"top");
			srow.appendTo(atom);
			// Unlike the HTML cells, the export writes every bucket, zeros included, so each line
			// keeps eleven columns.
			appendExport(new String[] {
					eData(tmpRefNum),
					eData(tmpFact.getDate()),
					eData(Compta.toSumAmount(mic)),
					eData(Compta.toSumAmount(mcc)),
					eData(Compta.toSumAmount(mzero)),
					eData(Compta.toSumAmount(mtva1)),
					eData(Compta.toSumAmount(mtva2)),
					eData(Compta.toSumAmount(mtva3)),
					eData(Compta.toSumAmount(mtva4)),
					eData(Compta.toSumAmount(mtva)),
					eData(Compta.toSumAmount(mttc))
				});
			tic+=mic;
			tcc+=mcc;
			tzero+=mzero;
			ttva1+=mtva1;
			ttva2+=mtva2;
			ttva3+=mtva3;
			ttva4+=mtva4;
			ttva+=mtva;
			tttc+=mttc;
		}
		// ping is still true here, so the elapsed milliseconds since ms are printed once.
		if (ping) { System.out.println("ping @ "+(System.currentTimeMillis()-ms)+"ms."); ping=false; }
		String dtable=atom.toString();
		// shtml, returned next, is read after makeSHTML_Document runs, so this call must come
		// first.
		makeSHTML_Document(mbody+makeSHTML_Table(dtable),1);

		return shtml;
	}

}

/*
 * Lists every document of type 1 whose getFastDate lies between two given dates, inclusive at both
 * ends. Each row shows the amount excluding tax, the tax and the amount including tax, then the
 * five fiscal account amounts from getFisc, their sum, and a grand total that adds that sum to the
 * amount including tax. The constructor parses the two date strings once, and getShtml compares
 * each document against them. Rows are built through a reused Row into an Atom, each row is also
 * sent to appendExport, and a raw HTML totals row closes the table.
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

public class RapF_FiscVentileEntreDates extends RapportsForge {
	/**
	 * Bounds parsed from deb and fin by the constructor, compared inclusively in getShtml.
	 */
	Date dsel;
	Date fsel;
	/**
	 * Raw date strings, used only in the report title.
	 */
	String deb=null;
	String fin=null;
	/**
	 * @fn RapF_FiscVentileEntreDates
	 * @brief initialisation: date 1 jusqu'à date 2
	 */
	public RapF_FiscVentileEntreDates(String deb,String fin) {
		super();
		this.deb=deb;
		this.fin=fin;
		this.dsel=Compta.parseDate(deb);
		this.fsel=Compta.parseDate(fin);
	}
	@Override
	public String getShtml() {

		// Only documents whose getDocType equals this value are listed.
		int docType=1;

		String mbody="";
		String dtable="";
		// Running totals over the listed rows, printed in the closing totals row; ttcp sums the
		// five fiscal accounts and gtot adds the amount including tax to them.
		double thtva=0.0,tcp1=0.0,tcp2=0.0,tcp3=0.0,tcp4=0.0,tcp5=0.0,ttva=0.0,tttc=0.0,ttcp=0.0,gtot=0.0;
		appendExport(new String[]{eData("document"),eData("date"),eData("htva"),eData("tva"),eData("tvac"),eData("cp1"),eData("cp2"),eData("cp3"),eData("cp4"),eData("cp5"),eData("tcp")});
		mbody=makeSHTML_Title("Liste ventilée des comptes fiscaux<br>entre le "+deb+" et le "+fin+".");
		mbody+=
			"<p align=center>"+
			"<u>Abréviations utilisées et leurs significations respectives:</u><br>"+
			"<i>CP1</i> : "+HtmlDoc.checkBodyText_esc(Options.compte1_mention)+"<br>"+
			"<i>CP2</i> : "+HtmlDoc.checkBodyText_esc(Options.compte2_mention)+"<br>"+
			"<i>CP3</i> : "+HtmlDoc.checkBodyText_esc(Options.compte3_mention)+"<br>"+
			"<i>CP4</i> : "+HtmlDoc.checkBodyText_esc(Options.compte4_mention)+"<br>"+
			"<i>CP5</i> : "+HtmlDoc.checkBodyText_esc(Options.compte5_mention)+"<br>"+
			"</p>"+
			"&nbsp;<br>";
		// The same Row is reused for every line: clear is called before each line is filled, and
		// appendTo adds the filled line to atom.
		Row srow = new Row();
		Atom atom = new Atom();
		srow.clear();
		srow.cTitle("Document n°",10,"center");
		srow.cTitle("Date",8,"center");
		srow.cTitle("H"+HtmlDoc.checkBodyText_esc(Options.mTVA),8,"right");
		srow.cTitle(HtmlDoc.checkBodyText_esc(Options.mTVA),8,"right");
		srow.cTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+"C",8,"right");
		srow.cTitle("CP1",8,"right");
		srow.cTitle("CP2",8,"right");
		srow.cTitle("CP3",8,"right");
		srow.cTitle("CP4",8,"right");
		srow.cTitle("CP5",8,"right");
		srow.cTitle("Tot.CP",8,"right");
		srow.cTitle("Grand<br>Total",10,"right");
		srow.appendTo(atom);
		// factures uniquement
		Date csel; 
		Facture tmpFact; 
		for(int i=0;i<PZ.factures.size();i++){
			tmpFact=PZ.factures.getFacture(i);
			if(tmpFact.getDocType()==docType){
				csel=tmpFact.getFastDate();	
				// Both comparisons are inclusive, so a document dated exactly on deb or on fin
				// passes, since compareTo returns 0 for it.
				if(csel.compareTo(dsel)>=0){
					if(csel.compareTo(fsel)<=0){
						// lecture des montants
						double mhtva = 0.0;
						double mcp1 = 0.0;
						double mcp2 = 0.0;
						double mcp3 = 0.0;
						double mcp4 = 0.0;
						double mcp5 = 0.0;
						double mtva = 0.0;
						double mttc = 0.0;
						mhtva=tmpFact.getMontantGrandTotalHTVA(); 
						mtva=tmpFact.getMontantGrandTotalTVA(); 
						mttc=tmpFact.getMontantTTC();
						// Indexes 0 to 4 of getFisc feed columns CP1 to CP5, in that order.
						mcp1=tmpFact.getFisc().getMontant(0);
						mcp2=tmpFact.getFisc().getMontant(1);
						mcp3=tmpFact.getFisc().getMontant(2);
						mcp4=tmpFact.getFisc().getMontant(3);
						mcp5=tmpFact.getFisc().getMontant(4);
						srow.clear();
						srow.cell(tmpFact.NumtoString_rep(),"center");
						srow.cell(tmpFact.getDate(),"center");
						srow.cell(Compta.toSumAmount(mhtva),"right");
						srow.cell(Compta.toSumAmount(mtva),"right");
						srow.cell(Compta.toSumAmount(mttc),"right");
						srow.cell(Compta.toSumAmount(mcp1),"right");
						srow.cell(Compta.toSumAmount(mcp2),"right");
						srow.cell(Compta.toSumAmount(mcp3),"right");
						srow.cell(Compta.toSumAmount(mcp4),"right");
						srow.cell(Compta.toSumAmount(mcp5),"right");
						// Example: an amount including tax of 121.00 with CP1 5.00 and CP3 2.50
						// gives 7.50 in Tot.CP and 128.50 in the grand total column.
						srow.cell(Compta.toSumAmount(mcp5+mcp4+mcp3+mcp2+mcp1),"right");
						srow.cell(Compta.toSumAmount(mttc+mcp5+mcp4+mcp3+mcp2+mcp1),"right");
						srow.appendTo(atom);
						//---pour export
						appendExport(new String[]{
								eData(tmpFact.NumtoString_rep()),
								eData(tmpFact.getDate()),
								eData(Compta.toSumAmount(mhtva)),
								eData(Compta.toSumAmount(mtva)),
								eData(Compta.toSumAmount(mttc)),
								eData(Compta.toSumAmount(mcp1)),
								eData(Compta.toSumAmount(mcp2)),
								eData(Compta.toSumAmount(mcp3)),
								eData(Compta.toSumAmount(mcp4)),
								eData(Compta.toSumAmount(mcp5)),
								eData(Compta.toSumAmount(mcp5+mcp4+mcp3+mcp2+mcp1)),
								eData(Compta.toSumAmount(mttc+mcp5+mcp4+mcp3+mcp2+mcp1))
									 });
						thtva +=mhtva;
						tcp1+=mcp1;
						tcp2+=mcp2;
						tcp3+=mcp3;
						tcp4+=mcp4;
						tcp5+=mcp5;
						ttva +=mtva;
						tttc +=mttc;
						ttcp=ttcp+mcp5+mcp4+mcp3+mcp2+mcp1;
						gtot=gtot+mttc+mcp5+mcp4+mcp3+mcp2+mcp1;
					}
				}
			}
		}
		//---finish totalling
		dtable = atom.toString();
		String tmpstr=
			HtmlDoc.sRow(
					"<td hiddenborder=TBRL align=right colspan=2>Totaux:&nbsp;</td>"+
					makeSHTML_Cell(Compta.toSumAmount(thtva),"right")+
					makeSHTML_Cell(Compta.toSumAmount(ttva),"right")+
					makeSHTML_Cell(Compta.toSumAmount(tttc),"right")+
					makeSHTML_Cell(Compta.toSumAmount(tcp1),"right")+
					makeSHTML_Cell(Compta.toSumAmount(tcp2),"right")+
					makeSHTML_Cell(Compta.toSumAmount(tcp3),"right")+
					makeSHTML_Cell(Compta.toSumAmount(tcp4),"right")+
					makeSHTML_Cell(Compta.toSumAmount(tcp5),"right")+
					makeSHTML_Cell(Compta.toSumAmount(ttcp),"right")+
					makeSHTML_Cell(Compta.toSumAmount(gtot),"right")
			);
		dtable+=tmpstr;
		tmpstr =
			makeSHTML_Table(dtable);
		mbody+=tmpstr;
		makeSHTML_Document(mbody,1);
		return shtml;
	}
}

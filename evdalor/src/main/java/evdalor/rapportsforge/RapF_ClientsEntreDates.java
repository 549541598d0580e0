/*
 * Lists the clients that have documents of the configured type in an inclusive date range,
 * optionally narrowed by a VAT search mode, with each client's untaxed, VAT and total amounts and
 * grand totals. getShtml makes two passes. The first scans PZ.factures and records qualifying
 * client ids in a CheckIndex. The second rescans every document in range for each recorded id and
 * sums the ones the mode accepts. docType and searchMode are read when getShtml runs, so their
 * setters must be called before it.
 */
package evdalor.rapportsforge;

import evdalor.CheckIndex;
import evdalor.Client;
import evdalor.Compta;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlDoc;
import evdalor.rapportsforge.shtml.Atom;
import evdalor.rapportsforge.shtml.Row;

import java.util.Date;

public class RapF_ClientsEntreDates extends RapportsForge
{
	Date dsel;
	Date fsel;
	String deb,fin;
	int docType=1;

// search modes
	public static final int CLIENT_ALL=0;
	/**
	 * Values for searchMode; an unknown value adds no suffix to the title and is filtered like
	 * CLIENT_ALL.
	 */
	public static final int CLIENT_ASSUJET=1;
	public static final int CLIENT_INTRACOM=2;
	public static final int CLIENT_COCONTRACT=3;
	public static final int CLIENT_EXONERE=4;

	int searchMode=CLIENT_ALL;

	public RapF_ClientsEntreDates(Date ddeb,Date dfin)
	{ super(); dsel=ddeb; fsel=dfin; deb=Compta.toDate(dsel); fin=Compta.toDate(fsel);
	dsel=Compta.parseDate(deb); fsel=Compta.parseDate(fin); }

	public String getShtml() {
		CheckIndex clt=new CheckIndex();
		double tHTVA=0,tTTC=0,gHTVA=0, gTTC=0;
		int nbClt=0;
		String client_titre = "Liste des clients";
		// docType 2 is titled as prospects; any other type keeps the client title.
		if(docType == 2) client_titre = "Liste des prospects";
		String client_asstype = "";
		switch(searchMode) {
		case CLIENT_ALL:
			client_asstype=""; break;
		case CLIENT_ASSUJET:
			client_asstype=" assujettis à la " + HtmlDoc.checkBodyText_esc(Options.mTVA) + " "+Options.codeLocTVA;
			break;
		case CLIENT_INTRACOM:
			client_asstype=" intracommunautaires"; break;
		case CLIENT_COCONTRACT:
			client_asstype=" cocontractants"; break;
		case CLIENT_EXONERE:
			client_asstype=" exonérés"; break;
		}

		appendExport(new String[] {
					eData("id"),
					eData("denomination"),
					eData("adresse"),
					eData("cp"),
					eData("localite"),
					eData("pays"),
					eData("numTVA"),
					eData("email"),
					eData("tel1"),
					eData("tel2"),
					eData("fax"),
					eData("contact"),
					eData("HTVA"),
					eData("TVA"),
					eData("TVAC")
		});

		String mbody=makeSHTML_Title(client_titre + client_asstype + "<br>entre le "+deb+" et le "+fin);
		// The header has six columns; the closing total row spans the first three with colspan=3,
		// so its three amounts fall under the last three.
		String dtable=HtmlDoc.sRow(
				makeSHTML_CTitle("Client n°","center",0)
				+makeSHTML_CTitle("Client","center",0)
				+makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA)+" n°","center",0)
				+makeSHTML_CTitle("H"	+ HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)
				+makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA),"right",0)
				+makeSHTML_CTitle(HtmlDoc.checkBodyText_esc(Options.mTVA) + "C","right",0)
			);
		boolean estatus = false;

		boolean ping=true;
		long ms=System.currentTimeMillis();
		for (int i=0; i<PZ.factures.size(); i++) {
			Facture tmpFact=PZ.factures.getFacture(i);
			if (tmpFact.getDocType()!=docType) continue;
			Date csel=tmpFact.getFastDate();
			if ((csel.compareTo(dsel)<0) || (csel.compareTo(fsel)>0)) continue;
			String tmp;

			switch(searchMode) {
			default:
			case CLIENT_ALL:
				estatus = true; break;
			case CLIENT_ASSUJET:
				// Client-level test: two spaces are appended before taking two characters, so a
				// VAT number shorter than two characters cannot make substring throw. Example:
				// "be0123" becomes "BE0123  ", giving "BE", and an empty number gives two spaces.
				tmp = PZ.clients.selectFromId(tmpFact.getIdClient()).getTva().concat("  ").toUpperCase();
				tmp = tmp.substring(0,2);
				if(tmp.compareTo(Options.codeLocTVA) == 0)				estatus = true;
				else							estatus = false;
				break;
			case CLIENT_INTRACOM:
				tmp = PZ.clients.selectFromId(tmpFact.getIdClient()).getTva().concat("  ").toUpperCase();
				tmp = tmp.substring(0,2);
				// Intracom needs both a prefix other than the local code and the document's first
				// volet flagged intracom; only volet 0 is consulted in this mode and the next two.
				if(tmp.compareTo(Options.codeLocTVA) != 0)	estatus = tmpFact.isTVA_Intracom(0);
				else							estatus = false;
				break;
			case CLIENT_COCONTRACT:
				estatus = tmpFact.isTVA_Cocontract(0); break;
			case CLIENT_EXONERE:
				estatus = tmpFact.isTVA_Exonerat(0); break;
			}
			// A client is recorded once any of its documents in range passes the test.
			if (estatus) clt.addLongKey(tmpFact.getIdClient());
		}
		// Prints the elapsed milliseconds after the first pass.
		System.out.println("ping(1) @ "+(System.currentTimeMillis()-ms)+"ms.");
		Row srow=new Row();
		Atom atom=new Atom();
		Atom aclt=new Atom();

		for (int i=0; i<clt.size(); i++) {
			nbClt++;
			long idclt=clt.keyAt(i);
			Client tmpClient=PZ.clients.selectFromId(idclt);
			// Per-client sums are reset before that client's documents are rescanned.
			tHTVA=0; tTTC=0;
			for (int j=0; j<PZ.factures.size(); j++) {
				Facture tmpFact=PZ.factures.getFacture(j);
				if (tmpFact.getDocType()!=docType || tmpFact.getIdClient()!=idclt) continue;
				Date csel=tmpFact.getFastDate();
				if ((csel.compareTo(dsel)<0) || (csel.compareTo(fsel)>0)) continue;

				switch(searchMode) {
				default:
				case CLIENT_ALL:
					estatus = true;   break;
				case CLIENT_ASSUJET:
					// The assujetti test was settled per client in the first pass, so every
					// in-range document of a recorded client counts here. The other modes re-test
					// each document, so only qualifying documents are summed. Example: an intracom
					// client with one intracom document of 100 HTVA and one other document of 50
					// shows 100.
					estatus = true;   break;
				case CLIENT_INTRACOM:
					estatus = tmpFact.isTVA_Intracom(0);  break;
				case CLIENT_COCONTRACT:
					estatus = tmpFact.isTVA_Cocontract(0); break;
				case CLIENT_EXONERE:
					estatus = tmpFact.isTVA_Exonerat(0);   break;
				}
				if (estatus) {
					// HTVA and TTC come from the document totals; VAT is derived below as TTC
					// minus HTVA.
					tHTVA+=tmpFact.getMontantGrandTotalHTVA();
					tTTC+=tmpFact.getMontantTTC();
				}
			}

			aclt.clear();
			aclt.getSb().append("<b>")
				.append(tmpClient.getDenomination_enc(2))
				.append("</b><br>")
				.append(tmpClient.getAdresse_enc(2))
				.append("<br>")
				.append(tmpClient.getCpLoc_enc(1))
				.append("<br>")
				.append(tmpClient.getPays_HTML());
			srow.clear();
			srow.cell(	eData(tmpClient.getId()),"center",12);
			srow.cell(	(aclt.toString()),"left",32);
			srow.cell(HtmlDoc.checkBodyText_esc(tmpClient.getTva()),"center",20);
			// Example: HTVA 100 and TTC 121 print 100, 21 and 121.
			srow.cell(Compta.toSumAmount(tHTVA),"right",12);
			srow.cell(	Compta.toSumAmount(tTTC-tHTVA),"right",12);
			srow.cell(	Compta.toSumAmount(tTTC),"right",12);
			srow.appendTo(atom);
			// The export mirrors its header: twelve client fields, then HTVA, VAT as tTTC-tHTVA,
			// and TVAC, here passed to eData as doubles.
			appendExport(new String[] {
					eData(tmpClient.getId()),
					eData(tmpClient.getDenomination_enc(0)),
					eData(tmpClient.getAdresse_enc(0)),
					eData(tmpClient.getCodepostal()),
					eData(tmpClient.getLocalite()),
					eData(tmpClient.getPays()),
					eData(tmpClient.getTva()),
					eData(tmpClient.getEmail()),
					eData(tmpClient.getTelephone1()),
					eData(tmpClient.getTelephone2()),
					eData(tmpClient.getFax()),
					eData(tmpClient.getContact()),
					eData(tHTVA),
					eData(tTTC-tHTVA),
					eData(tTTC)
			});
			// Grand totals feed the final Totaux row.
			gHTVA += tHTVA;
			gTTC += tTTC;
		}
		if (ping) { System.out.println("ping @ "+(System.currentTimeMillis()-ms)+"ms."); ping=false; }
		dtable += atom.toString()
				+ HtmlDoc.sRow("<td hiddenborder=TBRL align=right colspan=3>Totaux:&nbsp;</td>"
				+makeSHTML_Cell(Compta.toSumAmount(gHTVA),"right")
				+makeSHTML_Cell(Compta.toSumAmount(gTTC-gHTVA),"right")
				+makeSHTML_Cell(Compta.toSumAmount(gTTC),"right")
			);
		makeSHTML_Document(mbody+makeSHTML_Table(dtable),0);
		return shtml;
	}


	public int getDocType() {
		return docType;
	}

	/**
	 * Selects which document type both passes read; the value 2 also switches the title to
	 * prospects.
	 */
	public void setDocType(int docType) {
		this.docType = docType;
	}

	public int getSearchMode() {
		return searchMode;
	}

	/**
	 * Expects one of the CLIENT_* constants.
	 */
	public void setSearchMode(int searchMode) {
		this.searchMode = searchMode;
	}

}

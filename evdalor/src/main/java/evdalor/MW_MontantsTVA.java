/*
 * Paints the invoice amounts panel. It shows a large "Total HT" box with a global discount cell
 * beside it. Unless simplified invoicing is on, it adds the VAT (or TPS/TVH) legal wording, the
 * rate and a large tax total below. Every value comes from the UIFacture given to commit, for the
 * part selected by volet. Clicking the discount cell, or the wording cell when the tax is exempt,
 * opens a prompt. The prompt writes back to the UIFacture and then calls commitUIDoc.
 */
package evdalor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class MW_MontantsTVA extends BeCanvasPanel
{
	public MW_MontantsTVA()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Document on display; until commit supplies one, paintComponent builds one from an empty
	 * Facture so the getters below are never called on null.
	 */
	private transient UIFacture docUI = null;
	/**
	 * Part index passed to every UIFacture getter and setter; reset sets it to 0 without
	 * repainting, while setVolet repaints.
	 */
	private int volet = 0;

	/**
	 * Click-zone codes registered in paintComponent and dispatched by onMouseClicked.
	 */
	private final static int COM_REMISE = 1;
	private final static int COM_EXPRTVA = 2;

	private final static int TITLE_W =  128;
	private final static int TITLE_M =  4;


	void commit(UIFacture docUI)
	{
		this.docUI = docUI;
		repaint();

	} // commit()


	void reset()
	{
		volet = 0;

	} // reset()


	@Override
	public void onMouseClicked( int x, int y ) 
    {
		switch (getOnClickedMsg( x, y ))
		{
			case COM_REMISE :
					changeRemise();
				break;
			case COM_EXPRTVA :
					changeExprTVA();
				break;
		} // switch
	 
    } // onMouseClicked()

    
	@Override
	public void paintComponent(Graphics g) 
    
    {

		super.paintComponent(g);

		if (docUI==null) docUI = new UIFacture(new Facture());

		// Zones are rebuilt on each paint so they follow the current width and exemption state.
		clearOnClickedMsgs();

		Graphics2D g2 = (Graphics2D)g;
         
		PZ.compatibleGfx( g2 );

		int w = getWidth();

		// The title column wc is one seventh of the width left after margins; with w=766, wr=754
		// and wc=107.
		int wt = TITLE_M, wr = w-wt-2*TITLE_M, wc = wr/7;
		int x = wt, y = TITLE_M;
		int dh,dh2,ny;

		
		int wtmp = (w/3 - TITLE_M)-(wt+wc);

		// The (wt+wc) terms cancel, so the big title starts at w/3-TITLE_M+68: with w=766,
		// 255-4+68=319, and the value cell runs from 471 to the right margin.
		wtmp += (wt+wc)+68;

		ny = drawTitleDRoundBig(g2, "Total HT", wtmp, y, 152, BG_TITLE_C3, BORDER_C, FG_CELL_C1,0 );

		wtmp += 152;

		drawCellBig( g2, Compta.toSumAmount(this.docUI.getMontantHTVA(volet)), wtmp, y, w-TITLE_M-wtmp, BG_CELL_C, BORDER_C, FG_CELL_C);
		
		
		// Vertical offset of the small rows, derived from the height of the big title
		dh = (ny-y)/6 + 1;
		// dh2 is the height of the discount title and is reused as the height of both click zones.
		dh2 = drawTitleDRound( g2, "Remise", x, y+dh, wc, BG_TITLE_C2, BORDER_C, FG_CELL_C1, 0 )-(y+dh);

		// wr is reused as the width of the discount and rate cells: with w=766, 191-4-111+32=108.
		wr = (w/4 - TITLE_M) - (wt+wc) + TITLE_W/4;
		
		drawCell( g2, this.docUI.getRemiseHTVA(volet), x+wc, y+dh, wr, BG_CELL_C, BORDER_C, FG_CELL_C );
		this.addOnClickedMsg( x+wc, y+dh, wr, dh2, COM_REMISE );
		
		if (!Options.facturationSimplifiee_ch)
		{
			// TVA
				y = ny + TITLE_M;
				
				// The exempt colour marks the wording cell as clickable, matching the zone added
				// just below.
				ny = drawTitleDRound( g2,(Options.mTVA.equalsIgnoreCase("TPS")) ? "TPS/TVH" : "TVA", x, y, wc, this.docUI.isTVA_Exonerat(volet) ? BG_TITLE_C2 : BG_TITLE_C, BORDER_C, FG_CELL_C1, 0 );
	
				drawCellL( g2, this.docUI.getExprTVA(volet), x+wc, y, w-TITLE_M-(wt+wc), BG_CELL_C, BORDER_C, FG_CELL_C );
				
				if (this.docUI.isTVA_Exonerat(volet)) this.addOnClickedMsg( x+wc, y, w-TITLE_M-(wt+wc), dh2, COM_EXPRTVA );
	
				y = ny + TITLE_M;
				
				// Uses the same dh offset as the discount row, so the small rate row sits level
				// with the middle of the big tax total.
				drawTitleDRound( g2, "Taux "+((Options.mTVA.equalsIgnoreCase("TPS")) ? "TPS/TVH" : "TVA"), x, y+dh, wc, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0 );
				
				drawCell( g2, Compta.toFixedNum(this.docUI.getTauxTVA(volet))+"%", x+wc, y+dh, wr, BG_CELL_C, BORDER_C, FG_CELL_C );
	
				wtmp = (w/3 - TITLE_M)-(wt+wc);
	
				wtmp += (wt+wc)+68;
	
				drawTitleDRoundBig(g2, (Options.mTVA.equalsIgnoreCase("TPS")) ? "Tot. TPS/TVH" : "Total TVA", wtmp, y, 152, BG_TITLE_C3, BORDER_C, FG_CELL_C1, 0);
	
				wtmp += 152;
	
				drawCellBig( g2, Compta.toSumAmount(this.docUI.getMontantTVA(volet)), wtmp, y, w-TITLE_M-wtmp, BG_CELL_C, BORDER_C, FG_CELL_C);
		}	// !Options.facturationSimplifiee_ch

	} // paintComponent()

	
	public void setVolet( int volet )
	{
		this.volet = volet;
		repaint();

	} // setVolet()


	public int getVolet()
	{
		return volet;

	} // getVolet()

	
	private void changeRemise()
  	{
  		String src = MsgBox.prompt( PZ.application, "Saisir une remise globale...", "OptionPane.questionIcon",
  									"Saisir une remise globale pour ce groupe d'articles...",this.docUI.getRemiseHTVA(volet));
		if (src!=null)
		{
			String remStr = src.trim();
	        // Cancel (null) changes nothing, while an empty trimmed answer is stored as is and
	        // clears the discount.
	        if (remStr.length()>=1)
			{
		        // A negative entry becomes positive and is reformatted; a percentage keeps its "%"
		        // suffix unless formatting returns an empty string.
		        double v = Math.abs(Compta.parse(remStr));
		        
		        if (Compta.isPct(remStr))
		        {
		        	remStr = Compta.toPriceAmount(v);
		        	if (remStr.length()>0) remStr = remStr.concat("%");
		        }
		        else // Pas un %
		        	remStr = Compta.toPriceAmount(v);        		
			}
			this.docUI.setRemiseHTVA(volet, remStr);
			PZ.application.commitUIDoc();
		}		

	} // changeRemise()


	private void changeExprTVA()
  	{
		if (this.docUI.isTVA_Exonerat(volet))
		{
			String src = MsgBox.prompt( PZ.application, "Personnaliser la mention légale pour cette exonération...", "OptionPane.questionIcon",
			"Vous pouvez personnaliser la mention légale pour justifier cette exonération...\n\nVeuillez introduire une mention valide...", this.docUI.getExprTVA(volet));

			if (src!=null)
			{
				// Unlike the discount, an empty answer leaves the wording unchanged.
				if (src.length()>0)
				{
					// Puts spaces inside the [CC] and [IC] markers of the typed text before
					// storing it.
					src = Options.replaceCSeq(src, "[CC]", "[ CC ]"); // Marge commerciale
					src = Options.replaceCSeq(src, "[IC]", "[ IC ]"); // Intracommunautaire
	
					this.docUI.setExprTVA(volet,src.trim());
					PZ.application.commitUIDoc();
				}
			}
		}

	} // changeExprTVA()


	private void jbInit() throws Exception
	{
		this.setSize(new Dimension(766, 300));
	}
} // MW_MontantsTVA

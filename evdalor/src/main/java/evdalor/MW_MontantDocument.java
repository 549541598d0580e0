/*
 * Paints a clickable totals table for the current document. It shows headings, amounts before tax,
 * tax amounts and totals with tax per volet, then the Fiscalité amount, the grand total and, for
 * invoices, the deposit and the amount still due. paintComponent redraws everything from docUI on
 * every paint and registers click rectangles with addOnClickedMsg. onMouseClicked maps the code
 * found at a clicked point back to an action, and commit swaps the document and asks for a
 * repaint.
 */
package evdalor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

public class MW_MontantDocument extends BeCanvasPanel {

    private static final long   serialVersionUID     = -5987941622677180533L;


    /**
     * Width of the left title column and the margin around it; together they put the first amount
     * column at x = 128 + 4 = 132.
     */
    private static final int TITLE_W = 128;
    private static final int TITLE_M = 4;

  private void jbInit() throws Exception {
    
    setMinimumSize(new Dimension(10, 1));
    setOpaque(true);

  }

  public MW_MontantDocument() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  private static final Image ICO_FAC = new ImageIcon(MW_MontantDocument.class.getResource("ressources/model-facture220.png")).getImage();
  private static final Image ICO_NDC = new ImageIcon(MW_MontantDocument.class.getResource("ressources/model-credit220.png")).getImage();
  private static final Image ICO_DEV = new ImageIcon(MW_MontantDocument.class.getResource("ressources/model-devis220.png")).getImage();
  private static final Image ICO_COM = new ImageIcon(MW_MontantDocument.class.getResource("ressources/model-commande220.png")).getImage();
  private static final Image ICO_LIV = new ImageIcon(MW_MontantDocument.class.getResource("ressources/model-livraison220.png")).getImage();

  private transient UIFacture  docUI = null;

  /**
   * Click codes stored with each clickable rectangle. The volet codes are COM_VOLET0 plus the
   * column index, so column 2 stores 4 and opens volet 2.
   */
  private static final int COM_ACOMPTE = 1;
  private static final int COM_VOLET0 = 2;
  private static final int COM_VOLET1 = 3;
  private static final int COM_VOLET2 = 4;
  private static final int COM_VOLET3 = 5;
  private static final int COM_VOLET4 = 6;
  private static final int COM_VOLET5 = 7;
  private static final int COM_FISC = 10;

  /**
   * Looks up the code registered at the point during the last paint. Codes not listed in the
   * switch do nothing.
   */
  @Override
  public void onMouseClicked(int x, int y) {
    switch(getOnClickedMsg(x, y)) {
      case COM_ACOMPTE:
        MainApp.show_PaiementGUI();
        break;

      case COM_VOLET0:
        AppAction.showCurrentDocument_volet(0);
        break;
      case COM_VOLET1:
        AppAction.showCurrentDocument_volet(1);
        break;
      case COM_VOLET2:
          AppAction.showCurrentDocument_volet(2);
          break;
      case COM_VOLET3:
          AppAction.showCurrentDocument_volet(3);
          break;
      case COM_VOLET4:
          AppAction.showCurrentDocument_volet(4);
          break;
      case COM_VOLET5:
          AppAction.showCurrentDocument_volet(5);
          break;

      case COM_FISC:
        AppAction.showCurrentDocument_Fisc();
        break;
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // If no document has been committed yet, an empty one is built so the table can still paint.
    if (docUI==null) docUI = new UIFacture(new Facture());

    int voletCnt = docUI.getVoletCounter();

    // Click regions are rebuilt on each paint, so they follow the current width and volet count.
    clearOnClickedMsgs();

    Graphics2D g2 = (Graphics2D)g;
    PZ.compatibleGfx(g2);

   int h = getHeight(), w = getWidth();

    // - - - - - - - - - - - - - - - - - - - - - - -
    // image du document en fond de panel
    // - - - - - - - - - - - - - - - - - - - - - - -
    if (docUI!=null)
    {
      Image im=null;
      if (docUI.typeCode().equals("FAC"))  im = ICO_FAC; else
      if (docUI.typeCode().equals("NCR"))  im = ICO_NDC; else
      if (docUI.typeCode().equals("COM"))  im = ICO_COM; else
      if (docUI.typeCode().equals("LIV"))  im = ICO_LIV; else
      if (docUI.typeCode().equals("DEV"))  im = ICO_DEV;
      if (im != null)
       {
         // The image is bottom-aligned but never placed above y = 28; with h = 200 and a 220-pixel
         // image, -20 is raised to 28.
         int yim = h - im.getHeight(null);  // alignée en bas
         if (yim < 28) yim =28;
         g.drawImage(im, w - im.getWidth(null) - 10, yim, null);
       }
    }

    // Seven equal columns share the width left of the title column and margins. For w = 700, wr =
    // 700 - 132 - 8 = 560 and wc = 80, so volet i starts at 132 + 80 + 80i + 4.
    final int wt = TITLE_W + TITLE_M;
    final int wr = w - wt - TITLE_M - TITLE_M;
    final int wc = wr/7;
    int y = 4;
    
    int ny = drawTitleR(g2, "Totaux", wt, y,  wc, BG_TITLE_C3, BORDER_C , FG_CELL_C1);
    // offset + : éviter le contact ligne
    final int dh = ((ny-y)/4)+1;
    final int dny = ny-y;

    // In simplified invoicing only the overall amount before tax is drawn, with no volet columns
    // and no tax or total-with-tax rows.
    if (!Options.facturationSimplifiee_ch)
        for(int i=0; i<voletCnt; i++) drawTitleR(g2, docUI.getTvaType(i), wt+wc+wc*i+TITLE_M, y, wc, BG_TITLE_C2, BORDER_C, FG_CELL_C1);

    y = ny;
    ny = drawTitleDRound(g2, "Montants HT", TITLE_M, y, TITLE_W, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);
    drawCell(g2, Compta.toSumAmount(docUI.getMontantGrandTotalHTVA()), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    
    if (!Options.facturationSimplifiee_ch)
      for(int i=0; i<voletCnt; i++) {
        drawCell(g2, Compta.toSumAmount(docUI.getMontantHTVA(i)), wt+wc+wc*i+ TITLE_M, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
        // Each volet cell becomes a click region that opens that volet.
        addOnClickedMsg(wt+wc+wc*i+TITLE_M, y, wc, dny,COM_VOLET0+i);
	}

	if (!Options.facturationSimplifiee_ch)
    {
      y = ny;
      // The tax row reads "TPS/TVH" when the tax option is TPS in any case, and "TVA" otherwise.
      ny = drawTitleDRound(g2, "Montants "+(Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA"), TITLE_M, y, TITLE_W , BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);
      drawCell(g2, Compta.toSumAmount(docUI.getMontantGrandTotalTVA()), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
      for(int i=0; i<voletCnt; i++) {
        drawCell(g2, Compta.toSumAmount(docUI.getMontantTVA(i)), wt+wc+wc*i+ TITLE_M, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
        addOnClickedMsg(wt+wc+wc*i+ TITLE_M, y, wc, dny, COM_VOLET0+i);
	  }

	  y = ny;
      ny = drawTitleDRound(g2, "Total TTC", TITLE_M, y, TITLE_W, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);
      drawCell(g2, Compta.toSumAmount(docUI.getMontantGrandTotalHTVA() + docUI.getMontantGrandTotalTVA()), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    }

    // - Fisc & total
    final int bgTitleW = TITLE_W;
    final int bgTitleBigW = bgTitleW + 40;

    y=ny+12; // ne pas coller
    ny = drawTitleDRound(g2, "Fiscalité", TITLE_M, y+dh, bgTitleW, BG_TITLE_C2, BORDER_C, FG_CELL_C1, 0);
    drawCell(g2, Compta.toSumAmount(docUI.getFisc().getSomme()), wt, y+dh, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    addOnClickedMsg(wt, y+dh, wc, dny, COM_FISC);
    //
    ny = drawTitleDRoundBig(g2, "Grand Total", wt + wc+96, y, bgTitleBigW, BG_TITLE_C3, BORDER_C,  FG_CELL_C1 ,0);
    // The big cell starts after two title widths and ends at wt + 7wc + 4. With wc = 80, wtmp =
    // 132 + 80 + 8 + 256 = 476, giving a width of 692 - 476 = 216.
    int wtmp=wt + wc+8 + bgTitleW+bgTitleW;
    drawCellBig(g2, Compta.toSumAmount(docUI.getMontantGrandTotal()), wtmp, y,  wt + wc*7+ TITLE_M-wtmp, BG_CELL_C, BORDER_C, FG_CELL_C);

    // - acompte et reste à payer
    if (docUI.getDocType()==Facture.TYPE_FACTURE)
    {
      y=ny+12; // ne pas coller
      ny = drawTitleDRound(g2, "Acompte", TITLE_M, y+dh, bgTitleW, BG_TITLE_C2, BORDER_C, FG_CELL_C1, 0);
      drawCell(g2, Compta.toSumAmount(docUI.getPaiements().getSomme()), wt, y+dh, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
      addOnClickedMsg(wt, y+dh, wc, dny, COM_ACOMPTE);
      //
      boolean enretard = !docUI.isPayee() && Compta.isExpired(docUI.getEcheanceDate());
      ny = drawTitleDRoundBig(g2, "Reste à payer", wt+wc +96, y, bgTitleBigW, BG_TITLE_C3, BORDER_C,  FG_CELL_C1 ,0);
      wtmp=wt + wc +8 + bgTitleW+bgTitleW;
      drawCellBig(g2, Compta.toSumAmount(docUI.getMontantAPayer()), wtmp, y, wt + wc*7+ TITLE_M -wtmp, BG_CELL_C, BORDER_C, enretard ? FG_CELL_C3 : FG_CELL_C);
    }

  }

  /**
   * Stores the document and schedules a repaint, which rebuilds the table and its click regions
   * from it.
   */
  public void commit(UIFacture docUI) {
    this.docUI = docUI;
    repaint();
  }

  void reset() {
  }


}

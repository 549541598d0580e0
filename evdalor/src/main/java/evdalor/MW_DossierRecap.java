/*
 * Draws a summary table of every document in the current document's dossier, grouped into four
 * kinds. For each kind it shows the count, the summed grand total and the difference from the
 * largest of the four totals. commit stores the model and recomputes, and paintComponent
 * recomputes again on every paint from PZ.factures.selectDossier, so the figures follow the stored
 * documents rather than a cached copy. Each recompute also sets the bold state of the
 * application's dossier button, so painting has that side effect too. The cells are drawn with
 * drawing helpers and colour constants inherited from BeCanvasPanel.
 */
package evdalor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class MW_DossierRecap extends BeCanvasPanel        
{
  // ========================================================================
  // Présentation du tableau de total des documents de dossier  
  // ========================================================================

  // Titre des lignes et des colonnes
  private static final int TITLE_W = 128;
  /**
   * Margin in pixels: left of the title column, between that column and the cells, and at the
   * right edge.
   */
  private static final int TITLE_M = 4;

  private void jbInit() throws Exception {
    this.setMinimumSize(new Dimension(10, 1));
    this.setOpaque(true);
  }

  public MW_DossierRecap() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // ========================================================================
  // Réagit aux modifications apportées au modèle de document  
  // ========================================================================

  private UIFacture docUI = null;
  
  public void commit(UIFacture docUI) 
  { 
    this.docUI = docUI;
    _recalculer_();
    repaint();
  }

  /**
   * Nothing needs clearing, because counts and totals are rebuilt from zero on every recompute.
   */
  void reset() {
  }

  // ========================================================================
  // Gère les montants de chaque type de document
  // ========================================================================

  private int devis_cnt = 0;
  private int commandes_cnt = 0;
  private int livraisons_cnt = 0;
  private int factures_cnt = 0;

  /**
   * Sums of getMontantGrandTotal per kind. doc_max_tot is the largest of the four and serves as
   * the reference for the difference column.
   */
  private double devis_tot = 0;
  private double commandes_tot = 0;
  private double livraisons_tot = 0;
  private double factures_tot = 0;
  private double doc_max_tot = 0;

  /**
   * Recalcule les totaux en fonction des modifications
   */
  private void _recalculer_()
  {
    // Zeroing comes first because the loop only adds to these fields.
    devis_cnt = 0;
    commandes_cnt = 0;
    livraisons_cnt = 0;
    factures_cnt = 0;
    
    devis_tot = 0;
    commandes_tot = 0;
    livraisons_tot = 0;
    factures_tot = 0;
    
    // Without PZ.factures an empty index is used, so every count and total stays 0. docUI must not
    // be null here, and paintComponent substitutes a default model before calling.
    DocIndex v = PZ.factures!=null ? PZ.factures.selectDossier(docUI.getDossierId()) : new DocIndex();
    
    for (int i=v.size()-1; i>=0; i--)
    {
      Facture f = v.get(i);
      // Types 2, 3 and 4 are counted as devis, commandes and livraisons, and any other value,
      // including unknown ones, falls into factures.
      switch (f.getDocType())
      {
        case 2: 
          devis_cnt++; 
          devis_tot += f.getMontantGrandTotal(); 
          break;
          
        case 3:
          commandes_cnt++;
          commandes_tot += f.getMontantGrandTotal();
          break;
          
        case 4:
          livraisons_cnt++;
          livraisons_tot += f.getMontantGrandTotal();
          break;
          
        default: 
          factures_cnt++;
          factures_tot += f.getMontantGrandTotal();
          break;
      }
    }
    
    // Calcule la plus grosse valeur en montant TTC
    doc_max_tot = java.lang.Math.max(
                                      java.lang.Math.max(
                                                          java.lang.Math.max(devis_tot, commandes_tot),
                                                          livraisons_tot
                                                        ),
                                      factures_tot
                                    );
    
    // Entoure en gras le bouton de sélection du mini-tableau si il n'est pas à égalité en montant avec d'autres documents
    double tdoc = 
      (devis_cnt > 0 ? devis_tot - doc_max_tot : 0) + 
      (commandes_cnt > 0 ? commandes_tot - doc_max_tot : 0) + 
      (livraisons_cnt > 0 ? livraisons_tot - doc_max_tot : 0) + 
      (factures_cnt > 0 ? factures_tot - doc_max_tot : 0);
    // Every term is at most 0 because doc_max_tot is at least each total. tdoc is therefore 0 only
    // when each non-empty kind has exactly the maximum. With devis 100 and factures 100, for
    // example, tdoc is 0 and the button is not bold. With devis 100 and factures 80 it is -20 and
    // the button is bold. An empty dossier also gives 0.
    PZ.application.getDossierButton().setBolded(tdoc != 0.0);
  }
  
  /**
   * Tracé du tableau des totaux.
   * (Devis / Commandes / Livraisons / Factures) * (Nombre / Grand Total / Différence)
   */
  public void paintComponent(Graphics g) 
  {
    // The superclass paints first, which fills the background because the panel is opaque.
    super.paintComponent(g);
   
    // Initialise à défaut si aucun document n'est spécifié
    if (docUI==null) docUI = new UIFacture(new Facture());
    // Recalcule les totaux
    _recalculer_();

    Graphics2D g2 = (Graphics2D) g;
    PZ.compatibleGfx(g2);
     
    // Example width 600: wt = 132, wr = 600 - 132 - 8 = 460, wc = 153, and integer division leaves
    // 1 pixel unused on the right.
    int w = getWidth();
    getHeight();
    // Entête des rubriques verticales
    int wt = TITLE_W + TITLE_M;
    // Largeur restante pour les colonnes
    int wr = (w - wt - TITLE_M - TITLE_M); 
    // Largeur d'une colonne
    int wc = wr / 3;
    // Positionnement courant
    int y = TITLE_M;

    // ================================================================
    // Rubriques horizontales
    // ================================================================
      
    // Case d'entête
    int tot_cnt = (devis_cnt+commandes_cnt+livraisons_cnt+factures_cnt);
    // The returned value becomes the next row's y. Only the first header cell's result is kept,
    // since all three share the same y.
    int ny = drawTitleR(
                      g2, 
                      tot_cnt <= 1 ? Integer.toString(tot_cnt) + " Document" : Integer.toString(tot_cnt) +" Documents", 
                      wt, 
                      y,
                      wc,
                      BG_TITLE_C,
                      BORDER_C,
                      FG_CELL_C1
                   );
    drawTitleR(g2, "Grand Total", wt + wc, y, wc, BG_TITLE_C, BORDER_C, FG_CELL_C1);
    drawTitleR(g2, "Différence", wt + wc + wc, y, wc, BG_TITLE_C, BORDER_C, FG_CELL_C1);
    y = ny;
             
    // Each row has a rounded title at x = TITLE_M in the left column, then the count, total and
    // difference at wt, wt + wc and wt + 2·wc.
    ny = drawTitleDRound(g2, "Devis", TITLE_M, y, TITLE_W, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);
    drawCell(g2, Compta.toIntString(devis_cnt), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(devis_tot), wt + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    // An empty kind shows 0. Otherwise the value is the total minus the maximum, which is never
    // positive: devis 150 against a maximum of 200 shows -50.
    drawCell(g2, Compta.toSumAmount(devis_cnt > 0 ? devis_tot - doc_max_tot : 0), wt + wc + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    y = ny;

    ny = drawTitleDRound(g2, "Commandes", TITLE_M, y, TITLE_W, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);
    drawCell(g2, Compta.toIntString(commandes_cnt), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(commandes_tot), wt + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(commandes_cnt > 0 ? commandes_tot - doc_max_tot : 0), wt + wc + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    y = ny;

    ny = drawTitleDRound(g2, "Livraisons", TITLE_M, y, TITLE_W, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);
    drawCell(g2, Compta.toIntString(livraisons_cnt), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(livraisons_tot), wt + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(livraisons_cnt > 0 ? livraisons_tot - doc_max_tot : 0), wt + wc + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    y = ny;

    ny = drawTitleDRound(g2, "Factures", TITLE_M, y, TITLE_W, BG_TITLE_C, BORDER_C, FG_CELL_C1, 0);      
    drawCell(g2, Compta.toIntString(factures_cnt), wt, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(factures_tot), wt + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
    drawCell(g2, Compta.toSumAmount(factures_cnt > 0 ? factures_tot - doc_max_tot : 0), wt + wc + wc, y, wc, BG_CELL_C, BORDER_C, FG_CELL_C);
  }
}

/*
 * A Swing panel that keeps a list of clickable rectangles, each tied to a nonzero command code,
 * and supplies helpers that paint title bars, cells and small round logos. As the mouse moves, the
 * window's cursor becomes a hand over any registered rectangle, and that rectangle is passed to an
 * optional glass panel for highlighting. Callers register rectangles with addOnClickedMsg and look
 * them up with getOnClickedMsg or getMsgRect; clicks reach onMouseClicked, which does nothing
 * unless overridden. The title helpers return the y just below the bar they drew, so rows can be
 * stacked by feeding each result into the next call.
 */
package evdalor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class BeCanvasPanel extends JPanel {
  /**
   * Optional overlay for the hover highlight; while it is null, only the cursor changes on hover.
   */
  private BeCanvasGlassPanel glassPanel = null;
  /**
   * Only the coordinates are forwarded, so an override of onMouseClicked cannot see buttons,
   * modifiers or click count.
   */
  private void this_mouseClicked(MouseEvent e) {
    onMouseClicked(e.getX(),e.getY());
  }
  private void this_mouseMoved(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    // A result of 0 means no rectangle is under the pointer, since addOnClickedMsg rejects command
    // 0; cursor type 0 is the default arrow.
    int cursorType = getOnClickedMsg(x,y) !=0 ? Cursor.HAND_CURSOR : 0;
    // The cursor is set on the root window, not on this panel, and only when its type differs, so
    // most moves do not reset it.
    if (SwingUtilities.getRoot(this).getCursor().getType() != cursorType)
      SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(cursorType));

    if (glassPanel != null) {
      // The highlight follows the root cursor just set, so a rectangle is shown exactly while the
      // hand cursor is showing.
      if (SwingUtilities.getRoot(this).getCursor().getType() == Cursor.HAND_CURSOR) {
        // getMsgRect scans in the same order as getOnClickedMsg, so the highlighted rectangle is
        // the one whose command a click at this point would find.
        Rectangle r = getMsgRect(x,y);
        glassPanel.setRect(r);
        glassPanel.repaint();
      }
      else {
        glassPanel.setRect(null);
        glassPanel.repaint();
      }
    }
  }
  /**
   * Leaving the panel restores the arrow and clears the highlight; without this both would stay
   * until the pointer re-entered.
   */
  private void this_mouseExited(MouseEvent e) {
    SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(0));
    if (glassPanel != null) {
      glassPanel.setRect(null);
      glassPanel.repaint();
    }
  }
  public void setGlassPanel(BeCanvasGlassPanel glassPanel) {
    this.glassPanel = glassPanel;
  }
  public BeCanvasGlassPanel getGlassPanel() {
    return glassPanel;
  }

  /**
   * A hit rectangle that also carries the command code reported when a point falls inside it.
   */
  private class MsgRect extends Rectangle {
    int command = 0;
    public MsgRect(int x,int y,int w,int h, int command) {
      super(x,y,w,h);
      this.command = command;
    }
     public void setCommand(int command) {
       this.command = command;
     }

     public int getCommand() {
       return command;
     };

   }

   /**
    * Holds MsgRect entries in insertion order; where rectangles overlap, the one added first wins.
    */
   private ArrayList _onClick = new ArrayList();
   /**
    * Rectangles are only removed here, so calling this before registering a new layout keeps stale
    * areas from staying clickable.
    */
   public void clearOnClickedMsgs() {
     _onClick.clear();
   };
   public void addOnClickedMsg(int x, int y, int w, int h, int command) {
     // 0 is reserved as the "nothing hit" result of getOnClickedMsg, so it cannot be registered.
     if (command == 0) throw new IllegalArgumentException("Illegal command: "+command);
     _onClick.add(new MsgRect(x,y,w,h,command));
   };
   /**
    * Linear scan returning the first match. Example: with (0,0,10,10,5) then (5,5,10,10,7), point
    * (6,6) gives 5 and (12,12) gives 7; (10,0) gives 0, because Rectangle.contains excludes the
    * right and bottom edges.
    */
   public int getOnClickedMsg(int x, int y) {
     for (int i = 0;i<_onClick.size();i++) {
       MsgRect r = (MsgRect) _onClick.get(i);
       if (r != null) {
         if (r.contains(x,y)) return r.getCommand();
       }
     }
     return 0;
   };
   /**
    * Returns the stored rectangle itself, not a copy, so changing it moves the live hit area too.
    */
   public Rectangle getMsgRect(int x, int y) {
     for (int i = 0;i<_onClick.size();i++) {
      MsgRect r = (MsgRect) _onClick.get(i);
      if (r != null) {
        if (r.contains(x,y)) return r;
      }
     }
     return null;
   };
  /**
   * Empty hook called on every click over the panel; the command under the point can be found with
   * getOnClickedMsg(x, y).
   */
  public void onMouseClicked(int x, int y) {
   }

  public static final Color BORDER_C = new Color(96,96,96);
  public static final Color BG_TITLE_C = new Color(228, 212, 147);
  public static final Color BG_TITLE_C2 = new Color(136,182,255);
  /**
   * Same colour object as BG_TITLE_C.
   */
  public static final Color BG_TITLE_C3 = BG_TITLE_C;
  public static final Color BG_TITLE_C4 = new Color(255, 0, 0);

  /**
   * Alpha 96 of 255 makes this translucent white; the title helpers also use it for the
   * one-pixel-lower shadow copy of the text.
   */
  public static final Color BG_CELL_C = new Color(255,255,255,96);
  public static final Color FG_CELL_C = new Color(16,16,16);
  public static final Color FG_CELL_C1 = new Color(32,32,32);
  public static final Color FG_CELL_C2 = new Color(255,255,255,223);
  public static final Color FG_CELL_C3 = new Color(255, 0, 0);
  public static final Color BG_MOUSE_OVER = new Color(204, 221, 232, 64);
  /**
   * Logo codes for the logo argument of drawTitleDRound and drawTitleDRoundBig; any other value
   * draws no logo.
   */
  public static final int LOGO_EQ = 1;
  public static final int LOGO_PL = 2;
  public static final int LOGO_MN = 3;

  /**
   * Builds a rounded rectangle w+h wide whose corner arcs equal the height, then cuts away
   * everything from x+w rightwards, leaving a bar w wide with a half-round left end and a flat
   * right edge. Example w=100, h=17: the round shape spans x..x+117, the cut starts at x+100.
   */
  public void drawDRoundRect(Graphics2D g,int x, int y, int w, int h) {
    RoundRectangle2D.Float r1 = new RoundRectangle2D.Float(x,y,w+h,h,h,h);
    Rectangle2D.Float r2 = new Rectangle2D.Float(x+w,y,w+h,h);
    Area a = new Area(r1);
    a.subtract(new Area(r2));
    g.draw(a);
  }
  public void fillDRoundRect(Graphics2D g,int x, int y, int w, int h) {
    RoundRectangle2D.Float r1 = new RoundRectangle2D.Float(x,y,w+h,h,h,h);
    Rectangle2D.Float r2 = new Rectangle2D.Float(x+w,y,w+h,h);
    Area a = new Area(r1);
    a.subtract(new Area(r2));
    g.fill(a);
  }
  /**
   * Bar height is font size plus 6 (17 for the 11-point default) and the result is y+17. The text
   * is centred, its baseline at y + max ascent + 2, drawn first in BG_CELL_C one pixel lower, then
   * in text_c, giving an embossed look. drawRect outlines one pixel wider and taller than the
   * fill.
   */
  public int drawTitle(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border_c, Color text_c) {
    int fs = getFont().getSize();
    int bfs = getFontMetrics(getFont()).getMaxAscent();
    int wfs = getFontMetrics(getFont()).stringWidth(titre);
    int h = fs + 6;
    g.setFont(getFont());
    g.setPaint(bg_c);
    g.fillRect(x,y,width,fs+6);
    g.setPaint(border_c);
    g.drawRect(x,y,width,fs+6);

    // The clip goes on a copy so the caller's clip is untouched; the caller's g keeps this font
    // and the border paint.
    Graphics2D g2 = (Graphics2D) g.create();
    g2.clipRect(x,y,width,h);
    g2.setPaint(BG_CELL_C);
    g2.drawString(titre,x + width/2 - wfs/2, y+ bfs+2+1);
    g2.setPaint(text_c);
    g2.drawString(titre,x + width/2 - wfs/2, y+ bfs+2);
    g2.dispose();
    return y+h;
  }
  /**
   * Like drawTitle, but with a vertical gradient from the brighter colour at the top to bg_c at
   * the bottom, and the text right-aligned 2 px inside the right edge.
   */
  public int drawTitleR(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border_c, Color text_c) {
      int fs = getFont().getSize();
      int bfs = getFontMetrics(getFont()).getMaxAscent();
      int wfs = getFontMetrics(getFont()).stringWidth(titre);
      int h = fs + 6;
      g.setFont(getFont());
      g.setPaint(new GradientPaint(x,y,bg_c.brighter(),x,y+ (fs+6),bg_c));
      g.fillRect(x,y,width,fs+6);
      g.setPaint(border_c);
      g.drawRect(x,y,width,fs+6);
      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.setPaint(BG_CELL_C);
      g2.drawString(titre,x + width - wfs - 2, y+ bfs+2+1);
      g2.setPaint(text_c);
      g2.drawString(titre,x + width - wfs - 2, y+ bfs+2);
      g2.dispose();
     return y+h;
    }

  /**
   * The logo is filled with the border paint still set on g, as a circle h-5 across at (x+4, y+3);
   * with h=17 it spans y+3 to y+15 inside the 17 px bar.
   */
  public int drawTitleDRound(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border, Color fg,int logo) {
      int fs = getFont().getSize();
      int bfs = getFontMetrics(getFont()).getMaxAscent();
      int wfs = getFontMetrics(getFont()).stringWidth(titre);
      int h = fs + 6;
      g.setFont(getFont());
      g.setPaint(new GradientPaint(x,y,bg_c.brighter(),x,y+ (fs+6),bg_c));
      fillDRoundRect(g,x,y,width,fs+6);
      g.setPaint(border);
      drawDRoundRect(g,x,y,width,fs+6);
      switch (logo) {
        case LOGO_EQ:
          draw_eq_logo(g,x+4,y+3,h-5);
          break;
        case LOGO_PL:
          draw_pl_logo(g,x+4,y+3,h-5);
          break;
        case LOGO_MN:
          draw_mn_logo(g,x+4,y+3,h-5);
          break;
      }
      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.setPaint(BG_CELL_C);
      g2.drawString(titre,x + width - wfs - 2, y+ bfs+2+1);
      g2.setPaint(fg);
      g2.drawString(titre,x + width - wfs - 2, y+ bfs+2);
      g2.dispose();
     return y+h;
    }
  /**
   * The font is doubled, so with the 11-point default the bar is 28 px tall, and the baseline sits
   * at y + ascent with no extra 2 px.
   */
  public int drawTitleBig(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border, Color fg) {
      int fs = getFont().getSize();
      Font myFont = getFont().deriveFont(fs*2f);
      fs *= 2;
      int bfs = getFontMetrics(myFont).getMaxAscent();
      int wfs = getFontMetrics(myFont).stringWidth(titre);
      int h = fs + 6;
      g.setFont(myFont);
      g.setPaint(new GradientPaint(x,y,bg_c.brighter(),x,y+ (fs+6),bg_c));
      g.fillRect(x,y,width,fs+6);
      g.setPaint(border);
      g.drawRect(x,y,width,fs+6);
      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.setPaint(BG_CELL_C);
      g2.drawString(titre,x + width/2 - wfs/2, y+ bfs+1);
      g2.setPaint(fg);
      g2.drawString(titre,x + width/2 - wfs/2, y+ bfs);
      g2.dispose();
     return y+h;
    }
   public int drawTitleRBig(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border, Color fg) {
      int fs = getFont().getSize();
      Font myFont = getFont().deriveFont(fs*2f);
      fs *= 2;
      int bfs = getFontMetrics(myFont).getMaxAscent();
      int wfs = getFontMetrics(myFont).stringWidth(titre);
      int h = fs + 6;
      g.setFont(myFont);
      g.setPaint(new GradientPaint(x,y,bg_c.brighter(),x,y+ (fs+6),bg_c));
      g.fillRect(x,y,width,fs+6);
      g.setPaint(border);
      g.drawRect(x,y,width,fs+6);
      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.setPaint(BG_CELL_C);
      g2.drawString(titre,x + width - wfs - 2 , y+ bfs+1);
      g2.setPaint(fg);
      g2.drawString(titre,x + width - wfs - 2, y+ bfs);
      g2.dispose();
     return y+h;
    }



  /**
   * Minus logo: a disc of diameter w with a centred horizontal slot w/2 long and w/8 thick cut
   * out. Example w=12: a 6 by 1.5 slot.
   */
  public void draw_mn_logo(Graphics2D g, float x, float y, float w) {
     float wd = w /8;
     Ellipse2D.Float c1 = new Ellipse2D.Float(x,y,w,w);
     float ww = w / 2;
     RoundRectangle2D.Float r1 = new RoundRectangle2D.Float(x+w/2 - ww/2,y+w/2 - wd/2,ww,wd,wd,wd);
     Area a1 = new Area(c1);
     a1.subtract(new Area(r1));
     g.fill(a1);
  }
   /**
    * Plus logo: the same horizontal slot as the minus logo plus a vertical slot of equal size.
    */
   public void draw_pl_logo(Graphics2D g, float x, float y, float w) {
     float wd = w /8;
     Ellipse2D.Float c1 = new Ellipse2D.Float(x,y,w,w);
     float ww = w / 2;
     RoundRectangle2D.Float r1 = new RoundRectangle2D.Float(x+w/2 - ww/2,y+w/2 - wd/2,ww,wd,wd,wd);
     RoundRectangle2D.Float r2 = new RoundRectangle2D.Float(x+w/2 - wd/2,y+w/2 - ww/2,wd,ww,wd,wd);
     Area a1 = new Area(c1);
     a1.subtract(new Area(r1));
     a1.subtract(new Area(r2));
     g.fill(a1);
  }
  /**
   * Equals logo: two horizontal slots whose tops are w/3 apart, both raised one pixel. Example
   * w=12: slot tops at y+3 and y+7, each 1.5 thick.
   */
  public void draw_eq_logo(Graphics2D g, float x, float y, float w) {
     float wd = w /8;
     Ellipse2D.Float c1 = new Ellipse2D.Float(x,y,w,w);
     float w3 = w / 3;
     float ww = w / 2;
     RoundRectangle2D.Float r1 = new RoundRectangle2D.Float(x+w/2 - ww/2, y+w/2 - w3/2-1,ww,wd,wd,wd);
     RoundRectangle2D.Float r2 = new RoundRectangle2D.Float(x+w/2 - ww/2,y+w/2 + w3/2-1 , ww,wd,wd,wd);
     Area a1 = new Area(c1);
     a1.subtract(new Area(r1));
     a1.subtract(new Area(r2));
     g.fill(a1);
  }
   /**
    * Big variant of drawTitleDRound; the logo diameter follows the larger bar, 28-5=23 with the
    * default font.
    */
   public int drawTitleDRoundBig(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border, Color fg, int logo) {
      int fs = getFont().getSize();
      Font myFont = getFont().deriveFont(fs*2f);
      fs *= 2;
      int bfs = getFontMetrics(myFont).getMaxAscent();
      int wfs = getFontMetrics(myFont).stringWidth(titre);
      int h = fs + 6;
      g.setFont(myFont);
      g.setPaint(new GradientPaint(x,y,bg_c.brighter(),x,y+ (fs+6),bg_c));
      fillDRoundRect(g,x,y,width,fs+6);
      g.setPaint(border);
      drawDRoundRect(g,x,y,width,fs+6);

      switch (logo) {
        case LOGO_EQ:
          draw_eq_logo(g,x+4,y+3,h-5);
          break;
        case LOGO_PL:
          draw_pl_logo(g,x+4,y+3,h-5);
          break;
        case LOGO_MN:
          draw_mn_logo(g,x+4,y+3,h-5);
          break;
      }

      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.setPaint(BG_CELL_C);
      g2.drawString(titre,x + width - wfs -2 , y+ bfs+1);
      g2.setPaint(fg);
      g2.drawString(titre,x + width - wfs - 2, y+ bfs);
      g2.dispose();
     return y+h;
    }


  /**
   * Left-aligned text at x+2; the text paint is set on g before the copy is made, so the clipped
   * copy draws in text_c.
   */
  public void drawCellL(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border_c, Color text_c) {
      int fs = getFont().getSize();
      int bfs = getFontMetrics(getFont()).getMaxAscent();
      int wfs = getFontMetrics(getFont()).stringWidth(titre);
      int h = fs + 6;
      g.setFont(getFont());
      g.setPaint(bg_c);
      g.fillRect(x,y,width,fs+6);
      g.setPaint(border_c);
      g.drawRect(x,y,width,fs+6);
      g.setPaint(text_c);
      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.drawString(titre,x + 2, y+ bfs+2);
      g2.dispose();
    }

  /**
   * Right-aligned cell text with no shadow copy; nothing is returned, so the caller advances y
   * itself.
   */
  public void drawCell(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border_c, Color text_c) {
    int fs = getFont().getSize();
    int bfs = getFontMetrics(getFont()).getMaxAscent();
    int wfs = getFontMetrics(getFont()).stringWidth(titre);
    int h = fs + 6;
    g.setFont(getFont());
    g.setPaint(bg_c);
    g.fillRect(x,y,width,fs+6);
    g.setPaint(border_c);
    g.drawRect(x,y,width,fs+6);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.clipRect(x,y,width,h);
    g2.setPaint(text_c);
    g2.drawString(titre,x + width - wfs - 2, y+ bfs+2);
    g2.dispose();
  }
 /**
  * Draws the value in the doubled font, ending 4 px plus the width of Options.LocDevise before the
  * right edge. That string is then drawn in the normal font and the border colour in the top-right
  * corner, its baseline at y + normal ascent.
  */
 public void drawCellBig(Graphics2D g, String titre, int x, int y, int width, Color bg_c, Color border_c, Color text_c) {
      int fs = getFont().getSize();
      Font myFont = getFont().deriveFont(fs*2f);
      fs *= 2;
      int bfs = getFontMetrics(myFont).getMaxAscent();
      int wfs = getFontMetrics(myFont).stringWidth(titre);
      int bfs_m = getFontMetrics(getFont()).getMaxAscent();
      int wfs_m = getFontMetrics(getFont()).stringWidth(Options.LocDevise);

      int h = fs + 6;
      g.setPaint(bg_c);
      g.fillRect(x,y,width,fs+6);
      g.setPaint(border_c);
      g.drawRect(x,y,width,fs+6);
      g.setFont(myFont);
      g.setPaint(text_c);
      Graphics2D g2 = (Graphics2D) g.create();
      g2.clipRect(x,y,width,h);
      g2.drawString(titre,x + width - wfs - 2 - wfs_m - 2, y+ bfs);
      g2.dispose();
      g.setPaint(border_c);
      g.setFont(getFont());
      Graphics2D g3 = (Graphics2D) g.create();
      g3.clipRect(x,y,width,h);
      g3.drawString(Options.LocDevise,x + width - wfs_m - 2, y + bfs_m);
      g3.dispose();
  }
  
    /**
     * Unions a 6 px thick rounded bar running from x to x+w, centred on y, with two copies turned
     * by +45 and -45 degrees. AffineTransform.rotate turns about the coordinate origin, so the
     * three bars meet at the origin when x and y are 0.
     */
    public Area create_arrow_area(int x, int y, int w, int h) {
      int wd = 6;
      int wd2 = wd / 2;
      RoundRectangle2D.Float r1 = new RoundRectangle2D.Float(x,y - wd2,w,wd,wd,wd);
      Area a1 = new Area(r1);
      Area a2 = new Area(r1);
      Area a3 = new Area(r1);
      AffineTransform t2 = new AffineTransform();
      t2.rotate(Math.PI / 4);
      a2.transform(t2);
      AffineTransform t3 = new AffineTransform();
      t3.rotate(-Math.PI / 4);
      a3.transform(t3);


      a1.add(a2);
      a1.add(a3);
      return a1;
    }

  /**
   * super is not called; the background is filled only while opaque, which jbInit turns off, so by
   * default nothing is painted here.
   */
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    PZ.compatibleGfx(g2);
    int w = getWidth();
    int h = getHeight();


    if (isOpaque()) {
      g2.setPaint(getBackground());
      g2.fillRect(0,0,w,h);
    }
  }

  /**
   * Setup errors are printed and swallowed, so construction always completes.
   */
  public BeCanvasPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * The 11-point Dialog font set here fixes the default heights of 17 px for normal bars and cells
   * and 28 px for big ones.
   */
  private void jbInit() throws Exception {
    this.setOpaque(false);
    this.setFont(new Font("Dialog", 0, 11));
    this.setBackground(new Color(247, 247, 247));
    // Routes clicks and exits to the private handlers; motion is routed separately below because
    // MouseAdapter registered through addMouseListener gets no move events.
    this.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
      public void mouseExited(MouseEvent e) {
        this_mouseExited(e);
      }
    });
    this.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent e) {
        this_mouseMoved(e);
      }
    });
  }

}

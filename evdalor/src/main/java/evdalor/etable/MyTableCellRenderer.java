/*
 * Paints one table cell at a time as a JPanel. getTableCellRendererComponent records the table,
 * row and column, takes the cell text, and picks background and border colours from selection,
 * focus, row parity and the optional MyTableCellContext; it also updates MyTable's per-cell focus
 * flags. Swing then calls paintComponent, which uses those recorded values to fill the cell, draw
 * a one-pixel box when the border colour differs, lay out the text as HTML, and enlarge the row
 * when the text is taller than it. Because one instance serves many cells, state from the last
 * call only holds for the paint that follows it.
 */
package evdalor.etable;

import evdalor.Options;
import evdalor.PZ;
import evdalor.html.HtmlBase;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.View;

public class MyTableCellRenderer extends JPanel implements TableCellRenderer
{
   private static final String VIDE = "";
   
   /**
    * Optional flags; when null, cells use the normal palette and no alarm check is made. When set,
    * the same context also decides editability in MyTable's model.
    */
   transient MyTableCellContext cellContext = null;
   /**
    * Table, row and column from the last getTableCellRendererComponent call, kept so
    * paintComponent can read row heights and pass the position to makeFusion.
    */
   private JTable motherTable = null;
   private int motherRow = -1;
   private int motherCol = -1;
            
   /**
    * Alignment as a SwingConstants value; paintComponent maps CENTER (0) to center, RIGHT (4) to
    * right and anything else to left.
    */
   private int alignement = SwingConstants.LEFT;
   /**
    * Copy of alignement refreshed on each renderer call; this is the value paintComponent reads.
    */
   private int myalignement = -1;
   private Font myFont = null;
   /**
    * columnTTip is the tooltip requested through setColumnTTip; myColumnTTip remembers the one
    * already applied, so setToolTipText runs only when the reference changes.
    */
   private String columnTTip = null;
   private String myColumnTTip = null;
   /**
    * Never null: only ever set to non-null cell text or to VIDE.
    */
   private String myText = VIDE;
   
   // *** Couleurs Statiques *** //
   
   public static Color myCellrendererSelColor = new Color(200,200,255);
   /**
    * This box colour and the selection colour above are public statics shared by every instance,
    * so reassigning one recolours every table using this renderer.
    */
   public static Color myCellrendererBoxColor = PZ.FIELD_TEXT_COLOR;
      
   /**
    * Off0 and Off1 alternate on even and odd rows; the _NotPrinted pairs apply when the context's
    * printed flag is false, the _Alt pairs when alt is true, and the _A pairs when testAlarm
    * reports an alarm.
    */
   private static final Color myCellrendererOff0Color = new Color(255,255,255);
   private static final Color myCellrendererOff1Color = new Color(238,238,255);
      
   private static final Color myCellrendererOff0Color_NotPrinted = new Color(238,238,238);
   private static final Color myCellrendererOff1Color_NotPrinted = new Color(224,224,224);
      
   private static final Color myCellrendererOff0Color_Alt = new Color(248,248,248);
   private static final Color myCellrendererOff1Color_Alt = new Color(234,234,248);
   
   static Color myCellrendererSelColor_A = new Color(255,128,0);
   static Color myCellrendererBoxColor_A = PZ.FIELD_TEXT_COLOR;
   private static final Color myCellrendererOff0Color_A = new Color(255,220,128);
   private static final Color myCellrendererOff1Color_A = new Color(245,210,128);
   
   private static final Color myCellrendererOff0Color_NotPrinted_A = new Color(248,238,238);
   private static final Color myCellrendererOff1Color_NotPrinted_A = new Color(234,224,224);

   private static final Color myCellrendererOff0Color_Alt_A = new Color(255,220,128);
   private static final Color myCellrendererOff1Color_Alt_A = new Color(245,210,128);

   // *** Couleurs d'instances *** //
   
   // MonoEtat (Etat Normal)
   private Color myBorderColor = myCellrendererOff0Color;
   /**
    * Starts equal to the border colour, so no box is drawn until a renderer call sets the colours.
    */
   private Color myBackground = myCellrendererOff0Color;
   
   /**
    * Width and height cached from the last paint; the values derived from them are recomputed only
    * when a size changes.
    */
   private int w=-1, h=-1, ti, w2, h2, wm1, wm2, hm1, hm2;
   private Font tFont = null;

   // *** Swing Components Declaration *** //
   private transient Border border1;
      
   /**
    * Hook applied to the cell text just before HTML layout; it returns the text unchanged here,
    * and a subclass can rewrite it using the row and column.
    */
   public String makeFusion(int row, int col, String source)
   {
      return source;
   }

   public void paintComponent(Graphics g)
   {
      Graphics2D g2 = (Graphics2D) g;
      
      ti = getWidth();
      if (ti != w)
      {
         w = ti;
         w2 = w / 2;
         wm1 = w - 1;
         wm2 = w - 2;
      }
      
      ti = getHeight();
      if (ti != h)
      {
         h = ti;
         h2 = h / 2;
         hm1 = h - 1;
         hm2 = h - 2;
      }
      
      PZ.compatibleGfx(g2);
      g2.setPaint(myBackground);
      g2.fillRect(0,0,w,h);
      
      // Colours are compared by identity; the renderer passes the same Color object for border and
      // background whenever no box is wanted, so for unfocused cells this test is false.
      if (myBorderColor != myBackground)
      {
         g2.setPaint(myBorderColor);
         g2.drawRect(0,0,wm1,hm1);
      }
      
      if (myText.length() > 0)
      {
         g2.setFont(tFont);
         g2.setPaint(getForeground());

         String walign = "left";
         if (myalignement == 0)
         {
            walign = "center";
         }
         else
         if (myalignement == 4)
         {
            walign = "right";
         }
         
         // Builds the HTML: makeFusion's output goes through Options.replaceCSeq with "{N}" and
         // "<br>", then through HtmlBase.checkBodyText, and is wrapped in a paragraph with the
         // alignment chosen above.
         String wtxt = "<html><p align="+walign+">"+HtmlBase.checkBodyText(Options.replaceCSeq(makeFusion(motherRow,motherCol,myText), "{N}", "<br>"))+"</p></html>";
         
         View v = BasicHTML.createHTMLView(this, wtxt);
         // Gives the view the cell width less 3 pixels on each side, so its preferred height (axis
         // 1 is Y) reflects wrapping at that width.
         v.setSize(getWidth()-6,v.getPreferredSpan(1));
         int hcur = motherTable.getRowHeight(motherRow);
         int hmargin = 3;
         // hmax is the height the text needs plus a 3-pixel margin above and below. If it is below
         // the table's default row height, the top margin grows by half the gap to centre the
         // text: with a default height of 20 and text 10 pixels tall, hmax is 16 and the margin
         // becomes 3 + 2 = 5.
         int hmax = (int)Math.ceil(v.getPreferredSpan(1)+(hmargin*2));
         
         if (hmax < motherTable.getRowHeight())
         {
            hmargin += (motherTable.getRowHeight()-hmax) / 2;
         }
         
         v.paint(g2, new Rectangle(3,hmargin,getWidth()-6,(int)v.getPreferredSpan(1)));
         
         // Grows the row when its current height is below hmax; for example, three lines totalling
         // 45 pixels give hmax 51, so a 20-pixel row becomes 51. Rows only grow here, and
         // MyTable's model shrinks them back to the default when a value changes.
         if ( (hcur < hmax)
            && (motherTable != null && motherRow >= 0) )
         {
            motherTable.setRowHeight(motherRow,hmax);
         }
      }
   }
   
   public MyTableCellRenderer()
   {
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
         
   /**
    * Constructs the renderer with a context, so this column's colours and editability follow that
    * context's flags.
    */
   public MyTableCellRenderer(MyTableCellContext cContext)
   {
      this();
      setCellContext(cContext);
   }
   
   void setMyBorderColor(Color co)
   {
      myBorderColor = co;
   }
   
   void setMyBackground(Color co)
   {
      myBackground = co;
   }
   
   /**
    * Called by JTable for each cell before painting it; it returns this same panel every time,
    * after configuring it for the given cell.
    */
   public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int column)
   {
      motherTable = table;
      motherRow = row;
      motherCol = column;

      // The cast requires the value to be a String or null, which matches the String column class
      // that MyTable's model reports.
      String entryItem = (String)value;
      if (myFont != table.getFont())
      {
         myFont = table.getFont();
         setFont(tFont);
      }
      
      if (alignement != myalignement)
      {
         myalignement = alignement;
      }
      
      // Keeps myText when the content is equal and replaces it otherwise; a null value clears it
      // to VIDE.
      if ( myText != entryItem && myText != null && entryItem != null )
      {
         if  (myText.compareTo(entryItem) != 0)
            myText = entryItem;
      }
      else if (entryItem != null)
      {
         if  (myText.compareTo(entryItem) != 0)
            myText = entryItem;
      }
      else if (myText != VIDE)
         myText = VIDE;

      if (columnTTip != null
        && myColumnTTip != columnTTip)
      {
         myColumnTTip = columnTTip;
         setToolTipText(columnTTip);
      }
      
      // Selected cells use the selection colour, and only the focused one gets a distinct border,
      // so a box is drawn around it alone; an alarm swaps in the _A selection colours.
      if (isSelected)
      {
         if (cellContext != null)
         {
            if (cellContext.testAlarm(table,row,column))
            {
               if (hasFocus)
               {
                  setMyBorderColor(myCellrendererBoxColor_A);
                  setMyBackground(myCellrendererSelColor_A);
               }
               else
               {
                  setMyBorderColor(myCellrendererSelColor_A);
                  setMyBackground(myCellrendererSelColor_A);
               }
            }
            else
            if (hasFocus)
            {
               setMyBorderColor(myCellrendererBoxColor);
               setMyBackground(myCellrendererSelColor);
            }
            else
            {
               setMyBorderColor(myCellrendererSelColor);
               setMyBackground(myCellrendererSelColor);
            }
         }
         else
         {
            if (hasFocus)
            {
               setMyBorderColor(myCellrendererBoxColor);
               setMyBackground(myCellrendererSelColor);
            }
            else
            {
               setMyBorderColor(myCellrendererSelColor);
               setMyBackground(myCellrendererSelColor);
            }
         }
      }
      else
      {
         // Unselected cells alternate two shades by row parity, so row 4 gets an Off0 colour and
         // row 5 an Off1. With an alarm, the _A pairs are used and chosen by printed and then alt.
         // Without one, a false printed flag gives the grey pair, alt gives the Alt pair, and
         // otherwise the normal pair applies. With no context, the normal pair is used.
         if (cellContext != null)
         {
            if (cellContext.testAlarm(table,row,column))
            {
               if (cellContext.printed)
               {
                  if (cellContext.alt)
                  {
                     if (row % 2 == 0)
                     {
                        setMyBorderColor(myCellrendererOff0Color_Alt_A);
                        setMyBackground(myCellrendererOff0Color_Alt_A);
                     }
                     else
                     {
                        setMyBorderColor(myCellrendererOff1Color_Alt_A);
                        setMyBackground(myCellrendererOff1Color_Alt_A);
                     }
                  }
                  else
                  {
                     if (row % 2 == 0)
                     {
                        setMyBorderColor(myCellrendererOff0Color_A);
                        setMyBackground(myCellrendererOff0Color_A);
                     }
                     else
                     {
                        setMyBorderColor(myCellrendererOff1Color_A);
                        setMyBackground(myCellrendererOff1Color_A);
                     }
                  }
               }
               else
               {
                  if (row % 2 == 0)
                  {
                     setMyBorderColor(myCellrendererOff0Color_NotPrinted_A);
                     setMyBackground(myCellrendererOff0Color_NotPrinted_A);
                  }
                  else
                  {
                     setMyBorderColor(myCellrendererOff1Color_NotPrinted_A);
                     setMyBackground(myCellrendererOff1Color_NotPrinted_A);
                  }
               }
            }
            else
            if (cellContext.printed)
            {
               if (cellContext.alt)
               {
                  if (row % 2 == 0)
                  {
                     setMyBorderColor(myCellrendererOff0Color_Alt);
                     setMyBackground(myCellrendererOff0Color_Alt);
                  }
                  else
                  {
                     setMyBorderColor(myCellrendererOff1Color_Alt);
                     setMyBackground(myCellrendererOff1Color_Alt);
                  }
               }
               else
               {
                  if (row % 2 == 0)
                  {
                     setMyBorderColor(myCellrendererOff0Color);
                     setMyBackground(myCellrendererOff0Color);
                  }
                  else
                  {
                     setMyBorderColor(myCellrendererOff1Color);
                     setMyBackground(myCellrendererOff1Color);
                  }
               }
            }
            else
            {
               if (row % 2 == 0)
               {
                  setMyBorderColor(myCellrendererOff0Color_NotPrinted);
                  setMyBackground(myCellrendererOff0Color_NotPrinted);
               }
               else
               {
                  setMyBorderColor(myCellrendererOff1Color_NotPrinted);
                  setMyBackground(myCellrendererOff1Color_NotPrinted);
               }
            }
         }
         else
         {
            if (row % 2 == 0)
            {
               setMyBorderColor(myCellrendererOff0Color);
               setMyBackground(myCellrendererOff0Color);
            }
            else
            {
               setMyBorderColor(myCellrendererOff1Color);
               setMyBackground(myCellrendererOff1Color);
            }
         }
      }
      
      // For a MyTable, records the cell's focus state and fires a "FocusedChange (row,column)"
      // property change with the old and new booleans, but only when that state flips. The table
      // must have been built with data, since the flag array is created there.
      if (table instanceof MyTable)
      {
         MyTable mytable = (MyTable) table;
         boolean old_focused = mytable.isTurboFocus(row,column);
         
         if (old_focused != hasFocus)
         {
            mytable.setTurboFocus(row,column,hasFocus);
            table.firePropertyChange("FocusedChange ("+row+","+column+")",old_focused,hasFocus);
         }
      }

      return this;
   }
   
   /**
    * Makes the panel opaque and gives it a 2-pixel empty border.
    */
   private void jbInit() throws Exception
   {
      this.setOpaque(true);
      border1 = BorderFactory.createEmptyBorder(2, 2, 2, 2);
      this.setBorder(border1);
   }
   
   public MyTableCellContext getCellContext() { return cellContext; }
   public void setCellContext(MyTableCellContext cellContext) { this.cellContext = cellContext; }
   public int getAlignement() { return alignement; }
   public void setAlignement(int alignement) { this.alignement = alignement; }
   public String getColumnTTip() { return columnTTip; }
   public void setColumnTTip(String columnTTip) { this.columnTTip = columnTTip; }
   public Font getMyFont() { return myFont; }
}

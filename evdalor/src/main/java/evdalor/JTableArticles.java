/*
 * A Swing table of article rows with eight columns, each given fixed width bounds, a renderer and,
 * for columns 0 to 5, an editor; every renderer's context flags a cell when column 6 of its row
 * parses to a negative number. Column 1 is not edited in place: typing a printable key or
 * double-clicking there calls editCol2, which floats a BeTextLayer box over column 1 of the
 * visible area. The inEditionCol2 flag, checked under inEditionSync, keeps to one box at a time
 * and routes later keys into it. Leaving the box by next or previous field commits its text
 * through changeValue, refocuses the table and synthesizes Tab or Shift+Tab, while cancel only
 * releases the flag.
 */
package evdalor;

import evdalor.etable.MyTable;
import evdalor.etable.MyTableCellContext;
import evdalor.etable.MyTableCellRenderer;

import prirara.BeTextLayer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class JTableArticles extends MyTable
{
  private MyTableCellContext defaultContext = new MyTableCellContext()
  {
    // Ignores col and reads column 6 of the same row, so all cells of a row flag together; null
    // gives no alarm, and a non-String value there would throw ClassCastException.
    public boolean testAlarm(JTable table,int row,int col)
    {
      Object obj=table.getValueAt(row,6);
      if(obj!=null)
      {
        return Compta.parse((String)obj) < 0;
      }
      return false;
    }
  };

  private MyTableCellContext col2Context = new MyTableCellContext()
  {
    public boolean testAlarm(JTable table,int row,int col)
    {
      Object obj=table.getValueAt(row,6);
      if(obj!=null)
      {
        return Compta.parse((String)obj) < 0;
      }
      return false;
    }
  };

  private MyTableCellContext manqueContext = new MyTableCellContext()
  {
    public boolean testAlarm(JTable table,int row,int col)
    {
      Object obj=table.getValueAt(row,6);
      if(obj!=null)
      {
        return Compta.parse((String)obj) < 0;
      }
      return false;
    }
  };

  /**
   * Column 6 gets tcrColRight_manque and column 1 gets tcrCol2; every other renderer shares
   * defaultContext, so a change made through one of their contexts reaches them all.
   */
  private MyTableCellRenderer tcrColRight = new MyTableCellRenderer(defaultContext);
  private MyTableCellRenderer tcrColLeft = new MyTableCellRenderer(defaultContext);
  private MyTableCellRenderer tcrCol2 = new MyTableCellRenderer(col2Context);
  private MyTableCellRenderer tcrColCenter = new MyTableCellRenderer(defaultContext);
  private MyTableCellRenderer tcrColRight_manque = new MyTableCellRenderer(manqueContext);

  public JTableArticles(
        Object rowData[][],
        Object columnNames[]
        )
  {
    super(rowData,columnNames);
    tcrColRight.setAlignement(javax.swing.SwingConstants.RIGHT);
    tcrColRight_manque.setAlignement(javax.swing.SwingConstants.RIGHT);
    // Column 6 is shown right-aligned with no editor installed below.
    tcrColRight_manque.getCellContext().setEditable(false);
    tcrColLeft.setAlignement(javax.swing.SwingConstants.LEFT);
    tcrCol2.setAlignement(javax.swing.SwingConstants.LEFT);
    // Column 1 text is changed only through the overlay opened by editCol2.
    tcrCol2.getCellContext().setEditable(false);
    tcrColCenter.setAlignement(javax.swing.SwingConstants.CENTER);
    // Column 1 gets the widest bounds, 330 to 1024, because the overlay box is sized from its
    // current width.
    getColumnModel().getColumn(0).setMinWidth(70);
    getColumnModel().getColumn(0).setMaxWidth(200);
    getColumnModel().getColumn(1).setMinWidth(330);
    getColumnModel().getColumn(1).setMaxWidth(1024);
    getColumnModel().getColumn(2).setMinWidth(70);
    getColumnModel().getColumn(2).setMaxWidth(100);
    getColumnModel().getColumn(3).setMinWidth(70);
    getColumnModel().getColumn(3).setMaxWidth(100);
    getColumnModel().getColumn(4).setMinWidth(70);
    getColumnModel().getColumn(4).setMaxWidth(100);
    getColumnModel().getColumn(5).setMinWidth(70);
    getColumnModel().getColumn(5).setMaxWidth(100);
    getColumnModel().getColumn(6).setMinWidth(70);
    getColumnModel().getColumn(6).setMaxWidth(100);
    getColumnModel().getColumn(7).setMinWidth(70);
    getColumnModel().getColumn(7).setMaxWidth(100);
    getColumnModel().getColumn(0).setCellRenderer(tcrColCenter);
    getColumnModel().getColumn(0).setCellEditor(new MyDefaultCellEditor());
    getColumnModel().getColumn(1).setCellRenderer(tcrCol2);
    getColumnModel().getColumn(1).setCellEditor(new MyDefaultCellEditor());
    getColumnModel().getColumn(2).setCellRenderer(tcrColRight);
    getColumnModel().getColumn(2).setCellEditor(new MyDefaultCellEditor());
    getColumnModel().getColumn(3).setCellRenderer(tcrColRight);
    getColumnModel().getColumn(3).setCellEditor(new MyDefaultCellEditor());
    getColumnModel().getColumn(4).setCellRenderer(tcrColRight);
    getColumnModel().getColumn(4).setCellEditor(new MyDefaultCellEditor());
    getColumnModel().getColumn(5).setCellRenderer(tcrColRight);
    getColumnModel().getColumn(5).setCellEditor(new MyDefaultCellEditor());
    // Column 6, the value every alarm test reads, and column 7 get renderers but no editor.
    getColumnModel().getColumn(6).setCellRenderer(tcrColRight_manque);
    getColumnModel().getColumn(7).setCellRenderer(tcrColRight);
  }

  /**
   * Values must be Strings or null. Column 1 loses trailing <BR> tags in any case, trimming after
   * each cut: " abc <br><BR> " becomes "abc <br><BR>", then "abc <br>", then "abc".
   */
  public void setValueAt(Object text,int row,int col)
  {
    String str = (String)text;
    if(str!=null) {
      str=str.trim();
      if(col==1) {
        while(str.toUpperCase().endsWith("<BR>")) {
          str=str.substring(0,str.length()-4).trim();
        }
      }
    }
    super.setValueAt(str,row,col);
  }

  /**
   * The old value is read before setValueAt so the "Description" event carries old and new; the
   * event holds the untrimmed text, and PropertyChangeSupport sends nothing when both are equal
   * and non-null.
   */
  public void changeValue(int row, int col, String text)
  {
    String tx = (String)getValueAt(row,col);
    setValueAt(text,row,col);
    firePropertyChange("Description",tx,text);
  }

  private boolean inEditionCol2=false;
  private Object inEditionSync=new Object();
  private BeTextLayer currentBox=null;

  /**
   * The whole check-and-open runs under inEditionSync, so a second call while a box is open only
   * forwards its key to currentBox.
   */
  public void editCol2(int row,int col,char keytyped) {

    synchronized(inEditionSync) {
      if(inEditionCol2==false) {
        inEditionCol2=true;
        // A null cell opens an empty box.
        String tx = (String)getValueAt(row,col);
        if(tx==null) {
          tx="";
        }
        // Final copies are needed by the anonymous box and the runnables it queues.
        final int tableRow = row;
        final int tableCol = col;
        final JTableArticles jT = this;
        final BeTextLayer box = new BeTextLayer(PZ.application) {
          public void goNextField() {
            super.goNextField();
            // The text is captured now, before the queued runnables run.
            final String nwText=getText();
            // invokeLater runs these three runnables in order: commit and clear the flag, give
            // focus back to the table, then send Tab so focus moves on from the table rather than
            // from the box.
            SwingUtilities.invokeLater(new Runnable()
            {
              public void run()
              {
                jT.currentBox=null;
                jT.inEditionCol2=false;
                jT.changeValue(tableRow,tableCol,nwText);
              }
            });
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                jT.grabFocus();
              }
            });
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                try {
                  Robot robot = new Robot();
                  robot.setAutoDelay(robot.getAutoDelay());
                  robot.keyPress(KeyEvent.VK_TAB);
                  robot.keyRelease(KeyEvent.VK_TAB);
                }catch(Exception ex) {
                  ex.printStackTrace();
                }
              }
            });
          }
          // Same sequence as goNextField, but pressing Shift around Tab moves focus backward.
          public void goPredField() {
            super.goPredField();
            final String nwText=getText();
            SwingUtilities.invokeLater(new Runnable()
            {
              public void run()
              {
                jT.currentBox=null;
                jT.inEditionCol2=false;
                jT.changeValue(tableRow,tableCol,nwText);
              }
            });
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                jT.grabFocus();
              }
            });
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                try {
                  Robot robot = new Robot();
                  robot.setAutoDelay(robot.getAutoDelay());
                  robot.keyPress(KeyEvent.VK_SHIFT);
                  robot.keyPress(KeyEvent.VK_TAB);
                  robot.keyRelease(KeyEvent.VK_TAB);
                  robot.keyRelease(KeyEvent.VK_SHIFT);
                }catch(Exception ex) {
                  ex.printStackTrace();
                }
              }
            });
          }
          // Cancel releases the box at once and leaves the cell value unchanged.
          public void cancelField() {
            super.cancelField();
            jT.currentBox=null;
            jT.inEditionCol2=false;
            jT.grabFocus();
          }
          public boolean isFollowActionSet() {
            return true;
          }
          // Recomputes the geometry used in editCol2 and only resizes, moves and revalidates when
          // size or location differ, so repeated calls with nothing changed cost no layout.
          public void followAction() {
            Dimension boxSize = new Dimension(jT.getColumnModel().getColumn(1).getWidth()-1,(int)jT.getVisibleRect().getHeight());

            Point parentLoc = PZ.application.getLayeredPane().getLocationOnScreen();
            Point frmLoc = jT.getLocationOnScreen();
            frmLoc.translate(0-((int)parentLoc.getX()),0-((int)parentLoc.getY()));
            frmLoc.translate((jT.getColumnModel().getColumn(0).getWidth()),(int)jT.getVisibleRect().getY());

            Dimension oldSize=this.getSize();
            Point oldLoc=this.getLocation();

            if(oldSize.getWidth()!=boxSize.getWidth() ||
               oldSize.getHeight()!=boxSize.getHeight() ||
               frmLoc.getX()!=oldLoc.getX() ||
               frmLoc.getY()!=oldLoc.getY())
            {
              System.out.println("FollowAction: boxSize="+boxSize); // DEBUG
              System.out.println("              frmLoc ="+frmLoc); // DEBUG
              this.setSize(boxSize);
              this.setLocation(frmLoc);
              this.revalidate();
            }
          }
        };
        JButton jB=box.getAltButton();
        jB.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            // The popup's postInsertion puts focus back in the text area after something is
            // inserted.
            ArticleDetailsPopupMenu cppm=new ArticleDetailsPopupMenu() {
              public void postInsertion(JTextArea jTextArea) {
                jTextArea.requestFocus();
              }
            };
            cppm.extend();
            cppm.setJTextArea(box.getEditorPane());
            // The popup appears at two thirds of the button; integer division runs first, so a 30
            // by 24 button gives offsets 20 and 16.
            cppm.show(box.getToolPanel(),(int)(jB.getX()+jB.getWidth()/3*2),(int)(jB.getY()+jB.getHeight()/3*2));
          }
        });
        box.setAltButtonVisible(true);
        currentBox = box;
        box.setFont(tcrCol2.getMyFont());
        // Stored text writes line breaks as "{N}"; they become real newlines for editing.
        box.setText(Options.replaceCSeq(tx,"{N}","\n"));

        // One pixel narrower than column 1 and as tall as the table's visible rectangle.
        Dimension boxSize = new Dimension(getColumnModel().getColumn(1).getWidth()-1,(int)getVisibleRect().getHeight());
        box.setSize(boxSize);
        PZ.application.getSize();

        // The box is placed in layered pane coordinates: screen position of the table minus that
        // of the layered pane, then right by column 0's width and down by the visible top. Table
        // at (300,200), pane at (100,50), column 0 80 wide, visible y 40 gives (280,190).
        Point parentLoc = PZ.application.getLayeredPane().getLocationOnScreen();
        Point frmLoc = this.getLocationOnScreen();
        frmLoc.translate(0-((int)parentLoc.getX()),0-((int)parentLoc.getY()));
        frmLoc.translate((getColumnModel().getColumn(0).getWidth()),(int)getVisibleRect().getY());

        box.setLocation(frmLoc);

        this.revalidate();
        box.setVisible(true);
        // A char of 0 means a double-click opened the box, so nothing is inserted.
        if(keytyped!=0) {
          System.out.println("BeTextLayer Deffered Key: '"+(char)keytyped+"'");
          final char ktyped = keytyped;
          final BeTextLayer cbox=currentBox;
          // Deferred until the box is shown; selecting an empty range at the caret and replacing
          // it inserts the key at the caret.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              try {
                cbox.getEditorPane().select(cbox.getEditorPane().getCaretPosition(),cbox.getEditorPane().getCaretPosition());
                cbox.getEditorPane().replaceSelection(""+ktyped);
              }catch(Exception ex) {
                ex.printStackTrace();
              }
            }
          });
        }
      }else {
        // Box already open: the key goes into currentBox at its caret instead of opening another.
        if(keytyped!=0) {
          System.out.println("BeTextLayer Deffered Key: '"+(char)keytyped+"'");
          final char ktyped = keytyped;
          final BeTextLayer cbox=currentBox;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              try {
                cbox.getEditorPane().select(cbox.getEditorPane().getCaretPosition(),cbox.getEditorPane().getCaretPosition());
                cbox.getEditorPane().replaceSelection(""+ktyped);
              }catch(Exception ex) {
                ex.printStackTrace();
              }
            }
          });
        }
      }
    }
  }

  public void onKeyTyped(java.awt.event.KeyEvent e,int row,int col) {
    // Characters below space, such as backspace, tab or enter, do not open the editor.
    if(col==1 && e.getKeyChar()>=' ') {
      editCol2(row,col,e.getKeyChar());
    }
  }

  public void onMouseClicked(java.awt.event.MouseEvent e,int row,int col) {
    // Only a double-click on column 1 opens the box, and it starts without an inserted key.
    if(col==1 && e.getClickCount()==2) {
      System.out.println("Double Click on "+row+","+col);
      editCol2(row,col,(char)0);
    }
  }

}

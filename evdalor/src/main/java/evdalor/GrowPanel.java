/*
 * Stacks labelled rows and titles in a FlowLayout panel whose preferred width sets each row's
 * width and whose height grows with every row. The create methods build a row and fill its title
 * and content. The add overloads size the row to the panel width, record it in inners and call
 * autoresize before placing it. autoresize aligns all titles to the widest one and recomputes the
 * panel height. Once a scroll pane is set with setJsMaster, autoresize also refreshes its
 * viewport.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GrowPanel extends JPanel  {
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Rows in insertion order; the title-width and height passes read this list, not the container's
   * children.
   */
  Vector inners = new Vector();
  /**
   * Scroll pane refreshed by autoresize; while null, resizing only changes this panel.
   */
  JScrollPane jsMaster = null;

  public GrowPanel() {
    try  {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    setLayout(flowLayout1);
  }
  
  public NamedLabel createNamedLabel(String title, String value) {
    NamedLabel nl = new NamedLabel();
    nl.setTitle(title);
    nl.setContent(value);
    return nl;
  }
  
  public NamedColor createNamedColor(String title, Color value) {
    NamedColor nl = new NamedColor();
    nl.setTitle(title);
    nl.setContentColor(value);
    // Content is an empty string, so the row shows its colour rather than text.
    nl.setContent("");
    return nl;
  }
  
  public NamedTitle createNamedTitle(String title) {
    NamedTitle nl = new NamedTitle();
    nl.setContent(title);
    return nl;
  }
  
  public void add(SelectedEntryButton nl) {
    Dimension d = getPreferredSize();
    Dimension od = nl.getPreferredSize();
    // Example: a preferred width of 300 and the default FlowLayout hgap of 5 give a row 290 wide,
    // so FlowLayout puts one row per line; the row keeps its own height.
    od.setSize(d.getWidth()-flowLayout1.getHgap()*2,od.getHeight());
    nl.setPreferredSize(od);
    inners.addElement(nl);
    // The row is already in inners, so its height counts in autoresize before it joins the
    // container.
    autoresize();
    // This is the two-argument Container.add, so it does not come back into these typed overloads.
    add(nl,null);
  }
  public void add(NamedLabel nl) {
    Dimension d = getPreferredSize();
    Dimension od = nl.getPreferredSize();
    od.setSize(d.getWidth()-flowLayout1.getHgap()*2,od.getHeight());
    nl.setPreferredSize(od);
    inners.addElement(nl);
    autoresize();
    add(nl,null);
  }
  public void add(NamedTitle nl) {
    Dimension d = getPreferredSize();
    Dimension od = nl.getPreferredSize();
    od.setSize(d.getWidth()-flowLayout1.getHgap()*2,od.getHeight());
    nl.setPreferredSize(od);
    inners.addElement(nl);
    autoresize();
    add(nl,null);
  }
  public void add(NamedColor nl) {
    Dimension d = getPreferredSize();
    Dimension od = nl.getPreferredSize();
    od.setSize(d.getWidth()-flowLayout1.getHgap()*2,od.getHeight());
    nl.setPreferredSize(od);
    inners.addElement(nl);
    autoresize();
    add(nl,null);
  }
  public NamedTextField createNamedTextField(String title, String value) {
    NamedTextField nl = new NamedTextField();
    nl.setTitle(title);
    nl.setContent(value);
    return nl;
  }

  public void add(NamedTextField nl) {
    Dimension d = getPreferredSize();
    Dimension od = nl.getPreferredSize();
    od.setSize(d.getWidth()-flowLayout1.getHgap()*2,od.getHeight());
    nl.setPreferredSize(od);
    inners.addElement(nl);
    autoresize();
    add(nl,null);
  }
  /**
   * Rows of an unmatched type, such as NamedTitle, count as width 0; an empty panel gives 0.
   */
  public int getMaxTitleWidth() {
    int res=0;
    for(int i=0;i<inners.size();i++) {
      Object o = inners.elementAt(i);
      int ow=0;
      if (o instanceof NamedLabel) ow = ((NamedLabel)o).getTitleWidth();
      else if (o instanceof NamedTextField) ow = ((NamedTextField)o).getTitleWidth();
      else if (o instanceof NamedButton) ow = ((NamedButton)o).getTitleWidth();
      else if (o instanceof NamedColor) ow = ((NamedColor)o).getTitleWidth();
      res = Math.max(res,ow);
    }
    return res;
  }
  public void setTitleWidth(int w) {
    for(int i=0;i<inners.size();i++) {
      Object o = inners.elementAt(i);
      if (o instanceof NamedLabel) ((NamedLabel)o).setTitleWidth(w);
      else if (o instanceof NamedTextField) ((NamedTextField)o).setTitleWidth(w);
      else if (o instanceof NamedButton) ((NamedButton)o).setTitleWidth(w);
      else if (o instanceof NamedColor) ((NamedColor)o).setTitleWidth(w);
    }
  }
  public void autoresize() {
    setTitleWidth(getMaxTitleWidth());
    // Height is one vgap above the first row plus each row's height and the vgap after it; with
    // vgap 5 and rows 20 and 30 high this gives 5+25+35 = 65.
    int h=flowLayout1.getVgap();
    for(int i=0;i<inners.size();i++) {
      h+=getInnerHeight(i)+flowLayout1.getVgap();
    }
    Dimension td = getPreferredSize();

    // Minimum, maximum, preferred and actual sizes are all set alike so the scroll pane cannot
    // stretch or shrink the panel away from the computed height.
    td.setSize(td.getWidth(),h);
    setMaximumSize(td);
    setMinimumSize(td);
    setPreferredSize(td);
    setSize(td);
    if (jsMaster!=null) {
      // Setting the view again and revalidating makes the scroll pane take up the new size and
      // scroll range.
      jsMaster.getViewport().setView(this);
      jsMaster.getViewport().revalidate();
      jsMaster.getViewport().repaint();
    }
  }

  public int getInnerHeight(int index) {
    int res = 1;
    Object o = inners.elementAt(index);
    if (o instanceof NamedLabel) {
      NamedLabel nl = (NamedLabel)o;
      res = (int)nl.getPreferredSize().getHeight();
    }
    else if (o instanceof NamedTextField) {
      NamedTextField nl = (NamedTextField)o;
      res = (int)nl.getPreferredSize().getHeight();
    }
    else if (o instanceof NamedButton) {
      NamedButton nl = (NamedButton)o;
      res = (int)nl.getPreferredSize().getHeight();
    }
    else if (o instanceof NamedColor) {
      NamedColor nl = (NamedColor)o;
      res = (int)nl.getPreferredSize().getHeight();
    }
    else if (o instanceof NamedTitle) {
      NamedTitle nl = (NamedTitle)o;
      res = (int)nl.getPreferredSize().getHeight();
    } else {
      // Any other element, such as a SelectedEntryButton, is read through JComponent.
      JComponent comp = (JComponent)o;
      res = (int)comp.getPreferredSize().getHeight();
    }
    return res;
  }

  public JScrollPane getJsMaster() {
    return jsMaster;
  }

  public void setJsMaster(JScrollPane jsMaster) {
    this.jsMaster = jsMaster;
  }

}

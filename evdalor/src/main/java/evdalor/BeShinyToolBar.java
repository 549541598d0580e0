/*
 * Lays out added components in a left-aligned row with no gaps, headed by a 34-pixel separator
 * that collapses or expands the bar when clicked. Each added component is also recorded in vComps
 * with a shown flag. _commit_expends_ hides every component when the bar is collapsed and, when it
 * is expanded, shows only those flagged as shown. It then fixes the bar's width to the sum of the
 * preferred widths of the visible components. Every add, setShown and setExpended call reruns this
 * commit.
 */
package evdalor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class BeShinyToolBar extends ShinyPanel {
  private FlowLayout flowLayout1 = new FlowLayout();
  private ShinySeparator component1 = new ShinySeparator();
  private boolean expended = true;


  public BeShinyToolBar() {
    
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setBackground(Color.lightGray);
    this.setBorder(null);
    this.setOpaque(false);
    this.setTagColor(Color.lightGray);
    this.setTagColorAlpha(255);
    this.setLeftConnected(true);
    this.setRightConnected(true);
    this.setLayout(flowLayout1);
    // setFixedWidth later keeps this height, so the height has to be set before the separator is
    // added below.
    this.setSize(new Dimension(400, 34));
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    component1.setMaximumSize(new Dimension(34, 34));
    component1.setMinimumSize(new Dimension(34, 34));
    component1.setExpended(true);
    component1.setDrawExpendIcon(true);
    component1.setPreferredSize(new Dimension(34, 34));
    component1.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        component1_mouseClicked(e);
      }
    });
    // This call goes through this class's add override, so the separator is tracked in vComps and
    // counted in the width like any other component.
    this.add(component1, null);
  }

  public LayoutManager getLayout() { return flowLayout1;}
  
  /**
   * Pins the minimum, maximum and preferred sizes to the same width at the current height, so the
   * layout cannot stretch or shrink the bar.
   */
  private void setFixedWidth (int width) {
    int h=getSize().height;
    setMinimumSize(new Dimension(width, h));
    setMaximumSize(new Dimension(width, h));
    setPreferredSize(new Dimension(width, h));
    
  }
  
  private void component1_mouseClicked(MouseEvent e) {
    setExpended(!isExpended());
  }
  // Applies the expanded state to every component, keeps the separator visible and resizes to fit
  private void _commit_expends_() {
    // A component flagged as not shown stays hidden even when the bar is expanded.
    for (int i=0;i<vComps.size();i++) {
      Component c=vComps.get(i);
      boolean isv=vComps.isShown(c);
      c.setVisible(isv?expended:false);
    }
    // The loop above hides the separator when the bar is collapsed, so it is forced back to keep a
    // handle for expanding again. When collapsed, only the separator is visible and the width
    // comes to its 34 pixels.
    component1.setVisible(true);
    component1.setExpended(expended);
    int w=0;
    for (int i=0;i<vComps.size();i++) {
      Component c=vComps.get(i);
      if (c.isVisible()) {
        w += c.getPreferredSize().width;
      }
    }
    setFixedWidth(w);
  }
  public void setExpended(boolean expended) {
    this.expended = expended;
    _commit_expends_();
  }
  public boolean isExpended() {
    return expended;
  }

  private class CompNode {
    private Component component;
    private boolean shown;
    
    CompNode(Component component) {
      this.component=component;
      shown=true;
    }
    void setComponent(Component component) {this.component=component;}
    Component getComponent() {return component;}
    
    void setShown (boolean shown) {this.shown=shown;}
    boolean isShown() {return shown;}
  }
  private class VCompNodes {
    private Vector v=new Vector();
    VCompNodes() {
    }
    void add (Component component) {
      v.addElement(new CompNode(component));
    }
    Component get(int index) {
      return ((CompNode) v.elementAt(index)).getComponent();
    }
    /**
     * Matches by identity and updates only the first matching node, and a component that was never
     * added is ignored.
     */
    void setShown(Component component, boolean shown) {
      for (int i=0;i<v.size();i++) {
        CompNode n=(CompNode) v.elementAt(i);
        if (n.getComponent()==component) {n.setShown(shown);return;}
      }
    }
    boolean isShown(Component component) {
      for (int i=0;i<v.size();i++) {
        CompNode n=(CompNode) v.elementAt(i);
        if (n.getComponent()==component) {return n.isShown();}
      }
      // A component that was never added counts as not shown.
      return false;
    }
    int size() {return v.size();}
  }
  private VCompNodes vComps = new VCompNodes();
  public Component add(Component comp) {
    // A new component is tracked with its shown flag set to true, so it appears at once if the bar
    // is expanded.
    vComps.add(comp);
    super.add(comp);
    _commit_expends_();
    return comp;
  }
  public void add(Component comp, Object constraints) {
    vComps.add(comp);
    super.add(comp, constraints);
    _commit_expends_();
  }

  public void setShown(Component component, boolean shown) {
    vComps.setShown(component, shown);
    _commit_expends_();
  }
  public boolean isShown(Component component) {
    return vComps.isShown(component);
  }

}

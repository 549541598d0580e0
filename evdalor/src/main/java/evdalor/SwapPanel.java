/*
 * A panel that keeps a list of child components and shows at most one of them. add stores a
 * component hidden. setVisibleComponent removes the current Swing children, hides the previous
 * choice, then adds and shows the new one, or the shared blank page vide when given null. The
 * layout is fixed at construction and later setLayout calls are ignored.
 */
package evdalor;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JPanel;

public
class SwapPanel
extends JPanel
{


  Vector childPanels = new Vector();
  Component visibleComponent = null;
  /**
   * Static, so one blank page is shared by every SwapPanel; a Swing component has only one parent,
   * so adding it to a second panel removes it from the first.
   */
  static SwapPanelPage vide = new SwapPanelPage();
  SwapLayout layout = new SwapLayout();

  /**
   * Every constructor ignores its arguments and uses the SwapLayout with zero gaps.
   */
  public SwapPanel(boolean isDoubleBuffered) {
    this();
  }

  public SwapPanel(LayoutManager layout, boolean isDoubleBuffered) {
    this();
  }

  public SwapPanel(LayoutManager layout) {
    this();
  }
  public SwapPanel(){
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    layout.setVgap(0);
    layout.setHgap(0);
    vide.setOpaque(false);
    this.setOpaque(false);
    // This must go to super.setLayout, because this class's own setLayout discards every request.
    super.setLayout(layout);
  }

  public void setLayout( LayoutManager mgr){
    System.out.println("Tentative de modification Layout SwapPanel...");
  }


  public void setComponentShown(Component comp, boolean shown) {
      if (comp instanceof SwapPanelPage) {
        SwapPanelPage spp = (SwapPanelPage)comp;
        spp.setShown( shown );
      } else {
        comp.setVisible( shown );
      }
    }

  public Component add( Component comp ) {
    if( comp != null ){
      setComponentShown( comp, false );
      this.childPanels.addElement( comp );
    }
    // Rebuilds the view with the current choice, so a newly added component stays hidden until it
    // is passed to setVisibleComponent.
    setVisibleComponent(getVisibleComponent());
    return comp;
  }

  public void add( Component comp, Object constraints ){
    add( comp );
  }

  public Component getVisibleComponent() {
    return visibleComponent;
  }

  public void setVisibleComponent(Component visibleComponent) {
      this.removeAll();
    if (this.visibleComponent!=null) setComponentShown(this.visibleComponent,false);

    this.visibleComponent = visibleComponent;

    if (this.visibleComponent!=null) {
      super.add(this.visibleComponent,null);
      setComponentShown(this.visibleComponent,true);
    }else{
      super.add(vide,null);
      setComponentShown(vide,true);
    }

    revalidate();
    repaint();
  }

  /**
   * Indexes childPanels, not the Swing children; an index past the end returns null, while a
   * negative index reaches Vector.elementAt and throws.
   */
  public Component getComponentAt(int index){
    Component obj = null;
    if( index < childPanels.size() )
      obj = (Component)childPanels.elementAt( index );
    return obj;
  }

  public int getComponentsCount(){
    return childPanels.size();
  }
}

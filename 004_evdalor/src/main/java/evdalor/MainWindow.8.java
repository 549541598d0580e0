/*
 * Routes Swing events from the window's buttons, menu items and panels to handler methods on a
 * MainWindow instance. Each inner class stores one MainWindow reference received through its
 * constructor, and its listener method passes the unchanged event to exactly one handler on that
 * reference. Action adapters implement ActionListener and fire when a control is activated.
 * Component adapters extend ComponentAdapter and react only to the visibility callbacks they
 * override. Nothing is forwarded until an adapter is registered with addActionListener or
 * addComponentListener, and every call then runs on the Swing event dispatch thread.
 */
package evdalor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JFrame;

/*
 * Private listener adapter classes that forward Swing action and component
 * events to the window's handler methods.
 */
public class MainWindow extends JFrame {

  /**
   * Each instance of this non-static inner class already holds an implicit link to the MainWindow
   * that created it. The forwarding uses the explicit adaptee field instead, so the handler runs
   * on whichever window was passed to the constructor.
   */
  private class MainWindow_jMenuItem24_actionAdapter
      implements ActionListener {
    /**
     * Set once by the constructor and never reassigned here. A null argument is accepted without
     * complaint, and the failure shows up only later as a NullPointerException inside
     * actionPerformed.
     */
    MainWindow adaptee;

    /**
     * Only stores the reference and has no side effects, so building an adapter does nothing until
     * it is added to a component as a listener.
     */
    MainWindow_jMenuItem24_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Swing calls this once per registration each time the item fires. Adding the same adapter
     * twice therefore runs the handler twice for a single selection.
     */
    public void actionPerformed(ActionEvent e) {
      // The event object is passed through untouched, so the handler can read getSource or
      // getActionCommand to find out which control fired.
      adaptee.jMenuItem24_actionPerformed(e);
    }
  }

  /**
   * Same shape as the jMenuItem24 adapter. The handler name is written literally in the call
   * below, so renaming jMenuItem25_actionPerformed means editing this call too, or the class no
   * longer compiles.
   */
  private class MainWindow_jMenuItem25_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem25_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem25_actionPerformed(e);
    }
  }

  /**
   * Exactly one handler per adapter. Sharing this adapter between several menu items would send
   * all of their selections to jMenuItem26_actionPerformed.
   */
  private class MainWindow_jMenuItem26_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem26_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem26_actionPerformed(e);
    }
  }

  /**
   * Button adapters follow the same pattern as the menu-item ones; a mouse click, a keyboard
   * activation or a programmatic doClick all arrive here as the same kind of ActionEvent.
   */
  private class MainWindow_jButton33_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jButton33_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * This runs on the event dispatch thread. Any slow work in jButton33_actionPerformed blocks
     * repainting and input for the whole window until it returns.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton33_actionPerformed(e);
    }
  }

  /**
   * Forwards to jButton38_actionPerformed with the event unchanged; no filtering or state is kept
   * in the adapter itself.
   */
  private class MainWindow_jButton38_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jButton38_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton38_actionPerformed(e);
    }
  }

  /**
   * The handler name keeps the capitalization of ArticlesGUIButton exactly, and the call must
   * match it character for character.
   */
  private class MainWindow_ArticlesGUIButton_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_ArticlesGUIButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.ArticlesGUIButton_actionPerformed(e);
    }
  }

  /**
   * Forwards selections to jMenuItem2_actionPerformed on the stored window.
   */
  private class MainWindow_jMenuItem2_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem2_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem2_actionPerformed(e);
    }
  }

  /**
   * Forwards selections to jMenuItem42_actionPerformed; like the others, it holds no state besides
   * the target window.
   */
  private class MainWindow_jMenuItem42_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem42_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem42_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem44_actionPerformed.
   */
  private class MainWindow_jMenuItem44_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem44_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem44_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem71_actionPerformed.
   */
  private class MainWindow_jMenuItem71_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem71_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem71_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to documentsButton_actionPerformed; the adapter does nothing else, so any
   * enable or disable logic must live in the handler or on the button.
   */
  private class MainWindow_documentsButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_documentsButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.documentsButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to clientsButton_actionPerformed.
   */
  private class MainWindow_clientsButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_clientsButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.clientsButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to homeButton_actionPerformed.
   */
  private class MainWindow_homeButton_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_homeButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.homeButton_actionPerformed(e);
    }
  }

  /**
   * ComponentAdapter supplies empty bodies for resized, moved, shown and hidden. Because only
   * componentShown is overridden, size and position changes of the watched component are ignored.
   */
  private class MainWindow_clientGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_clientGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Fires when the component goes from hidden to visible, for example through setVisible(true).
     * Calling setVisible(true) again while it is already visible posts no new event. The event is
     * queued, so the handler runs after the code that changed visibility has returned.
     */
    public void componentShown(ComponentEvent e) {
      adaptee.clientGUI_componentShown(e);
    }
  }

  /**
   * Forwards only the shown transition to homeGUI_componentShown; hiding the component reaches no
   * handler.
   */
  private class MainWindow_homeGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_homeGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.homeGUI_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to documentGUI_componentShown.
   */
  private class MainWindow_documentGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_documentGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.documentGUI_componentShown(e);
    }
  }

  /**
   * Forwards clicks to jButtonTools_actionPerformed.
   */
  private class MainWindow_jButtonTools_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jButtonTools_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonTools_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to jButtonTBAide_actionPerformed.
   */
  private class MainWindow_jButtonTBAide_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jButtonTBAide_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonTBAide_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to generalButton_actionPerformed.
   */
  private class MainWindow_generalButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_generalButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.generalButton_actionPerformed(e);
    }
  }

  /**
   * Reacts only when the watched component becomes visible, and forwards that to
   * generalPanel_componentShown.
   */
  private class MainWindow_generalPanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_generalPanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.generalPanel_componentShown(e);
    }
  }

  /**
   * Forwards clicks to etatsButton_actionPerformed.
   */
  private class MainWindow_etatsButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_etatsButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.etatsButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to PlanifierButton_actionPerformed; the capital P must match the handler name
   * exactly.
   */
  private class MainWindow_PlanifierButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_PlanifierButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.PlanifierButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to CommentairesButton_actionPerformed.
   */
  private class MainWindow_CommentairesButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_CommentairesButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.CommentairesButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to NotesPersoButton_actionPerformed.
   */
  private class MainWindow_NotesPersoButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_NotesPersoButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.NotesPersoButton_actionPerformed(e);
    }
  }

  /**
   * Forwards the shown transition to etatsFacturePanel_componentShown.
   */
  private class MainWindow_etatsFacturePanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_etatsFacturePanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.etatsFacturePanel_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to abonnementPanel_componentShown.
   */
  private class MainWindow_abonnementPanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_abonnementPanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.abonnementPanel_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to commentairePane_componentShown.
   */
  private class MainWindow_commentairePane_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_commentairePane_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.commentairePane_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to notesPane_componentShown.
   */
  private class MainWindow_notesPane_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_notesPane_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.notesPane_componentShown(e);
    }
  }

  /**
   * Forwards the shown transition to documentPreviewPanel_componentShown.
   */
  private class MainWindow_documentPreviewPanel_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_documentPreviewPanel_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.documentPreviewPanel_componentShown(e);
    }
  }

  /**
   * Forwards clicks to DocPreviewButton_actionPerformed.
   */
  private class MainWindow_DocPreviewButton_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_DocPreviewButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.DocPreviewButton_actionPerformed(e);
    }
  }

  /**
   * Forwards the shown transition to articlesGUI_componentShown.
   */
  private class MainWindow_articlesGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_articlesGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.articlesGUI_componentShown(e);
    }
  }

  /**
   * Forwards to jMenuItem6_actionPerformed. The adapters for items 6 to 11 differ only in the
   * handler they call.
   */
  private class MainWindow_jMenuItem6_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem6_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem6_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem7_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem7_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem7_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem8_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem8_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem8_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem9_actionAdapter implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem9_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem9_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem10_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem10_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem10_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem11_actionAdapter
      implements ActionListener {
    MainWindow adaptee;

    MainWindow_jMenuItem11_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem11_actionPerformed(e);
    }
  }

  /**
   * This is the only adapter here that overrides two callbacks. Showing and then hiding the
   * watched component reaches the window as two separate calls, in that order.
   */
  private class MainWindow_startingGUI_componentAdapter
      extends ComponentAdapter {
    MainWindow adaptee;

    MainWindow_startingGUI_componentAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
      adaptee.startingGUI_componentShown(e);
    }

    /**
     * Fires when the component goes from visible to hidden, for example through setVisible(false).
     * It is not raised when the whole frame is closed or minimized, because that leaves the
     * component's own visibility flag unchanged.
     */
    public void componentHidden(ComponentEvent e) {
      adaptee.startingGUI_componentHidden(e);
    }
  }

  /**
   * Forwards to jMenuItem18_actionPerformed; this adapter and the ones after it keep the adaptee
   * private, which does not change how forwarding works.
   */
  private class MainWindow_jMenuItem18_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem18_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem18_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem20_actionPerformed.
   */
  private class MainWindow_jMenuItem20_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem20_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem20_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem19_actionPerformed.
   */
  private class MainWindow_jMenuItem19_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem19_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem19_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem21_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem21_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem21_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem22_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem22_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem22_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem27_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem27_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem27_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to beDocButton_actionPerformed.
   */
  private class MainWindow_beDocButton_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_beDocButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.beDocButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to dossierButton_actionPerformed.
   */
  private class MainWindow_dossierButton_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_dossierButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.dossierButton_actionPerformed(e);
    }
  }

  /**
   * Forwards clicks to echeanceButton_actionPerformed.
   */
  private class MainWindow_echeanceButton_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_echeanceButton_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.echeanceButton_actionPerformed(e);
    }
  }

  /**
   * Forwards to jMenuItem1_actionPerformed.
   */
  private class MainWindow_jMenuItem1_actionAdapter implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem1_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem1_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem23_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem23_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem23_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem28_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem28_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem28_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem29_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem29_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem29_actionPerformed(e);
    }
  }

  private class MainWindow_jMenuItem30_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem30_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem30_actionPerformed(e);
    }
  }

  /**
   * To wire up a new control, copy this shape: a field for the target window, a constructor that
   * stores it, and one listener method that calls a single handler with the event.
   */
  private class MainWindow_jMenuItem31_actionAdapter
      implements ActionListener {
    private MainWindow adaptee;

    MainWindow_jMenuItem31_actionAdapter(MainWindow adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem31_actionPerformed(e);
    }
  }
}

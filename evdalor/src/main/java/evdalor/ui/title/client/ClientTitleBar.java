/*
 * Builds a Swing title bar for browsing client records. It has a fixed-width toolbar on the east
 * side with three buttons that open lists or a search, and a center strip where first and previous
 * buttons sit on the left, a label in the middle and next and last buttons on the right. Each
 * button's listener is a private adapter that calls a handler method, and each handler calls one
 * static AppAction method. setIdClient keeps the displayed client id and rewrites the label, and
 * the mouse wheel over the label steps previous or next, but only when the matching button is
 * enabled.
 */
package evdalor.ui.title.client;

import evdalor.AppAction;
import evdalor.BeShinyToolBar;
import evdalor.PZ;
import evdalor.ShinyButton;
import evdalor.ShinyPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ClientTitleBar extends JPanel {
  private FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Current client id as last passed to setIdClient; 0 is the "no client" value, which makes the
   * label ask for the client to be edited.
   */
  private long idClient = 0;
  private BorderLayout borderLayout1 = new BorderLayout();
  private BeShinyToolBar jPanel1 = new BeShinyToolBar();
  private ShinyButton jButton1 = new ShinyButton();
  private ShinyButton jButton2 = new ShinyButton();
  private ShinyButton jButton3 = new ShinyButton();
  private ShinyPanel jPanel2 = new ShinyPanel();
  private JPanel jPanel3 = new JPanel();
  private JPanel jPanel4 = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private GridLayout gridLayout2 = new GridLayout();
  private GridLayout gridLayout3 = new GridLayout();
  private ShinyButton jButton5 = new ShinyButton();
  private ShinyButton jButton6 = new ShinyButton();
  private ShinyButton jButton7 = new ShinyButton();
  private ShinyButton jButton8 = new ShinyButton();
  /**
   * These icons are loaded in field initializers, so they exist before jbInit runs. icon1 ends up
   * on jButton5 (first), icon3 on jButton6 (previous), icon4 on jButton7 (next) and icon2 on
   * jButton8 (last).
   */
  private ImageIcon icon1 = new ImageIcon(PZ.iconURL("ressources/model-go-first32.png"));
  private ImageIcon icon2 = new ImageIcon(PZ.iconURL("ressources/model-go-last32.png"));
  private ImageIcon icon3 = new ImageIcon(PZ.iconURL("ressources/model-go-previous32.png"));
  private ImageIcon icon4 = new ImageIcon(PZ.iconURL("ressources/model-go-next32.png"));

  /**
   * An exception thrown inside jbInit is only printed, so construction still succeeds and may
   * leave the panel partly built.
   */
  public ClientTitleBar() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Although declared after the constructor, this initializer runs before the constructor body, so
   * jbInit always finds a non-null label.
   */
  JLabel jLabel2 = new JLabel();
  private void jbInit() {
    // With zero gaps the three 34-pixel buttons take 3 × 34 = 102 pixels of the toolbar's
    // 136-pixel width, with no extra spacing between them.
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    setLayout(borderLayout1);
    jLabel2.setBackground(Color.black);
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 16));
    jLabel2.setForeground(Color.white);
    jLabel2.setOpaque(false);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setText(" Client");
    // Equal minimum, maximum and preferred sizes pin the toolbar at 136×34, so the BorderLayout
    // east slot does not stretch it horizontally.
    jPanel1.setMaximumSize(new Dimension(136, 34));
    jPanel1.setMinimumSize(new Dimension(136, 34));
    jPanel1.setOpaque(false);
    jPanel1.setPreferredSize(new Dimension(136, 34));
    jPanel1.setTagColor(Color.lightGray);
    jPanel1.setTagColorAlpha(255);
    jPanel1.setLeftConnected(true);
    jPanel1.setRightConnected(true);
    jPanel1.setBackground(Color.lightGray);
    jPanel1.setLayout(flowLayout1);
    jPanel1.setExpended(false);
    setBackground(Color.lightGray);
    setForeground(Color.white);
    // The minimum and preferred sizes are what an enclosing layout manager reads. The explicit
    // setSize only gives an initial size until the parent lays this panel out.
    setMinimumSize(new Dimension(120, 34));
    setOpaque(false);
    setPreferredSize(new Dimension(120, 34));
    setSize(new Dimension(615, 37));
    jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton2.setMouseOverReactive(true);
    jButton2.addActionListener(new ClientTitleBar_jButton2_actionAdapter(this));
    jButton2.setBackground(new Color(235, 231, 228));
    jButton2.setToolTipText("<html><p>Afficher la liste des clients<br>du plus récent au plus ancien...</p></html>");
    jButton2.setMaximumSize(new Dimension(34, 34));
    jButton2.setMinimumSize(new Dimension(34, 34));
    jButton2.setPreferredSize(new Dimension(34, 34));
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setLeftConnected(true);
    jButton1.setMouseOverReactive(true);
    jButton1.addActionListener(new ClientTitleBar_jButton1_actionAdapter(this));
    jButton1.setBackground(new Color(235, 231, 228));
    jButton1.setToolTipText(
       "<html><p>Afficher la liste des clients<br>dans l'ordre alphabétique...</p></html>");
    jButton1.setMaximumSize(new Dimension(34, 34));
    jButton1.setMinimumSize(new Dimension(34, 34));
    jButton1.setPreferredSize(new Dimension(34, 34));
    jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton3.setMouseOverReactive(true);
    jButton3.addActionListener(new ClientTitleBar_jButton3_actionAdapter(this));
    jButton3.setBackground(new Color(235, 231, 228));
    jButton3.setToolTipText(
        "<html><p>Recherchez un client sur base<br>de son numéro d'identification...</p></html>");
    jButton3.setMaximumSize(new Dimension(34, 34));
    jButton3.setMinimumSize(new Dimension(34, 34));
    jButton3.setPreferredSize(new Dimension(34, 34));
    jPanel2.setLayout(borderLayout2);
    // At its preferred 180-pixel width, the two 70-pixel side panels leave 180 − 70 − 70 = 40
    // pixels for the center label. Extra width given to this panel goes to the label.
    jPanel2.setMinimumSize(new Dimension(180, 32));
    jPanel2.setOpaque(false);
    jPanel2.setPreferredSize(new Dimension(180, 32));
    jPanel2.setTagColor(new Color(148, 148, 148));
    jPanel2.setTagColorAlpha(255);
    jPanel2.setLeftConnected(true);
    jPanel2.setRightConnected(true);
    jPanel2.setBackground(Color.black);
    // A GridLayout built with no arguments puts one column per component in a single row. The two
    // buttons added here therefore split the 70 pixels into 35 each, whatever their own preferred
    // sizes say.
    jPanel3.setMinimumSize(new Dimension(70, 32));
    jPanel3.setOpaque(false);
    jPanel3.setPreferredSize(new Dimension(70, 32));
    jPanel3.setLayout(gridLayout2);
    jPanel4.setMinimumSize(new Dimension(70, 32));
    jPanel4.setOpaque(false);
    jPanel4.setPreferredSize(new Dimension(70, 32));
    jPanel4.setLayout(gridLayout3);
    jButton5.setMaximumSize(new Dimension(32, 32));
    jButton5.setMinimumSize(new Dimension(32, 32));
    jButton5.setPreferredSize(new Dimension(32, 32));
    jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton5.setIconImage(icon1);
    jButton5.setText("");
    jButton5.setLeftConnected(true);
    jButton5.setMouseOverReactive(true);
    jButton5.setRightConnected(true);
    jButton5.setBackground(new Color(212, 208, 200));
    jButton5.addActionListener(new ClientTitleBar_jButton5_actionAdapter(this));
    // The 36-pixel sizes set here are not honored inside the grid, which still gives this button a
    // 35-pixel cell.
    jButton6.setMaximumSize(new Dimension(36, 32));
    jButton6.setMinimumSize(new Dimension(36, 32));
    jButton6.setPreferredSize(new Dimension(36, 32));
    jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton6.setIconImage(icon3);
    jButton6.setText("");
    jButton6.setLeftConnected(true);
    jButton6.setMouseOverReactive(true);
    jButton6.setRightConnected(true);
    jButton6.setBackground(new Color(212, 208, 200));
    jButton6.addActionListener(new ClientTitleBar_jButton6_actionAdapter(this));
    // jButton7 and jButton8 get no explicit sizes; the grid in jPanel4 sizes them the same way as
    // the left pair.
    jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton7.setIconImage(icon4);
    jButton7.setText("");
    jButton7.setLeftConnected(true);
    jButton7.setMouseOverReactive(true);
    jButton7.setRightConnected(true);
    jButton7.setBackground(new Color(212, 208, 200));
    jButton7.addActionListener(new ClientTitleBar_jButton7_actionAdapter(this));
    jButton8.setIconImage(icon2);
    jButton8.setText("");
    jButton8.setLeftConnected(true);
    jButton8.setMouseOverReactive(true);
    jButton8.setRightConnected(true);
    jButton8.setBackground(new Color(212, 208, 200));
    jButton8.addActionListener(new ClientTitleBar_jButton8_actionAdapter(this));
    // This replaces the " Client" text set above. The label keeps showing this text until
    // setIdClient is first called.
    jLabel2.setText("jLabel2");
    // The wheel listener sits on the label only, so scrolling navigates only while the pointer is
    // over the label area.
    jLabel2.addMouseWheelListener(new MouseWheelListener() {
      public void mouseWheelMoved(MouseWheelEvent e) {
        jLabel2_mouseWheelMoved(e);
      }
    });
    // The toolbar goes east and the navigation panel goes center. The center panel therefore takes
    // all width the toolbar does not use.
    add(jPanel1,  BorderLayout.EAST);
    // jButton1 already has its left side connected, so after these calls all three toolbar buttons
    // are connected on both sides.
    jButton1.setRightConnected(true);
    jButton2.setLeftConnected(true);
    jButton2.setRightConnected(true);
    jButton3.setLeftConnected(true);
    jButton3.setRightConnected(true);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    jPanel1.add(jButton3, null);
    add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.WEST);
    jPanel3.add(jButton5, null);
    jPanel3.add(jButton6, null);
    jPanel2.add(jPanel4, BorderLayout.EAST);
    jPanel4.add(jButton7, null);
    jPanel4.add(jButton8, null);
    jPanel2.add(jLabel2, BorderLayout.CENTER);
    // The toolbar button icons are set after the buttons are added to their panels; no other step
    // depends on this order.
    jButton2.setIconImage(new ImageIcon(PZ.iconURL("ressources/model-list-revnum32.png")));
    jButton1.setIconImage(new ImageIcon(PZ.iconURL("ressources/model-list-alpha32.png")));
    jButton3.setIconImage(new ImageIcon(PZ.iconURL("ressources/search-id32.png")));
  }
  
  /**
   * Toggles all seven buttons together, navigation included. Because the wheel handler checks
   * jButton6 and jButton7, disabling here also stops wheel navigation. The label itself is not
   * disabled.
   */
  public void setAllEnabled(boolean status) {
  	jButton1.setEnabled(status);
  	jButton2.setEnabled(status);
  	jButton3.setEnabled(status);
  	jButton5.setEnabled(status);
  	jButton6.setEnabled(status);
  	jButton7.setEnabled(status);
  	jButton8.setEnabled(status);
  	
  }

  /**
   * The handlers ignore the event and pass no state. Any effect comes entirely from the static
   * AppAction calls.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
  	AppAction.showClientsList_ALPHA(); 
  }

  public void jButton2_actionPerformed(ActionEvent e) {
    AppAction.showClientsList_ORD();  	
  }

  public void jButton3_actionPerformed(ActionEvent e) {
  	AppAction.searchClientId();
  }

  /**
   * Each adapter keeps the ClientTitleBar it was given and forwards actionPerformed to one
   * handler. They are built with this in jbInit, so the adaptee is the enclosing panel.
   */
  private class ClientTitleBar_jButton1_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton1_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class ClientTitleBar_jButton2_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton2_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  private class ClientTitleBar_jButton3_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton3_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton3_actionPerformed(e);
    }
  }

  /**
   * The navigation handlers are package-private, unlike the public toolbar handlers, but they
   * forward to AppAction in the same way.
   */
  void jButton5_actionPerformed(ActionEvent e) {
  	AppAction.showFirstClient();
  }

  void jButton6_actionPerformed(ActionEvent e) {
  	AppAction.showPreviousClient();
  }

  void jButton7_actionPerformed(ActionEvent e) {
  	AppAction.showNextClient();
  }

  void jButton8_actionPerformed(ActionEvent e) {
  	AppAction.showLastClient();
  }

  private class ClientTitleBar_jButton5_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton5_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton5_actionPerformed(e);
    }
  }

  private class ClientTitleBar_jButton6_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton6_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton6_actionPerformed(e);
    }
  }

  private class ClientTitleBar_jButton7_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton7_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton7_actionPerformed(e);
    }
  }

  private class ClientTitleBar_jButton8_actionAdapter implements ActionListener {
    ClientTitleBar adaptee;

    ClientTitleBar_jButton8_actionAdapter(ClientTitleBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton8_actionPerformed(e);
    }
  }
  
	/**
	 * Returns the id from the most recent setIdClient call, or 0 if it was never called.
	 */
	public long getIdClient() {
		return idClient;
	}
	
	/**
	 * The id is shown as given and is not checked against the list. For example, with id 5 and 12
	 * entries in PZ.clients the label reads "Client 5 de 12". The count is read only when this
	 * method runs, so the label does not change later if the list grows or shrinks.
	 */
	public void setIdClient(long idClient) {
		this.idClient = idClient;
		
		if (this.idClient == 0L) {
			jLabel2.setText("[Editez le client]");
		} else {
			jLabel2.setText("Client " + idClient + " de " + PZ.clients.size());
		}
		
	}

  /**
   * Called for every wheel event over the label; only the sign of the rotation matters here.
   */
  private void jLabel2_mouseWheelMoved(MouseWheelEvent e) {

    int notches = e.getWheelRotation();
    // Any zero rotation, which some devices report for fine scrolling, falls into the else branch
    // and moves to the next client; each event moves at most one client whatever the notch count,
    // so a fast spin of 3 notches still advances by only 1. It moves nowhere in a direction whose
    // button is currently disabled.
    if (notches < 0) {
      // Rotation vers le haut
      if (jButton6.isEnabled()) AppAction.showPreviousClient();
    } else if (jButton7.isEnabled()) {
      // Rotation vers le bas
      AppAction.showNextClient();
    }
    
  }


}

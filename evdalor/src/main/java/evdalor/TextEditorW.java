/*
 * A modal dialog for editing text in a BeTextPanel, owned by the application frame. Open loads a
 * file into the editor and Save writes the editor's body text to a file; neither ends the dialog.
 * Print and Email record their choice in State, copy the editor contents into source and bodyText,
 * and dispose the dialog, which releases setVisible(true) for the caller. The caller then reads
 * getSource and getBodyText. Cancel and the window's close button leave source and bodyText as
 * setSource left them.
 */
package evdalor;

import evdalor.html.HtmlDoc;

import prirara.BeTextPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class TextEditorW extends JDialog {
  JPanel jPanel1 = new JPanel();
  RoundButton jButton1 = new RoundButton();
  String source = new String();
  String bodyText = new String();
  Font bodyFont = null;
  RoundButton jButton2 = new RoundButton();
  JButton jButton40 = new JButton();
  /**
   * Outcome codes for State: cancel is the default, so a dialog closed without Print or Email
   * reports STATE_CANCEL.
   */
  final int STATE_CANCEL = 0;
  final int STATE_PRINT = 1;
  final int STATE_EMAIL = 2;
  int State = STATE_CANCEL;
  private RoundButton jButton3 = new RoundButton();
  private RoundButton jButton4 = new RoundButton();
  RoundButton jButton5 = new RoundButton();
  Border border1;
  BeTextPanel jEditorPane1 = new BeTextPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  /* FUSIONS */
  public static int FUSIONOBJ_NONE = 0;
  /**
   * Fusion-object kinds accepted by the second constructor; only FUSIONOBJ_DOCUMENT changes the
   * toolbar.
   */
  public static int FUSIONOBJ_DOCUMENT = 1;
  /**
   * Kind chosen at construction; it is read once, to decide whether the {fx} button is added.
   */
  int fusionObj = FUSIONOBJ_NONE;

  public TextEditorW() {
    super(PZ.application);
    jEditorPane1.forceOwnerFrame(PZ.application);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  
  /**
   * jbInit must run before addDocumentFusionMenu, because the {fx} button takes border1, which
   * jbInit creates.
   */
  public TextEditorW(int fusionObjType) {
    super(PZ.application);
    jEditorPane1.forceOwnerFrame(PZ.application);
    fusionObj = fusionObjType;
    try {
      jbInit();
      if (fusionObj == FUSIONOBJ_DOCUMENT) addDocumentFusionMenu();
    } catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  
  /**
   * Adds an {fx} button after a separator on the editor's tool panel. Clicking it opens a
   * CommentairesPopupMenu bound to the editor pane, whose postInsertion hands focus back to the
   * text area.
   */
  private void addDocumentFusionMenu() {
    jButton40.setBackground(Color.white);
    jButton40.setFont(new java.awt.Font("Dialog", 1, 18));
    jButton40.setForeground(Color.lightGray);
    jButton40.setBorder(border1);
    jButton40.setOpaque(false);
    jButton40.setToolTipText("Insérer un champ de fusion...");
    jButton40.setBorderPainted(false);
    jButton40.setContentAreaFilled(false);
    jButton40.setFocusPainted(false);
    jButton40.setText("{fx}");
    jButton40.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          CommentairesPopupMenu cppm = new CommentairesPopupMenu() {
            public void postInsertion(JTextArea jTextArea) {
              jTextArea.requestFocus();
            }
          };
          cppm.setJTextArea(jEditorPane1.getEditorPane());
          // The popup opens two thirds of the way into the button, using integer division: a 30x24
          // button at (100, 0) gives 100 + 30/3*2 = 120 and 0 + 24/3*2 = 16.
          cppm.show(jEditorPane1.getToolPanel(),
            jButton40.getX() + jButton40.getWidth() / 3 * 2,
            jButton40.getY() + jButton40.getHeight() / 3 * 2
          );
        }
      }
    );
    jEditorPane1.getToolPanel().addSeparator();
    jEditorPane1.getToolPanel().addComponent(jButton40);
  }
  
  /**
   * Builds the layout: the five buttons sit in a bottom row (Open, Save, Print, Email, Cancel) and
   * the editor fills the centre. The dialog is modal and disposes itself on close.
   */
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
    jButton1.setBackground(Color.white);
    jButton1.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton1.setMaximumSize(new Dimension(128, 21));
    jButton1.setMinimumSize(new Dimension(128, 21));
    jButton1.setPreferredSize(new Dimension(128, 21));
    jButton1.setText("Abandonner");
    jButton1.addActionListener(new TextEditorW_jButton1_actionAdapter(this));
    jPanel1.setMinimumSize(new Dimension(550, 31));
    jPanel1.setPreferredSize(new Dimension(550, 31));
    this.addWindowListener(new TextEditorW_this_windowAdapter(this));
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setModal(true);
    this.setSize(new Dimension(813, 496));
    jButton2.addActionListener(new TextEditorW_jButton2_actionAdapter(this));
    jButton2.setText("Imprimer");
    jButton2.addActionListener(new TextEditorW_jButton2_actionAdapter(this));
    jButton2.setPreferredSize(new Dimension(128, 21));
    jButton2.setMinimumSize(new Dimension(128, 21));
    jButton2.setMaximumSize(new Dimension(128, 21));
    jButton2.setBackground(Color.white);
    jButton2.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton3.setBackground(Color.white);
    jButton3.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton3.setMaximumSize(new Dimension(128, 21));
    jButton3.setMinimumSize(new Dimension(128, 21));
    jButton3.setPreferredSize(new Dimension(128, 21));
    jButton3.setText("Enregistrer");
    jButton3.addActionListener(new TextEditorW_jButton3_actionAdapter(this));
    jButton4.setBackground(Color.white);
    jButton4.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton4.setMaximumSize(new Dimension(128, 21));
    jButton4.setMinimumSize(new Dimension(128, 21));
    jButton4.setPreferredSize(new Dimension(128, 21));
    jButton4.setText("Ouvrir");
    jButton4.addActionListener(new TextEditorW_jButton4_actionAdapter(this));
    jButton5.setBackground(Color.white);
    jButton5.setFont(new java.awt.Font("Dialog", 0, 10));
    jButton5.setMaximumSize(new Dimension(128, 21));
    jButton5.setMinimumSize(new Dimension(128, 21));
    jButton5.setPreferredSize(new Dimension(128, 21));
    jButton5.setText("Email");
    jButton5.addActionListener(new TextEditorW_jButton5_actionAdapter(this));
    jPanel2.setMinimumSize(new Dimension(800, 87));
    jPanel2.setPreferredSize(new Dimension(800, 500));
    jEditorPane1.setBodyText("");
    jEditorPane1.setReturnResultsVisible(false);
    jEditorPane1.addFiller(440);
    // The editor font size comes from Options.defaultEditorFontSize, not from bodyFont.
    jEditorPane1.getEditorPane().setFont(new java.awt.Font("Dialog", 0, Options.defaultEditorFontSize));
    jPanel2.setLayout(borderLayout1);
    jPanel1.add(jButton4, null);
    jPanel1.add(jButton3, null);
    jPanel1.add(jButton2, null);
    jPanel1.add(jButton5, null);
    jPanel1.add(jButton1, null);
    jPanel2.add(jPanel1, BorderLayout.SOUTH);
    jPanel2.add(jEditorPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
  }
  
  /**
   * Stores the raw text as both source and bodyText, but the editor shows it after
   * HtmlDoc.checkBodyText. A cancelled dialog therefore returns exactly the string given here.
   */
  public void setSource(String source) {
    this.source = source;
    bodyText = source;
    jEditorPane1.setBodyText(HtmlDoc.checkBodyText(source));
  }

  public void settitle(String title) {
    this.setTitle(title);
  }

  /**
   * Called by the window adapter when the user closes the window.
   */
  void this_windowClosing(WindowEvent e) {
    // Closing via the window's close button keeps the current state
  }
  
  /**
   * Cancel leaves source and bodyText untouched before disposing.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    State = STATE_CANCEL;
    dispose();
  }

  /**
   * Print captures two forms of the content: source is the editor's unformatted text passed
   * through Options.replaceCSeq with a tab and a space, and bodyText is the panel's body text.
   */
  void jButton2_actionPerformed(ActionEvent e) {
    State = STATE_PRINT;
    source = Options.replaceCSeq(jEditorPane1.getEditorPane().getUnformattedText(), "\t", " ");
    bodyText = jEditorPane1.getBodyText();
    dispose();
  }
  
  /**
   * Saves the current body text, after checkBodyText, to a file the user picks. A null selection
   * means the dialog was cancelled and nothing is written.
   */
  void jButton3_actionPerformed(ActionEvent e) {
    SimpleFileDialog fdial = SimpleFileDialog.createSimpleFileDialog(
      "Enregistrer le fichier", PZ.getUserDir(), "Nouveau", ".txt"
    );
    fdial.setActionButton("Enregistrer...", 1);
    fdial.setVisible(true);
    File fname = fdial.getSelectedFile();
    if (fname != null) {
      try {
        // FileWriter uses the platform default charset; close runs in finally, so the file is
        // released even if write fails.
        FileWriter fw = new FileWriter(fname);
        try {
          fw.write(HtmlDoc.checkBodyText(jEditorPane1.getBodyText()));
        } finally {
          fw.close();
        }
        MsgBox.ok(PZ.application, "Enregistrer...", "OptionPane.informationIcon",
          "Le fichier a été enregistré.", "Continuer");
      } catch(IOException ex) {
        System.out.println("IOException error... Saving TXT File.");
        MsgBox.ok(PZ.application, "Enregistrer...", "OptionPane.errorIcon",
          "Problème lors de l'enregistrement du fichier.", "Abandonner");
      }
    }
    // Brings the editor back in front of the file dialog and message box.
    this.toFront();
  }

  /**
   * Loads a chosen file into the editor only. Source and bodyText do not change until Print or
   * Email.
   */
  void jButton4_actionPerformed(ActionEvent e) {
    SimpleFileDialog fdial = SimpleFileDialog.createSimpleFileDialog(
      "Ouvrir le fichier", PZ.getUserDir(), "Nouveau", ".txt"
    );
    fdial.setActionButton("Ouvrir...", 0);
    fdial.setVisible(true);
    File fname = fdial.getSelectedFile();
    if (fname != null) {
      try {
        String ntxt = "";
        FileReader fr = new FileReader(fname);
        BufferedReader br = new BufferedReader(fr);
        String line;
        boolean eof = false;
        try {
          // Each line gets "\n" appended, so line endings become "\n" and the last line gains one:
          // a file holding "a\r\nb" becomes "a\nb\n".
          while (!eof) {
            line = br.readLine();
            if (line == null) eof = true;
            else ntxt = ntxt.concat(line.concat("\n"));
          }
        } finally {
          br.close();
        }
        // Text read from disk goes through the same checkBodyText step as setSource.
        jEditorPane1.setBodyText(
          HtmlDoc.checkBodyText(ntxt)
        );
      } catch(IOException ex) {
        System.out.println("IOException error... Reading TXT File.");
        MsgBox.ok(PZ.application, "Ouvrir...", "OptionPane.errorIcon",
          "Problème lors de l'ouverture du fichier.", "Abandonner");
      }
    }
    this.toFront();
  }

  /**
   * Email captures the content exactly as Print does; only the State value differs.
   */
  void jButton5_actionPerformed(ActionEvent e) {
    State = STATE_EMAIL;
    source = Options.replaceCSeq(jEditorPane1.getEditorPane().getUnformattedText(), "\t", " ");
    bodyText = jEditorPane1.getBodyText();
    dispose();
  }

  public String getSource() {
    return source;
  }

  public String getBodyText() { return bodyText; }

  public Font getBodyFont() { return bodyFont; }

  /**
   * A null font is stored and returned by getBodyFont, but the panel keeps its current font.
   */
  public void setBodyFont(Font bodyFont) {
    this.bodyFont = bodyFont;
    if (bodyFont != null) jEditorPane1.setFont(this.bodyFont);
  }

  /**
   * Each adapter forwards its event to the matching package-private handler of the enclosing
   * dialog.
   */
  private class TextEditorW_jButton1_actionAdapter implements java.awt.event.ActionListener {
    TextEditorW adaptee;

    TextEditorW_jButton1_actionAdapter(TextEditorW adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class TextEditorW_jButton2_actionAdapter implements java.awt.event.ActionListener {
    TextEditorW adaptee;

    TextEditorW_jButton2_actionAdapter(TextEditorW adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  /**
   * Routes windowClosing to this_windowClosing; the disposal itself comes from DISPOSE_ON_CLOSE.
   */
  private class TextEditorW_this_windowAdapter extends java.awt.event.WindowAdapter {
    TextEditorW adaptee;

    TextEditorW_this_windowAdapter(TextEditorW adaptee) {
      this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
      adaptee.this_windowClosing(e);
    }
  }

  private class TextEditorW_jButton3_actionAdapter implements java.awt.event.ActionListener {
    private TextEditorW adaptee;
    TextEditorW_jButton3_actionAdapter(TextEditorW adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton3_actionPerformed(e);
    }
  }

  private class TextEditorW_jButton4_actionAdapter implements java.awt.event.ActionListener {
    private TextEditorW adaptee;
    TextEditorW_jButton4_actionAdapter(TextEditorW adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton4_actionPerformed(e);
    }
  }

  private class TextEditorW_jButton5_actionAdapter implements java.awt.event.ActionListener {
    TextEditorW adaptee;

    TextEditorW_jButton5_actionAdapter(TextEditorW adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButton5_actionPerformed(e);
    }
  }

}

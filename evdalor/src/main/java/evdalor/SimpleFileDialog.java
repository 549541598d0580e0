/*
 * Shows a modal list of the files in one folder whose names end with a given extension, and lets
 * the user pick, type, rename or delete a name. The chosen file is returned by getSelectedFile.
 * Names are stored on disk encoded by encodeFileName and shown decoded by decodeFileName, so every
 * path built from the list or the text field encodes the name again before it reaches the file
 * system. setFileName and refreshList rebuild the list and select the current name. Ouvrir and
 * Abandonner set selectedFile and dispose the dialog, while the Outils popup offers rename, delete
 * and an AWT FileDialog fallback.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class SimpleFileDialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList jList1 = new JList();
  RoundButton jButton1 = new RoundButton();
  RoundButton jButton2 = new RoundButton();
  RoundButton jButton3 = new RoundButton();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  MyJTextField jTextField1 = new MyJTextField();
  BorderLayout borderLayout4 = new BorderLayout();
  Border border1 = BorderFactory.createCompoundBorder(
    BorderFactory.createLineBorder(new Color(92, 92, 92), 1),
    BorderFactory.createEmptyBorder(2, 2, 2, 2));
  ImageIcon submenuIcon = new ImageIcon(PZ.iconURL("ressources/submenu.gif"));
  /**
   * Bytes found in this set pass through encodeFileName unchanged. '$' is not in it, so in an
   * encoded name every '$' starts a two-digit hex escape, which lets decodeFileName tell escapes
   * from plain characters.
   */
  private static final String LETTERS="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_-()[]{}.";


  /**
   * Créée un SimpleFileDialog lié à la frame de PZ.application.
   * Ce dialoque se charge de rechercher les fichiers de l'extension spécifié,
   * de les afficher dans une liste, puis de permettre d'en choisir un.
   * Le fichier choisi est obtenu par getSelectedFile(), qui renvoie null si aucun fichier n'a été sélectionné.
   * @param title String
   * @param abspath String
   * @param filename String
   * @param extfile String
   * @return SimpleFileDialog
   */
  public static SimpleFileDialog createSimpleFileDialog( String title, String abspath, String filename, String extfile){
    // The dialog is modal, so when the caller shows it, setVisible blocks until one of the
    // handlers disposes it.
    SimpleFileDialog dial=new SimpleFileDialog(PZ.application, title, true);
    Dimension dialSize=dial.getPreferredSize();
    Dimension dialfrmSize=PZ.application.getSize();
    Point dialloc=PZ.application.getLocation();
    // Centres the dialog over the application frame: a frame of width 800 at x=100 and a dialog of
    // width 400 give x = (800-400)/2 + 100 = 300.
    dial.setLocation(((dialfrmSize.width-dialSize.width)/2)+dialloc.x, ((dialfrmSize.height-dialSize.height)/2)+dialloc.y);
    dial.setAbsPath(abspath);
    // The extension must be set before the name, because setFileName appends fileExt when the name
    // lacks it: 'notes' with '.pz' becomes 'notes.pz'.
    dial.setFileExt(extfile);
    dial.setFileName(filename);
    dial.refreshList();
    return dial;
  }


  /**
   * Constructeur
   * @param owner Frame
   * @param title String
   * @param modal boolean
   */
  public SimpleFileDialog(Frame owner, String title, boolean modal ) {
    super(owner, title, modal);
    try {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception exception) {
      // A failure while building the components is only printed, so the dialog is still created,
      // possibly incomplete.
      exception.printStackTrace();
    }
  }


  /**
   * Créée un dialod sans frame propriétaire spécifique.
   */
  public SimpleFileDialog() {
    // The owner is a new Frame that is never shown, and the dialog is not modal.
    this (new Frame(), "SimpleFileDialog", false);
  }

  /**
   * jbInit replaces this value. Field initializers run before the constructor body, so the buttons
   * get the 4/8 padding set there.
   */
  Border border2 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

  /**
   * Construit le dialog.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    border2 = BorderFactory.createEmptyBorder(4, 8, 4, 8);
    panel1.setLayout(borderLayout1);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBorder(null);
    jButton1.setBackground(Color.white);
    jButton1.setBorder(border2);
    jButton1.setHorizontalTextPosition(SwingConstants.LEADING);
    jButton1.setIcon(submenuIcon);
    jButton1.setText("Outils");
    jButton1.addActionListener(new SimpleFileDialog_jButton1_actionAdapter(this));
    jButton2.setBackground(Color.white);
    jButton2.setBorder(border2);
    jButton2.setText("Abandonner");
    jButton2.addActionListener(new SimpleFileDialog_jButton2_actionAdapter(this));
    jButton3.setBackground(Color.white);
    // Style 1 is Font.BOLD, which marks the validating button.
    jButton3.setFont(new java.awt.Font("Dialog", 1, 10));
    jButton3.setBorder(border2);
    jButton3.setText("Ouvrir");
    jButton3.addActionListener(new SimpleFileDialog_jButton3_actionAdapter(this));
    panel1.setBackground(Color.lightGray);
    panel1.setMinimumSize(new Dimension(400, 300));
    panel1.setPreferredSize(new Dimension(400, 300));
    jPanel1.setLayout(borderLayout2);
    jPanel3.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel2.setLayout(flowLayout2);
    jPanel4.setLayout(borderLayout3);
    jTextField1.setBorder(border1);
    // fileName still holds its default 'Nouveau.txt' here, because createSimpleFileDialog sets the
    // real name only after construction and refreshList then overwrites the field.
    jTextField1.setText(fileName);
    jPanel5.setLayout(borderLayout4);
    jList1.addMouseListener(new SimpleFileDialog_jList1_mouseAdapter(this));
    jMenuItem1.setText("Renommer");
    jMenuItem1.addActionListener(new SimpleFileDialog_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Supprimer");
    jMenuItem2.addActionListener(new SimpleFileDialog_jMenuItem2_actionAdapter(this));
    jMenuItem3.setText("Explorer");
    jMenuItem3.addActionListener(new SimpleFileDialog_jMenuItem3_actionAdapter(this));
    jList1.setBorder(border3);
    jPanel5.setBorder(border4);
    jPanel5.setOpaque(false);
    jPanel3.setOpaque(false);
    jPanel2.setOpaque(false);
    jPanel1.setOpaque(false);
    jPanel4.setOpaque(false);
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel2.add(jButton1, null);
    jPanel3.add(jButton2, null);
    jPanel3.add(jButton3, null);
    jPanel1.add(jPanel2, BorderLayout.WEST);
    jPanel1.add(jPanel3, BorderLayout.CENTER);
    panel1.add(jPanel4, BorderLayout.CENTER);
    jPanel4.add(jPanel5, BorderLayout.SOUTH);
    jPanel4.add(jScrollPane1, BorderLayout.CENTER);
    jPanel5.add(jTextField1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jList1, null);
    // Rename and delete come first, then a separator and Explorer. jButton1_actionPerformed
    // enables the first two according to the list selection.
    jPopupMenu1.add(jMenuItem1);
    jPopupMenu1.add(jMenuItem2);
    jPopupMenu1.addSeparator();
    jPopupMenu1.add(jMenuItem3);

  }

  /**
   * Encode le nom de fichier src pour qu'il soit compatible avec tous les systèmes de fichier.
   * Pour cela chaque octet UTF-8 absent de LETTERS est converti en hexadécimal sous la forme $XX;
   *
   * @param src String
   * @return String
   */
  public static String encodeFileName(String src){
    // Works on UTF-8 bytes rather than chars, so one accented letter yields several escapes:
    // 'é.txt' is bytes C3 A9 followed by '.txt' and gives '$C3$A9.txt', and a space gives '$20'.
    String t="";
    try {
      byte[] bf = src.getBytes("utf8");
      for (int i = 0; i < bf.length; i++)
        if (LETTERS.indexOf(bf[i]) < 0) {
          // Masking with 255 turns the signed byte back into 0..255 before it is split into its
          // high and low nibbles.
          int vb = bf[i] & 255;
          int ld = (vb)&15;
          int hd = (vb>>4)&15;
          String hex="0123456789ABCDEFG";
          String th="$"+hex.charAt(hd)+hex.charAt(ld);
          t+=th;
        }
        else
          t += (char) bf[i];
    }
    catch (Exception e) {
      // If the UTF-8 conversion fails, the name is returned unencoded.
      t=src;
    }
    return t;
  }

  /**
   * Décode le nom de fichier src et le convertit en sa représentation textuelle s'il avait été encodé avec encodeFileName().
   *
   * @param src String
   * @return String
   */
  public static String decodeFileName(String src){
    // Starts as src, so any failure, such as a '$' too close to the end or non-hex digits, returns
    // the input unchanged rather than a partial decode.
    String t=src;
    try {
      // Each input char yields at most one byte, so src.length() bytes are always enough.
      byte[] decoded=new byte[src.length()+1];
      int i=0;
      int j=0;
      while (i < src.length()) {
        char c = src.charAt(i++);
        if (c == '$') {
          String vh = "";
          vh+=src.charAt(i++);
          vh+=src.charAt(i++);
          // '$C3$A9' yields bytes C3 and A9, which the UTF-8 conversion below joins back into 'é'.
          decoded[j++] = (byte) Integer.parseInt(vh, 16);
        }
        else
          decoded[j++] = (byte) c;
      }
      // Only the first j bytes were filled.
      t=new String(decoded,0,j,"utf8");
    }
    catch (Exception e) {}
    return t;
  }

  /**
   * Spécifie le type d'action pour le bouton de validation du dialogue.
   * @param title String
   * @param actionMode int
   */
  public void setActionButton(String title, int actionMode){
    // The label changes at once. The mode affects only the AWT FileDialog opened by the Explorer
    // item.
    jButton3.setText(title);
    this.actionMode=actionMode;
  }
  /**
   * These equal the FileDialog modes, so actionMode is passed straight to the FileDialog
   * constructor.
   */
  public static final int ACTION_SAVE=FileDialog.SAVE;
  public static final int ACTION_OPEN=FileDialog.LOAD;
  int actionMode=ACTION_OPEN;
  /**
   * Stays null after Abandonner, after the window is closed, or when Explorer is cancelled without
   * an earlier choice.
   */
  File selectedFile=null;
  public File getSelectedFile(){
    return selectedFile;
  }
  String absPath=".";
  public String getAbsPath(){
    return absPath;
  }
  public void setAbsPath(String absPath){
    // The folder is normalised by PZ.absDir. Other methods append encoded file names directly to
    // this string with no separator added.
    this.absPath=PZ.absDir(new File(absPath));
  }
  String fileName="Nouveau.txt";
  public String getFileName(){
    return fileName;
  }
  public void setFileName(String fileName){
    this.fileName=fileName;
    // The test is case-sensitive: 'a.TXT' becomes 'a.TXT.txt', and an empty name becomes just
    // '.txt'. The list is rebuilt so that the matching entry gets selected.
    if (!this.fileName.endsWith(fileExt))
      this.fileName+=fileExt;
    refreshList();
  }
  String fileExt=".txt";
  JPopupMenu jPopupMenu1 = new JPopupMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  public String getFileExt(){
    return fileExt;
  }
  public void setFileExt(String fileExt){
    this.fileExt=fileExt;
  }

  Border border3 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
  Border border4 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

  /**
   * Recharge les fichiers dans la liste a partir du contenu du dossier absPath.
   */
  public void refreshList(){
    jList1.removeAll();
    jList1.clearSelection();
    jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    File path=new File(getAbsPath());
    File files[]=path.listFiles();
    Vector vfiles=new Vector();
    int autoselect=-1;
    // listFiles() renvoie null si le dossier n'existe pas
    for (int i=0; files!=null && i<files.length; ++i){
      // Folders are skipped. The extension is tested on the raw on-disk name, before decoding.
      if (files[i].isFile()){
        String fname=files[i].getName();
        if (fname.endsWith(getFileExt())){
          // The list shows decoded names that still carry the extension, as does the current file
          // name used in the comparison below.
          fname=decodeFileName(fname);
          vfiles.addElement(fname);
          // The match is exact and case-sensitive.
          if (fname.compareTo(getFileName())==0)
            autoselect=vfiles.size()-1;
        }
      }
    }
    jList1.setListData(vfiles);
    // Resets the text field to the normalised name, so a typed name shows its added extension.
    jTextField1.setText(getFileName());
    if (autoselect>-1){
      jList1.setSelectedIndex(autoselect);
    }

  }


  public void jButton3_actionPerformed(ActionEvent e) {
    // The typed name passes through setFileName first, gaining the extension, and is then encoded
    // for disk: 'mes notes' becomes 'mes$20notes.txt' under absPath.
    setFileName(jTextField1.getText());
    selectedFile=new File(getAbsPath()+encodeFileName(getFileName()));
    // Disposing ends the modal wait, and the caller then reads getSelectedFile.
    dispose();
  }

  public void jButton2_actionPerformed(ActionEvent e) {
    selectedFile=null;
    dispose();
  }

  public void jList1_mouseClicked(MouseEvent e) {
    // Any click, even on empty space, copies the current selection into the text field.
    jTextField1.setText((String)jList1.getSelectedValue());
    // A double click confirms the name at once, as if Ouvrir were pressed.
    if (e.getClickCount()==2)
      jButton3_actionPerformed(null);
  }

  public void jMenuItem1_actionPerformed(ActionEvent e) {
    String lName=(String)jList1.getSelectedValue();
    // The prompt is prefilled with the decoded name of the selected entry.
    String nName=MsgBox.prompt_ext(PZ.application, "Renommer le fichier", "OptionPane.questionIcon", "Indiquer le nouveau nom du fichier.", "Renommer", "Abandonner", lName);
    if (nName!=null && nName.length()>0){
      // Keeps whatever is typed in the text field as the current name, so the refresh below does
      // not lose it.
      setFileName(jTextField1.getText());
      String oName=getAbsPath()+encodeFileName(lName);
      String nName2=getAbsPath()+encodeFileName(nName);
      // The extension is tested after encoding. Because '.' is in LETTERS, 'b c.txt' encodes to
      // 'b$20c.txt' and gets nothing added, while 'b c' becomes 'b$20c.txt'.
      if (!nName2.endsWith(getFileExt()))
        nName2+=getFileExt(); // On rajoute l'extension requise par le résultat final indiqué
      System.out.println("oName: "+oName);
      System.out.println("nName: "+nName2);
      File f=new File(oName);
      f.renameTo(new File(nName2));
      refreshList();
    }
  }

  public void jButton1_actionPerformed(ActionEvent e) {
    // Rename and delete need a selected entry, while Explorer stays enabled.
    jMenuItem1.setEnabled(!jList1.isSelectionEmpty());
    jMenuItem2.setEnabled(!jList1.isSelectionEmpty());
    // The popup opens at the button's right edge.
    jPopupMenu1.show(jButton1, jButton1.getWidth(),  jButton1.getY());
  }

  public void jMenuItem2_actionPerformed(ActionEvent e) {
    String lName=(String)jList1.getSelectedValue();
    if(MsgBox.ouiNon_ext(PZ.application, "Supprimer le fichier", "OptionPane.warningIcon",
                      "Attention, si vous supprimer le fichier \"" + lName + "\", vous perdrez définitivement son contenu...\n\nVoulez-vous supprimer le fichier ?",
                      "Supprimer le fichier", "Abandonner") ) {
      // Deletes the file under the encoded on-disk name of the selected entry.
      new File(getAbsPath()+encodeFileName(lName)).delete();
      refreshList();
    }
  }

  public void jMenuItem3_actionPerformed(ActionEvent e) {
    // Hides this dialog while the AWT FileDialog is open.
    setVisible(false);
    String fname="";
    FileDialog fdial=new FileDialog( PZ.application, getTitle(), actionMode);
    // Only names with the current extension are offered, starting in PZ.homeDir rather than
    // absPath.
    fdial.setFilenameFilter(new MyFilenameFilter(new String[]{getFileExt()}));
    fdial.setDirectory(PZ.homeDir);
    fdial.setFile(getFileName());
    fdial.setVisible(true);
    String fln=fdial.getFile();
    String drn=fdial.getDirectory();
    if (fln!=null && fln.length()>0){
      // The chosen name is used as is, without encodeFileName, so a file picked this way need not
      // follow the encoded naming.
      selectedFile=new File(PZ.absDir(new File(drn))+fln);
    }
    // The dialog is disposed even on cancel, in which case selectedFile keeps its previous value.
    dispose();
  }

  /**
   * Each of these inner adapters only forwards its event to the same-named handler of the
   * enclosing dialog.
   */
  private class SimpleFileDialog_jButton3_actionAdapter implements java.awt.event.ActionListener {
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jButton3_actionAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton3_actionPerformed(e);
    }
  }

  private class SimpleFileDialog_jButton2_actionAdapter implements java.awt.event.ActionListener {
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jButton2_actionAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton2_actionPerformed(e);
    }
  }

  private class SimpleFileDialog_jList1_mouseAdapter extends java.awt.event.MouseAdapter{
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jList1_mouseAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
      adaptee.jList1_mouseClicked(e);
    }
  }

  private class SimpleFileDialog_jMenuItem1_actionAdapter implements java.awt.event.ActionListener {
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jMenuItem1_actionAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem1_actionPerformed(e);
    }
  }

  private class SimpleFileDialog_jButton1_actionAdapter implements java.awt.event.ActionListener {
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jButton1_actionAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }

  private class SimpleFileDialog_jMenuItem2_actionAdapter implements java.awt.event.ActionListener {
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jMenuItem2_actionAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem2_actionPerformed(e);
    }
  }

  private class SimpleFileDialog_jMenuItem3_actionAdapter implements java.awt.event.ActionListener {
    private SimpleFileDialog adaptee;
    SimpleFileDialog_jMenuItem3_actionAdapter(SimpleFileDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuItem3_actionPerformed(e);
    }
  }



}

/*
 * Lists the local databases found under Starter.installDir and lets the user create one, edit its
 * run options, back it up to an archive or restore it from one. The constructor builds the layout
 * and wires the toolbar buttons, list listeners and timers to this frame. It then runs Starter's
 * setup steps and fills the list. Backup and restore both go through Starter's archive helpers,
 * and restore also reads the archive through a BackupContainer; every path that changes a database
 * ends by reloading the list from Starter.installDir. Both can run silently when given a file:
 * success messages are then skipped, but warnings still appear, and closing the window ends the
 * whole process.
 */
package starter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class StarterFrame extends JFrame
{
  private JPanel contentPane;
  private GradientPanel mainPanel = new GradientPanel();
  private BorderedPanel toolBar = new BorderedPanel();
  private JPanel statusBar = new JPanel();
  private JPanel eastPanel = new JPanel();

  /**
   * Receives four welcome messages in its texts vector near the end of the constructor, and
   * showCurrentText is called only once all four are queued.
   */
  RotatingLabel statusLabel = new RotatingLabel();
  private Action refreshAction = new CloseAction(this);
  /**
   * Fires refreshAction every 40 ms once started; the constructor does not start it,
   * checkScreenResolution does after its resolution check.
   */
  public Timer refreshTimer = new Timer(40, refreshAction);

  /**
   * Static, so every instance shares it; saveDatabase and restoreDatabase take a parameter with
   * the same name that shadows this field inside them.
   */
  static String currentDatabase = null;
  static ConfigFile currentConfig = null;
  static File currentFile = null;
  private Action clockAction = new CommunicationAction(this);
  /**
   * Fires clockAction, built with this frame, every 1000 ms once started; the constructor only
   * creates it.
   */
  public Timer clockTimer = new Timer(1000, clockAction);

  {
    new Vector();
  }

  private JScrollPane databaseScroll = new JScrollPane();
  /**
   * Its selected value is the database name from which each .cfg path is built, and
   * loadBackups(installDir) refills it after create, edit and restore.
   */
  BackupList databaseList = new BackupList();

  private JPanel centerPanel = new JPanel();
  private JPanel bottomPanel = new GradientPanel2();
  private JLabel revisionLabel = new AntialiasedLabel();
  private BorderLayout mainLayout = new BorderLayout();
  private JScrollPane revisionScroll = new JScrollPane();
  private JTextArea descriptionArea = new AntialiasedTextArea();
  private BorderLayout centerLayout = new BorderLayout();
  private JLabel spacerLeft = new JLabel();
  private JLabel spacerRight = new JLabel();
  /**
   * Its children vector collects the buttons added after it in the toolbar, and expand() is called
   * only after that vector has been filled.
   */
  private ExpandableStripButton applicationMenu = new ExpandableStripButton("Application");
  private ExpandableStripButton informationMenu = new ExpandableStripButton("Informations");
  private CenteredFlowLayout toolBarLayout = new CenteredFlowLayout();
  /**
   * Also triggered by a double click on the list, through onListMouseClicked.
   */
  private IconButton openAction = new StartupAction(this, "<html>Ouvrir la base de données sélectionnée...</html>", "document-open.png", "Ouvrir la base de données sélectionnée...");
  private IconButton createAction = new CreateDatabaseAction(this, "<html>Créer une nouvelle base de données...</html>", "folder-new32.png", "<html>Créer une nouvelle base de données...</html>");
  private IconButton optionsAction = new EditDatabaseOptionsAction(this, "<html>Options d'exécution de la base de données...</html>", "preferences-system32.png", "<html><p>Modifier les options d'exécution de<br>la base de données sélectionnée...</p></html>");
  private IconButton saveAction = new BackgroundTaskAction(this, "<html>Sauvegarder la base de données...</html>", "document-save.png", "<html><p>Sauvegarder la base de données sélectionnée<br>vers une unité de sauvegarde...</p></html>");
  private IconButton restoreAction = new MainAction(this, "<html>Restaurer à partir d'une sauvegarde...</html>", "package-x-generic.png", "<html><p>Restaurer la base de données sélectionnée<br>à partir d'une sauvegarde...</p></html>");
  private IconButton helpAction = new HelpAction("<html>Aide...</html>", "help-browser.png", "<html><p>Recevoir de l'aide...</p></html>");
  /**
   * Always placed in the toolbar but hidden; it becomes visible and joins applicationMenu.children
   * only when Starter.hasRecentRevisionPack() is true.
   */
  private IconButton importAction = new ImporterHelpAction("<html>Importer les données de Nordline 2011...</html>", "edit-redo.png", "<html><p>Importer une ancienne base de données<br>Nordline Facturation 2011...</p></html>");
  private JButton websiteButton = new AntialiasedButton();
  private BorderLayout eastLayout = new BorderLayout();
  private BorderLayout statusLayout = new BorderLayout();
  private BorderLayout bottomLayout = new BorderLayout();
  
  /**
   * Builds and lays out the whole window, then runs Starter's environment setup and fills the
   * list; an exception at any step is printed and leaves the frame partly built, with pack() not
   * yet run.
   */
  public StarterFrame()
  {
    // Makes sure processWindowEvent receives window events, which it needs in order to end the
    // process on WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try
    {
      setIconImages(Starter.iconImages);
      
      contentPane = (JPanel) this.getContentPane();

      Border sidesBorder = BorderFactory.createLineBorder(new Color(0,0,153), 1);
      Border bottomBorder = BorderFactory.createLineBorder(new Color(0,0,153), 1);
      Border selectedBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
      Border normalBorder = BorderFactory.createLineBorder(Color.white, 2);
      Border emptyBorder = BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( UIManager.getColor("Panel.background"), 2), BorderFactory.createEmptyBorder(4, 4, 4, 4));
      Border emptyBorder2 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
      Border descriptionBorder = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
      Border border5 = BorderFactory.createEtchedBorder(Color.white, new Color(142, 142, 142));
 
      this.mainPanel.setLayout(this.mainLayout);
      this.setTitle("Nordline Facturation Starter"); 
      this.setSize(new Dimension(605, 601));
      this.addWindowListener(new WindowOpenHandler(this));
      
      statusLabel.setBackground(Color.black);
      statusLabel.setFont(new Font("Dialog", 1, 18));
      statusLabel.setForeground(Color.white);
      statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
      statusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      statusLabel.setText("Maintenez et démarrez vos bases de données...");
      
      databaseScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      databaseScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      databaseScroll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      databaseScroll.setDoubleBuffered(true);
      databaseScroll.setMaximumSize(new Dimension(32767, 32767));
      databaseScroll.setMinimumSize(new Dimension(274, 431));
      databaseScroll.setPreferredSize(new Dimension(274, 431));
      centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
      centerPanel.setMinimumSize(new Dimension(476, 461));
      centerPanel.setPreferredSize(new Dimension(476, 461));
      centerPanel.setLayout(this.centerLayout);
      centerPanel.setBackground(new Color(96, 96, 96));
      revisionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      revisionLabel.setMaximumSize(new Dimension(400, 32));
      revisionLabel.setMinimumSize(new Dimension(400, 32));
      revisionLabel.setPreferredSize(new Dimension(400, 32));
      revisionLabel.setHorizontalAlignment(SwingConstants.CENTER);
      revisionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      revisionLabel.setText("Revision Pack:");
      revisionScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      revisionScroll.setMinimumSize(new Dimension(21, 64));
      revisionScroll.setOpaque(true);
      revisionScroll.setPreferredSize(new Dimension(310, 64));
      revisionScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      revisionScroll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      descriptionArea.setFont(new Font("Default", Font.PLAIN, 10));
      descriptionArea.setForeground(new Color(132, 132, 132));
      descriptionArea.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      descriptionArea.setMinimumSize(new Dimension(331, 64));
      descriptionArea.setPreferredSize(new Dimension(331, 64));
      descriptionArea.setCaretColor(new Color(132, 132, 132));
      descriptionArea.setEditable(false);
      descriptionArea.setText("");
      descriptionArea.setLineWrap(true);
      descriptionArea.setWrapStyleWord(true);
      databaseList.setBorder(normalBorder);
      databaseList.setMaximumSize(new Dimension(32767, 32767));
      databaseList.setMinimumSize(new Dimension(274, 231));
      databaseList.setPreferredSize(new Dimension(274, 231));
      databaseList.addMouseListener(new MouseClickHandler(this));
      databaseList.addListSelectionListener(new SelectionForwarder(this));
      statusBar.setBackground(new Color(0, 128, 0));
      statusBar.setMinimumSize(new Dimension(225, 32));
      // With setOpaque(false) the panel's own painting does not fill the green background colour
      // set just above.
      statusBar.setOpaque(false);
      statusBar.setPreferredSize(new Dimension(442, 32));
      statusBar.setLayout(this.statusLayout);
      toolBar.setMinimumSize(new Dimension(200, 35));
      toolBar.setOpaque(false);
      toolBar.setPreferredSize(new Dimension(200, 35));
      toolBar.setLayout(this.toolBarLayout);
      toolBar.hideRightEdge();
      toolBar.hideTopEdge();
      eastPanel.setLayout(this.eastLayout);
      eastPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      eastPanel.setOpaque(false);
      websiteButton.setOpaque(false);
      websiteButton.setBorderPainted(false);
      websiteButton.setContentAreaFilled(false);
      websiteButton.setFocusPainted(false);
      websiteButton.addActionListener(new ActionForwarder(this));
      centerLayout.setVgap(1);
      bottomPanel.setBackground(new Color(222, 222, 222));
      bottomPanel.setOpaque(false);
      bottomPanel.setLayout(this.bottomLayout);
      mainPanel.setMinimumSize(new Dimension(684, 555));
      mainPanel.setOpaque(false);
      mainPanel.setPreferredSize(new Dimension(684, 555));
      contentPane.setBackground(UIManager.getColor("Panel.background"));
      contentPane.setMinimumSize(new Dimension(564, 520));
      contentPane.setPreferredSize(new Dimension(564, 520));
      contentPane.setToolTipText("");

      eastPanel.add(toolBar, BorderLayout.CENTER);

      spacerLeft.setMaximumSize(new Dimension(200, 4));
      spacerLeft.setMinimumSize(new Dimension(200, 4));
      spacerLeft.setPreferredSize(new Dimension(200, 4));
      spacerLeft.setText(" ");
      spacerRight.setMaximumSize(new Dimension(200, 4));
      spacerRight.setMinimumSize(new Dimension(200, 4));
      spacerRight.setPreferredSize(new Dimension(200, 4));
      spacerRight.setText(" ");
      applicationMenu.showLeftEdge();
      applicationMenu.hideHighlight();
      applicationMenu.insetRightEdge();
      applicationMenu.raise();
      applicationMenu.showIcon();
      applicationMenu.showRightEdge();
      informationMenu.showLeftEdge();
      informationMenu.insetRightEdge();
      informationMenu.showRightEdge();
      informationMenu.showIcon();
      websiteButton.setBackground(Color.white);
      websiteButton.setFont(new Font("Dialog", Font.PLAIN, 10));
      websiteButton.setMaximumSize(new Dimension(200, 126));
      websiteButton.setMinimumSize(new Dimension(190, 126));
      websiteButton.setPreferredSize(new Dimension(190, 126));
      websiteButton.setToolTipText("<html><p align=center>Ce logiciel est distribué par NORDLINE sprl.<br>Pour toute information complémentaire<br>ou pour accéder au support technique...<br><br>Visitez notre site Web:<br>www.nordline.example</p></html>");
      websiteButton.setHorizontalAlignment(SwingConstants.CENTER);
      websiteButton.setHorizontalTextPosition(SwingConstants.CENTER);
      websiteButton.setIcon(new ImageIcon(new ResourceLoader().getResourceUrl("logo-bw-black-h35.png")));
      websiteButton.setText("<html><table border=0 width='100%'><tr><td align=center><font color=#000088>www.nordline.example</font></td></tr><tr><td align=center>Pour recevoir un support téléphonique, consultez la rubrique 'Support Technique' de notre site web.</td></tr></table></html>");
      websiteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
      websiteButton.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
      toolBarLayout.setVgap(0);
      toolBarLayout.setHgap(0);
      openAction.hideEdges();
      createAction.hideEdges();
      optionsAction.hideEdges();
      saveAction.hideEdges();
      restoreAction.hideEdges();
      helpAction.hideEdges();

      mainPanel.add(eastPanel, BorderLayout.EAST);

      // Each button is appended to applicationMenu.children right before it is added to the
      // toolbar, so both keep the same order: open, create, options, save, restore, help.
      toolBar.add(applicationMenu, null);
      applicationMenu.children.addElement(openAction);
      toolBar.add(openAction, null);
      applicationMenu.children.addElement(createAction);
      toolBar.add(createAction, null);
      applicationMenu.children.addElement(optionsAction);
      toolBar.add(optionsAction, null);
      applicationMenu.children.addElement(saveAction);
      toolBar.add(saveAction, null);
      applicationMenu.children.addElement(restoreAction);
      toolBar.add(restoreAction, null);
      applicationMenu.children.addElement(helpAction);
      toolBar.add(helpAction, null);
      importAction.hideEdges();
      importAction.refresh();
      toolBar.add(importAction, null);
      importAction.setVisible(false);
      toolBar.add(spacerLeft, null);
      toolBar.add(informationMenu, null);
      informationMenu.children.addElement(websiteButton);
      toolBar.add(websiteButton, null);

      mainPanel.add(statusBar, BorderLayout.NORTH);
      statusBar.add(statusLabel, BorderLayout.CENTER);
      mainPanel.add(centerPanel, BorderLayout.CENTER);
      centerPanel.add(databaseScroll, BorderLayout.CENTER);
      centerPanel.add(revisionScroll, BorderLayout.SOUTH);
      
      mainPanel.add(bottomPanel, BorderLayout.SOUTH);
      revisionScroll.getViewport().add(descriptionArea, null);
      revisionScroll.getViewport().setOpaque(false);

      databaseScroll.getViewport().add(databaseList, null);
      contentPane.add(mainPanel, BorderLayout.CENTER);
      
      bottomPanel.add(revisionLabel, BorderLayout.CENTER);
      
      // restore expanded states
      applicationMenu.expand();
      informationMenu.expand();

      // importAction joins the menu's children only after applicationMenu.expand() has already
      // run, and is therefore shown directly with setVisible(true).
      if ( Starter.hasRecentRevisionPack() == true )
      {
        applicationMenu.children.addElement(importAction);
        importAction.setVisible(true);
      }
      
      // set parent frame
      Starter.parentFrame = this;

      // read the global directories
      String homeDir = Starter.homeDir;
      // The list below is loaded from installDir after Starter.checkEnvironment(this) has run,
      // with Starter.parentFrame already pointing at this frame.
      String installDir = Starter.installDir;

      // hide windows files and folders
      Starter.applyWindowsHidePatch();
      
      // print system information
      Starter.printSystemInfo();
      
      // checks the global operating environement
      Starter.checkEnvironment(this);

      // load the list of all currently active and saved databases
      databaseList.loadBackups(installDir);
      
      // initialize the informational text panels
      revisionLabel.setText("Revision Pack: "+Starter.version+" "+Starter.copyright);

      statusLabel.texts.addElement("Nordline Facturation 2012 ...");
      statusLabel.texts.addElement("Vous souhaite la bienvenue.");
      statusLabel.texts.addElement("Créez, maintenez et démarrez vos bases de données...");
      statusLabel.texts.addElement("En utilisant le menu ci-dessous.");
      statusLabel.showCurrentText();
      
      // start the poll thread
      Starter.startPollThread();
      // pack() replaces the 605x601 size set earlier with one derived from the content pane's
      // preferred 564x520 plus the frame decorations.
      pack();
    }
    catch (Exception e)
    {
      // Failures are only printed, so the caller still receives a frame even when setup stopped
      // midway.
      e.printStackTrace();
    }
  }

  /**
   * Static, so it needs no frame instance; it hands a fixed address to NatOSI.openUrl.
   */
  public static void openWebsite()
  {
    (new NatOSI()).openUrl("http://www.nordline.example");
  }

  /**
   * Shows a modal DatabaseOptionsDialog centred over this frame, prefilled with a default name and
   * a fresh ConfigFile. It creates the profile through Starter.createProfile only when the dialog
   * reports confirmed.
   */
  final void createDatabase()
  {
    Dimension size = null;
    Dimension size2 = null;
    Point oPos = null;

    // show creation dialog
    DatabaseOptionsDialog dialog = new DatabaseOptionsDialog(this);      

    size = dialog.getPreferredSize();
    size2 = this.getSize();
    
    oPos = this.getLocation();
    
    // Centres the dialog over the frame: a 605x601 frame at (100, 50) with a 400x300 dialog gives
    // x = 205/2 + 100 = 202 and y = 301/2 + 50 = 200, using integer division.
    dialog.setLocation((size2.width - size.width) / 2 + oPos.x,
      (size2.height - size.height) / 2 + oPos.y);
      
    // Because the dialog is modal, setVisible(true) below blocks until it closes, so confirmed,
    // databaseName and config can be read right after.
    dialog.setModal(true);

    // load configuration...
    ConfigFile defaultConfig = new ConfigFile();
    defaultConfig.description = "Nouvelle base de données...";
    dialog.load("Créer une nouvelle base de données", "NouvFacturier", defaultConfig);
    dialog.setVisible(true);

    if ( dialog.confirmed == true )
    {
      Starter.createProfile(dialog.databaseName, dialog.config);
      
      // Reloading the list makes the newly created profile appear.
      databaseList.loadBackups(Starter.installDir);
    }
  }
  
  /**
   * Uses the same centred modal dialog as createDatabase, but preloads it from the selected
   * database's .cfg file and overwrites that file when the dialog is confirmed.
   */
  final void editDatabaseOptions()
  {
    Dimension size = null;
    Dimension size2 = null;
    Point oPos = null;
    
    DatabaseOptionsDialog dialog = new DatabaseOptionsDialog(this);      

    size = dialog.getPreferredSize();
    size2 = this.getSize();
    
    oPos = this.getLocation();
    
    dialog.setLocation((size2.width - size.width) / 2 + oPos.x,
      (size2.height - size.height) / 2 + oPos.y);
    
    dialog.setModal(true);

    ConfigFile defaultConfig = new ConfigFile();
    // The path is installDir followed directly by the selected name and ".cfg"; the same path is
    // used for loading and for saving, so a confirmed edit replaces that file.
    String path = Starter.installDir+((String) databaseList.getSelectedValue())+".cfg";
    defaultConfig.load( path );
    // The name is locked because the .cfg path is fixed by the selection; a changed name would
    // still be saved into the selected entry's file.
    dialog.nameField.setEditable(false);
    dialog.load("Options d'exécution de la base de données", ((String) databaseList.getSelectedValue()), defaultConfig);
    dialog.setVisible(true);

    if ( dialog.confirmed == true )
    {
      dialog.config.save(path);
      
      databaseList.loadBackups(Starter.installDir);
    }
  }
  
  /**
   * Starts an OpenThread bound to this frame and returns at once, without waiting for the thread.
   */
  final void startBackgroundTask()
  {
    Thread t1 = new OpenThread(this);
    t1.start();
  }
    
  /**
   * Backs up one database into an archive and returns true only when Starter.runBackup completes
   * without throwing. With a null file the user picks the target and sees a final success message.
   * With a file given, no file dialog or success message appears, though overwrite warnings still
   * do. A null currentDatabase means the list's selection.
   */
  final boolean saveDatabase(String currentDatabase, File file)
  {
    boolean ret = false;
    File storeFile = null;
    boolean interactive = true;
    
    if ( currentDatabase == null )
      currentDatabase = (String) databaseList.getSelectedValue();
    
    // Starter.checkDatabaseState picks the branch: 1 proceeds, 2 only reports an empty database,
    // and any other value reports damage; only branch 1 can set ret.
    switch(Starter.checkDatabaseState(currentDatabase))
    {
      case 1: // healthy database
        boolean isValid = false;
        
        storeFile = file;
        
        if ( storeFile == null )
        {
          // Cancelling this dialog leaves getFile() null, so storeFile stays null, nothing below
          // runs, and false is returned without any message.
          FileDialog fd = new FileDialog(this, "Sauvegarder la base de données...", FileDialog.SAVE);
          ExtensionFilter filter = new ExtensionFilter(new String[] { ".evdalor" });

          fd.setFilenameFilter(filter);
          fd.setDirectory(Starter.homeDir);
          // Suggests the database name plus the backup extension inside Starter.homeDir; for a
          // database named "alpha" the proposed file is "alpha" followed by that extension.
          fd.setFile(currentDatabase+".evdalor");
          fd.setVisible(true);

          String file1 = fd.getFile();
          String dir1 = fd.getDirectory();

          if ((file1 != null) && (dir1 != null))
          {
            storeFile = new File(dir1 + file1);
            // Appends the ".evdalor" extension when the user typed a name without it. The filter
            // check then runs on the corrected name.
            if ( storeFile.getAbsolutePath().endsWith(".evdalor") == false )
              storeFile = new File(storeFile.getAbsolutePath()+".evdalor");
            
            
            // A name the filter rejects shows the filter's own error text and cancels the backup;
            // an accepted name that already exists needs the user's agreement before it can be
            // overwritten.
            if (filter.acceptFile(storeFile) == true)
            {
              // ask before overwriting an existing backup
              if ((storeFile.exists() == true) && (!MessageDialog.
                showConfirm(this, "Sauvegarder la base de données sélectionnée...",
                "Une ancienne sauvegarde de la base de données '" + currentDatabase +
                "' existe déjà." +
                " La sauvegarde écrasera définitivement les données actuelles de cette sauvegarde.\n\n" +
                "Voulez-vous continuer ?","OptionPane.questionIcon")))
                storeFile = null;
            }
            else
            {
              MessageDialog.showMessage(this, "Sauvegarder la base de données sélectionnée...",
                filter.getErrorMessage(), "Abandonner", "OptionPane.errorIcon");
                
              storeFile = null;
            }
          }
        }
        else
          interactive = false;
          
        // prüfen wir, ob wir in eine vorhandene Sicherung schreiben
        // wollen/sollen
        if ((storeFile != null) && (storeFile.exists() == true))
        {
          try
          {
            // This second round runs for dialog-chosen and passed-in files alike. It compares the
            // archive's header label with the database name, and the archive's date with the
            // database's latest date; each mismatch needs its own confirmation.
            Date currentDate = Starter.getLatestBaseDate(currentDatabase);
            Date targetDate = Starter.parseDate(Starter.readIniFromArchive(storeFile.getAbsolutePath()));
            String labelText = Starter.readArchiveHeader(storeFile.getAbsolutePath());
            
            // Example: an archive labelled "alpha" chosen for database "beta" asks for
            // confirmation; declining clears storeFile, and the else-if then skips the date check.
            if ((labelText.compareTo(currentDatabase) != 0) &&
               (!MessageDialog.showConfirm(this,
                "Sauvegarder la base de données...",
                "L'ancienne sauvegarde se rapporte à la base de données '" +
                labelText + 
                "' et non à '"+currentDatabase+"'...\n\n"+
                "La sauvegarde écrasera définitivement les données actuelles de cette sauvegarde.\n\n"+
                "Voulez-vous continuer ?", "OptionPane.warningIcon")))
            {
              storeFile = null;
              System.out.println("Abandon1.sauverFacturier():");
            }
            else if ((storeFile != null) && (targetDate.after(currentDate)))
            {
              // Reached only when the labels match or the mismatch was accepted; it asks whether
              // to overwrite when the archive's date is after the database's latest date, meaning
              // the archive holds newer data.
              if (!MessageDialog.showConfirm(this,
                "Attention...",
                "ATTENTION!...\n\n"+
                "La sauvegarde contient des données plus récentes que la base de données que vous voulez sauvegarder...\n\n"+
                "Voulez-vous écraser définitivement les données de la sauvegarde ?\n\n"+
                "(Si vous cliquez 'Oui', vous perdrez des données).", "OptionPane.warningIcon"))
              {
                storeFile = null;
                System.out.println("Abandon2.sauverFacturier():");
              }
            }
          }
          catch(Exception e)
          {
            // Any failure while reading the existing archive, including a null label or date that
            // makes the comparisons throw, cancels the backup with an error dialog.
            System.out.println("Exception1.sauverFacturier():");

            e.printStackTrace();
            MessageDialog.showMessage(this, "Erreur...", "Erreur pendant l'analyse de la sauvegarde...", "Abandonner", "OptionPane.errorIcon");
            storeFile = null;
          }
        }

        // do backup into selected storeFile path
        if ( storeFile != null )
        {
          try
          {
            System.out.println("STORE:"+currentDatabase+"("+Starter.installDir+") -> "+storeFile.getAbsolutePath());
            // Receives the database name, the install folder and the absolute archive path; an
            // exception here clears storeFile and leads to the error dialog below.
            Starter.runBackup( currentDatabase, Starter.installDir, storeFile.getAbsolutePath() );
            isValid = true;
          }
          catch(Exception e)
          {
            System.out.println("Exception2.sauverFacturier():");
            e.printStackTrace();
            storeFile = null;
          }
          
          // isValid is true only when runBackup returned normally. storeFile stays non-null in
          // that case, while a failed run clears it and reaches the error branch below.
          if ((isValid == true) || (storeFile == null))
          {
            // report success / failure
            if ( storeFile != null )
            {
              ret = true;
              // Callers that passed a file get only the true return value, with no message.
              if ( interactive == true )
                MessageDialog.showMessage(this, "Sauvegarde Terminée...", "La sauvegarde est terminée.", "Continuer", "OptionPane.informationIcon");
            }
            else
            {
              System.out.println("Exception3.sauverFacturier():");
              MessageDialog.showMessage(this, "Erreur...", "Erreur pendant la sauvegarde...", "Abandonner", "OptionPane.errorIcon");
            }
          }
        }
        break;
      
      case 2: // empty database
        System.out.println("Exception4a.sauverFacturier():");
        MessageDialog.showMessage(this, "Base de données vide...",  "La base de données que vous souhaitez sauvegarder est vide...\n\n"+ "La sauvegarde d'une base de données vide est inutile.\n\n" +"Démarrez, configurer et activez votre base de données avant de la sauvegarder.", "Abandonner", "OptionPane.informationIcon");
        break;
      
      // Every state code other than 1 or 2 is treated as a damaged database, and nothing is
      // written.
      default:
        System.out.println("Exception4.sauverFacturier():");
        MessageDialog.showMessage(this, "Base de données endommagée...",  "La base de données que vous souhaitez sauvegarder est endommagée...\n\n"+ "La sauvegarde d'une base de données endommagée est inutile et peut engendrer des problèmes lors de la restauration (les fichiers endommagés seraient restaurés avec les problèmes).\n\n" +"Résolvez le problème avant de sauvegarder.", "Abandonner", "OptionPane.errorIcon");
        break;
    }
    
    return ret;
  }

  /**
   * Runs an interactive restore: with no source file the file dialog opens, and with no database
   * name there is no name check and no carry-over of the old counters.
   */
  final void promptRestore()
  {
    restoreDatabase((File) null, (String) null);
  }
  
  /**
   * Restores a database from an archive into installDir, under the name stored in the archive,
   * which may differ from currentDatabase. A non-null sourceFile makes the run non-interactive: no
   * file dialog and no final success message. In that mode a system property is set to STARTED
   * before each warning or error dialog. Returns true after a completed restore and also when the
   * older-archive warning is declined; the list is reloaded on every path except that early
   * return.
   */
  public final boolean restoreDatabase(File sourceFile, String currentDatabase)
  {
    boolean ret = false, 
            abandon = false, 
            interactive = true;
    // Captured so the early return can reapply the frame's visibility as it was on entry.
    boolean visible = this.isVisible();
    
    File inputFile = null;
    
    // The old counters stay 0 unless currentDatabase is given and its ini values parse; the delta
    // update after extraction depends on them.
    int faOld=0, faNew=0;
    int deOld=0, deNew=0;
    int coOld=0, coNew=0;
    int liOld=0, liNew=0;
    
    if ( sourceFile != null )
    {
      inputFile = sourceFile;
      
      // do not interact if a sourceFile was specified
      interactive = false;
    }
    else
    {
      // open filechooser for selecting a backup
      FileDialog fd = new FileDialog(this, "Restaurer la base de données...", FileDialog.LOAD);
      ExtensionFilter filter = new ExtensionFilter( new String[] { ".evdalor" });
      
      fd.setFilenameFilter(filter);
      fd.setDirectory(Starter.homeDir);
      fd.setVisible(true);
      
      String file = fd.getFile();
      String dir = fd.getDirectory();

      if ((file != null) && (dir != null))
      {
        inputFile = new File(dir + file);

        // An accepted name that does not exist becomes null without a message, while a rejected
        // one shows the filter's error.
        if (filter.acceptFile(inputFile) == true)
        {
          if ( inputFile.exists() == false )
            inputFile = null;
        }
        else
        {
          MessageDialog.showMessage(this, "Restauration la base de données...", filter.getErrorMessage(), "Abandonner", "OptionPane.errorIcon");
          inputFile = null;
        }
      }
    }

    // check if backup exists
    if ((inputFile != null) && (inputFile.exists() == false))
      inputFile = null;
      
    // check if data exists from inputFile
    if ( inputFile != null )
    {
      if ( inputFile.exists() == true )
      {
        try
        {
          // A pre-check that does not open BackupContainer: Starter reads the archive's date and
          // header label, and getLatestBaseDate(label) returning null means no database of that
          // name exists yet, so the restore proceeds as a creation.
          Date targetDate = Starter.parseDate(Starter.readIniFromArchive(inputFile.getAbsolutePath()));

          String label = Starter.readArchiveHeader(inputFile.getAbsolutePath());
          Date currentDate = Starter.getLatestBaseDate(label);
          if ( currentDate == null )
            System.out.println("DataBase Creation for backup ... "+label);
          else
          {
            String nature = "sauvegarde";
            
            if ( interactive == false )
              nature = "synchronisation";
            
            // The name check runs only in non-interactive mode with a currentDatabase given;
            // interactive restores skip it and target whatever name the archive holds.
            if ((currentDatabase != null) && ((label.compareTo(currentDatabase) != 0) && (interactive == false)))
            {
              System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
              
              MessageDialog.showMessage(this, "Restauration la base de données...", 
                                        "Le fichier de "+nature+" se rapporte à la base de données '" + 
                                        label + "' et non à '" + currentDatabase + "'...\n\n" + 
                                        "La restauration porterait gravement atteinte à l'intégrité de vos données.\n\n"+
                                        "Sélectionnez le bon fichier de "+nature+". En attendant, la restauration est abandonnées.", "Abandonner", "OptionPane.errorIcon");
              inputFile = null;
            }
            
            // Warns only when the archive is older than the database's latest date and
            // Starter.isTouched(label) is true; an older archive for an untouched database is
            // restored without asking.
            if ( (inputFile != null) && (targetDate.before(currentDate) == true) && (Starter.isTouched(label) == true) )
            {
              if ( interactive == false )
                System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");

              if (!MessageDialog.showConfirm(this, "Attention...", 
                                             "ATTENTION!...\n\n" + 
                                             "Le fichier de "+nature+" contient des données plus anciennes que votre base de données actuelle...\n\n" + 
                                             "Voulez-vous écraser définitivement vos nouvelles données en restaurant le fichier de "+nature+"?\n\n" + 
                                             "(Si vous cliquez 'Oui', vous perdrez des données).", "OptionPane.warningIcon"))
              {
                // Declining returns true as if the restore had succeeded, and skips the list
                // reload at the end.
                this.setVisible(visible);
                return true;
              }
            }
            
          }
        }
        catch (Exception e)
        {
          System.out.println("Exception1.restaurerFacturier():");
          e.printStackTrace();
          
          if ( interactive == false )
            System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
          
          MessageDialog.showMessage(this, "Erreur...", "Erreur pendant l'analyse de la sauvegarde...", "Abandonner", "OptionPane.errorIcon");
          // Any read failure, including a null archive date that makes before() throw, shows an
          // error dialog and cancels the restore.
          inputFile = null;
        }
      }
    }
      
    // do not proceed if inputFile doesn't exists
    if ( inputFile != null )
    {
      boolean isReadOkay = false;
      String name = null;
      String label = Starter.version;
      // The account name, trimmed and upper-cased, is compared case-sensitively with the user read
      // from the archive. dbuser starts as a longer marker that can never equal it.
      String username = System.getProperty("user.name").trim().toUpperCase();
      String dbuser = "__INCONNU__"+username+"__";
      String tempModule = null;
      BackupContainer arcFile = null;

      // prepare to read the old database configuration parameters
      if ( currentDatabase != null )
      {
        try
        {
          // These are the four delta counters of the database being replaced. A parse failure
          // stops at that counter and leaves it and every later one at 0.
          faOld = Integer.parseInt(Starter.getIniProperty(currentDatabase, "deltafa", "0"));
          deOld = Integer.parseInt(Starter.getIniProperty(currentDatabase, "deltade", "0"));
          coOld = Integer.parseInt(Starter.getIniProperty(currentDatabase, "deltaco", "0"));
          liOld = Integer.parseInt(Starter.getIniProperty(currentDatabase, "deltali", "0"));
        }
        catch(Exception ln){}
      }

      // restore database here...
      System.out.println("RESTORE:"+inputFile.getAbsolutePath());
	   
      arcFile = new BackupContainer(inputFile.getAbsolutePath());

      try
      {
        // open, readVersion and isSupportedVersion must come first; the four readLabel calls then
        // consume the name, creation date, user and program revision in this fixed order.
        arcFile.open();
        arcFile.readVersion();

        if ( arcFile.isSupportedVersion() == true )
        {
          String creationDate = null;
          
          name = arcFile.readLabel();
          creationDate = arcFile.readLabel();
          dbuser = arcFile.readLabel();
          label = arcFile.readLabel();

          // Revisions are compared as Options.toRevisionCode values, so an archive made by a later
          // revision than Starter.version is refused and nothing is extracted.
          if ( Options.toRevisionCode(label) > Options.toRevisionCode(Starter.version) )
          {
            if ( interactive == false )
              System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
            
            MessageDialog.showMessage(this, "Mise à jour du programme obligatoire...",
                                      "La sauvegarde a été réalisée avec une version plus récente du programme que celle utilisée ici...\n\n" + 
                                      "La révision du logiciel qui a produit la sauvegarde est la "+ label +" alors que vous utilisez une révision "+Starter.version+".\n\n" + 
                                      "Veuillez mettre à jour le logiciel avant de restaurer la base de données.", "Abandonner", "OptionPane.errorIcon");
            inputFile = null;
          }
          
          if ( (inputFile != null) && (interactive == true) )
          {
            // isReadOkay holds the negated answer, so false means the user agreed. If the user
            // agrees and the archive belongs to another account, a second licence prompt follows,
            // and its answer replaces the first.
            isReadOkay = !MessageDialog.showConfirm(this, "Restauration la base de données sélectionnée...", "Restauration de la base de données '"+name+"' (Date:" + creationDate + "). La restauration écrasera définitivement les données actuelles de la base de données du même nom dans votre liste.\n\n" + "Voulez-vous continuer ?", "OptionPane.questionIcon");
            
            if ((isReadOkay == false) && (dbuser.compareTo(username) != 0))
            {
              isReadOkay = !MessageDialog.showConfirm(this, "Restauration la base de données sélectionnée...", 
                                                            "L'accès à cette base de données a été enregistrée pour un autre compte.\n\nChaque accès nécessite l'acquisition d'une licence distincte. Si vous restaurez cette base de données, vous devrez acquérir vos propres clés de licences.\n\n" + "Voulez-vous continuer ?",
                                                            "OptionPane.warningIcon");
            }
          }
          // Declining either prompt therefore leads to the "abandoned" message; non-interactive
          // runs never prompt here, so abandon stays false.
          abandon = isReadOkay;

          // extract each file into the profiles directory
          if ((isReadOkay == false) && (inputFile != null))
          {
            String profilePath = Starter.installDir+name;
            // Every destination goes through requireInside before anything is written, so a name
            // or entry path that resolves outside installDir or the profile folder throws and
            // lands in the catch below.
            requireInside(Starter.installDir, profilePath);
            
            // An existing .cfg of the same name is loaded so its settings are kept; only its
            // description is replaced, with the archive's creation date, before
            // Starter.createProfile runs.
            ConfigFile cfg = new ConfigFile();
            String cfgPath = Starter.installDir+name+".cfg";
            requireInside(Starter.installDir, cfgPath);
            
            // read existing config
            if ( (new File(cfgPath)).exists() == true )
              cfg.load(cfgPath);

            // override description
            cfg.description = "Restauration de la base de données du "+creationDate;
            
            // create the profile
            Starter.createProfile(name, cfg);
          
            // Entries are read as long as isEndMarker() returns true. Each starts with a name and
            // a type: "F" is exported raw and "X" compressed. "2" reads an extra folder name,
            // creates that folder under the profile and exports compressed into it. Any other type
            // consumes only the name and the type.
            while (arcFile.isEndMarker())
            {
              String name2 = arcFile.readName();

              tempModule = arcFile.readTitle();

              if (tempModule.compareTo("F") == 0)
              {
                // An empty name2 writes no file for this entry.
                if (name2.length() > 0)
                {
                  String target = Starter.installDir+name + File.separator + name2;
                  requireInside(profilePath, target);
                  arcFile.exportRaw(target);
                }
              } 
              else if (tempModule.compareTo("X") == 0)
              {
                if (name2.length() > 0)
                {
                  String target = Starter.installDir+name + File.separator + name2;
                  requireInside(profilePath, target);
                  arcFile.exportCompressed(target);
                }
              }
              else if (tempModule.compareTo("2") == 0)
              {
                String name3 = arcFile.readName();
                // name3 is appended straight after the profile name, with '/' turned into the
                // platform separator; for profile "alpha" and name3 "/docs" the folder is
                // installDir + "alpha" + separator + "docs".
                File cft = new File(Starter.installDir+name+name3.replace('/', File.separatorChar));
                requireInside(profilePath, cft.getPath());
                
                if ( cft.exists() == false )
                  cft.mkdirs();
                if (name2.length() > 0)
                {
                  String target = Starter.installDir+ name+ name3.replace('/', File.separatorChar) + File.separator + name2;
                  requireInside(profilePath, target);
                  arcFile.exportCompressed(target);
                }
              }
            }
          }
        }
        else
        {
          MessageDialog.showMessage(this, "Format de fichier incompatible...", "Le fichier présente une en-tête non gérée.\n\n" + 
            "Le fichier est peut-être endommagé ou celui-ci a été créé à l'aide d'une version totalement obsolète du programme.\n\n" +
            "Veuillez contacter l'assistance technique (Surfez sur http://support.nordline.example)...",
            "Abandonner",
            "OptionPane.errorIcon");
          abandon = true;
        }
        // Reached on the normal path; the catch block closes the archive itself and ignores any
        // failure while doing so.
        arcFile.close();
      }
      catch (Exception e)
      {
        System.out.println("Exception2.restaurerFacturier():");
        try { arcFile.close(); } catch (Exception ce) {}
        e.printStackTrace();
        // No cleanup is done here: files already exported stay on disk. The run ends with the
        // error dialog unless abandon was already true.
        inputFile = null;
      }
      
      // reset the registration of restored profiles
      if ( (inputFile != null) && (name != null) )
      {
        // do not resetRegistration if the profile comes
        // from this user
        if ( dbuser.compareTo(username) != 0 )
        {
          // Archives from another account get Starter.resetRegistration for the restored name, and
          // each delta counter is then set to one below the smaller of the old and restored
          // values.
          Starter.resetRegistration(name);
  
          // lower the delta counters
          try
          {
            faNew = Integer.parseInt(Starter.getIniProperty(name, "deltafa", "0"));
            deNew = Integer.parseInt(Starter.getIniProperty(name, "deltade", "0"));
            coNew = Integer.parseInt(Starter.getIniProperty(name, "deltaco", "0"));
            liNew = Integer.parseInt(Starter.getIniProperty(name, "deltali", "0"));
          }
          catch(Exception ln){}
          
          try
          {
            // Example: faOld 5 and faNew 3 store 2; with no currentDatabase, faOld stays 0, so a
            // restored value of 3 stores -1.
            Starter.setIniProperty(name, "deltafa", Integer.toString(Math.min(faOld, faNew)-1));
            Starter.setIniProperty(name, "deltade", Integer.toString(Math.min(deOld, deNew)-1));
            Starter.setIniProperty(name, "deltaco", Integer.toString(Math.min(coOld, coNew)-1));
            Starter.setIniProperty(name, "deltali", Integer.toString(Math.min(liOld, liNew)-1));
          }
          catch(Exception ln){}
        }
      }
      
      // report success/failure, if possible
      if ( abandon == true )
      {
        // abandon takes precedence over success: a declined prompt or an unsupported header shows
        // this message while ret stays false.
        MessageDialog.showMessage(this, "Restauration Abandonnée...", "La restauration a été abandonnée.", "Continuer", "OptionPane.informationIcon");
      }
      else
      {
        // ret becomes true only here, for a restore that was neither abandoned nor interrupted by
        // an error.
        if ( inputFile != null )
        {
          ret = true;
          if ( interactive == true )
            MessageDialog.showMessage(this, "Restauration Terminée...", "La restauration est terminée.", "Continuer", "OptionPane.informationIcon");
        } 
        else if ( ret != true )
        {
          if ( interactive == false )
            System.setProperty("EVDALOR.COMMUNICATION.EXPR", "STARTED");
          // Reached when the archive failed the revision check or extraction threw.
          MessageDialog.showMessage(this, "Erreur...", "Erreur pendant la restauration...", "Abandonner", "OptionPane.errorIcon");
        }
      }
    }
    
    // refresh displayed list
    databaseList.loadBackups(Starter.installDir);
    
    return ret;
  }
  
  // ensures that a path resolves to a location within the given base folder
  private static void requireInside(String base, String path) throws IOException
  {
    // Both paths are made canonical, which resolves "." and ".." segments, and an empty string
    // stands for the current folder. The target must equal the base or start with the base plus a
    // separator. So base /data/app accepts /data/app/x but rejects /data/app2/x, and rejects
    // /data/app/../etc, which becomes /data/etc.
    String basePath = new File(base.length() == 0 ? "." : base).getCanonicalPath();
    String targetPath = new File(path.length() == 0 ? "." : path).getCanonicalPath();
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    
    if ( (targetPath.equals(basePath) == false) && (targetPath.startsWith(prefix) == false) )
      throw new IOException("Invalid archive entry path: " + path);
  }
  
  // exit the application when the frame is closed
  @Override
  protected final void processWindowEvent(WindowEvent e)
  {
    // super runs first so WindowOpenHandler and any other listeners still receive the event;
    // WINDOW_CLOSING then ends the whole process with status 0, not just this frame.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      System.exit(0);
  }
 
  // shows the description of the selected database
  final void showSelectedInfo()
  {
    // With no selection the description area keeps its previous text; otherwise the selected
    // name's .cfg is loaded afresh on each call and its description is shown.
    String name = null;
    ConfigFile cfg = null;
    String path = null;
    
    if ( databaseList.getSelectedValue() != null )
    {
      name = ((String) databaseList.getSelectedValue());
      path = Starter.installDir+name+".cfg";
    
      // load configuration file
      cfg = new ConfigFile();
      cfg.load(path);

      descriptionArea.setText(cfg.description);
    }
  }

  final void onListMouseClicked(MouseEvent e)
  {
    // Only a click count of exactly 2 runs the open action, so a third rapid click does not open
    // again.
    if ( e.getClickCount() == 2 )
      openAction.onAction();
  }
  
  final void checkScreenResolution()
  {
    // warn if the screen resolution is below 1024x600
    if ((Starter.pendingCount < 1024) || (Starter.scanCount < 600))
    {
      // Warns when either value is below its bound: pendingCount 1280 with scanCount 576 still
      // warns. refreshTimer starts afterwards either way.
      MessageDialog.showMessage(this, "Résolution d'écran insuffisante...", "Nordline nécessite une résolution d'écran minimum de 1024x600.\n\n" + 
        "La résolution actuelle de votre écran est de " + Starter.pendingCount + "x" + Starter.scanCount + ".\n\n" + 
        "Veuillez corriger votre résolution d'écran pour utiliser Nordline dans de bonnes conditions.", "Ok", "OptionPane.warningIcon");
    }

    // start refresh timer
    refreshTimer.start();
  }
  
}

/*
 * Edits the options of one database in a dialog. load fills the name, alias, description and
 * synchronisation file from a ConfigFile, and the user ends the dialog through save, cancel or
 * closing the window. Save writes the edited values back into that same ConfigFile object, stores
 * the trimmed name and sets confirmed. Cancel and dismiss set config and databaseName to null and
 * clear confirmed, so callers must test confirmed before reading them. Small listener classes
 * route button clicks, key strokes, the checkbox action and the window close to the
 * package-private methods here, and syncPath carries the chosen file from chooseSyncFile to save.
 */
package starter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class DatabaseOptionsDialog extends JDialog {
    /**
     * Absolute path of the chosen synchronisation file, or empty when none is chosen; set by load
     * and chooseSyncFile, and copied into config only by save.
     */
    private String syncPath = "";
    private Frame owner = null;
    private JPanel contentPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private StyledButton saveButton = new StyledButton();
    private BorderLayout contentLayout = new BorderLayout();
    private StyledButton cancelButton = new StyledButton();
    /**
     * Set true only by save and false by cancel and dismiss, so once the dialog has closed it
     * tells a confirmed edit from an abandoned one.
     */
    boolean confirmed = false;
    private JPanel centerPanel = new JPanel();
    private BorderLayout centerLayout = new BorderLayout();
    private JPanel titlePanel = new JPanel();
    private GradientButton titleLabel = new GradientButton();
    private JPanel optionsPanel = new JPanel();
    private JLabel nameLabel = new JLabel();
    /**
     * Characters that filterName keeps: ASCII digits, ASCII letters and underscore; accented
     * letters, spaces and hyphens are removed.
     */
    private static String allowedChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz_";
    JTextField nameField;
    private JLabel descriptionLabel = new JLabel();
    private JScrollPane descriptionScroll = new JScrollPane();
    private JTextArea descriptionArea = new JTextArea();
    /**
     * The object passed to load and edited in place by save; null again after cancel or dismiss.
     */
    public ConfigFile config = null;
    public String databaseName = null;
    private BorderLayout titleLayout = new BorderLayout();
    /**
     * The constructor replaces this with a 4-pixel border on every side before it is applied to
     * contentPanel.
     */
    private Border contentBorder = BorderFactory.createEmptyBorder(10,0,0,0);
    private FlowLayout optionsLayout = new FlowLayout();
    private JPanel descriptionPanel = new JPanel();
    private BorderLayout descriptionLayout = new BorderLayout();
    private JPanel namePanel = new JPanel();
    private BorderLayout nameLayout = new BorderLayout();
    private JLabel aliasLabel = new JLabel();
    private BorderLayout aliasLayout = new BorderLayout();
    private JTextField aliasField;
    private JPanel aliasPanel = new JPanel();
    private JCheckBox syncCheckBox = new JCheckBox();

    public DatabaseOptionsDialog(Frame owner) {
        super(owner);
        this.owner = owner;
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try  {
            contentBorder = BorderFactory.createEmptyBorder(4,4,4,4);
            aliasField = new JTextField();
            this.setTitle("Requête");
            this.addWindowListener(new CloseListener2(this));
            this.setResizable(false);
            // pack at the end of the constructor replaces this size with one computed from the
            // preferred sizes set below.
            this.setSize(new Dimension(641, 415));
            contentPanel.setLayout(contentLayout);
            saveButton.setFocusable(true);
            saveButton.setBackground(Color.white);
            saveButton.setFont(new java.awt.Font("Dialog", 1, 12));
            // buttonBorder is declared after the constructor, but as an instance field initializer
            // it is already set when this body runs.
            saveButton.setBorder(buttonBorder);
            saveButton.setText("Enregistrer");
            saveButton.addActionListener(new SaveListener(this));
            cancelButton.setFocusable(true);
            cancelButton.setBackground(Color.white);
            cancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
            cancelButton.setBorder(buttonBorder);
            cancelButton.setActionCommand("Abandonner");
            cancelButton.setText("Abandonner");
            cancelButton.addActionListener(new CancelListener(this));
            centerPanel.setLayout(centerLayout);
            centerLayout.setHgap(5);
            centerLayout.setVgap(5);
            centerPanel.setBackground(Color.white);
            centerPanel.setMinimumSize(new Dimension(460, 200));
            centerPanel.setOpaque(false);
            centerPanel.setPreferredSize(new Dimension(460, 200));
            titleLabel.setFont(new java.awt.Font("Dialog", 1, 18));
            titleLabel.setMaximumSize(new Dimension(405, 36));
            titleLabel.setMinimumSize(new Dimension(405, 36));
            titleLabel.setPreferredSize(new Dimension(405, 36));
            titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            titleLabel.setText("Options d'exécution de la base de données");
            optionsPanel.setBackground(new Color(238, 238, 255));
            optionsPanel.setMinimumSize(new Dimension(410, 240));
            optionsPanel.setOpaque(false);
            optionsPanel.setPreferredSize(new Dimension(410, 240));
            optionsPanel.setLayout(optionsLayout);
            nameLabel.setFont(new java.awt.Font("Dialog", 0, 10));
            nameLabel.setForeground(Color.black);
            nameLabel.setLabelFor(nameField);
            nameLabel.setText("Nom de la base de données ");
            nameField = new JTextField();
            nameField.setMinimumSize(new Dimension(200, 19));
            nameField.setPreferredSize(new Dimension(200, 19));
            // Placeholder text; load overwrites the name, alias and description fields.
            nameField.setText("Defaut");
            nameField.addKeyListener(new NameKeyListener(this));
            descriptionLabel.setFont(new java.awt.Font("Dialog", 0, 10));
            descriptionLabel.setForeground(Color.black);
            descriptionLabel.setLabelFor(descriptionScroll);
            descriptionLabel.setText("Description");
            descriptionScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            descriptionScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            descriptionScroll.setMinimumSize(new Dimension(310, 64));
            descriptionScroll.setPreferredSize(new Dimension(310, 84));
            descriptionArea.setFont(new java.awt.Font("Dialog", 0, 10));
            descriptionArea.setBorder(null);
            descriptionArea.setText("jTextArea1");
            descriptionArea.setLineWrap(true);
            descriptionArea.setWrapStyleWord(true);
            titlePanel.setBackground(new Color(200, 200, 255));
            titlePanel.setOpaque(false);
            titlePanel.setLayout(titleLayout);
            contentPanel.setBackground(UIManager.getColor("Panel.background"));
            contentPanel.setAlignmentY((float)0.5);
            contentPanel.setBorder(contentBorder);
            contentPanel.setMinimumSize(new Dimension(560, 294));
            contentPanel.setPreferredSize(new Dimension(560, 294));
            buttonPanel.setOpaque(false);
            descriptionPanel.setMinimumSize(new Dimension(540, 78));
            descriptionPanel.setOpaque(false);
            descriptionPanel.setPreferredSize(new Dimension(540, 78));
            descriptionPanel.setLayout(descriptionLayout);
            namePanel.setMinimumSize(new Dimension(540, 19));
            namePanel.setOpaque(false);
            namePanel.setPreferredSize(new Dimension(540, 19));
            namePanel.setLayout(nameLayout);
            aliasLabel.setText("Alias ");
            aliasLabel.setLabelFor(aliasField);
            aliasLabel.setForeground(Color.black);
            aliasLabel.setMaximumSize(new Dimension(32, 15));
            aliasLabel.setMinimumSize(new Dimension(32, 15));
            aliasLabel.setPreferredSize(new Dimension(32, 15));
            aliasLabel.setFont(new java.awt.Font("Dialog", 0, 10));
            aliasField.setText("Defaut");
            aliasField.setPreferredSize(new Dimension(200, 19));
            aliasField.setMinimumSize(new Dimension(200, 19));
            aliasPanel.setLayout(aliasLayout);
            aliasPanel.setPreferredSize(new Dimension(540, 19));
            aliasPanel.setOpaque(false);
            aliasPanel.setMinimumSize(new Dimension(540, 19));
            syncCheckBox.setFont(new java.awt.Font("Dialog", 0, 10));
            syncCheckBox.setMaximumSize(new Dimension(540, 22));
            syncCheckBox.setMinimumSize(new Dimension(540, 22));
            syncCheckBox.setOpaque(false);
            syncCheckBox.setPreferredSize(new Dimension(540, 22));
            syncCheckBox.setText("Synchronizer avec...");
            // Each check or uncheck runs chooseSyncFile, which either records a file or clears
            // syncPath.
            syncCheckBox.addActionListener(new SyncListener(this));
            this.getContentPane().add(contentPanel, null);
            buttonPanel.setLayout(buttonLayout);
            buttonPanel.setBorder(buttonPanelBorder);
            // Glue before, between and after the two buttons shares the spare width of the
            // horizontal BoxLayout row, which spaces the buttons evenly with cancel on the left
            // and save on the right.
            buttonPanel.add(leftGlue);
            buttonPanel.add(cancelButton, null);
            buttonPanel.add(middleGlue);
            buttonPanel.add(saveButton, null);
            buttonPanel.add(rightGlue);
            // contentPanel holds the title at the top, the options in the center and the button
            // row at the bottom.
            contentPanel.add(titlePanel, BorderLayout.NORTH);
            titlePanel.add(titleLabel, BorderLayout.CENTER);
            contentPanel.add(centerPanel, BorderLayout.CENTER);
            centerPanel.add(optionsPanel, BorderLayout.CENTER);
            aliasPanel.add(aliasLabel, BorderLayout.WEST);
            aliasPanel.add(aliasField, BorderLayout.CENTER);
            optionsPanel.add(namePanel, null);
            optionsPanel.add(aliasPanel, null);
            optionsPanel.add(descriptionPanel, null);
            optionsPanel.add(syncCheckBox, null);
            namePanel.add(nameLabel, BorderLayout.WEST);
            namePanel.add(nameField, BorderLayout.CENTER);
            descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
            descriptionPanel.add(descriptionScroll, BorderLayout.CENTER);
            descriptionScroll.getViewport().add(descriptionArea, null);
            contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        }
        catch(Exception e) {
            // An exception while building is only printed and construction goes on to pack, so the
            // dialog can appear with only some of its components.
            e.printStackTrace();
        }
        pack();
        saveButton.requestFocus();
    }

    private Border buttonBorder = BorderFactory.createEmptyBorder(6,16,6,16);
    private Component leftGlue = Box.createGlue();
    private Component middleGlue = Box.createGlue();
    private Component rightGlue = Box.createGlue();
    /**
     * buttonPanel is declared earlier, so it already exists when this BoxLayout is built for it;
     * the constructor then installs the layout on that panel.
     */
    private BoxLayout buttonLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
    private Border buttonPanelBorder = BorderFactory.createEmptyBorder(4,4,4,4);

    /**
     * Fills the dialog from config and keeps config and databaseName for save. config and its
     * synchroName must not be null, because their fields and the length of synchroName are read.
     * When the name field is editable the sync checkbox is disabled. The box is checked exactly
     * when synchroName is non-empty, and in that case its label ends with the path.
     */
    public final void load(String title, String databaseName, ConfigFile config) {
        setTitle(title);
        titleLabel.setText(title);
        descriptionArea.setText(config.description);
        nameField.setText(databaseName);
        aliasField.setText(config.alias);
        syncPath = config.synchroName;
        if (nameField.isEditable())
            syncCheckBox.setEnabled(false);
        if (syncPath.length() > 0) {
            syncCheckBox.setText("Synchroniser avec " + syncPath);
            syncCheckBox.setSelected(true);
        }
        else {
            syncCheckBox.setText("Synchroniser avec ...");
            syncCheckBox.setSelected(false);
        }
        this.config = config;
        this.databaseName = databaseName;
    }

    /**
     * Writes the description, the trimmed alias and syncPath into the config given to load, so
     * load must run first or config is null. It then marks the result confirmed and closes the
     * dialog.
     */
    final void save() {
        config.description = descriptionArea.getText();
        // The name is trimmed before the suffix test, and the test ignores case: " Stock_old "
        // becomes "Stock_old_", while "Stock" stays as it is.
        databaseName = nameField.getText().trim();
        // names ending in "_OLD" get an extra underscore
        if (databaseName.toUpperCase().endsWith("_OLD"))
            databaseName += "_";
        config.alias = aliasField.getText().trim();
        config.synchroName = syncPath;
        confirmed = true;
        dispose();
    }

    /**
     * Only save writes into the config object, so the values load gave it stay unchanged. This
     * just drops the references and clears confirmed before closing.
     */
    final void cancel() {
        config = null;
        databaseName = null;
        confirmed = false;
        dispose();
    }

    /**
     * Gives the same result as cancel, but is reached through CloseListener2 when the window is
     * closed instead of when a button is clicked.
     */
    final void dismiss() {
        config = null;
        databaseName = null;
        confirmed = false;
        dispose();
    }

    // keeps only the allowed characters in the name field
    final void filterName() {
        // Builds the new text one character at a time and keeps only the characters found in
        // allowedChars.
        String name = nameField.getText();
        int caret = nameField.getCaretPosition();
        String newName = new String();
        for(int i = 0; i < name.length(); i++) {
            String test = name.substring(i, i + 1);
            if (allowedChars.indexOf(test) >= 0)
                newName = newName.concat(test);
        }
        // The caret keeps its index and is only clamped to the new length: with "ab-c" and the
        // caret at 4, the text becomes "abc" and the caret moves to 3.
        if (caret > newName.length())
            caret = newName.length();
        nameField.setText(newName);
        nameField.setCaretPosition(caret);
    }

    /**
     * Runs after the sync checkbox is toggled. When the box is unchecked, it clears the choice.
     * When the box is checked, it opens a load dialog that starts in Starter.homeDir and is
     * filtered to .evdalor names. The file is kept only if the filter accepts it, the file exists,
     * and the database name read from its header equals the trimmed name field. Every other
     * outcome, including a cancelled dialog or an exception, empties syncPath, unchecks the box
     * and resets the label, so a checked box goes with a non-empty syncPath.
     */
    final void chooseSyncFile() {
        if (syncCheckBox.isSelected()) {
            FileDialog dialog = new FileDialog(owner, "Synchroniser avec...", FileDialog.LOAD);
            ExtensionFilter filter = new ExtensionFilter(new String[]{ ".evdalor" });
            dialog.setFilenameFilter(filter);
            dialog.setDirectory(Starter.homeDir);
            // FileDialog is modal, so this returns only after the user picks a file or cancels;
            // after a cancel, getFile returns null.
            dialog.setVisible(true);
            String selFileName = dialog.getFile();
            String selDirectory = dialog.getDirectory();
            if(selFileName != null && selDirectory != null) {
                File selFile = new File(selDirectory + selFileName);
                if(filter.acceptFile(selFile)) {
                    if (selFile.exists()) {
                        // syncPath is set before the header check because readArchiveHeader is
                        // given it; each failure branch below empties it again.
                        syncPath = selFile.getAbsolutePath();
                        try  {
                            String realName;
                            // The comparison is exact and case-sensitive: a header naming "stock"
                            // does not match a field containing "Stock".
                            if ((realName = Starter.readArchiveHeader(syncPath)).compareTo(nameField.getText().trim()) == 0) syncCheckBox.setText("Synchronizer avec " + syncPath);
                            else {
                                MessageDialog.showMessage(owner, "Mauvaise sélection...", "Le fichier de synchronisation se rapporte à la base de données '" + realName + "' et non à '" + nameField.getText().trim() + "'...\n\nLa restauration porterait gravement atteinte à l'intégrité de vos données.\n\nSélectionnez le bon fichier de synchronisation...", "Continuer", "OptionPane.errorIcon");
                                syncPath = "";
                                syncCheckBox.setText("Synchronizer avec...");
                                syncCheckBox.setSelected(false);
                            }
                        }
                        catch(Exception e) {
                            // Any exception while reading the header is printed to the console,
                            // which is where the message shown to the user points.
                            e.printStackTrace();
                            MessageDialog.showMessage(owner, "Erreur...", "L'analyse du fichier de synchronisation a généré une erreur...\n\nune description de l'erreur a été envoyée dans la console...", "Continuer", "OptionPane.errorIcon");
                            syncPath = "";
                            syncCheckBox.setText("Synchronizer avec...");
                            syncCheckBox.setSelected(false);
                        }
                    }
                    else {
                        // A name that passes the filter but names no existing file is cleared
                        // without any message.
                        syncPath = "";
                        syncCheckBox.setText("Synchronizer avec...");
                        syncCheckBox.setSelected(false);
                    }
                }
                else {
                    MessageDialog.showMessage(owner, "Erreur...", filter.getErrorMessage(), "Continuer", "OptionPane.errorIcon");
                    syncPath = "";
                    syncCheckBox.setText("Synchronizer avec...");
                    syncCheckBox.setSelected(false);
                }
            }
            else {
                // Reached when the file dialog was cancelled.
                syncPath = "";
                syncCheckBox.setSelected(false);
                syncCheckBox.setText("Synchronizer avec...");
            }
        }
        else {
            syncPath = "";
            syncCheckBox.setSelected(false);
            syncCheckBox.setText("Synchronizer avec...");
        }
    }
}

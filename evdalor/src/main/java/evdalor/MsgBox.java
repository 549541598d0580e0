/*
 * Builds, positions and shows the application's dialogs, then hands each caller the user's answer.
 * Most methods follow one sequence: create a dialog owned by the given frame, centre its preferred
 * size over that frame, set it modal, fill in its content, bring it to front and show it, then
 * read the dialog's public result field once setVisible returns. The file choosers use AWT
 * FileDialog, starting in PZ.homeDir. Shared static state is the options-dialog singleton that
 * finalSetup creates, plus three flags that keep each tips method from running again while it is
 * already running. The two form methods build HTML with HtmlGen, pass it to ExtHtmlDialog and
 * return its table of responses.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.html.HtmlGen;

import prirara.BeTextBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//---------------------------------------------------------------------------------------------------------------
// contient toutes les boîtes de dialogues de Evdalor-Express
//---------------------------------------------------------------------------------------------------------------

public class MsgBox {
    
    /**
     * Set true for the duration of ShowTipsDialog's body and reset at its end, so a call made
     * while one is already in progress returns without doing anything.
     */
    public static boolean DEBUG_ShowTipsDialog = false;
    /**
     * Same guard, used by ShowModalTipsDialog.
     */
    public static boolean DEBUG_ShowTipsModalDialog = false;
    /**
     * Same guard, used by ShowModalTipsDialog2.
     */
    public static boolean DEBUG_ShowTipsModalDialog2 = false;
    /**
     * Created once by finalSetup and reused by NwModalOptions; while it is still null,
     * NwModalOptions builds a fresh dialog on every call instead.
     */
    public static NwOptionsDialog nwOptionsDialog_sgl = null;
    
    /**
     * These strings are the UIManager keys of Swing's standard option-pane icons; callers pass one
     * of them as the icone argument of ok, ouiNon, ouiNon_ext, prompt and prompt_ext.
     */
    public static final String ICON_ERROR = "OptionPane.errorIcon";
    public static final String ICON_INFORMATION = "OptionPane.informationIcon";
    public static final String ICON_WARNING = "OptionPane.warningIcon";
    public static final String ICON_QUESTION = "OptionPane.questionIcon";
    
    /**
     * Opens a save dialog in PZ.homeDir with filename pre-filled and blocks until it closes, since
     * FileDialog is modal; the ext filter only applies where the platform's native dialog honours
     * FilenameFilter.
     */
    public static File saveFileChooser(String title, String filename, String[] ext) {
        FileDialog fdial = new FileDialog(PZ.application, title, FileDialog.SAVE);
        fdial.setFilenameFilter(new MyFilenameFilter(ext));
        fdial.setDirectory(PZ.homeDir);
        fdial.setFile(filename);
        fdial.setVisible(true);
        String fln = fdial.getFile();
        String drn = fdial.getDirectory();
        // A cancelled dialog gives a null file name, so the result is null; otherwise directory
        // and name are joined as plain strings, e.g. "/home/u/" plus "facture.txt" gives
        // "/home/u/facture.txt", which relies on getDirectory ending with a separator.
        if(fln != null && fln.length() > 0) return new File(drn.concat(fln));
        else return null;
    }

    /**
     * Same as saveFileChooser but in LOAD mode, so the user picks an existing file; it returns
     * null on cancel in the same way.
     */
    public static File loadFileChooser(String title, String filename, String[] ext) {
        FileDialog fdial = new FileDialog(PZ.application, title, FileDialog.LOAD);
        fdial.setFilenameFilter(new MyFilenameFilter(ext));
        fdial.setDirectory(PZ.homeDir);
        fdial.setFile(filename);
        fdial.setVisible(true);
        String fln = fdial.getFile();
        String drn = fdial.getDirectory();
        if(fln != null && fln.length() > 0) return new File(drn.concat(fln));
        else return null;
    }
    
    /**
     * Must run before the first NwModalOptions call for the singleton to be reused; wind becomes
     * the owner of that shared dialog.
     */
    static public void finalSetup(JFrame wind) {
        BLog.logStaticModule("MsgBox", "NwOptionsDialog", "Finalisation du chargement...");
        nwOptionsDialog_sgl = new NwOptionsDialog(wind);
    }

    /**
     * Thin wrapper around FontChooser with a fixed French title; the two flags decide whether
     * style and size can be changed, and fnt is the starting font.
     */
    static public Font fontChooser(JFrame wind, Font fnt, boolean selectableStyle, boolean selectableSize) {
        return FontChooser.showDialog(wind,"Choisissez la police...",fnt,selectableStyle,selectableSize);
    }

    /**
     * Shows the document-type picker, preselected from fromType, and returns whatever integer the
     * dialog left in Response after it closed.
     */
    static public int selectDocumentType(JFrame wind,int fromType) {
        SelectDocumentTypeDialog stype = new SelectDocumentTypeDialog(wind,fromType);
        Dimension stypeSize = stype.getPreferredSize();
        Dimension frmSize = wind.getSize();
        Point loc = wind.getLocation();
        // Centres over the owner frame, not the screen: for a 1000x800 frame at (100,50) and a
        // 400x300 dialog, x = (1000-400)/2+100 = 400 and y = (800-300)/2+50 = 300.
        stype.setLocation((frmSize.width - stypeSize.width) / 2 + loc.x, (frmSize.height - stypeSize.height) / 2 + loc.y);
        // Modality is set before setVisible so that the call blocks until the user closes the
        // dialog; reading Response earlier would give the value from before the user answered.
        stype.setModal(true);
        stype.toFront();
        stype.setVisible(true);
        return stype.Response; // Type de document
    }

    /**
     * Shows a message with a single button labelled by bouton and returns nothing; text and icon
     * are set after positioning, so centring uses the size before that content is added.
     */
    static public void ok(JFrame wind, String titre, String icone, String lignes, String bouton) {
        SimpleDialogOk simpleDialogOK = new SimpleDialogOk(wind);
        Dimension simpleDialogOKSize = simpleDialogOK.getPreferredSize();
        Dimension frmSize = wind.getSize();
        Point loc = wind.getLocation();
        simpleDialogOK.setLocation((frmSize.width - simpleDialogOKSize.width) / 2 + loc.x, (frmSize.height - simpleDialogOKSize.height) / 2 + loc.y);
        simpleDialogOK.setModal(true);
        simpleDialogOK.setText(titre,lignes,bouton);
        simpleDialogOK.setIcon(icone);
        simpleDialogOK.toFront();
        simpleDialogOK.setVisible(true);
    }

    /**
     * Opens a text editor box holding source in a monospaced font and returns the edited text only
     * if the box reports validation, otherwise null.
     */
    static public String betextBox(JFrame wind, String title, String source) {
        BeTextBox bbox = new BeTextBox(wind,title,true);
        // The box gets a fixed 800x600 size before centring, which is why this method centres on
        // getSize rather than on getPreferredSize like the other methods.
        bbox.setSize(800, 600);
        Dimension simpleDialogOKSize = bbox.getSize();
        Dimension frmSize = wind.getSize();
        Point loc = wind.getLocation();
        bbox.setLocation((frmSize.width - simpleDialogOKSize.width) / 2 + loc.x, (frmSize.height - simpleDialogOKSize.height) / 2 + loc.y);
        bbox.setText(source);
        bbox.setFont(HtmlDoc.createFont("Monospaced", 11));
        bbox.toFront();
        bbox.setVisible(true);
        if(bbox.isValidate()) return bbox.getText();
        else return null;
    }
    
    /**
     * Returns the dialog's Response field after the modal dialog closes, so the caller gets true
     * or false depending on which button the dialog recorded.
     */
    static public boolean ouiNon(JFrame wind, String titre, String icone, String lignes) {
        SimpleDialogOuiNon dialOuiNon = new SimpleDialogOuiNon(wind);
        Dimension dialOuiNonSize = dialOuiNon.getPreferredSize();
        Dimension dialOuiNonfrmSize = wind.getSize();
        Point dialOuiNonloc = wind.getLocation();
        dialOuiNon.setLocation((dialOuiNonfrmSize.width - dialOuiNonSize.width) / 2 + dialOuiNonloc.x, (dialOuiNonfrmSize.height - dialOuiNonSize.height) / 2 + dialOuiNonloc.y);
        dialOuiNon.setModal(true);
        dialOuiNon.setText(titre,lignes);
        dialOuiNon.setIcon(icone);
        dialOuiNon.toFront();
        dialOuiNon.setVisible(true);
        return dialOuiNon.Response; 
    }

    /**
     * Opens the colour dialog preset to color and returns getColor after it closes; what it
     * returns on cancel is decided by ColorDialog.
     */
    static public Color colorChooser(JFrame wind, String titre, Color color) {
        ColorDialog dia = new ColorDialog(wind, titre, true);
        Dimension diaSize = dia.getPreferredSize();
        Dimension frmSize = wind.getSize();
        Point dialoc = wind.getLocation();
        dia.setLocation((frmSize.width - diaSize.width) / 2 + dialoc.x, (frmSize.height - diaSize.height) / 2 + dialoc.y);
        dia.setColor(color);
        dia.setModal(true);
        dia.toFront();
        dia.setVisible(true);
        return dia.getColor(); 
    }
    
    /**
     * Same as ouiNon, but setOuiNonTexts replaces the two button captions with oui and non.
     */
    static public boolean ouiNon_ext(JFrame wind, String titre, String icone, String lignes, String oui, String non) {
        SimpleDialogOuiNon dialOuiNon = new SimpleDialogOuiNon(wind);
        Dimension dialOuiNonSize = dialOuiNon.getPreferredSize();
        Dimension dialOuiNonfrmSize = wind.getSize();
        Point dialOuiNonloc = wind.getLocation();
        dialOuiNon.setLocation((dialOuiNonfrmSize.width - dialOuiNonSize.width) / 2 + dialOuiNonloc.x, (dialOuiNonfrmSize.height - dialOuiNonSize.height) / 2 + dialOuiNonloc.y);
        dialOuiNon.setModal(true);
        dialOuiNon.setText(titre,lignes);
        dialOuiNon.setOuiNonTexts(oui , non);
        dialOuiNon.setIcon(icone);
        dialOuiNon.toFront();
        dialOuiNon.setVisible(true);
        return dialOuiNon.Response; 
    }
    
    /**
     * Shows ligne1 followed by a block of text for the user to accept or reject, and returns the
     * dialog's boolean Response.
     */
    static public boolean showTextValidator(JFrame wind, String titre, String ligne1, String text) {
        SimpleDialogShowTextValidator dialOuiNon = new SimpleDialogShowTextValidator(wind);
        Dimension dialOuiNonSize = dialOuiNon.getPreferredSize();
        Dimension dialOuiNonfrmSize = wind.getSize();
        Point dialOuiNonloc = wind.getLocation();
        dialOuiNon.setLocation((dialOuiNonfrmSize.width - dialOuiNonSize.width) / 2 + dialOuiNonloc.x, (dialOuiNonfrmSize.height - dialOuiNonSize.height) / 2 + dialOuiNonloc.y);
        dialOuiNon.setModal(true);
        dialOuiNon.setText(titre,ligne1,text);
        dialOuiNon.toFront();
        dialOuiNon.setVisible(true);
        return dialOuiNon.Response; 
    }
    
    /**
     * Pre-fills the input with reponse; the typed string is returned only when Response is true,
     * so null means cancelled, while an empty string means the field was confirmed empty.
     */
    static public String prompt(JFrame wind, String titre, String icone, String ligne1, String reponse) {
        String res;
        PromptDialog promptDial = new PromptDialog(wind);
        Dimension promptDialSize = promptDial.getPreferredSize();
        Dimension promptDialfrmSize = wind.getSize();
        Point promptDialloc = wind.getLocation();
        promptDial.setLocation((promptDialfrmSize.width - promptDialSize.width) / 2 + promptDialloc.x, (promptDialfrmSize.height - promptDialSize.height) / 2 + promptDialloc.y);
        promptDial.setModal(true);
        promptDial.setText(titre,ligne1);
        promptDial.setIcon(icone);
        promptDial.setPrompt(reponse);
        promptDial.toFront();
        promptDial.setVisible(true);
        if(promptDial.Response) res = promptDial.ResponseString; else res = null;
        return res; 
    }

    /**
     * Same as prompt, with the two buttons relabelled by yes and no through setYesNo.
     */
    static public String prompt_ext(JFrame wind, String titre, String icone, String text, String yes, String no, String reponse) {
        String res;
        PromptDialog promptDial = new PromptDialog(wind);
        Dimension promptDialSize = promptDial.getPreferredSize();
        Dimension promptDialfrmSize = wind.getSize();
        Point promptDialloc = wind.getLocation();
        promptDial.setLocation((promptDialfrmSize.width - promptDialSize.width) / 2 + promptDialloc.x, (promptDialfrmSize.height - promptDialSize.height) / 2 + promptDialloc.y);
        promptDial.setModal(true);
        promptDial.setText(titre,text);
        promptDial.setYesNo(yes, no);
        promptDial.setIcon(icone);
        promptDial.setPrompt(reponse);
        promptDial.toFront();
        promptDial.setVisible(true);
        if(promptDial.Response) res = promptDial.ResponseString; else res = null;
        return res; 
    }
    
    /**
     * Pre-fills a mail form with recipient, subject and body wrapped in a SimpleMailContent, and
     * returns the dialog's simpleMailContent field as it stands after closing.
     */
    static public SimpleMailContent mail(JFrame wind, String titre, String xto, String xSubject, String xBody) {
        SimpleMailDialog dialOuiNon = new SimpleMailDialog(wind);
        Dimension dialOuiNonSize = dialOuiNon.getPreferredSize();
        Dimension dialOuiNonfrmSize = wind.getSize();
        Point dialOuiNonloc = wind.getLocation();
        dialOuiNon.setLocation((dialOuiNonfrmSize.width - dialOuiNonSize.width) / 2 + dialOuiNonloc.x, (dialOuiNonfrmSize.height - dialOuiNonSize.height) / 2 + dialOuiNonloc.y);
        dialOuiNon.setModal(true);
        dialOuiNon.setText(titre,new SimpleMailContent(xto,xSubject,xBody));
        dialOuiNon.toFront();
        dialOuiNon.setVisible(true);
        return dialOuiNon.simpleMailContent;
    }
    
    /**
     * Shows lst with the entry at selected highlighted and returns the chosen index, or -1 when
     * the dialog's Response is false.
     */
    static public int list(JFrame wind, String titre, String ligne1, Vector lst, int selected) {
        int index;
        ListDialog2 listDial = new ListDialog2(wind);
        Dimension listDialSize = listDial.getPreferredSize();
        Dimension listDialfrmSize = wind.getSize();
        Point listDialloc = wind.getLocation();
        listDial.setLocation((listDialfrmSize.width - listDialSize.width) / 2 + listDialloc.x, (listDialfrmSize.height - listDialSize.height) / 2 + listDialloc.y);
        listDial.setModal(true);
        listDial.setText(titre,ligne1);
        listDial.setList(lst,selected);
        listDial.toFront();
        listDial.setVisible(true);
        if(listDial.Response) index = listDial.ResponseIndex; else index = -1;
        return index; 
    }
    
    /**
     * Like list but fills the dialog through setMyJList with a fixedHeight argument, and logs how
     * long that filling step takes.
     */
    static public int MyJlist(JFrame wind, String titre, String ligne1, Vector lst, int selected, int fixedHeight) {
        int index;
        ListDialog2 listDial = new ListDialog2(wind);
        Dimension listDialSize = listDial.getPreferredSize();
        Dimension listDialfrmSize = wind.getSize();
        Point listDialloc = wind.getLocation();
        listDial.setLocation((listDialfrmSize.width - listDialSize.width) / 2 + listDialloc.x, (listDialfrmSize.height - listDialSize.height) / 2 + listDialloc.y);
        listDial.setModal(true);
        listDial.setText(titre,ligne1);
        // The timer covers only setMyJList, so the logged duration measures building the list
        // items and not the time the user spends in the dialog.
        long dst = BLog.StartChrono();
        listDial.setMyJList(lst,selected,fixedHeight);
        BLog.LogChrono(dst, "List UI-items added...");
        listDial.toFront();
        listDial.setVisible(true);
        if(listDial.Response) index = listDial.ResponseIndex; else index = -1;
        return index; 
    }

    /**
     * Same as MyJlist with a third button captioned textButton3; the result is still -1 whenever
     * Response is false, so the third button's effect depends on how ListDialog2 sets Response and
     * ResponseIndex.
     */
    static public int MyJlist3(JFrame wind, String titre, String ligne1, String textButton3, Vector lst, int selected, int fixedHeight) {
        int index;
        ListDialog2 listDial = new ListDialog2(wind);
        Dimension listDialSize = listDial.getPreferredSize();
        Dimension listDialfrmSize = wind.getSize();
        Point listDialloc = wind.getLocation();
        listDial.setLocation((listDialfrmSize.width - listDialSize.width) / 2 + listDialloc.x, (listDialfrmSize.height - listDialSize.height) / 2 + listDialloc.y);
        listDial.setModal(true);
        listDial.setText(titre,ligne1);
        listDial.setButton3(textButton3);
        long dst = BLog.StartChrono();
        listDial.setMyJList(lst,selected,fixedHeight);
        BLog.LogChrono(dst, "List UI-items added...");
        listDial.toFront();
        listDial.setVisible(true);
        if(listDial.Response) index = listDial.ResponseIndex; else index = -1;
        return index; 
    }
    
    /**
     * Plain JOptionPane message; opts is a JOptionPane message type such as
     * JOptionPane.ERROR_MESSAGE, which picks the icon.
     */
    static void system(JFrame wind, String titre, String ligne1, int opts) {
        JOptionPane.showMessageDialog(wind, ligne1, titre, opts);
    }
    
    /**
     * Shows the options dialog centred on the screen and then refreshes parts of the main window;
     * the frame size and location read below are not used for placement.
     */
    static void NwModalOptions(JFrame wind) {
        NwOptionsDialog OptsDialog;
        OptsDialog = nwOptionsDialog_sgl;
        // Fallback when finalSetup has not yet run: a new dialog is built, and since it is never
        // stored, the next call builds another one.
        if(OptsDialog == null) OptsDialog = new NwOptionsDialog(wind);
        // Screen centring example: for a 1920x1080 screen and a 600x400 dialog, the top-left
        // corner is (960-300, 540-200) = (660, 340).
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        Dimension OptsDialogSize = OptsDialog.getPreferredSize();
        Dimension frmSize = wind.getSize();
        Point loc = wind.getLocation();
        // centré sur l'écran, pas sur la fenêtre
        OptsDialog.setLocation(screenSize.width/2 - OptsDialogSize.width/2, screenSize.height/2 - OptsDialogSize.height/2);
        // Called on every show, whether the dialog is new or the reused singleton, after
        // positioning and before it becomes visible.
        OptsDialog.setOptions();
        OptsDialog.setModal(true);
        OptsDialog.toFront();
        OptsDialog.setVisible(true);
        // Runs only after the modal dialog has closed: it invokes the articles table's
        // property-change handler with a null event, then re-evaluates the application's enable
        // states.
        PZ.application.getArticlesGUI().jTable1_propertyChange(null);
        PZ.application.checkEnables();
    }
    
    /**
     * An empty relPath skips loading any file; a load failure is only printed to standard output,
     * and the help dialog is shown anyway.
     */
    static public void ShowModalHelp(JFrame wind, String relPath) {
        HelpDialog hlpDialog = new HelpDialog();
        Dimension hlpDialogSize = hlpDialog.getPreferredSize();
        Dimension frmSize = wind.getSize();
        Point loc = wind.getLocation();
        hlpDialog.setLocation((frmSize.width - hlpDialogSize.width) / 2 + loc.x, (frmSize.height - hlpDialogSize.height) / 2 + loc.y);
        if(relPath.length()>0) { try { hlpDialog.setFilePath(relPath); } catch (Exception e) { System.out.println("Err> Impossible de trouver le fichier d'aide "+relPath); } }
        hlpDialog.setModal(true);
        hlpDialog.setVisible(true);
    }
    
    /**
     * Passes url to NativeOSI.browseURL and returns immediately with no result.
     */
    public static void ShowNews(String url) {
        NativeOSI osi = new NativeOSI();
        osi.browseURL(url);
    }
    
    /**
     * Shows a tip at most once per relPath: it is skipped when the code is already recorded in
     * Options or when Options.helpEnable is false. This variant never calls setModal.
     */
    static public void ShowTipsDialog(JFrame wind, String relPath) {
        if(!DEBUG_ShowTipsDialog) { 
            DEBUG_ShowTipsDialog = true;
            // The recorded-code check comes first here; ShowModalTipsDialog tests the same two
            // conditions in the opposite order.
            if((!(Options.exists_helpCodes(relPath))) && (Options.helpEnable)) {
                // The code is recorded before the file loads or the dialog appears, so a tip whose
                // file fails to load still counts as shown and is not offered again.
                Options.add_helpCodes(relPath);
                TipsDialog hlpDialog = new TipsDialog();
                Dimension hlpDialogSize = hlpDialog.getPreferredSize();
                Dimension frmSize = wind.getSize();
                Point loc = wind.getLocation();
                hlpDialog.setLocation((frmSize.width - hlpDialogSize.width) / 2 + loc.x, (frmSize.height - hlpDialogSize.height) / 2 + loc.y);
                if(relPath.length()>0) { try { hlpDialog.setFilePath(relPath); } catch (Exception e) { System.out.println("Err> Impossible de trouver le fichier d'aide "+relPath); } }
                // The title tells the user the message will not appear again, which matches the
                // code having just been recorded.
                hlpDialog.ChangeTitle("Bon à savoir (Ce message ne sera plus affiché)...");
                hlpDialog.jCheckBox1.setVisible(true);
                hlpDialog.setVisible(true);
            }
            // The flag is cleared whether or not a tip was shown.
            DEBUG_ShowTipsDialog = false;
        }
    }

    /**
     * Modal version of ShowTipsDialog with the same show-once rule: the call blocks until the tip
     * is closed.
     */
    static public void ShowModalTipsDialog(JFrame wind, String relPath) {
        if(!DEBUG_ShowTipsModalDialog) {
            DEBUG_ShowTipsModalDialog = true;
            // With && short-circuiting, exists_helpCodes is not consulted at all when help is
            // disabled.
            if((Options.helpEnable)&&(!(Options.exists_helpCodes(relPath)))) {
                Options.add_helpCodes(relPath);
                TipsDialog hlpDialog = new TipsDialog();
                Dimension hlpDialogSize = hlpDialog.getPreferredSize();
                Dimension frmSize = wind.getSize();
                Point loc = wind.getLocation();
                hlpDialog.setLocation((frmSize.width - hlpDialogSize.width) / 2 + loc.x, (frmSize.height - hlpDialogSize.height) / 2 + loc.y);
                if(relPath.length()>0) { try { hlpDialog.setFilePath(relPath); } catch (Exception e) { System.out.println("Err> Impossible de trouver le fichier d'aide "+relPath); } }
                hlpDialog.ChangeTitle("Bon à savoir (Ce message ne sera plus affiché)...");
                hlpDialog.jCheckBox1.setVisible(true);
                hlpDialog.setModal(true);
                hlpDialog.toFront();
                hlpDialog.setVisible(true);
            }
            DEBUG_ShowTipsModalDialog = false;
        }
    }

    /**
     * Shows the tip every time, modally, with no helpEnable test and no recording of relPath; it
     * also keeps TipsDialog's own title and checkbox visibility.
     */
    static public void ShowModalTipsDialog2(JFrame wind, String relPath) {
        if(!DEBUG_ShowTipsModalDialog2) {
            DEBUG_ShowTipsModalDialog2 = true;
            TipsDialog hlpDialog = new TipsDialog();
            Dimension hlpDialogSize = hlpDialog.getPreferredSize();
            Dimension frmSize = wind.getSize();
            Point loc = wind.getLocation();
            hlpDialog.setLocation((frmSize.width - hlpDialogSize.width) / 2 + loc.x, (frmSize.height - hlpDialogSize.height) / 2 + loc.y);
            if(relPath.length()>0) { try { hlpDialog.setFilePath(relPath); } catch (Exception e) { System.out.println("Err> Impossible de trouver le fichier d'aide "+relPath); } }
            hlpDialog.setModal(true);
            hlpDialog.toFront();
            hlpDialog.setVisible(true);
            DEBUG_ShowTipsModalDialog2 = false;
        }
    }

    /**
     * Runs the first-start sequence in fixed order: welcome, country profile, an optional tax
     * page, contact details, preferences, numbering and logo, then saves options and creates
     * PZ.client.
     */
    static public void Startup() {
        new StartupDialogX("accueil");
        new StartupDialogX("profil_pays");
        // The tax page depends on Options.codeLocTVA as it stands at this point, compared
        // case-insensitively so "fr" and "FR" both match; any code other than FR or CH gets no tax
        // page.
        if(Options.codeLocTVA.compareToIgnoreCase("FR") == 0) { new StartupDialogX("fisc_fr"); }
        else if(Options.codeLocTVA.compareToIgnoreCase("CH") == 0) { new StartupDialogX("fisc_ch"); }
        new StartupDialogX("coords");
        new StartupDialogX("prefs");
        new StartupDialogX("nums");
        new StartupDialogX("logo");
        // Saved once, after every page, so a run that stops before this line leaves none of the
        // values persisted by this method.
        Options.propSave();
        PZ.client = new Client();
    }
    
    /**
     * Builds an HTML address form whose input names ADRESSE, CP, VILLE and PAYS become the keys of
     * the returned table; vars is passed unchanged to ExtHtmlDialog.create.
     */
    public static Hashtable modif_adresse(Hashtable vars) {
        String ehtml; 
        ehtml = HtmlGen.leftIconedBox("dialog-question.png", HtmlGen._p_left("Introduisez la nouvelle adresse postale dans le formulaire ci-dessous..."));
        // Each _line_ adds one form row; rows made of _input_comment_ with a single space act as
        // blank spacers between the fields.
        ehtml += HtmlGen.quoteBox(64, HtmlGen._layout_(
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Adresse</b>","ADRESSE",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_("Pour votre facilité, dans ce champ, vous pouvez insérer un retour à la ligne à l'aide de \"<i>{N}</i>\"...",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Code postal</b>","CP",20,70)) +
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Ville</b>","VILLE",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Pays</b>","PAYS",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) 
                                                
        ));
        ehtml += HtmlGen.quoteBox(64, HtmlGen._p_left("Cliquez ensuite sur le bouton <b>\"Ok\"</b> pour valider votre saisie, ou sur \"Abandonner\" pour ne pas appliquer vos modifications..."));
        // The owner is PZ.application rather than a frame argument, and the responses are read
        // once create has returned.
        ExtHtmlDialog d = ExtHtmlDialog.create(PZ.application, "Modifier l'adresse", ehtml , vars);
        return d.getResponses();
    }
    
    /**
     * Builds the registration form with keys SOCIETE, NOM, ADRESSE, CP, VILLE, PAYS, TEL, FAX,
     * EMAIL, CFEMAIL and the CONFIRM checkbox, and returns the dialog's responses; this method
     * does not itself compare EMAIL with CFEMAIL or check CONFIRM.
     */
    public static Hashtable onlineRegister(Hashtable vars) {
        String ehtml; 
        ehtml = HtmlGen.leftIconedBox("exthtml/dialog-authentication.png", HtmlGen._p_left("Complétez le formulaire ci-dessous pour vous enregistrer et activer votre licence..."+
                  "<br><br><b>Cette procédure est obligatoire et ne peut être interrompue</b>."+
                  "<br><br>Complétez le formulaire ci-dessous pour vous identifier comme l'utilisateur de la licence et activer votre accès."+
                  "<br><br><small><i><b><u>Remarque</u></b>: Les informations que vous indiquerez ci-dessous seront traitées de manière confidentielle conformément aux dispositions légales et à la déclaration de vie privée disponible sur le site web www.editeur-logiciel.example.</i></small>"
        ));
        // Horizontal-rule comment rows split the form into identity, postal address, phone, e-mail
        // and confirmation groups.
        ehtml += HtmlGen.quoteBox(64, HtmlGen._layout_(
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Société</b>","SOCIETE",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>NOM&nbsp;et&nbsp;Prénom</b>","NOM",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_("<hr>",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Adresse</b>","ADRESSE",40,70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Code&nbsp;postal</b>","CP",20,70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Ville</b>","VILLE",40,70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Pays</b>","PAYS",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_("<hr>",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>N°Tel</b>","TEL",40,70)) +
                HtmlGen._line_(HtmlGen._input_("<b>N°Fax</b>","FAX",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_("<hr>",70)) +
                HtmlGen._line_(HtmlGen._input_("<b>E-mail</b>","EMAIL",40,70)) +
                HtmlGen._line_(HtmlGen._input_("<b>Confirmez&nbsp;votre&nbsp;E-mail</b>","CFEMAIL",40,70)) +
                HtmlGen._line_(HtmlGen._input_comment_("* Ré-introduisez la même adresse e-mail. ",70)) +
                HtmlGen._line_(HtmlGen._input_comment_("<hr>",70)) +
                HtmlGen._line_(HtmlGen._input_checkbox_(" ","CONFIRM",70,"J'ai vérifié mes informations ci-dessus et je certifie qu'elles sont exactes.")) +
                HtmlGen._line_(HtmlGen._input_comment_(" ",70)) 
                
        ));
        // Unlike the address form, this footer mentions only the Ok button.
        ehtml += HtmlGen.quoteBox(64, HtmlGen._p_center("Cliquez sur le bouton <b>\"Ok\"</b> ci-dessous pour valider votre saisie..."));
        // The extra true argument is the only difference from the create call in modif_adresse;
        // its effect is decided inside ExtHtmlDialog.
        ExtHtmlDialog d = ExtHtmlDialog.create(PZ.application, "Enregistrement et activation...", ehtml , vars, true);
        return d.getResponses();
    }

}

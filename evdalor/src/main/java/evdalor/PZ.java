/*
 * Holds the application-wide static state and helpers: the shared databases, the current client
 * and invoice, icons, textures, colours and OS flags, plus file, text and charset utilities.
 * initApplication fills most of these fields in a fixed order: the accounting object, the charset
 * list, icons and textures, user and base names, then the data objects. setUserDir must be called
 * before it, because getBaseName and the temp-file methods build their paths from userDir. Licence
 * checks combine an email pattern with a 22-character base-34 code whose three check symbols are
 * rebuilt through encodeK and getCRC. A passing check also stores document counts from factures
 * into Options, and the limit tests later compare against those counts.
 */
package evdalor;

import evdalor.pageeditor.PrintableEditorPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class PZ {

    // Application.enableSAVE doit etre FALSE pour desactiver l'enregistrement des donnees (pour DEBUG surtout...)
    // ********************************************************************************************************************************************
    public static boolean enableSAVE = false;

    // static : pour accès depuis les dialogues externes...
    // ****************************************************
    public static MainWindow application = null;
    /**
     * Filled by initApplication and null until then; this is why the licence checks test factures
     * for null before reading counts from it.
     */
    public static DbFactures factures  = null;
    public static DbClients clients    = null;
    public static Articles articles   = null;
    public static Client client    = null;
    public static Facture facture   = null;
    public static Compta compta    = null;

    // TOUS les Dialogues Main pour assurer continuité entre les dialogues...
    public static ClientDialog mainClientDialog = null;

    // overlay progress...
    public static WaitProgressFrame sendMailProgressFrame = null;

    /**
     * Set only through setUserDir. It must end with a file separator, because newTempFileName
     * appends "_tmp_" to it directly, and getBaseName takes its last path component.
     */
    private static String userDir = null;
    /**
     * Computed once at class load through absDir. It ends with a separator, or is "." when
     * user.home is not an existing directory; getUserName reads its last component.
     */
    static String homeDir = absDir(new File(System.getProperty("user.home",".")));;
    static String userNameVerify = System.getProperty("user.name");
    /**
     * userName and baseName stay null until initApplication fills them from getUserName and
     * getBaseName.
     */
    static String userName = null;
    static String baseName = null;

    // Icons reference to class instance !
    public static ImageIcon ErrorIcon, InformationIcon, WarningIcon, QuestionIcon, SecurIcon;

    public static ImageIcon FontYellowIcon;
    public static ImageIcon FontBlueIcon;
    public static ImageIcon FontOrangeIcon;
    public static ImageIcon FontRedIcon;

    public static ImageIcon NvLogoIcon;
    public static ImageIcon ClientTransIcon;
    public static ImageIcon ClientTransBigIcon;
    public static ImageIcon DetailsTransBigIcon;
    public static ImageIcon DetailsArticleTransBigIcon;

    public static ImageIcon InternetIcon;


    /**
     * Holds twelve images of the same logo, sized from 16 to 512 pixels, filled by the static
     * block below.
     */
    public static ArrayList WindowIcons;
    // Ajout Fonds d'écrans
    // ********************
    public static TexturePaint workFontTexture, workFontTextureR, normalFontTexture, normalFontTextureR, homeFontTexture;

    // document logo
    public static Image documentLogo = null;
    
    // Une seule initialisation de l'application !
    public static boolean applicationInitialized = false;

    // shortcuts RealAccess...
    public static final int KEY_ENTER = 1;
    public static final int KEY_ESC = -1;


    // Couleurs accès devis
    // ********************
    public static java.awt.Color devisColor    = new java.awt.Color(128,  0,  0);
    public static java.awt.Color factureColor    = new java.awt.Color(  0,  0,128);
    public static java.awt.Color creditColor    = new java.awt.Color(  0,128,  0);
    public static java.awt.Color commandeColor    = new java.awt.Color(128,  0,128);
    public static java.awt.Color livraisonColor = new java.awt.Color(128, 64,  0);

    public static java.awt.Color selectedGlassButton = new java.awt.Color( 76, 140, 227);
    public static java.awt.Color unSelectedGlassButton = new java.awt.Color( 184, 195, 205);

    public static java.awt.Color defautShinyButtonColor = new java.awt.Color(184, 195, 205);
    /**
     * darker() scales each channel by 0.7 and truncates, so 92 gives 64 here; the second darker()
     * on the next constant gives 44.
     */
    public static final java.awt.Color Color92_c1 = new java.awt.Color(92,92,92).darker();
    public static final java.awt.Color Color92_c2 = new java.awt.Color(92,92,92).darker().darker();

    // Police basique des JLists...
    public static Font defaultJListFont0 = new java.awt.Font("DialogInput", Font.PLAIN, 12);
    public static Font defaultJListFont1 = new java.awt.Font("DialogInput", Font.BOLD, 12);

    /**
     *  Field Name and Field Text Color...
     */
    public static java.awt.Color    FIELD_TEXT_COLOR = new java.awt.Color(32, 32, 32);
    public static java.awt.Color    FIELD_NAME_COLOR = new java.awt.Color(96,96,96);

    public static String lastDateEntered = null;
            
    /**
     * Compteur de factures avec un statut 'en retard'...
     */
    public static int payKeys_Factures = 0;
    public static int payKeys_enRetard_Factures = 0;
    public static double payKeys_enRetard_MontantTotal = 0.0;
    public static double payKeys_enRetard_MontantRestant = 0.0;
    public static double payKeys_Montant = 0.0;
    public static QIndex payKeys_documentsQVect = new QIndex();
    public static QIndex payKeys_clientsQVect = new QIndex();


    // *************************************************************************
    //
    //                      CHARACTERS_SET
    //
    public static Vector lstCharSet = new Vector();
    /**
     * Runs parallel to lstCharSet: entry i is the display title for the canonical charset name at
     * index i of lstCharSet.
     */
    public static Vector elstCharSet = new Vector();

    // tempCnt : numéroteur de tous les fichiers temporaires (_tmp_xxx.tmp)
    public static int tempCnt = 0;
    public static Thread tempNotificationThread = null;

    // Invitation redémarage de Nouveaux Documents
    public static boolean mustReboot = false;

    // Detection FULL concernant MAC OS X...
    // **************************************************
    public static boolean OnOSX = System.getProperty("os.name").toUpperCase().startsWith("MAC OS X");
    /**
     * These are prefix tests on upper-cased system properties, so the OS name match ignores case.
     * OnOSX_TIGER is true only when OnOSX holds and os.version starts with 10.4.
     */
    public static boolean OnOSX_TIGER = OnOSX && System.getProperty("os.version").toUpperCase().startsWith("10.4");
    public static boolean OnLINUX = System.getProperty("os.name").toUpperCase().startsWith("LINUX");
    /**
     * Matches the substring anywhere in java.vm.name, with case kept.
     */
    public static boolean onOpenJDK = System.getProperty("java.vm.name").indexOf("OpenJDK") >= 0;
    // **************************************************

    public static final Point pointZero = new Point(0,0);

    // Types de licences
    protected static final int LTYPE_FACTURES = 1;
    /**
     * These are the licence type codes used by checkLicence and hasLicence. They differ from the
     * document type numbers used by checkLicDocAbsolute and invCheckLicDoc, where 3 selects the
     * commande check and 4 the livraison check.
     */
    protected static final int LTYPE_DEVIS = 2;
    protected static final int LTYPE_STOCK = 3;
    protected static final int LTYPE_COMMANDES = 5;
    protected static final int LTYPE_LIVRAISONS = 6;

    static {
        // Icones de fenetre en plusieurs tailles
        ArrayList _QuestionIcon = new ArrayList();
        // Each iconURL call is resolved next to this class; a missing file is logged and gives a
        // null URL.
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-16.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-22.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-24.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-32.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-48.png")).getImage());

        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-64.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-96.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-128.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-164.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-256.png")).getImage());

        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-384.png")).getImage());
        _QuestionIcon.add(new ImageIcon(iconURL("ressources/base-logo01b-512.png")).getImage());
        WindowIcons = _QuestionIcon;
    }

    public static boolean alreadyTested_Licences = false;

    /**
     * Resets the editor background cache and the preview cache, then asks the JVM for a
     * collection; gc() is only a request.
     */
    public static void clearAllCaches() {
        PrintableEditorPane.resetBGCache();
        DocumentPreviewPanel.clearDocCache();
        Runtime.getRuntime().gc();
    }

    /**
     * Unlike clearAllCaches, touches only the preview cache and does not request a collection.
     */
    public static void purgeAllCaches() {
        DocumentPreviewPanel.purgeDocCache();
    }

    /**
     *    Conditionnement graphique (anti-aliasing)...
     */
    public static void compatibleGfx( Graphics2D g2 ) {
        // Switches on antialiasing only; every other hint already set on g2 is left as it is.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    public static Dimension getScreenSize() {
        return(Toolkit.getDefaultToolkit().getScreenSize());
    }

    public static int getScreenHeight() {
        return(getScreenSize().height);
    }

    public static int getScreenWidth() {
        return(getScreenSize().width);
    }

    /**
     * A fixed allowance of 64 pixels for window decorations, subtracted by
     * getScreenMaxWindowHeight.
     */
    public static final int getScreenMinDecoration() {
        return(64);
    }

    /**
     * Example: on a 1920x1080 screen this gives 1016, and getScreenMaxWindowWidth gives 1888 (the
     * width minus 32).
     */
    public static int getScreenMaxWindowHeight() {
        return(getScreenHeight()-getScreenMinDecoration());
    }

    public static int getScreenMaxWindowWidth() {
        return(getScreenWidth()-32);
    }


    /**
     * Moves the frame to the origin and caps its maximized size at the usable desktop area, which
     * getMaximumWindowBounds gives without taskbars and docks. It then ORs MAXIMIZED_BOTH into the
     * current state, so other state bits are kept.
     */
    public static void maximizeFrame( JFrame frame ) {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        frame.setLocation(0, 0);
        frame.setMaximizedBounds(env.getMaximumWindowBounds());
        frame.setExtendedState(frame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
    }

    public static final String getHostName() 
    {
        String hostname;

        try 
        {
            // Any failure, such as a local host name that cannot be resolved, gives the fixed
            // placeholder text instead of an exception.
            hostname = InetAddress.getLocalHost().getHostName();
        } 
        catch(Exception e) 
        {
            hostname = "*** UNABLE TO DETERMINE HOSTNAME ***";
        }
        
        return hostname;
    }

    /**
     * Chemin absolu du repertoire, termine par un separateur...
     */
    public static final String absDir( File src )
    {
        // Example: new File(".") in /home/x has the absolute path "/home/x/.". The trailing dot is
        // cut, leaving "/home/x/", which already ends with a separator. A path that is not an
        // existing directory comes back as ".", with no separator.
        String dir = src.getAbsolutePath();
        
        if ( dir.endsWith(".") )
        {
            dir = dir.substring( 0, dir.length() -1 );
        }
        if ( ( dir.endsWith( File.separator ) == false) )
        {
            dir = dir.concat( File.separator );
        }
        if ( ( new File(dir).isDirectory() == false ) )
        {
            dir = ".";
        }
        return( dir );
    }

    /**
     * Writes each byte as two uppercase hex digits. Within a line, each of the first 20 bytes is
     * followed by a space, and the 21st is followed by a newline that restarts the count, so each
     * full line holds 21 bytes. Example: {0x0A, (byte)0xFF} gives "0A FF ".
     */
    public static String Bytes2Hex( byte[] bf )
    {
        String d = "";
        
        for ( int i = 0, j = 0; i < bf.length; i++)
        {
            // Masking with 0xFF turns a negative byte such as -1 into 255 before the leading zero
            // is added for values below 16.
            int v = ( bf[i] & 0xFF ); if (v < 0x10) d += "0"; 
            d += Integer.toString(v, 16).toUpperCase();
            if ( ++j <= 20 )
                d += " "; // Separate bytes
            else
            {
                d += "\n";
                j = 0;	// Reset
            }
        }
        
        return( d );
    }

    // ********************************************************************
    // Enlever un caractere d'une chaine...
    // ********************************************************************
    public static final String unescape( String src, char esc )
    {
        // Every occurrence of esc is removed. Example: unescape("1,000,000", ',') gives "1000000".
        // When esc does not occur, src itself is returned without building a new string.
        String ret = src;
        
        if ( src.indexOf( esc + "" ) >= 0 )
        {
            StringBuffer qstr = new StringBuffer();
            
            for ( int i = 0; i < src.length(); i++ )
            {
                char c = src.charAt(i);
                
                if ( ( c != esc ) )
                {
                    qstr.append(c);
                }
            }
            
            ret = qstr.toString();
        }
        
        return(ret);
    }


    /**
     * Takes the last path component of homeDir: "/home/abc/" gives "abc". If homeDir is the "."
     * fallback there is no separator, so "*" is returned. The result is also printed to standard
     * output.
     */
    public static final String getUserName()
    {
        String user = "*";
        
        try
        {
            String tmp = homeDir;
            
            if ( tmp.endsWith( File.separator ) )
            {
                tmp = tmp.substring( 0, tmp.length() -1 );
            }
               
            int ls = tmp.lastIndexOf( File.separator );
            
            if ( ls >= 0 )
            {
                ls++;
                user = tmp.substring( ls, tmp.length() );
            }
        }
        catch( Exception e )
        {
        }

        System.out.println("CURRENT USER NAME: " + user );
        return( user );
    }

    /**
     * Works like getUserName but on userDir. If setUserDir was never called, the null userDir
     * makes endsWith throw; the exception is swallowed and "*" is returned.
     */
    public static final String getBaseName()
    {
        String user = "*";

        try
        {
            String tmp = userDir;
            if ( tmp.endsWith( File.separator ) )
                tmp = tmp.substring( 0, tmp.length() -1 );

            int ls = tmp.lastIndexOf( File.separator );
            if ( ls >= 0 )
            {
                ls++;
                user = tmp.substring( ls, tmp.length() );
            }
        }
        catch( Exception e )
        {
        }

        System.out.println("CURRENT BASE NAME: " + user + " @ " + userDir );
        return( user );
    }

    /**
     * Meant to run once, after setUserDir. It does not test applicationInitialized itself, and a
     * second call would append the whole charset list again and replace every shared object. Each
     * loaded item prints a dot as progress.
     */
    public static void initApplication()
    {
        // Creation classe statique
        // ************************
        System.out.println( "Compta static library created in Application...");
        compta = new Compta();
        
        // Characters-Set
        // **************
        setLstCharSet();

        // icones...
        System.out.print( "Ouverture des fichiers multimedia: " );

        // Dialog icons; a missing resource is only logged by iconURL.
        ErrorIcon       = new ImageIcon( iconURL("ressources/dialog-error.png") );
        System.out.print( "." );
        InformationIcon = new ImageIcon( iconURL("ressources/dialog-info.png") );
        System.out.print( "." );
        WarningIcon     = new ImageIcon( iconURL("ressources/dialog-warning.png") );
        System.out.print( "." );
        QuestionIcon    = new ImageIcon( iconURL("ressources/dialog-question.png") );
        System.out.print( "." );
        SecurIcon       = new ImageIcon( iconURL("ressources/secur-lock.png") );
        System.out.print( "." );

        FontYellowIcon  = new ImageIcon( iconURL("ressources/model-fontReqYellow.png") );
        System.out.print( "." );
        FontBlueIcon    = new ImageIcon( iconURL("ressources/model-fontReqBlue.png") );
        System.out.print( "." );
        FontOrangeIcon    = new ImageIcon( iconURL("ressources/model-fontReqOrange.png") );
        System.out.print( "." );
        FontRedIcon     = new ImageIcon( iconURL("ressources/model-fontReqRed.png") );
        System.out.print( "." );

        NvLogoIcon    = new ImageIcon( iconURL("ressources/model-nwLogoTrans.png") );
        System.out.print( "." );
        ClientTransBigIcon    = new ImageIcon( iconURL("ressources/model-clientTransBig.png") );
        System.out.print( "." );


        DetailsTransBigIcon    = new ImageIcon( iconURL("ressources/model-detailsTrans.png") );
        System.out.print( "." );

        DetailsArticleTransBigIcon    = new ImageIcon( iconURL("ressources/model-detailsArticleTrans.png") );
        System.out.print( "." );

        InternetIcon    = new ImageIcon( iconURL("ressources/internet128.png") );
        System.out.print( "." );

        // Trames de gris...
        workFontTexture = MakeTexture("workFont.png", 16, 16 );
        System.out.print( "." );
        workFontTextureR = MakeTexture("workFontR.png", 16, 16 );
        System.out.print( "." );

        normalFontTexture = MakeTexture("normalWorkFont.png", 16, 16 );
        System.out.print( "." );
        normalFontTextureR = MakeTexture("normalWorkFont.png", 16, 16 );
        System.out.print( "." );


        homeFontTexture = MakeTexture("bg-home-brush.png", 32, 32 );
        System.out.print( "." );

        System.out.println("[  Ok  ]");

        // Initialisation des options
        // **************************
        System.out.println( "Initialisation des variables d'application:" );

        // Must come after setUserDir, since getBaseName reads userDir.
        userName = getUserName();
        baseName = getBaseName();

        System.out.print( "AUTRES: " );
        System.out.print( "." );
        // The shared data objects are created last, so clients, factures and the others are still
        // null during the steps above.
        clients = new DbClients();
        System.out.print( "." );
        factures = new DbFactures();
        System.out.print( "." );
        articles = new Articles();
        System.out.print( "." );
        client = new Client();
        System.out.print( "." );
        facture   = new Facture();
        System.out.print( "." );
        System.out.println("[  Ok  ]");

        // Set only at the very end, so an exception in any earlier step leaves it false.
        applicationInitialized = true;

    }



    /**
     * Accès aux resources (images & icones) par le class loader
     */
    public static URL iconURL( String iconFileName )
    {
        // A relative name resolves against this class's package, so "ressources/x.png" is looked
        // up under evdalor/ressources on the class path.
        URL url =  PZ.class.getResource( iconFileName );

        if ( url == null )
        {
            System.out.println(">INACCESSIBLE ICON URL: " + iconFileName );
            // The File test only adds a second log line when the name is also absent relative to
            // the working directory. The returned URL stays null either way.
            File test = new File( iconFileName );
            if ( test.exists() == false )
            {
                System.out.println(">INACCESSIBLE ICON: " + iconFileName );
            }
        }

        return( url );
    }

    /**
     * Draws the image at the origin of a width x height RGB buffer, with transparent pixels filled
     * in white, and wraps the buffer as a texture that repeats every width x height pixels. A
     * larger image is cropped to the buffer. Buffer area the image does not cover stays black, the
     * zero RGB value.
     */
    public static TexturePaint MakeTexture(String file, int width, int height)
    {
        BufferedImage tmpBufIm = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D tmpG = tmpBufIm.createGraphics();
        Image tmpIm = new javax.swing.ImageIcon( iconURL("ressources/"+file) ).getImage();
        tmpG.drawImage(tmpIm, 0, 0, Color.white, null);
        return new TexturePaint( tmpBufIm, new Rectangle(0, 0, width, height));
    }

    /**
     * Execute a runnable block in  the "GUI thread"
     * @param code
     */
    public static void runRunnable( java.lang.Runnable code )
    {
        // On the event dispatch thread the code runs at once, before this method returns. From any
        // other thread it is queued, and this method returns without waiting for it.
        if (SwingUtilities.isEventDispatchThread())
        {
            code.run();
        }
        else
        {
            SwingUtilities.invokeLater(code);
        }
    }

    public static String newTempFileName()
    {
        // userDir is used as a plain prefix. Example: if tempCnt is 3, _tmp_3.tmp exists and
        // _tmp_4.tmp does not, the loop returns userDir + "_tmp_4.tmp" and leaves tempCnt at 5.
        // The file is not created here, but the counter moves past the returned number, so the
        // next call cannot give the same name.
        String res = userDir + "_tmp_" + tempCnt + ".tmp";
        while( (new File(res)).exists() )
        {
            tempCnt++;
            res = userDir + "_tmp_" + tempCnt + ".tmp";
        }
        tempCnt++;
        return( res );
    }

    /**
     * Uses the same search as newTempFileName(), with the extension appended exactly as given, so
     * it has to carry its own dot, as in ".pdf".
     */
    public static String newTempFileName( String extension )
    {
        String res = userDir + "_tmp_" + tempCnt + extension;
        while( (new File(res)).exists() )
        {
            tempCnt++;
            res = userDir + "_tmp_" + tempCnt + extension;
        }
        tempCnt++;
        return( res );
    }

    public static void cleanAllTempFile()
    {
        // Deletes every file in userDir whose name starts with "_tmp_" or ends with ".tmp",
        // including .tmp files not made by newTempFileName. The result of each delete is not
        // checked.
        File[] tf = (new File(userDir)).listFiles();

        for ( int i = 0; i < tf.length; i++ )
        {
            String tfs = tf[i].getName();

            if ( tfs.startsWith("_tmp_") || tfs.endsWith(".tmp") )
            {
                tf[i].delete();
            }
        }
    }

    /**
     * Copie une ressource dans un fichier temporaire...
     */
    public static File ressourceToTempFile( String ressource, String extension )
    {
        // Returns null when the resource is missing or when any step of the copy throws. Otherwise
        // it returns a new temp file holding the resource bytes, copied in 2048-byte chunks.
        File f = null;

        URL  rurl = iconURL( ressource );
        if ( rurl != null )
        {
            try
            {
                f = new File( newTempFileName( extension ) );
                // createNewFile does nothing when the name already exists, and newTempFileName has
                // already skipped existing names.
                f.createNewFile();

                FileOutputStream outs = new FileOutputStream( (File)f );

                InputStream ins  = ( (URL)rurl ).openStream();

                int stb;
                byte[] sb = new byte[2048];
                while (( stb = ins.read( sb ) ) != -1)
                {
                    outs.write( sb, 0, stb);
                }

                outs.close();
           }
            catch( Exception e )
            {
                f = null;
            }
        }

        return( f );
    }

    public static void delFile( String filePath )
    {
        new File(filePath).delete();
    }

    public static void copyFile( String source, String target )
    {
        // error is set by any IOException, whether from the copy or from either close during
        // cleanup. Any of them leads to one warning box, shown after both files have been handled.
        boolean error = false;
        RandomAccessFile srf = null;
        RandomAccessFile mrf = null;

        try
        {
            srf = new RandomAccessFile( source, "r");
            mrf = new RandomAccessFile( target, "rw");
            // "rw" does not truncate, so a longer old target is emptied first.
            mrf.setLength(0);

            // Copies in 64 KB chunks until read returns -1 at end of file.
            int stb; byte[] sb = new byte[65536];
            while (( stb = srf.read( sb ) ) != -1)
               mrf.write( sb, 0, stb);

            // FERMETURE FICHIERS
            // ******************
            srf.close();
            mrf.close();
       }
       catch( IOException e )
       {
            error = true;
            System.out.println( e );
            System.out.println( "Probleme lors de la copie de: " + source + " vers " + target );

            if (srf != null) try { srf.close(); } catch( IOException x )
            {
                error = true;
                System.out.println( x );
                System.out.println( "Probleme lors de la lecture de: " + source );
            }
            if (mrf != null) try { mrf.close(); } catch( IOException x )
            {
                error = true;
                System.out.println( x );
                System.out.println( "Probleme lors de l'ecriture de: " + target );
            }
       }

       if ( error )
       {
           MsgBox.ok( new Debugger(),
                       "Problème...",
                       "OptionPane.warningIcon",
                       "Le fichier " + source + " n'a pas pu être copié vers " + target + "... " +
                       "Veuillez vérifier vos disques...",
                       "ARRETER" );
      }
    }



    // codage,décodage : codes ALPHA7
    private static final String alpha_FA6   = "HM01NPQRV89AYZBCDE567KUFWJ234XLT";
    private static final String alpha_DE6   = "T45012678CDE9AW3JKLQBFHMNPXYZUVR";
    private static final String alpha_CO6   = "AB4C5D0E1F26H7J8K9LMNPQ3RTYZXUVW";
    private static final String alpha_LI6   = "7J8K9LMD0E1F26HNPQRTXZUVWA3B4C5Y";
    private static final String alpha_ST6   = "F26HN7JD0E1PQRTWA3B4C5XYZUV8K9LM";

    private static final String ALPHA7 = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int BASE_ALPHA7 = 34;

    /**
     * Each licence code must start with the two-character prefix for its kind: devis, facture,
     * commande, livraison or stock.
     */
    private static final String ALPHA7_D2 = "D2";
    private static final String ALPHA7_F2 = "F2";
    private static final String ALPHA7_C2 = "C2";
    private static final String ALPHA7_L2 = "L2";
    private static final String ALPHA7_S2 = "S2";

    /**
     * ********************************************************************************************************
     * Encodage sur un nombre fixe de symboles de base 34.
     * ********************************************************************************************************
     */
    private static final String encodeK( long x, int digits )
    {
        // Builds the digits from the least significant end, prepending each one, then pads on the
        // left with '0' up to the given number of digits; a longer result is not cut. Example: 35
        // is 1*34+1, giving "11", or "011" with 3 digits. Zero or a negative x skips the loop, so
        // the result is only padding, and empty when digits is 0.
        String m = "";
        long n = x, r;
        while ( n > 0)
        {
            r = (long) (n % BASE_ALPHA7);
            m = ALPHA7.charAt((int)r) + m;
            n = (n - r) / BASE_ALPHA7;
        }
        
        // Completer pour avoir un nombre de X symboles fixe pour l'encodage...
        while( m.length() < digits )
        {
            m = ALPHA7.charAt(0) + m;
        }

        return( m );
    }


    /**
     * Decodage de symboles de base 34
     */
    private static final long decodeK( String x )
    {
        // Reads the digits most significant first, as the inverse of encodeK: "11" gives 1*34+1 =
        // 35, and so does "011". A character outside ALPHA7 counts as -1, and an empty string
        // gives 0.
        long r = 0;
        int i = 0;

        while( i < x.length() )
        {
            char c = x.charAt(i); i++;
            int n = ALPHA7.indexOf( c );
            r = r * BASE_ALPHA7 + n;
        }

        return( r );
    }

    /**
     * Retourne checksum sur les x caractères d'une chaine...
     */
    private static final long getCRC( String x)
    {
        // Folds in the base-34 value of each character as crc = (crc*2 + value) mod 34. For
        // characters from ALPHA7 the result lies between 0 and 33, so it fits one encodeK symbol.
        // Example: "12" gives 1, then (1*2+2) mod 34 = 4.
        long m;
        long crc_ = 00;

        for ( int i = 0; i < x.length(); i++ )
        {
            char c = x.charAt(i);
            m = decodeK( "" + c );
            crc_ = ( crc_ * 2 + m ) % BASE_ALPHA7;
        }

        return( crc_ );
    }

    /**
     * The expected layout has 22 characters: 0-1 are the prefix HH, 2-4 the check symbols A, B and
     * C, 5 a '-', 6-10 block aaaaa, 11-15 block bbbbb, 16 a '-', and 17-21 block ccccc. Every
     * character must be in ALPHA7 or be '-'. Each check symbol must equal the one-symbol encodeK
     * of getCRC over HH followed by its block.
     */
    private static final boolean checkCode( String code )
    {
        // Vérification format alphanumérique...
        // ******************************************************
        if (   code.length() == 22 &&
                code.charAt(5) == '-'  &&    // Separateurs...
                code.charAt(16) == '-' )     // Separateurs...
        {
            // Verification caracteres autorises...
            // Achtung il y a un "-" en plus...
            String cc = ALPHA7 + "-";
            int i = 0;
            while( i < code.length() )
               if ( cc.indexOf( code.charAt( i++ ) ) < 0 )
                  return( false );

            // Separer préfixe / données
            // *************************
            String hh = code.substring(0, 2),          // Identification HH
                   partA = code.substring(2, 3),     // Identification A
                   partB = code.substring(3, 4),     // Identification B
                   partC = code.substring(4, 5),     // Identification C
                   aaaaa = code.substring(6, 11),
                   bbbbb = code.substring(11, 16),
                   ccccc = code.substring(17, 22),
                   va, vb, vc;

            // Each check symbol is computed over HH plus one block, so the prefix enters all three
            // checks.
            va = encodeK( getCRC( hh + aaaaa ), 1 );
            vb = encodeK( getCRC( hh + bbbbb ), 1 );
            vc = encodeK( getCRC( hh + ccccc ), 1 );

            // Vérification CRC-34 de HH + chaque bloc de donnees
            // ***************************************************
            return ( partA.equals(va) && partB.equals(vb) && partC.equals(vc) );
        }
        else
        {
            return( false );
        }
    }

// Devis
// *****
    private static final boolean _checkEmail( String email )
    {
        // Voir java.util.regex.*;
        Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    private static final boolean _checkBD5() {
        // A devis licence needs an email that passes _checkEmail, a code that passes checkCode and
        // the "D2" prefix; all three are read from Options.
        return( _checkEmail( Options.registrationDevisEmail ) && checkCode( Options.registrationDevis ) && Options.registrationDevis.startsWith( ALPHA7_D2 ) );
    }

    private static final boolean checkDE6() {
        // On success, the count from factures.sizeRelative(2) is stored as the last licensed devis
        // number, which invCheckLicDoc later compares against. While factures is still null the
        // check passes without storing anything.
        boolean res = _checkBD5();

        if (res)
        {
            if ( factures != null )
            {
                Options.registrationLastDevisID = factures.sizeRelative( 2 );
            }
        }

        return( res );
    }

// Factures
// ********

    private static final boolean _checkBF5() {
        return( _checkEmail( Options.registrationFacturesEmail ) && checkCode( Options.registrationFactures ) && Options.registrationFactures.startsWith( ALPHA7_F2 ) );
    }

    private static final boolean checkFA6() {
        // Follows checkDE6, storing the type 1 count in registrationLastFactureID.
        boolean res = _checkBF5();
        
        if (res)
        {
            if ( factures != null )
            {
                Options.registrationLastFactureID = factures.sizeRelative( 1 );
            }
        }
        
        return( res );
    }

// Commandes
// *********
    private static final boolean _checkCO5() {
        return( _checkEmail( Options.registrationCommandesEmail ) && checkCode( Options.registrationCommandes ) && Options.registrationCommandes.startsWith( ALPHA7_C2 ) );
    }

    private static final boolean checkCO6() {
        // Follows checkDE6, storing the type 3 count in registrationLastCommandeID.
        boolean res = _checkCO5();
        if (res)
        {
            if ( factures != null )
            {
                Options.registrationLastCommandeID = factures.sizeRelative( 3 );
            }
        }
        
        return( res );
    }

// Livraisons
// **********
    private static final boolean _checkLI5() {
        return( _checkEmail( Options.registrationLivraisonsEmail ) && checkCode( Options.registrationLivraisons ) && Options.registrationLivraisons.startsWith( ALPHA7_L2 ) );
    }

    private static final boolean checkLI6() {
        // Follows checkDE6, storing the type 4 count in registrationLastLivraisonID.
        boolean res = _checkLI5();
        if (res)
        {
            if ( factures != null )
            {
                Options.registrationLastLivraisonID = factures.sizeRelative( 4 );
            }
        }
        
        return( res );
    }

// Stock
// *****
    private static final boolean _checkST5() {
        return( _checkEmail( Options.registrationStockEmail ) && checkCode( Options.registrationStock ) && Options.registrationStock.startsWith( ALPHA7_S2 ) );
    }

    private static final boolean checkST6() {
        // A stock licence stores two baselines, the type 1 and type 4 counts, and isLimiteSize_stk
        // chooses between them.
        boolean res = _checkST5();
        if (res)
        {
            if ( factures != null )
            {
               Options.stk_cnt = factures.sizeRelative( 1 );
               Options.stk_cntL = factures.sizeRelative( 4 );
            }
        }
        return( res );
    }

// Verification de l'ensemble des licences enregistrees
// ****************************************************
    protected static final boolean checkLicence( int licenceType )
    {
        // Dispatches on the LTYPE_ codes. Any other value, including 4, returns false without
        // checking anything.
        boolean res = false;
        
        if ( licenceType == LTYPE_FACTURES )
            res = checkFA6();
        else if ( licenceType == LTYPE_DEVIS ) 
            res = checkDE6();
        else if ( licenceType == LTYPE_COMMANDES ) 
            res = checkCO6();
        else if ( licenceType == LTYPE_LIVRAISONS ) 
            res = checkLI6();
        else if ( licenceType == LTYPE_STOCK ) 
            res = checkST6();
        
        return( res );
    }


// Presence d'une licence saisie
// *****************************
    private static final boolean hasDE() {
        // Tests presence only: a non-empty string counts even when checkCode would reject it.
        return ( Options.registrationDevis.length() > 0 );
    }

    private static final boolean hasFA() {
        return ( Options.registrationFactures.length() > 0 );
    }

    private static final boolean hasCO() {
        return ( Options.registrationCommandes.length() > 0 );
    }

    private static final boolean hasLI() {
        return ( Options.registrationLivraisons.length() > 0 );
    }

    private static final boolean hasST() {
        return ( Options.registrationStock.length() > 0 );
    }

    protected static final boolean hasLicence( int licenceType )
    {
        // Unknown types give false, as in checkLicence.
        boolean res = false;
        
        if ( licenceType == LTYPE_FACTURES )
            res = hasFA();
        else if ( licenceType == LTYPE_DEVIS ) 
            res = hasDE();
        else if ( licenceType == LTYPE_COMMANDES ) 
            res = hasCO();
        else if ( licenceType == LTYPE_LIVRAISONS ) 
            res = hasLI();
        else if ( licenceType == LTYPE_STOCK ) 
            res = hasST();
        
        return( res );
    }

    /** **********************************************************************
        *
        * Verification de la limite de stock
        * par rapport à la saisie relative...
        *
        * **********************************************************************
        */
    protected static final boolean isLimiteSize_stk()
    {
      // Becomes true once the count reaches the stored baseline plus 10. Example: with stk_cnt at
      // 40, limitFact is true from 50. stk_onFacture selects the facture count; otherwise the
      // livraison count decides.
      boolean limitFact = ( factures.sizeRelative(1)  >= Options.stk_cnt + 10L );

      boolean limitLivr = ( factures.sizeRelative(4)  >= Options.stk_cntL + 10L );

      boolean res = limitFact;		// PAR DEFAUT
      if ( Options.stk_onFacture == false )
          res = limitLivr;

      return( res );
    }


    protected static final boolean checkLicDocAbsolute( int docType )
    {
        // Uses document type numbers: 1 facture, 2 devis, 3 commande and 4 livraison, not the
        // LTYPE_ codes. Every other value, stock included, returns false.
        boolean res = false;

        if ( docType == 1 )
            res = checkFA6();
        else if ( docType == 2 )
            res = checkDE6();
        else if ( docType == 3 )
            res = checkCO6();
        else if ( docType == 4 )
            res = checkLI6();

        return( res );
    }

    protected static final boolean invCheckLicDoc( int docType )
    {
        // True only when the licence check fails and the relative count has reached the value from
        // Options.getLastLicencedDoc plus 10. A passing check refreshes that stored count as a
        // side effect and gives false. Example: with a stored value of 20 and no valid code, 30
        // documents give true and 29 give false.
        boolean res = false;

        if ( docType == 1 )
            res = checkFA6() == false && (factures.sizeRelative(docType)  >= Options.getLastLicencedDoc( docType ) + 10 );
        else if ( docType == 2 )
            res = checkDE6() == false && (factures.sizeRelative(docType)  >= Options.getLastLicencedDoc( docType ) + 10 );
        else if ( docType == 3 )
            res = checkCO6() == false && (factures.sizeRelative(docType)  >= Options.getLastLicencedDoc( docType ) + 10 );
        else if ( docType == 4 )
            res = checkLI6() == false && (factures.sizeRelative(docType)  >= Options.getLastLicencedDoc( docType ) + 10 );

        return( res );
    }

// Characters set list
// *******************
    private static void addCharSet( String canonic, String titre ) {
        // Both vectors grow together, so each title keeps the index of its canonical name.
        lstCharSet.addElement( canonic );
        elstCharSet.addElement( titre );
    }

    static void setLstCharSet()
    {
        // Index 0 is the AUTODETECT entry, which autodecode skips. Each call appends, so calling
        // this twice duplicates the list. Names that the running JVM does not support stay in the
        // list, and autodecode skips them when decoding fails.
        addCharSet( "AUTODETECT", "AUTODETECT (Détection automatique)" );
        addCharSet( "ASCII", "US-ASCII (Codage standard américan)" );
        addCharSet( "Cp1252", "windows-1252 (Codage Windows Latin-1)" );

        // Global charset used
        // *******************
        addCharSet( "ISO8859_1", "ISO 8859-1, Alphabet Latin No. 1" );
        addCharSet( "Cp850", "MS-DOS Latin-1" );
        addCharSet( "UTF8", "UTF-8, Encodage unicode sur 8 bits" );
        addCharSet( "Cp1250", "windows-1250 (Codage Windows d'europe de l'Est)" );
        addCharSet( "Cp1251", "windows-1251 (Codage Windows Cyrillic)" );
        addCharSet( "Cp1253", "windows-1253 (Codage Windows Grec)" );
        addCharSet( "Cp1254", "windows-1254 (Codage Windows Truc)" );
        addCharSet( "Cp1257", "windows-1257 (Codage Windows Baltic)" );
        addCharSet( "ISO8859_2", "ISO 8859-2, Alphabet Latin No. 2" );
        addCharSet( "ISO8859_4", "ISO 8859-4, Alphabet Latin No. 4" );
        addCharSet( "ISO8859_5", "ISO 8859-5, Alphabet Latin/Cyrillic" );
        addCharSet( "ISO8859_7", "ISO 8859-7, Alphabet Latin/Grec" );
        addCharSet( "ISO8859_9", "ISO 8859-9, Alphabet Latin No. 5" );
        addCharSet( "ISO8859_13", "ISO 8859-13, Alphabet Latin No. 7" );
        addCharSet( "ISO8859_15", "ISO 8859-15, Alphabet Latin No. 9" );
        addCharSet( "ISO8859_15_FDIS", "ISO 8859-15 FDIS, Alphabet Latin No. 9 FDIS" );
        addCharSet( "KOI8_R", "KOI8-R, Russian" );
        addCharSet( "UTF-16", "UTF-16, Encodage unicode ur 16 bits (byte-order)" );
        addCharSet( "UTF-16BE", "UTF-16BE, Encodage unicode sur 16 bits (big-endian)" );
        addCharSet( "UTF-16LE", "UTF-16LE, Encodage unicode sur 16 bits (little-endian)" );
        addCharSet( "Cp1255", "windows-1255, Windows Hebrew" );
        addCharSet( "Cp1256", "windows-1256, Windows Arabic" );
        addCharSet( "Cp1258", "windows-1258, Windows Vietnamese" );
        addCharSet( "ISO8859_3", "ISO-8859-3, Latin Alphabet No. 3" );
        addCharSet( "ISO8859_6", "ISO-8859-6, Latin/Arabic Alphabet" );
        addCharSet( "ISO8859_8", "ISO-8859-8, Latin/Hebrew Alphabet" );
        addCharSet( "MS932", "windows-31j, Windows Japanese" );
        addCharSet( "EUC_JP", "EUC-JP, JISX 0201, 0208 and 0212, EUC encoding Japanese" );
        addCharSet( "EUC_JP_LINUX", "x-EUC-JP-LINUX, JISX 0201, 0208 , EUC encoding Japanese" );
        addCharSet( "SJIS", "Shift_JIS, Shift-JIS, Japanese" );
        addCharSet( "ISO2022JP", "ISO-2022-JP, JIS X 0201, 0208, in ISO 2022 form, Japanese" );
        addCharSet( "MS936", "x-mswin-936, Windows Simplified Chinese" );
        addCharSet( "GB18030", "GB18030, Simplified Chinese, PRC standard" );
        addCharSet( "EUC_CN", "x-EUC-CN, GB2312, EUC encoding, Simplified Chinese" );
        addCharSet( "GBK", "GBK, Simplified Chinese" );
        addCharSet( "ISCII91", "ISCII91 encoding of Indic scripts" );
        addCharSet( "MS949", "x-windows-949, Windows Korean" );
        addCharSet( "EUC_KR", "EUC-KR, KS C 5601, EUC encoding, Korean" );
        addCharSet( "ISO2022KR", "ISO-2022-KR, ISO 2022 KR, Korean" );
        addCharSet( "MS950", "x-windows-950, Windows Traditional Chinese" );
        addCharSet( "MS950_HKSCS", "x-MS950-HKSCS, Windows Traditional Chinese with Hong Kong extensions" );
        addCharSet( "EUC_TW", "x-EUC-TW CNS11643 (Plane 1-3), EUC encoding, Traditional Chinese" );
        addCharSet( "Big5", "Big5, Traditional Chinese" );
        addCharSet( "Big5_HKSCS", "Big5 with Hong Kong extensions, Traditional Chinese" );
        addCharSet( "TIS620", "TIS620, Thai" );
        addCharSet( "Big5_Solaris", "Big5 with seven additional Hanzi ideograph for Solaris" );

        addCharSet( "Cp037", "Cp037, USA, Canada (Bilingual, French), Netherlands, Portugal, Brazil, Australia" );
        addCharSet( "Cp273", "IBM Austria, Germany" );
        addCharSet( "Cp277", "IBM Denmark, Norway" );
        addCharSet( "Cp278", "IBM Finland, Sweden" );
        addCharSet( "Cp280", "IBM Italy" );
        addCharSet( "Cp284", "IBM Catalan/Spain, Spanish Latin America" );
        addCharSet( "Cp285", "IBM United Kingdom, Ireland" );
        addCharSet( "Cp297", "IBM France" );
        addCharSet( "Cp420", "IBM Arabic" );
        addCharSet( "Cp424", "IBM Hebrew" );
        addCharSet( "Cp437", "MS-DOS United States, Australia, New Zealand, South Africa" );
        addCharSet( "Cp500", "EBCDIC 500V1" );
        addCharSet( "Cp737", "PC Greek" );
        addCharSet( "Cp775", "PC Baltic" );
        addCharSet( "Cp838", "IBM Thailand extended SBCS" );
        addCharSet( "Cp852", "MS-DOS Latin-2" );
        addCharSet( "Cp855", "IBM Cyrillic" );
        addCharSet( "Cp856", "IBM Hebrew" );
        addCharSet( "Cp857", "IBM Turkish" );
        addCharSet( "Cp858", "Variant of Cp850 with Euro character" );
        addCharSet( "Cp860", "MS-DOS Portuguese" );
        addCharSet( "Cp861", "MS-DOS Icelandic" );
        addCharSet( "Cp862", "PC Hebrew" );
        addCharSet( "Cp863", "MS-DOS Canadian French" );
        addCharSet( "Cp864", "PC Arabic" );
        addCharSet( "Cp865", "MS-DOS Nordic" );
        addCharSet( "Cp866", "MS-DOS Russian" );
        addCharSet( "Cp868", "MS-DOS Pakistan" );
        addCharSet( "Cp869", "IBM Modern Greek" );
        addCharSet( "Cp870", "IBM Multilingual Latin-2" );
        addCharSet( "Cp871", "IBM Iceland" );
        addCharSet( "Cp874", "IBM Thai" );
        addCharSet( "Cp875", "IBM Greek" );
        addCharSet( "Cp918", "IBM Pakistan (Urdu)" );
        addCharSet( "Cp921", "IBM Latvia, Lithuania (AIX, DOS)" );
        addCharSet( "Cp922", "IBM Estonia (AIX, DOS)" );
        addCharSet( "Cp930", "Japanese Katakana-Kanji mixed with 4370 UDC, superset of 5026" );
        addCharSet( "Cp933", "Korean Mixed with 1880 UDC, superset of 5029" );
        addCharSet( "Cp935", "Simplified Chinese Host mixed with 1880 UDC, superset of 5031" );
        addCharSet( "Cp937", "Traditional Chinese Host miexed with 6204 UDC, superset of 5033" );
        addCharSet( "Cp939", "Japanese Latin Kanji mixed with 4370 UDC, superset of 5035" );
        addCharSet( "Cp942", "IBM OS/2 Japanese, superset of Cp932" );
        addCharSet( "Cp942C", "Variant of Cp942" );
        addCharSet( "Cp943", "IBM OS/2 Japanese, superset of Cp932 and Shift-JIS" );
        addCharSet( "Cp943C", "Variant of Cp943" );
        addCharSet( "Cp948", "OS/2 Chinese (Taiwan) superset of 938" );
        addCharSet( "Cp949", "PC Korean" );
        addCharSet( "Cp949C", "Variant of Cp949" );
        addCharSet( "Cp950", "PC Chinese (Hong Kong, Taiwan)" );
        addCharSet( "Cp964", "AIX Chinese (Taiwan)" );
        addCharSet( "Cp970", "AIX Korean" );
        addCharSet( "Cp1006", "IBM AIX Pakistan (Urdu)" );
        addCharSet( "Cp1025", "IBM Multilingual Cyrillic: Bulgaria, Bosnia, Herzegovinia, Macedonia (FYR)" );
        addCharSet( "Cp1026", "IBM Latin-5, Turkey" );
        addCharSet( "Cp1046", "IBM Arabic - Windows" );
        addCharSet( "Cp1047", "Latin-1 character set for EBCDIC hosts" );
        addCharSet( "Cp1097", "IBM Iran (Farsi)/Persian" );
        addCharSet( "Cp1098", "IBM Iran (Farsi)/Persian (PC)" );
        addCharSet( "Cp1112", "IBM Latvia, Lithuania" );
        addCharSet( "Cp1122", "IBM Estonia" );
        addCharSet( "Cp1123", "IBM Ukraine" );
        addCharSet( "Cp1124", "IBM AIX Ukraine" );
        addCharSet( "Cp1140", "Variant of Cp037 with Euro character" );
        addCharSet( "Cp1141", "Variant of Cp273 with Euro character" );
        addCharSet( "Cp1142", "Variant of Cp277 with Euro character" );
        addCharSet( "Cp1143", "Variant of Cp278 with Euro character" );
        addCharSet( "Cp1144", "Variant of Cp280 with Euro character" );
        addCharSet( "Cp1145", "Variant of Cp284 with Euro character" );
        addCharSet( "Cp1146", "Variant of Cp285 with Euro character" );
        addCharSet( "Cp1147", "Variant of Cp297 with Euro character" );
        addCharSet( "Cp1148", "Variant of Cp500 with Euro character" );
        addCharSet( "Cp1149", "Variant of Cp871 with Euro character" );
        addCharSet( "Cp1381", "IBM OS/2, DOS People's Republic of China (PRC)" );
        addCharSet( "Cp1383", "IBM AIX People's Republic of China (PRC)" );
        addCharSet( "Cp33722", "IBM-eucJP - Japanese (superset of 5050)" );
        addCharSet( "ISO2022_CN_CNS", "CNS11643 in ISO 2022 CN form, Traditional Chinese (conversion from Unicode only)" );
        addCharSet( "ISO2022_CN_GB", "GB2312 in ISO 2022 CN form, Simplified Chinese (conversion from Unicode only)" );
        addCharSet( "JISAutoDetect", "Detects and converts from Shift-JIS, EUC-JP, ISO 2022 JP (conversion to Unicode only)" );
        addCharSet( "MS874", "Windows Thai" );
        addCharSet( "MacArabic", "Macintosh Arabic" );
        addCharSet( "MacCentralEurope", "Macintosh Latin-2" );
        addCharSet( "MacCroatian", "Macintosh Croatian" );
        addCharSet( "MacCyrillic", "Macintosh Cyrillic" );
        addCharSet( "MacDingbat", "Macintosh Dingbat" );
        addCharSet( "MacGreek", "Macintosh Greek" );
        addCharSet( "MacHebrew", "Macintosh Hebrew" );
        addCharSet( "MacIceland", "Macintosh Iceland" );
        addCharSet( "MacRoman", "Macintosh Roman" );
        addCharSet( "MacRomania", "Macintosh Romania" );
        addCharSet( "MacSymbol", "Macintosh Symbol" );
        addCharSet( "MacThai", "Macintosh Thai" );
        addCharSet( "MacTurkish", "Macintosh Turkish" );
        addCharSet( "MacUkraine", "Macintosh Ukraine" );
    }

    /**
     * Tries each listed charset from index 1 and keeps the decoding with at least the best share
     * of non-ignorable characters so far, provided it is also strictly shorter than the best so
     * far. The first candidate only needs to be at most bf.length characters long. Returns null
     * when no charset decodes the bytes, and also for an empty array, where 0/0 gives NaN, which
     * never compares as >=.
     */
    public static String autodecode( byte[] bf )
    {
        String res = "";
        String codec = "";
        float resfactor;
        float goodfactor = 0;
        boolean err = false;
        String good = null;
        int goodmaxc = bf.length +1;

        // Premier charset connu (AUTODETECT ignore)...
        int cnt = bf.length; int i = 1;
        while( i < lstCharSet.size() ) {
            err = false;
            cnt = bf.length;
            try
            {
                codec = (String)lstCharSet.elementAt( i++ );
                // newDecoder() reports malformed or unmappable input by throwing. A charset that
                // cannot decode the bytes, or a name the JVM does not know, is therefore skipped
                // through err.
                CharsetDecoder cs = Charset.forName( codec ).newDecoder();
                CharBuffer cb = cs.decode( ByteBuffer.wrap( bf ) );
                res = cb.toString();
            }
            catch( Exception e )
            {
                err = true;
            }

            if (!err )
            {
                // Optimisation par detection des codes ASCII de controle...
                // **********************************************************
                cnt = res.length();

                for ( int j = 0; j < res.length(); j++ )
                {
                    char c = res.charAt(j);
                    // Character.isIdentifierIgnorable holds for most control characters and for
                    // format characters, and each one lowers the score. Example: 10 decoded
                    // characters with 2 of them give 8/10 = 0.8.
                    if ( Character.isIdentifierIgnorable(c) )
                    {
                        cnt--;
                    }
                }

                resfactor = ((float)cnt)/res.length();
                // Because a strictly shorter result is required, charsets that pack the bytes into
                // fewer characters win over single-byte ones at an equal or better score.
                if (    ( resfactor >= goodfactor ) &&
                        ( goodmaxc > res.length() ) )
                {
                    good = res;
                    goodfactor = resfactor;
                    goodmaxc = res.length();

                    System.out.println( "Application.autodecode(" + codec + ") : " + cnt + " / " + res.length()  + " = " + goodfactor );
                }
            }
        }
        return( good );
    }

    
    /**
     * Retourne les seules premières lignes
     * d'un texte
     */
    public static String getFirstTextLines( String text, int lineNbr )
    {
        // Copies characters up to and including the lineNbr-th newline. Example: ("a\nb\nc", 2)
        // gives "a\nb\n", and with fewer newlines the whole text comes back. A lineNbr of 0 or
        // less stops after the first newline, the same as 1.
        int i = 0;
        int lcnt = 0;
        String res = "";

        while( i < text.length() )
        {
            char c = text.charAt( i++ );
            if ( c == '\n' && ++lcnt >= lineNbr )
            {
                // Setting i to the length ends the loop once this newline has been appended below.
                i = text.length();
            }
            res +=c;
        }
        return( res );
    }

    // Ne garde que les caracteres ASCII imprimables
    // *********************************************
    public static String toPossibleIdentifier( String src )
    {
        // Keeps characters from space (32) to 127 inclusive, so 127 itself stays. Tabs, newlines
        // and all non-ASCII letters are dropped.
        String res = "";
        
        for ( int i = 0; i < src.length(); i++ )
        {
            char c = src.charAt(i);
            if ( (c >= ' ') && (c <= (char)127) )
               res += c;
        }
        
        return( res );
    }

    public static boolean isPossibleIdentifier( String src )
    {
        // Uses the same range as toPossibleIdentifier. Every offending character is printed, not
        // just the first, and an empty string counts as valid.
        boolean res = true;
        for ( int i = 0; i < src.length(); i++ )
            if ( (src.charAt(i) < ' ') || (src.charAt(i) > (char)127) )
            {
                System.out.println( "Application : impossibleIdentifier Char:" + (int)src.charAt(i) + "|" + src.charAt(i) + "|" );
                res = false;
            }
        return( res );
    }

    /* ************************************************************************************
        Text formatage ...
     ************************************************************************************/
    public static String autoMaxTab2spaces( String text )
    {
        // Aligns tab-separated cells into columns. Each column is as wide as its longest cell, and
        // each cell is padded with spaces to that width plus intercol (3), then cut to exactly
        // that length. Example: lines "ab\tc" and "d\tefg" give widths 2 and 3, so the first line
        // becomes "ab   " followed by "c     ". Every output line, the last included, ends with a
        // newline.
        String res = "";
        int maxcol = 0;
        String s1[] = text.split("\n");
        for ( int i = 0; i < s1.length; i++ )
        {
            // split drops trailing empty strings, so a line ending in tabs counts fewer cells than
            // it has tabs.
            String s2[] = s1[i].split("\t");
            if ( s2.length > maxcol )
            maxcol = s2.length;
        }

        int cols[] = new int[maxcol];
        for ( int j = 0; j < cols.length; j++ )
            cols[j] = 0;    // INIT;

        for ( int i = 0; i < s1.length; i++ )
        {
            String s2[] = s1[i].split("\t");
            for ( int j = 0; j < s2.length; j++ )
            {
                if ( s2[j].length() > cols[j] )
                    cols[j] = s2[j].length();
            }
        }

        final int intercol = 3;

        for ( int i = 0; i < s1.length; i++ )
        {
            String s2[] = s1[i].split("\t");
            for ( int j = 0; j < s2.length; j++ )
            {
                res += (s2[j].concat(Options.replicate(" ", cols[j] + intercol ) )).substring(0, cols[j] + intercol );
            }
        res += "\n";
        }

        return( res );
    }


    /**
     * A buffer shared by every unAccents call. It is cleared at the start of each call, and its
     * content is copied out by toString before returning.
     */
    private static StringBuffer unAccent_sb = new StringBuffer();

    // Minuscules sans accents
    public static String unAccents( String src )
    {
        // Lowercases first, then maps the listed accented lowercase letters to their base letter;
        // any other character, such as 'ß' or 'œ', is kept lowercased. Example: "Éléphant" gives
        // "elephant". An empty string is returned as it is.
        if ( src.length() == 0 ) return( src );

        char c;
        unAccent_sb.setLength(0);

        for ( int i = 0; i < src.length(); i++ )
        {
            c = Character.toLowerCase( src.charAt(i) );
            switch (c)
            {
                case '\u00E0': case '\u00E1': case '\u00E2': case '\u00E3': case '\u00E4': c = 'a'; break;
                case '\u00E7': c = 'c'; break;
                case '\u00E8': case '\u00E9': case '\u00EA': case '\u00EB': c = 'e'; break;
                case '\u00EC': case '\u00ED': case '\u00EE': case '\u00EF': case '\u0129': c = 'i'; break;
                case '\u00F1': c = 'n'; break;
                case '\u00F2': case '\u00F3': case '\u00F4': case '\u00F5': case '\u00F6': c = 'o'; break;
                case '\u00F9': case '\u00FA': case '\u00FB': case '\u00FC': case '\u0169': c = 'u'; break;
                case '\u00ff': c = 'y'; break;
            }

            unAccent_sb.append(c);
        }
        return( unAccent_sb.toString() );
    }


    /**
     * The characters allowed after lowercasing: digits, a to z, '-', '_' and '.'.
     */
    private static String onlyAlphaNum_msk = "0123456789abcdefghijklmnopqrstuvwxyz-" + "_.";
    public static String onlyAlphaNum( String src )
    {
        // Every other character becomes '_'. Example: "Devis N°1.pdf" gives "devis_n_1.pdf", and
        // accented letters such as 'é' also become '_'.
        if ( src.length() == 0 ) return( src );

        StringBuffer onlyAlphaNum_sb = new StringBuffer();
        char c;
        for ( int i = 0; i < src.length(); i++ )
        {
            c = Character.toLowerCase( src.charAt(i) );
            if ( onlyAlphaNum_msk.indexOf( c ) < 0 )
               c = '_';

            onlyAlphaNum_sb.append(c);
        }
        return( onlyAlphaNum_sb.toString() );
    }




    /**
     * The only instance method; it reads the static application field.
     */
    public MainWindow getApplication()
    {
        return application;
    }

    /**
     * Must be called before initApplication and before any temp-file method, with a path ending in
     * a separator.
     */
    public static void setUserDir( String userDir )
    {
        PZ.userDir = userDir;
    }

    public static String getUserDir()
    {
        return userDir;
    }


    // λάβει λίστα έκφρασης και κειμένου
    // αποδώσει λίστα με αυτά που ταιριάζουν
    public static Vector getMatches( String regex, String src )
    {
        // Collects the text of each match in the order found. After each find, the matched text is
        // taken out of the working copy through Options.replaceCSeq_First, and the pattern is
        // searched again from the start until nothing is found. Because text is removed, the
        // pieces on each side are joined and can form a match the original string did not contain.
        Vector rv = new Vector();

        boolean cont = true;

        String src2 = src;
        while( cont )
        {
            cont = false;

            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(src2);
            if ( matcher.find() )
            {
                String tmps;
                rv.addElement(tmps = src2.substring(matcher.start(), matcher.end()));
                src2 = Options.replaceCSeq_First(src2, tmps, "");
                cont = true;
            }
        }
        return rv;
    }

    public static String replaceAllMatches( String regex, String src, String replstr )
    {
        boolean cont = true;
        // The search goes on after each replacement, so a replacement that matches is not
        // replaced again.
        int from = 0;

        // Example: regex "X", replacement "XX", src "aXbX". The match at 1 gives "aXXbX" with from
        // 3; the next search finds index 4 and gives "aXXbXX" with from 6, and the loop ends.
        String src2 = src;
        while( cont )
        {
            cont = false;

            // The pattern is compiled again on each pass, and a new Matcher is needed in any case
            // because src2 has changed.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(src2);
            if ( matcher.find(from) )
            {
                src2 = src2.substring(0, matcher.start()) + replstr + src2.substring(matcher.end());
                from = matcher.start() + replstr.length();
                cont = true;
            }
        }
        return src2;
    }

    public static String getHomeDir()
    {
        return homeDir;
    }
}

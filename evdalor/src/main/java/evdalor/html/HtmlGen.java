/*
 * Builds HTML fragments as plain strings for the application's HTML views: framed collapsible
 * panels, rounded boxes, icon blocks, embedded object widgets, document table rows and form cells.
 * Every method is static and keeps no state; image paths are turned into URLs through
 * ExtHTMLBuilder.myURL before being placed in src or background-image attributes. Click actions
 * are written as command strings in onmouseclick attributes (for example "BOX_UP id" or "SHOW_DOC
 * 42"). The smaller helpers (_img_, _img_filler) are reused by the bigger builders, and the input
 * helpers are meant to be nested: cells inside _line_, lines inside _layout_.
 */
package evdalor.html;

import evdalor.Compta;
import evdalor.ExtHTMLBuilder;
import evdalor.Facture;
import evdalor.Options;
import evdalor.PZ;

/**
 * Générateurs à usage animateur de base de données.
 * Contient des divers fonctions utiles pour créer 
 * des structures HTML du type layout, roundedbox, etc..
 */
public class HtmlGen {
    
    /** Icônes de base */
    public static String VCOL10[] = {
     "roundrect_blue.png",
     "roundrect_red.png",
     "roundrect_green.png",
     "roundrect_cyan.png",
     "roundrect_magenta.png",
     "roundrect_pink.png",
     "roundrect_orange.png",
     "roundrect_yellow.png",
     "roundrect_silver.png",
     "roundrect_maroon.png",
    };
    
    /** Couleurs de base (bleu pour le premier...) */
    public static java.awt.Color CCOL10[] = {
     java.awt.Color.blue,
     java.awt.Color.red,
     java.awt.Color.green,
     java.awt.Color.cyan,
     java.awt.Color.magenta,
     java.awt.Color.pink,
     java.awt.Color.orange,
     java.awt.Color.yellow,
     java.awt.Color.lightGray,
     new java.awt.Color(0x80,0x00,0x00), //maroon
    };
    
    /**
     * Crée un panneau avec contenu HTML à titre réducible.
     * @param boxId adresse unique de l'id (<b>ATTENTION</b> cette ID doit être 
     * unique dans tout le document, mais c'est facile à avoir via la 
     * manipulation des guid: tant que l'on utilise pas deux ids identiques 
     * dans le même document avec différent context --les ids sont globaux
     * dans le document-- tout devrait rouler.
     * @param title le titre centrale du panneau (dit le "nom de l'objet 
     * graphique HTML").
     * @param content le HTML contenu dans le panneau (si <b>null</b>, le panneau 
     * est réduit par défaut).
     * @param titleColor une couleur en RGB transformé en chaîne (par exemple 
     * "#005599").
     * @return le code HTML voulu.
     */
    public static String panelBox( String boxId, String title, String content, String titleColor ){
     // Title bar of the panel. Its left icon is chosen by content: null gives the expand image and
     // a non-null value gives the minimize image, so the icon matches whether the content row
     // below is present. The icon cell and the title cell both carry "BOX_EXPEND boxId", and the
     // two right-hand images carry "BOX_UP boxId" and "BOX_DOWN boxId". The title text is inserted
     // as is.
     String tabt =
      "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">"+
      "<tr><td align=\"center\" valign=\"middle\" width=\"1%\" "+
      "onmouseclick=\"BOX_EXPEND "+boxId+"\">"+
      "<img src=\""+ExtHTMLBuilder.
      myURL((content==null)?"exthtml/box-expend.png":"exthtml/box-minimize.png").toString()+
      "\"></td>"+
      "<td align=\"left\" valign=\"middle\" onmouseclick=\"BOX_EXPEND "+boxId+"\">&nbsp;"+title+"</td>"+
      "<td align=\"right\" valign=\"middle\">"+
      "<img src=\""+ExtHTMLBuilder.myURL("exthtml/box-up.png").toString()+
       "\" onmouseclick=\"BOX_UP "+boxId+"\">"+
      "<img src=\""+ExtHTMLBuilder.myURL("exthtml/box-down.png").toString()+
       "\" onmouseclick=\"BOX_DOWN "+boxId+"\">"+
      "</td>"+
      "</tr>"+
      "</table>";
     // Core panel. The outer table's bgcolor is titleColor and its cellspacing is 1, so the colour
     // shows both as the header background and as a one-pixel frame around the white content cell.
     // When content is null the second row is not emitted at all, which gives the collapsed form.
     // The next two assignments wrap this table first in a grey translucent layer with 1 px
     // padding, then in a 3x3 grid of 5 px shadow corners and edges.
     String res = 
      //Le panneau avec titre en couleur, contenu en blanc...
      "<table bgcolor=\""+titleColor+"\" border=\"0\" "+
      "cellpadding=\"7\" cellspacing=\"1\" width=\"100%\">"+
      "<tr><td "+
       "style=\"color: #FFFFFF; font-family: Dialog,Lucida Sans; font-weight: bold; font-size: 11px; "+
        "background-image: url("+ExtHTMLBuilder.myURL("exthtml/box-bg-calque.png").toString()+"); "+
        "background-repeat: repeat-x; background-position: left center;\" "+
       "width=\"100%\">"+
      tabt+ //titre
      "</td>"+
      "</tr>"+
      ((content != null)? //dans l'invisibilité, pas de contenu dans le code
       "<tr><td "+
       "style=\"font-family: Dialog,Lucida Sans; font-size: 10px; background-color: #ffffff; "+
        "background-image: url("+ExtHTMLBuilder.myURL("exthtml/ombre01.png").toString()+"); "+
        "background-repeat: repeat-x; background-position: left top;\""+
        ">"+ //fond blanc
       content+ //contenu
       "</td></tr>" 
     :""
      )+ 
      "</table>";
     //Fond transparent gris 
     res = 
      "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\" "+
       "style=\"background-image: url("
       +ExtHTMLBuilder.myURL("exthtml/transpat-black82.png").toString()+"); "+
       "background-repeat: repeat-x repaet-y; background-position: left top;\">"+
       "<tr><td width=\"100%\">"+
       res+
       "</td></tr></table>";
     //Ombre douce...
     res = 
      "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">"+
      "<tr><td width=\"5\" align=\"right\" valign=\"bottom\">"
       +_img_("exthtml/shadow/shadow-top-left.png")+
       "</td>"+
      "<td width=\"100%\""+
       " style=\"background-image: url("+ExtHTMLBuilder.myURL("exthtml/shadow/shadow-top.png").toString()+"); "+
       "background-repeat: repeat-x; background-position: left bottom;\">"+
       _img_filler(5,5)+
       "</td>"+
      "<td width=\"5\" align=\"left\" valign=\"bottom\">"
       +_img_("exthtml/shadow/shadow-top-right.png")+
       "</td>"+
      "</tr>"+
      "<tr>"+
      "<td width=\"5\" align=\"right\""+
       " style=\"background-image: url("+ExtHTMLBuilder.myURL("exthtml/shadow/shadow-left.png").toString()+"); "+
       "background-repeat: repeat-y; background-position: right top;\">"+
       _img_filler(5,5)+
       "</td>"+
       "<td width=\"100%\">"+
       res+
       "</td>"+
      "<td width=\"5\" align=\"left\""+
       " style=\"background-image: url("+ExtHTMLBuilder.myURL("exthtml/shadow/shadow-right.png").toString()+"); "+
       "background-repeat: repeat-y; background-position: left top;\">"+
       _img_filler(5,5)+
       "</td>"+
      "</tr>"+
      "<tr>"+
      "<td width=\"5\" align=\"right\" valign=\"top\">"
       +_img_("exthtml/shadow/shadow-bottom-left.png")+
       "</td>"+
      "<td width=\"100%\""+
       " style=\"background-image: url("+ExtHTMLBuilder.myURL("exthtml/shadow/shadow-bottom.png").toString()+"); "+
       "background-repeat: repeat-x; background-position: left top;\">"+
       _img_filler(5,5)+
       "</td>"+
       "<td width=\"5\" align=\"left\" valign=\"top\">"
       +_img_("exthtml/shadow/shadow-bottom-right.png")+
       "</td>"+
      "</tr>"+
      "</table>";
     // Outermost wrapper, adding 4 px of padding around the shadowed panel so that neighbouring
     // panels do not touch.
     res = 
       "<table border=\"0\" cellpadding=\"4\" cellspacing=\"0\" width=\"100%\"><tr><td width=\"100%\">"+
       res+
       "</td></tr></table>";
     // From outside in, the nesting is: padding table, shadow grid, grey layer, coloured panel,
     // title bar table. Any change to the layers has to keep this order.
     return res;
    }
    
    /** 
     * Crée un panneau avec contenu HTML à titre réducible bleu.
     * @param boxId adresse unique de l'id (<b>ATTENTION</b> cette ID doit être 
     * unique dans tout le document, mais c'est facile à avoir via la 
     * manipulation des guid: tant que l'on utilise pas deux ids identiques 
     * dans le même document avec différent context --les ids sont globaux
     * dans le document-- tout devrait rouler.
     * @param title le titre centrale du panneau (dit le "nom de l'objet 
     * graphique HTML").
     * @param content le HTML contenu dans le panneau (si <b>null</b>, le panneau 
     * est réduit par défaut).
     * @return le code HTML voulu.
     */
    public static String panelBox( String boxId, String title, String content ){
     // Uses a fixed blue title colour, "#0055AA". Content null still yields the collapsed panel.
     return panelBox( boxId, title, content, "#0055AA" );
    }
    
    /** Affiche une image */
    public static String _img_(String iconName){
     // Border 0 keeps linked images from being drawn with a frame.
     return "<img border=\"0\" src=\""+ExtHTMLBuilder.myURL(iconName).toString()+"\">";
    }
    
    /** Affiche le filler */
    public static String _img_filler(int width, int height){
     // Stretches the transparent filler image to width x height. It serves as a spacer that gives
     // empty cells a size; panelBox uses it at 5x5 in the shadow edge cells.
     return 
      "<img src=\""+ExtHTMLBuilder.myURL("exthtml/transfiller.png").toString()+"\""+
       " width=\""+width+"\" height=\""+height+"\">";
    }
    
    /** Icône avec lien léger */
    public static String favIcon(String title, String iconName, String link){
     // The title becomes the image tooltip, and link is written straight into href. The 64x70 size
     // is set as attributes on the div.
     return "<div width=\"64\" height=\"70\""+
             "><a href=\""+link+"\""+
             "><img title=\""+title+"\""+
	     " border=\"0\""+
             " src=\""+ExtHTMLBuilder.myURL(iconName).toString()+"\""+
             "></a></div>";
    }
    
    /** Icône avec lien léger et color */
    public static String favIcon(String title, String iconName, String link, String colorRGB){
     // Same markup as the three-argument version, with an extra color attribute carrying colorRGB
     // on the img tag.
     return "<div width=\"64\" height=\"70\""+
             "><a href=\""+link+"\""+
             "><img title=\""+title+"\""+
	     " color=\""+colorRGB+"\""+
	     " border=\"0\""+
             " src=\""+ExtHTMLBuilder.myURL(iconName).toString()+"\""+
             "></a></div>";
    }

    /** Bloc HTML avec image à gauche */
    public static String leftIconedBox(String iconName, String content){
     // The icon cell takes 1% of the width and is top-aligned, so it shrinks to the image size
     // while the content fills the remaining 99%.
     String table = 
      "<table border=\"0\" cellpadding=\"2\" cellspacing=\"2\" width=\"100%\">"+
       "<tr>"+
       "<td align=\"center\" valign=\"top\" width=\"1%\">"+
       "<img src=\""+ExtHTMLBuilder.myURL(iconName).toString()+"\">"+
       "</td>"+
       "<td align=\"left\" valign=\"middle\" width=\"99%\">"+
       content+
       "</td>"+
       "</tr>"+
       "</table>";
     // Returned as one table so that callers can nest it inside other cells.
     return table;
    }
    
    /** Bloc HTML avec image à gauche (icone de 1x1 pixels pour si parfait au format de l'image) */
    public static String quoteBox(int width, String content){
     // Same two-cell layout as leftIconedBox, but the left cell only holds a 1x1 filler, so the
     // content sits with the same indentation and no visible icon.
     String table = 
      "<table border=\"0\" cellpadding=\"2\" cellspacing=\"2\" width=\"100%\">"+
       "<tr>"+
       "<td align=\"center\" valign=\"top\" width=\"1%\">"+
      _img_filler(1,1)+
       "</td>"+
       "<td align=\"left\" valign=\"middle\" width=\"99%\">"+
       content+
       "</td>"+
       "</tr>"+
       "</table>";
     // The width argument does not appear in the returned markup.
     return table;
    }
    
    /** Bloc HTML avec bordure */
    public static String borderBox(
     int borderWidth,
     String borderColor,
     int padding,
     String content
    ){
     // The table background is borderColor and the cell spacing is borderWidth, while the single
     // cell is painted white. The coloured strip seen around the content is therefore borderWidth
     // pixels wide. The padding argument is written into the table's border attribute, and
     // cellpadding stays 0.
     String table = 
      "<table bgcolor=\""+borderColor+"\" border=\""+padding+"\" "+
      "cellpadding=\""+0+"\" cellspacing=\""+borderWidth+"\" width=\"100%\">"+
       "<tr>"+
       "<td align=\"left\" valign=\"middle\" width=\"100%\" "+
       "style=\"background-color:#FFFFFF\">"+
       content+
       "</td>"+
       "</tr>"+
       "</table>";
     // With borderWidth 0 no coloured strip appears, because the white cell covers the whole
     // table.
     return table;
    }
    
    /** Bloc jaune à bords arrondi */
    public static String yellowbox(
     String content
    ){
     // Rounded box built as a 3x3 grid: 7 px corner images in the corners, and edge images tiled
     // through background-image along the sides. Each edge image is also placed once as an img so
     // the cell keeps a height or width even when empty. The content cell in the middle has a pale
     // yellow background, and everything is wrapped in an outer table with 2 px padding and
     // spacing.
     return "<table border=\"0\" cellpadding=\"2\" cellspacing=\"2\" width=\"100%\"><tr><td align=\"center\" valign=\"middle\">"+
     "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">"+
       "<tr>"+
        "<td width=\"7\" align=\"right\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/corner-tl.png").toString()+"\" width=\"7\" heigth=\"7\">"+
        "</td>"+
        "<td width=\"100%\" align=\"right\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-t.png").toString()+
         "); "+
         "background-repeat: repeat-x; background-position: left top;\">"+
        "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-t.png").toString()+"\">"+
        "</td>"+
        "<td width=\"7\" align=\"left\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/corner-tr.png").toString()+"\" width=\"7\" heigth=\"7\">"+
        "</td>"+
       "</tr>"+
       "<tr>"+
         "<td width=\"7\" align=\"right\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-l.png").toString()+
         "); "+
         "background-repeat: repeat-y; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-l.png").toString()+"\">"+
         "</td>"+
         "<td width=\"100%\" align=\"left\" valign=\"top\" style=\"background-color: #FFFFE4; " +
         "font-family: Dialog,Lucida Sans; font-size: 10px;\">"+
         content+
         "</td>"+
         "<td width=\"7\" align=\"left\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-r.png").toString()+
         "); "+
         "background-repeat: repeat-y; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-r.png").toString()+"\">"+
         "</td>"+
       "</tr>"+
       "<tr>"+
         "<td width=\"7\" align=\"right\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/corner-bl.png").toString()+"\" width=\"7\" heigth=\"7\">"+
         "</td>"+
         "<td width=\"100%\" align=\"right\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-b.png").toString()+
         "); "+
         "background-repeat: repeat-x; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/border-b.png").toString()+"\">"+
         "</td>"+
         "<td width=\"7\" align=\"left\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/yellow/corner-br.png").toString()+"\" width=\"7\" heigth=\"7\">"+
         "</td>"+
       "</tr>"+
       "</table></td></tr></table>";
    }
    
    /** Bloc gris à bords arrondis */
    public static String greybox(
     String content
    ){
     // Same grid as yellowbox, but with images from the grey folder and a #F2F2F2 content
     // background. The two methods are written out separately, so a layout change in one has to be
     // repeated by hand in the other.
     return "<table border=\"0\" cellpadding=\"2\" cellspacing=\"2\" width=\"100%\"><tr><td align=\"center\" valign=\"middle\">"+
     "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">"+
       "<tr>"+
         "<td width=\"7\" align=\"right\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/corner-tl.png").toString()+"\" width=\"7\" heigth=\"7\">"+
         "</td>"+
         "<td width=\"100%\" align=\"right\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-t.png").toString()+
         "); "+
         "background-repeat: repeat-x; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-t.png").toString()+"\">"+
         "</td>"+
         "<td width=\"7\" align=\"left\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/corner-tr.png").toString()+"\"  width=\"7\" heigth=\"7\">"+
         "</td>"+
       "</tr>"+
       "<tr>"+
         "<td width=\"7\" align=\"right\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-l.png").toString()+
         "); "+
         "background-repeat: repeat-y; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-l.png").toString()+"\">"+
         "</td>"+
         "<td width=\"100%\" align=\"left\" valign=\"top\" style=\"background-color: #F2F2F2; " +
         "font-family: Dialog,Lucida Sans; font-size: 10px;\">"+
         content+
         "</td>"+
         "<td width=\"7\" align=\"left\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-r.png").toString()+
         "); "+
         "background-repeat: repeat-y; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-r.png").toString()+"\">"+
         "</td>"+
       "</tr>"+
       "<tr>"+
         "<td width=\"7\" align=\"right\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/corner-bl.png").toString()+"\" width=\"7\" heigth=\"7\">"+
         "</td>"+
         "<td width=\"100%\" align=\"right\" valign=\"top\" style=\"background-image: url(" +
         ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-b.png").toString()+
         "); "+
         "background-repeat: repeat-x; background-position: left top;\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/border-b.png").toString()+"\">"+
         "</td>"+
         "<td width=\"7\" align=\"left\" valign=\"top\">"+
         "<img src=\""+ExtHTMLBuilder.myURL("exthtml/roundbox/grey/corner-br.png").toString()+"\" width=\"7\" heigth=\"7\">"+
         "</td>"+
       "</tr>"+
       "</table></td></tr></table>";
    }
    
    /** Bouton rond de type ObjectizedRoundButton */
    public static String roundButton( 
     String nom,
     String texte,
     int width, int height
    ){
     // Emits an object tag whose classid names ObjectizedRoundButton. The nom value is used as
     // both name and id, so it has to be unique in the document. Width and height are passed as
     // params, while colours (white background, black text) and the font (Dialog, 10) are fixed.
     // The texte value is inserted unescaped.
     String b =
      "<object classid=\"evdalor.exthtml.ObjectizedRoundButton\""+
      " name=\""+nom+"\""+
      " id=\""+nom+"\""+
      " border=\"0\">"+
      "<param name=\"text\" value=\""+texte+"\">"+
      "<param name=\"objectBorder\" value=\"0\">"+
      "<param name=\"objectWidth\" value=\""+width+"\">"+
      "<param name=\"objectHeight\" value=\""+height+"\">"+
      "<param name=\"objectBgColor\" value=\"#FFFFFF\">"+
      "<param name=\"objectFgColor\" value=\"#000000\">"+
      "<param name=\"objectFont\" value=\"Dialog\">"+
      "<param name=\"objectFontSize\" value=\"10\">"+
      "</object>";
     // The renderer reads the param values by name, so the names written here have to match what
     // the object expects.
     return b;
    }
    
    /** Label objectisé */
    public static String label( String nom, String texte, int width, int height ){
     // Same object pattern as roundButton, aimed at ObjectizedLabel. It carries no background
     // colour param, only the black foreground, Dialog font and size 10.
     String b =
      "<object classid=\"evdalor.exthtml.ObjectizedLabel\""+
      " name=\""+nom+"\""+
      " id=\""+nom+"\""+
      " border=\"0\">"+
      "<param name=\"text\" value=\""+texte+"\">"+
      "<param name=\"objectBorder\" value=\"0\">"+
      "<param name=\"objectWidth\" value=\""+width+"\">"+
      "<param name=\"objectHeight\" value=\""+height+"\">"+
      "<param name=\"objectFgColor\" value=\"#000000\">"+
      "<param name=\"objectFont\" value=\"Dialog\">"+
      "<param name=\"objectFontSize\" value=\"10\">"+
      "</object>";
     // As with roundButton, nom serves as both name and id.
     return b;
    }
    
    /** Pour avoir du style `background's alternation */
    public static String altBackground(int rowIndex){
     // Even indexes get the bluish tint and odd ones white, for example row 0 gives #eeeeff and
     // row 3 gives #ffffff. A negative odd index gives a remainder of -1, which is not 0, so it
     // also gets white. The result is a bare CSS declaration meant to go inside a style attribute.
     return (((rowIndex%2)==0)?
      "background-color: #eeeeff;"
       :
      "background-color: #ffffff;"
     );
    }
    
    /** Icône lui-même */
    public static String _docIcon_(String typeCode){
     // Maps the five document type codes to their 24 px icons. Comparison is exact and case
     // sensitive, and a null typeCode throws NullPointerException because equals is called on it.
     if (typeCode.equals("FAC")) return ExtHTMLBuilder.myURL("exthtml/facture24.png").toString();
     if (typeCode.equals("NCR")) return ExtHTMLBuilder.myURL("exthtml/credit24.png").toString();
     if (typeCode.equals("DEV")) return ExtHTMLBuilder.myURL("exthtml/devis24.png").toString();
     if (typeCode.equals("COM")) return ExtHTMLBuilder.myURL("exthtml/commande24.png").toString();
     if (typeCode.equals("LIV")) return ExtHTMLBuilder.myURL("exthtml/livraison24.png").toString();
     // For any other code, "???" is returned and ends up as the img src.
     return "???"; //erroné mais c'est pour n'importe quoi...
    }
    
    /** Icône lui-même pour un document */
    public static String _docIcon_(Facture fact){
     // Same mapping as the String version, applied to the code returned by fact.typeCode(). Both
     // lists have to be kept identical.
     String cd = fact.typeCode();
     if (cd.equals("FAC")) return ExtHTMLBuilder.myURL("exthtml/facture24.png").toString();
     if (cd.equals("NCR")) return ExtHTMLBuilder.myURL("exthtml/credit24.png").toString();
     if (cd.equals("DEV")) return ExtHTMLBuilder.myURL("exthtml/devis24.png").toString();
     if (cd.equals("COM")) return ExtHTMLBuilder.myURL("exthtml/commande24.png").toString();
     if (cd.equals("LIV")) return ExtHTMLBuilder.myURL("exthtml/livraison24.png").toString();
     return "???"; //erroné mais c'est pour n'importe quoi...
    }
    
    /** Contruit une ligne d'un tableau contenant les informations d'une facture. */
    public static String _gen_factureTR(
     Facture fact,
     String tdStyle,
     String commande
    ){
     new Compta();
     // Extra style for the text cells. It stays empty unless the document appears among the
     // payment keys.
     String s2 = "";
     // By default the reminder column holds a 24 px transparent filler, so rows without a reminder
     // keep the same column width.
     String r2 = 
      "<img src=\""+
      ExtHTMLBuilder.myURL("exthtml/transfiller.png").toString()+
      "\" width=\"24\">";
     //document présent dans les clés de paiement : en gras
     if (PZ.payKeys_documentsQVect.existsLong(fact.getId())){ 
      // Documents whose id is listed in PZ.payKeys_documentsQVect are shown in bold. The reminder
      // icon is considered only inside this branch, so a document that is expired but absent from
      // that list gets no reminder.
      s2 = "font-weight: bold;";
      //Si l'échéance est dépassée, icône de rappel.
       if (Compta.isExpired(fact.getEcheanceDate()))r2 = 
        "<img src=\""+
        ExtHTMLBuilder.myURL("exthtml/rappel24.png").toString()+
        "\">";
     }
     // By default the print column holds a 23 px filler; the printer icon replaces it only for
     // documents not yet printed.
     String p2 = 
      "<img src=\""+
      ExtHTMLBuilder.myURL("exthtml/transfiller.png").toString()+
      "\" width=\"23\">";
     if (!fact.isImprimee()){ 
      p2 = 
      "<img src=\""+
      ExtHTMLBuilder.myURL("exthtml/printer24.png").toString()+
      "\">";
     }
     // The planning column works the same way, showing its icon only when isAbonnement() is true.
     String pl2 = 
      "<img src=\""+
      ExtHTMLBuilder.myURL("exthtml/transfiller.png").toString()+
      "\" width=\"23\">";
     if (fact.isAbonnement()){ 
      pl2 = 
      "<img src=\""+
      ExtHTMLBuilder.myURL("exthtml/planning24.png").toString()+
      "\">";
     }
     // The bold style is appended after tdStyle and is used only on the number, date, denomination
     // and amount cells. The icon cells keep plain tdStyle.
     String sx = tdStyle+s2;
     // The whole row is clickable through commande followed by the id, for example "SHOW_DOC 42".
     // Column widths add up to 100% (1+16+10+50+1+1+1+20). In the denomination, "{N}" is replaced
     // by "<br>" before HtmlBase.checkBodyText is applied. The amount is formatted by
     // Compta.toSumAmount and followed by Options.LocDevise.
     String tr = 
      "<tr onmouseclick=\""+commande+" "+fact.getId()+"\">"+
      "<td align=\"center\" valign=\"middle\" width=\"1%\" style=\""+tdStyle+"\">"+
      "<img src=\""+
      _docIcon_(fact)+
      "\"></td>"+
      "<td align=\"center\" valign=\"middle\" width=\"16%\" style=\""+sx+"\">"+
      fact.NumtoString()+
      "</td>"+
      "<td align=\"center\" valign=\"middle\" width=\"10%\" style=\""+sx+"\">"+
      fact.getDate()+
      "</td>"+
      "<td align=\"left\" valign=\"middle\" width=\"50%\" style=\""+sx+"\">"+
      HtmlBase.checkBodyText(Options.replaceCSeq(fact.getDenomination(),"{N}","<br>"))+
      "</td>"+
      "<td align=\"center\" valign=\"middle\" width=\"1%\" style=\""+tdStyle+"\">"+
      p2+
      "</td><td align=\"center\" valign=\"middle\" width=\"1%\" style=\""+tdStyle+"\">"+
      r2+
      "</td><td align=\"center\" valign=\"middle\" width=\"1%\" style=\""+tdStyle+"\">"+
      pl2+
      "</td><td align=\"right\" valign=\"middle\" width=\"20%\" style=\""+sx+"\">"+
        Compta.toSumAmount(fact.getMontantTTC())+
        "&nbsp;"+
        Options.LocDevise+
       "</td>"+
      "</tr>";
     // Only the tr element is returned, so callers must supply the enclosing table.
     return tr;
    }
    
    /** Contruit une ligne d'un tableau contenant les informations d'une facture. */
    public static String _gen_factureTR(
     Facture fact,
     String tdStyle
    ){
     // Default click command is "SHOW_DOC", giving for example "SHOW_DOC 42".
     return _gen_factureTR( fact, tdStyle, "SHOW_DOC" );
    }
    
    /** Parahraphe aligné à gauche */
    public static String _p_left(String s){
     // The text is inserted without checking, so it may contain markup.
     return
      "<p align=\"left\">"
      +s+
      "</p>";
    }
    
    /** Parahraphe aligné à droite */
    public static String _p_right(String s){
     // Same as _p_left, with right alignment.
     return
      "<p align=\"right\">"
      +s+
      "</p>";
    }
    
    /** Parahraphe aligné au centre */
    public static String _p_center(String s){
     // Same as _p_left, with centred alignment.
     return
      "<p align=\"center\">"
      +s+
      "</p>";
    }
    
    //////////////////////////////////////////////////// INPUT ASSISTANCE
    
    /** Layout pour report de table d'entrée */
    public static String _layout_(String content){
     // Expects content made of tr rows, typically built with _line_. The 1 px cell padding keeps
     // the form rows close together.
     return
      "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">"+
       content+
      "</table>";
    }
    
    /** Ligne de layout pour l'entrée */
    public static String _line_(String content){
     // Wraps cells from _input_, _input_comment_ or _input_checkbox_. Each of these returns two td
     // elements, so each line forms a label/field pair.
     return
      "<tr>"+
       content+
      "</tr>";
    }
    
    /** Champ input text entre TD */
    public static String _input_( String label, String fieldName, int charWidth, int widthPrct ){
     // The label column gets the remainder of widthPrct, for example 30 gives a 70% label and a
     // 30% field. No range check is made, so a value above 100 yields a negative width. The label
     // goes through HtmlBase.checkBodyText, and fieldName is used as both name and id.
     return
      "<td width=\""+(100-widthPrct)+"%\" align=\"right\" valign=\"middle\">"+
       HtmlBase.checkBodyText(label)+
      "&nbsp;</td>"+
      "<td width=\""+widthPrct+"%\" align=\"left\" valign=\"top\">"+
       "<input type=\"text\" size=\""+charWidth+"\""+
       " name=\""+fieldName+"\""+
       " id=\""+fieldName+"\""+
       ">"+
      "</td>";
    }
    
    /** Champ comment entre TD */
    public static String _input_comment_( String comment, int widthPrct ){
     // The empty right-aligned cell takes the label's width so that the grey 8 px comment lines up
     // under the field column of the line above.
     return
      "<td width=\""+(100-widthPrct)+"%\" align=\"right\" valign=\"middle\">&nbsp;</td>"+
      "<td width=\""+widthPrct+"%\" align=\"left\" valign=\"top\" style=\"font-size: 8px; color: gray;\">"+
       HtmlBase.checkBodyText(comment)+
      "</td>";
    }
    
    /** Champ input checkbox */
    public static String _input_checkbox_( String label, String fieldName, int widthPrct, String comment ){
     // Same column split as _input_. The checkbox and its comment sit in a nested table so the box
     // stays beside the comment text; fieldName is again both name and id.
     return
      "<td width=\""+(100-widthPrct)+"%\" align=\"right\" valign=\"middle\">"+
       HtmlBase.checkBodyText(label)+
      "&nbsp;</td>"+
      "<td width=\""+widthPrct+"%\" align=\"left\" valign=\"top\">"+
      //case à cocher et commentaire dans un tableau imbriqué
      "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>"+
       "<td align=\"center\" valign=\"middle\" width=\"1%\"><input type=\"checkbox\" name=\""+fieldName+"\""+
       " id=\""+fieldName+"\""+
       "></td><td align=\"left\" valign=\"middle\" width=\"99%\">"+
        HtmlBase.checkBodyText(comment)+
       "</td>"+
      "</tr></table>"+
      "</td>";
    }
    
}

/*
 * Shows one client as a read-only HTML page inside a scroll pane that paints a light grey fill and
 * a background image behind the text. setClient stores its own copy of the client, moves the
 * second phone number up when the first is empty, rebuilds the HTML with makeSrc, then loads it
 * into the editor pane and scrolls it to the top. Labels and sections depend on global Options
 * values read during each rebuild. A double-click, or the "Modifier" entry of the right-click
 * popup, opens the client editor through AppAction.editClient.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.lnf.ClearPanel;
import evdalor.pageeditor.DefaultPopupMenu;
import evdalor.pageeditor.DefaultPopupMenuItem;
import evdalor.pageeditor.PageEditorPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public class ClientInfosPanel2 extends ClearPanel
{
  /**
   * Loaded once when the class is initialised, from a resource path relative to this class, and
   * shared by every instance for painting.
   */
  private static final Image ICO_CLIENT = new ImageIcon(ClientInfosPanel2.class.getResource("ressources/client-bg-640.png")).getImage();
  /**
   * A copy owned by this panel. A null passed to setClient leaves the previous copy here, so the
   * empty-database message appears only while no client has been set yet.
   */
  Client client = null;
  /**
   * Returned by getSource until makeSrc first replaces it.
   */
  String source = "<html><body>Pas de client...</body></html>";
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Paints the grey fill, then the image with its right part pushed 86 px beyond the right edge
   * and its top at h minus image height plus 128, at least 28. With h = 600 and an image 480 high,
   * yim = 248; at h = 300 it would be -52, so it is raised to 28.
   */
  JScrollPane jScrollPane1 = new JScrollPane(){public void paintComponent(Graphics g){super.paintComponent(g); Graphics2D g2 = (Graphics2D)g; PZ.compatibleGfx(g2); int w = getWidth(), h = getHeight(); g2.setPaint(new Color(247, 247, 247)); g2.fillRect(0, 0, w, h);
                                                                                      int yim = (h - ICO_CLIENT.getHeight(null)) + 128; if (yim <  28) yim = 28;
                                                                                      g2.drawImage(ICO_CLIENT, w - ICO_CLIENT.getWidth(null) + 86, yim, null);
                                                                                    }
                              };
  /**
   * The clicked command is ignored; any double-click opens the editor for the current client.
   */
  PageEditorPane jEditorPane1 = new PageEditorPane(){public void onMouseDoubleClick(String commande, MouseEvent e){AppAction.editClient();}
                                                     // Builds a new popup on every right-click, holding a
                                                     // separator followed by one "Modifier" entry that
                                                     // does the same as a double-click.
                                                     public void onMouseRightClick(final String commande, final MouseEvent e)
                                                     {final String fcom = commande; final MouseEvent fe = e;
                                                      final DefaultPopupMenu popupmenu = new DefaultPopupMenu();
                                                                             DefaultPopupMenuItem editAction = new DefaultPopupMenuItem()
                                                                                                                   {public void onAction(ActionEvent e){AppAction.editClient();}
                                                                                                                   };
                                                                             editAction.setText("Modifier");
                                                                             popupmenu.setMaster(this);
                                                                             popupmenu.addSeparator();
                                                                             popupmenu.add(editAction);
                                                      // The popup opens at the click point, in the editor
                                                      // pane's coordinates.
                                                      popupmenu.show(this, e.getX(), e.getY());
                                                    }
                                                   };
  Border border1;
  Border border2;
  Border border3;
  /**
   * Exceptions from jbInit are only printed, so a failure leaves a partly built panel and no error
   * for the caller.
   */
  public ClientInfosPanel2()
  {
    try{jbInit();}
    catch (Exception ex){ex.printStackTrace();}
  }
  void jbInit()
    throws Exception
  {
    border1 = BorderFactory.createEmptyBorder();
    border2 = BorderFactory.createEmptyBorder(1,0,0,0);
    border3 = BorderFactory.createEmptyBorder(1,0,0,0);
    this.setLayout(borderLayout1);
    // The editor here and the viewport below are non-opaque, so the fill and image painted by
    // jScrollPane1 show behind the text.
    jEditorPane1.setOpaque(false);
    jEditorPane1.setEditable(false);
    jEditorPane1.setFixedWidth(false);
    // The vertical scrollbar is always present, so the text width stays the same whether or not
    // the content overflows.
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.getViewport().setBackground(Color.white);
    jScrollPane1.getViewport().setOpaque(false);
    jScrollPane1.setBorder(border2);
    jEditorPane1.setToolTipText("Double-cliquez pour éditer...");
    this.setBackground(Color.white);
    this.setBorder(border3);
    this.setBottomBorder(false);
    this.setLeftBorder(false);
    this.setRightBorder(false);
    this.setSize(new Dimension(792, 587));
    this.setAlpha(255);
    this.add(jScrollPane1, BorderLayout.CENTER);
    // The editor goes into the viewport, the scrolled view that the client page is shown in.
    jScrollPane1.getViewport().add(jEditorPane1, null);
  }
  public Client getClient() {
    return client;
  }
  /**
   * Expects a fully built panel. The steps run in this order so the pane receives HTML rebuilt
   * from the newly stored copy.
   */
  public void setClient(Client client)
  {
    if (client != null)
    {
      // Works on a new Client filled by cloneFrom, so the phone swap below changes this panel's
      // instance and not the caller's object.
      this.client = new Client();
      this.client.cloneFrom(client);
      // If the first phone is empty and the second is not, the second moves into the first slot
      // and is cleared. makeSrc shows the phone row only when the first phone is non-empty, so
      // without this a lone second number would be hidden.
      if ((this.client.getTelephone1().length() == 0) && (this.client.getTelephone2().length() > 0)){
        this.client.setTelephone1(this.client.getTelephone2());
        this.client.setTelephone2("");
      }
    }
    makeSrc();
    jEditorPane1.setText(source);
    jEditorPane1.scrollPaneToTop(jScrollPane1);
  }
  /**
   * Rebuilds source only and does not touch the editor pane, so callers must pass the result to
   * setText, as setClient does. Headings use Options.defaultEditorFontSize + 2 and the client name
   * + 4, so a size of 12 gives 14 and 16. Attributes such as superborder and hiddenborder are
   * written into the markup unchanged for the editor pane to read.
   */
  public void makeSrc()
  {
    // With no client stored, a centred message saying the database has no client yet is used
    // instead.
    if (client != null)
    {
      // Holds the quotes as well, so it can be placed straight after "color=" as an attribute
      // value.
      String gray = "\"#666666\"";
      // Sections in order are header, contact details, tax, "Divers", delivery and memo. With
      // prn_cpReverseInAddress, postcode 1200 and town X give "X  1200"; otherwise they give "1200
      // - X". Fax, e-mail, contact and sponsor rows appear only when their value is non-empty or
      // non-zero. The tax block is left out entirely when simplified billing is on and codeLocTVA
      // is "CH". The tax number row is skipped under TPS and shows only the text before the first
      // newline. The sponsor name is looked up in PZ.clients by parent id. "{N}" in the delivery
      // address becomes a line break.
      source = "<html><head><style>body {font-family: Dialog; font-size:"+Integer.toString(Options.defaultEditorFontSize)+"}</style></head>" +
               "<body>"+
                 "<table width=\"100%\" cellpadding=10 border=0 superborder=on borderwidth=0.1>" +
                   "<tr>" +
                     "<td hiddenborder=TLR>"+
                       "<table width=\"100%\" cellpadding=0 border=0><tr>"+
                          "<td><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>Client</b></font></td>"+
                          "<td align=right><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>n°"+client.getId()+"</b></font></td>"+
                       "</tr></table>"+
                     "</td>" +
                   "</tr>" +
                   "<tr><td hiddenborder=TLRB align=center>"+
                    "<font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+4)+"\"><b>"+client.getDenomination_enc(2)+"</b></font>"+
                   "</td></tr>" +
                 "</table>"+
                 "<table width=\"100%\" cellpadding=10 border=0 superborder=on borderwidth=0.1>" +
                   "<tr>" +
                     "<td hiddenborder=TLR><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>Coordonnées</b></font></td>" +
                   "</tr>" +
                   "<tr><td hiddenborder=TLRB>"+
                     "<table width=\"100%\" cellpadding=4 border=0>" +
                       "<tr>" +
                         "<td width=\"30%\" align=right valign=top><font color="+gray+">Adresse :</font></td>"+
                         "<td valign=top>"+client.getAdresse_enc(2)+(client.getAdresse().length()>0?"<br>":"")+
                                           (Options.prn_cpReverseInAddress ?
                                                                        HtmlDoc.escape(client.getLocalite())+(client.getLocalite().length()>0?"  ":"")+HtmlDoc.escape(client.getCodepostal())+((client.getLocalite()+client.getCodepostal()).length()>0?"<br>":"")
                                                                      :
                                                                        HtmlDoc.escape(client.getCodepostal())+(client.getCodepostal().length()>0?" - ":"")+HtmlDoc.escape(client.getLocalite())+((client.getLocalite()+client.getCodepostal()).length()>0?"<br>":"")
                                           )+
                                           client.getPays_HTML()+
                         "</td>"+
                       "</tr>" +
                       // téléphone
                       (client.getTelephone1().length() > 0 ?
                        "<tr><td width=\"30%\" align=right valign=top><font color="+gray+">Téléphone :</font></td>"+
                        "<td valign=top>"+
                        client.getTelephone1_HTML() +
                        (client.getTelephone2().length() > 0 ? (client.getTelephone1().length()> 0 ? "<br>" : "")+client.getTelephone2_HTML() : "")+
                        "</td></tr>"
                       :
                        "")+
                       // fax
                       (client.getFax().length() > 0 ?
                        "<tr>"+
                        "<td width=\"30%\" align=right valign=top><font color="+gray+">Fax :</font></td>"+
                        "<td valign=top>"+client.getFax_HTML()+"</td>"+
                        "</tr>"
                       :
                        "")+
                       // email
                       (client.getEmail().length() > 0 ?
                        "<tr>"+
                        "<td width=\"30%\" align=right valign=top><font color="+gray+">e-mail :</font></td>"+
                        "<td valign=top>"+client.getEmail_HTML()+"</td>"+
                        "</tr>"
                       :
                        "")+
                     "</table>"+
                   "</td></tr>"+
                 "</table>"+
                 ((Options.facturationSimplifiee_ch && (Options.codeLocTVA.equals("CH"))) ?

                  ""

                  :

                  "<table width=\"100%\" cellpadding=10 border=0 superborder=on borderwidth=0.1>" +
                   "<tr>" +
                     "<td hiddenborder=TLR><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>"+Options.mTVA+(Options.mTVA.equalsIgnoreCase("TPS")?"/TVH":"")+"</b></font></td>" +
                   "</tr>" +
                   "<tr><td hiddenborder=TLRB>"+
                     "<table width=\"100%\" cellpadding=4 border=0>" +
                       // n° tva
                       (((!Options.mTVA.equalsIgnoreCase("TPS")) && (client.getTva().length() > 0)) ?
                        "<tr>"+
                        "<td width=\"30%\" align=right valign=top><font color="+gray+">Numéro de "+Options.mTVA+" :</font></td>"+
                        "<td valign=top>"+HtmlDoc.escape((client.getTva()+"\n \n").split("\n")[0])+"</td>"+
                        "</tr>"
                       :
                        "")+
                       // mode TVA
                       (!Options.facturationSimplifiee_ch ?
                        "<tr>"+
                        "<td width=\"30%\" align=right valign=top><font color="+gray+">Mode "+(Options.mTVA.equalsIgnoreCase("TPS")?"TPS/TVH":"TVA")+" préféré :</font></td>"+
                        "<td valign=top>"+HtmlDoc.escape(client.getExprTVA())+"<br>"+
                        "<font color="+gray+">Taux : "+HtmlDoc.escape(client.getTauxTVA())+" %</font>"+
                        "</td></tr>"
                       :
                       "")+
                     "</table>"+
                   "</td></tr>"+
                 "</table>") +
                 // personne de contact et parrain
                 ((client.getContact().length() > 0) || (client.getParentId() != 0L) ?
                  "<table width=\"100%\" cellpadding=10 border=0 superborder=on borderwidth=0.1>" +
                   "<tr>" +
                     "<td hiddenborder=TLR><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>Divers</b></font></td>" +
                   "</tr>" +
                   "<tr><td hiddenborder=TLRB>"+
                     "<table width=\"100%\" cellpadding=4 border=0>" +
                      // personne de contact
                      (client.getContact().length() > 0 ?
                        "<tr>"+
                        "<td width=\"30%\" align=right valign=top><font color="+gray+">Personne de contact :</font></td>"+
                        "<td valign=top>"+client.getContact_HTML()+"</td>"+
                        "</tr>"
                       :
                        "")+
                      // parrain
                      (client.getParentId() != 0L ?
                        "<tr>"+
                        "<td width=\"30%\" align=right valign=top><font color="+gray+">Parrain :</font></td>"+
                        "<td valign=top>("+client.getParentId()+") "+HtmlDoc.escape(PZ.clients.getClient(PZ.clients.indexFromId(client.getParentId())).getDenomination())+"</td>"+
                        "</tr>"
                       :
                        "")+
                     "</table>"+
                   "</td></tr>"+
                 "</table>"
                 :
                  "")+
                 // adresse de livraison
                 (client.isLivraisonAdr() ? 
                 (
                 "<table width=\"100%\" cellpadding=10 border=0 superborder=on borderwidth=0.1>" +
                   "<tr>" +
                     "<td hiddenborder=TLR><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>Livraison</b></font></td>" +
                   "</tr>" +
                   "<tr><td hiddenborder=TLRB>"+
                     "<table width=\"100%\" cellpadding=4 border=0>" +
                       "<tr>"+
                       "<td width=\"30%\" align=right valign=top><font color="+gray+">Adresse de livraison :</font></td>"+
                       "<td valign=top>"+
                       Options.replaceCSeq(HtmlDoc.escape(client.getAdresseLivr()), "{N}", "<br>")+(client.getAdresseLivr().length()>0?"<br>":"")+
                       HtmlDoc.escape(client.getCodepostalLivr())+(client.getCodepostalLivr().length()>0?" - ":"")+HtmlDoc.escape(client.getLocaliteLivr())+(client.getLocaliteLivr().length()>0?"<br>":"")+
                       HtmlDoc.escape(client.getPaysLivr())+
                       "</td>"+
                       "</tr>"+
                     "</table>"+
                   "</td></tr>"+
                 "</table>"

                 )
                 :
                 ""
                 )+
                 "<table width=\"100%\" cellpadding=10 border=0 superborder=on borderwidth=0.1>" +
                   "<tr>" +
                     "<td hiddenborder=TLR><font style=\"font-size:"+Integer.toString(Options.defaultEditorFontSize+2)+"\" color="+gray+"><b>Mémo</b></font></td>" +
                   "</tr>" +
                   "<tr>" +
                   "<td hiddenborder=TLRB>" +
                   client.getComment_HTML() +
                   "</td>" +
                   "</tr>" +
                 "</table>"+
               "</body></html>";
    }
    else
      source = "<html><head><style>body {font-family: Dialog}</style></head><body><p>&nbsp;</p><br><br><br><br><p align=center><font color=\"#888888\">Vous n'avez pas encore introduit de client dans votre base de données...</font></p></body></html>";
  }
  /**
   * Returns the HTML from the last makeSrc call, or the initial placeholder if makeSrc has not run
   * yet.
   */
  public String getSource() {
    return source;
  }
}

/*
 * Swing panel that shows the client block of the document being edited (denomination, contact,
 * address, locality, country, VAT) and lets the user edit those fields or switch the document to
 * another client. commit stores the UIFacture and repaints the labels through updateValues. Clicks
 * on the inner pane's labels and on the two buttons lead to action methods. Each first checks the
 * licence for the document type, then asks the user through MsgBox, writes the answer into docUI
 * and calls PZ.application.commitUIDoc. commit must run before any action or refresh, since they
 * all dereference docUI.
 */
package evdalor;

import evdalor.html.HtmlDoc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ClientOnFacturePanel extends TitledMetalPanel
{
  
  public void applyModificationView(boolean modifs) {}
  
//****************************************************************************
// Communication et mise a jour du document
//****************************************************************************
  private UIFacture docUI = null;
  /**
   * Until the first call docUI is null, so any click before it would throw a NullPointerException
   * on docUI.getDocType().
   */
  public void commit(UIFacture docUI)
  { this.docUI = docUI;
    updateValues();
  }
  
  void reset()
  { 
  }

  /**
   * Loaded once when the class initialises, resolved relative to MW_MontantDocument's package; its
   * size is read in paintComponent with a null observer.
   */
  private static final Image ICO_CLIENT = (new ImageIcon( MW_MontantDocument.class.getResource("ressources/model-client220.png") )).getImage();

  private transient Border border2;
  /**
   * The icon is drawn before super.paintComponent; because jPanel2 is made non-opaque in jbInit,
   * the superclass does not fill the background over it, and the child components are painted on
   * top afterwards.
   */
  private JPanel jPanel2 = new JPanel()
  {
    @Override
    public void paintComponent(Graphics g)
    {
      // Works on a copy so whatever PZ.compatibleGfx sets does not leak into g, which is still
      // passed to super.paintComponent; the copy is disposed right after drawing.
      Graphics2D g2=(Graphics2D)g.create();
      PZ.compatibleGfx(g2);

      // client icon drawn in the bottom right corner, never above y=28
      int w=getWidth(), h=getHeight();
      // Example: panel height 150 with a 100-pixel icon gives yim=50. With height 110, yim would
      // be 10 and is clamped to 28, so the icon is clipped at the bottom instead of rising into
      // the top strip. The x position leaves a 20-pixel right margin.
      int yim=h-ICO_CLIENT.getHeight(null); if (yim<28) yim=28;
      g2.drawImage(ICO_CLIENT,w-ICO_CLIENT.getWidth(null)-20,yim,null);
      g2.dispose();

      super.paintComponent(g);
    }
  };
  private transient Border border3;
  private BorderLayout borderLayout1 = new BorderLayout();
  private transient Border border1;
  private JPanel jPanel1 = new JPanel();
  private RoundButton jButton1 = new RoundButton();
  /**
   * The three label callbacks of the inner pane are forwarded to the licence-checked editing
   * actions of the outer panel.
   */
  private ClientOnFactureInternalPane iPane = new ClientOnFactureInternalPane()
  {
    @Override
    public void denomination_clicked() { ClientOnFacturePanel.this.denomination_action(); }
    @Override
    public void contact_clicked() { ClientOnFacturePanel.this.contact_action(); }
    @Override
    public void adresse_clicked() { ClientOnFacturePanel.this.adresse_action(); }
  };
  private RoundButton jButton2 = new RoundButton();
  private FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Any exception from jbInit is only printed, so the panel can end up partly built.
   */
  public ClientOnFacturePanel()
  { try
    { jbInit();
    }
    catch(Exception e)
    { e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  { border1 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(158, 158, 255),1),BorderFactory.createEmptyBorder(0,2,0,2));
    border2 = BorderFactory.createEmptyBorder(20,6,6,6);
    border3 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(96, 96, 96),1),BorderFactory.createEmptyBorder(0,2,0,2));
    // This empty border replaces the compound one assigned first, and it is the value given to
    // jPanel2 below.
    border1 = BorderFactory.createEmptyBorder(1,1,1,1);
    // A minimum height of 1 lets the parent squeeze the panel vertically, while the width never
    // goes under 280.
    this.setMinimumSize(new Dimension(280, 1));
    this.setPreferredSize(new Dimension(280, 158));
    this.setSize(new Dimension(649, 158));
    this.setLeftConnected(true);
    this.setRightConnected(true);
    this.setLeftBorder(false);
    this.setRightBorder(false);
    this.setBottomBorder(false);
    this.setGlossy(false);
    this.setTitled(false);
    jPanel2.setBorder(border1);
    jPanel2.setOpaque(false);
    jPanel2.setBounds(new Rectangle(41, 11, 482, 246));
    jPanel2.setLayout(borderLayout1);
    jPanel1.setMinimumSize(new Dimension(120, 32));
    jPanel1.setOpaque(false);
    jPanel1.setPreferredSize(new Dimension(120, 32));
    jPanel1.setLayout(flowLayout1);
    jButton1.setBackground(Color.white);
    jButton1.setFont(new Font("Dialog", 0, 10));
    jButton1.setMaximumSize(new Dimension(110, 22));
    jButton1.setMinimumSize(new Dimension(110, 22));
    jButton1.setPreferredSize(new Dimension(110, 22));
    jButton1.setToolTipText("Afficher la fiche du client...");
    jButton1.setText("Plus d'infos...");
    jButton1.addActionListener(new java.awt.event.ActionListener()
    { public void actionPerformed(ActionEvent e)
      { jButton1_actionPerformed(e);
      }
    });
    jButton2.setBackground(Color.white);
    jButton2.setFont(new Font("Dialog", Font.PLAIN, 10));
    jButton2.setMaximumSize(new Dimension(110, 36));
    jButton2.setMinimumSize(new Dimension(110, 36));
    jButton2.setPreferredSize(new Dimension(110, 36));
    jButton2.setToolTipText("Mettre à jour par rapport à la fiche du client...");
    jButton2.setText("<html><p align=center>Mettre à jour ou<br>changer le client</p></html>");
    jButton2.addActionListener(new java.awt.event.ActionListener()
    { public void actionPerformed(ActionEvent e)
      { jButton2_actionPerformed(e);
      }
    });
    // With a 120-pixel column and no horizontal gap, two 110-pixel buttons cannot share a row, so
    // FlowLayout stacks them one above the other.
    flowLayout1.setHgap(0);
    this.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel1, BorderLayout.EAST);
    jPanel1.add(jButton1, null);
    jPanel1.add(jButton2, null);
    jPanel2.add(iPane, BorderLayout.CENTER);
  }
  private void plusInfos_actionPerformed(ActionEvent e)
  { MainApp.getInfoClient_fromUI();
  }

  /**
   * The registration dialog opens after any failed licence check, even for a type outside 1 to 4
   * that got no message. Cancelling the confirmation leaves the document untouched.
   */
  private void maj_actionPerformed(ActionEvent e)
  { if (!PZ.checkLicDocAbsolute(docUI.getDocType()))
    { if (docUI.getDocType()==1) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le client d'une facture.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Factures...","Enregistrer une licence");
      else if (docUI.getDocType()==2) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le client d'une devis.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Devis...","Enregistrer une licence");
      else if (docUI.getDocType()==3) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le client d'un bon de commande.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Commandes...","Enregistrer une licence");
      else if (docUI.getDocType()==4) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le client d'un bon de livraison.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Livraisons...","Enregistrer une licence");
      MainApp.registration_Dialog();
    }
    else if (MsgBox.ouiNon(PZ.application,"Mettre à jour les infos client sur le document...","OptionPane.warningIcon","Cette fonction permet d'actualier les informations du client et même de changer le client associé à ce document...\n\n<b>Il s'agit d'une opération critique</b> que vous ne pouvez pas réaliser sur des documents émis.\n\nVoulez-vous continuer ?"))
    { int sel=-1;
      Vector lstc=new Vector();
      Vector lstc2=new Vector();
      Client tmpclient;
      // Sorting first makes the list alphabetical and keeps each display line at the same index as
      // its id in lstc2.
      PZ.clients.sortOnDenomination();
      // Stays 0 when the document's client id is not found, so the first client is preselected.
      int theclient = 0;
      for (int i=0;i<PZ.clients.size();i++)
      { tmpclient = PZ.clients.getClient(i);   
        if(tmpclient.getId()==docUI.getIdClient()) theclient = i;
        // Example: id 42 gives "#42   " (padded, then cut to 6 characters); an id of more than 5
        // digits is truncated. The denomination is padded with 50 spaces and cut to 49 characters
        // so the addresses line up.
        lstc.addElement(("#"+tmpclient.getId()+"      ").substring(0,6)+" "+tmpclient.getDenomination_enc(0).concat(Options.replicate(" ",50)).substring(0,49)+" "+tmpclient.getAdresse_enc(0));
        // Parallel list of ids: the index chosen in the dialog is mapped back to a client id
        // through it.
        lstc2.addElement(new Long(tmpclient.getId()));
      }
      // No clients: warn and keep sel at -1. Exactly one: take it without asking. Several: show
      // the list with the current client preselected.
      if (lstc.size()==0)
      { MsgBox.ok(PZ.application,"Aucun client dans la base de données...","OptionPane.warningIcon","il n'y a aucun client dans la base de données...","Abandonner");
        sel=-1;
      }
      else if (lstc.size()>1)
      sel=MsgBox.list(PZ.application,"Sélectionnez le client...","Voici la liste alphabétique des clients.\nSélectionnez le client de votre choix...",lstc,theclient);
      else sel=0;
      // A negative selection skips every update below.
      if (sel>=0)
      { PZ.client=PZ.clients.selectFromId((Long)lstc2.elementAt(sel));
        PZ.clients.sortOnDenomination();
        PZ.application.setClientUI();
        docUI.setIdClient(PZ.client.getId());
        docUI.setDenomination(PZ.client.getDenomination());
        // Delivery notes take the client's delivery address when the client has one; all other
        // cases use the main address.
        if (docUI.getDocType()==Facture.TYPE_LIVRAISON && PZ.client.isLivraisonAdr())
        { docUI.setAdresse(PZ.client.getAdresseLivr());
          docUI.setCodepostal(PZ.client.getCodepostalLivr());
          docUI.setLocalite(PZ.client.getLocaliteLivr());
          docUI.setPays(PZ.client.getPaysLivr());
        }
        else
        { docUI.setAdresse(PZ.client.getAdresse());
          docUI.setCodepostal(PZ.client.getCodepostal());
          docUI.setLocalite(PZ.client.getLocalite());
          docUI.setPays(PZ.client.getPays());
        }
        docUI.setTva(PZ.client.getTva());
        docUI.setContact(PZ.client.getContact());
        PZ.application.commitUIDoc();
      }
    }
  }
  
  /**
   * Same licence gate as the client update. The prompt is prefilled with the current denomination,
   * where {N} marks a line break that updateValues renders as <br>.
   */
  private void denomination_action()
  { if (!PZ.checkLicDocAbsolute(docUI.getDocType()))
    { if (docUI.getDocType()==1) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier la dénomination du client sur une facture (ou note de crédit).<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Factures...","Enregistrer une licence");
      else if (docUI.getDocType()==2) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier la dénomination du client sur un devis.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Devis...","Enregistrer une licence");
      else if (docUI.getDocType()==3) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier la dénomination du client sur un bon de commande.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Commandes...","Enregistrer une licence");
      else if (docUI.getDocType()==4) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier la dénomination du client sur un bon de livraison.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Livraisons...","Enregistrer une licence");
      MainApp.registration_Dialog();
    }
    else
    { String src=MsgBox.prompt(PZ.application,"Changer la dénomination du client...","OptionPane.questionIcon","Complétez la dénomination du client...\n\n{N} = Retour à la ligne.",docUI.getDenomination());
      // A null answer, or one that is only whitespace, leaves the denomination unchanged.
      if (src!=null && src.trim().length()>0)
      { docUI.setDenomination(src);
        PZ.application.commitUIDoc();
      }
    }
  }
  /**
   * Follows the same steps as denomination_action. Because blank input is ignored, the contact
   * cannot be cleared through this dialog.
   */
  private void contact_action()
  { if (!PZ.checkLicDocAbsolute(docUI.getDocType()))
    { if (docUI.getDocType()==1) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le contact sur une facture (ou note de crédit).<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Factures...","Enregistrer une licence");
      else if (docUI.getDocType()==2) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le contact sur un devis.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Devis...","Enregistrer une licence");
      else if (docUI.getDocType()==3) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le contact sur un bon de commande.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Commandes...","Enregistrer une licence");
      else if (docUI.getDocType()==4) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier le contact sur un bon de livraison.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Livraisons...","Enregistrer une licence");
      MainApp.registration_Dialog();
    }
    else
    { String src=MsgBox.prompt(PZ.application,"Changer le contact du client sur le document...","OptionPane.questionIcon","Indiquez le nouveau contact du client...",docUI.getContact());
      if (src!=null && src.trim().length()>0)
      { docUI.setContact(src);
        PZ.application.commitUIDoc();
      }
    }
  }
  private void adresse_action()
  { if (!PZ.checkLicDocAbsolute(docUI.getDocType()))
    { if (docUI.getDocType()==1) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier l'adresse sur une facture (ou note de crédit).<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Factures...","Enregistrer une licence");
      else if (docUI.getDocType()==2) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier l'adresse sur un devis.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Devis...","Enregistrer une licence");
      else if (docUI.getDocType()==3) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier l'adresse sur un bon de commande.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Commandes...","Enregistrer une licence");
      else if (docUI.getDocType()==4) MsgBox.ok(PZ.application,"Enregistrement de la licence","OptionPane.errorIcon","Modifier l'adresse sur un bon de livraison.<br><br>Vous pourrez réaliser cette opération lorsque vous aurez activé votre licence Livraisons...","Enregistrer une licence");
      MainApp.registration_Dialog();
    }
    else
    { Hashtable vars = new Hashtable();
      vars.put("ADRESSE",docUI.getAdresse());
      vars.put("CP",docUI.getCodepostal());
      vars.put("VILLE",docUI.getLocalite());
      vars.put("PAYS",docUI.getPays());
      vars=MsgBox.modif_adresse(vars);
      // A null result from the dialog leaves the document unchanged; otherwise all four parts are
      // written back together before the commit.
      if (vars!=null)
      { docUI.setAdresse((String)vars.get("ADRESSE"));
        docUI.setCodepostal((String)vars.get("CP"));
        docUI.setLocalite((String)vars.get("VILLE"));
        docUI.setPays((String)vars.get("PAYS"));
        PZ.application.commitUIDoc();
      }
    }
  }
  /**
   * Rebuilds every label from docUI, so it must run again whenever the document values change.
   */
  private void updateValues()
  { setTitleText("Client n°"+docUI.getIdClient());
    // The text is escaped before {N} is replaced, so the inserted <br> tags survive:
    // "Alpha{N}Beta" becomes "Alpha<br>Beta" inside a full-width table cell.
    iPane.nlDenomination.setContent("<html><table border=0 cellspacing=0 cellpadding=0 width=\"100%\"><tr><td>"+
                               Options.replaceCSeq(HtmlDoc.escape(docUI.getDenomination()),"{N}","<br>")+"</td></tr></table></html>");
    // An empty contact shows a gray placeholder instead of empty brackets; getContact must not
    // return null.
    if (docUI.getContact().length()>0)
    { iPane.nlContact.setContent("("+docUI.getContact()+")");
      iPane.nlContact.setContentForeground(Color.black);
    }
    else
    { iPane.nlContact.setContent("[Contact non défini]");
      iPane.nlContact.setContentForeground(Color.gray);
    }
    iPane.nlAdresse.setContent("<html><table border=0 cellspacing=0 cellpadding=0 width=\"100%\"><tr><td>"+Options.replaceCSeq(HtmlDoc.escape(docUI.getAdresse()),"{N}","<br>")+"</td></tr></table></html>");
    // When the option is set the locality comes first, followed by two spaces and the postal code;
    // otherwise postal code " - " locality.
    iPane.nlLocalite.setContent((Options.prn_cpReverseInAddress? docUI.getLocalite()+"  "+docUI.getCodepostal() : docUI.getCodepostal()+" - "+docUI.getLocalite()));
    iPane.nlPays.setContent(docUI.getPays());
    // first and second line of the VAT field
    iPane.nlTVA.setContent((docUI.getTva()+"\n \n").split("\n")[0]);
    iPane.nlTVQ.setContent((docUI.getTva()+"\n \n").split("\n")[1]);
    // With Swiss simplified billing or the TPS tax mode both VAT labels are hidden; otherwise only
    // the first line is shown. The second line is hidden in every branch.
    if(Options.facturationSimplifiee_ch && Options.codeLocTVA.equals("CH"))
    { iPane.nlTVA.setVisible(false);
      iPane.nlTVQ.setVisible(false);
    }
    else if(Options.mTVA.equalsIgnoreCase("TPS"))
    { iPane.nlTVA.setVisible(false);
      iPane.nlTVQ.setVisible(false);
    }
    else
    { iPane.nlTVA.setVisible(true);
      iPane.nlTVQ.setVisible(false);
    }

    // Once the document is printed, the button that changes or refreshes the client is disabled,
    // in line with the warning that issued documents cannot take this operation.
    jButton2.setEnabled(!docUI.isImprimee());
  }

  /**
   * "Plus d'infos..." button: delegates to the handler that opens the client's record.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  { plusInfos_actionPerformed(e);
  }

  /**
   * Update button: delegates to the licence-checked client selection and update.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  { maj_actionPerformed(e);
  }
}

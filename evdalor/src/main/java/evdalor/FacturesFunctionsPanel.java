/*
 * Builds a vertical side menu of buttons in three collapsible strips (Edition, Rechercher,
 * Communiquer), where every button hands its click to a public handler that calls one static
 * action in MainApp or MainAppLists. jbInit adds each button twice, to this panel for layout and
 * to its strip's subPanel. It also registers the three strips with one StripPanelMutualExclude,
 * which every strip notifies through stripChange. At startup the Edition strip is the one
 * selected. applyModificationView switches most buttons on or off from a single flag and then asks
 * that group to re-check its strips.
 */
package evdalor;

import evdalor.lnf.ClearPanel;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

public class FacturesFunctionsPanel extends ClearPanel
{
  
  /**
   * With modifs true, every button it touches is disabled except comm_fromMDOCX, which is forced
   * on in both cases; edit_changeDateB is never changed here. With modifs false, search and
   * list-all need PZ.factures.size() above 1: at size 1 they stay disabled while the per-type
   * lists and communication buttons are enabled.
   */
  public void applyModificationView(boolean modifs)
  {
    this.search_searchB.setEnabled(PZ.factures.size()>1 && !modifs);
    this.search_listAllB.setEnabled(PZ.factures.size()>1 && !modifs);
    this.search_listFaB.setEnabled(!modifs);
    this.search_listDeB.setEnabled(!modifs);
    this.search_listCoB.setEnabled(!modifs);
    this.search_listLiB.setEnabled(!modifs);
    this.search_listModelsB.setEnabled(!modifs);
    this.comm_exportPdfB.setEnabled(!modifs);
    this.comm_sendEmailB.setEnabled(!modifs);
    this.comm_googleMapB.setEnabled(!modifs);
    this.comm_courrierB.setEnabled(!modifs);
    this.comm_toMDOCX.setEnabled(!modifs);
    this.comm_fromMDOCX.setEnabled(true);
    // Runs last, so the strip group re-checks its strips only after every enabled state is set.
    sMutualExcl.checkAll();
  }


  /**
   * Set only by commit; reset leaves it untouched, and transient keeps it out of Java
   * serialization of this Swing component.
   */
  private transient UIFacture docUI=null;

  public void commit(UIFacture docUI)
  {this.docUI=docUI;}

  public void reset()
  {}


  /**
   * Each button gets an HTML label, an icon file name and a tooltip; its anonymous subclass sends
   * this_actionPerformed to the matching public handler below, so behaviour changes belong in
   * those handlers.
   */
  private StripButton search_searchB = new StripButton("<html>Rechercher un document</html>","model-loupe32.png","Recherchez un document sur base de mots clés...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_searchB_actionPerformed(e);
    }
  };
  private StripButton search_listAllB = new StripButton("<html>Liste de tous les documents</html>","model-list-document32.png","Afficher la liste de tous les documents...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_listAllB_actionPerformed(e);
    }
  };
  private StripButton search_listFaB = new StripButton("<html>Liste des factures</html>","model-list-facture32.png","Afficher la liste de toutes les factures et notes de crédit...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_listFaB_actionPerformed(e);
    }

    // When enable is true, the button shows only if hasFactures() is true; when enable is false,
    // it is always hidden. The devis, commande, livraison and modèle buttons below follow the same
    // rule with their own check.
    public void setCanBeVisible(boolean enable)
    {setVisible(enable?PZ.factures.hasFactures():false);}
  };
  private StripButton search_listDeB = new StripButton("<html>Liste des devis</html>","model-list-devis32.png","Afficher la liste de tous les devis...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_listDeB_actionPerformed(e);
    }

    // Same rule as the factures button, with hasDevis() as the check.
    public void setCanBeVisible(boolean enable)
    {setVisible(enable?PZ.factures.hasDevis():false);}
  };
  private StripButton search_listCoB = new StripButton("<html>Liste des commandes</html>","model-list-commande32.png","Afficher la liste de tous les bons de commande...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_listCoB_actionPerformed(e);
    }

    public void setCanBeVisible(boolean enable)
    {setVisible(enable?PZ.factures.hasCommandes():false);}
  };
  private StripButton search_listLiB = new StripButton("<html>Liste des livraisons</html>","model-list-livraison32.png","Afficher la liste de tous les bons de livraison...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_listLiB_actionPerformed(e);
    }

    public void setCanBeVisible(boolean enable)
    {setVisible(enable?PZ.factures.hasLivraisons():false);}
  };
  private StripButton search_listModelsB = new StripButton("<html>Liste des modèles</html>","model-list-models32.png","Afficher la liste des documents utilisés comme modèles pour en créer d'autres...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      search_listModelsB_actionPerformed(e);
    }

    // Same rule, with hasModeles() as the check.
    public void setCanBeVisible(boolean enable)
    {setVisible(enable?PZ.factures.hasModeles():false);}
  };
  private StripButton edit_changeDateB = new StripButton("<html>Modifier la date du document</html>","calendar32.png","cliquez pour modifier la date du document.")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      edit_changeDateB_actionPerformed(e);
    }
  };
  private StripButton comm_exportPdfB = new StripButton("<html>Exporter dans un fichier PDF</html>","toPDF32.png","Exporter le document dans un fichier PDF Adobe-Reader...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      comm_exportPdfB_actionPerformed(e);
    }
  };
  private StripButton comm_sendEmailB = new StripButton("<html>Envoyer par email</html>","toMail32.png","Envoyer le document par email au client...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      comm_sendEmailB_actionPerformed(e);
    }
  };
  /**
   * Label and tooltip are both HTML, which allows the per-letter font colours and the <br> line
   * break.
   */
  private StripButton comm_googleMapB = new StripButton("<html>Trouver l'adresse du client<br>sur <b><font face=serif><font color=blue>G</font><font color=red>o</font><font color=#AAAA00>o</font><font color=blue>g</font><font color=green>l</font><font color=red>e</font></font></b><font color=blue>-Maps</font><sup>tm</sup></html>","webmaps32.png","<html>Lancer votre navigateur web et trouver l'adresse du client<br>sur <b><font face=serif><font color=blue>G</font><font color=red>o</font><font color=#AAAA00>o</font><font color=blue>g</font><font color=green>l</font><font color=red>e</font></font></b><font color=blue>-Maps</font><sup>tm</sup></html>")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      comm_googleMapB_actionPerformed(e);
    }
  };
  private StripButton comm_courrierB = new StripButton("<html>Courrier d'accompagnement</html>","toCourrier32.png","Créez et envoyez un courrier d'accompagnement pour ce document...")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      comm_courrierB_actionPerformed(e);
    }
  };
  private StripButton comm_toMDOCX = new StripButton("<html>Exporter vers un fichier modèle MDOCX...</html>","toMDOCX32.png","<html>Cette fonction permet d'exporter le document en cours<br>comme un modèle de document et de l'enregistrer dans un<br>fichier MDOCX EvdaLor.</html>")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      comm_toMDOCX_actionPerformed(e);
    }
  };
  private StripButton comm_fromMDOCX = new StripButton("<html>Importer à partir d'un fichier modèle MDOCX...</html>","fromMDOCX32.png","<html>Cette fonction permet d'importer un modèle à partir<br>d'un fichier MDOCX EvdaLor et de modifier le document en cours.<br>De cette manière, les articles du modèle seront appliqués au document<br>en cours.</html>")
  {
    public void this_actionPerformed(ActionEvent e)
    {
      comm_fromMDOCX_actionPerformed(e);
    }
  };
  /**
   * Holds the three strips, which jbInit registers in the order Edition, Rechercher, Communiquer.
   */
  StripPanelMutualExclude sMutualExcl=new StripPanelMutualExclude();
  /**
   * Passes any change of this strip to the shared group, so the group decides the state of the
   * other strips; the two strips below do the same.
   */
  StripPanel rechercher=new StripPanel("Rechercher")
  {
    public void stripChange(StripPanel sp)
    {
      sMutualExcl.mutualExclusion(sp);
    }
  };
  StripPanel copierColler=new StripPanel("Edition")
  {
    public void stripChange(StripPanel sp)
    {
      sMutualExcl.mutualExclusion(sp);
    }
  };
  StripPanel communiquer=new StripPanel("Communiquer")
  {
    public void stripChange(StripPanel sp)
    {
      sMutualExcl.mutualExclusion(sp);
    }
  };
  
  /**
   * jbInit sets both gaps to 0, so strip headers, buttons and labels are stacked with no space
   * between them.
   */
  VFlowLayout flowLayout1 = new VFlowLayout();
  /**
   * Empty labels added between the groups as separators: jLabel3 after Edition and jLabel2 after
   * Rechercher.
   */
  StripLabel jLabel2 = new StripLabel();
  StripLabel jLabel3 = new StripLabel();

  /**
   * Any exception from jbInit is only printed, so construction still succeeds and may leave the
   * panel partly built.
   */
  public FacturesFunctionsPanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
  {
    this.setMinimumSize(new Dimension(200, 280));
    this.setPreferredSize(new Dimension(200, 280));
    this.setBottomBorder(false);
    this.setRightBorder(false);
    // setSize below replaces the 124-pixel height set here with 656; minimum and preferred sizes
    // stay at 200x280.
    this.setBounds(new Rectangle(472, 5, 202, 124));
    flowLayout1.setVgap(0);
    flowLayout1.setHgap(0);
    this.setLayout(flowLayout1);
    this.setSize(new Dimension(202, 656));
    this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    // Every StripButton in the panel is set unconnected, the search buttons here and the
    // communication and import buttons further down.
    search_searchB.setConnected(false);
    search_listAllB.setConnected(false);
    search_listFaB.setConnected(false);
    search_listDeB.setConnected(false);
    search_listCoB.setConnected(false);
    search_listLiB.setConnected(false);
    search_listModelsB.setConnected(false);
    edit_changeDateB.setConnected(false);
    // The three strips get the same look: connected on both sides, not glossy, right border
    // omitted, with an icon.
    rechercher.setLeftConnected(true);
    rechercher.setRightConnected(true);
    rechercher.setGlossy(false);
    rechercher.setRightBorderOmitted(true);
    rechercher.setUseIcon(true);
    copierColler.setLeftConnected(true);
    copierColler.setRightConnected(true);
    copierColler.setGlossy(false);
    copierColler.setRightBorderOmitted(true);
    copierColler.setUseIcon(true);
    communiquer.setLeftConnected(true);
    communiquer.setRightConnected(true);
    communiquer.setGlossy(false);
    communiquer.setRightBorderOmitted(true);
    communiquer.setUseIcon(true);
    // The order of the add calls sets the top-to-bottom order: the Edition header with its date
    // and MDOCX-import buttons, then jLabel3, then Rechercher.
    this.add(copierColler, null);
    copierColler.subPanel.addElement(edit_changeDateB);
    this.add(edit_changeDateB, null);
    copierColler.subPanel.addElement(comm_fromMDOCX);
    this.add(comm_fromMDOCX, null);
    comm_exportPdfB.setConnected(false);
    comm_sendEmailB.setConnected(false);
    comm_googleMapB.setConnected(false);
    comm_courrierB.setConnected(false);
    comm_toMDOCX.setConnected(false);
    comm_fromMDOCX.setConnected(false);
    // Turns on strip visibility and calls checkVisible only after all of this strip's buttons are
    // in its subPanel; the other two strips follow the same order.
    copierColler.setStripVisible(true);
    copierColler.checkVisible();
    this.add(jLabel3, null);
    this.add(rechercher, null);
    // The list buttons come first and the keyword search comes last, both in the panel and in the
    // strip.
    this.add(search_listAllB, null);
    this.add(search_listFaB, null);
    this.add(search_listDeB, null);
    this.add(search_listCoB, null);
    this.add(search_listLiB, null);
    this.add(search_listModelsB, null);
    this.add(search_searchB, null);
    rechercher.subPanel.addElement(search_listAllB);
    rechercher.subPanel.addElement(search_listFaB);
    rechercher.subPanel.addElement(search_listDeB);
    rechercher.subPanel.addElement(search_listCoB);
    rechercher.subPanel.addElement(search_listLiB);
    rechercher.subPanel.addElement(search_listModelsB);
    rechercher.subPanel.addElement(search_searchB);
    rechercher.setStripVisible(true);
    rechercher.checkVisible();
    this.add(jLabel2, null);
    this.add(communiquer, null);
    // In Communiquer, the MDOCX export comes first, followed by PDF, email, map and cover letter.
    communiquer.subPanel.addElement(comm_toMDOCX);
    this.add(comm_toMDOCX, null);
    communiquer.subPanel.addElement(comm_exportPdfB);
    this.add(comm_exportPdfB, null);
    communiquer.subPanel.addElement(comm_sendEmailB);
    this.add(comm_sendEmailB, null);
    communiquer.subPanel.addElement(comm_googleMapB);
    this.add(comm_googleMapB, null);
    communiquer.subPanel.addElement(comm_courrierB);
    this.add(comm_courrierB, null);
    communiquer.setStripVisible(true);
    communiquer.checkVisible();
    sMutualExcl.addElement(copierColler);
    sMutualExcl.addElement(rechercher);
    sMutualExcl.addElement(communiquer);
    // Selects Edition as the first active strip; this only works because all three strips are
    // registered just above.
    sMutualExcl.mutualExclusion(copierColler);
  }

  /**
   * Each handler does nothing but forward to one static action, ignoring the event object.
   */
  public void search_listAllB_actionPerformed(ActionEvent e)
  {
    MainAppLists.listDocumentsById();
  }

  public void search_listFaB_actionPerformed(ActionEvent e)
  {
    MainAppLists.listFactures();
  }

  public void search_listDeB_actionPerformed(ActionEvent e)
  {
    MainAppLists.listDevis();
  }

  public void search_listCoB_actionPerformed(ActionEvent e)
  {
    MainAppLists.listCommandes();
  }

  public void search_listLiB_actionPerformed(ActionEvent e)
  {
    MainAppLists.listLivraisons();
  }

  public void search_listModelsB_actionPerformed(ActionEvent e)
  {
    MainAppLists.listModels();
  }

  public void search_searchB_actionPerformed(ActionEvent e)
  {
    // The search is started with a null argument, and so is modifDocDate in the date handler.
    MainAppLists.RechercherFacture(null);
  }

  public void edit_changeDateB_actionPerformed(ActionEvent e)
  {
    MainApp.modifDocDate(null);
  }

  public void comm_exportPdfB_actionPerformed(ActionEvent e)
  {
    MainApp.toPdfFacture();
  }

  public void comm_sendEmailB_actionPerformed(ActionEvent e)
  {
    // Calls the email action with the fixed flags true and false.
    MainApp.emailFacture(true,false);
  }
  
  public void comm_googleMapB_actionPerformed(ActionEvent e)
  {
    MainApp.googleMapsDoc();
  }
  
  public void comm_courrierB_actionPerformed(ActionEvent e)
  {
    // Sends the letter text from Options, a fixed title and description, a new MyAuthorization and
    // PZ.facture to the shared cover-letter action.
    MainApp.clientsIconsBar_courrierClient_actionPerformed(Options.lettreTxt,"Lettre d'accompagnement...","Cette fonction vous permet de rédiger et d'envoyer un courrier d'accompagnement par rapport au document en cours.",new MyAuthorization(),PZ.facture);
  }
  
  public void comm_toMDOCX_actionPerformed(ActionEvent e)
  {
    MainApp.mdocxExport_EnCours();
  }
  
  public void comm_fromMDOCX_actionPerformed(ActionEvent e)
  {
    MainApp.mdocxImport_EnCours();
  }


}

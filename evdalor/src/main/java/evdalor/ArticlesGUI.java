/*
 * Swing panel for editing a fixed-size grid of articles, mirrored from PZ.articles. The columns
 * are reference, description, sale price, purchase price, stock, minimum stock, shortfall and
 * units on order. loadTable fills the table from PZ.articles with event handling suspended;
 * saveTable writes every row back and saves, but only while the modified flag is set. Every table
 * property change goes through jTable1_propertyChange, which reformats numbers in the selected
 * row, recomputes the shortfall and refreshes the helper text and button visibility. The row-bar,
 * stock and search handlers each run inside a ULock.getLock/unLock pair, and copy/cut/paste move a
 * row through the ExpressArticle and ExpressDetails clipboards.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.lnf.ClearPanel;
import evdalor.ui.SmallAssist;
import evdalor.ui.iconsbar.articles.ArticlesIconsBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The panel puts the icon bar in the west and the table bar in the east. In the centre it stacks a
 * header, the scrollable table and the assistant strip.
 */
public class ArticlesGUI extends JPanel
{
    /**
     * Assistant strip under the table; jTable1_propertyChange rewrites its message for the
     * selected column, or clears it to a general hint when nothing is selected.
     */
    private SmallAssist smallAssistArticles = new SmallAssist();
    private BorderLayout borderLayout6 = new BorderLayout();

    //Layout auxiliaires...
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Header band at the top of the centre panel; jbInit places the title label jLabel2 inside it.
     */
    private ShinyPanel jLabel1 = new ShinyPanel();
    private JPanel jPanel2 = new JPanel();
    private ClearPanel jPanel6 = new ClearPanel();
    private JScrollPane jScrollPane1 = new JScrollPane();

    //Structure du tableau articles...
    private final static String  COL_REF = "Ref";
    private final static String  COL_DESCRIPTION = "Description";
    private final static String  COL_PRIX = "Prix";
    private final static String  COL_PRIX_ACHAT = "Prix d'achat";
    private final static String  COL_INVENTAIRE = "Inventaire";
    private final static String  COL_STOCK_MIN = "Stock minimum";
    private final static String  COL_MANQUE = "Manque";
    private final static String  COL_A_RECEVOIR = "A recevoir";
    /**
     * Column order here must match the hard-coded indices 0 to 7 used with setValueAt throughout
     * this class, while getTableDetail and setTableDetail find columns by these names instead.
     */
    private final static String[] colNames = { COL_REF, COL_DESCRIPTION, COL_PRIX, COL_PRIX_ACHAT, COL_INVENTAIRE, COL_STOCK_MIN, COL_MANQUE, COL_A_RECEVOIR };
    /**
     * Options.maxArticles rows by 8 columns, one per entry of colNames; articlesSort loops exactly
     * Options.maxArticles rows, so it relies on the table having this many.
     */
    private Object[][] datas = new Object[Options.maxArticles][8];
    private JTableArticles jTable1 = new JTableArticles(datas, colNames);

    // Standard icons bar instance
    private ArticlesIconsBar iconsBar = new ArticlesIconsBar()
    {
    	 // Routes the icon bar buttons: 6 adds stock, 7 adds units on order, 4 searches, 3
    	 // activates the stock module and 1 sorts the articles.
    	 public void jButton6_actionPerformed(ActionEvent e)
	     {
    		 ajouter_actionPerformed();
	     }
    	 public void jButton7_actionPerformed(ActionEvent e)
	     {
    		 waitingFor_actionPerformed();
	     }
    	public void jButton4_actionPerformed(ActionEvent e)
	     {
    		find_actionPerformed();
	     }
    	 public void jButton3_actionPerformed(ActionEvent e)
	     {
    		 actived_actionPerformed();
	     }
    	 public void jButton1_actionPerformed(ActionEvent e)
	     {
    		 articlesSort();
	     }
    };
    private BorderLayout borderLayout3 = new BorderLayout();
    private JPanel jPanel5 = new JPanel();
    private Border border3;
    private GridLayout gridLayout1 = new GridLayout();
    private Border border5;
    private BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Unsaved-changes flag; saveTable writes to PZ.articles only while it is true, and setModified
     * also mirrors it onto the application's articles button.
     */
    private boolean modified = false;
    private ClearPanel rightPanel = new ClearPanel();
    
    // Standard Table Bar Button...
    MyTableCtrls tableBar = new MyTableCtrls(jTable1, 455)
	{
    	// Like the three handlers after it, works only with the lock held and a cell selected,
    	// then passes row and column to the table's own operation and marks the panel modified.
    	public void  jb_upRow_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    		
    		// If another handler already holds the lock, getLock fails and the click is ignored;
    		// unLock runs only in the branch that acquired it.
    		if(ULock.getLock("ArticlesGUI.jb_upRow_actionPerformed"))
            {
    			int r = jt.getSelectedRow();
				int c = jt.getSelectedColumn();
				if(r >= 0 && c >= 0)
				{
					// Commits any cell being edited first, so the typed value belongs to the row
					// before the table's row operation moves or changes it.
					jt.stopEditing();
					jt.ctrl_J(r,c);
					setModified(true);
				}
    			
    			ULock.unLock();
            }
    	}
    	
    	public void  jb_downRow_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    		
    		if(ULock.getLock("ArticlesGUI.jb_downRow_actionPerformed"))
            {
    			int r = jt.getSelectedRow();
				int c = jt.getSelectedColumn();
				if(r >= 0 && c >= 0)
				{
					jt.stopEditing();
					jt.ctrl_K(r,c);
					setModified(true);
				}
    			
    			ULock.unLock();
            }
    	}
    	
    	public void  jb_addRow_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    		
    		if(ULock.getLock("ArticlesGUI.jb_addRow_actionPerformed"))
            {
    			int r = jt.getSelectedRow();
				int c = jt.getSelectedColumn();
				if(r >= 0 && c >= 0)
				{
					jt.stopEditing();
					jt.ctrl_L(r,c);
					setModified(true);
				}
    			
    			ULock.unLock();
            }
    	}
    	
    	public void  jb_subRow_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    		
    		if(ULock.getLock("ArticlesGUI.jb_subRow_actionPerformed"))
            {
    			int r = jt.getSelectedRow();
				int c = jt.getSelectedColumn();
				if(r >= 0 && c >= 0)
				{
					jt.stopEditing();
					jt.ctrl_M(r,c);
					setModified(true);
				}
    			
    			ULock.unLock();
            }
    	}
    	
    	// Copies the selected row to two clipboards: an ExpressArticle with every stored field,
    	// leaving out the derived shortfall, and an ExpressDetails line built from that article.
    	public void  jb_copy_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		if(ULock.getLock("ArticlesGUI.jb_copy_actionPerformed"))
            {
    			evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    			int r = jt.getSelectedRow();
    			int c = jt.getSelectedColumn();
    			if(r >= 0 && c >= 0)
    			{
    				jt.stopEditing();
    				
    				// Values are read by column name through getTableDetail, so a null cell is
    				// copied as an empty string.
    				ExpressArticle art = new ExpressArticle();
    				art.setRef(getTableDetail(COL_REF,r));
    				art.setDescription(getTableDetail(COL_DESCRIPTION,r));
    				art.setPrix(getTableDetail(COL_PRIX,r));
    				art.setPrixAchat(getTableDetail(COL_PRIX_ACHAT,r));
    				art.setInventaire(getTableDetail(COL_INVENTAIRE,r));
    				art.setMinAlarm(getTableDetail(COL_STOCK_MIN,r));
    				art.setARecevoir(getTableDetail(COL_A_RECEVOIR,r));
    				art.save();
    				if(art.status)
    				{
    					BLog.log("Ligne de details Articles " + r + " copier dans le presse-papier Express...");
    				}
    				else
    				{
    					BLog.log("Probleme lors de la copie des details dans le presse-papier Express...");
    				}
    				
    				// The ExpressDetails line is written even when the article save above failed;
    				// date and discount are empty and the quantity comes from
    				// Options.stk_defaultQuant.
    				ExpressDetails ndet = new ExpressDetails();
					ndet.setDate("");
		            ndet.setRef(art.getRef());
		            ndet.setDesignation(art.getDescription());
		            ndet.setPrixU(Compta.parse(art.getPrix()));
		            ndet.setQuantite(Compta.parse(Options.stk_defaultQuant));
		            ndet.setRemise("");
		            // Amount is unit price times quantity from the already parsed values; for
		            // example, price "12.50" with a default quantity of "2" gives 25.0.
		            ndet.setMontant(ndet.getPrixU()*ndet.getQuantite());
		            ndet.save();
		            if(ndet.status)
    				{
    					BLog.log("Ligne de details Details " + r + " copier dans le presse-papier Express...");
    				}
    				else
    				{
    					BLog.log("Probleme lors de la copie des details dans le presse-papier Express...");
    				}
		            jt.requestFocus();
    			}
    			ULock.unLock();
            }
    	}
    	
    	// Fills the selected row from the ExpressArticle clipboard column by column, recomputing
    	// the shortfall instead of pasting it.
    	public void  jb_paste_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		if(ULock.getLock("ArticlesGUI.jb_paste_actionPerformed"))
            {
    			evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    			int r = jt.getSelectedRow();
    			int c = jt.getSelectedColumn();
    			if(r >= 0 && c >= 0)
    			{
    				jt.stopEditing();
    				ExpressArticle art = new ExpressArticle();
    				art.load();
    				
    				if(art.status)
    				{
    					jt.setValueAt(art.getRef(),r,0);
	    				jt.setValueAt(art.getDescription(),r,1);
	    				jt.setValueAt(art.getPrix(),r,2);
			            jt.setValueAt(art.getPrixAchat(),r,3);
			            jt.setValueAt(art.getInventaire(),r,4);
			            jt.setValueAt(art.getMinAlarm(),r, 5);
			            
			            // Shortfall is stock minus minimum, shown only when negative: stock 3 with
			            // minimum 5 gives -2 and is displayed, while stock 8 with minimum 5 gives
			            // 3 and leaves the cell empty.
			            double manque = Compta.parse(art.getInventaire()) - Compta.parse(art.getMinAlarm());
			            jt.setValueAt(manque<0?Compta.toPriceAmount(manque):"", r, 6);
			            jt.setValueAt(art.getARecevoir(),r,7);
			            
			            BLog.log("Ligne de details " + r + " collee a partir du presse-papier Express...");
    				}
    				else
    				{
    					BLog.log("Probleme lors du collage des details a partir du presse-papier Express...");
    				}
    				
    				// The modified flag and the paste event are set even when the clipboard load
    				// failed and the row was left unchanged.
    				setModified(true);
    				
    				//Transmet l'evenement Paste...
    				jt.firePropertyChange("paste", false, true);
    				jt.requestFocus();
    			}
    			ULock.unLock();
            }
    	}
    	
    	// Same clipboard writes as copy, but the row is removed with ctrl_MForce and the panel
    	// marked modified only when the article save succeeded, so a failed save leaves the row in
    	// place.
    	public void  jb_cut_actionPerformed(java.lang.Object linkObj, java.awt.event.ActionEvent e)
    	{
    		if(ULock.getLock("ArticlesGUI.jb_cut_actionPerformed"))
            {
    			evdalor.etable.MyTable jt = (evdalor.etable.MyTable)linkObj;
    			int r = jt.getSelectedRow();
    			int c = jt.getSelectedColumn();
    			if(r >= 0 && c >= 0)
    			{
    				jt.stopEditing();
    				
    				ExpressArticle art = new ExpressArticle();
    				art.setRef(getTableDetail(COL_REF,r));
    				art.setDescription(getTableDetail(COL_DESCRIPTION,r));
    				art.setPrix(getTableDetail(COL_PRIX,r));
    				art.setPrixAchat(getTableDetail(COL_PRIX_ACHAT,r));
    				art.setInventaire(getTableDetail(COL_INVENTAIRE,r));
    				art.setMinAlarm(getTableDetail(COL_STOCK_MIN,r));
    				art.setARecevoir(getTableDetail(COL_A_RECEVOIR,r));
    				art.save();
    				if(art.status)
    				{
    					BLog.log("Ligne de details " + r + " copier dans le presse-papier Express...");
    					jt.ctrl_MForce(r,c);
    					setModified(true);
    					BLog.log("Ligne coupee...");
    				}
    				else
    				{
    					BLog.log("Probleme lors de la copie des details dans le presse-papier Express...");
    				}
    				
    				// The details clipboard is written whatever the article save returned, using
    				// the values just read from the row.
    				ExpressDetails ndet = new ExpressDetails();
					ndet.setDate("");
		            ndet.setRef(art.getRef());
		            ndet.setDesignation(art.getDescription());
		            ndet.setPrixU(Compta.parse(art.getPrix()));
		            ndet.setQuantite(Compta.parse(Options.stk_defaultQuant));
		            ndet.setRemise("");
		            ndet.setMontant(ndet.getPrixU()*ndet.getQuantite());
		            ndet.save();
		            if(ndet.status)
    				{
    					BLog.log("Ligne de details Details " + r + " copier dans le presse-papier Express...");
    				}
    				else
    				{
    					BLog.log("Probleme lors de la copie des details dans le presse-papier Express...");
    				}
		            jt.requestFocus();
    			}
    			ULock.unLock();
            }
    	}
    };
    
    /**
     * Builds the component tree; an exception from jbInit is only printed, which can leave the
     * panel partly assembled.
     */
    public ArticlesGUI()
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
    
    /**
     * Field initialisers, including those declared at the end of the class, run before the
     * constructor body, so jLabel2, borderLayout5 and the border fields assigned here are all
     * available.
     */
    private void jbInit() throws Exception
    {
        border3 = BorderFactory.createEmptyBorder(4,4,4,4);
        border5 = BorderFactory.createEmptyBorder();
        border6 = BorderFactory.createEmptyBorder(4, 8, 4, 8);
        border7 = BorderFactory.createEmptyBorder();
        jTable1.setCellSelectionEnabled(true);
        jTable1.setColumnSelectionAllowed(false);
        jTable1.getTableHeader().setReorderingAllowed(false);
        jTable1.setAutoCreateColumnsFromModel(false);
        jTable1.setAutoResizeMode(jTable1.AUTO_RESIZE_ALL_COLUMNS);
        jTable1.setRowHeight(22);
        jTable1.setAutoCreateColumnsFromModel(false);
        // Every property event on the table ends in jTable1_propertyChange. That covers Swing's
        // bound properties and the custom events this class fires, such as paste, add-articles,
        // FocusedChange, EnabledChange and the loaded/saved notices.
        jTable1.addPropertyChangeListener
        (
            new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent e)
                {
                    jTable1_propertyChange(e);
                }
            }
        );
        jLabel1.setBackground(Color.black);
        jLabel1.setLayout(borderLayout5);
        jLabel1.setForeground(Color.black);
        jLabel1.setMaximumSize(new Dimension(70, 34));
        jLabel1.setMinimumSize(new Dimension(70, 34));
        jLabel1.setPreferredSize(new Dimension(70, 34));
        jLabel1.setTagColor(new Color(148, 148, 148));
        jLabel1.setTagColorAlpha(255);
        jLabel1.setLeftConnected(true);
        jLabel1.setRightConnected(true);
        setLayout(borderLayout1);
        this.setBackground(UIManager.getColor("Panel.background"));
        this.setForeground(Color.darkGray);
        this.setOpaque(false);
        this.setSize(new Dimension(1078, 562));
        smallAssistArticles.setMinimumSize(new Dimension(130, 52));
        smallAssistArticles.setPreferredSize(new Dimension(130, 52));
        smallAssistArticles.setOpaque(false);
        // Width 2147483647 is Integer.MAX_VALUE, so the assistant may stretch horizontally while
        // staying 52 pixels high.
        smallAssistArticles.setMaximumSize(new Dimension(2147483647, 52));
        smallAssistArticles.setTopBorder(true);
        
        
        //panel gauche...
        jPanel2.setBorder(null);
        jPanel2.setMinimumSize(new Dimension(96, 400));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(96, 10));
        jPanel2.setLayout(borderLayout3);
        jPanel2.setMaximumSize(new Dimension(96, 32767));
        
        //Icones de gauche...
        jPanel2.add(this.iconsBar, BorderLayout.CENTER);
        
        //Assistant...
        jPanel6.setBottomBorder(false);
        jPanel6.setMinimumSize(new Dimension(130, 52));
        jPanel6.setPreferredSize(new Dimension(130, 52));
        jPanel6.setBackground(SystemColor.control);
        jPanel6.setLayout(borderLayout6);
        jPanel6.setFillBG(false);
        jPanel6.setAlpha(0);
        jPanel6.setLeftBorder(false);
        jPanel6.setRightBorder(false);
        jPanel6.setMaximumSize(new Dimension(32767, 52));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setBorder(border7);
        jScrollPane1.setPreferredSize(new Dimension(677, 426));
        gridLayout1.setRows(1);
        gridLayout1.setVgap(2);
        
        rightPanel.setFillBG(false);
        rightPanel.setAlpha(0);
        rightPanel.setRightBorder(false);
        rightPanel.setTopBorder(false);
        rightPanel.setBottomBorder(false);
        rightPanel.setMinimumSize(new Dimension(36, 20));
        rightPanel.setMaximumSize(new Dimension(36, 32767));
        rightPanel.setPreferredSize(new Dimension(36, 20));
        jPanel5.setLayout(borderLayout2);
        jPanel5.setBorder(border5);
        jPanel5.setOpaque(false);
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel2.setFont(new java.awt.Font("Dialog", 1, 16));
        jLabel2.setForeground(Color.white);
        jLabel2.setText(" Articles personnels et stock...");
        // jPanel5 holds the header in the north, the table in the centre, the assistant in the
        // south and the table bar in the east; the icon bar panel sits west of it.
        jPanel5.add(jLabel1, BorderLayout.NORTH);
        jLabel1.add(jLabel2, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.WEST);
        
        jPanel6.add(smallAssistArticles, BorderLayout.CENTER);
        jPanel5.add(jPanel6, BorderLayout.SOUTH);
        jPanel5.add(jScrollPane1, BorderLayout.CENTER);
        rightPanel.add(tableBar, null);
        jPanel5.add(rightPanel, BorderLayout.EAST);
        this.add(jPanel5, BorderLayout.CENTER);
        
        // Unless the system property EVDALOR.hAcceleration is set to something other than "false",
        // the viewport uses simple scroll mode; when the property is absent this mode is used.
        if(System.getProperty("EVDALOR.hAcceleration", "false").compareTo("false")==0)
        {
            //Inhibe le mode accelere: montage de la table...
            jScrollPane1.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        }
        // The table goes into the viewport only after the scroll mode has been chosen above.
        jScrollPane1.getViewport().add(jTable1, null);
        
        // The activation button stays hidden as soon as the activation counter is positive.
        if(Options.stk_activationCnt > 0 ) iconsBar.getJButton3().setVisible(false); //Deja active, pas besoin de l'activation...
	    // A module that is active but was never counted is activated on the spot. The counter is
	    // reset to 0 so actived_actionPerformed raises it to 1, and its message box then shows
	    // while the panel is still being built.
	    if(Options.stk_active && Options.stk_activationCnt <= 0)
        {
            //Module actif mais jamais active: activation automatique...
            Options.stk_activationCnt=0;
            actived_actionPerformed();
        }
    }
    
    /**
     * Linear scan over column names in which the last matching column wins; an unknown column name
     * is silently ignored here, unlike in getTableDetail.
     */
    void setTableDetail(String value, String column, int index)
    {
        int i = -1, j=0;
        String res="";
        for(j=0;j<jTable1.getColumnCount();j++)
        {
            if(jTable1.getColumnName(j).compareTo(column)==0)
            {
                i = j;
            }
        }
        if(i>=0)
        {
            jTable1.setValueAt(value, index, i);
        }
    }

    /**
     * Returns "" for a null cell or an unknown column, the latter also printed to standard output.
     * Other values are turned into text by string concatenation, so a Double 3.0 reads as "3.0".
     */
    String getTableDetail(String column, int index)
    {
        int i = -1, j=0;
        String res="";
        for(j=0;j<jTable1.getColumnCount();j++)
        {
            if(jTable1.getColumnName(j).compareTo(column)==0)
            {
                i = j;
            }
        }
        if(i>=0)
        {
            if(jTable1.getValueAt(index, i)!=null)
            {
                res=jTable1.getValueAt(index, i)+"";
            }
        }
        else
        {
            System.out.println("Err:ArticlesGUI.GetTableDetail Column not found:["+column+"]");
        }
        return res;
    }

    /**
     * Copies PZ.articles into the table row by row and blanks every column of rows past the list's
     * size. jTable1_propertyChange is switched off meanwhile so the fill does not trigger per-cell
     * processing.
     */
    void loadTable()
    {
        double manque = 0.00;
        enabledPropertyChange = false;
        boolean actualise = false;
        Article atmp;
        
        for(int i=0;i<jTable1.getRowCount();i++)
        {
            if(i<PZ.articles.size())
            {
                atmp = PZ.articles.get(i);
                jTable1.setValueAt(atmp.getRef().trim(), i, 0);
                // The cell now holds the trimmed reference, so a stored " A1 " compares unequal
                // with "A1" and marks the table modified; the next save then writes the trimmed
                // value back.
                if(!jTable1.getValueAt(i, 0).equals(atmp.getRef())) actualise=true;
                jTable1.setValueAt(atmp.getDescription(), i, 1);
                if(!jTable1.getValueAt(i, 1).equals(atmp.getDescription())) actualise=true;
                jTable1.setValueAt(atmp.getPrix(), i, 2);
                if(!jTable1.getValueAt(i, 2).equals(atmp.getPrix())) actualise=true;
                jTable1.setValueAt(atmp.getPrixAchat(), i, 3);
                if(!jTable1.getValueAt(i, 3).equals(atmp.getPrixAchat())) actualise=true;
                jTable1.setValueAt(atmp.getInventaire(), i, 4);
                if(!jTable1.getValueAt(i, 4).equals(atmp.getInventaire())) actualise=true;
                jTable1.setValueAt(atmp.getMinAlarm(), i, 5);
                
                // Only columns 0 to 4 are compared for changes; the minimum, shortfall and
                // on-order columns never set actualise.
                manque = Compta.parse(atmp.getInventaire()) - Compta.parse(atmp.getMinAlarm());
                jTable1.setValueAt(manque<0?Compta.toPriceAmount(manque):"", i, 6);
                jTable1.setValueAt(atmp.getARecevoir(), i, 7);
            }
            else
            {
                for(int j=0;j<jTable1.getColumnCount();j++)
                {
                    jTable1.setValueAt("", i, j);
                }
            }
        }
        enabledPropertyChange = true;
        // The final event runs the handler once now that it is enabled again. JComponent fires an
        // int property change only when the values differ, so nothing fires for a zero-row table.
        setModified(actualise);
        jTable1.firePropertyChange("PZ.Articles.loaded", 0, jTable1.getRowCount());
    }

    /**
     * Does nothing unless the modified flag is set. The flag is cleared first, then every row,
     * with its reference trimmed, is written into PZ.articles, followed by one explicit save.
     */
    void saveTable()
    {
        String r,d,p,pa,inv,ma,aR;
        jTable1.stopEditing();
        if(isModified())
        {
            setModified(false);
            // Autosave is off during the per-row set calls and restored before the single save()
            // call.
            PZ.articles.setAutosave(false);
            for(int i=0;i<jTable1.getRowCount();i++)
            {
                r=getTableDetail(COL_REF,i).trim();
                d=getTableDetail(COL_DESCRIPTION,i);
                p=getTableDetail(COL_PRIX,i);
                pa=getTableDetail(COL_PRIX_ACHAT,i);
                inv=getTableDetail(COL_INVENTAIRE,i);
                ma=getTableDetail(COL_STOCK_MIN,i);
                aR=getTableDetail(COL_A_RECEVOIR,i);
                PZ.articles.set(i, r,d,p,pa,inv,ma,aR);
            }
            PZ.articles.setAutosave(true);
            PZ.articles.save();
            jTable1.firePropertyChange("PZ.Articles.saved", 0, jTable1.getRowCount());
        }
    }
    
    /**
     * Acts only when the state really changes, then fires EnabledChange so the handler clears the
     * selection of a disabled table.
     */
    public void setTableEnabled(boolean etat)
    {
        if(etat!=jTable1.isEnabled())
        {
            jTable1.setEnabled(etat);
            jTable1.firePropertyChange("EnabledChange", !etat, etat);
        }
    }
    
    public boolean isTableEnabled()
    {
        return jTable1.isEnabled();
    }
    
    /**
     * True when any row has text in columns 0 to 5; the shortfall and on-order columns are not
     * checked. It decides whether the sort and search buttons are shown.
     */
    private boolean hasArticles()
    {
        Object obj;
        for(int i=0; i<jTable1.getRowCount(); i++)
        {
            for(int j=0; j<=5; j++)
            {
                obj = jTable1.getValueAt(i,j);
                if(obj!=null && ((String )obj).length()>0)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * True when any shortfall cell parses to a negative number, such as "-2.00"; it picks the
     * assistant message when nothing is selected.
     */
    private boolean hasAlarms()
    {
        Object obj;
        for(int i=0; i<jTable1.getRowCount(); i++)
        {
            obj = jTable1.getValueAt(i,6);
            if(obj!=null && Compta.parse((String )obj)<0)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Cleared by loadTable and articlesSort while they write cells, so jTable1_propertyChange
     * skips all its work during those writes.
     */
    private boolean enabledPropertyChange = true;
    /**
     * Central refresh for every table event, in two parts. Under the lock it trims the reference
     * and normalises the numbers of the selected row. Lock or not, it then updates the assistant
     * text, table bar state, button visibility and finally the propertyChange hook.
     */
    void jTable1_propertyChange(PropertyChangeEvent e)
    {
        if(enabledPropertyChange)
        {
           int row, col;
		   //Mise à jour des traitements...
           if(Options.stk_active) jLabel2.setText("Gestion du stock activée sur les "+(Options.stk_onFacture?"factures":"bons de livraison")); else jLabel2.setText("Gestion des articles personnels");
		   
	       // A disabled table loses its selection, so the steps below then behave as if no row
	       // were chosen.
	       if(!jTable1.isEnabled())
	       {
	           jTable1.clearSelection();
	       }
		   row = jTable1.getSelectedRow();
           
           col = jTable1.getSelectedColumn();

	       // When the lock is already taken, the row normalisation is skipped but the assistant
	       // and button refresh after this block still runs.
	       if(ULock.getLock("ArticlesGUI.jTable1_propertyChange"))
	       {
	          Compta euroCompta = PZ.compta;
           	  if(row>=0)
	          {
	               // Any processed event with a selected row marks the table modified, including
	               // events that only change the selection.
	               setModified(true);
	               //0 trim code de reference...
	               String aref = getTableDetail(COL_REF,row);
	               String bref = aref.trim();
	               // The reference cell is rewritten only when trimming actually removed
	               // characters.
	               if(aref.length()!=bref.length()) jTable1.setValueAt(bref, row, 0);
	               
	               
	               // Columns from the sale price on are numeric. The edited cell is reparsed and
	               // formatted with Compta.toPriceAmount, then the shortfall and on-order cells
	               // are recomputed from the row.
	               if(col>=2)
                   {
	                   double v = Compta.parse(jTable1.getValueAt(row, col)+"");
	                   jTable1.setValueAt(Compta.toPriceAmount(v), row, col);
	                   double manque = Compta.parse(jTable1.getValueAt(row, 4)+"") - Compta.parse(jTable1.getValueAt(row, 5)+"");;
	                   jTable1.setValueAt(manque<0?Compta.toPriceAmount(manque):"", row, 6);
	                   
	                   //Quantite a recevoir...
	                   double aRecevoir = Compta.parse(jTable1.getValueAt(row, 7)+"");
	                   // Units on order are kept only when positive; zero or a negative entry
	                   // empties the cell.
	                   if(aRecevoir>0)
	                   {
	                    	jTable1.setValueAt(Compta.toPriceAmount(aRecevoir), row, 7);
	                   }
	                   else
                       {
	                        jTable1.setValueAt("", row, 7);
                       }
                   }
	           }
	           
	           ULock.unLock();
	       }
           //Actualisation des Panels dynamiques...
           smallAssistArticles.setMessage("");
           
           // With a row selected, the stock and on-order buttons appear only when that row has a
           // reference. The assistant then explains the column being edited.
           if(row>=0)
           {
               tableBar.setEnabled(true);
               iconsBar.getJButton6().setVisible(getTableDetail(COL_REF,row).length()>0);
               iconsBar.getJButton7().setVisible(getTableDetail(COL_REF,row).length()>0);
               switch(col)
               {
                   case(0): smallAssistArticles.setMessage("Indiquez le code de référence de l'article. Si vous souhaitez créer un article <i>virtuel</i> dont la référence est <i>synonyme d'un autre article</i> (pour disposer d'une désignation dans plusieurs langues, par exemple), utilisez la même référence que l'article référé en la faisant précéder du caractère point d'exclamation '!'. <u>Attention</u>, veillez utiliser un code de référence alpha-numérique (c-à-d uniquement chiffres et lettres) différents pour chaque article."); break;
                   case(1): smallAssistArticles.setMessage("Désignation. Il s'agit de la description textuelle de l'article ou du service. Pour éditer, commencez à saisir votre texte ou double-cliquez dans la cellule. Dans l'éditeur, validez en cliquant sur les flèches vertes."); break;
                   case(2): smallAssistArticles.setMessage("Indiquez le prix de vente par unité."); break;
                   case(3): smallAssistArticles.setMessage("Indiquez votre prix d'achat d'une unité."); break;
                   case(4): smallAssistArticles.setMessage("Saisissez la quantité disponible en stock."); break;
                   case(5): smallAssistArticles.setMessage("Quantité minimum avant rupture (-1 = jamais de rupture)."); break;
                   case(6): smallAssistArticles.setMessage("Il s'agit du nombre d'untités manquantes."); break;
                   case(7): smallAssistArticles.setMessage("Indiquez ici le nombre d'unités que vous avez déjà commandées auprès de <i>votre fournisseur</i> mais que vous n'avez pas encore reçues."); break;
                   default: smallAssistArticles.setMessage("Cliquez sur un des champs de l'article pour éditer."); break;
               }
           }
           else
           {
               tableBar.setEnabled(false);
               iconsBar.getJButton6().setVisible(false);
               iconsBar.getJButton7().setVisible(false);
               smallAssistArticles.setMessage(hasAlarms()?"Les articles nécessitant votre attention sont mis en évidence.":"Sélectionner un article dans le tableau pour commencer.");
           }
           // Sort and search are offered only when the table holds some article data.
           iconsBar.getJButton1().setVisible(hasArticles());
           iconsBar.getJButton4().setVisible(hasArticles());
	       // Passes the processed event to the empty public hook below, which a subclass can
	       // override to react after the refresh.
	       this.propertyChange(e);
        }
    }
	/**
	 * Called at the end of every event that jTable1_propertyChange processes; it does nothing in
	 * this class.
	 */
	public void propertyChange(PropertyChangeEvent e)
    {
	//placeholder...
    }
    
    //Licence...
    void actived_actionPerformed()
    {
        //Activation examplaire...
        Options.stk_activationCnt+=1;
        // Raises the activation counter and stores PZ.factures.sizeRelative(1) and (4) in the
        // stock options. It marks the module active and persists the options before hiding the
        // activation button and telling the user. It takes no lock.
        Options.stk_cnt = PZ.factures.sizeRelative(1);
        Options.stk_cntL = PZ.factures.sizeRelative(4);
        Options.stk_active = true;
        Options.propSave();
        iconsBar.getJButton3().setVisible(false);
        MsgBox.ok(PZ.application, "Activation du Module Gestion de Stock", "OptionPane.informationIcon",
		  "Le MODULE Gestion de Stock a été activé sur les <b>"+(Options.stk_onFacture?"FACTURES":"BONS DE LIVRAISON")+"</b>.\n\nVous pourrez l'utiliser pendant les 10 prochains documents.\n\n"+
		  "Pour une utilisation prolongée, vous devrez obtenir une licence d'utilisation pour le module Gestion de Stock."
        , "Continuer");
    }

    //Articles actions
    private void articlesSort()
    {
        // Commits any edit, then copies all Options.maxArticles rows into PZ.articles, with
        // references left untrimmed unlike saveTable. It sorts the list and rewrites the table
        // from it while events are suppressed.
        if(jTable1.getCellEditor()!=null) jTable1.getCellEditor().stopCellEditing();
        jTable1.clearSelection();
        //Recopie de la table dans le nouvel tableau...
        String r,d,p,pa,inv,ma,aR;
        PZ.articles.setAutosave(false);
        for(int i=0;i<Options.maxArticles;i++)
        {
            r=getTableDetail(COL_REF,i);
            d=getTableDetail(COL_DESCRIPTION,i);
            p=getTableDetail(COL_PRIX,i);
            pa=getTableDetail(COL_PRIX_ACHAT,i);
            inv=getTableDetail(COL_INVENTAIRE,i);
            ma=getTableDetail(COL_STOCK_MIN,i);
            aR=getTableDetail(COL_A_RECEVOIR,i);
            PZ.articles.set(i,r,d,p,pa,inv,ma,aR);
        }
        PZ.articles.setAutosave(true);
        // When PZ.articles reports no entries, the table is left as it was and no refresh event is
        // fired.
        if(PZ.articles.size()>0)
        {
            PZ.articles.sort();
            enabledPropertyChange = false;
            Article atmp;
            for(int i=0;i<Options.maxArticles;i++)
            {
                atmp = PZ.articles.get(i);
                jTable1.setValueAt(atmp.getRef(), i, 0);
                jTable1.setValueAt(atmp.getDescription(), i, 1);
                jTable1.setValueAt(atmp.getPrix(), i, 2);
                jTable1.setValueAt(atmp.getPrixAchat(), i, 3);
                jTable1.setValueAt(atmp.getInventaire(), i, 4);
                jTable1.setValueAt(atmp.getMinAlarm(), i, 5);
                
                double manque = Compta.parse(atmp.getInventaire()) - Compta.parse(atmp.getMinAlarm());
                jTable1.setValueAt(manque<0?Compta.toPriceAmount(manque):"", i, 6);
                jTable1.setValueAt(atmp.getARecevoir(), i, 7);
            }
            enabledPropertyChange = true;
            // One FocusedChange event from -1 to 0 lets the handler refresh the panel after the
            // silent rewrite.
            jTable1.firePropertyChange("FocusedChange",-1,0);
        }
    }

    //Approvisionnement du stock...
    void ajouter_actionPerformed()
    {
        if(ULock.getLock("ArticlesGUI.jButton6_actionPerformed"))
        {
            if(Options.stk_active)
            {
                if(PZ.checkLicence(3) || !PZ.isLimiteSize_stk())
                {
                    String res;
                    if(jTable1.getCellEditor()!=null) jTable1.getCellEditor().stopCellEditing();
                    int r = jTable1.getSelectedRow();
                    //Et son ajout...
                    if(r>=0)
                    {
                        String ref = getTableDetail(COL_REF,r);
                        String desc = getTableDetail(COL_DESCRIPTION,r);
                        // Empty cells are parsed through Compta.parse, like every other numeric
                        // cell in this class.
                        double arecevoir = Compta.parse(getTableDetail(COL_A_RECEVOIR,r));
                        double inventaire = Compta.parse(getTableDetail(COL_INVENTAIRE,r));
                        res = MsgBox.prompt(PZ.application, "Ajouter des unités au stock de...", "OptionPane.questionIcon", "Indiquez le nombre d'unités de l'article sélectionné à ajouter au stock.\n\nSi des unités sont \"à recevoir\", celles-ci seront déduites automatiquement.", "");
                        if(res != null)
                        {
                            // Units on order are used up first and never go below zero: with 5 on
                            // order, stock 2 and an entry of 8, on order becomes 0 and stock
                            // becomes 10.
                            if(arecevoir>0)
                            {
                                arecevoir -= Compta.parse(res);
                                jTable1.setValueAt(Compta.toPriceAmount(arecevoir>=0?arecevoir:0),r,7);
                            }

                            inventaire += Compta.parse(res);
                            jTable1.setValueAt(Compta.toPriceAmount(inventaire),r,4);
                            
                            double manque = Compta.parse(jTable1.getValueAt(r, 4)+"") - Compta.parse(jTable1.getValueAt(r, 5)+"");;
                            jTable1.setValueAt(manque<0?Compta.toPriceAmount(manque):"", r, 6);
                        }
                        // The add-articles event fires even when the prompt was cancelled, so the
                        // panel is refreshed in either case.
                        jTable1.firePropertyChange("add-articles",r,r);
                    }
                    else
                    {
                        MsgBox.ok(PZ.application, "Ajouter des unités au stock...", "OptionPane.informationIcon",
                        "Sélectionner un des articles dans la liste, puis cliquez sur l'icône 'Approvisionner le stock' pour ajouter des unités à la réserve.", "Ok");
                    }
                }
                else
                {
                    PZ.application.registrationStkAlarm();
                }
            }
            else
            {
                MsgBox.ok(PZ.application, "Activation du Module Gestion de Stock", "OptionPane.informationIcon",
                    "Le MODULE Gestion de Stock est désactivé.\n\nVous devez l'activer pour pouvoir l'utiliser.\n\n"+
                    "Pour une utilisation prolongée, vous devrez obtenir une licence d'utilisation pour le module Gestion de Stock."
                    , "Continuer");
            }
	        // Whatever branch ran above, the flag is forced on so saveTable writes the whole table
	        // back to PZ.articles and saves it.
	        setModified(true);
	        saveTable();
	  
            ULock.unLock();
        }
    }
    
    //Commandes d'articles...
    void waitingFor_actionPerformed()
    {
        if(ULock.getLock("ArticlesGUI.jButton7_actionPerformed"))
        {
            if(Options.stk_active)
            {
                if(PZ.checkLicence(3) || !PZ.isLimiteSize_stk())
                {
                    String res;
                    if(jTable1.getCellEditor()!=null) jTable1.getCellEditor().stopCellEditing();
                    int r = jTable1.getSelectedRow();
                    //Et son ajout...
                    if(r>=0)
                    {
                        String ref = getTableDetail(COL_REF,r);
                        String desc = getTableDetail(COL_DESCRIPTION,r);
                        double arecevoir = Compta.parse(getTableDetail(COL_A_RECEVOIR,r));
                        res = MsgBox.prompt(PZ.application, "Ajouter des unités \"à recevoir\"...", "OptionPane.questionIcon", "Indiquez le nombre d'unités de l'article sélectionné que vous avez commandées auprès de votre fournisseur et que vous attendez de recevoir.", "");
                        if(res != null)
                        {
                            // The entry is added to the current value: 3 on order plus an entry of
                            // 4 stores 7, formatted with Compta.toPriceAmount.
                            jTable1.setValueAt(Compta.toPriceAmount(arecevoir+Compta.parse(res)),r,7);
                        }
                        jTable1.firePropertyChange("add-articles",r,r);
                    }
                    else
                    {
                        MsgBox.ok(PZ.application, "Ajouter des unités \"à recevoir\"...", "OptionPane.informationIcon",
                        "Sélectionner un des articles dans la liste, puis cliquez sur l'icône 'Ajouter \"à recevoir\"' pour ajouter des unités \"à recevoir\".", "Ok");
                    }
                }
                else
                {
                    PZ.application.registrationStkAlarm();
                }
            }
            else
            {
                MsgBox.ok(PZ.application, "Activation du Module Gestion de Stock", "OptionPane.informationIcon",
                    "Le MODULE Gestion de Stock est désactivé.\n\nVous devez l'activer pour pouvoir l'utiliser.\n\n"+
                    "Pour une utilisation prolongée, vous devrez obtenir une licence d'utilisation pour le module Gestion de Stock."
                    , "Continuer");
            }
            // As with adding stock, the table is then always marked modified and saved.
            setModified(true);
	        saveTable();
            ULock.unLock();
        }
    }

    //Recherche d'article
    void find_actionPerformed()
    {
         if(ULock.getLock("ArticlesGUI.jButton4_actionPerformed"))
         {
             if(jTable1.getCellEditor()!=null) jTable1.getCellEditor().stopCellEditing();
             int sel = -1;
             String  f="";
             // Starting from "" enters the loop; it repeats until the key has at least 3
             // characters or the prompt returns null on cancel.
             while(f!=null && f.length()<3)
             {
                 f = MsgBox.prompt(PZ.application, "Rechercher un article...", "OptionPane.questionIcon", "Veuillez introduire la clé de recherche...\nExemple: une référence ou un mot clé.", "");
                 if(f!=null && f.length()<3) MsgBox.ok(PZ.application, "Votre mot clé trop vague...", "OptionPane.informationIcon", "Pour être significatif, votre mot clé doit au moins contenir 3 caractères...", "Recommencer");
             }
             if(f!=null && f.length()>0)
             {
                 Vector lstc = new Vector();
                 Vector lstc2 = new Vector();
                 StringBuffer myJList_sb = new StringBuffer();
                 StringBuffer myJList_sb2 = new StringBuffer();
                 
                 f=PZ.unAccents(f);
                 int i=0;
                 String tmparticle, entry;
                 for(i=0;i<jTable1.getRowCount();i++)
                 {
                     // Search text per row is the reference, the description as plain text with
                     // {N} breaks turned to <br> before the markup is removed, and the prices,
                     // stock and minimum with short labels.
                     tmparticle = getTableDetail(COL_REF,i)+" "+HtmlDoc.unescape(HtmlDoc.unhtml(Options.replaceCSeq(getTableDetail(COL_DESCRIPTION,i),"{N}","<br>"), true))+
                                  " PU="+getTableDetail(COL_PRIX,i)+" PA="+getTableDetail(COL_PRIX_ACHAT,i)+" I="+getTableDetail(COL_INVENTAIRE,i)+" SM="+getTableDetail(COL_STOCK_MIN,i);
                     entry=PZ.unAccents(tmparticle);
                     // Accents are removed from both sides, but the match is a plain indexOf, so
                     // it is a case-sensitive substring test.
                     if(entry.indexOf(f)>=0)
                     {
                        //Cree le lstc...
                        myJList_sb.setLength(0);
                        // A three-line table of reference, description and sale price, passed to
                        // MyJListItem as its last argument.
                        myJList_sb.append("<html><body><table border=0><tr><td valign=top><b>Ref</b></td><td>")
                                  .append(HtmlDoc.unhtml(getTableDetail(COL_REF,i), true))
                                  .append("</td></tr><tr><td valign=top><b>Désignation</b></td><td>")
                                  .append(Options.replaceCSeq(HtmlDoc.checkBodyText(getTableDetail(COL_DESCRIPTION,i)),"{N}","<br>"))
                                  .append("</td></tr><tr><td valign=top><b>Prix Vente</b></td><td>")
                                  .append(getTableDetail(COL_PRIX,i))
                                  .append("</td></tr></table></body></html>");
                        myJList_sb2.setLength(0);
                        // A one-line layout as wide as ListDialog2.ITEM_WIDTH, with the price
                        // followed by Options.LocDevise.
                        myJList_sb2.append("<html><body><table border=0 width=\"")
                                   .append(Integer.toString(ListDialog2.ITEM_WIDTH))
                                   .append("\"><tr><td valign=top width=\"20%\"><b>")
                                   .append(HtmlDoc.unhtml(getTableDetail(COL_REF,i), true))
                                   .append("</b></td>")
                                   .append("<td valign=top>")
                                   .append(Options.replaceCSeq(HtmlDoc.checkBodyText(getTableDetail(COL_DESCRIPTION,i)),"{N}","<br>"))
                                   .append("</td>")
                                   .append("<td valign=top width=\"20%\" align=right>")
                                   .append(getTableDetail(COL_PRIX,i))
                                   .append(Options.LocDevise)
                                   .append("</td>")
                                   .append("</tr></table></body></html>");
                        lstc.addElement(new MyJListItem(PZ.defaultJListFont0, Color.black, myJList_sb2.toString(), myJList_sb.toString()));
                        // lstc2 runs in parallel with lstc, holding the table row of each list
                        // entry so the choice can be mapped back to a row.
                        lstc2.addElement(new Integer(i));
                     }
                 }
                 if(lstc.size() == 0)
                 {
                     MsgBox.ok(PZ.application, "Aucun article trouvé...", "OptionPane.warningIcon",
                         "Aucun article correspondant à votre requête n'a été trouvé...", "Abandonner");
                     sel = -1;
                 }
                 else if(lstc.size()>1)
                 {
                     // Above ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT entries the list gets a fixed
                     // item height of 32; otherwise -1 is passed.
                     sel = MsgBox.MyJlist(PZ.application,"Articles trouvés...", "Voici la liste des articles qui répondent aux critères.\nSélectionnez l'article de votre choix...",
                         lstc,
                         0,
                     (lstc.size()>ListDialog2.MAX_ITEM_FOR_FIXED_HEIGHT?32:-1));
                 }
                 else
                 {
                     sel = 0;
                 }
                 if(sel >= 0)
                 {
                     int row = (int )lstc2.elementAt(sel);
                     if(jTable1.getCellEditor()!=null) jTable1.getCellEditor().stopCellEditing();
                     // Scrolls so the chosen row's first cell sits at the top-left of the viewport
                     // before the row is selected.
                     Rectangle bounds = jTable1.getCellRect(row, 0, true);
                     jScrollPane1.getViewport().setViewPosition(bounds.getLocation());
                     jTable1.setRowSelectionInterval(row,row);
                     if(jTable1.getCellEditor()!=null) jTable1.getCellEditor().stopCellEditing();
                     jTable1.firePropertyChange("FocusedChange",-1,sel);
                 }
             }
             ULock.unLock();
         }
    }
    
    public SmallAssist getSmallAssistArticles() {
		return smallAssistArticles;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * Also bolds or unbolds the application's articles button, which requires PZ.application to be
	 * set whenever this is called.
	 */
	public void setModified(boolean modified) {
		this.modified = modified;
		PZ.application.getArticlesGUIButton().setBolded(modified);
	}
	
	/**
	 * Title label inside the header band; jTable1_propertyChange rewrites its text from stk_active
	 * and stk_onFacture.
	 */
	JLabel jLabel2 = new JLabel();
    Border border8 = BorderFactory.createEmptyBorder(0, 2, 0, 0);
    Border border1 = BorderFactory.createEmptyBorder(4, 0, 0, 0);
    BorderLayout borderLayout4 = new BorderLayout();
    Border border6;
    BorderLayout borderLayout5 = new BorderLayout();
    Border border7;
}

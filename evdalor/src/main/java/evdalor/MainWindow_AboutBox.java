/*
 * Builds and shows the program's "about" dialog: a logo at the top, a scrolling HTML pane in the
 * middle and a round OK button at the bottom. The constructor runs jbInit to build and lay out the
 * components, then jbInit2 to fill the HTML pane with program credits and live runtime facts, then
 * pack to size the window. jbInit2 runs second, so its title and button text replace the ones set
 * in jbInit. Pressing the button or closing the window both end in cancel, which disposes the
 * dialog.
 */
package evdalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

//****************************************************************************************
public class MainWindow_AboutBox extends JDialog implements ActionListener 
//****************************************************************************************
{
	JPanel panel1 = new JPanel();	// fond general
	JPanel panel2 = new JPanel();	// fond logo
	JPanel insetsPanel1 = new JPanel();	// fond bouton
	
	RoundButton button1 = new RoundButton();	// bouton
	
	JLabel label1 = new JLabel();	// logo

	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel7 = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();
	
	BorderLayout borderLayout3 = new BorderLayout();
	
	FlowLayout flowLayout1 = new FlowLayout();
	
 	Border	border1;


	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * The anonymous subclass saves the current antialiasing hint, lets PZ.compatibleGfx set its
	 * rendering hints, paints, and then puts the saved hint back. The restore matters because the
	 * same Graphics may go on to paint other components that should not inherit the changed hint.
	 */
	JEditorPane jEditorPane1 = new JEditorPane()
	{
		public synchronized void paintComponent(Graphics g) // <= Antialiasing this time !
		{
			Graphics2D g2 = (Graphics2D)g;
			Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			PZ.compatibleGfx(g2); // Antialiasing
			super.paintComponent(g);
			// Restaurer l'antialiasing d'origine
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
		}
	};

	//**********************************************************************
	//Construct the about box
	//**********************************************************************
	public MainWindow_AboutBox(Frame parent) 
	{
		super(parent);
		
		// Without this mask, processWindowEvent below would not receive window events unless a
		// window listener were registered, and closing the window would not reach cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		
		// If either init step throws, the trace is printed and the dialog is still packed and
		// returned, possibly with only part of its content.
		try 
		{
			jbInit();
			jbInit2();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// pack resizes the window from the components' preferred sizes, so it replaces the 512x639
		// size set in jbInit.
		pack();	// Automatically sets the global size using the predefined components inside (good).
	}
	//**********************************************************************
	//Component initialization
	//**********************************************************************
	private void jbInit() throws Exception  
	{

		border1 = BorderFactory.createEmptyBorder();

		setTitle("A propos...");
		setResizable(false);
		// This size only lasts until pack runs in the constructor.
		setSize(new Dimension(512, 639));
		
		panel1.setLayout(borderLayout1);	// Le layout Gestionnaire de positionnement FIXE ICI.!!!
		panel2.setLayout(borderLayout2);
		
		//*****
		//*****
		button1.setFont(new java.awt.Font("Dialog", 1, 11));
		button1.setMaximumSize(new Dimension(100, 24));
		button1.setMinimumSize(new Dimension(100, 24));
		button1.setPreferredSize(new Dimension(100, 24));
		button1.setText("Ok");
		button1.setBackground(Color.white);
		
		//*****
		//*****
		button1.addActionListener(this);
		

		panel1.setBackground(Color.lightGray);

		panel1.setMinimumSize(new Dimension(483, 580));
		panel1.setPreferredSize(new Dimension(483, 580));
		panel1.setSize(new Dimension(398, 570));
		
		label1.setBackground(Color.white);
		label1.setFont(new java.awt.Font("Dialog", 0, 10));
		label1.setForeground(Color.darkGray);
		label1.setBorder(border1);
		label1.setMaximumSize(new Dimension(483, 181));
		label1.setMinimumSize(new Dimension(483, 181));
		label1.setOpaque(true);
		label1.setPreferredSize(new Dimension(483, 181));
		label1.setHorizontalAlignment(SwingConstants.CENTER);
		label1.setHorizontalTextPosition(SwingConstants.CENTER);
		label1.setIcon(new ImageIcon(PZ.iconURL("ressources/model-mainlogo2.png")));

		panel2.setMinimumSize(new Dimension(484, 180));
		panel2.setPreferredSize(new Dimension(484, 180));

		jPanel7.setLayout(borderLayout3);
		
		insetsPanel1.setBackground(UIManager.getColor("Panel.background"));
		insetsPanel1.setBorder(null);
		insetsPanel1.setMinimumSize(new Dimension(43, 34));
		insetsPanel1.setPreferredSize(new Dimension(43, 34));
		insetsPanel1.setLayout(flowLayout1);
		
		jPanel7.setBackground(Color.white);
		jPanel7.setMinimumSize(new Dimension(238, 337));
		jPanel7.setPreferredSize(new Dimension(238, 347));
		
		// With no horizontal bar, the HTML has to wrap to the pane's width. The vertical bar is
		// always shown, so the layout width stays the same whether or not the text overflows.
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setBorder(null);

		jEditorPane1.setFont(new java.awt.Font("Dialog", 0, 10));
		jEditorPane1.setEditable(false);
		jEditorPane1.setText("jEditorPane1");
		jEditorPane1.setContentType("text/html");

		panel1.add(panel2, BorderLayout.NORTH);
		panel2.add(label1, BorderLayout.CENTER);
		
		panel1.add(insetsPanel1, BorderLayout.SOUTH);
		insetsPanel1.add(button1, null);
		

		panel1.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(jScrollPane1, BorderLayout.CENTER);
		// The editor pane becomes the scroll pane's viewport view, so it is the component that
		// scrolls.
		jScrollPane1.getViewport().add(jEditorPane1, null);
		
		getContentPane().add(panel1, BorderLayout.CENTER);

		
		
	}
	
	// ***************
	private void jbInit2()
	// ***************
	{
		
		// This title and the padded button text replace the values from jbInit because this method
		// runs after it.
		setTitle("A propos de Orvane Express Facturation..."); 
		button1.setText( "  Ok  ");
		
		
		// The page is built by string concatenation into a single table with one centered cell per
		// block. The shaded rows act as section headings.
		String ht = "";
		ht += "<html>";
		ht += "<head>";
		ht += "<style>\n<!--\n";
		ht += "body { font-family: Default; font-size: 10 pt; color: #404040 }\n";
		ht += "-->\n</style>";
		ht += "</head>";
		ht += "<body>";
		ht += "<table width=100% border=0>";
		ht += "<tr><td align=center bgcolor=#E0E0E0><font size=3>" + Options.mainWindowTitle + "</font><br>version " + "7.1.1" + " - revision " + Options.revisionString + "<br>";
		ht += "Copyright (c) 2001-2012, J.Dupont.<br>Distribué par ORVANE sprl.</td></tr>";
		ht += "<tr><td align=center>Site Web : http://www.orvane-express.example/</td></tr>";
		ht += "<tr><td align=center><u>Composants, contributeurs et licences:</u></td></tr>";
		ht += "<tr><td align=center>itext 2.1.7, Copyright (c) 1999 - 2009 by Bruno Lowagie (LGPL/MPL)<br>";
		ht += "PDF specifications, Copyrighted by Adobe Systems Inc.</td></tr>";
		ht += "<tr><td align=center>Bradetor Interpreter 1.0 rev:6341.0 - Copyright (c) 2006-2012, Jean Dupont.<br>";
		ht += "Utilisation par interopérabilité conforme à la licence EUPL, version 1.1<br>";
		ht += "Code source disponible sur www.bradetor.net</td></tr>";
		ht += "<tr><td></td></tr>";

		ht += "<tr><td align=center bgcolor=#E0E0E0><font size=3>Caractéristiques du Système</font></td></tr>";
		// A system property that is not defined is concatenated as the text "null";
		// "sun.cpu.isalist" is one that some JVMs do not define.
		ht += "<tr><td align=center>" + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (Architecture " + System.getProperty("os.arch") + " " + System.getProperty("sun.cpu.isalist") + ").<br>";
		// Used memory is totalMemory minus freeMemory, and it is divided by 1000 to give the Ko
		// figure. The percentage is 100 minus used/max*100. For example, with total 200,000,000
		// bytes, free 50,000,000 and max 600,000,000, the line shows 150000 Ko of 600000 Ko, and
		// 100 - 25 = 75 goes to Compta.toPriceAmount as the amount still available.
		ht += "Mémoire utilisée: " + (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) / 1000) + " Ko de " + (Runtime.getRuntime().maxMemory() / 1000)  + " Ko (" + Compta.toPriceAmount(100 - (((double)(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (double)Runtime.getRuntime().maxMemory()) * (double)100)) + " % encore disponible).<br>";
		ht += "Java Name: " + System.getProperty("java.runtime.name") + "<br>";
		ht += "Java Version: " + System.getProperty("java.runtime.version") + "<br>";
		ht += "Java Vendor: " + System.getProperty("java.vm.specification.vendor") + "<br>";
		ht += "Tmp Path: " + System.getProperty("java.io.tmpdir") + "<br>";
		ht += "User Name: " + PZ.userName + ", Base Name: " + PZ.baseName + "<br>";
		ht += "User Path: " + PZ.getUserDir() + "<br>";


		ht += "Host Name: " + CertifUser.getHostName() + "</td></tr>";
		
		ht += "</table>";
		ht += "</body></html>";
		jEditorPane1.setText(ht);
		
		// setText can leave the view scrolled down, so the pane is sent back to the top.
		scrollPaneToTop(jScrollPane1);
	}

	//****************
	public void scrollPaneToTop(JScrollPane jScrollPane)
	//****************
	{
		// The anonymous Runnable can only capture a final local, which is why the parameter is
		// copied here.
		final JScrollPane fjScrollPane1 = jScrollPane;
		// The scroll is deferred with invokeLater so that it runs after the pending layout of the
		// new HTML. Scrolling earlier could be undone when that layout happens.
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				fjScrollPane1.getVerticalScrollBar().setValue(fjScrollPane1.getVerticalScrollBar().getMinimum());
			}
		});
	}

	//**************************************************************
	//Overridden so we can close the dialog when the window is closing
	//**************************************************************
	protected void processWindowEvent(WindowEvent e) 
	{
		// cancel disposes the dialog before the event is passed on to the JDialog default close
		// handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			cancel();
		}
		super.processWindowEvent(e);
	}
	//**************************************************************
	//Close the dialog
	//**************************************************************
	void cancel() 
	{
		dispose();
	}

	//**********************************************************************
	//Close the dialog on a button event
	//**********************************************************************
	public void actionPerformed(ActionEvent e) 
	{
		// The source is checked so that an action from any other component does not close the
		// dialog.
		if (e.getSource() == button1) 
		{
			cancel();
		}
	}

}

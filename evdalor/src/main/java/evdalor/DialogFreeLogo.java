/*
 * Shows a modal dialog that lists downloadable logos and saves the one the user clicks. Opening
 * the window triggers forgeContent, which reads an XML index from the server, escapes each entry's
 * fields into HTML rows and hands the page to the embedded HTML pane. Once that text is set, the
 * view switches from the waiting label to the list. A click on a thumbnail yields a DOWNLOAD_LOGO
 * command, handled on a worker thread that copies the file to targetFile or to a temporary file,
 * with up to three attempts, then disposes the dialog.
 */
package evdalor;

import evdalor.exthtml.ExtHTMLPane;
import evdalor.html.HtmlGen;

import beui.BeHiddenTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DialogFreeLogo extends JDialog {

	/**
	 * Loaded lazily on first need and shared by every instance, so the background image is read
	 * only once per run.
	 */
	static private ImageIcon BaseBG01Icon = null;

	String targetFile=null;
	/**
	 * Lets the anonymous and local classes below reach this dialog through a plain field.
	 */
	DialogFreeLogo myself = this;
	JPanel panel1 = new JPanel() {
		public void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D)g;
			// The antialiasing hint is saved before painting and restored after it, so any change
			// made to it while this panel paints does not carry over to later painting on the same
			// Graphics.
			Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			PZ.compatibleGfx(g2);
			super.paintComponent(g);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
		}
	};
	/**
	 * Holds two cards: jPanel1 with the waiting label and panel1 with the HTML list. The code
	 * switches between them with setSelectedComponent.
	 */
	BeHiddenTabbedPane jTabbedPane1 = new BeHiddenTabbedPane();
	BorderLayout borderLayout1 = new BorderLayout();

	ExtHTMLPane eHtml = new ExtHTMLPane() {
		// Called once the pane has its text. The card switch is posted with invokeLater so that it
		// runs on the event thread after the current update.
		public void endOfSetText() {
			SwingUtilities.invokeLater(new Runnable () {
				public void run() {
					jTabbedPane1.setSelectedComponent(panel1);
				}
			});
			System.out.println("EndOf SetText...");
		}
		public void all_OnMouseClick(String command) {
			boolean dispose_=false;
			// Prefixing an empty string turns a null command into the text "null", so split never
			// fails and the test below simply does not match. A command made of DOWNLOAD_LOGO, a
			// space and a URL leaves the URL in tcom[1].
			String tcom[] = (""+command).split(" ");
			if(tcom[0].equalsIgnoreCase("DOWNLOAD_LOGO")) {
				final String geturl = tcom[1];
				// Copied into a final local so that the local thread class can still use the
				// dialog after this handler returns.
				final DialogFreeLogo dialog_myself = myself;
				class DFLSubThread extends Thread {
					public void run() {
						dialog_myself.jLabel1.setText("<html><p align=\"center\">Lecture des données en ligne...</p><p align=\"center\">Veuillez patienter.</p></html>");
						jTabbedPane1.setSelectedComponent(jPanel1);
						// Allows three attempts. Each failure decrements retry, and the error box
						// is shown and the dialog disposed only when retry reaches zero.
						int retry=3;
						while(retry > 0) {
							try {
								URL myUrl = new URL(geturl);
								URLConnection connect = myUrl.openConnection();
								// The connection waits at most 5 seconds and each read at most 60
								// seconds. A timeout throws and counts as one failed attempt.
								connect.setConnectTimeout(5000);
								connect.setReadTimeout(60000);
								connect.connect();
								InputStream in_s = connect.getInputStream();
								File tmpfile;
								FileOutputStream out_s = null;
								try {
									// When there is no target file, a new temporary .png file
									// receives the download.
									tmpfile = (targetFile != null) ? (new File(targetFile)) : File.createTempFile("tmp",".png");
									out_s = new FileOutputStream(tmpfile);
									byte sb[] = new byte[4096];
									int stb,ii=0;
									while(true) {
										stb = in_s.read(sb);
										ii++;
										if(stb==-1) break;
										out_s.write(sb,0,stb);
									}
								} finally {
									// The nested finally closes the input stream even if closing
									// the output stream throws.
									try {
										if(out_s != null) out_s.close();
									} finally {
										in_s.close();
									}
								}

								PZ.clearAllCaches();

								// When there is no target, the temporary file's URL is stored as
								// the logo option.
								if(targetFile == null) {
									Options.setprn_logofile(tmpfile.toURI().toURL().toString());
									tmpfile.delete();
								}
								// Ends the loop after the first successful copy.
								retry=0;
								dialog_myself.dispose();
								break;
							} catch(Exception e) {
								System.out.println("Error while reading http file : "+e);
								retry--;
								if(retry==0) {
									MsgBox.ok(PZ.application,"Problème de connexion...","OptionPane.errorIcon","Problème de connexion internet lors de l'accès au serveur images.vendor.example.\n\nIl peut s'agir d'un souci momentané. Vous pourrez ré-essayer plus tard.\n\nSi le problème persiste, vérifiez votre connectivité.","Abandonner");
									DialogFreeLogo.this.dispose();
								}
								else System.out.println("<*> Retrying... "+retry);
							}
						}
						// The label and the selected card are put back to their initial state
						// before the final dispose, whether the copy succeeded or every attempt
						// failed.
						dialog_myself.jLabel1.setText("<html><p align=\"center\">Interrogation du serveur images.vendor.example...</p><p>&nbsp;</p><p align=\"center\">Veuillez patienter.</p></html>");
						jTabbedPane1.setSelectedComponent(panel1);
						dialog_myself.dispose();
					}
				}
				DFLSubThread dflth = new DFLSubThread();
				try {
					dflth.start();
				} catch(Exception e) {e.printStackTrace();}
			}
			if(dispose_) myself.dispose();
		}
		// Uses the element's name as the command when it is present, and its id otherwise.
		public void all_actionPerformed(String name, String id) {
			if(name!=null)
			all_OnMouseClick(name);
			else
				all_OnMouseClick(id);
		}
	};
	private JPanel jPanel1 = new JPanel() {
		public void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D)g;
			Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			PZ.compatibleGfx(g2);
			super.paintComponent(g);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
			// Uses the same lazy, shared load as jbInit2. The image is drawn unscaled at the
			// top-left corner, over the label panel's background.
			if(BaseBG01Icon==null)
				BaseBG01Icon = new ImageIcon(PZ.iconURL("ressources/exthtml/base-background-01-01.png"));
			g2.drawImage(BaseBG01Icon.getImage(), 0, 0, null);
		}
	};
	private JLabel jLabel1 = new JLabel();
	private BorderLayout borderLayout2 = new BorderLayout();

	public DialogFreeLogo(String target) {
		// Uses the application's main frame as the owner.
		this(PZ.application, "Dialogue images.vendor.example...", target);
	}

	/**
	 * The constructor shows the modal dialog and blocks, so create returns only after the dialog
	 * has been disposed. With no target, the logo goes to a temporary file.
	 */
	public static DialogFreeLogo create()
	{
		DialogFreeLogo p = new DialogFreeLogo(null);
		return p;
	}

	public static DialogFreeLogo create(String targetFileName)
	{
		DialogFreeLogo p = new DialogFreeLogo(targetFileName);
		return p;
	}


	public DialogFreeLogo(Frame frame, String title, String targetFileName) {
		super(frame, title, true);
		try {
			jbInit();
			jbInit2();
			pack();
			Dimension dSize = this.getPreferredSize();
			if(frame!=null) {
				Dimension fSize = frame.getSize();
				Point fLoc = frame.getLocation();
				// Centres the dialog on its owner. For example, a frame 1000 wide at x 100 and a
				// dialog 800 wide give x = (1000-800)/2 + 100 = 200.
				this.setLocation((fSize.width - dSize.width) / 2 + fLoc.x, (fSize.height - dSize.height) / 2 + fLoc.y);
			}
			// Set before setVisible, which blocks for a modal dialog, so the download thread can
			// already see the target.
			setTargetFile(targetFileName);
			setModal(true);
			toFront();
			setVisible(true); }
		catch(Exception ex) { ex.printStackTrace(); }
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setBackground(UIManager.getColor("Panel.background"));
		panel1.setOpaque(false);

		eHtml.setVerbose(false);
		eHtml.setBackground(Color.white);
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(borderLayout2);
		jLabel1.setText("<html><p align=\"center\">Interrogation du serveur images.vendor.example...</p><p>&nbsp;</p><p align=\"center\">Veuillez patienter.</p></html>");
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel1.setBackground(new Color(198, 198, 198));
		jLabel1.setForeground(new Color(247, 247, 247));

		// Closing the window just disposes it. That ends the blocking setVisible call and lets the
		// constructor return.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			// The page is fetched only when the window opens, so the dialog is already on screen
			// during the network request.
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		jPanel1.add(jLabel1, BorderLayout.CENTER);

		jTabbedPane1.addTab("jPanel1", jPanel1);
		jTabbedPane1.addTab("panel1",panel1);
		getContentPane().add(jTabbedPane1);

		panel1.add(eHtml, BorderLayout.CENTER);
	}

	void jbInit2() throws Exception {
		jLabel1.setIcon(PZ.InternetIcon);
		if(BaseBG01Icon==null)
			BaseBG01Icon = new ImageIcon(PZ.iconURL("ressources/exthtml/base-background-01-01.png"));
		// Fixes panel1 at 800 wide and at most 600 high. For example, a maximum window height of
		// 540 gives 800 by 540.
		panel1.setMinimumSize(new Dimension(800, Math.min(600,PZ.getScreenMaxWindowHeight())));
		panel1.setMaximumSize(new Dimension(800, Math.min(600,PZ.getScreenMaxWindowHeight())));
		panel1.setPreferredSize(new Dimension(800, Math.min(600,PZ.getScreenMaxWindowHeight())));
	}

	/**
	 * Child element names read from each im entry of the XML index.
	 */
	private static final String NAME="name";
	private static final String NOTE="note";
	private static final String CAT ="cat";
	private static final String AUTH="auth";
	private static final String C   ="c";
	private static final String LICENCE = "lic";
	private static final String ADDR = "addr";
	private static final String THUMB = "thumb";
	private static final String WITDH = "w";
	private static final String HEIGTH = "h";
	private static final String FILE = "file";
	private int pageindex = 0;


	void forgeContent() {
		XmlGet xget = new XmlGet();
		xget.setConnectTimeOut(5000);
		xget.setReadTimeOut(60000);
		String xmlDocName="http://images.vendor.example/library/index.php";
		String s="";
		String src="";
		try {
			if(xget.getDocument(xmlDocName,true)) {
				try {
					NodeList items = xget.document.getElementsByTagName("im");
					for(int i=0; i<items.getLength(); i++) {
						String name="", note="", cat="", auth="", c1="", lic="", addr="", th="", th_w="", th_h="", fi="";
						org.w3c.dom.Node item = items.item(i);
						NodeList childs = item.getChildNodes();
						// Each child is matched by element name. A later child with the same name
						// overwrites the earlier value, and a missing child leaves the empty
						// default. An element with no text has no first child, which throws and
						// sends control to the catch below.
						for(int j=0; j<childs.getLength(); j++) {
							org.w3c.dom.Node nd = childs.item(j);
							if(NAME.equals(nd.getNodeName())) {
								name = nd.getFirstChild().getNodeValue();
							}
							if(NOTE.equals(nd.getNodeName())) {
								note = nd.getFirstChild().getNodeValue();
							}
							if(CAT.equals(nd.getNodeName())) {
								cat = nd.getFirstChild().getNodeValue();
							}
							if(AUTH.equals(nd.getNodeName())) {
								auth = nd.getFirstChild().getNodeValue();
							}
							if(LICENCE.equals(nd.getNodeName())) {
								lic = nd.getFirstChild().getNodeValue();
							}
							if(C.equals(nd.getNodeName())) {
								c1 = nd.getFirstChild().getNodeValue();
							}
							if(ADDR.equals(nd.getNodeName())) {
								addr = nd.getFirstChild().getNodeValue();
							}
							if(THUMB.equals(nd.getNodeName())) {
								// Thumbnail and file names are trimmed because they are appended
								// to URL paths.
								th = nd.getFirstChild().getNodeValue().trim();
							}
							if(FILE.equals(nd.getNodeName())) {
								fi = nd.getFirstChild().getNodeValue().trim();
							}
						}
						// Every field is escaped before insertion, including the thumbnail path
						// and the DOWNLOAD_LOGO command, so quotes or markup in the index cannot
						// break a row. Row backgrounds alternate by index i.
						src += "<tr><td width=\"10%\" align=\"center\" valign=\"top\" style=\""+HtmlGen.altBackground(i)+";\"><img src=\"http://images.vendor.example/library/logos/thumbs/"+escapeHtml(th)+"\" onmouseclick=\"DOWNLOAD_LOGO http://images.vendor.example/library/logos/files/"+escapeHtml(fi)+"\"></td>"+
								"<td width=\"90%\" style=\""+HtmlGen.altBackground(i)+";\">"+
								"<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"+
								"<tr>"+
								"<td width=\"100%\"><b>"+escapeHtml(name)+"</b></td>"+
								"</tr>"+
								"<tr>"+
								"<td>"+escapeHtml(note)+"</td>"+
								"</tr>"+
								"<tr>"+
								"<td>Copyright (c) "+escapeHtml(c1)+", "+escapeHtml(auth)+" ("+escapeHtml(addr)+")<br>Licence: "+escapeHtml(lic)+"</td>"+
								"</tr>"+
								"</table></td>"+
								"</tr>";
					}
					src = "<table width=\"100%\" border=\"0\" cellpadding=\"6\" cellspacing=\"0\">"+src+"</table>";
				} catch(Exception ex) {
					ex.printStackTrace();
					MsgBox.ok(PZ.application,"Problème de connexion...","OptionPane.errorIcon","Problème de connexion internet lors de l'accès au serveur images.vendor.example.\n\nIl peut s'agir d'un souci momentané. Vous pourrez ré-essayer plus tard.\n\nSi le problème persiste, vérifiez votre connectivité.","Abandonner");
					dispose();
				}
			} else {
				// Probleme de lecture...
				System.out.println("Problème de lecture du fichier en ligne...");
				MsgBox.ok(PZ.application,"Problème de connexion...","OptionPane.errorIcon","Problème de connexion internet lors de l'accès au serveur images.vendor.example.\n\nIl peut s'agir d'un souci momentané. Vous pourrez ré-essayer plus tard.\n\nSi le problème persiste, vérifiez votre connectivité.","Abandonner");
				dispose();
			}
		} catch(Exception e) {
			e.printStackTrace();
			MsgBox.ok(PZ.application,"Problème de connexion...","OptionPane.errorIcon","Problème de connexion internet lors de l'accès au serveur images.vendor.example.\n\nIl peut s'agir d'un souci momentané. Vous pourrez ré-essayer plus tard.\n\nSi le problème persiste, vérifiez votre connectivité.","Abandonner");
			dispose();
		}
		s = "<html><head><link href=\"exthtml/dialog.css\" rel=\"stylesheet\" type=\"text/css\"></head><body>";
		s += HtmlGen.leftIconedBox("exthtml/dialog-question.png",
					"<p><b>Cliquez sur un logo ci-dessous pour le télécharger et l'utiliser gratuitement dans vos documents</b>...<br></p>"+
					"<p>Ce logo sera téléchargé à partir du serveur images.vendor.example et placé automatiquement dans l'en-tête de vos documents. <i>Si vous ne souhaitez pas faire de choix, fermez simplement cette fenêtre</i>.<br>&nbsp;</p>"+
					"<p><u><i>Remarque</i></u>:</p>"+
					"<blockquote>Vous pouvez librement utiliser les logos proposés ci-dessous pour agrémenter vos documents. Vous remarquerez toutefois que, pour chaque logo, il est fait mention du nom, du copyright et de la licence concédée par l'auteur. Si vous souhaitez faire un autre usage d'un logo proposé ou si vous souhaitez en obtenir une version personnalisée, n'hésitez-pas à contacter l'auteur dont l'adresse e-mail est également mentionnée.</blockquote>"+
					"<blockquote>Pour plus d'informations, consultez le site web http://images.vendor.example.</blockquote>");
		s += HtmlGen.quoteBox(64,src);
		s += "</body></html>";
		// The base URL is set before the text so that the page's relative stylesheet and icon
		// paths resolve against it.
		eHtml.setBaseURL(ExtHTMLBuilder.myBaseURL());
		eHtml.setText(s);
	}

	/**
	 * Replaces the five HTML-special characters with entities. For example, Tom & "Jo" becomes Tom
	 * &amp; &quot;Jo&quot;, and null gives an empty string.
	 */
	private static String escapeHtml(String v) {
		if(v == null) return "";
		StringBuilder sb = new StringBuilder(v.length());
		for(int k=0; k<v.length(); k++) {
			char c = v.charAt(k);
			switch(c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void this_windowOpened(WindowEvent e) {
		// Compute the content...
		forgeContent();
	}

	public void setTargetFile(String targetFile) {
		this.targetFile = targetFile;
	}

	public String getTargetFile() {
		return this.targetFile;
	}
}

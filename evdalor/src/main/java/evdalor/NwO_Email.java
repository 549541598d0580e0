/*
 * Builds the email settings panel: SMTP host and port, SSL and authentication check boxes with
 * login and password, a pause between sends in seconds, the user's own address, and an editable
 * signature. jbInit runs once from the constructor, sizes each widget and adds them in display
 * order to a FlowLayout with 2-pixel row gaps. Two numeric fields are cleaned when they lose
 * focus, each through a private FocusAdapter that forwards to a package method: port becomes a
 * whole non-negative number, and tempo is also clamped to 0 through 15. Values are neither loaded
 * nor saved here; most fields have package access so other code can fill and read them.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Only layout and focus-loss clean-up of the email fields live here; the NwOPanelForge base
 * supplies the rest.
 */
public class NwO_Email extends NwOPanelForge {
	Border border1;
	TitledBorder titledBorder1;
	TitleLabel jLabel1 = new TitleLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel2 = new JLabel();
	MyJTextField port = new MyJTextField();
	JLabel jLabel3 = new JLabel();
	MyJTextField smtp = new MyJTextField();
	JLabel jLabel4 = new JLabel();
	TitleLabel jLabel5 = new TitleLabel();
	JLabel jLabel6 = new JLabel();
	MyJTextField email = new MyJTextField();
	TitleLabel jLabel12 = new TitleLabel();
	ExtendedTextPane signature = new ExtendedTextPane();
	JLabel jLabel9 = new JLabel();
	MyJTextField tempo = new MyJTextField();
	JLabel jLabel10 = new JLabel();
	BeCheckButton jCheckBoxSSL = new BeCheckButton();
	BeCheckButton jCheckBoxAUTH = new BeCheckButton();
	JLabel jLabel11 = new JLabel();
	MyJTextField jTextField_Login = new MyJTextField();
	JLabel jLabel13 = new JLabel();
	/**
	 * A JPasswordField masks what is typed; unlike the other inputs it is a plain Swing field and
	 * gets its own black line border in jbInit.
	 */
	JPasswordField jTextField_Pass = new JPasswordField();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	private NwoFiller jPanel1 = new NwoFiller();
	private NwoFiller jPanel2 = new NwoFiller();

	/**
	 * NwO_Email constructor
	 * 
	 */
	public NwO_Email() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Paramètres du serveur...");
		this.setLayout(flowLayout1);
		jLabel2.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel2.setForeground(Color.black);
		// Fixed widths let SMTP label, host field, Port label and port field share one row: 32 +
		// 230 + 25 + 48 = 335 pixels, plus five default 5-pixel gaps, is 360 and fits in 400.
		jLabel2.setMaximumSize(new Dimension(32, 13));
		jLabel2.setMinimumSize(new Dimension(32, 13));
		jLabel2.setPreferredSize(new Dimension(32, 13));
		jLabel2.setText("SMTP");
		port.setPreferredSize(new Dimension(48, 19));
		// Placeholder text; port_focusLost turns it into a whole number the first time the field
		// loses focus.
		port.setText("21,00");
		port.setHorizontalAlignment(SwingConstants.CENTER);
		port.addFocusListener(new NwO_Email_port_focusAdapter(this));
		jLabel3.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel3.setForeground(Color.black);
		jLabel3.setMaximumSize(new Dimension(25, 13));
		jLabel3.setMinimumSize(new Dimension(25, 13));
		jLabel3.setPreferredSize(new Dimension(25, 13));
		jLabel3.setText("Port");
		smtp.setPreferredSize(new Dimension(230, 19));
		smtp.setText("smtp");
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 489));
		// A 4-pixel-high full-width label holding a space acts as a spacer and forces the next
		// widget onto a new row.
		jLabel4.setMaximumSize(new Dimension(400, 4));
		jLabel4.setMinimumSize(new Dimension(400, 4));
		jLabel4.setPreferredSize(new Dimension(400, 4));
		jLabel4.setText(" ");
		jLabel5.setMaximumSize(new Dimension(400, 24));
		jLabel5.setMinimumSize(new Dimension(400, 24));
		jLabel5.setPreferredSize(new Dimension(400, 24));
		jLabel5.setText("Mes paramètres...");
		jLabel6.setText("Mon adresse");
		jLabel6.setMaximumSize(new Dimension(120, 13));
		jLabel6.setMinimumSize(new Dimension(120, 13));
		jLabel6.setPreferredSize(new Dimension(120, 13));
		jLabel6.setFont(new Font("Dialog", Font.PLAIN, 10));
		email.setText("email");
		email.setPreferredSize(new Dimension(230, 19));
		flowLayout1.setVgap(2);
		jLabel12.setText("Ma signature...");
		jLabel12.setPreferredSize(new Dimension(400, 24));
		jLabel12.setMinimumSize(new Dimension(400, 24));
		jLabel12.setMaximumSize(new Dimension(400, 24));
		signature.setFont(new Font("Dialog", Font.PLAIN, 10));
		signature.setMinimumSize(new Dimension(400, 194));
		signature.setPreferredSize(new Dimension(400, 194));
		signature.setBottomBorder(true);
		signature.setLeftBorder(true);
		signature.setRightBorder(true);
		signature.setTopBorder(true);
		signature.setDialogTitle("Editer la signature");
		jLabel9.setText("Temporisation entre les envois (contrer le spam)");
		// At 250 pixels, with the 48-pixel tempo field and the 25-pixel "s" label, the pause
		// setting fits on one row with its unit.
		jLabel9.setPreferredSize(new Dimension(250, 13));
		jLabel9.setMinimumSize(new Dimension(250, 13));
		jLabel9.setMaximumSize(new Dimension(250, 13));
		jLabel9.setForeground(Color.black);
		jLabel9.setFont(new Font("Dialog", Font.PLAIN, 10));
		tempo.setHorizontalAlignment(SwingConstants.CENTER);
		tempo.addFocusListener(new NwO_Email_tempo_focusAdapter(this));
		tempo.setText("21,00");
		tempo.setPreferredSize(new Dimension(48, 19));
		jLabel10.setText("s");
		jLabel10.setPreferredSize(new Dimension(25, 13));
		jLabel10.setMinimumSize(new Dimension(25, 13));
		jLabel10.setMaximumSize(new Dimension(25, 13));
		jLabel10.setForeground(Color.black);
		jLabel10.setFont(new Font("Dialog", Font.PLAIN, 12));
		jCheckBoxSSL.setFont(new Font("Dialog", Font.PLAIN, 10));
		jCheckBoxSSL.setMaximumSize(new Dimension(344, 22));
		jCheckBoxSSL.setMinimumSize(new Dimension(344, 22));
		jCheckBoxSSL.setOpaque(false);
		// The 344-pixel width leaves no room beside the check box, so each security option sits on
		// its own row.
		jCheckBoxSSL.setPreferredSize(new Dimension(344, 22));
		jCheckBoxSSL.setText("Utiliser le protocole sécurisé SSL");
		jCheckBoxSSL.setHorizontalAlignment(SwingConstants.LEFT);
		jCheckBoxSSL.setHorizontalTextPosition(SwingConstants.LEFT);
		jCheckBoxAUTH.setText("Authentification nécessaire :");
		jCheckBoxAUTH.setFont(new Font("Dialog", Font.PLAIN, 10));
		jCheckBoxAUTH.setMaximumSize(new Dimension(344, 22));
		jCheckBoxAUTH.setMinimumSize(new Dimension(344, 22));
		jCheckBoxAUTH.setOpaque(false);
		jCheckBoxAUTH.setPreferredSize(new Dimension(344, 22));
		jCheckBoxAUTH.setHorizontalAlignment(SwingConstants.LEFT);
		jCheckBoxAUTH.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel11.setText("Utilisateur");
		jLabel11.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel11.setMaximumSize(new Dimension(120, 13));
		jLabel11.setMinimumSize(new Dimension(120, 13));
		jLabel11.setPreferredSize(new Dimension(120, 13));
		// Right-aligned 120-pixel labels beside 230-pixel fields keep the login and password rows
		// lined up as label and value pairs.
		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
		jTextField_Login.setPreferredSize(new Dimension(230, 19));
		jTextField_Login.setText("login");
		jLabel13.setText("Mot de passe");
		jLabel13.setFont(new Font("Dialog", Font.PLAIN, 10));
		jLabel13.setMaximumSize(new Dimension(120, 13));
		jLabel13.setMinimumSize(new Dimension(120, 13));
		jLabel13.setPreferredSize(new Dimension(120, 13));
		jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextField_Pass.setPreferredSize(new Dimension(230, 19));
		jTextField_Pass.setText("pass");
		jTextField_Pass.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jLabel14.setText(" ");
		jLabel14.setMaximumSize(new Dimension(400, 4));
		jLabel14.setMinimumSize(new Dimension(400, 4));
		jLabel14.setPreferredSize(new Dimension(400, 4));
		jLabel15.setFont(new Font("Dialog", Font.ITALIC, 10));
		jLabel15.setForeground(Color.darkGray);
		jLabel15.setText("* Double-cliquez sur le texte ci-dessus pour éditer la signature...");
		// The add order is the visual order: server header, host and port, spacer, SSL and
		// authentication boxes, credentials, spacer, pause row, filler, then the personal section
		// and the signature with its hint.
		this.add(jLabel1, null);
		this.add(jLabel2, null);
		this.add(smtp, null);
		this.add(jLabel3, null);
		this.add(port, null);
		this.add(jLabel4, null);
		this.add(jCheckBoxSSL);
		this.add(jCheckBoxAUTH);
		this.add(jLabel11);
		this.add(jTextField_Login);
		this.add(jLabel13);
		this.add(jTextField_Pass);
		this.add(jLabel14);
		this.add(jLabel9, null);
		this.add(tempo, null);
		this.add(jLabel10, null);
		this.add(jPanel1, null);
		this.add(jLabel5, null);
		this.add(jLabel6, null);
		this.add(email, null);
		this.add(jPanel2, null);
		this.add(jLabel12, null);
		this.add(signature);
		this.add(jLabel15);
	}

	/**
	 * Parses the text, drops the sign and rounds, so a parse result of 25.4 is shown as 25; this
	 * runs on each focus loss.
	 */
	void port_focusLost(FocusEvent e) {
		port.setText("" + Math.round(Math.abs(Compta.parse(port.getText()))));
	}

	void tempo_focusLost(FocusEvent e) {
		// The rounded value is narrowed to int before clamping.
		int t = (int) Math.round(Math.abs(Compta.parse(tempo.getText())));
		// Clamps into 0 through 15 seconds: a parse result of -20.4 becomes 20.4, rounds to 20 and
		// is cut to 15, while 7.6 becomes 8.
		if (t < 0)
			t = 0;
		else if (t > 15)
			t = 15;
		// Writes back the clamped value so the field shows what will be used, not what was typed.
		tempo.setText(Integer.toString(t));
	}

	/**
	 * Holds the panel and forwards only focus loss on the port field; focus gain does nothing.
	 */
	private class NwO_Email_port_focusAdapter extends FocusAdapter {
		NwO_Email adaptee;

		NwO_Email_port_focusAdapter(NwO_Email adaptee) {
			this.adaptee = adaptee;
		}

		public void focusLost(FocusEvent e) {
			adaptee.port_focusLost(e);
		}
	}

	/**
	 * Same forwarding as the port adapter, but routed to the pause clean-up so each field keeps
	 * its own rule.
	 */
	private class NwO_Email_tempo_focusAdapter extends FocusAdapter {
		NwO_Email adaptee;

		NwO_Email_tempo_focusAdapter(NwO_Email adaptee) {
			this.adaptee = adaptee;
		}

		public void focusLost(FocusEvent e) {
			adaptee.tempo_focusLost(e);
		}
	}
}

/*
 * Dialog that converts between an amount, a discount rate in percent and the resulting rebate. The
 * two buttons and the focus-lost handlers of the three fields all go through Compta: parse reads a
 * field's text, round rounds the number and toPriceAmount formats it back into a field. Leaving
 * the amount or rate field recomputes the rebate. Leaving the rebate field recomputes the rate.
 * The private inner adapter classes only forward Swing events to the package-private handler
 * methods.
 */
package evdalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Nom : RemiseTool
 * Description : Outil de calcul de ristournes
 */
public class RemiseTool extends JDialog{
	/**
	 * Title banner across the top of the dialog (NORTH); it shows the heading text and has no
	 * listener attached.
	 */
	GlassBarButton jTextArea1 = new GlassBarButton();
	Border border1;
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	/**
	 * jTextField1 holds the amount, jTextField2 the rebate and jTextField3 the rate in percent;
	 * every handler reads and writes these three fields by text.
	 */
	MyJTextField jTextField1 = new MyJTextField();
	JLabel jLabel2 = new JLabel();
	MyJTextField jTextField2 = new MyJTextField();
	JLabel jLabel3 = new JLabel();
	MyJTextField jTextField3 = new MyJTextField();
	JButton jButton2 = new JButton();
	private JLabel jTextArea2 = new JLabel();

	/**
	 * Constructeur
	 */
	public RemiseTool() {
		// If jbInit throws, the stack trace is printed and the dialog is still packed with
		// whatever components were set up before the failure.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	/**
	 * Initialisation des composants graphiques
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		jTextArea1.setBackground(Color.orange);
		jTextArea1.setFont(new Font("Dialog", 1, 20));
		jTextArea1.setMinimumSize(new Dimension(300, 28));
		jTextArea1.setPreferredSize(new Dimension(300, 28));
		jTextArea1.setText("Calculateur de ristournes");
		jButton1.setText("Calculer le montant de la ristourne");
		jButton1.addActionListener(new RemiseTool_jButton1_actionAdapter(this));
		jLabel1.setMaximumSize(new Dimension(62, 15));
		jLabel1.setMinimumSize(new Dimension(62, 15));
		jLabel1.setPreferredSize(new Dimension(62, 15));
		jLabel1.setText("Montant");
		jLabel1.setBounds(new Rectangle(5, 7, 60, 17));
		jTextField1.setMinimumSize(new Dimension(84, 21));
		jTextField1.setPreferredSize(new Dimension(84, 21));
		jTextField1.setText("");
		jTextField1.setBounds(new Rectangle(67, 5, 84, 21));
		jTextField1.addFocusListener(new RemiseTool_jTextField1_focusAdapter(this));
		jLabel2.setText(" : Ristourne");
		jLabel2.setBounds(new Rectangle(300, 7, 72, 17));
		jTextField2.setMinimumSize(new Dimension(84, 21));
		jTextField2.setPreferredSize(new Dimension(84, 21));
		jTextField2.setText("");
		jTextField2.setBounds(new Rectangle(374, 5, 84, 21));
		jTextField2.addFocusListener(new RemiseTool_jTextField2_focusAdapter(this));
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Calculateur de ristournes");
		jLabel3.setText("% de remise");
		jLabel3.setBounds(new Rectangle(155, 7, 83, 17));
		jTextField3.setMinimumSize(new Dimension(84, 21));
		jTextField3.setPreferredSize(new Dimension(84, 21));
		// Starting rate, so a first amount entry already yields a rebate without typing a rate.
		jTextField3.setText("10,00");
		jTextField3.setBounds(new Rectangle(239, 5, 59, 21));
		jTextField3.addFocusListener(new RemiseTool_jTextField3_focusAdapter(this));
		jPanel1.setMinimumSize(new Dimension(300, 37));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(300, 37));
		jButton2.setText("Calculer le taux de remise");
		jButton2.addActionListener(new RemiseTool_jButton2_actionAdapter(this));
		jTextArea2.setFont(new Font("Dialog", 0, 10));
		jTextArea2.setForeground(SystemColor.textHighlight);
		jTextArea2.setBorder(null);
		jTextArea2.setMinimumSize(new Dimension(400, 54));
		jTextArea2.setOpaque(false);
		jTextArea2.setPreferredSize(new Dimension(400, 54));
		jTextArea2.setText("<html>Vous pouvez copier - coller les valeurs les s\u00e9lectionnant \u00e0 l'aide de la souris et en utilisant les touches [CTRL][C] et [CTRL][V]. Vous pouvez ins\u00e9rer votre ristourne dans votre facture en ajoutant sa valeur n\u00e9gative.</html>");
		jTextArea2.setBounds(new Rectangle(17, 33, 426, 49));
		// With a null layout only the setBounds rectangles place the labels and fields; a child
		// added without bounds would have zero size and stay invisible. The panel's preferred size
		// 482×99 is what pack uses for the centre area.
		jPanel2.setLayout(null);
		jPanel2.setMinimumSize(new Dimension(482, 99));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new Dimension(482, 99));
		getContentPane().add(jTextArea1, BorderLayout.NORTH);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jButton1, null);
		jPanel1.add(jButton2, null);
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jLabel1, null);
		jPanel2.add(jTextField2, null);
		jPanel2.add(jTextArea2, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(jTextField3, null);
		jPanel2.add(jLabel3, null);
		jPanel2.add(jTextField1, null);

	}

	/**
	 * Calcul du montant de la ristourne en fonction du taux de remise
	 * @param e Evenement
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		// Rebate = amount × rate / 100. For example, an amount of 250 with a rate of 10 gives 250
		// × 0.10 = 25, which is rounded and written into the rebate field.
		double p = Compta.parse(jTextField3.getText());
		double t = Compta.parse(jTextField1.getText());
		double m = Compta.round(t*(p/100));
		jTextField2.setText(Compta.toPriceAmount(m));
	}

	/**
	 * Calcul en fonction du montant de la remise
	 * @param e Evenement
	 */
	void jButton2_actionPerformed(ActionEvent e) {
		double t = Compta.parse(jTextField1.getText());
		double m = Compta.parse(jTextField2.getText());
		// A zero or empty amount gives no rate, so the rate field is left as it is.
		if (t == 0)
			return;
		// Rate = rebate / amount × 100. For example, a rebate of 25 on an amount of 200 gives
		// 12.5. The rate is formatted with the same price formatter as the amounts.
		double p = Compta.round(m/t*100);
		jTextField3.setText(Compta.toPriceAmount(p));
	}

	/**
	 * Perte du focus sur la zone de saisie du montant
	 * @param e Evenement
	 */
	void jTextField1_focusLost(FocusEvent e) {
		// The field's own text is normalised first, so the recomputation that follows reads the
		// cleaned value. The handler is called with a null event because none of the handlers use
		// their event argument.
		jTextField1.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField1.getText()))));
		jButton1_actionPerformed(null);
	}

	/**
	 * Perte du focus sur la zone de saisie de la remise
	 * @param e Evenement
	 */
	void jTextField2_focusLost(FocusEvent e) {
		// Editing the rebate recomputes the rate rather than the rebate, so the value just typed
		// in this field is kept.
		jTextField2.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField2.getText()))));
		jButton2_actionPerformed(null);
	}

	/**
	 * Perte du focus sur la zone de saisie du %tage de la remise
	 * @param e Evenement
	 */
	void jTextField3_focusLost(FocusEvent e) {
		// Editing the rate keeps the amount and recomputes the rebate from it.
		jTextField3.setText(Compta.toPriceAmount(Compta.round(Compta.parse(jTextField3.getText()))));
		jButton1_actionPerformed(null);
	}


	/**
	 * Each adapter keeps a reference to the dialog and forwards exactly one event type to the
	 * matching handler method.
	 */
	private class RemiseTool_jButton1_actionAdapter implements ActionListener {
		RemiseTool adaptee;

		RemiseTool_jButton1_actionAdapter(RemiseTool adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	private class RemiseTool_jTextField1_focusAdapter extends FocusAdapter {
		RemiseTool adaptee;

		RemiseTool_jTextField1_focusAdapter(RemiseTool adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField1_focusLost(e);
		}
	}

	private class RemiseTool_jTextField2_focusAdapter extends FocusAdapter {
		RemiseTool adaptee;

		RemiseTool_jTextField2_focusAdapter(RemiseTool adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField2_focusLost(e);
		}
	}

	private class RemiseTool_jTextField3_focusAdapter extends FocusAdapter {
		RemiseTool adaptee;

		RemiseTool_jTextField3_focusAdapter(RemiseTool adaptee) {
			this.adaptee = adaptee;
		}
		public void focusLost(FocusEvent e) {
			adaptee.jTextField3_focusLost(e);
		}
	}

	private class RemiseTool_jButton2_actionAdapter implements ActionListener {
		RemiseTool adaptee;

		RemiseTool_jButton2_actionAdapter(RemiseTool adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.jButton2_actionPerformed(e);
		}
	}
}

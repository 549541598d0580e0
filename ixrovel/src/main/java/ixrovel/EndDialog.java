/*
 * Shows the end-of-check report: a bold heading, an HTML message in a read-only grey editor pane,
 * and a rounded Close button that disposes the dialog. create builds a modal dialog, then centres
 * it on the owner frame, or on the screen when there is no owner. The centring uses the dialog's
 * preferred size, which the constructor's pack has already applied. The report text is set last,
 * after the pane's content type is already HTML, so its markup is rendered instead of shown as raw
 * tags.
 */
package ixrovel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class EndDialog extends JDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Anti-aliasing is switched on before the normal painting runs, so the report text and shapes
     * are drawn smoothed.
     */
    JEditorPane jEditorPane1 = new JEditorPane() {

        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            super.paintComponent(g2);
        }
    };
    Border border1 = BorderFactory.createEmptyBorder();
    Border border2 = BorderFactory.createEmptyBorder(4, 4, 4, 4);
    RoundButton jButton1 = new RoundButton();
    Border border3 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

    public static EndDialog create(Frame owner, String text) {
        EndDialog dial = new EndDialog(owner, "Correcteur orthographique", true);

        //On positionne le dialog 
        if (owner != null) {
            //Par rapport au parent
            Dimension dSize = dial.getPreferredSize();
            // Centring on the owner: with a 400x300 owner at (100,50) and a 300x230 dialog, the
            // location is (150+0, 35+50) = (150,85). A dialog bigger than its owner extends past
            // it equally on both sides.
            Dimension frmSize = owner.getSize();
            Point loc = owner.getLocation();
            dial.setLocation((frmSize.width - dSize.width) / 2 + loc.x, (frmSize.height - dSize.height) / 2 + loc.y);
        } else {
            //ou au centre de l'écran
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension sfrSize = dial.getPreferredSize();
            // The size is clipped to the screen first, so the computed location can never go
            // negative and push the dialog off the top-left.
            if (sfrSize.height > screenSize.height) {
                sfrSize.height = screenSize.height;
            }
            if (sfrSize.width > screenSize.width) {
                sfrSize.width = screenSize.width;
            }
            dial.setLocation((screenSize.width - sfrSize.width) / 2, (screenSize.height - sfrSize.height) / 2);
        }

        //On positionne le texte
        dial.jEditorPane1.setText(text);

        // The dialog is returned hidden; the caller shows it, and because it is modal,
        // setVisible(true) blocks until it is closed.
        return dial;
    }

    /**Construct the dialog*/
    public EndDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);

        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            // pack sizes the dialog to its preferred size, which create then reads for centring.
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no arguments, a new hidden Frame becomes the owner and the dialog is not modal.
     */
    public EndDialog() {
        this(new Frame(), "EndDialog", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        this.setTitle("Correcteur orthographique");
        // Style 1 is Font.BOLD; the editor pane below uses 0, Font.PLAIN.
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel1.setBorder(border2);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Vérification terminée...");
        jEditorPane1.setBackground(new Color(224, 224, 224));
        jEditorPane1.setFont(new java.awt.Font("Dialog", 0, 10));
        jEditorPane1.setBorder(border3);
        jEditorPane1.setEditable(false);
        jEditorPane1.setText("jEditorPane1");
        jEditorPane1.setContentType("text/html");
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setBorder(border1);
        jButton1.setBackground(Color.white);
        // Giving the same minimum, maximum and preferred size keeps the button at 140x24 inside
        // jPanel1, whose default FlowLayout centres it.
        jButton1.setMaximumSize(new Dimension(140, 24));
        jButton1.setMinimumSize(new Dimension(140, 24));
        jButton1.setPreferredSize(new Dimension(140, 24));
        jButton1.setText("Fermer");
        jButton1.addActionListener(new EndDialog_jButton1_actionAdapter(this));
        panel1.setBackground(new Color(204, 201, 196));
        panel1.setMinimumSize(new Dimension(300, 200));
        panel1.setPreferredSize(new Dimension(300, 200));
        jPanel1.setBackground(new Color(204, 201, 196));
        getContentPane().add(panel1);
        panel1.add(jLabel1, BorderLayout.NORTH);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jButton1, null);
        panel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jEditorPane1, null);
    }

    public void jButton1_actionPerformed(ActionEvent e) {
        // Disposing closes the dialog and releases its window, which lets a caller blocked in
        // setVisible(true) continue.
        dispose();
    }
}

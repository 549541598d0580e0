/*
 * Shows an undecorated startup window with a spinning panel around the main logo in the center and
 * a right-aligned loading message in a strip below. The constructor builds the layout and starts
 * the spinner at once. The SplashOpenListener it registers calls setInvocationMode when the window
 * opens, and that call sets a JVM-wide system property.
 */
package starter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class SplashWindow extends JWindow {
    private JPanel centerPanel = new JPanel();
    private SpinnerPanel spinner = new SpinnerPanel();
    private JPanel bottomPanel = new JPanel();
    private Border emptyBorder;
    private Border progressBorder;
    private BorderLayout centerLayout = new BorderLayout();
    private JPanel rootPanel;
    private BorderLayout rootLayout = new BorderLayout();
    private Border rootBorder;
    private BorderLayout bottomLayout = new BorderLayout();
    private JLabel messageLabel = new JLabel();
    private JPanel iconPanel = new JPanel();
    /**
     * Taken from Starter.mainLogo when the window is constructed; later changes to that field do
     * not reach this window.
     */
    private ImageIcon icon = Starter.mainLogo;

    public SplashWindow() {
        try {
            // The default content pane of a JWindow is a JPanel, so this cast holds; the pane is
            // reused as the root panel and gets a 1-pixel gray line border.
            rootPanel = (JPanel)this.getContentPane();
            BorderFactory.createLineBorder(new Color(0, 0, 128),1);
            BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SystemColor.controlText,1),BorderFactory.createEmptyBorder(1,-1,-1,-1));
            emptyBorder = BorderFactory.createEmptyBorder();
            progressBorder = BorderFactory.createEmptyBorder();
            rootBorder = BorderFactory.createLineBorder(new Color(102, 102, 102),1);
            BorderFactory.createEmptyBorder(4,4,4,4);
            BorderFactory.createMatteBorder(4,4,4,4, UIManager.getColor("Panel.background"));

            rootPanel.setLayout(rootLayout);
            spinner.setBackground(UIManager.getColor("Panel.background"));
            spinner.setForeground(Color.white);
            spinner.setBorder(progressBorder);
            spinner.setMaximumSize(new Dimension(483, 180));
            spinner.setMinimumSize(new Dimension(483, 180));
            spinner.setOpaque(true);
            spinner.setPreferredSize(new Dimension(483, 180));
            // Sets the spinner center in pixels inside the 483×180 panel; startSpinner runs even
            // before the window is shown.
            spinner.setCenterX(164);
            spinner.setCenterY(80);
            spinner.setIcon(icon);
            spinner.startSpinner();

            centerPanel.setLayout(centerLayout);
            centerPanel.setBorder(emptyBorder);
            centerPanel.setMaximumSize(new Dimension(483, 180));
            centerPanel.setMinimumSize(new Dimension(483, 180));
            centerPanel.setOpaque(true);
            centerPanel.setPreferredSize(new Dimension(483, 180));
            bottomPanel.setBackground(UIManager.getColor("Panel.background"));
            bottomPanel.setBorder((Border)null);
            bottomPanel.setMinimumSize(new Dimension(483, 26));
            bottomPanel.setOpaque(true);
            bottomPanel.setPreferredSize(new Dimension(483, 26));
            bottomPanel.setLayout(bottomLayout);
            rootPanel.setBackground(UIManager.getColor("Panel.background"));
            rootPanel.setAlignmentY((float)0.5);
            rootPanel.setBorder(rootBorder);
            // 485×208 is the 483-pixel-wide panels plus 1 pixel of border on each side, and the
            // heights 180 + 26 plus 2 for the border. pack at the end recomputes the size from the
            // preferred sizes.
            rootPanel.setMaximumSize(new Dimension(485, 208));
            rootPanel.setMinimumSize(new Dimension(485, 208));
            this.setSize(485, 208);
            rootPanel.setOpaque(true);
            this.addWindowListener(new SplashOpenListener(this));
            messageLabel.setBackground(UIManager.getColor("Panel.background"));
            messageLabel.setOpaque(true);
            messageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            messageLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
            messageLabel.setText("Chargement des fichiers exécutables en cours...  ");
            // An empty panel 180 pixels wide on the west of the bottom strip, which leaves the
            // message right-aligned in the remaining width.
            iconPanel.setMinimumSize(new Dimension(180, 10));
            iconPanel.setPreferredSize(new Dimension(180, 10));
            rootPanel.add(centerPanel, BorderLayout.CENTER);
            centerPanel.add(spinner, BorderLayout.CENTER);
            rootPanel.add(bottomPanel, BorderLayout.SOUTH);
            bottomPanel.add(messageLabel, BorderLayout.CENTER);
            bottomPanel.add(iconPanel, BorderLayout.WEST);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    static void setInvocationMode() {
        // The key and value are used exactly as written; the property applies to the whole JVM and
        // stays set for the rest of the process unless it is changed.
        System.setProperty("EVDALOR.COMMINICATION.EXPR", "INVOCATION");
    }
}

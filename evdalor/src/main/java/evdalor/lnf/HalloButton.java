/*
 * Records the label in setText and shows it on the button only while withText is true.
 * paintComponent paints a white radial halo first, then lets the normal button painting draw over
 * it.
 */
package evdalor.lnf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Icon-bar button: a halo is drawn behind it while the mouse is over it, and its label is shown
 * or hidden with setWithText.
 */
public class HalloButton extends JButton {
    private boolean withText = true;
    private String label;

    public HalloButton() {
        super();
        setRolloverEnabled(true);
    }

    public void setText(String text) {
        // The label is kept even while hidden, so setWithText(true) can show it again.
        label = text;
        super.setText(withText ? text : null);
    }

    public void setWithText(boolean withText) {
        this.withText = withText;
        super.setText(withText ? label : null);
    }

    public void paintComponent(Graphics g) {
        if (isEnabled() && getModel().isRollover()) {
            // A copy of the Graphics is used so the hint and paint never reach
            // super.paintComponent.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int w = getWidth(), h = getHeight();
            // The halo is centred, with radius equal to the distance from (w/2, h/2) to the
            // origin; it is brighter while pressed.
            g2.setPaint(new RoundGradientPaint(w / 2, h / 2, new Color(255, 255, 255, getModel().isPressed() ? 224 : 160),
                    new java.awt.Point(w / 2, h / 2), new Color(255, 255, 255, 0)));
            g2.fillRect(0, 0, w, h);
            g2.dispose();
        }
        super.paintComponent(g);
    }
}

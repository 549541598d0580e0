/*
 * Window that the user cannot close, with a 150 by 150 spinner beside an HTML message followed by
 * a fixed wait notice. showWindow builds and shows it. setMessage replaces the text, packs the
 * frame and centres it again, so the window resizes to fit each message.
 */
package starter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Wait window with a spinner beside a message; the user cannot close it, its owner disposes of it.
 */
final class WaitFrame extends JFrame {
	private SpinnerPanel spinner = new SpinnerPanel();
	private JLabel messageLabel = new JLabel();

	WaitFrame() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(new Color(217, 217, 217));
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setTitle("Patientez...");
		setIconImages(Starter.iconImages);
		spinner.setForeground(new Color(96, 96, 96));
		spinner.setPreferredSize(new Dimension(150, 150));
		spinner.setCenterX(75);
		spinner.setCenterY(75);
		spinner.startSpinner();
		messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		messageLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 8));
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Even an empty message sets the fixed notice and makes pack size the frame before it is
		// first shown.
		setMessage("");
		getContentPane().add(spinner, BorderLayout.WEST);
		getContentPane().add(messageLabel, BorderLayout.CENTER);
	}

	final void setMessage(String message) {
		// The message is placed inside the HTML unescaped, so the label renders any markup it
		// contains.
		messageLabel.setText("<html>" + message + "<p align=center>Veuillez patienter<br>jusqu'à la fin du traitement...</p></html>");
		pack();
		// A null argument centres the frame on the screen.
		setLocationRelativeTo(null);
	}

	static WaitFrame showWindow() {
		WaitFrame frame = new WaitFrame();
		frame.setVisible(true);
		return frame;
	}
}

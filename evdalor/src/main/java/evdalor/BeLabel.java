package evdalor;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/*
 Transparent label painted with the application's graphics settings
 */
public class BeLabel extends JLabel {

	public BeLabel(){
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 Transparent background
	 */
	private void jbInit() {
		// Non-opaque, so the parent's custom painting shows through behind the text.
		setOpaque(false);
	}

	/**
	 * Anti aliased paint
	 */
	public void paintComponent(Graphics g){		
		// We paint using the fantastic Graphics2D !!!
		Graphics2D g2 = (Graphics2D)g;
		// The application's shared rendering settings are applied here, so labels match the rest
		// of the UI.
		PZ.compatibleGfx(g2);

		super.paintComponent(g2);
	}

}

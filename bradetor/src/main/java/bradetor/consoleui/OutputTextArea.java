/*
 * The text area a script writes to. write may be called from any thread: the text is appended on
 * the Swing event thread.
 */
package bradetor.consoleui;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class OutputTextArea extends JTextArea {

	public OutputTextArea() {
		super(20, 70);
		setEditable(false);
		setLineWrap(true);
	}

	public void write(String text) {
		if (SwingUtilities.isEventDispatchThread()) {
			append(text);
			setCaretPosition(getDocument().getLength());
		} else
			SwingUtilities.invokeLater(() -> write(text));
	}
}

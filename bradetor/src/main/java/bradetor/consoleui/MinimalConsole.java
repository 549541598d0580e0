/*
 * A window that only shows a script's output. It packs and shows itself when built, because its
 * caller (the BMacro "run a script" menu) places and titles it but never shows it.
 */
package bradetor.consoleui;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class MinimalConsole extends JFrame {

	private final OutputTextArea outputTextArea = new OutputTextArea();

	public MinimalConsole() {
		super("BMACRO");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add(new JScrollPane(outputTextArea));
		pack();
		setVisible(true);
	}

	public OutputTextArea getOutputTextArea() {
		return outputTextArea;
	}
}

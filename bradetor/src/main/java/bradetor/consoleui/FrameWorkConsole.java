/*
 * The BMACRO console: each line typed in the input field is run by its own interpreter, and its
 * output, then its result or error, is written below the echoed line.
 */
package bradetor.consoleui;

import bradetor.Interpreter;
import bradetor.Node;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FrameWorkConsole extends JFrame {

	final OutputTextArea output = new OutputTextArea();
	final JTextField input = new JTextField();

	public FrameWorkConsole() {
		super("BMACRO Console");
		try {
			getContentPane().add(new JScrollPane(output), BorderLayout.CENTER);
			getContentPane().add(input, BorderLayout.SOUTH);
			input.addActionListener(e -> {
				String line = input.getText();
				input.setText("");
				if (line.trim().length() > 0)
					evaluate(line);
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setDisposeOnWindowClosing(boolean dispose) {
		setDefaultCloseOperation(dispose ? DISPOSE_ON_CLOSE : HIDE_ON_CLOSE);
	}

	/**
	 * Runs off the event thread, so a long script leaves the window responsive.
	 */
	void evaluate(String line) {
		output.write("> " + line + "\n");
		new Thread(() -> {
			try {
				Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(1);
				interpreter.setOutputTextArea(output);
				interpreter.setSource(line);
				interpreter.start();
				interpreter.join();
				// an error is already written to the output by the interpreter
				Node result = interpreter.getReturnedNode();
				if (interpreter.getLastException() == null && result != null)
					output.write(result.nodeToString() + "\n");
			} catch (Exception ex) {
				output.write(ex + "\n");
			}
		}, "BMACRO Console").start();
	}
}

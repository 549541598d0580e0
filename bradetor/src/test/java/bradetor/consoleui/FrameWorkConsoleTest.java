/*
 * Types a line into the console on the Swing thread and polls the output until the expected text
 * appears, checking both a result and a syntax error. The test is skipped when no display is
 * available.
 */
package bradetor.consoleui;

import static org.junit.jupiter.api.Assertions.*;

import bradetor.interpreter.StdErrors;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The BMACRO console runs what is typed in its input line (needs a display: xvfb-run). */
class FrameWorkConsoleTest {

	private static String typeAndWait(FrameWorkConsole console, String line, String expected) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			console.input.setText(line);
			console.input.postActionEvent();
		});
		// Polls every 50 ms for at most 10 s. On timeout it returns the last text, and the
		// caller's assertion reports it.
		long end = System.currentTimeMillis() + 10000;
		String[] text = { "" };
		while (!text[0].contains(expected) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> text[0] = console.output.getText());
		}
		return text[0];
	}

	@Test
	void evaluatesTypedLineAndReportsErrors() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		FrameWorkConsole console = new FrameWorkConsole();
		try {
			String out = typeAndWait(console, "(+ 1 (* 2 3))", "\n7\n");
			assertTrue(out.contains("> (+ 1 (* 2 3))\n7\n"), out);
			assertEquals("", console.input.getText());

			out = typeAndWait(console, "(+ 1", StdErrors.Syntax_error);
			// The search starts at the echoed input, so the error must come after that line.
			assertTrue(out.substring(out.indexOf("> (+ 1\n")).contains(StdErrors.Syntax_error), out);
		} finally {
			console.dispose();
		}
	}
}

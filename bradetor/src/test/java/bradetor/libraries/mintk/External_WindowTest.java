/*
 * Runs MinTk scripts that open windows, finds the External_Window by title among the open frames,
 * and checks its geometry and the script's result. The interpreter thread stays alive while its
 * window is open, so each test disposes the window on the Swing thread before joining.
 */
package bradetor.libraries.mintk;

import static org.junit.jupiter.api.Assertions.*;

import bradetor.Interpreter;
import bradetor.consoleui.OutputTextArea;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Scripts open MinTk windows and get their events (needs a display: xvfb-run). */
class External_WindowTest {

	@BeforeAll
	static void setUp() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Interpreter.makeDefaultReserved();
	}

	private static External_Window shown(String title) throws Exception {
		// Waits up to 200 x 50 ms = 10 s for a showing window with this title. It returns null if
		// none appears.
		for (int i = 0; i < 200; i++) {
			for (Frame f : Frame.getFrames())
				if (f instanceof External_Window && f.isShowing() && title.equals(f.getTitle()))
					return (External_Window) f;
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	void scriptOpensWindow() throws Exception {
		Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(1);
		interpreter.setSource("(define w (MinTk.Window)) (w.set_title \"Essai\") (w.set_size 300 200)"
				+ " (w.move_to 10 20) (w.unshadow) (w.get_width)");
		interpreter.start();
		External_Window shown = shown("Essai");
		assertNotNull(shown);
		assertEquals(200, shown.getHeight());
		assertEquals(20, shown.get_y());
		// the script waits for its window's events until the window is closed
		assertTrue(interpreter.isAlive());
		SwingUtilities.invokeAndWait(shown::dispose);
		interpreter.join(10000);
		assertFalse(interpreter.isAlive());
		assertNull(interpreter.getLastException());
		// The script's last expression, w.get_width, gives the 300 that set_size set.
		assertEquals(300, interpreter.getReturnedNode().getNumber());
	}

	@Test
	void closedHandlerRunsWithSelf() throws Exception {
		Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(1);
		OutputTextArea out = new OutputTextArea();
		interpreter.setOutputTextArea(out);
		interpreter.setSource("(define SELF \"moi\") (define w (MinTk.Window)) (set SELF \"autre\")"
				+ " (w.set_title \"Fin\") (w.set_on_closed (lambda [] (print \"fermée par \" SELF))) (w.unshadow)");
		interpreter.start();
		External_Window shown = shown("Fin");
		assertNotNull(shown);
		SwingUtilities.invokeAndWait(shown::dispose);
		interpreter.join(10000);
		assertFalse(interpreter.isAlive());
		assertNull(interpreter.getLastException());
		String[] text = { "" };
		SwingUtilities.invokeAndWait(() -> text[0] = out.getText());
		// SELF is set to autre after the window exists, yet the handler prints moi. It sees SELF
		// as it was when the window was created.
		assertEquals("fermée par moi\n", text[0]);
	}
}

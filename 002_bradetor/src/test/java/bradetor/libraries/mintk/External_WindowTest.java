package bradetor.libraries.mintk;

import static org.junit.jupiter.api.Assertions.*;

import bradetor.Interpreter;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** A script opens a MinTk window (needs a display: xvfb-run). */
class External_WindowTest {

	@Test
	void scriptOpensWindow() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Interpreter.addPackageName("bradetor.libraries.mintk", "MinTk");
		Interpreter interpreter = Interpreter.interpr_getSuperInterpreter(1);
		interpreter.setSource("(define w (MinTk.Window)) (w.set_title \"Essai\") (w.set_size 300 200)"
				+ " (w.move_to 10 20) (w.unshadow) (w.get_width)");
		interpreter.start();
		interpreter.join();
		assertNull(interpreter.getLastException());
		assertEquals(300, interpreter.getReturnedNode().getNumber());
		External_Window shown = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof External_Window && f.isShowing() && "Essai".equals(f.getTitle()))
				shown = (External_Window) f;
		assertNotNull(shown);
		assertEquals(200, shown.getHeight());
		assertEquals(20, shown.get_y());
		shown.dispose();
	}
}

/*
 * Launches the program and places its main window. main sets Mac OS window properties, picks a
 * look and feel through NatOSI and stores the command-line arguments in Starter.excludedNames. It
 * can send standard output and error to log files in Starter.homeDir. It then builds Application1,
 * whose constructor creates a StarterFrame, fits it within the screen, positions it and shows it.
 */
package starter;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.UIManager;

public class Application1 {
    
    public Application1() {
        StarterFrame frame = new StarterFrame();
        //Validate frames that have preset sizes
        frame.validate();
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Records the screen width and height in these Starter fields before the frame is placed.
        Starter.pendingCount = screenSize.width;
        Starter.scanCount = screenSize.height;
        
		Dimension frameSize = frame.getSize();
		if (frameSize.height > screenSize.height) {
		  frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
		  frameSize.width = screenSize.width;
		}
		int top = (screenSize.height - frameSize.height) / 2;
		// Keeps 32 pixels clear at the bottom where possible, but never moves the frame above the
		// top edge of the screen.
		if (top + frameSize.height > screenSize.height - 32)
			top -= (top + frameSize.height) - (screenSize.height - 32);
		// Example: on a 1080-pixel screen with a 1060-pixel frame, top starts at 10; 10 + 1060
		// exceeds 1048, so top drops by 22 to -12 and is clamped to 0.
		if (top < 0)
			top = 0;
		
		frame.setLocation((screenSize.width - frameSize.width) / 2, top);
		frame.setVisible(true);
		// The status label's flag is set only after the frame has been made visible.
		frame.statusLabel.animating = true;
    }

    //Main method
    public static void main(String[] args) {
        // These properties are set before any frame is built in this method, so they are in place
        // when the first window appears.
        if (Starter.isMacOs) {
            System.setProperty("apple.awt.showGrowBox", "false");
            System.setProperty("apple.awt.antialiasing", "false");
            System.setProperty("com.apple.macos.useSmalltabs", "true");
            System.setProperty("com.apple.mrj.application.growbox.intrudes", "false");
        }

        try {
        	NatOSI osi = new NatOSI();
        	// Operating systems other than Mac OS and Windows get the cross-platform look and
        	// feel. A failure here is only printed, and startup continues with the default look
        	// and feel.
        	if (osi.isOtherOs())
        		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        	else
        		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
        
        // check if there are some excluded names
        if (args != null && args.length > 0) {
        	// The arguments are stored before the "-log" check below runs.
        	Starter.excludedNames = args;
        }
        
        // setup the log file
        if (Starter.isExcluded("-log")) {
            try {
            	FileOutputStream file;
				file = new FileOutputStream(Starter.homeDir + "EvdaLor2012-output.log");
	            PrintStream stream = new PrintStream(file);
	            System.setOut(stream);
	            file = new FileOutputStream(Starter.homeDir+"EvdaLor2012-errors.log");
	            stream = new PrintStream(file);
	            System.setErr(stream);
			} catch (FileNotFoundException e) {
				// If the first file fails, this goes to the console; if only the error log fails,
				// standard output already points to the output log file.
				System.out.println("ERROR-> Cannont redirect outputs...");
			}
        }
        
        new Application1();
    }
}

/*
 * Copies each line of an input stream to System.out with a label prefix, on its own thread, until
 * the stream ends.
 */
package starter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamPrinter extends Thread {

    private InputStream is = null;
    private String label = null;
    
    StreamPrinter(InputStream is, String label) {
    	this.is = is;
    	this.label = label;
    }
    
    @Override
    public final void run() {
      try {
    	String line = null;
    	InputStreamReader isr = new InputStreamReader(is);
    	BufferedReader br = new BufferedReader(isr);     
    	// readLine returns null once the stream ends, for example when the process closes its
    	// output.
    	while ((line = br.readLine()) != null) {
    	  System.out.println(label + ">" + line);
    	}
      } 
	  catch (IOException e) {
		// A read error ends the copying; the stack trace is printed.
		e.printStackTrace();
      }
    }

} // class StreamPrinter

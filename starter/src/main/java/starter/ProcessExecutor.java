/*
 * Runs a command and waits for it to finish. On Windows the command goes through cmd.exe /C;
 * elsewhere it is split on spaces into arguments. Two StreamPrinter threads copy the process's
 * error and output streams to the console. The exit code is kept and stays -1 if anything fails.
 */
package starter;

/**
 * Basic Java exec() method does not take into account the cmd.exe 
 * behaviour in Windows, so this class implements it if needed.
 */
public final class ProcessExecutor {
  private String command = null;
  private int exitCode = -1;
  
  public ProcessExecutor() {
  	super();
  }
  
  public ProcessExecutor(String command) {
  	super();
  	this.command = command;
  	// The constructor blocks until the process exits.
  	execute();
  }
  
  
  private int execute() {
	String[] tokens = null;
	StreamPrinter errorPrinter = null;
	StreamPrinter outputPrinter = null;
	// Resetting to -1 first means any exception leaves -1 as the result.
	exitCode = -1;
    try {
		String OS = System.getProperty("os.name").toUpperCase();
		if (OS.indexOf("WINDOWS") >= 0) {
			tokens = new String[3];
			tokens[0] = "cmd.exe";
			tokens[1] = "/C";
			tokens[2] = command;
        }
		else {
			tokens = command.split(" ");
		}
		Runtime r = Runtime.getRuntime();
		System.out.println("Execing " + command);
		Process p = r.exec(tokens);
		// Both streams are drained so the process is not left blocked on a full output pipe while
		// waitFor waits.
		errorPrinter = new StreamPrinter(p.getErrorStream(), "ERROR");            
		outputPrinter = new StreamPrinter(p.getInputStream(), "OUTPUT");
		errorPrinter.start();
		outputPrinter.start();
		exitCode = p.waitFor();  
		System.out.println("ExitValue: " + exitCode);
    } 
	catch (Throwable t) {
		if (t instanceof InterruptedException) {
			// The interrupt status is restored so callers can still see the interruption.
			Thread.currentThread().interrupt();
		}
		t.printStackTrace();
	}    
	return exitCode;
  }
}

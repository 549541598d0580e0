package evdalor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs a command line and waits for it to end, printing its output and errors; on Windows the
 * line goes through cmd.exe. Adapted from the launcher's starter.ProcessExecutor and
 * StreamPrinter (evdalor does not depend on the launcher).
 */
public final class Execute {
  private String command = null;
  private int exitCode = -1;

  /**
   * This constructor runs the command at once and blocks until the process exits.
   */
  public Execute(String command) {
    super();
    this.command = command;
    execute();
  }

  /**
   * Returns the process exit code, or -1 if launching or waiting throws.
   */
  private int execute() {
    String[] tokens = null;
    exitCode = -1;
    try {
      String OS = System.getProperty("os.name").toUpperCase();
      if (OS.indexOf("WINDOWS") >= 0) {
        tokens = new String[] {"cmd.exe", "/C", command};
      }
      else {
        tokens = command.split(" ");
      }
      System.out.println("Execing " + command);
      Process p = Runtime.getRuntime().exec(tokens);
      StreamPrinter errorPrinter = new StreamPrinter(p.getErrorStream(), "ERROR");
      StreamPrinter outputPrinter = new StreamPrinter(p.getInputStream(), "OUTPUT");
      errorPrinter.start();
      outputPrinter.start();
      exitCode = p.waitFor();
      System.out.println("ExitValue: " + exitCode);
    }
    catch (Throwable t) {
      t.printStackTrace();
    }
    return exitCode;
  }

  /**
   * Copies every line of a stream to standard output with a label prefix, until end of stream.
   */
  private static final class StreamPrinter extends Thread {
    private InputStream is = null;
    private String label = null;

    StreamPrinter(InputStream is, String label) {
      this.is = is;
      this.label = label;
    }

    public final void run() {
      try {
        String line = null;
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        while ((line = br.readLine()) != null) {
          System.out.println(label + ">" + line);
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}

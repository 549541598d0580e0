package prirara;

/**
 * Start of the rich-text test frame. pluged is set when the frame is opened from inside another
 * program: closing the frame then disposes it instead of ending the JVM.
 */
public class Application1 {
  public static boolean pluged = false;

  public static void main(String[] args) {
    new Cadre1().setVisible(true);
  }
}

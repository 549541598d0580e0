package evdalor.test;

import java.util.Random;

/**
 * Placeholder words for the test data of the developer kit menu.
 */
public class LoremIpsum {
  private static final String[] WORDS = ("lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod tempor "
      + "incididunt ut labore et dolore magna aliqua enim ad minim veniam quis nostrud exercitation ullamco laboris "
      + "nisi aliquip ex ea commodo consequat duis aute irure in reprehenderit voluptate velit esse cillum fugiat nulla "
      + "pariatur excepteur sint occaecat cupidatat non proident sunt culpa qui officia deserunt mollit anim id est laborum").split(" ");
  private static final Random rand = new Random();

  /**
   * n random words separated by spaces, the first one capitalised.
   */
  public static String wordsGrp(int n) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < n; i++) {
      String w = WORDS[rand.nextInt(WORDS.length)];
      if (i == 0) {
        w = Character.toUpperCase(w.charAt(0)) + w.substring(1);
      } else {
        sb.append(' ');
      }
      sb.append(w);
    }
    return sb.toString();
  }
}

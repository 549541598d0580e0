/*
 * The keywords that stand inside calls, such as (foreach L do body) or (find S in L). The reader
 * turns each of these words into a keyword node holding its code.
 */
package bradetor;

public final class PCoder
{
  public final static int PC_IN            = 1;
  public final static int PC_FOR           = 2;
  public final static int PC_INCREASING_TO = 3;
  public final static int PC_DECREASING_TO = 4;
  public final static int PC_BY            = 5;
  public final static int PC_DO            = 6;
  public final static int PC_LIST          = 7;

  private final static String[] KEYS = { null, "in", "for", "increasing-to", "decreasing-to", "by", "do", "list" };

  public final static String getKey( final int pcode)
    {
      return KEYS[pcode];
    }

  /**
   * The code of a keyword, or 0 when word is none.
   */
  final static int getCode( final String word)
    {
      for (int i = 1; i < KEYS.length; ++i)
        if (KEYS[i].equals( word))
          return i;
      return 0;
    }
}

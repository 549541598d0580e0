/*
 * The text of a script, read from a file path or a URL.
 */
package bradetor;

import java.io.InputStream;
import java.io.FileInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SourceFile
{
  private final String path;
  private final URL url;
  /**
   * Stays null until load succeeds, so getSource returns null before then or after a failed first
   * load.
   */
  private String source = null;

  public SourceFile( final String path)
    {
      this.path = path;
      this.url = null;
    }

  public SourceFile( final URL url)
    {
      this.path = null;
      this.url = url;
    }

  public void load()
    throws Exception
    {
      // A null passed to either constructor leaves both fields null, which is reported here as a
      // missing file.
      if ((path == null) && (url == null))
        throw new java.io.FileNotFoundException( "no script source");
      try (InputStream in = (url != null) ? url.openStream() : new FileInputStream( path))
        {
          // The whole stream is decoded as UTF-8, and the try block closes it even when reading
          // fails.
          source = new String( in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

  public String getSource()
    {
      return source;
    }
}

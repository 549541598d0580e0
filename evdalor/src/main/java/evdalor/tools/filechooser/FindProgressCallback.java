/*
 * Lets a FindFilter report progress on a file as values out of total.
 */
package evdalor.tools.filechooser;

import java.io.File;

public interface FindProgressCallback
{
    public boolean reportProgress(FindFilter filter,
                                  File file,
                                  long values,
                                  long total);
}

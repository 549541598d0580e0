package evdalor.tools.filechooser;

import java.io.File;

/**
 * Decides for each file whether it passes the search; the callback is handed in so the filter can
 * report progress.
 */
public interface FindFilter
{
    /*
     * @return true si file est accepte
     */
    public boolean accept(File file,
                          FindProgressCallback callback);
}

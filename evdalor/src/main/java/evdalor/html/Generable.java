package evdalor.html;

/**
 * Contract for widget content renderers driven by HWidget.
 */
public interface Generable
{
    // generate the extended html rendering part for current object
    //
    //      The passed Hashtable contains variable names that must be 
    //      filled at output. These variable names are filled in this 
    //      function by getting/setting their values
    //
    String generateExtHTML(String id, java.util.Hashtable variables);

    // delegate
    //
    //      Delegate command to an extended object
    //
    void delegate(String commande);
}

/*
 * Renders a launcher icon that, when clicked, sends OPEN back to this widget, which hands the
 * address stored in its homepage property to NativeOSI.browseURL.
 */
package evdalor.html;

public class FavIcon_WebBrowser implements evdalor.html.Generable
{
    // attributes
    //
    // myId
    //      the id of the widget
    private String myId = null;

    // ctor
    //
    public FavIcon_WebBrowser(String MyId)
    {
        myId = MyId;
    }

    // -----------------------------------------------------------------------
    //                           I M P L E M E N T S
    // -----------------------------------------------------------------------

    // generateExtHTML
    //
    public String generateExtHTML(String id, java.util.Hashtable variables)
    {
        // A hidden widget blanks its title and renders nothing, while a minimized one returns its
        // section, which is still null.
        if (!evdalor.html.HWidget.getWidget(myId).getProperties().get(evdalor.html.HWidget.PROPS_VISIBLE, true))
        {
            variables.put(id+":title", "");
            return "";
        }

        boolean icontent = true;
        String section = null;
        String titre = "web-browser-icon";
        icontent = !evdalor.html.HWidget.getWidget(myId).getProperties().get(evdalor.html.HWidget.PROPS_MINIMIZED, false);
        if (icontent)
            section = evdalor.html.HtmlGen.favIcon("WWW", "favicons/browser-64.png", "!@ "+myId+" OPEN", "44ffaa");

        // Fill in template variables
        //
        variables.put(id+":title", titre);
        return (section);
    }


    // delegate
    //
    public void delegate(String commande)
    {
        // Only the OPEN verb carried by the icon link is handled; when homepage was never stored,
        // the built-in default address is opened.
        String[] tcom = (""+commande).split(" ");
        if (tcom[0].equalsIgnoreCase("OPEN"))
        {
            // open browser..
            //
            evdalor.NativeOSI natif = new evdalor.NativeOSI();
            natif.browseURL(evdalor.html.HWidget.getWidget(myId).getProperties().get("homepage", "http://www.google.com"));
        }
    }
}

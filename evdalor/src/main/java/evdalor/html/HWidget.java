package evdalor.html;

/**
 * Registry of dashboard widgets by id, each with a renderer and a per-widget properties file under
 * the user directory.
 */
public class HWidget
{
    public final static String PROPS_VISIBLE = "visible";
    public final static String PROPS_YINDEX = "yIndex";
    public final static String PROPS_MINIMIZED = "minimized";

    // attributes
    //
    // all_widgets
    private static java.util.Hashtable all_widgets = new java.util.Hashtable();
    // id
    private String id;
    // generator
    private evdalor.html.Generable generator;
    // properties
    private evdalor.utils.PersistantProperties properties;

    // get the widget identified by its id
    //
    public static evdalor.html.HWidget getWidget(String id)
    {
        // Returns null for an unknown id; callers here dereference the result directly.
        return (evdalor.html.HWidget) all_widgets.get(id);
    }

    // The first visible widget of the passed list stays visible while all following ones are set invisible
    //
    public static void mutualExcludeVisibility(String[] ids)
    {
        int i = 0;
        boolean st = false;
        // Stops just after the first visible widget; every widget after it is then hidden. If none
        // is visible, nothing changes.
        while (!st && i < ids.length)
        {
            st |= getWidget(ids[i++]).getProperties().get(PROPS_VISIBLE, true);
        }
        while (i < ids.length)
            getWidget(ids[i++]).getProperties().store(PROPS_VISIBLE, false);
    }

    // The '#id' is set visible while all others in passed list are set invisible
    //
    public static void mutualExcludeVisibility(String[] ids, String visibleWidget)
    {
        for (int i = 0; i < ids.length; i++)
        {
            if (ids[i].equals(visibleWidget))
                getWidget(ids[i]).getProperties().store(PROPS_VISIBLE, true);
            else
                getWidget(ids[i]).getProperties().store(PROPS_VISIBLE, false);
        }
    }

    // isAllWidgetsAreSame
    //
    public static boolean isAllWidgetsAreSame(String[] ids, String key, String stringValue)
    {
        boolean res = true;
        // The default differs from stringValue, so a missing key counts as "not same". An empty
        // ids array gives true.
        String isnotsame = "ISNOT"+stringValue;
        for (int i = 0; i < ids.length; i++)
            res = res && getWidget(ids[i]).getProperties().get(key, isnotsame).equals(stringValue);
        return res;
    }

    // ctor
    //
    public HWidget(String id, evdalor.html.Generable generator)
    {

        // Registering happens before the fields are set; a later widget with the same id replaces
        // the earlier one in the registry.
        all_widgets.put(id, this);
        this.id         = id;
        this.generator  = generator;
        // properties
        this.properties = new evdalor.utils.PersistantProperties(evdalor.PZ.getUserDir() + "hwidgets" + java.io.File.separator + id + ".cfg");

        // Defaults are declared before loading, so values saved in the file take precedence over
        // them.
        defaults();
        this.properties.load();
    }


    // generate - uses the passed id instead of the id given in the constructor
    //
    public String generate(String id, java.util.Hashtable variables)
    {
        return (generator.generateExtHTML(id, variables));
    }


    // generate
    //
    public String generate(java.util.Hashtable variables)
    {
        return (generator.generateExtHTML(id, variables));
    }


    // getTag
    //
    public String getTag()
    {
        // Placeholder marker in the page template that this widget's output replaces.
        return ("<!--{" + id + "}-->");
    }


    // getId
    //
    public String getId()
    {
        return id;
    }


    // getGenerator
    //
    public evdalor.html.Generable getGenerator()
    {
        return generator;
    }


    // getProperties
    //
    public evdalor.utils.PersistantProperties getProperties()
    {
        return properties;
    }


    // sendCommand
    //
    public void sendCommand(String commande)
    {
        generator.delegate(commande);
    }


    // defaults
    //
    public void defaults()
    {
        getProperties().declare(PROPS_VISIBLE, true);
    }
}

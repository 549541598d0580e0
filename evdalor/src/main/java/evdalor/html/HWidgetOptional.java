/*
 * A widget that starts hidden: defaults runs inside the super constructor before load, so a stored
 * visible value still wins.
 */
package evdalor.html;

public class HWidgetOptional extends evdalor.html.HWidget
{
    // ctor
    //
    public HWidgetOptional(String id, evdalor.html.Generable generator)
    {
        super(id, generator);
    }


    // defaults
    //
    @Override
    public void defaults()
    {
        getProperties().declare(PROPS_VISIBLE, false);
    }
}

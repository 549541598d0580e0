/*
 * Pairs a string id with any object value; both start null.
 */
package evdalor.exthtml;

public class ValueProperty
{
    public String id = null;
    public Object value = null;

    public ValueProperty()
    {
		
    }

    public ValueProperty(String name,Object v)
    {
        this.id = name;
        this.value = v;
    }
}

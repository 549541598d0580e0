package evdalor.pageeditor;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.text.AttributeSet;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

/**
 * View of an &lt;object classid="..."&gt; element in a page: it creates the named component,
 * hands it the &lt;param&gt; values through its String setters, and links page objects
 * (PagePane) back to this view, from which they reach the PageEditorPane that holds them.
 */
public class ExtendedObjectView extends ComponentView {

    public ExtendedObjectView(Element elem) {
        super(elem);
    }

    /**
     * Returns the component, or null when the class cannot be made into one.
     */
    public Component createComponent() {
        AttributeSet attr = getElement().getAttributes();
        String classname = (String) attr.getAttribute(HTML.Attribute.CLASSID);
        try {
            Object o = Class.forName(classname, true, ExtendedObjectView.class.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            if (o instanceof Component) {
                if (o instanceof PagePane)
                    ((PagePane) o).setMyParent(this);
                setParameters((Component) o, attr);
                return (Component) o;
            }
        } catch (Throwable e) {
            System.out.println("*** WARNING : ExtendedObjectView, classid=" + classname + " : " + e);
        }
        return null;
    }

    /**
     * Each String property of the component whose name is given as a &lt;param&gt; is set.
     */
    private void setParameters(Component comp, AttributeSet attr) throws Exception {
        BeanInfo bi = Introspector.getBeanInfo(comp.getClass());
        PropertyDescriptor[] props = bi.getPropertyDescriptors();
        for (int i = 0; i < props.length; i++) {
            Object value = attr.getAttribute(props[i].getName());
            Method writer = props[i].getWriteMethod();
            if (value instanceof String && writer != null
                    && writer.getParameterTypes().length == 1
                    && writer.getParameterTypes()[0] == String.class) {
                writer.invoke(comp, new Object[] {value});
            }
        }
    }
}

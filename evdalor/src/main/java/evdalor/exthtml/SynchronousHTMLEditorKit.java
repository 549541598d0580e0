/*
 * HTMLEditorKit whose documents and images load synchronously instead of on background threads.
 */
package evdalor.exthtml;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

public class SynchronousHTMLEditorKit
    extends HTMLEditorKit
{

public SynchronousHTMLEditorKit()
{
super();
    // Form submissions then fire a FormSubmitEvent instead of loading the target by themselves.
    setAutoFormSubmission(false);
}

public Document createDefaultDocument()
{

Document doc = super.createDefaultDocument();
((HTMLDocument) doc).setAsynchronousLoadPriority(-1);
((HTMLDocument) doc).setTokenThreshold(100000);
return doc;
}
public ViewFactory getViewFactory()
{
return new SynchronousImageViewFactory( super.getViewFactory() );
}
static class SynchronousImageViewFactory
implements ViewFactory
{
ViewFactory impl;
SynchronousImageViewFactory( ViewFactory impl )
{
this.impl = impl;
}
public View create(Element elem)
{
View v = impl.create( elem );
if ( v != null && v instanceof ImageView )
{
((ImageView) v).setLoadsSynchronously( true );
((ImageView) v).getImage();
}
return v;
}
}

}

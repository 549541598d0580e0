/*
 * Supplies HTML documents that parse synchronously, plus a view factory that evens out table
 * cellpadding, asks image views for their image as soon as they are made, and replaces object
 * views with ExtendedObjectView. The is_PEPSynchronousHTMLEditorKit property marks documents
 * created here.
 */
package evdalor.pageeditor;

import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;
import javax.swing.text.html.ObjectView;

public class PEPSynchronousHTMLEditorKit extends HTMLEditorKit {

	public PEPSynchronousHTMLEditorKit ()
	{
		super ();
	}

	@Override
	public Document createDefaultDocument () {
		// A negative asynchronous load priority makes HTMLDocument load on the calling thread; the
		// large token threshold lets the parser buffer many tokens before each structure update.
		Document doc = super.createDefaultDocument();
		((HTMLDocument) doc).setAsynchronousLoadPriority(-1);
		((HTMLDocument) doc).setTokenThreshold(100000);
		
		doc.putProperty("is_PEPSynchronousHTMLEditorKit", Boolean.TRUE);
		return (doc);
	}


	@Override
	public ViewFactory getViewFactory ()
	{
		// Wraps the standard factory on every call, so default views are kept except for the cases
		// handled in create.
		return new SynchronousViewFactory(super.getViewFactory());
	}

	static class SynchronousViewFactory implements ViewFactory
		 {
				ViewFactory impl;
				private String elementName;
		 
				SynchronousViewFactory (ViewFactory impl) { this.impl = impl ; }
		 
				public View create (Element elem)
					{
						elementName = elem.getName();
						if(elementName.equalsIgnoreCase("table"))
							{
								AttributeSet attr = elem.getAttributes();
								Enumeration attrN = attr.getAttributeNames();
								Object attrNo = null;
								Object refObj = null;
								String cellpadding = null;
								while(attrN.hasMoreElements())
									{
										attrNo = attrN.nextElement();
										// An odd cellpadding is raised by one (3 becomes 4), an
										// unparsable one becomes 2, an even one is left; refObj
										// marks that a rewrite is needed.
										if(attrNo.toString().equalsIgnoreCase("cellpadding"))
											{
												cellpadding = attr.getAttribute(attrNo).toString();
												int cp = 0;
												try
													{
														cp = Integer.parseInt(cellpadding);
														if(cp % 2 == 1)
															{
																cp = cp + 1;
																refObj = attrNo;
															}
													}catch(Exception ex){ cp = 2; refObj = attrNo; }
		
												if(refObj != null)
													{
														// The cast assumes a table element is an
														// HTMLDocument.BlockElement; the attribute is
														// replaced by its new value as a string.
														HTMLDocument.BlockElement belem = (HTMLDocument.BlockElement) elem;
														belem.removeAttribute(refObj);
														belem.addAttribute(refObj,Integer.toString(cp));
													}
											}
									}
							}
					
						View v = impl.create(elem);
						if (v != null)
							{
								// Image views are switched to asynchronous loading and asked for
								// their image right away.
								if(v instanceof ImageView)
									{

										((ImageView) v).setLoadsSynchronously(false);
										((ImageView) v).getImage();
									} else 
									if (v instanceof ObjectView)
										{
												v = new ExtendedObjectView(elem);
										}
							}
						return v;
				}
		 }
}

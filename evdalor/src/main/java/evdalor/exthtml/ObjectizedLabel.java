/*
 * A JLabel styled by text properties. Each setObjectX stores the raw text and passes it to an
 * Objectize bound to this label, which applies it at once. The constructor makes the label white
 * and opaque with a gray line border. Calling setObjectBorder replaces that whole border.
 * setObjectImage reads the base set by setObjectBaseURL, so the base must be set first. All text
 * goes through HtmlBase.replaceIdentity before display.
 */
package evdalor.exthtml;

import evdalor.html.HtmlBase;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class ObjectizedLabel extends JLabel
{
    Border border3;

    /**
     * Field initializers such as objectize run before this body, even though they appear below it.
     * An exception from jbInit is only printed.
     */
    public ObjectizedLabel()
{  try
  {
    jbInit();
  }
  catch(Exception e)
  {
    e.printStackTrace();
  }
  }

    /**
     * Bound to this label, so each setter below styles the label itself.
     */
    Objectize objectize=new Objectize(this);
    String objectBorder=null;
    String objectWidth=null;
    String objectHeight=null;
    String objectBgColor=null;
    String objectFgColor=null;
    String objectFont=null;
    String objectFontSize=null;
    String objectFontStyle=null;
    String objectBaseURL=null;
    String objectImage=null;
    String objectTextVAlign=null;
    String objectTextHAlign=null;


    /**
     * Replaces the gray compound border from jbInit with an empty border of the given width.
     */
    public void setObjectBorder(String ObjectBorder)
    {
       objectBorder=ObjectBorder;
       objectize.setCompBorder(objectBorder);
    }
    public void setObjectHeight(String objectHeight)
    {
        this.objectHeight = objectHeight;
        objectize.setCompHeight(objectHeight);
    }
    public void setObjectWidth(String objectWidth)
    {
        this.objectWidth = objectWidth;
        objectize.setCompWidth(objectWidth);
    }
    public void setObjectBgColor(String objectBgColor)
    {
        this.objectBgColor = objectBgColor;
        objectize.setCompBgColor(objectBgColor);
    }
   public void setObjectFgColor(String objectFgColor)
    {
        this.objectFgColor = objectFgColor;
        objectize.setCompFgColor(objectFgColor);
    }
   public void setObjectFont(String objectFont)
    {
        this.objectFont = objectFont;
        objectize.setCompFont(objectFont);
    }
   public void setObjectFontSize(String objectFontSize)
    {
        this.objectFontSize = objectFontSize;
        objectize.setCompFontSize(objectFontSize);
    }
    public void setObjectFontStyle(String objectFontStyle)
    {
        this.objectFontStyle = objectFontStyle;
        objectize.setCompFontStyle(objectFontStyle);
    }
    /**
     * Only stores the value, and nothing changes on screen until setObjectImage is called.
     */
    public void setObjectBaseURL(String objectBaseURL)
    {
        this.objectBaseURL = objectBaseURL;
    }
    /**
     * Uses the base stored at this moment. Without one the load fails and is only printed.
     */
    public void setObjectImage(String objectImage)
    {
        this.objectImage = objectImage;
        objectize.setCompImage(objectBaseURL,objectImage);
    }
    public void setObjectTextHAlign(String objectTextHAlign)
    {
        this.objectTextHAlign = objectTextHAlign;
        objectize.setCompTextHAlign(objectTextHAlign);
    }
    public void setObjectTextVAlign(String objectTextVAlign)
    {
        this.objectTextVAlign = objectTextVAlign;
        objectize.setCompTextVAlign(objectTextVAlign);
    }

    private void jbInit() throws Exception
  {
    // A one-pixel line in gray (96,96,96), around an inner empty margin of 2 pixels on the left
    // and right.
    border3 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(96,96,96),1),BorderFactory.createEmptyBorder(0,2,0,2));
    this.setBackground(Color.white);
    this.setBorder(border3);
    this.setOpaque(true);
  }

    /**
     * Any text set on this label is passed through HtmlBase.replaceIdentity before JLabel stores
     * it.
     */
    public void setText(String text)
    {
        super.setText(HtmlBase.replaceIdentity(text));
    }

}

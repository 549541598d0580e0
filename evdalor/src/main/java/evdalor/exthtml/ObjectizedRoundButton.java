/*
 * A RoundButton styled by text properties. Each setObjectX keeps the raw text and applies it at
 * once through an Objectize bound to this button. Two extra setters turn the strings for the left
 * and right connected flags into booleans with Objectize.booleanValueOf. The constructor sets a
 * plain 12-point Dialog font. The image setter needs the base URL stored beforehand, and all text
 * passes through HtmlBase.replaceIdentity.
 */
package evdalor.exthtml;

import evdalor.RoundButton;
import evdalor.html.HtmlBase;

import java.awt.Font;

public class ObjectizedRoundButton extends RoundButton
{

    /**
     * Field initializers, objectize included, run before this body. A failure in jbInit is printed
     * and the button keeps its default font.
     */
    public ObjectizedRoundButton()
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
     * Bound to this button, so each setter below acts on it directly.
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
    String objectRightConnected=null;
    String objectLeftConnected=null;


    /**
     * Replaces whatever border the button has with an empty one of the given width. A null value
     * gives zero.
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
     * Only stores the value, and it takes effect when setObjectImage is next called.
     */
    public void setObjectBaseURL(String objectBaseURL)
    {
        this.objectBaseURL = objectBaseURL;
    }
    /**
     * Combines with the base stored so far. Set the base first, or the load fails and is only
     * printed.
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
    public void setText(String text) {
        super.setText(HtmlBase.replaceIdentity(text));
    }

    private void jbInit() throws Exception
  {
    // Style 0 is Font.PLAIN. Later font setters keep or replace parts of this font.
    this.setFont(new Font("Dialog", 0, 12));
  }

    /**
     * "true", "on" or "1" in any case turns it on. Null or any other text turns it off.
     */
    public void setObjectRightConnected(String objectRightConnected) {
           this.objectRightConnected = objectRightConnected;
           setRightConnected(Objectize.booleanValueOf(this.objectRightConnected));
       }

    /**
     * Same parsing as the right flag, applied to the left side.
     */
    public void setObjectLeftConnected(String objectLeftConnected) {
           this.objectLeftConnected = objectLeftConnected;
           setLeftConnected(Objectize.booleanValueOf(this.objectLeftConnected ));
       }
}

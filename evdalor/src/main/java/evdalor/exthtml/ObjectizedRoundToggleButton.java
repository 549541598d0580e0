/*
 * A RoundToggleButton styled by text properties. Each setObjectX stores the raw text and applies
 * it at once through an Objectize bound to this button. Extra setters turn strings for the
 * connected flags and the selected state into booleans with Objectize.booleanValueOf. The
 * constructor sets a plain 12-point Dialog font and clears the selection. The image setter uses
 * the base URL stored earlier, and all text passes through HtmlBase.replaceIdentity.
 */
package evdalor.exthtml;

import evdalor.RoundToggleButton;
import evdalor.html.HtmlBase;

import java.awt.Font;

public class ObjectizedRoundToggleButton extends RoundToggleButton
{

    /**
     * Field initializers, including objectize, run before this body.
     */
    public ObjectizedRoundToggleButton()
{  try
  {
    jbInit();
    // Inside the same try as jbInit, so the selection is only cleared if the font setup did not
    // throw.
    this.setSelected(false);
  }
  catch(Exception e)
  {
    e.printStackTrace();
  }
  }

    /**
     * Bound to this toggle button, so each setter below acts on it.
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
    String objectSelected=null;


    /**
     * Replaces the current border with an empty one of the given width. Null gives zero.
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
     * Only stores the value, which setObjectImage reads later.
     */
    public void setObjectBaseURL(String objectBaseURL)
    {
        this.objectBaseURL = objectBaseURL;
    }
    /**
     * Depends on the base already stored. A failed load is printed and the icon stays as it was.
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
    // Style 0 is Font.PLAIN.
    this.setFont(new Font("Dialog", 0, 12));
  }

    /**
     * Only "true", "on" or "1", in any case, turn the flag on. Null turns it off.
     */
    public void setObjectRightConnected(String objectRightConnected) {
           this.objectRightConnected = objectRightConnected;
           setRightConnected(Objectize.booleanValueOf(this.objectRightConnected));
       }

    /**
     * Same parsing, applied to the left side.
     */
    public void setObjectLeftConnected(String objectLeftConnected) {
           this.objectLeftConnected = objectLeftConnected;
           setLeftConnected(Objectize.booleanValueOf(this.objectLeftConnected ));
       }

       /**
        * Lets markup set the initial state, overriding the unselected start from the constructor.
        * For example, "ON" selects and "no" deselects.
        */
       public void setObjectSelected(String objectSelected) {
              this.objectSelected = objectSelected;
              setSelected(Objectize.booleanValueOf(this.objectSelected ));
           }
    /**
     * Any text set on this button is passed through HtmlBase.replaceIdentity first.
     */
    public void setText(String text) {
        super.setText(HtmlBase.replaceIdentity(text));
    }

}

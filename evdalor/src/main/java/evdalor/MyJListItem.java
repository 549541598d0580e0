/*
 * Holds one list entry's display text, font, color and tooltip text, plus an optional linked
 * object that the caller can attach to it. The constructors differ only in which of these they
 * take. Any values left out fall back to the defaults: an empty tooltip, the PZ.defaultJListFont0
 * font and no linked object.
 */
package evdalor;

import java.awt.Color;
import java.awt.Font;

//**************************************************************************************************************
public class MyJListItem 
//**************************************************************************************************************
{
  /**
   * The constructors that take no tooltip argument use this empty string, so getToolType returns
   * "" for them and not null.
   */
  private static String defaultToolType = "";
  /**
   * This is read from PZ when the item is created, and only the two-argument constructor uses it.
   */
  private Font defaultFont = PZ.defaultJListFont0;
  
  private Color	color;
  private Font	font;
  private String value;
  private String toolType;
  
  /**
   * Only the five-argument constructor and setLinkedObject set this field. Items built any other
   * way keep null here until it is set.
   */
  public Object linkedObject = null;

//***********************
  public MyJListItem	(Font flf, Color col, String val, String toolTip, Object lo) 
//***********************
  {
    toolType = toolTip;
    font = flf;
    color = col;
    value = val;
    setLinkedObject(lo);

  }

//***********************
  public MyJListItem	(Font flf, Color col, String val, String toolTip) 
//***********************
  {
    toolType = toolTip;
    font = flf;
    color = col;
    value = val;
  }

//***********************
  public MyJListItem	(Font flf, Color col, String val) 
//***********************
  {
    toolType = defaultToolType;
    font = flf;
    color = col;
    value = val;
  }

//***********************
  public MyJListItem	(Color col, String val) 
//***********************
  {
    toolType = defaultToolType;
    font = defaultFont;
    color = col;
    value = val;
  }

//******************************************
  public void setLinkedObject(Object lo)
//******************************************
  {
    this.linkedObject = lo;
  }
  
//******************************************
  public Object getLinkedObject()
//******************************************
  {
    return this.linkedObject;
  }
  

//******************************************
public Font getFont() 
//******************************************
  {
    return font;
  }

//******************************************
public Color getColor() 
//******************************************
  {
return color;
  }

//******************************************
public String getValue() 
//******************************************
  {
    return value;
  }

//******************************************
public String getToolType() 
//******************************************
  {
    return toolType;
  }

}

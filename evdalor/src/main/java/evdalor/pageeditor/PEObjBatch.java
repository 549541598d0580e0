/*
 * Mutable holder for one page object's type, owner, padding, colour, border width, corner
 * coordinates and three mouse-event strings. set overwrites every field and returns this, so one
 * instance can be refilled; clone copies another batch into this one, sharing its master and Color
 * references.
 */
package evdalor.pageeditor;

import java.awt.Color;


public class PEObjBatch{
private int type;
private Object master;
private int padding;
private Color color;
private float borderWidth;
private int x0,y0,x1,y1;
private String onMouseClick;
private String onMouseOver;
private String onMouseOut;
public PEObjBatch set(int type,Object master, int padding, Color color,
                       float borderWidth, int x0, int y0, int x1, int y1,String onMouseClick, String onMouseOver, String onMouseOut){
this.type=type;
this.master=master;
this.padding=padding;
this.color=color;
this.borderWidth=borderWidth;
this.x0=x0;
this.y0=y0;
this.x1=x1;
this.y1=y1;
this.onMouseClick=onMouseClick;
this.onMouseOver=onMouseOver;
this.onMouseOut=onMouseOut;
return this;
}

/**
 * Despite the name, this copies into the receiver rather than creating an object, and it overloads
 * rather than overrides Object.clone.
 */
public void clone(PEObjBatch from){
type=from.type;
master=from.master;
padding=from.padding;
color=from.color;
borderWidth=from.borderWidth;
x0=from.x0;
y0=from.y0;
x1=from.x1;
y1=from.y1;
onMouseClick=from.onMouseClick;
onMouseOver=from.onMouseOver;
onMouseOut=from.onMouseOut;
}

int getType(){
return type;
}

Object getMaster(){
return master;
}

int getPadding(){
return padding;
}

Color getColor(){
return color;
}

float getBorderWidth(){
return borderWidth;
}

int getX0(){
return x0;
}

int getY0(){
return y0;
}

int getX1(){
return x1;
}

int getY1(){
return y1;
}

String getOnMouseClick(){
return onMouseClick;
}

String getOnMouseOver(){
return onMouseOver;
}

String getOnMouseOut(){
return onMouseOut;
}

}

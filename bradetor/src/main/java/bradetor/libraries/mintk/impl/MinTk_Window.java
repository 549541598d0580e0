/*
 * Declares a top-level window: a titled, resizable, movable component with Shadow_, plus six
 * window events. Each event has a name constant, a matching "on-" property name, a plain Node
 * setter/getter pair for its handler, and an external pair that takes and returns Node and may
 * throw. The external and plain methods come as parallel sets, one pair per event.
 */
package bradetor.libraries.mintk.impl;

import bradetor.Node;
import bradetor.libraries.mintk.impl.cap.Movable_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Shadow_;
import bradetor.libraries.mintk.impl.cap.Titled_;

public interface MinTk_Window extends MinTk_Component,Titled_,Resize_,Movable_,Shadow_
{
	
public final static String COMPONENT="WINDOW";

/**
 * Title text for an implementation to use when none is given.
 */
public final static String DEFAULT_MINTK_WINDOW_TITLE="Bradetor MinTk";


/**
 * These event names have no public modifier but are still public static final, as every interface
 * field is, so they are visible to any caller.
 */
final static String closed="CLOSED";

final static String opened="OPENED";

final static String activated="ACTIVATED";

final static String deactivated="DEACTIVATED";

final static String iconified="ICONIFIED";

final static String deiconified="DEICONIFIED";

/**
 * Each property name is "on-" followed by the matching event name, for example "on-" + closed
 * gives "on-CLOSED". Editing one event name without its P_on_ partner breaks that pairing.
 */
public final static String P_on_closed = "on-CLOSED";

public final static String P_on_opened = "on-OPENED";

public final static String P_on_activated = "on-ACTIVATED";

public final static String P_on_deactivated = "on-DEACTIVATED";

public final static String P_on_iconified = "on-ICONIFIED";

public final static String P_on_deiconified = "on-DEICONIFIED";


/**
 * Setters take a Node and return nothing, and do not throw. The external setters below return a
 * Node and may throw.
 */
public void set_on_closed(Node tree);
public Node get_on_closed();

public void set_on_opened(Node tree);
public Node get_on_opened();

public void set_on_activated(Node tree);
public Node get_on_activated();

public void set_on_deactivated(Node tree);
public Node get_on_deactivated();

public void set_on_iconified(Node tree);
public Node get_on_iconified();

public void set_on_deiconified(Node tree);
public Node get_on_deiconified();

/**
 * One external set/get pair per event, in the same order as the plain accessors above. A new event
 * needs a constant, a property name and both pairs.
 */
public Node external_set_on_closed(Node tree)throws Exception;
public Node external_get_on_closed(Node tree)throws Exception;

public Node external_set_on_opened(Node tree)throws Exception;
public Node external_get_on_opened(Node tree)throws Exception;

public Node external_set_on_activated(Node tree)throws Exception;
public Node external_get_on_activated(Node tree)throws Exception;

public Node external_set_on_deactivated(Node tree)throws Exception;
public Node external_get_on_deactivated(Node tree)throws Exception;

public Node external_set_on_iconified(Node tree)throws Exception;
public Node external_get_on_iconified(Node tree)throws Exception;

public Node external_set_on_deiconified(Node tree)throws Exception;
public Node external_get_on_deiconified(Node tree)throws Exception;


	
}

/*
 * Wraps a Swing text area as a scriptable widget for the interpreter's MinTk toolkit. Construction
 * turns on word wrapping, records the creating interpreter thread as the client, fixes an id and
 * captures that process's SELF value. Focus changes become event messages for that client, but
 * only when a handler Node has been set for them. Most geometry, colour, font, alignment and focus
 * properties delegate to static MinTk helpers that take this component. The external_* methods are
 * the script-facing entry points: each takes the call Node, checks its length with
 * isGoodArgsLength and reads any value from sub-node 1 onward.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.External;
import bradetor.externals.ExternalObject;
import bradetor.libraries.mintk.impl.MinTk_Component;
import bradetor.libraries.mintk.impl.MinTk_Text_Area;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

public class External_Text_Area extends JTextArea implements MinTk_Text_Area, ExternalObject {

	/**
	 * Any exception from jbInit is printed and swallowed, so the object is still built. If reading
	 * SELF fails, client and id are already set, _self stays null, and later focus events carry a
	 * null self.
	 */
	public External_Text_Area() {
		super();
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The order matters. Client, id and SELF are taken while the creating interpreter thread is
	 * current. set_id(get_id()) forces the lazy id to be generated now, so the serial number is
	 * fixed at construction rather than at first use.
	 */
	private void jbInit() throws Exception {
		this.setLineWrap(true);
		this.setTabSize(4);
		this.setWrapStyleWord(true);
		// The anonymous adapter only forwards to the private handlers below; Swing invokes it on
		// its event dispatch thread.
		this.addFocusListener(new FocusAdapter() {

			public void focusGained(FocusEvent e) {
				this_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				this_focusLost(e);
			}
		});

		// tell the component who is its parent process
		set_client(External.getCurrentInterpreterThreadName());
		// set an unique id for the object
		set_id(get_id());
		// keep a reference to the SELF variable of the current process
		set_self();
	}

	/**
	 * Sends nothing unless both a gained-focus handler and a client exist. The message carries the
	 * event name, this widget's id, the "TEXT-AREA" kind, the handler Node to run and the captured
	 * SELF.
	 */
	private void this_focusGained(FocusEvent e) {
		if (get_on_gained_focus() != null && get_client() != null)
			MinTk.sendEventMsg(
					get_client(),
					External_Event.create("GAINED-FOCUS", get_id(), "TEXT-AREA",
							get_on_gained_focus(), get_self()));
	}

	/**
	 * Same rule as focus gained: a missing lost-focus handler or client means the event is
	 * silently dropped.
	 */
	private void this_focusLost(FocusEvent e) {
		if (get_on_lost_focus() != null && get_client() != null)
			MinTk.sendEventMsg(get_client(),
					External_Event.create("LOST-FOCUS", get_id(), "TEXT-AREA",
							get_on_lost_focus(), get_self()));
	}

/**
 * Set once by the constructor through set_self; it is handed back unchanged with every focus
 * event.
 */
Node _self = null;
public void set_self () throws Exception {
    // Reads whatever SELF resolves to through External.getVar at call time, so calling it from
    // another process would capture that process's value instead.
    _self = External.getVar("SELF");
}

public Node get_self () {
    return _self;
}

/**
 * The name of the interpreter thread that receives this widget's event messages; null disables
 * focus events.
 */
String _client = null;
public void set_client (String _client) { this._client = _client; } 
public String get_client () { 
    return _client; 
} 

private String _id = null;
public void set_id (String _id) { this._id = _id; }
/**
 * The id is generated lazily and then kept. If MinTk.getSerialID returns 7, the id becomes
 * "TEXT-AREA-7" and every later call returns that same string until set_id replaces it.
 */
public String get_id () {
    if (_id == null)
    _id = "TEXT-AREA-" + MinTk.getSerialID();
    return _id;
    }
/**
 * Replaces the id with the string at sub-node 1, so later events use the new id; returns null, as
 * all the external setters here do.
 */
public Node external_set_id (Node _self) throws Exception {
    _self.isGoodArgsLength(true, 2);
    set_id(_self.getSubNode(1, 64).getString());
    return null;
}
public Node external_get_id(Node _self) throws Exception {
    _self.isGoodArgsLength(true, 1);
    return new Node(get_id());
}
/**
 * Redirects future focus events to the named thread; events already sent are unaffected.
 */
public Node external_set_client (Node _self) throws Exception {
    _self.isGoodArgsLength(true, 2);
    set_client(_self.getSubNode(1, 64).getString());
    return null;
}
public Node external_get_client(Node _self) throws Exception {
    _self.isGoodArgsLength(true, 1);
    return new Node(get_client());
}

private String _title = null;
public void set_title (String _title) { this._title = _title; }
/**
 * The fallback is stored, not recomputed. Once get_title has run with no title set, a later set_id
 * no longer changes the title.
 */
public String get_title () {
    if (_title == null) 
        _title = get_id();
    return _title;
    }
public Node external_set_title (Node _self) throws Exception {
    _self.isGoodArgsLength(true, 2);
    set_title(_self.getSubNode(1, 64).getString());
    return null;
}
public Node external_get_title(Node _self) throws Exception {
    _self.isGoodArgsLength(true, 1);
    return new Node(get_title());
}

/**
 * Replaces the whole contents; there is no append or insert path in this class.
 */
public void set_text(String text) {
	setText(text);
}

public String get_text() {
	return getText();
}

public Node external_set_text(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 2);
	set_text(_self.getSubNode(1, 64).getString());
	return null;
}

public Node external_get_text(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 1);
	return new Node(get_text());
}

/**
 * Size limits and colours are stored and read only through MinTk, so this class keeps no copy of
 * them.
 */
public void set_max_width(int max_width) {
	MinTk._set_max_width(this, max_width);
}

public int get_max_width() {
	return MinTk._get_max_width(this);
}

public Node external_set_max_width(Node arg) throws Exception {
	return MinTk._external_set_max_width(this, arg);
}

public Node external_get_max_width(Node arg) throws Exception {
	return MinTk._external_get_max_width(this, arg);
}

public void set_max_height(int max_height) {
	MinTk._set_max_height(this, max_height);
}

public int get_max_height() {
	return MinTk._get_max_height(this);
}

public Node external_set_max_height(Node arg) throws Exception {
	return MinTk._external_set_max_height(this, arg);
}

public Node external_get_max_height(Node arg) throws Exception {
	return MinTk._external_get_max_height(this, arg);
}

public void set_min_width(int min_width) {
	MinTk._set_min_width(this, min_width);
}

public int get_min_width() {
	return MinTk._get_min_width(this);
}

public Node external_set_min_width(Node arg) throws Exception {
	return MinTk._external_set_min_width(this, arg);
}

public Node external_get_min_width(Node arg) throws Exception {
	return MinTk._external_get_min_width(this, arg);
}

public void set_min_height(int min_height) {
	MinTk._set_min_height(this, min_height);
}

public int get_min_height() {
	return MinTk._get_min_height(this);
}

public Node external_set_min_height(Node arg) throws Exception {
	return MinTk._external_set_min_height(this, arg);
}

public Node external_get_min_height(Node arg) throws Exception {
	return MinTk._external_get_min_height(this, arg);
}

public void set_width(int width) {
	MinTk._set_width(this, width);
}

/**
 * Reads the component's current size directly instead of going through MinTk, unlike the setter.
 */
public int get_width() {
	return getSize().width;
}

public Node external_set_width(Node arg) throws Exception {
	return MinTk._external_set_width(this, arg);
}

public Node external_get_width(Node arg) throws Exception {
	return MinTk._external_get_width(this, arg);
}

public void set_height(int height) {
	MinTk._set_height(this, height);
}

public int get_height() {
	return getSize().height;
}

public Node external_set_height(Node arg) throws Exception {
	return MinTk._external_set_height(this, arg);
}

public Node external_get_height(Node arg) throws Exception {
	return MinTk._external_get_height(this, arg);
}

/**
 * Two separate calls, width first and then height, each going through MinTk.
 */
public void set_size(int width, int height) {
	this.set_width(width);
	this.set_height(height);
}

public Node external_set_size(Node arg) throws Exception {
	return MinTk._external_set_size(this, arg);
}

/**
 * Keeps the current vertical position by reading it back before moving, so only x changes.
 */
public void set_x(int x) {
	setLocation(x, get_y());
}

public int get_x() {
	return getLocation().x;
}

public Node external_set_x(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 2);
	// The number at sub-node 1 is cast to int, which discards any fractional part before the move.
	set_x((int) _self.getSubNode(1, 32).getNumber());
	return null;
}

public Node external_get_x(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 1);
	return new Node(get_x());
}

public void set_y(int y) {
	setLocation(get_x(), y);
}

public int get_y() {
	return getLocation().y;
}

public Node external_set_y(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 2);
	set_y((int) _self.getSubNode(1, 32).getNumber());
	return null;
}

public Node external_get_y(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 1);
	return new Node(get_y());
}

public void move_to(int x, int y) {
	setLocation(x, y);
}

/**
 * Needs two values, x at sub-node 1 and y at sub-node 2, and applies them in one setLocation call.
 */
public Node external_move_to(Node _self) throws Exception {
	_self.isGoodArgsLength(true, 3);
	int x = (int) _self.getSubNode(1, 32).getNumber();
	int y = (int) _self.getSubNode(2, 32).getNumber();
	this.move_to(x, y);
	return null;
}

/**
 * Only stored and returned here; nothing in this class sets it.
 */
private MinTk_Component _parent_component = null;
public void set_parent_component(MinTk_Component component) {
	_parent_component = component;
}

public MinTk_Component get_parent_component() {
	return _parent_component;
}

public void set_bg_color(Color color) {
	MinTk._set_bg_color(this, color);
}

public Color get_bg_color() {
	return MinTk._get_bg_color(this);
}

public Node external_set_bg_color(Node arg) throws Exception {
	return MinTk._external_set_bg_color(this, arg);
}

public Node external_get_bg_color(Node arg) throws Exception {
	return MinTk._external_get_bg_color(this, arg);
}

public void set_fg_color(Color color) {
	MinTk._set_fg_color(this, color);
}

public Color get_fg_color() {
	return MinTk._get_fg_color(this);
}

public Node external_set_fg_color(Node arg) throws Exception {
	return MinTk._external_set_fg_color(this, arg);
}

public Node external_get_fg_color(Node arg) throws Exception {
	return MinTk._external_get_fg_color(this, arg);
}

/**
 * Enabling and disabling, including the script forms below, all go through MinTk helpers.
 */
public void set_enabled(boolean status) {
	MinTk._set_enabled(this, status);
}

public boolean is_enabled() {
	return MinTk._is_enabled(this);
}

public Node external_enable(Node arg) throws Exception {
	return MinTk._external_enable(this, arg);
}

public Node external_disable(Node arg) throws Exception {
	return MinTk._external_disable(this, arg);
}

public Node external_is_enabled(Node arg) throws Exception {
	return MinTk._external_is_enabled(this, arg);
}

public void set_font(Font font) {
	MinTk._set_font(this, font);
}

public Font get_font() {
	return MinTk._get_font(this);
}

public Node external_set_font(Node arg) throws Exception {
	return MinTk._external_set_font(this, arg);
}

public Node external_get_font(Node arg) throws Exception {
	return MinTk._external_get_font(this, arg);
}

public void set_align(int alignement) {
	MinTk._set_align(this, alignement);
}

public int get_align() {
	return MinTk._get_align(this);
}

public Node external_set_align(Node arg) throws Exception {
	return MinTk._external_set_align(this, arg);
}

public Node external_get_align(Node arg) throws Exception {
	return MinTk._external_get_align(this, arg);
}

public void set_valign(int alignement) {
	MinTk._set_valign(this, alignement);
}

public int get_valign() {
	return MinTk._get_valign(this);
}

public Node external_set_valign(Node arg) throws Exception {
	return MinTk._external_set_valign(this, arg);
}

public Node external_get_valign(Node arg) throws Exception {
	return MinTk._external_get_valign(this, arg);
}

/**
 * Whether the area can take focus matters for the focus events above: without focus, no gained or
 * lost events fire.
 */
public void set_focus_enabled(boolean status) {
	MinTk._set_focus_enabled(this, status);
}

public boolean is_focus_enabled() {
	return MinTk._is_focus_enabled(this);
}

public Node external_enable_focus(Node arg) throws Exception {
	return MinTk._external_enable_focus(this, arg);
}

public Node external_disable_focus(Node arg) throws Exception {
	return MinTk._external_disable_focus(this, arg);
}

public Node external_is_focus_enabled(Node arg) throws Exception {
	return MinTk._external_is_focus_enabled(this, arg);
}

public void request_focus() {
	MinTk._request_focus(this);
}

public Node external_request_focus(Node arg) throws Exception {
	return MinTk._external_request_focus(this, arg);
}

/**
 * The Node to run when focus arrives; it is not called here but passed in the event message for
 * the client to execute.
 */
private Node action_on_gained_focus = null;

public void set_on_gained_focus(Node function) {
	action_on_gained_focus = function;
}

public Node get_on_gained_focus() {
	return action_on_gained_focus;
}

public Node external_set_on_gained_focus(Node arg) throws Exception {
	return MinTk._external_set_on_gained_focus(this, arg);
}

public Node external_get_on_gained_focus(Node arg) throws Exception {
	return MinTk._external_get_on_gained_focus(this, arg);
}

/**
 * Counterpart of the gained-focus handler; null means focus loss is not reported.
 */
private Node action_on_lost_focus = null;

public void set_on_lost_focus(Node function) {
	action_on_lost_focus = function;
}

public Node get_on_lost_focus() {
	return action_on_lost_focus;
}

public Node external_set_on_lost_focus(Node arg) throws Exception {
	return MinTk._external_set_on_lost_focus(this, arg);
}

public Node external_get_on_lost_focus(Node arg) throws Exception {
	return MinTk._external_get_on_lost_focus(this, arg);
}

/**
 * Always returns null, whatever bival is.
 */
public Object clone_my_self (Bivalence bival) { return null; }

}

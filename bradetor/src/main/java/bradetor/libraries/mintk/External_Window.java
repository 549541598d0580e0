/*
 * A MinTk top-level window for scripts. Like the other MinTk widgets it records the creating
 * interpreter thread as its client, fixes an id and captures SELF; each window event with a handler
 * set is posted to that client as an External_Event. A new window is hidden: unshadow shows it,
 * shadow hides it. Closing it disposes only this window.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.External;
import bradetor.externals.ExternalObject;
import bradetor.libraries.mintk.impl.MinTk_Window;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * A JFrame that also carries the script-side state: client thread name, id, SELF and six window
 * handlers.
 */
public class External_Window extends JFrame implements MinTk_Window, ExternalObject {

	public External_Window() {
		super(DEFAULT_MINTK_WINDOW_TITLE);
		try {
			// If setup fails, the trace is printed and the window still exists, but it may lack
			// its listener, client, id or SELF.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// Disposing, not hiding, is what makes Swing fire windowClosed, so on_closed is only
		// posted on a real close or dispose.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(400, 300);
		// Each callback reads its handler when the event fires, so a handler set after
		// construction applies to the next event of that kind.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				post(closed, get_on_closed());
			}

			public void windowOpened(WindowEvent e) {
				post(opened, get_on_opened());
			}

			public void windowActivated(WindowEvent e) {
				post(activated, get_on_activated());
			}

			public void windowDeactivated(WindowEvent e) {
				post(deactivated, get_on_deactivated());
			}

			public void windowIconified(WindowEvent e) {
				post(iconified, get_on_iconified());
			}

			public void windowDeiconified(WindowEvent e) {
				post(deiconified, get_on_deiconified());
			}
		});
		// tell the component who is its parent process
		set_client(External.getCurrentInterpreterThreadName());
		// set an unique id for the object
		set_id(get_id());
		// keep a reference to the SELF variable of the current process
		set_self();
	}

	/** Nothing is sent unless both a handler and a client exist. */
	private void post(String event, Node handler) {
		// The id and SELF are read at posting time. An id changed through external_set_id is
		// carried by later events, and events already queued keep the old id.
		if (handler != null && get_client() != null)
			MinTk.sendEventMsg(get_client(), External_Event.create(event, get_id(), COMPONENT, handler, get_self()));
	}

	/** Places the window in the middle of the screen. */
	public void centerThis() {
		// Centering uses the current size, so a later size change moves the window off centre.
		setLocationRelativeTo(null);
	}

	/**
	 * Filled once by jbInit and not refreshed, so every event carries the SELF seen when the
	 * window was built, which may be null.
	 */
	Node _self = null;
	public void set_self() throws Exception {
		_self = (Node) External.getVar("SELF");
	}

	public Node get_self() {
		return _self;
	}

	/**
	 * Events go to the interpreter thread with this name. Outside a script it stays null, and then
	 * no event is posted at all.
	 */
	String _client = null;
	public void set_client(String _client) { this._client = _client; }
	public String get_client() { return _client; }

	private String _id = null;
	public void set_id(String _id) { this._id = _id; }
	public String get_id() {
		// The first call draws a serial from MinTk and keeps it. jbInit calls this at
		// construction, so each window gets its id early. Calling set_id(null) makes the next call
		// draw a fresh serial.
		if (_id == null)
			_id = COMPONENT + "-" + MinTk.getSerialID();
		return _id;
	}

	public Node external_set_id(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 2);
		set_id(_self.getSubNode(1, 64).getString());
		return null;
	}

	public Node external_get_id(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 1);
		return new Node(get_id());
	}

	public Node external_set_client(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 2);
		// Changing the client sends later events to the thread with the new name, which only gets
		// them if it still runs.
		set_client(_self.getSubNode(1, 64).getString());
		return null;
	}

	public Node external_get_client(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 1);
		// The result may hold null when the window was built outside a script.
		return new Node(get_client());
	}

	public void set_title(String title) { setTitle(title); }
	public String get_title() { return getTitle(); }

	public Node external_set_title(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 2);
		set_title(_self.getSubNode(1, 64).getString());
		return null;
	}

	public Node external_get_title(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 1);
		return new Node(get_title());
	}

	// Size: the window's own size, checked against the limits as MinTk does for widgets
	public void set_width(int width) {
		// Goes through set_size with the current height, so the limits are widened as needed.
		set_size(width, get_height());
	}

	public int get_width() { return getSize().width; }

	public void set_height(int height) {
		set_size(get_width(), height);
	}

	public int get_height() { return getSize().height; }

	/**
	 * Limits are widened to contain the request rather than the request being clamped. For
	 * example, with a minimum width of 100, set_size(50, 200) first lowers the minimum width to 50
	 * and then sets 50 by 200.
	 */
	public void set_size(int width, int height) {
		if (width < get_min_width()) set_min_width(width);
		if (width > get_max_width()) set_max_width(width);
		if (height < get_min_height()) set_min_height(height);
		if (height > get_max_height()) set_max_height(height);
		// java.awt.Window.setSize enlarges a size below the minimum, so the minimum must already
		// be lowered here or the request would not take effect.
		setSize(width, height);
	}

	/**
	 * Argument checks and conversion are left to MinTk's shared helpers, which get this window as
	 * their target.
	 */
	public Node external_set_width(Node arg) throws Exception { return MinTk._external_set_width(this, arg); }
	public Node external_get_width(Node arg) throws Exception { return MinTk._external_get_width(this, arg); }
	public Node external_set_height(Node arg) throws Exception { return MinTk._external_set_height(this, arg); }
	public Node external_get_height(Node arg) throws Exception { return MinTk._external_get_height(this, arg); }
	public Node external_set_size(Node arg) throws Exception { return MinTk._external_set_size(this, arg); }

	/**
	 * Each limit setter reads the other dimension's current limit, so changing width never
	 * disturbs height and the reverse.
	 */
	public void set_max_width(int width) { setMaximumSize(new Dimension(width, get_max_height())); }
	public int get_max_width() { return getMaximumSize().width; }
	public void set_max_height(int height) { setMaximumSize(new Dimension(get_max_width(), height)); }
	public int get_max_height() { return getMaximumSize().height; }
	public void set_min_width(int width) { setMinimumSize(new Dimension(width, get_min_height())); }
	public int get_min_width() { return getMinimumSize().width; }
	public void set_min_height(int height) { setMinimumSize(new Dimension(get_min_width(), height)); }
	public int get_min_height() { return getMinimumSize().height; }

	public Node external_set_max_width(Node arg) throws Exception { return MinTk._external_set_max_width(this, arg); }
	public Node external_get_max_width(Node arg) throws Exception { return MinTk._external_get_max_width(this, arg); }
	public Node external_set_max_height(Node arg) throws Exception { return MinTk._external_set_max_height(this, arg); }
	public Node external_get_max_height(Node arg) throws Exception { return MinTk._external_get_max_height(this, arg); }
	public Node external_set_min_width(Node arg) throws Exception { return MinTk._external_set_min_width(this, arg); }
	public Node external_get_min_width(Node arg) throws Exception { return MinTk._external_get_min_width(this, arg); }
	public Node external_set_min_height(Node arg) throws Exception { return MinTk._external_set_min_height(this, arg); }
	public Node external_get_min_height(Node arg) throws Exception { return MinTk._external_get_min_height(this, arg); }

	/**
	 * Each single-axis setter keeps the other coordinate by reading the current location first.
	 */
	public void set_x(int x) { setLocation(x, get_y()); }
	public int get_x() { return getLocation().x; }
	public void set_y(int y) { setLocation(get_x(), y); }
	public int get_y() { return getLocation().y; }
	public void move_to(int x, int y) { setLocation(x, y); }

	public Node external_set_x(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 2);
		set_x((int) _self.getSubNode(1, 32).getNumber());
		return null;
	}

	public Node external_get_x(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 1);
		return new Node(get_x());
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

	public Node external_move_to(Node _self) throws Exception {
		// Both coordinates are required. A call with just one is rejected by the length check
		// before the window moves.
		_self.isGoodArgsLength(true, 3);
		move_to((int) _self.getSubNode(1, 32).getNumber(), (int) _self.getSubNode(2, 32).getNumber());
		return null;
	}

	/**
	 * Hiding does not dispose, so shadow never fires windowClosed. The window keeps its id, client
	 * and handlers and can be shown again with unshadow.
	 */
	public void shadow() { setVisible(false); }
	/**
	 * Showing for the first time fires windowOpened and, once focused, windowActivated, so their
	 * handlers should be set before this call.
	 */
	public void unshadow() { setVisible(true); }

	public Node external_shadow(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 1);
		shadow();
		return null;
	}

	public Node external_unshadow(Node _self) throws Exception {
		_self.isGoodArgsLength(true, 1);
		unshadow();
		return null;
	}

	// Window event handlers: a script nothing clears a handler, an unset one reads back as nothing
	private Node on_closed, on_opened, on_activated, on_deactivated, on_iconified, on_deiconified;

	/**
	 * These plain setters store the Node as given. Only the external setters pass it through
	 * translateNothing.
	 */
	public void set_on_closed(Node tree) { on_closed = tree; }
	public Node get_on_closed() { return on_closed; }
	public void set_on_opened(Node tree) { on_opened = tree; }
	public Node get_on_opened() { return on_opened; }
	public void set_on_activated(Node tree) { on_activated = tree; }
	public Node get_on_activated() { return on_activated; }
	public void set_on_deactivated(Node tree) { on_deactivated = tree; }
	public Node get_on_deactivated() { return on_deactivated; }
	public void set_on_iconified(Node tree) { on_iconified = tree; }
	public Node get_on_iconified() { return on_iconified; }
	public void set_on_deiconified(Node tree) { on_deiconified = tree; }
	public Node get_on_deiconified() { return on_deiconified; }

	/**
	 * Every external handler setter uses this one routine, so all six handlers accept and convert
	 * their argument the same way.
	 */
	private static Node handlerArg(Node tree) throws Exception {
		tree.isGoodArgsLength(true, 2);
		return MinTk.translateNothing(tree.getSubNode(1, 268410859));
	}

	/**
	 * The stored handler is converted back with translateNothing before a script sees it, and the
	 * call must carry nothing beyond the method.
	 */
	private static Node handlerOf(Node tree, Node handler) throws Exception {
		tree.isGoodArgsLength(true, 1);
		return MinTk.translateNothing(handler);
	}

	public Node external_set_on_closed(Node tree) throws Exception { set_on_closed(handlerArg(tree)); return null; }
	public Node external_get_on_closed(Node tree) throws Exception { return handlerOf(tree, on_closed); }
	public Node external_set_on_opened(Node tree) throws Exception { set_on_opened(handlerArg(tree)); return null; }
	public Node external_get_on_opened(Node tree) throws Exception { return handlerOf(tree, on_opened); }
	public Node external_set_on_activated(Node tree) throws Exception { set_on_activated(handlerArg(tree)); return null; }
	public Node external_get_on_activated(Node tree) throws Exception { return handlerOf(tree, on_activated); }
	public Node external_set_on_deactivated(Node tree) throws Exception { set_on_deactivated(handlerArg(tree)); return null; }
	public Node external_get_on_deactivated(Node tree) throws Exception { return handlerOf(tree, on_deactivated); }
	public Node external_set_on_iconified(Node tree) throws Exception { set_on_iconified(handlerArg(tree)); return null; }
	public Node external_get_on_iconified(Node tree) throws Exception { return handlerOf(tree, on_iconified); }
	public Node external_set_on_deiconified(Node tree) throws Exception { set_on_deiconified(handlerArg(tree)); return null; }
	public Node external_get_on_deiconified(Node tree) throws Exception { return handlerOf(tree, on_deiconified); }

	/**
	 * A script value copied from one holding this window keeps the same instance, so the copies
	 * share its id, client and handlers.
	 */
	public Object clone_my_self(Bivalence bival) {
		return null;
	}
}

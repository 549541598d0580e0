/*
 * One MinTk event as it is posted to the interpreter thread that created the widget: the event
 * name (e.g. "GAINED-FOCUS"), the widget's id and kind, the handler Node to run and the SELF value
 * captured when the widget was built.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.ExternalObject;

public class External_Event implements ExternalObject {

	private final String event;
	private final String id;
	private final String kind;
	private final Node handler;
	private final Node self;

	private External_Event(String event, String id, String kind, Node handler, Node self) {
		this.event = event;
		this.id = id;
		this.kind = kind;
		this.handler = handler;
		this.self = self;
	}

	public static External_Event create(String event, String id, String kind, Node handler, Node self) {
		return new External_Event(event, id, kind, handler, self);
	}

	public String get_event() {
		return event;
	}

	public String get_id() {
		return id;
	}

	public String get_kind() {
		return kind;
	}

	public Node get_handler() {
		return handler;
	}

	public Node get_self() {
		return self;
	}

	public Object clone_my_self(Bivalence bival) {
		return this;
	}
}

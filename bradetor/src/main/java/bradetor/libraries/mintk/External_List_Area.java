/*
 * A Swing list with several selectable rows that the interpreter can drive as an external object.
 * It keeps two parallel vectors: the values are shown as rows, and a selection is translated back
 * into the keys at the same indices. The constructor records the creating interpreter thread as
 * the client, a fixed id and the SELF node; focus changes are then sent to that client as events
 * carrying those values. Geometry, colours, font, alignment and focus settings go through MinTk's
 * static helpers on this component. The external_* methods check the argument count and read their
 * argument from element 1 of the node.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.External;
import bradetor.externals.ExternalObject;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;
import bradetor.libraries.mintk.impl.MinTk_Component;
import bradetor.libraries.mintk.impl.MinTk_List_Area;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class External_List_Area extends JList  implements MinTk_List_Area , ExternalObject{

	  /**
	   * Any exception from jbInit is printed, not rethrown, so construction always returns. If
	   * set_self fails, the client and id are already set but _self stays null.
	   */
	  public External_List_Area() {
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
	  }
	  private void jbInit() throws Exception
	  {
		  // Several rows may be selected by default; set_single_selectable can change this later.
		  this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		  this.addFocusListener(new FocusAdapter(){
			  public void focusGained(FocusEvent e){
				  this_focusGained(e);
			  }
			  public void focusLost(FocusEvent e){
				  this_focusLost(e);
			  }
		  });
		  // The client is the interpreter thread that builds the list, so focus events go back to
		  // that thread unless external_set_client changes it.
		  set_client(External.getCurrentInterpreterThreadName());
		  // Calling get_id forces the lazy serial id to be created now, so the id stays the same
		  // from construction onward.
		  set_id(get_id());
		  set_self();
	  }


		/**
		 * Nothing is sent unless both a handler node and a client name exist. A null handler
		 * therefore turns the event off.
		 */
		private void this_focusGained(FocusEvent e) {
			if((get_on_gained_focus()!=null)&&(get_client()!=null))
				MinTk.sendEventMsg(get_client(),External_Event.create("GAINED-FOCUS",this.get_id(),"LIST-AREA",this.get_on_gained_focus(),get_self()));
		}

		private void this_focusLost(FocusEvent e) {
			if((get_on_lost_focus()!=null)&&(get_client()!=null))
				MinTk.sendEventMsg(get_client(),External_Event.create("LOST-FOCUS",this.get_id(),"LIST-AREA",this.get_on_lost_focus(),get_self()));
		}
		


		/**
		 * Read once from the interpreter variable SELF at construction, and passed as the last
		 * field of every focus event.
		 */
		Node _self=null;
		public void set_self()throws Exception{
			_self = (Node)bradetor.externals.External.getVar("SELF");
		}

		public Node get_self(){
			return _self;
		}

		String _client=null;
		public void set_client(String c){
			_client = c;
		}
		public String get_client(){
			return _client;
		}

		private String _id=null;
		public void set_id(String i){
			_id = i;
		}
		public String get_id(){
			// Lazily numbered, for example "LIST-AREA-7". After set_id(null), the next call
			// creates a fresh serial id.
			if(_id==null)
				_id="LIST-AREA-"+MinTk.getSerialID();
			return _id;
		}

		public Node external_set_id(Node v) throws Exception{
			v.isGoodArgsLength(true, 2);
			set_id(v.getSubNode(1, 64).getString());
			return null;
		}
		public Node external_get_id(Node v) throws Exception{
			v.isGoodArgsLength(true, 1);
			return new Node(get_id());
		}

		public Node external_set_client(Node v) throws Exception{
			v.isGoodArgsLength(true, 2);
			set_client(v.getSubNode(1, 64).getString());
			return null;
		}
		public Node external_get_client(Node v) throws Exception{
			v.isGoodArgsLength(true, 1);
			return new Node(get_client());
		}


		// base implementation
		public void set_max_width(int w){
			// The size limits, colours, font, alignment and focus settings below store nothing in
			// this class; each MinTk helper reads or writes them on this component.
			MinTk._set_max_width(this,w);
		}
		public int get_max_width(){
			return MinTk._get_max_width(this);
		}
		public Node external_set_max_width(Node v) throws Exception{
			return MinTk._external_set_max_width(this,v);
		}
		public Node external_get_max_width(Node v) throws Exception{
			return MinTk._external_get_max_width(this,v);
		}

		public void set_max_height(int h){
			MinTk._set_max_height(this,h);
		}
		public int get_max_height(){
			return MinTk._get_max_height(this);
		}
		public Node external_set_max_height(Node v) throws Exception{
			return MinTk._external_set_max_height(this,v);
		}
		public Node external_get_max_height(Node v) throws Exception{
			return MinTk._external_get_max_height(this,v);
		}

		public void set_min_width(int w){
			MinTk._set_min_width(this,w);
		}
		public int get_min_width(){
			return MinTk._get_min_width(this);
		}
		public Node external_set_min_width(Node v) throws Exception{
			return MinTk._external_set_min_width(this,v);
		}
		public Node external_get_min_width(Node v) throws Exception{
			return MinTk._external_get_min_width(this,v);
		}

		public void set_min_height(int h){
			MinTk._set_min_height(this,h);
		}
		public int get_min_height(){
			return MinTk._get_min_height(this);
		}
		public Node external_set_min_height(Node v) throws Exception{
			return MinTk._external_set_min_height(this,v);
		}
		public Node external_get_min_height(Node v) throws Exception{
			return MinTk._external_get_min_height( this, v);
		}

		public void set_width(int w){
			MinTk._set_width(this,w);
		}
		public int get_width(){
			// Reads the component's current size directly rather than going through MinTk, so it
			// shows the laid-out width, not necessarily the last requested one.
			return super.getSize().width;
		}
		public Node external_set_width(Node v) throws Exception{
			return MinTk._external_set_width(this, v);
		}
		public Node external_get_width(Node v) throws Exception{
			return MinTk._external_get_width(this, v);
		}

		public void set_height(int h){
			MinTk._set_height(this,h);
		}
		public int get_height(){
			return super.getSize().height;
		}
		public Node external_set_height(Node v) throws Exception{
			return MinTk._external_set_height( this, v);
		}
		public Node external_get_height(Node v) throws Exception{
			return MinTk._external_get_height( this, v);
		}

		/**
		 * Width is applied before height, each through its own MinTk call.
		 */
		public void set_size(int w,int h){
			this.set_width(w);
			this.set_height(h);
		}
		public Node external_set_size(Node v) throws Exception{
			return MinTk._external_set_size(this, v);
		}

		public void set_x(int x){
			// The current y is read first, so only the horizontal position changes.
			super.setLocation(x,this.get_y());
		}
		public int get_x(){
			return super.getLocation().x;
		}
		public Node external_set_x(Node v) throws Exception{
			v.isGoodArgsLength(true, 2);
			// The number is cast to int, which truncates it: 12.7 becomes 12.
			set_x((int)v.getSubNode(1, 32).getNumber());
			return null;
		}
		public Node external_get_x(Node v) throws Exception{
			v.isGoodArgsLength(true, 1);
			return new Node(this.get_x());
		}

		public void set_y(int y){
			super.setLocation(get_x(),y);
		}
		public int get_y(){
			return super.getLocation().y;
		}
		public Node external_set_y(Node v) throws Exception{
			v.isGoodArgsLength(true, 2);
			set_y((int)v.getSubNode(1, 32).getNumber());
			return null;
		}
		public Node external_get_y(Node v) throws Exception{
			v.isGoodArgsLength(true, 1);
			return new Node(this.get_y());
		}

		public void move_to(int x,int y){
			super.setLocation(x,y);
		}
		public Node external_move_to(Node v) throws Exception{
			v.isGoodArgsLength(true, 3);
			int x = (int)v.getSubNode(1, 32).getNumber();
			int y = (int)v.getSubNode(2, 32).getNumber();
			this.move_to(x, y);
			return null;
		}


		/**
		 * Only stored here; this class does no layout with the parent.
		 */
		private MinTk_Component _parent_component = null;
		public void set_parent_component(MinTk_Component p){
			_parent_component = p;
		}
		public MinTk_Component get_parent_component(){
			return _parent_component;
		}

		public void set_bg_color(Color c){
			MinTk._set_bg_color(this, c);
		}
		public Color get_bg_color(){
			return MinTk._get_bg_color(this);
		}
		public Node external_set_bg_color(Node v) throws Exception{
			return MinTk._external_set_bg_color(this, v);
		}
		public Node external_get_bg_color(Node v) throws Exception{
			return MinTk._external_get_bg_color( this, v);
		}

		public void set_fg_color(Color c){
			MinTk._set_fg_color(this, c);
		}
		public Color get_fg_color(){
			return MinTk._get_fg_color(this);
		}
		public Node external_set_fg_color(Node v) throws Exception{
			return MinTk._external_set_fg_color(this, v);
		}
		public Node external_get_fg_color(Node v) throws Exception{
			return MinTk._external_get_fg_color( this, v);
		}


		public void set_enabled(boolean ward){
			MinTk._set_enabled(this,ward);
		}
		public boolean is_enabled(){
			return MinTk._is_enabled(this);
		}
		public Node external_enable(Node v) throws Exception{
			return  MinTk._external_enable(this, v);
		}
		public Node external_disable(Node v) throws Exception{
			return MinTk._external_disable(this, v);
		}
		public Node external_is_enabled(Node v) throws Exception{
			return MinTk._external_is_enabled(this, v);
		}


		public void set_font(Font f){
			MinTk._set_font(this, f);
		}
		public Font get_font(){
			return MinTk._get_font(this);
		}
		public Node external_set_font(Node v) throws Exception{
			return MinTk._external_set_font(this, v);
		}
		public Node external_get_font(Node v) throws Exception{
			return MinTk._external_get_font( this, v);
		}


		public void set_align(int a){
			MinTk._set_align(this, a);
		}
		public int get_align(){
			return MinTk._get_align(this);
		}
		public Node external_set_align(Node v) throws Exception{
			return MinTk._external_set_align(this, v);
		}
		public Node external_get_align(Node v) throws Exception{
			return MinTk._external_get_align( this, v);
		}


		public void set_valign(int a){
			MinTk._set_valign( this, a);
		}
		public int get_valign(){
			return MinTk._get_valign(this);
		}
		public Node external_set_valign(Node v) throws Exception{
			return MinTk._external_set_valign( this, v);
		}
		public Node external_get_valign(Node v) throws Exception{
			return MinTk._external_get_valign( this, v);
		}


		public void set_focus_enabled(boolean ward){
			MinTk._set_focus_enabled( this, ward);
		}
		public boolean is_focus_enabled(){
			return MinTk._is_focus_enabled(this);
		}
		public Node external_enable_focus(Node v) throws Exception{
			return MinTk._external_enable_focus( this, v);
		}
		public Node external_disable_focus(Node v) throws Exception{
			return MinTk._external_disable_focus( this, v);
		}
		public Node external_is_focus_enabled(Node v) throws Exception{
			return MinTk._external_is_focus_enabled( this, v);
		}
		public void request_focus(){
			MinTk._request_focus(this);
		}
		public Node external_request_focus(Node v) throws Exception{
			return MinTk._external_request_focus( this, v);
		}

		/**
		 * Handler given to the GAINED-FOCUS event; null means no event is sent.
		 */
		private Node action_on_gained_focus= null;
		public void set_on_gained_focus(Node v)
		{
			action_on_gained_focus = v;
		}
		public Node get_on_gained_focus(){
			return action_on_gained_focus;
		}
		public Node external_set_on_gained_focus(Node v) throws Exception{
			return MinTk._external_set_on_gained_focus( this, v);
		}
		public Node external_get_on_gained_focus(Node v) throws Exception{
			return MinTk._external_get_on_gained_focus( this, v);
		}

		private Node action_on_lost_focus= null;
		public void set_on_lost_focus(Node v){
			action_on_lost_focus = v;
		}
		public Node get_on_lost_focus(){
			return action_on_lost_focus;
		}
		public Node external_set_on_lost_focus(Node v) throws Exception{
			return MinTk._external_set_on_lost_focus( this, v);
		}
		public Node external_get_on_lost_focus(Node v) throws Exception{
			return MinTk._external_get_on_lost_focus(this, v);
		}

	  /**
	   * Row i shows _values[i] and stands for _keys[i]. Both vectors must have the same length for
	   * the selection and list lookups below to line up.
	   */
	  Vector _keys = new Vector();
	  Vector _values = new Vector();
	/**
	 * The vectors are kept as given rather than copied, so changes the caller makes later show up
	 * in get_keys and get_values.
	 */
	public void set_list(Vector keys,Vector values){
		_keys = keys;
		_values = values;
		this.setListData(_values);
	}
	public Vector get_keys(){
		return _keys;
	}
	public Vector get_values(){
		return _values;
	}
	public Vector get_selected_keys()throws InterpreterException{
		// When nothing is selected the array is empty, and null is returned instead of an empty
		// vector. Example: keys [a,b,c] with rows 0 and 2 selected gives [a,c].
		int[] founds = this.getSelectedIndices();
		if(founds==null || founds.length==0)
			return null;
		Vector res = new Vector();
		for(int i=0;i<founds.length;i++){
			res.addElement(_keys.elementAt(founds[i]));
		}
		return res;
	}
	/**
	 * A null or empty request clears the selection.
	 */
	public void set_selected_keys(Vector keys)throws InterpreterException{
		Vector indices = new Vector();
		if((keys==null)||(keys.size()==0)){
			this.clearSelection();
			return;
		}
		// The outer loop walks the list in row order and the inner loop searches the request.
		// Setting j to keys.size() stops the inner search at the first match, so each row is added
		// once even if the request repeats a key. Example: list keys [a,b,c] and request [c,x,a]
		// give indices [0,2]. Unknown keys are ignored as long as at least one key matches.
		for(int i=0;i<_keys.size();i++){
			for(int j=0;j<keys.size();j++){
				if(keys.elementAt(j).equals(_keys.elementAt(i))){
					indices.addElement(new Integer(i));
					j=keys.size();
				}
			}
		}
		// When nothing matches, the error is thrown before setSelectedIndices, so the current
		// selection is kept.
		if(indices.size()==0)
			throw new InterpreterException(StdErrors.Key_not_found);
		int[] inds = new int[indices.size()];
		for(int i=0;i<indices.size();i++){
			inds[i] = ((Integer)indices.elementAt(i)).intValue();
		}
		this.setSelectedIndices(inds);
	}

	/**
	 * Element 1 must be a list of pairs, and each pair's value passes requireNodeType before its
	 * string is taken. Every pair is checked before set_list runs, so a bad pair leaves the old
	 * list in place.
	 */
	public Node external_set_list(Node v) throws Exception{
		v.isGoodArgsLength(true,2);
		Node lnode = v.getSubNode(1,128);
		Vector keys = new Vector();
		Vector values = new Vector();
		for(int i=0;i<lnode.size();i++){
			Node inode = lnode.getSubNode(i,256);
			keys.addElement(Node.getPairKey(inode));
			Node vnode = Node.getPairValue(inode);
			vnode.requireNodeType(64);
			values.addElement(vnode.getString());
		}
		this.set_list(keys,values);
		// A new list always starts with its first key selected; an empty list clears the
		// selection. If several rows share the first key, all of them are selected.
		if(keys.size()>=1){
			Vector inds = new Vector();
			inds.addElement(keys.elementAt(0));
			this.set_selected_keys(inds);
		}else
			this.set_selected_keys(null);
		return null;
	}
	public Node external_get_list(Node v) throws Exception{
		v.isGoodArgsLength(true,1);
		Vector keys = this.get_keys();
		Vector values = this.get_values();
		Node lnode = Node.createEmptyList();
		for(int i=0;i<keys.size();i++){
			// Keys and values are cast back to String, matching what external_set_list stores.
			lnode.append(Node.createPair((String)keys.elementAt(i),new Node((String)values.elementAt(i))));
		}
		return lnode;
	}
	/**
	 * Each element of the argument list is read as a string key. An empty list clears the
	 * selection, and a list with no known key raises Key_not_found.
	 */
	public Node external_select_keys(Node v) throws Exception{
		v.isGoodArgsLength(true,2);
		Node kl = v.getSubNode(1,128);
		Vector inds = new Vector();
		for(int i=0;i<kl.size();i++){
			inds.addElement(kl.getSubNode(i,64).getString());
		}
		this.set_selected_keys(inds);
		return null;
	}
	public Node external_get_selected_keys(Node v) throws Exception{
		v.isGoodArgsLength(true,1);
		Vector kv = this.get_selected_keys();
		// No selection gives a "nothing" node rather than an empty list.
		if(kv==null)
			return Node.createNothing();
		Node lnode = Node.createEmptyList();
		for(int i=0;i<kv.size();i++){
			lnode.append(new Node((String)kv.elementAt(i)));
		}
		return lnode;
	}

	/**
	 * false restores the mode jbInit sets, which allows several separate ranges to be selected.
	 */
	public void set_single_selectable(boolean ward){
		if(ward)
			this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		else
			this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public boolean is_single_selectable(){
		return this.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION;
	}
	public Node external_set_single_selectable(Node v) throws Exception{
		v.isGoodArgsLength(true,2);
		this.set_single_selectable(bradetor.Node.isTrueEquivalent(v.getSubNode(1,268410859)));
		return null;
	}
	public Node external_is_single_selectable(Node v) throws Exception{
		v.isGoodArgsLength(true,1);
		// True is returned as -1.0 and false as 0.0.
		return new Node(this.is_single_selectable() ? -1.0 : 0.0);
	}

	public Object clone_my_self(Bivalence Exception){
		return null;
	}

}

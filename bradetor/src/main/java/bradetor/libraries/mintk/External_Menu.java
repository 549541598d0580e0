/*
 * A Swing menu that the interpreter can drive as an external object. Like the list area, it
 * records the client thread, an id and the SELF node at construction. Items given by the
 * interpreter are resolved as MinTk_Item instances and added to or removed from the menu as
 * JMenuItems. The visible title defaults to the id, and enabled state, font and colours are
 * delegated to MinTk.
 */
package bradetor.libraries.mintk;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.External;
import bradetor.externals.ExternalObject;
import bradetor.libraries.mintk.impl.MinTk_Component;
import bradetor.libraries.mintk.impl.MinTk_Item;
import bradetor.libraries.mintk.impl.MinTk_Menu;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class External_Menu extends JMenu implements ExternalObject, MinTk_Menu {
	/**
	 * Unlike the list area, a failure to read SELF is thrown out of the constructor. Calling
	 * get_id here fixes the serial id at creation.
	 */
	public External_Menu() throws Exception{
		set_client(External.getCurrentInterpreterThreadName());
		set_id(get_id());
		this.setText(this.get_title());
		set_self();
	}

	Node _self=null;
	public void set_self()throws Exception{
		_self = (Node)External.getVar("SELF");
	}
	
	public Node get_self(){
		return _self;
	}

	public void add(MinTk_Component comp){
		// The cast makes Java choose JMenu's own add(JMenuItem) rather than call this method
		// again. The component must therefore really be a JMenuItem.
		this.add((JMenuItem)comp);
	}
	public void remove(MinTk_Component comp){
		this.remove((JMenuItem)comp);
	}

	public Node external_add(Node v) throws Exception{
		v.isGoodArgsLength(true,2);
		// The argument at index 1 is resolved to an external MinTk_Item and then goes through the
		// cast in add(MinTk_Component).
		MinTk_Item item = (MinTk_Item)External.getArgExternalInstance(v,1, MinTk_Item.class);
		this.add(item);
		return null;
	}
	public Node external_remove(Node v) throws Exception{
		v.isGoodArgsLength(true,2);
		MinTk_Item item = (MinTk_Item)External.getArgExternalInstance(v,1, MinTk_Item.class);
		this.remove(item);
		return null;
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
		if(_id==null)
			_id="MENU-"+MinTk.getSerialID();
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

	private String _title=null;
	public void set_title(String title){
		_title = title;
		// The text shown comes from get_title, so a null title shows the id, for example "MENU-3".
		this.setText(this.get_title());
	}
	public String get_title(){
		// Once the id has been copied in as the title, later id changes no longer affect the
		// title.
		if(_title==null)
			_title = this.get_id();
		return _title;
	}
	public Node external_set_title(Node v) throws Exception{
		v.isGoodArgsLength(true,2);
		set_title(v.getSubNode(1,64).getString());
		return null;
	}
	public Node external_get_title(Node v) throws Exception{
		v.isGoodArgsLength(true,1);
		return new Node(get_title());
	}
	public Node external_add_separator(Node v) throws Exception{
		v.isGoodArgsLength(true,1);
		// The separator is appended after the items already added, so call order sets where it
		// appears.
		super.addSeparator();
		return null;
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

	public Object clone_my_self(Bivalence Exception){
		return null;
	}
}

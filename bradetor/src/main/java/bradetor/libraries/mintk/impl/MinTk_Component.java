/*
 * Base contract for the MinTk component types: an id, a client string and a self Node, each with
 * plain accessors and Node-taking external variants that may throw.
 */
package bradetor.libraries.mintk.impl;

import bradetor.Node;
import bradetor.libraries.mintk.impl.cap.OnEvents_;

public interface MinTk_Component extends OnEvents_{

	/**
	 * Each subinterface redeclares COMPONENT with its own tag, hiding this one for reads through
	 * that type.
	 */
	public static final String COMPONENT="COMPONENT";

	public void set_client(String s);
	public String get_client();
	
	public void set_id (String component_id);
	
	public String get_id();
	
	/**
	 * Takes no argument and may throw, unlike the plain setters.
	 */
	public void set_self()throws Exception;
	public Node get_self();
	
	public Node external_set_id(Node tree)throws Exception;
	public Node external_get_id(Node tree)throws Exception;
	
	public Node external_set_client(Node tree)throws Exception;
	public Node external_get_client(Node tree)throws Exception;

	
	
}

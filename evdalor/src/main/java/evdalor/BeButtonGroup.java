/*
 * Keeps a list of buttons so that select can mark one as selected and clear all the others.
 */
package evdalor;

import java.util.ArrayList;

import javax.swing.JButton;

public class BeButtonGroup {

	ArrayList array = new ArrayList();

	public BeButtonGroup() {
		super();
	}

	
	public void add(JButton button) {
		array.add(button);
	}

	/**
	 * Matches by identity; passing a button outside the group leaves every member deselected.
	 */
	public void select(JButton button) {
		JButton b;
		for (int i=0;i<array.size();i++) {
			b = (JButton)array.get(i);
			if (b==button) b.setSelected(true);
			else b.setSelected(false);
		}
	}
	
	
}

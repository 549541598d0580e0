/*
 * Holds a list of GlassButton objects and marks one as selected by giving it the
 * PZ.selectedGlassButton background and every other member PZ.unSelectedGlassButton, so selection
 * lives only in those colors.
 */
package evdalor;

import java.util.Vector;

public class GlassButtonGroup {

	Vector elements = new Vector();
	
	public GlassButtonGroup() {
		super();
	}

	public GlassButtonGroup(GlassButton[] gbArray) {
		super();
		for (int i = 0; i< gbArray.length;i++){
			add(gbArray[i]);
		}
	}
	
	public void add(GlassButton gb) {		
		elements.addElement(gb);	
	}

	/**
	 * If gb is not in the group, every member is set to unselected.
	 */
	public void select(GlassButton gb) {
		for (int i = 0; i < elements.size();i++){
			GlassButton tmp = (GlassButton)elements.elementAt(i);
			if (tmp == gb){
				tmp.setBackground(PZ.selectedGlassButton);
			}
			else {
				tmp.setBackground(PZ.unSelectedGlassButton);
			}
		}
	}
	
	public boolean isSelect(GlassButton gb) {
		boolean res = false;
		for (int i = 0; i < elements.size();i++){
			GlassButton tmp = (GlassButton)elements.elementAt(i);
			if (tmp == gb){
				// A member counts as selected only while its background equals
				// PZ.selectedGlassButton, so any later setBackground call clears it.
				if (tmp.getBackground().equals(PZ.selectedGlassButton)) {
					return true;
				}
			}
		}
		return res;
	}
		
}

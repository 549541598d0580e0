/*
 * Builds a joined pair of RoundButton arrows, previous and next, laid side by side with no gap,
 * each with an icon loaded from the ressources folder through PZ.iconURL and its own tooltip.
 * Clicks reach gotoPred_actionPerformed and gotoSucc_actionPerformed through small adapter
 * classes. Both handlers have empty bodies in this class, so a click does nothing unless a
 * subclass overrides them.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class GotoPanel extends JPanel {

	FlowLayout flowLayout2 = new FlowLayout();
	
	RoundButton gotoPred = new RoundButton();

	RoundButton gotoSucc = new RoundButton();
	public GotoPanel(String predIconFile,String predToolTip,String succIconFile,String succToolTip) {
		super();
		try{
			// jbInit runs first so the buttons exist and are laid out. If an icon lookup throws,
			// the exception is printed and the icon and tooltip steps after it are skipped.
			jbInit();	
			
			gotoPred.setIcon(new ImageIcon(PZ.iconURL("ressources/"+predIconFile)));
			gotoPred.setToolTipText(predToolTip);
			gotoSucc.setIcon(new ImageIcon(PZ.iconURL("ressources/"+succIconFile)));
			gotoSucc.setToolTipText(succToolTip);
		}
		catch(Exception e){
			e.printStackTrace();
		}	
	}

	private void jbInit() {
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		
		gotoPred.setMaximumSize(new Dimension(32, 26));
		gotoPred.setMinimumSize(new Dimension(32, 26));
		gotoPred.setPreferredSize(new Dimension(32, 26));
		
		// The left button is joined on its right and the right button on its left, so the two read
		// as one rounded control.
		gotoPred.setRightConnected(true);
		gotoPred.setRoundBorderDiameter(22);
		// Clicking the button does not pull keyboard focus to it.
		gotoPred.setRequestFocusEnabled(false);
		gotoPred.setVerifyInputWhenFocusTarget(false);
		gotoPred.setBackground(Color.white);
		gotoPred.setBorder(null);
		gotoPred.setBorderPainted(false);
		gotoPred.setContentAreaFilled(false);
		gotoPred.setOpaque(false);
		gotoPred.addActionListener(new GotoPanel_gotoPred_actionAdapter(this));
		gotoSucc.setMinimumSize(new Dimension(32, 26));
		gotoSucc.setPreferredSize(new Dimension(32, 26));
		gotoSucc.setRequestFocusEnabled(false);
		gotoSucc.setVerifyInputWhenFocusTarget(false);
		gotoSucc.setBackground(Color.white);
		gotoSucc.setBorder(null);
		gotoSucc.setMaximumSize(new Dimension(32, 26));
		gotoSucc.setBorderPainted(false);
		gotoSucc.setContentAreaFilled(false);
		gotoSucc.setOpaque(false);
		gotoSucc.setLeftConnected(true);
		gotoSucc.setRoundBorderDiameter(22);
		gotoSucc.addActionListener(new GotoPanel_gotoSucc_actionAdapter(this));
		this.setLayout(flowLayout2);
		this.setOpaque(false);
		this.add(gotoPred, null);
		this.add(gotoSucc, null);
	}
	/**
	 * Empty here, so overriding it in a subclass is the only way a click has an effect.
	 */
	public void gotoPred_actionPerformed(ActionEvent e) {
		
	}
	public void gotoSucc_actionPerformed(ActionEvent e) {
		
	}
	/**
	 * Forwards the click to the panel's handler, so an override of that handler in a subclass
	 * receives it.
	 */
	class GotoPanel_gotoPred_actionAdapter implements ActionListener {
		GotoPanel adaptee;
		GotoPanel_gotoPred_actionAdapter(GotoPanel adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.gotoPred_actionPerformed(e);
		}
	}
	class GotoPanel_gotoSucc_actionAdapter implements ActionListener {
		GotoPanel adaptee;
		GotoPanel_gotoSucc_actionAdapter(GotoPanel adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.gotoSucc_actionPerformed(e);
		}
	}
	
}

/*
 * Builds a panel that shows six page-layout and document templates as entries with an image and
 * text in a scrolling list, with a load button underneath. The six entries share one ButtonGroup,
 * so at most one is selected at a time, and the first starts out selected. A click on the button
 * goes through a private listener adapter to jButton1_actionPerformed. That method checks which
 * entry is selected and calls the matching do_ method. jbInit runs once from the constructor and
 * sizes the field components, sets their texts and icons, and assembles them.
 */
package evdalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NwO_Templates extends NwOPanelForge
{
	TitledBorder titledBorder1;

	TitleLabel jLabel1 = new TitleLabel();

	FlowLayout flowLayout1 = new FlowLayout();

	JScrollPane jScrollPane1 = new JScrollPane();

	GrowPanel jPanel1 = new GrowPanel();

	FlowLayout flowLayout2 = new FlowLayout();

	FlowLayout flowLayout3 = new FlowLayout();

	RoundButton jButton1 = new RoundButton();

	ButtonGroup buttonGroup1 = new ButtonGroup();

	/**
	 * Icons load when the object is created, from paths under ressources/templates resolved
	 * through PZ.iconURL, and jbInit sets each one on exactly one entry.
	 */
	ImageIcon ii_basic_patron = new ImageIcon(PZ.iconURL("ressources/templates/basic-patron.png"));

	ImageIcon ii_left_logo_patron = new ImageIcon(PZ.iconURL("ressources/templates/left-logo-patron.png"));

	ImageIcon ii_left_patron = new ImageIcon(PZ.iconURL("ressources/templates/left-patron.png"));

	ImageIcon ii_default_template = new ImageIcon(PZ.iconURL("ressources/templates/default-template.png"));

	ImageIcon ii_scala_blue_template = new ImageIcon(PZ.iconURL("ressources/templates/scala-blue-template.png"));

	ImageIcon ii_bluebuble_template = new ImageIcon(PZ.iconURL("ressources/templates/bluebuble-template.png"));

	SelectedEntryButton selectedEntryButton1 = new SelectedEntryButton();

	SelectedEntryButton selectedEntryButton2 = new SelectedEntryButton();

	SelectedEntryButton selectedEntryButton3 = new SelectedEntryButton();

	SelectedEntryButton selectedEntryButton4 = new SelectedEntryButton();

	SelectedEntryButton selectedEntryButton5 = new SelectedEntryButton();

	SelectedEntryButton selectedEntryButton6 = new SelectedEntryButton();

	/**
	 * Any exception from jbInit is only printed, so construction still succeeds and the panel may
	 * be left partly assembled.
	 */
	public NwO_Templates()
	{
		try
		{
			jbInit();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Sizes, texts and icons are set first. The components are then attached: the title, the
	 * scroll pane and the load button to this panel in that top-to-bottom order, and the six
	 * entries to the list panel.
	 */
	void jbInit() throws Exception
	{
		jLabel1.setMaximumSize(new Dimension(400, 24));
		jLabel1.setMinimumSize(new Dimension(400, 24));
		jLabel1.setPreferredSize(new Dimension(400, 24));
		jLabel1.setText("Modèles de documents et patrons de mise en page...");
		// At a 400-pixel width, each 400-wide child overflows FlowLayout's 390-pixel row (400 − 2
		// × 5 gap), so title, list and button each take their own row, separated by the 2-pixel
		// vertical gap set below.
		this.setLayout(flowLayout1);
		this.setMinimumSize(new Dimension(400, 400));
		this.setPreferredSize(new Dimension(400, 400));
		this.setSize(new Dimension(400, 585));
		flowLayout1.setVgap(2);
		// Keeping the vertical bar always visible means the viewport width does not change when
		// the list height does.
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setMinimumSize(new Dimension(400, 488));
		jScrollPane1.setPreferredSize(new Dimension(400, 488));
		jPanel1.setBackground(Color.white);
		jPanel1.setPreferredSize(new Dimension(380, 500));
		jPanel1.setLayout(flowLayout3);
		jButton1.setBackground(Color.white);
		jButton1.setMaximumSize(new Dimension(400, 22));
		jButton1.setMinimumSize(new Dimension(400, 22));
		jButton1.setPreferredSize(new Dimension(400, 22));
		jButton1.setText("Charger les paramètres du modèle sélectionné");
		jButton1.addActionListener(new NwO_Templates_jButton1_actionAdapter(this));
		selectedEntryButton2.setBorder(null);
		selectedEntryButton2.setMaximumSize(new Dimension(372, 96));
		selectedEntryButton2.setMinimumSize(new Dimension(372, 96));
		selectedEntryButton2.setPreferredSize(new Dimension(372, 96));
		selectedEntryButton2.setFocusPainted(false);
		selectedEntryButton2.setHorizontalAlignment(SwingConstants.LEFT);
		selectedEntryButton2.setIcon(ii_left_logo_patron);
		// Entry texts are HTML so Swing renders the bold title and the line breaks beside the
		// icon.
		selectedEntryButton2.setText("<html><p><b>Modèle de mise en page 'Grand logo à gauche':</b><br><br>Mise en page avec un logo plus grand situé à gauche et les intitulés de l'en-tête en haut à droite...</p></html>");
		// At the list panel's preferred width of 380, FlowLayout leaves 380 − 2 × 5 = 370 pixels
		// per row, so each 372-pixel entry sits on a row of its own.
		selectedEntryButton1.setMaximumSize(new Dimension(372, 96));
		selectedEntryButton1.setMinimumSize(new Dimension(372, 96));
		selectedEntryButton1.setPreferredSize(new Dimension(372, 96));
		selectedEntryButton1.setHorizontalAlignment(SwingConstants.LEFT);
		selectedEntryButton1.setIcon(ii_basic_patron);
		selectedEntryButton1.setSelected(true);
		selectedEntryButton1.setText("<html><p><b>Modèle de mise en page 'EvdaLor par défaut':</b><br><br>Mise en page de base par défaut du logiciel EvdaLor Express...</p></html>");
		selectedEntryButton3.setMaximumSize(new Dimension(372, 96));
		selectedEntryButton3.setMinimumSize(new Dimension(372, 96));
		selectedEntryButton3.setPreferredSize(new Dimension(372, 96));
		selectedEntryButton3.setHorizontalAlignment(SwingConstants.LEFT);
		selectedEntryButton3.setIcon(ii_left_patron);
		selectedEntryButton3.setText(
				"<html><p><b>Modèle de mise en page 'En-tête et pied de page à gauche':</b><br><br>Mise en page avec un logo plus grand et les intitulés de l'en-tête et du pied de page situés à gauche...</p></html>");
		selectedEntryButton4.setMaximumSize(new Dimension(372, 96));
		selectedEntryButton4.setMinimumSize(new Dimension(372, 96));
		selectedEntryButton4.setPreferredSize(new Dimension(372, 96));
		selectedEntryButton4.setHorizontalAlignment(SwingConstants.LEFT);
		selectedEntryButton4.setIcon(ii_default_template);
		selectedEntryButton4.setText(
				"<html><p><b>Modèle de document complet 'EvdaLor par défaut':</b><br><br>Mise en page, couleurs et logo par défaut des documents EvdaLor Express...</p></html>");
		selectedEntryButton5.setMaximumSize(new Dimension(372, 96));
		selectedEntryButton5.setMinimumSize(new Dimension(372, 96));
		selectedEntryButton5.setPreferredSize(new Dimension(372, 96));
		selectedEntryButton5.setHorizontalAlignment(SwingConstants.LEFT);
		selectedEntryButton5.setIcon(ii_scala_blue_template);
		selectedEntryButton5.setText(
				"<html><p><b>Modèle de document complet 'Scala Blue':</b><br><br>Mise en page, couleurs et logo du thème 'Scala Blue'...</p></html>");
		selectedEntryButton6.setMaximumSize(new Dimension(372, 96));
		selectedEntryButton6.setMinimumSize(new Dimension(372, 96));
		selectedEntryButton6.setPreferredSize(new Dimension(372, 96));
		selectedEntryButton6.setHorizontalAlignment(SwingConstants.LEFT);
		selectedEntryButton6.setIcon(ii_bluebuble_template);
		selectedEntryButton6.setText(
				"<html><p><b>Modèle de document complet 'Blue Bubles':</b><br><br>Mise en page, couleurs et logo du thème 'Blue Bubles'...</p></html>");
		flowLayout3.setVgap(4);
		this.add(jLabel1, null);
		this.add(jScrollPane1, null);
		// Adding to the viewport makes the list panel the scrolled view rather than a separate
		// child of the scroll pane.
		jScrollPane1.getViewport().add(jPanel1, null);
		this.add(jButton1);
		jPanel1.add(selectedEntryButton1);
		jPanel1.add(selectedEntryButton2);
		jPanel1.add(selectedEntryButton3);
		jPanel1.add(selectedEntryButton4);
		jPanel1.add(selectedEntryButton5);
		jPanel1.add(selectedEntryButton6);
		jPanel1.setJsMaster(jScrollPane1);
		// Button Group
		buttonGroup1.add(selectedEntryButton2);
		// ButtonGroup.add keeps a selected button as the selection only when the group has none
		// yet. Entry 2 joins first while unselected, so entry 1, selected in advance, becomes the
		// initial choice, and the unselected entries added after it leave that choice unchanged.
		buttonGroup1.add(selectedEntryButton1);
		buttonGroup1.add(selectedEntryButton3);
		buttonGroup1.add(selectedEntryButton4);
		buttonGroup1.add(selectedEntryButton5);
		buttonGroup1.add(selectedEntryButton6);
	}

	/**
	 * Tests entries 1 to 6 in order and calls only the handler of the first selected one. Because
	 * the group holds at most one selection, the order does not change the outcome, and when
	 * nothing is selected no handler runs.
	 */
	public void jButton1_actionPerformed(ActionEvent e)
	{
		if (selectedEntryButton1.isSelected())
		{
			do_EvdaLorBasicPatron();
		} else if (selectedEntryButton2.isSelected())
		{
			do_EvdaLorLeftLogoPatron();
		} else if (selectedEntryButton3.isSelected())
		{
			do_EvdaLorAllLeftPatron();
		} else if (selectedEntryButton4.isSelected())
		{
			do_EvdaLorTemplate();
		} else if (selectedEntryButton5.isSelected())
		{
			do_ScalaBlueTemplate();
		} else if (selectedEntryButton6.isSelected())
		{
			do_BlueBubleTemplate();
		}
	}

	public void do_EvdaLorBasicPatron()
	{
	}

	public void do_EvdaLorLeftLogoPatron()
	{
	}

	public void do_EvdaLorAllLeftPatron()
	{
	}

	public void do_EvdaLorTemplate()
	{
	}

	public void do_ScalaBlueTemplate()
	{
	}

	public void do_BlueBubleTemplate()
	{
	}

	/**
	 * Forwards the load button's ActionEvent unchanged to jButton1_actionPerformed on the panel it
	 * was given, which in jbInit is the enclosing instance.
	 */
	private class NwO_Templates_jButton1_actionAdapter implements ActionListener
	{
		private NwO_Templates adaptee;

		NwO_Templates_jButton1_actionAdapter(NwO_Templates adaptee)
		{
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			adaptee.jButton1_actionPerformed(e);
		}
	}

}

/*
 * A custom-painted JButton that draws one document row: an optional type icon, a bold title, an
 * orange alias badge, the client name and location, a large amount and up to four status icons.
 * Callers set each field through its setter, and each setter requests a repaint. paintComponent
 * lays everything out from the border insets and the current font. Swing's own content, border and
 * focus painting are switched off, so only this drawing appears, and every derived colour comes
 * from the background and foreground set by the caller. A disabled button paints nothing.
 */
package evdalor;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

public class DocumentListRendererButton extends JButton {

	Border border1;
	boolean selectedStatus = false;

	final static ImageIcon icoAlarm = new ImageIcon (PZ.iconURL ("ressources/model-rappel28.png"));
	final static ImageIcon icoPrinter = new ImageIcon (PZ.iconURL ("ressources/model-printer28.png"));

	final static ImageIcon icoPlanning = new ImageIcon (PZ.iconURL ("ressources/model-planning28.png"));

	final static ImageIcon icoModel = new ImageIcon (PZ.iconURL ("ressources/model-doc-models28.png"));
	
	DocumentListRendererButton() {
		super();
		jbInit();
	}

	void jbInit() {
		// The 4-pixel empty border supplies the insets that paintComponent uses as margins.
		border1 = BorderFactory.createEmptyBorder(4, 4, 4, 4);

		setBackground(Color.white);

		setBorder(border1);

		// With Swing's background, border and focus painting turned off, paintComponent is the
		// only thing that draws.
		setOpaque(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
	}

	public void setSelectedStatus(boolean sel) {
		selectedStatus = sel;
		repaint();
	}

	/**
	 * When set, the top line is drawn white-tinted instead of as the foreground-tinted separator;
	 * clearAll leaves this flag as it is.
	 */
	boolean firstButton = false;

	public void setFirstButton(boolean sel) {
		firstButton = sel;
		repaint();
	}

	/**
	 * When true, titles, name, location and amount are drawn at full foreground opacity. When
	 * false, the text uses alpha 192 and the amount uses alpha 128.
	 */
	boolean payStatus = false;

	public void setPayStatus(boolean sel) {
		payStatus = sel;
		repaint();
	}

	boolean modelStatus = false;

	public void setModelStatus(boolean sel) {
		modelStatus = sel;
		repaint();
	}


	boolean planningStatus = false;

	public void setPlanningStatus(boolean sel) {
		planningStatus = sel;
		repaint();
	}

	
	boolean alarmStatus = false;

	public void setAlarmStatus(boolean sel) {
		alarmStatus = sel;
		repaint();
	}

	boolean printStatus = false;

	public void setPrintStatus(boolean sel) {
		printStatus = sel;
		repaint();
	}

	String titreLeft = null;

	public void setTitreLeft(String titreLeft) {
		this.titreLeft = titreLeft;
		repaint();
	}

	String titreRight = null;

	public void setTitreRight(String titreRight) {
		this.titreRight = titreRight;
		repaint();
	}

	
	String denomination = null;
	String localite = null;
	
	public void setDenomination(String denomination) {
		// les retours chariot sont codés "{N}" dans la dénomination; on les remplace par un espace
		this.denomination = Options.replaceCSeq(denomination, "{N}", " ");
		repaint();
	}

	public void setLocalite(String localite) {
		this.localite = localite;
		repaint();
	}

	String montant = null;
	
	public void setMontant(String montant) {
		this.montant = montant;
		repaint();
	}
	
	/**
	 * Leaves firstButton, the colours and the enabled state unchanged; the last repaint comes on
	 * top of the ones each setter already requested.
	 */
	public void clearAll() {
		setSelectedStatus(false);
		setPayStatus(false);
		setAlarmStatus(false);
		setPrintStatus(false);
		setPlanningStatus(false);
		setIcon(null);
		setTitreLeft(null);
		setTitreRight(null);
		setDenomination(null);
		setLocalite(null);
		setMontant(null);
		setModelStatus(false);
		
		
		repaint();
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		PZ.compatibleGfx(g2);

		Color bg = getBackground(); // couleur du fond, change suivant
                                    // sélection
		Color fg = getForeground(); // couleur du texte

		Color fgAlarm = new Color (255, 0, 0);
		Color fgAlias = new Color (255, 128, 0);
		
		// Translucent variants of the text colour for separators and dimmed text; they are rebuilt
		// on each paint, so they follow setForeground.
		Color fg192 = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 192);
		Color fg128 = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 128);
		Color fg64 = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 64);
		Color fg32 = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 24);
		Color fg0 = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 00);

		Color bg64 = new Color(Color.white.getRed(), Color.white.getGreen(), Color.white.getBlue(), 64);

		// A disabled button paints nothing, not even its background, and because the button is not
		// opaque the cell shows whatever lies beneath it.
		if (isEnabled()) {

			if (selectedStatus) {
				// Selected rows get a vertical gradient from a brighter to a darker shade of the
				// background.
				Paint p = new GradientPaint(new Point(0, 0), bg.brighter(), new Point(0, getHeight()), bg.darker());
				g2.setPaint(p);
			} else {
				g2.setPaint(bg);
			};
			
			g2.fillRect(0, 0, getWidth(), getHeight());
			Insets insets = getBorder().getBorderInsets(this);
			
			int xo = insets.left;
			int yo = insets.top;

			// When an icon is set, the text starts 4 pixels to the right of it.
			if (getIcon() != null) {
				getIcon().paintIcon(this, g2, xo, yo);
				xo += getIcon().getIconWidth() + 4;
			}

			g2.setPaint(fg);
			if (!firstButton) {
				g2.setPaint(fg64);
				g2.drawLine(0, 0, getWidth(), 0);
			} else {
				g2.setPaint(bg64);
				g2.drawLine(0, 0, getWidth(), 0);
			}

			g2.setFont(g2.getFont().deriveFont(Font.BOLD));
			if (titreLeft != null) {
				if (payStatus) {
					g2.setPaint(fg);
				} else {
					g2.setPaint(fg192);
				}
				// The baseline is the top inset plus the font size, so the title sits just below
				// the top margin.
				g2.drawString(titreLeft, xo, yo + g2.getFont().getSize());
			}

			if (titreRight != null) {
				g2.setFont(g2.getFont().deriveFont(Font.BOLD));

				// calcul rapide
				int w = g2.getFontMetrics().stringWidth(titreRight);
				int h = g2.getFontMetrics().getHeight();

				g2.setPaint(fg32);

				// The badge is w+h wide and right-aligned to the inset. For example, a width of
				// 400, text width 60, height 16 and right inset 4 place it from x 320 to 396, with
				// the text starting at 328 after h/2 of padding. The faint copy drawn one pixel
				// lower serves as a shadow.
				g2.fillRoundRect(getWidth() - w - insets.right - h, yo, w + h, h, h,
						h);
				g2.setPaint(new GradientPaint(new Point(0, 0), fgAlias.brighter(), new Point(0,
						getHeight()), fgAlias.darker()));
				g2.fillRoundRect(getWidth() - w - insets.right - h, yo - 1, w + h, h, h,
						h);
				g2.setPaint(fg64);
				g2.drawRoundRect(getWidth() - w - insets.right - h, yo - 1, w + h, h, h,
						h);

				if (payStatus) {
					g2.setPaint(Color.white);
				} else {
					g2.setPaint(Color.white);
				}
				g2.drawString(titreRight, getWidth() - w - insets.right - h / 2, yo
						- 1 + g2.getFont().getSize());
			}

			// Moves below the title line; yo3 marks where the status-column separators begin.
			yo += g2.getFont().getSize()+4;
			
			int yo3 = yo+1;
			
			
			g2.setPaint(fg32);
			
			g2.drawLine(xo, yo, getWidth()-insets.right, yo);

			Paint p = new GradientPaint (new Point (getWidth()/2-32, 0), fg, new Point (getWidth()/2, 0), fg0);
			g2.setPaint(p);

			g2.setFont(g2.getFont().deriveFont(Font.PLAIN));
			if (payStatus) {
				g2.setPaint(fg);
			} else {
				g2.setPaint(fg192);
			}
			yo+=2;
			int yo2 = yo;
			// Name and location are indented 24 pixels past the icon edge, each on its own line.
			if (denomination != null) {
				g2.drawString(denomination, xo + 24, yo + g2.getFont().getSize());
			}
			
			yo+=g2.getFont().getSize() + 1;
			if (localite != null) {
				g2.drawString(localite, xo + 24, yo + g2.getFont().getSize());
			}
			
			// The amount is drawn bold at twice the current size, right-aligned, with its top
			// level with the name line. It is red only when payStatus and alarmStatus are both
			// set, and the font is restored afterwards.
			if (montant != null) {
				
				Font f = g2.getFont();
				int s = f.getSize();
				g2.setFont(new Font (f.getFontName(), Font.BOLD, s*2));
				
				if (payStatus) {
					if (alarmStatus) {
						g2.setPaint(fgAlarm);
					} else {
						g2.setPaint(fg);
					}
				} else {
					g2.setPaint(fg128);
				}
				
				int w = g2.getFontMetrics().stringWidth(montant);
				
				g2.drawString(montant, getWidth()-w-insets.right, yo2 + g2.getFont().getSize());

				g2.setFont(f);
			}

			g2.setPaint(fg32);
			
			// Three vertical separators start 4 pixels left of centre, and each next one lies one
			// icon width plus 8 pixels further right, framing the alarm and printer slots.
			int xo2 = getWidth()/2-4; 
			g2.drawLine(xo2, yo3, xo2, getHeight()-insets.bottom);

			xo2 += icoAlarm.getIconWidth()+8; 
			g2.drawLine(xo2, yo3, xo2, getHeight()-insets.bottom);

			xo2 += icoPrinter.getIconWidth()+8; 
			g2.drawLine(xo2, yo3, xo2, getHeight()-insets.bottom);


			// The model icon sits in the slot left of centre. Alarm, printer and planning follow
			// to the right in the same slots spaced by 8 pixels, and each is drawn only when its
			// flag is set.
			if (modelStatus) {
				icoModel.paintIcon(this, g2, getWidth()/2 - (icoModel.getIconWidth()+8), yo2);
			}
			if (alarmStatus) {
				icoAlarm.paintIcon(this, g2, getWidth()/2, yo2);
			}
			
			if (printStatus) {
				icoPrinter.paintIcon(this, g2, getWidth()/2 + (icoAlarm.getIconWidth()+8), yo2);
			}
			
			if (planningStatus) {
				icoPlanning.paintIcon(this, g2, getWidth()/2 + (icoAlarm.getIconWidth()+8) + (icoPrinter.getIconWidth()+8), yo2);
			}
			

		}
	}
}

/*
 * Applies text attribute values to one wrapped component: size, empty border, colors, font family,
 * size and style, an icon loaded from a URL, and text position. The component is fixed at
 * construction. The size, border, color and font setters cast it to JComponent and throw if it is
 * null. The icon and position setters act only on a label, button, check box or radio button, and
 * do nothing for any other type. Static helpers convert colors and boolean flags.
 */
package evdalor.exthtml;

import evdalor.html.HtmlBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class Objectize {
    Object component=null;

    public Objectize() {
    }

    public Objectize(Object comp) {
        component=comp;
    }

    public static Color stringToColor(String co)
    {
        return HtmlBase.decodeColor(co);
    }

    /**
     * getRGB includes the alpha byte and toHexString drops leading zeros, so opaque red gives
     * "#ffff0000".
     */
    public static String colorToString(Color co)
    {
        String res="#"+Integer.toHexString(co.getRGB());
        return res;
    }

    /**
     * Only the height changes, and the current preferred width is kept. Setting preferred, minimum
     * and maximum to one size pins it for layouts that honor them. Text that is not a number
     * throws NumberFormatException.
     */
    public void setCompHeight(String height)
    {
        JComponent comp=(JComponent) component;
        Dimension d=new Dimension(comp.getPreferredSize().width,Integer.parseInt(height));
        comp.setPreferredSize(d);
        comp.setMinimumSize(d);
        comp.setMaximumSize(d);
    }

    /**
     * Mirror of setCompHeight: the parsed width replaces the current width, and the preferred
     * height is kept.
     */
    public void setCompWidth(String width)
    {
        JComponent comp=(JComponent) component;
        Dimension d=new Dimension(Integer.parseInt(width),comp.getPreferredSize().height);
        comp.setPreferredSize(d);
        comp.setMinimumSize(d);
        comp.setMaximumSize(d);
    }

    /**
     * A null value gives a zero-width border. Otherwise the number becomes the empty inset on all
     * four sides, replacing any border already set.
     */
    public void setCompBorder(String border)
    {
        JComponent comp=(JComponent) component;
        int w=(border!=null ? Integer.parseInt(border): 0);
        comp.setBorder(BorderFactory.createEmptyBorder(w,w,w,w));
    }

    public void setCompBgColor(String color)
    {
        JComponent comp=(JComponent) component;
        comp.setBackground(Objectize.stringToColor(color));
    }

    public void setCompFgColor(String color)
    {
        JComponent comp=(JComponent) component;
        comp.setForeground(Objectize.stringToColor(color));
    }

    /**
     * Only the family name changes, and the style and size come from the current font.
     */
    public void setCompFont(String font)
    {
        JComponent comp=(JComponent) component;
        Font f=comp.getFont();
        comp.setFont(new Font(font,f.getStyle(),f.getSize()));
    }

    /**
     * Keeps the current font's name and style and uses the parsed size.
     */
    public void setCompFontSize(String fontSize)
    {
        JComponent comp=(JComponent) component;
        Font f=comp.getFont();
        comp.setFont(new Font(f.getFontName(),f.getStyle(),Integer.parseInt(fontSize)));
    }

    /**
     * Matching is case-insensitive and by substring, so "bold italic" gives BOLD+ITALIC. Any other
     * text gives PLAIN. Family and size are kept.
     */
    public void setCompFontStyle(String fontStyle)
    {
        JComponent comp=(JComponent) component;
        int style=Font.PLAIN;
        String fs=fontStyle.toUpperCase();
        if (fs.indexOf("BOLD")>=0)
                style=style+Font.BOLD;
        if (fs.indexOf("ITALIC")>=0)
                style=style+Font.ITALIC;
        Font f=comp.getFont();
        comp.setFont(new Font(f.getFamily(),style,f.getSize()));
    }

    public void setCompImage(String baseURL, String filename)
    {
        Object comp=component;
        try
        {
        ImageIcon ico=new ImageIcon(new java.net.URL(baseURL+filename));
        if (comp instanceof javax.swing.JLabel)
             ((javax.swing.JLabel)comp).setIcon(ico);
        else if (comp instanceof javax.swing.JButton)
             ((javax.swing.JButton)comp).setIcon(ico);
        else if (comp instanceof javax.swing.JCheckBox)
             ((javax.swing.JCheckBox)comp).setIcon(ico);
        else if (comp instanceof javax.swing.JRadioButton)
             ((javax.swing.JRadioButton)comp).setIcon(ico);
        }
        catch (Exception excep)
        {
                excep.printStackTrace();
        }
    }

    /**
     * The default is CENTER. TOP is tested after BOTTOM, so a value containing both ends up TOP.
     */
    public void setCompTextVAlign(String align)
    {
        Object comp=component;
        int s=SwingConstants.CENTER;
        String fs=align.toUpperCase();
        if (fs.indexOf("BOTTOM")>=0)
                s=SwingConstants.BOTTOM;
        if (fs.indexOf("TOP")>=0)
                s=SwingConstants.TOP;
        if (comp instanceof javax.swing.JLabel)
             ((javax.swing.JLabel)comp).setVerticalTextPosition(s);
        else if (comp instanceof javax.swing.JButton)
             ((javax.swing.JButton)comp).setVerticalTextPosition(s);
        else if (comp instanceof javax.swing.JCheckBox)
             ((javax.swing.JCheckBox)comp).setVerticalTextPosition(s);
        else if (comp instanceof javax.swing.JRadioButton)
             ((javax.swing.JRadioButton)comp).setVerticalTextPosition(s);
    }

    /**
     * This sets where the text sits relative to the icon. RIGHT is tested after LEFT, so it wins
     * when both appear, and anything else stays CENTER.
     */
    public void setCompTextHAlign(String align)
    {
        Object comp=component;
        int s=SwingConstants.CENTER;
        String fs=align.toUpperCase();
        if (fs.indexOf("LEFT")>=0)
                s=SwingConstants.LEFT;
        if (fs.indexOf("RIGHT")>=0)
                s=SwingConstants.RIGHT;
        if (comp instanceof javax.swing.JLabel)
             ((javax.swing.JLabel)comp).setHorizontalTextPosition(s);
        else if (comp instanceof javax.swing.JButton)
             ((javax.swing.JButton)comp).setHorizontalTextPosition(s);
        else if (comp instanceof javax.swing.JCheckBox)
             ((javax.swing.JCheckBox)comp).setHorizontalTextPosition(s);
        else if (comp instanceof javax.swing.JRadioButton)
             ((javax.swing.JRadioButton)comp).setHorizontalTextPosition(s);
    }
    /**
     * "true", "on" and "1" in any case give true. Null and every other value, such as "yes", give
     * false.
     */
    public static boolean booleanValueOf(String bvalue)
    {
        if (bvalue!=null)
                 return (bvalue.equalsIgnoreCase("TRUE") || bvalue.equalsIgnoreCase("ON") || bvalue.equalsIgnoreCase("1") );
        else
                 return false;
    }
}

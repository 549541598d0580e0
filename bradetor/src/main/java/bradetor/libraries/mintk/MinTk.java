/*
 * Connects script calls to Swing widgets for the MinTk toolkit. Each _external_ method checks the
 * length of the incoming call node, turns its arguments into Java values and calls the matching
 * capability method on the widget; the plain helpers give the Swing-level work behind those
 * capability methods. Every capability interface (Size_, Resize_, Focus_, Align_ and the rest) is
 * cast to JComponent or a Swing subclass, so an implementer that is not such a component fails
 * with ClassCastException. Booleans go back to scripts as -1.0 for true and 0.0 for false. Handler
 * nodes pass through translateNothing, so scripts see nothing where Java holds null.
 */
package bradetor.libraries.mintk;

import bradetor.Node;
import bradetor.externals.External;
import bradetor.interpreter.ExternalTK;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;
import bradetor.libraries.mintk.impl.MinTk_Color;
import bradetor.libraries.mintk.impl.MinTk_Font;
import bradetor.libraries.mintk.impl.cap.Align_;
import bradetor.libraries.mintk.impl.cap.BgFgColor_;
import bradetor.libraries.mintk.impl.cap.EnableDisable_;
import bradetor.libraries.mintk.impl.cap.Focus_;
import bradetor.libraries.mintk.impl.cap.Font_;
import bradetor.libraries.mintk.impl.cap.OnAction_;
import bradetor.libraries.mintk.impl.cap.OnFocus_;
import bradetor.libraries.mintk.impl.cap.Resize_;
import bradetor.libraries.mintk.impl.cap.Size_;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class MinTk {
    public final static String UNKNOWN = "UNKNOWN";

    /**
     * One counter shared by every caller in the process; it only grows and is never reset.
     */
    private static int serialID = 0;
    public static int getSerialID() {
        // Pre-increment, so the first call returns 1 and 0 is never handed out.
        return ++serialID;
    }

    public static Node getDefault_on_action() {
        return Node.createNothing();
    }

    /**
     * Wraps the event in a script object tagged with the External_Event class name and posts it to
     * the named client.
     */
    public static void sendEventMsg(String client, External_Event event) {
        try {
            Node msg = ExternalTK.createVObject_External(null, External_Event.class.getName(), event);
            External.sendMSG_ext2int(client, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // null becomes nothing, nothing becomes null
    public static final Node translateNothing(Node from) {
        // Java null becomes a script nothing, and a script nothing becomes Java null; any other
        // node is returned unchanged. Applying it twice brings a node back to its first form.
        if (from == null)
            return Node.createNothing();
        if (from.isVNothing())
            return null;
        return from;
    }

    /**
     * Clamps value into [min, max], for example inLimits(15, 0, 10) gives 10 and inLimits(-3, 0,
     * 10) gives 0.
     */
    public static int inLimits(int value, int min, int max) {
        int clamped = value;
        if (clamped > max)
            clamped = max;
        // The min test runs last, so when min > max it wins: inLimits(5, 8, 3) gives 8.
        if (clamped < min)
            clamped = min;
        return clamped;
    }

    //-----------------------------------------------------------------------
    // Size functions
    //-----------------------------------------------------------------------
    // set_width =============================================================
    protected static void _set_width(Size_ myself, int width) {
        // For resizable widgets the bounds are widened to take in the new width first, so it never
        // lies outside them. Example: min width 50, width 30 makes min width 30; the max is left
        // alone.
        if (myself instanceof Resize_) {
            if (width < ((Resize_)myself).get_min_width())
                ((Resize_)myself).set_min_width(width);
            if (width > ((Resize_)myself).get_max_width())
                ((Resize_)myself).set_max_width(width);
        }
        ((JComponent)myself).setPreferredSize(new Dimension(width, myself.get_height()));
        ((JComponent)myself).setSize(width, myself.get_height());
    }
    protected static Node _external_set_width(Size_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        // Any fraction is dropped by the int cast, so 120.9 becomes 120.
        myself.set_width((int)node.getSubNode(1, 32).getNumber());
        return null;
    }
    // get_width =============================================================
    protected static Node _external_get_width(Size_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        return new Node(myself.get_width());
    }
    // set_height ============================================================
    protected static void _set_height(Size_ myself, int height) {
        // Same bound widening as _set_width, applied to heights.
        if (myself instanceof Resize_) {
            if (height < ((Resize_)myself).get_min_height())
                ((Resize_)myself).set_min_height(height);
            if (height > ((Resize_)myself).get_max_height())
                ((Resize_)myself).set_max_height(height);
        }
        ((JComponent)myself).setPreferredSize(new Dimension(myself.get_width(), height));
        ((JComponent)myself).setSize(myself.get_width(), height);
    }
    protected static Node _external_set_height(Size_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        myself.set_height((int)node.getSubNode(1, 32).getNumber());
        return null;
    }
    // get_height ============================================================
    protected static Node _external_get_height(Size_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        return new Node(myself.get_height());
    }
    /**
     * Takes width then height, so the call node needs exactly three elements.
     */
    protected static Node _external_set_size(Size_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 3);
        int w = (int)node.getSubNode(1, 32).getNumber();
        int h = (int)node.getSubNode(2, 32).getNumber();
        myself.set_size(w, h);
        return null;
    }

    //-----------------------------------------------------------------------
    // Dimensions
    //-----------------------------------------------------------------------
    // set_max_width ==========================================================
    protected static void _set_max_width(Resize_ myself, int max_width) {
        ((JComponent)myself).setMaximumSize(new Dimension(max_width, myself.get_max_height()));
    }
    // get_max_width ==========================================================
    protected static int _get_max_width(JComponent myself) {
        // Reads the width back from getMaximumSize. _set_max_width keeps the current max height
        // through get_max_height, so changing one max dimension leaves the other as it was.
        return myself.getMaximumSize().width;
    }
    protected static Node _external_set_max_width(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        myself.set_max_width((int)node.getSubNode(1, 32).getNumber());
        return null;
    }
    protected static Node _external_get_max_width(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        return new Node(myself.get_max_width());
    }
    // set_max_height =========================================================
    protected static void _set_max_height(Resize_ myself, int max_height) {
        ((JComponent)myself).setMaximumSize(new Dimension(myself.get_max_width(), max_height));
    }
    // get_max_height =========================================================
    protected static int _get_max_height(JComponent myself) {
        // Height half of the maximum size; _set_max_height keeps the max width in the same way.
        return myself.getMaximumSize().height;
    }
    protected static Node _external_set_max_height(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        myself.set_max_height((int)node.getSubNode(1, 32).getNumber());
        return null;
    }
    protected static Node _external_get_max_height(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        return new Node(myself.get_max_height());
    }
    // set_min_width ==========================================================
    protected static void _set_min_width(Resize_ myself, int min_width) {
        ((JComponent)myself).setMinimumSize(new Dimension(min_width, myself.get_min_height()));
    }
    // get_min_width ==========================================================
    protected static int _get_min_width(JComponent myself) {
        // Minimum-size counterpart; _set_min_width keeps the current min height.
        return myself.getMinimumSize().width;
    }
    protected static Node _external_set_min_width(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        myself.set_min_width((int)node.getSubNode(1, 32).getNumber());
        return null;
    }
    protected static Node _external_get_min_width(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        return new Node(myself.get_min_width());
    }
    // set_min_height =========================================================
    protected static void _set_min_height(Resize_ myself, int min_height) {
        ((JComponent)myself).setMinimumSize(new Dimension(myself.get_min_width(), min_height));
    }
    // get_min_height =========================================================
    protected static int _get_min_height(JComponent myself) {
        // Min height read back from getMinimumSize; _set_min_height keeps the current min width.
        return myself.getMinimumSize().height;
    }
    protected static Node _external_set_min_height(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        myself.set_min_height((int)node.getSubNode(1, 32).getNumber());
        return null;
    }
    protected static Node _external_get_min_height(Resize_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        return new Node(myself.get_min_height());
    }

    //-----------------------------------------------------------------------
    // Focus related
    //-----------------------------------------------------------------------
    // set_focus_enabled ======================================================
    protected static void _set_focus_enabled(Focus_ myself, boolean status) {
        // Only buttons are handled, through setFocusPainted. Any other widget only prints a notice
        // and nothing changes.
        if (myself instanceof AbstractButton)
            ((AbstractButton)myself).setFocusPainted(status);
        else
            System.out.println("MinTk.set_focus_enabled non géré...");
    }
    protected static boolean _is_focus_enabled(Focus_ myself) {
        if (myself instanceof AbstractButton)
            return ((AbstractButton)myself).isFocusPainted();
        // Widgets that are not buttons always report false.
        System.out.println("MinTk.is_focus_enabled non géré...");
        return false;
    }
    protected static Node _external_enable_focus(Focus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        myself.set_focus_enabled(true);
        return null;
    }
    protected static Node _external_disable_focus(Focus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        myself.set_focus_enabled(false);
        return null;
    }
    protected static Node _external_is_focus_enabled(Focus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        // True is returned as -1.0 and false as 0.0.
        return new Node(myself.is_focus_enabled()?-1.0:0.0);
    }
    // request_focus ==========================================================
    protected static void _request_focus(Focus_ myself) {
        ((JComponent)myself).requestFocus();
    }
    protected static Node _external_request_focus(Focus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        myself.request_focus();
        return null;
    }

    //-----------------------------------------------------------------------
    // Align related
    //-----------------------------------------------------------------------
    // set_align ==============================================================
    protected static void _set_align(Align_ myself, int alignement) {
        // The values used here match the Swing constants CENTER 0, LEFT 2 and RIGHT 4. For buttons
        // bits 2 and 4 are cleared and the new value is OR-ed in. Example: a current value of 2
        // with RIGHT gives (2 & ~6) | 4 = 4. Labels take the new value as it is.
        if (myself instanceof AbstractButton) {
            AbstractButton item = (AbstractButton)myself;
            int mask = item.getHorizontalAlignment() & ~6;
            item.setHorizontalAlignment(mask | alignement);
        }
        else
        if (myself instanceof JLabel) {
            JLabel item = (JLabel)myself;
            item.setHorizontalAlignment(alignement);
        }
        else
            System.out.println("MinTk.set_align non géré...");
    }
    // get_align ==============================================================
    protected static int _get_align(Align_ myself) {
        // Keeps only bits 2 and 4 of the horizontal alignment, giving 0, 2, 4 or 6.
        if (myself instanceof AbstractButton) {
            AbstractButton item = (AbstractButton)myself;
            return item.getHorizontalAlignment() & 6;
        }
        if (myself instanceof JLabel) {
            JLabel item = (JLabel)myself;
            return item.getHorizontalAlignment() & 6;
        }
        System.out.println("MinTk.get_align non géré...");
        return 0;
    }
    /**
     * The argument is matched without regard to case, so "left" and "Left" both work. Any other
     * word raises Invalid_parameter before the widget is touched.
     */
    protected static Node _external_set_align(Align_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        String align = node.getSubNode(1, 64).getString().toUpperCase();
        if (align.equals("LEFT"))
            myself.set_align(2);
        else
        if (align.equals("CENTER"))
            myself.set_align(0);
        else
        if (align.equals("RIGHT"))
            myself.set_align(4);
        else
            throw new InterpreterException(StdErrors.Invalid_parameter);
        return null;
    }
    protected static Node _external_get_align(Align_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        // Reverse of _external_set_align. Any masked value other than 0, 2 or 4 (6 is the one
        // left) raises Internal_error.
        switch (myself.get_align()) {
            case 0:
                return new Node("CENTER");
            case 2:
                return new Node("LEFT");
            case 4:
                return new Node("RIGHT");
        }
        throw new InterpreterException(StdErrors.Internal_error);
    }
    protected static void _set_valign(Align_ myself, int alignement) {
        // Vertical form of _set_align with mask 3, matching TOP 1, CENTER 0 and BOTTOM 3. Example:
        // current 3 with TOP gives (3 & ~3) | 1 = 1.
        if (myself instanceof AbstractButton) {
            AbstractButton item = (AbstractButton)myself;
            int mask = item.getVerticalAlignment() & ~3;
            item.setVerticalAlignment(mask | alignement);
        }
        else
        if (myself instanceof JLabel) {
            JLabel item = (JLabel)myself;
            int mask = item.getVerticalAlignment() & ~3;
            item.setVerticalAlignment(mask | alignement);
        }
        else
            System.out.println("MinTk.set_valign non géré...");
    }
    // get_valign ==============================================================
    protected static int _get_valign(Align_ myself) {
        // Keeps the low two bits, so the result is 0 to 3; 2 has no name in _external_get_valign.
        if (myself instanceof AbstractButton) {
            AbstractButton item = (AbstractButton)myself;
            return item.getVerticalAlignment() & 3;
        }
        if (myself instanceof JLabel) {
            JLabel item = (JLabel)myself;
            return item.getVerticalAlignment() & 3;
        }
        System.out.println("MinTk.get_valign non géré...");
        return 0;
    }
    protected static Node _external_set_valign(Align_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        String align = node.getSubNode(1, 64).getString().toUpperCase();
        // Matched without regard to case like the horizontal version, with MIDDLE mapping to 0.
        // Unknown words raise Invalid_parameter.
        if (align.equals("TOP"))
            myself.set_valign(1);
        else
        if (align.equals("MIDDLE"))
            myself.set_valign(0);
        else
        if (align.equals("BOTTOM"))
            myself.set_valign(3);
        else
            throw new InterpreterException(StdErrors.Invalid_parameter);
        return null;
    }
    protected static Node _external_get_valign(Align_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        // A masked value of 2 matches no case and ends in Internal_error.
        switch (myself.get_valign()) {
            case 1:
                return new Node("TOP");
            case 0:
                return new Node("MIDDLE");
            case 3:
                return new Node("BOTTOM");
        }
        throw new InterpreterException(StdErrors.Internal_error);
    }

    //-----------------------------------------------------------------------
    // Enablers related
    //-----------------------------------------------------------------------
    // set_enabled ============================================================
    protected static void _set_enabled(EnableDisable_ myself, boolean status) {
        ((JComponent)myself).setEnabled(status);
    }
    protected static boolean _is_enabled(EnableDisable_ myself) {
        // Reads the Swing enabled flag directly from the component.
        return ((JComponent)myself).isEnabled();
    }
    protected static Node _external_enable(EnableDisable_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        myself.set_enabled(true);
        return null;
    }
    protected static Node _external_disable(EnableDisable_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        myself.set_enabled(false);
        return null;
    }
    protected static Node _external_is_enabled(EnableDisable_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        // Reported with the same -1.0 and 0.0 encoding as focus.
        return new Node(myself.is_enabled()?-1.0:0.0);
    }

    //-----------------------------------------------------------------------
    // Colors related
    //-----------------------------------------------------------------------
    // set_bg_color ===========================================================
    protected static void _set_bg_color(BgFgColor_ myself, Color color) {
        ((JComponent)myself).setBackground(color);
    }
    protected static Color _get_bg_color(BgFgColor_ myself) {
        return ((JComponent)myself).getBackground();
    }
    protected static Node _external_set_bg_color(BgFgColor_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        // Accepts three forms: a MinTk_Color object, a number, or a string that node2VNumber turns
        // into a number. Numbers are masked to the low 24 bits, so alpha is dropped and the colour
        // is opaque. Example: 0x12FF0000 becomes 0xFF0000, pure red.
        Node refel = node.elementAt(1);
        if (refel.isVObject()) {
            MinTk_Color item =
            (MinTk_Color)External.getArgExternalInstance(
              node,
              1,
              MinTk_Color.class
            );
            myself.set_bg_color(item.get_color());
        } else
        if (refel.isVNumber()) {
            /* The double -> integer cast could removed decimals if any. */
            myself.set_bg_color(new Color((int)refel.getNumber() & 0xFFFFFF));
        } else
        if (refel.isVString()) {
            /* Hexa color encoding */
            myself.set_bg_color(new Color((int)Node.node2VNumber(refel).getNumber() & 0xFFFFFF));
        } else
            refel.requireNodeType(608);
        // Any other argument type goes only to requireNodeType, and no colour is set in that
        // branch.
        return null;
    }
    protected static Node _external_get_bg_color(BgFgColor_ myself, Node node) throws Exception {
        // getRGB packs alpha into the top byte, so the value handed to External_Color can carry
        // alpha bits that the setter strips.
        return External_Color.createNewVObject(myself.get_bg_color().getRGB());
    }
    protected static void _set_fg_color(BgFgColor_ myself, Color color) {
        ((JComponent)myself).setForeground(color);
    }
    protected static Color _get_fg_color(BgFgColor_ myself) {
        return ((JComponent)myself).getForeground();
    }
    protected static Node _external_set_fg_color(BgFgColor_ myself, Node node) throws Exception {
        // Same three accepted forms and the same 24-bit masking as the background setter.
        node.isGoodArgsLength(true, 2);
        Node refel = node.elementAt(1);
        if (refel.isVObject()) {
            MinTk_Color item =
            (MinTk_Color)External.getArgExternalInstance(
              node,
              1,
              MinTk_Color.class
            );
            myself.set_fg_color(item.get_color());
        } else
        if (refel.isVNumber()) {
            /* The double -> integer cast could removed decimals if any. */
            myself.set_fg_color(new Color((int)refel.getNumber() & 0xFFFFFF));
        } else
        if (refel.isVString()) {
            /* Hexa color encoding */
            myself.set_fg_color(new Color((int)Node.node2VNumber(refel).getNumber() & 0xFFFFFF));
        } else
            refel.requireNodeType(608);
        return null;
    }
    protected static Node _external_get_fg_color(BgFgColor_ myself, Node node) throws Exception {
        // Foreground read-back, carrying alpha bits like the background getter.
        return External_Color.createNewVObject(myself.get_fg_color().getRGB());
    }

    //-----------------------------------------------------------------------
    // Font related
    //-----------------------------------------------------------------------
    protected static void _set_font(Font_ myself, Font font) {
        ((JComponent)myself).setFont(font);
    }
    protected static Font _get_font(Font_ myself) {
        return ((JComponent)myself).getFont();
    }
    protected static Node _external_set_font(Font_ myself, Node node) throws Exception {
        // There is no argument-count check here. Any length other than 2 falls to the default
        // branch, so a call with no argument resets the font.
        switch (node.size()) {
            case 2:
                // The type check runs before the object test. A non-object argument that passes it
                // falls through to the default font.
                node.elementAt(1).requireNodeType(576);
                if (node.elementAt(1).isVObject()) {
                    MinTk_Font item =
                    (MinTk_Font)External.getArgExternalInstance(
                      node,
                      1,
                      MinTk_Font.class
                    );
                    myself.set_font(item.get_font());
                    break;
                }
            // otherwise falls through to the default font
            default:
                // A fresh External_Font supplies the default font each time.
                External_Font eFont = new External_Font();
                myself.set_font(eFont.get_font());
                break;
        }
        return null;
    }
    protected static Node _external_get_font(Font_ myself, Node node) throws Exception {
        return External_Font.createNewVObject(myself.get_font());
    }

    //-----------------------------------------------------------------------
    // On_action related
    //-----------------------------------------------------------------------
    protected static Node _external_set_on_action(OnAction_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        // A script nothing is stored as null, which clears the handler.
        myself.set_on_action(translateNothing(node.getSubNode(1, 268410859)));
        return null;
    }
    protected static Node _external_get_on_action(OnAction_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        Node action = myself.get_on_action();
        // A null handler goes back to scripts as nothing.
        return translateNothing(action);
    }

    //-----------------------------------------------------------------------
    // Focus related
    //-----------------------------------------------------------------------
    protected static Node _external_set_on_gained_focus(OnFocus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        // Same null and nothing mapping as on_action, kept apart for focus gained and focus lost.
        myself.set_on_gained_focus(translateNothing(node.getSubNode(1, 268410859)));
        return null;
    }

    protected static Node _external_get_on_gained_focus(OnFocus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        Node action = myself.get_on_gained_focus();
        // Reports an unset gained-focus handler as nothing.
        return translateNothing(action);
    }

    protected static Node _external_set_on_lost_focus(OnFocus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 2);
        // Stores the lost-focus handler with the same mapping.
        myself.set_on_lost_focus(translateNothing(node.getSubNode(1, 268410859)));
        return null;
    }
    protected static Node _external_get_on_lost_focus(OnFocus_ myself, Node node) throws Exception {
        node.isGoodArgsLength(true, 1);
        Node action = myself.get_on_lost_focus();
        // Reports an unset lost-focus handler as nothing.
        return translateNothing(action);
    }

    // Converts the name 'iconName' to an SWING icon type.
    public final static int defaultIconType(String iconName) {
        // Any unrecognised name, including an empty one, ends as INFORMATION_MESSAGE.
        int res = JOptionPane.INFORMATION_MESSAGE;
        // Upper-casing and trimming let " warning " match WARNING. A null name throws
        // NullPointerException here.
        String iNAME = iconName.toUpperCase().trim();
        if (iNAME.equals("QUESTION"))
            res = JOptionPane.QUESTION_MESSAGE;
        else if (iNAME.equals("WARNING"))
            res = JOptionPane.WARNING_MESSAGE;
        else if (iNAME.equals("ERROR"))
            res = JOptionPane.ERROR_MESSAGE;
        else
            // Info by default
            res = JOptionPane.INFORMATION_MESSAGE;
        return res;
    }
}

/*
 * Shows a short informational message as HTML beside an information icon, optionally inside a
 * yellow box, with optional one-pixel grey lines on any side. Callers set the text with setMessage
 * and then call commit, which starts a half-second Swing timer. Each tick calls refresh, which
 * rebuilds the page only when the message differs from the last one rendered and otherwise stops
 * the timer. setMessage, commit and refresh synchronize on a private lock object.
 */
package evdalor.ui;

import evdalor.ExtHTMLBuilder;
import evdalor.exthtml.ExtHTMLPane;
import evdalor.html.HtmlGen;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Timer;

public class SmallAssist extends ExtHTMLPane
{

    Action timedAction = new AbstractAction()
    {
        public void actionPerformed(ActionEvent e)
        {
            refresh();
        }
    };
    /**
     * Fires timedAction every 500 ms while running; refresh stops it once a tick finds nothing
     * new, so it runs only from commit until the first unchanged tick.
     */
    private Timer refreshTimer = new Timer(500, timedAction);

    public SmallAssist()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit()
    {
        setVerticalShadow(false);
        setBaseURL(ExtHTMLBuilder.myBaseURL());
    }

    private static final Color c1 = new Color(0x60,0x60,0x60);
    /**
     * Draws each enabled line after the HTML content so it sits on top; _setBorders_ reserves the
     * one-pixel inset each line occupies.
     */
    public void paintComponent(Graphics g)
    {
        Graphics2D g2=(Graphics2D)g;
        super.paintComponent(g);
        if (topBorder)
        {
            g2.setPaint(c1);
            g2.drawLine(0, 0, getWidth() - 1, 0);
        }
        if (bottomBorder)
        {
            g2.setPaint(c1);
            g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
        }
        if (leftBorder)
        {
            g2.setPaint(c1);
            g2.drawLine(0, 0, 0, getHeight() - 1);
        }
        if (rightBorder)
        {
            g2.setPaint(c1);
            g2.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    public void refresh()
    {
        synchronized (sync)
        {
            // True when exactly one of message and old_message is null, or both are set and
            // differ. Example: at start message is "" and old_message is null, so the first
            // refresh renders and sets old_message to ""; the next tick finds them equal and stops
            // the timer.
            boolean forcerefresh = ((old_message==null && message!=null) ||
                (old_message!=null && message==null) ||
                (message!=null && !message.equals(old_message)) );
            if (forcerefresh)
            {
                String s =
                    "<html><head><link href=\"exthtml/"+
                    (yellowBox?"smallassist.css":"smallassist2.css")+
                    "\" rel=\"stylesheet\" type=\"text/css\"></head><body>";
                s += giveAdvice();
                s += "</body></html>";
                setBaseURL(ExtHTMLBuilder.myBaseURL());
                setText(s);
                old_message = message;
            }
            else
            if (refreshTimer.isRunning())
                refreshTimer.stop();
        }
    }

    private Object sync = new Object();
    private String message = "";
    private String old_message = null;
    private boolean yellowBox = false;
    private boolean topBorder = false;
    private boolean bottomBorder = false;
    private boolean leftBorder = false;
    private boolean rightBorder = false;

    /**
     * Gives an empty string for a null or empty message, and wraps in a yellow box only when there
     * is content, so an empty message yields an empty body.
     */
    private String giveAdvice()
    {
        String r = "";
        if (message != null && message.length() > 0)
            r = HtmlGen.leftIconedBox("exthtml/dialog-information22.png", message);
        if (r.length() > 0 && yellowBox)
            return HtmlGen.yellowbox(r);
        return r;
    }

    /**
     * Only stores the text; nothing is shown until commit starts the timer and a tick calls
     * refresh.
     */
    public void setMessage(String message)
    {
        synchronized(sync)
        {
            this.message = message;
        }
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Starts the timer only if it is idle, so several commits before the next tick lead to a
     * single re-render.
     */
    public void commit()
    {
        synchronized(sync)
        {            
            if (!refreshTimer.isRunning())
                refreshTimer.start();
        }
    }

    /**
     * Reserves one pixel on each side that has a line, keeping HTML content from being drawn under
     * the lines painted in paintComponent.
     */
    private void _setBorders_()
    {
        setBorder(BorderFactory.createEmptyBorder(topBorder ? 1 : 0,
            leftBorder ? 1 : 0,
            bottomBorder ? 1 : 0,
            rightBorder ? 1 : 0));
    }

    public void setTopBorder(boolean topBorder)
    {
        this.topBorder = topBorder;
        _setBorders_();
        repaint();
    }

    public boolean isTopBorder()
    {
        return topBorder;
    }

    public void setBottomBorder(boolean bottomBorder)
    {
        this.bottomBorder = bottomBorder;
        _setBorders_();
        repaint();
    }

    public boolean isBottomBorder()
    {
        return bottomBorder;
    }

    public void setLeftBorder(boolean leftBorder)
    {
        this.leftBorder = leftBorder;
        _setBorders_();
        repaint();
    }

    public boolean isLeftBorder()
    {
        return leftBorder;
    }

    public void setRightBorder(boolean rightBorder)
    {
        this.rightBorder = rightBorder;
        _setBorders_();
        repaint();
    }

    public boolean isRightBorder()
    {
        return rightBorder;
    }
}

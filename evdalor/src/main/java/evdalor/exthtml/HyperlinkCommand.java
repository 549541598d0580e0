/*
 * Splits a link string into a command and optional query arguments. For example, "open?id=5&x"
 * gives command "open" with id=5 and x="". Getters and setters expose both parts, and toString
 * joins them with a colon.
 */
package evdalor.exthtml;

import java.util.Properties;

public class HyperlinkCommand {
    String command = null;
    Properties arguments = null;

    public HyperlinkCommand() {
    }

    /**
     * Only the first '?' switches to argument mode, and any later '?' stays in the argument text.
     * A null source throws when its length is read.
     */
    public HyperlinkCommand(String source) {
        String com = "";
        String args = "";
        boolean inArg = false;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if ((c == '?') && (!inArg)) {
                inArg = true;
            } else {
                if (!inArg) {
                    com += c;
                } else {
                    args += c;
                }
            }
        }
        command = com;
        // With no '?', or nothing after it, arguments stays null rather than becoming an empty
        // Properties.
        if (args.length() > 0) {
            String[] sarg = args.split("&");
            if (sarg.length > 0) {
                Properties prop = new Properties();
                for (int i = 0; i < sarg.length; i++) {
                    // For "a=b=c", only "b" is stored for "a". An empty segment, as in "a&&b",
                    // stores an empty key. A repeated key keeps its last value.
                    String[] expr = sarg[i].split("=");
                    if (expr.length == 1)
                        prop.setProperty(expr[0], "");
                    else
                        if (expr.length >= 2)
                            prop.setProperty(expr[0], expr[1]);
                }
                arguments = prop;
            }
        }
    }

    public String toString() {
        String res = "null";
        if (command != null)
            res = command;
        res += ":";
        if (arguments != null)
            res += arguments.toString();
        return res;
    }


    public Properties getArguments() {
        return arguments;
    }

    public void setArguments(Properties arguments) {
        this.arguments = arguments;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}

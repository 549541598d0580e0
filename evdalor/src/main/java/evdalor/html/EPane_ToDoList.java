/*
 * Renders an editable task list from one stored property and applies the edits sent back by its
 * links. The list lives in the widget property alltasks as newline-joined lines, each a status
 * flag, a tab and a description, where flag 1 marks a selected task. generateExtHTML draws one row
 * per line with a SELECT toggle, a MODIF click target and, for selected tasks only, a REMOVE link,
 * plus a final ADD row. delegate reads alltasks again, changes one line by index or appends a
 * line, and stores the whole string back, so indexes follow the line order of the last render.
 */
package evdalor.html;

public class EPane_ToDoList implements evdalor.html.Generable
{
    // attributes
    //
    private String myId = null;


    // ctor
    //
    public EPane_ToDoList(String MyId)
    {
        myId = MyId;
    }


    // -----------------------------------------------------------------------
    //                           I M P L E M E N T S
    // -----------------------------------------------------------------------

    // generateExtHTML
    //
    public String generateExtHTML(String id, java.util.Hashtable variables)
    {
        if (!evdalor.html.HWidget.getWidget(myId).getProperties().get(evdalor.html.HWidget.PROPS_VISIBLE, true))
        {
            variables.put(id+":title", "");
            return "";
        }

        boolean icontent = true;
        String section = null;
        String titre = "Liste de t\u00e2ches...";
        icontent = !evdalor.html.HWidget.getWidget(myId).getProperties().get(evdalor.html.HWidget.PROPS_MINIMIZED, false);
        if (icontent)
        {
            String alltasks = evdalor.html.HWidget.getWidget(myId).getProperties().get("alltasks", "");
            // An empty property yields no task array rather than one blank task, so a fresh list
            // shows only the add row.
            String[] task = alltasks.length() > 0 ? alltasks.split("\n") : null;

            // Now build the HTML table
            //
            int cnt = 0;

            // loops over all tasks and build HTML table
            //
            String table = "<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">";
            if (task != null)
            {
                for (int i = 0; i < task.length; i++)
                {
                    // The padding guarantees at least two fields even for a line without a tab,
                    // and its trailing space keeps split from dropping the padded fields. Example:
                    // a line "0", tab, "Buy milk" gives flag 0 and "Buy milk" with a trailing
                    // space; a line abc gives flag "abc " (not 1) and a blank description shown as
                    // ???.
                    String[] task_fields = (task[i]+" \t \t \t \t \t ").split("\t"); 

                    // Insert a line for the current task number 'i'
                    //
                    cnt++;
                    // Each row's links carry this widget's id, a verb and the row index i, which
                    // delegate uses to find the same line. Only flag exactly 1 shows the selected
                    // image and the remove link; other rows get a filler of the same size.
                    table += "<tr>"
                        + "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+evdalor.html.HtmlGen.altBackground(i)+"\"><a href=\"!@ "+myId+" SELECT "+i+"\">"+evdalor.html.HtmlGen._img_(task_fields[0].equals("1") ? "selected22.png" : "unselected22.png")+"</a></td>"
                        + "<td onmouseclick=\"@ "+myId+" MODIF "+i+"\" align=\"left\" valign=\"middle\" width=\"94%\" style=\""+evdalor.html.HtmlGen.altBackground(i)+"\">"+evdalor.html.HtmlDoc.checkBodyText_esc(task_fields[1].trim().length() == 0 ? "???" : task_fields[1])+"</td>"
                        + (task_fields[0].equals("1") ? "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+evdalor.html.HtmlGen.altBackground(i)+"\"><a href=\"!@ "+myId+" REMOVE "+i+"\">"+evdalor.html.HtmlGen._img_("remove22.png")+"</a></td>" 
                                                    : "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+evdalor.html.HtmlGen.altBackground(i)+"\">"+evdalor.html.HtmlGen._img_filler(22,22)+"</td>")
                        +"</tr>";
                }
            }

            // Add last line with placeholder for new task
            //
            table += "<tr>"
                   + "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+evdalor.html.HtmlGen.altBackground(cnt)+"\"><a href=\"!@ "+myId+" ADD NEW\">"+evdalor.html.HtmlGen._img_("add22.png")+"</a></td>"
                   + "<td align=\"left\" valign=\"middle\" width=\"94%\" style=\""+evdalor.html.HtmlGen.altBackground(cnt)+"\"><a href=\"!@ "+myId+" ADD NEW\">Ajouter une nouvelle t\u00e2che...</a></td>"
                   + "<td align=\"left\" valign=\"top\" width=\"3%\" style=\""+evdalor.html.HtmlGen.altBackground(cnt)+"\">"+evdalor.html.HtmlGen._img_filler(22,22)+"</td>"
                   + "</tr>";

            // Closes the table
            //
            table += "</table>";

            // build table
            //
            section = table;
        }

        // Fill in template variables
        //
        variables.put(id+":title", titre);
        return evdalor.html.HtmlGen.panelBox(id, titre, section);
    }


    // delegate
    //
    public void delegate(String commande)
    {
        // Commands are a verb and an argument separated by a space: ADD ignores its argument,
        // while the others read it as a line index.
        String[] tcom = (""+commande).split(" ");
        if (tcom[0].equalsIgnoreCase("ADD"))
        {
            String alltasks = evdalor.html.HWidget.getWidget(myId).getProperties().get("alltasks", "");
            String r = evdalor.MsgBox.prompt(evdalor.PZ.application, "Nouvelle t\u00e2che...", "OptionPane.questionIcon", "Veuillez introduire la description de la nouvelle t\u00e2che...", "");
            if (r != null)
            {
                // A new task always starts unselected, with flag 0, and is appended after a
                // newline unless the list is empty.
                r = "0"+"\t"+r;
                alltasks = alltasks+(alltasks.length() > 0 ? "\n" : "")+r;
                evdalor.html.HWidget.getWidget(myId).getProperties().store("alltasks", alltasks);
            }
        }
        else if (tcom[0].equalsIgnoreCase("SELECT"))
        {
            int index = Integer.parseInt(tcom[1]);

            // Update task list
            //
            String alltasks = evdalor.html.HWidget.getWidget(myId).getProperties().get("alltasks", "");
            String[] task = alltasks.length() > 0 ? alltasks.split("\n") : null;
            // The padding leaves one trailing space on the description, which the next line
            // removes so that toggling does not grow it. Any extra fields after the description
            // are dropped when the line is rebuilt.
            String[] task_fields = (task[index]+" \t \t \t \t \t ").split("\t");
            String desc = task_fields[1].endsWith(" ") ? task_fields[1].substring(0, task_fields[1].length()-1) : task_fields[1];
            // Flag 1 becomes 0 and any other flag becomes 1.
            if (task_fields[0].equals("1")) // toggles task status
                task[index] = "0"+"\t"+desc;
            else
                task[index] = "1"+"\t"+desc;
            alltasks = "";
            // Lines are rejoined with newlines only between them, keeping the same format and
            // order so the indexes of the other tasks do not change.
            for (int i = 0; i < task.length; i++)
            {
                if (alltasks.length() > 0)
                    alltasks += "\n";
                alltasks += task[i];
            }

            // Store if back into properties
            //
            evdalor.html.HWidget.getWidget(myId).getProperties().store("alltasks", alltasks);
        }
        else if (tcom[0].equalsIgnoreCase("MODIF"))
        {
            int index = Integer.parseInt(tcom[1]);

            // Update task list
            //
            String alltasks = evdalor.html.HWidget.getWidget(myId).getProperties().get("alltasks", "");
            String[] task = alltasks.length() > 0 ? alltasks.split("\n") : null;
            // Unlike the SELECT padding, this one starts with a tab, so the description comes out
            // without a trailing space and is offered unchanged in the prompt.
            String[] task_fields = (task[index]+"\t \t \t \t \t ").split("\t");
            String r = evdalor.MsgBox.prompt(evdalor.PZ.application, "Modifier la t\u00e2che...", "OptionPane.questionIcon", "Veuillez introduire la description de la t\u00e2che ci-dessous...", task_fields[1]);
            if (r != null)
            {
                // The old flag is kept and only the description replaced; a cancelled prompt
                // stores nothing.
                task[index] = task_fields[0]+"\t"+r;
                alltasks = "";
                for (int i = 0; i < task.length; i++)
                {
                    if (alltasks.length() > 0)
                        alltasks += "\n";
                    alltasks += task[i];
                }

                // Store if back into properties
                //
                evdalor.html.HWidget.getWidget(myId).getProperties().store("alltasks", alltasks);
            }
        }
        else if (tcom[0].equalsIgnoreCase("REMOVE"))
        {
            int index = Integer.parseInt(tcom[1]);

            // Update task list
            //
            String alltasks = evdalor.html.HWidget.getWidget(myId).getProperties().get("alltasks", "");
            String[] task = alltasks.length() > 0 ? alltasks.split("\n") : null;
            alltasks = "";
            // Every line except the one at index is copied back, so the tasks after it move up by
            // one index.
            for (int i = 0; i < task.length; i++)
                if (i != index)
                {
                    if (alltasks.length() > 0)
                        alltasks += "\n";
                    alltasks += task[i];
                }

            // Store if back into properties
            //
            evdalor.html.HWidget.getWidget(myId).getProperties().store("alltasks", alltasks);
        }
    }
}

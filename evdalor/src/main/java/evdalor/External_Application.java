/*
 * Gives interpreter scripts access to the host application: dialogs, exit, help, the options
 * window, and moving between clients and documents. Each external_ method takes the call node,
 * checks its arguments, then does one of three things. It reads the shared static state in PZ (the
 * current client, the client table, the current document and the document list). It shows a modal
 * MsgBox dialog with the interpreter timeout frozen. Or it queues a Task on TaskList that
 * reassigns PZ.client or PZ.facture and refreshes the screen. Truth values go back to scripts as
 * -1.0 for true and 0 for false, and a cancelled dialog gives a "nothing" node. Among the
 * queued-task methods, only show_document_articles waits for its task and reports that task's
 * failure.
 */
package evdalor;

import bradetor.Bivalence;
import bradetor.Interpreter;
import bradetor.Node;
import bradetor.externals.AExtVObject;
import bradetor.interpreter.FreezeTimeOut;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

import java.util.Vector;

/**
 * <p>External Object Interface for Evdalor Application<BR>
 * Implements {@link AExtVObject}
 * </p>
 */
/*
   TEMPROOT
   |--Object
   |  |--External
   |     |--External_Object
   |        |--External_Application
   |           |--Dialog_alert
*/
public class External_Application implements AExtVObject
{

  Node objet=null;

/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--get_current_client_id
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_get_current_client_id(Node startAt) throws Exception
  {
    // Reads the id of whichever client PZ.client currently holds, so the result follows the last
    // show_* navigation task that has already run.
    startAt.isGoodArgsCnt(1);
    return new Node(PZ.client.getId());
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--Dialog_alert
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_dialog_alert(Node startAt) throws Exception
  {
    // The options come as name/value pairs in a single argument, read through getPairListFromArgs.
    startAt.isGoodArgsLength(false,1);

    // Defaults used for any pair the script leaves out, so a call with no pairs still shows a
    // complete dialog.
    String title = "Requ\u00eate",
           icon = "informationIcon",
           text = "Texte du message...",
           button = "Abandonner";

    Node args = startAt.getPairListFromArgs();
    // Each lookup either overrides one default or leaves it as it is when the pair is absent.
    Node xnode = args.getSubPair("title",64);
    if (xnode!=null) title = xnode.getString();
    xnode = args.getSubPair("icon",64);
    if (xnode!=null) icon = xnode.getString();
    xnode = args.getSubPair("text",64);
    if (xnode!=null) text = xnode.getString();
    xnode = args.getSubPair("button",64);
    if (xnode!=null) button = xnode.getString();

    // The interpreter timeout is frozen while the modal dialog blocks, so time spent waiting for
    // the user is not charged to the script. The token returned here must be handed back to
    // unfreezeTimeOut.
    FreezeTimeOut ft=Interpreter.freezeTimeOut();
    // The icon name is prefixed to form a Swing look-and-feel key: the default "informationIcon"
    // becomes "OptionPane.informationIcon", and a script passing "warningIcon" gets
    // "OptionPane.warningIcon".
    MsgBox.ok(PZ.application,title,"OptionPane."+icon,text,button);
    Interpreter.unfreezeTimeOut(ft);

    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--Dialog_confirm
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_dialog_confirm(Node startAt) throws Exception
  {
    // Same single pair-list argument as dialog_alert, with the default icon changed to a question
    // icon and two button labels.
    startAt.isGoodArgsLength(false,1);

    String title = "Requ\u00eate",
           icon = "questionIcon",
           text = "Texte du message...",
           yes_button = "Oui",
           no_button = "Non";

    Node args = startAt.getPairListFromArgs();
    Node xnode = args.getSubPair("title",64);
    if (xnode!=null) title = xnode.getString();
    xnode = args.getSubPair("icon",64);
    if (xnode!=null) icon = xnode.getString();
    // Text and the two button labels are read with getPairValue, while title and icon use
    // getSubPair. The button keys are hyphenated, so a script must write "yes-button" and
    // "no-button".
    xnode = args.getPairValue("text");
    if (xnode!=null) text = xnode.getString();
    xnode = args.getPairValue("yes-button");
    if (xnode!=null) yes_button = xnode.getString();
    xnode = args.getPairValue("no-button");
    if (xnode!=null) no_button = xnode.getString();

    FreezeTimeOut ft=Interpreter.freezeTimeOut();
    boolean res = MsgBox.ouiNon_ext(PZ.application,title,"OptionPane."+icon,text,yes_button,no_button);
    Interpreter.unfreezeTimeOut(ft);

    // Maps the boolean choice to the script truth encoding: the yes button gives -1.0 and the no
    // button gives 0.
    return new Node(res?-1.0:0);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--Dialog_input
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_dialog_input(Node startAt) throws Exception
  {
    // Takes the same pair-list argument, adding an "input" pair that pre-fills the edit field
    // (empty by default).
    startAt.isGoodArgsLength(false,1);

    String title = "Requ\u00eate",
           icon = "questionIcon",
           text = "Texte du message...",
           yes_button = "Ok",
           no_button = "Abandonner",
           input = "";

    Node args = startAt.getPairListFromArgs();
    Node xnode = args.getSubPair("title",64);
    if (xnode!=null) title = xnode.getString();
    xnode = args.getSubPair("icon",64);
    if (xnode!=null) icon = xnode.getString();
    xnode = args.getSubPair("text",64);
    if (xnode!=null) text = xnode.getString();
    xnode = args.getSubPair("yes-button",64);
    if (xnode!=null) yes_button = xnode.getString();
    xnode = args.getSubPair("no-button",64);
    if (xnode!=null) no_button = xnode.getString();
    xnode = args.getSubPair("input",64);
    if (xnode!=null) input = xnode.getString();

    FreezeTimeOut ft=Interpreter.freezeTimeOut();
    // prompt_ext returns the entered text, or null when the dialog is dismissed through the no
    // button or otherwise.
    String res = MsgBox.prompt_ext(PZ.application,title,"OptionPane."+icon,text,yes_button,no_button,input);
    Interpreter.unfreezeTimeOut(ft);

    // A null result becomes a "nothing" node, so scripts can tell a cancel apart from an empty
    // string that was confirmed.
    return res!=null ? new Node(res) : Node.createNothing();
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--Dialog_list
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_dialog_list(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(false,1);

    // List dialog defaults: a title, one line of prompt text, an empty choice list and the first
    // entry preselected.
    String title = "Requ\u00eate",
           text_line1 = "Faites votre choix";

    Vector liste = new Vector();
    int selected = 0;

    Node args = startAt.getPairListFromArgs();
    Node xnode = args.getSubPair("title",64);
    if (xnode!=null) title = xnode.getString();
    xnode = args.getSubPair("text",64);
    if (xnode!=null) text_line1 = xnode.getString();
    // The "list" pair is looked up with 128 rather than the 64 used for plain strings. Its
    // elements are copied one by one into a fresh Vector of Java strings.
    xnode = args.getSubPair("list",128); if (xnode!=null)
    {
      liste=new Vector();
      for (int i=0;i<xnode.size();i++)
      {
        Node item=xnode.elementAt(i);
        // Every list element must be a string. One non-string element, for example a number in
        // ["a", 2], aborts the whole call with Invalid_parameter before any dialog appears.
        if (!item.isVString()) throw new InterpreterException(StdErrors.Invalid_parameter);
        liste.addElement(item.getString());
      }
    }
    xnode = args.getSubPair("selected",32);
    // The preselected index is truncated to an int, so 2.9 selects index 2. It is passed to
    // MsgBox.list without a range check here.
    if (xnode!=null) selected = (int)xnode.getNumber();

    FreezeTimeOut ft=Interpreter.freezeTimeOut();
    int sel = MsgBox.list(PZ.application,title,text_line1,liste,selected);
    Interpreter.unfreezeTimeOut(ft);

    // A negative index from MsgBox.list means nothing was chosen and becomes "nothing". Otherwise
    // the zero-based position is returned, e.g. 1 for the second entry.
    return sel>=0 ? new Node(sel) : Node.createNothing();
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--exit
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_exit(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Hands control to the application's own shutdown routine. The null return only matters if
    // that routine comes back.
    MainApp.exit();
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_help
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_help(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Opens the help page in the platform's browser through NativeOSI. Nothing is returned to the
    // script.
    NativeOSI natosi = new NativeOSI();
    natosi.browseURL("http://help.vendor.example");
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_options_window
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_options_window(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    FreezeTimeOut ft=Interpreter.freezeTimeOut();
    // Runs the options menu action directly on the calling thread, not through TaskList. The
    // timeout stays frozen for as long as the options window keeps this call busy.
    PZ.application.jMenuItemOptions_actionPerformed(null);
    Interpreter.unfreezeTimeOut(ft);
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_client_panel
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_client_panel(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Panel switches are queued as a Task on TaskList. This method returns null without waiting,
    // so a script cannot assume the panel is visible when the call returns.
    TaskList.invoke(new Task(1)
    { public void run()
      {
        PZ.application.clientsButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_first_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_first_client(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Client ids start at 1, so the first client is fetched by id 1. The same assumption is
        // used by is_showing_first_client and show_previous_client.
        PZ.client=PZ.clients.selectFromId(1L);
        // PZ.client is reassigned before showClient so that the screen refresh displays the newly
        // selected record.
        AppAction.showClient();
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_last_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_last_client(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // The last client is the one with the highest id in the client table. This relies on ids
        // being contiguous from 1 for the next/previous navigation to reach every record.
        PZ.client=PZ.clients.selectFromId(PZ.clients.selectMaxId());
        AppAction.showClient();
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--is_showing_last_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_is_showing_last_client(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Returns -1.0 when the current client id equals the table's maximum id, and 0 otherwise. The
    // maximum is queried again on each call, so newly added clients are seen.
    return new Node(PZ.client.getId()==PZ.clients.selectMaxId() ? -1.0 : 0);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--is_showing_first_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_is_showing_first_client(Node startAt) throws Exception
  {
    startAt.isGoodArgsCnt(1);
    // The first client is taken to be id 1, matching show_first_client, so a current id of 1 gives
    // -1.0.
    return new Node(PZ.client.getId()==1 ? -1.0 : 0);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_next_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_next_client(Node startAt) throws Exception
  {
    startAt.isGoodArgsCnt(1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Steps by id rather than by list position. With the current id 5 and a maximum of 5, nid
        // becomes 6, the test fails and the display stays where it is.
        long nid = PZ.client.getId()+1;
        if (nid<=PZ.clients.selectMaxId())
        {
          PZ.client = PZ.clients.selectFromId(nid);
          AppAction.showClient();
        }
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_client(Node node) throws Exception
  {
    // Expects exactly one script argument after the method node, read at position 1 as a number.
    node.isGoodArgsCnt(2);
    // The client id is truncated to an int, so 4.6 selects client 4.
    int nid = (int)node.getSubNode(1,32).getNumber();
    // Unlike the other navigation methods, the client is selected on the calling thread before the
    // task is queued. Only the screen refresh is deferred.
    PZ.client = PZ.clients.selectFromId(nid);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        AppAction.showClient();
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_previous_client
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_previous_client(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Stops at id 1. From client 1, nid is 0, which fails the test, so nothing changes.
        long nid = PZ.client.getId()-1;
        if (nid>=1)
        {
          PZ.client = PZ.clients.selectFromId(nid);
          AppAction.showClient();
        }
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_client_main_address
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_client_main_address(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Runs the same clients-button action as show_client_panel.
        PZ.application.clientsButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_client_delivering_address
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_client_delivering_address(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Runs the same clients-button action as show_client_panel and show_client_main_address.
        PZ.application.clientsButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_panel
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_panel(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Switches the main window to the documents panel, deferred through TaskList like the
        // other panel changes.
        PZ.application.documentsButton_actionPerformed(null);
      }
    });
    return null;
  }

/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_stock_panel
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_stock_panel(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Switches the main window to the articles panel.
        PZ.application.ArticlesGUIButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_summery
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_summery(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // The documents panel is opened first, so the general-view button that follows acts on the
        // panel now showing.
        PZ.application.documentsButton_actionPerformed(null);
        PZ.application.generalButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_articles
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_articles(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,2);
    // Declared final so the anonymous Task can capture the requested tab number.
    final int volet = (int)startAt.getSubNode(1,32).getNumber();
    // The semaphore links the queued task to this thread. It carries both the wake-up signal and
    // any error in its object field.
    final TaskSemaphore mysemaphore = new TaskSemaphore();

    TaskList.invoke(new Task(1)
    { public void run()
      {
        try
        {
        PZ.application.documentsButton_actionPerformed(null);
        // Brings the document editing panel to the front of the document tabs before a tab is
        // selected in it.
        PZ.application.documentGUI_main.setSelectedComponent(PZ.application.getBeDocPanel());
        // Only the upper bound is checked. With a tab counter of 3, a request for 4 records
        // Out_of_range, while 3 is passed on to setSelectedVolet.
        if (volet>PZ.application.getUIDoc().getVoletCounter()) mysemaphore.object=new InterpreterException(StdErrors.Out_of_range);
        else PZ.application.getBeDocPanel().setSelectedVolet(volet);
        }
        catch (RuntimeException e) { mysemaphore.object=e; }
        finally
        {
        // Signalling in finally wakes the waiting script thread even when the task fails. Without
        // it, waitSignal below would never return after an exception.
        mysemaphore.notifySignal();
        }
      }
    });

    // Blocks until the queued task has run, so this is the one panel method whose effects are
    // complete when it returns.
    mysemaphore.waitSignal();
    // A recorded error is rethrown on the script thread as an InterpreterException carrying a
    // trace built from the call node. This covers both the out-of-range case and any runtime
    // exception from the UI calls.
    if (mysemaphore.object!=null)
      if (mysemaphore.object instanceof Exception) throw new InterpreterException(StdErrors.createTrace(startAt,(Exception)mysemaphore.object));

    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_preview
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_preview(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        PZ.application.documentsButton_actionPerformed(null);
        // Opens the documents panel, then triggers its preview button.
        PZ.application.DocPreviewButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_status
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_status(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        PZ.application.documentsButton_actionPerformed(null);
        PZ.application.generalButton_actionPerformed(null);
        // The status view is reached in three steps: the documents panel, its general view, then
        // the states button inside it.
        PZ.application.etatsButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_planification
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_planification(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        PZ.application.documentsButton_actionPerformed(null);
        PZ.application.generalButton_actionPerformed(null);
        // Opens the planning view through the same documents, then general, sequence.
        PZ.application.PlanifierButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_comments
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_comments(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        PZ.application.documentsButton_actionPerformed(null);
        PZ.application.generalButton_actionPerformed(null);
        // Opens the comments view through the documents, then general, sequence.
        PZ.application.CommentairesButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_document_notes
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_document_notes(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // The queued task below is not waited on. The call returns at once, like the other panel
    // methods.
    TaskSemaphore mysemaphore = new TaskSemaphore();
    TaskList.invoke(new Task(1)
    { public void run()
      {
        PZ.application.documentsButton_actionPerformed(null);
        PZ.application.generalButton_actionPerformed(null);
        // Opens the personal notes view after the documents panel and general view.
        PZ.application.NotesPersoButton_actionPerformed(null);
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_first_document
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_first_document(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskSemaphore mysemaphore = new TaskSemaphore();
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Documents are navigated by their position in PZ.factures. setUIDoc then refreshes the
        // document screen from the new PZ.facture.
        PZ.facture = PZ.factures.selectFirst();
        PZ.application.setUIDoc();
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_last_document
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_last_document(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Makes the last entry of the document list current and refreshes the document screen.
        PZ.facture = PZ.factures.selectLast();
        PZ.application.setUIDoc();
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--is_showing_last_document
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_is_showing_last_document(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Compares ids, not objects, with the list's last entry. The result is -1.0 when they match
    // and 0 otherwise.
    return new Node(PZ.facture.getId()==PZ.factures.selectLast().getId() ? -1.0 : 0);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--is_showing_first_document
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_is_showing_first_document(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Same id comparison as is_showing_last_document, made against the list's first entry.
    return new Node(PZ.facture.getId()==PZ.factures.selectFirst().getId() ? -1.0 : 0);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_next_document
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_next_document(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // Moves by list position, not by id, so gaps in document ids do not matter. With 10
        // documents and the current one at index 9, the new index is 10, the size test fails and
        // nothing changes.
        int index = PZ.factures.indexFromId(PZ.facture.getId())+1;
        if (index<PZ.factures.size())
        {
          PZ.facture = PZ.factures.getFacture(index);
          PZ.application.setUIDoc();
        }
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |           |--show_previous_document
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_show_previous_document(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    TaskList.invoke(new Task(1)
    { public void run()
      {
        // At index 0 the new index becomes -1, so the test keeps the first document displayed.
        int index = PZ.factures.indexFromId(PZ.facture.getId())-1;
        if (index>=0)
        {
          PZ.facture = PZ.factures.getFacture(index);
          PZ.application.setUIDoc();
        }
      }
    });
    return null;
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Application
 * |--------------------------EXTERNAL----------------------------- */

  public Object clone_my_self(Bivalence bivalence)
  { return this;  // Fondamental !
  }

}

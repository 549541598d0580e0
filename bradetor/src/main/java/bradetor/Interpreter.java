/*
 * Runs a script on its own thread: setSource, start (then join to wait), getReturnedNode gives the
 * value of the last expression, getLastException the error that stopped the script.
 *
 * The reader takes prefix calls (f a b), lists [a b], pairs <"key" value> (the '<' right before
 * the '"'), strings "..." with \" \\ \n \t \r, numbers (12, -3.5, 1.0E-4), names, references
 * &name, quoted nodes 'x (not evaluated) and comments from ';' to the end of the line. The words of
 * PCoder are keywords. A name is looked up in the variables, then among true/false/nothing, the
 * core functions, the PCFx_<name> classes, and last as Alias.Class.method (the method
 * external_<method> of External_<Class> in the package registered under Alias), Alias.Class (a new
 * object of External_<Class>) or var.method (external_<method> of the object held by var).
 * define and set give no value, so that a (foreach L do ...) body goes on past them. After the top
 * level, while one of its MinTk windows is open, the script runs the handlers of the events its
 * widgets send it (External.sendMSG_ext2int), with SELF bound.
 */
package bradetor;

import bradetor.consoleui.OutputTextArea;
import bradetor.interpreter.ExternalTK;
import bradetor.interpreter.FreezeTimeOut;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;
import bradetor.libraries.mintk.External_Event;
import bradetor.libraries.mintk.impl.MinTk_Window;
import bradetor.pcfx.PCFx;

import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Extends Thread so that mySelf can find the running script by casting the current thread. Each
 * instance runs its source once, because a Java thread can be started only once.
 */
public class Interpreter
  extends Thread
{
  /** A core function: it gets the whole call and evaluates its arguments itself. */
  private interface Builtin
    {
      /**
       * startAt is the whole call node. Element 0 is the function position and the arguments from
       * index 1 arrive unevaluated, so a builtin such as if evaluates only the ones it needs.
       */
      Node call( Node startAt) throws Exception;
    }

  /** An external_<name> method and the object it runs on. */
  private final static class Bound
    {
      final Object target;
      /**
       * Looked up with a single Node parameter. invoke passes it the call with element 0 kept and
       * the arguments already evaluated.
       */
      final Method method;
      Bound( final Object target, final Method method)
        {
          this.target = target;
          this.method = method;
        }
    }

  /** Milliseconds a script may run, frozen time left out; 0 for no limit. */
  public static volatile long timeOut = 60000;

  /**
   * When set, run also prints the stack trace of the error that stopped a script.
   */
  private static volatile boolean debugMode = false;
  /**
   * Maps each alias to its Java package. lookup resolves the first dotted part of a name here.
   */
  private final static Map<String, String> PACKAGES = new ConcurrentHashMap<>();
  /**
   * Looked up only after variables, so a script variable with the same name hides these values.
   */
  private final static Map<String, Node> RESERVED = new ConcurrentHashMap<>();
  /**
   * Holds the core functions of the static block, plus each PCFx_<name> instance, which is cached
   * on its first lookup so the class is loaded and built once.
   */
  private final static Map<String, Node> FUNCTIONS = new ConcurrentHashMap<>();
  /**
   * Keyed by thread name. post routes messages through it, and run removes the entry when it ends,
   * so messages to a finished script are dropped.
   */
  private final static Map<String, Interpreter> BY_NAME = new ConcurrentHashMap<>();
  /**
   * A plain HashMap that run reads and fills only while holding the Interpreter.class lock.
   */
  private final static Map<Integer, Heap> GLOBALS = new HashMap<>();
  /**
   * The first run to start after supervisor_PUTHOOK takes the hook and clears it, so one hook
   * fires for one run.
   */
  private static Runnable pendingHook = null;
  /**
   * Incremented only inside the synchronized factory, so thread names never repeat.
   */
  private static int serial = 0;

  private final int level;
  private String source = "";
  private volatile Node returnedNode = null;
  private volatile Exception lastException = null;
  /**
   * When null, text goes to System.out.
   */
  private OutputTextArea output = null;
  private boolean canLoop = false;
  private boolean inLoop = false;
  /**
   * Set to 1 by (break). While it is nonzero, seq stops evaluating and isCanIterate is false,
   * until consumeBreakCode_onLoop clears it.
   */
  private int breakCode = 0;
  private long startTime;
  /**
   * Milliseconds the time limit ignores: closed freeze spans and time spent waiting for messages.
   * It is changed only under the lock on this instance.
   */
  private long frozen = 0;
  /**
   * Count of open freezes. While it is above zero, checkTime never throws.
   */
  private int freezeDepth = 0;
  /**
   * One External_<Class> instance per class name for this script. Every Alias.Class.method call of
   * the script shares it, so those calls act on the same object.
   */
  private final Map<String, Object> externals = new HashMap<>();
  /** Messages sent to this script by its external objects (External.sendMSG_ext2int). */
  final LinkedBlockingQueue<Node> messages = new LinkedBlockingQueue<>();

  /**
   * Only interpr_getSuperInterpreter builds instances, so each one is registered in BY_NAME. For
   * example, level 2 with id 5 gives the thread name bradetor-2-5.
   */
  private Interpreter( final int level, final int id)
    {
      super( "bradetor-" + level + "-" + id);
      this.level = level;
    }

  // ---------------------------------------------------------------- statics the program calls

  public static void setDebugMode( final boolean debug)
    {
      debugMode = debug;
    }

  /**
   * Scripts reach the External_<Class> classes of pkg as alias.Class.
   */
  public static void addPackageName( final String pkg, final String alias)
    {
      PACKAGES.put( alias, pkg);
    }

  /**
   * Sets the reserved names true (-1), false (0) and nothing, and lets scripts reach the MinTk
   * widgets as MinTk.Class.
   */
  public static void makeDefaultReserved()
    {
      addPackageName( "bradetor.libraries.mintk", "MinTk");
      // true is -1 and false is 0, the same values bool returns, so comparisons yield values equal
      // to these.
      RESERVED.put( "true", new Node( -1.0).letFinal( true));
      RESERVED.put( "false", new Node( 0.0).letFinal( true));
      RESERVED.put( "nothing", Node.createNothing().letFinal( true));
    }

  /**
   * A new interpreter; the scripts of one level share their global variables, so that what one
   * defines the next one run at that level still sees.
   */
  public static synchronized Interpreter interpr_getSuperInterpreter( final int level)
    {
      // The thread is registered before it starts, so post can queue messages for it before run
      // begins. The caller still has to set the source and call start.
      final Interpreter i = new Interpreter( level, ++serial);
      BY_NAME.put( i.getName(), i);
      return i;
    }

  /**
   * hook runs when the next interpreter started has finished.
   */
  public static synchronized void supervisor_PUTHOOK( final Runnable hook)
    {
      // Replaces any earlier hook that no run has taken yet.
      pendingHook = hook;
    }

  public static FreezeTimeOut freezeTimeOut()
    {
      // On a thread that is not an interpreter, me is null and the returned token does nothing
      // when unfrozen.
      final Interpreter me = mySelf();
      if (me != null)
        synchronized (me)
          {
            me.freezeDepth++;
          }
      return new FreezeTimeOut( me);
    }

  public static void unfreezeTimeOut( final FreezeTimeOut ft)
    {
      final Interpreter me = ft.interpreter;
      if (me != null)
        synchronized (me)
          {
            me.freezeDepth--;
            // Adds the time since this freeze began to frozen, so checkTime subtracts it once the
            // depth is back to zero.
            me.frozen += System.currentTimeMillis() - ft.since;
          }
    }

  /**
   * The interpreter running on this thread, or null.
   */
  public static Interpreter mySelf()
    {
      final Thread t = Thread.currentThread();
      return (t instanceof Interpreter) ? (Interpreter)t : null;
    }

  static Interpreter byName( final String name)
    {
      // The null check is needed because ConcurrentHashMap.get throws on a null key.
      return (name == null) ? null : BY_NAME.get( name);
    }

  /**
   * The variable name of the script running on this thread, or null.
   */
  public static Node getVar( final String name)
    {
      // Searches from the innermost scope out to the global one on the caller's thread. A thread
      // that is not an interpreter gets its own stack, starting with a fresh global scope.
      final Heap h = Heap.find( name);
      return (h == null) ? null : h.get( name);
    }

  /**
   * The Java object held by an object value.
   */
  public static Object getObject( final Node n)
    {
      return n.object;
    }

  /**
   * Queues msg for the running interpreter named client; dropped when there is none.
   */
  public static void post( final String client, final Node msg)
    {
      final Interpreter i = byName( client);
      // nextMessage of that interpreter takes the message from this queue.
      if (i != null)
        i.messages.add( msg);
    }

  // ---------------------------------------------------------------- one run

  public void setSource( final String src)
    {
      source = src;
    }

  public void setOutputTextArea( final OutputTextArea out)
    {
      output = out;
    }

  public Node getReturnedNode()
    {
      return returnedNode;
    }

  public Exception getLastException()
    {
      return lastException;
    }

  public void run()
    {
      final Runnable hook;
      synchronized (Interpreter.class)
        {
          // Read and cleared under the class lock, so a hook set for the next start goes to
          // exactly one run.
          hook = pendingHook;
          pendingHook = null;
          // Puts the level's shared global scope at the bottom of this thread's stack. Top-level
          // defines from an earlier run at the same level stay visible.
          Heap.reset( GLOBALS.computeIfAbsent( level, k -> new Heap()));
        }
      // Taken after the lock, so time spent waiting for the lock does not count toward the limit.
      startTime = System.currentTimeMillis();
      try
        {
          Node r = null;
          // read parses the whole source before anything runs, so a syntax error anywhere stops
          // the run before any expression is evaluated.
          for (final Node e : read( source))
            r = eval( e);
          // Set before the events run, so it holds the value of the last top-level expression, not
          // of a handler. It is null when that expression gives no value, as define and set do.
          returnedNode = r;
          // then the MinTk events: each handler runs with SELF bound to what its widget captured
          for (Node m; (m = nextMessage()) != null;)
            {
              final External_Event ev = (External_Event)m.object;
              // Each handler gets a fresh scope, so SELF and any define inside the handler vanish
              // afterwards. pull in finally keeps the stack balanced when a handler throws.
              Heap.push();
              try
                {
                  Heap.current().put( "SELF", (ev.get_self() == null) ? Node.createNothing() : ev.get_self());
                  // The handler is put in element 0 of an empty call, so it must evaluate to a
                  // function. It is then called with no arguments.
                  eval( Node.createExpr().append( ev.get_handler()));
                }
              finally
                {
                  Heap.pull();
                }
            }
        }
      catch (Throwable t)
        {
          // Errors that are not Exceptions, such as StackOverflowError from deep recursion, are
          // wrapped as Internal_error, so getLastException always returns an Exception.
          lastException = (t instanceof Exception) ? (Exception)t : new InterpreterException( StdErrors.extend( StdErrors.Internal_error, t.toString()));
          if (debugMode)
            lastException.printStackTrace();
          // An InterpreterException shows only its message; any other exception shows its
          // toString, which includes the class.
          print( "\n" + ((lastException instanceof InterpreterException) ? lastException.getMessage() : lastException.toString()) + "\n");
        }
      finally
        {
          // Runs in finally, so the name is released however the script ends, and post drops later
          // messages.
          BY_NAME.remove( getName());
          if (hook != null)
            hook.run();
        }
    }

  /**
   * The next message sent to this script; null once none is pending and no MinTk window of this
   * script is open. Waiting counts as frozen time.
   */
  private Node nextMessage()
    throws Exception
    {
      for (boolean flushed = false;;)
        {
          Node m = messages.poll();
          if (m != null)
            return m;
          // mine means some MinTk window belongs to this script; open means at least one of them
          // is still displayable.
          boolean mine = false, open = false;
          for (final Window w : Window.getWindows())
            if ((w instanceof MinTk_Window) && getName().equals( ((MinTk_Window)w).get_client()))
              {
                mine = true;
                open |= w.isDisplayable();
              }
          // With no window of this script at all, it is done at once. If all its windows are gone
          // and the queue was already flushed, it is done too.
          if (!open && (!mine || flushed))
            return null;
          if (!open)
            {
              // the last window's CLOSED event may still be on its way through the event thread
              EventQueue.invokeAndWait( () -> {});
              flushed = true;
              continue;
            }
          final long t = System.currentTimeMillis();
          // Waits at most 200 ms at a time, so the window state is checked again even when no
          // message comes.
          m = messages.poll( 200, TimeUnit.MILLISECONDS);
          synchronized (this)
            {
              // Waiting time counts as frozen, so a script that idles with an open window does not
              // run out its time limit.
              frozen += System.currentTimeMillis() - t;
            }
          if (m != null)
            return m;
        }
    }

  private void print( final String text)
    {
      if (output != null)
        output.write( text);
      else
        System.out.print( text);
    }

  /**
   * Throws Time_out once the script has run longer than timeOut, frozen time left out.
   */
  private synchronized void checkTime()
    throws InterpreterException
    {
      // Synchronized on the same lock that guards frozen and freezeDepth. For example, with
      // timeOut 60000 and 5000 ms frozen, it throws once more than 65000 ms have passed since
      // startTime.
      if ((timeOut > 0) && (freezeDepth == 0) && (System.currentTimeMillis() - startTime - frozen > timeOut))
        throw new InterpreterException( StdErrors.Time_out);
    }

  // ---------------------------------------------------------------- loop flags

  public boolean isCanLoop()
    {
      return canLoop;
    }

  public void setCanLoop( final boolean b)
    {
      canLoop = b;
    }

  public boolean isInLoop()
    {
      return inLoop;
    }

  public void setInLoop( final boolean b)
    {
      inLoop = b;
    }

  /**
   * False once (break) was called in the loop.
   */
  public boolean isCanIterate()
    {
      return canLoop && (breakCode == 0);
    }

  public void consumeBreakCode_onLoop()
    {
      breakCode = 0;
    }

  // ---------------------------------------------------------------- the reader

  static Vector<Node> read( final String src)
    throws InterpreterException
    {
      // A one-element array, so skip and readOne can move one shared position.
      final int[] p = { 0 };
      final Vector<Node> all = new Vector<>();
      // skip returns the position after whitespace and comments, so text that holds only these
      // gives an empty vector.
      while (skip( src, p) < src.length())
        all.add( readOne( src, p));
      return all;
    }

  private static int skip( final String s, final int[] p)
    {
      while (p[0] < s.length())
        {
          final char c = s.charAt( p[0]);
          // The comment stops at the newline, which the next pass of the loop consumes as
          // whitespace.
          if (c == ';')
            while ((p[0] < s.length()) && (s.charAt( p[0]) != '\n'))
              p[0]++;
          else if (Character.isWhitespace( c))
            p[0]++;
          else
            break;
        }
      return p[0];
    }

  private static InterpreterException syntax( final String s, final int at, final String what)
    {
      int line = 1;
      for (int i = 0; (i < at) && (i < s.length()); ++i)
        if (s.charAt( i) == '\n')
          line++;
      return new InterpreterException( StdErrors.extend( StdErrors.Syntax_error, what + " (line " + line + ")"));
    }

  /**
   * A run of these characters forms one word, so <= or <> reads as a single symbol.
   */
  private final static String OPS = "+-*/<>=!%";

  private static boolean isNameChar( final char c)
    {
      // Dots are name characters, so Alias.Class.method reads as one symbol and lookup splits it
      // later.
      return Character.isLetterOrDigit( c) || ("_.-?!".indexOf( c) >= 0);
    }

  private static Node readOne( final String s, final int[] p)
    throws InterpreterException
    {
      if (skip( s, p) >= s.length())
        throw syntax( s, p[0], "unexpected end");
      final int start = p[0];
      final char c = s.charAt( p[0]);
      // Past the end, next is a space, so a trailing '<', '-' or '.' matches no special form.
      final char next = (p[0] + 1 < s.length()) ? s.charAt( p[0] + 1) : ' ';
      // '<' starts a pair only when '"' follows it directly; otherwise it is read as an operator
      // such as < or <=.
      if ((c == '(') || (c == '[') || ((c == '<') && (next == '"')))
        {
          final char close = (c == '(') ? ')' : (c == '[') ? ']' : '>';
          final Node n = new Node( (c == '(') ? Node.EXPR : (c == '[') ? Node.LIST : Node.PAIR);
          // eval builds a new evaluated node from a LIST or PAIR only when source is set.
          n.source = true;
          p[0]++;
          while (skip( s, p) < s.length() && (s.charAt( p[0]) != close))
            n.addElement( readOne( s, p));
          if (p[0] >= s.length())
            throw syntax( s, start, "'" + close + "' missing");
          p[0]++;
          // A pair must have exactly two elements, so <"a" 1 2> is rejected.
          if ((c == '<') && (n.size() != 2))
            throw syntax( s, start, "a pair is <\"key\" value>");
          return n;
        }
      if (c == '"')
        {
          final StringBuilder sb = new StringBuilder();
          p[0]++;
          while ((p[0] < s.length()) && (s.charAt( p[0]) != '"'))
            {
              char x = s.charAt( p[0]++);
              if ((x == '\\') && (p[0] < s.length()))
                {
                  x = s.charAt( p[0]++);
                  // Any other escaped character is kept as itself, which is how \" and \\ give "
                  // and \.
                  x = (x == 'n') ? '\n' : (x == 't') ? '\t' : (x == 'r') ? '\r' : x;
                }
              sb.append( x);
            }
          // This one test both checks for the closing quote and steps past it.
          if (p[0]++ >= s.length())
            throw syntax( s, start, "'\"' missing");
          return new Node( sb.toString()).letFinal( true);
        }
      if (c == '\'')
        {
          p[0]++;
          // The quote applies to the whole next form, so '(f x) stays an unevaluated call.
          final Node n = readOne( s, p);
          n.setQuoted( true);
          return n;
        }
      if (c == '&')
        {
          p[0]++;
          while ((p[0] < s.length()) && isNameChar( s.charAt( p[0])))
            p[0]++;
          if (p[0] == start + 1)
            throw syntax( s, start, "name expected after '&'");
          final Node n = new Node( Node.REF);
          n.string = s.substring( start + 1, p[0]);
          return n;
        }
      // A number starts with a digit, or with '-' or '.' directly followed by a digit. So .5 and
      // -3 are numbers, while a lone - or -x reads as the operator -.
      if (Character.isDigit( c) || (((c == '-') || (c == '.')) && Character.isDigit( next)))
        {
          p[0]++;
          // Takes letters, digits and dots, plus a sign right after e or E, so 1.0E-4 is read
          // whole. Letters let 12abc be taken whole and then rejected by parseDouble. In 5-3 the
          // scan stops at the '-'.
          while ((p[0] < s.length()) && (Character.isLetterOrDigit( s.charAt( p[0])) || (s.charAt( p[0]) == '.')
                 || ((("eE".indexOf( s.charAt( p[0] - 1))) >= 0) && ("+-".indexOf( s.charAt( p[0])) >= 0))))
            p[0]++;
          try
            {
              return new Node( Double.parseDouble( s.substring( start, p[0]))).letFinal( true);
            }
          catch (NumberFormatException ex)
            {
              throw syntax( s, start, "bad number " + s.substring( start, p[0]));
            }
        }
      if (OPS.indexOf( c) >= 0)
        while ((p[0] < s.length()) && (OPS.indexOf( s.charAt( p[0])) >= 0))
          p[0]++;
      else
        while ((p[0] < s.length()) && isNameChar( s.charAt( p[0])))
          p[0]++;
      // Nothing was consumed, as with a stray ')' or '#', so the character cannot start any form.
      if (p[0] == start)
        throw syntax( s, start, "unexpected '" + c + "'");
      final String word = s.substring( start, p[0]);
      final int pcode = PCoder.getCode( word);
      // Words with a positive PCoder code become PCODE nodes; the code is kept as the node's
      // number.
      final Node n = new Node( (pcode > 0) ? Node.PCODE : Node.SYMBOL);
      n.string = word;
      n.setNumber( pcode);
      return n;
    }

  // ---------------------------------------------------------------- evaluation

  /**
   * The value of n; null when it gives none.
   */
  static Node eval( final Node n)
    throws Exception
    {
      final Interpreter me = mySelf();
      // Checked at every evaluation step, so even a tight loop reaches the limit. Outside an
      // interpreter thread there is no limit.
      if (me != null)
        me.checkTime();
      if ((n == null) || n.isQuoted())
        return n;
      switch (n.type)
        {
        case Node.SYMBOL:
        case Node.REF:
          return lookup( n.string);
        case Node.CODE:
          return eval( n.elementAt( 0));
        case Node.EXPR:
          if (n.size() == 0)
            throw new InterpreterException( StdErrors.extend( StdErrors.Syntax_error, "empty call ()"));
          // The head is evaluated, so ((lambda [x] x) 5) works as well as a plain name.
          final Node fn = eval( n.elementAt( 0));
          if ((fn == null) || (fn.type != Node.FUNCTION))
            throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, n.elementAt( 0) + " is not a function"));
          return invoke( fn, n);
        case Node.LIST:
        case Node.PAIR:
          if (!n.source)
            return n;
          final Node r = new Node( n.type);
          for (int i = 0; i < n.size(); ++i)
            {
              final Node v = eval( n.elementAt( i));
              // Elements that give no value become nothing, so a literal list keeps its length.
              r.addElement( (v == null) ? Node.createNothing() : Node.secure( v));
            }
          // Checked after evaluation, so a key taken from a variable must also evaluate to a
          // string.
          if ((r.type == Node.PAIR) && !r.isValidPair())
            throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, "the key of a pair must be a string: " + n));
          return r;
        default:
          return n;
        }
    }

  private static Node invoke( final Node fn, final Node call)
    throws Exception
    {
      final Object o = fn.object;
      if (o instanceof PCFx)
        return ((PCFx)o).eval( call);
      if (o instanceof Builtin)
        return ((Builtin)o).call( call);
      if (o instanceof Bound)
        {
          // Element 0 is kept and the evaluated values follow, so the external method sees the
          // usual call layout.
          final Node args = Node.createExpr().append( call.elementAt( 0));
          for (int i = 1; i < call.size(); ++i)
            {
              final Node v = eval( call.elementAt( i));
              args.addElement( (v == null) ? Node.createNothing() : v);
            }
          try
            {
              return (Node)((Bound)o).method.invoke( ((Bound)o).target, args);
            }
          catch (InvocationTargetException ex)
            {
              // Unwraps the cause, so the script sees the method's own InterpreterException.
              if (ex.getCause() instanceof Exception)
                throw (Exception)ex.getCause();
              throw ex;
            }
        }
      // a lambda: (lambda [params] body...)
      final Node lambda = (Node)o;
      final Node params = lambda.elementAt( 1);
      final Node argv = Node.createEmptyList();
      // Arguments are evaluated before the push, so they see the caller's variables.
      for (int i = 1; i < call.size(); ++i)
        {
          final Node v = eval( call.elementAt( i));
          argv.addElement( (v == null) ? Node.createNothing() : Node.secure( v));
        }
      Heap.push();
      try
        {
          final Heap h = Heap.current();
          h.put( "argv", argv);
          // Extra arguments appear only in argv; missing ones are bound to nothing. For example,
          // (f 1) for params [a b] gives a=1, b=nothing and argv=[1].
          for (int i = 0; i < params.size(); ++i)
            h.put( params.elementAt( i).string, (i < argv.size()) ? argv.elementAt( i) : Node.createNothing());
          Node r = null;
          // The result is the value of the last body expression. The body sees its callers'
          // scopes, because lookup walks the thread's stack outward.
          for (int i = 2; i < lambda.size(); ++i)
            r = eval( lambda.elementAt( i));
          return r;
        }
      finally
        {
          Heap.pull();
        }
    }

  private static Node function( final String name, final Object what)
    {
      final Node f = new Node( Node.FUNCTION);
      f.string = name;
      f.object = what;
      return f;
    }

  private static Node lookup( final String name)
    throws Exception
    {
      // Variables come first, so a script can hide reserved names and core functions.
      final Heap h = Heap.find( name);
      if (h != null)
        return h.get( name);
      Node n = RESERVED.get( name);
      if (n == null)
        n = FUNCTIONS.get( name);
      if (n != null)
        return n;
      if (name.indexOf( '.') < 0)
        {
          try
            {
              final Class<?> c = Class.forName( "bradetor.pcfx.PCFx_" + name);
              if (PCFx.class.isAssignableFrom( c))
                {
                  // The class is built with its no-argument constructor. A class found that is not
                  // a PCFx falls through to Key_not_found.
                  n = function( name, c.getDeclaredConstructor().newInstance());
                  FUNCTIONS.put( name, n);
                  return n;
                }
            }
          catch (ClassNotFoundException ex)
            {
              // not a PCFx function
            }
          throw new InterpreterException( StdErrors.extend( StdErrors.Key_not_found, name));
        }
      final String[] part = name.split( "\\.");
      final String pkg = PACKAGES.get( part[0]);
      if ((pkg != null) && (part.length == 2))
        {
          final String cname = pkg + ".External_" + part[1];
          // Each call of Alias.Class makes a new External_<Class> object and ignores its
          // arguments.
          return function( name, (Builtin)call -> ExternalTK.createVObject_External( null, cname, Class.forName( cname).getDeclaredConstructor().newInstance()));
        }
      if ((pkg != null) && (part.length == 3))
        {
          final Interpreter me = mySelf();
          final String cname = pkg + ".External_" + part[1];
          Object target;
          synchronized (me.externals)
            {
              // The first Alias.Class.method call of this script creates the instance; later calls
              // reuse it.
              target = me.externals.get( cname);
              if (target == null)
                {
                  target = Class.forName( cname).getDeclaredConstructor().newInstance();
                  me.externals.put( cname, target);
                }
            }
          return method( name, target, part[2]);
        }
      if (part.length == 2)
        {
          // The first part is looked up as any name would be, and it must hold an OBJECT.
          final Node obj = lookup( part[0]);
          if ((obj != null) && (obj.type == Node.OBJECT))
            return method( name, obj.object, part[1]);
        }
      throw new InterpreterException( StdErrors.extend( StdErrors.Key_not_found, name));
    }

  private static Node method( final String name, final Object target, final String m)
    throws InterpreterException
    {
      try
        {
          // getMethod finds only public methods, inherited ones included.
          return function( name, new Bound( target, target.getClass().getMethod( "external_" + m, Node.class)));
        }
      catch (NoSuchMethodException ex)
        {
          throw new InterpreterException( StdErrors.extend( StdErrors.Key_not_found, name));
        }
    }

  // ---------------------------------------------------------------- the core functions

  private static double num( final Node call, final int i)
    throws Exception
    {
      return call.getSubNode( i, Node.NUMBER).getNumber();
    }

  private static Node bool( final boolean b)
    {
      // Gives the same -1 and 0 that the reserved true and false hold.
      return new Node( b ? -1.0 : 0.0);
    }

  private static int compare( final Node call)
    throws Exception
    {
      call.isGoodArgsCnt( 3);
      final Node a = call.getSubNode( 1, Node.NUMBER | Node.STRING);
      final Node b = call.getSubNode( 2, Node.NUMBER | Node.STRING);
      // Numbers compare only with numbers and strings only with strings. Numbers use
      // Double.compare, strings use String.compareTo.
      if (a.type != b.type)
        throw new InterpreterException( StdErrors.extend( StdErrors.Object_not_comparable, call.toString()));
      return (a.type == Node.NUMBER) ? Double.compare( a.getNumber(), b.getNumber()) : a.getString().compareTo( b.getString());
    }

  private static void def( final String name, final Builtin b)
    {
      FUNCTIONS.put( name, function( name, b));
    }

  private static String name( final Node call)
    throws InterpreterException
    {
      // The name is taken as written and is not evaluated, as in (define x 5).
      call.requireNodeType( 1, Node.SYMBOL);
      return call.elementAt( 1).string;
    }

  private static Node store( final Node v)
    {
      // A missing value is stored as nothing; anything else is stored through Node.secure.
      return (v == null) ? Node.createNothing() : Node.secure( v);
    }

  static
    {
      def( "+", call ->
        {
          call.isGoodArgsLength( false, 2);
          final Node a = call.getSubNode( 1, Node.NUMBER | Node.STRING);
          // The first argument's type chooses the operation. (+ "n=" 3) appends the text of 3,
          // while (+ 1 2 3) gives 6.
          if (a.isVString())
            {
              final StringBuilder sb = new StringBuilder( a.getString());
              for (int i = 2; i < call.size(); ++i)
                sb.append( call.getSubNode( i, 268410859).nodeToString());
              return new Node( sb.toString());
            }
          double r = a.getNumber();
          for (int i = 2; i < call.size(); ++i)
            r += num( call, i);
          return new Node( r);
        });
      def( "-", call ->
        {
          call.isGoodArgsLength( false, 2);
          // With one argument it negates: (- 5) gives -5, and (- 10 3 2) gives 5.
          if (call.size() == 2)
            return new Node( -num( call, 1));
          double r = num( call, 1);
          for (int i = 2; i < call.size(); ++i)
            r -= num( call, i);
          return new Node( r);
        });
      def( "*", call ->
        {
          call.isGoodArgsLength( false, 2);
          double r = 1.0;
          for (int i = 1; i < call.size(); ++i)
            r *= num( call, i);
          return new Node( r);
        });
      def( "/", call ->
        {
          call.isGoodArgsLength( false, 2);
          // With one argument it gives the reciprocal: (/ 4) gives 0.25, and (/ 12 2 3) gives 2.
          double r = (call.size() == 2) ? 1.0 : num( call, 1);
          for (int i = (call.size() == 2) ? 1 : 2; i < call.size(); ++i)
            {
              final double d = num( call, i);
              // Each divisor is checked before it is used, so division by zero throws instead of
              // giving Infinity.
              if (d == 0.0)
                throw new InterpreterException( StdErrors.Division_by_zero);
              r /= d;
            }
          return new Node( r);
        });
      def( "=", call ->
        {
          call.isGoodArgsCnt( 3);
          return bool( Node.equalsNodes( call.getSubNode( 1, 268410859), call.getSubNode( 2, 268410859)));
        });
      def( "<>", call ->
        {
          call.isGoodArgsCnt( 3);
          return bool( !Node.equalsNodes( call.getSubNode( 1, 268410859), call.getSubNode( 2, 268410859)));
        });
      def( "<", call -> bool( compare( call) < 0));
      def( ">", call -> bool( compare( call) > 0));
      def( "<=", call -> bool( compare( call) <= 0));
      def( ">=", call -> bool( compare( call) >= 0));
      def( "if", call ->
        {
          call.isGoodArgsCnt( 3, 4);
          // Only the chosen branch is evaluated. A false condition with no else gives no value.
          if (Node.isTrueEquivalent( eval( call.elementAt( 1))))
            return eval( call.elementAt( 2));
          return (call.size() == 4) ? eval( call.elementAt( 3)) : null;
        });
      def( "define", call ->
        {
          call.isGoodArgsCnt( 3);
          final String name = name( call);
          final Node v = store( eval( call.elementAt( 2)));
          // Always writes the innermost scope, so the name shadows any outer variable of the same
          // name.
          Heap.current().put( name, v);
          return null;
        });
      def( "set", call ->
        {
          call.isGoodArgsCnt( 3);
          final String name = name( call);
          // Updates the innermost scope that already holds the name, so a set inside a lambda
          // changes the caller's or the global variable.
          final Heap h = Heap.find( name);
          if (h == null)
            throw new InterpreterException( StdErrors.extend( StdErrors.Key_not_found, name));
          if (h.get( name).isFinalNode())
            throw new InterpreterException( StdErrors.extend( StdErrors.Illegal_access_to_final_value, name));
          final Node v = store( eval( call.elementAt( 2)));
          h.put( name, v);
          return null;
        });
      def( "seq", call ->
        {
          Node r = null;
          final Interpreter me = mySelf();
          // Stops as soon as breakCode is set and returns the last value evaluated.
          for (int i = 1; (i < call.size()) && ((me == null) || (me.breakCode == 0)); ++i)
            r = eval( call.elementAt( i));
          return r;
        });
      def( "print", call ->
        {
          final StringBuilder sb = new StringBuilder();
          // Joins the texts of its arguments with no separator, then adds one newline.
          for (int i = 1; i < call.size(); ++i)
            sb.append( call.getSubNode( i, 268410859).nodeToString());
          final Interpreter me = mySelf();
          if (me != null)
            me.print( sb.append( '\n').toString());
          else
            System.out.println( sb);
          return null;
        });
      def( "lambda", call ->
        {
          call.isGoodArgsLength( false, 3);
          call.requireNodeType( 1, Node.LIST);
          for (int i = 0; i < call.elementAt( 1).size(); ++i)
            call.elementAt( 1).requireNodeType( i, Node.SYMBOL);
          // The unevaluated call itself becomes the function, and invoke reads its parameters and
          // body from it.
          return function( "lambda", call);
        });
      def( "get", call ->
        {
          call.isGoodArgsCnt( 3);
          final Node l = call.getSubNode( 1, Node.LIST | Node.PAIR | Node.EXPR);
          final Node k = call.getSubNode( 2, Node.NUMBER | Node.STRING);
          if (k.isVString())
            {
              final Node v = l.getPairValue( k.getString());
              if (v == null)
                throw new InterpreterException( StdErrors.extend( StdErrors.Key_not_found, k.getString()));
              return v;
            }
          // The index is truncated, so 1.9 selects element 1.
          final int i = (int)k.getNumber();
          if ((i < 0) || (i >= l.size()))
            throw new InterpreterException( StdErrors.extend( StdErrors.Out_of_range, "" + i));
          return l.elementAt( i);
        });
      def( "break", call ->
        {
          final Interpreter me = mySelf();
          if ((me == null) || !me.inLoop)
            throw new InterpreterException( StdErrors.extend( StdErrors.Syntax_error, "break outside a loop"));
          // From here on, isCanIterate is false and seq stops evaluating.
          me.breakCode = 1;
          return null;
        });
    }
}

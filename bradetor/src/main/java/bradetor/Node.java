/*
 * A value of the script language and a piece of its source: numbers, strings, lists, pairs,
 * nothing, external objects and functions, and, as read from the source, names, keywords, calls
 * (expressions), references (&name) and quoted nodes. A call holds the function at element 0 and
 * its arguments after it. toString gives the node back as source text that the reader accepts.
 */
package bradetor;

import bradetor.externals.AExtVObject;
import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;

import java.util.Vector;

public class Node
{
  final static int SYMBOL    = 1;
  final static int PCODE     = 2;
  final static int EXPR      = 4;
  final static int CODE      = 8;
  final static int REF       = 16;
  final static int NUMBER    = 32;
  final static int STRING    = 64;
  final static int LIST      = 128;
  final static int PAIR      = 256;
  final static int OBJECT    = 512;
  final static int NOTHING   = 1024;
  final static int FUNCTION  = 2048;
  /** Added to getQType for a quoted node. */
  final static int QUOTED    = 8192;

  int type;
  private volatile double number;
  String string;                 // string value, name of a symbol or reference, class of an object
  private Vector<Node> childs;   // list, call, pair (key, value), code (its body)
  Object object;                 // external instance, or what a function runs
  private boolean fin;
  private boolean quoted;
  /** A list or pair as read from the source: evaluating it evaluates its elements. */
  boolean source;

  Node( final int type)
    {
      this.type = type;
    }

  /**
   * An empty list.
   */
  public Node()
    {
      this( LIST);
    }

  public Node( final String s)
    {
      this( STRING);
      string = s;
    }

  public Node( final double d)
    {
      this( NUMBER);
      number = d;
    }

  /**
   * A deep copy of n that is not final.
   */
  public Node( final Node n)
    {
      this( n.type);
      number = n.number;
      string = n.string;
      object = n.object;
      quoted = n.quoted;
      source = n.source;
      if (n.childs != null)
        {
          childs = new Vector<>( n.childs.size());
          for (final Node c : n.childs)
            childs.add( new Node( c));
        }
      if (object instanceof AExtVObject)
        {
          final Object o = ((AExtVObject)object).clone_my_self( new Bivalence());
          if (o != null)
            object = o;
        }
    }

  public static Node createNothing()
    {
      return new Node( NOTHING);
    }

  public static Node createEmptyList()
    {
      return new Node( LIST);
    }

  public static Node createExpr()
    {
      return new Node( EXPR);
    }

  /**
   * An object value: instance, seen by the script as of class className.
   */
  public static Node createObject( final String className, final Object instance)
    {
      final Node n = new Node( OBJECT);
      n.string = className;
      n.object = instance;
      return n;
    }

  public static Node createPair( final String key, final Node value)
    {
      return new Node( PAIR).append( new Node( key)).append( value);
    }

  public static String getPairKey( final Node pair)
    {
      return pair.elementAt( 0).getString();
    }

  public static Node getPairValue( final Node pair)
    {
      return pair.elementAt( 1);
    }

  /**
   * False for nothing, zero, an empty string and an empty list; true for anything else.
   */
  public static boolean isTrueEquivalent( final Node n)
    {
      if ((n == null) || (n.type == NOTHING))
        return false;
      if (n.type == NUMBER)
        return n.number != 0.0;
      if (n.type == STRING)
        return n.string.length() > 0;
      if ((n.type == LIST) || (n.type == EXPR))
        return n.size() > 0;
      return true;
    }

  /**
   * Same kind and same value, element by element for sequences; objects and functions must be
   * the same instance.
   */
  public static boolean equalsNodes( final Node a, final Node b)
    throws Exception
    {
      if ((a == null) || (b == null))
        return a == b;
      if (a.type != b.type)
        return false;
      switch (a.type)
        {
        case NUMBER:
          return a.number == b.number;
        case STRING:
        case SYMBOL:
        case REF:
          return a.string.equals( b.string);
        case PCODE:
          return a.number == b.number;
        case OBJECT:
        case FUNCTION:
          return a.object == b.object;
        default:
          if (a.size() != b.size())
            return false;
          for (int i = 0; i < a.size(); ++i)
            if (!equalsNodes( a.elementAt( i), b.elementAt( i)))
              return false;
          return true;
        }
    }

  /**
   * The copy of a value that is stored in a variable or a list, so that later changes to one do
   * not reach the other.
   */
  public static Node secure( final Node n)
    {
      return new Node( n);
    }

  /**
   * The content of a quoted node, or the node itself.
   */
  public static Node quoteEncoded_decode( final Node n)
    {
      if (!n.quoted)
        return n;
      final Node r = new Node( n);
      r.quoted = false;
      return r;
    }

  /**
   * A number, or the number written in a string: decimal, or hexadecimal after "#" or "0x".
   */
  public static Node node2VNumber( final Node n)
    throws Exception
    {
      if (n.type == NUMBER)
        return n;
      final String s = n.getString().trim();
      try
        {
          if (s.startsWith( "#"))
            return new Node( Long.parseLong( s.substring( 1), 16));
          if (s.startsWith( "0x") || s.startsWith( "0X"))
            return new Node( Long.parseLong( s.substring( 2), 16));
          return new Node( Double.parseDouble( s));
        }
      catch (NumberFormatException ex)
        {
          throw new InterpreterException( StdErrors.extend( StdErrors.Invalid_parameter, s));
        }
    }

  // ---------------------------------------------------------------- argument checks on a call

  public boolean isGoodArgsCnt( final int n)
    throws InterpreterException
    {
      return isGoodArgsCnt( n, n);
    }

  public boolean isGoodArgsCnt( final int min, final int max)
    throws InterpreterException
    {
      if ((size() < min) || (size() > max))
        throw new InterpreterException( StdErrors.extend( StdErrors.Invalid_parameter, "wrong number of arguments in " + this));
      return true;
    }

  /**
   * exact: the call has n elements; else at least n.
   */
  public boolean isGoodArgsLength( final boolean exact, final int n)
    throws InterpreterException
    {
      return isGoodArgsCnt( n, exact ? n : Integer.MAX_VALUE);
    }

  /**
   * Element i as the function receives it: a keyword (in mask 2) or a code body (mask 8 alone) as
   * written, anything else evaluated; its type must be in mask.
   */
  public Node getSubNode( final int i, final int mask)
    throws Exception
    {
      if (i >= size())
        throw new InterpreterException( StdErrors.extend( StdErrors.Invalid_parameter, "missing argument " + i + " in " + this));
      final Node e = elementAt( i);
      if (((mask & PCODE) != 0) && (e.type == PCODE))
        return e;
      if (((mask & CODE) != 0) && ((mask & ~(CODE | PCODE)) == 0))
        return new Node( CODE).append( e);
      final Node v = Interpreter.eval( e);
      if ((v == null) || ((v.type & mask) == 0))
        throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, "argument " + i + " in " + this));
      return v;
    }

  /**
   * Element i, evaluated only now that the function asks for it.
   */
  public Node getSubNode_LazyValue( final int i, final int mask)
    throws Exception
    {
      return getSubNode( i, mask);
    }

  /**
   * Element i, as written, must be of a type in mask (16: a reference &name).
   */
  public void requireNodeType( final int i, final int mask)
    throws InterpreterException
    {
      elementAt( i).requireNodeType( mask);
    }

  public void requireNodeType( final int mask)
    throws InterpreterException
    {
      if ((type & mask) == 0)
        throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, toString()));
    }

  public void requirePCode( final int i, final int pcode)
    throws InterpreterException
    {
      if ((i >= size()) || !elementAt( i).isPCode( pcode))
        throw new InterpreterException( StdErrors.extend( StdErrors.Syntax_error, PCoder.getKey( pcode) + " expected in " + this));
    }

  public boolean isPCode( final int pcode)
    {
      return (type == PCODE) && (number == pcode);
    }

  /**
   * The arguments of the call, evaluated; each must be a pair <"key" value>.
   */
  public Node getPairListFromArgs()
    throws Exception
    {
      final Node r = createEmptyList();
      for (int i = 1; i < size(); ++i)
        r.addElement( getSubNode( i, PAIR));
      return r;
    }

  /**
   * The value under key in this list of pairs, of a type in mask; null when the key is absent.
   */
  public Node getSubPair( final String key, final int mask)
    throws InterpreterException
    {
      final Node v = getPairValue( key);
      if ((v != null) && ((v.type & mask) == 0))
        throw new InterpreterException( StdErrors.extend( StdErrors.Argument_type_mismatch, key));
      return v;
    }

  /**
   * The value under key in this list of pairs, or null.
   */
  public Node getPairValue( final String key)
    {
      for (int i = 0; i < size(); ++i)
        {
          final Node e = elementAt( i);
          if (e.isValidPair() && key.equals( getPairKey( e)))
            return getPairValue( e);
        }
      return null;
    }

  // ---------------------------------------------------------------- values

  public double getNumber()
    {
      return number;
    }

  public String getString()
    {
      return (string != null) ? string : nodeToString();
    }

  /**
   * Sets the number, final or not: only the scripts are kept from changing final values.
   */
  public synchronized void setNumber( final double d)
    {
      number = d;
    }

  /**
   * Sets the number to nvalue if it is expected; returns the number found.
   */
  public synchronized double compareAndSwap_number( final double expected, final double nvalue)
    {
      final double found = number;
      if (found == expected)
        number = nvalue;
      return found;
    }

  public boolean isFinalNode()
    {
      return fin;
    }

  public Node letFinal( final boolean f)
    {
      fin = f;
      return this;
    }

  public boolean isVNumber()
    {
      return type == NUMBER;
    }

  public boolean isVString()
    {
      return type == STRING;
    }

  public boolean isVList()
    {
      return type == LIST;
    }

  public boolean isVObject()
    {
      return type == OBJECT;
    }

  public boolean isVNothing()
    {
      return type == NOTHING;
    }

  public boolean isValidPair()
    {
      return (type == PAIR) && (size() == 2) && (elementAt( 0).type == STRING);
    }

  public boolean isQuoted()
    {
      return quoted;
    }

  void setQuoted( final boolean q)
    {
      quoted = q;
    }

  public int getType()
    {
      return type;
    }

  public int getQType()
    {
      return quoted ? (type | QUOTED) : type;
    }

  // ---------------------------------------------------------------- children

  public int size()
    {
      return (childs == null) ? 0 : childs.size();
    }

  public Node elementAt( final int i)
    {
      return childs.elementAt( i);
    }

  public void addElement( final Node n)
    {
      if (childs == null)
        childs = new Vector<>();
      childs.addElement( n);
    }

  public Node append( final Node n)
    {
      addElement( n);
      return this;
    }

  /**
   * The children, or null when there are none.
   */
  public Node[] getArray()
    {
      return (size() == 0) ? null : childs.toArray( new Node[ 0]);
    }

  public void setArray( final Node[] a)
    {
      childs = new Vector<>( java.util.Arrays.asList( a));
    }

  public Vector<Node> getChilds()
    {
      return childs;
    }

  public void setChilds( final Vector<Node> c)
    {
      childs = c;
    }

  /**
   * Makes this the same kind of sequence as from; quoted says whether its quote is taken too.
   */
  public void applyQualifierOf( final Node from, final boolean quoted)
    {
      type = from.type;
      if (quoted)
        this.quoted = from.quoted;
    }

  // ---------------------------------------------------------------- run and print

  /**
   * Evaluates this node: a call is run, a code body runs its content. The flag is true for a loop
   * body; evaluation is the same either way. Null means no value.
   */
  public Node exec( final boolean inLoop)
    throws Exception
    {
      return Interpreter.eval( this);
    }

  /**
   * Plain decimal text with no exponent (1E7 gives 10000000), as Compta.parse reads it.
   */
  final static String numberText( final double d)
    {
      if (Double.isNaN( d) || Double.isInfinite( d))
        return Double.toString( d);
      return java.math.BigDecimal.valueOf( d).stripTrailingZeros().toPlainString();
    }

  /**
   * The plain text of a value: a number or a string as it is, other nodes as source.
   */
  public String nodeToString()
    {
      if (type == STRING)
        return string;
      return toString();
    }

  public String toString()
    {
      final StringBuilder sb = new StringBuilder();
      if (quoted)
        sb.append( '\'');
      switch (type)
        {
        case NUMBER:
          return sb.append( numberText( number)).toString();
        case STRING:
          sb.append( '"');
          for (final char c : string.toCharArray())
            switch (c)
              {
              case '"':  sb.append( "\\\""); break;
              case '\\': sb.append( "\\\\"); break;
              case '\n': sb.append( "\\n"); break;
              case '\t': sb.append( "\\t"); break;
              case '\r': sb.append( "\\r"); break;
              default:   sb.append( c);
              }
          return sb.append( '"').toString();
        case SYMBOL:
          return sb.append( string).toString();
        case REF:
          return sb.append( '&').append( string).toString();
        case PCODE:
          return sb.append( PCoder.getKey( (int)number)).toString();
        case NOTHING:
          return sb.append( "nothing").toString();
        case OBJECT:
          return sb.append( "<object ").append( string).append( '>').toString();
        case FUNCTION:
          return sb.append( "<function ").append( string).append( '>').toString();
        case CODE:
          return sb.append( elementAt( 0)).toString();
        default:
          sb.append( (type == EXPR) ? '(' : (type == PAIR) ? '<' : '[');
          for (int i = 0; i < size(); ++i)
            sb.append( (i > 0) ? " " : "").append( elementAt( i));
          return sb.append( (type == EXPR) ? ')' : (type == PAIR) ? '>' : ']').toString();
        }
    }
}

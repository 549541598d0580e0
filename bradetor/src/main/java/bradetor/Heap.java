/*
 * One scope of script variables. Each thread has its own stack of scopes: the first is the
 * global one, push and pull add and remove the innermost. A name is looked up from the innermost
 * scope outward.
 */
package bradetor;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class Heap
{
  private final static ThreadLocal<ArrayList<Heap>> STACK = ThreadLocal.withInitial( () ->
    {
      final ArrayList<Heap> s = new ArrayList<>();
      s.add( new Heap());
      return s;
    });

  private final ConcurrentHashMap<String, Node> vars = new ConcurrentHashMap<>();

  public static void push()
    {
      STACK.get().add( new Heap());
    }

  public static void pull()
    {
      final ArrayList<Heap> s = STACK.get();
      if (s.size() > 1)
        s.remove( s.size() - 1);
    }

  public static Heap current()
    {
      final ArrayList<Heap> s = STACK.get();
      return s.get( s.size() - 1);
    }

  /**
   * Drops every scope of this thread and starts again from global.
   */
  static void reset( final Heap global)
    {
      final ArrayList<Heap> s = new ArrayList<>();
      s.add( global);
      STACK.set( s);
    }

  /**
   * The innermost scope of this thread that holds name, or null.
   */
  static Heap find( final String name)
    {
      final ArrayList<Heap> s = STACK.get();
      for (int i = s.size() - 1; i >= 0; --i)
        if (s.get( i).vars.containsKey( name))
          return s.get( i);
      return null;
    }

  public int size()
    {
      return vars.size();
    }

  public void clear()
    {
      vars.clear();
    }

  public void put( final String name, final Node value)
    {
      vars.put( name, value);
    }

  Node get( final String name)
    {
      return vars.get( name);
    }
}

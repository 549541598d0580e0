/*
 * Runs bradetor scripts end to end, each on a fresh interpreter thread, and checks either the
 * returned value or the standard prefix of the error message. setUp registers the default reserved
 * names once and maps package bradetor.probe to the name Probe, so scripts can reach
 * External_Probe. run joins the thread, so every assertion sees a finished script.
 */
package bradetor;

import static org.junit.jupiter.api.Assertions.*;

import bradetor.interpreter.InterpreterException;
import bradetor.interpreter.StdErrors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InterpreterTest
{
  @BeforeAll
  static void setUp()
    {
      Interpreter.makeDefaultReserved();
      Interpreter.addPackageName( "bradetor.probe", "Probe");
    }

  /**
   * start then join blocks the test until the script ends, so the returned node and the last
   * exception are final when read.
   */
  private static Interpreter run( final String src)
    throws InterruptedException
    {
      final Interpreter i = Interpreter.interpr_getSuperInterpreter( 2);
      i.setSource( src);
      i.start();
      i.join();
      return i;
    }

  private static Node value( final String src)
    throws InterruptedException
    {
      final Interpreter i = run( src);
      assertNull( i.getLastException());
      return i.getReturnedNode();
    }

  private static String error( final String src)
    throws InterruptedException
    {
      final Interpreter i = run( src);
      // A failing script returns no node and records an InterpreterException. Its message begins
      // with one of the StdErrors constants that the tests compare with startsWith.
      assertNull( i.getReturnedNode());
      assertTrue( i.getLastException() instanceof InterpreterException);
      return i.getLastException().getMessage();
    }

  @Test
  void readerGivesBackSourceLiterals()
    throws Exception
    {
      final String src = "[1 -2.5 1.0E-4 \"a\\\"b\\n\" <\"k\" [nothing]> '(x &y) ; comment\n]";
      // The reader keeps strings, pairs, quoted forms and references as written and drops the
      // comment. 1.0E-4 prints back as 0.0001.
      assertEquals( "[1 -2.5 0.0001 \"a\\\"b\\n\" <\"k\" [nothing]> '(x &y)]", value( src).toString());
      // a value printed by toString reads back to the same value, as DetailsFacture.toBradetor relies on
      final Node s = new Node( "l'\"x\"\\");
      assertEquals( s.getString(), value( s.toString()).getString());
      // An unclosed list and a list closed with the wrong bracket are both syntax errors.
      assertTrue( error( "(+ 1 2").startsWith( StdErrors.Syntax_error));
      assertTrue( error( "[1 2)").startsWith( StdErrors.Syntax_error));
    }

  @Test
  void fiscalMacros()
    throws Exception
    {
      // 1000 x 0.97 x 0.075 = 72.75, negated. nodeToString prints plain decimals, so 1.23456785E7
      // comes out as 12345678.5.
      assertEquals( "-72.75", value( "(- (* (* 1000.0 0.97) 0.075))").nodeToString());
      assertEquals( "12345678.5", value( "(* 1.23456785E7 1)").nodeToString());
      final Node r = value( "(define ht 1000.0)\n"
        + "[<\"compte1\" [<\"mention\" \"CSG\"> <\"montant\" (- (* ht 0.075))>]>"
        + "<\"compte2\" [<\"mention\" \"CRDS\"> <\"montant\" (/ ht 200)>]>]");
      assertTrue( r.isVList());
      assertEquals( "CSG", r.getPairValue( "compte1").getPairValue( "mention").getString());
      assertEquals( -75.0, r.getPairValue( "compte1").getPairValue( "montant").getNumber());
      assertEquals( 5.0, r.getPairValue( "compte2").getPairValue( "montant").getNumber());
      // A key absent from the pair list gives null, not an error.
      assertNull( r.getPairValue( "compte3"));
    }

  @Test
  void pcfxFunctionsByName()
    throws Exception
    {
      assertEquals( "[10 20 30]", value( "(foreach [1 2 3] list (* (get argv 0) 10))").toString());
      assertEquals( "[1 3]", value( "(find 2 in [1 2 3 2])").toString());
      // With a lambda as source, it yields values for n = 0, 1, 2, and the run ends when it gives
      // nothing at n = 3.
      assertEquals( "[0 1 4]", value( "(foreach (lambda [n] (if (< n 3) (* n n))) list (get argv 0))").toString());
      // atomic_incr_static changes x through the reference &x. A plain number as target is refused
      // as a final value.
      assertEquals( "6", value( "(define x 5) (atomic_incr_static &x) x").toString());
      assertTrue( error( "(atomic_setn_static 5 1)").startsWith( StdErrors.Illegal_access_to_final_value));
      // (get argv 1) is the element's index, so 7 at index 2 gives 2.
      assertEquals( "2", value( "(foreach [5 6 7 8] do (if (= (get argv 0) 7) (get argv 1)))").toString());
      // break stops the loop at 7, so only 5 and 6 were appended.
      assertEquals( "[5 6]", value( "(define r []) (foreach [5 6 7 8] do (seq (if (= (get argv 0) 7) (break)) (set r (flatten [r (get argv 0)])))) r").toString());
      // a degree on the range from 0 to the bound, up or down
      assertEquals( "5", value( "(f_member_of 0.25 increasing-to 20)").toString());
      // Counted down from 20, a degree of 0.25 lands at 20 - 5 = 15.
      assertEquals( "15", value( "(f_member_of 0.25 decreasing-to 20)").toString());
      // an empty request clears the list's selection
      assertEquals( "[\"b\"]", value( "(define l (MinTk.List_Area)) (l.set_list [<\"a\" \"A\"> <\"b\" \"B\">]) (l.select_keys [\"b\"]) (l.get_selected_keys)").toString());
      assertTrue( value( "(define l (MinTk.List_Area)) (l.set_list [<\"a\" \"A\">]) (l.select_keys []) (l.get_selected_keys)").isVNothing());
    }

  @Test
  void externalClassesOfARegisteredPackage()
    throws Exception
    {
      // The argument is evaluated before External_Probe.external_twice sees it, so 1 + 3 = 4
      // doubles to 8.
      assertEquals( "8", value( "(Probe.Probe.twice (+ 1 3))").toString());
      assertEquals( "hi", value( "(Probe.Probe.text <\"n\" 1> <\"text\" \"hi\">)").getString());
      // A number under the key text is a type mismatch.
      assertTrue( error( "(Probe.Probe.text <\"text\" 1>)").startsWith( StdErrors.Argument_type_mismatch));
      // Naming the class with no method builds an object, and the next line reaches the same
      // method on it as p.twice.
      assertTrue( value( "(Probe.Probe)").isVObject());
      assertEquals( "6", value( "(define p (Probe.Probe)) (p.twice 3)").toString());
      // A name with no matching external_ method is reported as a missing key.
      assertTrue( error( "(Probe.Probe.none)").startsWith( StdErrors.Key_not_found));
    }

  @Test
  void typeChecksAndErrors()
    throws Exception
    {
      assertTrue( error( "(floor \"x\")").startsWith( StdErrors.Argument_type_mismatch));
      assertTrue( error( "(/ 4 2 0)").startsWith( StdErrors.Division_by_zero));
      assertTrue( error( "(< 1 \"a\")").startsWith( StdErrors.Object_not_comparable));
      assertTrue( error( "(floor 1 2)").startsWith( StdErrors.Invalid_parameter));
      assertTrue( error( "(undefined_name 1)").startsWith( StdErrors.Key_not_found));
      assertTrue( error( "(f_not 1.5)").startsWith( StdErrors.Out_of_range));
      // A number in function position cannot be called.
      assertTrue( error( "(1 2)").startsWith( StdErrors.Argument_type_mismatch));
    }

  @Test
  void timeOutStopsAScriptAndFreezeHoldsIt()
    throws Exception
    {
      final long old = Interpreter.timeOut;
      // timeOut is static and shared, so it is lowered here and restored in finally.
      Interpreter.timeOut = 300;
      try
        {
          // The generator always returns its n, so the loop only ends when the time-out stops it.
          // The message is exactly Time_out.
          assertEquals( StdErrors.Time_out, error( "(foreach (lambda [n] n) do (if false 1))"));
          // time spent in a frozen external call (a dialog) is not counted
          assertEquals( "1", value( "(Probe.Probe.wait 400) 1").toString());
        }
      finally
        {
          Interpreter.timeOut = old;
        }
    }

  @Test
  void hookRunsWhenTheScriptEnds()
    throws Exception
    {
      final boolean[] ran = { false };
      // The hook is registered before the script runs, and it must run even though the script ends
      // in an error.
      Interpreter.supervisor_PUTHOOK( () -> ran[0] = true);
      error( "(/ 1 0)");
      assertTrue( ran[0]);
    }
}

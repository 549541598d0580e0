/*
 * The texts of the interpreter's errors, as given to InterpreterException.
 */
package bradetor.interpreter;

import bradetor.Node;

public final class StdErrors
{
  public final static String Argument_type_mismatch        = "Argument type mismatch";
  public final static String Division_by_zero              = "Division by zero";
  public final static String Empty_list                    = "Empty list";
  public final static String Illegal_access_to_final_value = "Illegal access to final value";
  public final static String Internal_error                = "Internal error";
  public final static String Invalid_parameter             = "Invalid parameter";
  public final static String Key_not_found                 = "Key not found";
  public final static String Object_not_comparable         = "Object not comparable";
  public final static String Out_of_range                  = "Out of range";
  public final static String Syntax_error                  = "Syntax error";
  public final static String Time_out                      = "Time out";

  /**
   * Puts a colon and the detail after the text: extend(Out_of_range, "index 5") gives "Out of
   * range: index 5". The result no longer equals the bare constant it started from.
   */
  public final static String extend( final String err, final String detail)
    {
      return err + ": " + detail;
    }

  /**
   * The error of ex, followed by the call where it happened.
   */
  public final static String createTrace( final Node at, final Exception ex)
    {
      // The first line is the exception's message, for an InterpreterException the StdErrors text,
      // possibly extended. The call comes through string conversion, so a null at gives "in null",
      // and a null message prints as "null".
      return ex.getMessage() + "\n  in " + at;
    }
}

// Replacement for the Kawa runtime's kawa.standard.Scheme, written for this project: the Scheme
// language and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import java.util.Arrays;

public class Scheme extends Language
{
  private static final Scheme instance = new Scheme();

  /** (apply proc args ... list): the procedure applied to the arguments and the list's elements. */
  public static final Procedure apply = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable
    {
      Object[] listed = LList.toArray(args[args.length - 1]);
      Object[] all = Arrays.copyOfRange(args, 1, args.length - 1 + listed.length);
      System.arraycopy(listed, 0, all, args.length - 2, listed.length);
      return ((Procedure) args[0]).applyN(all);
    }
  };

  /** (proc args ...): the procedure applied to the arguments that follow it. */
  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable
    {
      // The first argument must be a Procedure here, or the cast throws, unlike Kawa, which also
      // applies vectors, strings and classes this way.
      return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
    }
  };

  public static Scheme getInstance()
  {
    return instance;
  }
}

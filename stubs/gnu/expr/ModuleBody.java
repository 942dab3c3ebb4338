// Replacement for the Kawa runtime's ModuleBody, written for this project: the body of a compiled
// module, whose matchN and applyN run its ModuleMethods (see ModuleMethod).
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody implements Runnable
{
  /** A module's top-level code; this one has none. */
  @Override
  public void run() {}

  /** Puts the caller's consumer back, then rethrows the failure of the run, if any. */
  public static void runCleanup(CallContext context, Throwable failure, Consumer consumer)
  {
    context.consumer = consumer;
    if (failure != null) {
      ModuleBody.<RuntimeException>rethrow(failure);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void rethrow(Throwable failure) throws T
  {
    throw (T) failure;
  }

  public int match0(ModuleMethod method, CallContext context)
  {
    return matchN(method, new Object[] {}, context);
  }

  public int match1(ModuleMethod method, Object arg1, CallContext context)
  {
    return matchN(method, new Object[] { arg1 }, context);
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    return matchN(method, new Object[] { arg1, arg2 }, context);
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    return matchN(method, new Object[] { arg1, arg2, arg3, arg4 }, context);
  }

  /** Takes any arguments, stored as an array for applyN. */
  public int matchN(ModuleMethod method, Object[] args, CallContext context)
  {
    // Takes any count of arguments here. Kawa's ModuleBody first checks the count against the
    // method's numArgs and returns a no-match code on a mismatch.
    context.values = args;
    context.proc = method;
    context.pc = 5;
    return 0;
  }

  public Object apply0(ModuleMethod method) throws Throwable
  {
    return applyN(method, new Object[] {});
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable
  {
    return applyN(method, new Object[] { arg1 });
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    return applyN(method, new Object[] { arg1, arg2 });
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    return applyN(method, new Object[] { arg1, arg2, arg3, arg4 });
  }

  /** A module with no body for the method's selector. */
  public Object applyN(ModuleMethod method, Object[] args) throws Throwable
  {
    throw new IllegalStateException("no body for '" + method + "' in " + getClass().getName());
  }
}

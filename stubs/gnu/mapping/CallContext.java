// Replacement for the Kawa runtime's CallContext, written for this project: one a thread, it
// carries a call's checked arguments from a module's matchN to its applyN.
package gnu.mapping;

import gnu.lists.Consumer;

public class CallContext
{
  private static final ThreadLocal<CallContext> instances = ThreadLocal.withInitial(CallContext::new);

  public Consumer consumer;
  public Procedure proc;
  /** How many arguments were stored in value1..value4; 5 when they are in values. */
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Object[] values;

  public static CallContext getInstance()
  {
    return instances.get();
  }
}

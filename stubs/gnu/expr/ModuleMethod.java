// Replacement for the Kawa runtime's ModuleMethod, written for this project: a procedure whose body
// is the case of its selector in its module's matchN and applyN.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;

public class ModuleMethod extends Procedure
{
  public final ModuleBody module;
  public final int selector;
  private final Object name;
  /** The least count of arguments in the low 12 bits, the most above them (negative: any). */
  private final int numArgs;
  private final HashMap<String, Object> properties = new HashMap<>();

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public void setProperty(String key, Object value)
  {
    properties.put(key, value);
  }

  /** The module's matchN checks and stores the arguments in the thread's CallContext, then its applyN runs. */
  @Override
  public Object applyN(Object[] args) throws Throwable
  {
    int count = args.length;
    int most = numArgs >> 12;
    if (count < (numArgs & 0xfff) || (most >= 0 && count > most)) {
      throw new IllegalArgumentException("call to '" + this + "' has the wrong number of arguments (" + count + ")");
    }
    CallContext context = CallContext.getInstance();
    int failure;
    switch (count) {
    case 0:
      failure = module.match0(this, context);
      break;
    case 1:
      failure = module.match1(this, args[0], context);
      break;
    case 2:
      failure = module.match2(this, args[0], args[1], context);
      break;
    case 4:
      failure = module.match4(this, args[0], args[1], args[2], args[3], context);
      break;
    default:
      failure = module.matchN(this, args, context);
    }
    if (failure != 0) {
      int argument = failure & 0xfff;
      throw new WrongType(null, toString(), argument, argument >= 1 && argument <= count ? args[argument - 1] : null);
    }
    switch (context.pc) {
    case 0:
      return module.apply0(this);
    case 1:
      return module.apply1(this, context.value1);
    case 2:
      return module.apply2(this, context.value1, context.value2);
    case 4:
      return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    default:
      return module.applyN(this, context.values);
    }
  }

  @Override
  public String toString()
  {
    return name == null ? "lambda#" + selector : name.toString();
  }
}

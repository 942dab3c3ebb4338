// Replacement for the Kawa runtime's Invoke, written for this project: calls to Java constructors
// and methods by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Invoke
{
  /** (make class-name arg): the named class made with its constructor that takes arg. */
  public static final Procedure make = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable
    {
      for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
        // This takes the first public constructor whose parameter types accept the arguments as
        // they are, with no conversion, so an IntNum never fits an int parameter; Kawa converts
        // arguments and picks the most specific match.
        if (constructor.getParameterCount() == args.length - 1 && fits(constructor.getParameterTypes(), args, 1)) {
          try {
            return constructor.newInstance(java.util.Arrays.copyOfRange(args, 1, args.length));
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new NoSuchMethodException("no constructor of " + args[0] + " takes these arguments");
    }
  };

  /** Calls the object's public method of that name that takes the arguments, primitives as their boxes. */
  public static Object call(Object object, String name, Object[] args) throws Throwable
  {
    for (Method method : object.getClass().getMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == args.length && fits(method.getParameterTypes(), args, 0)) {
        try {
          return method.invoke(object, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new NoSuchMethodException("no method " + name + " of " + object.getClass().getName() + " takes these arguments");
  }

  private static boolean fits(Class<?>[] types, Object[] args, int start)
  {
    for (int i = 0; i < types.length; i++) {
      Class<?> type = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
      if (args[start + i] != null && !type.isInstance(args[start + i])) {
        return false;
      }
    }
    return true;
  }
}

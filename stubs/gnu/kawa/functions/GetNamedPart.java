// Replacement for the Kawa runtime's GetNamedPart, written for this project: obj:name, the named
// public method of an object as a procedure.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

public class GetNamedPart
{
  public static final Procedure getNamedPart = new Procedure() {
    @Override
    public Object applyN(Object[] args)
    {
      final Object object = args[0];
      final String name = args[1].toString();
      // This always yields a method-calling procedure, unlike Kawa, where obj:name can also give a
      // field's value.
      return new Procedure() {
        @Override
        public Object applyN(Object[] methodArgs) throws Throwable
        {
          return Invoke.call(object, name, methodArgs);
        }
      };
    }
  };
}

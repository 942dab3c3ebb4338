// Replacement for the Kawa runtime's SlotGet, written for this project: (field object name).
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotGet
{
  /** The value of the object's public field named by the symbol. */
  public static final Procedure field = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws ReflectiveOperationException
    {
      return args[0].getClass().getField(args[1].toString()).get(args[0]);
    }
  };
}

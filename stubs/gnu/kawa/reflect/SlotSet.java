// Replacement for the Kawa runtime's SlotSet, written for this project: (set-field! object name value).
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotSet
{
  /** Sets the object's public field named by the symbol. */
  public static final Procedure set$Mnfield$Ex = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws ReflectiveOperationException
    {
      args[0].getClass().getField(args[1].toString()).set(args[0], args[2]);
      return null;
    }
  };
}

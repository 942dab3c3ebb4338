// Replacement for the Kawa runtime's WrongType, written for this project: an argument of the wrong
// type given to a procedure.
package gnu.mapping;

public class WrongType extends IllegalArgumentException
{
  public WrongType(Throwable cause, String procedureName, int argumentNumber, Object argument)
  {
    super("Argument #" + argumentNumber + " (" + argument + ") to '" + procedureName + "' has wrong type", cause);
  }
}

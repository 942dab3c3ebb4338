// Replacement for the Kawa runtime's Consumer, written for this project: where values are written.
package gnu.lists;

public interface Consumer
{
  void writeObject(Object value);
}

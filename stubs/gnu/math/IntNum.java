// Replacement for the Kawa runtime's IntNum, written for this project: a Scheme integer.
package gnu.math;

public class IntNum extends Number
{
  /**
   * This is a long, so values outside its range cannot be held, unlike Kawa's IntNum, which can be
   * of any size.
   */
  private final long value;

  private IntNum(long value)
  {
    this.value = value;
  }

  public static IntNum make(long value)
  {
    return new IntNum(value);
  }

  @Override
  public int intValue()
  {
    return (int) value;
  }

  @Override
  public long longValue()
  {
    return value;
  }

  @Override
  public float floatValue()
  {
    return value;
  }

  @Override
  public double doubleValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return Long.toString(value);
  }
}

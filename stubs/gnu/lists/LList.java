// Replacement for the Kawa runtime's LList, written for this project: a Scheme list, either Empty
// or a Pair.
package gnu.lists;

import java.util.ArrayList;

/**
 * This does not implement java.util.List, unlike Kawa's LList, so it cannot be passed where a Java
 * list is expected.
 */
public class LList
{
  public static final LList Empty = new LList();

  protected LList() {}

  public static LList list1(Object x1)
  {
    return new Pair(x1, Empty);
  }

  public static LList list2(Object x1, Object x2)
  {
    return new Pair(x1, list1(x2));
  }

  public static LList list4(Object x1, Object x2, Object x3, Object x4)
  {
    return new Pair(x1, new Pair(x2, list2(x3, x4)));
  }

  /** The list of array[start] up to the end of the array. */
  public static LList makeList(Object[] array, int start)
  {
    LList list = Empty;
    for (int i = array.length - 1; i >= start; i--) {
      list = new Pair(array[i], list);
    }
    return list;
  }

  /** Reverses the list by turning its pairs' cdrs around. */
  public static LList reverseInPlace(Object list)
  {
    LList reversed = Empty;
    while (list != Empty) {
      Pair pair = (Pair) list;
      list = pair.getCdr();
      pair.cdr = reversed;
      reversed = pair;
    }
    return reversed;
  }

  /** The list's elements, in order. */
  public static Object[] toArray(Object list)
  {
    ArrayList<Object> elements = new ArrayList<>();
    for (; list != Empty; list = ((Pair) list).getCdr()) {
      elements.add(((Pair) list).getCar());
    }
    return elements.toArray();
  }
}

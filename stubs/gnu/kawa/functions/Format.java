// Replacement for the Kawa runtime's Format, written for this project: Lisp-style formatting of
// the ~A (display) directive.
package gnu.kawa.functions;

public class Format
{
  /** args[0] is the format; each ~A in it shows the next of the other arguments. */
  public static String formatToString(int start, Object[] args)
  {
    String format = args[start].toString();
    StringBuilder text = new StringBuilder();
    int next = start + 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      // Only ~A, in either case, is read; every other directive is copied as it stands, unlike
      // Kawa's Format, which handles directives such as ~S, ~D and ~%.
      if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
        text.append(args[next++]);
        i++;
      } else {
        text.append(c);
      }
    }
    return text.toString();
  }
}

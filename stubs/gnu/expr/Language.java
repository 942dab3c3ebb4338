// Replacement for the Kawa runtime's Language, written for this project: the language that
// evaluation defaults to.
package gnu.expr;

public class Language
{
  private static Language defaultLanguage;

  public static void setDefaults(Language language)
  {
    defaultLanguage = language;
  }
}

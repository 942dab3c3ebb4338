// Replacement for the Kawa runtime's kawa.standard.require, written for this project: loads modules.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require
{
  /** The registered instance of the module class of that name, else one made once. */
  public static Object find(String className) throws ReflectiveOperationException
  {
    return ModuleInfo.find(className);
  }
}

// Replacement for the Kawa runtime's ModuleInfo, written for this project: the instances of loaded
// modules, by class name (see kawa.standard.require).
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo
{
  static final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

  public static void register(Object instance)
  {
    instances.put(instance.getClass().getName(), instance);
  }

  /** The registered instance of the class of that name, else one made once. */
  public static Object find(String className) throws ReflectiveOperationException
  {
    Object instance = instances.get(className);
    if (instance == null) {
      Object made = Class.forName(className).getDeclaredConstructor().newInstance();
      instance = instances.putIfAbsent(className, made);
      instance = instance == null ? made : instance;
    }
    return instance;
  }
}

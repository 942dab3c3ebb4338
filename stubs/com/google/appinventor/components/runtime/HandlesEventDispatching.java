// Stand-in for the app builder's component runtime (host code, not rebuilt here): what components'
// events are dispatched to.
package com.google.appinventor.components.runtime;

/**
 * App Inventor's interface also declares canDispatchEvent, which this stub lacks.
 */
public interface HandlesEventDispatching
{
  /** Runs the handler of the component registered under that name; true if it ran. */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /** Runs the handler for that event of any component of the component's type. */
  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}

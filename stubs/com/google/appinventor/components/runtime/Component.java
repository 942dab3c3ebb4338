// Stand-in for the app builder's component runtime (host code, not rebuilt here): a component of a form.
package com.google.appinventor.components.runtime;

public interface Component
{
  /** The form that the component is on, which its events are dispatched to. */
  Form $form();
}

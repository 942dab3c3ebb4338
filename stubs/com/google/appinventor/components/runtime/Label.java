// Stand-in for the app builder's component runtime (host code, not rebuilt here): a text label.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/**
 * The TextView itself here. App Inventor's Label wraps a TextView instead.
 */
public class Label extends TextView implements Component
{
  public Label(Form container)
  {
    super(container);
    container.layout.addView(this);
  }

  @Override
  public Form $form()
  {
    return (Form) getContext();
  }

  public void Text(String text)
  {
    setText(text);
  }
}

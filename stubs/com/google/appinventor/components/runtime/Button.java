// Stand-in for the app builder's component runtime (host code, not rebuilt here): a button whose
// tap raises Click.
package com.google.appinventor.components.runtime;

/**
 * The widget itself here. App Inventor's Button wraps an android.widget.Button instead.
 */
public class Button extends android.widget.Button implements Component
{
  public Button(Form container)
  {
    super(container);
    container.layout.addView(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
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

  public void Width(double width)
  {
    Form.setWidth(this, width);
  }
}

// Stand-in for the app builder's component runtime (host code, not rebuilt here): a screen, whose
// generated subclass defines its components, properties and event handlers in $define.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import gnu.mapping.Symbol;

public abstract class Form extends AppInventorCompatActivity implements Component, HandlesEventDispatching
{
  private static Form activeForm;

  /** The screen's vertical layout, which the components join in the order they are made. */
  LinearLayout layout;

  private String appName;
  private boolean showListsAsJson;
  private String sizing;

  public static Form getActiveForm()
  {
    return activeForm;
  }

  @Override
  protected void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  /** Makes the screen's components, sets their properties and registers their events. */
  public abstract void $define();

  public abstract Object lookupInFormEnvironment(Symbol name);

  public abstract void addToFormEnvironment(Symbol name, Object object);

  @Override
  public Form $form()
  {
    return this;
  }

  public void AppName(String appName)
  {
    this.appName = appName;
  }

  public void ShowListsAsJson(boolean showListsAsJson)
  {
    this.showListsAsJson = showListsAsJson;
  }

  public void Sizing(String sizing)
  {
    // Only stored here. App Inventor's Form uses Sizing to choose how the screen is scaled.
    this.sizing = sizing;
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  /** Components here are ready when they are made: none has a step of its own to initialize. */
  public void callInitialize(Object component) {}

  /** Raises PermissionDenied; when no handler takes it, an alert says which permission was denied. */
  public void PermissionDenied(Component component, String functionName, String permission)
  {
    if (!EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permission)) {
      new AlertDialog.Builder(this).setTitle("Permission Denied")
          .setMessage("Permission " + permission + " was denied for " + functionName).setPositiveButton("OK", null).show();
    }
  }

  /** Starts the screen of that name: the class of that name in this form's package. */
  public void openAnotherScreen(String screenName)
  {
    startActivity(new Intent().setClassName(this, getClass().getPackage().getName() + "." + screenName));
  }

  /** Sets a component's width: pixels, or at or below -1000, (-1000 - width) percent of the screen. */
  static void setWidth(View view, double width)
  {
    int pixels = (int) width;
    if (width <= -1000) {
      pixels = view.getResources().getDisplayMetrics().widthPixels * (int) (-1000 - width) / 100;
    }
    view.getLayoutParams().width = pixels;
    view.requestLayout();
  }
}

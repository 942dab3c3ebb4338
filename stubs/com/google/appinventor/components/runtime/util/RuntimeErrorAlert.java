// Stand-in for the app builder's component runtime (host code, not rebuilt here): the alert that
// shows a runtime error.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert
{
  /** Shows the message under the title; its one button ends the screen. */
  public static void alert(Object context, String message, String title, String buttonText)
  {
    final Activity activity = (Activity) context;
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        .setNeutralButton(buttonText, (dialog, which) -> activity.finish()).show();
  }
}

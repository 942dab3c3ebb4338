// Stand-in for the app builder's component runtime (host code, not rebuilt here): the activity
// that screens run in.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Extends plain Activity here, while App Inventor's class extends AppCompatActivity.
 */
public class AppInventorCompatActivity extends Activity
{
  /** Whether the screen has the builder's classic look, as the generated code says. */
  protected static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic)
  {
    classicMode = classic;
  }
}

// Stand-in for the app builder's component runtime (host code, not rebuilt here): reports errors
// to the builder, here to the log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager
{
  public static void sendError(String error)
  {
    Log.e("RetValManager", String.valueOf(error));
  }
}

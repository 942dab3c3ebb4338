/*
 * Prints what the Map screen shows once built (title, label, canvas background and width, each
 * ball's corner, the Back button). Then it replays the taps from the taps property in order and
 * prints, for each, the screen it opened and any new alert.
 */
package valvadex.ai_iazcarate.Icebreaking_Game_rain_mode;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.appinventor.components.runtime.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Robolectric is the Android host. Run by name, with the user's taps (a canvas point
 * x,y or back for the Back button) in the property taps:
 * mvn -q test -Dtest=MapStart -Dtaps="166,264;10,10;back"
 */
@RunWith(RobolectricTestRunner.class)
public class MapStart
{
  @Test
  public void start() throws Exception
  {
    // setup() runs onCreate, where Form calls $define, so every component read below exists.
    Map map = Robolectric.buildActivity(Map.class).setup().get();
    int screenWidth = map.getResources().getDisplayMetrics().widthPixels;
    System.out.println("Screen title: " + map.getTitle());
    System.out.println("Label1: " + map.Label1.getText());
    System.out.println("Canvas1: " + map.Canvas1.BackgroundImage() + ", " + map.Canvas1.getLayoutParams().width + " of the screen's " + screenWidth + " pixels wide");
    for (String name : new String[] { "Thinking", "Laboratory", "B02", "B01", "Library" }) {
      // Each name must be a public field of Map, or getField throws and the run fails.
      Ball ball = (Ball) Map.class.getField(name).get(map);
      System.out.println(name + ": ball at (" + Math.round(ball.X()) + ", " + Math.round(ball.Y()) + ")");
    }
    System.out.println("Button1: " + map.Button1.getText() + ", " + map.Button1.getLayoutParams().width + " of the screen's " + screenWidth + " pixels wide");
    AlertDialog shown = null;
    // With no taps property the split gives one empty entry, which the blank check skips.
    for (String tap : System.getProperty("taps", "").split(";")) {
      if (tap.isBlank()) {
        continue;
      }
      if (tap.trim().equals("back")) {
        map.Button1.performClick();
      } else {
        String[] point = tap.split(",");
        // The canvas acts on ACTION_UP only: 166,264 lands in the 10-pixel box of the ball
        // cornered at (161, 259).
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
          map.Canvas1.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, Float.parseFloat(point[0].trim()), Float.parseFloat(point[1].trim()), 0));
        }
      }
      // Idling runs what the tap posted to the main looper. getNextStartedActivity then takes that
      // tap's intent off the queue, so it is never reported twice.
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(map).getNextStartedActivity();
      System.out.println("Tap " + tap.trim() + ": " + (next == null ? "no screen opened" : "opens screen " + next.getComponent().getClassName()));
      AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
      // The latest dialog stays the same after taps that raise none, so shown keeps one alert from
      // printing again.
      if (alert != null && alert != shown) {
        shown = alert;
        System.out.println("  alert: " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
      }
    }
  }
}

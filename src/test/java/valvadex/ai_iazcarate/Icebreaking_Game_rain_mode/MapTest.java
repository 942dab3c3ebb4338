/*
 * Checks the Map screen under Robolectric, on a freshly set-up screen for each test. It checks the
 * components that Map makes and their properties, and that touching each ball or clicking Back
 * opens the matching screen. It also checks how dispatch treats wrong arguments, failing handlers,
 * unbound names and the any-ball handler. Taps go through Canvas.onTouchEvent, which raises
 * Touched on every ball whose box holds the point. Opened screens are read from the intents
 * Robolectric records, and alerts from ShadowAlertDialog. Several tests swap handlers by binding
 * procedures into the form environment, and the last rebuilds the screen as the companion's live
 * run does.
 */
package valvadex.ai_iazcarate.Icebreaking_Game_rain_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.appinventor.components.runtime.Ball;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kawa.lib.misc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapTest
{
  private Map map;

  @Before
  public void start()
  {
    // setup() runs onCreate, which makes this Map the active form and calls $define, so every
    // component exists before a test body runs.
    map = Robolectric.buildActivity(Map.class).setup().get();
  }

  private void tap(float x, float y)
  {
    for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
      // Down then up, as a finger would. Only the up reaches the balls, raising Touched on each
      // one whose box holds the point.
      map.Canvas1.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
  }

  /** The simple name of the screen that Map asked to open since the last call, or null. */
  private String openedScreen()
  {
    shadowOf(Looper.getMainLooper()).idle();
    // The shadow hands out each started intent once, so a second call with nothing new returns
    // null.
    Intent intent = shadowOf(map).getNextStartedActivity();
    // Cuts the package and its dot from the class name that Form.openAnotherScreen built, so
    // valvadex.ai_iazcarate.Icebreaking_Game_rain_mode.B02 gives B02.
    return intent == null ? null : intent.getComponent().getClassName().substring(Map.class.getPackage().getName().length() + 1);
  }

  private String alertTitle()
  {
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    return alert == null ? null : shadowOf(alert).getTitle().toString();
  }

  /** Binds a handler that throws under that name, such as Button1$Click, in place of Map's own. */
  private void handlerThrows(String handlerName, RuntimeException failure)
  {
    // The procedure ignores its arguments, so the same failure is thrown whatever the event
    // passes.
    map.addToFormEnvironment(misc.string$To$Symbol(handlerName), new Procedure() {
      @Override
      public Object applyN(Object[] args)
      {
        throw failure;
      }
    });
  }

  /** The screen's components, in the order that Map makes them. */
  private Object[] components()
  {
    // The order matters: the companion test compares these arrays index by index before and after
    // the rebuild.
    return new Object[] { map.Label1, map.Canvas1, map.Thinking, map.Laboratory, map.B02, map.B01, map.Library, map.Button1 };
  }

  private void assertShowsItsComponents()
  {
    int screenWidth = map.getResources().getDisplayMetrics().widthPixels;
    assertEquals("Map", map.getTitle().toString());
    // The trailing space is part of the expected text.
    assertEquals("Welcome to the Icebreaking Game. Ask where to start and touch the marker on the map. ", map.Label1.getText().toString());
    assertEquals("Escola_MAP.JPG", map.Canvas1.BackgroundImage());
    // A positive height shows the image was decoded from the app's assets. Canvas.BackgroundImage
    // also gives the canvas that height.
    assertTrue(map.Canvas1.getBackground().getIntrinsicHeight() > 0);
    // A width equal to the screen's pixels is what Form.setWidth stores for 100 percent, a width
    // of -1100: -1000 - (-1100) = 100.
    assertEquals(screenWidth, map.Canvas1.getLayoutParams().width);
    Ball[] balls = { map.Thinking, map.Laboratory, map.B02, map.B01, map.Library };
    double[][] places = { { 161, 259 }, { 125, 243 }, { 122, 352 }, { 85, 331 }, { 239, 72 } };
    for (int i = 0; i < balls.length; i++) {
      // Delta 0: the corners must match exactly, since the tap tests aim at points derived from
      // them.
      assertEquals(places[i][0], balls[i].X(), 0);
      assertEquals(places[i][1], balls[i].Y(), 0);
    }
    assertEquals("Back", map.Button1.getText().toString());
    assertEquals(screenWidth, map.Button1.getLayoutParams().width);
  }

  @Test
  public void startedMapShowsItsComponents()
  {
    assertShowsItsComponents();
  }

  @Test
  public void tapOnEachBallOpensItsScreenAndBackOpensScreen1()
  {
    Ball[] balls = { map.Thinking, map.Laboratory, map.B02, map.B01, map.Library };
    String[] screens = { "ThikingClassroom", "Laboratory", "B02", "B01", "Library" };
    for (int i = 0; i < balls.length; i++) {
      // Adding 5 to the corner hits the ball's center: the ball at (122, 352) takes the tap at
      // (127, 357), inside its box of 122 to 132 by 352 to 362.
      tap((float) balls[i].X() + 5, (float) balls[i].Y() + 5);
      assertEquals(screens[i], openedScreen());
    }
    tap(10, 10);
    // (10, 10) lies in no ball's box, so no screen opens.
    assertNull(openedScreen());
    map.Button1.performClick();
    assertEquals("Screen1", openedScreen());
    // None of these taps or the click raised an alert.
    assertNull(alertTitle());
  }

  @Test
  public void eventWithTheWrongNumberOfArgumentsShowsTheErrorAlert()
  {
    // Click is sent with two arguments that Button1's handler does not take. The form shows the
    // runtime error alert instead of opening Screen1.
    EventDispatcher.dispatchEvent(map.Button1, "Click", 1f, 2f);
    assertEquals("Runtime Error", alertTitle());
    // The neutral button is the one RuntimeErrorAlert adds, whose listener finishes the activity.
    assertEquals("End Application", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    assertNull(openedScreen());
  }

  @Test
  public void failingHandlerShowsItsErrorTypeAndItsButtonEndsTheScreen()
  {
    handlerThrows("Button1$Click", new YailRuntimeError("no such screen", "Bad Screen"));
    map.Button1.performClick();
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    // The alert is titled with the error's type and shows its message.
    assertEquals("Bad Screen", alertTitle());
    assertEquals("no such screen", shadowOf(alert).getMessage().toString());
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // The dialog's button passes its click through a message on the main looper, so idling is
    // needed before finish has run.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(map.isFinishing());
  }

  @Test
  public void stopBlocksExecutionEndsTheHandlerQuietly()
  {
    handlerThrows("Button1$Click", new StopBlocksExecution());
    // Called directly, the form's own dispatchEvent returns false when the handler stops this way.
    assertFalse(map.dispatchEvent(map.Button1, "Button1", "Click", new Object[0]));
    assertNull(alertTitle());
  }

  @Test
  public void permissionExceptionLeadsToPermissionDenied()
  {
    handlerThrows("Button1$Click", new PermissionException("android.permission.CAMERA"));
    map.Button1.performClick();
    assertEquals("Permission Denied", alertTitle());
    // The message names the permission carried by the exception.
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("android.permission.CAMERA"));
  }

  @Test
  public void eventForANameBoundElsewhereIsNotHandledAndForAnUnboundNameDropsItsDelegation()
  {
    // Asks the form to run the handler under the name B01 for B02's touch. That name is bound to
    // another component, so it reports false and opens nothing.
    assertFalse(map.dispatchEvent(map.B02, "B01", "Touched", new Object[] { 90f, 335f }));
    assertNull(openedScreen());

    EventDispatcher.registerEventForDelegation(map, "Ghost", "Touched");
    // Ghost is registered but bound to nothing, so this dispatch fails.
    assertFalse(map.dispatchEvent(map.B01, "Ghost", "Touched", new Object[] { 90f, 335f }));
    // Had the delegation stayed, binding Ghost now would run Ghost$Touched for B01's touch.
    map.addToFormEnvironment(misc.string$To$Symbol("Ghost"), map.B01);
    map.addToFormEnvironment(misc.string$To$Symbol("Ghost$Touched"), map.B02$Touched);
    tap(90, 335);
    // Only B01's own handler ran. The null that follows shows that Ghost$Touched did not also open
    // a screen.
    assertEquals("B01", openedScreen());
    assertNull(openedScreen());
  }

  @Test
  public void symbolAppendGivesTheInternedSymbolAndRejectsAString() throws Throwable
  {
    Object button1 = misc.string$To$Symbol("Button1");
    Object dollar = misc.string$To$Symbol("$");
    Object click = misc.string$To$Symbol("Click");
    // Joining Button1, $ and Click gives the very symbol that string$To$Symbol interns for
    // Button1$Click, so identity holds.
    assertSame(misc.string$To$Symbol("Button1$Click"), Map.symbolAppend(new Object[] { button1, dollar, click }));
    // A string in place of a symbol is rejected with Kawa's WrongType.
    assertThrows(WrongType.class, () -> Map.symbolAppend(new Object[] { button1, "$", click }));
  }

  @Test
  public void publicProceduresCheckWhatTheirBodiesTake() throws Throwable
  {
    // The exception's message becomes the alert's message under the Runtime Error title.
    map.process$Mnexception.apply1(new IllegalStateException("something broke"));
    assertEquals("Runtime Error", alertTitle());
    assertEquals("something broke", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

    // Through the procedure object the call returns the Boolean that the Java method gives, and
    // the handler still runs.
    assertEquals(Boolean.TRUE, map.dispatchEvent.apply4(map.B01, "B01", "Touched", new Object[] { 90f, 335f }));
    assertEquals("B01", openedScreen());

    map.dispatchGenericEvent.apply4(map.B01, "Touched", Boolean.TRUE, new Object[] { 90f, 335f });
    // The generic dispatch for B01's touch opens no screen, unlike the named dispatch above.
    assertNull(openedScreen());

    // A value that is not a Bundle is refused before any of onCreate runs.
    assertThrows(WrongType.class, () -> map.onCreate.apply1("not a bundle"));
    // Built without setup, so onCreate has not run and Button1 is not made until the procedure
    // calls it.
    Map created = Robolectric.buildActivity(Map.class).get();
    created.onCreate.apply1(new Bundle());
    assertEquals("Back", created.Button1.getText().toString());
  }

  @Test
  public void anyBallHandlerGetsTheBallWhetherItWasHandledAndThePointAndItsFailureShowsTheAlert()
  {
    List<Object> received = new ArrayList<>();
    map.addToFormEnvironment(misc.string$To$Symbol("any$Ball$Touched"), new Procedure() {
      @Override
      public Object applyN(Object[] args)
      {
        received.addAll(Arrays.asList(args));
        // The first argument is the ball. The second says whether no named handler took the event,
        // since EventDispatcher passes !handled.
        if (args[1] == Boolean.TRUE) {
          throw new IllegalStateException("any ball failed");
        }
        return null;
      }
    });
    tap(90, 335);
    assertEquals("B01", openedScreen());
    // B01$Touched handled the tap, so the flag is FALSE, and the point arrives as the touch's
    // floats.
    assertEquals(Arrays.asList(map.B01, Boolean.FALSE, 90f, 335f), received);
    assertNull(alertTitle());

    received.clear();
    // A handler that stops quietly counts as not handled. The flag turns TRUE, and the any-ball
    // procedure throws.
    handlerThrows("B01$Touched", new StopBlocksExecution());
    tap(90, 335);
    assertEquals(Arrays.asList(map.B01, Boolean.TRUE, 90f, 335f), received);
    // The any-ball handler's failure gets the runtime error alert carrying its message.
    assertEquals("Runtime Error", alertTitle());
    assertEquals("any ball failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void screenBuiltInTheCompanionMakesNewComponentsOnTheCurrentFormWhoseTapsOpenTheirScreens()
  {
    // Kept to show that run() replaces every component rather than reusing it.
    Object[] started = components();
    // The companion's form holds none of the screen's events and handlers until the live run adds
    // them: B02's and Button1's delegations are dropped, and B02's handler is a stale one.
    map.addToFormEnvironment(misc.string$To$Symbol("B02$Touched"), map.B01$Touched);
    EventDispatcher.unregisterEventForDelegation(map, "B02", "Touched");
    EventDispatcher.unregisterEventForDelegation(map, "Button1", "Click");
    // The flag is static, so it is set only around run() and put back in finally, even when run()
    // throws.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      // This fresh Map is never created as an activity. The checks below show that its run() makes
      // the components on map, the form that onCreate last made active.
      new Map().run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    Object[] live = components();
    for (int i = 0; i < live.length; i++) {
      assertNotNull(live[i]);
      assertNotSame(started[i], live[i]);
    }
    // The rebuilt components carry the same text, background, widths and ball corners as at start.
    assertShowsItsComponents();
    tap((float) map.B02.X() + 5, (float) map.B02.Y() + 5);
    // B02 opens its own screen again, so the live run rebound B02$Touched and registered its
    // delegation anew.
    assertEquals("B02", openedScreen());
    map.Button1.performClick();
    assertEquals("Screen1", openedScreen());
  }
}

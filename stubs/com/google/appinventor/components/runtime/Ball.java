// Stand-in for the app builder's component runtime (host code, not rebuilt here): a round sprite
// on a canvas, whose box's corner is at X, Y.
package com.google.appinventor.components.runtime;

public class Ball implements Component
{
  /**
   * Fixed here. App Inventor's Ball has a settable Radius, 5 by default.
   */
  static final int RADIUS = 5;

  private final Canvas canvas;
  private double x;
  private double y;

  public Ball(Canvas container)
  {
    canvas = container;
    container.balls.add(this);
  }

  @Override
  public Form $form()
  {
    return canvas.$form();
  }

  public void X(double x)
  {
    this.x = x;
    canvas.invalidate();
  }

  public double X()
  {
    return x;
  }

  public void Y(double y)
  {
    this.y = y;
    canvas.invalidate();
  }

  public double Y()
  {
    return y;
  }

  /** Whether the point is in the ball's box. */
  boolean holds(float pointX, float pointY)
  {
    return pointX >= x && pointX <= x + 2 * RADIUS && pointY >= y && pointY <= y + 2 * RADIUS;
  }

  /** Raises Touched at that point. */
  public void Touched(float pointX, float pointY)
  {
    EventDispatcher.dispatchEvent(this, "Touched", pointX, pointY);
  }
}

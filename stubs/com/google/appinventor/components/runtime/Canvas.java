// Stand-in for the app builder's component runtime (host code, not rebuilt here): a drawing area
// with a background image, which draws its balls; a tap raises Touched on each ball it hits.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Canvas extends View implements Component
{
  final ArrayList<Ball> balls = new ArrayList<>();
  private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String backgroundImage = "";

  public Canvas(Form container)
  {
    super(container);
    container.layout.addView(this);
    ballPaint.setColor(Color.RED);
  }

  @Override
  public Form $form()
  {
    return (Form) getContext();
  }

  /** The background: an image of the app's assets, as high as the image. */
  public void BackgroundImage(String path) throws IOException
  {
    try (InputStream in = getContext().getAssets().open(path)) {
      BitmapDrawable image = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in));
      setBackground(image);
      getLayoutParams().height = image.getIntrinsicHeight();
    }
    backgroundImage = path;
  }

  public String BackgroundImage()
  {
    return backgroundImage;
  }

  public void Width(double width)
  {
    Form.setWidth(this, width);
  }

  @Override
  protected void onDraw(android.graphics.Canvas drawing)
  {
    super.onDraw(drawing);
    for (Ball ball : balls) {
      drawing.drawCircle((float) ball.X() + Ball.RADIUS, (float) ball.Y() + Ball.RADIUS, Ball.RADIUS, ballPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Only the balls get Touched here. App Inventor's Canvas also raises its own Touched event for
    // a tap.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      for (Ball ball : new ArrayList<>(balls)) {
        if (ball.holds(event.getX(), event.getY())) {
          ball.Touched(event.getX(), event.getY());
        }
      }
    }
    return true;
  }
}

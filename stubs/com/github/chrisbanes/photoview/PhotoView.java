/* Stand-in for PhotoView (not on Maven Central): see README. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stands in for Chris Banes' PhotoView (not on Maven Central): an image view that fits its picture
 * and zooms it between 1x and 4x with a pinch; a tap is an ordinary click.
 */
public class PhotoView extends AppCompatImageView {
  private final Matrix zoom = new Matrix();
  private float scale = 1f;
  private final ScaleGestureDetector detector;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.FIT_CENTER);
    detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector d) {
        float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
        float factor = next / scale;
        scale = next;
        if (scale == 1f) {
          setScaleType(ScaleType.FIT_CENTER);
          return true;
        }
        if (getScaleType() != ScaleType.MATRIX) {
          zoom.set(getImageMatrix());
          setScaleType(ScaleType.MATRIX);
        }
        zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
        setImageMatrix(zoom);
        return true;
      }
    });
  }

  /** The current zoom, 1 when the picture fits the view. */
  public float getScale() {
    return scale;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    detector.onTouchEvent(event);
    if (detector.isInProgress() || event.getPointerCount() > 1) {
      return true;
    }
    return super.onTouchEvent(event);
  }
}

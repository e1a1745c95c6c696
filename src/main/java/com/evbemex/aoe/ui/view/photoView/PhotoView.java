/*
 * Shows an image fitted and centred in the view, and lets the gesture detector's callbacks zoom,
 * drag and fling it. Three matrices are kept: baseMatrix fits the drawable, suppMatrix holds the
 * user's zoom and pan, and drawMatrix is their product, which goes to setImageMatrix. Every change
 * to suppMatrix goes through checkAndApply, which clamps the image to the view and shows it. A
 * fling runs as a FlingRunnable that re-posts itself, and a new touch or a new fling cancels it.
 */
package com.evbemex.aoe.ui.view.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.evbemex.aoe.ui.view.photoView.gestures.DefaultGestureDetector;
import com.evbemex.aoe.ui.view.photoView.gestures.GestureDetector;
import com.evbemex.aoe.ui.view.photoView.gestures.OnGestureListener;

/**
 * 可缩放的图片
 * An ImageView that fits its drawable in the view (centred) and lets the user pinch between
 * 1x and 3x, drag and fling the zoomed image. While the image cannot move further sideways, the
 * parent (a ViewPager) may take the touch to change pages.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * The fit-to-view transform, rebuilt when the drawable or size changes; suppMatrix is left as
     * it is then.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for reading suppMatrix values.
     */
    private final float[] matrixValues = new float[9];

    private GestureDetector gestureDetector;
    private OverScroller scroller;
    private FlingRunnable flingRunnable;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super.setScaleType sets MATRIX directly, so the image matrix given in checkAndApply
        // decides how the drawable is drawn.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new DefaultGestureDetector(context);
        gestureDetector.setOnGestureListener(this);
        scroller = new OverScroller(context);
    }

    /**
     * Sets the zoom relative to the fitted image (1.0 = whole image fits), around the view's
     * centre.
     */
    public void setScale(float scale) {
        // Clamped to 1..3, so setScale(5) zooms to 3x. setScale also replaces any pan, which
        // checkAndApply then re-centres or moves back to the edges.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        suppMatrix.setScale(target, target, getWidth() / 2f, getHeight() / 2f);
        checkAndApply();
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads only the x scale; suppMatrix is only scaled uniformly, so that value covers both
        // axes.
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Fits the drawable into the view, centred, keeping its aspect ratio.
     */
    private void updateBaseMatrix() {
        if (baseMatrix == null) {
            // Called from the super constructor before the fields exist.
            return;
        }
        Drawable d = getDrawable();
        // View size minus padding is the area the image must fit.
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewW, viewH);
            // CENTER scales uniformly to fit and centres; e.g. 1000x500 into 400x400 scales by 0.4
            // to 400x200, placed 100 px down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // With no usable drawable or size the base stays identity, but the image matrix is still
        // refreshed.
        checkAndApply();
    }

    /**
     * Returns the drawable's bounds in view pixels after both matrices, or null when there is no
     * drawable with a size.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image centred where it is smaller than the view and its edges on the view's edges
     * where it is larger, then shows it.
     */
    private void checkAndApply() {
        if (suppMatrix == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // E.g. a 300 px wide image in a 400 px view with left 20 gets dx = 50 - 20 = 30, which
            // centres it; a 600 px image with left 10 gets dx = -10, so no gap shows at the left.
            if (rect.width() <= viewW) {
                dx = (viewW - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewW) {
                dx = viewW - rect.right;
            }
            if (rect.height() <= viewH) {
                dy = (viewH - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewH) {
                dy = viewH - rect.bottom;
            }
            // The correction goes into suppMatrix, so later gestures start from the clamped
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        // On down, a running fling stops and the parent is told not to intercept, so the parent
        // cannot take the gesture until onDrag releases it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelFling();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The detector's result is returned so the view keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Moves made during a pinch are left to onScale.
        if (gestureDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndApply();
        // Lets the pager take over when the image is at its left or right edge (or fits).
        RectF rect = getDisplayRect();
        ViewParent parent = getParent();
        if (parent != null && rect != null) {
            int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            // One pixel of slack absorbs rounding. The edge tests also check drag direction: at
            // the left edge only a rightward drag (dx >= 1) hands the touch to the parent, while a
            // leftward drag keeps panning the image.
            boolean fits = rect.width() <= viewW + 1;
            boolean atLeft = rect.left >= -1 && dx >= 1f;
            boolean atRight = rect.right <= viewW + 1 && dx <= -1f;
            if (fits || atLeft || atRight) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Skips pinches that push past a limit: at 3x only shrinking passes, and at 1x only
        // growing.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
            // The factor is trimmed so the result lands on the limit; e.g. at 2.5x a factor of 1.5
            // would give 3.75, so target is 3 and factor 1.2.
            float factor = target / scale;
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndApply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Scroller positions are the negated left and top offsets, from 0 up to the overflow; e.g.
        // an 800 px wide image in a 400 px view with left -100 starts at 100, with maxX 400.
        int startLeft = Math.round(-rect.left);
        int startTop = Math.round(-rect.top);
        int maxX = Math.max(0, Math.round(rect.width() - viewW));
        int maxY = Math.max(0, Math.round(rect.height() - viewH));
        // The image fits both ways, so there is nothing to fling.
        if (maxX == 0 && maxY == 0) {
            return;
        }
        cancelFling();
        flingRunnable = new FlingRunnable(startLeft, startTop);
        // The detector has already negated the velocities, which matches these coordinates, where
        // a larger position means the image has moved further left or up.
        scroller.fling(startLeft, startTop, Math.round(velocityX), Math.round(velocityY), 0, maxX, 0, maxY);
        post(flingRunnable);
    }

    /**
     * Stops the scroller and removes the posted runnable; the null check makes repeated calls do
     * nothing.
     */
    private void cancelFling() {
        if (flingRunnable != null) {
            scroller.forceFinished(true);
            removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
    }

    private class FlingRunnable implements Runnable {

        private int currentX;
        private int currentY;

        FlingRunnable(int startX, int startY) {
            currentX = startX;
            currentY = startY;
        }

        @Override
        public void run() {
            // A replaced or cancelled runnable stops here, as does one whose fling has ended.
            if (flingRunnable != this || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // The scroller position grows as the image moves left, so the translation is the old
            // position minus the new one; e.g. going from 100 to 130 moves the image 30 px left.
            suppMatrix.postTranslate(currentX - newX, currentY - newY);
            checkAndApply();
            currentX = newX;
            currentY = newY;
            // Re-posts itself for the next animation frame until the scroller finishes.
            ViewCompat.postOnAnimation(PhotoView.this, this);
        }
    }
}

/*
 * Lets the user frame a square part of an image and extract it. setImageSrc decodes a downsampled
 * bitmap and initMatrix scales and centres it so it just covers the square clipRect. Touch events
 * then pan or pinch-zoom through the shared matrix, and checkBorder pushes the image back after
 * every move so the frame stays covered. clip inverts the matrix to turn the frame into bitmap
 * pixels and copies that square. FrameView draws the dimmed surround from the same clipRect, so
 * the frame, clipping and overlay always agree.
 */
package com.evbemex.aoe.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪布局
 * Shows an image under a square frame; the user drags and pinches the image, and {@link #clip()}
 * returns the part inside the frame as a square bitmap.
 */
public class ClipViewLayout extends FrameLayout {

    /**
     * Decoding halves the image while a side would still be at least this size after halving, so
     * each decoded side stays below twice this value.
     */
    private static final int MAX_DECODE_SIZE = 1280;
    /**
     * Upper zoom limit, as a multiple of minScale.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private ImageView imageView;
    private FrameView frameView;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    /**
     * Smallest scale at which the image still covers the frame; it is recomputed by initMatrix and
     * used as the lower zoom limit.
     */
    private float minScale = 1f;

    /**
     * Set to 1 by ACTION_DOWN, to 2 once two fingers are far enough apart, and back to 0 when any
     * finger lifts.
     */
    private int mode = 0; // 0 none, 1 drag, 2 zoom
    private float lastX, lastY;
    private float lastDistance;

    public ClipViewLayout(Context context) {
        super(context);
        init(context);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new FrameView(context);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Decodes the image at the uri (file or content) and shows it covering the frame.
     */
    public void setImageSrc(Uri uri) {
        bitmap = decode(uri);
        imageView.setImageBitmap(bitmap);
        // Before layout the width is 0 and clipRect would shrink to 1 pixel, so the matrix setup
        // is posted until after the view has been measured.
        if (getWidth() > 0 && getHeight() > 0) {
            initMatrix();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    initMatrix();
                }
            });
        }
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only outWidth and outHeight without allocating pixels. It
            // consumes the stream, which is why the uri is opened a second time.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Example: for 4000x3000, sample 1 gives 2000 ≥ 1280, so it becomes 2; then 1000 and
            // 750 are both below 1280, so the loop stops and decodes at about 2000x1500.
            while (options.outWidth / (sample * 2) >= MAX_DECODE_SIZE
                    || options.outHeight / (sample * 2) >= MAX_DECODE_SIZE) {
                sample *= 2;
            }
            // A fresh Options object has inJustDecodeBounds false, so the second pass returns real
            // pixels at the chosen sample size.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateClipRect() {
        int w = getWidth();
        int h = getHeight();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
        // Example: a 1080x1920 view at density 3 has 90 px padding, so side = 1080 − 180 = 900 and
        // clipRect = (90, 510, 990, 1410). Math.max keeps the side at least 1 on very small views.
        float side = Math.max(1, Math.min(w, h) - 2 * padding);
        clipRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
    }

    private void initMatrix() {
        updateClipRect();
        matrix.reset();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The larger of the two ratios makes both sides cover the frame. Example: a 2000x1500
            // bitmap and a 900 frame give max(0.45, 0.6) = 0.6, so the image is 1200x900.
            minScale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
            matrix.postScale(minScale, minScale);
            // Centres the scaled image on the frame. Continuing the example: x = 540 − 600 = −60
            // and y = 960 − 450 = 510.
            matrix.postTranslate(clipRect.centerX() - bitmap.getWidth() * minScale / 2f,
                    clipRect.centerY() - bitmap.getHeight() * minScale / 2f);
        }
        imageView.setImageMatrix(matrix);
        frameView.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change rebuilds the frame and matrix, which discards the user's pan and zoom.
        initMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap, touches fall through to FrameLayout instead of moving anything.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    lastDistance = distance(event);
                    // Fingers 10 px apart or closer do not start a zoom, which also keeps
                    // lastDistance from being near zero when it becomes a divisor below.
                    mode = lastDistance > 10f ? 2 : mode;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2 && event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    if (newDistance > 10f) {
                        // The factor is clamped through the resulting scale. Example: with
                        // minScale 0.6 the limit is 2.4; at a current scale of 2.0, a spread from
                        // 200 to 300 px asks for 3.0, so the target is 2.4 and the applied factor
                        // is 1.2.
                        float factor = newDistance / lastDistance;
                        float current = getScale();
                        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_TIMES, current * factor));
                        factor = target / current;
                        float midX = (event.getX(0) + event.getX(1)) / 2f;
                        float midY = (event.getY(0) + event.getY(1)) / 2f;
                        // Scaling about the midpoint between the fingers keeps the point under
                        // them in place.
                        matrix.postScale(factor, factor, midX, midY);
                        lastDistance = newDistance;
                    }
                } else if (mode == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Runs after every move, zoom or drag, so the image never uncovers the frame even
                // briefly.
                checkBorder();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends all movement until a new ACTION_DOWN; this
                // stops the remaining finger from jumping the image with a stale lastX and lastY.
                mode = 0;
                break;
            default:
                // ACTION_UP / ACTION_CANCEL
                mode = 0;
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later move and pointer
        // events reach this view.
        return true;
    }

    private float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading only MSCALE_X is enough because the matrix is only ever scaled uniformly and
        // translated, never rotated or skewed.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image so that it always covers the frame.
     */
    private void checkBorder() {
        // The scale never drops below minScale, so the image is at least as large as the frame. On
        // each axis at most one edge can be inside it, and shifting by that gap is enough.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.left > clipRect.left) {
            // Example: if the image's left edge is at 120 while the frame starts at 90, dx = −30
            // moves it back flush.
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Returns the part of the image inside the frame as a square bitmap, or null when there is no
     * image or the view is not laid out yet.
     */
    public Bitmap clip() {
        // clipRect is still empty before the first initMatrix, so its size is checked as well as
        // the bitmap.
        if (bitmap == null || clipRect.width() < 1 || clipRect.height() < 1) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF src = new RectF(clipRect);
        // Maps the frame from screen coordinates into bitmap pixels. With the example matrix
        // (scale 0.6, translate −60, 510), (90, 510, 990, 1410) becomes (250, 0, 1750, 1500).
        inverse.mapRect(src);
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int size = Math.round(Math.min(src.width(), src.height()));
        // Rounding can push the square a pixel past the bitmap edge. Clamping keeps createBitmap
        // inside the bounds; in the example, min(1500, 1750, 1500) leaves 1500.
        size = Math.min(size, Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        if (size <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, size, size);
    }

    /**
     * Dims everything outside the square frame and draws the frame's border.
     */
    private class FrameView extends View {

        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        FrameView(Context context) {
            super(context);
            maskPaint.setColor(0xAA000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // With even-odd filling, the area inside both rectangles stays empty, so the mask
            // darkens only the space around the frame.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(clipRect, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            // The border is stroked over the same clipRect the mask leaves clear, so it always
            // outlines exactly the area clip returns.
            canvas.drawRect(clipRect, borderPaint);
        }
    }
}

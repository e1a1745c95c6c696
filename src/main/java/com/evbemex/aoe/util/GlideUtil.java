/*
 * Loads images into ImageViews through Glide. Each method picks a placeholder and an error
 * drawable and, where needed, a transformation. The two nested BitmapTransformation classes do the
 * drawing: the circle one crops a centred square and paints it through a shader as a circle, and
 * the rounded one paints the whole bitmap into a rounded rectangle. Their getId strings take part
 * in Glide's cache keys, so a change to what they draw needs a new id.
 */
package com.evbemex.aoe.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evbemex.aoe.R;

import java.io.File;

/**
 * Image loading through Glide: plain, round (circle) and rounded-corner images.
 */
public class GlideUtil {

    /**
     * A network image cropped to a circle.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // The placeholder shows while loading, and the error drawable replaces it when the load
        // fails.
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_load_img)
                .error(R.drawable.default_load_img)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * A local image file cropped to a circle. The file may be rewritten under the same path, so
     * it is not cached.
     */
    public static void loadRoundImagePath(Context context, String path, ImageView imageView) {
        // Skipping both the memory and the disk cache forces a fresh decode of the file on every
        // call, which is what lets rewritten content appear under the same path.
        Glide.with(context).load(new File(path))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_load_img)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * A network image as it is.
     */
    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_load_img)
                .error(R.drawable.default_load_img)
                .into(imageView);
    }

    /**
     * A network image cropped to fill the view, with rounded corners.
     */
    public static void loadRoundedCornersImage(Context context, String url, ImageView imageView) {
        // Order matters: CenterCrop first scales and crops to the view's size, then the corners
        // are drawn on that result, so they stay 4dp instead of being scaled along with the image.
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_load_img)
                .error(R.drawable.default_load_img)
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .into(imageView);
    }

    /**
     * A club logo cropped to a circle.
     */
    public static void loadTeamIconImg(Context context, String url, ImageView imageView) {
        // The same circle crop as loadRoundImage, with the club default drawable while loading and
        // on failure.
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_club_list)
                .error(R.drawable.default_club_list)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * A user's head image cropped to a circle.
     */
    public static void loadUserHeadImg(Context context, String url, ImageView imageView) {
        // The same circle crop with the default head drawable while loading and on failure.
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_user_head)
                .error(R.drawable.default_user_head)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * Crops the centre square of the bitmap and draws it as a circle.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // E.g. a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 is kept.
            // outWidth and outHeight are not used: the result is as large as the shorter side of
            // the source.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            // For a source that is already square this may be the source object itself, which is
            // only read here.
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // Glide's pool is asked for a reusable bitmap first; it yields null when it holds none
            // of this size and config, hence the fallback allocation.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // Centre and radius are both half the side, so the circle touches all four edges and
            // the corners outside it are not painted.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide builds its cache keys from this id, so loads with this transform and the same
            // source share cached results.
            return "com.evbemex.aoe.util.GlideUtil.GlideCircleTransform";
        }
    }

    /**
     * Draws the bitmap with rounded corners (4dp).
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        private final float radius;

        public GlideRoundTransform(Context context) {
            super(context);
            // The system density converts 4dp to pixels, e.g. 12 px at density 3. The radius is in
            // bitmap pixels, so it looks like 4dp only when the bitmap is shown at its own size,
            // which CenterCrop ensures in loadRoundedCornersImage.
            radius = Resources.getSystem().getDisplayMetrics().density * 4;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result keeps the input's size, and the rectangle covers the whole bitmap, so the
            // shader is never clamped past its edges.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so outputs drawn with different radii never share a
            // cache entry.
            return "com.evbemex.aoe.util.GlideUtil.GlideRoundTransform" + radius;
        }
    }
}

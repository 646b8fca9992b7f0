/*
 * Helps native ads show images, ratings and text. a(Context, String, a0) prefetches a bitmap into
 * a shared LRU cache with Glide, or with Picasso when Glide is absent. It counts finished loads
 * per forwarder and calls the forwarder's a() after every second one. On API 23 and below, c and d
 * later set views straight from that cache unless caching is disabled. Above that level, or with
 * disableCache, the library loads the URL into the view itself. b() empties the cache.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import ir.tapsell.sdk.nativeads.views.RateStarView;

import java.util.HashSet;
import java.util.Set;

public abstract class c0 {

  /**
   * sizeOf counts each bitmap in whole kilobytes, rounded down, so the capacity is in kilobytes; a
   * 100x100 ARGB_8888 bitmap of 40000 bytes counts as 39.
   */
  private static final LruCache<String, Bitmap> bitmapCache =
          new LruCache<String, Bitmap>(4194304) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
              return value.getByteCount() / 1024;
            }
          };

  /** Forwarders whose first image has loaded or failed, waiting for the second. */
  private static final Set<a0> pending = new HashSet<>();

  // Caches the bitmap and notifies the callback once both of its images have loaded or failed
  public static void a(final Context context, final String url, final a0 forwarder) {
    // If neither library is on the classpath, nothing loads and the forwarder is never notified.
    if (m1.c("com.bumptech.glide.Glide")) {
      Glide.with(context)
              .asBitmap()
              .load(url)
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                  bitmapCache.put(url, resource);
                  imageDone(forwarder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                  imageDone(forwarder);
                }
              });
    } else if (m1.c("com.squareup.picasso.Picasso")) {
      Picasso.get().load(url).into(new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
          bitmapCache.put(url, bitmap);
          imageDone(forwarder);
        }

        // A failed load caches nothing; the image view then shows no bitmap.
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
          imageDone(forwarder);
        }

        @Override
        public void onPrepareLoad(Drawable rawView) {
        }
      });
    }
  }

  /**
   * Pairs completions by set membership: the first finish adds the forwarder, and the second finds
   * it already present, removes it and calls a(). With the icon done and then the image, add
   * returns true and then false. Synchronized because the two callbacks arrive separately.
   */
  private static synchronized void imageDone(a0 forwarder) {
    if (!pending.add(forwarder)) {
      pending.remove(forwarder);
      forwarder.a();
    }
  }

  public static void a(View tempView, float rating) {
    if (tempView != null) {
      // Views other than RatingBar and RateStarView are left unchanged; a RatingBar is also made
      // read-only.
      if (tempView instanceof RatingBar) {
        ((RatingBar) tempView).setRating(rating);
        ((RatingBar) tempView).setIsIndicator(true);
      } else if (tempView instanceof RateStarView) {
        ((RateStarView) tempView).setRate(rating);
      }
    }
  }

  public static void a(View tempView, String text) {
    // tempView must be a TextView, as it is cast without a check; null text shows as empty.
    if (tempView != null) {
      if (text == null) {
        text = "";
      }
      ((TextView) tempView).setText(text);
    }
  }


  private static void loadWithGlide(final ImageView view, final String url, Drawable placeholderDrawable, boolean disableCache) {
    y.a(false,"NativeUtils", "loadWidthGlide: " + url);
    // On a cache miss get returns null, so the view is cleared rather than loaded.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && !disableCache) {
      view.setImageBitmap(bitmapCache.get(url));
    } else {
      RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext().getApplicationContext())
              .load(url)
              .placeholder(placeholderDrawable);
      requestBuilder
              .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
              .into(view);
    }
  }

  public static void b() {
    bitmapCache.evictAll();
  }

  private static void loadWithPicasso(final ImageView view, String url, Drawable placeholderDrawable, boolean disableCache) {
    y.a(false,"NativeUtils", "loadWidthPicasso: " + url);
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && !disableCache) {
      view.setImageBitmap(bitmapCache.get(url));
    } else {
      RequestCreator requestCreator = Picasso.get()
              .load(url);

      // Picasso gets a placeholder only when one is given, while Glide receives it even if it is
      // null.
      if (placeholderDrawable != null) {
        requestCreator.placeholder(placeholderDrawable);
      }

      requestCreator.into(view);
    }
  }

  public static void c(final ImageView imageView, String remoteUrl, Drawable rawPlaceholderDrawable, boolean disableCache) {
    // Skips null views and null or empty URLs; Glide takes precedence over Picasso, as in
    // prefetching.
    if (imageView != null && remoteUrl != null && !remoteUrl.isEmpty()) {
      if (m1.c("com.bumptech.glide.Glide")) {
        loadWithGlide(imageView, remoteUrl, rawPlaceholderDrawable, disableCache);
      } else if (m1.c("com.squareup.picasso.Picasso")) {
        loadWithPicasso(imageView, remoteUrl, rawPlaceholderDrawable, disableCache);
      }
    }
  }

  /**
   * Same as c.
   */
  public static void d(final ImageView imageView, String remoteUrl, Drawable rawPlaceholderDrawable, boolean disableCache) {
    c(imageView, remoteUrl, rawPlaceholderDrawable,disableCache);
  }
}

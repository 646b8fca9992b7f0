/*
 * Loads native banner ads. d starts a request, building a default native-banner Tapsell request
 * when none is given. Its callback passes a suggestion to a(suggestion) or an error to d(String),
 * and then calls b(adRequest) in either case. a(suggestion) wraps the suggestion in a
 * TapsellNativeBannerAdModel and signals readiness through a(). That happens directly, or after c0
 * has prefetched two images with this object as the forwarder. a() calls c() and then b().
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Build;

import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;

public class b0 extends m0<TapsellNativeBannerAdModel, NativeBannerAdSuggestion> implements a0 {

  public b0(Context context, String zoneId, CacheSize cacheSize, int maxCache) {
    super(context,zoneId, cacheSize, maxCache);
  }

  /**
   * Readiness hook; c0.imageDone calls it once both prefetched images have finished.
   */
  @Override
  public void a() {
    c();
    b();

  }

  /**
   * Handles a successful ad response by wrapping the suggestion in a model and then signalling
   * readiness.
   */
  public void a(final NativeBannerAdSuggestion suggestion) {
    y.b(false,"successful ad request");
    if (j <= 1) {
      h.release();
    }
    TapsellNativeBannerAdModel tapsellNativeBannerAdModel = new TapsellNativeBannerAdModel();
    tapsellNativeBannerAdModel.setAdSuggestion(suggestion);
    landscapeImageUrl(tapsellNativeBannerAdModel);
    // Above API level 23 the images are never prefetched and readiness is reported at once; at
    // that level and below, the icon and the landscape image are cached first, and the second
    // of them to finish loading, cached or not, triggers a().
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      a();
    } else {
      c0.a(i, tapsellNativeBannerAdModel.getAdSuggestion().getIconUrl(), this);
      c0.a(i, imageUrl(tapsellNativeBannerAdModel, false), this);
    }
  }

  /**
   * Prefers the landscape creative image and falls back to portrait when it is null; both log
   * lines fire on the fallback.
   */
  private String landscapeImageUrl(TapsellNativeBannerAdModel tapsellNativeBannerAdModel) {
    String urlImage = tapsellNativeBannerAdModel.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();
    y.a(true,"RepositoryManager", "use landscape image");
    if (urlImage == null) {
      urlImage = tapsellNativeBannerAdModel.getAdSuggestion().getCreative().getPortraitStaticImageUrl();
      y.a(true,"RepositoryManager", "use portrait image");
    }
    return urlImage;
  }

  /**
   * Mirror of landscapeImageUrl, with portrait tried first.
   */
  private String portraitImageUrl(TapsellNativeBannerAdModel tapsellNativeBannerAdModel) {
    String urlImage = tapsellNativeBannerAdModel.getAdSuggestion().getCreative().getPortraitStaticImageUrl();
    y.a(true,"RepositoryManager", "use portrait image");
    if (urlImage == null) {
      urlImage = tapsellNativeBannerAdModel.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();
      y.a(true,"RepositoryManager", "use landscape image");
    }
    return urlImage;
  }

  private String imageUrl(TapsellNativeBannerAdModel tapsellNativeBannerAdModel, boolean isPortrait) {
    if (isPortrait) {
      return portraitImageUrl(tapsellNativeBannerAdModel);
    } else {
      return landscapeImageUrl(tapsellNativeBannerAdModel);
    }
  }

  @Override
  public void d(final n0 requestModel) {
    y.b(false,"RepositoryManager", "request ad ...");
    // A null requestModel gets a default request built from b, the NATIVE_BANNER type and the
    // TAPSELL platform.
    n0 adRequest = requestModel == null ? new n0.a()
            .a(b)
            .a(AdTypeEnum.NATIVE_BANNER)
            .a(SdkPlatformEnum.TAPSELL)
            .a() : requestModel;

    k.compareAndSet(0, 1);

    ir.tapsell.sdk.a.b(i, adRequest, new l0<NativeBannerAdSuggestion>() {
      @Override
      public void a(NativeBannerAdSuggestion suggestion) {
        b0.this.a(suggestion);
        // b(adRequest) follows the success or failure handler in both branches, so it runs once
        // per completed request.
        b0.this.b(adRequest);
      }

      @Override
      public void onFailed(String errorMessage) {
        b0.this.d(errorMessage);
        b0.this.b(adRequest);
      }
    });
  }
}

// Stand-in for the ad SDK's ad network: no ad server is reached. It answers no ad unless a
// suggestion was handed to it with a(suggestion), which the next request then gets.
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;

public abstract class a {
  private static NativeBannerAdSuggestion suggestion;

  public static void a(NativeBannerAdSuggestion nativeBannerAdSuggestion) {
    suggestion = nativeBannerAdSuggestion;
  }

  public static void b(Context context, n0 request, l0<NativeBannerAdSuggestion> listener) {
    NativeBannerAdSuggestion next = suggestion;
    suggestion = null;
    if (next == null) {
      listener.onFailed("No ad is available for zone " + request.zoneId);
    } else {
      listener.a(next);
    }
  }
}

// Stand-in for the ad SDK's native-banner ad model: holds its suggestion.
package ir.tapsell.sdk.models.tapsellModel;

import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;

public class TapsellNativeBannerAdModel {
  private NativeBannerAdSuggestion adSuggestion;

  public NativeBannerAdSuggestion getAdSuggestion() {
    return adSuggestion;
  }

  public void setAdSuggestion(NativeBannerAdSuggestion adSuggestion) {
    this.adSuggestion = adSuggestion;
  }
}

// Stand-in for the ad SDK's native-banner ad as the ad network suggests it.
package ir.tapsell.sdk.models.suggestions;

public class NativeBannerAdSuggestion {
  private final String iconUrl;
  private final Creative creative;

  public NativeBannerAdSuggestion(String iconUrl, String landscapeImageUrl, String portraitImageUrl) {
    this.iconUrl = iconUrl;
    this.creative = new Creative(landscapeImageUrl, portraitImageUrl);
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public Creative getCreative() {
    return creative;
  }

  public static class Creative {
    private final String landscapeStaticImageUrl;
    private final String portraitStaticImageUrl;

    Creative(String landscapeStaticImageUrl, String portraitStaticImageUrl) {
      this.landscapeStaticImageUrl = landscapeStaticImageUrl;
      this.portraitStaticImageUrl = portraitStaticImageUrl;
    }

    public String getLandscapeStaticImageUrl() {
      return landscapeStaticImageUrl;
    }

    public String getPortraitStaticImageUrl() {
      return portraitStaticImageUrl;
    }
  }
}

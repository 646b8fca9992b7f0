// Stand-in for the ad SDK's configuration as its server answers it.
package ir.tapsell.sdk.models.responseModels;

public class SdkConfigurationResponseModel {
  private final String tapsellLatestSdkVersion;
  private final String bannerServeUrl;
  private final SspAsset sspAsset;

  public SdkConfigurationResponseModel(String tapsellLatestSdkVersion, String bannerServeUrl, SspAsset sspAsset) {
    this.tapsellLatestSdkVersion = tapsellLatestSdkVersion;
    this.bannerServeUrl = bannerServeUrl;
    this.sspAsset = sspAsset;
  }

  public String getTapsellLatestSdkVersion() {
    return tapsellLatestSdkVersion;
  }

  public String getBannerServeUrl() {
    return bannerServeUrl;
  }

  public SspAsset getSspAsset() {
    return sspAsset;
  }

  public static class SspAsset {
    private final String logoUrl;
    private final String playVideoIconUrl;

    public SspAsset(String logoUrl, String playVideoIconUrl) {
      this.logoUrl = logoUrl;
      this.playVideoIconUrl = playVideoIconUrl;
    }

    public String getLogoUrl() {
      return logoUrl;
    }

    public String getPlayVideoIconUrl() {
      return playVideoIconUrl;
    }
  }
}

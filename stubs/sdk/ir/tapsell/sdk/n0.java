// Stand-in for the ad SDK's ad request and its builder n0.a.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

public class n0 {
  public final String zoneId;
  public final AdTypeEnum adType;
  public final SdkPlatformEnum platform;

  n0(String zoneId, AdTypeEnum adType, SdkPlatformEnum platform) {
    this.zoneId = zoneId;
    this.adType = adType;
    this.platform = platform;
  }

  public static class a {
    private String zoneId;
    private AdTypeEnum adType;
    private SdkPlatformEnum platform;

    public a a(String zoneId) {
      this.zoneId = zoneId;
      return this;
    }

    public a a(AdTypeEnum adType) {
      this.adType = adType;
      return this;
    }

    public a a(SdkPlatformEnum platform) {
      this.platform = platform;
      return this;
    }

    public n0 a() {
      return new n0(zoneId, adType, platform);
    }
  }
}

// Stand-in for the ad SDK's platforms: the one that b0 requests.
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum {
  TAPSELL
}

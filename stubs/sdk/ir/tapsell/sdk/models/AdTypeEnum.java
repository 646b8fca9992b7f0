// Stand-in for the ad SDK's ad types: the one that b0 requests.
package ir.tapsell.sdk.models;

public enum AdTypeEnum {
  NATIVE_BANNER
}

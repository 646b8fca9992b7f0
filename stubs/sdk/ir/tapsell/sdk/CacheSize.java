// Stand-in for the ad SDK's cache-size setting; nothing here reads it.
package ir.tapsell.sdk;

public enum CacheSize {
}

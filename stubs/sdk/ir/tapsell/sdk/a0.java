// Stand-in for the ad SDK's callback that c0 calls once an ad's images are cached.
package ir.tapsell.sdk;

public interface a0 {
  void a();
}

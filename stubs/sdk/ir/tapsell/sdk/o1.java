// Stand-in for the ad SDK's server address: the system property tapsell.url points it at a
// server of one's own.
package ir.tapsell.sdk;

public abstract class o1 {
  public static String a() {
    return System.getProperty("tapsell.url", "https://ads.example/");
  }
}

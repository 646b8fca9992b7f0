// Stand-in for the ad SDK's device information: gives the User-Agent that its requests carry.
package ir.tapsell.sdk;

import android.os.Build;

public class p {
  private static final p instance = new p();

  public static p v() {
    return instance;
  }

  public String G() {
    return "TapsellSDK/4.9.13 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
  }
}

// Stand-in for the ad SDK's entry point (the SDK itself is not part of this app): it keeps what
// initialize was handed, nothing more.
package ir.tapsell.sdk;

import android.app.Application;

public class Tapsell {
  public static Application application;
  public static String appKey;

  /**
   * This only stores its arguments, while the SDK's own initialize sets up the SDK.
   */
  public static void initialize(Application app, String key) {
    application = app;
    appKey = key;
  }
}

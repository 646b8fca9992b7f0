// Stand-in for the ad SDK's logger: writes to the Android log.
package ir.tapsell.sdk;

import android.util.Log;

public abstract class y {
  public static void a(boolean debugOnly, String tag, String message) {
    Log.d(tag, message);
  }

  public static void b(String message) {
    Log.e("Tapsell", message);
  }

  public static void b(boolean debugOnly, String message) {
    Log.i("Tapsell", message);
  }

  public static void b(boolean debugOnly, String tag, String message) {
    Log.i(tag, message);
  }
}

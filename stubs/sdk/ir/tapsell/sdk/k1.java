// Stand-in for the ad SDK's callback executor: runs callbacks on the main thread.
package ir.tapsell.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class k1 {
  public static Executor a() {
    return new Handler(Looper.getMainLooper())::post;
  }
}

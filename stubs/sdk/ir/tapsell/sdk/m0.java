// Stand-in for the ad SDK's ad repository base class: keeps the request state that b0 reads and
// records whether the last request ended ready or failed.
package ir.tapsell.sdk;

import android.content.Context;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class m0<T, S> {
  protected final Context i;
  protected final String b;
  protected int j;
  protected final Semaphore h = new Semaphore(0);
  protected final AtomicInteger k = new AtomicInteger();
  public boolean ready;
  public String error;

  public m0(Context context, String zoneId, CacheSize cacheSize, int maxCache) {
    i = context;
    b = zoneId;
  }

  public abstract void d(n0 request);

  // The ad is ready to show.
  protected void c() {
    ready = true;
  }

  protected void b() {
    y.b(false, "RepositoryManager", "ad ready in zone " + b);
  }

  protected void d(String errorMessage) {
    error = errorMessage;
  }

  // Follow-up step after each answer: the request is over.
  protected void b(n0 request) {
    k.set(0);
  }
}

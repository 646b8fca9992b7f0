// Stand-in for the ad SDK's authenticator: it has no credentials to offer, so a 401 stays a 401.
package ir.tapsell.sdk;

import android.content.Context;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class l1 implements Authenticator {
  public l1(Context context) {
  }

  @Override
  public Request authenticate(Route route, Response response) {
    return null;
  }
}

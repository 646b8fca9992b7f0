// Stand-in for the ad SDK's ad-request listener.
package ir.tapsell.sdk;

public interface l0<S> {
  void a(S suggestion);

  void onFailed(String errorMessage);
}

// Stand-in for the ad SDK's configuration store: holds the configuration handed to a(model);
// k() is true while there is none.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

public class j1 {
  private static final j1 instance = new j1();
  private SdkConfigurationResponseModel configuration;

  public static j1 g() {
    return instance;
  }

  public void a(SdkConfigurationResponseModel model) {
    configuration = model;
  }

  public SdkConfigurationResponseModel i() {
    return configuration;
  }

  public boolean k() {
    return configuration == null;
  }
}

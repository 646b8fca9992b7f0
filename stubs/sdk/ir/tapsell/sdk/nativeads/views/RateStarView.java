// Stand-in for the ad SDK's star-rating view: keeps the rate it is given.
package ir.tapsell.sdk.nativeads.views;

import android.content.Context;
import android.view.View;

public class RateStarView extends View {
  private float rate;

  public RateStarView(Context context) {
    super(context);
  }

  public void setRate(float rate) {
    this.rate = rate;
  }

  public float getRate() {
    return rate;
  }
}

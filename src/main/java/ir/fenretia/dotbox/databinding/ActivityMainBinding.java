/*
 * Wraps the main screen's layout and exposes a loading box, a banner wrapper and a WebView as
 * typed fields under a RelativeLayout root. inflate builds the tree from the main layout and
 * passes it to bind. bind resolves the three children in order and throws with the resource name
 * of the first one that is absent.
 */
package ir.fenretia.dotbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.fenretia.dotbox.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingBox;

  @NonNull
  public final LinearLayout standardBannerWrapper;

  @NonNull
  public final WebView webView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout loadingBox,
      @NonNull LinearLayout standardBannerWrapper, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingBox = loadingBox;
    this.standardBannerWrapper = standardBannerWrapper;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The attach is done here rather than by the inflater, so a null parent cannot be combined
    // with attachToParent set to true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.loading_box;
      LinearLayout loadingBox = ViewBindings.findChildViewById(rootView, id);
      if (loadingBox == null) {
        break missingId;
      }

      id = R.id.standardBannerWrapper;
      LinearLayout standardBannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (standardBannerWrapper == null) {
        break missingId;
      }

      id = R.id.web_view;
      // findChildViewById returns a generic type. So a view with this id that is not a WebView
      // throws ClassCastException here instead of being reported as missing.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, loadingBox, standardBannerWrapper,
          webView);
    }
    // This runs only after a break. For example, if loading_box is present but
    // standardBannerWrapper is not, id was last set to R.id.standardBannerWrapper and that is the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

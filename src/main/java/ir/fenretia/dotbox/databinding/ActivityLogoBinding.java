/*
 * Wraps the inflated logo layout and holds typed references to its app-name text, logo image and
 * an inner layout. inflate builds the tree from the logo layout and passes it to bind. bind looks
 * up each child in order and throws, naming the first id it cannot find.
 */
package ir.fenretia.dotbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.fenretia.dotbox.R;

public final class ActivityLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView logo;

  /**
   * ly is found by a lookup below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout ly;

  private ActivityLogoBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ImageView logo, @NonNull RelativeLayout ly) {
    this.rootView = rootView;
    this.appName = appName;
    this.logo = logo;
    this.ly = ly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params and never attaches the root itself. The
    // attach, if asked for, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ly;
      RelativeLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three lookups succeed. So a root
      // of another type throws ClassCastException rather than the missing-view error.
      return new ActivityLogoBinding((RelativeLayout) rootView, appName, logo, ly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated connection-error layout and holds typed references to its icon, two texts, two
 * buttons and root layout, so callers reach them without repeated lookups. A caller uses inflate,
 * which builds the view tree and hands it to bind, or calls bind directly on a tree inflated
 * elsewhere. bind resolves each required child in a fixed order and builds the instance only when
 * all of them are found. Otherwise it throws, naming the first missing id. The fields are final
 * and are set once in the private constructor.
 */
package ir.fenretia.dotbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.fenretia.dotbox.R;

public final class ActivityConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView connectionErrorIcon;

  @NonNull
  public final TextView connectionErrorText;

  @NonNull
  public final TextView connectionErrorText2;

  @NonNull
  public final Button connectionErrorTextBtn;

  /**
   * ly2 is the same object as the root view, not a child, because bind fills it by casting the
   * root.
   */
  @NonNull
  public final RelativeLayout ly2;

  @NonNull
  public final Button offlineModeTextBtn;

  private ActivityConnectionErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectionErrorIcon, @NonNull TextView connectionErrorText,
      @NonNull TextView connectionErrorText2, @NonNull Button connectionErrorTextBtn,
      @NonNull RelativeLayout ly2, @NonNull Button offlineModeTextBtn) {
    this.rootView = rootView;
    this.connectionErrorIcon = connectionErrorIcon;
    this.connectionErrorText = connectionErrorText;
    this.connectionErrorText2 = connectionErrorText2;
    this.connectionErrorTextBtn = connectionErrorTextBtn;
    this.ly2 = ly2;
    this.offlineModeTextBtn = offlineModeTextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and the attach happens
    // separately below. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names the view that was
    // not found. For example, if only connection_error_text2 is absent, the first two lookups
    // succeed and the message ends with that resource's name.
    missingId: {
      id = R.id.connection_error_icon;
      ImageView connectionErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorIcon == null) {
        break missingId;
      }

      id = R.id.connection_error_text;
      TextView connectionErrorText = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorText == null) {
        break missingId;
      }

      id = R.id.connection_error_text2;
      TextView connectionErrorText2 = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorText2 == null) {
        break missingId;
      }

      id = R.id.connection_error_text_btn;
      Button connectionErrorTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorTextBtn == null) {
        break missingId;
      }

      // ly2 is taken from the root by a cast rather than a lookup, because findChildViewById
      // searches only below the root. A root that is not a RelativeLayout fails here with
      // ClassCastException, before the offline button is checked.
      RelativeLayout ly2 = (RelativeLayout) rootView;

      id = R.id.offline_mode_text_btn;
      Button offlineModeTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeTextBtn == null) {
        break missingId;
      }

      return new ActivityConnectionErrorBinding((RelativeLayout) rootView, connectionErrorIcon,
          connectionErrorText, connectionErrorText2, connectionErrorTextBtn, ly2,
          offlineModeTextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

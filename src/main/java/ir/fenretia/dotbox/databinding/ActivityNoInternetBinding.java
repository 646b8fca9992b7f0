/*
 * Wraps the no-internet layout and gives typed access to its retry button, icon, message text and
 * offline-mode button, plus the root layout under a second name. inflate builds the tree and
 * passes it to bind. bind checks the four children in order and throws with the resource name of
 * the first one that is missing.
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

public final class ActivityNoInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ly2 is the same object as rootView, because bind fills it by casting the root. Changes made
   * through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout ly2;

  @NonNull
  public final Button noInternetConnectionBtn;

  @NonNull
  public final ImageView noInternetConnectionIcon;

  @NonNull
  public final TextView noInternetConnectionText;

  @NonNull
  public final Button offlineModeTextBtn;

  private ActivityNoInternetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ly2,
      @NonNull Button noInternetConnectionBtn, @NonNull ImageView noInternetConnectionIcon,
      @NonNull TextView noInternetConnectionText, @NonNull Button offlineModeTextBtn) {
    this.rootView = rootView;
    this.ly2 = ly2;
    this.noInternetConnectionBtn = noInternetConnectionBtn;
    this.noInternetConnectionIcon = noInternetConnectionIcon;
    this.noInternetConnectionText = noInternetConnectionText;
    this.offlineModeTextBtn = offlineModeTextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and the addView below does the attach. A
    // null parent with attachToParent true would therefore throw on that call.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are also missing. The root is cast rather than
      // looked up because findChildViewById searches only below it.
      RelativeLayout ly2 = (RelativeLayout) rootView;

      id = R.id.no_internet_connection_btn;
      Button noInternetConnectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionBtn == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_icon;
      ImageView noInternetConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionIcon == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_text;
      TextView noInternetConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionText == null) {
        break missingId;
      }

      // This is the last lookup. If only it fails, id still points at offline_mode_text_btn when
      // the block is left, and the message names that id.
      id = R.id.offline_mode_text_btn;
      Button offlineModeTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeTextBtn == null) {
        break missingId;
      }

      return new ActivityNoInternetBinding((RelativeLayout) rootView, ly2, noInternetConnectionBtn,
          noInternetConnectionIcon, noInternetConnectionText, offlineModeTextBtn);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, the
    // string ends in id/no_internet_connection_icon when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

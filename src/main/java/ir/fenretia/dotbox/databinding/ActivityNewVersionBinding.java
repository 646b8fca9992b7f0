/*
 * Wraps the new-version layout and holds typed references to two buttons, an image, an
 * offline-mode button and four texts. Callers use inflate to build the tree and get the binding,
 * or call bind on a tree inflated elsewhere. bind resolves all eight children in field order and
 * builds the instance only when every one is present. The first missing child aborts with an
 * exception naming its id.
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

public final class ActivityNewVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView imageView;

  /**
   * This button uses the same resource id, offline_mode_text_btn, as the offline button in the
   * connection-error and no-internet bindings.
   */
  @NonNull
  public final Button offlineModeTextBtn;

  @NonNull
  public final TextView textLastVer;

  @NonNull
  public final TextView textThisVer;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ActivityNewVersionBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull ImageView imageView, @NonNull Button offlineModeTextBtn,
      @NonNull TextView textLastVer, @NonNull TextView textThisVer, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.imageView = imageView;
    this.offlineModeTextBtn = offlineModeTextBtn;
    this.textLastVer = textLastVer;
    this.textThisVer = textThisVer;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater. When attachToParent is true, the attach is
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    // The lookups run in field order, button1 before button2 and so on. So when several views are
    // absent, only the first is reported, and fixing it may reveal the next one on the following
    // run.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.offline_mode_text_btn;
      Button offlineModeTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeTextBtn == null) {
        break missingId;
      }

      id = R.id.textLastVer;
      TextView textLastVer = ViewBindings.findChildViewById(rootView, id);
      if (textLastVer == null) {
        break missingId;
      }

      id = R.id.textThisVer;
      TextView textThisVer = ViewBindings.findChildViewById(rootView, id);
      if (textThisVer == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups. So a non-RelativeLayout root with
      // every child present throws ClassCastException, not the missing-view error.
      return new ActivityNewVersionBinding((RelativeLayout) rootView, button1, button2, imageView,
          offlineModeTextBtn, textLastVer, textThisVer, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

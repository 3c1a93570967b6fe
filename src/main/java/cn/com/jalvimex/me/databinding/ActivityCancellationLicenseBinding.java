/*
 * Holds typed references to the apply button, checkbox and CommonWebView of the
 * cancellation-license layout, with a ConstraintLayout as its root. The inflate overloads inflate
 * the layout and then call bind. bind resolves each child by id in a fixed order and throws if one
 * is absent, so every field of a returned instance is set.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;

public final class ActivityCancellationLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApplyCancellation;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CommonWebView webView;

  private ActivityCancellationLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnApplyCancellation, @NonNull CheckBox checkbox,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.btnApplyCancellation = btnApplyCancellation;
    this.checkbox = checkbox;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for the root, while the false flag
    // leaves attaching to the branch below. That branch needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancellation_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationLicenseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left through break as soon as one lookup fails. id still holds the
    // failed id, which the error message then names.
    missingId: {
      id = R.id.btn_apply_cancellation;
      TextView btnApplyCancellation = (TextView) rootView.findViewById(id);
      if (btnApplyCancellation == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The found view must be a CommonWebView or a subclass of it, or this cast throws
      // ClassCastException.
      CommonWebView webView = (CommonWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast needs bind to receive the ConstraintLayout itself, not a child or a wrapper.
      return new ActivityCancellationLicenseBinding((ConstraintLayout) rootView,
          btnApplyCancellation, checkbox, webView);
    }
    // The message carries the full resource name, such as one ending in "id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

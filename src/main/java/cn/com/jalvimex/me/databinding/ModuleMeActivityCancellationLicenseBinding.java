/*
 * Gives typed access to the views of the module_me_activity_cancellation_license layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind. bind looks up six child views by
 * id, including a CommonWebView and a CommonLoadPlaceholder, and returns them with the root in a
 * new instance. A missing id stops the lookups at that point and bind throws naming it, so no
 * instance has a null field.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityCancellationLicenseBinding implements ViewBinding {
  /**
   * Value of getRoot. bind casts its argument to ConstraintLayout and throws ClassCastException
   * for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApplyCancellation;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final CommonWebView webView;

  /**
   * Called only from bind, after all six views were found.
   */
  private ModuleMeActivityCancellationLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnApplyCancellation, @NonNull ImageView checkbox,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvAgreement, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.btnApplyCancellation = btnApplyCancellation;
    this.checkbox = checkbox;
    this.loadPlaceholder = loadPlaceholder;
    this.toolBar = toolBar;
    this.tvAgreement = tvAgreement;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityCancellationLicenseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityCancellationLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is the layout root. The parent, if given, only
    // informs layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.module_me_activity_cancellation_license, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityCancellationLicenseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // For instance, if btn_apply_cancellation, checkbox and load_placeholder are found but
    // tool_bar is not, id ends as R.id.tool_bar and tv_agreement and web_view are skipped.
    missingId: {
      id = R.id.btn_apply_cancellation;
      TextView btnApplyCancellation = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCancellation == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ModuleMeActivityCancellationLicenseBinding((ConstraintLayout) rootView,
          btnApplyCancellation, checkbox, loadPlaceholder, toolBar, tvAgreement, webView);
    }
    // getResourceName gives the package:type/entry form of the id so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the torch layout, whose two required children are a load placeholder and a CommonWebView.
 * bind checks them in that order, so if both are absent the error names load_placeholder. The
 * layout root is held as a ConstraintLayout.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentTorchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CommonWebView webView;

  private ModuleNewsFragmentTorchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentTorchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentTorchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent's layout params apply without attaching the view.
    // Attaching happens on the next line, and only when asked.
    View root = inflater.inflate(R.layout.module_news_fragment_torch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentTorchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Reached only after the placeholder was found, so a failure here reports web_view.
      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ModuleNewsFragmentTorchBinding((ConstraintLayout) rootView, loadPlaceholder,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the missing id. A layout without a required view
    // therefore fails at bind time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
